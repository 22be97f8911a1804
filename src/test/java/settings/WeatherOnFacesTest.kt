package settings

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.viewbinding.ViewBinding
import app.di.AppComponent
import app.di.BindingActivity
import app.home.callbacks.HomeViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstDigitalNightClockm
import dagger.hilt.internal.GeneratedComponentManager
import faces.FaceHost
import faces.drawFace
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowWifiInfo
import standin.weather.WeatherAddressServer
import java.net.InetAddress

class WeatherHost : BindingActivity<ViewBinding>({ inflater -> ViewBinding { View(inflater.context) } })

/** The home view model looks up this device's city and its weather, which the night face draws. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeatherOnFacesTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun lookUp(): HomeViewModel {
        val info = ShadowWifiInfo.newInstance()
        shadowOf(info).setInetAddress(InetAddress.getByName("203.0.113.70"))
        shadowOf(app.getSystemService(Context.WIFI_SERVICE) as WifiManager).setConnectionInfo(info)
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val model = HomeViewModel(component.alarmRepositoryProvider.get(), component.weatherRepositoryProvider.get(),
            component.addressRepositoryProvider.get())
        model.getWeather(Robolectric.buildActivity(WeatherHost::class.java).setup().get())
        val end = System.currentTimeMillis() + 5000
        while (model.weatherLiveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return model
    }

    @Test
    fun faceShowsTheTemperatureOfTheLookedUpCityAndNothingWithTheServerDown() {
        WeatherAddressServer.start().pointSettingsHere().stop()
        assertNull(lookUp().weatherLiveData.value)
        val port = java.net.URI(System.getProperty("weather.api.url")).port
        val server = WeatherAddressServer.start(port)
        val weather = try { lookUp().weatherLiveData.value } finally { server.stop() }
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.selectedPosition, "0")
            .addAttribute(R.attr.applybg, "yes").addAttribute(R.attr.nightMode, "no")
            .addAttribute(R.attr.weather_drawable, "@drawable/displayoptions").build()
        val face = FirstDigitalNightClockm(FaceHost(), attrs)
        face.setWeathers(weather)
        assertTrue(drawFace(face).texts.any { it.first == "11°C" })
    }
}
