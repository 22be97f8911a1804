/*
 * Groups app-wide helpers in one object: finding a NavController from any view, moving
 * WorkManager's database files into the no-backup directory, attribute id arrays, and two routines
 * that copy a collection into an array under the rules of Java's Collection.toArray. The copy
 * routines treat collection.size only as a first guess and keep reading the iterator, so a
 * collection that grows or shrinks during the copy still yields exactly the elements seen.
 */
package widget

import android.content.Context
import android.view.View
import androidx.core.R
import androidx.navigation.NavController
import androidx.work.Logger
import java.io.File
import java.lang.ref.WeakReference

object AppUtils {
    var defaultTextA = ""
    var defaultTextB = ""
    var defaultTextC = ""

    private val workDbTag = Logger.tagWithPrefix("WrkDbPathHelper")
    private val workDbExtraFiles = arrayOf("-journal", "-shm", "-wal")

    /**
     * Stops at the first view whose nav_controller_view_tag holds a NavController, either directly
     * or inside a WeakReference. A tag or referent of any other non-null type makes the cast throw
     * ClassCastException.
     */
    fun findNavController(view: View): NavController {
        // Walks up the view hierarchy and takes the first controller found
        val navController = generateSequence(view) { it.parent as? View }
            .map { v -> v.getTag(androidx.navigation.R.id.nav_controller_view_tag).let { if (it is WeakReference<*>) it.get() else it } as NavController? }
            .filterNotNull()
            .firstOrNull()
        // Reaching the root, where parent is no longer a View, without a match throws here.
        return navController ?: throw IllegalStateException("View $view does not have a NavController set")
    }
    fun migrateWorkDatabase(context: Context) {
        val oldDatabasePath = context.getDatabasePath("androidx.work.workdb")
        // Only runs while the main file is still in the default database directory, so a call
        // after a successful move does nothing.
        if (oldDatabasePath.exists()) {
            Logger.get().debug(workDbTag, "Migrating WorkDatabase to the no-backup directory")
            val sourceDatabasePath = context.getDatabasePath("androidx.work.workdb")
            val newDatabaseFile: File = File(context.noBackupFilesDir, "androidx.work.workdb")
            // associate keeps insertion order and + appends last, so the side files with the extra
            // suffixes move before the main file.
            val migrationPaths = workDbExtraFiles.associate { suffix ->
                File(sourceDatabasePath.path + suffix) to File(newDatabaseFile.path + suffix)
            } + (sourceDatabasePath to newDatabaseFile)
            // Each file is handled on its own. A missing source is skipped, and an existing target
            // is overwritten after a warning. A failed renameTo is only logged, leaving that file
            // in place while the loop continues.
            migrationPaths.forEach { (currentFile, nextFile) ->
                if (currentFile.exists()) {
                    if (nextFile.exists()) {
                        Logger.get().warning(workDbTag, "Over-writing contents of $nextFile")
                    }
                    val migrationSucceeded = currentFile.renameTo(nextFile)
                    val message = if (migrationSucceeded) {
                        "Migrated $currentFile" + "to $nextFile"
                    } else {
                        "Renaming $currentFile to $nextFile failed"
                    }
                    Logger.get().debug(workDbTag, message)
                }
            }
        }
    }
    val colorAttrs: IntArray = intArrayOf(
        android.R.attr.color,
        android.R.attr.alpha,
        android.R.attr.lStar,
        R.attr.alpha,
        R.attr.lStar
    )
    val fontProviderAttrs: IntArray = intArrayOf(
        R.attr.fontProviderAuthority,
        R.attr.fontProviderCerts,
        R.attr.fontProviderFetchStrategy,
        R.attr.fontProviderFetchTimeout,
        R.attr.fontProviderPackage,
        R.attr.fontProviderQuery,
        R.attr.fontProviderSystemFontFamily
    )
    val fontAttrs: IntArray = intArrayOf(
        android.R.attr.font,
        android.R.attr.fontWeight,
        android.R.attr.fontStyle,
        android.R.attr.ttcIndex,
        android.R.attr.fontVariationSettings,
        R.attr.font,
        R.attr.fontStyle,
        R.attr.fontVariationSettings,
        R.attr.fontWeight,
        R.attr.ttcIndex
    )
    val gradientAttrs = intArrayOf(
        android.R.attr.startColor,
        android.R.attr.endColor,
        android.R.attr.type,
        android.R.attr.centerX,
        android.R.attr.centerY,
        android.R.attr.gradientRadius,
        android.R.attr.tileMode,
        android.R.attr.centerColor,
        android.R.attr.startX,
        android.R.attr.startY,
        android.R.attr.endX,
        android.R.attr.endY
    )
    val gradientStopAttrs: IntArray = intArrayOf(
        android.R.attr.color,
        android.R.attr.offset
    )
    /**
     * Copies into array when it has room, otherwise into a new array of the same component type,
     * and returns whichever was filled. For size 3 and an array of length 5, elements go to
     * indices 0 to 2, index 3 is set to null and the same array comes back. With an array of
     * length 2, a new length-3 array is returned. An empty collection only nulls array[0], if
     * present.
     */
    fun toTypedArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        var i = 0
        if(size == 0) {
            if(array.isNotEmpty()) {
                array[0] = null
            }
        } else {
            val it = collection.iterator()
            if(it.hasNext()) {
                // Reuse the given array when it is large enough, else allocate one of the same component type
                @Suppress("UNCHECKED_CAST")
                var result = if (size <= array.size) array else
                    java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>
                while (true) {
                    val next = i + 1
                    result[i] = it.next()
                    if (next >= result.size) {
                        if (!it.hasNext()) {
                            return result
                        }
                        // The collection grew while copying: enlarge by about half
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = result.copyOf(newSize)
                    } else if (!it.hasNext()) {
                        // The collection ended before filling the buffer. The caller's array gets
                        // a null marker after the last element, while a buffer allocated here is
                        // trimmed to the exact count.
                        if (result === array) {
                            array[next] = null
                            return array
                        }
                        return result.copyOf(next)
                    }
                    i = next
                }
            }
            // Reached only when size was positive but the iterator was already empty, which is
            // treated like an empty collection.
            if(array.isNotEmpty()) {
                array[0] = null
            }
        }
        return array
    }
    val EMPTY_ARRAY = arrayOf<Any?>()
    /**
     * Same copying loop as toTypedArray but always into a fresh Object array. An empty collection,
     * whether by size or by iterator, returns the shared zero-length EMPTY_ARRAY.
     */
    fun toObjectArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        var result: Array<Any?> = EMPTY_ARRAY
        if (size != 0) {
            val iterator = collection.iterator()
            if (iterator.hasNext()) {
                result = arrayOfNulls<Any>(size)
                var i = 0
                while (true) {
                    val next = i + 1
                    result[i] = iterator.next()
                    if (next >= result.size) {
                        if (!iterator.hasNext()) {
                            return result
                        }
                        // The collection grew while copying: enlarge by about half
                        var newSize = (next * 3 + 1) ushr 1
                        if (newSize <= next) {
                            newSize = 2147483645
                            if (next >= 2147483645) {
                                throw OutOfMemoryError()
                            }
                        }
                        result = result.copyOf(newSize)
                    } else if (!iterator.hasNext()) {
                        return result.copyOf(next)
                    }
                    i = next
                }
            }
        }
        return result
    }
}
