/*
 * Shows an app-open ad through the Google Mobile Ads mediation interface. The constructor hands
 * the configuration and load callback to the superclass. Later, showAd mounts a new RelativeLayout
 * into the content view of e's window and passes that layout to d. Nothing is shown while d is
 * null.
 */
package app.ads.mintegral;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAd;
import com.google.android.gms.ads.mediation.MediationAppOpenAdCallback;
import com.google.android.gms.ads.mediation.MediationAppOpenAdConfiguration;

public final class MintegralAppOpenAdAdapter extends k6.a_2 {
    public MintegralAppOpenAdAdapter(
            @NonNull MediationAppOpenAdConfiguration mediationAppOpenAdConfiguration,
            @NonNull MediationAdLoadCallback<MediationAppOpenAd, MediationAppOpenAdCallback> mediationAdLoadCallback
    ) {
        super(mediationAppOpenAdConfiguration, mediationAdLoadCallback);
    }

    // MediationAppOpenAd implementation.
    @Override
    public final void showAd(@NonNull Context context) {
        // Check whether the AppOpenAd instance has been initialized.
        if (d != null) {
            // Show the AppOpenAd.
            RelativeLayout relativeLayout = new RelativeLayout(e);
            ((ViewGroup) e.getWindow().getDecorView().findViewById(android.R.id.content)).addView(relativeLayout);
            // The layout is already attached to the window's content view before d receives it.
            // Because it is the last child added there, it draws above the screen's existing
            // content.
            d.f(relativeLayout);
        }
    }
}
