/*
 * Opens a link with an ACTION_VIEW intent from any Context.
 */
package app.extensions

import android.content.Context
import android.content.Intent
import android.net.Uri

suspend fun privacypolicyfun(url: String?, context: Context) {
    // A null url becomes the text "null" here.
    val myStringUrl: String = url.toString()
    val viewIntent = Intent("android.intent.action.VIEW")
    viewIntent.data = Uri.parse(myStringUrl)
    context.startActivity(viewIntent)
}
