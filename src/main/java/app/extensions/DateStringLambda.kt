/*
 * Formats the current date as an English string picked by a numeric style index, packaged as a
 * two-argument suspend lambda over CoroutineScope. create copies formatStyle into a new instance
 * tied to the given continuation, invoke builds that instance and calls invokeSuspend on it, and
 * invokeSuspend never suspends, so its string is returned directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.extensions

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.DebugMetadata
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CoroutineScope

@DebugMetadata(sourceFile = "DataTypeExt.kt", lineNumbers = [], methodName = "invokeSuspend", className = "com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.extensions.DataTypeExtKt\$getDateString\$res\$1")
class DateStringLambda(@JvmField val formatStyle: String?, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The value argument is ignored; only formatStyle carries over to the new instance.
        return DateStringLambda(formatStyle, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as DateStringLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        // The moment formatted is taken when invokeSuspend runs, not when the lambda is built.
        val calendar: Calendar = Calendar.getInstance()
        val dateTosave: Date = calendar.time
        // b is null for a null style and false for an empty one, so both skip the switch and fall
        // through to the empty string.
        val b = formatStyle?.let { it.length > 0 }
        // The format style is a numeric index; unknown indices give an empty string.
        if (b == true) {
            // Non-numeric text such as "x" makes toInt throw NumberFormatException out of
            // invokeSuspend; Locale.ENGLISH keeps month and weekday names in English whatever the
            // device locale.
            when (formatStyle?.toInt()) {
                0 -> return SimpleDateFormat("dd MMMM", Locale.ENGLISH).format(dateTosave)
                1 -> return SimpleDateFormat("dd, MMMM yyyy", Locale.ENGLISH).format(dateTosave)
                2 -> return SimpleDateFormat("MMMM dd, yyyy", Locale.ENGLISH).format(dateTosave)
                3 -> return SimpleDateFormat("EEEE, MMMM dd, yyyy", Locale.ENGLISH).format(dateTosave)
                4 -> return SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(dateTosave)
                5 -> return SimpleDateFormat("EEEE, dd MMMM", Locale.ENGLISH).format(dateTosave)
                6 -> return SimpleDateFormat("dd MMMM, yyyy", Locale.ENGLISH).format(dateTosave)
                7 -> return SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(dateTosave)
            }
        }
        return ""
    }
}
