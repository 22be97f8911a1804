/*
 * Kotlin callback for SplashActivity whose behaviour is chosen by branch. Branch 0 takes a String
 * and, when it is non-empty, stores it as the privacy-policy URL and refreshes the privacy text.
 * Any other branch takes a Boolean readiness flag and chooses one of three paths: load ads, show
 * the already loaded splash interstitial, or initialize MobileAds and continue after a delay.
 */
package app.base;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.DelayedNextCoroutine;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.InterstitialShowCoroutine;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity;

import app.callbacks.EmptyAdInitListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SplashCallback implements Function1 {
    public final SplashActivity activity;
    public final int branch;

    public SplashCallback(SplashActivity activity, int branch) {
        this.branch = branch;
        this.activity = activity;
    }

    /**
     * Invokes the callback with one argument.
     *
     * @param p the parameter
     * @return Result of the invocation.
     */
    @Override
    public final Object invoke(Object p) {
        // Branch 0 casts its argument to String and every other branch casts it to Boolean, so
        // passing the wrong type fails the cast.
        if(branch == 0) {
            String privacyPolicy = (String) p;
            if (privacyPolicy != null && privacyPolicy.length() > 0) {
                Log.e(activity.getTag(), "onCreate: 5445455 privacy   " + privacyPolicy);
                activity.setPrivacyPolicyUrl(privacyPolicy);
                activity.setupPrivacyText();
            }
            return Unit.INSTANCE;
        } else {
            boolean isDataReady = ((Boolean) p).booleanValue();
            if (isDataReady) {
                Log.e(activity.getTag(), "onResume: 34434345  ");
                
                if (activity.getSplashViewModel().getAdViewModel().getSplashInterstitialAd() == null) {
                    // Setting billingTesting before loading means a later ready signal that still
                    // has no ad skips this block, so ads load and the SDK initializes only once
                    // while the flag stays true.
                    if (!activity.getBillingTesting()) {
                        activity.setBillingTesting(true);
                        Log.e(activity.getTag(), "onResume: 5644554 3");
                        activity.loadSplashAds();
                        activity.initializeMobileAdsSdk();
                    }
                } else if (!activity.getMoveBlocked() && !activity.isFinishing()) {
                    activity.setPendingJob(BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), Dispatchers.getMain(), CoroutineStart.DEFAULT, new InterstitialShowCoroutine(activity)));
                }
            } else {
                // When not ready, MobileAds is initialized with an empty listener, and the delayed
                // next step runs only once the activity is resumed.
                MobileAds.initialize(activity, new EmptyAdInitListener());
                LifecycleOwnerKt.getLifecycleScope(activity).launchWhenResumed(new DelayedNextCoroutine(activity));
            }
            return Unit.INSTANCE;
        }
    }
}
