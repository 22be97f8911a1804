/*
 * Waits half a second, then hands the screen's settings to the SecondAnalogNightWatchmView in the
 * shared Ref; both the settings and the Ref are read only after the delay, so changes made
 * meanwhile are picked up.
 */
package app.clockwidget.coroutines

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondAnalogNightWatchmView
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal class ApplySecondViewPosCoroutine  constructor(private val screen: OverlayCydaVioScreen,
                                                        private val viewRef: Ref.ObjectRef<SecondAnalogNightWatchmView?>
) {

    suspend fun run(){
        delay(500)
        if (screen.settings.selectedBg==0){
            // The !! makes run throw NullPointerException if the Ref is still empty when the delay
            // ends.
            viewRef.element!!.updateSettings(screen.settings)
        }else{
            viewRef.element!!.updateSettings(screen.settings)
        }
    }

}
