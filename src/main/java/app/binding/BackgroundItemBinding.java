/*
 * Builds a binding for the selected_bgstyle_item layout. All three inflate forms end in the one
 * that inflates the tile and calls bind. bind checks six children by id before the private
 * constructor stores them. A tile missing any of them fails with a NullPointerException naming the
 * first one lacking, so a caller gets a complete binding or an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Holds the views of one background tile (selected_bgstyle_item): the image card and the no-background card.
 */
public final class BackgroundItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout backgroundLayout;

  @NonNull
  public final CardView bgCard;

  @NonNull
  public final CardView bgCard2;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final ImageView imageView6;

  @NonNull
  public final ImageView imageView677;

  /**
   * Reached only from bind, with every argument already checked as non-null.
   */
  private BackgroundItemBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout backgroundLayout, @NonNull CardView bgCard, @NonNull CardView bgCard2, @NonNull ImageView imageView5, @NonNull ImageView imageView6, @NonNull ImageView imageView677) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.bgCard = bgCard;
    this.bgCard2 = bgCard2;
    this.imageView5 = imageView5;
    this.imageView6 = imageView6;
    this.imageView677 = imageView677;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // Same as the three-argument form with attachToParent false. parent lends layout params, but
    // the caller adds the view, as a container such as RecyclerView does itself.
    return inflate(inflater, parent, false);
  }

  @NonNull
  public static BackgroundItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind receives the tile root rather than parent. Adding happens
    // next only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.selected_bgstyle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the view being looked up, and a failed lookup breaks out with that id still set.
    // For example, a layout without bgCard2 passes backgroundLayout and bgCard, then breaks with
    // id equal to R.id.bgCard2.
    missingId: {
      id = R.id.backgroundLayout;
      ConstraintLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.bgCard;
      CardView bgCard = ViewBindings.findChildViewById(rootView, id);
      if (bgCard == null) {
        break missingId;
      }

      id = R.id.bgCard2;
      CardView bgCard2 = ViewBindings.findChildViewById(rootView, id);
      if (bgCard2 == null) {
        break missingId;
      }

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

      id = R.id.imageView677;
      ImageView imageView677 = ViewBindings.findChildViewById(rootView, id);
      if (imageView677 == null) {
        break missingId;
      }

      // Casts the inflated root to ConstraintLayout, so the layout's root element must be one.
      return new BackgroundItemBinding((ConstraintLayout) rootView, backgroundLayout, bgCard, bgCard2, imageView5, imageView6, imageView677);
    }
    // Reached only by a break; the resource name turns the int id into readable text for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
