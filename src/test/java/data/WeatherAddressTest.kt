/*
 * Runs the app's address and weather repositories from AppComponent against a local server that
 * each test starts and stops. The first test looks up an address, fetches weather for its city and
 * checks the parsed fields. It also checks that the saved raw reply parses to the same result,
 * then fetches a second city. The second test stops the server first and checks that both calls
 * throw IOException and that nothing is saved.
 */
package data

import app.di.AppComponent
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.weather.WeatherAddressServer

/** The app's WeatherRepos and AddressInfoRepo against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WeatherAddressTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * The application is cast to reach its generated AppComponent.
     */
    private val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent

    @Test
    fun addressAndWeatherAreParsedFromTheServer() {
        // pointSettingsHere returns the started server, which is kept so finally can stop it.
        val server = WeatherAddressServer.start().pointSettingsHere()
        try {
            val info = runBlocking { component.addressRepositoryProvider.get().getAddressInfo("203.0.113.70") }
            assertEquals("London" to "GB", info.city to info.countryCode)
            val repos = component.weatherRepositoryProvider.get()
            val weather = runBlocking { repos.getWeather(app, info.city!!) }
            assertEquals("London", weather.name)
            assertEquals(11.0, weather.main.temp, 0.0)
            assertEquals("light rain", weather.weather.single().description)
            // getWeather saves the raw reply under weatherdata, and parseWeather of it must give
            // an equal object.
            assertEquals(weather, repos.parseWeather(SharedHelper.getString(app, "weatherdata")!!))
            // Another city is fetched, not answered with the one loaded before.
            assertEquals("Paris", runBlocking { repos.getWeather(app, "Paris") }.name)
        } finally {
            // Stopped even when an assertion fails, so the next test can start its own server.
            server.stop()
        }
    }

    @Test
    fun withTheServerDownNothingIsStoredAndTheCallerGetsTheFailure() {
        // Started and stopped at once, so requests to it cannot connect.
        WeatherAddressServer.start().pointSettingsHere().stop()
        assertThrows(java.io.IOException::class.java) { runBlocking { component.weatherRepositoryProvider.get().getWeather(app, "London") } }
        // A failed fetch leaves weatherdata at the empty value SharedHelper returns for it.
        assertEquals("", SharedHelper.getString(app, "weatherdata"))
        assertThrows(java.io.IOException::class.java) { runBlocking { component.addressRepositoryProvider.get().getAddressInfo("203.0.113.70") } }
    }
}
