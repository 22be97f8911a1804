package app.di


// Runs the action chosen by switchCase on target and returns its result.
class DeferredAction(
    val target: Any, val switchCase: Int)
    :
    () -> Any {
    override fun invoke(): Any {
        // target must have the type its case casts to, or the cast throws ClassCastException. Any
        // switchCase other than 0 or 1 takes the else branch.
        when (switchCase) {
            0 -> {
                val activity = target as BindingActivity<*>
                val inflateMethod = activity.layoutInflater
                return activity.bindingFactory(inflateMethod)
            }
            // Kinds 1 and 2 come back with AddAlarmFragment and SubscriptionScreen.
            else -> throw IllegalArgumentException("DeferredAction kind $switchCase")
        }
    }
}
