/*
 * Runs a blocking Callable when invoked and resumes the continuation with its value; any Throwable
 * thrown is handed over as a failed Result instead of escaping invoke.
 */
package app.room

import java.util.concurrent.Callable
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/** Runs [callable] and resumes [continuation] with its result or failure. */
class ExecuteJob(
    val callable: Callable<Any?>,
    val continuation: CancellableContinuation<Any?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val target = continuation
        try {
            target.resumeWith(Result.success(callable.call()))
        } catch (e: Throwable) {
            target.resumeWith(Result.failure(e))
        }
    }
}
