/*
 * Holds three optional link strings that Gson fills from the JSON keys named in SerializedName,
 * while @Keep keeps the class and its members through code shrinking.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.domain

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class AppLinks {
    @field:SerializedName("PrivacyPolicy")
    var privacyPolicy: String? = null

    @field:SerializedName("Feedback_Email")
    var feedbackEmail: String? = null

    @field:SerializedName("TermAndCondition")
    var termAndCondition: String? = null
}
