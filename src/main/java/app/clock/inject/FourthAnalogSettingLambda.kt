/*
 * Feeds the setting stored under key "7" into a FourthAnalogWatchmView. invokeSuspend collects it
 * with the nested collector, which applies each value and redraws only while previewOnlyNew is
 * true.
 */
package app.clock.inject

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthAnalogWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class FourthAnalogSettingLambda(private val view: FourthAnalogWatchmView) {

    suspend fun invokeSuspend() {
        view.settingRepository.observeSetting("7").collect(
            FourthAnalogSettingCollector(
                view = view
            )
        )
    }


    class FourthAnalogSettingCollector<T>(
        private val view: FourthAnalogWatchmView) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // A value of any other type throws ClassCastException here and ends the collection.
            value as SettingHelper

            // When the flag is false, the value is discarded and the view keeps its last setting.
            if (view.previewOnlyNew) {
                view.setObject(value)
                view.invalidate()
            }

        }

    }
}
