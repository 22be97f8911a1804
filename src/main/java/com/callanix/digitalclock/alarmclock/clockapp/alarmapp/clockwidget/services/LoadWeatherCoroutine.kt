package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services

import android.util.Log
import app.extensions.getWifiIpAddress
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

suspend fun loadWeatherCoroutine(self: ClockKLiveWallpaperService, engine: ClockKLiveWallpaperService.ClockWallpaperEngine) {

    val weatherTime = SharedHelper.getLong(self, "24weather")
    val weatherDetail = SharedHelper.getString(self, "weatherdata")
    // Cached weather is reused for up to 24 hours (86,400,000 ms) after the "24weather" timestamp.
    // A missing timestamp reads as 0, so the first run always fetches.
    if (System.currentTimeMillis() - weatherTime!! <= 1000 * 60 * 60 * 24) {
        Log.e("ActivityName", "getWeather: loadWeather: 234 ")
        engine.weather = self.weatherRepos.parseWeather(weatherDetail!!)
        return
    }

    val ip = self.applicationContext.getWifiIpAddress()
    val info = self.getAddressRepo.getAddressInfo(ip)
    Log.e("ActivityName", "getWeather: loadWeather: 12 ")

    // A null city throws here.
    engine.weather = self.weatherRepos.getWeather(self, info.city!!)
}
