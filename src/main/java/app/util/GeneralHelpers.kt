/*
 * Small standalone helpers for building strings, mixing hashes, passing log text on and turning
 * numeric state codes into readable names.
 */
package app.util

import android.content.Context
import android.graphics.Paint
import app.extensions.convertTo24Hour
import com.google.android.gms.measurement.internal.zzgd

/**
 * Passes 1 to convertTo24Hour on context1 when the two strings are equal, including when both are
 * null, and passes 0 otherwise.
 */
fun applyEqualityFlag(
    context: Context,
    name: String,
    valueA: String?,
    valueB: String?,
    context1: Context,
    i: Int
) = context1.convertTo24Hour(i, if (valueA == valueB) 1 else 0)

/**
 * Adds the string's hash to i and then multiplies by i1. With s "a" (hash 97), i 2 and i1 3, the
 * result is (2 + 97) * 3 = 297.
 */
fun hashCombine(s: String, i: Int, i1: Int) = (i + s.hashCode()) * i1

fun concatToString(s: String, l: Long, s1: String) = StringBuilder(s).append(l).append(s1).toString()

/**
 * Appends to the caller's own builder, so the added text stays in it after the call.
 */
fun appendToBuilder(builder: StringBuilder, s: String, c: Char): String {
    builder.append(s)
    builder.append(c)
    return builder.toString()
}

fun buildConcatenation(s: String, l: Long, s1: String) = StringBuilder(s).append(l).append(s1)

fun logDebugMessage(service: zzgd, s: String) {
    service.zzaA().zzj().zza(s)
}

fun throwNullPointer(o: Any?) {
    throw NullPointerException()
}

fun logConcatenatedMessage(s: String, s1: String, s2: String) {
    com.applovin.exoplayer2.l.q_2.h(s2, StringBuilder(s).append(s1).toString())
}

/**
 * Only codes 1 to 4 have names. Any other code yields the text "null", not a null reference.
 */
fun getStatusName(i: Int): String {
    if (i == 1) {
        return "IDLE"
    }
    if (i == 2) {
        return "QUEUING"
    }
    if (i == 3) {
        return "QUEUED"
    }
    return if (i == 4) "RUNNING" else "null"
}

fun getStageName(i: Int): String {
    if (i == 1) {
        return "INITIALIZE"
    }
    if (i == 2) {
        return "RESOURCE_CACHE"
    }
    if (i == 3) {
        return "DATA_CACHE"
    }
    if (i == 4) {
        return "SOURCE"
    }
    if (i == 5) {
        return "ENCODE"
    }
    return if (i == 6) "FINISHED" else "null"
}
