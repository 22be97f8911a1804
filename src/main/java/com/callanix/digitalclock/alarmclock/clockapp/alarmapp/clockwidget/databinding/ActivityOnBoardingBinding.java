/*
 * Builds a typed holder for activity_on_boarding, with five views under a LinearLayout root. Both
 * inflate overloads lead into bind, which searches for skip, viewPager, indicator, next and
 * viewAllStyles in that order. It passes them to the private constructor only when all five were
 * found. The first absent id ends the search and is reported by resource name in a
 * NullPointerException.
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
import androidx.viewpager2.widget.ViewPager2;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;
import com.zhpan.indicator.IndicatorView;

/**
 * Views of activity_on_boarding: the pager, its indicator, skip, next and the last page's action.
 */
public final class ActivityOnBoardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final IndicatorView indicator;

  @NonNull
  public final TextView next;

  @NonNull
  public final TextView viewAllStyles;

  /**
   * Private; bind is the sole caller, so every public field holds a view that was actually found.
   */
  private ActivityOnBoardingBinding(@NonNull LinearLayout rootView, @NonNull TextView skip, @NonNull ViewPager2 viewPager, @NonNull IndicatorView indicator, @NonNull TextView next, @NonNull TextView viewAllStyles) {
    this.rootView = rootView;
    this.skip = skip;
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.next = next;
    this.viewAllStyles = viewAllStyles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnBoardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false here, parent only shapes the layout parameters. The explicit addView below
    // does any attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_on_boarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnBoardingBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failure path after it can still read the last id
    // tried.
    int id;
    missingId: {
      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      id = R.id.next;
      TextView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }
      id = R.id.viewAllStyles;
      TextView viewAllStyles = ViewBindings.findChildViewById(rootView, id);
      if (viewAllStyles == null) {
        break missingId;
      }
      // Throws ClassCastException if the layout's root is anything but a LinearLayout.
      return new ActivityOnBoardingBinding((LinearLayout) rootView, skip, viewPager, indicator, next, viewAllStyles);
    }
    // Example: with indicator missing, skip and viewPager are found, id is left at R.id.indicator,
    // and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
