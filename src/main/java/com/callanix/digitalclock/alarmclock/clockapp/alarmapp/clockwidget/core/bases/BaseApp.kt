/*
 * Application class that runs four startup steps. It loosens the main thread's StrictMode policy,
 * starts Crashlytics data collection setup in the background, publishes itself through mInstance,
 * and then seeds default clock preferences on first launch in a second background coroutine. Both
 * coroutines run on Dispatchers.IO in scopes tied to no lifecycle, so their order relative to each
 * other and to later app code is not fixed.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases

import android.os.StrictMode
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlin.coroutines.Continuation
import app.di.HiltApplicationBase
import wd.i_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers

class BaseApp : HiltApplicationBase() {
    companion object {
        @JvmField
        var mInstance: BaseApp? = null
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // permitAll lets the thread that calls onCreate do disk and network work without
            // StrictMode reporting it.
            val builder = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(builder)

            // Launched before mInstance is assigned, so this coroutine cannot count on
            // BaseApp.mInstance being set yet.
            CoroutineScope(Dispatchers.IO).launch(block = CrashlyticsCollectionCoroutine(null) as suspend CoroutineScope.() -> Unit)
            // Assigned only if nothing above throws. Otherwise mInstance stays null, because the
            // catch ignores the error.
            mInstance = this@BaseApp


        } catch (e: Exception) {
        }

        try {
            // async keeps a failure inside the returned Deferred, which is discarded. This catch
            // therefore covers only starting the coroutine, not errors thrown while it runs.
            CoroutineScope(Dispatchers.IO).async(block = InitCoroutine(null) as suspend CoroutineScope.() -> Any?)
        } catch (e: Exception) {
        }

    }

    // Writes the default clock settings while "firsttime" is still empty
    private inner class InitCoroutine(completion: Continuation<*>?) : i_2(2, completion as Continuation<Any?>?),
        Function2<Any?, Any?, Any?> {

        override fun create(o: Any?, completion: Continuation<*>): Continuation<Unit> {
            return InitCoroutine(completion) as Continuation<Unit>
        }

        /**
         * Builds a fresh instance bound to the given continuation and runs its body straight away
         * with a successful Unit input.
         */
        override fun invoke(o: Any?, o1: Any?): Any? {
            return (create(o, o1 as Continuation<*>) as InitCoroutine).invokeSuspend(Result.success(Unit))
        }

        override fun invokeSuspend(obj: Result<Any?>): Any {
            // Rethrows if the coroutine was resumed with a failure.
            obj.getOrThrow()

            SharedHelper.let { ctx ->
                var appinstancecheck = ctx.getString(this@BaseApp, "firsttime")?.isEmpty()
                // getString must return non-null here; a null result makes the !! throw.
                if (appinstancecheck!!) {
                    ctx.putString(
                        this@BaseApp,
                        "selectedTemp", "0"
                    )
                    ctx.putString(
                        this@BaseApp, "selectedshowdate", "true"
                    )
                    ctx.putString(
                        this@BaseApp, "selectedshowday", "true"
                    )
                    ctx.putString(
                        this@BaseApp, "selectedshowweather", "true"
                    )
                    ctx.putString(
                        this@BaseApp, "selectedis12Hour", "12 Hours"
                    )
                    ctx.putString(
                        this@BaseApp, "selecteddateformat", "27/03/2023"
                    )
                    ctx.putString(
                        this@BaseApp, "selectedclockColor", "#B0BEC5"
                    )
                    ctx.putString(
                        this@BaseApp, "selectedclockColor2", "#1E1E1E"
                    )
                    // The "firsttime" marker is written last. If an earlier write throws, the next
                    // launch still finds it empty and seeds all the defaults again.
                    ctx.putString(this@BaseApp, "firsttime", "false")
                }
            }
            return Unit

        }
    }

}
