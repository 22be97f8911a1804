/*
 * Wraps the dialog_ad_loading root in a holder without searching for any child view. Only the
 * root's type, LinearLayout, is relied on, so inflating and binding succeed whatever children the
 * layout holds.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * The ad-loading dialog: a spinner and its label, nothing looked up.
 */
public final class DialogAdLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogAdLoadingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false, so any attaching is done by the addView call below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ad_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdLoadingBinding bind(@NonNull View rootView) {
    // The annotation does not block a null argument at run time. This check fails with a message
    // naming the parameter before the cast is reached.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other class throws ClassCastException here.
    return new DialogAdLoadingBinding((LinearLayout) rootView);
  }
}
