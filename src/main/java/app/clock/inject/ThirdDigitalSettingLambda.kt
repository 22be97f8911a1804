/*
 * Feeds the setting stored under key "2" into a ThirdDigitalNightClockm. invokeSuspend collects it
 * with the nested collector, which applies every value and redraws the clock, with no flag check.
 */
package app.clock.inject

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThirdDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class ThirdDigitalSettingLambda(private val clock: ThirdDigitalNightClockm) {

    suspend fun invokeSuspend() {
        // collect suspends until the stream ends or the coroutine is cancelled.
        clock.settingRepository.observeSetting("2").collect(
            ThirdDigitalSettingCollector(
                clock = clock
            )
        )
    }


    class ThirdDigitalSettingCollector<T>(
        private val clock: ThirdDigitalNightClockm
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // Throws ClassCastException for any value that is not a SettingHelper; otherwise value
            // is smart-cast below.
            value as SettingHelper
            clock.setObject(value)
            clock.invalidate()
        }

    }
}
