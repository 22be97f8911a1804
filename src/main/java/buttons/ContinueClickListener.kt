package buttons

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.clockwidget.coroutines.SubscriptionBindCoroutine
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Continue: asks the store for the selected plan's offer and starts its purchase. */
class ContinueClickListener(private val screen: SubscriptionScreen, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        screen.lifecycleScope.launch(Dispatchers.IO) {
            SubscriptionBindCoroutine(this, screen).run()
        }
    }
}
