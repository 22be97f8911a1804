/*
 * Wraps a color_item view in a binding with two required children, rootlayout and selectedIcon.
 * inflate creates the view and bind checks both by id. bind returns the binding or throws a
 * NullPointerException naming whichever is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Holds the views of one colour swatch (color_item): the swatch and its check icon.
 */
public final class ColorItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootlayout;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Private: bind is the only caller, and only after both lookups succeed.
   */
  private ColorItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout rootlayout, @NonNull ImageView selectedIcon) {
    this.rootView = rootView;
    this.rootlayout = rootlayout;
    this.selectedIcon = selectedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // parent supplies layout params only; the view stays detached for the caller to add.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static ColorItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the view to parent afterwards, so parent may be null only when the
    // flag is false.
    View root = inflater.inflate(R.layout.color_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorItemBinding bind(@NonNull View rootView) {
    int id;
    // rootlayout is a child found by its own id, separate from rootView. If it is absent, id still
    // holds R.id.rootlayout when the block breaks.
    missingId: {
      id = R.id.rootlayout;
      ConstraintLayout rootlayout = ViewBindings.findChildViewById(rootView, id);
      if (rootlayout == null) {
        break missingId;
      }

      id = R.id.selectedIcon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new ColorItemBinding((ConstraintLayout) rootView, rootlayout, selectedIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
