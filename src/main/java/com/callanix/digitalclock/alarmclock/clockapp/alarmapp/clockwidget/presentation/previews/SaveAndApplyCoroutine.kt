/*
 * Runs the preview screen's apply flow. It first waits until the composable preview has been
 * captured as a bitmap. In night preview mode it then marks the settings as saved and resets the
 * button UI. After that it logs an analytics event, starts live wallpaper setup on IO and opens
 * the system live wallpaper picker through the fragment's result launcher.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.util.Log
import android.view.View
import app.extensions.runIfActivityAvailable
import extensions.wallpaperSavedCallback
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.ClockKLiveWallpaperService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

internal class SaveAndApplyCoroutine(private val fragment: PreviewFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // async followed at once by await adds no concurrency; it only ensures the capture
        // finishes before the preview mode is read.
        val pullBitmapFromComposable = scope.async { pullBitmapFromComposable(fragment) }
        pullBitmapFromComposable.await()
        val previewMode = fragment.previewViewModel.settingRepository.previewMode
        // Only "night" takes this branch, and any other mode goes straight to logging and opening
        // the picker.
        if (previewMode == "night") {
            try {
                fragment.binding?.titleText?.text = fragment.resources.getString(R.string.apply)
                fragment.binding?.progressBar?.visibility = View.GONE
                fragment.binding?.secondProgressBar?.visibility = View.GONE
                fragment.previewViewModel.settingRepository.isSaved = true
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    ShowAppliedToastCoroutine(fragment).invoke()
                }
                // Both saved flags are written before wallpaperSavedCallback fires, so the
                // repository is already updated when it is called with true.
                fragment.previewViewModel.settingRepository.savedMode = "saved"
                wallpaperSavedCallback?.invoke(true)
            } catch (exception: Exception) {
                Log.e(fragment.TAG, "setToWallPaper: night  " + exception.message)
            }
        }
        Log.e(fragment.TAG, "setToWallPaper: 454545   66775665    ")
        fragment.eventViewModel.logEvent("Apply_Wallpaper_Preview_Click", "PreviewFragment")
        try {
            // The deferred result is not awaited, so the picker may open before setLiveWallpaper
            // finishes on the IO dispatcher.
            fragment.lifecycleScope.async(Dispatchers.IO) {
                setLiveWallpaper()
            }
            // Opens the system live wallpaper picker with this app's service preselected.
            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            intent.putExtra(
                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName(fragment.requireActivity(), ClockKLiveWallpaperService::class.java)
            )
            // This inner catch logs launch failures, so the outer one only sees errors from
            // starting the async work, building the intent or requireActivity.
            try {
                fragment.runIfActivityAvailable {
                    fragment.someActivityResultLauncher.launch(intent)
                }
            } catch (exception: Exception) {
                Log.e(fragment.TAG, "setToWallPaper: 45545454  ")
            }
        } catch (exception: Exception) {
            Log.e(
                fragment.TAG,
                "setToWallPaper: 43344  " + exception.message
            )
        }
    }
}
