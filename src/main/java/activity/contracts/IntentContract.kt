/*
 * Hands back the caller's Intent unchanged, then wraps the returned code and data in an
 * ActivityResult without reading either.
 */
package activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult

public class IntentContract : ActivityResultContract<Intent, ActivityResult>() {
  override fun createIntent(context: ComponentActivity, input: Intent): Intent = input

  override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult = ActivityResult(resultCode, intent)

}
