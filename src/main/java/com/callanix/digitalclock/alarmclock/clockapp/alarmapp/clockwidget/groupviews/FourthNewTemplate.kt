/*
 * Shows a clock face with time, AM/PM, date, weekday and, in portrait, weather, and redraws it
 * once a second from a SettingHelper and an optional WeatherResponse. Orientation is fixed at
 * construction. Each layout pass looks up the child views by id and applies the background. Each
 * draw then sets texts, colours and visibility from obj. Settings reach obj through the setters or
 * through a coroutine that feeds settingRepository into a SettingEmitter; attach starts that
 * coroutine and detach cancels it. The night flag, set by the night attribute, setNight or
 * setForCydaVio, stops the view from applying its own background.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import app.coroutines.AppUtils.Companion.formatDateByStyle
import app.coroutines.AppUtils.Companion.getAmPm
import app.coroutines.AppUtils.Companion.getHour12
import app.coroutines.AppUtils.Companion.getMinute
import app.coroutines.AppUtils.Companion.getWeekdayName
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.convertTo24Hour
import app.extensions.setImageTint
import app.weather.WeatherResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.alarm.data.SettingRepository
import styleable.ClockStyleable
import app.widget.FourthNewTemplateBase

class FourthNewTemplate(context: Context, attributeSet: AttributeSet) :
    FourthNewTemplateBase(context, attributeSet) {
    /**
     * Portrait views are looked up by id on every layout pass and stay null until the first one.
     * Every use goes through ?., so a draw before layout changes nothing in them.
     */
    var timehourandmin: TextView? = null
    var dateView: TextView? = null
    var dayView: TextView? = null
    var bgimage: ImageView? = null

    /**
     * These are the landscape counterparts. formatview holds the AM/PM label; portrait draws also
     * colour it, though they keep it hidden.
     */
    var timehourandminlandscape: TextView? = null
    var dateviewlandscape: TextView? = null
    var dayViewlandscape: TextView? = null
    var formatview: TextView? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null


    /**
     * The weather label, temperature and icon are filled only by portrait draws.
     */
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null

    /**
     * Holds the last value passed to setWeathers, which each portrait draw reads.
     */
    var weather: WeatherResponse? = null
    /**
     * collectSettings cannot start until this is assigned; its guard returns early before then.
     */
    lateinit var settingRepository: SettingRepository
    var TAG = "TAG"


    var paint: Paint = Paint()
    /**
     * This is a public field so that SettingEmitter can read it on each emission. The setters
     * below change obj whatever its value.
     */
    @JvmField
    var previewOnlyNew: Boolean = true
    var obj: SettingHelper = SettingHelper()
    var clockSize = "Medium"
    private var night: Boolean = false
    /**
     * Read once at construction, so a later rotation changes the branch taken only if the view is
     * created again.
     */
    val orientation: Int
    private var settingJob: Job? = null


    init {
        val typedArray: TypedArray = context.obtainStyledAttributes(attributeSet, ClockStyleable.clockTemplate, 0, 0)
        // Index 0 of ClockStyleable.clockTemplate is read as the size and index 1 as the night
        // flag. A missing size string becomes the text "null" through toString.
        this.clockSize = typedArray.getString(0).toString()
        this.night = typedArray.getBoolean(1, false)
        // recycle hands the TypedArray back, so it must not be read after this line.
        typedArray.recycle()
        val orientation = context.getResources().getConfiguration().orientation
        this.orientation = orientation
        // Returns at once when settingRepository has not yet been assigned; onAttachedToWindow
        // tries again.
        collectSettings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts collection again after a detach cancelled it, and picks up a repository assigned
        // after construction.
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // The isActive check stops init and attach from starting two collectors for the same view.
        if (!::settingRepository.isInitialized || settingJob?.isActive == true) return
        // Settings are collected on the main thread, which draws the view; SettingEmitter applies
        // each value only while previewOnlyNew is true.
        settingJob = CoroutineScope(Dispatchers.Main).launch {
            // collect suspends for as long as the flow runs, so this job stays active until
            // onDetachedFromWindow cancels it.
            settingRepository.observeSetting("11").collect(SettingEmitter(this@FourthNewTemplate))
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling ends the collect call, and clearing the reference lets the next attach start
        // a fresh job.
        settingJob?.cancel()
        settingJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Refreshes every text, colour and visibility on each draw, then schedules the next draw a
     * second later. If any step throws, the rest of this pass is skipped, but the next draw is
     * still scheduled.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        try {
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // In landscape both location layouts and every portrait view are hidden. The day
                // and date views are shown below only when their flags are on.
                potraitLocLinear?.setVisibility(View.GONE)
                landscapeLocLinear?.setVisibility(View.GONE)
                dayView?.setVisibility(View.GONE)
                timehourandmin?.setVisibility(View.GONE)
                dateView?.setVisibility(View.GONE)
                timehourandminlandscape?.setVisibility(View.VISIBLE)
                formatview?.setVisibility(View.VISIBLE)
                // Landscape colours the text the same way whether night is set or not.
                if (!night) {
                    // An empty clockColor keeps the current colours. A null one throws at !! and
                    // parseColor throws on a string it cannot read; either ends the pass.
                    if (!(obj.clockColor!!.length > 0)) {
                    } else {
                        timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor!!))
                        dateviewlandscape?.setTextColor(Color.parseColor(obj.clockColor!!))
                        dayViewlandscape?.setTextColor(Color.parseColor(obj.clockColor!!))
                        formatview?.setTextColor(Color.parseColor(obj.clockColor!!))
                    }
                } else {
                    if (!(obj.clockColor!!.length > 0)) {
                    } else {
                        timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor!!))
                        dateviewlandscape?.setTextColor(Color.parseColor(obj.clockColor!!))
                        dayViewlandscape?.setTextColor(Color.parseColor(obj.clockColor!!))
                        formatview?.setTextColor(Color.parseColor(obj.clockColor!!))
                    }
                }
                formatview?.text = getAmPm(context).toString()
                // A null showday or showdate throws at !!. When a flag is off the text is cleared
                // but the view's visibility is left as it was.
                if (obj?.showday!!) {
                    dayViewlandscape?.visibility = View.VISIBLE
                    dayViewlandscape?.text = getWeekdayName(context)
                } else {
                    dayViewlandscape?.text = ""
                }
                if (obj?.showdate!!) {
                    dateviewlandscape?.visibility = View.VISIBLE
                    // dateformatpos goes through toString, so a null value is passed on as "null".
                    dateviewlandscape?.text = formatDateByStyle(context, obj?.dateformatpos.toString())
                } else {
                    dateviewlandscape?.text = ""
                }
                // toInt throws if getHour12 returns text that is not a number, which ends this
                // pass.
                val hours1224 = getHour12(context).toInt()
                // Any hourformat other than exactly "12 Hours" takes the 24-hour path.
                if (obj?.hourformat == "12 Hours") {
                    var finalHour = hours1224

                    // Check if hour is more than 12
                    if (finalHour > 12) {
                        finalHour %= 12 // Convert 13-23 to 1-11
                    }
                    if (finalHour < 10) {
                        timehourandminlandscape?.text = "0" + finalHour + ":" + getMinute(context).toString()
                    } else {
                        timehourandminlandscape?.text = finalHour.toString() + ":" + getMinute(context).toString()
                    }
                } else {
                    val amPm = getAmPm(context)
                    // Passes 1 to convertTo24Hour when getAmPm returns "PM" and 0 otherwise. The
                    // returned hour is printed without zero padding.
                    val hour = convertTo24Hour(context, hours1224, if (amPm == "PM") 1 else 0)
                    timehourandminlandscape?.text =
                        hour.toString() + ":" + getMinute(context).toString()
                }
            } else {
                potraitLocLinear?.setVisibility(View.VISIBLE)
                // Portrait shows only the portrait location layout and hides every landscape view,
                // including the AM/PM label.
                landscapeLocLinear?.setVisibility(View.GONE)
                timehourandminlandscape?.setVisibility(View.GONE)
                dateviewlandscape?.setVisibility(View.GONE)
                dayViewlandscape?.setVisibility(View.GONE)
                formatview?.setVisibility(View.GONE)
                if (!night) {
                    val tem = temView
                    val sunny = sunnyView
                    val sunImg = sunImgView
                    // This log line runs on every portrait draw, which means once a second while
                    // the view is drawn.
                    Log.e(
                        TAG,
                        "dispatchDraw: 54554554  " + tem + "  " + sunny + "   " + sunImg + " " + obj.clockColor + "  "
                    )
                    // In portrait clockColor also colours the weather label and temperature and
                    // tints the icon. The tint is applied only when sunImgView has a context.
                    if (!(obj.clockColor!!.length > 0)) {
                    } else {
                        timehourandmin?.setTextColor(Color.parseColor(obj.clockColor!!))
                        dateView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        dayView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        formatview?.setTextColor(Color.parseColor(obj.clockColor!!))
                        sunnyView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        temView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        sunImgView?.context?.let {
                            setImageTint(
                                it,
                                sunImgView!!,
                                Color.parseColor(obj.clockColor!!)
                            )
                        }
                    }


                } else {
                    val tem = temView
                    val sunny = sunnyView
                    val sunImg = sunImgView
                    Log.e(
                        TAG,
                        "dispatchDraw: 54554554 212323  " + tem + "  " + sunny + "   " + sunImg + " " + obj.clockColor + "  "
                    )
                    // The night path colours exactly the same views as the day path above.
                    if (!(obj.clockColor!!.length > 0)) {
                    } else {
                        timehourandmin?.setTextColor(Color.parseColor(obj.clockColor!!))
                        dateView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        dayView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        formatview?.setTextColor(Color.parseColor(obj.clockColor!!))
                        sunnyView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        temView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        sunImgView?.context?.let {
                            setImageTint(
                                it,
                                sunImgView!!,
                                Color.parseColor(obj.clockColor!!)
                            )
                        }
                    }

                }
                // In portrait the "bg" choice only shows bgimage; onLayout sets the image itself.
                // Any other choice hides bgimage and, outside night mode, applies the background
                // colour again on every draw.
                if (obj?.selectedChoice == "bg") {
                    bgimage?.visibility = View.VISIBLE
                } else {
                    bgimage?.visibility = View.GONE
                    if (!night) {
                        applyBackgroundColor(context, this, obj)
                    }
                }
                timehourandmin?.visibility = View.VISIBLE

                // The portrait day view is neither filled nor shown in this pass; only the date
                // follows its flag.
                if (obj?.showdate!!) {
                    dateView?.visibility = View.VISIBLE
                    dateView?.text = formatDateByStyle(context, obj?.dateformatpos.toString())
                } else {
                    dateView?.text = ""
                }

                // Uses the same hour rules as the landscape branch, writing to the portrait time
                // view.
                val hours1224 = getHour12(context).toInt()
                if (obj?.hourformat == "12 Hours") {
                    var finalHour = hours1224
                    // Check if hour is more than 12

                    if (finalHour > 12) {
                        finalHour %= 12 // Convert 13-23 to 1-11
                    }

                    if (finalHour < 10) {
                        timehourandmin?.text = "0" + finalHour + ":" + getMinute(context).toString()
                    } else {
                        timehourandmin?.text = finalHour.toString() + ":" + getMinute(context).toString()
                    }
                } else {
                    val amPm = getAmPm(context)
                    val hour = convertTo24Hour(context, hours1224, if (amPm == "PM") 1 else 0)
                    timehourandmin?.text = hour.toString() + ":" + getMinute(context).toString()
                }

                // A null showWeather throws at !!. When it is off, all three weather views are
                // hidden.
                if (obj?.showWeather!!) {
                    sunImgView?.visibility = View.VISIBLE
                    temView?.visibility = View.VISIBLE
                    sunnyView?.visibility = View.VISIBLE
                    // Without a temperature the icon is hidden, while the label and temperature
                    // views stay visible with empty text.
                    if (weather?.main?.temp != null) {
                        // Only "Clouds" and "Rain" use the cloud icon; every other condition uses
                        // the sunny one. An empty condition list leaves the label empty.
                        if (weather?.weather?.firstOrNull()?.main == "Clouds" || weather?.weather?.firstOrNull()?.main == "Rain") {
                            sunImgView?.setImageResource(R.drawable.cloud)
                            sunnyView?.text = weather?.weather?.firstOrNull()?.main.toString()
                        } else {
                            sunImgView?.setImageResource(R.drawable.sunnysvg)
                            sunnyView?.text = weather?.weather?.firstOrNull()?.main.orEmpty()
                        }
                        // toInt truncates toward zero, so 23.7 shows "23°C" and -0.5 shows "0°C".
                        temView?.text = weather?.main?.temp!!.toInt().toString() + "°C"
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
            // Scheduling the next draw from inside this draw keeps the clock ticking once a second
            // for as long as the view keeps drawing.
            postInvalidateDelayed(1000)
        } catch (ignored: Exception) {
            Log.e(TAG, "dispatchDraw failed", ignored)
            postInvalidateDelayed(1000)
        }
    }

    override fun onLayout(z: Boolean, i: Int, i2: Int, i3: Int, i4: Int) {
        super.onLayout(z, i, i2, i3, i4)
        // Children are looked up on every layout pass, so the setters that call requestLayout also
        // refresh these references.
        timehourandmin = findViewById(R.id.textView24)
        dateView = findViewById(R.id.textView30)
        dayView = findViewById(R.id.textView32)
        bgimage = findViewById(R.id.bg_img)

        timehourandminlandscape = findViewById(R.id.textView24landscape)
        dateviewlandscape = findViewById(R.id.dateonly)
        dayViewlandscape = findViewById(R.id.textView33)
        formatview = findViewById(R.id.textView34)
        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)
        sunnyView = findViewById(R.id.textView29)
        temView = findViewById(R.id.textView28)
        sunImgView = findViewById(R.id.imageView)
        try {
            // Dispatchers.Main posts this block, so the background is applied after the current
            // layout pass returns rather than during it.
            CoroutineScope(Dispatchers.Main).launch {
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    timehourandminlandscape?.setVisibility(View.VISIBLE)
                    formatview?.setVisibility(View.VISIBLE)
                    dayView?.setVisibility(View.GONE)
                    timehourandmin?.setVisibility(View.GONE)
                    dateView?.setVisibility(View.GONE)
                    // In night mode the landscape visibility above still applies, but the
                    // background is left untouched.
                    if (night) return@launch
                    if (obj?.selectedChoice == "bg") {
                        bgimage?.visibility = View.VISIBLE
                        // selectedBg goes through toString, so a null value reaches
                        // applyBackground as "null".
                        context.applyBackground(obj?.selectedBg.toString(),
                            bgimage
                        )
                    } else {
                        bgimage?.visibility = View.GONE
                        applyBackgroundColor(
                            context,
                            this@FourthNewTemplate, obj
                        )
                    }


                } else {
                    // Portrait changes no visibility here and goes straight to the background
                    // choice, which night mode skips.
                    if (night) return@launch
                    if (obj?.selectedChoice == "bg") {
                        bgimage?.visibility = View.VISIBLE
                        context.applyBackground(obj?.selectedBg.toString(),
                            bgimage
                        )
                    } else {
                        bgimage?.visibility = View.GONE
                        applyBackgroundColor(
                            context,
                            this@FourthNewTemplate, obj
                        )
                    }
                }

            }
        } catch (ignored: Exception) {
        }


    }

    /**
     * Replacing obj and requesting layout makes onLayout apply the background again. The next draw
     * then applies the texts and colours.
     */
    fun updateObj(currentTemp: SettingHelper) {
        this.obj = currentTemp
        invalidate()
        requestLayout()
    }

    /**
     * setClocksize only stores clockSize and requests a redraw and layout.
     */
    fun setClocksize(size: String) {
        this.clockSize = size
        invalidate()
        requestLayout()
    }

    /**
     * Unlike the other setters this does not invalidate. The new value takes effect on the next
     * draw or layout, which the one-second loop schedules once the view has drawn.
     */
    fun setNight(night: Boolean) {
        this.night = night
    }

    /**
     * Does the same as updateObj.
     */
    fun setObject(obj: SettingHelper) {
        this.obj = obj
        invalidate()
        requestLayout()
    }

    /**
     * SettingEmitter reads this on every emission; it does not affect the setters in this class.
     */
    fun setPreviewOnlyNew(previewOnlyNew: Boolean) {
        this.previewOnlyNew = previewOnlyNew
    }

    fun setWeathers(weather: WeatherResponse?) {
        // While showWeather is on, a null weather makes the next portrait draw hide the icon and
        // clear both weather texts.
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

    /** The landscape night clock's name for updateObj. */
    fun applySettings(currentTemp: SettingHelper) {
        updateObj(currentTemp)
    }
}
