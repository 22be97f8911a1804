/*
 * Parses the ad settings once the remoteConfigHelper fetch completes. Gson reads the string stored
 * under FirebaseRemoteConfigData.RemoteConfigStingValues into RemoteAdSettings, and the result
 * goes to remoteAdSettings. If the fetch fails, the field keeps its previous value.
 */
package app.ads2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig.FirebaseRemoteConfigData
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig.RemoteAdSettings
import com.google.gson.Gson

class RemoteSettingsListener(private val viewModel: AdViewModel): OnCompleteListener<Any?>  {

    override fun onComplete(task: Task<Any?>) {
        if (!task.isSuccessful) return
        // No fallback object is used here, so a null parse result is stored as null.
        viewModel.remoteAdSettings = Gson().fromJson(
            viewModel.remoteConfigHelper.getString(FirebaseRemoteConfigData.RemoteConfigStingValues),
            RemoteAdSettings::class.java
        ) as RemoteAdSettings?
    }
}
