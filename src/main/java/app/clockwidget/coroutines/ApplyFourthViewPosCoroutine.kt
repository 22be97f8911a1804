/*
 * Waits half a second, then applies the current SettingHelper values to the FourthAnalogWatchmView
 * held in the shared Ref; the Ref is only read after the delay, so the view may be stored after
 * run starts.
 */
package app.clockwidget.coroutines

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthAnalogWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

internal class ApplyFourthViewPosCoroutine constructor(private val helper: SettingHelper,
                                                       private val viewRef: Ref.ObjectRef<FourthAnalogWatchmView?>) {

    suspend fun run(){
        delay(500)
        if (helper.selectedBg==0){
            // The !! makes run throw NullPointerException if the Ref still holds null when the
            // delay ends.
            viewRef.element!!.applySettings(helper)
        }else{
            viewRef.element!!.applySettings(helper)
        }
    }

}
