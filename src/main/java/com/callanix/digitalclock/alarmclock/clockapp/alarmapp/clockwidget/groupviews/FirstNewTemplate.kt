/*
 * A digital clock face that writes the time, date, weekday, AM/PM marker and weather onto child
 * views it finds by id. It picks a portrait or landscape arrangement from the orientation it reads
 * once, at construction. Display options come from a SettingHelper held in obj, and weather comes
 * from a WeatherResponse; each setter stores its value and then calls both invalidate and
 * requestLayout. onLayout looks up the child views, applies the background and fills in the first
 * values; dispatchDraw then recolours and refreshes them and schedules another draw one second
 * later. A settings flow is collected only while settingRepository is set and the view is
 * attached, and detaching cancels it.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.annotation.SuppressLint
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
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.convertTo24Hour
import styleable.ClockStyleable
import colors.ClockColorizer
import app.weather.WeatherResponse
import app.coroutines.AppUtils.Companion.formatDateByStyle
import app.coroutines.AppUtils.Companion.getAmPm
import app.coroutines.AppUtils.Companion.getHour12
import app.coroutines.AppUtils.Companion.getMinute
import app.coroutines.AppUtils.Companion.getWeekdayName
import app.widget.FirstNewTemplateBase
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The only constructor takes a non-null AttributeSet, so the view is built from layout XML or from
 * code that passes attributes.
 */
class FirstNewTemplate(context: Context, attributeSet: AttributeSet) : FirstNewTemplateBase(context, attributeSet) {
    /**
     * The child view fields stay null until onLayout assigns them. Until then the ?. calls in
     * dispatchDraw skip them.
     */
    var timehourandmin: TextView? = null
    var dateView: TextView? = null
    var formatView: TextView? = null
    var dayview: TextView? = null
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var timehourandminlandscape: TextView? = null
    var dateviewlandscape: TextView? = null
    /**
     * Set only through setWeathers. If it is null, or its main is null, the portrait face clears
     * the weather texts and hides the icon.
     */
    var weather: WeatherResponse? = null
    var bgimage: ImageView? = null
    /**
     * onLayout points this at a different image view for each orientation.
     */
    var sunImgView: ImageView? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null
    var TAG = "TAG"
    var paint = Paint()
    var previewOnlyNew: Boolean = true
    /**
     * Starts from the first styled attribute, with "Medium" when the attribute is absent, and
     * setClocksize replaces it.
     */
    var clockSize: String = "Medium"
    /**
     * Both layout and draw read these settings. showdate, showday and showWeather are unwrapped
     * with !! on the paths that read them, so each must be non-null before those paths run.
     */
    var obj: SettingHelper = SettingHelper()
    /**
     * When true, neither onLayout nor dispatchDraw applies a background colour, and onLayout also
     * skips the background image.
     */
    var night: Boolean = false
    /**
     * In portrait, when true, a changebg of "no" limits recolouring to the weather icon.
     */
    var previewNew: Boolean = false

    /**
     * collectSettings checks isInitialized, so this must be assigned before the view is attached
     * for settings collection to start.
     */
    lateinit var settingRepository: SettingRepository

    /**
     * A non-null value means a collection is running. onDetachedFromWindow resets it to null.
     */
    private var settingsJob: Job? = null

    /**
     * Read once from the context that built the view, so a later rotation that keeps this instance
     * also keeps the old arrangement.
     */
    val orientation = context.resources.configuration.orientation

