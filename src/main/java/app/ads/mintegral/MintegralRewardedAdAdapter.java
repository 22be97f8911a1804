/*
 * Shows a rewarded video through the Google Mobile Ads mediation interface, with
 * rewardVideoHandler as the player. The constructor forwards the configuration and load callback
 * to f_2. showAd maps the mute_audio extra to a mute mode, applies it and then calls show.
 */
package app.ads.mintegral;

import android.content.Context;
import android.os.BaseBundle;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAd;
import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.mbridge.msdk.out.MBRewardVideoHandler;

import k6.f_2;

public final class MintegralRewardedAdAdapter extends f_2 {

    /**
     * This must be set before showAd runs. showAd calls it with no null check, so a null value
     * throws NullPointerException.
     */
    public MBRewardVideoHandler rewardVideoHandler;

    public MintegralRewardedAdAdapter(
            @NonNull MediationRewardedAdConfiguration mediationRewardedAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback> mediationAdLoadCallback
    ) {
        super(mediationRewardedAdConfiguration, mediationAdLoadCallback);
    }

    // MediationRewardedAd implementation.
    @Override
    public final void showAd(@NonNull Context context) {
        BaseBundle mediationExtras = a.getMediationExtras();
        // A missing mute_audio extra reads as false and so selects mode 2, which plays with sound.
        boolean shouldMuteAudio = mediationExtras.getBoolean("mute_audio");
        // 1 plays muted, 2 plays with sound
        rewardVideoHandler.playVideoMute(shouldMuteAudio ? 1 : 2);
        rewardVideoHandler.show();
    }
}
