package app.extensions

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class GotoPlayStoreDetailsAction(private val context: Context, private val appId: String) {
    fun run() {
        val uri = Uri.parse("market://details?id=$appId")
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        myAppLinkToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        try {
            // The try opens the store app's details page for appId; the catch opens the https details
            // page. If no app can view it, the exception from the catch reaches the caller.
            context.startActivity(myAppLinkToMarket)
        } catch (anfe: ActivityNotFoundException) {
            context.startActivity(Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appId")
            ))
        }
    }
}
