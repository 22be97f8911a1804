/*
 * A clock template view that holds a SettingHelper and applies it to its weather views and
 * background on every dispatchDraw, before its children draw. Settings arrive by two routes: a
 * coroutine that collects the repository's stored settings for key "4", and applySettings, which
 * switches previewOnlyNew off so that later stored emissions are dropped. Weather data comes in
 * through setWeathers. The collection job starts in the constructor, restarts on attach if it is
 * not active, and is cancelled on detach.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.util.Log
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.alarm.data.SettingRepository
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.setImageTint
import app.widget.FifthOldTemplateBase
import app.weather.WeatherResponse

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews.FirstAnalogNightWatchView2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import styleable.ClockStyleable

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FifthOldTemplate : FifthOldTemplateBase {
    var bgimage: ImageView? = null
    var weather: WeatherResponse? = null
    /**
     * While true, stored-setting emissions replace obj. Once it is false, through applySettings or
     * setPreviewOnlyNew(false), they are ignored, so preview settings stay in place.
     */
    private var previewOnlyNew = true
    var mfirstanalogNightView: FirstAnalogNightWatchView2? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null
    /**
     * When true, dispatchDraw leaves the background as it is.
     */
    private var night = false
    var clockSize: String = "Medium"


    var sunImgView: ImageView?=null
    var sunnyView: TextView?=null
    var temView: TextView?=null

    /**
     * These are the settings read on every draw. They are replaced by the collector or by
     * applySettings.
     */
    var obj: SettingHelper = SettingHelper()

    private var settingJob: Job? = null


    @Inject
    lateinit var settingRepository: SettingRepository

    /**
     * Attributes are read by index: index 0 is the size string, defaulting to "Medium", and index
     * 1 is the night flag, defaulting to false.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(
            attrs, ClockStyleable.clockTemplate, 0, 0
        )
        clockSize = typedArray.getString(0)?:"Medium"
        night = typedArray.getBoolean(1, false)
        typedArray.getBoolean(2, false)

        // The TypedArray must be recycled only after every read from it.
        typedArray.recycle()
        // Follows the stored settings of template "4" while no preview settings were applied
        settingJob = observeStoredSetting()
    }

    /**
     * Collection runs on IO. Each value is handled on Main because invalidate() and the fields
     * that drawing reads belong to the UI thread.
     */
    private fun observeStoredSetting(): Job = CoroutineScope(Dispatchers.IO).launch {
        settingRepository.observeSetting("4").collect {
            withContext(Dispatchers.Main) {
                if (previewOnlyNew) {
                    obj = it
                    Log.e("TAG", "454545  "+obj.clockColor +":   "+obj.selectedTem+" ")

                    invalidate()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The check "!= true" covers both a null job and a cancelled one, so a reattached view
        // resumes collecting without starting a second collector.
        if (settingJob?.isActive != true) {
            settingJob = observeStoredSetting()
        }
    }

    override fun onDetachedFromWindow() {
        // The job is cancelled before super so that no emission reaches a detached view.
        settingJob?.cancel()
        super.onDetachedFromWindow()
    }

    override fun dispatchDraw(canvas: Canvas) {
        try {
            // The views are looked up again here so the references exist even if a draw happens
            // before onLayout.
            sunnyView =findViewById(R.id.textView29)
            temView =findViewById(R.id.textView28)
            sunImgView =findViewById(R.id.imageView)

            if (obj?.showWeather!!) {
                sunImgView?.visibility = VISIBLE
                temView?.visibility = VISIBLE

                sunnyView?.visibility=GONE
                // When there is no temperature, the texts are cleared and the icon is hidden,
                // while temView stays visible but empty.
                weather?.main?.temp?.let { temp1 ->
                    val it = weather?.weather?.firstOrNull()
                    val main1 = it?.main
                    // For example, "Rain" gives the cloud icon, while "Clear" or a null condition
                    // gives the sunny icon.
                    if(main1=="Clouds" || main1=="Rain"){
                        sunImgView?.setImageResource(R.drawable.cloud_black)
                        sunnyView?.text = main1.toString()

                    }else{
                        sunImgView?.setImageResource(R.drawable.sunnysvg_black)
                        sunnyView?.text = main1.toString()

                    }

                    // toInt() truncates, so 23.7 shows as "23°C".
                    temView?.text = temp1.toInt().toString() + "°C"

                } ?: run {
                    sunnyView?.text = ""
                    temView?.text = ""
                    sunImgView?.visibility = GONE
                }
                // Color.parseColor throws on a malformed string. The catch below then skips the
                // background step but still lets the children draw.
                if (obj?.clockColor?.length!! > 0) {
                    val clockColor = obj?.clockColor!!
                    sunnyView?.setTextColor(Color.parseColor(clockColor))
                    temView?.setTextColor(Color.parseColor(clockColor))
                    sunImgView?.let { bgImage ->
                        setImageTint(bgImage.context, bgImage, Color.parseColor( clockColor))
                    }

                }
            }else{
                sunImgView?.visibility = GONE
                temView?.visibility = GONE
                sunnyView?.visibility = GONE
            }

            if (!night) {
                if (obj!!.selectedChoice == "bg") {
                    val imageUrl = obj.selectedBg.toString()
                    // The value "0" means no image, so the view falls back to the home card color.
                    if (imageUrl == "0") {
                        bgimage?.visibility = GONE
                        val bgColor = resources.getColor(R.color.home_card_color)
                        setBackgroundColor(bgColor)

                    } else {
                        bgimage?.visibility = VISIBLE
                        context.applyBackground(imageUrl, bgimage)


                    }

                } else {
                    bgimage?.visibility = GONE
                    // Any other choice goes to applyBackgroundColor with the whole settings
                    // object.
                    applyBackgroundColor(context, this, obj)
                }
            }

        } catch (e: Exception) {
            // Drawing goes on even when the settings cannot be applied
        }

        // The children draw after the settings above, so they show the current state.
        super.dispatchDraw(canvas)
    }


    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        bgimage = findViewById(R.id.bg_img)
        mfirstanalogNightView = findViewById(R.id.firstanalogNightView)
        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)

        sunnyView =findViewById(R.id.textView29)
        temView =findViewById(R.id.textView28)
        sunImgView =findViewById(R.id.imageView)

    }


    /**
     * Because previewOnlyNew is turned off, the settings passed here stay in effect until
     * setPreviewOnlyNew(true) is called. invalidate() redraws the view and requestLayout()
     * re-measures it.
     */
    fun applySettings(toSettingHelper: SettingHelper) {
        sunnyView =findViewById(R.id.textView29)
        temView =findViewById(R.id.textView28)
        sunImgView =findViewById(R.id.imageView)

        previewOnlyNew = false
        obj = toSettingHelper
        invalidate()
        requestLayout()
    }


    fun setPreviewNew(previewNew1: Boolean) {
    }

    /**
     * The argument is not used. This method just forces a redraw and a relayout.
     */
    fun setIsPreviewNew2(previewNew1: Boolean) {
        invalidate()
        requestLayout()
    }

    /**
     * Setting this back to true does not reload anything. The next stored emission replaces obj.
     */
    fun setPreviewOnlyNew(previewOnlyNew: Boolean) {
        this.previewOnlyNew = previewOnlyNew
    }

    /**
     * No redraw is requested here, so the change takes effect on the next draw.
     */
    fun setNight(night: Boolean) {
        this.night = night
    }

    /**
     * Passing null clears the weather texts on the next draw when showWeather is set.
     */
    fun setWeathers(weather1: WeatherResponse?) {
        weather=weather1
        invalidate()
        requestLayout()
    }

    /** The night clock's name for applySettings. */
    fun updateDataWithCurrentSetting(currentTemp: SettingHelper) {
        applySettings(currentTemp)
    }
}
