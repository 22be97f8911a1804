/*
 * Pushes each settings value observed under key "6" into the watch view and redraws it, but only
 * while previewOnlyNew is true. The nested collector receives every emission, and collectSettings
 * suspends for as long as that flow keeps emitting.
 */
package app.clock.inject

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThreeAnalogWatchViewNightmVew
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.flow.FlowCollector

class WatchSettingCollector(private val view: ThreeAnalogWatchViewNightmVew) {
    suspend fun collectSettings() {
        view.settingRepository.observeSetting("6").collect(SettingEmitter(view))
    }

    private class SettingEmitter(
        private val view: ThreeAnalogWatchViewNightmVew
    ) : FlowCollector<SettingHelper> {
        override suspend fun emit(value: SettingHelper) {
            // Only apply new settings while the view accepts updates
            if (view.previewOnlyNew) {
                view.setObject(value)
                // The redraw follows setObject so the next frame draws with the new settings.
                view.invalidate()
            }
        }
    }
}
