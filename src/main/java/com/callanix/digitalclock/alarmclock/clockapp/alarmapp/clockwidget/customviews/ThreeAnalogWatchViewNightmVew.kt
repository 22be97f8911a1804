/*
 * Draws an analog dial with sixty tick marks and three hands, and in landscape also a digital time
 * and a weekday name, coloured from the SettingHelper held in obj. The constructor reads layout
 * attributes once to fix nightMode, applybg and the landscape text paints and offsets. New
 * settings arrive through updateSettings, setObject or the coroutine started by collectSettings,
 * and each path invalidates the view. onDraw recomputes size and rebuilds the tick paints on every
 * frame, calls the draw helpers in a fixed order through shared fields such as width, height and
 * radius, then reposts itself a second later. Landscape moves the dial centre from width / 2 to
 * width / 3.5.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import app.weather.WeatherResponse
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import colors.ClockColorizer
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import app.extensions.drawBackground
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.alarm.data.SettingRepository
import styleable.ClockStyleable
import app.coroutines.AppUtils.Companion.getAmPm
import app.coroutines.AppUtils.Companion.getHour12
import app.coroutines.AppUtils.Companion.getMinute
import app.coroutines.AppUtils.Companion.getWeekdayName
import app.coroutines.AppUtils.Companion.toHour24
import app.clock.inject.WatchSettingCollector
import app.clock.inject.ThreeAnalogWatchViewBase
import java.util.ArrayList
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Covers the Resources.getColor(int) calls made without a theme throughout the class.
 */
@Suppress("DEPRECATION")
class ThreeAnalogWatchViewNightmVew(context: Context, attr: AttributeSet) : ThreeAnalogWatchViewBase(context, attr, 0) {

    lateinit var settingRepository: SettingRepository

