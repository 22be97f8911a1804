/*
 * Pairs a database with a set of LiveData that compares members by identity, not equals.
 */
package app.room

import androidx.lifecycle.LiveData
import java.util.Collections
import java.util.IdentityHashMap

class LiveDataTracker(
    val database: RoomDatabase
) {
    val liveDataSet: MutableSet<LiveData<*>> =
        Collections.newSetFromMap(IdentityHashMap())
}
