/*
 * Draws a clock face on its own canvas: the time, the date, the weekday, optional weather and a
 * background, and it redraws itself once per second. Construction reads styled attributes once.
 * Those values set the offsets, font sizes and typefaces for whichever orientation is current at
 * that moment, and the selectedPosition string picks the typefaces and which elements appear.
 * Settings arrive as a SettingHelper through setObject and weather arrives through setWeathers,
 * and both call invalidate. A coroutine started from init and from onAttachedToWindow, and
 * cancelled on detach, runs FirstDigitalSettingLambda against this view. onDraw branches on the
 * orientation at draw time: landscape draws the background, the date and a combined hour:minute
 * string, while portrait places each element at an offset from the canvas center.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import app.extensions.drawBackground
import app.clock.inject.FirstDigitalSettingLambda
import app.clock.inject.FirstDigitalCydaVioBase
import colors.ClockColorizer
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import androidx.core.graphics.drawable.toBitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.alarm.data.SettingRepository
import styleable.ClockStyleable
import app.coroutines.AppUtils
import app.weather.WeatherResponse
import java.util.Locale

/**
 * The two-argument constructor is the form used for inflation from layout XML. The set argument
 * feeds obtainStyledAttributes in init, and the base class receives 0 as its default style
 * attribute.
 */
class FirstDigitalNightClockm(ctx: Context, set: AttributeSet?) : FirstDigitalCydaVioBase(ctx, set, 0) {

    private val context: Context = ctx

    /**
     * Kept after init because onDraw reads the drawable at index 26 from it on every cloudy frame.
     * It is assigned in init before any use, which is why the later !! accesses hold.
     */
    private var attributes: TypedArray? = null

