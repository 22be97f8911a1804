/*
 * A no-argument callback that clears the interstitial ad-showing flag and queues follow-up work on
 * the target's lifecycle scope, to run once the target is resumed. kind selects the target type. 0
 * is a PreviewFragment that runs saveAndApply, 1 is a SettingsFragment that runs
 * SaveCompletionCoroutine, and any other value is a SplashActivity that runs AdResumeCoroutine.
 * Plain steps are adapted to a coroutine block with ResumedBlock.
 */
package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SaveCompletionCoroutine;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity;

import app.ads.InterstitialLoader;
import app.base.AdLoadedCoroutine;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

public final class FragmentLaunchAction implements kotlin.jvm.functions.Function0 {
    /**
     * This must match the runtime type of target, or the cast in invoke throws ClassCastException.
     * Any value other than 0 and 1 treats target as a SplashActivity.
     */
    public final int kind;
    public final Object target;

    public FragmentLaunchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                PreviewFragment pf = (PreviewFragment) target;
                // The flag is cleared at once, before the launched work waits for the resumed
                // state.
                InterstitialLoader.Companion.setAdShowing(false);
                // pf::saveAndApply binds pf now, but the call happens only when the lifecycle
                // reaches RESUMED. If the lifecycle is destroyed first, the call never happens.
                LifecycleOwnerKt.getLifecycleScope(pf).launchWhenResumed(new ResumedBlock(pf::saveAndApply));
                return Unit.INSTANCE;
            case 1:
                SettingsFragment sf = (SettingsFragment) target;
                InterstitialLoader.Companion.setAdShowing(false);
                LifecycleOwnerKt.getLifecycleScope(sf).launchWhenResumed(new SaveCompletionCoroutine(sf));
                return Unit.INSTANCE;
            default:
                SplashActivity act = (SplashActivity) target;
                InterstitialLoader.Companion.setAdShowing(false);
                // A new AdResumeCoroutine is built here, at invoke time, and only its run method
                // is deferred.
                LifecycleOwnerKt.getLifecycleScope(act).launchWhenResumed(new ResumedBlock(new AdLoadedCoroutine.AdResumeCoroutine(act)::run));
                return Unit.INSTANCE;
        }
    }

    /** A plain step run as the block of launchWhenResumed; it completes without suspending. */
    static final class ResumedBlock implements kotlin.jvm.functions.Function2<CoroutineScope, Continuation<? super Unit>, Object> {
        private final Runnable step;

        ResumedBlock(Runnable step) {
            this.step = step;
        }

        @Override
        public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
            // The continuation is never used. An exception from step propagates into the launched
            // coroutine.
            step.run();
            return Unit.INSTANCE;
        }
    }
}
