/*
 * Draws a digital night clock on a custom view: background, AM/PM label, hour and minutes,
 * optional date and weekday and, in portrait for some layouts, a city name with a location icon.
 * The init block reads offsets, font sizes and drawables from layout attributes and configures
 * only the paints for the orientation current at construction. onDraw places each element relative
 * to the canvas centre using settings from obj and the city from weather, then schedules its next
 * draw one second later. setObject and setWeathers replace those inputs and invalidate; a
 * coroutine job started in init and on attach is cancelled on detach.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue

import androidx.core.graphics.drawable.toBitmap

import app.extensions.drawBackground

import app.clock.inject.FourthDigitalSettingLambda
import app.clock.inject.FourthDigitalCydaVioBase

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.alarm.data.SettingRepository

import styleable.ClockStyleable

import app.coroutines.AppUtils.Companion.getAmPm
import app.coroutines.AppUtils.Companion.formatDateByStyle
import app.coroutines.AppUtils.Companion.getTime12
import app.coroutines.AppUtils.Companion.getHour12
import app.coroutines.AppUtils.Companion.getMinute
import app.coroutines.AppUtils.Companion.getWeekdayName

import app.weather.WeatherResponse

/**
 * ctx is kept as a property, while set feeds both the base constructor, with a default style of 0,
 * and the attribute lookup in init.
 */
