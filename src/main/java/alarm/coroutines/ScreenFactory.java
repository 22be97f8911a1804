/*
 * A Function0 whose action depends on type. With type 0 it treats target as an AddAlarmFragment,
 * clears the ad-showing flag and launches a coroutine in the fragment's lifecycle scope, returning
 * Unit. With any other type it treats target as a SubscriptionScreen and returns a new
 * BackPressCallback for it.
 */
package alarm.coroutines;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ads.InterstitialLoader;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.BackPressCallback;
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class ScreenFactory implements Function0<Object> {
    /**
     * Selects the branch; target must be the matching class, or invoke throws ClassCastException.
     */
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
            return new BackPressCallback(s);
        }
        AddAlarmFragment fragment = (AddAlarmFragment) target;
        // The flag is cleared before the coroutine is launched.
        InterstitialLoader.Companion.setAdShowing(false);
        // lifecycleScope ties the coroutine to the fragment's lifecycle, so it is cancelled when
        // the fragment is destroyed; CoroutineStart.DEFAULT schedules it immediately.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(fragment), EmptyCoroutineContext.INSTANCE,
                CoroutineStart.DEFAULT, new AddAlarmCallbackCoroutine.AfterDelayAdCoroutine.AdResultCallbackCoroutine());
        return Unit.INSTANCE;
    }
}
