/*
 * Inflates bottomsheet_subscription_detail and holds three TextViews under a LinearLayout root.
 * Both inflate methods end in bind, which looks up tvPrivacyPolicy1, tvPrivacyPolicy11 and btnGot
 * in that order. It builds the holder only when all three exist; otherwise it throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Views of bottomsheet_subscription_detail: the plan terms, the store terms and the close button.
 */
public final class BottomsheetSubscriptionDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPrivacyPolicy1;

  @NonNull
  public final TextView tvPrivacyPolicy11;

  @NonNull
  public final TextView btnGot;

  /**
   * Private; reached only from bind, after all three lookups returned views.
   */
  private BottomsheetSubscriptionDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPrivacyPolicy1, @NonNull TextView tvPrivacyPolicy11, @NonNull TextView btnGot) {
    this.rootView = rootView;
    this.tvPrivacyPolicy1 = tvPrivacyPolicy1;
    this.tvPrivacyPolicy11 = tvPrivacyPolicy11;
    this.btnGot = btnGot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSubscriptionDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means a parent only lends layout parameters. The optional attach happens
    // through addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottomsheet_subscription_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSubscriptionDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it identifies the view that was not found.
    int id;
    missingId: {
      id = R.id.tvPrivacyPolicy1;
      TextView tvPrivacyPolicy1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy1 == null) {
        break missingId;
      }
      id = R.id.tvPrivacyPolicy11;
      TextView tvPrivacyPolicy11 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy11 == null) {
        break missingId;
      }
      id = R.id.btnGot;
      TextView btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }
      // Requires the layout's root to be a LinearLayout, or ClassCastException is thrown.
      return new BottomsheetSubscriptionDetailBinding((LinearLayout) rootView, tvPrivacyPolicy1, tvPrivacyPolicy11, btnGot);
    }
    // Example: with only btnGot absent, both text lookups succeed, id remains R.id.btnGot, and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
