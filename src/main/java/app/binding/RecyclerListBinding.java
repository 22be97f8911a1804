/*
 * Holds a LinearLayout root with a FrameLayout, a RecyclerView, a shimmer layout and an ImageView.
 * Its only way in is the constructor, so whoever creates it must find the views and pass them in;
 * they are stored without checks, and getRoot returns the LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final ImageView emptyImage;

  public RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ImageView emptyImage) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.emptyImage = emptyImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
