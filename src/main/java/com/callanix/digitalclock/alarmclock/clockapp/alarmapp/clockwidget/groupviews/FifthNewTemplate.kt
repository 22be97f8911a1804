/*
 * Draws a clock face that switches between portrait and landscape sets of time, day and date
 * views, with a weather block shown only in portrait. Settings arrive as a SettingHelper, either
 * through the setters or through SettingFlowCollector, and are kept in obj. The setters call
 * invalidate and requestLayout, so onLayout looks the child views up again and applies the
 * background, and dispatchDraw then fills in text, colours and weather. Each draw launches that
 * update on the main dispatcher and schedules another draw a second later, so the time refreshes
 * while the view keeps drawing.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.alarm.data.SettingRepository
import app.coroutines.AppUtils
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.convertTo24Hour
import app.weather.WeatherResponse
import styleable.ClockStyleable
import app.widget.FifthNewTemplateBase
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FifthNewTemplate constructor(
    context: Context,
    attributeSet: AttributeSet
) : FifthNewTemplateBase(context, attributeSet) {

    /**
     * Portrait time, date and day views. onLayout looks them up by id on each layout pass, so they
     * are null until the first layout, and every use goes through ?.
     */
    var timehourandmin: TextView? = null
    var dateView: TextView? = null
    var dayView: TextView? = null
    /**
     * Landscape versions of the same three views. dispatchDraw and onLayout show one set and hide
     * the other, depending on orientation.
     */
    var timehourandminlandscape: TextView? = null
    var dateviewlandscape: TextView? = null
    var dayViewlandscape: TextView? = null
    var bgimage: ImageView? = null
    /**
     * The weather views are looked up only by the portrait branch of onLayout, so in landscape
     * they stay null unless an earlier portrait layout set them.
     */
    var sunnyView: TextView? = null

    var temView: TextView? = null
    var sunImgView: ImageView? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null

    var TAG: String = "TAG"
    var paint: Paint = Paint()

    /**
     * Controls SettingFlowCollector. While this is false, emitted settings are ignored and obj
     * changes only through the setters.
     */
    var previewOnlyNew: Boolean = true

    /**
     * Every draw and layout reads these settings. showday, showdate and showWeather are unwrapped
     * with !!, so they must be non-null before the first layout or draw.
     */
    var obj : SettingHelper = SettingHelper()
    /**
     * Keeps "Medium" when the attribute at index 0 is absent.
     */
    var clockSize : String = "Medium"

    /**
     * When true, onLayout applies no background image or colour, and dispatchDraw applies no
     * background colour. dispatchDraw still toggles bgimage visibility.
     */
    var night : Boolean = false

    /**
     * This must be assigned before a collection can start. Until then, collectSettings does
     * nothing.
     */
    lateinit var settingRepository: SettingRepository
    /**
     * Weather from setWeathers. A null value, or a response without main, clears the weather text
     * and hides the icon.
     */
    var weather : WeatherResponse? = null

    /**
     * Non-null while a collection runs, which stops collectSettings from starting a second one.
     */
    private var settingJob: Job? = null

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, ClockStyleable.clockTemplate, 0, 0)
        // index 0: clock size, index 1: night mode
        clockSize = typedArray.getString(0) ?: clockSize
        night = typedArray.getBoolean(1, false)
        typedArray.recycle()
        // Inside init the lateinit repository has not been assigned yet, so this call starts
        // nothing. Collection begins on a later attach, if the repository has been set by then.
        collectSettings()
    }

    // Until the view is detached, settings under key "12" are collected off the main thread, and each
    // emission is handed to SettingFlowCollector.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        if (::settingRepository.isInitialized && settingJob == null) {
            // The job runs in its own scope on the main dispatcher, not tied to the view, so it
            // keeps running until onDetachedFromWindow cancels it.
            settingJob = CoroutineScope(Dispatchers.Main).launch {
                settingRepository.observeSetting("12").collect(SettingFlowCollector(this@FifthNewTemplate))
            }
        }
    }

    override fun onDetachedFromWindow() {
        settingJob?.cancel()
        // Clearing the job after cancelling it lets the next attach start a fresh collection.
        settingJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Read once when the view is built. Later configuration changes do not update it, so
     * dispatchDraw and onLayout keep using the orientation from construction.
     */
    val orientation : Int = context.resources.configuration.orientation

    private fun setTextColors(color: String, vararg views: TextView?) {
        // Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException for
        // an unknown string, so color must hold a parseable value.
        views.forEach { it?.setTextColor(Color.parseColor(color)) }
    }

    /**
     * In "12 Hours" mode an hour above 12 is reduced modulo 12 and padded to two digits: 15 gives
     * "03:mm" and 9 gives "09:mm". Other modes print the 24-hour value unpadded.
     */
    private fun showTime(view: TextView?) {
        val hour = AppUtils.getHour12(context).toInt()
        var displaymin = hour
        if (obj.hourformat == "12 Hours") {
            if (hour > 12) {
                displaymin = hour % 12
            }
            if (displaymin < 10) {
                view?.text = "0$displaymin:${AppUtils.getMinute(context)}"
            }
            else {
                view?.text = "$displaymin:${AppUtils.getMinute(context)}"
            }
        }
        else {
            val amorpm = AppUtils.getAmPm(context)
            // Any marker other than exactly "PM" is passed as 0.
            val ampm = convertTo24Hour(context, hour, if (amorpm == "PM") 1 else 0)
            view?.text = "$ampm:${AppUtils.getMinute(context)}"
        }
    }

    /**
     * The update is launched on the main dispatcher, so it runs after this draw returns and its
     * changes show on a later frame. Portrait updates colours, the background colour, day, date,
     * time and weather. Landscape updates only colours, day, date and time.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        try {
            CoroutineScope(Dispatchers.Main).launch {
                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

                    timehourandmin?.visibility = View.VISIBLE
                    dayView?.visibility = View.VISIBLE
                    dateView?.visibility = View.VISIBLE
                    timehourandminlandscape?.visibility = View.GONE
                    dayViewlandscape?.visibility = View.GONE
                    dateviewlandscape?.visibility = View.GONE

                    if (obj.clockColor.isNotEmpty()) {
                        if (obj.clockColor != "") {
                            setTextColors(obj.clockColor, timehourandmin, dateView, dayView, sunnyView, temView)
                            // A local copy is taken so that the null check and the later calls use
                            // the same reference to the mutable property.
                            val sunImg = sunImgView
                            if (sunImg != null && sunImg.context != null) {
                                val obclr = Color.parseColor(obj.clockColor)
                                try {
                                    // SRC_IN keeps the icon's shape and paints its pixels in the
                                    // clock colour.
                                    sunImg.setColorFilter(obclr, PorterDuff.Mode.SRC_IN)
                                } catch (_: Exception) {
                                }
                            }
                        }
                    }
                    // Here "bg" only makes the image visible. The image itself is loaded in
                    // onLayout.
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = View.VISIBLE
                    } else {
                        bgimage?.visibility = View.GONE
                        if (!night) applyBackgroundColor(context, this@FifthNewTemplate, obj)
                    }
                    if (obj.showday!!) {
                        dayView?.text = (AppUtils.getWeekdayName(context))
                    } else {
                        dayView?.text = ""
                    }
                    if (obj.showdate!!) {
                        // dateformatpos is passed in its string form to select the date style.
                        dateView?.text = (AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())).toString()
                    } else {
                        dateView?.text = ""
                    }
                    showTime(timehourandmin)

                    if (obj.showWeather!!) {
                        sunImgView?.visibility = View.VISIBLE
                        temView?.visibility = View.VISIBLE
                        // The condition text is still filled in below, but it stays hidden. Only
                        // the icon and the temperature show.
                        sunnyView?.visibility = View.GONE

                        // toInt truncates toward zero, so 21.7 shows as "21°C" and -3.6 shows as
                        // "-3°C".
                        val temp = weather?.main?.temp?.toInt()
                        val cond = weather?.weather?.firstOrNull()?.main

                        if (weather?.main != null) {
                            // Only "Clouds" and "Rain" select the cloud icon. Any other condition,
                            // including a null one, uses the sun icon.
                            if (cond == "Clouds" || cond == "Rain") {
                                sunImgView?.setImageResource(R.drawable.cloud)
                            }else{
                                sunImgView?.setImageResource(R.drawable.sunnysvg)
                            }
                            sunnyView?.text = cond.toString()
                            // Because of !!, a response that has main must also have temp.
                            temView?.text = "${temp!!}°C"
                        } else {
                            sunnyView?.text = ""
                            temView?.text = ""
                            sunImgView?.visibility = View.GONE
                        }
                    } else {
                        sunImgView?.visibility = View.GONE
                        temView?.visibility = View.GONE
                        sunnyView?.visibility = View.GONE
                    }
                } else {
                    // This branch sets no background colour and no weather. Only onLayout applies
                    // a landscape background.
                    timehourandmin?.visibility = View.GONE
                    dayView?.visibility = View.GONE
                    dateView?.visibility = View.GONE
                    timehourandminlandscape?.visibility = View.VISIBLE
                    dayViewlandscape?.visibility = View.VISIBLE
                    dateviewlandscape?.visibility = View.VISIBLE
                    if (obj.clockColor.isNotEmpty()) {
                        if (obj.clockColor != "") {
                            setTextColors(obj.clockColor, timehourandminlandscape, dateviewlandscape, dayViewlandscape)
                        }
                    }
                    if (obj.showday!!) {
                        dayViewlandscape?.text = (AppUtils.getWeekdayName(context))
                    } else {
                        dayViewlandscape?.text = ""
                    }
                    if (obj.showdate!!) {
                        dateviewlandscape?.text = (AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())).toString()
                    } else {
                        dateviewlandscape?.text = ""
                    }
                    showTime(timehourandminlandscape)
                }
            }
            // Redraw every second so the shown time stays current
            postInvalidateDelayed(1000)
        } catch (_: Exception) {
        }
    }

    /**
     * Each layout pass looks the child views up again, then launches the orientation-specific
     * update on the main dispatcher, in the same way as dispatchDraw.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        timehourandmin = findViewById(R.id.textView24)
        dateView = findViewById(R.id.textView30)
        dayView = findViewById(R.id.textView32)
        timehourandminlandscape = findViewById(R.id.textView24landscape)
        dateviewlandscape = findViewById(R.id.textView30landscape)
        dayViewlandscape = findViewById(R.id.textView32landscape)
        bgimage = findViewById(R.id.bg_img)
        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)


        try {
            CoroutineScope(Dispatchers.Main).launch {
                if (orientation != Configuration.ORIENTATION_LANDSCAPE){
                    potraitLocLinear?.visibility = View.VISIBLE
                    landscapeLocLinear?.visibility = View.GONE

                    // The weather views are bound only here, so landscape layouts never look them
                    // up.
                    sunnyView = findViewById(R.id.textView29)
                    temView = findViewById(R.id.textView28)
                    sunImgView = findViewById(R.id.imageView)

                    timehourandmin?.visibility = View.VISIBLE
                    dayView?.visibility = View.VISIBLE
                    dateView?.visibility = View.VISIBLE
                    timehourandminlandscape?.visibility = View.GONE
                    dayViewlandscape?.visibility = View.GONE
                    dateviewlandscape?.visibility = View.GONE

                    // The background image is loaded only in onLayout, so a new selectedBg appears
                    // only after requestLayout, not after a plain invalidate.
                    if (!night){
                        if (obj.selectedChoice == "bg") {
                            bgimage?.visibility = View.VISIBLE
                            context.applyBackground(obj.selectedBg.toString(), bgimage)
                        } else {
                            bgimage?.visibility = View.GONE
                            applyBackgroundColor(context, this@FifthNewTemplate, obj)
                        }
                    }
                    if (obj.showday!!) {
                        dayView?.text = (AppUtils.getWeekdayName(context))
                    } else {
                        dayView?.text = ""
                    }
                    if (obj.showdate!!) {
                        dateView?.text = (AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())).toString()
                    } else {
                        dateView?.text = ""
                    }
                    showTime(timehourandmin)
                }else{
                    // In landscape both location rows are hidden.
                    potraitLocLinear?.visibility = View.GONE
                    landscapeLocLinear?.visibility = View.GONE

                    timehourandmin?.visibility = View.GONE
                    dayView?.visibility = View.GONE
                    dateView?.visibility = View.GONE
                    timehourandminlandscape?.visibility = View.VISIBLE
                    dayViewlandscape?.visibility = View.VISIBLE
                    dateviewlandscape?.visibility = View.VISIBLE

                    if (!night) {
                        if (obj.selectedChoice == "bg") {
                            bgimage?.visibility = View.VISIBLE
                            context.applyBackground(obj.selectedBg.toString(), bgimage)
                        } else {
                            bgimage?.visibility = View.GONE
                            applyBackgroundColor(context, this@FifthNewTemplate, obj)
                        }
                    }
                    if (obj.showday!!) {
                        dayViewlandscape?.text = (AppUtils.getWeekdayName(context))
                    } else {
                        dayViewlandscape?.text = ""
                    }
                    if (obj.showdate!!) {
                        dateviewlandscape?.text = (AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())).toString()
                    } else {
                        dateviewlandscape?.text = ""
                    }
                    showTime(timehourandminlandscape)
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Replacing obj and then calling both invalidate and requestLayout makes the next traversal
     * run onLayout, which rebinds views and reapplies the background, before dispatchDraw
     * refreshes the text.
     */
    fun updateSetting(currentTemp: SettingHelper) {
        obj = currentTemp
        invalidate()
        requestLayout()
    }

    /**
     * Stores the size and requests a redraw and a layout in the same way as the other setters.
     */
    fun setClocksize(size: String) {
        clockSize = size
        invalidate()
        requestLayout()
    }

    fun setObject(obj1 : SettingHelper){
        obj = obj1
        invalidate()
        requestLayout()
    }
    /**
     * Null is accepted, and the next portrait draw then clears the weather display.
     */
    fun setWeathers(x: WeatherResponse?) {
        weather = x
        invalidate()
        requestLayout()
    }

    /**
     * The night clock passes false, so the face applies its own background and colours; true
     * leaves the background to the screen, as the night attribute does.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        night = forCydaVio
        invalidate()
        requestLayout()
    }

    /** The night clock's name for updateSetting. */
    fun updateObj(currentTemp: SettingHelper) {
        updateSetting(currentTemp)
    }

    /** The landscape night clock's name for updateSetting. */
    fun applySettings(currentTemp: SettingHelper) {
        updateSetting(currentTemp)
    }
}
