/*
 * Opens the system share flow with a plain-text invitation and download link.
 */
package app.extensions

import android.content.Context
import android.content.Intent

suspend fun shareapp(context: Context) {
    val intent = Intent()
    // NEW_TASK lets this start from a non-activity Context such as the application.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.action = Intent.ACTION_SEND
    intent.putExtra(
        Intent.EXTRA_TEXT,
        "Hey! I'm having a great experience with Digital Clock App. Download now for free! \nhttps://app-link.example/download"
    )
    intent.type = "text/plain"
    context.startActivity(intent)
}
