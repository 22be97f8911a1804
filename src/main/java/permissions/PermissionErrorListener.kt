package permissions

import android.util.Log
import com.karumi.dexter.listener.DexterError
import com.karumi.dexter.listener.PermissionRequestErrorListener

/**
 * Dexter's error listener for permission requests: the error is only logged.
 */
class PermissionErrorListener : PermissionRequestErrorListener {
    override fun onError(error: DexterError) {
        Log.e("Dexter", "permission request error: $error")
    }
}
