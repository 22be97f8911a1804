/*
 * Draws a clock face as a view group that switches between a portrait and a landscape set of child
 * views and fills them with the time, date, colour and weather from a settings object. Settings
 * arrive through updateObj or from a repository stream collected while the view is attached, and
 * weather arrives through setWeathers. onLayout looks up the children by id and applies the
 * background. dispatchDraw then queues a main-thread update of visibility, colours and text, and
 * requests another draw two seconds later, which keeps the time current. The repository must be
 * set before the view attaches for the stream to start, and detaching cancels it.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView


import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import app.extensions.convertTo24Hour
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.alarm.data.SettingRepository
import styleable.ClockStyleable
import app.coroutines.AppUtils.Companion.formatDateByStyle
import app.coroutines.AppUtils.Companion.getAmPm
import app.coroutines.AppUtils.Companion.getHour12
import app.coroutines.AppUtils.Companion.getMinute
import app.weather.WeatherResponse
import app.widget.ThirdOldViewBase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The child view fields stay null until the first onLayout. Every use of them in dispatchDraw is a
 * safe call, so a draw before layout changes nothing.
 */
class ThirdOldView(context: Context, attributeSet: AttributeSet): ThirdOldViewBase(context,attributeSet) {
    var dateView: TextView? = null
    var formatview: TextView? = null
    var minView: TextView? = null
    var cityView: TextView? = null
    var bgimage: ImageView? = null
    var locimg: ImageView? = null
    var dateViewlandscape: TextView? = null
    var formatviewlandscape: TextView? = null
    var minViewlandscape: TextView? = null
    /**
     * Shown only in the portrait branch and hidden in landscape.
     */
    var potraitLocLinear: LinearLayout? = null
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null

    /**
     * Must be assigned before the view attaches. If it is not, collectSettings returns early and
     * no stream runs until the next attach.
     */
    lateinit var settingRepository: SettingRepository
    /**
     * Held so that onDetachedFromWindow can cancel the collection and collectSettings can refuse
     * to start a second one while this one is active.
     */
    private var settingJob: Job? = null

