/*
 * Binds a snooze_item_layout row. inflate builds the row and bind finds five views below the
 * LinearLayout root in a fixed order: soundroot, notification, alarmSoundTile, imageView19,
 * imageView27. bind returns a binding holding all of them, or throws for the first missing id.
 * Only the no-parent and three-argument inflate overloads exist, so a caller giving a parent must
 * also state attachToParent.
 */
package app.binding;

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
 * One row of the snooze option list (snooze_item_layout): the row, its bell, label and the two
 * marks.
 */
public final class SnoozeItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This is an inner LinearLayout, distinct from rootView, because the id search starts at the
   * root's children.
   */
  @NonNull
  public final LinearLayout soundroot;

  @NonNull
  public final ImageView notification;

  @NonNull
  public final TextView alarmSoundTile;

  @NonNull
  public final ImageView imageView19;

  @NonNull
  public final ImageView imageView27;

  private SnoozeItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout soundroot, @NonNull ImageView notification, @NonNull TextView alarmSoundTile, @NonNull ImageView imageView19, @NonNull ImageView imageView27) {
    this.rootView = rootView;
    this.soundroot = soundroot;
    this.notification = notification;
    this.alarmSoundTile = alarmSoundTile;
    this.imageView19 = imageView19;
    this.imageView27 = imageView27;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnoozeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnoozeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and the parent only shapes the layout params. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.snooze_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnoozeItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id before searching, so the exception below names the lookup that
      // stopped the block. The remaining lookups are not tried after the first miss.
      id = R.id.soundroot;
      LinearLayout soundroot = ViewBindings.findChildViewById(rootView, id);
      if (soundroot == null) {
        break missingId;
      }

      id = R.id.notification;
      ImageView notification = ViewBindings.findChildViewById(rootView, id);
      if (notification == null) {
        break missingId;
      }

      id = R.id.alarmSoundTile;
      TextView alarmSoundTile = ViewBindings.findChildViewById(rootView, id);
      if (alarmSoundTile == null) {
        break missingId;
      }

      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.imageView27;
      ImageView imageView27 = ViewBindings.findChildViewById(rootView, id);
      if (imageView27 == null) {
        break missingId;
      }

      // The inflated root must be a LinearLayout for this cast. The cast is reached only after all
      // five lookups succeed.
      return new SnoozeItemLayoutBinding((LinearLayout) rootView, soundroot, notification, alarmSoundTile, imageView19, imageView27);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
