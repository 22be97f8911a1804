/*
 * Handles the back action on SubscriptionScreen. It calls prepareExit and returns RESULT_OK, opens
 * a next screen chosen by the fromHome and fromSplash flags, then finishes the screen.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation

import android.app.Activity
import android.content.Intent
import androidx.activity.OnBackPressedCallback
import app.extensions.prepareExit
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity

class BackPressCallback(private val screen: SubscriptionScreen) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        screen.prepareExit()
        screen.setResult(Activity.RESULT_OK, Intent())
        // If neither flag is set, LanguageScreen opens. If fromSplash is set, MainActivity opens.
        // If only fromHome is set, nothing new starts before finish.
        if (!screen.fromHome && !screen.fromSplash) {
            screen.startActivity(Intent(screen, LanguageScreen::class.java))
        } else if (screen.fromSplash) {
            screen.startActivity(Intent(screen, MainActivity::class.java))
        }
        screen.finish()
    }
}
