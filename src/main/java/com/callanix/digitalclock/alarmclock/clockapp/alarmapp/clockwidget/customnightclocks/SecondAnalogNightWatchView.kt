/*
 * Draws an analog night clock face with a layout chosen by device orientation, reading that
 * orientation once in init and again on every draw. The init block reads numeral offsets, font
 * sizes and weather layout values from styled attributes into fields, filling the landscape or the
 * portrait set according to the orientation at that moment. Each onDraw recomputes the center and
 * hand lengths from the canvas size, then paints an optional background, the numerals, the three
 * hands and the center dot; landscape adds a digital time, weekday and AM/PM text, and portrait
 * can add weather. setObject and setWeathers replace the settings and weather data and request a
 * redraw, and every frame schedules the next one a second later. Numerals, hands, center dot and
 * weather icons share centerPaint, so whatever one step leaves on it is the starting state for the
 * next.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import app.extensions.drawBackground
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
import android.view.View

import androidx.core.graphics.drawable.toBitmap

import app.weather.WeatherResponse

import app.coroutines.AppUtils

import app.extensions.animateTranslation

import styleable.ClockStyleable

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

import java.util.Calendar

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Takes attr as a non-null property because init reads every offset, font size and drawable from
 * it through obtainStyledAttributes.
 */
class SecondAnalogNightWatchView(context: Context?, val attr: AttributeSet) : View(context, attr, 0) {
    /**
     * Set in onSizeChanged and overwritten from the canvas size at the start of each onDraw; the
     * hand and center-dot pivots are derived from these two fields.
     */
    private var viewHeight: Float = 0.0f
    private var viewWidth: Float = 0.0f
    /**
     * Half the canvas width and height, recomputed each onDraw; the digital time, weekday, AM/PM
     * and weather positions are offsets added to or subtracted from these.
     */
    var centerX: Float = 0.0f
    var centerY: Float = 0.0f
    /**
     * A third of the smaller canvas side minus clockMargin, in integer pixels: a 600 by 900 canvas
     * with a 45 px margin gives 600 / 3 - 45 = 155.
     */
    private var handLength: Int = 0
    /**
     * Shared by numerals, hands, center dot and weather icons; drawCenterDot ends by leaving it
     * white, stroked, 5 px wide and without anti-aliasing.
     */
    private val centerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * 15 dp converted to whole pixels in init, the same in both orientations.
     */
    private var clockMargin: Int = 0
    /**
     * Still null when init copies it into centerPaint, because property initializers run before
     * the init block; drawNumerals later sets its own typeface on centerPaint.
     */
    var fontdate: Typeface? = null
    /**
     * Numeral text size in pixels, truncated from the float dimension read in init, with 20 as the
     * fallback.
     */
    private var numberFontSize: Int = 0
    /**
     * Current settings, replaced by setObject; onDraw, drawBackground, drawClockHand, drawNumerals
     * and drawWeather all read their choices and colors from it on every frame.
     */
    var obj = SettingHelper()
    /**
     * Portrait numeral offsets in pixels, filled only when the view is built in portrait; they are
     * read only by the portrait branch of drawNumerals, where a null value throws at the !!.
     */
    var twelveTop: Float? = null
    var twelveLeft: Float? = null
    var sixTop: Float? = null
    var sixLeft: Float? = null
    var threeLeft: Float? = null
    var threeTop: Float? = null
    var nineTop: Float? = null
    var nineLeft: Float? = null
    /**
     * An eighth and a twentieth of the smaller canvas side; drawClockHand subtracts both from
     * handLength to shorten the hands.
     */
    private var handTailLength: Int = 0
    private var handTailOffset: Int = 0
    private val tempPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sunnyPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * weatherDrawable is drawn for any condition other than Clouds or Rain, and drawable for those
     * two; either may be null when its attribute is missing, and then no icon is drawn.
     */
    var weatherDrawable: Drawable? = null
    var drawable: Drawable? = null
    /**
     * Pixel offsets from the center for the weather icon, temperature and condition text, read
     * from weatherAttrs in both orientations.
     */
    var cloud_Icon_fromleft = 0.0f
    var cloudtemp_Icon_fromleft = 0.0f
    var cloudtemp_Icon_fromtop = 0.0f
    var cloud_top_fromposition = 0.0f
    var cloud_sunny_fromleft = 0.0f
    var tempFont_size = 0.0f
    var sunnyFont_size = 0.0f
    /**
     * Latest weather data from setWeathers; drawWeather draws only a blank line while it or its
     * temperature is null.
     */
    var weather: WeatherResponse? = null
    /**
     * Holds the clockAttrs TypedArray across the separate blocks of init; in landscape it is
     * recycled and obtained again once before the weekday values, and it is recycled at the end.
     */
    var ta: TypedArray? = null
    /**
     * Landscape numeral offsets, the counterpart of the portrait set above; the landscape branch
     * of drawNumerals reads them, with the pivot at width / 3.5.
     */
    var twelveToplandscape: Float? = null
    var twelveLeftlandscape: Float? = null
    var sixToplandscape: Float? = null
    var sixLeftlandscape: Float? = null
    var threeToplandscape: Float? = null
    var threeLeftlandscape: Float? = null
    var nineToplandscape: Float? = null
    var nineLeftlandscape: Float? = null
    var cloud_Icon_fromleftlandscape: Float = 0.0f
    var cloud_sunny_fromleftlandscape: Float = 0.0f
    var cloudtemp_Icon_fromleftlandscape: Float = 0.0f
    var cloudtemp_Icon_fromtoplandscape: Float = 0.0f
    var cloud_top_frompositionlandscape: Float = 0.0f
    var tempFont_sizelandscape: Float = 0.0f
    var sunnyFont_sizelandscape: Float = 0.0f
    var iconwidth = 85f
    var iconheight = 85f
    var mintstext_Left_poslandscape = 0.0f
    var mintstext_Top_poslandscape = 0f
    private val mintsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintsfontsizelandscape = 13f

