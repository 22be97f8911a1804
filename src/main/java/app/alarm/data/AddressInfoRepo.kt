package app.alarm.data

import app.weather.IpAddressInfo
import app.api.AddressApi

class AddressInfoRepo(private val addressApi: AddressApi) {
    /**
     * Kept with the query it answers, so a later call with another query reaches the service.
     */
    private var cachedAddress: IpAddressInfo? = null
    private var cachedQuery: String? = null

    // Only the first lookup of a query goes to the service; later calls with it return the cached result.
     suspend fun getAddressInfo(query: String): IpAddressInfo {
        // Calls that start before the first response arrives each reach the service.
        if (cachedAddress != null && cachedQuery == query) return cachedAddress!!
        val response : IpAddressInfo = addressApi.getInfo("${AddressApi.BASE_URL}?query=$query")
        cachedAddress = response
        cachedQuery = query
        return cachedAddress!!
    }
}