    init {

        // The values are read by position in ClockStyleable.clockTemplate: 0 is the size text, 1
        // is the night flag and 2 is the preview flag.
        val a = context.obtainStyledAttributes(attributeSet, ClockStyleable.clockTemplate, 0, 0)

        clockSize = a.getString(0) ?: "Medium"
        night = a.getBoolean(1, false)
        previewNew = a.getBoolean(2, false)
        // The TypedArray returns to the pool here, so all three values must be read before this
        // call.
        a.recycle()

        collectSettings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // Both checks must pass. The null check stops init and a later attach from starting two
        // collectors.
        if (settingsJob == null && ::settingRepository.isInitialized) {
            // The new scope has no link to the view's lifecycle. Only the stored job lets
            // onDetachedFromWindow stop it.
            settingsJob = CoroutineScope(Dispatchers.Main).launch {
                // Every value the flow returned for argument "8" emits goes to a SettingsCollector
                // built around this view.
                settingRepository.observeSetting("8").also {

                    it.collect(
                        SettingsCollector(
                            this@FirstNewTemplate
                        )
                    )
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancel first, then clear the field, so the next attach passes the null check and starts
        // a fresh collection.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }


    /**
     * A new scope and coroutine are created on every draw, which is why the allocation lint is
     * silenced.
     */
    @SuppressLint("DrawAllocation")
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        try {

            // Dispatchers.Main queues the block instead of running it inline, so its view changes
            // show on a later frame. Exceptions thrown inside the block do not reach the catch
            // below.
            CoroutineScope(Dispatchers.Main).launch {
                // Any orientation other than landscape, including square or undefined, takes the
                // portrait path.
                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    // Portrait shows the main time and location row, and hides every
                    // landscape-only view.
                    potraitLocLinear?.visibility = View.VISIBLE
                    landscapeLocLinear?.visibility = View.GONE
                    timehourandminlandscape?.visibility = View.GONE
                    formatView?.visibility = View.GONE
                    dayview?.visibility = View.GONE
                    dateviewlandscape?.visibility = View.GONE
                    timehourandmin?.visibility = View.VISIBLE


                    // Outcomes: in preview with changebg "no", only the icon is tinted. In preview
                    // with any other changebg, or outside preview, all six text views and the icon
                    // take clockColor. Nothing changes when clockColor is null or empty.
                    if (previewNew) {
                        if (obj.changebg != "no") {
                            if (obj.clockColor != null && obj.clockColor != "") {

                                timehourandmin?.let {
                                    // Each text view that exists is passed with this face to
                                    // ClockColorizer, so all of them get the same treatment.
                                    ClockColorizer.applyClockColor(
                                        this@FirstNewTemplate, it
                                    )
                                }

                                dayview?.let {
                                    ClockColorizer.applyClockColor(
                                        this@FirstNewTemplate, it
                                    )
                                }
                                formatView?.let {
                                    ClockColorizer.applyClockColor(
                                        this@FirstNewTemplate, it
                                    )
                                }
                                dateView?.let {
                                    ClockColorizer.applyClockColor(
                                        this@FirstNewTemplate, it
                                    )
                                }
                                sunnyView?.let {
                                    ClockColorizer.applyClockColor(
                                        this@FirstNewTemplate, it
                                    )
                                }
                                temView?.let {
                                    ClockColorizer.applyClockColor(
                                        this@FirstNewTemplate, it
                                    )
                                }

                                // The icon is tinted directly with clockColor, which must be text
                                // Color.parseColor accepts, such as "#FF8800" or "#80FF8800".
                                if (sunImgView != null && sunImgView?.context != null) {
                                    val imageView = sunImgView!!
                                    val color = Color.parseColor(obj.clockColor!!)
                                    try {
                                        // SRC_IN keeps the icon's shape and alpha and replaces its
                                        // colours with the single tint.
                                        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                    } catch (e: Exception) {
                                        // a failed tint is ignored
                                    }
                                }
                            }
                        } else {
                            // Here null and empty are checked before the icon is tinted.
                            if (obj.clockColor != null && obj.clockColor != "") {
                                if (sunImgView != null && sunImgView?.context != null) {
                                    val imageView = sunImgView!!
                                    val color = Color.parseColor(obj.clockColor!!)
                                    try {
                                        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                    } catch (e: Exception) {
                                        // a failed tint is ignored
                                    }
                                }
                            }
                        }
                    } else {
                        if (obj.clockColor != null && obj.clockColor != "") {
                            timehourandmin?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }

                            dayview?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }
                            formatView?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }
                            dateView?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }
                            sunnyView?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }
                            temView?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }

                            if (sunImgView != null && sunImgView?.context != null) {
                                val imageView = sunImgView!!
                                val color = Color.parseColor(obj.clockColor!!)
                                try {
                                    imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                                } catch (e: Exception) {
                                    // a failed tint is ignored
                                }
                            }
                        }
                    }

