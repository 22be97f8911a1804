package app.weather

import json.JsonName

/**
 * Every field is nullable with a null default, so any key may be absent. Coordinates are Float
 * here, not Double as in Coord.
 */
data class IpAddressInfo(
    @JsonName("status") val status: String? = null,
    @JsonName("country") val country: String? = null,
    @JsonName("countryCode") val countryCode: String? = null,
    @JsonName("region") val region: String? = null,
    @JsonName("regionName") val regionName: String? = null,
    @JsonName("city") val city: String? = null,
    @JsonName("zip") val zip: String? = null,
    @JsonName("lat") val lat: Float? = null,
    @JsonName("lon") val lon: Float? = null,
    @JsonName("timezone") val timezone: String? = null,
    @JsonName("isp") val isp: String? = null,
    @JsonName("org") val org: String? = null,
    @JsonName("as") val asNumber: String? = null,
    @JsonName("query") val query: String? = null,
) {
    /**
     * Prints the label GetAddressInfo and the key "as", not the class and property names.
     */
    override fun toString(): String =
        "GetAddressInfo(status=$status, country=$country, countryCode=$countryCode, " +
                "region=$region, regionName=$regionName, city=$city, zip=$zip, " +
                "lat=$lat, lon=$lon, timezone=$timezone, " +
                "isp=$isp, org=$org, as=$asNumber, query=$query)"
}
