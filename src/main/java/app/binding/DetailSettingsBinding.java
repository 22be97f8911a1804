/*
 * Binds the detail_settings layout to fifteen typed fields. inflate builds the tree against an
 * optional parent and then delegates to bind, which finds each required child by id under the
 * given root and constructs the binding; bind can also be called on a tree inflated elsewhere.
 * Lookups run in a fixed order and stop at the first missing id, which a NullPointerException
 * reports by resource name. The root must be a NestedScrollView, and bind casts it only after
 * every child has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Holds the views of one settings layout. Every field is final and set once by the constructor, so
 * a binding always refers to the same views. inflate builds them from R.layout.detail_settings,
 * the add/edit-alarm screen.
 */
public final class DetailSettingsBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to NestedScrollView; returned by getRoot.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final Switch toggleSwitch;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final EditText inputEditText;

  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TimePicker timePicker;

  /**
   * dividerTop and dividerBottom are plain Views, so any view type with these ids passes the
   * lookup.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  public DetailSettingsBinding(@NonNull NestedScrollView rootView, @NonNull Switch toggleSwitch,
      @NonNull ImageView iconImage, @NonNull LinearLayout topContainer,
      @NonNull EditText inputEditText, @NonNull LinearLayout leftContainer,
      @NonNull LinearLayout rightContainer, @NonNull TextView titleText,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView hintText, @NonNull TimePicker timePicker,
      @NonNull View dividerTop, @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.toggleSwitch = toggleSwitch;
    this.iconImage = iconImage;
    this.topContainer = topContainer;
    this.inputEditText = inputEditText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.titleText = titleText;
    this.horizontalScrollView = horizontalScrollView;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.timePicker = timePicker;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes resolve against it, while attach is forced
    // false here so the addView below is the only attach.
    View root = inflater.inflate(R.layout.detail_settings, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView would throw a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both paths end in bind, so inflate fails the same way bind does when a child is absent.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree, and the first absent child stops the scan. For example, if
   * iconImage is absent, toggleSwitch has already been found, but the exception names iconImage
   * and no binding is returned.
   */
  @NonNull
  public static DetailSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toggleSwitch;
      // findChildViewById is generic, so the target type comes from this declaration; a view of
      // another class under this id fails with ClassCastException at the assignment.
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.topContainer;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }
      id = R.id.inputEditText;
      EditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }
      id = R.id.leftContainer;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }
      id = R.id.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }
      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = R.id.timePicker;
      TimePicker timePicker = ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }
      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }
      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }
      // The root cast happens only here, after all fourteen lookups, so a wrong root type shows up
      // after the children check rather than before it.
      return new DetailSettingsBinding((NestedScrollView) rootView, toggleSwitch, iconImage,
          topContainer, inputEditText, leftContainer, rightContainer, titleText,
          horizontalScrollView, labelText, valueText, hintText, timePicker, dividerTop,
          dividerBottom);
    }
    // Reached only through a break; id names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