                    // Choosing "bg" only makes the image view visible here. onLayout loads the
                    // image into it.
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = View.VISIBLE
                    } else {
                        bgimage?.visibility = View.GONE
                        if (!night)
                            // Night mode leaves the background to whoever set the night flag.
                            applyBackgroundColor(context, this@FirstNewTemplate, obj)

                    }

                    // Unwrapped with !!, so a null showdate ends this block before the date or the
                    // time is written.
                    val b2 = obj.showdate!!

                    if (b2) {
                        dateView?.visibility = View.VISIBLE
                        // The date style position is passed as text to formatDateByStyle, and the
                        // result replaces the date each second.
                        dateView?.text =
                            formatDateByStyle(context, obj.dateformatpos.toString()).toString()
                    } else {
                        dateView?.text = ""
                        dateView?.visibility = View.GONE
                    }
                } else {
                    // Landscape hides both location rows and shows the large landscape time.
                    potraitLocLinear?.visibility = View.GONE
                    landscapeLocLinear?.visibility = View.GONE
                    timehourandminlandscape?.visibility = View.VISIBLE
                    // Both branches colour the same four landscape views. Landscape never tints
                    // the weather texts or the icon.
                    if (previewNew) {
                        if (obj.clockColor != null && obj.clockColor != "") {
                            timehourandminlandscape?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }

                            dayview?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }
                            formatView?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }
                            dateviewlandscape?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }
                        }

                    } else {
                        if (obj!!.clockColor != null && obj!!.clockColor != "") {
                            timehourandminlandscape?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }

                            dayview?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }
                            formatView?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }
                            dateviewlandscape?.let {
                                ClockColorizer.applyClockColor(
                                    this@FirstNewTemplate, it
                                )
                            }
                        }

                    }


                    // The portrait time and date are hidden here, so only the landscape time and
                    // date appear.
                    timehourandmin?.visibility = View.GONE
                    dateView?.visibility = View.GONE
                    // The weekday name is refreshed on every draw, so it changes at midnight
                    // without a relayout.
                    if (obj.showday!!) {

                        dayview?.visibility = View.VISIBLE
                        dayview?.text = getWeekdayName(context)
                    } else {
                        dayview?.text = ""
                        dayview?.visibility = View.GONE

                    }


                    if (!obj.showdate!!) {
                        dateviewlandscape?.text = ""
                        dateviewlandscape?.visibility = View.GONE

                    } else {
                        dateviewlandscape?.visibility = View.VISIBLE
                        dateviewlandscape?.text =
                            formatDateByStyle(context, obj.dateformatpos.toString()).toString()
                    }

                    // The hour is converted once and used by both the 12-hour and the 24-hour
                    // formatting below.
                    val hours = getHour12(context).toInt()

                    if (obj!!.hourformat == "12 Hours") {
                        formatView?.visibility = View.VISIBLE
                        formatView?.text = getAmPm(context).uppercase()

                        // Values above 12 wrap, and single digits get a leading zero: 14 becomes
                        // "02:", 9 becomes "09:", and 12 stays "12:". The minute text is appended
                        // unchanged.
                        val hour = if (hours > 12) hours % 12 else hours
                        if (hour < 10) timehourandminlandscape?.let {
                            it.text = "0$hour:${getMinute(context)}"
                        } else timehourandminlandscape?.let {
                            it.text = "$hour:${getMinute(context)}"
                        }

                    } else {
                        formatView?.visibility = View.GONE
                        // In 24-hour mode 3 PM shows as "15:" and 12 AM as "0:". Morning hours are
                        // not padded, so 9 AM shows as "9:".
                        val numHour =
                            convertTo24Hour(context, hours, if (getAmPm(context) == "PM") 1 else 0)


                        timehourandminlandscape?.let {
                            it.text = "$numHour:${getMinute(context)}"
                        }
                    }
                    // landscape shows no weather
                    return@launch
                }

                // Portrait time uses the same rules as landscape: wrap and zero-pad in 12-hour
                // mode, convertTo24Hour otherwise.
                val hour = getHour12(context).toInt()

                if (obj!!.hourformat == "12 Hours") {
                    // Example: getHour12 gives 13, which wraps to 1 and shows as "01:" plus the
                    // minute text. A value of 10 shows as "10:".
                    val hour12 = if (hour > 12) hour % 12 else hour
                    if (hour12 < 10) {
                        timehourandmin?.let {
                            it.text = "0$hour12:${getMinute(context)}"
                        }
                    } else timehourandmin?.let {
                        it.text = "$hour12:${getMinute(context)}"
                    }
                } else {

                    // Only an exact "PM" selects 1 for convertTo24Hour; any other text selects 0.
                    val pm = getAmPm(context) == "PM"

                    timehourandmin?.let {
                        it.text = "${convertTo24Hour(context, hour, if (pm) 1 else 0)}:${getMinute(context)}"
                    }
                }

                // Unwrapped with !!, so showWeather must be non-null whenever the portrait face
                // draws.
                if (obj.showWeather!!) {
                    // temp is null when weather, its main or the temperature is missing, and that
                    // sends control to the clearing branch below.
                    val temp = if (weather != null && weather?.main != null) weather?.main?.temp?.toInt() else null
                    if (temp != null) {
                        sunImgView?.visibility = View.VISIBLE
                        temView?.visibility = View.VISIBLE
                        sunnyView?.visibility = View.VISIBLE
                        val main = weather?.weather?.firstOrNull()?.main
                        // The match is exact and case-sensitive. Any other condition, such as
                        // "Snow", or a null or empty weather list, uses the sunny icon.
                        if (main == "Clouds" || main == "Rain") {
                            sunImgView?.setImageResource(R.drawable.cloud)
                            sunnyView?.text =
                                weather?.weather?.firstOrNull()?.main.toString()
                        } else {
                            sunImgView?.setImageResource(R.drawable.sunnysvg)
                            sunnyView?.text =
                                weather?.weather?.firstOrNull()?.main.orEmpty()
                        }
                        // The temperature is converted with toInt and shown with "°C" appended.
                        // This code does no unit conversion.
                        temView?.text = "${weather?.main?.temp!!.toInt()}°C"
                    } else {
                        // Only the icon is hidden here. The two text views stay visible, with
                        // empty text.
                        sunnyView?.text = ""
                        temView?.text = ""
                        sunImgView?.visibility = View.GONE
                    }
                } else {
                    // With weather turned off, all three weather views are hidden, whatever
                    // weather holds.
                    sunImgView?.visibility = View.GONE
                    temView?.visibility = View.GONE
                    sunnyView?.visibility = View.GONE
                }
            }

            // Each draw schedules the next invalidate 1000 ms later, so the face redraws about
            // once per second and the minute stays current.
            postInvalidateDelayed(1000L)
        } catch (e: Exception) {

        }
    }

    /**
     * This runs again on every layout pass, and each setter's requestLayout triggers it, so
     * lookups and background work repeat each time.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Lookups search this view's own subtree, so these ids must exist in the inflated child
        // layout or the fields stay null.
        bgimage = findViewById(R.id.bg_img)

        timehourandmin = findViewById(R.id.textView24)
        dateView = findViewById(R.id.textView30)
        timehourandminlandscape = findViewById(R.id.textView24landscape)
        // formatView holds the AM/PM marker in 12-hour landscape mode.
        formatView = findViewById(R.id.textView30landscape)
        dayview = findViewById(R.id.textView31)
        dateviewlandscape = findViewById(R.id.dateonly)
        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)

        try {
            // Like dispatchDraw, this queues its work on the main thread, so the lookups and text
            // below happen after onLayout returns.
            CoroutineScope(Dispatchers.Main).launch {
                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {

                    // The portrait weather views use these ids. The landscape branch binds the
                    // same three fields to the ids ending in 1 and 111.
                    sunnyView = findViewById(R.id.textView29)
                    temView = findViewById(R.id.textView28)
                    sunImgView = findViewById(R.id.imageView)

                    if (!night) {
                        if (obj?.selectedChoice == "bg") {
                            bgimage?.visibility = View.VISIBLE
                            // A null selectedBg reaches applyBackground as the text "null",
                            // because toString is called on the nullable value.
                            context.applyBackground(obj?.selectedBg.toString(), bgimage)

                        } else {
                            bgimage?.visibility = View.GONE
                            // Without "bg", the background image is hidden and a colour background
                            // is applied instead, unless night is set.
                            applyBackgroundColor(context, this@FirstNewTemplate, obj)
                        }
                    }
                    timehourandminlandscape?.visibility = View.GONE
                    formatView?.visibility = View.GONE
                    dayview?.visibility = View.GONE
                    dateviewlandscape?.visibility = View.GONE
                    timehourandmin?.visibility = View.VISIBLE

                    // Unwrapped with !!, so showdate must be non-null by the first layout.
                    if (obj?.showdate!!) {
                        dateView?.visibility = View.VISIBLE
                        dateView?.text =
                            formatDateByStyle(context, obj.dateformatpos.toString()).toString()

                    } else {
                        dateView?.text = ""
                        dateView?.visibility = View.GONE
                    }


                } else {

                    // In landscape, the weather fields point at these views. dispatchDraw never
                    // fills them in landscape.
                    sunnyView = findViewById(R.id.textView291)
                    temView = findViewById(R.id.textView281)
                    sunImgView = findViewById(R.id.imageView111)

                    timehourandminlandscape?.visibility = View.VISIBLE
                    timehourandmin?.visibility = View.GONE
                    dateView?.visibility = View.GONE
                    // The weekday rules match dispatchDraw's landscape branch, so the first frame
                    // already shows or hides the day.
                    if (obj?.showday!!) {

                        dayview?.visibility = View.VISIBLE
                        dayview?.text = getWeekdayName(context)
                    } else {
                        dayview?.text = ""
                        dayview?.visibility = View.GONE

                    }


                    if (!obj?.showdate!!) {
                        dateviewlandscape?.text = ""
                        dateviewlandscape?.visibility = View.GONE

                    } else {
                        dateviewlandscape?.visibility = View.VISIBLE
                        dateviewlandscape?.text =
                            formatDateByStyle(context, obj.dateformatpos.toString()).toString()
                    }

                    // The time uses the same rules as dispatchDraw's landscape branch, so the text
                    // is correct at first layout before the per-second refresh.
                    val hours = getHour12(context).toInt()
                    if (obj?.hourformat == "12 Hours") {
                        formatView?.visibility = View.VISIBLE
                        formatView?.text = getAmPm(context).uppercase()
                        val hour = if (hours > 12) hours % 12 else hours
                        if (hour < 10) timehourandminlandscape?.let {
                            it.text = "0$hour:${getMinute(context)}"
                        }
                        else timehourandminlandscape?.let {
                            it.text = "$hour:${getMinute(context)}"
                        }
                    } else {
                        formatView?.visibility = View.GONE
                        val numHour = convertTo24Hour(context, hours, if (getAmPm(context) == "PM") 1 else 0)

                        timehourandminlandscape?.let {
                            it.text = "$numHour:${getMinute(context)}"
                        }
                    }
                    return@launch
                }

                // The portrait time is filled in at layout with the same 12-hour and 24-hour rules
                // that dispatchDraw repeats every second.
                val hours = getHour12(context).toInt()
                if (obj?.hourformat == "12 Hours") {
                    val hour = if (hours > 12) hours % 12 else hours
                    if (hour < 10) timehourandmin?.let {
                        it.text = "0$hour:${getMinute(context)}"
                    }
                    else timehourandmin?.let {
                        it.text = "$hour:${getMinute(context)}"
                    }
                } else {
                    val numHour = convertTo24Hour(context, hours, if (getAmPm(context) == "PM") 1 else 0)

                    timehourandmin?.let {
                        it.text = "$numHour:${getMinute(context)}"
                    }
                }

            }
        } catch (e: Exception) {
        }


    }

    /**
     * Has the same effect as setObject: it replaces obj and makes both layout and draw read it
     * again.
     */
    fun setCurrentTemp(currentTemp: SettingHelper) {
        obj = currentTemp
        invalidate()
        // invalidate alone would only rerun dispatchDraw. requestLayout also reruns onLayout,
        // which applies the background and rebinds the views.
        requestLayout()
    }

    /**
     * The stored size is used for nothing else in this class.
     */
    fun setClocksize(size: String) {
        clockSize = size
        invalidate()
        requestLayout()
    }

    /**
     * This replaces the preview flag that the third styled attribute set.
     */
    fun setIsPreviewNew2(previewNew: Boolean) {
        this.previewNew = previewNew
        invalidate()
        requestLayout()
    }

    fun setObject(obj1: SettingHelper) {
        this.obj = obj1
        invalidate()
        requestLayout()
    }


    /**
     * Passing null makes the next portrait draw clear the weather texts and hide the icon.
     */
    fun setWeathers(weatherApi: WeatherResponse?) {
        weather = weatherApi
        invalidate()
        requestLayout()
    }

    /**
     * The night clock passes false, so the face applies its own background and colours; true
     * leaves the background to the screen, as the night attribute does.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        // This writes the same field as the night styled attribute, so it overrides the value set
        // in XML.
        night = forCydaVio
        invalidate()
        requestLayout()
    }
}
