/*
 * Builds an AdViewModel from the remote config defaults. Once the main looper has run what the
 * model posted, it checks that the parsed app-open and splash native ad settings are switched on.
 * The !! fails the test if no settings were produced.
 */
package start

import android.os.Looper
import app.ads2.AdViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig.FirebaseRemoteConfigData
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdSettingsTest {
    @Test
    fun adSettingsComeFromTheRemoteConfigDefaults() {
        val context = RuntimeEnvironment.getApplication()
        val model = AdViewModel(context, FirebaseRemoteConfigData().init(), FirebaseAnalytics.getInstance(context))
        shadowOf(Looper.getMainLooper()).idle()
        val settings = model.remoteAdSettings!!
        assertTrue(settings.App_OpenadConfig.show)
        assertTrue(settings.splash_Native_Ads.show)
    }
}
