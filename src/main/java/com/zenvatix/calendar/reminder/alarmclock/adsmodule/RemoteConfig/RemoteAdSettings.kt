/*
 * Holds one RemoteAdDetails per ad placement, each shown by default with priority 0, and this form
 * serialized is the in-app default for the remote settings key. Gson matches fetched JSON by the
 * @SerializedName keys, not by property names, so remote keys must match them exactly.
 */
package com.zenvatix.calendar.reminder.alarmclock.adsmodule.RemoteConfig

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RemoteAdSettings(
    @SerializedName("Splash_Int")
    val splash_Native_Ads: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Home_Native")
    var homeNativeadConfig: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("App_Open")
    var App_OpenadConfig: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Exit_Native")
    var exitNativeadConfig: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Home_Onclick_Styles_Int")
    var Home_Onclick_Styles_Int: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Home_Onclick_Apply_Wallpaper")
    var Home_Onclick_Apply_Wallpaper: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Night_Clock _Onclick_Styles")
    var Night_Clock_Onclick_Styles: RemoteAdDetails = RemoteAdDetails(true, 0),

    @SerializedName("Onclick_Add_Alarm_Update")
    var Onclick_Add_Alarm_Update: RemoteAdDetails = RemoteAdDetails(true, 0)
)
