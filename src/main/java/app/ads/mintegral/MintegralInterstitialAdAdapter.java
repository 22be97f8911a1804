/*
 * Shows an interstitial ad through the Google Mobile Ads mediation interface, playing it with the
 * MBNewInterstitialHandler stored in interstitialHandler. The constructor forwards the
 * configuration and load callback to the superclass. showAd reads the mute_audio mediation extra,
 * turns it into a mute mode, applies that mode and then shows the ad.
 */
package app.ads.mintegral;

import android.content.Context;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAd;
import com.google.android.gms.ads.mediation.MediationInterstitialAdCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

public final class MintegralInterstitialAdAdapter extends k6.c_2 {
    /**
     * This must be assigned before showAd runs, because showAd reads its inner handler without a
     * null check. A null inner handler only makes showAd skip its calls.
     */
    public j6.c_2 interstitialHandler;

    public MintegralInterstitialAdAdapter(
            @NonNull MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationInterstitialAd, MediationInterstitialAdCallback> mediationAdLoadCallback
    ) {
        super(mediationInterstitialAdConfiguration, mediationAdLoadCallback);
    }

    // MediationInterstitialAd implementation.
    @Override
    public final void showAd(@NonNull Context context) {
        // The extras come from field a. getBoolean returns false for a missing mute_audio key, so
        // the ad plays with sound unless the extra is set to true.
        BaseBundle mediationExtras = a.getMediationExtras();
        boolean shouldMuteAudio = mediationExtras.getBoolean("mute_audio");
        j6.c_2 handlerHolder = interstitialHandler;
        // 1 plays muted, 2 plays with sound
        int muteMode = shouldMuteAudio ? 1 : 2;
        // The mute mode is applied before show is called. Each call is skipped when the inner
        // handler is null.
        MBNewInterstitialHandler muteHandler = handlerHolder.a;
        if (muteHandler != null) {
            muteHandler.playVideoMute(muteMode);
        }
        MBNewInterstitialHandler showHandler = interstitialHandler.a;
        if (showHandler != null) {
            showHandler.show();
        }
    }
}
