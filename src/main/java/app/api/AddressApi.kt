package app.api

import app.weather.IpAddressInfo
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Address (city, country, position) of an IP address; the caller gives the whole URL.
 */
interface AddressApi {
    @GET
    suspend fun getInfo(@Url url: String): IpAddressInfo

    companion object {
        /** Base URL of the service; the system property address.api.url points it elsewhere. */
        val BASE_URL: String
            get() = System.getProperty("address.api.url", "http://ip-api.com/json/")
    }
}
