/*
 * Renders a clock face template whose weather line and background follow a SettingHelper that the
 * view keeps in obj. Attributes set the size and night mode once in init, and while the view is
 * attached, settings stored under "7" stream from the repository into obj and trigger a redraw.
 * Each dispatchDraw finds the weather views again and shows or hides them by showWeather. It fills
 * in temperature and condition from weather, tints them with clockColor and, outside night mode,
 * applies the image or colour background before drawing the children. Callers can also push
 * weather, night mode and settings directly through the three setters.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.alarm.data.SettingRepository
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.setImageTint
import app.weather.WeatherResponse
import app.widget.EightOldTemplateBase
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FourthAnalogWatchmView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import styleable.ClockStyleable
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class EightOldTemplate(context: Context, attributeSet: AttributeSet) : EightOldTemplateBase(context, attributeSet) {

    var weather: WeatherResponse? = null
    var mfirstanalogNightView: FourthAnalogWatchmView? = null
    /**
     * When false, repository updates are dropped and obj changes only through updateObj.
     */
    var previewOnlyNew = true
    var bgimage: ImageView? = null
    /**
     * Holds defaults until the first repository emission or updateObj call.
     */
    var obj: SettingHelper = SettingHelper()
    /**
     * Must be assigned before the view is attached, or onAttachedToWindow throws
     * UninitializedPropertyAccessException.
     */
    lateinit var settingRepository: SettingRepository
    var clockSize = "Medium"
    var night = false
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null
    private var settingJob: Job? = null


    init {
        val typedArray = context!!.obtainStyledAttributes(
            attributeSet, ClockStyleable.clockTemplate, 0, 0
        )
        // Reads positions 0 and 1 of the clockTemplate attribute array. A missing string becomes
        // the text "null", because toString is called on the nullable result, and that replaces
        // the "Medium" default.
        clockSize = typedArray.getString(0).toString()
        night = typedArray.getBoolean(1, false)
        typedArray.recycle()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Redraw whenever the stored settings of template "7" change, unless previews are frozen
        settingJob = CoroutineScope(Dispatchers.Main).launch {

            settingRepository.observeSetting("7")
                .collect {
                    if (previewOnlyNew) {
                        obj = it
                        invalidate()
                    }
                }
        }

    }

    override fun onDetachedFromWindow() {
        // Stops the collection so a detached view no longer redraws; the next attach starts a
        // fresh job.
        settingJob?.cancel()
        settingJob = null
        super.onDetachedFromWindow()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        bgimage = findViewById(R.id.bg_img)
        mfirstanalogNightView = findViewById(R.id.fourthAnalogTemplate)

        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)

        sunnyView = findViewById(R.id.textView29)
        temView = findViewById(R.id.textView28)
        sunImgView = findViewById(R.id.imageView)


    }

    override fun dispatchDraw(canvas: Canvas) {

        // Looked up again on each draw, so the references don't depend on onLayout having run
        // first.
        sunnyView = findViewById(R.id.textView29)
        temView = findViewById(R.id.textView28)
        sunImgView = findViewById(R.id.imageView)

        // showWeather must be non-null here, otherwise the !! throws during drawing.
        if (obj.showWeather!!) {
            sunnyView = findViewById(R.id.textView29)
            temView = findViewById(R.id.textView28)
            sunImgView = findViewById(R.id.imageView)
            sunImgView?.visibility = View.VISIBLE
            temView?.visibility = View.VISIBLE
            sunnyView?.visibility = View.VISIBLE

            if (null != weather?.main?.temp) {
                val temp = weather?.main?.temp
                val resData = weather?.weather?.firstOrNull()
                val condition = resData?.main
                // Only "Clouds" and "Rain" get the cloud icon; any other condition gets the sunny
                // one. A null condition leaves the label empty.
                if (condition == "Clouds" || condition == "Rain") {
                    sunImgView?.setImageResource(R.drawable.cloud_black)
                    sunnyView?.text = "" + condition
                } else {
                    sunImgView?.setImageResource(R.drawable.sunnysvg_black)
                    sunnyView?.text = condition.orEmpty()
                }
                // toInt truncates toward zero: a temp of 21.7 shows "21°C" and -3.6 shows "-3°C".
                temView?.text = temp!!.toDouble().toInt().toString() + "°C"
            } else {
                sunnyView?.text = ""
                temView?.text = ""
                sunImgView?.visibility = GONE
            }


            // In both modes a non-empty clockColor tints the texts and the icon, while an empty
            // one leaves their colours as they were. Color.parseColor throws on a string it can't
            // parse.
            if (!night) {
                if (obj.clockColor.isNotEmpty()) {
                    sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                    temView?.setTextColor(Color.parseColor(obj.clockColor))
                    sunImgView?.let {
                        setImageTint(
                            it.context ?: return@let,
                            it,
                            Color.parseColor(obj.clockColor)
                        )
                    }
                }
            } else if (obj.clockColor.isNotEmpty()) {
                sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                temView?.setTextColor(Color.parseColor(obj.clockColor))

                sunImgView?.let {
                    setImageTint(
                        it.context ?: return@let,
                        it,
                        Color.parseColor(obj.clockColor)
                    )
                }
            }


        } else {
            sunImgView?.visibility = GONE
            temView?.visibility = GONE
            sunnyView?.visibility = GONE
        }



        if (!night) {

            if (obj.selectedChoice == "bg") {
                Log.i("TAG", "onLayout: 43443  3434 " + obj.selectedBg + " ")
                val bgImgName = obj.selectedBg.toString()
                // A selectedBg of 0 means no image: the image view is hidden and the card colour
                // fills the view. Any other value is passed on as a string, so 5 becomes "5".
                if (obj.selectedBg == 0) {
                    bgimage?.visibility = GONE
                    setBackgroundColor(resources.getColor(R.color.home_card_color))
                } else {
                    bgimage?.visibility = VISIBLE
                    context.applyBackground(bgImgName, bgimage)
                }
            } else {
                // For any choice other than "bg", the image is hidden and applyBackgroundColor
                // styles the view from obj.
                bgimage?.visibility = GONE
                applyBackgroundColor(context, this, obj)
            }

        }


        // Runs last so the children draw with the visibility, text and colours set above.
        super.dispatchDraw(canvas)
    }

    fun setWeathers(weatherResponse: WeatherResponse?) {
        // A null response clears the temperature and condition and hides the icon on the next
        // draw.
        this.weather = weatherResponse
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

    /** Replaces the settings and redraws; onLayout re-applies the background. */
    fun updateObj(currentTemp: SettingHelper) {
        obj = currentTemp
        invalidate()
        requestLayout()
    }
}
