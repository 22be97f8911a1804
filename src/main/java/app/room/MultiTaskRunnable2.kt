/*
 * Three-argument selector Runnable: kind 0 has its own branch, and every other kind, negatives
 * included, takes the else path. That path passes an ad service, an ad and a possibly null load
 * listener, in that order, to a static helper.
 */
package app.room

import app.sqlite.SqliteQuery
import com.applovin.impl.sdk.AppLovinAdServiceImpl
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener

/** Runs one of several captured actions on three arguments, selected by [kind]. */
class MultiTaskRunnable2(
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (this.kind) {
            0 -> {
                androidx.activity.j_2.f(arg1)
                val query = arg2 as SqliteQuery
                val program = arg3 as OpenHelperFactory
                throw NullPointerException()
            }

            else -> {
                val impl = this.arg1 as AppLovinAdServiceImpl
                val listener = this.arg2 as AppLovinAdLoadListener?
                AppLovinAdServiceImpl.c(impl, this.arg3 as AppLovinAd, listener)
            }
        }

    }
}
