package app.weather

import json.JsonName

/**
 * A gust of 0.0 cannot be told apart from a missing gust.
 */
data class Wind(
    @JsonName("speed")
    val speed: Double = 0.0,
    @JsonName("deg")
    val deg: Int = 0,
    @JsonName("gust")
    val gust: Double = 0.0
)
