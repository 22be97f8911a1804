/*
 * Typed handles to the views of the fragment_stop_watch layout: a LinearLayout root and twenty-one
 * required children. inflate builds the tree and passes the root to bind. bind looks the children
 * up by id one after another and either returns a binding holding them all or throws a
 * NullPointerException naming the first id not found. Callers return getRoot() as the fragment's
 * view and reach each child through its public final field.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.facebook.shimmer.ShimmerFrameLayout;
import android.widget.FrameLayout;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;

/**
 * Views of fragment_stop_watch: the time, the lap list and history, and the stopwatch controls.
 */
public final class FragmentStopWatchBinding implements ViewBinding {
  /**
   * bind casts the given view to LinearLayout, so a root of any other type fails with
   * ClassCastException before a binding exists.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switch6;

  @NonNull
  public final TextView stopwatchtime;

  @NonNull
  public final TextView lapduration;

  @NonNull
  public final TextView listOfLap;

  /**
   * Two RecyclerViews are bound, this one and historyrecyclerview, each found by its own id, so an
   * adapter must be set on the intended field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView historyrecyclerview;

  @NonNull
  public final ImageView imageView2400;

  @NonNull
  public final ImageView imageView245;

  @NonNull
  public final ImageView imageView22;

  @NonNull
  public final TextView textView21;

  @NonNull
  public final TextView textView211;

  @NonNull
  public final ImageView imageView23;

  @NonNull
  public final ImageView returnitem;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final ImageView historyButton;

  /**
   * adContainer here is a FrameLayout, while in FragmentTimerBinding the same name is a
   * NativeAdView, so code shared between the two screens can't treat the field alike.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Typed as the Google Mobile Ads NativeAdView, so a loaded native ad can be populated into it
   * directly; the layout must declare this id with that class.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView resetText;

  @NonNull
  public final LinearLayout controlsContainer;

  @NonNull
  public final ImageView historyBackButton;

  /**
   * Private and reached only from bind, once every view is found. The fields are assigned in a
   * different order from the parameters, which changes nothing since each final field is set once
   * from its own parameter.
   */
  private FragmentStopWatchBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switch6, @NonNull TextView stopwatchtime, @NonNull TextView lapduration, @NonNull TextView listOfLap, @NonNull RecyclerView recyclerView, @NonNull RecyclerView historyrecyclerview, @NonNull ImageView imageView2400, @NonNull ImageView imageView245, @NonNull ImageView imageView22, @NonNull TextView textView21, @NonNull TextView textView211, @NonNull ImageView imageView23, @NonNull ImageView returnitem, @NonNull TextView textView20, @NonNull ImageView historyButton, @NonNull FrameLayout adContainer, @NonNull ShimmerFrameLayout shimmerLayout, @NonNull NativeAdView nativeAdView, @NonNull TextView resetText, @NonNull LinearLayout controlsContainer, @NonNull ImageView historyBackButton) {
    this.rootView = rootView;
    this.controlsContainer = controlsContainer;
    this.historyBackButton = historyBackButton;
    this.historyButton = historyButton;
    this.adContainer = adContainer;
    this.shimmerLayout = shimmerLayout;
    this.nativeAdView = nativeAdView;
    this.switch6 = switch6;
    this.stopwatchtime = stopwatchtime;
    this.lapduration = lapduration;
    this.listOfLap = listOfLap;
    this.recyclerView = recyclerView;
    this.historyrecyclerview = historyrecyclerview;
    this.imageView2400 = imageView2400;
    this.imageView245 = imageView245;
    this.imageView22 = imageView22;
    this.textView21 = textView21;
    this.textView211 = textView211;
    this.imageView23 = imageView23;
    this.returnitem = returnitem;
    this.textView20 = textView20;
    this.resetText = resetText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStopWatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; the root is attached separately below, and only when
    // asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_stop_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStopWatchBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it still names the view that was
    // missing.
    int id;
    // Labelled block: every null lookup breaks out to the throw below, and the return inside is
    // reached only when all twenty-one views were found. Lookups run in field order, so with both
    // lapduration and resetText absent the message names lapduration.
    missingId: {
      id = R.id.switch6;
      // findChildViewById looks through the root's descendants, not the root itself. Its result is
      // cast to the variable's type, so an id given to a view of another class throws
      // ClassCastException here.
      SwitchCompat switch6 = ViewBindings.findChildViewById(rootView, id);
      if (switch6 == null) {
        break missingId;
      }
      id = R.id.stopwatchtime;
      TextView stopwatchtime = ViewBindings.findChildViewById(rootView, id);
      if (stopwatchtime == null) {
        break missingId;
      }
      id = R.id.lapduration;
      TextView lapduration = ViewBindings.findChildViewById(rootView, id);
      if (lapduration == null) {
        break missingId;
      }
      id = R.id.listOfLap;
      TextView listOfLap = ViewBindings.findChildViewById(rootView, id);
      if (listOfLap == null) {
        break missingId;
      }
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.historyrecyclerview;
      RecyclerView historyrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (historyrecyclerview == null) {
        break missingId;
      }
      id = R.id.imageView2400;
      ImageView imageView2400 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2400 == null) {
        break missingId;
      }
      id = R.id.imageView245;
      ImageView imageView245 = ViewBindings.findChildViewById(rootView, id);
      if (imageView245 == null) {
        break missingId;
      }
      id = R.id.imageView22;
      ImageView imageView22 = ViewBindings.findChildViewById(rootView, id);
      if (imageView22 == null) {
        break missingId;
      }
      id = R.id.textView21;
      TextView textView21 = ViewBindings.findChildViewById(rootView, id);
      if (textView21 == null) {
        break missingId;
      }
      id = R.id.textView211;
      TextView textView211 = ViewBindings.findChildViewById(rootView, id);
      if (textView211 == null) {
        break missingId;
      }
      id = R.id.imageView23;
      ImageView imageView23 = ViewBindings.findChildViewById(rootView, id);
      if (imageView23 == null) {
        break missingId;
      }
      id = R.id.returnitem;
      ImageView returnitem = ViewBindings.findChildViewById(rootView, id);
      if (returnitem == null) {
        break missingId;
      }
      id = R.id.textView20;
      TextView textView20 = ViewBindings.findChildViewById(rootView, id);
      if (textView20 == null) {
        break missingId;
      }
      id = R.id.historyButton;
      ImageView historyButton = ViewBindings.findChildViewById(rootView, id);
      if (historyButton == null) {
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
      id = R.id.nativeAdView;
      NativeAdView nativeAdView = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdView == null) {
        break missingId;
      }
      id = R.id.resetText;
      TextView resetText = ViewBindings.findChildViewById(rootView, id);
      if (resetText == null) {
        break missingId;
      }

      // controlsContainer and historyBackButton are looked up last, so a missing one is reported
      // only if every earlier view was found.
      id = R.id.controlsContainer;
      LinearLayout controlsContainer = ViewBindings.findChildViewById(rootView, id);
      if (controlsContainer == null) {
        break missingId;
      }
      id = R.id.historyBackButton;
      ImageView historyBackButton = ViewBindings.findChildViewById(rootView, id);
      if (historyBackButton == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // two TextViews, would still compile but bind the wrong views.
      return new FragmentStopWatchBinding((LinearLayout) rootView, switch6, stopwatchtime, lapduration, listOfLap, recyclerView, historyrecyclerview, imageView2400, imageView245, imageView22, textView21, textView211, imageView23, returnitem, textView20, historyButton, adContainer, shimmerLayout, nativeAdView, resetText, controlsContainer, historyBackButton);
    }
    // getResourceName gives the full name, so the message reads "Missing required view with ID:
    // ...:id/resetText" with the package in front.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