    /**
     * Read only by the portrait branch of dispatchDraw. When it is null, or its temperature is
     * null, the weather text is cleared.
     */
    var weather: WeatherResponse ?= null
    /**
     * When true, onLayout skips all background handling.
     */
    var night: Boolean = false
    /**
     * Used only in landscape. When it is true and changebg is "no", the landscape text keeps its
     * colour and only the location icon is tinted.
     */
    var previewNew: Boolean = false
    /**
     * Gates the repository stream: new settings replace obj only while this is true. Settings
     * passed through updateObj are applied regardless.
     */
    var previewOnlyNew: Boolean = true
    /**
     * Current settings, read by dispatchDraw for colours, date, hour format and weather and by
     * onLayout for the background.
     */
    var obj: SettingHelper = SettingHelper()
    var clockSize: String = "Medium"
    var TAG: String = "TAG"
    var cityName: String = ""
    init {
        context.obtainStyledAttributes(attributeSet, ClockStyleable.clockTemplate, 0, 0).apply {
            // Stores the integer attribute as text, so a value of 2 becomes "2" and replaces the
            // "Medium" default.
            clockSize = getInt(0, 0).toString()
            night = getBoolean(1, false)
            previewNew = getBoolean(2, false)
            recycle()
        }
        collectSettings()
    }
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // Settings stream for key "2" is collected on the IO dispatcher until the view is detached
        // and is applied on the main thread only while previewOnlyNew is true; each new value
        // triggers a redraw.
        if (!::settingRepository.isInitialized || settingJob?.isActive == true) return
        settingJob = CoroutineScope(Dispatchers.IO).launch {
            settingRepository.observeSetting("2").collect {
                withContext(Dispatchers.Main) {
                    if(previewOnlyNew){
                        obj = it
                        invalidate()
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        settingJob?.cancel()
        settingJob = null
        super.onDetachedFromWindow()
    }
    /**
     * Captured once when the view is built, so a rotation that keeps the same view instance does
     * not switch between the portrait and landscape branches.
     */
    val orientation: Int = context.resources.configuration.orientation

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        try{
            // Dispatchers.Main posts this block as a later main-thread task, so the child changes
            // land after this draw pass and show on a following frame.
            CoroutineScope(Dispatchers.Main).launch {
                when(orientation) {
                    // If the device is in landscape mode
                    Configuration.ORIENTATION_LANDSCAPE -> {

                        // Landscape hides every portrait view, including the background image and
                        // location icon, and shows the three landscape text views.
                        potraitLocLinear?.visibility = View.GONE
                        dateView?.visibility = View.GONE
                        formatview?.visibility = View.GONE
                        minView?.visibility = View.GONE
                        cityView?.visibility = View.GONE
                        bgimage?.visibility = View.GONE
                        locimg?.visibility = View.GONE
                        dateViewlandscape?.visibility = View.VISIBLE
                        minViewlandscape?.visibility = View.VISIBLE
                        formatviewlandscape?.visibility = View.VISIBLE
                        // In this case only the hidden location icon gets the colour, so the
                        // landscape text keeps whatever colour it had.
                        if(previewNew && obj.changebg == "no") {
                            locimg?.let {imgv->
                                if (imgv.context != null) {
                                    // Color.parseColor throws on text it cannot parse; the try
                                    // covers this call, so the tint is skipped.
                                    try {
                                        val color = Color.parseColor(obj.clockColor)
                                        imgv.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                    } catch (_: Exception) {
                                    }
                                }
                            }
                        }else{
                            // An empty colour string skips all tinting.
                            if(obj.clockColor.isNotEmpty()) {
                                formatviewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                                minViewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                                dateViewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                                locimg?.let {imgv->
                                    if (imgv.context != null) {
                                        val color = Color.parseColor(obj.clockColor)
                                        try {
                                            imgv.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                        } catch (_: Exception) {
                                        }
                                    }
                                }
                            }
                        }



                        // With showdate off, the text is blanked rather than hidden, so the view
                        // keeps its place in the layout.
                        if(!obj.showdate){
                            dateViewlandscape?.text = ""
                        }else {
                            // The date style is picked by dateformatpos passed as text, for
                            // example 3 becomes "3".
                            dateViewlandscape?.text = formatDateByStyle(context, (obj.dateformatpos).toString()).toString()
                        }


                        // Both hour formats start from the 12-hour value as an Int.
                        var time =  getHour12(context).toInt()
                        if(obj.hourformat == "12 Hours") {
                            formatviewlandscape?.text = getAmPm(context)
                            // Hours above 12 wrap, for example 14 becomes 2. Single digits are
                            // then zero-padded, so 9 with minute "05" shows "09:05".
                            if (time > 12) {
                                time = time % 12
                            }
                            if (time < 10) {
                                minViewlandscape?.let {
                                    it.text = "0$time:" + getMinute(context)
                                }
                            } else
                                minViewlandscape?.let {
                                    it.text = "$time:" + getMinute(context) }
                        }else{
                            formatviewlandscape?.text = ""
                            val amPm = getAmPm(context)
                            // The PM flag is passed as 1 and anything else as 0. The 24-hour
                            // result is not zero-padded here.
                            time = convertTo24Hour(context, time, if (amPm == "PM") 1 else 0)
                            minViewlandscape?.let {
                                it.text = "$time:" + getMinute(context)
                            }

                        }

                    }
                    // Portrait or undefined orientation
                    else -> {

                        // Portrait shows the portrait views and the background image and hides the
                        // landscape views. The location icon's visibility is left unchanged.
                        potraitLocLinear?.visibility = View.VISIBLE
                        dateView?.visibility = View.VISIBLE
                        formatview?.visibility = View.VISIBLE
                        minView?.visibility = View.VISIBLE
                        cityView?.visibility = View.VISIBLE
                        bgimage?.visibility = View.VISIBLE
                        dateViewlandscape?.visibility = View.GONE
                        minViewlandscape?.visibility = View.GONE
                        formatviewlandscape?.visibility = View.GONE
                        // Unlike landscape, portrait has no previewNew case, and the colour also
                        // tints the weather text and weather icon.
                        if(obj.clockColor.isNotEmpty()) {
                            formatview?.setTextColor(Color.parseColor(obj.clockColor))
                            minView?.setTextColor(Color.parseColor(obj.clockColor))
                            cityView?.setTextColor(Color.parseColor(obj.clockColor))
                            dateView?.setTextColor(Color.parseColor(obj.clockColor))
                            locimg?.let {imgv->
                                if (imgv.context != null) {
                                    val color = Color.parseColor(obj.clockColor)
                                    try {
                                        imgv.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                    } catch (_: Exception) {
                                    }
                                }
                            }
                            sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                            temView?.setTextColor(Color.parseColor(obj.clockColor))
                            sunImgView?.let {imgv->
                                if (imgv.context != null) {
                                    val color = Color.parseColor(obj.clockColor)
                                    try {
                                        imgv.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                    } catch (_: Exception) {
                                    }
                                }
                            }
                        }

                        if(!obj.showdate){
                            dateView?.text = ""
                        }else {
                            dateView?.text = formatDateByStyle(context, (obj.dateformatpos).toString()).toString()
                        }


                        // Same hour logic as the landscape branch, written to the portrait views.
                        var time =  getHour12(context).toInt()

                        if(obj.hourformat == "12 Hours") {
                            formatview?.text = getAmPm(context)
                            if (time > 12) {
                                time %= 12
                            }
                            if (time < 10) {
                                minView?.let {
                                    it.text = "0$time:" + getMinute(context)
                                }
                            } else
                                minView?.let {
                                    it.text = "$time:" + getMinute(context) }
                        }else{
                            formatview?.text = ""
                            val amPm = getAmPm(context)
                            time = convertTo24Hour(context, time, if (amPm == "PM") 1 else 0)
                            minView?.let {
                                it.text = "$time:" + getMinute(context) }

                        }


                        // The weather views are shown only when a temperature exists. The icon and
                        // label come from the first weather entry.
                        if(obj.showWeather) {
                            val temp = weather?.main?.temp
                            if (temp != null) {
                                sunImgView?.visibility = View.VISIBLE
                                temView?.visibility = View.VISIBLE
                                sunnyView?.visibility = View.VISIBLE
                                when (weather?.weather?.firstOrNull()?.main) {
                                    "Clouds", "Rain" -> {
                                        sunImgView?.setImageResource(R.drawable.cloud)

                                        sunnyView?.apply {
                                            text = weather?.weather?.firstOrNull()?.main.toString()
                                        }

                                    }

                                    else -> {
                                        sunImgView?.setImageResource(R.drawable.sunnysvg)
                                        sunnyView?.apply {
                                            // A missing first entry gives an empty label here.
                                            text = weather?.weather?.firstOrNull()?.main.orEmpty()
                                        }
                                    }
                                }
                                temView?.apply {
                                    // The temperature is truncated toward zero, so 23.7 shows
                                    // "23°C" and -0.5 shows "0°C".
                                    text = temp.toInt().toString() + "°" + "C"
                                }

                            } else {
                                // Without a temperature, the text is cleared but the two text
                                // views stay visible, and only the icon is hidden.
                                sunnyView?.apply {
                                    text = ""
                                }

                                temView?.apply {
                                     text = ""
                                }
                                sunImgView?.visibility = View.GONE
                            }
                        }else{
                            // With weather turned off, all three weather views are hidden.
                            sunImgView?.visibility = View.GONE
                            temView?.visibility = View.GONE
                            sunnyView?.visibility = View.GONE
                        }

                    }

                }


            }
            // Each draw schedules another one two seconds later, so while the view keeps drawing,
            // the time and date are rewritten about every two seconds.
            postInvalidateDelayed(2000)
        }catch (_: Exception){}
    }
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)


        // The children are looked up again on every layout pass, so the fields always point at the
        // current children.
        dateView = this.findViewById(R.id.dateText)
        formatview = this.findViewById(R.id.textView25)
        minView = this.findViewById(R.id.textView26)
        cityView = this.findViewById(R.id.textView41)
        bgimage = this.findViewById(R.id.bg_img)
        locimg = this.findViewById(R.id.imageView28)
        dateViewlandscape = this.findViewById(R.id.dateTextlandscape)
        formatviewlandscape = this.findViewById(R.id.textView25landscape)
        minViewlandscape = this.findViewById(R.id.textView26landscape)
        potraitLocLinear = this.findViewById(R.id.linearLayout3)
        sunnyView = this.findViewById(R.id.textView29)
        temView = this.findViewById(R.id.textView28)
        sunImgView = this.findViewById(R.id.imageView)
        // The background is applied only here. A new obj set through updateObj or the stream
        // therefore changes the background only after the next layout pass.
        if(!night) {
            // "bg" shows the image view with the selected background. Any other choice hides it
            // and colours the view itself from obj.
            if (obj.selectedChoice == "bg") {
                bgimage?.visibility = View.VISIBLE
                context.applyBackground(obj.selectedBg.toString(),bgimage)
            } else {
                bgimage?.visibility = View.GONE
                applyBackgroundColor(context,this,obj)
            }
        }
    }


    /**
     * This only invalidates, so colours, text and weather follow on the next draw, but the
     * background waits for a layout pass.
     */
    fun updateObj(currentTemp :  SettingHelper){
        this.obj = currentTemp
        invalidate()
    }

    /**
     * Affects only the landscape colouring described at previewNew.
     */
    fun setIsPreviewNew2(temp :   Boolean){
        this.previewNew = temp
        invalidate()
    }
    /**
     * Besides redrawing, this requests a layout, which also reapplies the background through
     * onLayout.
     */
    fun setWeathers(weatherResponse : WeatherResponse?) {
        weather = weatherResponse
        invalidate()
        requestLayout()
    }

    /**
     * The night clock passes false, so the face applies its own background and colours; true
     * leaves the background to the screen, as the night attribute does.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        // Requests a layout because night is only checked in onLayout.
        night = forCydaVio
        invalidate()
        requestLayout()
    }
}
