/*
 * Draws a digital clock face from a SettingHelper settings object, with an optional weather
 * readout. Settings come from a repository flow that is collected while the view is attached, or
 * are pushed in through changeObj and its two aliases, and each replacement asks for a redraw.
 * onLayout binds the child views by id and applies the background. dispatchDraw then fills in the
 * time, date, colours and weather on the main thread and schedules another draw one second later,
 * which keeps the clock ticking. The orientation, read once when the view is built, picks between
 * a two-view landscape layout and a fuller portrait one.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.TextView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.convertTo24Hour
import app.weather.WeatherResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.alarm.data.SettingRepository
import styleable.ClockStyleable
import app.coroutines.AppUtils
import app.widget.ClockGroupViewBase
import java.util.Locale

class ClockGroupView(context: Context, attributeSet: AttributeSet) :
    ClockGroupViewBase(context, attributeSet) {

    var TAG = "TAG"
    var paint = Paint()
    /**
     * The "Medium" default holds only until init runs, because init replaces it with the string
     * form of the int attribute at index 0, which is "0" when that attribute is absent.
     */
    var clockSize = "Medium"
    /**
     * SettingsEmitter writes emitted settings into obj only while this is true, and nothing in
     * this class sets it to false.
     */
    var previewOnlyNew = true

    /**
     * Holds the current settings that onLayout and dispatchDraw read. changeObj and
     * SettingsEmitter replace it as a whole object rather than changing fields.
     */
    var obj = SettingHelper()


    /**
     * All child references stay null until the first onLayout binds them, and every use goes
     * through ?., so a draw before layout leaves them untouched.
     */
    var dayView: TextView? = null
    var dateView: TextView? = null
    var hourView: TextView? = null
    var minView: TextView? = null
    var formatView: TextView? = null
    var sunImgView: ImageView? = null
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var hourViewlandscape: TextView? = null
    var dateViewlandscape: TextView? = null
    var bgimage: ImageView? = null


    //setup orientation is landscape or portrait
    val orientation = context.resources.configuration.orientation

    /**
     * It is read inside the coroutine that collectSettings launches, so it has to be assigned
     * before that coroutine first runs.
     */
    lateinit var settingRepository: SettingRepository
    /**
     * When true, onLayout leaves the background alone. It is set from attribute 1 or from
     * setForCydaVio.
     */
    var night = false

    /**
     * In dispatchDraw, true means the clock colour is applied to the text only when obj.changebg
     * is not "no".
     */
    var previewNew = false

    /**
     * Keeps the running collection so that a second start is skipped and so that detaching can
     * cancel it.
     */
    private var settingsJob: Job? = null

    init {
        var typedArray: TypedArray

        // Attribute indexes are read by position: 0 is clockSize as an int, 1 is night and 2 is
        // previewNew, with false and 0 as the defaults.
        context.obtainStyledAttributes(attributeSet, ClockStyleable.clockTemplate, 0, 0).apply {
            typedArray = this
            clockSize = getInt(0, 0).toString()

            night = getBoolean(1, false)
            previewNew = getBoolean(2, false)


        }
        // The TypedArray is recycled only after the apply block has read every value it needs.
        typedArray.recycle()
        // Collection starts as soon as the view is built, before it is attached.
        collectSettings()


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // This restarts collection after a detach has cancelled it. If init's job is still active,
        // nothing new starts.
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // Both init and onAttachedToWindow call this method, and the check stops them from
        // stacking two collectors on the same flow.
        if (settingsJob?.isActive == true) return
        // Settings are collected on the main thread, which draws the view. Each emitted value goes
        // through SettingsEmitter, which may replace obj.
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            settingRepository.observeSetting("1").collect(SettingsEmitter(this@ClockGroupView))
        }
    }

    override fun onDetachedFromWindow() {
        // The job is set to null as well as cancelled, so the next attach always starts a fresh
        // collection.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    /**
     * The settings are replaced, invalidate redraws the text, and requestLayout runs onLayout
     * again so that the background follows the new settings.
     */
    fun changeObj(currentTemp: SettingHelper) {
        Log.e(TAG, "changeObj: 454544  ")
        obj = currentTemp
        invalidate()
        requestLayout()

    }

    /**
     * This calls only invalidate, because previewNew affects the colours set in dispatchDraw and
     * not the layout.
     */
    fun setIsPreviewNew2(isPreviewNew1: Boolean) {
        previewNew = isPreviewNew1
        invalidate()
    }

    // Latest weather data shown by the clock
    var weather: WeatherResponse? = null

    /**
     * Passing null clears the weather, and the next draw then blanks the weather texts when
     * showWeather is on.
     */
    fun setWeathers(e: WeatherResponse?) {
        weather = e
        invalidate()
        requestLayout()
    }

    // Binds the child views and applies the selected background
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The views are looked up again on every layout pass, so replaced child views are picked
        // up.
        super.onLayout(changed, left, top, right, bottom)

        dayView = findViewById(R.id.dayText)
        dateView = findViewById(R.id.dateText)
        hourView = findViewById(R.id.textView25)
        minView = findViewById(R.id.textView26)
        formatView = findViewById(R.id.textView27)
        sunnyView = findViewById(R.id.textView29)
        temView = findViewById(R.id.textView28)
        sunImgView = findViewById(R.id.imageView)


        hourViewlandscape = findViewById(R.id.textView25landscape)
        dateViewlandscape = findViewById(R.id.dateTextlandscape)
        bgimage = findViewById(R.id.bg_img)

        // Any failure from the background helpers is swallowed, so layout still completes.
        try {
            if (!night) {
                // A selectedChoice of "bg" shows the image view with selectedBg. Any other value
                // hides the image and colours this view itself.
                if (obj.selectedChoice == "bg") {
                    bgimage?.visibility = VISIBLE
                    context.applyBackground(obj.selectedBg.toString(), bgimage)
                } else {
                    bgimage?.visibility = GONE
                    applyBackgroundColor(context, this@ClockGroupView, obj)
                }
            }

        } catch (_: Exception) {
        }


    }

    /**
     * The text updates are launched as a main-thread coroutine, so they run after this draw pass
     * and appear on the next frame. The delayed invalidate below then schedules that frame.
     */
    override fun dispatchDraw(canvas: Canvas) {
        try {

            CoroutineScope(Dispatchers.Main).launch {


                // In landscape only the two landscape views are shown, and every portrait view,
                // including the background image, is hidden.
                when (orientation) {
                    Configuration.ORIENTATION_LANDSCAPE -> {

                        dayView?.visibility = GONE
                        dateView?.visibility = GONE
                        hourView?.visibility = GONE
                        minView?.visibility = GONE
                        formatView?.visibility = GONE
                        sunnyView?.visibility = GONE
                        temView?.visibility = GONE
                        sunImgView?.visibility = GONE
                        bgimage?.visibility = GONE

                        dateViewlandscape?.visibility = VISIBLE
                        hourViewlandscape?.visibility = VISIBLE
                        // Outside the new preview the clock colour is applied whenever it is set.
                        // In the new preview it is applied only if changebg is not "no".
                        if (!previewNew) {
                            if (obj.clockColor.isNotEmpty()) {
                                dateViewlandscape?.setTextColor(
                                    Color.parseColor(
                                        obj.clockColor
                                    )
                                )
                                hourViewlandscape?.setTextColor(
                                    Color.parseColor(
                                        obj.clockColor
                                    )
                                )
                            }
                        } else {
                            if (obj.changebg != "no") {
                                if (obj.clockColor.isNotEmpty()) {
                                    dateViewlandscape?.setTextColor(
                                        Color.parseColor(
                                            obj.clockColor
                                        )
                                    )
                                    hourViewlandscape?.setTextColor(
                                        Color.parseColor(
                                            obj.clockColor
                                        )
                                    )
                                }
                            }
                        }
                        // dateformatpos is passed as a string to select the date style.
                        dateViewlandscape?.text = AppUtils.formatDateByStyle(context, 
                            obj.dateformatpos.toString()
                        ).toString()
                        var hr = AppUtils.getHour12(context)
                            .toInt()

                        //setup hrs format and set text in hour
                        if (obj.hourformat == "12 Hours") {
                            // For example, 13 becomes 1. An hour of 12 is left as 12.
                            if (hr > 12) {
                                hr %= 12
                            }
                            // Hours below 10 get a leading zero, so 9 with minute "05" shows
                            // "09:05".
                            if (hr < 10) {

                                hourViewlandscape?.text =
                                    "0" + hr + ":" + AppUtils.getMinute(context)
                            } else {
                                hourViewlandscape?.text =
                                    hr.toString() + ":" + AppUtils.getMinute(context)

                            }
                        } else {
                            // The AM/PM marker becomes a flag for convertTo24Hour, with 1 for PM
                            // and 0 otherwise.
                            val processedHour =
                                convertTo24Hour(context, hr, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                            hourViewlandscape?.text =
                                processedHour.toString() + ":" + AppUtils.getMinute(context)


                        }
                    }

                    else -> {

                        // The weather views are not shown here, because the showWeather block
                        // further down decides their visibility.
                        dayView?.visibility = VISIBLE
                        dateView?.visibility = VISIBLE
                        hourView?.visibility = VISIBLE
                        minView?.visibility = VISIBLE
                        formatView?.visibility = VISIBLE
                        bgimage?.visibility = VISIBLE

                        dateViewlandscape?.visibility = GONE
                        hourViewlandscape?.visibility = GONE

                        if (!previewNew) {
                            if (obj.clockColor.isNotEmpty()) {
                                hourView?.setTextColor(Color.parseColor(obj.clockColor))
                                dateView?.setTextColor(Color.parseColor(obj.clockColor))
                                minView?.setTextColor(Color.parseColor(obj.clockColor))
                                dayView?.setTextColor(
                                    Color.parseColor(
                                        obj.clockColor
                                    )
                                )
                                formatView?.setTextColor(
                                    Color.parseColor(
                                        obj.clockColor
                                    )
                                )
                                sunnyView?.setTextColor(
                                    Color.parseColor(
                                        obj.clockColor
                                    )
                                )
                                temView?.setTextColor(Color.parseColor(obj.clockColor))

                                //set color in sun logo image

                                if (sunImgView?.context != null) {
                                    val sunColor = Color.parseColor(obj.clockColor)
                                    try {
                                        // A failure while tinting is ignored so that the rest of
                                        // the text update still runs.
                                        sunImgView!!.setColorFilter(sunColor, PorterDuff.Mode.SRC_IN)
                                    } catch (_: Exception) {
                                    }
                                }
                            }
                        } else {
                            if (obj.changebg != "no") {
                                if (obj.clockColor.length > 0) {
                                    hourView?.setTextColor(Color.parseColor(obj.clockColor))
                                    dateView?.setTextColor(
                                        Color.parseColor(
                                            obj.clockColor
                                        )
                                    )
                                    minView?.setTextColor(Color.parseColor(obj.clockColor))
                                    dayView?.setTextColor(
                                        Color.parseColor(
                                            obj.clockColor
                                        )
                                    )
                                    formatView?.setTextColor(
                                        Color.parseColor(
                                            obj.clockColor
                                        )
                                    )
                                    sunnyView?.setTextColor(
                                        Color.parseColor(
                                            obj.clockColor
                                        )
                                    )
                                    temView?.setTextColor(
                                        Color.parseColor(
                                            obj.clockColor
                                        )
                                    )

                                    //set color in sun logo image

                                    if (sunImgView?.context != null) {
                                        val sunColor = Color.parseColor(obj.clockColor)
                                        try {
                                            sunImgView!!.setColorFilter(sunColor, PorterDuff.Mode.SRC_IN)
                                        } catch (_: Exception) {
                                        }
                                    }
                                }
                            } else {
                                // When changebg is "no", the text keeps its layout colours and
                                // only the sun icon takes the clock colour.
                                if (obj.clockColor.isNotEmpty()) {
                                    if (sunImgView?.context != null) {
                                        val sunColor = Color.parseColor(obj.clockColor)
                                        try {
                                            sunImgView!!.setColorFilter(sunColor, PorterDuff.Mode.SRC_IN)
                                        } catch (_: Exception) {
                                        }
                                    }
                                }
                            }
                        }


                        // When the day is turned off the text is cleared rather than the view
                        // hidden. The same holds for the date below.
                        if (obj.showday!!) {
                            dayView?.text = AppUtils.getWeekdayName(context)
                        } else {
                            dayView?.text = ""
                        }

                        if (obj.showdate!!) {
                            dateView?.text =
                                AppUtils.formatDateByStyle(context, obj.dateformatpos.toString()).toString()
                        } else {
                            dateView?.text = ""
                        }

                        // getHour12 gives a 12-hour value. The 24-hour branch takes it through
                        // convertTo24Hour: 12 AM → 0, 12 PM stays 12, 3 PM → 15.
                        var hr = AppUtils.getHour12(context).toInt()
                        if (obj.hourformat == "12 Hours") {
                            if (hr > 12) {
                                hr %= 12
                            }
                            if (hr < 10) {
                                hourView?.text = "0" + hr.toString()
                            } else {
                                hourView?.text = hr.toString()
                            }
                        } else {
                            val processedHour =
                                convertTo24Hour(context, hr, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                            hourView?.text = processedHour.toString()
                        }

                        // The minute view carries its own colon, so "07" shows as ":07" next to
                        // the hour.
                        minView?.text = ":" + AppUtils.getMinute(context)

                        // AM/PM marker is shown only for the 12-hour format
                        if (obj.hourformat == "12 Hours") {
                            // In 24-hour mode this text is not set here, so whatever it held
                            // before stays.
                            formatView?.text =
                                AppUtils.getAmPm(context).uppercase(Locale.getDefault())
                        }

                        if (obj.showWeather!!) {
                            // A temperature is needed before any weather text is shown, whatever
                            // the condition list holds.
                            if (weather?.main?.temp != null) {
                                // Only "Clouds" and "Rain" switch to the cloud icon. An empty
                                // weather list gives a null main, which falls to the sunny icon
                                // and leaves the label empty.
                                when (weather?.weather?.firstOrNull()?.main) {
                                    "Clouds", "Rain" -> {

                                        sunImgView?.visibility = VISIBLE
                                        temView?.visibility = VISIBLE
                                        sunnyView?.visibility = VISIBLE
                                        sunImgView?.setImageResource(R.drawable.cloud)

                                        sunnyView?.text =
                                            weather?.weather?.firstOrNull()?.main.toString()
                                    }

                                    else -> {
                                        // This branch shows the weather views, as the cloud branch
                                        // does.
                                        sunImgView?.visibility = VISIBLE
                                        temView?.visibility = VISIBLE
                                        sunnyView?.visibility = VISIBLE
                                        sunImgView?.setImageResource(R.drawable.sunnysvg)
                                        sunnyView?.text =
                                            weather?.weather?.firstOrNull()?.main.orEmpty()
                                    }
                                }
                                // toInt truncates toward zero, so 21.8 shows "21°C" and -3.7 shows
                                // "-3°C".
                                temView?.text = weather?.main?.temp!!.toInt().toString() + "°C"
                            } else {
                                // Only the texts are cleared here, and the views keep the
                                // visibility they already had.
                                sunnyView?.text = ""
                                temView?.text = ""
                            }

                        } else {
                            sunImgView?.visibility = GONE
                            temView?.visibility = GONE
                            sunnyView?.visibility = GONE
                        }

                    }


                }
            }

            // Request another invalidation after a delay
            postInvalidateDelayed(1000)
        } catch (_: Exception) {
        }
        // The children are drawn after the try block, so a failure above still lets the current
        // frame draw.
        super.dispatchDraw(canvas)
    }

    /**
     * The night clock passes false, so the face applies its own background and colours; true
     * leaves the background to the screen, as the night attribute does.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        // The flag is stored, and requestLayout reruns onLayout so the background is applied or
        // left alone to match it.
        night = forCydaVio
        invalidate()
        requestLayout()
    }

    /** The night clock's name for changeObj. */
    fun updateObj(currentTemp: SettingHelper) {
        changeObj(currentTemp)
    }

    /** The landscape night clock's name for changeObj. */
    fun applySettings(currentTemp: SettingHelper) {
        changeObj(currentTemp)
    }

    /**
     * Shows a temperature from outside the face's own weather: temp whole degrees followed by
     * unit, in white for colorMode 1 (dark theme) and black otherwise. No temp hides the text.
     */
    fun setTempDataViews(temp: Double?, unit: String?, colorMode: Int) {
        // For example, a temp of 23.6 with unit "°F" shows "23°F", and a null unit shows just
        // "23".
        temView?.text = if (temp != null) temp.toInt().toString() + (unit ?: "") else ""
        temView?.visibility = if (temp != null) VISIBLE else GONE
        temView?.setTextColor(if (colorMode == 1) Color.WHITE else Color.BLACK)
    }
}
