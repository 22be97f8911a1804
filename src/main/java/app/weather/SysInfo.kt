/*
 * Gson model for type, id, country, sunrise and sunset values, each with a default used when built
 * without that argument.
 */
package app.weather

import com.google.gson.annotations.SerializedName

data class SysInfo(
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("id")
    val id: Long = 0L,
    @SerializedName("country")
    val country: String = "",
    @SerializedName("sunrise")
    val sunrise: Long = 0L,
    @SerializedName("sunset")
    val sunset: Long = 0L
) {
    /**
     * Labels the output Sys rather than the class name.
     */
    override fun toString(): String =
        "Sys(type=$type, id=$id, country=$country, sunrise=$sunrise, sunset=$sunset)"
}
