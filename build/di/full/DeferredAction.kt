package app.di

import app.ads.InterstitialLoader
import alarm.coroutines.ClickDelayCoroutine.ClickResultCallbackCoroutine
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import kotlinx.coroutines.launch

// Runs the action chosen by switchCase on target and returns its result.
class DeferredAction(
    val target: Any, val switchCase: Int)
    :
    () -> Any {
    override fun invoke(): Any {
        // target must have the type its case casts to, or the cast throws ClassCastException. Any
        // switchCase other than 0 or 1 takes the else branch.
        when (switchCase) {
            0 -> {
                val activity = target as BindingActivity<*>
                val inflateMethod = activity.layoutInflater
                return activity.bindingFactory(inflateMethod)
            }
            1->{
                val fragment = target as AddAlarmFragment
                // The flag is cleared before launch, so it is already false when the coroutine
                // starts.
                InterstitialLoader.isAdShowing = false
                fragment.lifecycleScope.launch { ClickResultCallbackCoroutine().run() }
                return Unit
            }
            else ->{
                return (target as SubscriptionScreen).getString(R.string.MONTH_SUBSCRIPTION)
            }
        }
    }
}
