package start

import android.app.Activity
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.LanguageScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.onboarding.OnBoardingActivity
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class StartPathTest {
    /** Runs posted work and lets the real-time delays of the screens pass, until done holds. */
    private fun waitFor(done: () -> Boolean) {
        // At most 200 rounds of 50 ms looper time plus 50 ms sleep, about ten seconds, before the
        // final check fails with "timed out".
        for (i in 0 until 200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        assertTrue("timed out", done())
    }

    private fun <T : Activity> next(from: Activity, screen: Class<T>): T {
        var started: android.content.Intent? = null
        // nextStartedActivity also removes the intent from the shadow's queue, so each call sees
        // only intents started since the last one.
        waitFor { started = shadowOf(from).nextStartedActivity; started != null }
        // Only the first started intent is examined, so any other screen started before the
        // expected one fails here.
        assertEquals(screen.name, started!!.component!!.className)
        return Robolectric.buildActivity(screen, started).setup().get()
    }

    private fun tap(view: View) {
        // Screens may attach click handlers after a delay, and performClick on a view without a
        // listener does nothing, so both conditions are awaited.
        waitFor { view.isShown && view.hasOnClickListeners() }
        view.performClick()
    }

    /**
     * first throws unless a row the RecyclerView has already laid out shows that text, so the
     * language must be among the created children.
     */
    private fun row(list: ViewGroup, text: String): View =
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.languageName)!!.text == text }

    @Test
    fun firstStartWalksToTheMainScreenAndTheSecondGoesStraightThere() {
        val server = standin.weather.WeatherAddressServer.start().pointSettingsHere()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        tap(splash.findViewById<View>(R.id.getstarted)!!)

        // Onboarding: Skip goes to the last page, whose button continues.
        val onboarding = next(splash, OnBoardingActivity::class.java)
        tap(onboarding.binding!!.skip)
        // Skip must land on index 2 with Next gone, leaving viewAllStyles as the way on.
        assertEquals(2, onboarding.binding!!.viewPager.currentItem)
        assertEquals(View.GONE, onboarding.binding!!.next.visibility)
        tap(onboarding.binding!!.viewAllStyles)

        // The offer lists the billing stand-in's prices; buying leaves the user unpaid.
        val offer = next(onboarding, SubscriptionScreen::class.java)
        waitFor { offer.binding.monthlyPrice.isShown && offer.binding.yearlyPrice.isShown }
        // The monthly text joins currency code, amount and period label; for the yearly price only
        // the amount is checked.
        assertEquals("USD 4.99/Monthly", offer.binding.monthlyPrice.text.toString())
        assertTrue(offer.binding.yearlyPrice.text.contains("29.99"))
        tap(offer.binding.continueButtonID)
        // A non-null state means the buying flow reported back; the screen must stay open and
        // billing unavailable.
        waitFor { offer.billingViewModel.billingRepository.stateFlow.value != null }
        assertFalse(offer.isFinishing)
        assertFalse(offer.billingViewModel.isBillingAvailable())
        tap(offer.binding.closePremium)

        // The language chosen is stored, then applied by the main screen.
        val languages = next(offer, LanguageScreen::class.java)
        val list = languages.findViewById<RecyclerView>(R.id.languageRec)!!
        waitFor { list.childCount > 0 }
        tap(row(list, "Danish"))
        tap(languages.findViewById<View>(R.id.tick)!!)
        val main = next(languages, MainActivity::class.java)
        assertEquals("da", SharedHelper.getString(main, "selectedlang"))
        // The default locale changes only when the main screen applies the stored language, so it
        // is awaited before the configuration check.
        waitFor { Locale.getDefault().language == "da" }
        assertEquals("da", main.resources.configuration.locales[0].language)

        // As Android does for a registered callback, the active network is reported to the main
        // screen, which asks for consent (not required: stored as given).
        val connectivity = main.getSystemService(ConnectivityManager::class.java)!!
        // Calls each registered callback directly, so the main screen is reached only if it has
        // registered one by now; the !! fails without an active network.
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(connectivity.activeNetwork!!) }
        assertEquals("yes", SharedHelper.getString(main, "consentuser"))

        // A second start goes from the splash straight to the main screen.
        val again = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Fails if the new splash first starts anything other than MainActivity.
        next(again, MainActivity::class.java)
        server.stop()
    }
}
