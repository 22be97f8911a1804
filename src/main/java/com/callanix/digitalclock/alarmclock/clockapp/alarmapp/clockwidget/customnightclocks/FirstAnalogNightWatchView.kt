/*
 * Draws a night-mode analog clock as a custom View that repaints itself about once per second. The
 * constructor reads layout attributes into position offsets, typefaces and Paint objects, and
 * onSizeChanged and onDraw derive the dial radius and hand offsets from the shorter side of the
 * view. Each onDraw reads the current SettingHelper in obj and paints the background, the weather
 * (portrait only), the dial, an optional date dot and date text, the hands, the digital time and
 * weekday (landscape only), and finally the centre dot. The dial sits at the horizontal centre in
 * portrait and at one third of the width in landscape. Most draw steps share the one paint field
 * and reset it before restyling. setObject and setWeathers swap in new settings or weather data
 * and ask for a redraw.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import app.extensions.drawBackground
import app.extensions.animateTranslation
import kotlin.math.sin
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View


import app.weather.WeatherResponse

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

import app.coroutines.AppUtils


import colors.ClockColorizer

import styleable.ClockStyleable

import androidx.core.graphics.drawable.toBitmap

import java.util.Calendar

/**
 * attr must be non-null: the constructor reads it three times with obtainStyledAttributes, against
 * ClockStyleable.clockAttrs and ClockStyleable.weatherAttrs.
 */
class FirstAnalogNightWatchView(context: Context, val attr: AttributeSet) : View(context, attr, 0) {
    /**
     * Assigned at the end of init and used only by drawCenterDot.
     */
    lateinit var paintCenter : Paint

    /**
     * Canvas size in pixels, refreshed by onSizeChanged and again at the start of every onDraw;
     * drawHand and drawCenterDot place the dial centre from these values.
     */
    private var height: Float = 0.toFloat()
    private var width: Float = 0.toFloat()

    /**
     * handOffset, innerOffset and radius all come from min(width, height). For a 1080×1920 view,
     * handOffset is 135, innerOffset is 54 and radius is 540 minus radiusInset. drawHand subtracts
     * these values from one another to get hand lengths.
     */
    private var handOffset: Int = 0
    private var innerOffset: Int = 0
    private var radius: Int = 0
    /**
     * Midpoint of the canvas, set each frame in onDraw. drawWeather, drawTime and the weekday text
     * are offset from it, even in landscape, where the dial is at width/3.
     */
    var centerX: Float = 0.toFloat()
    var centerY: Float = 0.toFloat()

    var path: Path = Path()

    /**
     * Current settings, replaced by setObject. Many reads use !!, so a null flag throws inside
     * onDraw, where it is caught.
     */
    var obj: SettingHelper
    private val handler = Handler()

    /**
     * Shared by most draw steps. Each of them except drawWeather calls reset() before setting its
     * own style, so earlier styles do not carry over.
     */
    private lateinit var paint: Paint
    private val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sunnyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val paint2 = Paint(Paint.ANTI_ALIAS_FLAG)
    val paintday_landscape = Paint()

    /**
     * Holds a TypedArray only during init. It is recycled and obtained again several times there,
     * and recycled for the last time at the end.
     */
    var ta: TypedArray? = null
    var top: Float? = null
    var left: Float? = null
    var left_landscape: Float? = null
    var top_circle: Float? = null
    var left_circle: Float? = null
    var left_circle_landscape: Float? = null
    /**
     * Compared with "yes" in onDraw to decide whether a background is painted.
     */
    var applybg = "yes"

    var fontdate: Typeface? = null
    private var radiusInset: Int = 0
    private var fontSize: Int = 0

    var weather: WeatherResponse? = null
    var mintstext_Left_poslandscape: Float = 0.toFloat()
    var mintstext_Top_poslandscape: Float = 0.toFloat()
    var mintsfontsizelandscape: Float = 0.toFloat()
    var paintmintslandscape: Paint? = null

    var weatherDrawable: Drawable? = null
    var drawable: Drawable? = null
    var cloud_Icon_fromleft: Float = 0.toFloat()
    var cloudtemp_Icon_fromleft: Float = 0.toFloat()
    var cloudtemp_Icon_fromtop: Float = 0.toFloat()
    var cloud_top_fromposition: Float = 0.toFloat()
    var cloud_sunny_fromleft: Float = 0.toFloat()
    var tempFont_size: Float = 0.toFloat()
    var sunnyFont_size: Float = 0.toFloat()

