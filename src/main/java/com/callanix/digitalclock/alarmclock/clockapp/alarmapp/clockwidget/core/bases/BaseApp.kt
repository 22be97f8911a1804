package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases

import android.os.StrictMode
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import de.p
import me.e_2
import me.f0_2
import me.s0_2
import qd.b0
import qd.o_2
import ud.d_2
import app.di.a0_2
import wd.i_2

class BaseApp : a0_2() {
    companion object {
        @JvmField
        var instance: BaseApp? = null
    }

    override fun onCreate() {
        super.onCreate()
        try {
            // permitAll lifts every StrictMode thread check, so disk or network work on the main
            // thread is not flagged for the rest of the process.
            val builder = StrictMode.ThreadPolicy.Builder().permitAll().build()
            StrictMode.setThreadPolicy(builder)

            // Launched before instance is assigned, so this coroutine cannot count on
            // BaseApp.instance being set yet.
            me.e_2.b(f0_2.a(s0_2.b), null, 0, CrashlyticsCollectionCoroutine(null), 3)
            // Assigned only if nothing above throws. Otherwise instance stays null, because the
            // catch ignores the error.
            instance = this@BaseApp


        } catch (e: Exception) {
        }

        // A separate try, so a failure in the block above does not stop the defaults from being
        // written.
        try {
            e_2.a(f0_2.a(s0_2.b), null, InitCoroutine(null), 3)
        } catch (e: Exception) {
        }

    }

    // Writes the default clock settings while "firsttime" is still empty
    private inner class InitCoroutine(completion: d_2<*>?) : i_2(2, completion as d_2<Any?>?),
        p {

        override fun create(o: Any?, completion: d_2<*>): d_2<b0> {
            return InitCoroutine(completion) as d_2<b0>
        }

        override fun invoke(o: Any?, o1: Any?): Any? {
            return (create(o, o1 as d_2<*>) as InitCoroutine).invokeSuspend(b0.a)
        }

        override fun invokeSuspend(obj: Any?): Any {
            o_2.b(obj)

            SharedHelper.let { ctx ->
                var appinstancecheck = ctx.getString(this@BaseApp, "firsttime")?.isEmpty()
                // getString must return non-null here; a null result makes the !! throw. Nothing
                // in this block stores "firsttime", so the defaults are written again on every
                // start while it stays empty.
                if (appinstancecheck!!) {
                    ctx.setString(
                        this@BaseApp,
                        "selectedTemp", "0"
                    )
                    ctx.setString(
                        this@BaseApp, "selectedshowdate", "true"
                    )
                    ctx.setString(
                        this@BaseApp, "selectedshowday", "true"
                    )
                    ctx.setString(
                        this@BaseApp, "selectedshowweather", "true"
                    )
                    ctx.setString(
                        this@BaseApp, "selectedis12Hour", "12 Hours"
                    )
                    ctx.setString(
                        this@BaseApp, "selecteddateformat", "27/03/2023"
                    )
                    ctx.setString(
                        this@BaseApp, "selectedclockColor", "#B0BEC5"
                    )
                    ctx.setString(
                        this@BaseApp, "selectedclockColor2", "#1E1E1E"
                    )
                }
            }
            return b0.a

        }
    }

}
