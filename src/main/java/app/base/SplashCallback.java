package app.base;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.DelayedNextCoroutine;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.InterstitialShowCoroutine;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity;

import app.callbacks.EmptyAdInitListener;

import coroutines.CoroutineLauncher;

import dispatch.DispatcherHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import scopes.LifecycleScopes;

/**
 * One class for two callbacks: branch 0 receives a privacy policy string, any other branch a
 * Boolean readiness flag.
 */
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
        if(branch == 0) {
            String privacyPolicy = (String) p;
            // Null or empty strings are ignored, keeping the previous URL and text.
            if (privacyPolicy != null && privacyPolicy.length() > 0) {
                Log.e(activity.tag, "onCreate: 5445455 privacy   " + privacyPolicy);
                activity.privacyPolicyUrl = privacyPolicy;
                activity.setupPrivacyText();
            }
            return Unit.INSTANCE;
        } else {
            // p must be a non-null Boolean; a null value throws on unboxing.
            boolean isDataReady = ((Boolean) p).booleanValue();
            if (isDataReady) {
                Log.e(activity.tag, "onResume: 34434345  ");
                
                if (activity.getSplashViewModel().adRepository.interstitialAd == null) {
                    // The flag makes the fallback and SDK initialization run at most once, even if
                    // readiness is reported again.
                    if (!activity.billingTesting) {
                        activity.billingTesting = true;
                        Log.e(activity.tag, "onResume: 5644554 3");
                        activity.onAdUnavailable();
                        activity.initializeMobileAdsSdk();
                    }
                } else if (!activity.moveBlocked && !activity.isFinishing()) {
                    activity.pendingJob = CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(activity), DispatcherHolder.dispatcher, 0, new InterstitialShowCoroutine(activity, null), 2);
                }
            } else {
                MobileAds.initialize(activity, new EmptyAdInitListener());
                LifecycleScopes.lifecycleScope(activity).d(new DelayedNextCoroutine(activity, null));
            }
            return Unit.INSTANCE;
        }
    }
}
