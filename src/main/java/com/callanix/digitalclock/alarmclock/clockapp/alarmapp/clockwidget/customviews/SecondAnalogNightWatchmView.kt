/*
 * A custom analog clock view that draws four numerals, hour, minute and second hands and a centre
 * dot, and in landscape also a digital time, the weekday and an AM/PM label. The constructor reads
 * layout dimensions and flags from ClockStyleable.attrs, filling only the landscape or only the
 * portrait set depending on orientation at creation. onSizeChanged and onDraw derive radius and
 * insets from the smaller side, and onDraw asks for another frame one second later. Colours come
 * from the nightMode string and the shared SettingHelper obj, which setObject, updateSettings and
 * updateDataWithCurrentSetting replace before invalidating. A coroutine started from init and on
 * attach runs SecondAnalogSettingLambda against this view and is cancelled on detach.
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
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import app.alarm.data.SettingRepository
import app.clock.inject.SecondAnalogSettingLambda
import app.clock.inject.SecondAnalogNightWatchViewBase
import app.coroutines.AppUtils
import app.weather.WeatherCondition
import colors.ClockColorizer
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import styleable.ClockStyleable
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Needs a non-null AttributeSet, which init passes to obtainStyledAttributes up to three times. In
 * landscape the dial is centred at width / 3.5, leaving room on the right for the text items; in
 * portrait it sits in the middle of the view.
 */
