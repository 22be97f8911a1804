/*
 * Callback that clears the interstitial ad-showing flag and then queues l_2.a on the
 * PreviewFragment's lifecycle scope, to start once the fragment is resumed.
 */
package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment;

import app.ads.InterstitialLoader;
import kotlin.Unit;

public final class PreviewLaunchAction implements kotlin.jvm.functions.Function0 {
    public final Object fragment;

    public PreviewLaunchAction(PreviewFragment previewFragment) {
        this.fragment = previewFragment;
    }

    @Override
    public final Object invoke() {
        PreviewFragment pf = (PreviewFragment) fragment;
        InterstitialLoader.Companion.setAdShowing(false);
        // The flag is already cleared, while this block waits for the resumed state.
        LifecycleOwnerKt.getLifecycleScope(pf).launchWhenResumed(new l_2.a(pf, null));
        return Unit.INSTANCE;
    }
}
