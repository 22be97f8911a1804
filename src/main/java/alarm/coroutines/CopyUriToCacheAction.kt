/*
 * Copies the content behind a Uri into a file named fileName in the activity's cache directory,
 * streaming it in 4 KiB chunks. The argument must be an Activity or the cast throws.
 */
package alarm.coroutines

import android.app.Activity
import android.net.Uri
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class CopyUriToCacheAction(
    private val fragment: AddAlarmFragment,
    private val uri: Uri,
    private val fileName: String
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        val activity = p1 as Activity
        val localInputStream = fragment.requireActivity()
            .contentResolver
            .openInputStream(uri)
        val outputFile =
            File(fragment.requireActivity().cacheDir, fileName)
        try {
            localInputStream?.apply {
                FileOutputStream(outputFile).use { outputStream ->
                    val buffer = ByteArray(4 * 1024) // buffer size
                    var read: Int
                    // read returns -1 at end of stream, and each pass writes only the bytes
                    // actually read, so a final chunk of 1000 bytes writes 1000 bytes, not 4096.
                    while (read(buffer).also { read = it } != -1) {
                        outputStream.write(buffer, 0, read)
                    }
                }
            }
        } catch (e: IOException) {
            // An IOException during the copy removes the partial file, and the finally block
            // closes the input stream either way.
            outputFile.delete()
        } finally {
            localInputStream?.close()
        }
    }
}
