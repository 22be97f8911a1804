/*
 * Binds the views of the activity_alarm_recieved layout to typed fields. inflate builds the view
 * tree and passes it to bind, which looks up each required child by id. bind either returns a
 * binding holding them all or throws, naming the first one absent. The fields are final and set
 * once in the private constructor, so a binding holds the views of one tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import android.widget.ImageView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Holds the views of the ringing screen (activity_alarm_recieved): label, time, date, and the
 * snooze and stop buttons.
 */
public final class ActivityAlarmRecievedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView130;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView201;

  @NonNull
  public final ImageView background;

  /**
   * Private, so bind is the only way to build one, and each view has already been checked as
   * non-null.
   */
  private ActivityAlarmRecievedBinding(@NonNull LinearLayout rootView, @NonNull TextView textView13,
      @NonNull TextView textView130, @NonNull TextView textView2, @NonNull TextView textView20,
      @NonNull TextView textView201, @NonNull ImageView background) {
    this.rootView = rootView;
    this.textView13 = textView13;
    this.textView130 = textView130;
    this.textView2 = textView2;
    this.textView20 = textView20;
    this.textView201 = textView201;
    this.background = background;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmRecievedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmRecievedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent only supply layout params. The view is added
    // below only when asked, and a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_alarm_recieved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmRecievedBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the view not found. The
    // checks stop at the first missing one.
    missingId: {
      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView130;
      TextView textView130 = ViewBindings.findChildViewById(rootView, id);
      if (textView130 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }

      id = R.id.textView201;
      TextView textView201 = ViewBindings.findChildViewById(rootView, id);
      if (textView201 == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAlarmRecievedBinding((LinearLayout) rootView, textView13, textView130,
          textView2, textView20, textView201, background);
    }
    // getResourceName gives the full name, in the form package:id/textView2, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
