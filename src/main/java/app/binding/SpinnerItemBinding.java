/*
 * Binds spinner_item, whose root is the text view itself. inflate creates the layout, and bind
 * wraps the root without any id lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Holds the single text view of a spinner row (spinner_item).
 */
public final class SpinnerItemBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  /**
   * This field holds the same object as rootView; both fields point to the one TextView.
   */
  @NonNull
  public final TextView spinnerText;

  private SpinnerItemBinding(@NonNull TextView rootView, @NonNull TextView spinnerText) {
    this.rootView = rootView;
    this.spinnerText = spinnerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static SpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the view is added by hand, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerItemBinding bind(@NonNull View rootView) {
    // No child lookup is made, so this method never throws the missing-view error. A root that is
    // not a TextView fails the cast with ClassCastException instead.
    return new SpinnerItemBinding((TextView) rootView, (TextView) rootView);
  }
}
