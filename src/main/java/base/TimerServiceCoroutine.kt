package base

import android.content.Intent
import app.base.NextMoveIntentCoroutine
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Launched when the app is opened while the timer runs: moves on at once with the launch intent,
 * so its "yesClickStopWatch" extra reaches the main screen.
 */
class TimerServiceCoroutine(
    private val activity: SplashActivity,
    private val action: String?,
    private val intent: Intent,
    private val completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NextMoveIntentCoroutine(activity, action, intent).run()
    }
}
