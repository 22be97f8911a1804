package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one lap row (item_lap): its number, the lap time and the total time. Built by
 * LapAdapter from views it looked up itself.
 */
public final class ItemLapBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView diffrence;

  @NonNull
  public final AppCompatTextView serialnbr;

  @NonNull
  public final AppCompatTextView total;

  public ItemLapBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView diffrence,
      @NonNull AppCompatTextView serialnbr, @NonNull AppCompatTextView total) {
    this.rootView = rootView;
    this.diffrence = diffrence;
    this.serialnbr = serialnbr;
    this.total = total;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
