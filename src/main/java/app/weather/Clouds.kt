package app.weather

import json.JsonName

/**
 * With the default, a missing value cannot be told apart from zero.
 */
data class Clouds(
    @JsonName("all")
    val all: Int = 0,
)
