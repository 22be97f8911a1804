package app.weather

import json.JsonName

/**
 * The 0.0 defaults are a real location, so they cannot show that coordinates were missing.
 */
data class Coord(
    @JsonName("lon")
    val lon: Double = 0.0,
    @JsonName("lat")
    val lat: Double = 0.0
)
