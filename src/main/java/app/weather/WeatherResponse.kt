/*
 * Top-level Gson model nesting Coord, a WeatherCondition list, MainInfo, Wind, Clouds and SysInfo
 * beside scalar fields. getMainTemp reads main.temp, and getUnit returns a fixed string that does
 * not depend on the parsed data.
 */
package app.weather

import com.google.gson.annotations.SerializedName

/**
 * JSON keys dt and cod land in timestamp and responseCode; no parameter has a default, unlike
 * every nested model except WeatherCondition.
 */
data class WeatherResponse(
    @SerializedName("coord")
    val coord: Coord,
    @SerializedName("weather")
    val weather: List<WeatherCondition>,
    @SerializedName("base")
    val base: String,
    @SerializedName("main")
    val main: MainInfo,
    @SerializedName("visibility")
    val visibility: Int,
    @SerializedName("wind")
    val wind: Wind,
    @SerializedName("clouds")
    val clouds: Clouds,
    @SerializedName("dt")
    val timestamp: Long,
    @SerializedName("sys")
    val sys: SysInfo,
    @SerializedName("timezone")
    val timezone: Int,
    @SerializedName("id")
    val id: Long,
    @SerializedName("name")
    val name: String,
    @SerializedName("cod")
    val responseCode: Int
) {
    /** The current temperature, in the metric degrees the faces show. */
    fun getMainTemp(): Double = main.temp

    /** The unit of getMainTemp, as the faces print it. */
    fun getUnit(): String = "°C"

    /**
     * Labels the text MyWeather and prints timestamp and responseCode under their JSON names dt
     * and cod.
     */
    override fun toString(): String =
        "MyWeather(coord=$coord, weather=$weather, base=$base, main=$main, " +
                "visibility=$visibility, wind=$wind, clouds=$clouds, dt=$timestamp, " +
                "sys=$sys, timezone=$timezone, id=$id, name=$name, cod=$responseCode)"
}
