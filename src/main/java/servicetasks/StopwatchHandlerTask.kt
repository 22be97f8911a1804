package servicetasks

/**
 * The stopwatch service's handler callback. The service only ever removes it from its handler
 * (when pausing); nothing posts it, so running it does nothing.
 */
internal class StopwatchHandlerTask(private val kind: Int) : Runnable {
    override fun run() {
    }
}
