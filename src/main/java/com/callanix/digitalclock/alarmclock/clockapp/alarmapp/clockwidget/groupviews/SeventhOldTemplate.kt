/*
 * A clock-face view group that styles its background and a weather readout just before its
 * children are drawn. A coroutine collects the settings stored under key "6" on the IO dispatcher,
 * switches to the main thread, stores each value in obj and invalidates. dispatchDraw then reads
 * obj, night and weather to pick the background and to show, fill and tint the weather views, and
 * draws the children. onLayout looks the child views up again by id. Attaching starts the
 * collector and detaching cancels it, while the three setters replace state and ask for a redraw
 * and relayout.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.annotation.SuppressLint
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
import app.widget.SeventhOldTemplateBase
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.ThreeAnalogWatchViewNightmVew
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeventhOldTemplate(context: Context, attributeSet: AttributeSet) :
    SeventhOldTemplateBase(context, attributeSet) {
    /**
     * Set through setWeathers. When it has no temperature, dispatchDraw clears both labels and
     * hides the icon.
     */
    var weather: WeatherResponse? = null
    var mfirstanalogNightView: ThreeAnalogWatchViewNightmVew? = null
    var bgimage: ImageView? = null
    /**
     * Gates the collector. While it is false, repository emissions are dropped, and obj changes
     * only through updateObj.
     */
    var previewOnlyNew = true
    lateinit var settingRepository: SettingRepository
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null
    /**
     * The settings that dispatchDraw reads on every frame. The collector or updateObj replaces the
     * whole object.
     */
    var obj = SettingHelper()
    /**
     * Handle of the running collector. observeSettings checks it so that init and
     * onAttachedToWindow do not start a second collection.
     */
    private var settingsJob: Job? = null

    var clockSize: String = "Medium"
    /**
     * When true, dispatchDraw leaves the background alone. The weather colours are still applied.
     */
    var night: Boolean = false
    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SeventhOldTemplate, 0, 0)
        clockSize = typedArray.getString(R.styleable.SeventhOldTemplate_clockSize)!!
        night = typedArray.getBoolean(R.styleable.SeventhOldTemplate_night,false)
        typedArray.recycle()
        observeSettings()
    }

    private fun observeSettings() {
        if (settingsJob?.isActive == true) return
        // Each call makes a new scope, so this job only ends through the cancel in
        // onDetachedFromWindow.
        settingsJob = CoroutineScope(Dispatchers.IO).launch {
                settingRepository.observeSetting("6").collect { data ->
                    withContext(Dispatchers.Main) {
                        if(previewOnlyNew) {
                            obj = data
                            invalidate()
                        }
                    }
                }

        }
    }

    @SuppressLint("DrawAllocation", "UseCompatLoadingForDrawables")
    override fun dispatchDraw(
        canvas: Canvas
    ) {
        // An exception anywhere in this block is logged, and the children are still drawn for
        // that frame.
        try {
            if (!night) {
                // With choice "bg", a selectedBg of 0 hides the image and uses the card colour.
                // Any other value goes to applyBackground.
                if (obj.selectedChoice == "bg") {
                    "${obj.selectedBg}".apply {
                        if (obj.selectedBg == 0) {
                            bgimage?.visibility = GONE
                            setBackgroundColor(
                                getResources().getColor(R.color.home_card_color)
                            )
                        } else {
                            bgimage?.visibility = VISIBLE
                            context.applyBackground(this, bgimage)
                        }
                    }
                } else {
                    bgimage?.visibility = GONE
                    // Here this is the view itself, outside the apply block.
                    applyBackgroundColor(
                        context, this, obj
                    )
                }
            }
            if (obj.showWeather!!) {
                // The weather views are looked up again on every frame in which weather is shown,
                // and all three are made visible.
                sunnyView = findViewById(R.id.textView29)
                temView = findViewById(R.id.textView28)
                sunImgView = findViewById(R.id.imageView)
                sunImgView?.visibility = View.VISIBLE
                temView?.visibility = View.VISIBLE
                sunnyView?.visibility = View.VISIBLE


                if (weather?.main?.temp != null) {
                    // Only "Clouds" and "Rain" get the cloud icon. Any other condition, or none,
                    // gets the sun icon. An empty list leaves the label empty.
                    when (weather?.weather?.firstOrNull()?.main) {
                        "Clouds", "Rain" -> {
                            sunImgView?.setImageResource(R.drawable.cloud_black)
                            sunnyView?.text =
                                weather?.weather?.firstOrNull()?.main.toString()
                        }

                        else -> {
                            sunImgView?.setImageResource(R.drawable.sunnysvg_black)
                            sunnyView?.text =weather?.weather?.firstOrNull()?.main.orEmpty()

                        }
                    }

                    if (temView != null) {
                        // toInt truncates toward zero, so 21.7 gives "21°C" and -3.6 gives "-3°C".
                        temView?.text = weather?.main?.temp!!.toInt().let {
                            "${it}°C"
                        }
                    }

                } else {
                    sunnyView?.text = ""
                    temView?.text = ""
                    sunImgView?.visibility = View.GONE
                }

                // Both branches use the same clock colour. A string such as "#FF0000" parses,
                // while a malformed one makes parseColor throw, and everything styled before it
                // stays as it is.
                if (!night) {
                    if (obj.clockColor.isNotEmpty()) {
                        sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                        temView?.setTextColor(Color.parseColor(obj.clockColor))
                        sunImgView?.context?.let {
                            setImageTint(
                                it, sunImgView!!, Color.parseColor(obj.clockColor)
                            )
                        }
                    }
                } else if (obj.clockColor.isNotEmpty()) {
                    sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                    temView?.setTextColor(Color.parseColor(obj.clockColor))
                    sunImgView?.context?.let { setImageTint(it, sunImgView!!, Color.parseColor(obj.clockColor)) }
                }
            } else {
                // With weather turned off, the icon and both labels are hidden whatever weather
                // holds.
                sunImgView?.visibility = View.GONE
                temView?.visibility = View.GONE
                sunnyView?.visibility = View.GONE
            }

        } catch (e: Exception) {
            Log.w("SeventhOldTemplate", "Could not style the clock face", e)
        }
        // The children are drawn after the styling so that this frame already shows the new text,
        // colours and background.
        super.dispatchDraw(canvas)
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // These references are refreshed on each layout pass. Before the first pass they are null,
        // and the ?. calls in dispatchDraw do nothing.
        bgimage = findViewById(R.id.bg_img)
        mfirstanalogNightView = findViewById(R.id.threeAnalogCydavio)
        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)
        sunnyView = findViewById(R.id.textView29)
        temView = findViewById(R.id.textView28)
        sunImgView = findViewById(R.id.imageView)


    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observeSettings()
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the collection, and clearing the handle lets the next
        // onAttachedToWindow start a fresh collector.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    fun setWeathers(weather2: WeatherResponse?) {
        this.weather = weather2
        // invalidate leads to dispatchDraw, where the new weather is applied, and requestLayout
        // also runs onLayout again.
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
        // The replaced object is read on the next dispatchDraw. A later emission from the
        // collector overwrites it while previewOnlyNew is true.
        obj = currentTemp
        invalidate()
        requestLayout()
    }
}