    /**
     * Landscape offsets from the center and size for the digital time that drawDigitalTime writes
     * with hourPaint.
     */
    var hourtext_Left_Pos_landscape = 0.0f
    var hourtext_Top_pos_landscape = 0.0f
    private val hourPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var hourfontsize_landscape = 13f

    /**
     * Landscape offsets and size for the AM/PM text that onDraw writes with formatPaint.
     */
    var formattext_fromLeft_Poslanscape = 0.0f
    var formattext_fromTop_Poslanscape = 0f
    private val formatPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var formatfontsizelanscape = 13f

    /**
     * Paint and offsets for the landscape weekday text; its size comes from clockAttrs in init.
     */
    val paintday_landscape = Paint(Paint.ANTI_ALIAS_FLAG)
    var daytext_Left_pos_landscape = 0.0f
    var daytext_Top_pos_landscape = 0.0f
    /**
     * onDraw paints a background only while this equals "yes"; portrait also needs obj.isapply to
     * be true.
     */
    var applybg: String = "yes"

    fun setNightMode(option: String) {
    }

    /**
     * invalidate schedules a redraw with the new settings, and requestLayout asks for a fresh
     * layout pass as well.
     */
    fun setObject(obj1: SettingHelper) {
        obj = obj1
        invalidate()
        requestLayout()
    }

    /**
     * The next onDraw reads the new weather through drawWeather, which runs only in portrait when
     * obj.showWeather is true.
     */
    fun setWeathers(weatherToday: WeatherResponse) {
        weather = weatherToday
        invalidate()
        requestLayout()
    }

