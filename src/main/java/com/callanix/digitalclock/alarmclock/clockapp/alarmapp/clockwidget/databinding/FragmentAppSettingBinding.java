/*
 * Binds fragment_app_setting into a holder of twenty-eight required child views plus its
 * LinearLayout root. Both inflate overloads end in bind, which searches for every view by id in a
 * fixed order and passes them all to the private constructor. The search covers the header pair,
 * then eight rows each followed by its arrow, with three extra LinearLayouts placed between rows,
 * and then six ad views. Any absent id aborts the bind with a NullPointerException naming the
 * first one missing. A view of the wrong class under a known id throws ClassCastException instead.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Views of fragment_app_setting: the header with its back arrow, the eight setting rows with their arrows, and the native ad area.
 */
public final class FragmentAppSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backArrow;

  /**
   * A FrameLayout, bound right after backArrow as the second of the two header views.
   */
  @NonNull
  public final FrameLayout headerIcon;

  @NonNull
  public final LinearLayout firstRow;

  /**
   * Searched right after firstRow. Each arrow field follows its row in the search order rather
   * than any letter sequence.
   */
  @NonNull
  public final ImageView arrowF;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final ImageView arrowS;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final ImageView arrowT;

  /**
   * Required like the rows: a layout that drops this id makes bind throw rather than leave the
   * field null.
   */
  @NonNull
  public final LinearLayout onlineOnlyView;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final ImageView arrowR;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final ImageView arrowB;

  @NonNull
  public final LinearLayout sixthRow;

  @NonNull
  public final ImageView arrowG;

  /**
   * Searched after the sixth row and its arrow, and required just like onlineOnlyView.
   */
  @NonNull
  public final LinearLayout secondOnlineOnlyView;

  @NonNull
  public final LinearLayout seventhRow;

  @NonNull
  public final ImageView arrowE;

  /**
   * Searched after the seventh row and its arrow; the third and last of these extra LinearLayouts.
   */
  @NonNull
  public final LinearLayout thirdOnlineOnlyView;

  @NonNull
  public final LinearLayout eighthRow;

  @NonNull
  public final ImageView arrowD;

  /**
   * Typed as plain View, so any view class under R.id.adSpace satisfies the search without a cast
   * failure.
   */
  @NonNull
  public final View adSpace;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * A ShimmerFrameLayout from the shimmer library; the view under this id must be of that class.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final FrameLayout nativeAdContainer;

  /**
   * This field and adLayout are both FrameLayouts and are told apart only by their ids.
   */
  @NonNull
  public final FrameLayout nativeAdLayout;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * Must be the Google Mobile Ads NativeAdView class in the layout, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  /**
   * Private; bind is the only caller, and it passes all twenty-eight views only after each was
   * found.
   */
  private FragmentAppSettingBinding(@NonNull LinearLayout rootView, @NonNull ImageView backArrow, @NonNull FrameLayout headerIcon, @NonNull LinearLayout firstRow, @NonNull ImageView arrowF, @NonNull LinearLayout secondRow, @NonNull ImageView arrowS, @NonNull LinearLayout thirdRow, @NonNull ImageView arrowT, @NonNull LinearLayout onlineOnlyView, @NonNull LinearLayout fourthRow, @NonNull ImageView arrowR, @NonNull LinearLayout fifthRow, @NonNull ImageView arrowB, @NonNull LinearLayout sixthRow, @NonNull ImageView arrowG, @NonNull LinearLayout secondOnlineOnlyView, @NonNull LinearLayout seventhRow, @NonNull ImageView arrowE, @NonNull LinearLayout thirdOnlineOnlyView, @NonNull LinearLayout eighthRow, @NonNull ImageView arrowD, @NonNull View adSpace, @NonNull FrameLayout adContainer, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull FrameLayout nativeAdContainer, @NonNull FrameLayout nativeAdLayout, @NonNull FrameLayout adLayout, @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.headerIcon = headerIcon;
    this.firstRow = firstRow;
    this.arrowF = arrowF;
    this.secondRow = secondRow;
    this.arrowS = arrowS;
    this.thirdRow = thirdRow;
    this.arrowT = arrowT;
    this.onlineOnlyView = onlineOnlyView;
    this.fourthRow = fourthRow;
    this.arrowR = arrowR;
    this.fifthRow = fifthRow;
    this.arrowB = arrowB;
    this.sixthRow = sixthRow;
    this.arrowG = arrowG;
    this.secondOnlineOnlyView = secondOnlineOnlyView;
    this.seventhRow = seventhRow;
    this.arrowE = arrowE;
    this.thirdOnlineOnlyView = thirdOnlineOnlyView;
    this.eighthRow = eighthRow;
    this.arrowD = arrowD;
    this.adSpace = adSpace;
    this.adContainer = adContainer;
    this.shimmerLayout = shimmerLayout;
    this.nativeAdContainer = nativeAdContainer;
    this.nativeAdLayout = nativeAdLayout;
    this.adLayout = adLayout;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the inflater from attaching, so a given parent only provides layout parameters.
    // The addView below attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_app_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppSettingBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block and reassigned before each search, so the failure path
    // reports the exact id that was not found.
    int id;
    missingId: {
      // The two header views are searched first, so a broken header is reported before any row.
      id = R.id.backArrow;
      ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
      if (backArrow == null) {
        break missingId;
      }
      id = R.id.headerIcon;
      FrameLayout headerIcon = ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }
      id = R.id.firstRow;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }
      id = R.id.arrowF;
      ImageView arrowF = ViewBindings.findChildViewById(rootView, id);
      if (arrowF == null) {
        break missingId;
      }
      id = R.id.secondRow;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }
      id = R.id.arrowS;
      ImageView arrowS = ViewBindings.findChildViewById(rootView, id);
      if (arrowS == null) {
        break missingId;
      }
      id = R.id.thirdRow;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }
      id = R.id.arrowT;
      ImageView arrowT = ViewBindings.findChildViewById(rootView, id);
      if (arrowT == null) {
        break missingId;
      }
      // Searched between the third row's arrow and the fourth row. Removing this view from the
      // layout breaks bind even when every row is present.
      id = R.id.onlineOnlyView;
      LinearLayout onlineOnlyView = ViewBindings.findChildViewById(rootView, id);
      if (onlineOnlyView == null) {
        break missingId;
      }
      id = R.id.fourthRow;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }
      id = R.id.arrowR;
      ImageView arrowR = ViewBindings.findChildViewById(rootView, id);
      if (arrowR == null) {
        break missingId;
      }
      id = R.id.fifthRow;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }
      id = R.id.arrowB;
      ImageView arrowB = ViewBindings.findChildViewById(rootView, id);
      if (arrowB == null) {
        break missingId;
      }
      id = R.id.sixthRow;
      LinearLayout sixthRow = ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }
      id = R.id.arrowG;
      ImageView arrowG = ViewBindings.findChildViewById(rootView, id);
      if (arrowG == null) {
        break missingId;
      }
      id = R.id.secondOnlineOnlyView;
      LinearLayout secondOnlineOnlyView = ViewBindings.findChildViewById(rootView, id);
      if (secondOnlineOnlyView == null) {
        break missingId;
      }
      id = R.id.seventhRow;
      LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }
      id = R.id.arrowE;
      ImageView arrowE = ViewBindings.findChildViewById(rootView, id);
      if (arrowE == null) {
        break missingId;
      }
      id = R.id.thirdOnlineOnlyView;
      LinearLayout thirdOnlineOnlyView = ViewBindings.findChildViewById(rootView, id);
      if (thirdOnlineOnlyView == null) {
        break missingId;
      }
      id = R.id.eighthRow;
      LinearLayout eighthRow = ViewBindings.findChildViewById(rootView, id);
      if (eighthRow == null) {
        break missingId;
      }
      id = R.id.arrowD;
      ImageView arrowD = ViewBindings.findChildViewById(rootView, id);
      if (arrowD == null) {
        break missingId;
      }
      // The six ad views are searched last, so a layout without an ad area fails only after every
      // row and arrow has been found.
      id = R.id.adSpace;
      View adSpace = ViewBindings.findChildViewById(rootView, id);
      if (adSpace == null) {
        break missingId;
      }
      id = R.id.adContainer;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }
      id = R.id.nativeAdContainer;
      FrameLayout nativeAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdContainer == null) {
        break missingId;
      }
      id = R.id.nativeAdLayout;
      FrameLayout nativeAdLayout = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdLayout == null) {
        break missingId;
      }
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }
      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }
      // All twenty-eight lookups succeeded; the cast still requires the root to be a LinearLayout.
      return new FragmentAppSettingBinding((LinearLayout) rootView, backArrow, headerIcon, firstRow, arrowF, secondRow, arrowS, thirdRow, arrowT, onlineOnlyView, fourthRow, arrowR, fifthRow, arrowB, sixthRow, arrowG, secondOnlineOnlyView, seventhRow, arrowE, thirdOnlineOnlyView, eighthRow, arrowD, adSpace, adContainer, shimmerLayout, nativeAdContainer, nativeAdLayout, adLayout, nativeAdView);
    }
    // Example: if nativeAdView is the only view missing, the twenty-seven earlier searches
    // succeed, id stays R.id.nativeAdView, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
