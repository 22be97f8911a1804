/*
 * Holds a WorkManager log tag built by prefixing "ConstraintTrkngWrkr".
 */
package work.constraints

import androidx.work.Logger

object ConstraintTrackingTags {
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
