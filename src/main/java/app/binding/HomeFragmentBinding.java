/*
 * Builds the home fragment's typed view references from fragment_home. inflate creates the tree
 * with no parent, checks eighteen ids in a fixed order, and passes fourteen of the found views
 * plus the root to the constructor, where they stay in final fields; getRoot returns the root for
 * the caller to attach. An absent id stops inflate with a NullPointerException naming that
 * resource, so no binding is built from a partial layout.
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
import androidx.viewpager2.widget.ViewPager2;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.utils.NestedScrollableHost;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

/**
 * Binding for R.layout.fragment_home. Only fifteen views are kept as fields; the other lookups
 * exist only to require that those views are present.
 */
public final class HomeFragmentBinding implements ViewBinding {
  /**
   * Root of the tree; inflate casts it to ConstraintLayout, so fragment_home must have one at its
   * root.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled with the view whose id is imageView31; secondImage gets imageView32.
   */
  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView premiumImage;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Filled with the view whose id is progressBar1.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * titleText holds textView13 and subtitleText holds textView35.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Filled with the view whose id is viewAllStyles.
   */
  @NonNull
  public final ConstraintLayout stylesContainer;

  @NonNull
  public final ViewPager2 viewPager;

  /** The Apply button's icon while the shown style is not applied. */
  @NonNull
  public final ImageView applyView;

  /** The Apply button's tick once Apply has marked the style applied. */
  @NonNull
  public final ImageView appliedView;

  /**
   * Only assigns; nothing checks the views against null or against each other at run time.
   */
  public HomeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage,
      @NonNull ImageView secondImage, @NonNull ImageView premiumImage,
      @NonNull ScrollingPagerIndicator pagerIndicator, @NonNull NativeAdView nativeAdView,
      @NonNull LinearLayout adContainer, @NonNull ProgressBar progressBar,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull ConstraintLayout stylesContainer,
      @NonNull ViewPager2 viewPager, @NonNull ImageView applyView, @NonNull ImageView appliedView) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.premiumImage = premiumImage;
    this.pagerIndicator = pagerIndicator;
    this.nativeAdView = nativeAdView;
    this.adContainer = adContainer;
    this.progressBar = progressBar;
    this.shimmerLayout = shimmerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.stylesContainer = stylesContainer;
    this.viewPager = viewPager;
    this.applyView = applyView;
    this.appliedView = appliedView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller adds getRoot() to its container;
    // root layout_ attributes have no parent to apply to here.
    View rootView = inflater.inflate(R.layout.fragment_home, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block: every failed lookup breaks out with id left at the failing id, and success
    // returns from inside, so the lines after the block run only on a miss.
    missingId: {
      // digital_clo is required, but its view is discarded; nestedViewPagerHost, rlAdContainer and
      // welcome_to below are handled the same way.
      id = R.id.digital_clo;
      TextView digitalClo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (digitalClo == null) {
        break missingId;
      }

      // The root cast runs after the first lookup; a root of another type throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.imageView31;
      ImageView firstImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.imageView32;
      ImageView secondImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.imgPremium;
      ImageView premiumImage = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (premiumImage == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator pagerIndicator = (ScrollingPagerIndicator) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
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

      id = R.id.nestedViewPagerHost;
      NestedScrollableHost nestedViewPagerHost = (NestedScrollableHost) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nestedViewPagerHost == null) {
        break missingId;
      }

      id = R.id.progressBar1;
      ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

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

      id = R.id.textView13;
      TextView titleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textView35;
      TextView subtitleText = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.viewAllStyles;
      ConstraintLayout stylesContainer = (ConstraintLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (stylesContainer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.welcome_to;
      TextView welcomeTo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (welcomeTo == null) {
        break missingId;
      }

      // applyView and appliedView are looked up last, so a layout lacking them fails only after
      // all earlier ids were found.
      id = R.id.applyView;
      ImageView applyView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (applyView == null) {
        break missingId;
      }

      id = R.id.appliedView;
      ImageView appliedView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (appliedView == null) {
        break missingId;
      }

      // Argument order sets the mapping from ids to fields, so reordering these arguments would
      // silently swap views of the same type, such as firstImage and secondImage.
      return new HomeFragmentBinding(rootView2, firstImage, secondImage,
          premiumImage, pagerIndicator, nativeAdView, adContainer, progressBar, shimmerLayout,
          titleText, subtitleText, stylesContainer, viewPager, applyView, appliedView);
    }
    // id is the id that failed; getResourceName returns it as package:type/entry, so a missing
    // viewPager yields a message ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
