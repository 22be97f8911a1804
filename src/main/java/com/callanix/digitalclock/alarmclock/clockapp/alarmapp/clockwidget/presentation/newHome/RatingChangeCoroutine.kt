/*
 * Builds a mailto feedback email whose subject carries the star rating and device details,
 * launches it, then finishes the hosting activity. The work runs in an async block on the IO
 * dispatcher of the caller's scope. The suspend function awaits that block, so the caller resumes
 * only after the launch attempt. Any exception is swallowed.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Build
import app.extensions.getAvailableMemory
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun NewHomeFragment.RatingChangeCoroutine(
    scope: CoroutineScope,
    rating: Float
) {
   var job : Deferred<Unit> = scope.async (Dispatchers.IO) {
        try {


            val intent = Intent(Intent.ACTION_SENDTO)

            intent.putExtra(
                Intent.EXTRA_EMAIL, arrayOf(
                    "feedback@app.example"
                )
            )

            intent.setData(Uri.parse("mailto:"))

            var logsStr = ""
            try { // Device model, SDK level and app version code for the subject
                val activity = this@RatingChangeCoroutine.activity
                var pInfo: PackageInfo? = null
                val packageManager = activity?.packageManager
                // Package info is fetched only when both activity and package manager exist;
                // otherwise pInfo stays null and the subject shows "null" as the version code.
                if (activity != null && packageManager != null) pInfo = packageManager.getPackageInfo(
                    activity.getPackageName(),
                    0
                )

                // For model Pixel, SDK 33 and version code 12, this yields "Pixel(33)-VC12-"
                // followed by the available memory.
                logsStr = (Build.MODEL + "(" + Build.VERSION.SDK_INT + ")" + "-VC" + pInfo?.versionCode
                        + "-" + activity?.let { getAvailableMemory(it).toString() })
            } catch (e: Exception) {
            }

            // toInt truncates the rating, so 4.5 becomes 4.
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                getString(R.string.title_of_feedback) + " =" + rating.toInt() + "\n" + logsStr
            )

            activity?.startActivity(intent)
            activity?.let { it1 -> it1.finish() }
        } catch (e: Exception) {
        }
    }
    job.await()

     }
