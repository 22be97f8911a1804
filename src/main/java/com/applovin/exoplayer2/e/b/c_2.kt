/*
 * Adapts the object in a to three callbacks. apply turns an event into UTF-8 JSON bytes, consent
 * update failures go to a's b, and time conversion is delegated to a's an.
 */
package com.applovin.exoplayer2.e.b

import android.util.Log
import com.applovin.exoplayer2.e.p
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError
import ha.r
import ha.s_2
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

class c_2(@JvmField val a: Any) : com.applovin.exoplayer2.e.a_2.d_2, q0.d_2, r6.e_2,
    ConsentInformation.OnConsentInfoUpdateFailureListener {

    override fun apply(o: Any?): Any {
            val event = o as r
            val encoder = s_2.a
            val stringWriter = StringWriter()
            try {
                // An IOException is swallowed, so whatever text was written before the failure is
                // still logged and returned as bytes.
                encoder.a(event, stringWriter)
            } catch (unused: IOException) {
            }
            val json = stringWriter.toString()
            Log.d("EventGDTLogger", "Session Event: " + json)

        return json.toByteArray(Charset.forName("UTF-8"))
        }

    override fun onConsentInfoUpdateFailure(e: FormError) {
        (a as com.applovin.exoplayer2.a.k_2).b(e)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (a as p).an(timeUs)
    }

}