    /**
     * Half the smaller canvas side, written by onSizeChanged, onDraw and initPaints; the tick
     * radii and hand lengths are derived from it, e.g. a 600 x 400 canvas gives 200.
     */
    private var radius = 0f
    private var clockCenterY = 0f
    private var clockCenterX = 0f
    /**
     * Set to radius / 7 by onSizeChanged, but initPaints replaces both scale paints on every draw,
     * so the widths actually drawn are 14 and 3 pixels.
     */
    var mClockStrokeWidth = 0f
    val attr = attr
    private val basePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mScalePaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    var mScalePaint2: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * minuteAngleStep is 6 degrees, one minute mark, so 60 steps sweep twoPi.
     */
    private val twoPi = 2 * Math.PI
    private val minuteAngleStep = Math.PI / 30
    private val handPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Scratch endpoints reused by every tick in drawTickMarks.
     */
    private var startX: Double = 0.0
    private var startY: Double = 0.0
    private var endX: Double = 0.0
    private var endY: Double = 0.0
    /**
     * Inner and outer ends of each tick as fractions of radius: with radius 200 a tick runs from
     * about 148.6 to 160 pixels from the dial centre.
     */
    private var minorTickRadius:Float = 0f
    private var majorTickRadius:Float = 0f
    /**
     * Canvas size in pixels, refreshed by onSizeChanged, onDraw and drawDate; the helpers read
     * these fields rather than the view's own size.
     */
    private var height = 0f
    private var width = 0f
    var arrayList: ArrayList<Any> = ArrayList()
    var path = Path()
    /**
     * Weekday-name paint; only the landscape branch of init sets its size, font and alignment.
     */
    var paintday_landscapewords = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Digital-time paint; it is configured only in landscape, which is the only orientation in
     * which drawDate is called.
     */
    private var datePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var fontdate:Typeface? = null
    var centerX = 0f
    var centerY = 0f
    /**
     * Offsets from the layout attributes, added to the canvas centre when placing the time and
     * weekday text.
     */
    var datetext_Left_poslandscape = 0f
    var datefontsizelandscape:Float  = 13f
    var datetext_Top_poslandscape = 0f
    var daytext_Left_pos_landscapewords = 0f
    var daytext_Top_pos_landscapewords = 0f
    /**
     * Holds the current styled-attribute array; it is obtained and recycled several times in init
     * and must not be read after a recycle.
     */
    var ta: TypedArray? = null
    /**
     * Both flags are compared as strings: drawing the background needs "yes", night colours need
     * "true".
     */
    var applybg = "yes"
    var nightMode = "no"
    val displayMetrics = context.resources?.displayMetrics
    /**
     * Starts as a default SettingHelper until setObject, updateSettings or the collector replaces
     * it.
     */
    var obj = SettingHelper()
    var previewOnlyNew = true
    /**
     * Handle of the running settings collection, kept so a second start can be refused and detach
     * can cancel it.
     */
    private var settingsJob: Job? = null
    init {
        // the numbers below are attribute indices within ClockStyleable.clockAttributes
        ta = context.obtainStyledAttributes(attr, ClockStyleable.clockAttributes, 0, 0)
        // getString returns null for a missing attribute, and null.toString() yields "null", so a
        // missing nightMode gives day colours and a missing applybg skips the background.
        nightMode = ta?.getString(56).toString()
        applybg = ta?.getString(78).toString()
        val font = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 62f, context.resources.displayMetrics)
        val fontReversed = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 62f,
            context.resources.displayMetrics
        )
        handPaint.typeface = fontdate
        ta?.recycle()


        // Obtained again because the array from the first block was recycled just above.
        ta = context.obtainStyledAttributes(attr, ClockStyleable.clockAttributes, 0, 0)
        if (context.resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            Log.i("TAG", "dateinitdata: 234444444 34444444445")
            datePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            // The second argument is a default in pixels, used when the attribute is absent; here
            // 15, 17 and 17.
            datetext_Left_poslandscape = ta!!.getDimensionPixelSize(
                30,
                15
            ).toFloat()
            datetext_Top_poslandscape = ta!!.getDimensionPixelSize(
                32,
                17
            ).toFloat()
            datefontsizelandscape =
                ta!!.getDimensionPixelSize(28, 17).toFloat()
            // Centre alignment makes timeX the horizontal middle of the time string.
            datePaint.textAlign = Paint.Align.CENTER
            datePaint.color = resources.getColor(R.color.white)
            datePaint.letterSpacing = 0.06f
            datePaint.textSize = datefontsizelandscape
            val typeface2 = Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
            datePaint.typeface = typeface2

            Log.i(
                "TAG",
                "dateinitdata:87983485 " + datetext_Top_poslandscape + "  " + datetext_Left_poslandscape + "  "
            )
        }


        // Recycles and reobtains the array before reading the weekday attributes, so those reads
        // never touch a recycled array.
        if (context.resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            ta?.recycle()
            ta = context.obtainStyledAttributes(attr, ClockStyleable.clockAttributes, 0, 0)

            paintday_landscapewords = Paint(Paint.ANTI_ALIAS_FLAG)
            paintday_landscapewords.textAlign = Paint.Align.CENTER
            paintday_landscapewords.color = resources.getColor(R.color.white)
            paintday_landscapewords.letterSpacing = 0.08f

            ta?.recycle()
            ta = context.obtainStyledAttributes(attr, ClockStyleable.clockAttributes, 0, 0)
            paintday_landscapewords.textSize =
                ta!!.getDimensionPixelSize(51, 17).toFloat()
            daytext_Left_pos_landscapewords = ta!!.getDimensionPixelSize(
                36,
                15
            ).toFloat()
            daytext_Top_pos_landscapewords =
                ta!!.getDimensionPixelSize(38, 15).toFloat()
            val typeface2 = Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
            paintday_landscapewords.typeface = typeface2
        }
        // Final recycle; in portrait it releases the array obtained for the date block.
        ta?.recycle()
        // Starting here lets settings flow before the view is attached; the guard in
        // collectSettings keeps the later attach call from launching a second collector.
        collectSettings()


    }

    /**
     * Restarts collection after a detach has cancelled it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        // A running job is kept, so init plus the first attach produce a single collector.
        if (settingsJob?.isActive == true) return
        // A fresh scope on the main dispatcher; only the stored Job ties its lifetime to the
        // view's attachment.
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            WatchSettingCollector(this@ThreeAnalogWatchViewNightmVew).collectSettings()
        }
    }

    /**
     * Cancelling and clearing the Job lets the next attach start a new collection.
     */
    override fun onDetachedFromWindow() {
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Rebuilds both tick paints from obj and nightMode on every frame, so colour changes show on
     * the next draw. A malformed clockColor makes Color.parseColor throw; the catch logs it, and
     * the minor paint and tick radii from that call are left unset, keeping their earlier values.
     */
    private fun initPaints() {
        try {
            // Int divided by Float gives a Float, so toInt only drops a fractional pixel: a 401 x
            // 600 canvas gives radius 200.5.
            radius = min(height, width).toInt() / 2.0f
            mScalePaint = Paint(Paint.ANTI_ALIAS_FLAG)
            mScalePaint!!.strokeWidth = 14f
            mScalePaint!!.style = Paint.Style.FILL_AND_STROKE
            mScalePaint!!.strokeCap = Paint.Cap.ROUND
            mScalePaint!!.strokeJoin = Paint.Join.ROUND

            // Major-tick colour: night mode with changebg "no" uses clockColor or falls back to
            // white; day mode with "no" uses whitetutorial. Otherwise clockColor is used when set,
            // and when it is empty the paint keeps a new Paint's default colour.
            if (nightMode == "true") {

                if (obj?.changebg == "no") {
                    if (obj?.clockColor?.isNotEmpty() == true) {
                        mScalePaint!!.color = Color.parseColor(obj?.clockColor)
                    } else {
                        mScalePaint!!.color = resources.getColor(R.color.white)
                    }

                } else {

                    if (obj?.clockColor?.isNotEmpty() == true) {
                        mScalePaint!!.color = Color.parseColor(obj?.clockColor)
                    }
                }
            } else {
                if (obj?.changebg == "no") {
                    mScalePaint!!.color = resources.getColor(R.color.whitetutorial)

                } else {
                    if (obj?.clockColor?.isNotEmpty() == true) {
                        mScalePaint!!.color = Color.parseColor(obj?.clockColor)
                    }
                }

            }
            // Minor ticks always use clocklinecolor at 3 pixels, whatever the settings.
            mScalePaint2 = Paint(Paint.ANTI_ALIAS_FLAG)
            mScalePaint2!!.strokeWidth = 3f
            mScalePaint2!!.style = Paint.Style.FILL_AND_STROKE
            mScalePaint2!!.strokeCap = Paint.Cap.ROUND
            mScalePaint2!!.strokeJoin = Paint.Join.ROUND
            mScalePaint2!!.color = resources.getColor(R.color.clocklinecolor)

            minorTickRadius = radius * 5.2f / 7.0f
            majorTickRadius = radius * 5.6f / 7.0f
        } catch (e: Exception) {
            Log.e("ActivityName", "drawClock: 3235344334  " + e.message)


        }
    }

    /**
     * Replaces the whole settings object and requests a redraw; colours are re-read in the next
     * onDraw.
     */
    fun updateSettings(currentTemp: SettingHelper) {
        Log.e("ActivityName", "changeObj: 435345344 ${currentTemp.clockColor}")
        obj = currentTemp
        invalidate()
    }

    /**
     * Used when selectedChoice is "bg"; the four-argument call resolves to the imported
     * drawBackground extension, not the one-argument member below.
     */
    private fun drawClockFace(canvas: Canvas) {
        try {
            context?.let { drawBackground(it, canvas,obj, it)  }

        } catch (e: Exception) {
            Log.e("ActivityName", "drawClock: 3235344334  " + e.message)
        }
    }

    /**
     * Fills a 15-pixel dot at the dial centre, e.g. x = 200 for a 700-pixel-wide landscape canvas,
     * then resets handPaint to a white 5-pixel stroke; drawHand resets it again before each hand.
     */
    private fun drawCenterDot(canvas: Canvas) {
        try {
            when (context.resources.configuration.orientation) {
                ORIENTATION_LANDSCAPE -> {
                    handPaint.apply {
                        style = Paint.Style.FILL
                        color = resources.getColor(R.color.clocklinecolor)
                        canvas.drawCircle(width / 3.5f, (height / (2)).toFloat(), 15f, this)
                        reset()
                        color = resources.getColor(R.color.white)
                        strokeWidth = 5f
                        style = Paint.Style.STROKE
                        isAntiAlias = true
                    }

                }
                Configuration.ORIENTATION_PORTRAIT -> {
                    handPaint.apply {
                        style = Paint.Style.FILL
                        color = resources.getColor(R.color.clocklinecolor)
                        canvas.drawCircle(width / (2).toFloat(), (height / (2)).toFloat(), 15f, this)
                        reset()
                        color = resources.getColor(R.color.white)
                        strokeWidth = 5f
                        style = Paint.Style.STROKE
                        isAntiAlias = true
                    }
                }
                else -> {
                    handPaint.apply {
                        style = Paint.Style.FILL
                        color = resources.getColor(R.color.clocklinecolor)
                        canvas.drawCircle(width / (2).toFloat(), (height / (2)).toFloat(), 15f, this)
                        reset()
                        color = resources.getColor(R.color.white)
                        strokeWidth = 5f
                        style = Paint.Style.STROKE
                        isAntiAlias = true
                    }
                }
            }


        } catch (e: Exception) {
            Log.e("ActivityName", "drawClock: 3235344334  " + e.message)
        }

    }


    /**
     * Angle 0 points to 3 o'clock, and each step advances one minute mark clockwise, since screen
     * y grows downward. Ticks where count is a multiple of 5 (0, 5, ..., 55) use mScalePaint,
     * giving 12 major marks; the rest use mScalePaint2.
     */
    private fun drawTickMarks(canvas: Canvas) {
        try {
            clockCenterX = width / 2.0f
            clockCenterY = height / 2.0f
            val positionOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, resources.displayMetrics)

            when (context.resources.configuration.orientation) {
                ORIENTATION_LANDSCAPE -> {
                    var angle = 0f
                    var count = 0

                    while (angle <= twoPi.toFloat()) {

                        // In landscape only the x centre moves to width / 3.5; y stays at the
                        // vertical middle.
                        startX = minorTickRadius * cos(angle.toDouble()) + (width / 3.5f)
                        startY = clockCenterY + minorTickRadius * sin(angle.toDouble())

                        endX = (width / 3.5f) + majorTickRadius * cos(angle.toDouble())
                        endY = clockCenterY + majorTickRadius * sin(angle.toDouble())

                        if (count % 5 == 0) {
                            canvas.drawLine(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat(), mScalePaint!!)
                        } else {
                            canvas.drawLine(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat(), mScalePaint2!!)
                        }
                        count++
                        angle += minuteAngleStep.toFloat()
                    }
                }
                else -> {
                    var angle = 0f
                    var count = 0

                    while (angle <= twoPi.toFloat()) {

                        startX = clockCenterX + minorTickRadius * cos(angle.toDouble())
                        startY = clockCenterY + minorTickRadius * sin(angle.toDouble())

                        endX = clockCenterX + majorTickRadius * cos(angle.toDouble())
                        endY = clockCenterY + majorTickRadius * sin(angle.toDouble())
                        if (count % 5 == 0) {
                            canvas.drawLine(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat(), mScalePaint!!)
                        } else {
                            canvas.drawLine(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat(), mScalePaint2!!)
                        }
                        count++
                        angle += minuteAngleStep.toFloat()
                    }
                }
            }

        } catch (e: Exception) {
            Log.e("ActivityName", "drawClock: 3235344334  " + e.message)
        }


    }

    /**
     * The hours argument is in minute-dial units from 0 to 60. The angle π·v/30 − π/2 maps 0 to
     * straight up and 15 to 3 o'clock. Each hand's style is set after a reset, so no earlier paint
     * state leaks in.
     */
    private fun drawHand(canvas: Canvas, hours: Double, isHour: Boolean, isSecond: Boolean) {
        try {
            handPaint.apply {
                if (isHour) {
                    reset()
                    color = resources.getColor(R.color.skyblue)
                    strokeWidth = 20f
                    style = Paint.Style.STROKE
                    strokeCap = Paint.Cap.ROUND
                    strokeJoin = Paint.Join.ROUND
                    isAntiAlias = true


                } else if (isSecond) {
                    reset()
                    color = resources.getColor(R.color.secondscolor)
                    strokeWidth = 4f
                    style = Paint.Style.STROKE
                    strokeCap = Paint.Cap.ROUND
                    strokeJoin = Paint.Join.ROUND
                    isAntiAlias = true


                } else {
                    reset()
                    color = resources.getColor(R.color.clocklinecolor)
                    strokeWidth = 10f
                    style = Paint.Style.STROKE
                    strokeCap = Paint.Cap.ROUND
                    strokeJoin = Paint.Join.ROUND
                    isAntiAlias = true

                }
            }

            // Example: v = 45 gives 1.5π − 0.5π = π, pointing to 9 o'clock.
            val angle = Math.PI * hours / 30 - Math.PI / 2.0

            // Length is radius minus a density-scaled offset: 105 dp for the hour hand and 65 dp
            // for the others. At density 2 with radius 300 the hour hand is 90 pixels long and the
            // minute and second hands are 170.
            val length = if (isHour) {
                val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
                val hourOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 105f, resources.displayMetrics).toInt()
                (radius - hourOffset)
            } else if (!isHour && !isSecond) {
                val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
                val minuteOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65f, resources.displayMetrics).toInt()
                (radius - minuteOffset)
            } else {
                val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, resources.displayMetrics).toInt()
                val secondOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 65f, resources.displayMetrics).toInt()
                (radius - secondOffset)
            }

            val orientation: Int = resources.configuration.orientation
            // The landscape pivot is width / 3.5, matching the ticks and centre dot; other
            // orientations pivot at the canvas centre.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (isHour) {
                    canvas.drawLine(
                        (width / 3.5f).toFloat(), (height / 2).toFloat(),
                        (((width / 3.5f)) + (length * cos(angle))).toFloat(),
                        (((height / 2).toDouble()) + (length * sin(angle))).toFloat(), handPaint
                    )
                } else {
                    canvas.drawLine(
                        (width / 3.5f).toFloat(), (height / 2).toFloat(),
                        (((width / 3.5f)) + (length * cos(angle))).toFloat(),
                        (((height / 2).toDouble()) + (length * sin(angle))).toFloat(), handPaint
                    )
                }

            } else {
                if (isHour) canvas.drawLine(
                    (width / 2).toFloat(),
                    (height / 2).toFloat(),
                    (((width / 2).toDouble()) + (length * cos(angle))).toFloat(),
                    (((height / 2).toDouble()) + (length * sin(angle))).toFloat(),
                    handPaint
                )
                else canvas.drawLine(
                    (width / 2).toFloat(),
                    (height / 2).toFloat(),
                    (((width / 2).toDouble()) + (length * cos(angle))).toFloat(),
                    (((height / 2).toDouble()) + (length * sin(angle))).toFloat(),
                    handPaint
                )
            }

        } catch (e: Exception) {
            Log.e("ActivityName", "drawClock: 3235344334  " + e.message)
        }

    }


    /**
     * Hands are drawn hour, minute, second, so later hands are painted over earlier ones.
     */
    private fun drawHands(canvas: Canvas) {
        try {
            val calendar = Calendar.getInstance()
            val hour = calendar.get(Calendar.HOUR_OF_DAY).toFloat()

            // Converts the 24-hour clock to minute units with the minute fraction included: 15:30
            // gives (3 + 0.5) × 5 = 17.5, halfway between 3 and 4. Hour 12 stays 12, giving 60, a
            // full turn back to the top.
            drawHand(canvas, (((if (hour > 12f) hour - 12 else hour) + calendar.get(Calendar.MINUTE) / 60f) * 5f).toDouble(), isHour = true, isSecond = false)
            drawHand(canvas, calendar.get(Calendar.MINUTE).toDouble(), isHour = false, isSecond = false)
            drawHand(canvas, calendar.get(Calendar.SECOND).toDouble(), isHour = false, isSecond = true)
        } catch (e: Exception) {
            Log.e("ActivityName", "drawClock: 3235344334  " + e.message)

        }
    }
    /**
     * Fills the canvas with bgcolor, or with main_bg when bgcolor is empty. A null bgcolor makes
     * the !! throw, and a malformed value makes parseColor throw; either way the catch logs it and
     * no fill is drawn.
     */
    fun drawBackground(canvas: Canvas) {
        try {

            if (obj?.bgcolor?.isNotEmpty()!!) {
                canvas.drawColor(Color.parseColor(obj?.bgcolor))
            } else {
                canvas.drawColor(resources.getColor(R.color.main_bg))
            }
        } catch (e: Exception) {
            Log.e("ActivityName", "drawClock: 3235344334  " + e.message)
        }
    }


    /**
     * Colour selection sits outside the try, so a null clockColor throws out of this method into
     * onDraw's catch, which still schedules the next frame. The text is placed at the canvas
     * centre plus the datetext offsets.
     */
    private fun drawDate(canvas: Canvas) {


        if (nightMode == "true") {

            if (obj?.changebg == "no") {
                datePaint.color = resources.getColor(R.color.white)

            } else {
                if (obj?.clockColor!!.isNotEmpty()) {
                    ClockColorizer.applyClockColor(obj, datePaint)
                }
            }
        } else {
            if (obj?.changebg == "no") {
                datePaint.color = resources.getColor(R.color.whitetutorial)

            } else {
                if (obj?.clockColor!!.isNotEmpty()) {
                    ClockColorizer.applyClockColor(obj, datePaint)
                }
            }
        }
        try {
            // Re-reads the canvas size; drawDay, called next, uses these values.
            width = canvas.width.toFloat()
            height = canvas.height.toFloat()

            val timeY = (height / 2) +datetext_Top_poslandscape
            val timeX = (width / 2) +datetext_Left_poslandscape


            // getHour12 returns a string, so a non-numeric value throws here and is caught below.
            var hrs = Integer.parseInt(getHour12(context))

            // For "12 Hours" the hour is reduced modulo 12 when above 12 and zero-padded below 10:
            // 7 draws as "07:" followed by the minute. Any other format passes hrs and a PM flag
            // of 1 or 0 to toHour24.
            if (obj?.hourformat == "12 Hours") {
                if (hrs > 12) {
                    hrs %= 12

                }
                if (hrs < 10) {
                    canvas.drawText("0$hrs:${getMinute(context)}", timeX, timeY, datePaint)
                } else {
                    canvas.drawText("$hrs:${getMinute(context)}", timeX, timeY, datePaint)
                }
            } else {
                val amPM = getAmPm(context)
                val hours = toHour24(context, hrs, if (amPM == "PM") 1 else 0)
                canvas.drawText("$hours:${getMinute(context)}", timeX, timeY, datePaint)


            }
        } catch (e: Exception) {
            Log.e("ActivityName", "drawClock: 3235344334  " + e.message)
        }

    }

    /**
     * Uses the same colour rules as drawDate, but only draws in landscape, at the canvas centre
     * plus the daytext offsets.
     */
    private fun drawDay(canvas: Canvas) {
        if (nightMode == "true") {

            if (obj?.changebg == "no") {
                paintday_landscapewords.color = resources.getColor(R.color.white)

            } else {
                if (obj?.clockColor!!.isNotEmpty()) {
                    ClockColorizer.applyClockColor(obj, paintday_landscapewords)
                }
            }
        } else {
            if (obj?.changebg == "no") {
                paintday_landscapewords.color = resources.getColor(R.color.whitetutorial)

            } else {
                if (obj?.clockColor!!.isNotEmpty()) {
                    ClockColorizer.applyClockColor(obj, paintday_landscapewords)
                }
            }
        }
        try {
            when (context.resources.configuration.orientation) {
                ORIENTATION_LANDSCAPE -> {

                    val dayY = (height / 2) + daytext_Top_pos_landscapewords
                    val dayX = (width / 2) + daytext_Left_pos_landscapewords

                    canvas.drawText(getWeekdayName(context), dayX, dayY, paintday_landscapewords)

                }
            }


        } catch (e: Exception) {
            Log.e("ActivityName", "drawClock: 3235344334  " + e.message)
        }
    }


    /**
     * Each frame recomputes geometry, rebuilds the tick paints and draws in order: background,
     * ticks, hands and centre dot, then the time and weekday in landscape. Portrait skips the
     * background and both text rows.
     */
    override fun onDraw(canvas: Canvas) {


        try {
            width = canvas.width.toFloat()
            height = canvas.height.toFloat()
            clockCenterX = width / 2.0f
            clockCenterY = height / 2.0f
            // Same radius as initPaints computes next; both derive from the canvas size just read.
            radius = min(width, height) / 2.0f
            initPaints()

            when (context.resources.configuration.orientation) {
                ORIENTATION_LANDSCAPE -> {

                    val choice = obj!!.selectedChoice

                    // The background is drawn only when applybg is "yes"; selectedChoice "bg"
                    // picks the extension drawing, any other value the plain colour fill.
                    if (applybg == "yes") {
                        if (choice == "bg") {
                            drawClockFace(canvas)
                        } else {
                            drawBackground(canvas)
                        }
                    }

                    canvas.save()
                    drawTickMarks(canvas)
                    drawHands(canvas)
                    drawCenterDot(canvas)
                    canvas.save()

                    drawDate(canvas)
                    canvas.save()
                    drawDay(canvas)
                    canvas.save()


                }
                else -> {
                    drawTickMarks(canvas)
                    drawHands(canvas)
                    drawCenterDot(canvas)
                    canvas.save()

                }
            }
            // Schedules the next frame about one second later so the second hand advances. An
            // exception earlier in this try block skips this call, and the catch below schedules
            // the same frame instead.
            postInvalidateDelayed(1000L)

        } catch (e: Exception) {
            val error = e.message

            Log.i("ActivityName", "onDraw: 3243223 " + error +"  "+ e.printStackTrace())
            // Keeps the once-a-second redraw going even when a frame fails.
            postInvalidateDelayed(1000L)
        }
    }


    /**
     * Caches the new size and tick radii; a 1080 x 720 view gives radius 360, tick stroke 360 / 7
     * / 3 ≈ 17.1 and tick radii of about 267.4 and 288.
     */
    override fun onSizeChanged(newWidth: Int, newHeight: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight)
        width = newWidth.toFloat()
        height = newHeight.toFloat()

        clockCenterX = width / 2.0f
        clockCenterY = height / 2.0f
        radius = min(newWidth, newHeight) / 2.0f

        // These stroke widths last only until the next onDraw, where initPaints creates new scale
        // paints.
        mClockStrokeWidth = radius / 7.0f
        basePaint.strokeWidth = 16f

        mScalePaint!!.strokeWidth = mClockStrokeWidth / 3.0f
        mScalePaint2!!.strokeWidth = mClockStrokeWidth / 3.0f


        minorTickRadius = radius * 5.2f / 7.0f
        majorTickRadius = radius * 5.6f / 7.0f
    }

    /**
     * Same effect as updateSettings, without the log line.
     */
    fun setObject(obj1: SettingHelper) {
        obj = obj1
        invalidate()
    }

    /**
     * Same switch as the nightMode attribute: true draws the night colours, false the day ones.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        // Boolean.toString gives "true" or "false", matching the string comparisons on nightMode.
        nightMode = forCydaVio.toString()
        invalidate()
    }

    /** The night clock's name for updateSettings. */
    fun updateDataWithCurrentSetting(currentTemp: SettingHelper) {
        updateSettings(currentTemp)
    }

    /** Keeps the latest weather for the wallpaper's frame; this face draws no weather row. */
    var weather: WeatherResponse? = null

    /**
     * Stores the value and requests a redraw; onDraw does not read weather.
     */
    fun setWeathers(weatherToday: WeatherResponse?) {
        weather = weatherToday
        invalidate()
    }
}
