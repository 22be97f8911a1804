/*
 * Reacts to a returned activity result by queuing a wallpaper-applied toast on the main thread,
 * then asking the host activity's back dispatcher to navigate back.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import android.util.Log
import app.extensions.runIfActivityAvailable
import app.extensions.showToast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ActivityResultCoroutine(private val fragment: PreviewFragment) {

    operator fun invoke() {
        Log.e("ActivityName", "onActivityResult: 43333333  879889898888899098  ")
        // The toast is bound to the fragment's lifecycle scope, and a null binding, view or
        // context skips it.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.binding?.titleText?.context?.showToast("Wallpaper Applied");
        }
        // launch returns at once, so the back press is requested after the toast is queued, not
        // after it shows.
        fragment.runIfActivityAvailable {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
