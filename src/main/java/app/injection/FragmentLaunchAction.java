package app.injection;

import androidx.lifecycle.LifecycleOwnerKt;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SaveCompletionCoroutine;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.settings.SettingsFragment;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity;

import app.ads.InterstitialLoader;
import app.base.AdResumeCoroutine;
import kotlin.Unit;

/**
 * One action type serves three targets. Kind picks the cast, so a target of the wrong type throws
 * ClassCastException when invoked.
 */
public final class FragmentLaunchAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public FragmentLaunchAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // 0 means PreviewFragment and 1 means SettingsFragment. Any other value means
        // SplashActivity. Every branch clears isAdShowing before launching its coroutine.
        switch (kind) {
            case 0:
                PreviewFragment pf = (PreviewFragment) target;
                InterstitialLoader.isAdShowing = false;
                LifecycleOwnerKt.getLifecycleScope(pf).launchWhenResumed(new n_2.a(pf, null));
                return Unit.INSTANCE;
            case 1:
                SettingsFragment sf = (SettingsFragment) target;
                InterstitialLoader.isAdShowing = false;
                LifecycleOwnerKt.getLifecycleScope(sf).launchWhenResumed(new SaveCompletionCoroutine(sf));
                return Unit.INSTANCE;
            default:
                SplashActivity act = (SplashActivity) target;
                InterstitialLoader.isAdShowing = false;
                LifecycleOwnerKt.getLifecycleScope(act).launchWhenResumed(new AdResumeCoroutine(act, null));
                return Unit.INSTANCE;
        }
    }
}
