/*
 * Waits half a second, then gives dataObj to the preview's fifth template and ends preview-only
 * mode on the watch view held in row1. Both branches of the selectedBg check run the same steps,
 * so the outcome does not depend on the background choice.
 */
package app.injection

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstAnalogNightWatchView2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FifthOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Applies dataObj to the template and takes row1's view out of preview-only mode. previewView
 * must be a FifthOldTemplate, or the cast throws.
 */
suspend fun PreviewFragment.changeViewPosFirst(dataObj: SettingHelper, row1: Ref.ObjectRef<FirstAnalogNightWatchView2>) {
    // Suspends without blocking, so this must run inside a coroutine. The fragment's state is read
    // only after the wait.
    delay(500)

    if (settingHelper.selectedBg == 0) {
        val fifthOld = previewView as FifthOldTemplate
        fifthOld.applySettings(dataObj)

        row1.element.previewOnlyNew = false
        // The view is updated from the fragment's own settingHelper, not from dataObj, so the two
        // can differ if they are separate objects.
        row1.element.updateSettings(settingHelper)
    } else {
        val fifthOld = previewView as FifthOldTemplate
        fifthOld.applySettings(dataObj)
        row1.element.previewOnlyNew = false
        row1.element.updateSettings(settingHelper)
    }
}