class FourthDigitalNightClockm(private val ctx: Context, set: AttributeSet?) :
    FourthDigitalCydaVioBase(ctx, set, 0) {

    private val updateHandler = Handler()

    private val cityPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var cityfontsize = 13f

    /**
     * Draws the weekday name in portrait (see drawDay); its anti-alias flag is set after the
     * orientation branches in init.
     */
    private val datePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Draws the weekday name in landscape; public, unlike most other paints.
     */
    val paintday_landscape = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Draws the date text in portrait (see drawDate); it is created without the anti-alias flag,
     * which init turns on only in the portrait branch.
     */
    private val dayPaint = Paint()
    var datefontsize = 13f
    /**
     * Draws the date text in landscape (see drawDate).
     */
    private val dateLandscapePaintAlt = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The 13 defaults on these size fields are overwritten in init by attribute values in pixels;
     * for each landscape/portrait pair only the field matching the orientation at construction is
     * replaced.
     */
    var datefontsize_landscape = 13f

    /**
     * Hour and minute paints come in landscape and portrait pairs; onDraw picks one by the
     * orientation at draw time, and all four are centre-aligned, so their x positions mark the
     * middle of the digits.
     */
    private val hourLandscapePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var hourfontsize_landscape = 13f
    private val hourPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var hourfontsize = 13f
    private val mintsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintsfontsize = 13f
    private val mintsLandscapePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintsfontsizelandscape = 13f

    private val formatPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var formatfontsize = 13f

    /**
     * Layout variant kept as a string; onDraw and drawFormat test only "0" to "3". Init replaces
     * this default via toString(), so a missing attribute yields the text "null", which matches
     * none of those checks.
     */
    var selectedPosition = "0"
    var paint_battery = Paint(Paint.ANTI_ALIAS_FLAG)
    var nightMode = "yes"
    /**
     * onDraw paints a background only when this equals "yes"; a missing attribute becomes the text
     * "null" in init and so turns it off.
     */
    var applybg = "yes"
    /**
     * Display settings read on every draw: selectedChoice, bgcolor, hourformat, dateformatpos,
     * showdate and showday. setObject swaps the instance and triggers a redraw.
     */
    var obj: SettingHelper = SettingHelper()

    /**
     * Kept for the life of the view because onDraw still reads the location icon size from it.
     */
    private var typedArray: TypedArray? = null

    var weatherDrawable: Drawable? = null
    var cloud_Icon_fromleft = 0f
    var cloudtemp_Icon_fromleft = 0f
    var cloud_top_fromposition = 0f
    var cloudtemp_Icon_fromtop = 0f
    var tempFont_size = 0f
    var cloud_sunny_fromleft = 0f
    var sunnyFont_size = 0f

    var formattext_fromLeft_Pos = 0f
    var formattext_fromTop_Pos = 0f

    var mintstext_Left_poslandscape = 0f
    var mintstext_Top_poslandscape = 0f
    var mintstext_Left_pos = 0f
    var mintstext_Top_pos = 0f

    var hourtext_Left_Pos_landscape = 0f
    var hourtext_Top_pos_landscape = 0f
    var hourtext_Left_Pos = 0f
    var hourtext_Top_pos = 0f

    var datetext_Left_pos_landscape = 0f
    var datetext_Top_pos_landscape = 0f
    var datetext_Left_pos = 0f
    var datetext_Top_pos = 0f

    var daytext_Left_pos_landscape = 0f
    var daytext_Top_pos_landscape = 0f
    var daytext_Left_pos = 0f
    var daytext_Top_pos = 0f

    /**
     * Location icon; must be non-null when a portrait draw uses layout "2" or "3", since onDraw
     * applies !! to the bitmap made from it.
     */
    var locDrawable: Drawable? = null
    /**
     * The city_ margins place the icon bitmap and the citytext_ margins place the city text, both
     * as offsets from the canvas centre.
     */
    var city_Top_Margin = 0f
    var city_Left_Margin = 0f
    var citytext_Left_Margin = 0f
    var citytext_Top_Margin = 0f

    /**
     * Recomputed from the canvas at the start of each onDraw; drawDate, drawDay and drawFormat
     * read centerX and centerY, so they must run after that step.
     */
    var myWidth = 0f
    var myheight = 0f
    var centerX = 0f
    var centerY = 0f

    var battery_top: Float? = null
    var battery_left: Float? = null
    var battery_txt_top: Float? = null
    var battery_txt_left: Float? = null
    var battery_fontsize: Float? = null
    var battery_drawable: Drawable? = null
    var battery_hight: Float? = null
    var battery_width: Float? = null
    var bm: BatteryManager? = null

    /**
     * Only name is read, for the city text; setWeathers updates it.
     */
    var weather: WeatherResponse? = null

    lateinit var settingRepository: SettingRepository

    /**
     * Handle of the settings coroutine, kept so collectSettings can skip starting a second one and
     * detach can cancel it.
     */
    private var settingsJob: Job? = null

    init {
        // Attributes are resolved from the layout set with no default style attribute or resource;
        // each index below refers to ClockStyleable.clockAttrs.
        typedArray = context.obtainStyledAttributes(
            set,
            ClockStyleable.clockAttrs,
            0, 0
        )
        // getString returns null for a missing attribute and toString() turns that into "null", so
        // these strings are never null.
        nightMode = typedArray?.getString(56).toString()
        applybg = typedArray?.getString(78).toString()

        selectedPosition = typedArray?.getString(102).toString()
        weatherDrawable = typedArray!!.getDrawable(39)

        // getDimensionPixelSize converts the attribute to whole pixels and falls back to the
        // second argument, 15 or 17 pixels, when the attribute is absent.
        cloud_Icon_fromleft = typedArray?.getDimensionPixelSize(16, 15)!!.toFloat()

        cloudtemp_Icon_fromleft = typedArray!!.getDimensionPixelSize(22, 15).toFloat()
        cloud_top_fromposition = typedArray!!.getDimensionPixelSize(18, 15).toFloat()

        cloudtemp_Icon_fromtop = typedArray!!.getDimensionPixelSize(24, 15).toFloat()
        tempFont_size = typedArray!!.getDimensionPixelSize(100, 15).toFloat()
        cloud_sunny_fromleft = typedArray!!.getDimensionPixelSize(20, 15).toFloat()
        sunnyFont_size = typedArray!!.getDimensionPixelSize(100, 15).toFloat()

        val line = Paint(Paint.ANTI_ALIAS_FLAG)

        // The two local paints get text size, colour and font here; a missing font asset makes
        // createFromAsset throw during construction.
        line.textSize = tempFont_size
        line.color = resources.getColor(R.color.white)
        val temptypeface = Typeface.createFromAsset(
            getContext().assets,
            "montserrat_bold.ttf"
        )
        line.setTypeface(temptypeface)

        val line1 = Paint(Paint.ANTI_ALIAS_FLAG)
        line1.textSize = sunnyFont_size
        line1.color = resources.getColor(R.color.white)
        val sunnytypeface = Typeface.createFromAsset(
            getContext().assets,
            "montserrat_bold.ttf"
        )
        line1.setTypeface(sunnytypeface)
        line1.isAntiAlias = true
        line.isAntiAlias = true
        // The AM/PM offsets and size are read for both orientations, since drawFormat has a single
        // placement.
        formattext_fromLeft_Pos = typedArray!!.getDimensionPixelSize(46, 15).toFloat()
        formattext_fromTop_Pos = typedArray?.getDimensionPixelSize(47, 17)!!.toFloat()
        formatfontsize = typedArray?.getDimensionPixelSize(44, 17)!!.toFloat()

        formatPaint.color = resources.getColor(R.color.white)
        // letterSpacing is in ems, so 0.04 adds four hundredths of the text size between letters.
        formatPaint.letterSpacing = 0.04f
        formatPaint.textSize = formatfontsize
        val formattf = Typeface.createFromAsset(getContext().assets, "rubik_regular.ttf")
        formatPaint.setTypeface(formattf)
        formatPaint.isAntiAlias = true

        // Only the branch for the current orientation runs, so the other orientation's offsets
        // stay 0 and its paint keeps default settings; onDraw reads orientation again on every
        // draw and uses the matching set.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mintstext_Left_poslandscape = typedArray?.getDimensionPixelSize(63, 15)!!.toFloat()
            mintstext_Top_poslandscape = typedArray?.getDimensionPixelSize(64, 17)!!.toFloat()
            mintsfontsizelandscape = typedArray?.getDimensionPixelSize(60, 17)!!.toFloat()
            mintsLandscapePaint.color = resources.getColor(R.color.white)
            mintsLandscapePaint.letterSpacing = 0.06f
            mintsLandscapePaint.textSize = mintsfontsizelandscape
            // With centre alignment the x passed to drawText is the middle of the text, so
            // mintstext_Left_poslandscape shifts the digits' centre away from the canvas centre.
            mintsLandscapePaint.textAlign = Paint.Align.CENTER
            val mintsLandscapetf =
                Typeface.createFromAsset(getContext().assets, "rubik_regular.ttf")
            mintsLandscapePaint.setTypeface(mintsLandscapetf)
            mintsLandscapePaint.isAntiAlias = true
        } else {
            mintstext_Left_pos = typedArray?.getDimensionPixelSize(61, 15)!!.toFloat()
            mintstext_Top_pos = typedArray?.getDimensionPixelSize(62, 17)!!.toFloat()
            mintsfontsize = typedArray?.getDimensionPixelSize(59, 17)!!.toFloat()
            mintsPaint.color = resources.getColor(R.color.white)
            mintsPaint.letterSpacing = 0.06f
            mintsPaint.textSize = mintsfontsize
            mintsPaint.textAlign = Paint.Align.CENTER
            mintsPaint.isAntiAlias = true

            val mintstf = Typeface.createFromAsset(getContext().assets, "rubik_regular.ttf")
            mintsPaint.setTypeface(mintstf)
        }
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hourtext_Left_Pos_landscape = typedArray?.getDimensionPixelSize(54, 15)!!.toFloat()
            hourtext_Top_pos_landscape = typedArray?.getDimensionPixelSize(55, 17)!!.toFloat()
            hourfontsize_landscape = typedArray?.getDimensionPixelSize(51, 17)!!.toFloat()
            hourLandscapePaint.color = resources.getColor(R.color.white)
            hourLandscapePaint.letterSpacing = 0.06f
            hourLandscapePaint.textAlign = Paint.Align.CENTER
            hourLandscapePaint.textSize = hourfontsize_landscape
            // Hours use the bold face while minutes use the regular one, both centre-aligned.
            val hourLandscapetf = Typeface.createFromAsset(getContext().assets, "rubik_bold.ttf")
            hourLandscapePaint.setTypeface(hourLandscapetf)
            hourLandscapePaint.isAntiAlias = true
        } else {
            hourtext_Left_Pos = typedArray?.getDimensionPixelSize(52, 15)!!.toFloat()
            hourtext_Top_pos = typedArray?.getDimensionPixelSize(53, 17)!!.toFloat()
            hourfontsize = typedArray?.getDimensionPixelSize(50, 17)!!.toFloat()
            hourPaint.color = resources.getColor(R.color.white)
            hourPaint.letterSpacing = 0.06f
            hourPaint.textSize = hourfontsize
            hourPaint.textAlign = Paint.Align.CENTER
            hourPaint.isAntiAlias = true

            val hourtf = Typeface.createFromAsset(getContext().assets, "rubik_bold.ttf")
            hourPaint.setTypeface(hourtf)
        }

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Date paints keep the default left alignment, so their x offsets give the start of
            // the text.
            datetext_Left_pos_landscape = typedArray!!.getDimensionPixelSize(30, 15).toFloat()
            datetext_Top_pos_landscape = typedArray?.getDimensionPixelSize(32, 17)!!.toFloat()
            datefontsize_landscape = typedArray?.getDimensionPixelSize(28, 17)!!.toFloat()

            dateLandscapePaintAlt.color = resources.getColor(R.color.white)
            dateLandscapePaintAlt.letterSpacing = 0.06f
            dateLandscapePaintAlt.textSize = datefontsize_landscape
            val dateLandscapetf = Typeface.createFromAsset(getContext().assets, "rubik_regular.ttf")
            dateLandscapePaintAlt.setTypeface(dateLandscapetf)
            dateLandscapePaintAlt.isAntiAlias = true
        } else {
            datetext_Left_pos = typedArray!!.getDimensionPixelSize(29, 15).toFloat()
            datetext_Top_pos = typedArray?.getDimensionPixelSize(31, 17)!!.toFloat()
            datefontsize = typedArray?.getDimensionPixelSize(27, 17)!!.toFloat()

            dayPaint.color = resources.getColor(R.color.white)
            dayPaint.letterSpacing = 0.06f
            dayPaint.textSize = datefontsize
            val dateLandscapetf = Typeface.createFromAsset(getContext().assets, "rubik_regular.ttf")
            dayPaint.setTypeface(dateLandscapetf)
            dayPaint.isAntiAlias = true
        }

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paintday_landscape.color = resources.getColor(R.color.white)
            paintday_landscape.letterSpacing = 0.08f
            // Weekday size starts at 12sp converted to pixels with the display metrics, so at a
            // density of 2 and a font scale of 1 it is 24 px.
            paintday_landscape.textSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    12f,
                    resources.displayMetrics
                )
            // Layout "3" replaces that with the date font size attribute, so weekday and date
            // share one size.
            if (selectedPosition == "3") {
                paintday_landscape.textSize = typedArray?.getDimensionPixelSize(28, 17)!!.toFloat()
            }
            daytext_Left_pos_landscape = typedArray?.getDimensionPixelSize(36, 15)!!.toFloat()
            daytext_Top_pos_landscape = typedArray?.getDimensionPixelSize(38, 15)!!.toFloat()

            val dateLandscapetf = Typeface.createFromAsset(getContext().assets, "rubik_bold.ttf")
            paintday_landscape.setTypeface(dateLandscapetf)
        } else {
            datePaint.color = resources.getColor(R.color.white)
            datePaint.letterSpacing = 0.08f
            datePaint.textSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    12f,
                    resources.displayMetrics
                )
            if (selectedPosition == "3") {
                datePaint.textSize = typedArray?.getDimensionPixelSize(27, 17)!!.toFloat()
            }
            daytext_Left_pos = typedArray?.getDimensionPixelSize(35, 15)!!.toFloat()
            daytext_Top_pos = typedArray?.getDimensionPixelSize(37, 15)!!.toFloat()

            val datetf = Typeface.createFromAsset(getContext().assets, "rubik_bold.ttf")
            datePaint.setTypeface(datetf)
        }
        // Anti-aliasing for both weekday paints is set outside the branches, so it holds in either
        // orientation.
        datePaint.isAntiAlias = true
        paintday_landscape.isAntiAlias = true

        // getDrawable returns null when the attribute is missing, which leaves locDrawable null.
        locDrawable = typedArray?.getDrawable(58)

        city_Top_Margin = typedArray?.getDimensionPixelSize(13, 15)!!.toFloat()
        city_Left_Margin = typedArray?.getDimensionPixelSize(12, 15)!!.toFloat()
        citytext_Left_Margin = typedArray?.getDimensionPixelSize(14, 15)!!.toFloat()
        citytext_Top_Margin = typedArray?.getDimensionPixelSize(15, 17)!!.toFloat()
        cityfontsize = typedArray?.getDimensionPixelSize(11, 17)!!.toFloat()

        cityPaint.isAntiAlias = true
        cityPaint.color = resources.getColor(R.color.white)
        cityPaint.letterSpacing = 0.04f
        cityPaint.textSize = cityfontsize
        cityPaint.isAntiAlias = true
        val citytf = Typeface.createFromAsset(getContext().assets, "rubik_regular.ttf")
        cityPaint.setTypeface(citytf)

        // Runs last, after every paint and offset is ready.
        collectSettings()
    }

    /**
     * Restarts collection after a detach cancelled it; if the job from init is still active, the
     * guard in collectSettings makes this call do nothing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        if (settingsJob?.isActive == true) return
        // Loads the stored settings once the view is created
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            FourthDigitalSettingLambda(this@FourthDigitalNightClockm).invokeSuspend()
        }
    }

    /**
     * Cancels and clears the job so a later attach can start a fresh one.
     */
    override fun onDetachedFromWindow() {
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    var path = Path()
    var bounds = Rect()

    // Compared with the 0/1 AM-PM flag when converting to 24-hour time
    private val pmValue = 1

    /**
     * Computes the centre from the canvas size, then draws background, AM/PM, minutes, hour, date
     * and weekday in that order, with the city block added in portrait; later draws paint over
     * earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        myWidth = canvas.width.toFloat()
        myheight = canvas.height.toFloat()
        centerX = myWidth / 2
        centerY = myheight / 2

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A selectedChoice of "bg" hands the canvas and obj to the drawBackground extension;
            // any other value fills a colour through the member drawBackground.
            if (applybg == "yes") {
                val selectedChoice = obj?.selectedChoice
                if (selectedChoice == "bg") {
                    drawBackground(context, canvas, obj, context)
                } else {
                    drawBackground(canvas)
                }
            }
            // Skipped for "1"; drawFormat itself draws nothing for "3" or unknown values, so AM/PM
            // appears only with "0" and "2".
            if (selectedPosition != "1") drawFormat(canvas)
            // y is the text baseline, placed below the centre by a positive offset.
            val leftPos = centerX + mintstext_Left_poslandscape
            val topPos = centerY + mintstext_Top_poslandscape

            // Layouts "0", "1" and "3" draw a colon and the minutes; values other than these and
            // "2" draw no minutes in landscape.
            when (selectedPosition) {
                "0" -> {
                    canvas?.drawText(":" + getMinute(context), leftPos, topPos, mintsLandscapePaint)
                }

                "1" -> {
                    canvas?.drawText(":" + getMinute(context), leftPos, topPos, mintsLandscapePaint)
                }

                "2" -> {
                    // Hour and minutes are drawn together in the minutes slot
                    var hour = getHour12(context).toInt()
                    // Any hourformat other than exactly "12 Hours", including null, selects
                    // 24-hour output.
                    val hour12Format = obj?.hourformat == "12 Hours"

                    if (hour12Format) {
                        // The hour is parsed as an Int; above 12 it is reduced mod 12 and joined
                        // to the minutes, so hour 15 with minutes 07 gives "3:07", while 12 or
                        // less uses getTime12 as is.
                        if (hour > 12) {
                            canvas?.drawText(
                                "${hour % 12}:" + getMinute(context),
                                leftPos,
                                topPos,
                                mintsLandscapePaint
                            )
                        } else {
                            canvas?.drawText(
                                getTime12(context),
                                leftPos,
                                topPos,
                                mintsLandscapePaint
                            )
                        }
                    } else {
                        // Any AM/PM text other than "PM" counts as AM.
                        val pm = if (getAmPm(context) == "PM") 1 else 0

                        // Turns the 12-hour value into 24-hour form: 12 AM becomes 0, 3 PM becomes
                        // 15, 12 PM stays 12 and 9 AM stays 9.
                        if (hour == 12 && pm == 0) {
                            hour = 0
                        }

                        val processedHour = if (pm == pmValue && hour != 12) {
                            hour + 12
                        } else {
                            hour
                        }
                        canvas?.drawText(
                            "$processedHour:" + getMinute(context),
                            leftPos,
                            topPos,
                            mintsLandscapePaint
                        )
                    }
                }

                "3" -> {
                    canvas?.drawText(":" + getMinute(context), leftPos, topPos, mintsLandscapePaint)
                }
            }

            // The hour is centred at the canvas centre minus its left offset, where the minutes
            // use plus.
            val leftPos1 = centerX - hourtext_Left_Pos_landscape
            val topPos1 = centerY + hourtext_Top_pos_landscape

            var hour = getHour12(context).toInt()
            val hour12Format = obj?.hourformat == "12 Hours"

            // In 12-hour mode values above 12 are reduced mod 12, so 15 gives 3, drawn with a
            // leading zero as "03"; 12 stays "12".
            if (hour12Format) {
                if (hour > 12) {
                    hour %= 12
                }

                // Layout "2" leaves the hour out here; in landscape the minutes slot already
                // carries it.
                if (selectedPosition != "2") {
                    if (hour < 10)
                        canvas?.drawText("0$hour", leftPos1, topPos1, hourLandscapePaint)
                    else
                        canvas?.drawText(hour.toString(), leftPos1, topPos1, hourLandscapePaint)
                }
            } else if (selectedPosition != "2") {
                // 24-hour output is not padded, so 9 AM draws "9" and 3 PM draws "15".
                val pm = if (getAmPm(context) == "PM") 1 else 0

                if (hour == 12 && pm == 0) {
                    hour = 0
                }
                val processedHour = if (pm == pmValue && hour != 12) {
                    hour + 12
                } else {
                    hour
                }
                canvas?.drawText(
                    processedHour.toString(),
                    leftPos1,
                    topPos1,
                    hourLandscapePaint
                )
            }

            // showdate and showday are asserted non-null; a null value throws during drawing.
            if (obj?.showdate!!) {
                drawDate(canvas)
            }
            if (obj?.showday!!) {
                drawDay(canvas)
            }

        } else {

            if (applybg == "yes") {
                val selectedChoice = obj?.selectedChoice
                if (selectedChoice == "bg") {
                    drawBackground(context, canvas, obj, context)
                } else {
                    drawBackground(canvas)
                }
            }

            if (nightMode == "yes") {
            }

            if (selectedPosition != "1") drawFormat(canvas)
            val leftPos = centerX + mintstext_Left_pos
            val topPos = centerY + mintstext_Top_pos

            // Portrait minutes have no colon; date format "5" moves them 50 px to the right.
            if (obj?.dateformatpos == "5")
                canvas?.drawText(getMinute(context), leftPos + 50, topPos, mintsPaint)
            else
                canvas?.drawText(getMinute(context), leftPos, topPos, mintsPaint)

            val leftPos1 = centerX - hourtext_Left_Pos
            // In portrait the hour baseline sits above the centre by hourtext_Top_pos, while the
            // minutes sit below it by their offset.
            val topPos1 = centerY - hourtext_Top_pos

            var hour = getHour12(context).toInt()
            val hour12Format = obj?.hourformat == "12 Hours"

            if (hour12Format) {
                if (hour > 12) {
                    hour %= 12
                }

                if (selectedPosition != "2") {
                    if (hour < 10)
                        canvas?.drawText("0$hour", leftPos1, topPos1, hourPaint)
                    else
                        canvas?.drawText(hour.toString(), leftPos1, topPos1, hourPaint)
                }
            } else if (selectedPosition != "2") {
                val pm = if (getAmPm(context) == "PM") 1 else 0

                if (hour == 12 && pm == 0) {
                    hour = 0
                }
                val processedHour = if (pm == pmValue && hour != 12) {
                    hour + 12
                } else {
                    hour
                }
                canvas?.drawText(
                    processedHour.toString(),
                    leftPos1,
                    topPos1,
                    hourPaint
                )
            }

            if (obj?.showdate!!) {
                drawDate(canvas)
            }
            if (obj?.showday!!) {
                drawDay(canvas)
            }

            // City name and location icon appear only in portrait and only for layouts "2" and
            // "3".
            if (selectedPosition == "2" || selectedPosition == "3") {
                val cloudTempIconXPos = (centerX - citytext_Left_Margin)
                val cloudTempIconYPos = citytext_Top_Margin + centerY
                val cloudIconXPos = centerX - city_Left_Margin
                val cloudIconYPos = centerY + city_Top_Margin

                // True when weather, its name, or the name text is missing or empty; then a fixed
                // city name is drawn instead.
                var isCityNull = weather?.name?.isNotEmpty() != true
                if (!isCityNull)
                    canvas?.drawText(weather?.name.toString(), cloudTempIconXPos, cloudTempIconYPos, cityPaint)
                else
                    canvas?.drawText("Islamabad", cloudTempIconXPos, cloudTempIconYPos, cityPaint)

                // Icon size comes from two attributes with a 15 px fallback each, and the drawable
                // is rendered to a bitmap of that size on every draw.
                val iconWidth = typedArray?.getDimensionPixelSize(73, 15)
                val iconHeight = typedArray?.getDimensionPixelSize(72, 15)
                val bitmap = locDrawable?.toBitmap(iconWidth!!, iconHeight!!)

                // drawBitmap places the bitmap's top-left corner at the point, unlike drawText,
                // which places the baseline there.
                canvas?.drawBitmap(bitmap!!, cloudIconXPos, cloudIconYPos, cityPaint)
            }
        }

        // Scheduling the next invalidation from within onDraw keeps the clock redrawing about once
        // a second for as long as the view is drawn.
        postInvalidateDelayed(1000)
    }

    /**
     * Landscape passes dateformatpos as the style to formatDateByStyle, where a null value becomes
     * "null"; portrait passes style "7" whatever dateformatpos holds. x is the left end of the
     * text, since date paints are not centre-aligned.
     */
    private fun drawDate(canvas: Canvas?) {
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val leftPos = centerX + datetext_Left_pos_landscape
            val topPos = centerY - datetext_Top_pos_landscape

            canvas?.drawText(
                formatDateByStyle(context, obj?.dateformatpos.toString()).toString(),
                leftPos,
                topPos,
                dateLandscapePaintAlt
            )
        } else {
            val leftPos = centerX - datetext_Left_pos
            val topPos = centerY + datetext_Top_pos
            if (obj?.dateformatpos == "3") {
                canvas?.drawText(
                    formatDateByStyle(context, "7").toString(), leftPos,
                    topPos,
                    dayPaint
                )
            } else {
                canvas?.drawText(
                    formatDateByStyle(context, "7").toString(), leftPos,
                    topPos,
                    dayPaint
                )
            }
        }
    }

    /**
     * Draws the weekday name right of and above the centre in landscape, left of and below it in
     * portrait, each with its own paint.
     */
    private fun drawDay(canvas: Canvas?) {
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val leftPos = centerX + daytext_Left_pos_landscape
            val topPos = centerY - daytext_Top_pos_landscape

            canvas?.drawText(getWeekdayName(context), leftPos, topPos, paintday_landscape)
        } else {
            val leftPos = centerX - daytext_Left_pos
            val topPos = centerY + daytext_Top_pos

            canvas?.drawText(getWeekdayName(context), leftPos, topPos, datePaint)
        }
    }

    /**
     * Draws the AM/PM text at the centre plus the format offsets for layouts "0", "1" and "2";
     * other values draw nothing.
     */
    private fun drawFormat(canvas: Canvas?) {
        val formatTextXPos = centerX + formattext_fromLeft_Pos
        val formatTextYPos = centerY + formattext_fromTop_Pos
        if (selectedPosition == "0") {
            canvas?.drawText(
                getAmPm(context),
                formatTextXPos,
                formatTextYPos,
                formatPaint
            )
        } else if (selectedPosition == "1") {
            canvas?.drawText(
                getAmPm(context),
                formatTextXPos,
                formatTextYPos,
                formatPaint
            )
        } else if (selectedPosition == "2") {
            canvas?.drawText(
                getAmPm(context),
                formatTextXPos,
                formatTextYPos,
                formatPaint
            )
        }
    }

    /**
     * A non-empty bgcolor goes through Color.parseColor, which accepts forms such as #RRGGBB or
     * #AARRGGBB and throws IllegalArgumentException for unknown text; an empty one falls back to
     * the main_bg colour resource, and a null one makes the !! throw.
     */
    private fun drawBackground(canvas: Canvas) {
        val backgroundColor: String? = obj?.bgcolor

        if (backgroundColor?.isNotEmpty()!!) {
            canvas.drawColor(Color.parseColor(backgroundColor))
        } else {
            canvas.drawColor(resources.getColor(R.color.main_bg))
        }
    }

    /**
     * Replaces the settings and invalidates so the next draw uses them.
     */
    fun setObject(obj1: SettingHelper) {
        this.obj = obj1
        invalidate()
    }

    fun setPreview(preview: Boolean) {
    }

    /**
     * Stores the weather and invalidates; a null value makes the city text fall back to the fixed
     * name.
     */
    fun setWeathers(weather: WeatherResponse?) {
        this.weather = weather
        invalidate()
    }
}
