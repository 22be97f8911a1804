/*
 * Puts an IntentSenderRequest into one fixed extra of an Intent with a fixed action, and returns
 * the code and data that come back, unparsed, as an ActivityResult.
 */
package activity.contracts

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest

public class IntentSenderContract : ActivityResultContract<IntentSenderRequest, ActivityResult>() {
  override fun createIntent(context: ComponentActivity, input: IntentSenderRequest): Intent =
    Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
      .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)

  override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
    ActivityResult(resultCode, intent)
}
