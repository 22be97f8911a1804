/*
 * Forwards each back press it handles to boolCallbackH as true, starting enabled; a null callback
 * is skipped.
 */
package app.stopwatch

import android.os.Build
import androidx.activity.OnBackPressedCallback
import androidx.annotation.RequiresApi
import app.extensions.boolCallbackH

class BackPressCallback : OnBackPressedCallback(true) {
    @RequiresApi(Build.VERSION_CODES.M)
    override fun handleOnBackPressed() {
        boolCallbackH?.invoke(true)
    }
}
