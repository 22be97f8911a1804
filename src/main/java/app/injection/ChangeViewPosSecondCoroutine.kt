/*
 * Waits half a second, then gives obj to the preview template, ends its preview-only mode, forces
 * a redraw and relayout, and updates the second analog watch view in boxes from the fragment's
 * settings. Both selectedBg branches perform the same sequence, so a value of 0 or any other value
 * leads to the same result.
 */
package app.injection

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondAnalogNightWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.SixthOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * Gives obj to the template, ends its preview-only mode and redraws it, then updates the view in
 * boxes. previewView must be a SixthOldTemplate.
 */
suspend fun PreviewFragment.changeViewPosSecond(obj: SettingHelper, boxes: Ref.ObjectRef<SecondAnalogNightWatchmView>) {
    // Suspends for 500 ms, so callers must launch this from a coroutine, and the fragment may have
    // changed state by the time it resumes.
    delay(500)
    if (settingHelper.selectedBg == 0) {
        val fifth = previewView as SixthOldTemplate
        fifth.previewOnlyNew = false
        fifth.obj = obj
        fifth.invalidate()
        fifth.requestLayout()
        boxes.element.previewOnlyNew = false
        // Uses the fragment's settingHelper, not obj, and runs after previewOnlyNew is cleared.
        boxes.element.updateSettings(settingHelper)
    } else {
        val fifth = previewView as SixthOldTemplate
        fifth.previewOnlyNew = false
        fifth.obj = obj
        fifth.invalidate()
        fifth.requestLayout()
        boxes.element.previewOnlyNew = false
        boxes.element.updateSettings(settingHelper)
    }
}
