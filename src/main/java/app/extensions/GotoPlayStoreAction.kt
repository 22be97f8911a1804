/*
 * Opens a store web page from a Context with an ACTION_VIEW intent, with a retry in an
 * ActivityNotFoundException handler.
 */
package app.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class GotoPlayStoreAction(private val context: Context, private val appId: String) {
    fun run() {
        val id = "DEVELOPER_ID"
        val uri = Uri.parse("market://details?id=$appId")
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            // This call and the catch both open the same https developer page, built from the
            // literal held in id; if no app can view it, the second exception reaches the caller.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=$id")))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=$id")))
        }
    }
}
