/*
 * Holds suspended state for a call to api.a. On resumption the incoming result goes into input2,
 * label gets its sign bit set, and this object is passed back to api.a, whose return value is
 * returned.
 */
package x0

import androidx.datastore.core.SingleProcessDataStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.a0_2

internal class t_2(
    private val api: SingleProcessDataStore.i,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var result: Any? = null
    var input: Any? = null
    var transformed: Any? = null
    var ref: a0_2<*>? = null
    var owner: SingleProcessDataStore<*>? = null
    var input2: Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        input2 = `$result`
        // The lower bits are kept, so label 2 becomes -2147483646.
        label = label or Int.MIN_VALUE
        return api.a(null, this)
    }
}
