package app.weather

import json.JsonName

/**
 * No defaults, so all four fields are required.
 */
data class WeatherCondition(
    @JsonName("id") val id: Int,
    @JsonName("main") val main: String,
    @JsonName("description") val description: String,
    @JsonName("icon") val icon: String
) {
    override fun toString(): String =
        "Weather(id=$id, main=$main, description=$description, icon=$icon)"
}
