/*
 * Opens policy pages in an external viewer. A click on this listener always opens the terms page,
 * and openUrl is shared with other click listeners that pass either page.
 */
package base

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View

/** Opens the terms and conditions page in the browser. */
class FragmentDismissListener(private val activity: Activity) : View.OnClickListener {
    override fun onClick(view: View) {
        openUrl(activity, TERMS_URL)
    }

    companion object {
        const val PRIVACY_URL = "https://legal.example/2023/09/digital-clock-privacy-policy.html"
        const val TERMS_URL = "https://legal.example/2023/09/digital-clock-terms-conditions.html"

        /**
         * Starts a VIEW intent for the URL. If no installed activity can handle it, the exception
         * is swallowed and the click does nothing.
         */
        fun openUrl(activity: Activity, url: String) {
            try {
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
        }
    }
}
