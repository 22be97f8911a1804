/*
 * Gson model for one entry of the weather list; its four fields have no defaults, so Kotlin
 * callers must pass each one.
 */
package app.weather

import com.google.gson.annotations.SerializedName

data class WeatherCondition(
    @SerializedName("id") val id: Int,
    @SerializedName("main") val main: String,
    @SerializedName("description") val description: String,
    @SerializedName("icon") val icon: String
) {
    override fun toString(): String =
        "Weather(id=$id, main=$main, description=$description, icon=$icon)"
}
