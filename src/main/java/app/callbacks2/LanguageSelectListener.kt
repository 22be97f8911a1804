package app.callbacks2

import app.models.LanguageItem
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings.LanguageFragment

/**
 * The language list's tap: the tapped row becomes the fragment's choice, which the back button and
 * back press then save.
 */
class LanguageSelectListener(private val fragment: LanguageFragment) : (Int, LanguageItem) -> Unit {
    override fun invoke(position: Int, language: LanguageItem) {
        fragment.selectedPosition = position
        fragment.selectedLanguage = language
    }
}
