package app.room

import java.util.concurrent.Callable
import kotlinx.coroutines.CoroutineScope

/** Suspend block that runs [callable] in the scope it is started in. */
class ExecuteCallableSuspend(
    val callable: Callable<Any?>
) : suspend (CoroutineScope) -> Any? {
    /**
     * call() runs synchronously on the coroutine's current thread, and any exception it throws
     * propagates out.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? = callable.call()
}
