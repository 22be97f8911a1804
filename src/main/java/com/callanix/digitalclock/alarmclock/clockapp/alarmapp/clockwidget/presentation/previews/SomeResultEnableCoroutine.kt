/*
 * Returns the apply button to its idle state: enabled, both progress bars hidden and its label
 * reset to the apply string.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R

internal class SomeResultEnableCoroutine(private val fragment: PreviewFragment) {

    operator fun invoke() {
        fragment.binding?.titleText?.isEnabled = true
        fragment.binding?.progressBar?.visibility = View.GONE
        fragment.binding?.secondProgressBar?.visibility = View.GONE
        // A null binding or view skips only the step that uses it.
        fragment.binding?.titleText?.text = fragment.resources.getString(R.string.apply)
    }
}
