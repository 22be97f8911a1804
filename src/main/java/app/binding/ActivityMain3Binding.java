/*
 * Holds typed references to the activity_main3 views and returns the root from getRoot. It does no
 * inflation or id lookups itself: whoever calls the public constructor supplies every view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the landscape stopwatch screen (activity_main3): start/pause, reset, the two
 * lap buttons, back and the elapsed time. Built by ViewBindingInflater.
 */
public final class ActivityMain3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final ImageView imageView24;

  @NonNull
  public final ImageView imageView245;

  @NonNull
  public final ImageView imageView25;

  @NonNull
  public final ImageView returnitem;

  @NonNull
  public final TextView stopwatchtime;

  public ActivityMain3Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView22,
      @NonNull ImageView imageView24, @NonNull ImageView imageView245,
      @NonNull ImageView imageView25, @NonNull ImageView returnitem,
      @NonNull TextView stopwatchtime) {
    this.rootView = rootView;
    this.imageView22 = imageView22;
    this.imageView24 = imageView24;
    this.imageView245 = imageView245;
    this.imageView25 = imageView25;
    this.returnitem = returnitem;
    this.stopwatchtime = stopwatchtime;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }
}
