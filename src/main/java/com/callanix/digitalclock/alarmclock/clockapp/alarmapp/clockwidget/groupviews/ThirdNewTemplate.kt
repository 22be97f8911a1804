/*
 * Draws a clock face as a view group. On every draw pass it fills its child text and image views
 * with the time, date, weather and colours from the current SettingHelper, then schedules another
 * draw a second later so the time keeps moving. onLayout looks up the child views and applies the
 * background. dispatchDraw then picks the landscape or portrait set of children from the
 * orientation read once at construction. Settings arrive through setters that force a new layout
 * and draw, or from a repository flow collected between attach and detach, while weather comes
 * only from setWeathers.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.alarm.data.SettingRepository
import styleable.ClockStyleable
import app.coroutines.AppUtils.Companion.formatDateByStyle
import app.coroutines.AppUtils.Companion.getAmPm
import app.coroutines.AppUtils.Companion.getHour12
import app.coroutines.AppUtils.Companion.getMinute
import app.extensions.convertTo24Hour
import app.weather.WeatherResponse
import app.widget.ThirdNewTemplateBase

class ThirdNewTemplate(context: Context, attrs: AttributeSet): ThirdNewTemplateBase(context, attrs) {

    var sunnyView: TextView? = null
    var temView: TextView? = null
    var sunImgView: ImageView? = null

    var potraitLocLinear: LinearLayout? = null
    var landscapeLocLinear: LinearLayout? = null

    /**
     * Read once in init. The value 2 is Configuration.ORIENTATION_LANDSCAPE, which selects the
     * landscape children in both onLayout and dispatchDraw, so a rotation only changes the branch
     * when the view is built again.
     */
    val orientation: Int
    /**
     * Null until setWeathers is called. With no temperature, the landscape face shows fixed
     * weather text and the portrait face shows a blank weather area.
     */
    var weather : WeatherResponse? = null

    /**
     * Assigned by onLayout from the inflated children and null before the first layout pass, so
     * until then the safe calls in dispatchDraw change nothing.
     */
    var timehourandmin : TextView? = null
    var dateView : TextView? = null
    var timehourandminlandscape : TextView? = null
    var dateviewlandscape : TextView? = null
    var bgimage : ImageView? = null
    var TAG: String = "TAG"

    var paint = Paint()

     /**
      * The settings the face renders, replaced by setObject, updateObj and the settings flow.
      * dispatchDraw reads clockColor, showdate and showWeather with !!, so those must be set.
      */
     var obj = SettingHelper()
    var clockSize = "Medium"
    var night = false
    var previewNew = false
    /**
     * Gate for the settings flow: while true, each emitted setting replaces obj. It defaults to
     * true.
     */
    var previewOnlyNew = true

    private var mainHandler = Handler()


    /**
     * Holds the running collector, or null when none runs, so collectSettings starts at most one
     * and a later attach can start a fresh one.
     */
    private var settingsJob: Job? = null

    init {

        // get attrs
        val attrAry: TypedArray =
            context.obtainStyledAttributes(attrs, ClockStyleable.clockTemplate, 0, 0)
        // getString returns null when the attribute is absent, and toString then gives the text
        // "null". Indexes 0 to 2 are positions in ClockStyleable.clockTemplate.
        this.clockSize = attrAry.getString(0).toString()
        this.night = attrAry.getBoolean(1, false)
        this.previewNew = attrAry.getBoolean(2, false)
        // Returns the TypedArray to its pool, so no reads may follow.
        attrAry.recycle()

        orientation = context.resources.configuration.orientation
        collectSettings()
    }

    fun setWeathers(e: WeatherResponse?){
        weather = e
        // invalidate reruns dispatchDraw to show the new values, and requestLayout reruns
        // onLayout, which finds the views again and reapplies the background.
        invalidate()
        requestLayout()
    }


    fun setClocksize(size: String) {
        clockSize = size
        invalidate()
        requestLayout()
    }

    fun setIsPreviewNew2(it: Boolean) {
        previewNew = it
        invalidate()
        requestLayout()
    }


    fun setObject(it: SettingHelper) {
        obj = it
        invalidate()
        requestLayout()
    }

    fun updateObj(currentTemp: SettingHelper) {
        obj = currentTemp
        invalidate()
        requestLayout()
    }

    /**
     * The settings collector started in init and on attach reads this asynchronously. It has to be assigned
     * before that collector starts.
     */
    lateinit var settingRepository: SettingRepository

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts collection after a detach has cancelled the previous job.
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // Collects settings until detached and replaces obj on every emission while
        // previewOnlyNew is set. Each emission forces a redraw, so the next dispatchDraw picks up
        // the new values.
        if (settingsJob == null && ::settingRepository.isInitialized) {
            settingsJob = CoroutineScope(Dispatchers.Main).launch {
                // Upstream work runs on IO while the collect body runs on Main, so obj and
                // invalidate are only touched on the UI thread.
                settingRepository.observeSetting("0").flowOn(Dispatchers.IO).collect{
                    if (previewOnlyNew){
                        this@ThirdNewTemplate.obj=it
                        invalidate()
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling and clearing the job lets the next attach start a new collector. Cancellation
        // takes effect at the flow's next suspension point.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    @SuppressLint("SetTextI18n")
    override fun dispatchDraw(canvas: Canvas) {
        // super draws the children first, so the values set below appear on a later pass.
        super.dispatchDraw(canvas)

        try {


            // Dispatchers.Main posts this block to the main looper, so the view updates run after
            // this draw returns. An exception inside the block reaches the empty handler and stops
            // the rest of that pass, but updates already made stay in place.
            CoroutineScope(Dispatchers.Main).launch(CoroutineExceptionHandler { _, _ -> }) {
                if (orientation == 2) {

                    potraitLocLinear?.visibility = View.GONE
                    landscapeLocLinear?.visibility = View.GONE

                    timehourandminlandscape?.visibility = View.VISIBLE
                    dateviewlandscape?.visibility = View.VISIBLE

                    timehourandmin?.visibility = View.GONE
                    dateView?.visibility = View.GONE

                    sunnyView?.visibility = View.VISIBLE
                    temView?.visibility = View.VISIBLE
                    sunImgView?.visibility = View.VISIBLE


                    // In preview with changebg "no", only the weather icon takes clockColor and
                    // the text colours stay as the layout set them. Otherwise a non-empty
                    // clockColor, such as "#FF0000", colours the time, date and weather texts and
                    // tints the icon.
                    if (previewNew && obj.changebg == "no") {
                        if (obj.clockColor.isNotEmpty()) {
                            if (sunImgView?.context != null) {
                                val tint = Color.parseColor(obj.clockColor!!)
                                try {
                                    sunImgView!!.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } else if (obj.clockColor!!.length > 0) {
                        timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor!!))
                        dateviewlandscape?.setTextColor(Color.parseColor(obj.clockColor!!))
                        sunnyView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        temView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        if (sunImgView?.context != null) {
                            val tint = Color.parseColor(obj.clockColor!!)
                            try {
                                sunImgView!!.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    // Only the value "bg" shows the image; anything else hides it. The landscape
                    // branch applies no colour background here, leaving that to onLayout.
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = View.VISIBLE
                    } else {
                        bgimage?.visibility = View.GONE
                    }
                    // show date
                    if (obj.showdate!!) {
                        dateviewlandscape?.visibility = View.VISIBLE
                        dateviewlandscape?.text = formatDateByStyle(context, obj.dateformatpos.toString()).toString()
                    } else {
                        dateviewlandscape?.text = ""

                    }

                    //get hour and min
                    val hourString = getHour12(context)
                    // toInt throws on non-numeric text, which ends this pass through the coroutine
                    // handler.
                    var hourInt = hourString.toInt()


                    // In 12-hour mode, hours above 12 wrap, so 15 becomes 3, and hours below 10
                    // get a leading zero, so 3 shows as "03:" followed by getMinute's text. 12
                    // stays 12.
                    if (obj.hourformat == "12 Hours"){
                        if(hourInt >12) {
                            hourInt %= 12
                        }
                        if (hourInt<10){
                            timehourandminlandscape?.text = 0.toString() + hourInt.toString() + ":" + getMinute(context)

                        }else{
                            timehourandminlandscape?.text = hourInt.toString() + ":" + getMinute(context)
                        }
                    }else {
                        // 24-hour mode passes 1 for "PM" and 0 for any other text to
                        // convertTo24Hour, and shows the result without padding.
                        val amPm = getAmPm(context)
                        hourInt = convertTo24Hour(context, hourInt, if (amPm == "PM") 1 else 0)
                        timehourandminlandscape?.text = hourInt.toString() + ":" + getMinute(context)
                    }

                    // set weather
                    if (!obj.showWeather!!){
                        sunImgView?.visibility = View.GONE
                        temView?.visibility = View.GONE
                        sunnyView?.visibility = View.GONE
                    } else{
                        sunImgView?.visibility = View.VISIBLE
                        temView?.visibility = View.VISIBLE
                        sunnyView?.visibility = View.VISIBLE

                        if (weather?.main?.temp != null){
                            // Cloud cover above 80 selects the cloud icon, while 80 itself stays
                            // sunny. The temperature is truncated, so 23.7 shows as "23°C".
                            if (weather!!.clouds!!.all!! > 80){
                                sunImgView?.setImageResource(R.drawable.cloud)
                                sunnyView?.text = "Cloudy"
                            } else{
                                sunImgView?.setImageResource(R.drawable.sunnysvg)
                                sunnyView?.text = "Sunny"
                            }
                            temView?.text = weather!!.main!!.temp!!.toInt().toString() + "°C"
                        }else {
                            // Without a temperature, the landscape face still shows the fixed text
                            // "Sunny" and "24°C".
                            sunnyView?.text = "Sunny"
                            temView?.text = "24°C"
                        }
                    }
                } else {
                    // In portrait, the portrait location row is shown and the landscape row
                    // hidden, the reverse of the landscape branch.
                    potraitLocLinear?.visibility = View.VISIBLE
                    landscapeLocLinear?.visibility = View.GONE


                    timehourandminlandscape?.visibility = View.GONE
                    dateviewlandscape?.visibility = View.GONE
                    timehourandmin?.visibility = View.VISIBLE
                    dateView?.visibility = View.VISIBLE


                    if (previewNew && obj.changebg == "no") {
                        if (obj.clockColor.isNotEmpty()) {
                            if (sunImgView?.context != null) {
                                val tint = Color.parseColor(obj.clockColor!!)
                                try {
                                    sunImgView!!.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } else if (obj.clockColor!!.length > 0) {
                        timehourandmin?.setTextColor(Color.parseColor(obj.clockColor!!))
                        dateView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        sunnyView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        temView?.setTextColor(Color.parseColor(obj.clockColor!!))
                        if (sunImgView?.context != null) {
                            val tint = Color.parseColor(obj.clockColor!!)
                            try {
                                sunImgView!!.setColorFilter(tint, PorterDuff.Mode.SRC_IN)
                            } catch (e: Exception) {
                            }
                        }
                    }

                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = View.VISIBLE
                    } else {
                        bgimage?.visibility = View.GONE
                        if (!night) {
                            // Unlike the landscape branch, portrait reapplies the colour
                            // background on every pass unless night is set.
                            applyBackgroundColor(context, this@ThirdNewTemplate, obj)
                        }
                    }
                    // show date
                    if (obj.showdate!!) {
                        dateView?.visibility = View.VISIBLE
                        dateView?.text = formatDateByStyle(context, obj.dateformatpos.toString()).toString()
                    } else {
                        dateView?.text = ""
                    }

                    //get hour and min
                    val hourString = getHour12(context)
                    var hourInt = hourString.toInt()


                    if (obj.hourformat == "12 Hours"){
                        if(hourInt >12) {
                            hourInt %= 12
                        }
                        if (hourInt<10){
                            timehourandmin?.text = 0.toString() + hourInt.toString() + ":" + getMinute(context)

                        }else{
                            timehourandmin?.text = hourInt.toString() + ":" + getMinute(context)
                        }
                    }else {
                        val amPm = getAmPm(context)
                        hourInt = convertTo24Hour(context, hourInt, if (amPm == "PM") 1 else 0)
                        timehourandmin?.text = hourInt.toString() + ":" + getMinute(context)
                    }

                    // set weather
                    if (!obj.showWeather!!){
                        sunImgView?.visibility = View.GONE
                        temView?.visibility = View.GONE
                        sunnyView?.visibility = View.GONE
                    } else{

                        // Portrait names the condition from the first weather entry. "Clouds" and
                        // "Rain" use the cloud icon; any other or missing value uses the sun icon
                        // with that text, or blank text when missing.
                        if (weather?.main?.temp != null){
                            sunImgView?.visibility = View.VISIBLE
                            temView?.visibility = View.VISIBLE
                            sunnyView?.visibility = View.VISIBLE
                            val getCondition = weather?.weather?.firstOrNull()?.main

                            if (getCondition== "Clouds" || getCondition== "Rain"){
                                sunImgView?.setImageResource(R.drawable.cloud)
                                sunnyView?.text = getCondition.toString()
                            }else {
                                sunImgView?.setImageResource(R.drawable.sunnysvg)
                                sunnyView?.text = getCondition.orEmpty()
                            }
                            temView?.text = weather!!.main!!.temp!!.toInt().toString() + "°C"
                        }else {
                            // With no temperature, portrait blanks both texts and hides the icon,
                            // while the text views keep their visibility.
                            sunnyView?.text = ""
                            temView?.text = ""
                            sunImgView?.visibility = View.GONE
                        }
                    }
                }
            }
            // Schedules the next draw one second later, and each draw schedules another, so the
            // time text keeps refreshing while the view is being drawn.
            postInvalidateDelayed(1000)
        }catch (e:Exception){
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // common ones elements
        timehourandmin = findViewById(R.id.textView24)
        dateView = findViewById(R.id.textView30)
        timehourandminlandscape = findViewById(R.id.textView24landscape)
        dateviewlandscape = findViewById(R.id.dateonly)

        bgimage = findViewById(R.id.bg_img)
        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)

        try {
            // The landscape and portrait layouts use different ids for the weather views, so these
            // three references depend on orientation.
            if (orientation == 2) {
                sunnyView = findViewById(R.id.textView291)
                temView = findViewById(R.id.textView281)
                sunImgView = findViewById(R.id.imageView111)

                // With night set, the background is left alone. Otherwise "bg" shows the selected
                // image, and any other choice hides the image and applies the colour background.
                if (!night) {
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = View.VISIBLE
                        context.applyBackground( obj.selectedBg.toString(),bgimage)
                    } else {
                        bgimage?.visibility = View.GONE
                        applyBackgroundColor(context, this, obj)
                    }
                }
            } else {
                sunnyView = findViewById(R.id.textView29)
                temView = findViewById(R.id.textView28)
                sunImgView = findViewById(R.id.imageView)
                if (!night) {
                    if (obj.selectedChoice == "bg") {
                        bgimage?.visibility = View.VISIBLE
                        context.applyBackground( obj.selectedBg.toString(),bgimage)
                    } else {
                        bgimage?.visibility = View.GONE
                        applyBackgroundColor(context, this, obj)
                    }
                }

            }
        }catch (e:Exception){
        }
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

    /**
     * Shows a temperature from outside the face's own weather: temp whole degrees followed by
     * unit, in white for colorMode 1 (dark theme) and black otherwise. No temp hides the text.
     */
    fun setTempDataViews(temp: Double?, unit: String?, colorMode: Int) {
        // A temp of 21.6 with unit "°F" shows "21°F", and a null unit appends nothing. On the next
        // pass dispatchDraw hides temView when showWeather is off and rewrites its text when it is
        // on.
        temView?.text = if (temp != null) temp.toInt().toString() + (unit ?: "") else ""
        temView?.visibility = if (temp != null) VISIBLE else GONE
        temView?.setTextColor(if (colorMode == 1) Color.WHITE else Color.BLACK)
    }
}
