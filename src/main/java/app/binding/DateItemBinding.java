/*
 * Wraps one inflated date_item row. inflate creates the row from R.layout.date_item and passes it
 * to bind. bind finds the image, the inner layout and the text view by id, then returns them with
 * the root as one object, or throws naming the first id that is absent. The shorter inflate
 * overloads default the parent to null and attachToParent to false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Holds the views of one date-format row (date_item).
 */
public final class DateItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView19;

  /**
   * This is a separate ConstraintLayout found inside the root. The id search starts at the root's
   * children, so this view is never the root itself.
   */
  @NonNull
  public final ConstraintLayout rootlayout;

  @NonNull
  public final TextView timeformat;

  private DateItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView19, @NonNull ConstraintLayout rootlayout, @NonNull TextView timeformat) {
    this.rootView = rootView;
    this.imageView19 = imageView19;
    this.rootlayout = rootlayout;
    this.timeformat = timeformat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static DateItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for its layout params, and attaching is done by hand below. With
    // attachToParent true, the parent must therefore be non-null.
    View root = inflater.inflate(R.layout.date_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the lookup that failed. For
      // example, a row without timeformat ends with id == R.id.timeformat.
      id = R.id.imageView19;
      ImageView imageView19 = ViewBindings.findChildViewById(rootView, id);
      if (imageView19 == null) {
        break missingId;
      }

      id = R.id.rootlayout;
      ConstraintLayout rootlayout = ViewBindings.findChildViewById(rootView, id);
      if (rootlayout == null) {
        break missingId;
      }

      id = R.id.timeformat;
      TextView timeformat = ViewBindings.findChildViewById(rootView, id);
      if (timeformat == null) {
        break missingId;
      }

      return new DateItemBinding((ConstraintLayout) rootView, imageView19, rootlayout, timeformat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
