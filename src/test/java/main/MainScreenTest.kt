/*
 * Drives the main activity under Robolectric through its start, tutorial, bottom tabs, exit and
 * rating dialog, notification intents and the premium crown, and reads what the screens show. The
 * controller is lazy, so a test can set launch or write prefs before its first use of controller
 * or activity starts the screen. Each action is followed by run, which moves the main looper's
 * clock and real time together so posted and background work can finish. Screens are reached
 * through the NavHostFragment in fragment_container, the home fragment's pager adapter, and the
 * text search in find.
 */
package main

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.TimeHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import faces.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app = RuntimeEnvironment.getApplication()
    /** The intent the main screen starts with; built at first use, so a test may set prefs first. */
    private var launch: Intent? = null
    /**
     * The first access builds the activity and runs setup (create, start, resume), reading launch
     * at that moment; a null launch gives the default intent.
     */
    private val controller by lazy { Robolectric.buildActivity(MainActivity::class.java, launch).setup() }
    /**
     * A getter, so every use goes through the lazy controller; the first use starts the screen.
     */
    private val activity get() = controller.get()
    /**
     * A getter, so each read looks up the fragment as it stands at that moment.
     */
    private val host get() = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment

    /** Lets the screens and their delayed and background work run for [millis]. */
    private fun run(millis: Long) = repeat((millis / 50).toInt()) {
        // Advances the main looper's virtual clock so delayed posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Real time also passes, so work on background threads can finish before the next step.
        Thread.sleep(50)
    }

    /**
     * visibleTexts comes from the faces package; blank texts are dropped so the lists compare on
     * content only.
     */
    private fun texts(view: View): List<String> = visibleTexts(view).map { it.text.toString() }.filter { it.isNotBlank() }

    /**
     * A depth-first search that returns the first visible TextView whose whole text equals text. A
     * view that is not VISIBLE is skipped along with all its children, so hidden copies are never
     * returned.
     */
    private fun find(view: View, text: String): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        // Children are searched in index order, and the first match found wins.
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The main screen after the start, with the first-run tutorial skipped unless [keepTutorial]. */
    private fun home(keepTutorial: Boolean = false): NewHomeFragment {
        // Lets the start finish before the tutorial is looked for.
        run(2500)
        // The "Skip" text must be showing; the !! fails the test if the tutorial is absent.
        if (!keepTutorial) find(activity.window.decorView, "Skip")!!.performClick().also { run(1000) }
        // Expects the host's primary navigation fragment at this point to be the NewHomeFragment.
        return host.childFragmentManager.primaryNavigationFragment as NewHomeFragment
    }

    private fun exitDialog(): android.app.Dialog {
        // Back goes through the dispatcher, so the activity's registered back callbacks run.
        activity.onBackPressedDispatcher.onBackPressed()
        run(500)
        // Fails unless the latest dialog is showing, so callers get only a shown dialog.
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    @Test
    fun opensOnHomeStylesWithTheTutorialAndTheTabsShowTimeAndSettings() {
        val home = home(keepTutorial = true)
        val screen = texts(activity.window.decorView)
        assertTrue(screen.containsAll(listOf("Apply", "View all styles", "Swipe to pick a clock style")))
        find(activity.window.decorView, "Skip")!!.performClick()
        run(1000)
        assertFalse(texts(activity.window.decorView).contains("Swipe to pick a clock style"))
        // Skipping writes "done" under "seentutorial", the same key later tests set to suppress
        // the tutorial.
        assertEquals("done", SharedHelper.getString(activity, "seentutorial"))

        // Tab 2 holds the alarm, stopwatch and timer screen, and tab 3 holds the settings, as the
        // text checks below show.
        home.binding.tabLayout.getTabAt(2)!!.view.performClick()
        run(1000)
        assertEquals(2, home.viewPager!!.currentItem)
        // The adapter's fragments list is indexed the same way as the tabs.
        assertTrue(texts(home.pagerAdapter!!.fragments[2].requireView()).containsAll(listOf("Alarm", "Stopwatch", "Timer", "Add alarm")))
        home.binding.tabLayout.getTabAt(3)!!.view.performClick()
        run(1000)
        assertTrue(texts(home.pagerAdapter!!.fragments[3].requireView()).containsAll(listOf("Share app", "Privacy Policy")))
    }

    @Test
    fun backAsksToExitAndExitClosesTheApp() {
        home()
        val dialog = exitDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("Leaving already?"))
        // textView15 is the dialog control that exits, as the isFinishing check shows.
        dialog.findViewById<View>(R.id.textView15)!!.performClick()
        run(500)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun onceRatedBackAsksForASecondPressInsteadOfTheDialog() {
        // Using activity here already starts the main screen, so this pref is written after
        // creation and only has effect if it is read when back is pressed.
        SharedHelper.putString(activity, "ratingdone", "true")
        home()
        activity.onBackPressedDispatcher.onBackPressed()
        run(500)
        assertEquals(null, ShadowDialog.getLatestDialog())
        // The toast uses its own layout, so the text is read from textToast, not from the toast's
        // plain text.
        val toast = org.robolectric.shadows.ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textToast)!!
        assertEquals(activity.getString(R.string.tap_again_to_exit), toast.text.toString())
        assertFalse(activity.isFinishing)
        // A second press soon after the first one finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        run(300)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aLowRatingInTheExitDialogIsSavedAndOpensTheFeedbackMail() {
        home()
        val bar = exitDialog().findViewById<View>(R.id.ratingBar)!!
        // Two of five stars.
        val x = bar.width * 0.3f
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 5f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5f, 0))
        run(1000)
        // A rating marks "ratingdone", the same pref that changes back handling in the previous
        // test.
        assertEquals("true", SharedHelper.getString(activity, "ratingdone"))
        // Robolectric records started intents instead of launching them, so the mail intent is
        // read back from the shadow.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:", mail.dataString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun repositoryEventsOpenTheAddAlarmAndTimeScreens() {
        val home = home()
        // What the alarm screens post once an alarm is confirmed for editing.
        home.alarmViewModel.setAlarmEnabled(true)
        run(1000)
        assertEquals(R.id.addAlarmFragment, host.navController.currentDestination!!.id)
        // Returns to home before the notification part begins.
        host.navController.popBackStack()
        run(500)
        // A timer notification tapped while the home screen's Time tab shows its timer.
        home.viewPager!!.currentItem = 2
        run(500)
        (home.pagerAdapter!!.fragments[2] as TimeHomeFragment).viewPager!!.currentItem = 1
        run(500)
        // newIntent delivers the extra to the running activity instead of starting a new one.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("yesClickStopWatch", "timer"))
        run(1000)
        assertEquals(R.id.timeHomeFragment, host.navController.currentDestination!!.id)
        // The newly opened Time screen is the host's last child fragment; page 1 is the timer.
        assertEquals(1, shown((host.childFragmentManager.fragments.last() as TimeHomeFragment).viewPager!!))
        host.navController.popBackStack()
        run(500)
        // A stopwatch notification tapped while the app runs.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("yesClickStopWatch", "stopwatch"))
        run(1000)
        assertEquals(R.id.timeHomeFragment, host.navController.currentDestination!!.id)
        // The stopwatch opens on page 2.
        assertEquals(2, shown((host.childFragmentManager.fragments.last() as TimeHomeFragment).viewPager!!))
    }

    @Test
    fun theTimeScreenOfANotificationAndItsAddAlarmAreNotOpenedAgainOnTheNextStart() {
        // Granted in advance, along with exact alarms, so these checks pass while the alarm is
        // being added.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        org.robolectric.shadows.ShadowAlarmManager.setCanScheduleExactAlarms(true)
        home()
        // The timer's notification tapped while the app runs opens a Time screen of its own.
        controller.newIntent(Intent(activity, MainActivity::class.java).putExtra("yesClickStopWatch", "timer"))
        run(1000)
        val time = host.childFragmentManager.fragments.last() as TimeHomeFragment
        // Moves to the Time screen's "Alarm" page, where textView leads to the add-alarm screen,
        // as the next assertion shows.
        find(time.requireView(), "Alarm")!!.performClick()
        run(500)
        time.binding.textView!!.performClick()
        run(1000)
        assertEquals(R.id.addAlarmFragment, host.navController.currentDestination!!.id)
        activity.onBackPressedDispatcher.onBackPressed()
        run(500)
        // Destroys the first instance completely before the fresh start below.
        controller.pause().stop().destroy()

        // A second launch with the default intent; prefs written during the first run are still
        // there.
        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        run(2500)
        val nav = (again.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        assertEquals(R.id.newHome, nav.currentDestination!!.id)
        // Nothing is stacked under home, so neither the Time screen nor its add-alarm screen comes
        // back.
        assertEquals(null, nav.previousBackStackEntry)
    }

    /** The page that [pager] shows. */
    private fun shown(pager: ViewPager2) = (pager.getChildAt(0) as RecyclerView).let { it.getChildAdapterPosition(it.findChildViewUnder(1f, 1f)!!) }

    /** The page that [home]'s Time tab shows, once the home screen shows that tab. */
    private fun timePage(home: NewHomeFragment): Int {
        // Requires the home pager to show the Time tab before its inner page is read.
        assertEquals(2, shown(home.viewPager!!))
        return shown((home.pagerAdapter!!.fragments[2] as TimeHomeFragment).viewPager!!)
    }

    @Test
    fun theStopwatchAndTimerNotificationsOpenTheTimeTabOnTheirPages() {
        // Marked as seen and followed by home(keepTutorial = true), so no "Skip" is searched for
        // on this start.
        SharedHelper.putString(app, "seentutorial", "done")
        // The stopwatch's notification starts the main screen in a new task.
        launch = Intent(app, MainActivity::class.java).putExtra("yesClickStopWatch", "stopwatch")
        assertEquals(2, timePage(home(keepTutorial = true)))
        controller.pause().stop().destroy()

        // The timer's opens the splash, which on a later start goes on to the main screen.
        listOf("getstarted" to "true", "consentuser" to "yes", "language" to "true").forEach { SharedHelper.putString(app, it.first, it.second) }
        // 3,600,000 ms, one hour from now, written alongside the other keys before the splash is
        // built.
        SharedHelper.putLong(app, "PREMIUM_TIMER", System.currentTimeMillis() + 3_600_000)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(app, SplashActivity::class.java).putExtra("yesClickStopWatch", "timer")).setup().get()
        var next: Intent? = null
        // Polls up to 100 times in 50 ms steps (about 5 s) and stops once the splash has started
        // something.
        repeat(100) { if (next == null) run(50).also { next = shadowOf(splash).nextStartedActivity } }
        // The intent the splash produced is passed on; if it produced none, next is null and the
        // default intent is used.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        run(2500)
        val home = (main.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment
        // The timer's page in the Time tab is page 1.
        assertEquals(1, timePage(home as NewHomeFragment))
    }

    @Test
    fun howToUseInTheSettingsShowsTheTutorialOnALaterStart() {
        SharedHelper.putString(app, "seentutorial", "done")
        val home = home(keepTutorial = true)
        assertFalse(texts(activity.window.decorView).contains("Swipe to pick a clock style"))
        home.binding.tabLayout.getTabAt(3)!!.view.performClick()
        run(1000)
        // secondRow in the settings tab is the "How to use" entry that this test is named after.
        home.pagerAdapter!!.fragments[3].requireView().findViewById<View>(R.id.secondRow)!!.performClick()
        run(2000)
        assertTrue(texts(activity.window.decorView).contains("Swipe to pick a clock style"))
    }

    /** The crown on the home styles: offline it says so; online it opens the subscription offer, whose back returns home. */
    @Test
    fun theCrownOpensTheOfferAndBackReturnsHome() {
        val styles = home().pagerAdapter!!.fragments[0] as HomeFragment
        val manager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Capabilities are set per network, so the shadow is paired with the network that is
        // currently active.
        val (connectivity, network) = shadowOf(manager) to manager.activeNetwork
        // No capabilities make the network count as offline.
        connectivity.setNetworkCapabilities(network, null)
        styles.binding.premiumImage.performClick()
        run(500)
        assertEquals("No internet", ShadowToast.getTextOfLatestToast())
        // A Wi-Fi transport makes the network count as online.
        connectivity.setNetworkCapabilities(network, ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        styles.binding.premiumImage.performClick()
        val offerIntent = shadowOf(activity).nextStartedActivity
        assertEquals(SubscriptionScreen::class.java.name, offerIntent.component!!.className)
        // Started activities are only recorded, so the offer screen is built from its intent by
        // hand.
        val offer = Robolectric.buildActivity(SubscriptionScreen::class.java, offerIntent).setup().get()
        run(1000)
        offer.onBackPressedDispatcher.onBackPressed()
        run(300)
        assertTrue(offer.isFinishing)
        // Back from the offer starts nothing new and leaves the main screen running.
        assertEquals(null, shadowOf(offer).nextStartedActivity)
        assertFalse(activity.isFinishing)
    }
}
