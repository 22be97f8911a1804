/*
 * Holds two untyped objects and casts them for each callback. On a consent-info update it either
 * proceeds or retries later. The two invoke overloads forward their cast arguments to static a_2
 * helpers.
 */
package com.applovin.exoplayer2.a

import android.os.Handler
import android.os.Looper
import com.applovin.exoplayer2.an
import com.applovin.exoplayer2.l.p
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.ump.ConsentInformation
import tasks.DelayedTask

class ConsentSuccessCallback(@JvmField val receiver: Any?,
                             @JvmField val argument: Any?
) : p.a_2, p.b_2,
    ConsentInformation.OnConsentInfoUpdateSuccessListener {

    override
    fun onConsentInfoUpdateSuccess() {
        val mainActivity = receiver as MainActivity

        val callerActivity = argument as MainActivity
        // The !! throws if consentInformation is null. When ads may be requested, "consentuser" is
        // stored as "yes" before proceeding. Otherwise a DelayedTask built with 7 is posted on the
        // main looper after 3000 ms.
        if (mainActivity.consentInformation?.canRequestAds()!!) {
            SharedHelper.putString(mainActivity, "consentuser", "yes")
            MainActivity.proceedAfterConsent(mainActivity)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(DelayedTask(7, mainActivity, callerActivity), 3000)
        }
    }

    override fun invoke(o: Any?, flags: com.applovin.exoplayer2.l.m_2) {
        a_2.N(
            receiver as a_2, argument as an,
            o as b_2,
            flags
        )
    }

    override fun invoke(o: Any?) {
        a_2.d0(
            receiver as b_2.a_2,
            argument as com.applovin.exoplayer2.g.a_2,
            o as b_2
        )
    }
}
