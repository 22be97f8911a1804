package x0

import kotlinx.coroutines.flow.FlowCollector

// Unwraps the store's state: error states are rethrown, data is passed on to
// the delegate.
class r<T : Any>(
    private val delegate: FlowCollector<T>,
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        // The first two branches rethrow the stored throwable, so collection ends with that error.
        when (value) {
            is l_2 -> {
                throw value.a
            }

            is j_2 -> {
                throw value.a
            }

            is c_2 -> {
                delegate.emit(value.a as T)
            }

            is x_2 -> {
                // Reaching this branch always throws IllegalStateException.
                error("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
            }
        }
    }
}
