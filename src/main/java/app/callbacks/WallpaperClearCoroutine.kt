/*
 * Resets the wallpaper to the system default inside a coroutine, then reports false to the shared
 * boolCallbackL listener.
 */
package app.callbacks

import android.app.WallpaperManager
import app.extensions.boolCallbackL
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import kotlinx.coroutines.CoroutineScope
import java.io.IOException

class WallpaperClearCoroutine(val activity: MainActivity) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        try {
            WallpaperManager.getInstance(activity).clear()
            // Skipped when clear throws an IOException.
            boolCallbackL?.invoke(false)
        } catch (e: IOException) {

        }
        return Unit
    }
}
