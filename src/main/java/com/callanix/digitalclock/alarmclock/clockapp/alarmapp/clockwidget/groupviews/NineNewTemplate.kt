/*
 * Shows a clock face with hour, minute, date, weekday and weather, laid out one way in portrait
 * and another in landscape, and redrawn once a second. onLayout looks up the child views by id,
 * sets which ones are visible, applies the background and writes the first values. dispatchDraw
 * then sets visibility again, rewrites text and colours on each pass, and asks for the next pass
 * one second later. Settings reach obj through the setters, or from a coroutine that collects
 * setting "16" through TemplateSettingsCollector once settingRepository has been assigned. Each
 * setter invalidates and requests layout, so both passes run again with the new state.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.toColorInt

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
import app.coroutines.AppUtils
import app.weather.WeatherResponse
import app.widget.BaseClockView

/**
 * Both styled attributes are read in init, so the view has to be created with an AttributeSet and
 * cannot be built from code alone.
 */
class NineNewTemplate(context: Context, attributeSet: AttributeSet) : BaseClockView(context,
    attributeSet
) {

    /**
     * The three weather views are looked up only in the portrait branch of onLayout, so they stay
     * null in landscape and every use of them goes through ?.
     */
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null

    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null
    /**
     * Holds the latest response from setWeathers. When it is null, or has no temperature, portrait
     * hides the icon and clears both labels.
     */
    var weather: WeatherResponse? = null
    /**
     * These view fields are filled by findViewById on every onLayout call and are null before the
     * first layout pass.
     */
    var timehourandmin: TextView? = null
    var timemin: TextView? = null
    var dateView: TextView? = null
    var dayView: TextView? = null
    var bgimage: ImageView? = null
    var timehourandminlandscape: TextView? = null
    var timeminlandscape: TextView? = null
    var TAG = "TAG"
    /**
     * While this is false, TemplateSettingsCollector drops every emitted setting and obj changes
     * only through the setters.
     */
    var previewOnlyNew = true

    lateinit var settingRepository: SettingRepository
    private var settingsJob: Job? = null
    /**
     * Both onLayout and dispatchDraw read this. Its showdate, showday and showWeather flags are
     * dereferenced with !!, and in dispatchDraw the catch still schedules the next frame when that
     * throws.
     */
    var obj = SettingHelper()

    var clockSize = "Medium"
    /**
     * When true, neither pass applies a background, so the surrounding screen provides it.
     */
    var night = false

    init {
        // Attribute index 0 is the size name and index 1 is the night flag, which defaults to
        // false.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ClockTemplate, 0, 0)
        clockSize = typedArray.getString(0).toString()
        night = typedArray.getBoolean(1, false)
        // The TypedArray has to be recycled once read; later code reads only the copied fields.
        typedArray.recycle()
        collectSettings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attaching again restarts collection after a detach has cancelled it; the settingsJob
        // check stops a second collector from starting while one is running.
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // Refresh the preview whenever the stored settings for this template change.
        if (settingsJob == null && this::settingRepository.isInitialized) {
            // The scope belongs to no lifecycle, so this stored job is the only handle
            // onDetachedFromWindow has for cancelling it.
            settingsJob = CoroutineScope(Dispatchers.Main).launch {
                this@NineNewTemplate.settingRepository.observeSetting("16").collect(TemplateSettingsCollector(this@NineNewTemplate))
            }
        }
    }

    override fun onDetachedFromWindow() {
        settingsJob?.cancel()
        // Setting the job back to null lets the next attach launch a new collection.
        settingsJob = null
        super.onDetachedFromWindow()
    }

    /**
     * The orientation is read once, when the view is constructed, and both passes branch on that
     * value rather than on the current configuration.
     */
    val orientation = context.resources.configuration.orientation
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        try {
            // Landscape shows only the two landscape time views. The portrait container, date, day
            // and portrait time views are hidden, and weather is not updated.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                potraitLocLinear?.visibility = View.GONE
                timehourandminlandscape?.visibility = View.VISIBLE
                timeminlandscape?.visibility = View.VISIBLE

                dayView?.visibility = View.GONE
                timehourandmin?.visibility = View.GONE
                timemin?.visibility = View.GONE
                dateView?.visibility = View.GONE

                // In landscape only the hour text is tinted; the minute text keeps its colour from
                // the layout.
                if (obj.clockColor.isNotEmpty()) {
                    timehourandminlandscape?.setTextColor(obj.clockColor.toColorInt())
                    if (!night) {
                        if (obj.changebg == "no") {
                        } else {
                        }
                    }
                }
                timeminlandscape?.text = AppUtils.getMinute(context)
                // The hour string is parsed as an Int. In 12-hour mode, values above 12 wrap, so
                // 15 becomes "03", 9 becomes "09" and 12 stays "12". Otherwise the AM/PM flag (1
                // for "PM") goes to convertTo24Hour.
                var value = AppUtils.getHour12(context).toInt()
                if (obj.hourformat == "12 Hours") {
                    if (value > 12) {
                        value %= 12
                    }
                    if (value < 10) {
                        timehourandminlandscape?.setText("0$value")
                    } else {
                        timehourandminlandscape?.setText(value.toString())
                    }
                } else {
                    val getam = AppUtils.getAmPm(context)
                    val mamm = convertTo24Hour(context, value, if (getam == "PM") 1 else 0)
                    timehourandminlandscape?.setText(mamm.toString())

                }

            } else {
                potraitLocLinear?.visibility = View.VISIBLE
                timehourandminlandscape?.visibility = View.GONE
                timeminlandscape?.visibility = View.GONE
                timehourandmin?.visibility = View.VISIBLE
                timemin?.visibility = View.VISIBLE
                dateView?.visibility = View.VISIBLE
                dayView?.visibility = View.VISIBLE

                // Here "bg" only shows the image view; the image itself is loaded in onLayout, and
                // in every other choice the background colour is reapplied unless night is set.
                if (obj.selectedChoice == "bg") {
                    bgimage?.visibility = View.VISIBLE
                } else {
                    bgimage?.visibility = View.GONE
                    if (!night) {
                        applyBackgroundColor(context, this, obj)


                    }
                }
                // When the date is turned off, the view stays visible and its text is emptied. The
                // day view below works the same way.
                if (obj.showdate!!) {
                    dateView?.visibility = View.VISIBLE
                    dateView?.setText(
                        AppUtils.formatDateByStyle(
                            context, obj.dateformatpos.toString()
                        )
                    )

                }else{
                    dateView?.setText("")
                }
                if (obj.showday!!) {
                    dayView?.visibility = View.VISIBLE
                    dayView?.setText(AppUtils.getWeekdayName(context))
                } else {
                    dayView?.setText("")
                }
                timemin?.setText(AppUtils.getMinute(context))
                // Uses the same hour normalisation as the landscape branch: 21 becomes "09" in
                // 12-hour mode, while 7 shows as "07".
                var value = AppUtils.getHour12(context).toInt()
                if (obj.hourformat == "12 Hours") {
                    if (value > 12) {
                        value %= 12
                    }
                    if (value < 10) {
                        timehourandmin?.setText("0$value")
                    } else {
                        timehourandmin?.setText(value.toString())
                    }
                } else {
                    val getam = AppUtils.getAmPm(context)
                    val mamm = convertTo24Hour(context, value, if (getam == "PM") 1 else 0)
                    timehourandmin?.setText(mamm.toString())

                }
                // A single parsed colour tints the hour, date, day, weather label, temperature and
                // the icon; an empty clockColor leaves all of them at their layout colours.
                if (obj.clockColor.isNotEmpty()) {
                    val textcolor = obj.clockColor.toColorInt()
                    timehourandmin?.setTextColor(textcolor)
                    dateView?.setTextColor(textcolor)
                    dayView?.setTextColor(textcolor)

                    sunnyView?.setTextColor(textcolor)
                    temView?.setTextColor(textcolor)
                    // The !! cannot fail here, because let runs only when sunImgView was non-null
                    // a moment earlier on the same thread.
                    sunImgView?.context?.let { setImageTint(it, sunImgView!!, textcolor) }

                }
                if (obj.showWeather!!) {
                    sunImgView?.visibility = View.VISIBLE
                    temView?.visibility = View.VISIBLE
                    sunnyView?.visibility = View.VISIBLE
                    // Whether a temperature is present decides the whole weather branch; the
                    // condition text alone cannot make the weather show.
                    val wanaweather: Double? = weather?.main?.temp
                    if (wanaweather != null) {
                        // Only "Clouds" and "Rain" get the cloud icon; anything else, including a
                        // missing condition, gets the sun, and a missing condition shows as
                        // an empty label.
                        val mainn = weather?.weather?.firstOrNull()?.main
                        when (mainn) {
                            "Clouds", "Rain" -> sunImgView?.setImageResource(R.drawable.cloud)
                            else -> {
                                sunImgView?.setImageResource(R.drawable.sunnysvg)
                            }
                        }
                        sunnyView?.text = mainn.orEmpty()
                        // toInt truncates toward zero, so 21.7 shows as "21°C" and -3.9 as "-3°C".
                        temView?.text = "${wanaweather.toInt()}°C"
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

            }
            // Scheduling a redraw at the end of every draw is what keeps the time current. The
            // catch schedules one as well, so a failed frame does not stop the ticking.
            this.postInvalidateDelayed(1000L)
        } catch (e: Exception) {
            this.postInvalidateDelayed(1000L)
        }
    }

    /**
     * This runs after every requestLayout from the setters. It looks up the views again and
     * reapplies background and text from the current obj.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        timehourandmin = findViewById(R.id.textView24)
        timemin = findViewById(R.id.textView24min)
        dateView = findViewById(R.id.textView30)
        dayView = findViewById(R.id.textView33)
        bgimage = findViewById(R.id.bg_img)

        timehourandminlandscape = findViewById(R.id.textView24landscape)
        timeminlandscape = findViewById(R.id.textView24minlandscape)
        potraitLocLinear = findViewById(R.id.linearLayout36)

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            timehourandminlandscape?.visibility = View.VISIBLE
            timeminlandscape?.visibility = View.VISIBLE

            if (!night) {
                if (obj.selectedChoice == "bg") {
                    bgimage?.visibility = View.VISIBLE
                    // The background image is loaded only here, so a change to selectedBg shows up
                    // only after a layout pass, not on the once-a-second redraw.
                    context.applyBackground(obj.selectedBg.toString(), bgimage)
                } else {
                    bgimage?.visibility = View.GONE
                    applyBackgroundColor(context, this, obj)
                }
            }
            dayView?.visibility = View.GONE
            timehourandmin?.visibility = View.GONE
            timemin?.visibility = View.GONE
            dateView?.visibility = View.GONE
            timeminlandscape?.setText(AppUtils.getMinute(context))
            var value = AppUtils.getHour12(context).toInt()
            if (obj.hourformat == "12 Hours") {
                if (value > 12) {
                    value %= 12
                }
                if (value < 10) {
                    timehourandminlandscape?.setText("0$value")
                } else {
                    timehourandminlandscape?.setText(value.toString())
                }
            } else {
                val getam = AppUtils.getAmPm(context)
                val mamm = convertTo24Hour(context, value, if (getam == "PM") 1 else 0)
                timehourandminlandscape?.setText(mamm.toString())
            }

        } else {
            // The weather views are assigned only in portrait, so a view built in landscape never
            // holds them.
            sunnyView = findViewById(R.id.textView29)
            temView = findViewById(R.id.textView28)

            sunImgView = findViewById(R.id.imageView)
            if (!night) {
                if (obj.selectedChoice == "bg") {
                    this.bgimage?.visibility = View.VISIBLE
                    context.applyBackground(obj.selectedBg.toString(), bgimage)
                } else {
                    this.bgimage?.visibility = View.GONE
                    applyBackgroundColor(context, this, obj)
                }
            }
            timehourandminlandscape?.visibility = View.GONE
            timeminlandscape?.visibility = View.GONE
            timehourandmin?.visibility = View.VISIBLE
            timemin?.visibility = View.VISIBLE
            dateView?.visibility = View.VISIBLE
            dayView?.visibility = View.VISIBLE
            // Date, day and hour follow the same rules as the portrait branch of dispatchDraw, so
            // the first frame matches the ones after it.
            if (obj.showdate!!) {
                dateView?.visibility = View.VISIBLE
                dateView?.setText(
                    AppUtils.formatDateByStyle(
                        context, obj.dateformatpos.toString()
                    )
                )

            }else{
                dateView?.setText("")
            }
            if (obj.showday!!) {
                dayView?.visibility = View.VISIBLE
                dayView?.setText(AppUtils.getWeekdayName(context))
            } else {
                dayView?.setText("")
            }
            timemin?.setText(AppUtils.getMinute(context))
            var value = AppUtils.getHour12(context).toInt()
            if (obj.hourformat == "12 Hours") {
                if (value > 12) {
                    value %= 12
                }
                if (value < 10) {
                    timehourandmin?.setText("0$value")
                } else {
                    timehourandmin?.setText(value.toString())
                }
            } else {
                val getam = AppUtils.getAmPm(context)
                val mamm = convertTo24Hour(context, value, if (getam == "PM") 1 else 0)
                timehourandmin?.setText(mamm.toString())
            }
        }
    }

    /**
     * This does the same as setObject: it replaces the settings and then triggers both a redraw
     * and a layout pass.
     */
    fun updateObj(currentTemp: SettingHelper) {
        obj = currentTemp
        invalidate()
        // Layout is requested as well as a redraw, because background and view lookups happen only
        // in onLayout.
        requestLayout()
    }

    fun setClocksize(
        size: String
    ) {
        // The new size is stored and both passes are triggered, though neither pass in this class
        // reads clockSize.
        clockSize = size
        invalidate()
        requestLayout()
    }

    fun setObject(
        obj1: SettingHelper
    ) {
        obj = obj1
        this.invalidate()
        this.requestLayout()
    }

    /**
     * A null response is accepted; the next portrait draw then hides the weather icon and clears
     * its text.
     */
    fun setWeathers(response: WeatherResponse?) {
        weather = response
        this.invalidate()
        this.requestLayout()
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
}
