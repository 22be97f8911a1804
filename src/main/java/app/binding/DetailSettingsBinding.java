package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one settings layout. Every field is final and set once by the constructor, so
 * a binding always refers to the same views. This class has no inflate method, so callers must
 * build the views themselves and pass them in.
 */
public final class DetailSettingsBinding implements ViewBinding {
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

  /**
   * Always returns the NestedScrollView passed to the constructor. Callers attach this view, not
   * one of its children.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
