/*
 * Feeds the setting stored under key "4" into a FirstAnalogNightWatchView2. invokeSuspend collects
 * it with the nested collector, which applies each value and redraws the view.
 */
package app.clock.inject

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstAnalogNightWatchView2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class FirstAnalogSettingLambda(private val view: FirstAnalogNightWatchView2) {

    suspend fun invokeSuspend() {
        view.settingRepository.observeSetting("4").collect(
            FirstAnalogSettingCollector(
                view = view
            )
        )
    }

    class FirstAnalogSettingCollector<T>(
        private val view: FirstAnalogNightWatchView2
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Throws ClassCastException for any value that is not a SettingHelper; otherwise value
            // is smart-cast for the lines below.
            value as SettingHelper
            // While this flag is false, emitted values are dropped, not kept for later.
            if (view.previewOnlyNew) {
                view.setObject(value)
                view.invalidate()
            }

        }

    }
}
