/*
 * Binds one selected_viewstyle_itemsetting tile. inflate creates it from the layout, and bind
 * looks up two image views and an inner ConstraintLayout under the root. They are checked in the
 * order imageView5, imageView6, itemLayout, and the first one absent causes a throw. The binding
 * keeps the root and the three views in final fields, so each instance stays tied to one inflated
 * view.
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
 * Holds the views of one clock-style tile (selected_viewstyle_itemsetting).
 */
public final class SelectedViewstyleItemsettingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  /**
   * This view is looked up below the root. It is a ConstraintLayout nested inside the tile, not
   * the root held by rootView.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  private SelectedViewstyleItemsettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ConstraintLayout itemLayout) {
    this.rootView = rootView;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectedViewstyleItemsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectedViewstyleItemsettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static SelectedViewstyleItemsettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and the view is added by hand, while the parent still supplies
    // layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.selected_viewstyle_itemsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectedViewstyleItemsettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) {
        break missingId;
      }

      id = R.id.itemLayout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      return new SelectedViewstyleItemsettingBinding((ConstraintLayout) rootView, imageView5, imageView6, itemLayout);
    }
    // This line runs only after a break. id then holds the failed lookup, for example
    // R.id.itemLayout when both image views exist but the inner layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
