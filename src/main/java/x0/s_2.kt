/*
 * Holds suspended state for a call into SingleProcessDataStore.b. On resumption it stores the
 * result in input, sets a bit in label and passes this same object back to
 * SingleProcessDataStore.b.
 */
package x0

import androidx.datastore.core.SingleProcessDataStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class s_2(
    private val owner: SingleProcessDataStore<Any?>,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {
    var store: SingleProcessDataStore<*>? = null
    var transform: Any? = null
    var pending: kotlinx.coroutines.CompletableDeferred<*>? = null
    var input: Any? = null
    var label: Int = 0

    override fun invokeSuspend(`$result`: Any?): Any? {
        input = `$result`
        // ORing with Int.MIN_VALUE sets only the sign bit and keeps the lower bits, so label 1
        // becomes -2147483647.
        label = label or Int.MIN_VALUE
        return SingleProcessDataStore.b(owner, null, this)
    }
}
