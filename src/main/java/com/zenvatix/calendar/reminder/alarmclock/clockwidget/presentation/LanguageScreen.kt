/*
 * Shows a list of languages, lets the user pick one, and saves that choice before opening
 * MainActivity. Tapping a row only records the choice through goBack. The tick button or the back
 * key then commits it through selectLanguage, which writes shared preferences, logs analytics,
 * starts MainActivity and finishes this screen. A native ad is observed only when billing is
 * unavailable and the active network reports a cellular, Wi‑Fi or ethernet transport; otherwise
 * the shimmer placeholder is hidden.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation

import app.adapters.LanguageAdapter
import app.ads2.AnalyticsViewModel
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.onboarding.BaseBindingActivity
import app.billing.OfferViewModel
import app.newhome.callbacks.NewHomeUiActionHandler
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.ActivityLanguageScreenBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import app.models.LanguageItem as Language
import app.extensions.isDarkTheme
import kotlin.jvm.internal.Ref.ObjectRef

class LanguageScreen :
    BaseBindingActivity<ActivityLanguageScreenBinding>(ActivityLanguageScreenBinding::inflate) {
    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * Set by the adapter's click callback and saved as a long in selectLanguage. It stays 0 if no
     * row was tapped.
     */
    private var position: Int = INITIAL_POSITION
    private var adapter: LanguageAdapter? = null
    private val languages: ArrayList<Language> = arrayListOf()
    private val analyticsViewModel: AnalyticsViewModel by viewModels()
    private val offerViewModel: OfferViewModel by viewModels()

    /**
     * Last item reported by the adapter. Until a row is tapped it is a default-constructed item,
     * and the tick handler passes its code through toString().
     */
    var selectedLanguage: Language = Language()



    /**
     * Back does not simply leave the screen: it commits "en" exactly as the tick would. The saved
     * position is still the last tapped row, so it can differ from English.
     */
    override fun onBackPressed() {
        selectLanguage("en")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        analyticsViewModel.logEvent("Language screen shown", "Language screen shown")

        val window = this.window

        window.navigationBarColor = ContextCompat.getColor(this, R.color.main_bg)
        window.statusBarColor = this.resources.getColor(R.color.statusbar_color)


        // Insertion order fixes the adapter positions, so English sits at index 0, the same value
        // position starts with.
        languages.add(Language("English", "en"))
        languages.add(Language("Afrikaans", "af"))
        languages.add(Language("Arabic", "ar"))
        languages.add(Language("Chinese", "zh"))
        languages.add(Language("Czech", "cs"))
        languages.add(Language("Danish", "da"))
        languages.add(Language("French", "fr"))
        languages.add(Language("Greek", "el"))
        languages.add(Language("German", "de"))
        languages.add(Language("Hindi", "hi"))
        languages.add(Language("Indonesian", "in"))
        languages.add(Language("Italian", "it"))
        languages.add(Language("Japanese", "ja"))
        languages.add(Language("Korean", "ko"))
        languages.add(Language("Malay", "ms"))
        languages.add(Language("Norwegian", "no"))
        languages.add(Language("Persian", "fa"))
        languages.add(Language("Portuguese", "pt"))
        languages.add(Language("Russian", "ru"))
        languages.add(Language("Spanish", "es"))
        languages.add(Language("Thai", "th"))
        languages.add(Language("Turkish", "tr"))
        languages.add(Language("Urdu", "ur"))
        languages.add(Language("Vietnamese", "vi"))

        adapter = LanguageAdapter(
            languages,
            0
        )
        binding?.languageRec?.adapter = adapter


        // The callback only stores the row and item. Nothing is persisted until selectLanguage
        // runs.
        adapter?.onLanguageClick = ::goBack

        val shimmerFrameLayout = binding?.shimmerLayout
        val frameAds = binding?.frameadsid

        // Ad loading is skipped entirely when billing reports as available, and the placeholder is
        // hidden instead.
        if (!offerViewModel.isBillingAvailable()) {
            var hasInternet = false

            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            // With no active network the capabilities are null and hasInternet stays false. The
            // when stops at the first matching transport, and a network with none of these three
            // also stays false.
            capabilities?.let {
                when {
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_CELLULAR")
                        hasInternet = true
                    }

                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_WIFI")
                        hasInternet = true
                    }

                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                        Log.i("Internet", "NetworkCapabilities.TRANSPORT_ETHERNET")
                        hasInternet = true
                    }
                }
            }

            if (hasInternet) {
                val adsLiveData = analyticsViewModel.adViewModel.languageNativeAd
                if (adsLiveData != null) {
                    // The ad container and shimmer views are passed to the callback inside
                    // ObjectRef holders. Observing with this activity as the lifecycle owner stops
                    // updates once it is destroyed.
                    val homeUiActionHandler =
                        NewHomeUiActionHandler.LanguageNativeAdCallback(
                            this, ObjectRef<Any?>().apply { element = frameAds },
                            ObjectRef<Any?>().apply { element = shimmerFrameLayout })
                    adsLiveData.observe(this, homeUiActionHandler)
                }
            } else {
                // No usable transport means no ad request, so the loading placeholder is removed.
                shimmerFrameLayout?.visibility = View.GONE
            }
        } else {
            shimmerFrameLayout?.visibility = View.GONE
        }



        // The tick icon is chosen by theme so it stays visible on dark and light backgrounds.
        if (isDarkTheme()) {
            binding?.tick?.setImageResource(R.drawable.arrowdarktheme)
        } else {
            binding?.tick?.setImageResource(R.drawable.tick_lang_icon)
        }

        // Commits whatever goBack last stored, or the default item if no row was tapped.
        binding!!.tick.setOnClickListener {
            selectLanguage(selectedLanguage.code.toString())
        }

    }

    /**
     * Despite its name this does not navigate; it only remembers the tapped position and item.
     */
    private fun goBack(position: Int, language: Language) {

        this.position = position
        this.selectedLanguage = language
        Log.e("TAG", "goback: 45454554  ${language.code}  ${language.name}", )
    }


    /**
     * Writes the completion flags, the language code and the last position, then opens
     * MainActivity. Calling finish() removes this screen from the back stack, so back from
     * MainActivity does not return here.
     */
    fun selectLanguage(language: String) {
        Log.i("TAG", "changelang433: 6767565 $language ")
        SharedHelper.putString(this, "localizedScreen", "done")
        SharedHelper.putString(this, "language", "true")
        SharedHelper.putString(this, "selectedlang", language)
        SharedHelper.putLong(this, "position", position.toLong())
        analyticsViewModel.logLanguageSelected()

        startActivity(Intent(this@LanguageScreen, MainActivity::class.java))
        finish()
    }
}
