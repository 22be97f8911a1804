/*
 * Gson model for a block of temperature, pressure and humidity numbers whose snake_case JSON keys
 * map to camelCase properties, each defaulting to zero.
 */
package app.weather

import com.google.gson.annotations.SerializedName

data class MainInfo(
    @SerializedName("temp")
    val temp: Double = 0.0,
    @SerializedName("feels_like")
    val feelsLike: Double = 0.0,
    @SerializedName("temp_min")
    val tempMin: Double = 0.0,
    @SerializedName("temp_max")
    val tempMax: Double = 0.0,
    @SerializedName("pressure")
    val pressure: Int = 0,
    @SerializedName("humidity")
    val humidity: Int = 0,
    @SerializedName("sea_level")
    val seaLevel: Int = 0,
    @SerializedName("grnd_level")
    val grndLevel: Int = 0
) {
    /**
     * Labels the text Main and spells most fields the JSON way, such as feels_like, instead of
     * using the property names.
     */
    override fun toString(): String =
        "Main(temp=$temp, feels_like=$feelsLike, temp_min=$tempMin, temp_max=$tempMax, " +
                "pressure=$pressure, humidity=$humidity, sea_level=$seaLevel, grnd_Level=$grndLevel)"
}
