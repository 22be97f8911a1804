package events

/**
 * Posted on the EventBus by the timer service on every tick: the time left in milliseconds (0 when
 * the timer has finished) and the progress.
 */
data class TimerTick(val remainingTime: Long, val progress: Float)
