/*
 * Holds state for a language-choice screen and inflates its layout through the base binding
 * fragment; setup is handed to a ClockActionHandler built with this fragment and the value 2.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings

import androidx.fragment.app.viewModels
import app.adapters.LanguageAdapter
import app.ads2.AnalyticsViewModel
import app.billing.OfferViewModel
import app.callbacks.ClockActionHandler
import app.extensions.runIfActivityAvailable
import app.models.LanguageItem as Language
import base.BaseBindingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.FragmentLanguageBinding

class LanguageFragment :
    BaseBindingFragment<FragmentLanguageBinding>(FragmentLanguageBinding::inflate) {
    val languages = ArrayList<Language>()
    var adapter: LanguageAdapter? = null
    /**
     * Starts at DEFAULT_INDEX, so the first list entry is selected before the user picks one.
     */
    var selectedPosition = DEFAULT_INDEX

    val settingsViewModel: AnalyticsViewModel by viewModels()
    val languageViewModel: OfferViewModel by viewModels()

    /**
     * Starts as an empty Language instance, so it is non-null before any selection.
     */
    var selectedLanguage: Language = Language()

    override fun setupViews() {
        runIfActivityAvailable(ClockActionHandler(this, 2))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
