/*
 * Turns touch gestures on the night-clock fragment into actions by reading and writing its fields
 * directly. Vertical drags step the fragment's brightness value and apply it, a confirmed single
 * tap shows the brightness panel, and a double tap speaks the current time when the talking-clock
 * setting is on. The listener keeps no state of its own.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.cydavio

import android.content.res.Resources
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.ads.InterstitialLoader
import app.extensions.runIfActivityAvailable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class GestureListener(private val fragment: CydaVioFragment) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(event: MotionEvent): Boolean {
        return super.onDown(event)
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return try {
            // brightnessScale accumulates drag distance across events and fires a step only on a
            // vertical-dominant event once its magnitude exceeds 50; e.g. events of 20, 20 and 15
            // px reach 55 on the third, after which it resets to 0.
            fragment.brightnessScale += distanceY
            val screenWidth: Int = Resources.getSystem().displayMetrics.widthPixels
            if (abs(distanceX) < abs(distanceY) && abs(fragment.brightnessScale) > 50) {
                if (e1!!.x < screenWidth / 2) {
                    Log.e(fragment.logTag, "onScroll: 43343443  ")
                    fragment.binding!!.brightnessLayout.visibility = View.VISIBLE
                    // Positive distanceY means the finger moved up, so upward drags add 3 and
                    // downward drags subtract 3. A step leaving 0..30 is dropped, so from 29 an
                    // upward step (32) leaves 29; setBrightness runs either way.
                    val newBrightness = if (distanceY > 0) fragment.brightnessValue + 3 else fragment.brightnessValue - 3
                    if (newBrightness in 0..30) {
                        fragment.brightnessValue = newBrightness
                    }
                    fragment.setBrightness(fragment.brightnessValue)

                } else {
                    fragment.binding!!.brightnessLayout.visibility = View.VISIBLE
                    val newBrightness = if (distanceY > 0) fragment.brightnessValue + 3 else fragment.brightnessValue - 3
                    if (newBrightness in 0..30) {
                        fragment.brightnessValue = newBrightness
                    }
                    fragment.setBrightness(fragment.brightnessValue)

                }
                fragment.brightnessScale = 0f
            }
            true

        } catch (exception: Exception) {
            // Any exception, such as a null e1 or binding, is swallowed and the scroll still
            // reported as consumed.
            true
        } as Boolean
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Returns early while an interstitial ad is showing, so such a tap changes nothing.
        fragment.runIfActivityAvailable{
            if (InterstitialLoader.isAdShowing){
                return@runIfActivityAvailable
            }
            fragment.nightSettingHelper?.isDialogShow	=	false
            fragment.binding!!.brightnessLayout.visibility = View.VISIBLE
        }


        return super.onSingleTapConfirmed(e)
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        // Needs nightSettingHelper set, since its flag is read with !! outside any try. Only the
        // exact string "12 Hours" selects hh:mm aa; any other value speaks HH:mm, and QUEUE_FLUSH
        // drops pending speech.
        if (fragment.nightSettingHelper?.taklingclockActual!!) {
            if (fragment.nightSettingHelper?.hourformat == "12 Hours") {
                val sdf = SimpleDateFormat("hh:mm aa", Locale.getDefault())
                val formattedTime: String = sdf.format(Date())
                fragment.tts?.speak(formattedTime, TextToSpeech.QUEUE_FLUSH, null, null)
            } else {
                val sdf = SimpleDateFormat("HH:mm", Locale.getDefault())
                val formattedTime: String = sdf.format(Date())
                fragment.tts?.speak(formattedTime, TextToSpeech.QUEUE_FLUSH, null, null)
            }
        }
        return true
    }

}
