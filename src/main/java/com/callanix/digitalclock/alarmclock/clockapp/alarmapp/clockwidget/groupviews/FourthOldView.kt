/*
 * Shows a clock face of hour, minute, date, weekday, city and weather, styled from a
 * SettingHelper. Settings arrive either from a repository flow, collected on the main thread while
 * the view is attached, or through updateSettings; weather arrives through setWeathers. onLayout
 * finds the child views and applies the background unless night is set. dispatchDraw colours and
 * fills those views, then schedules another draw two seconds later, so drawing keeps itself
 * refreshing.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.weather.WeatherResponse

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import app.alarm.data.SettingRepository

import app.coroutines.AppUtils

import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.convertTo24Hour

import app.widget.FourthOldViewBase

import styleable.ClockStyleable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FourthOldView(context: Context, attrs: AttributeSet) : FourthOldViewBase(context, attrs) {
    var TAG: String = "TAG"
    val orientation: Int

    var dateView: TextView? = null
    var dayView: TextView? = null
    var hourview: TextView? = null
    var minView: TextView? = null
    var cityView: TextView? = null
    var bgimage: ImageView? = null
    var locimg: ImageView? = null
    var potraitLocLinear: LinearLayout? = null
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null
    var weather: WeatherResponse? = null
    /**
     * When false, repository emissions are ignored, so only updateSettings changes the settings.
     */
    private var previewOnlyNew = true
    lateinit var settingRepository: SettingRepository
    /**
     * Current settings, replaced whole by each emission or updateSettings and read by onLayout and
     * dispatchDraw.
     */
    var obj: SettingHelper = SettingHelper()
    /**
     * When true, onLayout leaves the background as it is.
     */
    private var night = false
    private var isPreviewNew = false
    /**
     * getString returns null when the attribute is absent, and toString then gives the text
     * "null".
     */
    var clockSize: String = "Medium"
    /**
     * Kept so that detaching can cancel the collection and collectSettings can skip starting a
     * second one.
     */
    private var settingsJob: Job? = null

    init {
        // Index 0 is read as the size, 1 as night and 2 as preview, following the order of
        // ClockStyleable.clockTemplate; the array must be recycled after use.
        val typedArray =
            context.obtainStyledAttributes(attrs, ClockStyleable.clockTemplate, 0, 0)
        clockSize = typedArray.getString(0).toString()
        night = typedArray.getBoolean(1, false)
        isPreviewNew = typedArray.getBoolean(2, false)
        typedArray.recycle()
        // Called again in onAttachedToWindow, where the active-job check prevents a second
        // collector.
        collectSettings()
        orientation = context.resources.configuration.orientation
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        if (settingsJob?.isActive == true) return
        // A new scope is built on each start, so only the stored Job links the collection to this
        // view's lifetime.
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            // Key "3" selects the settings record observed for this face.
            settingRepository.observeSetting("3").collect {
                if (previewOnlyNew) {
                    obj = it
                    invalidate()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Nulling the job lets the next attach start a fresh collection.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // Children are looked up on each layout, so before the first layout these fields are null
        // and the safe calls in dispatchDraw do nothing.
        dateView = findViewById(R.id.dateText)
        dayView = findViewById(R.id.textView42)
        hourview = findViewById(R.id.textView25)
        minView = findViewById(R.id.textView26)
        cityView = findViewById(R.id.textView41)
        bgimage = findViewById(R.id.bg_img)
        locimg = findViewById(R.id.imageView28)
        potraitLocLinear = findViewById(R.id.linearLayout3)
        sunnyView = findViewById(R.id.textView29)
        temView = findViewById(R.id.textView28)
        sunImgView = findViewById(R.id.imageView)
        try {
            if (!night) {
                // "bg" shows the image named by selectedBg; any other choice hides the image and
                // colours the whole view.
                if (obj.selectedChoice == "bg") {
                    bgimage?.visibility = VISIBLE
                    context.applyBackground("${obj.selectedBg}",
                        bgimage
                    )
                } else {
                    bgimage?.visibility = GONE
                    applyBackgroundColor(context, this, obj)
                }
            }
        } catch (e: Exception) {
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        try {
            if (isPreviewNew) {
                // A null clockColor or a string parseColor cannot read throws to the outer catch;
                // views coloured before the throw keep their new colour.
                if (obj.clockColor!!.isNotEmpty()) {
                    hourview?.setTextColor(Color.parseColor(obj.clockColor!!))
                    dayView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    minView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    dateView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    cityView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    sunnyView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    temView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    sunImgView?.let {
                        if (it.context != null) {
                            val color = Color.parseColor(obj.clockColor!!)
                            try {
                                // SRC_IN keeps the icon's shape and replaces its pixels with the
                                // clock colour.
                                sunImgView?.setColorFilter(
                                    color,
                                    PorterDuff.Mode.SRC_IN
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            } else {
                if (obj.clockColor!!.isNotEmpty()) {
                    hourview?.setTextColor(Color.parseColor(obj.clockColor!!))
                    dayView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    minView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    dateView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    cityView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    sunnyView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    temView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    sunImgView?.let {
                        if (it.context != null) {
                            val color = Color.parseColor(obj.clockColor!!)
                            try {
                                sunImgView?.setColorFilter(
                                    color,
                                    PorterDuff.Mode.SRC_IN
                                )
                            } catch (e: Exception) {
                            }
                        }
                    }
                }
            }
            if (obj.showdate!!) {
                // The date text is set on a later main-thread pass, not during this draw.
                CoroutineScope(Dispatchers.Main).launch {
                    dateView?.text =
                        "${AppUtils.formatDateByStyle(context, "${obj.dateformatpos}")}"
                }
            } else {
                dateView?.text = ""
            }

            if (obj.showday!!) {
                dayView?.text = AppUtils.getWeekdayName(context)
            } else {
                dayView?.text = ""
            }
            // A non-numeric hour string throws NumberFormatException, which the outer catch
            // handles.
            var hour = AppUtils.getHour12(context).toInt()
            // Example: 13 becomes 1 and shows "01"; 12 stays "12"; 9 shows "09".
            if (obj.hourformat == "12 Hours") {
                if (hour > 12) {
                    hour %= 12
                }
                if (hour < 10) {
                    hourview?.text = "0$hour"
                } else {
                    hourview?.text = "${hour}"
                }
            } else {
                // PM is passed as 1 and AM as 0; unlike the 12-hour branch, the result is not
                // zero-padded.
                val hour24 = convertTo24Hour(
                    context,
                    hour,
                    if (AppUtils.getAmPm(context) == "PM") 1
                    else 0
                )
                hourview?.text = hour24.toString()
            }
            minView?.text = AppUtils.getMinute(context)
            if (obj.showWeather!!) {
                temView?.visibility = VISIBLE
                sunnyView?.visibility = VISIBLE
                if (weather?.main?.temp != null) {
                    sunImgView?.visibility = VISIBLE
                    // "Clouds" and "Rain" pick the cloud icon; any other condition, including
                    // none, picks the sun icon.
                    when (weather?.weather?.firstOrNull()?.main) {
                        "Clouds", "Rain" -> {
                            sunImgView?.setImageResource(R.drawable.cloud_black)
                            sunnyView?.text =
                                "${weather?.weather?.firstOrNull()?.main}"
                        }
                        else -> {
                            sunImgView?.setImageResource(R.drawable.sunnysvg_black)
                            sunnyView?.text =
                                "${weather?.weather?.firstOrNull()?.main.orEmpty()}"
                        }
                    }
                    // toInt truncates toward zero, so 21.8 shows "21°C" and -0.5 shows "0°C".
                    temView?.text = "${weather?.main?.temp!!.toInt()}°C"
                } else {
                    // A missing temperature clears the text and hides the icon but leaves the text
                    // views visible.
                    sunnyView?.text = ""
                    temView?.text = ""
                    sunImgView?.visibility = GONE
                }

            } else {
                // The branch above shows them again once weather is on.
                sunImgView?.visibility = GONE
                temView?.visibility = GONE
                sunnyView?.visibility = GONE
            }
            // Redraw every two seconds to keep the shown time current
            postInvalidateDelayed(2000L);
        } catch (e: Exception) {
            // Rescheduling here as well keeps the refresh loop alive when a setting makes a step
            // throw.
            postInvalidateDelayed(2000L)
        }

    }

    /**
     * requestLayout makes onLayout apply the new background, and invalidate redraws the colours
     * and text.
     */
    fun updateSettings(currentTemp: SettingHelper) {
        obj = currentTemp
        invalidate()
        requestLayout()
    }

    fun setIsPreviewNew2(isPreviewNew: Boolean) {
        // Unlike setPreviewNew, this redraws at once instead of waiting for the next scheduled
        // draw.
        this.isPreviewNew = isPreviewNew
        invalidate()
    }

    fun setNight(night: Boolean) {
        // No layout is requested, so the background follows at the next layout pass.
        this.night = night
    }

    fun setPreviewNew(isPreviewNew: Boolean) {
        this.isPreviewNew = isPreviewNew
    }

    fun setPreviewOnlyNew(previewOnlyNew: Boolean) {
        // Emissions that arrive while this is false are dropped, not replayed later.
        this.previewOnlyNew = previewOnlyNew
    }

    fun setWeathers(weather: WeatherResponse?) {
        // Passing null clears the temperature and hides the icon while weather is shown.
        this.weather = weather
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
