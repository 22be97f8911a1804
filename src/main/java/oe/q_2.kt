/*
 * A coroutine that is also an r scope. On normal completion it calls d.s(null). On failure it
 * passes the cause to d.s and hands it to handleCoroutineException only when d.s returns false and
 * the failure was not already handled.
 */
package oe

import kotlinx.coroutines.handleCoroutineException
import kotlin.coroutines.CoroutineContext

class q_2<E>(
    parentContext: CoroutineContext,
    channel: b_2<E>
) : g_2<E>(parentContext, channel), r<E> {
    override val isActive: Boolean
        get() = super.isActive

    override fun l0(handled: Boolean, cause: Throwable) {
        if (!d.s(cause) && !handled) {
            handleCoroutineException(c, cause)
        }
    }

    override fun m0(value: Unit) {
        d.s(null)
    }
}
