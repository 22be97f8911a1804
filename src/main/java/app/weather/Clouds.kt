/*
 * Gson model holding the integer under JSON key "all", defaulting to 0.
 */
package app.weather

import com.google.gson.annotations.SerializedName

data class Clouds(
    @SerializedName("all")
    val all: Int = 0,
)
