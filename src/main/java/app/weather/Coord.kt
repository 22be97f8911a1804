/*
 * Gson model for the "lon" and "lat" JSON numbers, each defaulting to 0.0.
 */
package app.weather

import com.google.gson.annotations.SerializedName

data class Coord(
    @SerializedName("lon")
    val lon: Double = 0.0,
    @SerializedName("lat")
    val lat: Double = 0.0
)
