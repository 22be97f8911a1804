/*
 * Renders a digital clock face that fills its child views with the date and time and, in portrait,
 * with weather, all styled from a SettingHelper. Settings arrive from a repository flow or from
 * updateSettings, and weather arrives from setWeathers; each replaces shared state and invalidates
 * the view. On every dispatchDraw, a main-thread coroutine writes text, colours and visibility
 * into the children that onLayout looked up. postInvalidateDelayed then schedules the next draw,
 * so the face keeps refreshing. onLayout also applies a background image or colour unless night is
 * set.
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
import app.alarm.data.SettingRepository
import app.coroutines.AppUtils
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.convertTo24Hour
import app.weather.WeatherResponse
import app.widget.SecondOldViewBase
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import styleable.ClockStyleable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Only a constructor taking an AttributeSet exists, because init reads the clockTemplate
 * attributes from it.
 */
class SecondOldView(context: Context, attributeSet: AttributeSet) :
    SecondOldViewBase(context, attributeSet) {
    /**
     * These child references stay null until the first onLayout assigns them, and the ?. calls in
     * dispatchDraw skip them until then.
     */
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null
    /**
     * Stays null until setWeathers is called; a null response or a missing temperature clears the
     * weather text in portrait.
     */
    var weather: WeatherResponse? = null

    /**
     * Must be assigned before the view attaches for collection to start; collectSettings checks
     * isInitialized, so an unassigned repository is simply skipped.
     */
    lateinit var settingRepository: SettingRepository
    /**
     * Holds the current settings read by both dispatchDraw and onLayout; every source replaces it
     * as a whole.
     */
    var obj: SettingHelper = SettingHelper()
    /**
     * Is non-null while a collection runs, which stops collectSettings from starting a second
     * collector.
     */
    private var settingJob: Job? = null

    /**
     * Comes from attribute index 0; a missing attribute gives the text "null", because getString
     * returns null and toString is applied.
     */
    var clockSize: String = "Medium"
    var TAG = "TAG"
    /**
     * When true, onLayout leaves the background untouched.
     */
    var night: Boolean = false
    var previewNew: Boolean = false
    /**
     * Gates repository updates: while it is false, emitted settings are ignored.
     */
    var previewOnlyNew: Boolean = true

    public var dateView: TextView? = null
    public var hourView: TextView? = null
    public var minView: TextView? = null
    var bgimage: ImageView? = null
    var dateViewlandscape: TextView? = null

    public var hourViewlandscape: TextView? = null
    var minViewlandscape: TextView? = null
    /**
     * Read once at construction, so dispatchDraw keeps choosing the same branch for this instance
     * even if the configuration changes later.
     */
    val orientation = context.resources.configuration.orientation

    init {
        // Attributes are read by index in clockTemplate order: 0 is the size, 1 is night and 2 is
        // previewNew.
        val attrs = context.obtainStyledAttributes(attributeSet, ClockStyleable.clockTemplate, 0, 0)
        clockSize = attrs.getString(0).toString()
        night = attrs.getBoolean(1, false)
        previewNew = attrs.getBoolean(2, false)
        // recycle hands the TypedArray back, so it must come after the last read.
        attrs.recycle()
        // This only starts collection if the repository is already initialized; otherwise the call
        // on attach does it.
        collectSettings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts collection after a detach, since onDetachedFromWindow clears the job.
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        if (::settingRepository.isInitialized && settingJob == null) {
            settingJob = CoroutineScope(Dispatchers.Main).launch {
                settingRepository.observeSetting("10").collect { new_helper ->
                    if (previewOnlyNew) {
                        // Each emitted helper replaces obj, and invalidate makes dispatchDraw
                        // render with it.
                        obj = new_helper
                        invalidate()
                    }

                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        settingJob?.cancel()
        // Clearing the job lets the next attach pass the null check and collect again.
        settingJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Children draw first, then their contents are updated for the following frame.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        try {

            // Each draw launches a new coroutine, so the view updates run on the main thread after
            // the current draw.
            CoroutineScope(Dispatchers.Main).launch {

                // Check if the device is in landscape mode
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    potraitLocLinear?.visibility = GONE
                    landscapeLocLinear?.visibility = GONE

                    dateView?.visibility = GONE
                    hourView?.visibility = GONE
                    minView?.visibility = GONE

                    dateViewlandscape?.visibility = VISIBLE
                    minViewlandscape?.visibility = VISIBLE

                    // showdate must be non-null here; the same holds for the portrait branch and
                    // for showWeather.
                    if (obj.showdate!!) {
                        dateViewlandscape?.let { dateviewval ->
                            dateviewval.text =
                                AppUtils.formatDateByStyle(context, 
                                    obj.dateformatpos.toString()
                                ).toString()
                        }
                    } else {
                        // A blank text keeps the date view in place but shows nothing.
                        dateViewlandscape?.text = ""
                    }

                    // Color.parseColor throws on an unparsable string; catching it here lets the
                    // time still be written below.
                    try {


                        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            if (!previewNew) {
                                if (obj.clockColor.isNotEmpty()) {
                                    val colorHex = obj.clockColor
                                    dateViewlandscape?.setTextColor(Color.parseColor(colorHex))
                                    minViewlandscape?.setTextColor(Color.parseColor(colorHex))
                                }
                            } else {
                                if (obj.clockColor.isNotEmpty()) {
                                    val colorHex = obj.clockColor
                                    dateViewlandscape?.setTextColor(Color.parseColor(colorHex))
                                    minViewlandscape?.setTextColor(Color.parseColor(colorHex))
                                }
                            }
                        }


                    } catch (e: Exception) {
                    }

                    // The hour text from AppUtils is parsed to Int, so a non-numeric value throws.
                    val hourvalue = AppUtils.getHour12(context).toInt()

                    if (obj.hourformat.toString() == "12 Hours") {
                        // Values above 12 wrap, so 13 gives 1, while 12 stays 12; single digits
                        // are padded, so 9 shows as "09:" followed by the minute.
                        val adjustedHour = if (hourvalue > 12) hourvalue % 12 else hourvalue
                        if (adjustedHour<10)
                        {
                            minViewlandscape.let {
                                it?.text = "0$adjustedHour:${AppUtils.getMinute(context)}"

                            }

                        }
                        else{
                            minViewlandscape.let {
                                it?.text = "$adjustedHour:${AppUtils.getMinute(context)}"
                            }
                        }


                    } else {
                        // The PM flag is passed as 1, and anything else as 0; the converted hour
                        // is shown without padding.
                        val adjustedHour =
                            convertTo24Hour(context, hourvalue, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                        minViewlandscape.let {
                            it?.text = "$adjustedHour:${AppUtils.getMinute(context)}"
                        }

                    }
                } else {
                    // In portrait, only the portrait location row is shown; the landscape row
                    // stays hidden in both branches.
                    potraitLocLinear?.visibility = VISIBLE
                    landscapeLocLinear?.visibility = GONE

                    dateView?.visibility = VISIBLE
                    hourView?.visibility = VISIBLE
                    minView?.visibility = VISIBLE

                    dateViewlandscape?.visibility = GONE
                    minViewlandscape?.visibility = GONE

                    if (obj.showdate!!) {
                        dateView?.let {
                            it.text = AppUtils.formatDateByStyle(context, obj.dateformatpos.toString()).toString()

                        }
                    } else {
                        dateView?.text = ""
                    }

                    // Besides the time and date, the colour also goes to the weather texts and
                    // tints the weather icon.
                    if (!previewNew) {
                        if (obj.clockColor.isNotEmpty()) {
                            val colorHex = obj.clockColor
                            hourView?.setTextColor(Color.parseColor(colorHex))
                            dateView?.setTextColor(Color.parseColor(colorHex))
                            minView?.setTextColor(Color.parseColor(colorHex))

                            sunnyView?.setTextColor(Color.parseColor(colorHex))
                            temView?.setTextColor(Color.parseColor(colorHex))
                            sunImgView?.let {img->
                                if (img.context != null){
                                    val colorInt = Color.parseColor(colorHex)
                                    try {
                                        // SRC_IN paints the colour only where the image is opaque,
                                        // keeping its shape; a failure here is swallowed so later
                                        // updates continue.
                                        img.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)

                                    }catch (e:Exception){}
                                }
                            }
                        }
                    } else {
                        if (obj.clockColor.isNotEmpty()) {
                            val colorHex = obj.clockColor
                            hourView?.setTextColor(Color.parseColor(colorHex))
                            dateView?.setTextColor(Color.parseColor(colorHex))
                            minView?.setTextColor(Color.parseColor(colorHex))

                            sunnyView?.setTextColor(Color.parseColor(colorHex))
                            temView?.setTextColor(Color.parseColor(colorHex))
                            sunImgView?.let {img->
                                if (img.context != null){
                                    val colorInt = Color.parseColor(colorHex)
                                    try {
                                        img.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)

                                    }catch (e:Exception){}
                                }
                            }
                        }
                    }

                    val hourvalue = AppUtils.getHour12(context).toInt()

                    if (obj.hourformat.toString() == "12 Hours") {
                        val adjustedHour = if (hourvalue > 12) hourvalue % 12 else hourvalue
                        // Same wrapping as in landscape, for example 15 becomes "03"; values of 10
                        // to 12 are written as they are.
                        if (adjustedHour < 10) {
                            hourView?.let {
                                it.text = "0$adjustedHour"
                            }
                        } else {
                            hourView?.text = adjustedHour.toString()
                        }

                    } else {
                        val adjustedHour =
                            convertTo24Hour(context, hourvalue, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                        hourView?.let {
                            it.text = adjustedHour.toString()
                        }
                    }
                    // The minute text is used exactly as AppUtils returns it.
                    minView?.text = AppUtils.getMinute(context)

                    // The icon and temperature are shown, while the condition text is hidden even
                    // though it is still filled below.
                    if (obj.showWeather!!) {
                        sunImgView?.visibility = VISIBLE
                        temView?.visibility = VISIBLE
                        sunnyView?.visibility = GONE

                        // A null temperature counts as no data: both texts are cleared and the
                        // icon is hidden.
                        if (weather?.main?.temp != null) {
                            // Only the first weather entry matters: "Clouds" or "Rain" picks the
                            // cloud icon, and anything else picks the sunny one. An empty list
                            // also picks sunny and sets the text to "null".
                            if (weather?.weather?.firstOrNull()?.main == "Clouds" || weather?.weather?.firstOrNull()?.main == "Rain"
                            ) {
                                sunImgView?.setImageResource(R.drawable.cloud)
                                sunnyView?.text = weather?.weather?.firstOrNull()?.main.toString()
                            } else {
                                sunImgView?.setImageResource(R.drawable.sunnysvg)
                                sunnyView?.text = weather?.weather?.firstOrNull()?.main.toString()
                            }

                            temView?.let {
                                // toInt drops any fraction, so 23.7 shows as "23°C".
                                it.text = "${weather?.main?.temp!!.toInt()}°C"
                            }


                        } else {
                            sunnyView?.text = ""
                            temView?.text = ""
                            sunImgView?.visibility = GONE
                        }


                    } else {
                        sunImgView?.visibility = GONE
                        temView?.visibility = GONE
                        sunnyView?.visibility = GONE
                    }




                }


            }
            // Every draw schedules another invalidate two seconds later, which keeps the clock
            // text refreshing while the view is drawn.
            postInvalidateDelayed(2000)
        } catch (e: Exception) {

        }


    }

    /**
     * Children are looked up again on every layout pass, then the background is applied from obj.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        dateView = findViewById(R.id.dateText)
        hourView = findViewById(R.id.textView25)
        minView = findViewById(R.id.textView26)

        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)
        sunnyView = findViewById(R.id.textView29)
        temView = findViewById(R.id.textView28)
        sunImgView = findViewById(R.id.imageView)

        dateViewlandscape = findViewById(R.id.dateTextlandscape)
        minViewlandscape = findViewById(R.id.textView25landscape)

        bgimage = findViewById(R.id.bg_img)

        try {
            // With night set, the background is left to the screen and neither the image nor the
            // colour is touched.
            if (!night) {

                // The "bg" choice shows the image view with selectedBg; any other choice hides it
                // and applies a colour to this view.
                if (obj.selectedChoice == "bg") {
                    bgimage?.visibility = View.VISIBLE
                    context.applyBackground(obj.selectedBg.toString(), bgimage)
                } else {
                    bgimage?.visibility = View.GONE
                    applyBackgroundColor(context, this, obj)
                }

            }
        } catch (e: Exception) {

        }
    }

    /**
     * invalidate refreshes the texts through dispatchDraw, and requestLayout makes onLayout
     * reapply the background.
     */
    fun updateSettings(mobj: SettingHelper) {
        obj = mobj
        invalidate()
        requestLayout()
    }

    /**
     * This triggers no redraw; the new value is seen on the next draw, which the two-second loop
     * already provides.
     */
    fun setIsPreviewNew2(b: Boolean) {
        previewNew = b
    }

    /**
     * Passing null clears the weather display on the next portrait draw.
     */
    fun setWeathers(weatherResponse: WeatherResponse?) {
        weather = weatherResponse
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

    /** The night clock's name for updateSettings. */
    fun updateDataWithCurrentSetting(currentTemp: SettingHelper) {
        updateSettings(currentTemp)
    }
}
