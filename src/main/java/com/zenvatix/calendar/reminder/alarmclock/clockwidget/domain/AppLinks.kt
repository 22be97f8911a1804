package com.zenvatix.calendar.reminder.alarmclock.clockwidget.domain

import androidx.annotation.Keep
import json.JsonKey

/**
 * Kept for reflective JSON mapping; absent keys leave fields null.
 */
@Keep
class AppLinks {
    @field:JsonKey("PrivacyPolicy")
    var privacyPolicy: String? = null

    @field:JsonKey("Feedback_Email")
    var feedbackEmail: String? = null

    @field:JsonKey("TermAndCondition")
    var termAndCondition: String? = null
}
