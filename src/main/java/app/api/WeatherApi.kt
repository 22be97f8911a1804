package app.api

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Current weather of a city by name. WeatherRepos reads the raw body and parses it itself.
 */
interface WeatherApi {
    @GET("weather")
    suspend fun getWeather(@Query("q") city: String, @Query("appid") apiKey: String): ResponseBody

    companion object {
        /** Base URL of the service; the system property weather.api.url points it elsewhere. */
        val BASE_URL: String
            get() = System.getProperty("weather.api.url", "https://api.openweathermap.org/data/2.5/")
    }
}
