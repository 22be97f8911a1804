package alarm.coroutines;

import app.ads.InterstitialLoader;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen;

import core.UnitValue;
import functions.Producer;
import scopes.LifecycleScopes;

/**
 * type picks the expected class of target: nonzero means SubscriptionScreen, 0 means
 * AddAlarmFragment. Any other target throws ClassCastException.
 */
public final class ScreenFactory implements Producer {
    public final int type;

    public final Object target;

    public ScreenFactory(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public Object invoke() {
        if (type != 0) {
            SubscriptionScreen s = (SubscriptionScreen) target;
            return new SubscriptionScreen.BackPressCallback(s);
        }
        AddAlarmFragment fragment = (AddAlarmFragment) target;
        // The flag is cleared before the coroutine starts in the fragment's lifecycle scope.
        InterstitialLoader.isAdShowing = false;
        LifecycleScopes.of(fragment).launchTask(new AdResultCallbackCoroutine(null));
        return UnitValue.VALUE;
    }
}
