/*
 * Feeds the setting stored under key "0" into a FirstDigitalNightClockm. invokeSuspend collects it
 * with the nested collector, which applies every value and redraws the clock, with no flag check.
 */
package app.clock.inject

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class FirstDigitalSettingLambda(private val clock: FirstDigitalNightClockm) {

    suspend fun invokeSuspend() {
        // collect suspends for as long as the stream keeps running, so callers should launch this
        // in its own coroutine.
        clock.settingRepository.observeSetting("0").collect(
            FirstDigitalSettingCollector(
                clock = clock
            )
        )
    }


    class FirstDigitalSettingCollector<T>(
        private val clock: FirstDigitalNightClockm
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
