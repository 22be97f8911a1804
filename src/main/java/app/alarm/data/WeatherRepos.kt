/*
 * Fetches current weather for a city from the API and turns the JSON reply into a WeatherResponse,
 * keeping the last result and its city in memory. The fetch time and the raw JSON are also saved
 * through SharedHelper under "24weather" and "weatherdata". getWeather serves the in-memory copy
 * while the city matches and that saved time is under 24 hours old. parseWeather builds the same
 * response from a JSON string already in hand and shares the in-memory copy with getWeather.
 */
package app.alarm.data

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.api.WeatherApi
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.gson.Gson
import org.json.JSONObject
import app.weather.Clouds
import app.weather.Coord
import app.weather.MainInfo
import app.weather.SysInfo
import app.weather.WeatherCondition
import app.weather.WeatherResponse
import app.weather.Wind
import java.util.ArrayList

class WeatherRepos(private val api: WeatherApi) {
    val isLoading = MutableLiveData(false)
/**
 * Last built response, written by both getWeather and parseWeather and returned by each with !!.
 */
private  var weather :WeatherResponse ? = null
    /**
     * City the in-memory response was fetched for; only getWeather sets it.
     */
    private var weatherCity: String? = null

    suspend fun getWeather(ctx: Context,cityName:String): WeatherResponse {
        Log.e("TAG", "getWeather: 56566565  6756566565  $cityName" )
        // a response loaded for the same city within the last 24 hours is reused
        if (weather!=null && weatherCity == cityName &&
            System.currentTimeMillis() - (SharedHelper.getLong(ctx,"24weather") ?: 0L) <= 86_400_000)
            // 86_400_000 ms is 24 hours: a fetch saved at 1,000,000 is still served at 87,400,000
            // (difference exactly 86,400,000), and one millisecond later a new request goes out.
            return weather!!
        try {
            val res = api.getWeather(cityName, "YOUR_WEATHER_API_KEY");
            val l = System.currentTimeMillis();

            // The time and raw body are saved before parsing, so they are written even when the
            // parse below then throws, while the in-memory response stays as it was.
            SharedHelper.putLong(ctx,"24weather",l);
            val r =res.string();
            SharedHelper.putString(ctx,"weatherdata",r);


            val jsonObject = JSONObject(r)

            // Only the first entry of the "weather" array is used; an empty array makes this
            // throw, which reaches the caller through the catch.
            val jsonObjects = jsonObject.getJSONArray("weather").get(0) as JSONObject

            val id = jsonObjects.getInt("id")
            val main = jsonObjects.getString("main")
            val description = jsonObjects.getString("description")
            val icon = jsonObjects.getString("icon")

            //Set data
            val weatherCondition = WeatherCondition(id, main, description, icon)

            // Each nested object is re-serialised and mapped by Gson onto its class.
            val SmainObject = jsonObject.getJSONObject("coord").toString()
            val coord =
                Gson().fromJson(SmainObject, Coord::class.java)

            val mainObject = jsonObject.getJSONObject("main").toString()
            val mainInfo =
                Gson().fromJson(mainObject, MainInfo::class.java)

            val windObject = jsonObject.getJSONObject("wind").toString()
            val wind =
                Gson().fromJson(windObject, Wind::class.java)

            val clouds = jsonObject.getJSONObject("clouds").toString()
            val cloud =
                Gson().fromJson(clouds, Clouds::class.java)

            val sys = jsonObject.getJSONObject("sys").toString()
            val sysinfo =
                Gson().fromJson(sys, SysInfo::class.java)

            val weatherlist = ArrayList<WeatherCondition>()
            weatherlist.add(weatherCondition)
            // getString, getInt and getLong throw when a key is missing, so every one of these
            // top-level fields must be present for the parse to succeed.
            val base = jsonObject.getString("base")
            val visibility = jsonObject.getInt("visibility")
            val datex = jsonObject.getLong("dt")

            val timex = jsonObject.getInt("timezone")

            val id2 = jsonObject.getLong("id")

            val name = jsonObject.getString("name")
            val cod = jsonObject.getInt("cod")


            val w = WeatherResponse(
                coord,
                weatherlist,
                base,
                mainInfo,
                visibility,
                wind,
                cloud,
                datex,
                sysinfo,
                timex,
                id2,
                name,
                cod
            )

            // Both cache fields change only after every field has parsed, so a failed parse keeps
            // the previous city's data.
            weather = w
            weatherCity = cityName

        } catch (e: Exception) {
            // A failure is logged and then passed on to the caller.
            Log.e("TAG", "getWeather: 565656  " + e.message + " " + e.cause)
            throw e
        }
        // Reached only when no exception was thrown, so weather has just been set.
        return weather!!


    }





    /**
     * Same mapping as getWeather, but it never touches the network or SharedHelper. On failure it
     * only logs and returns the previous response, or throws NullPointerException when there is
     * none.
     */
    fun parseWeather(r:String): WeatherResponse {
        Log.e("TAG", "getPrefrenceWeather: 56566565  6756566565  " )
        try {

                val jsonObject = JSONObject(r)

                val jsonObjects = jsonObject.getJSONArray("weather").get(0) as JSONObject

                val id = jsonObjects.getInt("id")
                val main = jsonObjects.getString("main")
                val description = jsonObjects.getString("description")
                val icon = jsonObjects.getString("icon")

                //Set data
                val weatherCondition = WeatherCondition(id, main, description, icon)

                val SmainObject = jsonObject.getJSONObject("coord").toString()
                val coord =
                    Gson().fromJson(SmainObject, Coord::class.java)

                val mainObject = jsonObject.getJSONObject("main").toString()
                val mainInfo =
                    Gson().fromJson(mainObject, MainInfo::class.java)

                val windObject = jsonObject.getJSONObject("wind").toString()
                val wind =
                    Gson().fromJson(windObject, Wind::class.java)

                val clouds = jsonObject.getJSONObject("clouds").toString()
                val cloud =
                    Gson().fromJson(clouds, Clouds::class.java)

                val sys = jsonObject.getJSONObject("sys").toString()
                val sysinfo =
                    Gson().fromJson(sys, SysInfo::class.java)

                val weatherlist = ArrayList<WeatherCondition>()
                weatherlist.add(weatherCondition)
                val base = jsonObject.getString("base")
                val visibility = jsonObject.getInt("visibility")
                val datex = jsonObject.getLong("dt")

                val timex = jsonObject.getInt("timezone")

                val id2 = jsonObject.getLong("id")

                val name = jsonObject.getString("name")
                val cod = jsonObject.getInt("cod")


                val w = WeatherResponse(
                    coord,
                    weatherlist,
                    base,
                    mainInfo,
                    visibility,
                    wind,
                    cloud,
                    datex,
                    sysinfo,
                    timex,
                    id2,
                    name,
                    cod
                )

                // weatherCity is left as it was, so within 24 hours a later getWeather for that
                // city can return this parsed response instead of fetching.
                weather = w

        } catch (e: Exception) {
            Log.e("TAG", "getWeather: 565656  " + e.message + " " + e.cause)
        }
        return weather!!


    }




}
