/*
 * Configures the Firebase Remote Config singleton and registers one in-app default: the key held
 * in the companion, mapped to the JSON of a RemoteAdSettings with all defaults. Callers must run
 * init before reading that key, because init is what assigns it.
 */
package com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig

import androidx.annotation.Keep

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

@Keep
class FirebaseRemoteConfigData {
    private lateinit var remoteConfig: FirebaseRemoteConfig

    fun init(): FirebaseRemoteConfig {
        RemoteConfigStingValues = "release_app_ads_setting"

        remoteConfig = FirebaseRemoteConfig.getInstance()

        // Fetch at most once every 90 minutes
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(5400L)
            .build()
        // Both async calls return tasks that are never awaited here, so reads made right after
        // init can come before these settings apply.
        remoteConfig.setConfigSettingsAsync(configSettings)

        // Default ad settings, serialized as JSON under the settings key
        val map = mapOf(RemoteConfigStingValues to Gson().toJson(RemoteAdSettings()))
        remoteConfig.setDefaultsAsync(map)

        return remoteConfig
    }

    companion object {
        var RemoteConfigStingValues = ""
    }
}
