/*
 * Feeds the setting stored under key "1" into a SecondDigitalNightClockm. invokeSuspend collects
 * it with the nested collector, which applies every value and redraws the clock, with no flag
 * check.
 */
package app.clock.inject

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class SecondDigitalSettingLambda(private val clock: SecondDigitalNightClockm) {

    suspend fun invokeSuspend() {
        // collect suspends for as long as the stream runs, so this call does not return while
        // updates keep coming.
        clock.settingRepository.observeSetting("1").collect(
            SecondDigitalSettingCollector(
                clock = clock
            )
        )
    }


    class SecondDigitalSettingCollector<T>(
        private val clock: SecondDigitalNightClockm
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
