/*
 * Inflates R.layout.time_home and collects its nine named child views into one binding. The single
 * inflate method both creates the view tree and looks up each view by id in a fixed order. It
 * throws with the resource name of the first view that is missing. There is no separate bind
 * method, and the public constructor lets code build a binding from views it already holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.time_home: the alarm / timer / stopwatch tabs over their pager, with the
 * header views that change with the page and the timer and stopwatch texts it can show.
 */
public final class TimeHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final TextView countdowntime;

  @NonNull
  public final TextView lapSpeed;

  @NonNull
  public final TextView startButton;

  /**
   * The constructor is public, so callers can pass views directly. It checks nothing, so the
   * fields hold whatever views are given, whether or not they belong to one tree.
   */
  public TimeHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull TextView textView, @NonNull ImageView imageView1, @NonNull ImageView imageView2,
      @NonNull ImageView imageView3, @NonNull ViewPager2 viewPager,
      @NonNull TextView countdowntime, @NonNull TextView lapSpeed, @NonNull TextView startButton) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.textView = textView;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.viewPager = viewPager;
    this.countdowntime = countdowntime;
    this.lapSpeed = lapSpeed;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with a null parent and never attached, so the root's layout_
    // attributes from the XML are not applied. Any container must add the root afterwards.
    View rootView = inflater.inflate(R.layout.time_home, null, false);
    int id;
    missingId: {
      // id is reassigned before every lookup. If viewPager is missing, for example, the break
      // leaves id == R.id.viewPager and the lookups after it are skipped.
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }
      id = R.id.imageView1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.countdowntime;
      TextView countdowntime = ViewBindings.findChildViewById(rootView, id);
      if (countdowntime == null) {
        break missingId;
      }
      id = R.id.lapSpeed;
      TextView lapSpeed = ViewBindings.findChildViewById(rootView, id);
      if (lapSpeed == null) {
        break missingId;
      }
      id = R.id.startButton;
      TextView startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // even after all nine views were found.
      return new TimeHomeBinding((ConstraintLayout) rootView, tabLayout, textView, imageView1,
          imageView2, imageView3, viewPager, countdowntime, lapSpeed, startButton);
    }
    // This line runs only after a break. getResourceName gives the failed id as package:id/name,
    // which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
