package app.weather

import json.JsonName

/**
 * An empty country and zero times stand in for values that were not given.
 */
data class SysInfo(
    @JsonName("type")
    val type: Int = 0,
    @JsonName("id")
    val id: Long = 0L,
    @JsonName("country")
    val country: String = "",
    @JsonName("sunrise")
    val sunrise: Long = 0L,
    @JsonName("sunset")
    val sunset: Long = 0L
) {
    override fun toString(): String =
        "Sys(type=$type, id=$id, country=$country, sunrise=$sunrise, sunset=$sunset)"
}
