/*
 * Holds suspended state for a call to owner.i. On resumption it saves the result in input, sets
 * the sign bit of label and passes this object back to owner.i with two nulls.
 */
package x0

import androidx.datastore.core.SingleProcessDataStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class u_2(
    private val owner: SingleProcessDataStore<Any?>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var store: SingleProcessDataStore<*>? = null
    var current: Any? = null
    var transformed: Any? = null
    var input: Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        input = `$result`
        // Repeating the OR leaves label unchanged once the bit is already set.
        label = label or Int.MIN_VALUE
        val set = SingleProcessDataStore.k
        return owner.i(this, null, null)
    }
}
