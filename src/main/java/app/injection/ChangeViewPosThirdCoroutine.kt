/*
 * Waits half a second, then passes obj to the preview's seventh template, clears its preview-only
 * flag, redraws and relayouts it, and updates the third analog watch view held in boxes. The
 * selectedBg test splits into two branches that contain the same statements, so the background
 * choice has no effect on what happens here.
 */
package app.injection

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThreeAnalogWatchViewNightmVew
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SeventhOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Passes obj to the template, clears previewOnlyNew on it and on the view in boxes, then redraws.
 * previewView must be a SeventhOldTemplate.
 */
suspend fun PreviewFragment.changeViewPosThird(obj: SettingHelper, boxes: Ref.ObjectRef<ThreeAnalogWatchViewNightmVew>) {
    // Nothing below runs until 500 ms have passed. Cancelling the calling coroutine during the
    // wait skips every update.
    delay(500)
    if (settingHelper.selectedBg == 0) {
        val seventh = previewView as SeventhOldTemplate
        seventh.previewOnlyNew = false
        seventh.obj = obj
        // The redraw and relayout are requested after the new obj is set, so the next frame uses
        // it.
        seventh.invalidate()
        seventh.requestLayout()
        boxes.element.previewOnlyNew = false
        // The watch view is refreshed from the fragment's settingHelper, not from the obj given to
        // the template.
        boxes.element.updateSettings(settingHelper)

    } else {

        val seventh = previewView as SeventhOldTemplate
        seventh.previewOnlyNew = false
        seventh.obj = obj
        seventh.invalidate()
        seventh.requestLayout()
        boxes.element.previewOnlyNew = false
        boxes.element.updateSettings(settingHelper)


    }
}
