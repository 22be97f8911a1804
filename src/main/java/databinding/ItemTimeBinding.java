/*
 * Holds the views of the item_time layout. inflate builds the row and looks each view up by id. It
 * fails only when the number's TextView is missing. Either side mark may be absent and is then
 * left null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Views of one picker row (item_time): the number and the marks on each side of it.
 */
public final class ItemTimeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Null when the inflated layout has no view with this id, so callers must check before using it.
   * The same holds for endIndicator.
   */
  @Nullable
  public final View startIndicator;

  @NonNull
  public final TextView timeText;

  @Nullable
  public final View endIndicator;

  private ItemTimeBinding(@NonNull LinearLayout rootView, @Nullable View startIndicator,
      @NonNull TextView timeText, @Nullable View endIndicator) {
    this.rootView = rootView;
    this.startIndicator = startIndicator;
    this.timeText = timeText;
    this.endIndicator = endIndicator;
  }

  @Override
  @NonNull
  public final LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The result is cast to LinearLayout below, so the view returned here must be the LinearLayout
    // that the binding keeps as rootView.
    View root = inflater.inflate(R.layout.item_time, parent, attachToParent);
    TextView timeText = root.findViewById(R.id.timeText);
    // timeText is the only required view. When it is missing, the exception names its resource id,
    // so the failure does not surface later as an unexplained null.
    if (timeText == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(root.getResources().getResourceName(R.id.timeText)));
    }
    return new ItemTimeBinding((LinearLayout) root, root.findViewById(R.id.startIndicator), timeText,
        root.findViewById(R.id.endIndicator));
  }
}
