/*
 * Forwards the outcome of a Deferred to holder.b when invoked as a completion callback. A
 * CancellationException leads to cancel(true), any other throwable is passed to j, and a null
 * throwable takes the value from getCompleted() into i. Each branch sets holder.d to true first,
 * and clears a, b and c only if that call returns true.
 */
package app.coroutine

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import u.b_2

class ContinuationCanceller(
    val holder: b_2<Any?>,
    val continuation: Deferred<Any?>
) : (Throwable?) -> Unit {

    override fun invoke(throwable: Throwable?) {
        if (throwable != null) {
            if (throwable is CancellationException) {
                holder.d = true
                holder.b?.let { completer ->
                    if (completer.b.cancel(true)) {
                        // Drop the references once the future has been resolved
                        holder.a = null
                        holder.b = null
                        holder.c = null
                    }
                }
            } else {
                holder.d = true
                holder.b?.let { completer ->
                    if (completer.b.j(throwable)) {
                        holder.a = null
                        holder.b = null
                        holder.c = null
                    }
                }
            }
        } else {
            // getCompleted throws unless the Deferred has already completed, so a null throwable
            // has to mean normal completion.
            val result = continuation.getCompleted()
            holder.d = true
            holder.b?.let { completer ->
                if (completer.b.i(result)) {
                    holder.a = null
                    holder.b = null
                    holder.c = null
                }
            }
        }
    }
}