    var daytext_Left_pos_landscape: Float = 0.toFloat()
    var daytext_Top_pos_landscape: Float = 0.toFloat()

    init {
        obj = SettingHelper()

        val orientation = context.resources.configuration.orientation
        val styleable = ClockStyleable.clockAttrs

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            Log.i("ActivityName", "initFun:  it is initlized again")
            // The landscape branch reads the dimension offsets and fonts and builds a first
            // version of paintmintslandscape.
            ta = context.obtainStyledAttributes(attr, styleable, 0, 0)
                // If the attribute is absent, getString gives null, and Kotlin's nullable toString
                // turns that into the text "null". applybg then never equals "yes", and no
                // background is painted.
                applybg = ta?.getString(78)
                .toString()
            top = ta?.getDimension(85, 10f)
            left = ta?.getDimension(81, 10f)
            left_landscape = ta?.getDimension(84, 10f)
            top_circle = ta?.getDimension(86, 10f)
            left_circle = ta?.getDimension(82, 10f)
            left_circle_landscape = ta?.getDimension(83, 10f)
            Log.i("TAG", "initFun: 34534  4343  $top  $left")

            fontdate = Typeface.createFromAsset(context.getAssets(), "montserrat_bolditalic.ttf")


            // 35dp in pixels. onDraw and onSizeChanged subtract it from half the shorter side to
            // get radius.
            radiusInset = 0 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, getResources().getDisplayMetrics()).toInt()
            fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 42f, getResources().getDisplayMetrics()).toInt()

            paint = Paint()
            paint.setTypeface(fontdate)

            // These three values and paintmintslandscape are read and rebuilt again after the
            // orientation branches, so the later values are the ones in effect.
            mintstext_Left_poslandscape =  ta!!.getDimensionPixelSize(63, 15).toFloat()
            mintstext_Top_poslandscape =  ta!!.getDimensionPixelSize(64, 17).toFloat()
            mintsfontsizelandscape =  ta!!.getDimensionPixelSize(60, 17).toFloat()

            paintmintslandscape = Paint()
            paintmintslandscape!!.color = resources.getColor(R.color.white)
            paintmintslandscape!!.setLetterSpacing(0.06f)
            paintmintslandscape!!.setTextSize(fontSize.toFloat())
            val typrfasce = Typeface.createFromAsset(context.getAssets(), "montserrat_bold.ttf")
            paintmintslandscape!!.setTypeface(typrfasce)
            paintmintslandscape!!.setAntiAlias(true)

        } else {
            // The portrait branch reads the same offsets but leaves paintmintslandscape to the
            // shared block below.
            ta = context.obtainStyledAttributes(attr, styleable, 0, 0)

            applybg = ta?.getString(78).toString()

            top = ta?.getDimension(85, 10f)


            left = ta?.getDimension(81, 10f)
            left_landscape = ta?.getDimension(84, 10f)
            top_circle = ta?.getDimension(86, 10f)
            left_circle = ta?.getDimension(82, 10f)
            left_circle_landscape = ta?.getDimension(83, 10f)

            fontdate = Typeface.createFromAsset(getContext().getAssets(), "montserrat_bolditalic.ttf")

            radiusInset = 0 + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35f, getResources().getDisplayMetrics()).toInt()
            fontSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 42f, getResources().getDisplayMetrics()).toInt()

            paint = Paint()
            paint.setTypeface(fontdate)

            paint.setAntiAlias(true)

        }





        // Weather icons, their positions and the weather text sizes
            val styleArray = context.theme.obtainStyledAttributes(attr, ClockStyleable.weatherAttrs, 0, 0)

            // drawWeather draws index 29 for Clouds or Rain and index 30 for any other condition.
            weatherDrawable = styleArray.getDrawable(30)
            drawable = styleArray.getDrawable(29)
            cloud_Icon_fromleft = styleArray.getDimensionPixelSize(24, 15).toFloat()
            cloudtemp_Icon_fromleft = styleArray.getDimensionPixelSize(27, 15).toFloat()
            cloudtemp_Icon_fromtop = styleArray.getDimensionPixelSize(28, 15).toFloat()

            cloud_top_fromposition = styleArray.getDimensionPixelSize(25, 15).toFloat()
            cloud_sunny_fromleft = styleArray.getDimensionPixelSize(26, 15).toFloat()

            // Both sizes read the same index, so tempPaint and sunnyPaint get the same text size.
            tempFont_size = styleArray.getDimensionPixelSize(36, 15).toFloat()
            sunnyFont_size = styleArray.getDimensionPixelSize(36, 15).toFloat()


            tempPaint.setAntiAlias(true)
            tempPaint.setTextSize(tempFont_size)
            tempPaint.color = styleArray.resources.getColor(R.color.white)

            sunnyPaint.setTextSize(sunnyFont_size)
            sunnyPaint.color = styleArray.resources.getColor(R.color.white)

            tempPaint.typeface = Typeface.createFromAsset(context.getAssets(), "montserrat_bolditalic.ttf")
            sunnyPaint.typeface = Typeface.createFromAsset(context.getAssets(), "montserrat_bolditalic.ttf")
            // Recycled once every weather value has been copied out; the array must not be read
            // after this.
            styleArray.recycle()

        ta?.recycle()
        // Obtained again because the array from the orientation branch was recycled just above,
        // and the minute-text values below need an open array.
        ta = context.obtainStyledAttributes(attr, styleable, 0, 0)

        ta?.getString(56)

            mintstext_Left_poslandscape =  ta!!.getDimensionPixelSize(63, 15).toFloat()
            mintstext_Top_poslandscape =  ta!!.getDimensionPixelSize(64, 17).toFloat()
            mintsfontsizelandscape =  ta!!.getDimensionPixelSize(60, 17).toFloat()

        // Rebuilt for both orientations. The text size comes from the attribute just read rather
        // than from the 42sp fontSize, and the font is forum_regular.
        paintmintslandscape = Paint()
        paintmintslandscape!!.color = resources.getColor(R.color.white)
        paintmintslandscape!!.setLetterSpacing(0.06f)
        paintmintslandscape!!.setTextSize(mintsfontsizelandscape)
            val typrfasce = Typeface.createFromAsset(context.getAssets(), "forum_regular.ttf")
        paintmintslandscape!!.setTypeface(typrfasce)
        paintmintslandscape?.isAntiAlias = true

            // The weekday paint is set up only in landscape, which matches onDraw drawing the
            // weekday only in landscape.
            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            paintday_landscape.textAlign = Paint.Align.CENTER
            paintday_landscape.setColor(getResources().getColor(R.color.white))
            paintday_landscape.setLetterSpacing(0.08f)

                ta?.recycle()
                ta = context.obtainStyledAttributes(attr, styleable, 0, 0)

                // This 14sp size is replaced two statements later by the size read from index 28,
                // which defaults to 17px.
                paintday_landscape.setTextSize(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP,
                        14f,
                        getResources().getDisplayMetrics()
                    )
                )

                val dayTextViewFontSize: Int = ta!!.getDimensionPixelSize(28, 17)
                paintday_landscape.setTextSize(dayTextViewFontSize.toFloat())
                daytext_Left_pos_landscape =  ta!!.getDimensionPixelSize(36, 15).toFloat()
                daytext_Top_pos_landscape =  ta!!.getDimensionPixelSize(38, 15).toFloat()
            paintday_landscape.typeface = Typeface.createFromAsset(context.assets, "poppins_regular.ttf")

            paintday_landscape.isAntiAlias = true
        }
        // Final recycle. ta is not read again after init.
        ta?.recycle()

         paintCenter = Paint()


    }


     /**
      * Delegates to the imported animateTranslation extension. onDraw calls it only when
      * obj.talkingClock is true, right after the background.
      */
     fun drawTalkingClock(canvas: Canvas) {
        animateTranslation(context, canvas)
    }

    /**
     * Fills a 15px dot in clocklinecolor at the dial centre: width/3 in landscape and width/2 in
     * portrait. onDraw calls it last, so it lies on top of the point where the hands start.
     * Afterwards paintCenter is reset and left as a white 5px stroke, and the next call sets FILL
     * and the colour again before drawing.
     */
    fun drawCenterDot(canvas: Canvas) {
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paintCenter!!.style = Paint.Style.FILL
            paintCenter!!.color = resources.getColor(R.color.clocklinecolor)
            canvas.drawCircle(width / 3f, height / 2f, 15f, paintCenter)
            paintCenter!!.reset()
            paintCenter!!.color = resources.getColor(R.color.white)
            paintCenter!!.strokeWidth = 5f
            paintCenter!!.style = Paint.Style.STROKE
            paintCenter!!.isAntiAlias = true
        } else {
            paintCenter!!.style = Paint.Style.FILL
            paintCenter!!.color = resources.getColor(R.color.clocklinecolor)
            canvas.drawCircle(width / 2f, height / 2f, 15f, paintCenter)
            paintCenter!!.reset()
            paintCenter!!.color = resources.getColor(R.color.white)
            paintCenter!!.strokeWidth = 5f
            paintCenter!!.style = Paint.Style.STROKE
            paintCenter!!.isAntiAlias = true
        }
    }


    /**
     * Strokes the 4px dial ring. Its local radius is half the canvas's shorter side minus 40dp,
     * not the radius field the hands use. fontSize is fixed at 0, so offset equals padding.
     * Example: a 1080px-wide portrait canvas at density 2.0 gives 540 − 80 = 460px.
     */
    fun drawClockFace(canvas: Canvas) {

        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paint.reset()

            // If changebg is "no", whitetutorial is used. Otherwise a non-empty clockColor is
            // applied through ClockColorizer. With neither, the paint keeps the colour reset()
            // gave it.
            if (obj.changebg.equals("no")) {
                paint.color = resources.getColor(R.color.whitetutorial)
            } else if (obj.clockColor.length > 0) {
                ClockColorizer.applyClockColor(obj, paint)
            }

            paint.strokeWidth = 4f
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics()).toInt()
            val fontSize = 0
            val offset = padding + fontSize

            val radius = Math.min(canvas.width, canvas.height) / 2 - offset
            val midX = canvas.width / 3f
            val midY = canvas.height / 2f

            canvas.drawCircle(midX, midY, radius.toFloat(), paint)
        } else {
            paint.reset()

            if (obj.changebg.equals("no")) {
                paint.color = resources.getColor(R.color.whitetutorial)
            } else if (obj.clockColor.length > 0) {
                ClockColorizer.applyClockColor(obj, paint)
            }

            paint.strokeWidth = 4f
            paint.style = Paint.Style.STROKE
            paint.isAntiAlias = true
            val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, getResources().getDisplayMetrics()).toInt()
            val fontSize = 0
            val offset = padding + fontSize

            val radius = Math.min(canvas.width, canvas.height) / 2 - offset
            val midX = canvas.width / 2f
            val midY = canvas.height / 2f

            canvas.drawCircle(midX, midY, radius.toFloat(), paint)
        }
    }

    /**
     * Draws AppUtils.getMonthDay at 15sp in montserrat_bold, anchored at the canvas centre,
     * shifted left by left (or left_landscape) and down by top. In landscape the text is always
     * white and is measured from width/2, not from the dial at width/3. In portrait it follows the
     * same colour rule as the dial.
     */
    fun drawDateText(canvas: Canvas) {

        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paint.reset()
            paint.color = resources.getColor(R.color.white)
            paint.strokeWidth = 5f
            paint.typeface = Typeface.createFromAsset(context.getAssets(), "montserrat_bold.ttf")

            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, getResources().getDisplayMetrics())
            val midX = canvas.width / 2
            val midY = canvas.height / 2
            canvas.drawText(AppUtils.getMonthDay(context), midX - left_landscape!!, midY + top!!, paint)

        } else {
            paint.reset()
            if (obj.changebg.equals("no")) {
                paint.color = resources.getColor(R.color.whitetutorial)
            } else if (obj.clockColor.length > 0) {
                ClockColorizer.applyClockColor(obj, paint)
            }

            paint.strokeWidth = 5f
            paint.typeface = Typeface.createFromAsset(context.getAssets(), "montserrat_bold.ttf")

            paint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15f, getResources().getDisplayMetrics())
            val midX = canvas.width / 2
            val midY = canvas.height / 2
            canvas.drawText(AppUtils.getMonthDay(context), midX - left!!, midY + top!!, paint)
        }
    }

    /**
     * Draws one hand from the dial centre, handRadius pixels long, along angle. loc 15 gives
     * π·15/30 − π/2 = 0, which points right. loc 0 gives −π/2, and because canvas y grows
     * downward, the tip points up to twelve. When both flags are true, isSecond decides the style:
     * 20px sky blue. isAccentColor gives 4px secondscolor, and neither flag gives 10px in white
     * (landscape) or the dial colour (portrait).
     */
    fun drawHand(canvas: Canvas, loc: Double, isSecond: Boolean, isAccentColor: Boolean) {
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // loc is a position on the 60-step dial, 0 pointing at twelve o'clock
            val angle = Math.PI * loc / 30 - Math.PI / 2
            // In landscape an isSecond hand is shortened by innerOffset. With radius 470 and a
            // minimum side of 1080: 470 − 135 − 54 = 281px, while the other hands are 335px.
            var handRadius = radius - handOffset
            if (isSecond) {
                handRadius -= innerOffset
            }
            if (isSecond) {
                paint.reset()
                paint.color = resources.getColor(R.color.skyblue)
                paint.strokeWidth = 20f
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                paint.isAntiAlias = true
            } else if (isAccentColor) {
                paint.reset()
                paint.color = resources.getColor(R.color.secondscolor)
                paint.strokeWidth = 4f
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                paint.isAntiAlias = true
            } else {
                paint.reset()
                paint.color = resources.getColor(R.color.white)
                paint.strokeWidth = 10f
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                paint.isAntiAlias = true
            }
            if (isSecond) {
                canvas.drawLine(
                    width / 3f, height / 2f,
                    (width / 3f + handRadius * Math.cos(angle)).toFloat(),
                    ((height / 2f) + sin(angle) * handRadius.toDouble()).toFloat(),
                    paint
                )

            } else {
                canvas.drawLine(
                    width / 3f, height / 2f,
                    (width / 3f + handRadius * Math.cos(angle)).toFloat(),
                    ((height / 2f) + sin(angle) * handRadius.toDouble()).toFloat(),
                    paint
                )
            }
        } else {
            if (isSecond) {
                paint.reset()
                paint.color = resources.getColor(R.color.skyblue)
                paint.strokeWidth = 20f
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                paint.isAntiAlias = true
            } else if (isAccentColor) {
                paint.reset()
                paint.color = resources.getColor(R.color.secondscolor)
                paint.strokeWidth = 4f
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                paint.isAntiAlias = true
            } else {
                paint.reset()
                if (obj.changebg.equals("no")) {
                    paint.color = resources.getColor(R.color.whitetutorial)
                } else if (obj.clockColor.length > 0) {
                    ClockColorizer.applyClockColor(obj, paint)
                }
                paint.strokeWidth = 10f
                paint.style = Paint.Style.STROKE
                paint.strokeCap = Paint.Cap.ROUND
                paint.strokeJoin = Paint.Join.ROUND
                paint.isAntiAlias = true
            }
            // loc is a position on the 60-step dial, 0 pointing at twelve o'clock
            val angle = Math.PI * loc / 30 - Math.PI / 2
            // Portrait also subtracts a 15dp circlePadding, for isSecond hands only. At density
            // 2.0: 470 − 135 − 30 − 54 = 251px.
            val circlePadding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15f, getResources().getDisplayMetrics()).toInt()
            val handRadius: Int
            if (isSecond) {
                handRadius = radius - handOffset - circlePadding - innerOffset
            } else {
                handRadius = radius - handOffset
            }
            if (isSecond) {
                canvas.drawLine(
                    width / 2f, height / 2f,
                    (width / 2f + handRadius * Math.cos(angle)).toFloat(),
                    ((height / 2f) + sin(angle) * handRadius.toDouble()).toFloat(),
                    paint
                )
            } else {
                canvas.drawLine(
                    width / 2f, height / 2f,
                    (width / 2f + handRadius * Math.cos(angle)).toFloat(),
                    ((height / 2f) + sin(angle) * handRadius.toDouble()).toFloat(),
                    paint
                )
            }
        }
    }

    /**
     * Reads the clock once, so all three hands show the same instant. The first call passes
     * isSecond = true, so the hour position gets the sky-blue 20px style and the shortest length.
     * The minute hand gets the plain style and the second hand the accent style.
     */
    fun drawHands(canvas: Canvas) {
        val c = Calendar.getInstance()
        var hour = c.get(Calendar.HOUR_OF_DAY).toFloat()
        // HOUR_OF_DAY 14 becomes 2, so 14:30 gives (2 + 0.5) × 5 = 12.5 steps. 12 stays 12 and 0
        // stays 0; both land at twelve o'clock, since 60 steps make a full turn.
        hour = if (hour > 12) hour - 12 else hour
        // The hour hand moves five dial steps per hour
        drawHand(
            canvas,
            ((hour + c.get(Calendar.MINUTE) / 60f) * 5f).toDouble(),
            true,
            false
        )
        // Whole minutes map straight onto the 60 steps, so the minute hand jumps once a minute
        // rather than sweeping.
        drawHand(canvas, c.get(Calendar.MINUTE).toDouble(), false, false)

        // Whole seconds only; together with the one-second redraw, the accent hand moves one step
        // per frame.
        drawHand(canvas, c.get(Calendar.SECOND).toDouble(), false, true)
    }

    /**
     * Fills a 6dp sky-blue dot at the canvas centre, shifted left by left_circle (or
     * left_circle_landscape) and down by top_circle. onDraw draws it just before drawDateText when
     * showdate is set.
     */
    fun drawDateDot(canvas: Canvas) {
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            paint.reset()
            paint.color = resources.getColor(R.color.skyblue)
            paint.style = Paint.Style.FILL

            canvas.drawCircle(
                (canvas.width / 2 - left_circle_landscape!!).toFloat()
                ,
                (canvas.height / 2 + top_circle!!).toFloat(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics()).toInt()
                    .toFloat(),
                paint
            )
        } else {
            paint.reset()
            paint.color = resources.getColor(R.color.skyblue)
            paint.style = Paint.Style.FILL

            canvas.drawCircle(
                (canvas.width / 2 - left_circle!!).toFloat(),
                (canvas.height / 2 + top_circle!!).toFloat(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics()).toInt()
                    .toFloat(),
                paint
            )
        }
    }

    /**
     * First picks colours for paint, sunnyPaint and tempPaint from obj. If selectedTem is below
     * 11, changebg "no" gives whitetutorial; otherwise a set clockColor goes through
     * ClockColorizer. If selectedTem is 11 or more and changebg is "no", the stored darktheme
     * string decides: "system" and "false" give white, "true" gives whitetutorial, and any other
     * value leaves the colours as they were.
     */
    fun drawWeather(canvas: Canvas?) {
        if (obj.selectedTem < 11) {
            if (obj.changebg.equals("no")) {
                paint.color = resources.getColor(R.color.whitetutorial)
                sunnyPaint.color = resources.getColor(R.color.whitetutorial)
                tempPaint.color = resources.getColor(R.color.whitetutorial)

            } else if (obj.clockColor.length > 0) {
                 ClockColorizer.colorize(obj, paint, sunnyPaint)
                 ClockColorizer.colorize(obj, sunnyPaint, tempPaint)
                ClockColorizer.applyClockColor(obj, tempPaint)
            }
        } else {
            if (obj.changebg.equals("no")) {
                val darkMode =
                    SharedHelper.getString(context, "darktheme")
                when (darkMode) {
                    "system" -> {
                        paint.color = resources.getColor(R.color.white)
                        sunnyPaint.color = resources.getColor(R.color.white)
                        tempPaint.color = resources.getColor(R.color.white)
                    }

                    "false"  -> {
                        paint.color = resources.getColor(R.color.white)
                        sunnyPaint.color = resources.getColor(R.color.white)
                        tempPaint.color = resources.getColor(R.color.white)
                    }

                    "true"   -> {
                        paint.color = resources.getColor(R.color.whitetutorial)
                        sunnyPaint.color = resources.getColor(R.color.whitetutorial)
                        tempPaint.color = resources.getColor(R.color.whitetutorial)
                    }
                }
            } else if (obj.clockColor.length > 0) {
                      ClockColorizer.colorize(obj, paint, tempPaint)
                            ClockColorizer.colorize(obj, tempPaint, sunnyPaint)
                    ClockColorizer.applyClockColor(obj, sunnyPaint)


            }
        }


        // The temperature baseline is at centerX − cloudtemp_Icon_fromleft and centerY +
        // cloudtemp_Icon_fromtop. The icon's top-left corner is at centerX − cloud_Icon_fromleft
        // and centerY + cloud_top_fromposition. centerX and centerY are set in onDraw, so this
        // must run after them.
        val mintLeft = centerX - cloudtemp_Icon_fromleft
        val mintTop = centerY + cloudtemp_Icon_fromtop
        val sunAtLeft = centerX - cloud_Icon_fromleft
        val sunAtTop = centerY + cloud_top_fromposition

        // No temperature or icon is drawn until setWeathers has supplied a response that carries a
        // temperature. The temperature is converted with toInt before the °C suffix is added.
        if (weather?.main?.temp != null) {
            canvas?.drawText(
                weather?.main?.temp!!.toInt().toString() + "°C",
                mintLeft.toFloat(),
                mintTop.toFloat(),
                tempPaint
            )

            // An empty weather list gives null here, which falls to the weatherDrawable branch.
            val currentWeather = weather?.weather?.firstOrNull()?.main


            // Cloudy or rainy weather uses the second icon
            if ((currentWeather == "Clouds" || currentWeather == "Rain")) {


                // When clockColor is set, the drawable is passed to ClockColorizer every frame,
                // then turned into a bitmap with the androidx toBitmap extension on each call.
                if (obj.clockColor.length > 0) {
                    drawable?.let { ClockColorizer.colorize(obj, it) }
                }
                val bitmap = drawable?.let { it.toBitmap() }
                if (bitmap != null) {
                    canvas?.drawBitmap(bitmap, sunAtLeft, sunAtTop, paint)
                }
            }

            else {
                if (obj.clockColor.length > 0) {
                    weatherDrawable?.let { ClockColorizer.colorize(obj, it) }
                }
                val bitmap = weatherDrawable?.let { it.toBitmap() }
                if (bitmap != null) {
                    canvas?.drawBitmap(bitmap, sunAtLeft, sunAtTop, paint)
                }
            }

        } else {
            canvas?.drawText("", sunAtLeft, sunAtTop, tempPaint)
        }
    }

    /**
     * Fills the canvas with obj.bgcolor parsed by Color.parseColor, for example "#000000", or with
     * night_clock_bg when bgcolor is empty. A null bgcolor throws at !!, and a string parseColor
     * rejects throws IllegalArgumentException; onDraw's catch logs both.
     */
    fun drawBackground(canvas: Canvas) {
        if (obj.bgcolor!!.length > 0) {
            canvas.drawColor(Color.parseColor(obj.bgcolor))
        } else {
            canvas.drawColor(resources.getColor(R.color.night_clock_bg))
        }
    }


    /**
     * Draws the digital time only in landscape, at centerX and centerY offset by the mintstext
     * values, with paintmintslandscape. In portrait it draws nothing.
     */
    fun drawTime(canvas: Canvas?) {
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            val mintLeft = centerX + mintstext_Left_poslandscape
            val mintTop = centerY + mintstext_Top_poslandscape
            var hourDraw = AppUtils.getHour12(context).toInt()


                // In "12 Hours" mode, an hour above 12 is reduced modulo 12 and joined to
                // AppUtils.getMinute, so 15 becomes 3. Otherwise the string from
                // AppUtils.getTime12 is drawn as it is.
                if (obj.hourformat == "12 Hours") {
                if (hourDraw > 12) {
                    hourDraw %= 12
                    canvas?.drawText(hourDraw.toString() + ":" + (AppUtils.getMinute(context)), mintLeft, mintTop, paintmintslandscape!!)
                } else {
                    canvas?.drawText(AppUtils.getTime12(context), mintLeft, mintTop, paintmintslandscape!!)
                }
                } else {
                    // Turn the 12-hour value into a 24-hour one
                    val isPm = if (AppUtils.getAmPm(context) == "PM") 1 else 0
                    // 12 AM becomes 0, and through pmValue 3 PM becomes 15, while 12 PM stays 12.
                    // Any getAmPm text other than "PM" counts as AM.
                    if (hourDraw == 12 && isPm == 0) {
                        hourDraw = 0
                    }
                    if (isPm == pmValue && hourDraw != 12) {
                        hourDraw += 12
                    }
                    canvas?.drawText(hourDraw.toString() + ":" + (AppUtils.getMinute(context)), mintLeft, mintTop, paintmintslandscape!!)
                }


        }
    }

    /**
     * Compared with isPm in drawTime. It must stay 1 to match the value isPm takes for "PM".
     */
    private val pmValue: Int = 1


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // The whole frame runs inside this try, including the one-second reschedule at the end. An
        // exception from any step (a null setting read with !!, a bgcolor Color.parseColor
        // rejects) is logged by the catch, which also posts the next frame.
        try {
            // The size-based fields are recomputed every frame from the canvas with the same
            // formula as onSizeChanged, before any draw step reads them.
            height = canvas.height.toFloat()
            width = canvas.width.toFloat()
            centerX = (width / 2)
            centerY = height / 2


            // A selectedChoice of "bg" sends the background to the imported drawBackground
            // extension, together with the settings. Any other value uses the local colour fill.
            val stringChoice = obj.selectedChoice.toString()
            val min = Math.min(height, width).toInt()
            radius = min / 2 - radiusInset
            handOffset = min / 8
            innerOffset = min / 20


            if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {


                // Landscape paints a background only when obj.isapply is true as well as applybg
                // being "yes". Portrait checks applybg alone.
                if (obj.isapply!! && applybg == "yes") {
                    if (stringChoice == "bg") {
                        if (context != null) {
                            drawBackground(context, canvas, obj, context)
                        }
                        if (obj.talkingClock!!) {
                            drawTalkingClock(canvas)
                        }
                    } else {
                        drawBackground(canvas)
                        if (obj.talkingClock!!) {
                            drawTalkingClock(canvas)
                        }
                    }
                }

                // Draw order is dial, date, hands, time and weekday, with the centre dot last, so
                // each later step paints over the earlier ones.
                drawClockFace(canvas)
                canvas.save()

                if (obj.showdate!!) {
                    canvas.save()
                    drawDateDot(canvas)
                    drawDateText(canvas)
                }


                canvas.save()
                drawHands(canvas)
                canvas.save()
                drawTime(canvas)
                canvas.save()

                // paintday_landscape centres the weekday text horizontally on centerX plus its
                // offset.
                if (obj.showday!!) {
                    if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        canvas.drawText(
                            AppUtils.getWeekdayName(context),
                            centerX + daytext_Left_pos_landscape,
                            centerY + daytext_Top_pos_landscape,
                            paintday_landscape
                        )
                    }
                }




                canvas.save()
                drawCenterDot(canvas)
                canvas.save()
            } else {


                if (applybg == "yes") {
                    if (stringChoice == "bg") {
                        if (context != null) {
                            drawBackground(context, canvas, obj, context)
                        }
                        if (obj.talkingClock!!) {
                            drawTalkingClock(canvas)
                        }
                    } else {
                        drawBackground(canvas)
                        if (obj.talkingClock!!) {
                            drawTalkingClock(canvas)
                        }
                    }
                }

                canvas.save()
                // Weather is drawn only in portrait, and before the dial, so the ring and hands
                // are painted over it.
                if (obj.showWeather!!) {
                    drawWeather(canvas)
                }


                canvas.save()
                drawClockFace(canvas)

                if (obj.showdate!!) {
                    canvas.save()
                    drawDateDot(canvas)
                    drawDateText(canvas)
                }



                drawHands(canvas)
                canvas.save()


                drawCenterDot(canvas)
                canvas.save()
            }

            // Redraw every second so the hands keep moving
            this.postInvalidateDelayed(1000)
        } catch (e2: Exception) {
            Log.e("FirstAnalogNightWatch", "onDraw failed", e2)
            this.postInvalidateDelayed(1000)
        }

    }


    /**
     * Same derivation as onDraw. For 720×1280 the minimum side is 720, handOffset is 90,
     * innerOffset is 36 and radius is 360 − radiusInset.
     */
    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)

        height = h.toFloat()
        width = w.toFloat()
        val min = Math.min(height, width).toInt()
        radius = min / 2 - radiusInset
        handOffset = min / 8
        innerOffset = min / 20


    }

    fun setNightMode(mode: String) {
    }

    /**
     * Replaces the settings every draw step reads. invalidate() schedules a repaint with them, and
     * requestLayout() asks for a new measure and layout pass.
     */
    fun setObject(obj1: SettingHelper) {
        this.obj = obj1

        invalidate()
        requestLayout()
    }

    /**
     * Stores the response drawWeather reads, then asks for a redraw. Only portrait frames draw the
     * weather.
     */
    fun setWeathers(weatherToday: WeatherResponse) {
        this.weather = weatherToday
        invalidate()
        requestLayout()
    }
}
