/*
 * Builds typed references for fragment_set_alarm. inflate creates the tree with no parent, checks
 * thirteen child ids in a fixed order, and passes seven of the found views, with the root, to the
 * constructor. Six lookups only require presence, and their views are discarded. The first absent
 * id stops inflate with a NullPointerException naming that resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class SetAlarmFragmentBinding implements ViewBinding {
  /**
   * Root of the tree; the ConstraintLayout cast happens only in the final constructor call.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView alarmsRecyclerView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * Filled with the view whose id is nextAlarmView, not the next_alarm_ view, which is looked up
   * and dropped.
   */
  @NonNull
  public final TextView nextAlarmText;

  /**
   * Filled from noalarmfoundlayout; the no_alarm_fo and placeholderview views are required but not
   * kept.
   */
  @NonNull
  public final LinearLayout noAlarmLayout;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  public SetAlarmFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView alarmsRecyclerView, @NonNull LinearLayout contentContainer,
      @NonNull NativeAdView nativeAdView, @NonNull LinearLayout adContainer,
      @NonNull TextView nextAlarmText, @NonNull LinearLayout noAlarmLayout,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.alarmsRecyclerView = alarmsRecyclerView;
    this.contentContainer = contentContainer;
    this.nativeAdView = nativeAdView;
    this.adContainer = adContainer;
    this.nextAlarmText = nextAlarmText;
    this.noAlarmLayout = noAlarmLayout;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SetAlarmFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller places getRoot() into its container, and root layout_
    // attributes are not resolved against a parent here.
    View rootView = inflater.inflate(R.layout.fragment_set_alarm, null, false);
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Labeled block: each miss breaks out with id left at the id that failed; success returns
    // inside, so the throw below runs only after a break.
    missingId: {
      // addalarm is required but dropped; next_alarm_, no_alarm_fo, placeholderview, rlAdContainer
      // and you_need_to are handled likewise.
      id = R.id.addalarm;
      TextView addalarm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (addalarm == null) {
        break missingId;
      }

      id = R.id.alarmsRec;
      RecyclerView alarmsRec = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (alarmsRec == null) {
        break missingId;
      }

      id = R.id.linearLayout9;
      LinearLayout linearLayout9 = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (linearLayout9 == null) {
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

      id = R.id.next_alarm_;
      TextView nextAlarm = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextAlarm == null) {
        break missingId;
      }

      id = R.id.nextAlarmView;
      TextView nextAlarmView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (nextAlarmView == null) {
        break missingId;
      }

      id = R.id.no_alarm_fo;
      TextView noAlarmFo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noAlarmFo == null) {
        break missingId;
      }

      id = R.id.noalarmfoundlayout;
      LinearLayout noalarmfoundlayout = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (noalarmfoundlayout == null) {
        break missingId;
      }

      id = R.id.placeholderview;
      ImageView placeholderview = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (placeholderview == null) {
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

      id = R.id.you_need_to;
      TextView youNeedTo = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
      if (youNeedTo == null) {
        break missingId;
      }

      // The root is cast only here, after all thirteen lookups, so a wrong root type surfaces as
      // ClassCastException only once every child is present. linearLayout9 becomes
      // contentContainer and alarmsRec becomes alarmsRecyclerView.
      return new SetAlarmFragmentBinding((ConstraintLayout) rootView, alarmsRec, linearLayout9,
          nativeAdView, adContainer, nextAlarmView, noalarmfoundlayout, shimmerLayout);
    }
    // id names the failed lookup; a missing alarmsRec, for example, gives a message ending in
    // id/alarmsRec.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
