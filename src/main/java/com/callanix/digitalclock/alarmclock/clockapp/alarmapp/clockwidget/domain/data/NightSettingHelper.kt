package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data

import androidx.annotation.Keep

@Keep
data class NightSettingHelper (
    var selectedTem : Int = 0,
    var selectedBg : Int = -1,
    var hourformat:String = "12 Hours",
    var dateformat:String = "",
    var bgcolor:String="",
    var showdate:Boolean=true,
    var showday:Boolean=true,
    var talkingClock:Boolean=false,
    var showWeather : Boolean = true,
    var selectedChoice : String = "color" ,
    var dateformatpos:String="1",
    val clockSize:String="Large",
    var clockcolorpos:String="0",
    var taklingclockActual:Boolean=false,
    var isapply: Boolean = false,
 var changebg:String="no",
 var clockColor:String="#1E1E1E"
    ){
        /**
         * Night-clock screen state that is not stored: which face gets the live weather through
         * setTempDataViews (0 ThirdNewTemplate, 1 ClockGroupView, any other value none), and the
         * talking clock's interval in minutes and voice pitch.
         */
        @Transient var currentWatherView: Int = -1
        @Transient var minuteInterval: Int = 15
        @Transient var tone: Float = 1f
        /** Cleared when a tap opens the brightness panel over the clock. */
        @Transient var isDialogShow: Boolean = false

        /**
         * Copies from the argument, not from this instance, so the receiver's own values are
         * ignored. A field added to either class must be mapped here too.
         */
        fun toSettingHelper(it: NightSettingHelper): SettingHelper {
        return SettingHelper(
            selectedTem=it.selectedTem,
            selectedBg=it.selectedBg,
            hourformat=it.hourformat,
            dateformat=it.dateformat,
            bgcolor=it.bgcolor,
            showdate=it.showdate,
            showday=it.showday,
            talkingClock=it.talkingClock,
            showWeather = it.showWeather,
            selectedChoice = it.selectedChoice,
            dateformatpos=it.dateformatpos,
            clockSize=it.clockSize,
            clockcolorpos=it.clockcolorpos,
            taklingclockActual=it.taklingclockActual,
            isapply = it.isapply,
            changebg=it.changebg,
            clockColor = it.clockColor
        )
    }
}
