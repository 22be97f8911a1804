/*
 * Coroutine body for when a live wallpaper cannot be set. It shows a toast, makes the title text
 * visible and hides the progress bar.
 */
package app.home.callbacks

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import app.extensions.showToast
import kotlinx.coroutines.CoroutineScope

class WallpaperFallbackAction(
    private val fragment: HomeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        fragment.requireActivity().showToast("Device not support Live Wallpaper")
        fragment.binding.titleText?.visibility = View.VISIBLE
        fragment.binding.progressBar?.visibility = View.GONE
    }
}
