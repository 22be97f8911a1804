/*
 * Stateless JvmStatic helpers that turn small codes into names, inflate views, build strings and
 * pass joined messages to logging, two of them throwing NullPointerException on unexpected input.
 */
package com.mbridge.msdk.c.b

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mbridge.msdk.foundation.tools.ae_2
import kotlin.jvm.internal.Intrinsics

object c_2 {
    @JvmStatic
    fun a(index: Int): String {
        if (index == 1) {
            return "ctv"
        }
        if (index == 2) {
            return "mobile"
        }
        // 1 gives "ctv", 2 gives "mobile" and 3 gives "other"; any other index, 0 and negatives
        // included, throws.
        if (index != 3) {
            throw NullPointerException()
        }
        return "other"
    }

    @JvmStatic
    fun b(
        container: ViewGroup,
        resources: Int,
        layoutResID: ViewGroup?,
        root: Boolean
    ): View {
        // The argument named layoutResID is the parent passed to inflate, and root decides whether
        // the new view is attached to it.
        return LayoutInflater.from(container.getContext())
            .inflate(resources, layoutResID, root)
    }

    @JvmStatic
    fun c(stringBuilder: StringBuilder, index: Int, c: Char): String {
        // Appends the number, then the character, and returns all of the builder's content: "ab"
        // with 5 and 'x' gives "ab5x".
        stringBuilder.append(index)
        stringBuilder.append(c)
        return stringBuilder.toString()
    }

    @JvmStatic
    fun d(condition: Int, text: String) {
        // Only a condition of exactly 0 throws; any other value returns with no effect.
        if (condition == 0) {
            val exception = NullPointerException(Intrinsics.i(text))
            Intrinsics.j(Intrinsics::class.java.name, exception)
            throw exception
        }
    }

    @JvmStatic
    fun e(avoidDisturbAdFrequency: String, index: Int, instance: String) {
        // The message is the text joined with the number: "freq" and 3 give "freq3".
        Log.w(instance, avoidDisturbAdFrequency + index)
    }

    @JvmStatic
    fun f(avoidDisturbAdFrequency: String, index: String, instance: String) {
        ae_2.a(instance, avoidDisturbAdFrequency + index)
    }
}
