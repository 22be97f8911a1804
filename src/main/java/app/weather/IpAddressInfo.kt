/*
 * Maps a flat JSON object of location and network fields onto nullable properties, so any absent
 * key stays null instead of failing.
 */
package app.weather

import com.google.gson.annotations.SerializedName

/**
 * Key "as" is bound to asNumber because as is a Kotlin keyword; lat and lon are Float here, unlike
 * the Double used in Coord.
 */
data class IpAddressInfo(
    @SerializedName("status") val status: String? = null,
    @SerializedName("country") val country: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("region") val region: String? = null,
    @SerializedName("regionName") val regionName: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("zip") val zip: String? = null,
    @SerializedName("lat") val lat: Float? = null,
    @SerializedName("lon") val lon: Float? = null,
    @SerializedName("timezone") val timezone: String? = null,
    @SerializedName("isp") val isp: String? = null,
    @SerializedName("org") val org: String? = null,
    @SerializedName("as") val asNumber: String? = null,
    @SerializedName("query") val query: String? = null,
) {
    /**
     * Prints under the label GetAddressInfo and writes asNumber back as "as", matching the JSON
     * key.
     */
    override fun toString(): String =
        "GetAddressInfo(status=$status, country=$country, countryCode=$countryCode, " +
                "region=$region, regionName=$regionName, city=$city, zip=$zip, " +
                "lat=$lat, lon=$lon, timezone=$timezone, " +
                "isp=$isp, org=$org, as=$asNumber, query=$query)"
}
