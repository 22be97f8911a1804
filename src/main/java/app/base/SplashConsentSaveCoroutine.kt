/*
 * Stores "yes" under the "consentuser" preference key, marking that the user gave consent.
 */
package app.base

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity

internal suspend fun splashConsentSave(activity: SplashActivity) {
    SharedHelper.putString(activity, "consentuser", "yes")
}
