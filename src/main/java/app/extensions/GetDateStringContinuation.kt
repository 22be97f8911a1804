/*
 * Records where a suspended call to AppUtils.getDateString stopped: result holds the value
 * delivered on resumption and label its step, and invokeSuspend stores that value and calls
 * getDateString again with this object as its continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.extensions

import app.coroutines.AppUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

@DebugMetadata(sourceFile = "DataTypeExt.kt", lineNumbers = [138], methodName = "getDateString", className = "com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.extensions.DataTypeExtKt")
class GetDateStringContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0
    override fun invokeSuspend(`$result`: Any?): Any? {
        this.result = `$result`
        // Sets the sign bit while leaving the lower bits of label unchanged.
        this.label = label or Int.MIN_VALUE
        return AppUtils.getDateString(null as String?, this)
    }
}
