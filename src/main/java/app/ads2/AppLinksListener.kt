/*
 * Fills the view model's privacy policy, terms and feedback email values from the "release_links"
 * remote config string once its fetch completes. Gson parses the JSON into AppLinks. Each URL that
 * passes URLUtil.isValidUrl is posted; otherwise a fixed fallback URL is posted in its place. If
 * the fetch fails, nothing is posted and the values keep their starting empty strings.
 */
package app.ads2

import android.util.Log
import android.webkit.URLUtil
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.domain.AppLinks
import com.google.gson.Gson

class AppLinksListener(private val viewModel: AdViewModel): OnCompleteListener<Any?>  {

    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) return
        // A null parse result (missing or empty JSON) leaves every value to its fallback below.
        val appLinks: AppLinks = Gson().fromJson(
            viewModel.remoteConfig.getString("release_links"),
            AppLinks::class.java
        ) as AppLinks? ?: AppLinks()
        val privacyPolicyUrl = appLinks.privacyPolicy
        val termsUrl = appLinks.termAndCondition
        val feedbackEmail = appLinks.feedbackEmail
        Log.e(
            viewModel.logTag,
            ("fetchPrivacy: 344363343    " + appLinks.privacyPolicy + " " + appLinks.termAndCondition + "  " + appLinks.feedbackEmail + "  ")
        )
        // isValidUrl returns false for null, so the !! below only runs on a non-null value. For
        // example, a missing privacyPolicy key posts the fallback address.
        if (URLUtil.isValidUrl(privacyPolicyUrl)) {
            viewModel.privacyPolicyUrl.postValue(privacyPolicyUrl!!)
        } else {
            viewModel.privacyPolicyUrl.postValue("https://legal.example/2023/09/digital-clock-privacy-policy.html")
        }

        if (URLUtil.isValidUrl(termsUrl)) {
            viewModel.termsUrl.postValue(termsUrl!!)
        } else {
            viewModel.termsUrl.postValue("https://legal.example/2023/09/digital-clock-terms-conditions.html")

        }

        // A null feedbackEmail is not posted.
        feedbackEmail?.let { viewModel.feedbackEmail.postValue(it) }
    }
}
