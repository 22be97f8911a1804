/*
 * Renders a digital clock face whose child views show the time, the date, optional weather and a
 * background, with separate portrait and landscape layouts. Settings arrive as a SettingHelper,
 * either through the setters or from a flow collected out of settingRepository, and weather
 * arrives through setWeathers. Each of these stores the value in a field and invalidates the view.
 * onLayout looks up the child views and fills them, and dispatchDraw refills them from the same
 * fields on every draw, then schedules the next draw a second later so the shown time keeps
 * moving. The orientation captured at construction picks the branch in both passes, and the
 * collection job follows window attach and detach.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.weather.WeatherResponse
import app.alarm.data.SettingRepository
import app.extensions.convertTo24Hour
import app.coroutines.AppUtils
import app.widget.SecondNewTemplateBase

class SecondNewTemplate : SecondNewTemplateBase {
    /**
     * These view references stay null until the first onLayout, which looks them up again by id on
     * every layout pass. Every use goes through safe calls, so a draw before that changes nothing
     * on them.
     */
    var bgimage: ImageView? = null
    var timehourandmin: TextView? = null
    var dateView: TextView? = null

    var timehourandminlandscape: TextView? = null
    var dateviewlandscape: TextView? = null

    /**
     * The weather views point at either the portrait or the landscape ids, depending on
     * orientation. They are assigned only inside the onLayout coroutine.
     */
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null

    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null

    /**
     * This is read on every draw. When showWeather is on, a null response or a missing temperature
     * clears the weather texts and hides the icon.
     */
    var weather: WeatherResponse? = null
    lateinit var settingRepository: SettingRepository
    /**
     * Holds the running settings collection, so attach can tell whether to restart it and detach
     * can cancel it.
     */
    private var settingJob: Job? = null

    /**
     * The current settings, read by both the layout and the draw passes. updateObj, setObject and
     * SettingCollector replace the whole object; nothing here changes its fields.
     */
    var obj = SettingHelper()
    /**
     * Captured once at construction, and neither pass reads the configuration again. The portrait
     * or landscape branch therefore follows this value for the life of the view.
     */
    val orientation: Int

    /**
     * A secondary constructor body runs after all property initializers, so the values read here
     * override defaults declared further down, such as clockSize = "Medium". Indices 0, 1 and 2
     * follow the attribute order in the SecondNewTemplate styleable.
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        val array = context.obtainStyledAttributes(attributeSet, R.styleable.SecondNewTemplate, 0, 0)
        clockSize = array.getString(0).toString()
        night = (array.getBoolean(1, false))
        previewNew = (array.getBoolean(2, false))
        array.recycle()
        // Collection starts here, before the view is attached. onAttachedToWindow starts another
        // only when this job is no longer active.
        startSettingCollection()

        orientation = context.resources.configuration.orientation

    }

    var TAG = "TAG"

    var paint = Paint()
    var clockSize = "Medium"
    /**
     * SettingCollector reads this flag and applies emitted settings only while it is true.
     */
    var previewOnlyNew = true

    fun setIsPreviewNew2(isPreview: Boolean) {
        previewNew = isPreview
        this@SecondNewTemplate.invalidate()
        this@SecondNewTemplate.requestLayout()
    }

    var night = false
    var previewNew = false

    /**
     * Rebinds the child views on each layout pass, then leaves filling them to a coroutine on the
     * main dispatcher, which runs after this pass returns.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bgimage = findViewById(R.id.bg_img)
        timehourandmin = findViewById(R.id.textView24)
        dateView = findViewById(R.id.textView30)
        timehourandminlandscape = findViewById(R.id.textView24landscape)
        dateviewlandscape = findViewById(R.id.dateonly)

        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)

        CoroutineScope(Dispatchers.Main).launch {

            // Portrait shows the portrait time view and hides the landscape time and date. The
            // background is touched only when night is false.
            if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                sunnyView = findViewById(R.id.textView29)
                temView = findViewById(R.id.textView28)
                sunImgView = findViewById(R.id.imageView)
                timehourandminlandscape?.setVisibility(GONE)
                dateviewlandscape?.setVisibility(GONE)

                timehourandmin?.setVisibility(VISIBLE)
                if (!night) {
                    // A selectedChoice of "bg" shows the image view loaded with selectedBg. Any
                    // other value hides it and paints a colour on this view instead.
                    if (obj.selectedChoice == "bg") {
                        bgimage?.setVisibility(VISIBLE)
                        context.applyBackground(obj.selectedBg.toString(), bgimage
                        )
                    } else {
                        bgimage?.setVisibility(GONE)
                        applyBackgroundColor(context, this@SecondNewTemplate, obj)
                    }
                }

                if (obj.showdate) {
                    dateView?.visibility = VISIBLE
                    dateView?.let { aw ->
                        aw.setText(
                            AppUtils.formatDateByStyle(context, obj.dateformatpos.toString()).toString()
                        )
                    }
                } else {
                    // With the date turned off, the view keeps its current visibility and only its
                    // text is cleared.
                    dateView?.text = ""
                }


                var h = AppUtils.getHour12(context).toInt()

                // Only the exact string "12 Hours" selects this branch; any other value goes
                // through convertTo24Hour.
                if (obj.hourformat == "12 Hours") {
                    // For example, h = 15 becomes 3 and prints as 03:mm, h = 12 stays 12, and h =
                    // 11 prints as 11:mm with no padding.
                    if (h > 12) {
                        h %= 12
                    }
                    if (h < 10) {
                        timehourandmin?.let { tv ->
                            tv.text = "0$h:${AppUtils.getMinute(context)}"
                        }

                    } else {
                        timehourandmin?.let { tv ->
                            tv.text = "$h:${AppUtils.getMinute(context)}"
                        }
                    }

                } else {
                    // convertTo24Hour receives the hour and a flag of 1 when AppUtils reports
                    // "PM", or 0 otherwise. The minute string is appended as returned.
                    val displayHour = convertTo24Hour(context, h, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                    timehourandmin?.let { tv ->
                        tv.text = "$displayHour:${AppUtils.getMinute(context)}"
                    }

                }
            } else {
                // landscape mode
                sunnyView = findViewById(R.id.textView291)
                // Landscape binds the weather views to the landscape ids, shows the landscape time
                // view, and hides the portrait time and date. Here the background step runs after
                // the time, whereas portrait runs it first.
                temView = findViewById(R.id.textView281)
                sunImgView = findViewById(R.id.imageView111)

                timehourandminlandscape?.setVisibility(VISIBLE)
                timehourandmin?.setVisibility(GONE)
                dateView?.setVisibility(GONE)
                if (obj.showdate) {
                    dateviewlandscape?.visibility = VISIBLE
                    dateviewlandscape?.let { aw ->
                        aw.setText(
                            AppUtils.formatDateByStyle(context, 
                                obj.dateformatpos.toString()
                            ).toString()
                        )
                    }
                } else {
                    dateviewlandscape?.text = ""
                }


                var h = AppUtils.getHour12(context).toInt()

                // Uses the same hour formatting as portrait, but writes to the landscape time
                // view.
                if (obj.hourformat == "12 Hours") {
                    if (h > 12) {
                        h %= 12
                    }
                    if (h < 10) {
                        timehourandminlandscape?.let { tv ->
                            tv.text = "0$h:${AppUtils.getMinute(context)}"
                        }

                    } else {
                        timehourandminlandscape?.let { tv ->
                            tv.text = "$h:${AppUtils.getMinute(context)}"
                        }
                    }

                } else {
                    val displayHour = convertTo24Hour(context, h, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                    timehourandminlandscape?.let { tv ->
                        tv.text = "$displayHour:${AppUtils.getMinute(context)}"
                    }

                }
                if (!night) {
                    if (obj.selectedChoice == "bg") {
                        bgimage?.setVisibility(VISIBLE)
                        context.applyBackground(obj.selectedBg.toString(), bgimage
                        )
                    } else {
                        bgimage?.setVisibility(GONE)
                        applyBackgroundColor(context, this@SecondNewTemplate, obj)
                    }
                }
            }
        }
    }

    /**
     * Each draw launches a main-dispatcher coroutine that applies the settings to the children
     * again. It then schedules another invalidate one second later, so the children are refreshed
     * about once a second while the view keeps drawing.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        try {
            CoroutineScope(Dispatchers.Main).launch {

                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    // Portrait shows its own location row and hides the landscape row. In
                    // landscape both rows are hidden.
                    potraitLocLinear?.visibility = VISIBLE
                    landscapeLocLinear?.visibility = GONE
                    timehourandminlandscape?.visibility = GONE
                    dateviewlandscape?.visibility = GONE

                    timehourandmin?.setVisibility(VISIBLE)
                    // An empty clockColor leaves the current text colours and icon tint unchanged.
                    // Otherwise the same parsed colour goes to the time, the date, both weather
                    // texts and the weather icon.
                    if (obj.clockColor.length > 0) {

                        timehourandmin?.setTextColor(Color.parseColor(obj.clockColor))
                        dateView?.setTextColor(Color.parseColor(obj.clockColor))
                        sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                        temView?.setTextColor(Color.parseColor(obj.clockColor))

                        if (sunImgView != null && sunImgView!!.context != null) {
                            val color = Color.parseColor(obj.clockColor)
                            try {
                                // SRC_IN keeps the icon's shape and replaces its pixels with the
                                // colour.
                                sunImgView!!.setColorFilter(color, PorterDuff.Mode.SRC_IN)
                            } catch (e: Exception) {
                                // Silently ignore any color filter errors
                            }
                        }
                    }

                    // Unlike onLayout, the "bg" case only sets visibility here and leaves loading
                    // the image to the layout pass. The colour branch still repaints while night
                    // is false.
                    if (obj.selectedChoice == "bg") {
                        bgimage?.setVisibility(VISIBLE)
                    } else {
                        bgimage?.setVisibility(GONE)
                        if (!night) {

                            applyBackgroundColor(context, this@SecondNewTemplate, obj)
                        }
                    }

                    if (obj.showdate) {
                        dateView?.visibility = VISIBLE
                        dateView?.let { aw ->
                            aw.setText(
                                AppUtils.formatDateByStyle(context, 
                                    obj.dateformatpos.toString()
                                ).toString()
                            )
                        }
                    } else {
                        dateView?.text = ""
                    }


                    var h = AppUtils.getHour12(context).toInt()

                    if (obj.hourformat == "12 Hours") {
                        if (h > 12) {
                            h %= 12
                        }
                        if (h < 10) {
                            timehourandmin?.let { tv ->
                                tv.text = "0$h:${AppUtils.getMinute(context)}"
                            }

                        } else {
                            timehourandmin?.let { tv ->
                                tv.text = "$h:${AppUtils.getMinute(context)}"
                            }
                        }

                    } else {
                        val displayHour = convertTo24Hour(context, h, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                        timehourandmin?.let { tv ->
                            tv.text = "$displayHour:${AppUtils.getMinute(context)}"
                        }

                    }

                    if (obj.showWeather) {
                        sunImgView?.setVisibility(VISIBLE)
                        temView?.setVisibility(VISIBLE)
                        sunnyView?.setVisibility(VISIBLE)

                        val t = weather?.main?.temp
                        if (t != null) {
                            // Only the first condition entry is read. "Clouds" or "Rain" picks the
                            // cloud drawable, and any other value, including null, picks the sunny
                            // one.
                            var m = weather?.weather?.firstOrNull()?.main
                            if (m == "Clouds" || m == "Rain") sunImgView?.setImageResource(R.drawable.cloud)
                            else
                                sunImgView?.setImageResource(R.drawable.sunnysvg)
                            sunnyView?.text = m.orEmpty()
                            // toInt truncates toward zero, so 23.7 shows as 23°C and -0.6 as 0°C.
                            temView?.let { tv ->
                                tv.text = "${t.toInt()}°C"
                            }
                        } else {
                            // When showWeather is on but no temperature is known, the texts are
                            // cleared and only the icon is hidden.
                            sunnyView?.text = ""
                            temView?.text = ""
                            sunImgView?.setVisibility(GONE)
                        }
                    } else {
                        sunImgView?.visibility = GONE
                        temView?.visibility = GONE
                        sunnyView?.visibility = GONE
                    }
                } else {
                    // Landscape touches no weather views and tints only the landscape time and
                    // date.
                    potraitLocLinear?.visibility = GONE
                    landscapeLocLinear?.visibility = GONE
                    timehourandminlandscape?.visibility = VISIBLE
                    timehourandmin?.visibility = GONE
                    dateView?.visibility = GONE

                    if (obj.clockColor.length > 0) {

                        timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        dateviewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                    }

                    if (obj.selectedChoice == "bg") {
                        bgimage?.setVisibility(VISIBLE)
                    } else {
                        bgimage?.setVisibility(GONE)
                        if (!night) {

                            applyBackgroundColor(context, this@SecondNewTemplate, obj)
                        }
                    }

                    if (obj.showdate) {
                        dateviewlandscape?.visibility = VISIBLE
                        dateviewlandscape?.let { aw ->
                            aw.setText(
                                AppUtils.formatDateByStyle(context, 
                                    obj.dateformatpos.toString()
                                ).toString()
                            )
                        }
                    } else {
                        dateviewlandscape?.text = ""
                    }


                    var h = AppUtils.getHour12(context).toInt()

                    if (obj.hourformat == "12 Hours") {
                        if (h > 12) {
                            h %= 12
                        }
                        if (h < 10) {
                            timehourandminlandscape?.let { tv ->
                                tv.text = "0$h:${AppUtils.getMinute(context)}"
                            }

                        } else {
                            timehourandminlandscape?.let { tv ->
                                tv.text = "$h:${AppUtils.getMinute(context)}"
                            }
                        }

                    } else {
                        val displayHour = convertTo24Hour(context, h, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                        timehourandminlandscape?.let { tv ->
                            tv.text = "$displayHour:${AppUtils.getMinute(context)}"
                        }

                    }
                }
            }

            // R E C A L L I N G - T H E
            // I N V A L I D A T E  A F T E R
            // 1 S E C O N D
            postInvalidateDelayed(1000)
        } catch (e: Exception) {

        }


    }


    /**
     * updateObj and setObject both replace the settings and request a redraw and a relayout. The
     * next passes read the new values.
     */
    fun updateObj(currentTemp: SettingHelper) {
        obj = currentTemp
        invalidate()
        requestLayout()
    }

    fun setClocksize(size: String) {
        clockSize = size
        invalidate()
        requestLayout()
    }

    fun setObject(obj1: SettingHelper) {
        this.obj = obj1
        invalidate()
        requestLayout()
    }

    /**
     * Storing the response only schedules new passes; the next draw reads it, and only when
     * showWeather is on.
     */
    fun setWeathers(weather: WeatherResponse?) {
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

    /**
     * Collects observeSetting's flow into a SettingCollector bound to this view. The job runs on
     * the main dispatcher until it is cancelled.
     */
    private fun startSettingCollection() {
        settingJob = CoroutineScope(Dispatchers.Main).launch {
            settingRepository.observeSetting("9").collect(SettingCollector(this@SecondNewTemplate))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check isActive != true covers both a missing job and a cancelled or finished one, so
        // reattaching after a detach starts a fresh collection.
        if (settingJob?.isActive != true) {
            startSettingCollection()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling before super stops the settings collection while the view is off the window.
        settingJob?.cancel()
        super.onDetachedFromWindow()
    }
}
