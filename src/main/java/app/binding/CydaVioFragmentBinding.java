/*
 * Turns the fragment_night_clock layout into a set of typed view references. inflate creates the
 * view tree with no parent, finds each required child by id, and passes the found views to the
 * constructor, which stores them in final fields; getRoot hands the root back to the caller that
 * displays it. Several children are looked up only to make their presence required, and are then
 * dropped. A missing child ends inflate with an exception naming that resource, so a binding is
 * either complete or never built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class CydaVioFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; inflate passes the same object as
   * contentLayout, so the two fields are one view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backArrow;

  @NonNull
  public final ImageView backgroundImage;

  /**
   * Filled by inflate with the view whose id is brightness998; the view found under adjust_scre is
   * not kept.
   */
  @NonNull
  public final TextView adjustScreenText;

  @NonNull
  public final LinearLayout brightnessLayout;

  @NonNull
  public final LinearLayout childViewContainer;

  @NonNull
  public final ImageView landscapeIcon;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Filled with the view whose id is night_clock.
   */
  @NonNull
  public final TextView cydaVioText;

  /**
   * Same object as rootView, not a separate child, so anything done to it applies to the whole
   * root.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout cydaVioOverlay;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Filled with the view whose id is textView13.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ProgressBar verticalProgressBar;

  public CydaVioFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backArrow, @NonNull ImageView backgroundImage,
      @NonNull TextView adjustScreenText, @NonNull LinearLayout brightnessLayout,
      @NonNull LinearLayout childViewContainer, @NonNull ImageView landscapeIcon,
      @NonNull NativeAdView nativeAdView, @NonNull LinearLayout adContainer,
      @NonNull TextView cydaVioText, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout cydaVioOverlay, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull TextView titleText, @NonNull ProgressBar verticalProgressBar) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.backgroundImage = backgroundImage;
    this.adjustScreenText = adjustScreenText;
    this.brightnessLayout = brightnessLayout;
    this.childViewContainer = childViewContainer;
    this.landscapeIcon = landscapeIcon;
    this.nativeAdView = nativeAdView;
    this.adContainer = adContainer;
    this.cydaVioText = cydaVioText;
    this.contentLayout = contentLayout;
    this.cydaVioOverlay = cydaVioOverlay;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.verticalProgressBar = verticalProgressBar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CydaVioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the tree detached, and the root element's
    // layout_ attributes have no parent to apply to here; the caller must add getRoot() to a
    // container itself.
    View rootView = inflater.inflate(R.layout.fragment_night_clock, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to the id that failed, while
    // full success returns from inside, so the code after the block runs only on a miss.
    missingId: {
      // Looked up only so the layout must contain it; the result is not passed to the constructor.
      id = R.id.adjust_scre;
      TextView adjustScre = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adjustScre == null) {
        break missingId;
      }

      id = R.id.backArrow;
      ImageView backArrow = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }

      id = R.id.bg_img6;
      ImageView bgImg6 = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (bgImg6 == null) {
        break missingId;
      }

      id = R.id.brightness998;
      TextView brightness998 = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (brightness998 == null) {
        break missingId;
      }

      id = R.id.brightnesslinearlayout;
      LinearLayout brightnesslinearlayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (brightnesslinearlayout == null) {
        break missingId;
      }

      id = R.id.childViewContainer;
      LinearLayout childViewContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (childViewContainer == null) {
        break missingId;
      }

      id = R.id.landscape;
      ImageView landscape = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (landscape == null) {
        break missingId;
      }

      // linearLayout20 and the Lottie view below are required but not kept, like adjust_scre
      // above.
      id = R.id.linearLayout20;
      LinearLayout linearLayout20 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout20 == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = (LottieAnimationView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.native_ad_container_admob;
      NativeAdView nativeAdView = (NativeAdView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }

      id = R.id.nativeadContainer;
      LinearLayout adContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.night_clock;
      TextView cydaVioText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cydaVioText == null) {
        break missingId;
      }

      // Cast to ConstraintLayout after the earlier lookups; if the layout's root were another
      // type, this throws ClassCastException rather than the missing-view error.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.nightclockoverlay;
      ConstraintLayout cydaVioOverlay = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (cydaVioOverlay == null) {
        break missingId;
      }

      // rlAdContainer and slide_your_ below are checked for presence only.
      id = R.id.rlAdContainer;
      RelativeLayout rlAdContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (rlAdContainer == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.slide_your_;
      TextView slideYour = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (slideYour == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.vertical_progressbar;
      ProgressBar verticalProgressbar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (verticalProgressbar == null) {
        break missingId;
      }

      // Argument order fixes the mapping: rootView2 fills both rootView and contentLayout,
      // brightness998 fills adjustScreenText, landscape fills landscapeIcon and the night_clock
      // view fills cydaVioText.
      return new CydaVioFragmentBinding(rootView2, backArrow, bgImg6, brightness998,
          brightnesslinearlayout, childViewContainer, landscape, nativeAdView, adContainer,
          cydaVioText, rootView2, cydaVioOverlay, shimmerLayout, titleText,
          verticalProgressbar);
    }
    // id still holds the lookup that failed; getResourceName gives the full name in
    // package:type/entry form, so a missing night_clock yields a message ending in id/night_clock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
