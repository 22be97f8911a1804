/*
 * Draws an analog clock face with hour, minute and second hands, and an optional text from
 * AppUtils.getDayOfMonth next to a small marker dot. In landscape it also draws a digital time
 * string and the text from AppUtils.getWeekdayName beside the dial. The constructor reads layout
 * attributes and font assets into Paint objects and pixel offsets, then starts a settings
 * coroutine. SettingHelper values arrive through updateSettings, setObject or
 * updateDataWithCurrentSetting, and each colour is chosen from that object and the nightMode
 * string at draw time. Each onDraw recomputes the geometry from the canvas size, runs the draw
 * helpers in a fixed order that share one handPaint, and schedules the next frame one second
 * later.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import app.clock.inject.FirstAnalogSettingLambda
import app.clock.inject.FirstAnalogNightWatchViewBase
import colors.ClockColorizer
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import app.coroutines.AppUtils
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.alarm.data.SettingRepository

/**
 * The only constructor takes an AttributeSet, so the view is built by layout inflation with a
 * default style attribute of 0. Orientation is read both at construction, for fonts and offsets,
 * and again in every draw helper, so a landscape layout moves the dial, hands and centre dot to
 * width / 3.5 instead of the middle.
 */
class FirstAnalogNightWatchView2(context: Context, attr: AttributeSet) :
    FirstAnalogNightWatchViewBase(context, attr, 0) {

    /**
     * height and width are overwritten from the canvas at the start of every onDraw and from the
     * new size in onSizeChanged. The draw helpers read these fields instead of the canvas size.
     */
    private var height: Float = 0.0f
    private var width: Float = 0.0f
    /**
     * hourOffset, tailLength and radius are pixel lengths derived from the shorter side in onDraw
     * and onSizeChanged. drawHand subtracts them from radius to get each hand's length.
     */
    private var hourOffset: Int = 0
    private var tailLength: Int = 0
    private var radius: Int = 0
    /**
     * centerX and centerY always hold the middle of the canvas, even in landscape. drawTime and
     * drawDay place their text relative to this point, not relative to the dial at width / 3.5.
     */
    var centerX: Float = 0.0f
    var centerY: Float = 0.0f
    val attr: AttributeSet = attr
    var path = Path()
    val paintday_landscape = Paint()
    /**
     * This holds the attribute string passed through toString(), so a missing attribute gives the
     * text "null", not a Kotlin null.
     */
    var applybg = "yes"
    /**
     * Only the exact string "true" selects the night colours. Any other value, including "null"
     * from a missing attribute, selects the day colours.
     */
    var nightMode: String = "no"
    var previewOnlyNew = true

    /**
     * The same field is reused for several obtainStyledAttributes calls in init. Each TypedArray
     * is recycled before the next one is obtained.
     */
    var ta: TypedArray? = null

    /**
     * These offsets are pixel dimensions read in init with a default of 10f. They stay null only
     * if no TypedArray was obtained, which would make the !! reads in drawDate and drawDateCircle
     * throw.
     */
    var top: Float? = null
    var left: Float? = null
    var left_landscape: Float? = null
    var top_circle: Float? = null
    var left_circle: Float? = null
    var left_circle_landscape: Float? = null

    var fontdate: Typeface? = null
    /**
     * clockMargin is 35dp in pixels, subtracted from half the shorter side to get radius.
     */
    private var clockMargin = 0
    /**
     * textSize is 42sp in pixels, computed in init.
     */
    private var textSize = 0
    /**
     * One Paint is shared by drawDial, drawDate, drawDateCircle and drawHand. Each of these calls
     * reset() and sets its own colour and stroke, so no setting carries over from the previous
     * helper.
     */
    private var handPaint: Paint? = null


    /**
     * paintmintslandscape is the paint for the digital time in drawTime, together with its offset
     * from the canvas centre and its size in pixels. The values set in the landscape branch of
     * init are replaced later in init.
     */
    var paintmintslandscape: Paint? = null
    var mintstext_Left_poslandscape = 0f
    var mintstext_Top_poslandscape = 0f
    var mintsfontsizelandscape = 0f
    /**
     * These offsets from the canvas centre place the weekday text in drawDay.
     */
    var daytext_Left_pos_landscape = 0f
    var daytext_Top_pos_landscape = 0f

    /**
     * paintCenter is assigned at the end of init. Kotlin requires that assignment because the type
     * is non-null and has no initializer.
     */
    var paintCenter: Paint
    /**
     * drawTime compares its PM flag, turned into 1 or 0, against this constant to decide whether
     * to add 12 hours.
     */
    private val pmValue = 1


    lateinit var settingRepository: SettingRepository

    /**
     * obj starts as a default SettingHelper, so the first frames are drawn from its defaults until
     * new settings replace it.
     */
    var obj: SettingHelper = SettingHelper()

    /**
     * settingsJob holds the running settings coroutine. collectSettings checks it to avoid
     * starting a second one, and onDetachedFromWindow cancels and clears it.
     */
    private var settingsJob: Job? = null

    init {

        // Orientation is sampled once here, so fonts and offsets reflect the configuration at
        // construction. Both branches read the same attribute indices into the same fields.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ta = context.obtainStyledAttributes(
                attr,
                R.styleable.ClockView, 0, 0
            )

            // TypedArray.getString returns null when the attribute is not set. Kotlin's toString
            // on a null String? then yields "null".
            val showBg: String? = ta?.getString(78)
            applybg = showBg.toString()


            top = ta?.getDimension(85, 10.0f)
            left = ta?.getDimension(81, 10.0f)
            left_landscape = ta?.getDimension(84, 10.0f)
            top_circle = ta?.getDimension(86, 10.0f)
            left_circle = ta?.getDimension(82, 10.0f)
            left_circle_landscape = ta?.getDimension(83, 10.0f)

            fontdate = Typeface.createFromAsset(context.assets, "montserrat_bolditalic.ttf")
            clockMargin = 0

            // The margin in pixels is 35dp scaled by density and truncated to an integer. At a
            // density of 2.0 this gives 70 px.
            clockMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                35f,
                resources.displayMetrics
            ).toInt() + clockMargin
            // 42sp is scaled by the font scale as well as by density, then truncated to an
            // integer. At a scaled density of 2.0 this gives 84 px.
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 42f, this.resources.displayMetrics).toInt()
            handPaint = Paint()
            handPaint?.typeface = fontdate


            mintstext_Left_poslandscape = ta!!.getDimensionPixelSize(63, 15).toFloat()
            mintstext_Top_poslandscape = ta!!.getDimensionPixelSize(64, 17).toFloat()

            mintsfontsizelandscape = ta!!.getDimensionPixelSize(60, 17).toFloat()
            paintmintslandscape = Paint()
            paintmintslandscape!!.color = resources.getColor(R.color.white)
            paintmintslandscape?.letterSpacing = 0.06f
            paintmintslandscape?.textSize = textSize.toFloat()
            val montMedium =
                Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            paintmintslandscape?.typeface = montMedium
            paintmintslandscape?.isAntiAlias = true
        } else {

            ta = context.obtainStyledAttributes(
                attr,
                R.styleable.ClockView, 0, 0
            )

            val showBg: String? = ta?.getString(78)
            applybg = showBg.toString()


            top = ta?.getDimension(85, 10.0f)
            left = ta?.getDimension(81, 10.0f)
            left_landscape = ta?.getDimension(84, 10.0f)
            top_circle = ta?.getDimension(86, 10.0f)
            left_circle = ta?.getDimension(82, 10.0f)
            left_circle_landscape = ta?.getDimension(83, 10.0f)

            fontdate = Typeface.createFromAsset(context.assets, "montserrat_bolditalic.ttf")
            clockMargin = 0

            clockMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                35f,
                resources.displayMetrics
            ).toInt() + clockMargin
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 42f, this.resources.displayMetrics).toInt()
            handPaint = Paint()
            handPaint?.typeface = fontdate
            handPaint?.isAntiAlias = true
        }


        // The first TypedArray is recycled here, before a new one is obtained for the night-mode
        // and time-text attributes.
        ta?.recycle()

        ta = context.obtainStyledAttributes(
            attr,
            R.styleable.ClockView, 0, 0
        )

        // The attribute string is stored through toString(), so an unset attribute becomes "null"
        // and counts as day mode.
        nightMode = ta?.getString(56).toString()


        mintstext_Left_poslandscape = ta!!.getDimensionPixelSize(63, 15).toFloat()
        mintstext_Top_poslandscape = ta!!.getDimensionPixelSize(64, 17).toFloat()

        mintsfontsizelandscape = ta!!.getDimensionPixelSize(60, 17).toFloat()
        // A new Paint is created here in both orientations and becomes the one drawTime uses. Its
        // text size comes from the attribute value, not from textSize, and its typeface is
        // forum_regular.
        paintmintslandscape = Paint()
        paintmintslandscape!!.color = resources.getColor(R.color.white)
        paintmintslandscape!!.letterSpacing = 0.06f
        paintmintslandscape!!.textSize = mintsfontsizelandscape
        // The TypedArray is recycled before the typeface is loaded, because nothing after this
        // line reads attributes from it.
        ta?.recycle()
        val montMedium =
            Typeface.createFromAsset(context.assets, "forum_regular.ttf")
        paintmintslandscape!!.typeface = montMedium
        paintmintslandscape?.isAntiAlias = true


        // The weekday paint is configured only in landscape. In portrait it keeps Paint defaults,
        // and drawDay draws nothing there anyway.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            paintday_landscape.color = resources.getColor(R.color.white)
            paintday_landscape.letterSpacing = 0.08f

            ta = context.obtainStyledAttributes(
                attr,
                R.styleable.ClockView, 0, 0
            )

            paintday_landscape.textSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)

            // This line overwrites the 14sp size set just above with the attribute value in
            // pixels, which defaults to 17.
            paintday_landscape.textSize = ta!!.getDimensionPixelSize(28, 17).toFloat()
            daytext_Left_pos_landscape = ta!!.getDimensionPixelSize(36, 15).toFloat()
            daytext_Top_pos_landscape = ta!!.getDimensionPixelSize(38, 15).toFloat()
            ta?.recycle()
            val montMedium =
                Typeface.createFromAsset(context.assets, "poppins_regular.ttf")

            paintday_landscape.typeface = montMedium
            paintday_landscape.isAntiAlias = true
        }

        // Dispatchers.Main dispatches the launch instead of running it in place, so the coroutine
        // body runs only after this constructor has returned.
        collectSettings()



        // paintCenter is fully reconfigured in drawCenter on every frame, so a bare Paint is
        // enough here.
        paintCenter = Paint()

    }

    /**
     * After a detach, settingsJob has been cancelled and set to null, so this call starts a fresh
     * collection. When attach follows construction with the init job still active, the isActive
     * guard makes the call do nothing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        if (settingsJob?.isActive == true) return
        // Loads the stored clock settings and redraws with them
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            FirstAnalogSettingLambda(this@FirstAnalogNightWatchView2).invokeSuspend()
        }
    }

    /**
     * The job is cancelled before super so that a detached view stops receiving settings. Setting
     * it to null lets the next attach start a new one.
     */
    override fun onDetachedFromWindow() {
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }


    /**
     * This swaps the whole settings object and requests a redraw. The next onDraw reads the new
     * changebg, clockColor, showdate, showday and hourformat values.
     */
    fun updateSettings(currentTemp: SettingHelper) {
        obj = currentTemp
        this.invalidate()
    }

    /**
     * setObject has the same effect as updateSettings: it replaces obj and invalidates the view.
     */
    fun setObject(obj1: SettingHelper) {
        obj = obj1
        this.invalidate()
    }

    /**
     * The centre dot is a filled circle with a 15 px radius, drawn last so that it covers the
     * hands' common origin. Its x position matches the hands: width / 3.5 in landscape, width / 2
     * in portrait.
     */
    private fun drawCenter(canvas: Canvas) {

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            paintCenter!!.style = Paint.Style.FILL
            setPaintColorFromResource(
                paintCenter,
                this,
                R.color.clocklinecolor
            )
            canvas.drawCircle(width / 3.5F, height / 2.0F, 15.0f, paintCenter!!)
            // After drawing, the paint is reset and left as a white 5 px stroke. The next call
            // sets the style back to FILL and the colour to clocklinecolor before drawing again.
            paintCenter!!.reset()
            setPaintColorFromResource(
                paintCenter,
                this,
                R.color.white
            )
            paintCenter!!.strokeWidth = 5.0f
            paintCenter!!.style = Paint.Style.STROKE
            paintCenter!!.isAntiAlias = true
        } else {

            paintCenter!!.style = Paint.Style.FILL
            setPaintColorFromResource(
                paintCenter,
                this,
                R.color.clocklinecolor
            )
            canvas.drawCircle(width / 2.0F, height / 2.0F, 15.0f, paintCenter!!)
            paintCenter!!.reset()
            setPaintColorFromResource(
                paintCenter,
                this,
                R.color.white
            )
            paintCenter!!.strokeWidth = 5.0f
            paintCenter!!.style = Paint.Style.STROKE
            paintCenter!!.isAntiAlias = true
        }
    }

    /**
     * The dial is a 4 px stroked circle whose colour depends on nightMode and obj.changebg.
     * Landscape hands the paint to ClockColorizer whenever changebg is not "no". Portrait does so
     * only when clockColor is non-empty.
     */
    private fun drawDial(canvas: Canvas) {

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            handPaint!!.reset()

            // In day mode with changebg "no", the fixed whitetutorial colour is used. In night
            // mode with changebg "no", white is used.
            if (nightMode != "true") {

                if (obj.changebg == "no") {

                    setPaintColorFromResource(
                        handPaint,
                        this,
                        R.color.whitetutorial
                    )

                } else {

                    ClockColorizer.colorize(
                        obj,
                        handPaint!!
                    )

                }

            } else {

                if (obj.changebg == "no") {
                    setPaintColorFromResource(
                        handPaint,
                        this,
                        R.color.white
                    )
                } else {
                    Log.i("ActivityName", "drawCircleNew: 565445  ${obj.clockColor}")
                    ClockColorizer.colorize(
                        obj,
                        handPaint!!
                    )
                }

            }

            handPaint!!.strokeWidth = 4.0f
            handPaint!!.style = Paint.Style.STROKE
            handPaint!!.isAntiAlias = true

            val outerMarginInPx: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                resources.displayMetrics
            ).toInt()
            // The radius is half the shorter canvas side, using integer division, minus 40dp. For
            // an 800 px shorter side at density 2.0, this is 400 − 80 = 320 px.
            val screenValue = min(canvas.width, canvas.height) / 2 - outerMarginInPx
            // In landscape the dial centre is at width / 3.5, so a 1400 px wide canvas puts it at
            // x = 400.
            canvas.drawCircle(
                canvas.width / 3.5f,
                canvas.height / 2.0f,
                screenValue.toFloat(),
                handPaint!!
            )
        } else {

            handPaint!!.reset()

            if (nightMode != "true") {

                if (obj.changebg == "no") {

                    setPaintColorFromResource(
                        handPaint,
                        this,
                        R.color.whitetutorial
                    )
                } else {
                    // When clockColor is empty, no colour is set after reset(), so the dial is
                    // drawn in the Paint default colour, black.
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.colorize(
                            obj,
                            handPaint!!
                        )

                    }
                }

            } else {

                // In portrait night mode with changebg "no", a non-empty clockColor goes to
                // ClockColorizer, and white is used only as the fallback.
                if (obj.changebg == "no") {
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.colorize(
                            obj,
                            handPaint!!
                        )
                    } else {
                        setPaintColorFromResource(
                            handPaint,
                            this,
                            R.color.white
                        )
                    }
                } else {
                    Log.i("ActivityName", "drawCircleNew: 435454  ${obj.clockColor}")
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.colorize(
                            obj,
                            handPaint!!
                        )
                    }
                }

            }

            handPaint!!.strokeWidth = 4.0f
            handPaint!!.style = Paint.Style.STROKE
            handPaint!!.isAntiAlias = true

            val outerMarginInPx: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                resources.displayMetrics
            ).toInt()
            // This uses the same radius formula as landscape, but the circle is centred in both
            // axes.
            val screenValue = min(canvas.width, canvas.height) / 2 - outerMarginInPx
            canvas.drawCircle(
                canvas.width / 2.0f,
                canvas.height / 2.0f,
                screenValue.toFloat(),
                handPaint!!
            )
        }

    }


    /**
     * drawDate draws the text from AppUtils.getDayOfMonth in 15sp montserrat_bold, offset from the
     * canvas centre by the left or left_landscape and top attribute values. Its colour follows the
     * same nightMode and changebg rules as the dial.
     */
    private fun drawDate(canvas: Canvas) {


        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            handPaint!!.reset()

            if (nightMode != "true") {

                if (obj.changebg == "no") {
                    setPaintColorFromResource(
                        handPaint,
                        this,
                        R.color.whitetutorial
                    )
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.colorize(
                            obj,
                            handPaint!!
                        )
                    }
                }

            } else {
                if (obj.changebg == "no") {
                    setPaintColorFromResource(
                        handPaint,
                        this,
                        R.color.white
                    )
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.colorize(
                            obj,
                            handPaint!!
                        )
                    }
                }

            }

            // The stroke width has no effect on drawText with the FILL style left by reset(). It
            // is set along with the other paint settings.
            handPaint!!.strokeWidth = 5.0f

            // The typeface is loaded from the asset file on every frame, because reset() cleared
            // the one set in init.
            handPaint!!.typeface =
                Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            handPaint?.textSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics)

            // canvas.width / 2 is integer division before the float subtraction. With a width of
            // 1001 and left_landscape at 10, xPos is 500 − 10 = 490.
            val xPos: Float = (canvas.width / 2) - left_landscape!!
            val yPos: Float = top!! + (canvas.height / 2)
            canvas.drawText(AppUtils.getDayOfMonth(context), xPos, yPos, handPaint!!)

        } else {
            handPaint!!.reset()

            if (nightMode != "true") {

                if (obj.changebg == "no") {
                    setPaintColorFromResource(
                        handPaint,
                        this,
                        R.color.whitetutorial
                    )
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.colorize(
                            obj,
                            handPaint!!
                        )
                    }
                }

            } else {
                if (obj.changebg == "no") {
                    if (obj.clockColor.isNotEmpty()) {

                        ClockColorizer.colorize(
                            obj,
                            handPaint!!
                        )
                    } else {
                        setPaintColorFromResource(
                            handPaint,
                            this,
                            R.color.white
                        )
                    }

                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.colorize(
                            obj,
                            handPaint!!
                        )
                    }
                }

            }

            handPaint!!.strokeWidth = 5.0f

            handPaint!!.typeface =
                Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            handPaint?.textSize =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, resources.displayMetrics)

            // In portrait the horizontal offset comes from left instead of left_landscape. The
            // vertical position uses the same top value in both orientations.
            val xPos: Float = (canvas.width / 2) - left!!
            val yPos: Float = top!! + (canvas.height / 2)
            canvas.drawText(AppUtils.getDayOfMonth(context), xPos, yPos, handPaint!!)
        }


    }

    /**
     * loc is a position on the 60-step dial face, with 0 at twelve o'clock. isHour picks the thick
     * sky-blue hand, isSecond picks the thin seconds hand, and neither picks the minute hand.
     */
    private fun drawHand(canvas: Canvas, loc: Double, isHour: Boolean, isSecond: Boolean) {

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (isHour) {
                handPaint!!.reset()
                setPaintColorFromResource(
                    handPaint,
                    this,
                    R.color.skyblue
                )

                handPaint!!.strokeWidth = 20.0f
                handPaint!!.style = Paint.Style.STROKE
                handPaint!!.strokeCap = Paint.Cap.ROUND
                handPaint!!.strokeJoin = Paint.Join.ROUND
                handPaint!!.isAntiAlias = true
            } else if (isSecond) {
                handPaint!!.reset()
                setPaintColorFromResource(
                    handPaint,
                    this,
                    R.color.secondscolor
                )
                handPaint!!.strokeWidth = 4.0f
                handPaint!!.style = Paint.Style.STROKE
                handPaint!!.strokeCap = Paint.Cap.ROUND
                handPaint!!.strokeJoin = Paint.Join.ROUND
                handPaint!!.isAntiAlias = true
            } else {
                handPaint!!.reset()
                setPaintColorFromResource(
                    handPaint,
                    this,
                    R.color.white
                )
                handPaint!!.strokeWidth = 10.0f
                handPaint!!.style = Paint.Style.STROKE
                handPaint!!.strokeCap = Paint.Cap.ROUND
                handPaint!!.strokeJoin = Paint.Join.ROUND
                handPaint!!.isAntiAlias = true

            }

            // Each step of loc is 6 degrees, and the −π/2 shift moves 0 to the top. With canvas y
            // pointing down, the hand turns clockwise. For loc = 15 the angle is 0, so the hand
            // points right, towards three o'clock.
            val angle = Math.PI * loc / 30 - Math.PI / 2
            // In landscape the minute and seconds hands reach radius − hourOffset, and the hour
            // hand is shorter by tailLength. With radius 330, hourOffset 100 and tailLength 40,
            // this gives 230 px and 190 px.
            var handRadius = radius - hourOffset

            if (isHour) {
                handRadius -= tailLength
            }

            if (isHour) {
                // The hour branch and the other branch draw the same line from the dial centre at
                // (width / 3.5, height / 2). Only the paint and the length differ.
                canvas.drawLine(
                    (width / 3.5f),
                    (height / 2).toFloat(),
                    (cos(angle) * handRadius.toDouble() + width / 3.5f).toFloat(), (sin(angle) * handRadius + height / 2).toFloat(), handPaint!!
                )

            } else {
                canvas.drawLine(
                    (width / 3.5f),
                    (height / 2).toFloat(),
                    (cos(angle) * handRadius.toDouble() + width / 3.5f).toFloat(), (sin(angle) * handRadius + height / 2).toFloat(), handPaint!!
                )

            }
        } else {

            if (isHour) {
                handPaint!!.reset()
                setPaintColorFromResource(
                    handPaint,
                    this,
                    R.color.skyblue
                )

                handPaint!!.strokeWidth = 20.0f
                handPaint!!.style = Paint.Style.STROKE
                handPaint!!.strokeCap = Paint.Cap.ROUND
                handPaint!!.strokeJoin = Paint.Join.ROUND
                handPaint!!.isAntiAlias = true
            } else if (isSecond) {
                handPaint!!.reset()
                setPaintColorFromResource(
                    handPaint,
                    this,
                    R.color.secondscolor
                )
                handPaint!!.strokeWidth = 4.0f
                handPaint!!.style = Paint.Style.STROKE
                handPaint!!.strokeCap = Paint.Cap.ROUND
                handPaint!!.strokeJoin = Paint.Join.ROUND
                handPaint!!.isAntiAlias = true
            } else {
                handPaint!!.reset()

                // In portrait the minute hand follows the settings colour. In landscape it is
                // always white.
                if (obj.changebg == "no") {
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.colorize(
                            obj,
                            handPaint!!
                        )
                    } else {
                        setPaintColorFromResource(
                            handPaint,
                            this,
                            R.color.white
                        )
                    }

                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.colorize(
                            obj,
                            handPaint!!
                        )
                    }
                }

                handPaint!!.strokeWidth = 10.0f
                handPaint!!.style = Paint.Style.STROKE
                handPaint!!.strokeCap = Paint.Cap.ROUND
                handPaint!!.strokeJoin = Paint.Join.ROUND
                handPaint!!.isAntiAlias = true

            }

            val angle = Math.PI * loc / 30 - Math.PI / 2
            var handRadius = radius - hourOffset
            // The portrait hour hand is further shortened by 15dp converted to whole pixels, which
            // is 30 px at density 2.0.
            val dp_to_px: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
                resources.displayMetrics
            ).toInt()

            // With radius 330, hourOffset 100, tailLength 40 and 30 px for 15dp, the portrait hour
            // hand is 160 px long and the other hands are 230 px.
            if (isHour) {
                handRadius = radius - hourOffset - dp_to_px - tailLength
            } else {
                handRadius = radius - hourOffset
            }

            if (isHour) {
                canvas.drawLine(
                    (width / 2).toFloat(),
                    (height / 2).toFloat(),
                    (cos(angle) * handRadius.toDouble() + width / 2).toFloat(),
                    (sin(angle) * handRadius + height / 2).toFloat(),
                    handPaint!!
                )
            } else {
                canvas.drawLine(
                    (width / 2).toFloat(),
                    (height / 2).toFloat(),
                    (cos(angle) * handRadius.toDouble() + width / 2).toFloat(),
                    (sin(angle) * handRadius + height / 2).toFloat(),
                    handPaint!!
                )
            }
        }
    }

    /**
     * drawHands reads the current time once and draws the hour, minute and second hands in that
     * order, so the seconds hand ends up on top. All three positions are in the 0–60 units that
     * drawHand expects.
     */
    private fun drawHands(canvas: Canvas) {
        val c = Calendar.getInstance()
        var hours: Float = c.get(Calendar.HOUR_OF_DAY).toFloat()
        // HOUR_OF_DAY from 13 to 23 is folded down to 1–11. Noon stays 12 and midnight stays 0,
        // and both point straight up, because positions 60 and 0 give the same angle.
        hours = if (hours > 12) hours-12 else hours
        // The hour position includes the minute fraction so that the hand moves between hour
        // marks. At 15:30, hours becomes 3 and loc is (3 + 0.5) × 5 = 17.5, halfway between three
        // and four o'clock.
        drawHand(
            canvas, ((hours + c.get(Calendar.MINUTE) / 60f) * 5.0f).toDouble(), true,
            false
        )
        drawHand(
            canvas,
            c.get(Calendar.MINUTE).toDouble(), false,
            false
        )
        drawHand(
            canvas,
            c.get(Calendar.SECOND).toDouble(), false,
            true
        )
    }


    /**
     * drawDateCircle draws a filled sky-blue dot with a 6dp radius, placed by the left_circle or
     * left_circle_landscape and top_circle offsets from the canvas centre. onDraw calls it only
     * when showdate is true, right before drawDate.
     */
    private fun drawDateCircle(canvas: Canvas) {
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            handPaint!!.reset()
            setPaintColorFromResource(handPaint, this, R.color.skyblue)
            handPaint!!.style = Paint.Style.FILL
            // Integer division is used here as in drawDate, so the dot and the date text share the
            // same rounding of the horizontal centre.
            val circleX: Float = (canvas.width / 2) - left_circle_landscape!!
            val circleY: Float = top_circle!! + (canvas.height / 2)
            val outerMarginInPx: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                resources.displayMetrics
            ).toInt()
            canvas.drawCircle(
                circleX,
                circleY,
                outerMarginInPx.toFloat(),
                handPaint!!
            )
        } else {
            handPaint!!.reset()
            setPaintColorFromResource(handPaint, this, R.color.skyblue)
            handPaint!!.style = Paint.Style.FILL
            val circleX: Float = (canvas.width / 2) - left_circle!!
            val circleY: Float = top_circle!! + (canvas.height / 2)
            val outerMarginInPx: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                6f,
                resources.displayMetrics
            ).toInt()
            canvas.drawCircle(
                circleX,
                circleY,
                outerMarginInPx.toFloat(),
                handPaint!!
            )

        }

    }


    /**
     * drawDay colours paintday_landscape on every call, using the same nightMode and changebg
     * rules as the dial. When changebg is not "no" and clockColor is empty, the paint keeps its
     * previous colour, because this paint is never reset.
     */
    private fun drawDay(canvas: Canvas) {

        if (nightMode != "true") {

            if (obj.changebg == "no") {
                setPaintColorFromResource(
                    paintday_landscape,
                    this,
                    R.color.whitetutorial
                )
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.colorize(
                        obj,
                        paintday_landscape
                    )
                }
            }

        } else {

            if (obj.changebg == "no") {
                setPaintColorFromResource(
                    paintday_landscape,
                    this,
                    R.color.white
                )
            } else {

                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.colorize(
                        obj,
                        paintday_landscape
                    )
                }
            }
        }

        // The weekday text is drawn only in landscape. In portrait, onDraw does not call this
        // method.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            val xPos: Float = centerX + daytext_Left_pos_landscape
            val yPos: Float = centerY + daytext_Top_pos_landscape
            canvas?.drawText(AppUtils.getWeekdayName(context), xPos, yPos, paintday_landscape)
        }
    }

    /**
     * drawTime colours the time paint the same way as drawDay, then draws the time only in
     * landscape, offset from the canvas centre. Like the weekday paint, this paint is not reset,
     * so an empty clockColor with changebg not "no" keeps the last colour set.
     */
    private fun drawTime(canvas: Canvas) {

        if (nightMode != "true") {

            if (obj.changebg == "no") {
                setPaintColorFromResource(
                    paintmintslandscape,
                    this,
                    R.color.whitetutorial
                )
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.colorize(
                        obj,
                        paintmintslandscape!!
                    )
                }
            }

        } else {

            if (obj.changebg == "no") {
                setPaintColorFromResource(
                    paintmintslandscape,
                    this,
                    R.color.white
                )
            } else {
                if (obj.clockColor.isNotEmpty()) {

                    ClockColorizer.colorize(
                        obj,
                        paintmintslandscape!!
                    )
                }
            }

        }
        Log.i("ActivityName", "drawtime: 43443 3434 443  $mintsfontsizelandscape")

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("ActivityName", "drawtime: 43443 3434 455456   $mintstext_Left_poslandscape $mintsfontsizelandscape   $mintstext_Top_poslandscape")

            val xPos: Float = centerX + mintstext_Left_poslandscape
            val yPos: Float = centerY + mintstext_Top_poslandscape


            // The hour is taken from AppUtils.getHour12 and converted to Int, so a non-numeric
            // value would throw and fall into onDraw's catch.
            val hour: Int = AppUtils.getHour12(context).toInt()
            // In 12-hour mode, hours above 12 are reduced modulo 12, so 15 becomes "3:mm". Values
            // up to 12 use AppUtils.getTime12 as is.
            if (obj.hourformat == "12 Hours") {
                if (hour > 12) {
                    val num = hour % 12
                    canvas?.drawText("$num:${AppUtils.getMinute(context)}", xPos, yPos, paintmintslandscape!!)
                } else {
                    canvas?.drawText(AppUtils.getTime12(context), xPos, yPos, paintmintslandscape!!)
                }

            } else {
                // The 24-hour branch rebuilds the hour from the 12-hour value and the AM/PM text.
                // 12 AM becomes "0:mm", 3 PM becomes 15, 12 PM stays 12, and 9 AM stays 9. The
                // minutes come from AppUtils.getMinute as is.
                val _isPm: Boolean = AppUtils.getAmPm(context) == "PM"
                val _isMidnight: Boolean = (hour == 12 && !_isPm)
                if (_isMidnight) {
                    canvas?.drawText("0:${AppUtils.getMinute(context)}", xPos, yPos, paintmintslandscape!!)
                } else {
                    // This adds 12 only when the PM flag, as 1 or 0, equals pmValue and the hour
                    // is not 12, which is why 12 PM stays 12.
                    val h = if ((if (_isPm) 1 else 0) == pmValue && hour != 12) hour + 12 else hour
                    canvas?.drawText("$h:${AppUtils.getMinute(context)}", xPos, yPos, paintmintslandscape!!)
                }


            }

        }
    }


    /**
     * onDraw recomputes the geometry from the canvas size on every frame. For an 800×1000 canvas
     * at density 2.0, min is 800, radius is 400 − 70 = 330, hourOffset is 100 and tailLength is
     * 40.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            height = canvas.height.toFloat()
            width = canvas.width.toFloat()
            centerX = width / 2
            centerY = height / 2
            val min: Int = min(height, width).toInt()
            radius = min / 2 - clockMargin
            hourOffset = min / 8
            tailLength = min / 20


            // Landscape draws the dial, then the date dot and date text, then the hands, the
            // digital time, the weekday and the centre dot. Later layers paint over earlier ones.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                drawDial(canvas)
                canvas.save()

                // showdate and showday are nullable. The !! reads throw on null, and the catch
                // below handles that.
                if (obj.showdate!!) {
                    drawDateCircle(canvas)
                    canvas.save()
                    drawDate(canvas)
                }
                canvas.save()
                drawHands(canvas)
                canvas.save()
                drawTime(canvas)
                canvas.save()

                if (obj.showday!!) {
                    drawDay(canvas)
                }
                canvas.save()
                drawCenter(canvas)
                canvas.save()

            } else {

                // Portrait draws the same layers as landscape, except the digital time and the
                // weekday.
                drawDial(canvas)
                canvas.save()

                if (obj.showdate!!) {
                    drawDateCircle(canvas)

                    drawDate(canvas)
                }
                drawHands(canvas)
                canvas.save()
                drawCenter(canvas)
                canvas.save()
            }

            // This call is the only thing that keeps the clock ticking. Any exception thrown above
            // it, including a null showdate or showday, lands in the catch below and skips this
            // call. The catch then makes the same call, so the clock keeps ticking.
            postInvalidateDelayed(1000)
        } catch (ignored: Exception) {
            postInvalidateDelayed(1000)
        }
    }

    /**
     * onSizeChanged applies the same formulas as onDraw, so the geometry fields are valid before
     * the first frame. onDraw overwrites them with the canvas size anyway.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        height = h.toFloat()
        width = w.toFloat()
        val minHeight = min(height, width).toInt()
        radius = minHeight / 2 - clockMargin
        hourOffset = minHeight / 8
        tailLength = minHeight / 20
    }


    /**
     * Same switch as the nightMode attribute: true draws the night colours, false the day ones.
     */
    fun setForCydaVio(forCydaVio: Boolean) {
        // Boolean.toString gives "true" or "false", so only true matches the "true" checks in the
        // draw helpers.
        nightMode = forCydaVio.toString()
        invalidate()
    }

    /** The night clock's name for updateSettings. */
    fun updateDataWithCurrentSetting(currentTemp: SettingHelper) {
        updateSettings(currentTemp)
    }
}

/**
 * The view is used only to reach its resources. A null paint throws here, because of the !! on it.
 */
fun setPaintColorFromResource(paint: Paint?, view: FirstAnalogNightWatchView2, i: Int) {
    paint!!.setColor(view.resources.getColor(i))
}
