/*
 * Typed handles to the views of fragment_timer, found once by id: the LinearLayout root and
 * nineteen children. Among them are a TimerPicker and a CircularTimerView from
 * com.example.ticker.core.ui and a Google Mobile Ads NativeAdView. inflate builds the tree and
 * hands its root to bind. bind looks each child up in a fixed order and returns the binding only
 * when all are found; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;
import com.example.ticker.core.ui.CircularTimerView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.example.ticker.core.ui.TimerPicker;

/**
 * Views of fragment_timer: the picker, the countdown ring with its texts, and the timer controls.
 */
public final class FragmentTimerBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView21;

  @NonNull
  public final TextView notificationtime;

  /**
   * Typed as the ticker library's TimerPicker; the layout entry with this id must be that class or
   * bind fails at its lookup.
   */
  @NonNull
  public final TimerPicker timePicker;

  /**
   * Typed as CircularTimerView, so the layout must declare this id with that class for the
   * lookup's cast to pass.
   */
  @NonNull
  public final CircularTimerView progressbar;

  @NonNull
  public final LinearLayout nextAlarmView;

  @NonNull
  public final TextView nextAlarm;

  @NonNull
  public final TextView timefortimer;

  @NonNull
  public final TextView completedtlayout;

  @NonNull
  public final LinearLayout linearLayout9;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final ImageView stateIconId;

  @NonNull
  public final ImageView stateIconId2;

  @NonNull
  public final TextView start;

  @NonNull
  public final TextView pause;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final FrameLayout adPlaceholder;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Typed NativeAdView; the FrameLayout on this screen is adPlaceholder, whereas
   * FragmentStopWatchBinding's adContainer is a FrameLayout, so code moved between the two screens
   * must not assume one type.
   */
  @NonNull
  public final NativeAdView adContainer;

  /**
   * Bound as a plain View, so a view of any class under this id passes the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Private; built only by bind after all nineteen lookups succeed, so every field is non-null.
   */
  private FragmentTimerBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView21, @NonNull TextView notificationtime, @NonNull TimerPicker timePicker, @NonNull CircularTimerView progressbar, @NonNull LinearLayout nextAlarmView, @NonNull TextView nextAlarm, @NonNull TextView timefortimer, @NonNull TextView completedtlayout, @NonNull LinearLayout linearLayout9, @NonNull TextView textView18, @NonNull ImageView stateIconId, @NonNull ImageView stateIconId2, @NonNull TextView start, @NonNull TextView pause, @NonNull TextView textView19, @NonNull FrameLayout adPlaceholder, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull NativeAdView adContainer, @NonNull View divider) {
    this.rootView = rootView;
    this.imageView21 = imageView21;
    this.notificationtime = notificationtime;
    this.timePicker = timePicker;
    this.progressbar = progressbar;
    this.nextAlarmView = nextAlarmView;
    this.nextAlarm = nextAlarm;
    this.timefortimer = timefortimer;
    this.completedtlayout = completedtlayout;
    this.linearLayout9 = linearLayout9;
    this.textView18 = textView18;
    this.stateIconId = stateIconId;
    this.stateIconId2 = stateIconId2;
    this.start = start;
    this.pause = pause;
    this.textView19 = textView19;
    this.adPlaceholder = adPlaceholder;
    this.shimmerLayout = shimmerLayout;
    this.adContainer = adContainer;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only, and the root is attached by hand below;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_timer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimerBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so the throw below can name the missing view.
    int id;
    // Each null lookup breaks out to the throw; the return runs only when all nineteen views are
    // found. Order decides the report: start is looked up before pause, so with both absent the
    // message names start.
    missingId: {
      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }
      id = R.id.notificationtime;
      TextView notificationtime = ViewBindings.findChildViewById(rootView, id);
      if (notificationtime == null) {
        break missingId;
      }
      id = R.id.timePicker;
      // The found view is cast to TimerPicker; a view of another class under this id throws
      // ClassCastException here rather than a missing-view error.
      TimerPicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }
      id = R.id.progressbar;
      CircularTimerView progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }
      id = R.id.nextAlarmView;
      LinearLayout nextAlarmView = ViewBindings.findChildViewById(rootView, id);
      if (nextAlarmView == null) {
        break missingId;
      }
      id = R.id.nextAlarm;
      TextView nextAlarm = ViewBindings.findChildViewById(rootView, id);
      if (nextAlarm == null) {
        break missingId;
      }
      id = R.id.timefortimer;
      TextView timefortimer = ViewBindings.findChildViewById(rootView, id);
      if (timefortimer == null) {
        break missingId;
      }
      id = R.id.completedtlayout;
      TextView completedtlayout = ViewBindings.findChildViewById(rootView, id);
      if (completedtlayout == null) {
        break missingId;
      }
      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
        break missingId;
      }
      id = R.id.textView18;
      TextView textView18 = ViewBindings.findChildViewById(rootView, id);
      if (textView18 == null) {
        break missingId;
      }
      id = R.id.stateIconId;
      ImageView stateIconId = ViewBindings.findChildViewById(rootView, id);
      if (stateIconId == null) {
        break missingId;
      }
      id = R.id.stateIconId2;
      ImageView stateIconId2 = ViewBindings.findChildViewById(rootView, id);
      if (stateIconId2 == null) {
        break missingId;
      }
      id = R.id.start;
      TextView start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }
      id = R.id.pause;
      TextView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }
      id = R.id.textView19;
      TextView textView19 = ViewBindings.findChildViewById(rootView, id);
      if (textView19 == null) {
        break missingId;
      }
      id = R.id.adPlaceholder;
      FrameLayout adPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (adPlaceholder == null) {
        break missingId;
      }
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.adContainer;
      NativeAdView adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Arguments follow the constructor's order; the many TextViews could be swapped without a
      // compile error and bind the wrong views.
      return new FragmentTimerBinding((LinearLayout) rootView, imageView21, notificationtime, timePicker, progressbar, nextAlarmView, nextAlarm, timefortimer, completedtlayout, linearLayout9, textView18, stateIconId, stateIconId2, start, pause, textView19, adPlaceholder, shimmerLayout, adContainer, divider);
    }
    // getResourceName gives "package:id/name", so the message reads "Missing required view with
    // ID: ...:id/divider" for a missing divider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
