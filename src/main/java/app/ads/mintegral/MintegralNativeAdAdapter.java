/*
 * Connects a native ad's views to an MBNativeHandler for interaction tracking, under the Google
 * Mobile Ads unified native mapper. trackViews copies the clickable asset views, drops the entries
 * under keys 3011 and 3012, and registers the container with the remaining views. untrackView
 * unregisters a view together with the view list built by k6.d_2.a. Both methods do nothing while
 * nativeHandler is null.
 */
package app.ads.mintegral;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.mbridge.msdk.out.MBNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class MintegralNativeAdAdapter extends k6.d_2 {

    public MBNativeHandler nativeHandler;

    public MintegralNativeAdAdapter(
            @NonNull MediationNativeAdConfiguration mediationNativeAdConfiguration,
            @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> mediationAdLoadCallback
    ) {
        super(mediationNativeAdConfiguration, mediationAdLoadCallback);
    }

    @Override
    public final void trackViews(
            @NonNull final View containerView,
            @NonNull Map<String, View> clickableAssetViews,
            @NonNull Map<String, View> nonClickableAssetViews) {
        // Copying first leaves the caller's map untouched. Removing a key that is absent changes
        // nothing, so a map without those keys passes through whole.
        Map<String, View> allClickableAssetViews = new HashMap<>(clickableAssetViews);
        allClickableAssetViews.remove("3011");
        allClickableAssetViews.remove("3012");

        // The list follows HashMap iteration order, not the order the caller supplied.
        ArrayList<View> assetViews = new ArrayList<>(allClickableAssetViews.values());
        if (nativeHandler != null) {
            // The same value a is passed as the third argument here and in untrackView.
            nativeHandler.registerView(containerView, assetViews, a);
        }

    }

    @Override
    public final void untrackView(View view) {
        if (nativeHandler != null) {
            nativeHandler.unregisterView(view, k6.d_2.a(view), a);
        }
    }
}
