/*
 * Typed handles to the views of the fragment_language layout, found once so callers need no
 * findViewById. inflate builds the view tree and passes its root to bind. bind looks up each
 * required child by id and returns a binding holding all of them, or throws if one is not found.
 * getRoot hands back the LinearLayout root, which is returned as the fragment's view.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;
import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Views of fragment_language: the done tick, the language list, and the native ad with its shimmer.
 */
public final class FragmentLanguageBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a layout with a root of another type fails there
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Private: instances come only from bind, after every view has been found, which is why each
   * field can be non-null.
   */
  private FragmentLanguageBinding(@NonNull LinearLayout rootView, @NonNull ImageView emptyImage, @NonNull RecyclerView recyclerView, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.recyclerView = recyclerView;
    this.shimmerLayout = shimmerLayout;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params from it, and attaching is done by hand
    // below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Keeps the id last looked up, so after a failed lookup it still names the missing view.
    int id;
    // Each null lookup breaks out of this block to the throw; the return inside runs only when all
    // four views are found. Lookups run in field order, so with both recyclerView and contentFrame
    // absent the message names recyclerView.
    missingId: {
      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      return new FragmentLanguageBinding((LinearLayout) rootView, emptyImage, recyclerView, shimmerLayout, contentFrame);
    }
    // getResourceName gives the full resource name, so the message reads "Missing required view
    // with ID: ...:id/contentFrame" with the package in front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
