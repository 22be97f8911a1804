/*
 * Renders a digital clock face as a view group that writes the time, date, weekday, weather and
 * colours into its child views. It picks a landscape or a portrait set of children from the
 * orientation captured at construction. Settings live in obj, a SettingHelper that is replaced
 * either by a repository flow, collected on the main thread while previewOnly is true, or by the
 * public setters; weather arrives through setWeathers. onLayout looks up the children by id and
 * applies the background image or colour, while dispatchDraw rewrites the text and reschedules
 * itself a second later. The night flag stops background painting but not text colouring.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.convertTo24Hour
import app.extensions.setImageTint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.alarm.data.SettingRepository
import styleable.ClockStyleable
import app.coroutines.AppUtils.Companion.formatDateByStyle
import app.coroutines.AppUtils.Companion.getAmPm
import app.coroutines.AppUtils.Companion.getHour12
import app.coroutines.AppUtils.Companion.getMinute
import app.coroutines.AppUtils.Companion.getWeekdayName
import app.weather.WeatherResponse
import app.widget.TenthNewTemplateBase

/**
 * Needs a non-null AttributeSet, because init reads the clock template attributes from it.
 */
class TenthNewTemplate @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
    TenthNewTemplateBase(context, attributeSet) {
    /**
     * sunnyView, temView and sunImgView are assigned only in onLayout's portrait branch, so they
     * stay null in landscape.
     */
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null
    /**
     * Set by setWeathers; portrait draws read only its main.temp and the main of its first weather
     * entry.
     */
    var weather: WeatherResponse? = null
    var bgimage: ImageView? = null
    /**
     * Child references are null until the first onLayout fills them; every access is null-safe, so
     * a draw before then leaves these views untouched.
     */
    var timehourandmin: TextView? = null
    var dateView: TextView? = null
    var dayView: TextView? = null
    var timehourandminlandscape: TextView? = null
    var datelandscape: TextView? = null
    /**
     * Read inside the coroutine that collectSettings launches, so it has to be assigned by the
     * time that coroutine starts running.
     */
    lateinit var settingRepository: SettingRepository
    private val handler: Handler = Handler()
    var TAG = "TAG"
    /**
     * While true, each value the repository emits replaces obj; false makes the collector ignore
     * emissions, leaving obj to the setters.
     */
    private var previewOnly: Boolean = true
    /**
     * The settings read by both onLayout and dispatchDraw; a default SettingHelper until the
     * collector or a setter replaces it.
     */
    var obj: SettingHelper = SettingHelper()
    var clockSize = "Medium"
    /**
     * Read once in init, so later configuration changes do not alter which branch onLayout and
     * dispatchDraw take.
     */
    val orientation: Int
    /**
     * When true, onLayout skips the background image and colour, and portrait draws skip
     * applyBackgroundColor; text colours are applied either way.
     */
    private var night = false
    /**
     * The running collector, kept so a repeated start can be skipped and a detach can cancel it.
     */
    private var settingsJob: Job? = null

    init {
        // Index 0 of ClockStyleable.clockTemplate gives the size, with "Medium" when absent; index
        // 1 gives night, defaulting to false.
        val a: TypedArray =
            context.obtainStyledAttributes(attributeSet, ClockStyleable.clockTemplate, 0, 0)

        clockSize = a.getString(0) ?: "Medium"
        night = a.getBoolean(1, false)

        // Recycled once both values are read; the TypedArray must not be used after this.
        a.recycle()
        // Collection starts before attachment; orientation is assigned afterwards, but only layout
        // and draw read it.
        collectSettings()
        orientation = context.resources.configuration.orientation
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts collection after a detach cancelled it; if the job started in init is still
        // active, the guard makes this call do nothing.
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // Prevents a second collector when init and an attach both call this.
        if (settingsJob?.isActive == true) return
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            // Runs on the main dispatcher, so obj is replaced and invalidate is called on the UI
            // thread.
            settingRepository.observeSetting("17").collect { value ->
                if (previewOnly) {
                    obj = value
                    // invalidate only re-runs dispatchDraw; the background image applied in
                    // onLayout is not redone for these emissions.
                    invalidate()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the collector from outliving the view; clearing the field lets the next
        // attach launch a fresh job.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Rewrites text, colours and visibility on every draw so the time stays current. Any exception
     * ends the pass silently; the catch still schedules the next draw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn before their text is updated below, so the new values appear on the
        // following pass.
        super.dispatchDraw(canvas)
        // Color.parseColor throws IllegalArgumentException for an unparseable clockColor; that
        // lands in the catch below.
        try {
            // Landscape shows the landscape time, the date and dayView, and hides both location
            // rows and the portrait time and date.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                potraitLocLinear?.visibility = GONE
                landscapeLocLinear?.visibility = GONE
                timehourandminlandscape?.visibility = VISIBLE
                datelandscape?.visibility = VISIBLE
                dayView?.visibility = VISIBLE
                timehourandmin?.visibility = GONE
                dateView?.visibility = GONE


                // With showday off the text is cleared, but dayView stays visible from the
                // assignment above; the text is "-" followed by the weekday name.
                if (obj.showday) {
                    dayView?.visibility = VISIBLE
                    dayView?.text = "-" + getWeekdayName(context)
                } else {
                    dayView?.text = ""
                }


                if (obj.showdate) {
                    datelandscape?.visibility = VISIBLE
                    // dateformatpos is passed as its string form to choose the date style.
                    datelandscape?.text = formatDateByStyle(context, obj.dateformatpos.toString())
                } else {
                    datelandscape?.text = ""
                }


                var hour = getHour12(context).toInt()


                // Only the exact string "12 Hours" selects 12-hour output; any other value takes
                // the 24-hour branch.
                if (obj.hourformat == "12 Hours") {
                    // Hours above 12 are folded by modulo, so 13 becomes 1; 12 itself is kept.
                    if (hour > 12) {
                        hour = hour % 12
                    }
                    // Single-digit hours get a leading zero: hour 7 with minute "05" shows
                    // "07:05", and hour 11 shows "11:05".
                    if (hour < 10) {
                        timehourandminlandscape?.text = "0$hour:${getMinute(context)}"
                    } else {
                        timehourandminlandscape?.text = "$hour:${getMinute(context)}"
                    }
                } else {
                    val ampm = getAmPm(context)
                    // The flag is 1 for "PM" and 0 for anything else; the result is printed
                    // without padding, so a single-digit hour shows as one digit.
                    hour = convertTo24Hour(context, hour, if (ampm == "PM") 1 else 0)
                    timehourandminlandscape?.text = "$hour:${getMinute(context)}"
                }

                // Both night branches set the same clockColor on the time, date and day views, so
                // night does not change the text colour here.
                if (!night) {
                    // A null or empty clockColor leaves the current text colours in place.
                    if (!obj.clockColor.isNullOrEmpty()) {
                        timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        datelandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        dayView?.setTextColor(Color.parseColor(obj.clockColor))
                    }

                } else {
                    if (!obj.clockColor.isNullOrEmpty()) {
                        timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        datelandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        dayView?.setTextColor(Color.parseColor(obj.clockColor))
                    }

                }

            } else {

                // Portrait shows the portrait location row and time, and hides the landscape views
                // and the landscape row.
                potraitLocLinear?.visibility = VISIBLE
                landscapeLocLinear?.visibility = GONE
                timehourandminlandscape?.visibility = GONE
                dayView?.visibility = GONE
                datelandscape?.visibility = GONE
                timehourandmin?.visibility = VISIBLE
                // The "bg" choice only toggles bgimage visibility here; the image itself is set in
                // onLayout. Any other choice hides it and, unless night is set, repaints the
                // colour on every draw.
                if (obj.selectedChoice == "bg") {
                    bgimage?.visibility = VISIBLE
                } else {
                    bgimage?.visibility = GONE
                    if (!night) {
                        applyBackgroundColor(context, this, obj)
                    }
                }
                if (obj.showdate) {
                    dateView?.visibility = VISIBLE
                    dateView?.text = formatDateByStyle(context, obj.dateformatpos.toString())
                } else {

                    dateView?.text = ""
                }

                // Same hour handling as the landscape branch, written to timehourandmin instead.
                var hour = getHour12(context).toInt()
                if (obj.hourformat == "12 Hours") {
                    if (hour > 12) {
                        hour = hour % 12
                    }
                    if (hour < 10) {
                        timehourandmin?.text = "0$hour:${getMinute(context)}"
                    } else {
                        timehourandmin?.text = "$hour:${getMinute(context)}"
                    }
                } else {
                    val ampm = getAmPm(context)

                    hour = convertTo24Hour(context, hour, if (ampm == "PM") 1 else 0)

                    timehourandmin?.text = "$hour:${getMinute(context)}"
                }

                if (!night) {
                    if (!obj.clockColor.isNullOrEmpty()) {
                        timehourandmin?.setTextColor(Color.parseColor(obj.clockColor))
                        dateView?.setTextColor(Color.parseColor(obj.clockColor))
                        sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                        temView?.setTextColor(Color.parseColor(obj.clockColor))
                        // The tint call takes its context from sunImgView, and let runs only when
                        // that context is non-null, so sunImgView is non-null when the !! runs.
                        sunImgView?.context?.let {
                            setImageTint(it, sunImgView!!, Color.parseColor(obj.clockColor))
                        }
                    }
                } else {
                    if (!obj.clockColor.isNullOrEmpty()) {
                        timehourandmin?.setTextColor(Color.parseColor(obj.clockColor))
                        dateView?.setTextColor(Color.parseColor(obj.clockColor))
                        sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                        temView?.setTextColor(Color.parseColor(obj.clockColor))
                        sunImgView?.context?.let {
                            setImageTint(it, sunImgView!!, Color.parseColor(obj.clockColor))
                        }
                    }

                }
                // The weather views show only when showWeather is on; otherwise all three are
                // hidden.
                if (obj.showWeather) {

                    sunImgView?.visibility = VISIBLE
                    temView?.visibility = VISIBLE
                    sunnyView?.visibility = VISIBLE

                    // A missing response or temperature clears both texts and hides the icon,
                    // while the two text views stay visible but empty.
                    val temperature = weather?.main?.temp
                    if (temperature !=null){
                        val weatherCondition = weather?.weather?.firstOrNull()?.main

                        // Only "Clouds" and "Rain" pick the cloud drawable; any other condition,
                        // or none, picks the sunny one, with the condition name or an empty string
                        // as text.
                        if (weatherCondition == "Clouds" || weatherCondition == "Rain") {
                            sunImgView?.setImageResource(R.drawable.cloud)
                            sunnyView?.text = weatherCondition.toString()
                        } else {
                            sunImgView?.setImageResource(R.drawable.sunnysvg)
                            sunnyView?.text = weatherCondition.orEmpty()

                        }

                        // toInt truncates toward zero: 21.7 shows "21°C" and -3.8 shows "-3°C".
                        temView?.text = "${temperature.toInt()}°C"

                    }
                    else {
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
            // Each draw requests another one a second later, so the view redraws about once a
            // second for as long as it keeps being drawn.
            postInvalidateDelayed(1000)

        } catch (_: Exception) {
            postInvalidateDelayed(1000)
        }

    }

    /**
     * Children are looked up by id on every layout pass; the three weather views are looked up
     * only in portrait.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        timehourandmin = findViewById(R.id.textView24)
        dateView = findViewById(R.id.textView30)
        bgimage = findViewById(R.id.bg_img)
        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)
        timehourandminlandscape = findViewById(R.id.textView24landscape)
        datelandscape = findViewById(R.id.dateonly)
        dayView = findViewById(R.id.textView33)
        try {
            // Repeats the landscape text setup that dispatchDraw does, but leaves both location
            // rows as they are.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                timehourandminlandscape?.visibility = VISIBLE
                datelandscape?.visibility = VISIBLE
                dayView?.visibility = VISIBLE
                timehourandmin?.visibility = GONE
                dateView?.visibility = GONE


                if (obj.showday) {
                    dayView?.visibility = VISIBLE
                    dayView?.text = "-" + getWeekdayName(context)
                } else {
                    dayView?.text = ""
                }


                if (obj.showdate) {
                    datelandscape?.visibility = VISIBLE
                    datelandscape?.text = formatDateByStyle(
                        context,
                        obj.dateformatpos.toString()
                    )
                } else {
                    datelandscape?.text = ""
                }


                var hour = getHour12(context).toInt()


                if (obj.hourformat == "12 Hours") {
                    if (hour > 12) {
                        hour = hour % 12
                    }
                    if (hour < 10) {
                        timehourandminlandscape?.text = "0$hour:${getMinute(context)}"
                    } else {
                        timehourandminlandscape?.text = "$hour:${getMinute(context)}"
                    }
                } else {
                    val ampm = getAmPm(context)
                    hour = convertTo24Hour(context, hour, if (ampm == "PM") 1 else 0)
                    timehourandminlandscape?.text = "$hour:${getMinute(context)}"
                }

                if (!night) {
                    // The background image is applied only in onLayout, from selectedBg's string
                    // form; with night set, neither the image nor the colour is touched.
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = VISIBLE
                        val imgname: String = obj.selectedBg.toString()
                        context.applyBackground(imgname, bgimage)
                    } else {
                        bgimage?.visibility = GONE
                        applyBackgroundColor(context, this, obj)
                    }
                }
            } else {
                // These lookups happen only in portrait, so the weather views stay null in
                // landscape.
                sunnyView = findViewById(R.id.textView29)
                temView = findViewById(R.id.textView28)
                sunImgView = findViewById(R.id.imageView)
                if (!night) {
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = VISIBLE
                        val imgname: String = obj.selectedBg.toString()
                        context.applyBackground(imgname, bgimage)
                    } else {
                        bgimage?.visibility = GONE
                        applyBackgroundColor(context, this, obj)
                    }
                }

                timehourandminlandscape?.visibility = GONE
                dayView?.visibility = GONE
                datelandscape?.visibility = GONE
                timehourandmin?.visibility = VISIBLE


                if (obj.showdate) {
                    dateView?.visibility = VISIBLE
                    dateView?.text = formatDateByStyle(
                        context,
                        obj.dateformatpos.toString()
                    )
                } else {
                    dateView?.text = ""
                }

                var hour = getHour12(context).toInt()
                if (obj.hourformat == "12 Hours") {
                    if (hour > 12) {
                        hour = hour % 12
                    }
                    if (hour < 10) {
                        timehourandmin?.text = "0$hour:${getMinute(context)}"
                    } else {
                        timehourandmin?.text = "$hour:${getMinute(context)}"
                    }
                } else {
                    val ampm = getAmPm(context)

                    hour = convertTo24Hour(context, hour, if (ampm == "PM") 1 else 0)

                    timehourandmin?.text = "$hour:${getMinute(context)}"
                }

            }

        } catch (_: Exception) {
        }


    }



    /**
     * Replaces the settings whatever previewOnly is; requestLayout is needed besides invalidate
     * because the background image is applied only in onLayout.
     */
    fun applySettings(currentTemp: SettingHelper) {
        obj = currentTemp
        invalidate()
        requestLayout()
    }

    /**
     * A null response clears the weather texts and hides the icon on the next portrait draw when
     * showWeather is on.
     */
    fun setWeathers(weather: WeatherResponse?) {
        this.weather = weather
        invalidate()
        requestLayout()

    }

    fun setClocksize(size: String) {
        clockSize = size
        invalidate()
        requestLayout()
    }


    /**
     * Neither invalidates nor requests layout; text follows at the next self-scheduled draw, and
     * the background at the next layout.
     */
    fun setNight(night: Boolean) {
        this.night = night
    }


    /**
     * Has the same effect as applySettings.
     */
    fun setObject(obj1: SettingHelper) {
        obj = obj1
        invalidate()
        requestLayout()
    }


    /**
     * Controls only whether collected settings are applied; values passed to the setters are
     * applied either way.
     */
    fun setPreviewOnlyNew(previewOnly: Boolean) {
        this.previewOnly = previewOnly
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

    /** The night clock's name for applySettings. */
    fun updateDataWithCurrentSetting(currentTemp: SettingHelper) {
        applySettings(currentTemp)
    }
}