    /**
     * Uses the same hand-length formula as onDraw; onDraw repeats it from the canvas size, so
     * these values last only until the first frame.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        viewHeight = h.toFloat()
        viewWidth = w.toFloat()

        val minAttr = min(viewHeight, viewWidth).toInt()
        handLength = minAttr / 3 - clockMargin
        handTailLength = minAttr / 8
        handTailOffset = minAttr / 20
    }

    /**
     * Runs after the property initializers above, so all paints already exist; the orientation at
     * construction decides which numeral set is filled, and the other set stays null.
     */
    init {
        if (this.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("TAG", "initClock: 45454545")
            // Each number selects an entry of ClockStyleable.clockAttrs, and the 50f default
            // applies when that attribute is absent from the layout.
            ta = this.context.obtainStyledAttributes(attr, ClockStyleable.clockAttrs, 0, 0)
            twelveToplandscape = ta?.getDimension(110, 50f)
            twelveLeftlandscape = ta?.getDimension(108, 50f)
            sixToplandscape = ta?.getDimension(96, 50f)
            sixLeftlandscape = ta?.getDimension(94, 50f)
            threeToplandscape = ta?.getDimension(106, 50f)
            threeLeftlandscape = ta?.getDimension(104, 50f)
            nineToplandscape = ta?.getDimension(68, 50f)
            nineLeftlandscape = ta?.getDimension(66, 50f)
            // getDimension returns pixels as a float and toInt truncates, so 20.7 becomes 20.
            numberFontSize =
                ta?.getDimension(43, 20f)!!.toInt()
            // 15 dp becomes 45 px at a display density of 3; onSizeChanged and onDraw subtract it
            // from handLength.
            clockMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15F, resources.displayMetrics
            ).toInt()

            centerPaint.color = resources.getColor(R.color.white)

            centerPaint.typeface = fontdate
        } else {
            Log.i("TAG", "initClock: 45454545")
            ta = this.context.obtainStyledAttributes(attr, ClockStyleable.clockAttrs, 0, 0)
            twelveTop = ta?.getDimension(109, 50f)
            twelveLeft = ta?.getDimension(107, 50f)
            sixTop = ta?.getDimension(95, 50f)
            sixLeft = ta?.getDimension(93, 50f)
            threeTop = ta?.getDimension(105, 50f)
            threeLeft = ta?.getDimension(103, 50f)
            nineTop = ta?.getDimension(67, 50f)
            nineLeft = ta?.getDimension(65, 50f)
            numberFontSize =
                ta?.getDimension(42, 20f)!!.toInt()
            clockMargin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 15F, resources.displayMetrics
            ).toInt()
            centerPaint.color = resources.getColor(R.color.white)
            centerPaint.typeface = fontdate
        }

        // Weather values come from a second array over ClockStyleable.weatherAttrs, read in both
        // orientations, and this array is recycled once the two weather paints are sized.
        val a: TypedArray = this.context.theme.obtainStyledAttributes(attr, ClockStyleable.weatherAttrs, 0, 0)
        weatherDrawable = a.getDrawable(30)
        drawable = a.getDrawable(29)

        // getDimensionPixelSize rounds to whole pixels, and 15 px applies when the attribute is
        // absent.
        cloud_Icon_fromleft =
            a.getDimensionPixelSize(24, 15).toFloat()
        cloudtemp_Icon_fromleft =
            a.getDimensionPixelSize(27, 15).toFloat()
        cloudtemp_Icon_fromtop =
            a.getDimensionPixelSize(28, 15).toFloat()
        cloud_top_fromposition =
            a.getDimensionPixelSize(25, 15).toFloat()
        cloud_sunny_fromleft =
            a.getDimensionPixelSize(26, 15).toFloat()
        // Both sizes read the same index, so the temperature and the condition name are drawn at
        // one text size.
        tempFont_size =
            a.getDimensionPixelSize(36, 15).toFloat()
        sunnyFont_size =
            a.getDimensionPixelSize(36, 15).toFloat()


        tempPaint.isAntiAlias = true
        tempPaint.textSize = tempFont_size
        tempPaint.color = a.resources.getColor(R.color.white)


        sunnyPaint.textSize = sunnyFont_size
        sunnyPaint.color = a.resources.getColor(R.color.white)
        // Every value needed from a is copied into fields or paints above, since a recycled
        // TypedArray must not be read again.
        a.recycle()

        tempPaint.typeface =
            Typeface.createFromAsset(this.context.assets, "montserrat_bolditalic.ttf")
        sunnyPaint.typeface =
            Typeface.createFromAsset(this.context.assets, "montserrat_bolditalic.ttf")

        // The three landscape blocks below read from ta, which still holds the clockAttrs array
        // obtained in the landscape branch above, so the !! calls find it non-null.
        if (this.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            formattext_fromLeft_Poslanscape =
                ta?.getDimensionPixelSize(48, 15)?.toFloat()!!
            formattext_fromTop_Poslanscape =
                ta?.getDimensionPixelSize(49, 17)?.toFloat()!!
            formatfontsizelanscape =
                ta?.getDimensionPixelSize(45, 17)?.toFloat()!!

            // With Align.CENTER the x passed to drawText is the middle of the text, so the format
            // offsets place the center of the AM/PM string.
            formatPaint.textAlign = Paint.Align.CENTER
            formatPaint.color = resources.getColor(R.color.white)
            formatPaint.letterSpacing = 0.04f
            formatPaint.textSize = formatfontsizelanscape
            formatPaint.typeface =
                Typeface.createFromAsset(this.context.assets, "montserrat_regular.ttf")
            formatPaint.isAntiAlias = true
        }


        if (this.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            mintstext_Left_poslandscape =
                ta?.getDimensionPixelSize(63, 15)?.toFloat()!!
            mintstext_Top_poslandscape =
                ta?.getDimensionPixelSize(64, 17)?.toFloat()!!
            mintsfontsizelandscape =
                ta?.getDimensionPixelSize(60, 17)?.toFloat()!!

            mintsPaint.textAlign = Paint.Align.CENTER
            mintsPaint.color = resources.getColor(R.color.white)
            mintsPaint.letterSpacing = 0.06f
            mintsPaint.textSize = mintsfontsizelandscape
            mintsPaint.typeface =
                Typeface.createFromAsset(this.context.assets, "montserrat_bold.ttf")
            mintsPaint.isAntiAlias = true
        }

        if (this.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            hourtext_Left_Pos_landscape =
                ta?.getDimensionPixelSize(54, 15)?.toFloat()!!
            hourtext_Top_pos_landscape =
                ta?.getDimensionPixelSize(55, 17)?.toFloat()!!
            hourfontsize_landscape =
                ta?.getDimensionPixelSize(51, 17)?.toFloat()!!

            // Centered like formatPaint, so the hour-text offsets place the middle of the digital
            // time string.
            hourPaint.textAlign = Paint.Align.CENTER
            hourPaint.color = resources.getColor(R.color.white)
            hourPaint.letterSpacing = 0.06f
            hourPaint.textSize = hourfontsize_landscape
            hourPaint.typeface =
                Typeface.createFromAsset(this.context.assets, "montserrat_bold.ttf")
            hourPaint.isAntiAlias = true
        }

        if (this.context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            paintday_landscape.textAlign = Paint.Align.CENTER
            paintday_landscape.color = resources.getColor(R.color.white)
            paintday_landscape.letterSpacing = 0.08f

            // The array is recycled and obtained again from the same attrs before the weekday
            // values are read.
            ta?.recycle()
            ta = this.context.obtainStyledAttributes(attr, ClockStyleable.clockAttrs, 0, 0)

            paintday_landscape.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14F,
                resources.displayMetrics
            )

            // The value read here replaces the 14 sp size set just above, with 17 px when the
            // attribute is missing.
            paintday_landscape.textSize =
                ta?.getDimensionPixelSize(28, 17)?.toFloat()!!

            daytext_Left_pos_landscape =
                ta?.getDimensionPixelSize(36, 15)?.toFloat()!!
            daytext_Top_pos_landscape =
                ta?.getDimensionPixelSize(38, 15)?.toFloat()!!

            paintday_landscape.typeface =
                Typeface.createFromAsset(this.context.assets, "rubik_regular.ttf")
            paintday_landscape.isAntiAlias = true
        }
        // Recycles whichever clockAttrs array ta holds last, in both orientations.
        ta?.recycle()

    }

    /**
     * Recomputes the geometry from the canvas every frame, then draws layer by layer, so each
     * later call paints over the earlier ones.
     */
    override fun onDraw(canvas: Canvas) {
        try {
            viewWidth = canvas.width.toFloat()
            viewHeight = canvas.height.toFloat()
            // Pivot for portrait drawing; landscape hands and numerals pivot at width / 3.5
            // instead, while the landscape text offsets still start from this center.
            centerX = viewWidth / 2
            centerY = viewHeight / 2

            // Same formula as onSizeChanged, so a canvas of a different size from the view still
            // gets matching hand lengths.
            val minAttr = min(viewHeight, viewWidth).toInt()
            handLength = minAttr / 3 - clockMargin
            handTailLength = minAttr / 8
            handTailOffset = minAttr / 20
            // Landscape paints the background whenever applybg is "yes" without checking
            // obj.isapply, and it never draws weather.
            if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if ("yes".equals(applybg)) {
                    // selectedChoice "bg" hands the canvas and settings to the app.extensions
                    // drawBackground; any other value uses the single-color fill below.
                    if (obj.selectedChoice == "bg") {
                        if (context != null) {
                            drawBackground(context, canvas, obj, context)
                        }
                    } else {
                        drawBackground(canvas)
                    }
                }
                canvas.save()
                drawNumerals(canvas)
                canvas.save()
                drawHands(canvas)
                canvas.save()
                drawCenterDot(canvas)
                canvas.save()
                canvas.save()
                drawDigitalTime(canvas)
                // The weekday is drawn only while showday is true, centered at the landscape
                // weekday offsets from the center.
                if (obj.showday) {
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        canvas.drawText(
                            AppUtils.getWeekdayName(context),
                            centerX.plus(daytext_Left_pos_landscape),
                            centerY.plus(daytext_Top_pos_landscape),
                            paintday_landscape
                        )
                    }
                }
                canvas.save()
                // AM/PM is drawn only for the exact string "12 Hours"; any other hourformat value
                // leaves it out.
                if (obj.hourformat.equals("12 Hours")) {
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        canvas.drawText(
                            AppUtils.getAmPm(context),
                            centerX.plus(formattext_fromLeft_Poslanscape),
                            centerY.plus(formattext_fromTop_Poslanscape),
                            formatPaint
                        )
                    }
                }
                canvas.save()
            } else {
                // Portrait needs both the settings flag and applybg before any background or
                // talking-clock animation is drawn.
                val isApplied = obj.isapply && "yes".equals(applybg)
                if (isApplied) {
                    if (obj.selectedChoice == "bg") {
                        if (context != null) {
                            drawBackground(context, canvas, obj, context)
                        }
                        // The talking-clock animation is drawn right after the background in
                        // either background mode, so the numerals and hands land on top of it.
                        if (obj.talkingClock) {
                            animateTranslation(context, canvas)
                        }
                    } else {
                        drawBackground(canvas)
                        if (obj.talkingClock) {
                            animateTranslation(context, canvas)
                        }
                    }
                }
                canvas.save()
                // Weather goes before the numerals and hands, so they cover the icon and text
                // where they overlap; drawWeather also sets centerPaint's color, which the
                // numerals can inherit.
                if (obj.showWeather) {
                    drawWeather(canvas)
                }
                drawNumerals(canvas)
                canvas.save()
                drawHands(canvas)
                canvas.save()
                drawCenterDot(canvas)
                canvas.save()
            }
            // This schedules the next frame one second later, which keeps the second hand moving.
            // The catch below schedules it as well, so a frame that throws still leads to the next.
            postInvalidateDelayed(1000)

        } catch (e: Exception) {
            postInvalidateDelayed(1000)
        }
    }

    /**
     * Fallback background used when selectedChoice is not "bg"; it fills the canvas with a single
     * color.
     */
    fun drawBackground(canvas: Canvas) {
        // An empty bgcolor falls back to night_clock_bg. A null bgcolor throws at the !!, and a string
        // that Color.parseColor cannot read throws IllegalArgumentException. In both cases the
        // catch in onDraw skips the rest of that frame.
        if (obj.bgcolor?.isNotEmpty()!!) {
            canvas.drawColor(Color.parseColor(obj.bgcolor))
        } else {
            canvas.drawColor(resources.getColor(R.color.night_clock_bg))
        }
    }

    /**
     * Draws a 15 px filled dot at the hand pivot: x is width / 3.5 in landscape, so a 1400 px wide
     * canvas puts it at 400, and width / 2 in portrait.
     */
    private fun drawCenterDot(canvas: Canvas) {
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            centerPaint.style = Paint.Style.FILL

            centerPaint.color = resources.getColor(R.color.clocklinecolor)

            canvas.drawCircle(
                viewWidth / 3.5F,
                viewHeight / 2f,
                15.0F,
                centerPaint
            )

            // reset() also clears the text size, typeface and the anti-alias flag given at
            // construction; only color, width and style are set again, and the landscape numerals
            // of the next frame use this white.
            centerPaint.reset()
            centerPaint.color = resources.getColor(R.color.white)
            centerPaint.strokeWidth = 5.0F
            centerPaint.style = Paint.Style.STROKE
            centerPaint.isAntiAlias = false
        } else {

            centerPaint.style = Paint.Style.FILL

            centerPaint.color = resources.getColor(R.color.clocklinecolor)

            canvas.drawCircle(
                viewWidth / 2f,
                viewHeight / 2f,
                15.0F,
                centerPaint
            )

            centerPaint.reset()
            centerPaint.color = resources.getColor(R.color.white)
            centerPaint.strokeWidth = 5.0F
            centerPaint.style = Paint.Style.STROKE
            centerPaint.isAntiAlias = false
        }

    }

    /**
     * Writes hours and minutes at the hour-text offsets; in 12 Hours mode a value above 12 is
     * taken modulo 12 and any value below 10 gets a leading zero, so 15 gives "03:" and 9 gives
     * "09:".
     */
    private fun drawDigitalTime(canvas: Canvas?) {

        val x = centerX.plus(hourtext_Left_Pos_landscape)
        val y = centerY.plus(hourtext_Top_pos_landscape)

        val time24 = AppUtils.getHour12(context).toInt()

        if (obj.hourformat == "12 Hours") {
            val timeHour: Int
            if (time24 > 12) {
                timeHour = time24 % 12
                if (timeHour < 10) {
                    canvas?.drawText(
                        "0$timeHour:${AppUtils.getMinute(context)}",
                        x,
                        y,
                        hourPaint
                    )
                } else {
                    canvas?.drawText("$timeHour:${AppUtils.getMinute(context)}", x, y, hourPaint)
                }
            } else {
                timeHour = time24
                if (timeHour < 10) {
                    canvas?.drawText(
                        "0$timeHour:${AppUtils.getMinute(context)}",
                        x,
                        y,
                        hourPaint
                    )
                } else {
                    canvas?.drawText("$timeHour:${AppUtils.getMinute(context)}", x, y, hourPaint)
                }

            }
        } else {
            val time = AppUtils.getAmPm(context)
            // A "PM" string passes 1 to AppUtils.toHour24 and anything else passes 0, and its
            // result is drawn without padding.
            val timeHour = AppUtils.toHour24(context, time24, if (time == "PM") 1 else 0)
            canvas?.drawText("$timeHour:${AppUtils.getMinute(context)}", x, y, hourPaint)
        }

    }

    /**
     * Styles centerPaint for the hand kind, then draws one line from the pivot; isHour is tested
     * before second, so it wins if both are true.
     */
    private fun drawClockHand(canvas: Canvas, loc: Double, isHour: Boolean, second: Boolean) {

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            if (isHour) {

                // Hour hand: 20 px wide with round caps, in the skyblue color.
                centerPaint.reset()

                centerPaint.color = resources.getColor(R.color.skyblue)

                centerPaint.strokeWidth = 20.0F

                centerPaint.style = Paint.Style.STROKE
                centerPaint.strokeCap = Paint.Cap.ROUND
                centerPaint.strokeJoin = Paint.Join.ROUND
                centerPaint.isAntiAlias = true
            } else if (second) {

                centerPaint.reset()

                centerPaint.color = resources.getColor(R.color.secondscolor)

                centerPaint.strokeWidth = 4.0F
                centerPaint.style = Paint.Style.STROKE
                centerPaint.strokeCap = Paint.Cap.ROUND
                centerPaint.strokeJoin = Paint.Join.ROUND
                centerPaint.isAntiAlias = true
            } else {

                centerPaint.reset()

                centerPaint.color = resources.getColor(R.color.clocklinecolor)

                centerPaint.strokeWidth = 10.0F
                centerPaint.style = Paint.Style.STROKE
                centerPaint.strokeCap = Paint.Cap.ROUND
                centerPaint.strokeJoin = Paint.Join.ROUND
                centerPaint.isAntiAlias = true
            }

            // loc counts sixtieths of a turn, and subtracting π/2 puts 0 at twelve o'clock because
            // canvas y grows downward: loc 15 gives angle 0, pointing right, and loc 30 gives π/2,
            // pointing down.
            val angle = Math.PI * loc / 30.0 - Math.PI / 2.0

            // With handLength 155, tail 75 and offset 30 at density 3, minute and second hands get
            // 155 - 75 = 80 px and the hour hand 80 - 15 - 30 = 35 px.
            val handRadius =
                if (isHour) {
                    handLength - handTailLength -
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                resources.displayMetrics
                            ).toInt() - handTailOffset
                } else {
                    handLength - handTailLength
                }

            if (isHour) {
                canvas.drawLine(
                    viewWidth / 3.5F,
                    viewHeight / 2f,
                    (viewWidth / 3.5F +
                            cos(angle) * handRadius).toFloat(),
                    (viewHeight / 2f +
                            sin(angle) * handRadius).toFloat(),
                    centerPaint
                )
            } else {
                canvas.drawLine(
                    viewWidth / 3.5F,
                    viewHeight / 2f,
                    (viewWidth / 3.5F +
                            cos(angle) * handRadius).toFloat(),
                    (viewHeight / 2f +
                            sin(angle) * handRadius).toFloat(),
                    centerPaint
                )
            }
        } else {
            if (isHour) {

                centerPaint.reset()

                centerPaint.color = resources.getColor(R.color.skyblue)

                centerPaint.strokeWidth = 20.0F

                centerPaint.style = Paint.Style.STROKE
                centerPaint.strokeCap = Paint.Cap.ROUND
                centerPaint.strokeJoin = Paint.Join.ROUND
                centerPaint.isAntiAlias = true
            } else if (second) {

                centerPaint.reset()

                centerPaint.color = resources.getColor(R.color.secondscolor)

                centerPaint.strokeWidth = 4.0F
                centerPaint.style = Paint.Style.STROKE
                centerPaint.strokeCap = Paint.Cap.ROUND
                centerPaint.strokeJoin = Paint.Join.ROUND
                centerPaint.isAntiAlias = true
            } else {

                centerPaint.reset()
                // With changebg "no" the minute hand uses clocklinecolor; otherwise it takes
                // obj.clockColor, and an empty clockColor leaves the default color set by reset().
                if (obj.changebg == "no") {
                    centerPaint.color = resources.getColor(R.color.clocklinecolor)
                } else {
                    val isClock = if (obj.clockColor.isNotEmpty()) true else false
                    if (isClock) {
                        // parseColor throws IllegalArgumentException for a string it cannot read,
                        // and onDraw's catch then drops the rest of the frame.
                        centerPaint.color = Color.parseColor(obj.clockColor)
                    }
                }

                centerPaint.strokeWidth = 10.0F
                centerPaint.style = Paint.Style.STROKE
                centerPaint.strokeCap = Paint.Cap.ROUND
                centerPaint.strokeJoin = Paint.Join.ROUND
                centerPaint.isAntiAlias = true
            }

            val angle = Math.PI * loc / 30.0 - Math.PI / 2.0

            val handRadius =
                if (isHour) {
                    handLength - handTailLength -
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                5f,
                                resources.displayMetrics
                            ).toInt() - handTailOffset
                } else {
                    handLength - handTailLength
                }

            // Portrait hands pivot at the canvas center, the same point the portrait center dot
            // uses.
            if (isHour) {
                canvas.drawLine(
                    viewWidth / 2,
                    viewHeight / 2f,
                    (viewWidth / 2 +
                            cos(angle) * handRadius).toFloat(),
                    (viewHeight / 2f +
                            sin(angle) * handRadius).toFloat(),
                    centerPaint
                )
            } else {
                canvas.drawLine(
                    viewWidth / 2,
                    viewHeight / 2f,
                    (viewWidth / 2 +
                            cos(angle) * handRadius).toFloat(),
                    (viewHeight / 2f +
                            sin(angle) * handRadius).toFloat(),
                    centerPaint
                )
            }
        }


    }

    /**
     * Reads the clock once, so all three hands show the same instant; hours 13 to 23 become 1 to
     * 11, and 3:30 puts the hour hand at loc 5 * (3 + 30 / 60) = 17.5.
     */
    private fun drawHands(canvas: Canvas) {

        val mCalendar = Calendar.getInstance()

        var hour = mCalendar.get(Calendar.HOUR_OF_DAY).toFloat()

        hour = if (hour > 12) hour - 12 else hour

        // Drawn as minute, hour, second, so the hour hand covers the minute hand and the second
        // hand covers both.
        drawClockHand(canvas, mCalendar.get(Calendar.MINUTE).toDouble(), false, false)
        drawClockHand(canvas, (5f * (hour + (mCalendar.get(Calendar.MINUTE) / 60f))).toDouble(), true, false)
        drawClockHand(canvas, mCalendar.get(Calendar.SECOND).toDouble(), false, true)
    }

    /**
     * Draws only 12, 3, 6 and 9, each at its own offset from the pivot: 12 sits left of and above
     * it, 9 and 6 left of and below it, and 3 right of and below it.
     */
    private fun drawNumerals(canvas: Canvas) {

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // clockLineColor refers to centerPaint itself, so the style, size and typeface set
            // here remain on centerPaint for the hands and center dot.
            val clockLineColor = centerPaint
            clockLineColor.style = Paint.Style.FILL
            clockLineColor.isAntiAlias = true
            // A null landscape offset throws at !!, and this empty catch skips the remaining
            // numerals of that frame while onDraw goes on to the hands.
            try {
                clockLineColor.textSize = numberFontSize.toFloat()
                val typeface = Typeface.createFromAsset(
                    context.assets, "montserrat_bolditalic.ttf"
                )
                clockLineColor.typeface = typeface
                // width / 3.5 is a Double, so with width 1400 and a left offset of 20 the 12
                // starts at x = 400 - 20 = 380 before conversion to Float.
                canvas.drawText(
                    "12",
                    (canvas.width / 3.5 - twelveLeftlandscape?.toInt()!!).toFloat(),
                    (canvas.height / 2 - twelveToplandscape?.toInt()!!).toFloat(),
                    clockLineColor
                )
                canvas.drawText(
                    "9",
                    (canvas.width / 3.5 - nineLeftlandscape?.toInt()!!).toFloat(),
                    (canvas.height / 2 + nineToplandscape?.toInt()!!).toFloat(),
                    clockLineColor
                )
                // 6
                canvas.drawText(
                    "6",
                    (canvas.width / 3.5 - sixLeftlandscape?.toInt()!!).toFloat(),
                    (canvas.height / 2 + sixToplandscape?.toInt()!!).toFloat(),
                    clockLineColor
                )
                canvas.drawText(
                    "3",
                    (canvas.width / 3.5 + threeLeftlandscape?.toInt()!!).toFloat(),
                    (canvas.height / 2 + threeToplandscape?.toInt()!!).toFloat(),
                    clockLineColor
                )
            } catch (e: Exception) {

            }
        } else {
            val clockLineColor = centerPaint
            clockLineColor.style = Paint.Style.FILL
            clockLineColor.isAntiAlias = true
            clockLineColor.textSize = numberFontSize.toFloat()
            val typeface = Typeface.createFromAsset(
                context.assets, "montserrat_bolditalic.ttf"
            )
            clockLineColor.typeface = typeface
            // With changebg "no" the numerals use whitetutorial; otherwise clockColor, and an
            // empty clockColor keeps whatever color centerPaint already holds.
            if (obj.changebg == "no") {
                clockLineColor.color = resources.getColor(R.color.whitetutorial)
            } else {
                val isClock = if (obj.clockColor.isNotEmpty()) true else false
                if (isClock) {
                    clockLineColor.color = Color.parseColor(obj.clockColor)
                }
            }
            // canvas.width / 2 is integer division here, so an odd width of 1081 gives a pivot x
            // of 540.
            canvas.drawText(
                "12",
                (canvas.width / 2 - twelveLeft?.toInt()!!).toFloat(),
                (canvas.height / 2 - twelveTop?.toInt()!!).toFloat(),
                clockLineColor
            )
            canvas.drawText(
                "9",
                (canvas.width / 2 - nineLeft?.toInt()!!).toFloat(),
                (canvas.height / 2 + nineTop?.toInt()!!).toFloat(),
                clockLineColor
            )
            // 6
            canvas.drawText(
                "6",
                (canvas.width / 2 - sixLeft?.toInt()!!).toFloat(),
                (canvas.height / 2 + sixTop?.toInt()!!).toFloat(),
                clockLineColor
            )
            canvas.drawText(
                "3",
                (canvas.width / 2 + threeLeft?.toInt()!!).toFloat(),
                (canvas.height / 2 + threeTop?.toInt()!!).toFloat(),
                clockLineColor
            )
        }
    }

    /**
     * Sets one color on centerPaint, sunnyPaint and tempPaint, then draws the temperature, an icon
     * and the condition name at offsets from the center.
     */
    private fun drawWeather(canvas: Canvas?) {
        // Below 11, only changebg and clockColor decide the colors; from 11 up with changebg "no",
        // the darktheme value decides, and a value other than the three listed keeps the current
        // colors.
        if (obj.selectedTem < 11) {
            if (obj.changebg == "no") {
                centerPaint.color = resources.getColor(R.color.whitetutorial)
                sunnyPaint.color = resources.getColor(R.color.whitetutorial)
                tempPaint.color = resources.getColor(R.color.whitetutorial)
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    centerPaint.color = Color.parseColor(obj.clockColor)
                    sunnyPaint.color = Color.parseColor(obj.clockColor)
                    tempPaint.color = Color.parseColor(obj.clockColor)
                }
            }
        } else {
            if(obj.changebg == "no"){
                val isTheme = SharedHelper.getString(context,"darktheme")
                when(isTheme){
                    "true" ->{
                        centerPaint.color = resources.getColor(R.color.whitetutorial)
                        sunnyPaint.color = resources.getColor(R.color.whitetutorial)
                        tempPaint.color = resources.getColor(R.color.whitetutorial)
                    }
                    "false"->{
                        centerPaint.color = resources.getColor(R.color.white)
                        sunnyPaint.color = resources.getColor(R.color.white)
                        tempPaint.color =resources.getColor(R.color.white)
                    }
                    "system" ->{
                        centerPaint.color = resources.getColor(R.color.white)
                        sunnyPaint.color = resources.getColor(R.color.white)
                        tempPaint.color = resources.getColor(R.color.white)
                    }
                }
            }else{
                if (obj.clockColor.isNotEmpty()) {
                    centerPaint.color = Color.parseColor(obj.clockColor)
                    tempPaint.color = Color.parseColor(obj.clockColor)
                    sunnyPaint.color = Color.parseColor(obj.clockColor)
                }
            }
        }


        // The icon and condition are drawn only when a temperature exists, so weather without temp
        // shows nothing.
        if (weather?.main?.temp != null) {
            canvas?.drawText(
                "${weather?.main?.temp!!.toInt()}°C",
                (centerX - cloudtemp_Icon_fromleft),
                (centerY - cloudtemp_Icon_fromtop),
                tempPaint
            )

            // Only the first condition entry matters: "Clouds" and "Rain" use drawable, and any
            // other value, null included, uses weatherDrawable.
            when (weather?.weather?.let { it.firstOrNull() }?.main) {
                "Clouds", "Rain" -> {
                    if (obj.clockColor.isNotEmpty()) {
                        if (drawable != null) {
                            // The tint is set on the drawable kept in this view, so later frames
                            // keep it until another tint is applied.
                            drawable!!.setTint(Color.parseColor(obj.clockColor))
                        }
                    }
                    // toBitmap renders a fresh bitmap from the drawable on every frame, placed by
                    // its top-left corner at the icon offsets.
                    val bitmap = drawable?.toBitmap()
                    if (bitmap != null) {
                        canvas?.drawBitmap(
                            bitmap,
                            (centerX - cloud_Icon_fromleft),
                            (centerY - cloud_top_fromposition),
                            centerPaint
                        )
                    }
                    // In this branch main is "Clouds" or "Rain", so the drawn text is exactly that
                    // word.
                    canvas?.drawText(
                        weather?.weather?.let { it.firstOrNull()?.main }.toString(),
                        centerX.plus(cloud_sunny_fromleft),
                        centerY.minus(cloudtemp_Icon_fromtop),
                        sunnyPaint
                    )
                }
                else -> {
                    if (obj.clockColor.isNotEmpty()) {
                        if (weatherDrawable != null) {
                            weatherDrawable!!.setTint(Color.parseColor(obj.clockColor))
                        }
                    }
                    val bitmap = weatherDrawable?.toBitmap()
                    if (bitmap != null) {
                        canvas?.drawBitmap(
                            bitmap,
                            (centerX - cloud_Icon_fromleft),
                            (centerY - cloud_top_fromposition),
                            centerPaint
                        )
                    }
                    // When the weather list is empty or missing, the value here is null, so
                    // orEmpty() draws no text.
                    canvas?.drawText(
                        weather?.weather?.let { it.firstOrNull()?.main }.orEmpty(),
                        centerX.plus(cloud_sunny_fromleft),
                        centerY.minus(cloudtemp_Icon_fromtop),
                        sunnyPaint
                    )
                }
            }
        } else {
            // Drawing an empty string places no glyphs, so a missing temperature leaves the
            // weather area blank.
            canvas?.drawText(
                "",
                (centerX - cloudtemp_Icon_fromleft),
                (centerY - cloudtemp_Icon_fromtop),
                tempPaint
            )
        }
    }


}
