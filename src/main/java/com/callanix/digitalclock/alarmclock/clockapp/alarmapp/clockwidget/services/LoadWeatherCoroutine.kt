/*
 * Fills the wallpaper engine's weather, reusing the cached "weatherdata" text while the
 * "24weather" timestamp is under a day old. Otherwise it looks up the address for the Wi-Fi IP and
 * fetches weather for that city.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services

import android.util.Log
import app.extensions.getWifiIpAddress
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

suspend fun loadWeatherCoroutine(self: ClockKLiveWallpaperService, engine: ClockKLiveWallpaperService.ClockWallpaperEngine) {

    val weatherTime = SharedHelper.getLong(self, "24weather")
    val weatherDetail = SharedHelper.getString(self, "weatherdata")
    // The window is 1000*60*60*24 = 86,400,000 ms (one day); a missing timestamp reads as 0L, so
    // the difference is huge and a fresh fetch follows.
    if (System.currentTimeMillis() - weatherTime!! <= 1000 * 60 * 60 * 24) {
        Log.e("ActivityName", "getWeather: loadWeather: 234 ")
        // The cached text goes straight to parseWeather, and the network is skipped.
        engine.weather = self.weatherRepository.parseWeather(weatherDetail!!)
        return
    }

    // Without the address or weather service the weather stays unset, so the face shows none.
    try {
        val ip = self.applicationContext.getWifiIpAddress()
        val info = self.addressRepository.getAddressInfo(ip)
        Log.e("ActivityName", "getWeather: loadWeather: 12 ")

        // A null city throws here and lands in the catch like any other failure.
        engine.weather = self.weatherRepository.getWeather(self, info.city!!)
    } catch (e: Exception) {
        Log.e("ActivityName", "getWeather: loadWeather: failed " + e.message)
    }
}