class SecondAnalogNightWatchmView(context: Context, val attr: AttributeSet) :
    SecondAnalogNightWatchViewBase(context, attr, 0) {
    /**
     * Shared by the numerals, the hands and the centre dot, each of which sets or resets colour,
     * style and stroke before drawing. The state one step leaves behind reaches the next:
     * drawCenterDot leaves it white, stroked at 5 px, with anti-alias off.
     */
    private val clockPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Canvas size in pixels, set by onSizeChanged and again at the start of every onDraw.
     */
    private var width = 0f
    private var height = 0f
    /**
     * Derived from the smaller side: for a 600 x 400 view with clockPadding of 30 px, clockSize is
     * 400, clockRadius is 400 / 3 - 30 = 103, markerInset is 50 and hourInset is 20.
     */
    private var clockRadius = 0
    private var markerInset = 0
    private var hourInset = 0

    /**
     * Still null when init copies it into clockPaint; drawNumbers later gives clockPaint its own
     * typeface before drawing text.
     */
    var fontdate: Typeface? = null
    /**
     * The 85 px defaults hold in portrait; landscape overwrites both from the attributes.
     */
    var iconwidth = 85f
    var iconheight = 85f
    var mintsfontsizelandscape = 13f
    var formatfontsizelanscape = 13f
    /**
     * Reset to the middle of the view on every onDraw. The digital time, weekday and AM/PM text
     * are placed as offsets from this point, not from the landscape dial centre at width / 3.5.
     */
    var centerX = 0f
    var centerY = 0f
    /**
     * Stored by setWeathers, which also asks for a redraw.
     */
    var weather: WeatherCondition? = null
    /**
     * Reading it before something assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var settingRepository: SettingRepository

    /**
     * Paint for the AM/PM label; set up only in landscape.
     */
    private val formatPaint = Paint(Paint.ANTI_ALIAS_FLAG)


    /**
     * Offsets for the AM/PM label: the left value is added to centerX, and the top value is
     * subtracted from centerY, so the label sits above the middle.
     */
    var formattext_fromLeft_Poslanscape = 0f
    var formattext_fromTop_Poslanscape = 0f


    /**
     * Paint for the digital hour:minute text that drawDate writes; set up only in landscape.
     */
    private val datePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Offsets added to centerX and centerY to place the digital time, with its text size; all in
     * pixels.
     */
    var hourfontsize_landscape = 13f
    var hourtext_Left_Pos_landscape = 0f
    var hourtext_Top_pos_landscape = 0f


    /**
     * Holds the latest TypedArray from init. Each one is recycled before the next is obtained, and
     * the last is recycled at the end of init, so it must not be read after construction.
     */
    var ta: TypedArray? = null

    /**
     * Numeral offsets in pixels, filled only when the view is created in landscape. drawNumbers
     * force-unwraps them in its landscape branch.
     */
    var twelveToplandscape: Float? = null
    var twelveLeftlandscape: Float? = null
    var sixToplandscape: Float? = null
    var sixLeftlandscape: Float? = null
    var threeToplandscape: Float? = null
    var threeLeftlandscape: Float? = null
    var nineToplandscape: Float? = null
    var nineLeftlandscape: Float? = null
    /**
     * Pixel text size for the numerals, truncated to Int; read from a different attribute in each
     * orientation.
     */
    private var numberFontSize = 0
    /**
     * CLOCK_PADDING_DP converted to pixels and subtracted from clockRadius.
     */
    private var clockPadding = 0

    /**
     * Portrait numeral offsets, filled only when the view is created in portrait. drawNumbers
     * subtracts twelveTop from the centre Y and adds the other three tops to it.
     */
    var twelveTop: Float? = null
    var twelveLeft: Float? = null

    var sixTop: Float? = null
    var sixLeft: Float? = null

    var threeTop: Float? = null
    var threeLeft: Float? = null

    var nineTop: Float? = null
    var nineLeft: Float? = null


    //weather
    var weatherDrawable: Drawable? = null
    /**
     * Weather layout values read only in landscape, each in whole pixels with a 15 px default.
     */
    var cloud_Icon_fromleftlandscape = 0f
    var cloudtemp_Icon_fromleftlandscape = 0f
    var cloud_top_frompositionlandscape = 0f
    var cloudtemp_Icon_fromtoplandscape = 0f
    var tempFont_sizelandscape = 0f
    var sunnyFont_sizelandscape = 0f
    /**
     * Text paint given the weather text size, white colour and an asset typeface in landscape.
     */
    private var sunnyPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    var cloud_sunny_fromleftlandscape = 0f
    /**
     * Paint configured in landscape from its own size and offset attributes, with 0.06 em letter
     * spacing.
     */
    private val mintsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintstext_Left_poslandscape = 0f
    var mintstext_Top_poslandscape = 0f
    /**
     * Paint for the weekday name drawn by drawDayText.
     */
    val paintday_landscape = Paint(Paint.ANTI_ALIAS_FLAG)
    var daytext_Left_pos_landscape = 0f
    var daytext_Top_pos_landscape = 0f


    //nightmode
    var applybg: String = "yes"
    /**
     * Draw methods compare it only with "true". "no", "false", "null" and any other text all
     * select the day colours; setForCydaVio writes "true" or "false".
     */
    var nightMode: String = "no"
    var previewOnlyNew = true
    /**
     * Settings that drive drawing: changebg, clockColor, hourformat, showday and showWeather are
     * read during each draw.
     */
    var obj: SettingHelper = SettingHelper()
    /**
     * The running settings coroutine, or null. Only collectSettings sets it and
     * onDetachedFromWindow clears it.
     */
    private var settingsJob: Job? = null

    /**
     * Runs after the property initializers above, so the paints already exist when it sets their
     * colours and sizes.
     */
    init {

        // styleable indices below refer to ClockStyleable.attrs
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("TAG", "initClock: 45454545")
            // defStyleAttr and defStyleRes are both 0, so values come only from the XML attributes
            // and the theme.
            ta = context.obtainStyledAttributes(
                attr,
                ClockStyleable.attrs,
                0,
                0
            )
            // getDimension returns a float already scaled to pixels, or 50 when the attribute is
            // absent.
            twelveToplandscape = ta?.getDimension(110, 50f)
            twelveLeftlandscape = ta?.getDimension(108, 50f)
            sixToplandscape = ta?.getDimension(96, 50f)
            sixLeftlandscape = ta?.getDimension(94, 50f)
            threeToplandscape = ta?.getDimension(106, 50f)
            threeLeftlandscape = ta?.getDimension(104, 50f)
            nineToplandscape = ta?.getDimension(68, 50f)
            nineLeftlandscape = ta?.getDimension(66, 50f)
            // ta was assigned just above, so the unwrap cannot fail here. The 20 px default
            // becomes 20 after toInt.
            numberFontSize = ta?.getDimension(43, 20f)!!.toInt()
            // At a display density of 2.0, 15 dp becomes 30 px.
            clockPadding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    CLOCK_PADDING_DP,
                    resources.displayMetrics
                )
                    .toInt()
            clockPaint.color = resources.getColor(R.color.white)
            clockPaint.typeface = fontdate
        } else {

            Log.i("TAG", "initClock: 45454545")
            ta = context.obtainStyledAttributes(
                attr,
                ClockStyleable.attrs,
                0,
                0
            )
            twelveTop = ta?.getDimension(109, 50f)
            twelveLeft = ta?.getDimension(107, 50f)
            sixTop = ta?.getDimension(95, 50f)
            sixLeft = ta?.getDimension(93, 50f)
            threeTop = ta?.getDimension(105, 50f)
            threeLeft = ta?.getDimension(103, 50f)
            nineTop = ta?.getDimension(67, 50f)
            nineLeft = ta?.getDimension(65, 50f)

            numberFontSize = ta?.getDimension(42, 20f)!!.toInt()
            clockPadding =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    CLOCK_PADDING_DP,
                    resources.displayMetrics
                ).toInt()
            clockPaint.setColor(resources.getColor(R.color.white))
            clockPaint.setTypeface(fontdate)
        }

        //nightmode
        Log.e("ActivityName", "initClock: 43435  " + nightMode)
        // A recycled TypedArray must not be read again, so a fresh one is obtained before the
        // remaining attributes are read.
        ta?.recycle()
        ta = context.obtainStyledAttributes(
            attr,
            ClockStyleable.attrs,
            0,
            0
        )

        //weaher
        weatherDrawable = ta!!.getDrawable(39)

        //nightmode
        applybg = ta?.getString(78).toString()
        // Same conversion as applybg: an absent attribute leaves nightMode as "null", which the
        // draw methods treat as day mode.
        nightMode = ta?.getString(56).toString()

        // weather
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // getDimensionPixelSize rounds to whole pixels. The default of 15 is already in pixels
            // and is used when the attribute is missing.
            cloud_Icon_fromleftlandscape = ta!!.getDimensionPixelSize(17, 15).toFloat()
            cloudtemp_Icon_fromleftlandscape = ta!!.getDimensionPixelSize(23, 15).toFloat()
            cloud_top_frompositionlandscape = ta!!.getDimensionPixelSize(19, 15).toFloat()
            cloudtemp_Icon_fromtoplandscape = ta!!.getDimensionPixelSize(25, 15).toFloat()
            // The temperature and sunny text sizes are read from the same attribute, so they are
            // always equal.
            tempFont_sizelandscape = ta!!.getDimensionPixelSize(101, 15).toFloat()
            cloud_sunny_fromleftlandscape = ta!!.getDimensionPixelSize(21, 15).toFloat()
            sunnyFont_sizelandscape = ta!!.getDimensionPixelSize(101, 15).toFloat()
            iconwidth = ta!!.getDimensionPixelSize(8, 15).toFloat()
            iconheight = ta!!.getDimensionPixelSize(3, 15).toFloat()
            sunnyPaint.textSize = sunnyFont_sizelandscape
            sunnyPaint.color = resources.getColor(R.color.white)
            // The font is loaded from the app assets. This happens in the constructor, outside any
            // try, so the load runs once per view creation.
            val font: Typeface =
                Typeface.createFromAsset(context.getAssets(), "rubik_regular.ttf")
            sunnyPaint.setTypeface(font)
            sunnyPaint.isAntiAlias = true
        }
        Log.e("ActivityName", "weatherData: 87485879  " + nightMode)
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            formattext_fromLeft_Poslanscape = ta!!.getDimensionPixelSize(48, 15).toFloat()
            formattext_fromTop_Poslanscape = ta!!.getDimensionPixelSize(49, 17).toFloat()
            formatfontsizelanscape = ta!!.getDimensionPixelSize(45, 17).toFloat()
            formatPaint.color = resources.getColor(R.color.white)
            // Letter spacing is in ems: 0.04 adds 4 percent of the text size between characters.
            formatPaint.setLetterSpacing(0.04f)
            formatPaint.textSize = formatfontsizelanscape
            val font: Typeface =
                Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
            formatPaint.setTypeface(font)
            formatPaint.isAntiAlias = true
        }

        // text half paint
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mintstext_Left_poslandscape = ta!!.getDimensionPixelSize(63, 15).toFloat()
            mintstext_Top_poslandscape = ta!!.getDimensionPixelSize(64, 17).toFloat()
            mintsfontsizelandscape = ta!!.getDimensionPixelSize(60, 17).toFloat()
            mintsPaint.color = resources.getColor(R.color.white)
            mintsPaint.setLetterSpacing(0.06f)
            mintsPaint.textSize = mintsfontsizelandscape
            val font: Typeface =
                Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
            mintsPaint.setTypeface(font)
            mintsPaint.isAntiAlias = true
        }


        //text other paint
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hourtext_Left_Pos_landscape = ta!!.getDimensionPixelSize(54, 15).toFloat()
            hourtext_Top_pos_landscape = ta!!.getDimensionPixelSize(55, 17).toFloat()
            hourfontsize_landscape = ta!!.getDimensionPixelSize(51, 17).toFloat()
            datePaint.color = resources.getColor(R.color.white)
            datePaint.setLetterSpacing(0.06f)
            datePaint.textSize = hourfontsize_landscape
            val font: Typeface =
                Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
            datePaint.setTypeface(font)
            datePaint.isAntiAlias = true
        }

        // text day landscape
        if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paintday_landscape.color = resources.getColor(R.color.white)
            paintday_landscape.setLetterSpacing(0.08f)
            // The attributes are obtained a third time for the weekday settings, after the
            // previous set is recycled.
            ta?.recycle()
            ta = context.obtainStyledAttributes(
                attr,
                ClockStyleable.attrs,
                0,
                0
            )
            paintday_landscape.textSize =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    14f,
                    resources.displayMetrics
                )
            paintday_landscape.textSize = ta!!.getDimensionPixelSize(28, 17).toFloat()
            daytext_Left_pos_landscape = ta!!.getDimensionPixelSize(36, 15).toFloat()
            daytext_Top_pos_landscape = ta!!.getDimensionPixelSize(38, 15).toFloat()
            val font: Typeface =
                Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            paintday_landscape.setTypeface(font)
            paintday_landscape.isAntiAlias = true
        }
        // Final recycle. No attribute is read after this point.
        ta?.recycle()



        // Starting the collection here means it runs before attachment; the later
        // onAttachedToWindow call returns early while this job is still active.
        collectSettings()
    }

    /**
     * After a detach cancels and clears the job, this starts a new collection.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // A single collector runs at a time. A job that has completed or been cancelled is
        // inactive, so the next call launches a new one.
        if (settingsJob?.isActive == true) return
        // Each launch creates a new scope on the main dispatcher. Its only link to the view's
        // lifecycle is the settingsJob cancellation in onDetachedFromWindow.
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            SecondAnalogSettingLambda(this@SecondAnalogNightWatchmView).invokeSuspend()
        }
    }

    /**
     * The job is cancelled and cleared before super, so the next collectSettings call finds no
     * active job.
     */
    override fun onDetachedFromWindow() {
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }


    fun setWeathers(weather: WeatherCondition?) {
        this.weather = weather
        invalidate()
    }


    /**
     * Fills a 15 px circle at the dial centre, then resets clockPaint and leaves it as a white 5
     * px stroke. Any exception is swallowed, so that frame simply has no dot.
     */
    private fun drawCenterDot(canvas: Canvas) {
        try {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                clockPaint.style = Paint.Style.FILL
                clockPaint.color = resources.getColor(R.color.clocklinecolor)
                // The landscape dial centre: for a 700 px wide view, x is 200.
                canvas.drawCircle(width / 3.5f, height / 2f, 15f, clockPaint)
                clockPaint.reset()
                clockPaint.color = resources.getColor(R.color.white)
                clockPaint.strokeWidth = 5f
                clockPaint.style = Paint.Style.STROKE
                clockPaint.isAntiAlias = false
            } else {
                clockPaint.style = Paint.Style.FILL
                clockPaint.color = resources.getColor(R.color.clocklinecolor)
                canvas.drawCircle(width / 2f, height / 2f, 15f, clockPaint)
                clockPaint.reset()
                clockPaint.color = resources.getColor(R.color.white)
                clockPaint.strokeWidth = 5f
                clockPaint.style = Paint.Style.STROKE
                clockPaint.isAntiAlias = false
            }
        } catch (e: Exception) {
        }
    }

    /**
     * time is measured in minute positions on the dial, 0 to 60. The hour hand is drawn as a 20 px
     * stroke, the second hand 4 px and the minute hand 10 px, all with round caps, from the dial
     * centre outward.
     */
    private fun drawClockHand(
        canvas: Canvas,
        time: Double,
        isHour: Boolean,
        isSecond: Boolean
    ) {
        try {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isHour) {
                    clockPaint.reset()
                    clockPaint.color = resources.getColor(R.color.skyblue)
                    clockPaint.strokeWidth = 20f
                    clockPaint.style = Paint.Style.STROKE
                    clockPaint.strokeCap = Paint.Cap.ROUND
                    clockPaint.strokeJoin = Paint.Join.ROUND
                    clockPaint.isAntiAlias = true
                } else if (isSecond) {
                    clockPaint.reset()
                    clockPaint.color = resources.getColor(R.color.secondscolor)
                    clockPaint.strokeWidth = 4f
                    clockPaint.style = Paint.Style.STROKE
                    clockPaint.strokeCap = Paint.Cap.ROUND
                    clockPaint.strokeJoin = Paint.Join.ROUND
                    clockPaint.isAntiAlias = true
                } else {
                    clockPaint.reset()
                    clockPaint.color = resources.getColor(R.color.clocklinecolor)
                    clockPaint.strokeWidth = 10f
                    clockPaint.style = Paint.Style.STROKE
                    clockPaint.strokeCap = Paint.Cap.ROUND
                    clockPaint.strokeJoin = Paint.Join.ROUND
                    clockPaint.isAntiAlias = true
                }
                // Zero points straight up. For time 15, the angle is pi/2 - pi/2 = 0 and the hand
                // points right; for 30 it is pi/2, which points down because canvas y grows
                // downward.
                val angle = Math.PI * time / 30 - Math.PI / 2
                // 5 dp in pixels, recomputed on every call; only the hour hand subtracts it.
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                    .toInt()
                // With clockRadius 103, markerInset 50, padding 10 and hourInset 20, the minute
                // and second hands are 53 px long and the hour hand 23 px.
                val handRadius =
                    if (isHour) clockRadius - markerInset - padding - hourInset else clockRadius - markerInset

                if (isHour) {

                    canvas.drawLine(
                        width / 3.5f,
                        height / 2f,
                        (width / 3.5f + handRadius * cos(angle)).toFloat(),
                        (height / 2f + handRadius * sin(angle)).toFloat(),
                        clockPaint
                    )
                } else {
                    canvas.drawLine(
                        width / 3.5f,
                        height / 2f,
                        (width / 3.5f + handRadius * cos(angle)).toFloat(),
                        (height / 2f + handRadius * sin(angle)).toFloat(),
                        clockPaint
                    )
                }
            } else {

                if (isHour) {
                    clockPaint.reset()
                    clockPaint.color = resources.getColor(R.color.skyblue)
                    clockPaint.strokeWidth = 20f
                    clockPaint.style = Paint.Style.STROKE
                    clockPaint.strokeCap = Paint.Cap.ROUND
                    clockPaint.strokeJoin = Paint.Join.ROUND
                    clockPaint.isAntiAlias = true
                } else if (isSecond) {
                    clockPaint.reset()
                    clockPaint.color = resources.getColor(R.color.secondscolor)
                    clockPaint.strokeWidth = 4f
                    clockPaint.style = Paint.Style.STROKE
                    clockPaint.strokeCap = Paint.Cap.ROUND
                    clockPaint.strokeJoin = Paint.Join.ROUND
                    clockPaint.isAntiAlias = true
                } else {
                    // After reset the paint is black. If changebg is not "no" and clockColor is
                    // empty, the portrait minute hand stays black; an unparsable clockColor throws
                    // and the catch skips the hand.
                    clockPaint.reset()
                    //  if changebackground is false means clock color click then get clock color else no

                    if (obj.changebg == "no") {

                        clockPaint.color = resources.getColor(R.color.clocklinecolor)
                    } else {

                        if (obj.clockColor.isNotEmpty()) {
                            clockPaint.color = Color.parseColor(obj.clockColor)
                        }
                    }
                    clockPaint.strokeWidth = 10f
                    clockPaint.style = Paint.Style.STROKE
                    clockPaint.strokeCap = Paint.Cap.ROUND
                    clockPaint.strokeJoin = Paint.Join.ROUND
                    clockPaint.isAntiAlias = true
                }
                val angle = Math.PI * time / 30 - Math.PI / 2
                val padding = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    5f,
                    resources.displayMetrics
                )
                    .toInt()
                val handRadius =
                    if (isHour) clockRadius - markerInset - padding - hourInset else clockRadius - markerInset

                if (isHour) {

                    canvas.drawLine(
                        width / 2f,
                        height / 2f,
                        (width / 2f + handRadius * cos(angle)).toFloat(),
                        (height / 2f + handRadius * sin(angle)).toFloat(),
                        clockPaint
                    )
                } else {
                    canvas.drawLine(
                        width / 2f,
                        height / 2f,
                        (width / 2f + handRadius * cos(angle)).toFloat(),
                        (height / 2f + handRadius * sin(angle)).toFloat(),
                        clockPaint
                    )
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Draws the minute hand, then the hour hand, then the second hand, so the second hand ends up
     * on top. Hour 13 becomes 1; 12 and 0 are left as they are.
     */
    private fun drawTime(canvas: Canvas) {
        val calendar = Calendar.getInstance()
        var hours = calendar[Calendar.HOUR_OF_DAY]
        if (hours > 12) {
            hours = hours - 12
        }
        drawClockHand(canvas, calendar[Calendar.MINUTE].toDouble(), false, false)
        // The hour is converted to minute positions: at 3:30, (3 + 0.5) * 5 = 17.5, just past the
        // 3. At 12:00 the value is 60, the same angle as 0.
        drawClockHand(
            canvas,
            ((hours.toFloat() + calendar[Calendar.MINUTE] / 60.0) * 5f).toDouble(),
            true,
            false
        )
        drawClockHand(canvas, calendar[Calendar.SECOND].toDouble(), false, true)
    }


    /**
     * Picks a text colour, then draws hour:minute at centerX and centerY plus the hour offsets.
     * The colour step runs outside the try, so an exception there reaches onDraw's catch and ends
     * the frame.
     */
    private fun drawDate(canvas: Canvas?) {
        val nightModeOnPervisuble = nightMode == "true"
        val paint = datePaint
        if (!nightModeOnPervisuble) {

            if (obj.changebg == "no") {
                paint.color = resources.getColor(R.color.whitetutorial)
            } else {

                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.colorize(obj, paint)
                }
            }

        } else {

            if (obj.changebg == "no") {
                paint.color = resources.getColor(R.color.white)

            } else {

                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.colorize(obj, paint)
                }
            }


        }
        try {
            val centerleft = centerX + hourtext_Left_Pos_landscape
            val centertop = centerY + hourtext_Top_pos_landscape

            // AppUtils.getHour12 returns a string that is parsed here; a non-numeric value throws
            // and the catch drops the text.
            var hour = AppUtils.getHour12(context).toInt()

            // Only the exact text "12 Hours" selects this branch. Any other value, including an
            // empty or different string, takes the 24-hour path.
            if (obj.hourformat == "12 Hours") {
                if (hour > 12) {
                    hour %= 12
                }

                // Pads single digits, so 7 is drawn as "07:" followed by AppUtils.getMinute.
                if (hour < 10) {

                    canvas?.drawText(
                        "0" + hour + ":" + AppUtils.getMinute(context),
                        centerleft,
                        centertop,
                        paint
                    )
                } else {

                    canvas?.drawText(
                        hour.toString() + ":" + AppUtils.getMinute(context),
                        centerleft,
                        centertop,
                        paint
                    )

                }
            } else {

                // Turns the AM/PM text into a flag, 1 for "PM" and 0 for anything else, which
                // AppUtils.toHour24 combines with the 12-hour value.
                val am_pm = AppUtils.getAmPm(context)
                var pm = 0
                if (am_pm == "PM") {
                    pm = 1
                }

                val hour24hrs: Int = AppUtils.toHour24(context, hour, pm)
                canvas?.drawText(hour24hrs.toString() + ":" + AppUtils.getMinute(context),
                    centerleft,
                    centertop,
                    paint
                )
            }
        } catch (_: Exception) {
        }
    }


    /**
     * Sets the fill colour, loads the numeral font from assets on every call, then draws 12, 9, 6
     * and 3 at offsets from the dial centre. With the default 50 px offsets on a 400 x 400
     * portrait canvas, "12" sits at (150, 150) and "3" at (250, 250).
     */
    private fun drawNumbers(canvas: Canvas) {
        try {
            clockPaint.style = Paint.Style.FILL
            clockPaint.isAntiAlias = true

            // In day mode with changebg "no", the colour is always whitetutorial. In night mode
            // with "no", a non-empty clockColor wins over white. With any other changebg, an empty
            // clockColor leaves the previous paint colour in place.
            if (nightMode != "true") {
                if (obj.changebg == "no") {
                    clockPaint.color = resources.getColor(R.color.whitetutorial)

                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        clockPaint.color = Color.parseColor(obj.clockColor)
                    }
                }
            } else {
                if (obj.changebg == "no") {
                    if (obj.clockColor.isNotEmpty()) {
                        clockPaint.color = Color.parseColor(obj.clockColor)
                    } else {
                        clockPaint.color = resources.getColor(R.color.white)

                    }
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        clockPaint.color = Color.parseColor(obj.clockColor)
                    }
                }

            }

            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                clockPaint.textSize = numberFontSize.toFloat()
                val newFont: Typeface =
                    Typeface.createFromAsset(context.assets, "montserrat_bolditalic.ttf")

                clockPaint.setTypeface(newFont)
                // An Int divided by 3.5 gives a Double, so the landscape x values keep their
                // fraction, while canvas.height / 2 is integer division.
                val centerCir = canvas.width / 3.5
                val numberY = (canvas.height / 2 - (twelveToplandscape)!!.toInt()).toFloat()
                val numberX = (centerCir - (twelveLeftlandscape)!!.toInt()).toFloat()

                val numberY1 = (canvas.height / 2 + (nineToplandscape)!!.toInt()).toFloat()
                val numberX1 = (centerCir - (nineLeftlandscape)!!.toInt()).toFloat()

                val numberY2 = (canvas.height / 2 + (threeToplandscape)!!.toInt()).toFloat()
                val numberX2 = (centerCir + (threeLeftlandscape)!!.toInt()).toFloat()

                val numberY3 = (canvas.height / 2 + (sixToplandscape)!!.toInt()).toFloat()
                val numberX3 = (centerCir - sixLeftlandscape!!.toInt()).toFloat()

                canvas.drawText("12", numberX, numberY, clockPaint)
                canvas.drawText("9", numberX1, numberY1, clockPaint)
                canvas.drawText("6", numberX3, numberY3, clockPaint)
                canvas.drawText("3", numberX2, numberY2, clockPaint)
            } else {
                clockPaint.textSize = numberFontSize.toFloat()
                val newFont: Typeface =
                    Typeface.createFromAsset(context.assets, "montserrat_bolditalic.ttf")
                clockPaint.setTypeface(newFont)
                // Shadows the centerX and centerY properties with integer centres, so all portrait
                // positions are whole pixels.
                val centerX = canvas.width / 2
                val centerY = canvas.height / 2
                val numberY = centerY - (twelveTop)!!.toInt()
                val numberX: Int = centerX - (twelveLeft)!!.toInt()
                val numberY1 = centerY + (nineTop)!!.toInt()
                val numberX1: Int = centerX - (nineLeft)!!.toInt()
                val numberY2 = centerY + (threeTop)!!.toInt()
                val numberX2: Int = centerX + (threeLeft)!!.toInt()
                val numberY3 = centerY + (sixTop)!!.toInt()
                val numberX3: Int = centerX - (sixLeft)!!.toInt()
                canvas.drawText("12", numberX.toFloat(), numberY.toFloat(), clockPaint)
                canvas.drawText("9", numberX1.toFloat(), numberY1.toFloat(), clockPaint)
                canvas.drawText("6", numberX3.toFloat(), numberY3.toFloat(), clockPaint)
                canvas.drawText("3", numberX2.toFloat(), numberY2.toFloat(), clockPaint)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Colours the weekday paint using the same rules as drawDate, then draws
     * AppUtils.getWeekdayName only in landscape, at centerX and centerY plus the day offsets.
     */
    private fun drawDayText(canvas: Canvas?) {
        val nightModeOnPervisuble = nightMode == "true"
        val paintday = paintday_landscape
        if (!nightModeOnPervisuble) {

            if (obj.changebg == "no") {
                paintday.color = resources.getColor(R.color.whitetutorial)

            } else {

                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.colorize(obj, paintday)
                }
            }

        } else {

            if (obj.changebg == "no") {
                paintday.color = resources.getColor(R.color.white)
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.colorize(obj, paintday)
                }
            }
        }
        try {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val centerleft = centerX + daytext_Left_pos_landscape
                val centertop = centerY + daytext_Top_pos_landscape
                canvas?.drawText(
                    AppUtils.getWeekdayName(context),
                    centerleft,
                    centertop,
                    paintday
                )

            }
        } catch (_: Exception) {
        }
    }

    /**
     * Colours the AM/PM paint using the same rules as drawDate, then draws AppUtils.getAmPm only
     * in landscape, above the view centre by the top offset.
     */
    private fun drawFormatText(canvas: Canvas?) {
        val nightModeOnPervisuble = nightMode == "true"
        val paint = formatPaint
        if (!nightModeOnPervisuble) {
            if (obj.changebg == "no") {
                paint.color = resources.getColor(R.color.whitetutorial)
            } else {

                if (obj.clockColor.isNotEmpty()) {

                    ClockColorizer.colorize(obj, paint)
                }
            }

        } else {
            if (obj.changebg == "no") {
                paint.color = resources.getColor(R.color.white)
            } else {

                if (obj.clockColor.isNotEmpty()) {

                    ClockColorizer.colorize(obj, paint)
                }
            }
        }
        try {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val centerleft = centerX + formattext_fromLeft_Poslanscape
                val centertop = centerY - formattext_fromTop_Poslanscape
                canvas?.drawText(AppUtils.getAmPm(context), centerleft, centertop, paint)
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Recomputes the geometry from the canvas with the same formulas as onSizeChanged. Landscape
     * draws the dial plus the text items; portrait draws only the numerals, hands and dot.
     */
    public override fun onDraw(canvas: Canvas) {

        try {
            width = canvas.width.toFloat()
            height = canvas.height.toFloat()
            centerX = width / 2f
            centerY = height / 2f
            val clockSize = min(height, width).toInt()
            clockRadius = clockSize / 3 - clockPadding
            markerInset = clockSize / 8
            hourInset = clockSize / 20

            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                canvas.save()
                drawNumbers(canvas)
                canvas.save()
                drawTime(canvas)
                canvas.save()
                drawCenterDot(canvas)
                canvas.save()
                // an unset weather flag aborts this frame
                obj.showWeather!!

                canvas.save()
                drawDate(canvas)
                // A null showday throws here after the digital time is already drawn; the catch
                // then skips the rest of the frame and reschedules.
                if (obj.showday!!) {
                    //Day text view
                    drawDayText(canvas)
                }
                //Am and Pm text
                canvas.save()
                // The AM/PM label appears only in the exact "12 Hours" mode; the 24-hour text
                // needs no suffix.
                if (obj.hourformat == "12 Hours") {

                    drawFormatText(canvas)
                }
                canvas.save()

            } else {
                canvas.save()
                drawNumbers(canvas)
                canvas.save()
                drawTime(canvas)
                canvas.save()
                drawCenterDot(canvas)
                canvas.save()
            }
            // Schedules the next frame one second ahead so the second hand ticks. An exception
            // earlier in this block skips it, and the catch below schedules the same frame.
            postInvalidateDelayed(1000)
        } catch (_: Exception) {
            postInvalidateDelayed(1000)
        }
    }


    /**
     * Fills the geometry fields before the first draw using the same formulas as onDraw.
     * clockPadding is already set by init.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        height = h.toFloat()
        width = w.toFloat()
        val clockSize: Int = min(height, width).toInt()
        clockRadius = clockSize / 3 - clockPadding
        markerInset = clockSize / 8
        hourInset = clockSize / 20
    }

    /**
     * Replaces the settings that every draw method reads and requests a redraw; setObject and
     * updateSettings behave the same way.
     */
    fun setObject(obj1: SettingHelper) {
        this.obj = obj1
        invalidate()

    }

    fun updateSettings(currentTemp: SettingHelper) {
        obj = currentTemp
        invalidate()
    }

    companion object {
        /**
         * Kept in dp and converted to pixels once in init.
         */
        private const val CLOCK_PADDING_DP = 15f
    }

    /**
     * Same switch as the nightMode attribute: true draws the night colours, false the day ones.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        // Writes "true" or "false", the only forms the draw methods test against "true".
        nightMode = forCydaVio.toString()
        invalidate()
    }

    /** The night clock's name for setObject. */
    fun updateDataWithCurrentSetting(currentTemp: SettingHelper) {
        // Forwards to setObject, which replaces obj and invalidates.
        setObject(currentTemp)
    }
}
