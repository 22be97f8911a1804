package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the timer picker (layout_ticker_timer): the hour, minute and second columns and the two
 * lines around the selection. TimerPicker looks the views up itself and hands them in.
 */
public final class TimerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView rvHours;

  @NonNull
  public final RecyclerView rvMinutes;

  @NonNull
  public final RecyclerView rvSeconds;

  @NonNull
  public final View view;

  @NonNull
  public final View view2;

  public TimerBinding(ConstraintLayout root, RecyclerView rvHours, RecyclerView rvMinutes,
      RecyclerView rvSeconds, View view, View view2) {
    this.root = root;
    this.rvHours = rvHours;
    this.rvMinutes = rvMinutes;
    this.rvSeconds = rvSeconds;
    this.view = view;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return root;
  }
}
