package app.alarm.data

import app.weather.IpAddressInfo
import app.api.AddressApi

class AddressInfoRepo(private val addressApi: AddressApi) {
    /**
     * Never cleared, so the query argument of later calls has no effect.
     */
    private var cachedAddress: IpAddressInfo? = null

    // Only the first lookup goes to the service; later calls return the cached result.
     suspend fun getAddressInfo(query: String): IpAddressInfo {
        // Calls that start before the first response arrives each reach the service.
        if (cachedAddress != null) return cachedAddress!!
        val response : IpAddressInfo = addressApi.getInfo("${AddressApi.BASE_URL}?query=$query")
        cachedAddress = response
        return cachedAddress!!
    }
}
