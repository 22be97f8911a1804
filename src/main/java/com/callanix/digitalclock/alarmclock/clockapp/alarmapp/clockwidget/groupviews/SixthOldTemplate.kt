/*
 * Draws a clock template whose weather row and background follow the SettingHelper in obj.
 * Settings arrive through updateObj, or from a coroutine that runs while the view is attached and
 * settingRepository is assigned; the coroutine starts on attach and is cancelled on detach.
 * Weather arrives through setWeathers. onLayout caches child views by id, then dispatchDraw sets
 * their visibility, text and colour and the background before the children draw. Each setter
 * invalidates and requests layout, so both steps run again.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.setImageTint
import app.alarm.data.SettingRepository
import app.weather.WeatherResponse
import app.widget.SixthOldTemplateBase
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.SecondAnalogNightWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import styleable.ClockStyleable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SixthOldTemplate(
    context: Context, attributeSet: AttributeSet
) : SixthOldTemplateBase(context, attributeSet) {
    /**
     * Must be assigned before the view is attached; otherwise no observation starts, and obj
     * changes only through updateObj.
     */
    lateinit var settingRepository: SettingRepository
    var weather: WeatherResponse? = null
    var previewOnlyNew = true
    var obj = SettingHelper()

    /**
     * This and the view fields below stay null until a lookup finds them, so every use goes
     * through ?.
     */
    var bgimage: ImageView ?= null

    var mfirstanalogNightView: SecondAnalogNightWatchmView?= null

    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null

    var clockSize = "Medium"
    var sunnyView:TextView ?= null
    var temView:TextView?= null
    var sunImgView:ImageView?=null

    var night: Boolean = false

    private var settingJob: Job? = null

    init {
        val attributes = context.obtainStyledAttributes(attributeSet, ClockStyleable.clockTemplate, 0, 0)
        // index 0 holds the clock size, index 1 the night flag
        clockSize = attributes.getString(0).toString()
        night = attributes.getBoolean(1, false)
        attributes.recycle()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // follow the stored settings of template "5"
        if (::settingRepository.isInitialized) {
            // The scope is not tied to the view; collection on Main runs until settingJob is
            // cancelled on detach or the flow ends.
            settingJob = CoroutineScope(Dispatchers.Main).launch {
                settingRepository.observeSetting("5").collect(SettingCollector(this@SixthOldTemplate))
            }
        }
    }

    override fun onDetachedFromWindow() {
        settingJob?.cancel()
        settingJob = null
        super.onDetachedFromWindow()
    }


    override fun dispatchDraw(canvas: Canvas) {
        // A null showWeather makes this !! throw while drawing.
        if (obj.showWeather!!) {
            sunnyView = findViewById(R.id.textView29)
            temView = findViewById(R.id.textView28)
            sunImgView = findViewById(R.id.imageView)
            sunImgView?.visibility = View.VISIBLE
            temView?.visibility = View.VISIBLE
            sunnyView?.visibility = View.VISIBLE
            val temp = weather?.main?.temp
            if (temp != null) {
                val value = weather?.weather?.firstOrNull()?.main
                // Only "Clouds" and "Rain" get the cloud icon; any other condition, or none, such
                // as "Clear", gets the sun.
                if (value == "Clouds" || value == "Rain") {
                    sunImgView?.setImageResource(R.drawable.cloud_black)
                } else {
                    sunImgView?.setImageResource(R.drawable.sunnysvg_black)
                }
                sunnyView?.text = value ?: ""
                // toInt drops the fraction, so 21.7 shows as "21°C".
                temView?.text = "${temp.toInt()}°C"
            } else {
                // Without a temperature the texts are blanked and the icon is hidden, but the text
                // views stay visible.
                sunnyView?.text = ""
                temView?.text = ""
                sunImgView?.visibility = View.GONE
            }

            // In day and night mode an empty clockColor keeps the current colors.
            if (!night){
                if (obj.clockColor.isNotEmpty()) {
                    // Color.parseColor throws IllegalArgumentException on a string it cannot
                    // parse, so clockColor must look like "#FF0000".
                    sunnyView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    temView?.setTextColor(Color.parseColor(obj.clockColor!!))
                    sunImgView?.let {
                        setImageTint(it.context, it, Color.parseColor(obj.clockColor!!))
                    }
                }
            }
            else if (obj.clockColor.isNotEmpty()) {
                sunnyView?.setTextColor(Color.parseColor(obj.clockColor!!))
                temView?.setTextColor(Color.parseColor(obj.clockColor!!))
                sunImgView?.let {
                    setImageTint(it.context, it, Color.parseColor(obj.clockColor!!))
                }
            }
        } else {
            // Before any view has been found, these references are null and nothing is hidden.
            sunImgView?.visibility = View.GONE
            temView?.visibility = View.GONE
            sunnyView?.visibility = View.GONE
        }


        if (!night) {
            if (obj.selectedChoice == "bg") {
                val bg = obj.selectedBg.toString()
                // A selectedBg of 0 means no image and falls back to home_card_color; any other
                // value goes to applyBackground as text, so 3 becomes "3".
                if (obj.selectedBg == 0) {
                    bgimage?.visibility = View.GONE
                    setBackgroundColor(resources.getColor(R.color.home_card_color))
                } else {
                    bgimage?.visibility = View.VISIBLE
                    context.applyBackground(bg, bgimage)
                }

            } else {
                bgimage?.visibility = View.GONE
                // Any choice other than "bg" lets applyBackgroundColor colour this view from obj.
                applyBackgroundColor(context, this, obj)
            }

        }

        super.dispatchDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // Each layout pass, including those the setters request, looks the child views up again
        // after positioning them.
        super.onLayout(changed, left, top, right, bottom)
        bgimage = findViewById(R.id.bg_img)
        mfirstanalogNightView = findViewById(R.id.secondAnalogTemplate)
        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)
        sunnyView = findViewById(R.id.textView29)
        temView = findViewById(R.id.textView28)
        sunImgView = findViewById(R.id.imageView)
    }

    fun setWeathers(weatherResponse: WeatherResponse?) {
        weather = weatherResponse
        // invalidate reruns dispatchDraw with the new weather; requestLayout remeasures the
        // changed texts.
        invalidate()
        requestLayout()
    }

    /**
     * The night clock passes false, so the face applies its own background and colours; true
     * leaves the background to the screen, as the night attribute does.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        // true makes dispatchDraw skip the background step; the weather colours are applied either
        // way.
        night = forCydaVio
        invalidate()
        requestLayout()
    }

    /** Replaces the settings and redraws; onLayout re-applies the background. */
    fun updateObj(currentTemp: SettingHelper) {
        // The SettingHelper is kept by reference, so later changes the caller makes to it show on
        // the next draw.
        obj = currentTemp
        invalidate()
        requestLayout()
    }
}
