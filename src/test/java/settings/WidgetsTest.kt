/*
 * Checks that both clock widget providers fill their time and date views when a widget is created,
 * and that the time view still matches after 61 minutes of looper time. check creates the widget
 * through the shadow AppWidgetManager, idles the main looper and reads the views the manager
 * holds. time() formats the current time in the pattern chosen by the 24-hour setting.
 */
package settings

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.os.Looper
import android.os.SystemClock
import android.text.format.DateFormat
import android.widget.TextView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.widgets.MyAppWidgetProvider
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.widgets.MyAppWidgetProvider2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {
    /**
     * Picks the pattern by the app's 24-hour setting: the same moment gives 14:05 with it on and
     * 02:05 PM with it off.
     */
    private fun time() = DateFormat.format(
        if (DateFormat.is24HourFormat(RuntimeEnvironment.getApplication())) "HH:mm" else "hh:mm a", Date()
    ).toString()

    private fun check(provider: Class<out AppWidgetProvider>, layout: Int) {
        val widgets = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        val id = widgets.createWidget(provider, layout)
        // Runs what the provider posted to the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val view = widgets.getViewFor(id)
        assertEquals(time(), view.findViewById<TextView>(R.id.widget_time)!!.text.toString())
        assertEquals(DateFormat.format("EEE, d MMM yyyy", Date()).toString(),
            view.findViewById<TextView>(R.id.widget_date)!!.text.toString())
        // Sixty-one minutes pass every minute change and one hour change, so the time view must
        // have followed the clock through scheduled updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61))
        assertEquals(time(), widgets.getViewFor(id).findViewById<TextView>(R.id.widget_time)!!.text.toString())
    }

    @Test
    fun widgetsShowTimeAndDateAndFollowTheClock() {
        check(MyAppWidgetProvider::class.java, R.layout.widget_clock)
        check(MyAppWidgetProvider2::class.java, R.layout.widget_clock2)
    }
}
