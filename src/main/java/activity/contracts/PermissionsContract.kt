/*
 * Asks for a set of runtime permissions through an Intent with a fixed action, and turns the reply
 * into a map from each permission name to whether it was granted. getSynchronousResult gives an
 * answer without any Intent when the array is empty or every permission is already held. Otherwise
 * parseResult reads two parallel arrays, names and grant codes, from the returned Intent.
 */
package activity.contracts

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat

public class PermissionsContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
  override fun createIntent(context: ComponentActivity, input: Array<String>): Intent =
    Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
      .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)

  override fun getSynchronousResult(
    context: ComponentActivity,
    input: Array<String>
  ): SynchronousResult<Map<String, Boolean>>? {
    if (input.isEmpty()) return SynchronousResult(emptyMap())
    val allGranted = input.all { permission ->
      ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
    }
    // The check is all-or-nothing: a single permission that is not held yields null, and no
    // partial map is built from the ones already granted.
    return if (allGranted) {
      SynchronousResult(input.associateWith { true })
    } else {
      null
    }
  }

  override fun parseResult(resultCode: Int, intent: Intent?): Map<String, Boolean> {
    // A cancelled or failed reply, or one with no data, yields an empty map rather than a map of
    // false values.
    if (resultCode != Activity.RESULT_OK || intent == null) return emptyMap()

    val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
    val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
    if (grantResults == null || permissions == null) return emptyMap()

    // zip stops at the shorter array, so names with no matching grant code are dropped. For
    // example, 3 names and 2 codes give a 2-entry map.
    return permissions.toList().zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
  }
}
