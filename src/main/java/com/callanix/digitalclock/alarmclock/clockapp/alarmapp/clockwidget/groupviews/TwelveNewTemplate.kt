/*
 * Renders a digital clock face as a view group: it looks up its child views by id, fills them with
 * the current hour, minute, date, weekday and weather, and colours them from the SettingHelper
 * held in obj. Settings arrive from a repository flow that is collected while the view is
 * attached, or are pushed in through the public setters, and a settings update redraws the view.
 * onLayout binds the child views, applies the background and fills the text. dispatchDraw repeats
 * the text, colour and visibility work on every draw and schedules another draw one second later,
 * which keeps the time moving. Both passes branch on the orientation read at construction, and the
 * night flag stops them from applying a background.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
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
import kotlinx.coroutines.withContext

import app.weather.WeatherResponse

import app.alarm.data.SettingRepository

import app.coroutines.AppUtils

import app.widget.TwelveNewTemplateBase

/**
 * Reads its size and night flag from the ClockStyleable attributes, so it must be created with the
 * AttributeSet from inflation.
 */
class TwelveNewTemplate(context: Context, attrs: AttributeSet) :
    TwelveNewTemplateBase(context, attrs) {

    // Portrait view elements
    var timehourandmin: TextView? = null
    var timemin: TextView? = null
    var dateView: TextView? = null
    var dayView: TextView? = null
    var bgimage: ImageView? = null
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null

    // Landscape view elements and the per-orientation containers
    var timehourandminlandscape: TextView? = null
    var timeminlandscape: TextView? = null
    var dateViewlandscape: TextView? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null

    // Helper and settings
    lateinit var settingRepository: SettingRepository
    /**
     * The settings both passes read. The repository flow, applySettings, setObject and
     * updateDataWithCurrentSetting replace it.
     */
    var obj = SettingHelper()
    var clockSize = "Medium"
    /**
     * When true, neither pass applies a background colour or image, and onLayout leaves bgimage's
     * visibility alone. Text colours are applied the same way either way.
     */
    private var night = false
    /**
     * Starts true, so repository emissions replace obj until setPreviewOnlyNew(false) makes the
     * collector drop them.
     */
    private var previewOnly = true
    /**
     * The running settings collector. It is cancelled and cleared on detach, so the next attach
     * starts a fresh one.
     */
    private var settingJob: Job? = null

    var TAG = "TAG"
    /**
     * Null, or a response without main.temp, makes the portrait draw clear the weather text and
     * hide the icon.
     */
    var weather: WeatherResponse? = null
    var rootview: FirstNewTemplate? = null

    init {
        Handler()

        // Initialize attributes from XML
        val a = context.obtainStyledAttributes(attrs, R.styleable.ClockStyleable, 0, 0)
        clockSize = a.getString(0) ?: "Medium"
        night = a.getBoolean(1, false)
        // The TypedArray is returned for reuse, so every read must happen before this line.
        a.recycle()
        collectSettings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // Both init and onAttachedToWindow call this method. The guard keeps a second collector
        // from starting while the first is live, which would otherwise apply each setting twice.
        if (settingJob?.isActive == true) return
        // Observe the stored settings and redraw with them while previewing
        settingJob = CoroutineScope(Dispatchers.IO).launch {
            settingRepository.observeSetting("19").collect { setting ->
                withContext(Dispatchers.Main) {
                    // The view's state is changed on the main thread. When previewOnly is false,
                    // each emission is dropped and the settings pushed in last stay in place.
                    if (previewOnly == true) {
                        obj = setting
                        invalidate()
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The collector is cancelled before super detaches, so no emission invalidates a detached
        // view.
        settingJob?.cancel()
        // Clearing the reference makes the guard in collectSettings fail, so the next attach
        // launches a new collection.
        settingJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Read once when the view is constructed, so a later rotation reaches these branches only
     * through a new instance. The value 2 is Android's landscape constant.
     */
    val orientation = context.resources.configuration.orientation

    override fun dispatchDraw(canvas: Canvas) {
        // Children are drawn first with the values from the previous pass. The text and colour
        // changes below take effect on a later frame, at the latest the one scheduled in finally.
        super.dispatchDraw(canvas)
        // Errors from Color.parseColor on a malformed color string, from toInt on a non-numeric
        // hour, and from the !! reads of null flags all end here, skipping the rest of this draw.
        try {
            // Landscape shows only the combined hour-and-minute line and the date line. It hides
            // every portrait view, including both location containers.
            if (orientation == 2) {
                timehourandminlandscape?.visibility = VISIBLE
                dateViewlandscape?.visibility = VISIBLE
                potraitLocLinear?.visibility = GONE
                landscapeLocLinear?.visibility = GONE
                dayView?.visibility = GONE
                timehourandmin?.visibility = GONE
                timemin?.visibility = GONE
                dateView?.visibility = GONE

                if (!night) {
                    if (obj.clockColor.isNotEmpty()) {
                        timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        timeminlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        dateViewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                    }
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        timeminlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        dateViewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                    }
                }

                // The date and weekday share one line joined by a hyphen, for example a formatted
                // date followed by -Monday. When showdate is false, the line is left blank.
                if (obj.showdate!!) {
                    dateViewlandscape?.text = "${AppUtils.formatDateByStyle(context, "${obj.dateformatpos}")}-${AppUtils.getWeekdayName(context)}"
                } else {
                    dateViewlandscape?.text = ""
                }

                timeminlandscape?.text = AppUtils.getMinute(context)
                // A non-numeric hour string throws here, and the draw continues in the catch
                // block.
                val temp = AppUtils.getHour12(context).toInt()
                if (obj.hourformat == "12 Hours") {
                    // Values above 12 wrap and single digits get a leading zero. For example, 14
                    // gives 2 and shows as 02:05, while 12 stays 12:05.
                    val hour12 = if (temp > 12) temp % 12 else temp
                    if (hour12 < 10) {
                        timehourandminlandscape?.text = "0${hour12}:${AppUtils.getMinute(context)}"
                    } else {
                        timehourandminlandscape?.text = "${hour12}:${AppUtils.getMinute(context)}"
                    }
                } else {
                    // The PM flag is passed as 1 and anything else as 0. The converted hour is
                    // shown without padding.
                    val hour = convertTo24Hour(context, temp, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                    timehourandminlandscape?.text = "${hour}:${AppUtils.getMinute(context)}"
                }
            } else {
                // Portrait mode
                potraitLocLinear?.visibility = VISIBLE
                landscapeLocLinear?.visibility = GONE
                timehourandminlandscape?.visibility = GONE
                timeminlandscape?.visibility = GONE
                dateViewlandscape?.visibility = GONE
                timehourandmin?.visibility = VISIBLE
                timemin?.visibility = VISIBLE

                // In bg mode only the image view is made visible, because the image itself is
                // loaded in onLayout. Otherwise the image is hidden and the colour background is
                // applied outside night mode.
                if (obj.selectedChoice == "bg") {
                    bgimage?.visibility = VISIBLE
                } else {
                    bgimage?.visibility = GONE
                    if (!night) {
                        applyBackgroundColor(context, this, obj)
                    }
                }

                if (obj.showdate!!) {
                    dateView?.visibility = VISIBLE
                    dateView?.text = AppUtils.formatDateByStyle(context, "${obj.dateformatpos}")
                } else {
                    // Only the text is cleared. The view keeps whatever visibility it had, so a
                    // previously shown date keeps its space.
                    dateView?.text = ""
                }

                if (obj.showday!!) {
                    dayView?.visibility = VISIBLE
                    dayView?.text = AppUtils.getWeekdayName(context)
                } else {
                    dayView?.text = ""
                }

                timemin?.text = AppUtils.getMinute(context)
                val temp = AppUtils.getHour12(context).toInt()
                if (obj.hourformat == "12 Hours") {
                    val hour12 = if (temp > 12) temp % 12 else temp
                    if (hour12 < 10) {
                        // The portrait hour stands alone because timemin shows the minutes in
                        // their own view.
                        timehourandmin?.text = "0${hour12}"
                    } else {
                        timehourandmin?.text = "$hour12"
                    }
                } else {
                    val hour = convertTo24Hour(context, temp, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                    timehourandmin?.text = "$hour"
                }

                if (!night) {
                    if (obj.clockColor.isNotEmpty()) {
                        timehourandmin?.setTextColor(Color.parseColor(obj.clockColor))
                        dateView?.setTextColor(Color.parseColor(obj.clockColor))
                        timemin?.setTextColor(Color.parseColor(obj.clockColor))
                        dayView?.setTextColor(Color.parseColor(obj.clockColor))
                        sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                        temView?.setTextColor(Color.parseColor(obj.clockColor))
                        sunImgView?.apply { setImageTint(context, this, Color.parseColor(obj.clockColor)) }
                    }
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        timehourandmin?.setTextColor(Color.parseColor(obj.clockColor))
                        dateView?.setTextColor(Color.parseColor(obj.clockColor))
                        timemin?.setTextColor(Color.parseColor(obj.clockColor))
                        dayView?.setTextColor(Color.parseColor(obj.clockColor))
                        sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                        temView?.setTextColor(Color.parseColor(obj.clockColor))
                        sunImgView?.apply { setImageTint(context, this, Color.parseColor(obj.clockColor)) }
                    }
                }

                // The condition text is always hidden, so with weather on only the icon and the
                // temperature show.
                if (obj.showWeather!!) {
                    sunImgView?.visibility = VISIBLE
                    temView?.visibility = VISIBLE
                    sunnyView?.visibility = GONE

                    val temp = weather?.main?.temp
                    if (temp == null) {
                        sunnyView?.text = ""
                        temView?.text = ""
                        sunImgView?.visibility = GONE
                    } else {
                        val name = weather?.weather?.firstOrNull()?.main
                        // Only Clouds and Rain pick the cloud icon. Any other value, including a
                        // missing condition, picks the sunny one.
                        if (name == "Clouds" || name == "Rain") {
                            sunImgView?.setImageResource(R.drawable.cloud)
                        } else {
                            sunImgView?.setImageResource(R.drawable.sunnysvg)
                        }

                        sunnyView?.text = "$name"
                        // toInt drops any fraction, so 21.7 shows as 21°C.
                        temView?.text = "${(temp.toInt())}°C"
                    }
                } else {
                    sunImgView?.visibility = GONE
                    temView?.visibility = GONE
                    sunnyView?.visibility = GONE
                }
            }

        } catch (ex: Exception) {
            // Drawing errors are ignored
        } finally {
            // The once-a-second redraw that keeps the time current is scheduled even after an error.
            postInvalidateDelayed(1000)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The child views are looked up again on every layout pass. An id missing from the layout
        // leaves its field null, and every later ?. call on it is skipped.
        timehourandmin = findViewById<TextView>(R.id.textView24)
        timemin = findViewById<TextView>(R.id.textView24min)
        dateView = findViewById<TextView>(R.id.textView30)
        dayView = findViewById<TextView>(R.id.textView33day)
        bgimage = findViewById<ImageView>(R.id.bg_img)
        timehourandminlandscape = findViewById<TextView>(R.id.textView24landscape)
        timeminlandscape = findViewById<TextView>(R.id.textView24minlandscape)
        dateViewlandscape = findViewById<TextView>(R.id.dateonly)
        potraitLocLinear = findViewById<LinearLayout>(R.id.linearLayout3)
        landscapeLocLinear = findViewById<LinearLayout>(R.id.linearLayout31)
        sunnyView = findViewById<TextView>(R.id.textView29)
        temView = findViewById<TextView>(R.id.textView28)
        sunImgView = findViewById<ImageView>(R.id.imageView)

        // Unlike dispatchDraw, this pass schedules no follow-up, so an error here only skips the
        // rest of this layout.
        try {
            if (orientation == 2) {
                timehourandminlandscape?.visibility = VISIBLE
                dateViewlandscape?.visibility = VISIBLE
                dayView?.visibility = GONE
                timehourandmin?.visibility = GONE
                timemin?.visibility = GONE
                dateView?.visibility = GONE

                if (obj.showdate!!) {
                    dateViewlandscape?.text = "${AppUtils.formatDateByStyle(context, "${obj.dateformatpos}")}-${AppUtils.getWeekdayName(context)}"
                } else {
                    dateViewlandscape?.text = ""
                }

                timeminlandscape?.text = AppUtils.getMinute(context)
                val temp = AppUtils.getHour12(context).toInt()
                if (obj.hourformat == "12 Hours") {
                    val hour12 = if (temp > 12) temp % 12 else temp
                    if (hour12 < 10) {
                        timehourandminlandscape?.text = "0${hour12}:${AppUtils.getMinute(context)}"
                    } else {
                        timehourandminlandscape?.text = "${hour12}:${AppUtils.getMinute(context)}"
                    }
                } else {
                    val hour = convertTo24Hour(context, temp, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                    timehourandminlandscape?.text = "${hour}:${AppUtils.getMinute(context)}"
                }

                if (!night) {
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = VISIBLE
                        // The background image is loaded only on the layout pass. A changed
                        // selectedBg therefore needs a layout, not just a draw, to appear.
                        context.applyBackground(obj.selectedBg.toString(), bgimage)
                    } else {
                        bgimage?.visibility = GONE
                        applyBackgroundColor(context, this, obj)
                    }
                }
            } else {
                if (!night) {
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = VISIBLE
                        context.applyBackground(obj.selectedBg.toString(), bgimage)
                    } else {
                        bgimage?.visibility = GONE
                        applyBackgroundColor(context, this, obj)
                    }
                }

                timehourandminlandscape?.visibility = GONE
                timeminlandscape?.visibility = GONE
                dateViewlandscape?.visibility = GONE
                timehourandmin?.visibility = VISIBLE
                timemin?.visibility = VISIBLE

                if (obj.showdate!!) {
                    dateView?.visibility = VISIBLE
                    dateView?.text = AppUtils.formatDateByStyle(context, "${obj.dateformatpos}")
                } else {
                    dateView?.text = ""
                }

                if (obj.showday!!) {
                    dayView?.visibility = VISIBLE
                    dayView?.text = AppUtils.getWeekdayName(context)
                } else {
                    dayView?.text = ""
                }

                timemin?.text = AppUtils.getMinute(context)
                val temp = AppUtils.getHour12(context).toInt()
                if (obj.hourformat == "12 Hours") {
                    val hour12 = if (temp > 12) temp % 12 else temp
                    if (hour12 < 10) {
                        timehourandmin?.text = "0${hour12}"
                    } else {
                        timehourandmin?.text = "$hour12"
                    }
                } else {
                    val hour = convertTo24Hour(context, temp, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                    timehourandmin?.text = "$hour"
                }
            }
        } catch (ex: Exception) {
            // Layout errors are ignored
        }
    }

    /**
     * Sets obj directly. If previewOnly is still true, the next repository emission can overwrite
     * it.
     */
    fun applySettings(currentTemp: SettingHelper) {
        obj = currentTemp
        invalidate()
    }

    fun setClocksize(size: String) {
        clockSize = size
        invalidate()
    }

    /**
     * Does not invalidate, so the new flag is used on the next scheduled draw or layout.
     */
    fun setNight(z: Boolean) {
        night = z
    }

    fun setObject(obj: SettingHelper) {
        this.obj = obj
        invalidate()
    }

    /**
     * False stops the repository collector from replacing obj; it does not cancel the collection.
     */
    fun setPreviewOnlyNew(z: Boolean) {
        previewOnly = z
    }

    fun setWeathers(e: WeatherResponse?) {
        this.weather = e
        invalidate()
        // The layout request is needed because invalidate alone triggers only dispatchDraw, and
        // onLayout is where the child views are re-bound and refilled.
        requestLayout()
    }

    /**
     * The night clock passes false, so the face applies its own background and colours; true
     * leaves the background to the screen, as the night attribute does.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        night = forCydaVio
        // Same flag as setNight, but this setter also redraws and re-lays out the view so the
        // background choice takes effect at once.
        invalidate()
        requestLayout()
    }

    /** The night clock's name for applySettings. */
    fun updateDataWithCurrentSetting(currentTemp: SettingHelper) {
        applySettings(currentTemp)
    }
}
