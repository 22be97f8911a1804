/*
 * Behaves according to the interface that calls it. It forwards a loaded native ad, checks whether
 * a transport context has stored events, or forwards according to kind to a_2 helpers. It casts
 * its two fields as each call needs.
 */
package com.applovin.exoplayer2.a

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import com.applovin.exoplayer2.ac_2
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.l.p
import com.google.android.gms.ads.nativead.NativeAd
import nativead.NativeAdLoader
import persistence.SQLiteEventStore
import transport.TransportContext

class EventCallback(
    // Selects which listener call invoke forwards to
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : p.a_2,
    SQLiteEventStore.Function,
    NativeAd.OnNativeAdLoadedListener {

    override
    fun onNativeAdLoaded(ad: NativeAd) {
        val adLoader = receiver as NativeAdLoader
        val callback = argument as NativeAdLoader.Callback
        // Logs first, then hands the ad to the loader's callback.
        Log.e(adLoader.tag, "loadAd: 455466664 454555555555555 766666666666")
        callback.onAdLoaded(ad)
    }

    /**
     * Returns false when the context has no id in the database. Otherwise it queries for one
     * matching event row, and moveToNext tells whether any exists.
     */
    override fun apply(o: Any?): Any? {
        val store = receiver as SQLiteEventStore
        val context = argument as TransportContext
        val database = o as SQLiteDatabase
        val contextId = SQLiteEventStore.getTransportContextId(database, context)
        // True when at least one event is stored for the context
        val hasEvents: Boolean = if (contextId == null) {
            false
        } else {
            val cursor = store.getDb()
                .rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", arrayOf(contextId.toString()))
            try {
                cursor.moveToNext()
            } finally {
                // Closing in finally releases the cursor even if moveToNext throws.
                cursor.close()
            }
        }
        return hasEvents
    }

    override fun invoke(o: Any?) {
        // Kind 0 goes to W, and every other kind goes to t.
        when (kind) {
            0 -> a_2.W(
                receiver as b_2.a_2,
                argument as ac_2,
                o as b_2
            )
            else -> a_2.t(
                receiver as b_2.a_2,
                argument as e_2,
                o as b_2
            )
        }
    }

}
