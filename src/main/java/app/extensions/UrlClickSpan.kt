/*
 * Wraps a URLSpan in a clickable span that, on click, opens the span's URL with an ACTION_VIEW
 * intent started from the given screen.
 */
package app.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen

class UrlClickSpan(
    activity: SubscriptionScreen,
    private val span: URLSpan
) : ClickableSpan() {
    private val activity: Activity = activity

    override fun onClick(widget: View) {
        val url = span.url
        val activity: Activity = this@UrlClickSpan.activity
        try {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            activity.startActivity(i)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }
}
