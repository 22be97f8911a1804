/*
 * Feeds the setting stored under key "3" into a FourthDigitalNightClockm. invokeSuspend collects
 * it with the nested collector, which applies every value and redraws the clock, with no flag
 * check.
 */
package app.clock.inject

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthDigitalNightClockm
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class FourthDigitalSettingLambda(private val clock: FourthDigitalNightClockm) {

    suspend fun invokeSuspend() {
        // collect suspends until the stream ends or the coroutine is cancelled.
        clock.settingRepository.observeSetting("3").collect(
            FourthDigitalSettingCollector(
                clock = clock
            )
        )
    }


    class FourthDigitalSettingCollector<T>(
        private val clock: FourthDigitalNightClockm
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
