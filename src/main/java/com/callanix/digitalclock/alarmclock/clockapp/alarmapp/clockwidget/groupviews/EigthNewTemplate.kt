/*
 * Renders a digital clock face with a portrait layout and a landscape layout, chosen by the
 * orientation read once at construction. Settings arrive as a SettingHelper, either from a
 * coroutine that collects the repository's setting stream or from the public setters. Each setter
 * stores its value and calls invalidate and requestLayout, which reruns the two passes that paint
 * the face. onLayout looks up the child views and applies the background, while dispatchDraw sets
 * colours, time, date and weather text and then schedules its own next run one second later. The
 * night flag decides whether the face paints its own background.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.alarm.data.SettingRepository
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.convertTo24Hour
import app.extensions.setImageTint
import styleable.ClockStyleable
import app.coroutines.AppUtils.Companion.formatDateByStyle
import app.coroutines.AppUtils.Companion.getAmPm
import app.coroutines.AppUtils.Companion.getHour12
import app.coroutines.AppUtils.Companion.getMinute
import app.coroutines.AppUtils.Companion.getWeekdayName
import app.weather.WeatherResponse
import app.widget.EigthNewTemplateBase

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EigthNewTemplate(context: Context, attributeSet: AttributeSet) : EigthNewTemplateBase(context, attributeSet) {
    /**
     * Every view field starts null and is filled by findViewById in onLayout, so before the first
     * layout pass the ?. calls in dispatchDraw touch nothing.
     */
    var timemin: TextView? = null
    var dateView: TextView? = null
    var timehourandminlandscape: TextView? = null
    var timeminlandscape: TextView? = null
    var dateviewlandscape: TextView? = null
    var dayViewlandscape: TextView? = null
    var formatView: TextView? = null
    var bgimage: ImageView? = null
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null
    /**
     * Set only through setWeathers and read only by the portrait weather block in dispatchDraw;
     * null makes that block clear its texts.
     */
    var weather: WeatherResponse? = null
    var timehourandmin: TextView? = null
    var TAG: String = "TAG"


    /**
     * While true, each settings emission from the repository replaces obj; when false, emissions
     * are ignored and obj changes only through updateSettings, setObject, updateObj or
     * applySettings.
     */
    var previewOnlyNew=true

    /**
     * Holds the default SettingHelper until the first emission or setter call, so the first draws
     * and layouts read its default fields.
     */
    var obj : SettingHelper= SettingHelper()
    var clockSize: String = "Medium"
    /**
     * When true, the face skips applyBackground and applyBackgroundColor and leaves the background
     * alone; text colours are applied either way.
     */
    var night: Boolean = false
    /**
     * Captured once, so a rotation after construction is not reflected unless the view is created
     * again.
     */
    val orientation: Int
    private var settingsJob: Job? = null
    init {
        // Index 0 of the clockTemplate attributes is read as the size string and index 1 as the
        // night flag, and the TypedArray is recycled as soon as both are read.
        val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ClockStyleable.clockTemplate, 0, 0)
        // getString returns null when the attribute is absent, and toString on that null gives the
        // text "null".
        clockSize = obtainStyledAttributes.getString(0).toString()
        night = obtainStyledAttributes.getBoolean(1, false)
        obtainStyledAttributes.recycle()
        // Dispatchers.Main dispatches the launched block rather than running it inline, so
        // settingRepository is first read after construction has returned.
        collectSettings()
        orientation=context.resources.configuration.orientation

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A detach sets settingsJob to null, so a later attach starts a fresh collection, while
        // the isActive guard stops init and the first attach from running two at once.
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        if (settingsJob?.isActive == true) return
        // The scope is not tied to the view's lifecycle, so onDetachedFromWindow cancelling
        // settingsJob is what ends the collection.
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            settingRepository.observeSetting("15")
                .collect{
                    if (previewOnlyNew) {
                        obj=it
                        // invalidate reruns dispatchDraw with the new values, but without
                        // requestLayout the background that onLayout applies stays as it was.
                        invalidate()
                    }
                }

        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling and clearing the job before super lets the next onAttachedToWindow pass the
        // guard in collectSettings.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        // The children are drawn first; the text, colour and visibility changes below are then
        // made on those children after the draw.
        super.dispatchDraw(canvas)
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape both location rows are hidden, along with the portrait time and
                // date views.
                potraitLocLinear?.visibility = View.GONE
                landscapeLocLinear?.visibility = View.GONE
                timehourandminlandscape?.visibility = View.VISIBLE
                timeminlandscape?.visibility = View.VISIBLE
                timehourandmin?.visibility = View.GONE
                timemin?.visibility= View.GONE
                dateView?.visibility= View.GONE
                if (!night) {

                    // Color.parseColor throws on a string it cannot parse, which lands in the
                    // catch and skips the rest of this frame's updates. The colour is applied the
                    // same way whether or not night is set.
                    if (obj?.clockColor!!.isNotEmpty()) {
                        timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        if (obj.changebg=="no"){
                        }
                        dateviewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        dayViewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        formatView?.setTextColor(Color.parseColor(obj.clockColor))
                    }
                } else { if (obj?.clockColor!!.isNotEmpty()) {
                    timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                    dateviewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                    dayViewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                    formatView?.setTextColor(Color.parseColor(obj.clockColor))
                }
                }

                timeminlandscape?.text= getMinute(context)
                // showday, showdate and showWeather are nullable; a null flag throws at !! and is
                // handled like any other exception here.
                if (obj.showday!!) {
                    dayViewlandscape?.visibility= View.VISIBLE
                    dayViewlandscape?.text= getWeekdayName(context)
                } else {
                    dayViewlandscape?.visibility= View.GONE
                    dayViewlandscape?.text= ""
                }
                if (obj.showdate!!) {

                    dateviewlandscape?.visibility= View.VISIBLE
                    dateviewlandscape?.text= formatDateByStyle(context, obj.dateformatpos.toString())
                } else {
                    dateviewlandscape?.visibility= View.GONE
                    dateviewlandscape?.text= ""
                }
                // The AM/PM label is shown only when hourformat is exactly "12 Hours"; any other
                // value hides it and takes the 24-hour path below.
                if (obj.hourformat =="12 Hours") {
                    formatView?.visibility= View.VISIBLE
                    formatView?.text= getAmPm(context)
                } else {
                    formatView?.visibility= View.GONE
                    formatView?.text= ""
                }
                // getHour12 returns text that is parsed here; text that is not a number throws
                // NumberFormatException and goes to the catch.
                var parseInt = getHour12(context).toInt()
                if (obj.hourformat  =="12 Hours") {
                    // For example 13 becomes 1 and is shown as "01", 9 is shown as "09", and 11 or
                    // 12 is shown unchanged.
                    if (parseInt > 12) {
                        parseInt %= 12
                    }
                    if (parseInt < 10) {
                        timehourandminlandscape?.text="0" +parseInt
                    } else {
                        timehourandminlandscape?.text= parseInt.toString()
                    }
                } else {
                    val amPm = getAmPm(context)
                    // convertTo24Hour gets the parsed hour with 1 when getAmPm returns "PM" and 0
                    // for anything else, and its result is shown without zero padding.
                    timehourandminlandscape?.text=convertTo24Hour(context, parseInt, if (amPm== "PM") 1 else 0).toString()
                }
            } else {
                // Portrait shows the location row and the portrait time views and hides every
                // landscape view.
                potraitLocLinear?.visibility= View.VISIBLE
                landscapeLocLinear?.visibility= View.GONE
                timehourandminlandscape?.visibility= View.GONE
                timeminlandscape?.visibility= View.GONE
                dateviewlandscape?.visibility= View.GONE
                dayViewlandscape?.visibility= View.GONE
                formatView?.visibility= View.GONE
                timehourandmin?.visibility= View.VISIBLE
                timemin?.visibility= View.VISIBLE
                if (!night) {

                    if (obj.clockColor.isNotEmpty()) {
                        timehourandmin?.setTextColor(Color.parseColor(obj.clockColor))
                        if (obj.changebg=="no"){
                        }
                        dateView?.setTextColor(Color.parseColor(obj.clockColor))
                        sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                        temView?.setTextColor(Color.parseColor(obj.clockColor))
                        sunImgView?.context?.let {
                            setImageTint(it, sunImgView!!,
                                Color.parseColor(obj.clockColor)
                            )
                        }
                    }
                } else { if (obj.clockColor.isNotEmpty()) {
                    timehourandmin?.setTextColor(Color.parseColor(obj.clockColor))
                    dateView?.setTextColor(Color.parseColor(obj.clockColor))
                    sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                    temView?.setTextColor(Color.parseColor(obj.clockColor))
                    sunImgView?.context?.let {
                        setImageTint(it, sunImgView!!,
                            Color.parseColor(obj.clockColor)
                        )
                    }
                }
                }


                // When selectedChoice is "bg" the image view carries the background; otherwise the
                // image is hidden and, outside night mode, applyBackgroundColor repaints the view
                // on every one-second frame.
                if (obj.selectedChoice == "bg") {
                    bgimage?.visibility=View.VISIBLE
                } else {
                    bgimage?.visibility=View.GONE
                    if (!night) {
                        applyBackgroundColor(context, this, obj)
                    }
                }
                if (obj.showdate!!) {
                    dateView?.text =formatDateByStyle(context, obj.dateformatpos.toString())
                    dateView?.visibility=View.VISIBLE
                } else {
                    dateView?.visibility=View.GONE
                    dateView?.text=""
                }
                // Minutes come from getMinute as they are; only the hour is padded or converted
                // here.
                timemin?.text=getMinute(context)
                var parseInt = getHour12(context).toInt()
                if (obj.hourformat  =="12 Hours") {
                    if (parseInt > 12) {
                        parseInt %= 12
                    }
                    if (parseInt < 10) {
                        timehourandmin?.text="0" +parseInt

                    } else {
                        timehourandmin?.text=parseInt.toString()
                    }
                } else {
                    val amPm = getAmPm(context)
                    timehourandmin?.text= convertTo24Hour(context, parseInt, if (amPm == "PM") 1 else 0).toString()
                }
                // The weather texts are shown only when showWeather is true, and the temperature
                // decides whether there is anything to fill them with.
                if (obj.showWeather!!) {
                    sunImgView?.visibility=View.GONE
                    temView?.visibility=View.VISIBLE
                    sunnyView?.visibility=View.VISIBLE
                    var s: String? = null
                    // With no temperature the condition is not read at all; both texts are cleared
                    // and the icon is hidden.
                    val d1 = weather?.main?.temp
                    if (d1 != null) {
                        // When the condition list is empty, s stays null and the label is
                        // left empty.
                        s = weather?.weather?.firstOrNull()?.main
                        if (s == "Clouds" || s == "Rain") {
                            sunImgView?.setImageResource(R.drawable.cloud)
                        } else {
                            sunImgView?.setImageResource(R.drawable.sunnysvg)
                        }
                        sunnyView?.text=s.orEmpty()
                        // toInt truncates toward zero, so 23.7 is shown as "23°C" and -0.6 as
                        // "0°C".
                        temView?.text="" + d1.toInt() + "\u00B0" + "C"
                    } else {
                        sunnyView?.text=""
                        temView?.text=""
                        sunImgView?.visibility=View.GONE
                    }
                } else {
                    sunImgView?.visibility=View.GONE
                    temView?.visibility=View.GONE
                    sunnyView?.visibility=View.GONE
                }
            }
            // Re-arms a redraw one second later, so dispatchDraw runs as a ticking loop that keeps
            // the minute, hour and date text current. It sits at the end of the try block; when a
            // step above throws, the catch re-arms the same redraw.
            this.postInvalidateDelayed(1000)
        }catch (e:Exception){
            // Any exception in the steps above ends this frame's updates where it was thrown,
            // leaving the views partly updated until the next tick.
            this.postInvalidateDelayed(1000)
        }
    }

    /**
     * Runs after every layout pass, so the child lookups and background below are redone each time
     * requestLayout is called by a setter.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        timehourandmin=findViewById(R.id.textView24)
        timemin=findViewById(R.id.textView24min)
        dateView=findViewById(R.id.textView30)
        bgimage=findViewById(R.id.bg_img)
        timehourandminlandscape=findViewById(R.id.textView24landscape)
        timeminlandscape=findViewById(R.id.textView24minlandscape)
        dateviewlandscape=findViewById(R.id.dateonly)
        dayViewlandscape=findViewById(R.id.textView33)
        formatView=findViewById(R.id.textView32)

        potraitLocLinear=findViewById(R.id.linearLayout3)
        landscapeLocLinear=findViewById(R.id.linearLayout31)
        // The catch below is empty, so an exception here, from a null flag, a bad hour string or a
        // background call, stops the remaining steps without any other effect.
        try {
            if (orientation== Configuration.ORIENTATION_LANDSCAPE) {
                timehourandminlandscape?.visibility= View.VISIBLE
                timeminlandscape?.visibility= View.VISIBLE
                timehourandmin?.visibility= View.GONE
                timemin?.visibility= View.GONE
                dateView?.visibility= View.GONE
                // The landscape texts are set here as well as in dispatchDraw, so they hold
                // current values from the first layout instead of waiting for a draw.
                timeminlandscape?.text= getMinute(context)
                if (obj.showday!!) {
                    dayViewlandscape?.visibility= View.VISIBLE
                    dayViewlandscape?.text= getWeekdayName(context)
                } else {
                    dayViewlandscape?.visibility= View.GONE
                    dayViewlandscape?.text= ""
                }
                if (obj.showdate!!  ) {
                    dateviewlandscape?.visibility= View.VISIBLE
                    dateviewlandscape?.text= formatDateByStyle(context, obj.dateformatpos.toString())
                } else {
                    dateviewlandscape?.visibility= View.GONE
                    dateviewlandscape?.text= ""
                }
                if (obj.hourformat =="12 Hours") {
                    formatView?.visibility= View.VISIBLE
                    formatView?.text= getAmPm(context)
                } else {
                    formatView?.visibility= View.GONE
                    formatView?.text= ""
                }
                var parseInt = getHour12(context).toInt()
                if (obj.hourformat  =="12 Hours") {
                    if (parseInt > 12) {
                        parseInt %= 12
                    }
                    if (parseInt < 10) {
                        timehourandminlandscape?.text="0" +parseInt

                    } else {
                        timehourandminlandscape?.text=parseInt.toString()
                    }
                } else {
                    val amPm = getAmPm(context)
                    timehourandminlandscape?.text= convertTo24Hour(context, parseInt, if (amPm == "PM") 1 else 0).toString()
                }
                // applyBackground receives selectedBg as a string, so a null selectedBg arrives as
                // "null".
                if (!night) {

                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility= View.VISIBLE
                        context.applyBackground(obj.selectedBg.toString(), bgimage)
                    } else {
                        bgimage?.visibility= View.GONE
                        applyBackgroundColor(context, this, obj)
                    }
                }


            } else {

                // The weather views are looked up only in portrait, so in landscape they stay null
                // and every weather step in dispatchDraw is skipped.
                sunnyView=findViewById(R.id.textView29)
                temView=findViewById(R.id.textView28)
                sunImgView=findViewById(R.id.imageView)
                if (!night) {
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility= View.VISIBLE
                        context.applyBackground(obj.selectedBg.toString(), bgimage)
                    } else {
                        bgimage?.visibility= View.GONE
                        applyBackgroundColor(context, this, obj)
                    }
                }
                timehourandminlandscape?.visibility= View.GONE
                timeminlandscape?.visibility= View.GONE
                dateviewlandscape?.visibility= View.GONE
                dayViewlandscape?.visibility= View.GONE
                formatView?.visibility= View.GONE
                timehourandmin?.visibility= View.VISIBLE
                timemin?.visibility= View.VISIBLE
                // The date is formatted with dateformatpos passed as a string, the same call
                // dispatchDraw makes, so both passes show the same style.
                if (obj.showdate!!) {
                    dateView?.text=formatDateByStyle(context, obj.dateformatpos.toString())
                    dateView?.visibility= View.VISIBLE
                } else {
                    dateView?.visibility= View.GONE
                    dateView?.text=""
                }
                timemin?.text=getMinute(context)
                var parseInt = getHour12(context).toInt()
                if (obj.hourformat  =="12 Hours") {
                    if (parseInt > 12) {
                        parseInt %= 12
                    }
                    if (parseInt < 10) {
                        timehourandmin?.text= "0" + parseInt
                    } else {
                        timehourandmin?.text= parseInt.toString()
                    }
                } else {
                    val amPm = getAmPm(context)
                    timehourandmin?.text=convertTo24Hour(context, parseInt, if (amPm == "PM") 1 else 0).toString()
                }
            }
        }catch (e:Exception){}

    }




    /**
     * Must be assigned before the dispatched collection block runs; it is read only inside
     * collectSettings.
     */
    lateinit var settingRepository: SettingRepository
    /**
     * Replaces obj whether or not previewOnlyNew is set; invalidate refreshes colours and text,
     * and requestLayout makes onLayout apply the new background.
     */
    fun updateSettings(currentTemp: SettingHelper) {
            obj=currentTemp
            invalidate()
            requestLayout()
    }
    /**
     * Stores the size and refreshes both passes; neither dispatchDraw nor onLayout reads
     * clockSize.
     */
    fun setClocksize(size : String){

            clockSize=size
            this.invalidate()
            this.requestLayout()
    }

    /**
     * Does the same as updateSettings, replacing obj and requesting both a redraw and a layout.
     */
    fun setObject(obj1:SettingHelper){
            this.obj=obj1
            this.invalidate()
            this.requestLayout()
    }
    /**
     * Accepts null; dispatchDraw then clears the weather texts and hides the icon on its next run.
     */
    fun setWeathers(x: WeatherResponse?){
        weather=x
        this.invalidate()
        this.requestLayout()
    }

    /**
     * The night clock passes false, so the face applies its own background and colours; true
     * leaves the background to the screen, as the night attribute does.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        // Overrides the value read from the night attribute, and requestLayout makes onLayout
        // apply or skip the background under the new value.
        night = forCydaVio
        invalidate()
        requestLayout()
    }

    /** The night clock's name for updateSettings. */
    fun updateObj(currentTemp: SettingHelper) {
        updateSettings(currentTemp)
    }

    /** The landscape night clock's name for updateSettings. */
    fun applySettings(currentTemp: SettingHelper) {
        updateSettings(currentTemp)
    }
}
