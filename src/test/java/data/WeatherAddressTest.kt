package data

import app.alarm.data.AddressInfoRepo
import app.alarm.data.WeatherRepos
import app.api.AddressApi
import app.api.WeatherApi
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import standin.weather.WeatherAddressServer
import java.util.concurrent.TimeUnit

/** WeatherRepos and AddressInfoRepo over Retrofit, as AppComponent builds them, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class WeatherAddressTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T> api(baseUrl: String, converter: Converter.Factory, type: Class<T>): T {
        val client = OkHttpClient.Builder().connectTimeout(50, TimeUnit.SECONDS)
            .readTimeout(50, TimeUnit.SECONDS).writeTimeout(50, TimeUnit.SECONDS).build()
        return Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(converter).client(client).build().create(type)
    }

    private fun weatherRepos() =
        WeatherRepos(api(WeatherApi.BASE_URL, MoshiConverterFactory.create(Moshi.Builder().build()), WeatherApi::class.java))

    private fun addressRepo() = AddressInfoRepo(api(AddressApi.BASE_URL, GsonConverterFactory.create(Gson()), AddressApi::class.java))

    @Test
    fun addressAndWeatherAreParsedFromTheServer() {
        val server = WeatherAddressServer.start().pointSettingsHere()
        try {
            val info = runBlocking { addressRepo().getAddressInfo("203.0.113.70") }
            assertEquals("London" to "GB", info.city to info.countryCode)
            val repos = weatherRepos()
            val weather = runBlocking { repos.getWeather(app, info.city!!) }
            assertEquals("London", weather.name)
            assertEquals(11.0, weather.main.temp, 0.0)
            assertEquals("light rain", weather.weather.single().description)
            assertEquals(weather, repos.parseWeather(SharedHelper.getString(app, "weatherdata")!!))
        } finally {
            server.stop()
        }
    }

    @Test
    fun withTheServerDownNothingIsStoredAndTheCallerGetsTheFailure() {
        WeatherAddressServer.start().pointSettingsHere().stop()
        assertThrows(NullPointerException::class.java) { runBlocking { weatherRepos().getWeather(app, "London") } }
        assertEquals("", SharedHelper.getString(app, "weatherdata"))
        assertThrows(java.io.IOException::class.java) { runBlocking { addressRepo().getAddressInfo("203.0.113.70") } }
    }
}
