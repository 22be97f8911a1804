/*
 * Turns fragment_preview into typed references. inflate builds the tree with no parent, requires
 * nine child ids, and passes every found view to the constructor, dropping none; the root fills
 * both rootView and contentLayout. The first absent id ends inflate with a NullPointerException
 * naming it, so no partial binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

public final class PreviewFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout childViewContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar secondProgressBar;

  /**
   * Same object as rootView, because inflate passes the root for both.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled from view9, and dividerBottom from view92; both are plain Views, so any view class with
   * those ids satisfies the lookup.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  public PreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout childViewContainer,
      @NonNull ImageView imageView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar secondProgressBar, @NonNull ConstraintLayout contentLayout,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View dividerTop,
      @NonNull View dividerBottom) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.childViewContainer = childViewContainer;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.secondProgressBar = secondProgressBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree: the caller must attach getRoot() itself, and root layout_ attributes have no
    // parent to resolve against here.
    View rootView = inflater.inflate(R.layout.fragment_preview, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id holding the failing id; only full success
    // returns from inside.
    missingId: {
      id = R.id.bg_img6;
      ImageView bgImg6 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bgImg6 == null) {
        break missingId;
      }

      id = R.id.childViewContainer;
      LinearLayout childViewContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (childViewContainer == null) {
        break missingId;
      }

      id = R.id.imageView7;
      ImageView imageView7 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar1 = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar1 == null) {
        break missingId;
      }

      // progressBar12 fills secondProgressBar and progressBar1 fills progressBar; both are
      // ProgressBars, so swapping them in the constructor call would still compile.
      id = R.id.progressBar12;
      ProgressBar progressBar12 = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar12 == null) {
        break missingId;
      }

      // Cast after five lookups; a root of another type throws ClassCastException rather than a
      // missing-view error.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.textView13;
      TextView textView13 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      id = R.id.textView130;
      TextView textView130 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (textView130 == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      id = R.id.view92;
      View view92 = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (view92 == null) {
        break missingId;
      }

      // rootView2 appears twice, as rootView and contentLayout; textView13 becomes titleText and
      // textView130 becomes subtitleText.
      return new PreviewFragmentBinding(rootView2, bgImg6, childViewContainer, imageView7,
          progressBar1, progressBar12, rootView2, textView13, textView130, view9, view92);
    }
    // For example, a missing view92 gives a message ending in id/view92, the entry part of the
    // package:type/entry name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
