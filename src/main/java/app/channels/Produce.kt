/*
 * Suspends a producer until the o handler fires, running onClose exactly once whether it resumes
 * normally or throws.
 */
package app.channels

import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import app.channels.r
import kotlin.coroutines.resume

suspend fun r<*>.awaitClose(onClose: () -> Unit): Unit {
    // The caller's Job must be this same object, so this only works from inside the producer's own
    // coroutine.
    check(kotlin.coroutines.coroutineContext[Job] === this) {
        "awaitClose() can only be invoked from the producer context"
    }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            o { e ->
                cont.resume(Unit)
            }
        }
    } catch (e: Throwable) {
        // Runs on cancellation or failure too, then rethrows the same exception.
        onClose()
        throw e
    }
    onClose()
}
