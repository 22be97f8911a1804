/*
 * Shows the subscription offer and lets the user pick a monthly or yearly plan. onCreate registers
 * back handling and applies the saved language, or English when none is stored, before the base
 * activity is created. initViews then reads the FROM_HOME and FROM_SPLASH extras, launches a
 * coroutine, and wires observers and click listeners. Product details for both SKUs come from the
 * billing repository through ObserverWrapper, and purchase and restore results come from the
 * analytics view model. monthlySelected is the shared selection state that updatePlanSelection
 * renders; fromHome and fromSplash decide where leaving the screen navigates.
 */
package com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.di.DeferredAction
import app.ads2.AnalyticsViewModel
import app.onboarding.BaseBindingActivity
import app.callbacks2.ActionHandler
import app.callbacks2.ViewActionCallback
import base.FragmentDismissListener
import base.PermissionClickListener
import app.clockwidget.coroutines.SubscriptionViewCreatedCoroutine
import base.YearlyClickListener
import base.YearlySkuLoader
import app.billing.OfferViewModel
import buttons.ContinueClickListener
import app.callbacks.ActionCallback2
import app.extensions.UiActionHandler
import app.extensions.notificationPermissionCallback
import app.extensions.prepareExit
import app.newhome.callbacks.NewHomeClickListener
import posts.ViewPostTask
import tasks.DecorViewTask
import com.applovin.impl.mediation.debugger.ui.a.q_2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.ActivitySubscriptionScreenBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.fast.billingclient.billing.model.InAppCompleteRequiredDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale


class SubscriptionScreen : BaseBindingActivity<ActivitySubscriptionScreenBinding>(ActivitySubscriptionScreenBinding::inflate) {

    val billingViewModel: OfferViewModel by viewModels()
    val subscriptionViewModel: AnalyticsViewModel by viewModels()

    /**
     * False means the yearly plan counts as selected in updatePlanSelection.
     */
    var monthlySelected = false
    var yearlyDetail: InAppCompleteRequiredDetail? = null
    var monthlyDetail: InAppCompleteRequiredDetail? = null
    /**
     * Set from the FROM_SPLASH extra in initViews. BackPressCallback reads it to send back
     * navigation to MainActivity.
     */
    var fromSplash = false
    private val backPressCallback by lazy {
        BackPressCallback(this)
    }

    var langCode = ""
    var planName = ""
    /**
     * Starts true, but initViews overwrites it with the FROM_HOME extra, which defaults to false
     * when the extra is absent.
     */
    var fromHome = true
    @Suppress("UNCHECKED_CAST")
    val monthlySku: Lazy<String> = lazy(DeferredAction(this, 2) as () -> String)
    val yearlySku: Lazy<String> = lazy(YearlySkuLoader(this))

    companion object {
        const val defaultFlag = 0
        // Clears the whole task and starts MainActivity as its new root, so no earlier screen
        // stays on the back stack.
        fun restartToMain(screen: SubscriptionScreen) {
            screen.prepareExit()
            val intent = Intent(screen, MainActivity::class.java).setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            )
            screen.startActivity(intent)
            screen.finish()
        }
    }

    override fun initViews() {
        notificationPermissionCallback


        window?.decorView?.post(DecorViewTask(this, 10))

        // Read on every initViews call, so the intent extras always replace the field defaults.
        fromHome = intent.getBooleanExtra("FROM_HOME", false)
        fromSplash = intent.getBooleanExtra("FROM_SPLASH", false)
        lifecycleScope.launch {
            SubscriptionViewCreatedCoroutine(this@SubscriptionScreen).run()
        }

        subscriptionViewModel.purchaseResult.observe(this) { ViewActionCallback(this, 8)(it) }

        subscriptionViewModel.restoreResult.observe(this, ObserverWrapper(ActionHandler(this, 7)))

        binding.privacyTextId.setOnClickListener(
            q_2(
                this,
                2
            )
        )
        binding.termsTextId.setOnClickListener(FragmentDismissListener(this))
        binding.subscriptionTextId.setOnClickListener(
            NewHomeClickListener(this, 1)
        )

        // Reading monthlySku.value forces the lazy SKU. The LiveData is observed with this
        // activity as owner, so delivery stops once it is destroyed.
        billingViewModel.billingRepository.getSkuDetails(monthlySku.value).observe(this, ObserverWrapper(UiActionHandler(this, 9)))

        // Same pattern for the yearly SKU. Each product gets its own handler, so the two results
        // update independently.
        billingViewModel.billingRepository.getSkuDetails(yearlySku.value).observe(this, ObserverWrapper(ActionCallback2(this, 9)))

        binding.apply {
            closePremium.post(ViewPostTask(6, closePremium, this@SubscriptionScreen))
            packageMonthly.setOnClickListener(
                PermissionClickListener(
                    this@SubscriptionScreen,
                    this
                )
            )
            packageYearly.setOnClickListener(
                YearlyClickListener(
                    this@SubscriptionScreen,
                    this
                )
            )
            continueButtonID.setOnClickListener(ContinueClickListener(this@SubscriptionScreen, 1))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        val savedLang = SharedHelper.getString(this@SubscriptionScreen, "selectedlang")
        // A null or empty saved code falls back to "en", which changeLanguage then also stores.
        if (savedLang.isNullOrEmpty()) {
            changeLanguage("en")
        } else {
            changeLanguage(savedLang)
        }
        // Runs after the locale update, so resources loaded during the base activity's creation
        // use the chosen language.
        super.onCreate(savedInstanceState)

    }


    /**
     * Replaces the process default Locale and the base context's resource configuration. It forces
     * fontScale to 1, so the system text-size setting is ignored, then saves the code under
     * "selectedlang" on the IO dispatcher. Any exception is only logged, leaving the previous
     * language in place.
     */
    fun changeLanguage(languageCode: String) {
        try {
            val locale = Locale(languageCode)

            Locale.setDefault(locale)

            val resources = resources

            val displayMetrics = resources.displayMetrics

            val configuration: Configuration = Configuration()

            configuration.locale = locale
            configuration.fontScale = 1f
            // Keeps scaledDensity equal to density, matching the fontScale of 1 set above.
            displayMetrics.scaledDensity = displayMetrics.density * 1f
            baseContext.resources.updateConfiguration(configuration, baseContext.resources.displayMetrics)

            // Storage runs off the main thread; the locale change above has already taken effect
            // before the save finishes.
            lifecycleScope.launch(Dispatchers.IO) {
                SharedHelper.putString(
                    this@SubscriptionScreen,
                    "selectedlang",
                    languageCode
                )
            }

        } catch (e: Exception) {
            Log.e("TAG", "changelang2: 221 " + e.message)
        }
    }

    /**
     * Exactly one plan card is highlighted. When monthlySelected is true, monthly is marked
     * selected and yearly unselected; when false, the reverse. Each card's background and radio
     * icon both change.
     */
    fun updatePlanSelection(binding: ActivitySubscriptionScreenBinding) {
        binding.packageMonthly.background =
            ContextCompat.getDrawable(this, if (monthlySelected) R.drawable.selected_shape else R.drawable.unselected_shape)
        this.binding.imgMonthRadio.setImageResource(if (monthlySelected) R.drawable.selected_radio else R.drawable.unselected_radio)

        this.binding.packageYearly.background =
            ContextCompat.getDrawable(this, if (monthlySelected) R.drawable.unselected_shape else R.drawable.selected_shape)
        this.binding.imgYearRadio.setImageResource(if (monthlySelected) R.drawable.unselected_radio else R.drawable.selected_radio)
    }

}
