/*
 * Gson model for speed, deg and gust JSON values, each defaulting to zero.
 */
package app.weather

import com.google.gson.annotations.SerializedName

data class Wind(
    @SerializedName("speed")
    val speed: Double = 0.0,
    @SerializedName("deg")
    val deg: Int = 0,
    @SerializedName("gust")
    val gust: Double = 0.0
)
