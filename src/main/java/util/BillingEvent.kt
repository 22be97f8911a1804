package util

/**
 * One billing outcome for the screens; handled marks it as consumed so it is acted on once.
 */
class BillingEvent<T>(val value: T) {
    var handled: Boolean = false
}
