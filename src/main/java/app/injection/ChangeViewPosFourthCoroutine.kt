/*
 * Waits half a second, then hands obj to the preview's eighth template, ends preview-only mode on
 * it and on the watch view in boxes, and redraws both. The selectedBg check leads to identical
 * steps in either branch.
 */
package app.injection

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthAnalogWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.EightOldTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

/**
 * The template and the view in boxes both use previewOnlyNew; the view takes applySettings.
 * previewView must be an EightOldTemplate.
 */
suspend fun PreviewFragment.changeViewPosFourth(obj: SettingHelper, boxes: Ref.ObjectRef<FourthAnalogWatchmView>) {
    // The 500 ms suspension delays every change below. If the fragment's view is replaced
    // meanwhile, previewView is read after the wait.
    delay(500)
    if (settingHelper.selectedBg == 0) {
        val eight = previewView as EightOldTemplate
        eight.previewOnlyNew = false
        eight.obj = obj
        // invalidate asks for a redraw with the new obj, and requestLayout asks for a new measure
        // and layout in case size depends on it.
        eight.invalidate()
        eight.requestLayout()
        boxes.element.previewOnlyNew = false
        // This view reads the fragment's settingHelper rather than the obj passed in.
        boxes.element.applySettings(settingHelper)
    } else {

        val eight = previewView as EightOldTemplate
        eight.previewOnlyNew = false
        eight.obj = obj
        eight.invalidate()
        eight.requestLayout()




        boxes.element.previewOnlyNew = false
        boxes.element.applySettings(settingHelper)
    }
}
