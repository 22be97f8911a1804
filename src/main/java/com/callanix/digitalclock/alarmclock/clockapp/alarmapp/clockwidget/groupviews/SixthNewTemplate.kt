/*
 * Draws a digital clock face that shows the time, an optional date and, in portrait, optional
 * weather, choosing the portrait or landscape views from the orientation fixed at construction.
 * The settings object obj and the weather response feed both onLayout, which looks up child views
 * and applies the background and time, and dispatchDraw, which reapplies colours, visibility and
 * text and then reposts itself every second. Settings reach the face through the public setters or
 * through a coroutine that collects setting 13. Each setter invalidates and requests layout so
 * both passes run again, and the night flag decides whether the face paints its own background.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import styleable.ClockStyleable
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
import app.alarm.data.AddressInfoRepo
import app.alarm.data.SettingRepository
import app.alarm.data.WeatherRepos
import app.coroutines.AppUtils
import app.weather.WeatherResponse
import app.widget.SixthNewTemplateBase

class SixthNewTemplate @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : SixthNewTemplateBase(context, attributeSet) {

    /**
     * The portrait time view stays null until the first onLayout finds it, and every use goes
     * through a safe call, so a draw that runs before layout leaves it untouched.
     */
    var timehourandmin: TextView? = null
    var dateView: TextView? = null
    var timehourandminlandscape: TextView? = null
    var dateviewlandscape: TextView? = null
    /**
     * It is not assigned within this class, and collectSettings checks isInitialized, so an unset
     * repository only delays collection until a later attach.
     */
    lateinit var settingRepository: SettingRepository
    var bgimage: ImageView? = null
    /**
     * The weather views are looked up only in the portrait branch of onLayout, so in landscape
     * they remain null and every call on them is skipped.
     */
    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null
    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null
    lateinit var weatherRepository: WeatherRepos
    lateinit var addressRepository: AddressInfoRepo
    /**
     * The value is null until setWeathers is called, and while it is null, dispatchDraw clears the
     * weather texts.
     */
    var weather: WeatherResponse? = null
    var TAG = "TAG"
    var paint = Paint()
    var previewOnlyNew = true
    /**
     * These are default settings, and fields such as clockColor or showdate may be null until
     * updateObj or setObject replaces them, which ends the draw's try block early.
     */
    var obj = SettingHelper()
    var clockSize = "Medium"
    /**
     * When true, the face leaves its background alone in both onLayout and dispatchDraw, while
     * text colours are applied either way.
     */
    var night = false
    /**
     * The job is non-null while a collection runs and is reset on detach so that the next attach
     * can start a new one.
     */
    private var settingsJob: Job? = null

    init {
            // Index 0 is read as the clock size string and index 1 as the night flag, both
            // positions within ClockStyleable.clockTemplate, and recycle comes only after both
            // reads.
            val obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, ClockStyleable.clockTemplate,0,0)
            clockSize = obtainStyledAttributes.getString(0).toString()
            night = obtainStyledAttributes.getBoolean(1,false)
            obtainStyledAttributes.recycle()

        collectSettings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // Both checks matter: a running job is not duplicated on reattach, and reading an unset
        // lateinit repository would throw UninitializedPropertyAccessException.
        if (settingsJob == null && ::settingRepository.isInitialized) {
            // Settings are collected on the main thread, which draws the view; this scope is handed
            // to the emitter, which posts redraws with it.
            settingsJob = CoroutineScope(Dispatchers.Main).launch {
                settingRepository.observeSetting("13").collect(SettingsEmitter(this@SixthNewTemplate, this))
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the collector so that settings no longer reach a detached view, and
        // clearing the field lets collectSettings launch again.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    // Orientation is captured once, when the view is created.
    val orientation: Int = context.resources.configuration.orientation

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
            // Any exception, such as a null clockColor or showdate or a color string
            // Color.parseColor rejects, skips the rest of this frame; the next redraw is still
            // scheduled.
            try {
                // Landscape shows only the landscape time and date, so both location rows are
                // hidden and the portrait time and date are set to GONE.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    potraitLocLinear?.visibility = View.GONE
                    landscapeLocLinear?.visibility = View.GONE
                    if (night == false) {
                        if (obj.clockColor!!.length > 0) {
                            val clockColor = obj.clockColor!!
                            timehourandminlandscape?.setTextColor(Color.parseColor(clockColor))
                            dateviewlandscape?.setTextColor(Color.parseColor(clockColor))
                        }
                    }else{
                        if (obj.clockColor!!.length > 0) {
                            val clockColor = obj.clockColor!!
                            timehourandminlandscape?.setTextColor(Color.parseColor(clockColor))
                            dateviewlandscape?.setTextColor(Color.parseColor(clockColor))
                        }
                    }
                    timehourandminlandscape?.visibility = View.VISIBLE
                    timehourandmin?.visibility = View.GONE
                    dateView?.visibility = View.GONE



                    // When the date is off, the landscape date view keeps whatever visibility it
                    // had and only its text is cleared.
                    if (obj.showdate!!) {
                        dateviewlandscape?.visibility = View.VISIBLE
                        dateviewlandscape?.setText(
                            AppUtils.formatDateByStyle(context, "" + obj.dateformatpos)
                        )
                    } else {
                        dateviewlandscape?.setText("")
                    }


                    // Hours above 12 wrap, so 15 becomes 3 and is padded to 03, while 12 stays 12.
                    // Any hourformat other than the exact text 12 Hours, null included, takes the
                    // 24-hour branch.
                    var hour12 = AppUtils.getHour12(context).toInt()
                    if (obj.hourformat == "12 Hours") {
                        if (hour12 > 12) {
                            hour12 %= 12
                        }
                        if (hour12 < 10) {
                            timehourandminlandscape?.setText("0" + hour12 + ":" + AppUtils.getMinute(
                                context
                            ))
                        } else {
                            timehourandminlandscape?.setText(
                                "" + hour12 + ":" + AppUtils.getMinute(
                                    context
                                )
                            )
                        }


                    } else {
                        // The AM/PM text is passed to convertTo24Hour as 1 for PM and 0 otherwise.
                        // The hour is not padded here, so a result of 7 shows as 7 followed by a
                        // colon and the minute.
                        val amPm: String = AppUtils.getAmPm(context)
                        val convertTo24Hour2: Int = convertTo24Hour(
                            context,
                            hour12,
                            if (amPm == "PM") 1 else 0
                        )
                        timehourandminlandscape?.setText("" + convertTo24Hour2 + ":" + AppUtils.getMinute(context))
                    }


                } else {
                    // Portrait shows the location row and the portrait time, and the date view
                    // becomes visible further down only when showdate is set.
                    potraitLocLinear?.visibility = View.VISIBLE
                    landscapeLocLinear?.visibility = View.GONE
                    timehourandminlandscape?.visibility = View.GONE
                    dateviewlandscape?.visibility = View.GONE
                    timehourandmin?.visibility = View.VISIBLE
                    if (night == false) {

                        if (obj.clockColor!!.length > 0) {
                            val clockColor = obj.clockColor!!
                            timehourandmin?.setTextColor(Color.parseColor(clockColor))
                            dateView?.setTextColor(Color.parseColor(clockColor))
                            sunnyView?.setTextColor(Color.parseColor(clockColor))
                            temView?.setTextColor(Color.parseColor(clockColor))
                            sunImgView?.let { imageView ->
                                imageView.context?.let { context->
                                    setImageTint(context,imageView, Color.parseColor(clockColor))
                                }}

                        }
                    }else{
                        if (obj.clockColor!!.length > 0) {
                            val clockColor = obj.clockColor!!
                            timehourandmin?.setTextColor(Color.parseColor(clockColor))
                            dateView?.setTextColor(Color.parseColor(clockColor))
                            sunnyView?.setTextColor(Color.parseColor(clockColor))
                            temView?.setTextColor(Color.parseColor(clockColor))
                            sunImgView?.let {imageView ->
                                imageView.context?.let {context ->
                                setImageTint(context,imageView, Color.parseColor(clockColor))
                            }
                            }
                        }
                    }

                    // The bg choice relies on the image set in onLayout, while any other choice
                    // repaints the background colour on every frame unless night is set.
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = View.VISIBLE
                    } else {
                        bgimage?.visibility = View.GONE

                        if (night == false){
                            applyBackgroundColor(context, this, obj)
                        }
                    }


                    if (obj.showdate!!) {
                        dateView?.visibility = View.VISIBLE
                        dateView?.setText(
                            AppUtils.formatDateByStyle(context, "" + obj.dateformatpos)
                        )
                    } else {
                        dateView?.setText("")
                    }


                    var hour12 = AppUtils.getHour12(context).toInt()
                    if (obj.hourformat == "12 Hours") {
                        if (hour12 > 12) {
                            hour12 %= 12
                        }
                        if (hour12 < 10) {
                            timehourandmin?.setText("0" + hour12 + ":" + AppUtils.getMinute(
                                context
                            ))
                        } else {
                            timehourandmin?.setText("" + hour12 + ":" + AppUtils.getMinute(context))
                        }


                    } else {
                        val amPm: String = AppUtils.getAmPm(context)
                        val convertTo24Hour2: Int = convertTo24Hour(
                            context,
                            hour12,
                            if (amPm == "PM") 1 else 0
                        )
                        timehourandmin?.setText("" + convertTo24Hour2 + ":" + AppUtils.getMinute(context))
                    }

                    // The icon is hidden at the start of this branch and is not made visible again
                    // in this method; only its drawable changes below.
                    if (obj.showWeather!!){
                        sunImgView?.visibility = View.GONE
                        temView?.visibility = View.VISIBLE
                        sunnyView?.visibility = View.VISIBLE

                        if (weather?.main?.temp!=null){
                            // Only the first weather entry is used. When the list is empty, the
                            // condition is null and the text is left empty.
                            val condition = weather?.weather?.let {it1->
                                it1.firstOrNull()
                            }?.main

                            // Clouds and Rain use the cloud drawable. Every other condition, null
                            // included, uses the sunny drawable with the condition text or an
                            // empty string.
                            if (condition == "Clouds" || condition == "Rain") {
                                sunImgView?.setImageResource(R.drawable.cloud)
                                sunnyView?.text = condition.toString()
                            } else {
                                sunImgView?.setImageResource(R.drawable.sunnysvg)
                                sunnyView?.text = condition.orEmpty()
                            }

                            temView?.let {
                                // toInt drops the fraction, so a temp of 23.7 shows as 23°C.
                                it.text=weather?.main?.temp!!.toInt().toString()+ "\u00b0C"
                            }
                        }else{
                            // With no temperature, both texts are emptied but stay visible, so the
                            // layout keeps their space.
                            sunnyView?.text = ""
                            temView?.text = ""
                            sunImgView?.visibility = View.GONE
                        }

                    }else{
                        sunImgView?.visibility = View.GONE
                        temView?.visibility = View.GONE
                        sunnyView?.visibility = View.GONE
                    }
                }
                // Redraw every second so the clock stays current.
                postInvalidateDelayed(1000)
            } catch (e: Exception) {
                postInvalidateDelayed(1000)

            }

    }




    /**
     * Child views are looked up again on every layout pass, so later draws see the inflated views.
     * The background, date and time are also set here, which is why each setter requests layout.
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
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {

                if (night == false) {
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = View.VISIBLE
                        // selectedBg is converted with toString and handed to applyBackground
                        // together with bgimage as the target view.
                        context.applyBackground(obj.selectedBg.toString(), bgimage)
                    } else {
                        bgimage?.visibility = View.GONE
                        applyBackgroundColor(context, this, obj)
                    }
                }


                timehourandminlandscape?.visibility = View.VISIBLE
                timehourandmin?.visibility = View.GONE
                dateView?.visibility = View.GONE





                if (obj.showdate!!) {
                    dateviewlandscape?.visibility = View.VISIBLE
                    dateviewlandscape?.setText(
                        AppUtils.formatDateByStyle(context, "" + obj.dateformatpos)
                    )
                } else {
                    dateviewlandscape?.setText("")
                }

                var hour12 = AppUtils.getHour12(context).toInt()
                if (obj.hourformat == "12 Hours") {
                    if (hour12 > 12) {
                        hour12 %= 12
                    }
                    if (hour12 < 10) {
                        timehourandminlandscape?.setText("0" + hour12 + ":" + AppUtils.getMinute(
                            context
                        ))
                    } else {
                        timehourandminlandscape?.setText(
                            "" + hour12 + ":" + AppUtils.getMinute(
                                context
                            )
                        )
                    }


                } else {
                    val amPm: String = AppUtils.getAmPm(context)
                    val convertTo24Hour2: Int = convertTo24Hour(
                        context,
                        hour12,
                        if (amPm == "PM") 1 else 0
                    )

                    timehourandminlandscape?.setText("" + convertTo24Hour2 + ":" + AppUtils.getMinute(context))
                }


        } else {
            // The weather views are found only here, and dispatchDraw fills and shows them
            // according to showWeather.
            sunnyView = findViewById(R.id.textView29)
            temView = findViewById(R.id.textView28)
            sunImgView = findViewById(R.id.imageView)

                if (night == false) {
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = View.VISIBLE
                        context.applyBackground(obj.selectedBg.toString(), bgimage)
                    } else {
                        bgimage?.visibility = View.GONE
                        applyBackgroundColor(context, this, obj)

                    }
                }


            timehourandminlandscape?.visibility = View.GONE
            dateviewlandscape?.visibility = View.GONE
            timehourandmin?.visibility = View.VISIBLE



            if (obj.showdate!!) {
                dateView?.visibility = View.VISIBLE
                dateView?.setText(
                    AppUtils.formatDateByStyle(context, "" + obj.dateformatpos)
                )
            } else {
                dateView?.setText("")
            }

            // The same hour rules as in dispatchDraw apply here, so the time text is already set
            // before the first frame is drawn.
            var hour12 = AppUtils.getHour12(context).toInt()
            if (obj.hourformat == "12 Hours") {
                if (hour12 > 12) {
                    hour12 %= 12
                }
                if (hour12 < 10) {
                    timehourandmin?.setText("0" + hour12 + ":" + AppUtils.getMinute(
                        context
                    ))
                } else {
                    timehourandmin?.setText("" + hour12 + ":" + AppUtils.getMinute(context))
                }


            } else {
                val amPm: String = AppUtils.getAmPm(context)
                val convertTo24Hour2: Int = convertTo24Hour(
                    context,
                    hour12,
                    if (amPm == "PM") 1 else 0
                )

                timehourandmin?.setText("" + convertTo24Hour2 + ":" + AppUtils.getMinute(context))
            }
        }
    }



    /**
     * invalidate reruns dispatchDraw and requestLayout reruns onLayout, so the new settings reach
     * both the per-frame text and the background; setObject does the same work.
     */
    fun updateObj(currentTemp: SettingHelper) {
        obj = currentTemp
        invalidate()
        requestLayout()
    }

    /**
     * clockSize is only stored here, and neither drawing nor layout in this class reads it.
     */
    fun setClocksize(size :String){
        clockSize = size
        invalidate()
        requestLayout()
    }

    fun setObject(obj1: SettingHelper){
        obj = obj1
        invalidate()
        requestLayout()
    }

    /**
     * The weather is shown only in portrait and only while showWeather is set; otherwise it is
     * kept but not displayed.
     */
    fun setWeathers(t:WeatherResponse){
        weather = t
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
        // Because this delegates directly, it also invalidates and requests layout.
        updateObj(currentTemp)
    }
}
