/*
 * A clock face view that shows the time, weekday, date and, in portrait, the weather, styled from
 * the SettingHelper snapshot held in obj. The constructor reads a size string and a night flag
 * from XML attributes and starts collecting a settings Flow from settingRepository; that
 * collection is restarted on attach and cancelled on detach. Each layout pass looks up the child
 * views and, in a coroutine posted to the main thread, sets background, visibility and text for
 * the orientation captured at construction. Each draw pass reapplies colours, text and weather the
 * same way and schedules another draw one second later, so the time text is re-read about once a
 * second. The setters replace obj, weather, the size or the night flag and then request both a
 * relayout and a redraw, so both passes pick up the new value.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import app.extensions.applyBackground
import app.extensions.applyBackgroundColor
import app.extensions.convertTo24Hour
import app.weather.WeatherResponse
import app.alarm.data.SettingRepository
import styleable.ClockStyleable
import app.coroutines.AppUtils
import app.widget.SeventhNewTemplateBase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class SeventhNewTemplate(context: Context, attributeSet: AttributeSet) :
    SeventhNewTemplateBase(context, attributeSet) {
    public var TAG: String = "TAG"
    public var paint: android.graphics.Paint = android.graphics.Paint()
    var previewOnlyNew = true
    /**
     * Must be assigned before the settings coroutine body runs. The first collectSettings call
     * happens in init, but its body is dispatched through Dispatchers.Main and so runs only after
     * the constructor returns. An unassigned repository at that point makes the lateinit access
     * throw.
     */
    lateinit var settingRepository: SettingRepository


     /**
      * The child view references start as null and are filled by findViewById on every onLayout.
      * Every later use goes through ?., so a view whose id is absent from the inflated layout is
      * simply skipped.
      */
     var timehourandmin: TextView? = null
     var timehourandminlandscape: TextView? = null
     var dateView: TextView? = null
     var dateviewlandscape: TextView? = null
    var dayView: TextView? = null
    var dayViewlandscape: TextView? = null
    /**
     * The three weather views (sunnyView, temView, sunImgView) are looked up only in the portrait
     * branch of onLayout, so they stay null when the view was created in landscape.
     */
    public var sunnyView: TextView? = null
    public var temView: TextView? = null
    public var bgimage: ImageView? = null
    public var sunImgView: ImageView? = null
    public var potraitLocLinear: LinearLayout? = null
    public var landscapeLocLinear : LinearLayout? =null

    /**
     * Set only by setWeathers and read only by the portrait branch of dispatchDraw; null there
     * hides the weather icon and clears its text.
     */
    public var weather: WeatherResponse? = null
    /**
     * Snapshot of the settings that both passes read on every run. It is replaced whole by
     * updateTemplate or setObject. Its showday, showdate and showWeather must be non-null when
     * read, because the passes dereference them with !!.
     */
    public var obj = com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper()
    /**
     * Overwritten in init from attribute index 0. If the attribute is absent, getString returns
     * null and toString() turns it into the four-letter text "null" rather than keeping "Medium".
     */
    public var clockSize:String = "Medium"
    /**
     * When true, onLayout applies no background in either orientation, and the background colour
     * is also skipped in the portrait branch of dispatchDraw.
     */
    public var night:Boolean = false
    /**
     * Holds the running settings collection, so a second start can be refused and detach can
     * cancel it.
     */
    private var settingsJob: Job? = null
    init {
        // Indices 0 and 1 below are positions within the ClockStyleable.clockTemplate attribute
        // array, not resource ids.
        val styledAttributes = context.obtainStyledAttributes(
            attributeSet, ClockStyleable.clockTemplate, 0, 0
        )
        clockSize = styledAttributes.getString(0).toString()
        night = styledAttributes.getBoolean(1, false)
        // The values are copied into fields first because the TypedArray may not be read after
        // recycle.
        styledAttributes.recycle()
        collectSettings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // init and onAttachedToWindow both call this, so the guard keeps one view from running two
        // collectors. A job that has completed, failed or been cancelled is not active, so a new
        // one is started in those cases.
        if (settingsJob?.isActive == true) return
        // A fresh scope is made on each start, and the returned Deferred is kept only so it can be
        // checked and cancelled. The SettingEmitter receives both this view and the coroutine's
        // own scope.
        settingsJob = CoroutineScope(Dispatchers.Main).async {
            // Collect the Flow from the repository
            settingRepository.observeSetting("14").collect(
                SettingEmitter(
                    this@SeventhNewTemplate,
                    this
                )
            )
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling stops the Flow collection while the view is off screen. Clearing the field
        // lets the next attach start a new collection.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    // Screen orientation at creation time, not the layout orientation
    val orientation: Int = context.resources.configuration.orientation

    /**
     * Runs the view setup for the current settings on each layout pass. Every setter's
     * requestLayout lands here, so background and text are reapplied whenever obj, weather, the
     * size or the night flag changes.
     */
    override fun onLayout(
        changed: Boolean, left: Int, top: Int, right: Int, bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // The lookups are repeated on each pass rather than cached once, so the fields always
        // point at the currently inflated children.
        bgimage = findViewById(R.id.bg_img)
        timehourandmin = findViewById(R.id.textView24)
        dateView = findViewById(R.id.textView30)
        dayView = findViewById(R.id.textView32)
        timehourandminlandscape = findViewById(R.id.textView24landscape)
        dateviewlandscape = findViewById(R.id.dateonly)
        dayViewlandscape = findViewById(R.id.textView33)

        potraitLocLinear = findViewById(R.id.linearLayout3)
        landscapeLocLinear = findViewById(R.id.linearLayout31)

        // launch on Dispatchers.Main posts the body to the main queue, so it runs after this
        // layout pass has finished, not inside it.
        CoroutineScope(Dispatchers.Main).launch {
            // orientation is the value captured when the view was constructed; a rotation that
            // keeps the same instance still takes the old branch.
            if (orientation != android.content.res.Configuration.ORIENTATION_LANDSCAPE) {

                sunnyView = findViewById(R.id.textView29)
                temView = findViewById(R.id.textView28)
                sunImgView = findViewById(R.id.imageView)

                // The else belongs to the inner if, so in night mode neither branch runs and the
                // background is left to the screen. Otherwise "bg" shows bgimage with selectedBg,
                // and any other choice hides it and colours the view.
                if (!night) if (obj.selectedChoice == "bg") {
                    bgimage?.setVisibility(View.VISIBLE)
                    context.applyBackground(obj.selectedBg.toString(), bgimage)
                } else {
                    bgimage?.setVisibility(View.GONE)
                    applyBackgroundColor(
                        context, this@SeventhNewTemplate, obj
                    )
                }
                // Portrait shows only the portrait time, date and day views; the landscape copies
                // are hidden.
                timehourandminlandscape?.setVisibility(View.GONE)
                dateviewlandscape?.setVisibility(View.GONE)
                dayViewlandscape?.setVisibility(View.GONE)
                dayView?.setVisibility(View.VISIBLE)
                timehourandmin?.setVisibility(View.VISIBLE)
                dateView?.setVisibility(View.VISIBLE)


                // The !! throws if showday is null. When it is false, the view keeps its space and
                // only its text is cleared.
                if (obj.showday!!) {

                    dayView?.setText(AppUtils.getWeekdayName(context))
                } else {
                    dayView?.setText("")
                }
                if (obj.showdate!!) {

                    dateView?.apply {
                        // The date text is whatever formatDateByStyle returns for the stored format
                        // position.
                        var ByDefault = AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())
                        setText(ByDefault.toString())
                    }
                } else {
                    dateView?.setText("")
                }


                //SetTime
                var hours = AppUtils.getHour12(context).toInt()
                // In 12-hour mode a value of 13 becomes 1, while 12 stays 12 because only values
                // above 12 are reduced.
                if (obj.hourformat == "12 Hours") {
                    if (hours > 12) {
                        hours = hours % 12
                    }
                    // Single digits are padded to two places; hour 9 with minute text "05" shows
                    // "09:05", and hour 1 shows "01:05".
                    if (hours < 10) {
                        timehourandmin?.apply {
                            setText("0" + hours + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                        }
                    } else {
                        timehourandmin?.apply {
                            setText(hours.toString() + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                        }
                    }
                } else {
                    // The hour from getHour12 is passed with a flag of 1 when getAmPm reports "PM"
                    // and 0 otherwise; convertTo24Hour turns that pair into the hour text.
                    var str =
                        convertTo24Hour(context, hours, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                    timehourandmin?.apply {
                        setText(str.toString() + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                    }
                }
            } else {

                // In landscape the portrait time, date and day views are hidden. dayViewlandscape
                // is made visible only when showday is true; otherwise its text is cleared and its
                // visibility is left as it was.
                timehourandminlandscape?.setVisibility(View.VISIBLE)
                dateviewlandscape?.setVisibility(View.VISIBLE)
                dayView?.setVisibility(View.GONE)
                timehourandmin?.setVisibility(View.GONE)
                dateView?.setVisibility(View.GONE)


                if (obj.showday!!) {
                    dayViewlandscape?.setVisibility(View.VISIBLE)

                    dayViewlandscape?.setText(AppUtils.getWeekdayName(context))
                } else {
                    dayViewlandscape?.setText("")
                }
                if (!obj.showdate!!) {
                    dateviewlandscape?.setText("")
                } else {
                    dateviewlandscape?.apply {
                        var ByDefault = AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())
                        setText(ByDefault.toString())
                    }
                }


                //SetTime
                var hours = AppUtils.getHour12(context).toInt()
                if (obj.hourformat == "12 Hours") {
                    if (hours > 12) {
                        hours = hours % 12
                    }
                    if (hours < 10) {
                        timehourandminlandscape?.apply {
                            setText("0" + hours + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                        }
                    } else {
                        timehourandminlandscape?.apply {
                            setText(hours.toString() + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                        }
                    }
                } else {
                    var str =
                        convertTo24Hour(context, hours, if (AppUtils.getAmPm(context) == "PM") 1 else 0)
                    timehourandminlandscape?.apply {
                        setText(str.toString() + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                    }
                }
                // In landscape the background is applied after the text, under the same night rule
                // as portrait.
                if (!night) {
                    if (obj.selectedChoice == "bg") {
                        bgimage?.setVisibility(View.VISIBLE)
                        context.applyBackground(obj.selectedBg.toString(), bgimage)
                    } else {
                        bgimage?.setVisibility(View.GONE)
                        applyBackgroundColor(
                            context, this@SeventhNewTemplate, obj
                        )
                    }
                }

            }
        }
    }

    /**
     * requestLayout reruns onLayout for background, visibility and text, and invalidate reruns
     * dispatchDraw for colours and weather. Both are needed because each pass applies a different
     * part of obj.
     */
    public fun updateTemplate(currentTemp: SettingHelper) {
        this.obj = currentTemp

        invalidate()
        requestLayout()
    }

    /**
     * Stores the size and requests the same relayout and redraw as the other setters.
     */
    public fun setClocksize(size: String) {
        clockSize = size
        invalidate()
        requestLayout()
    }

    public fun setObject(obj: SettingHelper) {
        this.obj = obj
        invalidate()
        requestLayout()
    }

    public fun setWeathers(response: WeatherResponse?) {
        weather = response
        invalidate()
        requestLayout()
    }

    /**
     * Reapplies colours, text and, in portrait, the weather for the current obj after the children
     * are drawn. The changes are made in a posted coroutine, so they take effect on the following
     * frame.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // The try covers only launching the coroutine and scheduling the next draw. The coroutine
        // body runs later, so its exceptions are not caught here. postInvalidateDelayed(1000)
        // queues another draw, so this method repeats about once a second for as long as the view
        // keeps being drawn.
        try {
            CoroutineScope(Dispatchers.Main).launch {
                // Portrait shows the portrait container and hides the landscape one along with the
                // landscape text views.
                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    potraitLocLinear?.setVisibility(View.VISIBLE)
                    landscapeLocLinear?.setVisibility(View.GONE)
                    timehourandminlandscape?.setVisibility(View.GONE)
                    dateviewlandscape?.setVisibility(View.GONE)
                    dayViewlandscape?.setVisibility(View.GONE)
                    dayView?.setVisibility(View.VISIBLE)
                    timehourandmin?.setVisibility(View.VISIBLE)
                    dateView?.setVisibility(View.VISIBLE)
                    // In portrait the night flag does not change the colouring; both branches
                    // apply the same colour to the same views.
                    if (!night) {
                        //WhenColorLight
                        if (obj.clockColor.length > 0) {
                            timehourandmin?.setTextColor(
                                Color.parseColor(
                                    obj.clockColor
                                )
                            )
                            dateView?.setTextColor(Color.parseColor(obj.clockColor))
                            dayView?.setTextColor(Color.parseColor(obj.clockColor))
                            sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                            temView?.setTextColor(Color.parseColor(obj.clockColor))
                            // View.context is non-null for any view, so this check passes exactly
                            // when sunImgView has been found.
                            if (sunImgView?.context != null) {
                                val alpha = Color.parseColor(obj.clockColor)
                                try {
                                    // SRC_IN draws the colour only where the icon has alpha, so
                                    // the icon's shape is kept and tinted with clockColor.
                                    sunImgView!!.setColorFilter(alpha, PorterDuff.Mode.SRC_IN)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    } else {
                        if (obj.clockColor.length > 0) {
                            timehourandmin?.setTextColor(
                                Color.parseColor(
                                    obj.clockColor
                                )
                            )
                            dateView?.setTextColor(Color.parseColor(obj.clockColor))
                            dayView?.setTextColor(Color.parseColor(obj.clockColor))

                            sunnyView?.setTextColor(Color.parseColor(obj.clockColor))
                            temView?.setTextColor(Color.parseColor(obj.clockColor))
                            if (sunImgView?.context != null) {
                                val alpha = Color.parseColor(obj.clockColor)
                                try {
                                    sunImgView!!.setColorFilter(alpha, PorterDuff.Mode.SRC_IN)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }

                    // The "bg" choice only makes bgimage visible here; the image itself is loaded
                    // by applyBackground in onLayout.
                    if (obj.selectedChoice == "bg") {

                        bgimage?.setVisibility(View.VISIBLE)
                    } else {
                        bgimage?.setVisibility(View.GONE)
                        // A colour background is reapplied on every draw, but only when not in
                        // night mode.
                        if (!night) applyBackgroundColor(
                            context, this@SeventhNewTemplate, obj
                        )
                    }
                    if (obj.showday!!) {

                        dayView?.setText(AppUtils.getWeekdayName(context))
                    } else {
                        dayView?.setText("")
                    }
                    if (obj.showdate!!) {

                        dateView?.apply {
                            var ByDefault = AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())
                            setText(ByDefault.toString())
                        }
                    } else {
                        dateView?.setText("")
                    }

                    //SetTime
                    var hours = AppUtils.getHour12(context).toInt()
                    if (obj.hourformat == "12 Hours") {
                        if (hours > 12) {
                            hours = hours % 12
                        }
                        if (hours < 10) {
                            timehourandmin?.apply {
                                setText("0" + hours + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                            }
                        } else {
                            timehourandmin?.apply {
                                setText(hours.toString() + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                            }
                        }
                    } else {
                        var str =
                            convertTo24Hour(context, hours, if (AppUtils.getAmPm(context) == "PM") 1 else 0)

                        timehourandmin?.apply {
                            setText(str.toString() + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                        }
                    }
                    // With weather on, the icon and temperature are shown. sunnyView is hidden, so
                    // the condition text set below is not displayed by this branch.
                    if (obj.showWeather!!) {
                        sunImgView?.setVisibility(View.VISIBLE)
                        temView?.setVisibility(View.VISIBLE)
                        sunnyView?.setVisibility(View.GONE)
                        var temp = weather?.main?.temp
                        // No weather response, or one without a main temperature, leaves temp
                        // null, which clears both texts and hides the icon while temView stays
                        // visible but empty.
                        if (temp != null) {
                            var condition =
                                weather?.weather?.firstOrNull()?.main
                            // Only the exact texts "Clouds" and "Rain" select the cloud icon; any
                            // other condition, or a response with no weather entries, gets the
                            // sunny icon.
                            if (condition == "Clouds" || condition == "Rain") {

                                sunImgView?.setImageResource(R.drawable.cloud)
                                var weather =
                                    weather?.weather?.firstOrNull()?.main
                                sunnyView?.setText(weather.toString())
                            } else {

                                sunImgView?.setImageResource(R.drawable.sunnysvg)
                                var weather =
                                    weather?.weather?.firstOrNull()?.main
                                sunnyView?.setText(weather.toString())

                            }
                            temView?.apply {
                                // toInt drops the fraction, so 23.7 shows as "23°C" and -0.5 as
                                // "0°C". The unit label is fixed text.
                                setText(temp.toInt().toString() + "°C")
                            }
                        } else {
                            sunnyView?.setText("")
                            temView?.setText("")
                            sunImgView?.setVisibility(View.GONE)
                        }
                    } else {

                        // With weather off, all three weather views are hidden whatever the
                        // response holds.
                        sunImgView?.setVisibility(View.GONE)
                        temView?.setVisibility(View.GONE)
                        sunnyView?.setVisibility(View.GONE)
                    }

                } else {
                    // Landscape hides both containers, so no weather is shown, and makes the
                    // landscape time and date visible.
                    potraitLocLinear?.setVisibility(View.GONE)
                    landscapeLocLinear?.setVisibility(View.GONE)
                    timehourandminlandscape?.setVisibility(View.VISIBLE)
                    dateviewlandscape?.setVisibility(View.VISIBLE)
                    // Outside night mode only the three landscape views are coloured; night mode
                    // also hides the portrait time, date and day views before colouring.
                    if (!night) {
                        if (obj.clockColor.length > 0) {
                            timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                            dateviewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                            dayViewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        }
                    } else {
                        dayView?.setVisibility(View.GONE)
                        timehourandmin?.setVisibility(View.GONE)
                        dateView?.setVisibility(View.GONE)
                        if (obj.clockColor.length > 0) {
                            timehourandminlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                            dateviewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                            dayViewlandscape?.setTextColor(Color.parseColor(obj.clockColor))
                        }
                    }


                    // As in onLayout, dayViewlandscape is made visible only when showday is true;
                    // when it is false, only the text is cleared.
                    if (obj.showday!!) {
                        dayViewlandscape?.setVisibility(View.VISIBLE)

                        dayViewlandscape?.setText(AppUtils.getWeekdayName(context))
                    } else {
                        dayViewlandscape?.setText("")
                    }
                    if (!obj.showdate!!) {
                        dateviewlandscape?.setText("")
                    } else {
                        dateviewlandscape?.apply {
                            var ByDefault = AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())
                            setText(ByDefault.toString())
                        }
                    }
                    //SetTime
                    var hours = AppUtils.getHour12(context).toInt()
                    // Same 12-hour reduction and zero padding as in portrait, written to the
                    // landscape time view.
                    if (obj.hourformat == "12 Hours") {
                        if (hours > 12) {
                            hours = hours % 12
                        }
                        if (hours < 10) {
                            timehourandminlandscape?.apply {
                                setText("0" + hours + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                            }
                        } else {
                            timehourandminlandscape?.apply {
                                setText(hours.toString() + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                            }
                        }
                    } else {
                        var str =
                            convertTo24Hour(context, hours, if (AppUtils.getAmPm(context) == "PM") 1 else 0)

                        timehourandminlandscape?.apply {
                            setText(str.toString() + ":" + AppUtils.getMinute(this@SeventhNewTemplate.context))
                        }
                    }

                }
            }
            //call invalidate after 1 second

            postInvalidateDelayed(1000)
        } catch (e: Exception) {
        }


    }

    /**
     * The night clock passes false, so the face applies its own background and colours; true
     * leaves the background to the screen, as the night attribute does.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        // The relayout matters here: onLayout reads this flag to decide whether to apply the
        // background at all.
        night = forCydaVio
        invalidate()
        requestLayout()
    }

    /** The night clock's name for updateTemplate. */
    fun updateObj(currentTemp: SettingHelper) {
        // Same effect as updateTemplate: obj is replaced and both passes rerun.
        updateTemplate(currentTemp)
    }

    /** The landscape night clock's name for updateTemplate. */
    fun applySettings(currentTemp: SettingHelper) {
        // Same effect as updateTemplate: obj is replaced and both passes rerun.
        updateTemplate(currentTemp)
    }
}
