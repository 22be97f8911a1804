package app.weather

import json.JsonName

/**
 * No field has a default, so every value must be supplied when the object is built.
 */
data class WeatherResponse(
    @JsonName("coord")
    val coord: Coord,
    @JsonName("weather")
    val weather: List<WeatherCondition>,
    @JsonName("base")
    val base: String,
    @JsonName("main")
    val main: MainInfo,
    @JsonName("visibility")
    val visibility: Int,
    @JsonName("wind")
    val wind: Wind,
    @JsonName("clouds")
    val clouds: Clouds,
    @JsonName("dt")
    val timestamp: Long,
    @JsonName("sys")
    val sys: SysInfo,
    @JsonName("timezone")
    val timezone: Int,
    @JsonName("id")
    val id: Long,
    @JsonName("name")
    val name: String,
    @JsonName("cod")
    val responseCode: Int
) {
    /**
     * Prints the label MyWeather and the JSON keys dt and cod.
     */
    override fun toString(): String =
        "MyWeather(coord=$coord, weather=$weather, base=$base, main=$main, " +
                "visibility=$visibility, wind=$wind, clouds=$clouds, dt=$timestamp, " +
                "sys=$sys, timezone=$timezone, id=$id, name=$name, cod=$responseCode)"
}
