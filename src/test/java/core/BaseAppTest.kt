/*
 * Checks BaseApp start-up, which Robolectric runs before the test. The app must register itself as
 * BaseApp.mInstance and write first-run defaults into SharedHelper storage only once. It must also
 * turn Crashlytics data collection on. These writes happen off the test thread, so waitFor polls
 * for up to 10 s and then asserts the condition.
 */
package core

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.core.bases.BaseApp
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseAppTest {
    /**
     * Polls every 20 ms without idling the looper, so it only sees work done on other threads; if
     * the check never holds, the final assertTrue fails.
     */
    private fun waitFor(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!check() && System.currentTimeMillis() < end) Thread.sleep(20)
        assertTrue(check())
    }

    @Test
    fun startWritesFirstRunDefaultsOnceAndTurnsCrashCollectionOn() {
        val app = RuntimeEnvironment.getApplication() as BaseApp
        assertEquals(app, BaseApp.mInstance)
        // firsttime becomes non-empty once the defaults are written, so the four values below are
        // read after that point.
        waitFor { SharedHelper.getString(app, "firsttime")!!.isNotEmpty() }
        assertEquals("0", SharedHelper.getString(app, "selectedTemp"))
        assertEquals("12 Hours", SharedHelper.getString(app, "selectedis12Hour"))
        assertEquals("27/03/2023", SharedHelper.getString(app, "selecteddateformat"))
        assertEquals("#B0BEC5", SharedHelper.getString(app, "selectedclockColor"))

        // A second start keeps what the user chose since the first one.
        SharedHelper.putString(app, "selectedTemp", "4")
        // Calling onCreate again acts as a second start; the 500 ms sleep gives its background
        // work time to overwrite the value if it would.
        app.onCreate()
        Thread.sleep(500)
        assertEquals("4", SharedHelper.getString(app, "selectedTemp"))

        // Reaches the Crashlytics core through the default FirebaseApp to read the stored
        // collection flag.
        val arbiter = FirebaseApp.getInstance().get(FirebaseCrashlytics::class.java).core.dataCollectionArbiter
        waitFor { arbiter.sharedPreferences.getBoolean("firebase_crashlytics_collection_enabled", false) }
        assertTrue(arbiter.isAutomaticDataCollectionEnabled())
    }
}
