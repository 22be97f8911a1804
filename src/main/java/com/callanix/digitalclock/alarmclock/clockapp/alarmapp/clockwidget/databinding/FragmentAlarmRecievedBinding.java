/*
 * Builds a typed holder for fragment_alarm_recieved, with five TextViews under a LinearLayout root
 * that are exposed as public final fields. The inflate calls lead into bind, which checks
 * textView2, currentTime, dayDate, snoozebutton and stoptimig in that order and builds the holder
 * only if all five exist. The first missing id stops binding with a NullPointerException that
 * carries its resource name.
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
 * Holds the views of the ringing fragment (fragment_alarm_recieved): label, time, date, and the
 * snooze and stop buttons.
 */
public final class FragmentAlarmRecievedBinding implements ViewBinding {
  /**
   * Public here, so callers can reach the root through this field as well as through getRoot; both
   * give the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView dayDate;

  @NonNull
  public final TextView snoozebutton;

  @NonNull
  public final TextView stoptimig;

  /**
   * Private; bind calls it only after every lookup has found a view, which keeps each field
   * non-null.
   */
  private FragmentAlarmRecievedBinding(@NonNull LinearLayout rootView, @NonNull TextView textView2, @NonNull TextView currentTime, @NonNull TextView dayDate, @NonNull TextView snoozebutton, @NonNull TextView stoptimig) {
    this.rootView = rootView;
    this.textView2 = textView2;
    this.currentTime = currentTime;
    this.dayDate = dayDate;
    this.snoozebutton = snoozebutton;
    this.stoptimig = stoptimig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlarmRecievedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlarmRecievedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so a parent only supplies layout parameters. A true attachToParent then
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_alarm_recieved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlarmRecievedBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the code after it still sees the id that failed.
    int id;
    missingId: {
      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.dayDate;
      TextView dayDate = ViewBindings.findChildViewById(rootView, id);
      if (dayDate == null) {
        break missingId;
      }

      id = R.id.snoozebutton;
      TextView snoozebutton = ViewBindings.findChildViewById(rootView, id);
      if (snoozebutton == null) {
        break missingId;
      }

      id = R.id.stoptimig;
      TextView stoptimig = ViewBindings.findChildViewById(rootView, id);
      if (stoptimig == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new FragmentAlarmRecievedBinding((LinearLayout) rootView, textView2, currentTime, dayDate, snoozebutton, stoptimig);
    }
    // Example: if dayDate is missing, textView2 and currentTime are found, id is left at
    // R.id.dayDate, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