    //all scripts regarding font and color
    private val dayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val datePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * The 13f defaults stand only until init runs. Init overwrites the sizes for the orientation
     * current at construction with attribute dimensions in pixels, and the other orientation's
     * sizes keep 13f.
     */
    var datefontsize = 13f
    private val datePaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)
    var datefontsizelandscape = 13f
    private val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val weatherTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tempPaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sunnyPaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)
    private val hourPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var hourfontsize = 13f
    private val hourPaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)
    var hourfontsize_landscape = 13f
    private val minutesPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintsfontsize = 13f
    var mintsfontsizelandscape = 13f
    private val formatPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var formatfontsize = 13f
    private val formatPaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)
    var formatfontsizelanscape = 13f

    /**
     * Compared against "0" to "3" to choose typefaces and which elements onDraw draws; any other
     * value falls through to the default typefaces. If the attribute is missing, getString returns
     * null and toString() stores the text "null".
     */
    var selectedPosition = "0"
    /**
     * Only the exact string "true" selects the night color rules in drawHourLandscape and
     * drawDate. Any other value, including "null", takes the other branch.
     */
    var nightMode = "no"
    /**
     * The background is painted in onDraw only when this is exactly "yes".
     */
    var applybg = "yes"

    /**
     * Replaced wholesale by setObject. onDraw dereferences showdate, showWeather and showday with
     * !!, so an instance with any of these null throws during drawing.
     */
    var obj: SettingHelper = SettingHelper()

    /**
     * Read once in init and drawn as the sunny icon. Because it is converted with toBitmap and
     * then passed through !!, it must be non-null whenever weather is drawn.
     */
    var weatherDrawable: Drawable? = null

    /**
     * The landscape offsets and font sizes for the weather block. Init fills them only when
     * construction happens in landscape; otherwise they stay 0F.
     */
    var cloud_Icon_fromleftlandscape = 0F
    var cloudtemp_Icon_fromleftlandscape = 0F
    var cloud_top_frompositionlandscape = 0F
    var cloudtemp_Icon_fromtoplandscape = 0F
    var tempFont_sizelandscape: Float = 0F
    var cloud_sunny_fromleftlandscape = 0F
    var sunnyFont_sizelandscape = 0F

    /**
     * The portrait counterparts, filled only when construction happens outside landscape. Each
     * offset is added to or subtracted from centerX or centerY in onDraw.
     */
    var cloud_Icon_fromleft = 0F
    var cloudtemp_Icon_fromleft = 0F
    var cloud_top_fromposition = 0F
    var cloudtemp_Icon_fromtop = 0F
    var tempFont_size: Float = 0F
    var cloud_sunny_fromleft = 0F
    var sunnyFont_size = 0F

    /**
     * Each position below is a pixel offset from the canvas center, not an absolute coordinate.
     * For example, with a 400x300 canvas the center is (200,150), so hour offsets of 15 and 17 put
     * the hour at (185,167).
     */
    var formattext_fromLeft_Poslanscape = 0F
    var formattext_fromTop_Poslanscape = 0F
    var formattext_fromLeft_Pos = 0F
    var formattext_fromTop_Pos = 0F

    var mintstext_Left_poslandscape = 0F
    var mintstext_Top_poslandscape = 0F
    var mintstext_Left_pos = 0F
    var mintstext_Top_pos = 0F

    var hourtext_Left_Pos_landscape = 0F
    var hourtext_Top_pos_landscape = 0F
    var hourtext_Left_Pos = 0F
    var hourtext_Top_pos = 0F

    var datetext_Left_poslandscape = 0F
    var datetext_Top_poslandscape = 0F
    var datetext_Left_pos = 0F
    var datetext_Top_pos = 0F

    var daytext_Left_pos = 0F
    var daytext_Top_pos = 0F

    /**
     * Recomputed from the canvas size at the start of every onDraw. drawDate reads centerX and
     * centerY, so it gives correct positions only after onDraw has set them for the current frame.
     */
    var myWidth = 0F
    var myheight = 0F
    var centerX = 0F
    var centerY = 0F

    var bm: BatteryManager? = null
    var battery_txt_top: Float? = null
    var battery_txt_left: Float? = null
    var battery_fontsize: Float? = null

    /**
     * Null until setWeathers is called. While it is null, portrait onDraw draws a fixed 24°C
     * reading with the sunny icon.
     */
    var weather: WeatherResponse? = null

    lateinit var settingRepository: SettingRepository

    /**
     * Holds the running settings coroutine so collectSettings can skip duplicates and
     * onDetachedFromWindow can cancel it.
     */
    private var settingsJob: Job? = null

    /**
     * Order matters here: the attributes must be obtained before any paint setup reads them, and
     * collectSettings runs last so the paints are configured before its first invalidate.
     */
    init {
        Handler()
        val minutesPaintlandscape = Paint(Paint.ANTI_ALIAS_FLAG)

        // styled attribute values are read by index
        attributes = context.obtainStyledAttributes(set, ClockStyleable.attrs, 0, 0)
        // getString returns null for a missing attribute, and Kotlin's toString on null yields
        // "null". That value never matches "yes" or any position, so every comparison on it falls
        // through.
        applybg = attributes?.getString(78).toString()
        selectedPosition = attributes?.getString(102).toString()
        nightMode = attributes?.getString(56).toString()
        // The !! holds because obtainStyledAttributes never returns null; the drawable itself may
        // still be null if the attribute is absent.
        weatherDrawable = attributes!!.getDrawable(39)

        // Orientation is sampled once here, so only one of each landscape/portrait pair of paints
        // and offsets gets set. onDraw re-reads the orientation every frame and uses the pair that
        // matches it then.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // getDimensionPixelSize returns the second argument, 15 px here, when the attribute is
            // not set.
            cloud_Icon_fromleftlandscape = attributes?.getDimensionPixelSize(17, 15)!!.toFloat()
            cloudtemp_Icon_fromleftlandscape = attributes!!.getDimensionPixelSize(23, 15).toFloat()
            cloud_top_frompositionlandscape = attributes!!.getDimensionPixelSize(19, 15).toFloat()
            cloudtemp_Icon_fromtoplandscape = attributes!!.getDimensionPixelSize(25, 15).toFloat()
            tempFont_sizelandscape = attributes!!.getDimensionPixelSize(101, 15).toFloat()
            cloud_sunny_fromleftlandscape = attributes!!.getDimensionPixelSize(21, 15).toFloat()
            // Reads the same index as the temperature size, so the landscape temperature and
            // condition text share one font size.
            sunnyFont_sizelandscape = attributes!!.getDimensionPixelSize(101, 15).toFloat()
            tempPaintLandscape.textSize = tempFont_sizelandscape
            tempPaintLandscape.color = resources.getColor(R.color.white)
            tempPaintLandscape.typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            tempPaintLandscape.isAntiAlias = true
            sunnyPaintLandscape.textSize = sunnyFont_sizelandscape
            sunnyPaintLandscape.color = resources.getColor(R.color.white)
            sunnyPaintLandscape.typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
        } else {
            cloud_Icon_fromleft = attributes?.getDimensionPixelSize(16, 15)!!.toFloat()
            cloudtemp_Icon_fromleft = attributes!!.getDimensionPixelSize(22, 15).toFloat()
            cloud_top_fromposition = attributes!!.getDimensionPixelSize(18, 15).toFloat()
            cloudtemp_Icon_fromtop = attributes!!.getDimensionPixelSize(24, 15).toFloat()
            tempFont_size = attributes!!.getDimensionPixelSize(100, 15).toFloat()
            cloud_sunny_fromleft = attributes!!.getDimensionPixelSize(20, 15).toFloat()
            // Also reads index 100, matching tempFont_size, so the portrait temperature and
            // condition text are the same size.
            sunnyFont_size = attributes!!.getDimensionPixelSize(100, 15).toFloat()
            tempPaint.isAntiAlias = true
            tempPaint.textSize = tempFont_size
            tempPaint.color = resources.getColor(R.color.white)
            tempPaint.typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            weatherTextPaint.textSize = sunnyFont_size
            weatherTextPaint.color = resources.getColor(R.color.white)
            weatherTextPaint.typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
        }

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            formattext_fromLeft_Poslanscape = attributes!!.getDimensionPixelSize(48, 15).toFloat()
            formattext_fromTop_Poslanscape = attributes?.getDimensionPixelSize(49, 17)!!.toFloat()
            formatfontsizelanscape = attributes?.getDimensionPixelSize(45, 17)!!.toFloat()
            formatPaintLandscape.textAlign = Paint.Align.CENTER
            formatPaintLandscape.color = resources.getColor(R.color.white)
            formatPaintLandscape.letterSpacing = 0.04f
            formatPaintLandscape.textSize = formatfontsizelanscape
            formatPaintLandscape.isAntiAlias = true
            val typeface = Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
            // AM/PM typeface: position "2" uses Rubik Regular and every other value uses
            // Montserrat Regular.
            formatPaintLandscape.typeface = if (selectedPosition == "2") {
                Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            } else {
                typeface
            }
        } else {
            formattext_fromLeft_Pos = attributes!!.getDimensionPixelSize(46, 15).toFloat()
            formattext_fromTop_Pos = attributes?.getDimensionPixelSize(47, 17)!!.toFloat()
            formatfontsize = attributes?.getDimensionPixelSize(44, 17)!!.toFloat()
            formatPaint.textAlign = Paint.Align.CENTER
            formatPaint.color = resources.getColor(R.color.white)
            formatPaint.letterSpacing = 0.04f
            formatPaint.textSize = formatfontsize
            formatPaint.isAntiAlias = true
            val typeface = Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
            formatPaint.typeface = if (selectedPosition == "2") {
                Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            } else {
                typeface
            }
        }

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mintstext_Left_poslandscape = attributes?.getDimensionPixelSize(63, 15)!!.toFloat()
            mintstext_Top_poslandscape = attributes?.getDimensionPixelSize(64, 17)!!.toFloat()
            mintsfontsizelandscape = attributes?.getDimensionPixelSize(60, 17)!!.toFloat()
            minutesPaintlandscape.textAlign = Paint.Align.CENTER
            minutesPaintlandscape.color = resources.getColor(R.color.white)
            minutesPaintlandscape.letterSpacing = 0.06f
            minutesPaintlandscape.textSize = mintsfontsizelandscape
            minutesPaintlandscape.isAntiAlias = true
            var typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            if (selectedPosition == "1") {
                typeface = Typeface.createFromAsset(context.assets, "forum_regular.ttf")
            } else if (selectedPosition == "2") {
                typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            } else if (selectedPosition == "3") {
                typeface = Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            }
            minutesPaintlandscape.typeface = typeface
        } else {
            mintstext_Left_pos = attributes?.getDimensionPixelSize(61, 15)!!.toFloat()
            mintstext_Top_pos = attributes?.getDimensionPixelSize(62, 17)!!.toFloat()
            mintsfontsize = attributes?.getDimensionPixelSize(59, 17)!!.toFloat()
            minutesPaint.textAlign = Paint.Align.CENTER
            minutesPaint.color = resources.getColor(R.color.white)
            minutesPaint.letterSpacing = 0.06f
            minutesPaint.textSize = mintsfontsize
            minutesPaint.isAntiAlias = true
            var typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            // Minutes typeface: "1" uses Forum, "3" uses Rubik Regular, and "0", "2" or anything
            // else keeps Montserrat Bold.
            if (selectedPosition == "1") {
                typeface = Typeface.createFromAsset(context.assets, "forum_regular.ttf")
            } else if (selectedPosition == "2") {
                typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            } else if (selectedPosition == "3") {
                typeface = Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            }
            minutesPaint.typeface = typeface
        }

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hourtext_Left_Pos_landscape = attributes?.getDimensionPixelSize(54, 15)!!.toFloat()
            hourtext_Top_pos_landscape = attributes?.getDimensionPixelSize(55, 17)!!.toFloat()
            hourfontsize_landscape = attributes?.getDimensionPixelSize(51, 17)!!.toFloat()
            hourPaintLandscape.textAlign = Paint.Align.CENTER
            hourPaintLandscape.color = resources.getColor(R.color.white)
            hourPaintLandscape.letterSpacing = 0.06f
            hourPaintLandscape.textSize = hourfontsize_landscape
            var typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            // Hour typeface mapping differs from the minutes one: "1" uses Forum, "2" uses Rubik
            // Regular, "3" uses Rubik Bold, and any other value uses Montserrat Bold.
            if (selectedPosition == "1") {
                typeface = Typeface.createFromAsset(context.assets, "forum_regular.ttf")
            } else if (selectedPosition == "2") {
                typeface = Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            } else if (selectedPosition == "3") {
                typeface = Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
            }
            hourPaintLandscape.typeface = typeface
            hourPaintLandscape.isAntiAlias = true
        } else {
            hourtext_Left_Pos = attributes?.getDimensionPixelSize(52, 15)!!.toFloat()
            hourtext_Top_pos = attributes?.getDimensionPixelSize(53, 17)!!.toFloat()
            hourfontsize = attributes?.getDimensionPixelSize(50, 17)!!.toFloat()
            hourPaint.textAlign = Paint.Align.CENTER
            hourPaint.color = resources.getColor(R.color.white)
            hourPaint.letterSpacing = 0.06f
            hourPaint.textSize = hourfontsize
            hourPaint.isAntiAlias = true
            var typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            if (selectedPosition == "1") {
                typeface = Typeface.createFromAsset(context.assets, "forum_regular.ttf")
            } else if (selectedPosition == "2") {
                typeface = Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            } else if (selectedPosition == "3") {
                typeface = Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
            }
            hourPaint.typeface = typeface
        }

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            datetext_Left_poslandscape = attributes!!.getDimensionPixelSize(30, 15).toFloat()
            datetext_Top_poslandscape = attributes?.getDimensionPixelSize(32, 17)!!.toFloat()
            datefontsizelandscape = attributes?.getDimensionPixelSize(28, 17)!!.toFloat()
            datePaintLandscape.textAlign = Paint.Align.CENTER
            datePaintLandscape.color = resources.getColor(R.color.white)
            datePaintLandscape.letterSpacing = 0.06f
            datePaintLandscape.textSize = datefontsizelandscape
            datePaintLandscape.isAntiAlias = true
            datePaintLandscape.typeface = Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
        } else {
            // The portrait date font size at index 27 is also read by the day paint below when the
            // position is "3".
            datetext_Left_pos = attributes!!.getDimensionPixelSize(29, 15).toFloat()
            datetext_Top_pos = attributes?.getDimensionPixelSize(31, 17)!!.toFloat()
            datefontsize = attributes?.getDimensionPixelSize(27, 17)!!.toFloat()
            datePaint.textAlign = Paint.Align.CENTER
            datePaint.color = resources.getColor(R.color.white)
            datePaint.letterSpacing = 0.06f
            datePaint.textSize = datefontsize
            datePaint.isAntiAlias = true
            datePaint.typeface = Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
        }

        // The day paint is set up regardless of orientation, but only portrait onDraw draws the
        // weekday.
        dayPaint.textAlign = Paint.Align.CENTER
        dayPaint.color = resources.getColor(R.color.white)
        dayPaint.letterSpacing = 0.08f
        // Converts 14 sp to pixels with the display metrics, so the size follows the user's font
        // scale setting.
        dayPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)
        if (selectedPosition == "3") {
            // Position "3" replaces the 14 sp size with the dimension at index 27, defaulting to
            // 17 px.
            dayPaint.textSize = attributes?.getDimensionPixelSize(27, 17)!!.toFloat()
        }
        // The day's vertical offset is subtracted from centerY in onDraw, so a positive value
        // places the weekday above the center.
        daytext_Left_pos = attributes?.getDimensionPixelSize(35, 15)!!.toFloat()
        daytext_Top_pos = attributes?.getDimensionPixelSize(37, 15)!!.toFloat()
        val typeface = Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
        dayPaint.typeface = if (selectedPosition == "3") {
            Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
        } else {
            typeface
        }
        dayPaint.isAntiAlias = true

        // Starts the settings coroutine immediately at construction; the attach call afterwards
        // does nothing while this job is still active.
        collectSettings()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts collection after a detach. onDetachedFromWindow nulls settingsJob, so the guard
        // in collectSettings lets a new job launch.
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // A null job gives null for isActive, which is not true, so a job is launched both on the
        // first call and after a cancel.
        if (settingsJob?.isActive == true) return
        // Runs on the main dispatcher so invalidate and the view work inside it stay on the UI
        // thread. The scope is created per call and is only stopped through this job.
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            invalidate()
            FirstDigitalSettingLambda(this@FirstDigitalNightClockm).invokeSuspend()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelling the job also cancels the settings coroutine at its next suspension point;
        // nulling it lets the next attach start a fresh one.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Compared with the isPm flag (1 for "PM", 0 otherwise) in the 24-hour conversions.
     */
    private val unitValue: Int = 1

    /**
     * Lays out every element relative to the canvas center and schedules the next frame at the
     * end.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        myWidth = canvas.width.toFloat()
        myheight = canvas.height.toFloat()
        centerX = myWidth / 2
        centerY = myheight / 2

        // Orientation is read again on each frame. The landscape path uses only the background,
        // the date and drawHourLandscape; weather, AM/PM and the weekday are portrait-only.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            val selectedChoice = obj.selectedChoice

            if (applybg == "yes") {

                // selectedChoice "bg" hands drawing to the drawBackground extension with the
                // settings object. Any other choice fills a solid color through the member
                // drawBackground(canvas).
                if (selectedChoice == "bg") {
                    context?.run {
                        drawBackground(
                            this,
                            canvas,
                            obj,
                            context
                        )
                    }
                } else {
                    drawBackground(canvas)
                }
            }
            // showdate must be non-null here because !! throws otherwise.
            if (obj.showdate!!) {
                drawDate(canvas)
            }

            drawHourLandscape(canvas, centerX, centerY)
        } else {

            val selectedChoice = obj.selectedChoice

            if (applybg == "yes") {

                if (selectedChoice == "bg") {
                    context?.run {
                        drawBackground(
                            this,
                            canvas,
                            obj,
                            context
                        )
                    }
                } else {
                    drawBackground(canvas)
                }
            }
            // Weather is drawn only for position "0" with showWeather set.
            if (selectedPosition == "0") {
                if (obj.showWeather!!) {

                    if (context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {

                        // The temperature and icon sit left of center and the condition word right
                        // of it. Example: with centerX 200 and cloudtemp_Icon_fromleft 60, the
                        // temperature is drawn at x = 140.
                        val x = centerX - cloudtemp_Icon_fromleft
                        val y = centerY + cloudtemp_Icon_fromtop
                        val xSunny = centerX + cloud_sunny_fromleft
                        val xIcon = centerX - cloud_Icon_fromleft
                        val yIcon = centerY + cloud_top_fromposition
                        // The temperature is shown as a whole number. If temp is a floating type,
                        // toInt truncates toward zero, so 23.7 shows as "23°C".
                        if (weather?.main?.temp != null) {
                            canvas.drawText("${weather?.main?.temp!!.toInt()}°C", x, y, tempPaint)
                            // Strictly more than 80 counts as cloudy: 81 shows "Cloudy" and 80
                            // shows "Sunny". clouds.all must be non-null whenever temp is present.
                            if (weather?.clouds?.all!! > 80) {
                                // The cloudy drawable is fetched from the kept attributes and
                                // converted to a bitmap on every frame it is shown.
                                val bitmap = attributes?.getDrawable(26)
                                    ?.let { it.toBitmap() }
                                canvas.drawBitmap(bitmap!!, xIcon, yIcon, iconPaint)
                                canvas.drawText("Cloudy", xSunny, y, weatherTextPaint)
                            } else {
                                val bitmap = weatherDrawable?.let { it.toBitmap() }
                                canvas.drawBitmap(bitmap!!, xIcon, yIcon, iconPaint)
                                canvas.drawText("Sunny", xSunny, y, weatherTextPaint)
                            }
                        } else {
                            // Used when no weather has arrived or it carries no temperature.
                            canvas.drawText("24°C", x, y, tempPaint)
                            val bitmap = weatherDrawable?.let { it.toBitmap() }
                            canvas.drawBitmap(bitmap!!, xIcon, yIcon, iconPaint)
                            canvas.drawText("Sunny", xSunny, y, weatherTextPaint)
                        }
                    } else {
                        val x = centerX + cloudtemp_Icon_fromleftlandscape
                        val xSunny = centerX + cloud_sunny_fromleftlandscape
                        val xIcon = centerX - cloud_Icon_fromleftlandscape
                        val y = centerY + cloudtemp_Icon_fromtoplandscape
                        val yIcon = centerY + cloud_top_frompositionlandscape
                        if (weather?.main?.temp != null) {
                            canvas.drawText("${weather?.main?.temp!!.toInt()}°C", x, y, tempPaintLandscape)
                            if (weather?.clouds?.all!! > 80) {
                                val bitmap = attributes?.getDrawable(26)
                                    ?.let { it.toBitmap() }
                                canvas.drawBitmap(bitmap!!, xIcon, yIcon, iconPaint)
                                canvas.drawText("Cloudy", xSunny, y, tempPaintLandscape)
                            } else {
                                val bitmap = weatherDrawable?.let { it.toBitmap() }
                                canvas.drawBitmap(bitmap!!, xIcon, yIcon, iconPaint)
                                canvas.drawText("Sunny", xSunny, y, tempPaintLandscape)
                            }
                        } else {
                            canvas.drawText("24°C", x, y, tempPaintLandscape)
                            val bitmap = weatherDrawable?.let { it.toBitmap() }
                            canvas.drawBitmap(bitmap!!, xIcon, yIcon, iconPaint)
                            canvas.drawText("Sunny", xSunny, y, sunnyPaintLandscape)
                        }
                    }
                }
            }
            // AM/PM is drawn only in 12-hour mode and not for position "1". Of the remaining
            // positions, "0" and "2" draw it and "3" draws nothing.
            if (selectedPosition != "1") {
                if (obj.hourformat == "12 Hours") {
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        val xpos = centerX + formattext_fromLeft_Poslanscape
                        val ypos = centerY + formattext_fromTop_Poslanscape
                        if (selectedPosition == "0") {
                            // The text from getAmPm is uppercased with the default locale before
                            // drawing.
                            val formatText = AppUtils.getAmPm(context).uppercase(Locale.getDefault())
                            canvas.drawText(formatText, xpos, ypos, formatPaintLandscape)
                        } else if (selectedPosition == "1") {
                            val formatText = AppUtils.getAmPm(context).uppercase(Locale.getDefault())
                            canvas.drawText(formatText, xpos, ypos, formatPaintLandscape)
                        } else if (selectedPosition == "2") {
                            val formatText = AppUtils.getAmPm(context).uppercase(Locale.getDefault())
                            canvas.drawText(formatText, xpos, ypos, formatPaintLandscape)
                        }
                    } else {
                        val xpos = centerX + formattext_fromLeft_Pos
                        val ypos = centerY + formattext_fromTop_Pos
                        if (selectedPosition == "0") {
                            val formatText = AppUtils.getAmPm(context).uppercase(Locale.getDefault())
                            canvas.drawText(formatText, xpos, ypos, formatPaint)
                        } else if (selectedPosition == "1") {
                            val formatText = AppUtils.getAmPm(context).uppercase(Locale.getDefault())
                            canvas.drawText(formatText, xpos, ypos, formatPaint)
                        } else if (selectedPosition == "2") {
                            val formatText = AppUtils.getAmPm(context).uppercase(Locale.getDefault())
                            canvas.drawText(formatText, xpos, ypos, formatPaint)
                        }
                    }
                }
            }

            // Both offsets are relative to the center: the x offset is subtracted and the y offset
            // is added, so positive values move the minutes left and down.
            val xMinutes = centerX - mintstext_Left_pos
            val yMinutes = centerY + mintstext_Top_pos
            // "0" prefixes a colon so the minutes read as ":mm" beside the hour; "1" and "3" draw
            // the minutes alone.
            if (selectedPosition == "0") {
                canvas.drawText(":" + AppUtils.getMinute(context), xMinutes, yMinutes, minutesPaint)
            } else if (selectedPosition == "1") {
                canvas.drawText(AppUtils.getMinute(context), xMinutes, yMinutes, minutesPaint)
            } else if (selectedPosition == "2") {
                // Position "2" draws the full time in the minutes slot, which is why the hour
                // block below skips "2".
                var currentHour: Int = AppUtils.getHour12(context).toInt()
                if (obj.hourformat == "12 Hours") {
                    // A value above 12 is reduced with %12, so 13 becomes 1 and is drawn as "1:"
                    // plus the minutes; otherwise getTime12 supplies the text.
                    if (currentHour > 12) {
                        val newHour = currentHour % 12
                        canvas.drawText("$newHour:${AppUtils.getMinute(context)}", xMinutes, yMinutes, minutesPaint)
                    } else {
                        canvas.drawText(AppUtils.getTime12(context), xMinutes, yMinutes, minutesPaint)
                    }
                } else {
                    // Converts to 24-hour form. For PM, 3 becomes 15 while 12 stays 12. For AM, 12
                    // becomes 0.
                    val isPm = if (AppUtils.getAmPm(context) == "PM") 1 else 0
                    if (currentHour == 12 && isPm == 0) {
                        currentHour = 0
                    }
                    val adjustedHour = if (isPm == unitValue && currentHour != 12) currentHour + 12 else currentHour
                    canvas.drawText("$adjustedHour:${AppUtils.getMinute(context)}", xMinutes, yMinutes, minutesPaint)
                }
            } else if (selectedPosition == "3") {
                canvas.drawText(AppUtils.getMinute(context), xMinutes, yMinutes, minutesPaint)
            }

            val xHour = centerX - hourtext_Left_Pos
            val yHour = centerY + hourtext_Top_pos
            // getHour12's text is parsed with toInt, so it must be a plain integer string or a
            // NumberFormatException is thrown.
            var currentHour: Int = AppUtils.getHour12(context).toInt()
            if (obj.hourformat == "12 Hours") {
                // Any hour above 12 is folded back, so 15 becomes 3.
                if (currentHour > 12) {
                    currentHour %= 12
                }
                if (selectedPosition != "2") {
                    // In 12-hour mode, hours below 10 get a leading zero: 7 is drawn as "07".
                    if (currentHour < 10) {
                        canvas.drawText("0$currentHour", xHour, yHour, hourPaint)
                    } else {
                        canvas.drawText(currentHour.toString(), xHour, yHour, hourPaint)
                    }
                }
            } else if (selectedPosition != "2") {
                // In 24-hour mode the hour is not zero-padded: 3 PM draws "15" and 12 AM draws
                // "0".
                val isPm = if (AppUtils.getAmPm(context) == "PM") 1 else 0
                val hour = if (currentHour == 12 && isPm == 0) 0 else currentHour
                canvas.drawText(
                    (if (isPm == unitValue && hour != 12) hour + 12 else hour).toString(),
                    xHour,
                    yHour,
                    hourPaint
                )
            }

            // showdate and showday are both dereferenced with !!, so each must be non-null in the
            // current settings.
            if (obj.showdate!!) {
                drawDate(canvas)
            }
            if (obj.showday!!) {
                val xDay = centerX + daytext_Left_pos
                val yDay = centerY - daytext_Top_pos
                canvas.drawText(AppUtils.getWeekdayName(context), xDay, yDay, dayPaint)
            }
        }
        // Every onDraw schedules the next redraw one second later, which keeps the displayed time
        // ticking as long as the view keeps being drawn.
        postInvalidateDelayed(1000L)
    }

    /**
     * Picks the hour paint's color from the night-mode and settings values, then draws the hour
     * and minutes as one centered string.
     */
    private fun drawHourLandscape(canvas: Canvas, centerX: Float, centerY: Float) {
        Log.e("ActivityName", "drawHourLandscape: 5455454  $nightMode  ${obj.changebg}")
        // In night mode, changebg "no" gives white; otherwise a non-empty clockColor is applied
        // through ClockColorizer. Outside night mode, "no" gives whitetutorial. If neither case
        // applies, the paint keeps the color from its previous frame because it is a field.
        if (nightMode == "true") {
            if (obj.changebg == "no") {
                hourPaintLandscape.color = resources.getColor(R.color.white)
            } else if (obj.clockColor.isNotEmpty()) {
                ClockColorizer.applyClockColor(obj, hourPaintLandscape)
            }
        } else if (obj.changebg == "no") {
            hourPaintLandscape.color = resources.getColor(R.color.whitetutorial)
        } else if (obj.clockColor.isNotEmpty()) {
            ClockColorizer.applyClockColor(obj, hourPaintLandscape)
        }
        // the landscape hour text holds hours and minutes together
        val xHour: Float = centerX
        // x is the exact center with no left offset; the paint's CENTER alignment centers the text
        // there.
        val yHour: Float = centerY + hourtext_Top_pos_landscape

        var currentHour: Int = AppUtils.getHour12(context).toInt()

        // Same folding and padding as the portrait hour, but minutes are appended, so 9 with 05
        // minutes draws "09:05". Position "2" draws nothing here.
        if (obj.hourformat == "12 Hours") {
            if (currentHour > 12) {
                currentHour %= 12
            }
            if (selectedPosition != "2") {
                if (currentHour < 10) {
                    canvas.drawText("0$currentHour:${AppUtils.getMinute(context)}", xHour, yHour, hourPaintLandscape)
                } else {
                    canvas.drawText("$currentHour:${AppUtils.getMinute(context)}", xHour, yHour, hourPaintLandscape)
                }
            }
        } else if (selectedPosition != "2") {
            // 24-hour conversion as in portrait: 12 AM becomes 0 and PM adds 12 except for 12
            // itself, so 4 PM draws "16:mm".
            val isPm = if (AppUtils.getAmPm(context) == "PM") 1 else 0
            if (currentHour == 12 && isPm == 0) {
                currentHour = 0
            }
            val adjustedHour = if (isPm == unitValue && currentHour != 12) currentHour + 12 else currentHour
            canvas.drawText("$adjustedHour:${AppUtils.getMinute(context)}", xHour, yHour, hourPaintLandscape)
        }
    }

    /**
     * Replaces the whole settings object and requests a redraw so the new flags and colors apply
     * on the next frame.
     */
    fun setObject(obj1: SettingHelper) {
        obj = obj1
        invalidate()
    }

    /**
     * A null argument makes onDraw fall back to the fixed 24°C display.
     */
    fun setWeathers(weather: WeatherResponse?) {
        this.weather = weather
        invalidate()
    }

    fun setPreview(preview: Boolean) {}

    fun drawBackground(canvas: Canvas) {
        val color = obj.bgcolor
        // bgcolor must be non-null because of the !!. A non-empty value must be a string
        // Color.parseColor accepts, such as "#RRGGBB", or it throws IllegalArgumentException; an
        // empty value falls back to main_bg.
        if (color?.isNotEmpty()!!) {
            canvas.drawColor(Color.parseColor(color))
        } else {
            canvas.drawColor(resources.getColor(R.color.main_bg))
        }
    }

    /**
     * Uses centerX and centerY from the current onDraw, so it is only called from there after they
     * are set.
     */
    private fun drawDate(canvas: Canvas?) {
        Log.e("ActivityName", "drawdate: 54455454  $nightMode  ${obj.changebg}")
        // Only the landscape date paint is recolored. The portrait date paint keeps the white set
        // in init.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Same color rules as drawHourLandscape: in night mode, "no" gives white; outside it,
            // "no" gives whitetutorial; otherwise a non-empty clockColor is applied, and failing
            // both the last color stays.
            if (nightMode == "true") {
                if (obj.changebg == "no") {
                    datePaintLandscape.color = resources.getColor(R.color.white)
                } else if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.applyClockColor(obj, datePaintLandscape)
                }
            } else if (obj.changebg == "no") {
                datePaintLandscape.color =
                    resources.getColor(R.color.whitetutorial)
            } else if (obj.clockColor.isNotEmpty()) {
                ClockColorizer.applyClockColor(obj, datePaintLandscape)
            }
            // The landscape date is horizontally centered and pushed below the center by the top
            // offset.
            val xDate = centerX
            val yDate = centerY + datetext_Top_poslandscape

            // A null dateformatpos becomes the text "null" through toString before it reaches
            // formatDateByStyle.
            canvas?.drawText(
                AppUtils.formatDateByStyle(context, obj?.dateformatpos.toString()).toString(),
                xDate,
                yDate,
                datePaintLandscape
            )

        } else {
            // The portrait date moves right by the left offset and up by the top offset, the
            // reverse vertical direction from landscape.
            val xDate = centerX + datetext_Left_pos
            val yDate = centerY - datetext_Top_pos

            canvas?.drawText(
                AppUtils.formatDateByStyle(context, obj?.dateformatpos.toString()).toString(),
                xDate,
                yDate,
                datePaint
            )

        }
    }
}
