/*
 * Feeds the setting stored under key "5" into a SecondAnalogNightWatchmView. invokeSuspend
 * collects it with the nested collector, which applies each value and redraws only while
 * previewOnlyNew is true.
 */
package app.clock.inject

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondAnalogNightWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class SecondAnalogSettingLambda(private val view: SecondAnalogNightWatchmView) {

    suspend fun invokeSuspend() {
        view.settingRepository.observeSetting("5").collect(
            SecondAnalogSettingCollector(
                view = view
            )
        )
    }


    class SecondAnalogSettingCollector<T>(
        private val view: SecondAnalogNightWatchmView) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value of any other type throws ClassCastException and ends the collection.
            value as SettingHelper
            // If the flag is false when a value arrives, that value is lost, not replayed later.
            if (view.previewOnlyNew) {
                view.setObject(value)
                view.invalidate()
            }

        }

    }
}
