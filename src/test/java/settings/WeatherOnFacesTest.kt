package settings

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.wifi.WifiManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import faces.visibleTexts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowWifiInfo
import standin.weather.WeatherAddressServer
import java.net.InetAddress
import java.time.Duration

/** The home screen checks the network, looks up this device's city and its weather, which the style card's face shows. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeatherOnFacesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Idles the main looper in 50 ms steps and sleeps as long after each, so posted work and work
     * that waits in real time both move on; 4000 gives 80 steps, and anything under 50 runs none.
     */
    private fun run(millis: Long) = repeat((millis / 50).toInt()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }

    /** The texts of the home screen's current style card, a few seconds after the start. */
    private fun homeCard(): List<String> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        run(4000)
        // The HomeFragment sits one or two fragment managers below the activity; first() fails the
        // test if none is attached after the four seconds above.
        val home = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }
            .flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<HomeFragment>().first()
        val pager = home.binding.viewPager
        // The pager's first child is cast to RecyclerView and the holder at currentItem is taken
        // as the shown card; the !! fails if that position has no bound holder.
        val card = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!.itemView
        // With the choreographer paused, the card draws only here; three frames with 100 ms of
        // looper time after each let texts set during drawing settle.
        repeat(3) { card.draw(Canvas(Bitmap.createBitmap(card.width, card.height, Bitmap.Config.ARGB_8888))); run(100) }
        return visibleTexts(card).map { it.text.toString() }
    }

    @Test
    fun homeCardShowsTheWeatherOfTheLookedUpCityAndNothingWithTheServerDown() {
        SharedHelper.putString(app, "seentutorial", "done")
        ShadowChoreographer.setPaused(true)
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("203.0.113.70"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        // Starting and at once stopping the server leaves the settings pointing at a port where
        // nothing listens, so the first card is built with the lookup failing.
        WeatherAddressServer.start().pointSettingsHere().stop()
        val offline = homeCard()
        // The message is the whole list of texts, so a failure shows what the card did show.
        assertFalse(offline.toString(), offline.any { it.endsWith("°C") })
        val server = WeatherAddressServer.start(java.net.URI(System.getProperty("weather.api.url")).port)
        // finally stops the server even if homeCard throws.
        val online = try { homeCard() } finally { server.stop() }
        assertTrue(online.toString(), online.containsAll(listOf("11°C", "Rain")))
    }
}
