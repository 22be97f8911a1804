/*
 * View binding for the landscape clock screen. inflate builds
 * R.layout.activity_cyda_vio_landscape, and bind finds each named child so screen code reads typed
 * fields instead of calling findViewById. All nine child views are required, and a missing one
 * makes bind throw with that view's resource name. Fields are final and set once in the private
 * constructor, so each binding describes exactly one inflated tree.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Binding for R.layout.activity_cyda_vio_landscape, the landscape night clock. rootLayout is the
 * root view.
 */
public final class ActivityCydaVioLandscapeBinding implements ViewBinding {
  /**
   * Not looked up by id. bind receives it as its argument and casts it, and getRoot returns it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView bgImg6;

  @NonNull
  public final TextView brightness998;

  @NonNull
  public final LinearLayout brightnesslinearlayout;

  /**
   * Typed as LinearLayout, so the view with this id must be a LinearLayout or bind throws
   * ClassCastException when assigning it.
   */
  @NonNull
  public final LinearLayout childViewContainer;

  @NonNull
  public final TextView cydaVio;

  @NonNull
  public final ImageView landscape;

  @NonNull
  public final TextView textView13;

  /**
   * The layout must give vertical_progressbar a ProgressBar or a subclass of one, for the same
   * reason.
   */
  @NonNull
  public final ProgressBar verticalProgressbar;

  /**
   * Only bind calls this, after every lookup has returned a view, so none of these fields is null.
   */
  private ActivityCydaVioLandscapeBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull ImageView backArrow, @NonNull ImageView bgImg6, @NonNull TextView brightness998,
      @NonNull LinearLayout brightnesslinearlayout, @NonNull LinearLayout childViewContainer,
      @NonNull TextView cydaVio, @NonNull ImageView landscape, @NonNull TextView textView13,
      @NonNull ProgressBar verticalProgressbar) {
    this.rootLayout = rootLayout;
    this.backArrow = backArrow;
    this.bgImg6 = bgImg6;
    this.brightness998 = brightness998;
    this.brightnesslinearlayout = brightnesslinearlayout;
    this.childViewContainer = childViewContainer;
    this.cydaVio = cydaVio;
    this.landscape = landscape;
    this.textView13 = textView13;
    this.verticalProgressbar = verticalProgressbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityCydaVioLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCydaVioLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by inflate, so the binding's root is always
    // the inflated root. A true flag with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_cyda_vio_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCydaVioLandscapeBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error after the block can name it.
    int id;
    // Lookups run in field order. The first one that returns null leaves the block, and none after
    // it are tried.
    missingId: {
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      // The layout id is bg_img6 while the field is bgImg6, because view binding turns snake_case
      // ids into camelCase names.
      id = R.id.bg_img6;
      ImageView bgImg6 = ViewBindings.findChildViewById(rootView, id);
      if (bgImg6 == null) {
        break missingId;
      }
      id = R.id.brightness998;
      TextView brightness998 = ViewBindings.findChildViewById(rootView, id);
      if (brightness998 == null) {
        break missingId;
      }
      id = R.id.brightnesslinearlayout;
      LinearLayout brightnesslinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (brightnesslinearlayout == null) {
        break missingId;
      }
      id = R.id.childViewContainer;
      LinearLayout childViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (childViewContainer == null) {
        break missingId;
      }
      id = R.id.cydaVio;
      TextView cydaVio = ViewBindings.findChildViewById(rootView, id);
      if (cydaVio == null) {
        break missingId;
      }
      id = R.id.landscape;
      ImageView landscape = ViewBindings.findChildViewById(rootView, id);
      if (landscape == null) {
        break missingId;
      }
      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }
      // This is the last lookup; reaching the constructor means all nine views were found.
      id = R.id.vertical_progressbar;
      ProgressBar verticalProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressbar == null) {
        break missingId;
      }
      // rootView must be a ConstraintLayout, since the cast throws otherwise.
      return new ActivityCydaVioLandscapeBinding((ConstraintLayout) rootView, backArrow, bgImg6,
          brightness998, brightnesslinearlayout, childViewContainer, cydaVio, landscape, textView13,
          verticalProgressbar);
    }
    // Example: with backArrow present but bg_img6 absent, id is still R.id.bg_img6 here.
    // getResourceName then gives its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
