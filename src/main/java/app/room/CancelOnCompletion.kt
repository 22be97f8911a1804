package app.room

import android.os.CancellationSignal
import kotlinx.coroutines.Job

/** Cancels the signal, if any, and the job once invoked. */
class CancelOnCompletion(
    val signal: CancellationSignal?,
    val continuation: Job
) : (Throwable?) -> Unit {
    /**
     * Runs for any cause, including null on normal completion, and cancels both.
     */
    override fun invoke(cause: Throwable?) {
        if (signal != null) {
            signal.cancel()
        }
        continuation.cancel(null)
    }
}
