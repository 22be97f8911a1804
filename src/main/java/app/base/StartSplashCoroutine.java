/*
 * Kotlin no-argument action that launches a StartedCheckCoroutine for the splash activity in that
 * activity's lifecycle scope, on DispatcherHolder.dispatcher, then returns Unit. It keeps no state
 * besides the activity, so every invoke launches a new coroutine.
 */
package app.base;

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.StartedCheckCoroutine;

import coroutines.CoroutineLauncher;

import dispatch.DispatcherHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import scopes.LifecycleScopes;

public final class StartSplashCoroutine implements Function0 {
    public final SplashActivity activity;

    public StartSplashCoroutine(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        CoroutineLauncher.launch(LifecycleScopes.lifecycleScope(activity), DispatcherHolder.dispatcher, 0, new StartedCheckCoroutine(activity, null), 2);
        return Unit.INSTANCE;
    }

}
