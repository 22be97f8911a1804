/*
 * Back-press callback, enabled from creation, that sends the fragment's selected language code
 * through runIfActivityAvailable. It does the same as kind 0 of BackActionClickListener, minus the
 * event log.
 */
package app.callbacks2

import androidx.activity.OnBackPressedCallback
import app.callbacks.FragmentActionLambda
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.LanguageFragment

class LanguageBackCallback (private val fragment: LanguageFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.runIfActivityAvailable(FragmentActionLambda(1, fragment.selectedLanguage.code, fragment))
    }
}
