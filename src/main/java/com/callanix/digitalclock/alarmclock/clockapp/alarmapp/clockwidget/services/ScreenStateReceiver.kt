/*
 * Handles the screen broadcasts that the wallpaper engines register it for, and acts only on
 * screen off. It launches OverlayCydaVioScreen through the service's context when the saved
 * "displaypermission" string equals "true". Screen on does nothing and unlock only logs, and every
 * exception is swallowed inside onReceive.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.OverlayCydaVioScreen

private const val TAG = "ActivityName"

/**
 * Uses the wallpaper service's context instead of the one passed to onReceive, so service.context
 * must already be assigned; reading it unassigned throws, and the outer catch swallows it.
 */
class ScreenStateReceiver(private val service: ClockKLiveWallpaperService) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {


            when (intent?.action) {
                // A null intent or any unlisted action matches no branch.
                Intent.ACTION_SCREEN_ON -> {
                }
                Intent.ACTION_SCREEN_OFF -> {
                    // Show the overlay night clock when the user allowed drawing over other apps
                    try {
                        // Both API branches run the same check and launch. The stored string must
                        // be exactly "true", so any other value, including null, launches nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (SharedHelper.getString(service.context, "displaypermission") == "true") {
                                val intent =
                                    Intent(service.context, OverlayCydaVioScreen::class.java)
                                // NEW_TASK is required to start an activity from a non-activity
                                // context such as a service, and CLEAR_TOP clears whatever sits
                                // above an existing instance in its task.
                                intent.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                )
                                service.context.startActivity(intent)
                            }
                        } else {
                            if (SharedHelper.getString(service.context, "displaypermission") == "true") {
                                val intent =
                                    Intent(service.context, OverlayCydaVioScreen::class.java)
                                intent.setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                            or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                )
                                service.context.startActivity(intent)
                            }
                        }
                    }catch (e:Exception){

                    }
                }
                Intent.ACTION_USER_PRESENT -> {
                    Log.e(TAG, "onReceive: 433443434334  present" )
                }
            }
        }catch (e:Exception){

        }
    }
}
