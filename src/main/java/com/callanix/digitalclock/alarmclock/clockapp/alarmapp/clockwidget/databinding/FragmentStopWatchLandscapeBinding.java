/*
 * Typed handles to the views of fragment_stop_watch_landscape: a LinearLayout root, one TextView
 * and five ImageViews. inflate builds the tree and hands its root to bind. bind finds each child
 * by id in turn and returns the binding, or throws naming the first id it could not find. Several
 * field names match ones in FragmentStopWatchBinding, but each binding looks them up in its own
 * layout.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Views of fragment_stop_watch_landscape: the time and the stopwatch controls.
 */
public final class FragmentStopWatchLandscapeBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout; a root of another type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView stopwatchtime;

  @NonNull
  public final ImageView returnitem;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView245;

  @NonNull
  public final ImageView imageView25;

  /**
   * Private: only bind builds a binding, after all six children are found, so no field is null.
   */
  private FragmentStopWatchLandscapeBinding(@NonNull LinearLayout rootView, @NonNull TextView stopwatchtime, @NonNull ImageView returnitem, @NonNull ImageView imageView24, @NonNull ImageView imageView22, @NonNull ImageView imageView245, @NonNull ImageView imageView25) {
    this.rootView = rootView;
    this.stopwatchtime = stopwatchtime;
    this.returnitem = returnitem;
    this.imageView24 = imageView24;
    this.imageView22 = imageView22;
    this.imageView245 = imageView245;
    this.imageView25 = imageView25;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopWatchLandscapeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching happens by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stop_watch_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopWatchLandscapeBinding bind(@NonNull View rootView) {
    int id;
    // Left on the first null lookup, with id still naming that view, for the throw below; with
    // both imageView24 and imageView25 absent, imageView24 is reported.
    missingId: {
      id = R.id.stopwatchtime;
      // The found view is cast to the variable's type, so a view of another class under this id
      // throws ClassCastException.
      TextView stopwatchtime = ViewBindings.findChildViewById(rootView, id);
      if (stopwatchtime == null) {
        break missingId;
      }
      id = R.id.returnitem;
      ImageView returnitem = ViewBindings.findChildViewById(rootView, id);
      if (returnitem == null) {
        break missingId;
      }
      id = R.id.imageView24;
      ImageView imageView24 = ViewBindings.findChildViewById(rootView, id);
      if (imageView24 == null) {
        break missingId;
      }
      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }
      id = R.id.imageView245;
      ImageView imageView245 = ViewBindings.findChildViewById(rootView, id);
      if (imageView245 == null) {
        break missingId;
      }
      id = R.id.imageView25;
      ImageView imageView25 = ViewBindings.findChildViewById(rootView, id);
      if (imageView25 == null) {
        break missingId;
      }
      // Argument order must match the constructor's parameters; the four ImageViews could be
      // swapped without a compile error.
      return new FragmentStopWatchLandscapeBinding((LinearLayout) rootView, stopwatchtime, returnitem, imageView24, imageView22, imageView245, imageView25);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
