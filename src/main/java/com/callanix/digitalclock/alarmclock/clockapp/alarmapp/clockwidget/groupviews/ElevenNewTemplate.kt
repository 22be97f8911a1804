/*
 * Draws a digital clock face that switches its text views between a landscape layout and a
 * portrait layout. Landscape shows one time line and a combined date-weekday line. Portrait shows
 * the time, the AM/PM marker, the date, the weekday and a weather row. Settings live in obj as a
 * SettingHelper and are replaced either by the setters or by SettingsCollector, which receives
 * them from a repository flow while a coroutine job runs between construction or attach and
 * detach. onLayout looks up the child views by id and applies the background. dispatchDraw
 * refreshes texts and colours and reschedules itself every second; until onLayout has run, the
 * view fields are null and each ?. call skips them.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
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
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.alarm.data.SettingRepository
import styleable.ClockStyleable
import app.coroutines.AppUtils
import app.weather.WeatherResponse
import app.widget.ElevenNewTemplateBase

class ElevenNewTemplate(context: Context, attributeSet: AttributeSet) :
    ElevenNewTemplateBase(context, attributeSet) {

    var TAG: String = "TAG"
    var dayViewlandscape: TextView? = null
    var dateviewlandscape: TextView? = null
    var rootview: FirstNewTemplate? = null
    /**
     * While true, each SettingHelper emitted by the repository flow replaces obj; while false,
     * SettingsCollector ignores emissions and only the setters change obj.
     */
    var previewOnlyNew = true
    @Inject
    lateinit var settingRepository: SettingRepository
    /**
     * Settings the face renders from; showdate, showday and showWeather are read with !!, so a
     * null flag throws and ends that pass in the catch.
     */
    var obj: SettingHelper = SettingHelper()

    var clockSize: String = "Medium"
    /**
     * When true, onLayout leaves the background alone and dispatchDraw skips applyBackgroundColor.
     */
    var night: Boolean = false

    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null
    /**
     * Latest weather from setWeathers; while null, the portrait weather icon is hidden and its
     * texts are blanked.
     */
    var weather: WeatherResponse? = null
    var bgimage: ImageView? = null
    /**
     * Kept so that detach can cancel collection and attach can tell whether a collector is still
     * running.
     */
    private var settingsJob: Job? = null

    /**
     * Read once at construction, so dispatchDraw and onLayout both branch on the orientation the
     * view was created in.
     */
    val orientation: Int


    init {

        val typedArray: TypedArray =
            context.obtainStyledAttributes(attributeSet, ClockStyleable.clockTemplate, 0, 0)

        // Index 0 of the clockTemplate attributes; if the attribute is missing, toString() yields
        // the text "null" instead of throwing.
        this.clockSize = typedArray.getString(0).toString()

        this.night = typedArray.getBoolean(1, false)
        // Recycled right after the two reads, because the array must not be used once it is
        // returned.
        typedArray.recycle()
        // Collects the setting keyed "18" on the main dispatcher, so SettingsCollector can touch
        // views directly.
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            settingRepository.observeSetting("18")
                .collect(SettingsCollector(this@ElevenNewTemplate))
        }

        orientation = context.getResources().getConfiguration().orientation


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts a collector only when none is active, so the job from init is not duplicated on
        // the first attach, and a new one starts after a detach has cancelled and cleared the old
        // one.
        if (settingsJob?.isActive != true) {
            settingsJob = CoroutineScope(Dispatchers.Main).launch {
                settingRepository.observeSetting("18")
                    .collect(SettingsCollector(this@ElevenNewTemplate))
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Stops emissions into a view that is off screen; clearing the field lets the next attach
        // start a fresh job.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Sets texts and visibility after the children are drawn, then schedules the next draw one
     * second later. Any exception in this block (a null flag hit by !!, or a color string that
     * Color.parseColor rejects) skips the rest of the block; the catch still schedules the next draw.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        try {
            // Landscape hides the portrait views and the weather row and shows the single time
            // line.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                sunImgView?.visibility = GONE
                temView?.visibility = GONE
                sunnyView?.visibility = GONE
                timehourandminlandscape?.visibility = VISIBLE
                dayViewlandscape?.visibility = GONE
                formatView?.visibility = GONE
                dayView?.visibility = GONE
                timehourandmin?.visibility = GONE
                timemin?.visibility = GONE
                dateView?.visibility = GONE
                timeminlandscape?.text = AppUtils.getMinute(context)
                // With showdate on, the landscape line reads the formatted date, a hyphen, then
                // the weekday name.
                if (obj.showdate!!) {
                    dayViewlandscape?.visibility = VISIBLE
                    dayViewlandscape?.text = AppUtils.formatDateByStyle(context,obj.dateformatpos.toString()) +
                            "-" + AppUtils.getWeekdayName(context)
                } else {
                    dayViewlandscape?.visibility = GONE
                    dayViewlandscape?.text = ""
                }
                // In 12-hour mode, an hour above 12 is folded and a single digit is zero-padded,
                // so 13 becomes "01:mm", 7 becomes "07:mm" and 12 stays "12:mm".
                var hourly = AppUtils.getHour12(context).toInt()
                if (obj.hourformat.equals("12 Hours")) {
                    if (hourly > 12) {
                        hourly = hourly % 12
                    }
                    if (hourly < 10) {
                        timehourandminlandscape?.text =
                            "0" + hourly + ":" + AppUtils.getMinute(context)
                    } else {
                        timehourandminlandscape?.text =
                            hourly.toString() + ":" + AppUtils.getMinute(context)
                    }
                } else {
                    // In 24-hour mode, convertTo24Hour gets the 12-hour value plus 1 for a "PM"
                    // marker and 0 for anything else; for example, 3 with "PM" passes (3, 1).
                    val amPm = AppUtils.getAmPm(context)
                    val hour24 = convertTo24Hour(
                        context,
                        hourly,
                        if (amPm == "PM") 1 else 0
                    )
                    timehourandminlandscape?.text = "$hour24:${AppUtils.getMinute(context)}"
                }


                // An empty clockColor keeps the current text colours.
                if (obj.clockColor.length > 0) {
                    val color: Int = Color.parseColor(obj.clockColor)
                    timehourandminlandscape?.setTextColor(color)
                    dayViewlandscape?.setTextColor(color)
                    timeminlandscape?.setTextColor(color)

                } else {
                }
            } else {
                timehourandminlandscape?.visibility = GONE
                timeminlandscape?.visibility = GONE
                dayViewlandscape?.visibility = GONE
                // Portrait only toggles the wallpaper view here; the image itself is loaded in
                // onLayout.
                if (obj.selectedChoice.equals("bg")) {
                    bgimage?.visibility = VISIBLE

                } else {
                    bgimage?.visibility = GONE

                    // Skipped in night mode, as the background is in onLayout.
                    if (!night)
                        applyBackgroundColor(context, this, obj)
                }
                formatView?.visibility = VISIBLE
            timehourandmin?.visibility = VISIBLE
            // The AM/PM marker is filled only in 12-hour mode and is blank otherwise.
            if (obj.hourformat.equals("12 Hours")) {
                formatView?.text = AppUtils.getAmPm(context)
            } else {
                formatView?.text = ""
            }
            // With showdate off, the date view is emptied but keeps whatever visibility it had;
            // the weekday view below behaves the same way with showday.
            if (obj.showdate!!) {
                dateView?.visibility = VISIBLE
                dateView?.text =
                    AppUtils.formatDateByStyle(context,obj.dateformatpos.toString())
            } else {
                dateView?.text = ""
            }
            if (obj.showday!!) {
                dayView?.visibility = VISIBLE
                dayView?.text = AppUtils.getWeekdayName(context)
            } else {
                dayView?.text = ""
            }

            // The minutes also go into the combined hour:minute text built below, which follows
            // the same rules as the landscape time.
            timemin?.text = AppUtils.getMinute(context)
            var hourly = AppUtils.getHour12(context).toInt()
            if (obj.hourformat.equals("12 Hours")) {
                if (hourly > 12) {
                    hourly = hourly % 12
                }
                if (hourly < 10) {
                    timehourandmin?.text = "0" + hourly + ":" + AppUtils.getMinute(context)
                } else {
                    timehourandmin?.text =
                        hourly.toString() + ":" + AppUtils.getMinute(context)
                }
            } else {
                val amPm = AppUtils.getAmPm(context)
                val hour24 = convertTo24Hour(
                    context,
                    hourly,
                    if (amPm == "PM") 1 else 0
                )
                timehourandmin?.text = "$hour24:${AppUtils.getMinute(context)}"
            }


            if (obj.clockColor.length > 0) {
                val color: Int = Color.parseColor(obj.clockColor)
                timehourandmin?.setTextColor(color)
                dateView?.setTextColor(color)
                timemin?.setTextColor(color)
                dayView?.setTextColor(color)
                formatView?.setTextColor(color)

                sunnyView?.setTextColor(color)
                temView?.setTextColor(color)
                // The tint uses the image view's own context; the !! relies on this let running
                // only when sunImgView is non-null.
                sunImgView?.context?.let {
                    setImageTint(
                        it,
                        sunImgView!!,
                        color
                    )
                }
            } else {
            }

            // The weather texts and icon are filled only when showWeather is on and the response
            // carries a temperature.
            if (obj.showWeather!!) {
                sunImgView?.visibility = VISIBLE
                temView?.visibility = VISIBLE
                sunnyView?.visibility = VISIBLE
                val temp = weather?.main?.temp
                if (temp != null) {
                    val description = weather?.weather?.firstOrNull()?.main
                    // Only "Clouds" and "Rain" select the cloud drawable; any other or missing
                    // description shows the sun.
                    if (description == "Clouds" || description == "Rain") {
                        sunImgView?.setImageResource(R.drawable.cloud)
                    } else {
                        sunImgView?.setImageResource(R.drawable.sunnysvg)
                    }

                    sunnyView?.text = description.orEmpty()
                    // toInt() truncates the temperature, so 21.7 is shown as "21°C".
                    temView?.text = "${temp.toInt()}°C"
                } else {
                    // Without a temperature the two texts are blanked but stay visible; only the
                    // icon is hidden.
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
            // Reached when the pass above completed; otherwise the catch schedules the same redraw.
            // That is what makes the clock tick once per second.
            postInvalidateDelayed(1000)
        } catch (e: Exception) {
            postInvalidateDelayed(1000)
        }


    }

    var timehourandmin: TextView? = null
    var timemin: TextView? = null
    var dateView: TextView? = null
    var formatView: TextView? = null
    var dayView: TextView? = null

    var timehourandminlandscape: TextView? = null
    var timeminlandscape: TextView? = null

    /**
     * Looks up the child views on every layout pass, then sets visibility, the time texts and the
     * background. Any exception, such as a null flag under !!, is swallowed, so layout still
     * completes.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        timehourandmin = findViewById(R.id.textView24)
        timemin = findViewById(R.id.textView24min)
        dateView = findViewById(R.id.textView30)
        formatView = findViewById(R.id.textView32)
        dayView = findViewById(R.id.textView33)
        bgimage = findViewById(R.id.bg_img)
        timehourandminlandscape = findViewById(R.id.textView24landscape)
        timeminlandscape = findViewById(R.id.textView24minlandscape)
        dayViewlandscape = findViewById(R.id.dateonly)
        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)
        sunnyView = findViewById(R.id.textView29)
        temView = findViewById(R.id.textView28)
        sunImgView = findViewById(R.id.imageView)
        try {
            // Mirrors the landscape branch of dispatchDraw, and also applies the wallpaper or
            // background colour.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                timehourandminlandscape?.visibility = VISIBLE
                dayViewlandscape?.visibility = GONE
                formatView?.visibility = GONE
                dayView?.visibility = GONE
                timehourandmin?.visibility = GONE
                timemin?.visibility = GONE
                dateView?.visibility = GONE
                sunImgView?.visibility = GONE
                temView?.visibility = GONE
                sunnyView?.visibility = GONE
                if (obj.showdate!!) {
                    dayViewlandscape?.visibility = VISIBLE
                    dayViewlandscape?.text = AppUtils.formatDateByStyle(context,obj.dateformatpos.toString()) +
                            "-" + AppUtils.getWeekdayName(context)
                } else {
                    dayViewlandscape?.visibility = GONE
                    dayViewlandscape?.text = ""
                }
                var hourly = AppUtils.getHour12(context).toInt()
                if (obj.hourformat.equals("12 Hours")) {
                    if (hourly > 12) {
                        hourly = hourly % 12
                    }
                    if (hourly < 10) {
                        timehourandminlandscape?.text =
                            "0" + hourly + ":" + AppUtils.getMinute(context)
                    } else {
                        timehourandminlandscape?.text =
                            hourly.toString() + ":" + AppUtils.getMinute(context)
                    }
                } else {
                    val amPm = AppUtils.getAmPm(context)
                    val hour24 = convertTo24Hour(
                        context,
                        hourly,
                        if (amPm == "PM") 1 else 0
                    )
                    timehourandminlandscape?.text = "$hour24:${AppUtils.getMinute(context)}"
                }
                // Night mode skips both the wallpaper and the colour background.
                if (night) {
                } else {
                    if (obj.selectedChoice.equals("bg")) {
                        bgimage?.visibility = VISIBLE
                        // The string form of selectedBg is passed to applyBackground together with
                        // bgimage as the target view.
                        val wallPaperName = obj.selectedBg.toString()
                        context.applyBackground(wallPaperName, bgimage)
                    } else {
                        bgimage?.visibility = GONE
                        applyBackgroundColor(context, this, obj)
                    }

                }
            } else {
                // Same background rule as the landscape branch: nothing is applied in night mode.
                if (night) {

                } else {
                    if (obj.selectedChoice.equals("bg")) {
                        bgimage?.visibility = VISIBLE
                        val wallPaperName = obj.selectedBg.toString()
                        context.applyBackground(wallPaperName, bgimage)
                    } else {
                        bgimage?.visibility = GONE
                        applyBackgroundColor(context, this, obj)
                    }

                }
                timehourandminlandscape?.visibility = GONE
                timeminlandscape?.visibility = GONE
                dayViewlandscape?.visibility = GONE
                formatView?.visibility = VISIBLE
                timehourandmin?.visibility = VISIBLE
                // The portrait texts follow the same rules as in dispatchDraw, so the first draw
                // starts from filled views.
                if (obj.hourformat.equals("12 Hours")) {
                    formatView?.text = AppUtils.getAmPm(context)
                } else {
                    formatView?.text = ""
                }
                if (obj.showdate!!) {
                    dateView?.visibility = VISIBLE
                    dateView?.text =
                        AppUtils.formatDateByStyle(context,obj.dateformatpos.toString())
                } else {
                    dateView?.text = ""
                }
                if (obj.showday!!) {
                    dayView?.visibility = VISIBLE
                    dayView?.text = AppUtils.getWeekdayName(context)
                } else {
                    dayView?.text = ""
                }
                var hourly = AppUtils.getHour12(context).toInt()
                if (obj.hourformat.equals("12 Hours")) {
                    if (hourly > 12) {
                        hourly = hourly % 12
                    }
                    if (hourly < 10) {
                        timehourandmin?.text = "0" + hourly + ":" + AppUtils.getMinute(context)
                    } else {
                        timehourandmin?.text =
                            hourly.toString() + ":" + AppUtils.getMinute(context)
                    }
                } else {
                    val amPm = AppUtils.getAmPm(context)
                    val hour24 = convertTo24Hour(
                        context,
                        hourly,
                        if (amPm == "PM") 1 else 0
                    )
                    timehourandmin?.text = "$hour24:${AppUtils.getMinute(context)}"
                }
            }
        } catch (e: Exception) {
        }






    }


    /**
     * Replaces the settings and redraws. Unlike setObject, it does not request layout, so the
     * background set in onLayout is not reapplied.
     */
    fun applySettings(currentTemp: SettingHelper) {
        this.obj = currentTemp
        invalidate()
    }

    /**
     * Stores the size and requests both a redraw and a new layout pass.
     */
    fun setClocksize(size: String) {
        this.clockSize = size
        invalidate()
        requestLayout()
    }

    /**
     * Replaces the settings and also requests layout, so onLayout reapplies the background for the
     * new values.
     */
    fun setObject(obj1: SettingHelper) {
        obj = obj1
        invalidate()
        requestLayout()
    }

    /**
     * A null response hides the weather icon and blanks its texts on the next draw.
     */
    fun setWeathers(toWeather: WeatherResponse?) {
        weather = toWeather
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

    /** The night clock's name for applySettings. */
    fun updateDataWithCurrentSetting(currentTemp: SettingHelper) {
        applySettings(currentTemp)
    }
}
