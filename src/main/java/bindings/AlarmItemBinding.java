/*
 * View binding for one alarm list row. inflate builds the row from R.layout.alarm_item, and bind
 * looks up each child by id. Six children are required and bind fails fast when one is absent.
 * Two, content and switchlayout, may be missing, so callers must null-check those fields. The root
 * itself is cast to LinearLayout.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Holds the views of one row of the alarm list (alarm_item): time, AM/PM marker, days, label,
 * the on/off switch and the delete action.
 */
public final class AlarmItemBinding implements ViewBinding {
  /**
   * The inflated row root, which getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat alarmcheckbox;

  @NonNull
  public final TextView alarmdays;

  @NonNull
  public final TextView alarmtime;

  @NonNull
  public final TextView ampmFormat;

  /**
   * Nullable because bind looks it up with no missing-id check; a layout without R.id.content
   * leaves this null.
   */
  @Nullable
  public final ConstraintLayout content;

  @NonNull
  public final TextView deleteAction;

  @NonNull
  public final TextView morningTim;

  /**
   * Optional in the same way as content, so a layout without R.id.switchlayout leaves this null.
   */
  @Nullable
  public final FrameLayout switchlayout;

  /**
   * Private, so instances come only from bind, which has already checked every required view.
   */
  private AlarmItemBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat alarmcheckbox,
      @NonNull TextView alarmdays, @NonNull TextView alarmtime, @NonNull TextView ampmFormat,
      @Nullable ConstraintLayout content, @NonNull TextView deleteAction,
      @NonNull TextView morningTim, @Nullable FrameLayout switchlayout) {
    this.rootView = rootView;
    this.alarmcheckbox = alarmcheckbox;
    this.alarmdays = alarmdays;
    this.alarmtime = alarmtime;
    this.ampmFormat = ampmFormat;
    this.content = content;
    this.deleteAction = deleteAction;
    this.morningTim = morningTim;
    this.switchlayout = switchlayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not resolved against any
   * container.
   */
  @NonNull
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand below, so the returned root is the row
    // itself, not parent. When attachToParent is true, parent must be non-null or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.alarm_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmItemBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup tried, so after a break it names the view that was not
    // found.
    int id;
    // Each required lookup that returns null breaks out of this block. That skips the constructor
    // and falls through to the error below.
    missingId: {
      id = R.id.alarmcheckbox;
      SwitchCompat alarmcheckbox = ViewBindings.findChildViewById(rootView, id);
      if (alarmcheckbox == null) {
        break missingId;
      }

      id = R.id.alarmdays;
      TextView alarmdays = ViewBindings.findChildViewById(rootView, id);
      if (alarmdays == null) {
        break missingId;
      }

      id = R.id.alarmtime;
      TextView alarmtime = ViewBindings.findChildViewById(rootView, id);
      if (alarmtime == null) {
        break missingId;
      }

      id = R.id.ampmFormat;
      TextView ampmFormat = ViewBindings.findChildViewById(rootView, id);
      if (ampmFormat == null) {
        break missingId;
      }

      // Optional lookup with no check, so a null result is passed on into the binding.
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, R.id.content);

      id = R.id.deleteAction;
      TextView deleteAction = ViewBindings.findChildViewById(rootView, id);
      if (deleteAction == null) {
        break missingId;
      }

      id = R.id.morningTim;
      TextView morningTim = ViewBindings.findChildViewById(rootView, id);
      if (morningTim == null) {
        break missingId;
      }

      FrameLayout switchlayout = ViewBindings.findChildViewById(rootView, R.id.switchlayout);

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new AlarmItemBinding((LinearLayout) rootView, alarmcheckbox, alarmdays, alarmtime,
          ampmFormat, content, deleteAction, morningTim, switchlayout);
    }
    // Example: if morningTim is absent, every earlier lookup succeeded and id equals
    // R.id.morningTim. The message then carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
