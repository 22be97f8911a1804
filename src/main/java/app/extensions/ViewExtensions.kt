/*
 * Global callback slots that screens share, plus small helpers: a lifecycle guard for work that
 * needs a live activity, a click-listener wrapper and a main-thread delayed post.
 */
@file:JvmName("ViewExtensions")

package app.extensions

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment

var notificationPermissionCallback: ((Boolean) -> Unit)? = null
/** Slots for the screens' dispatcher callbacks (each an (Any?) -> Any? handed a Boolean). */
var boolCallbackB: ((Any?) -> Any?)? = null
var boolCallbackC: ((Any?) -> Any?)? = null
var boolCallbackD: ((Any?) -> Any?)? = null
var boolCallbackE: ((Any?) -> Any?)? = null
var boolCallbackF: ((Any?) -> Any?)? = null
var boolCallbackG: ((Any?) -> Any?)? = null
var boolCallbackH: ((Any?) -> Any?)? = null
var boolCallbackI: ((Any?) -> Any?)? = null
var boolCallbackJ: ((Any?) -> Any?)? = null
var boolCallbackK: ((Any?) -> Any?)? = null
var boolCallbackL: ((Any?) -> Any?)? = null
var boolCallbackM: ((Any?) -> Any?)? = null

/**
 * Runs the callback only while the fragment is added and not detached, and its activity is neither
 * finishing nor destroyed. Exceptions from the callback are printed, not thrown.
 */
fun Fragment.runIfActivityAvailable(autoClickCallBack: (Activity) -> Unit) {
    if (activity != null && isAdded && !isDetached) {
        val activity = activity
        if (activity != null) {
            try {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    autoClickCallBack(activity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

fun View.setOnClickWithView(listener: (View) -> Unit) {
    setOnClickListener(DisableOnClickListener(this, listener))
}

/**
 * Posts r to the main looper, so it runs on the UI thread after delayTime milliseconds.
 */
fun runDelayed(r: Runnable, delayTime: Long) {
    Handler(Looper.getMainLooper()).postDelayed(r, delayTime)
}
