/*
 * Draws an analog night clock on a View that redraws itself about once a second. onDraw paints an
 * optional background, and in portrait an optional weather line, then a ring, a center dot and the
 * hands; in landscape it also draws date and weekday text. The init block reads layout attributes
 * and font assets into fields and paints, and some of them only when the view is built in
 * landscape. Hand geometry comes from radius, tickLength and handInset, which computeDimensions
 * and drawFace set each frame before drawHand reads them. Colors and which parts appear follow the
 * SettingHelper in obj, weather text follows the WeatherResponse passed to setWeathers, and both
 * setters trigger a redraw.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import app.extensions.drawBackground
import kotlin.math.sin
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.ANTI_ALIAS_FLAG
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View

import androidx.core.graphics.drawable.toBitmap

import colors.ClockColorizer

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

import app.extensions.animateTranslation

import app.coroutines.AppUtils

import app.weather.WeatherResponse

import java.util.Calendar
import kotlin.math.cos
import kotlin.math.min

/**
 * Takes a required AttributeSet because init reads every size, offset and icon from the
 * FourthAnalogWatchView and FourthAnalogWatchStyleable attribute sets declared in XML.
 */
class FourthAnalogWatchView(
    context: Context,
    val attr: AttributeSet
) : View(context, attr, 0) {
    /**
     * Null until setWeathers is called; while it is null, or has no main temperature, drawWeather
     * shows no temperature, icon or condition.
     */
    var weather: WeatherResponse? = null
    /**
     * Recomputed from the canvas size at the start of onDraw and again inside each draw method, so
     * values stored by onSizeChanged are overwritten before use.
     */
    private var viewHeight: Float = 0F
    private var viewWidth: Float = 0F
    /**
     * Pixel inset of 30dp set once in init; only computeDimensions uses it, and drawFace then
     * replaces radius using its own 40dp inset.
     */
    private var margin:Int =0
    /**
     * One eighth of the smaller view side, subtracted from radius to shorten every hand.
     */
    private var tickLength: Int = 0
    /**
     * Extra shortening for the hour and seconds dots: the smaller side divided by the
     * hour_point_value attribute for the current orientation.
     */
    private var handInset: Int = 0
    /**
     * Written by computeDimensions, then overwritten by drawFace before drawHand reads it, so hand
     * lengths follow drawFace's value.
     */
    private var radius: Int =0
    /**
     * View middle, set in each onDraw; weather and landscape date offsets are measured from here,
     * not from the landscape dial center at one third of the width.
     */
    var centerX: Float = 0F
    var centerY: Float = 0F

    /**
     * These three paints are rebuilt and styled in init only when the view is constructed in
     * landscape; otherwise they stay plain anti-aliased paints and nothing is drawn with them.
     */
    var paintday_landscape: Paint = Paint(ANTI_ALIAS_FLAG)
    var paintday_landscapewords: Paint = Paint(ANTI_ALIAS_FLAG)
    private var datePaint: Paint = Paint(ANTI_ALIAS_FLAG)

    /**
     * Landscape init overwrites this with the dateFontsizelandscape attribute, so the 13f default
     * remains only in portrait, where datePaint is not drawn with.
     */
    var datefontsizelandscape: Float = 13f

    /**
     * The background is drawn only when this equals yes; a missing apply_bg attribute yields the
     * string null from toString on a null value, so no background is drawn.
     */
    var applybg:String="yes"
    private val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sunnyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Settings read on every frame; setObject replaces it.
     */
    var obj = SettingHelper()
    /**
     * Holds the attribute array only during init; each recycle is followed by a fresh
     * obtainStyledAttributes before the next read, and a final recycle ends init.
     */
    var ta : TypedArray?=null;
    /**
     * Radius of the filled center dot in drawDial; the default 50 is raw pixels, since
     * getDimensionPixelSize returns the default unchanged.
     */
    var center_radius: Float?=null;
    /**
     * Parsed from a string attribute, e.g. "6" gives 6f; null when the attribute is absent, and
     * then computeDimensions throws at its !! for that orientation.
     */
    var hour_point_value: Float?=null;
    var hour_point_value_landscape: Float?=null;
    var fontdate: Typeface?=null;
    /**
     * Dot sizes for the hour and seconds positions; both default to 15 pixels.
     */
    var smallradius: Float?=null;
    var smallradiusSeconds: Float?=null;
    /**
     * Shared paint reused by drawDial, drawFace, drawHand and drawWeather; each of them resets or
     * overwrites its settings, so the order of those calls decides its state.
     */
    private var paint: Paint?=null
    /**
     * weatherDrawable is the icon for conditions other than Clouds or Rain, and drawable is the
     * icon for those two; either may be null, and then no icon is drawn.
     */
    var weatherDrawable : Drawable? = null
    var drawable : Drawable? = null
    /**
     * Icon top-left sits at centerX minus cloud_Icon_fromleft and centerY plus
     * cloud_top_fromposition; the temperature baseline starts at centerX minus
     * cloudtemp_Icon_fromleft and centerY plus cloudtemp_Icon_fromtop.
     */
    var cloud_Icon_fromleft : Float =0f
    var cloudtemp_Icon_fromleft : Float =0f
    var cloudtemp_Icon_fromtop : Float =0f
    /**
     * Added to centerX for the condition text, which shares the temperature's baseline.
     */
    var cloud_sunny_fromleft : Float =0f
    var cloud_top_fromposition : Float = 0f
    var tempFont_size : Float =0f
    var sunnyFont_size : Float =0f
    /**
     * Offsets from the center for the large landscape day-of-month number; the top value is
     * subtracted, so a larger value raises the number.
     */
    var daytext_Left_pos_landscape : Float = 0f
    var daytext_Top_pos_landscape : Float = 0f
    /**
     * Offsets for the landscape weekday name; both are added to the center.
     */
    var daytext_Left_pos_landscapewords : Float = 0f
    var daytext_Top_pos_landscapewords : Float = 0f

    /**
     * Offsets for the landscape month-and-year text; both are added to the center.
     */
    var datetext_Left_poslandscape : Float = 0f
    var datetext_Top_poslandscape : Float = 0f
    init {
        // Reads attributes in a fixed order: shared values first, then the theme-resolved weather
        // attributes, then three landscape-only blocks.
        ta = context.obtainStyledAttributes(attr, R.styleable.FourthAnalogWatchView, 0, 0);
        val dayposition=ta?.getString(R.styleable.FourthAnalogWatchView_fourthdayposition_landscape)
        applybg=ta?.getString(R.styleable.FourthAnalogWatchView_apply_bg).toString()
        center_radius= ta!!.getDimensionPixelSize(R.styleable.FourthAnalogWatchView_centerradius_point, 50).toFloat()

        // The hour_point_value attributes are strings, not dimensions, and become divisors in
        // computeDimensions.
        hour_point_value= ta?.getString(R.styleable.FourthAnalogWatchView_hour_point_value)?.toFloat()
        hour_point_value_landscape= ta?.getString(R.styleable.FourthAnalogWatchView_hour_point_value_landscape)?.toFloat()

        fontdate= Typeface.createFromAsset(context.assets, "montserrat_bolditalic.ttf")
        smallradius= ta!!.getDimensionPixelSize(R.styleable.FourthAnalogWatchView_smallradius, 15).toFloat()

        smallradiusSeconds= ta!!.getDimensionPixelSize(R.styleable.FourthAnalogWatchView_smallradiusSeconds, 15).toFloat()
        margin = 0
        // 30dp converted to pixels, e.g. 60 at density 2.
        margin += TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            30f,
            resources.displayMetrics
        ).toInt()

        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            42f,
            resources.displayMetrics
        )
        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        // The shared paint starts with the bold italic font, but the reset calls in drawFace and
        // drawHand clear it on the first frame.
        paint?.typeface= fontdate
        // Theme-resolved attributes for the weather line; this array is recycled once the
        // drawables, offsets and sizes are copied out.
        val td = context.theme.obtainStyledAttributes(
            attr,
            R.styleable.FourthAnalogWatchStyleable,
            0,
            0
        )

        weatherDrawable=td.getDrawable(R.styleable.FourthAnalogWatchStyleable_weatherIcon)
        drawable=td.getDrawable(R.styleable.FourthAnalogWatchStyleable_weatherSun)
        cloud_Icon_fromleft= td.getDimensionPixelSize(R.styleable.FourthAnalogWatchStyleable_cloud_Icon_fromleft, 15).toFloat()
        cloudtemp_Icon_fromleft= td.getDimensionPixelSize(R.styleable.FourthAnalogWatchStyleable_cloudtemp_Icon_fromleft, 15).toFloat()
        cloudtemp_Icon_fromtop= td.getDimensionPixelSize(R.styleable.FourthAnalogWatchStyleable_cloudtemp_Icon_fromtop, 15).toFloat()
        cloud_top_fromposition= td.getDimensionPixelSize(R.styleable.FourthAnalogWatchStyleable_cloud_top_fromposition, 15).toFloat()
        cloud_sunny_fromleft= td.getDimensionPixelSize(R.styleable.FourthAnalogWatchStyleable_cloud_sunny_fromleft, 15).toFloat()
        tempFont_size= td.getDimensionPixelSize(R.styleable.FourthAnalogWatchStyleable_tempFont_size, 15).toFloat()
        sunnyFont_size= td.getDimensionPixelSize(R.styleable.FourthAnalogWatchStyleable_tempFont_size, 15).toFloat()
        tempPaint.isAntiAlias    =   true
        tempPaint.textSize   = tempFont_size
        tempPaint.color= td.resources.getColor(R.color.white)
        sunnyPaint.textSize= sunnyFont_size
        sunnyPaint.color = td.resources.getColor(R.color.white)
        td.recycle()
        tempPaint.typeface  =  Typeface.createFromAsset(context.assets, "montserrat_bolditalic.ttf")
        sunnyPaint.typeface = Typeface.createFromAsset(context.assets, "montserrat_bolditalic.ttf")
        // Orientation is read only once here, so the landscape paints exist only if the view is
        // constructed in landscape.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
             paintday_landscape = Paint(ANTI_ALIAS_FLAG)
            paintday_landscape.textAlign = Paint.Align.CENTER

            paintday_landscape.color= resources.getColor(R.color.white)
            paintday_landscape.letterSpacing=0.08f

            // The array is recycled and re-obtained before the reads below, since a TypedArray
            // must not be used after recycle.
            ta?.recycle()
            ta = context.obtainStyledAttributes(attr, R.styleable.FourthAnalogWatchView, 0, 0);
            // The day-of-month number is 130sp and centered on its x offset.
            paintday_landscape.textSize= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,130f,resources.displayMetrics)

            daytext_Left_pos_landscape = ta!!.getDimensionPixelSize(R.styleable.FourthAnalogWatchView_daytext_Left_pos_fourthlandscape, 15).toFloat()
            daytext_Top_pos_landscape = ta!!.getDimensionPixelSize(R.styleable.FourthAnalogWatchView_daytext_TOP_pos_fourthlandscape, 15).toFloat()

            val typeface = Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
            paintday_landscape.typeface = typeface
        }


        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            datePaint = Paint(ANTI_ALIAS_FLAG)
            // Reads from the array obtained in the block above, which is still live here.
            datetext_Left_poslandscape = ta!!.getDimensionPixelSize(R.styleable.FourthAnalogWatchView_datE_Left_poslandscape, 30).toFloat()
            datetext_Top_poslandscape = ta!!.getDimensionPixelSize(R.styleable.FourthAnalogWatchView_datE_TOP_poslandscape, 17).toFloat()

            datefontsizelandscape = ta!!.getDimensionPixelSize(R.styleable.FourthAnalogWatchView_dateFontsizelandscape, 30).toFloat()

            datePaint.textAlign = Paint.Align.CENTER
            datePaint.color = resources.getColor(R.color.white)
            datePaint.letterSpacing = 0.06f
            datePaint.textSize = datefontsizelandscape
            val typeface = Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            datePaint.typeface = typeface
        }

        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            paintday_landscapewords = Paint(ANTI_ALIAS_FLAG)

            paintday_landscapewords.color= resources.getColor(R.color.white)
            paintday_landscapewords.letterSpacing=0.08f

            ta?.recycle()
            ta = context.obtainStyledAttributes(attr, R.styleable.FourthAnalogWatchView, 0, 0);
            // The weekday name shares the date's font size attribute, with a default of 30 pixels.
            paintday_landscapewords.textSize= ta!!.getDimensionPixelSize(R.styleable.FourthAnalogWatchView_dateFontsizelandscape, 30).toFloat()

            daytext_Left_pos_landscapewords = ta!!.getDimensionPixelSize(R.styleable.FourthAnalogWatchView_daytext_Left_pos_fourthlandscape_word, 15).toFloat()
            daytext_Top_pos_landscapewords = ta!!.getDimensionPixelSize(R.styleable.FourthAnalogWatchView_daytext_TOP_pos_fourthlandscape_word, 15).toFloat()
            val typeface = Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            paintday_landscapewords.typeface = typeface
        }
        // Final recycle; ta is not read after init.
        ta?.recycle()

    }
    /**
     * Called at the start of each onDraw and from onSizeChanged. Example: a 1080 by 1920 view at
     * density 3 gives margin 90, radius 540 minus 90 = 450 and tickLength 135, and with
     * hour_point_value 6, handInset 180.
     */
    private fun computeDimensions() {
        val smallestDimension = min(viewHeight, viewWidth).toInt()
        radius = smallestDimension / 2 - margin
        val orientation = context.resources.configuration.orientation

        // Both branches set the same tickLength; only the divisor for handInset depends on
        // orientation.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            tickLength =(smallestDimension / 8f) .toInt()
            handInset = (smallestDimension/hour_point_value_landscape!!.toFloat()).toInt()
        } else {
            tickLength =(smallestDimension / 8f) .toInt()
            handInset = (smallestDimension/hour_point_value!!.toFloat()).toInt()
        }


    }

    /**
     * Fills the center dot at the hands' pivot, at one third of the width in landscape and at the
     * middle in portrait, matching drawFace and drawHand. It runs after the ring and before the
     * hands, so the minute line is drawn over it.
     */
    private fun drawDial(canvas: Canvas) {
        val orientation = context.resources.configuration.orientation

        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            viewWidth  = canvas.width.toFloat()
            viewHeight = canvas. height. toFloat()
            paint?.style = Paint.Style.FILL
            paint?.strokeWidth = 20f
            paint?.color = resources.getColor(R.color.circlestrokecolor)
           canvas.drawCircle(viewWidth/3, viewHeight/2, center_radius!!,paint!!)
        } else {
            viewWidth  = canvas.width.toFloat()
            viewHeight = canvas. height. toFloat()
            paint?.style = Paint.Style.FILL
            paint?.strokeWidth = 20f
            paint?.color = resources.getColor(R.color.circlestrokecolor)
            canvas.drawCircle(viewWidth/2, viewHeight/2, center_radius!!,paint!!)
        }


    }
    /**
     * Strokes the dial ring 5 pixels wide and sets radius to half the smaller side minus 40dp;
     * e.g. 1080 wide at density 3 gives 540 minus 120 = 420. drawHand relies on this value, so
     * drawFace must run before drawTimeHands.
     */
    private fun drawFace(canvas: Canvas) {
        val orientation = context.resources.configuration.orientation

        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            // reset clears the color, style and typeface left by earlier draws before the ring
            // settings are applied.
            paint?.reset()
            paint?.color = resources.getColor(R.color.white)
            paint?.strokeWidth = 5f
            paint?.style = Paint.Style.STROKE
            paint?.isAntiAlias = true
            viewWidth  = canvas.width.toFloat()
            viewHeight = canvas. height. toFloat()
            val marginf = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                resources.displayMetrics
            ).toInt()

            val smallestDimension = min( canvas.width,canvas. height) / 2
            radius = smallestDimension-marginf
            canvas.drawCircle(viewWidth/3, viewHeight/2, (radius /1).toFloat(),paint!!)
        } else {
            paint?.reset()
            // Portrait ring color: whitetutorial when changebg is no, otherwise ClockColorizer
            // when clockColor is non-empty; with an empty clockColor the color stays at the reset
            // default.
            if(obj.changebg == "no") {
                paint?.color = resources.getColor(R.color.whitetutorial)
            } else {
                if(obj.clockColor.length > 0) {
                    ClockColorizer.colorize(obj,paint!!)
                }
            }
            paint?.strokeWidth = 5f
            paint?.style = Paint.Style.STROKE
            paint?.isAntiAlias = true
            viewWidth  = canvas.width.toFloat()
            viewHeight = canvas. height. toFloat()
            val marginf = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                40f,
                resources.displayMetrics
            ).toInt()

            val smallestDimension = min( canvas.width,canvas. height) / 2
            radius = smallestDimension-marginf
            canvas.drawCircle(viewWidth/2, viewHeight/2, (radius /1).toFloat(),paint!!)
        }



    }

    /**
     * Draws one hand at position loc in minute units: the hour and seconds as filled dots away
     * from the center, the minute hand as a 15-pixel round-capped line from the center. Example:
     * loc 15 gives PI*15/30 minus PI/2 = 0, pointing right toward 3; loc 45 gives PI, pointing
     * left.
     */
    private fun drawHand(canvas: Canvas, loc: Double, isHour: Boolean, isSecond: Boolean) {
        // Colors: skyblue for the hour, secondscolor for the seconds, and for the minute hand the
        // same settings-driven rule as the portrait ring.
        if(isHour){
            paint?.reset()
            paint?.color = resources.getColor(R.color.skyblue)
            paint?.strokeWidth = 15f
            paint?.style = Paint.Style.STROKE
            paint?.strokeCap = Paint.Cap.ROUND
            paint?.strokeJoin = Paint.Join.ROUND
            paint?.isAntiAlias = true
        } else if(isSecond){
            paint?.reset()
            paint?.color = resources.getColor(R.color.secondscolor)
            paint?.strokeWidth = 15f
            paint?.style = Paint.Style.STROKE
            paint?.strokeCap = Paint.Cap.ROUND
            paint?.strokeJoin = Paint.Join.ROUND
            paint?.isAntiAlias = true
        }
        else {
            paint?.reset()
            if(obj.changebg == "no") {
                paint?.color = resources.getColor(R.color.whitetutorial)
            } else {
                if(obj.clockColor.length > 0) {
                    ClockColorizer.colorize(obj,paint!!)
                }
            }
            paint?.strokeWidth = 15f
            paint?.style = Paint.Style.STROKE
            paint?.strokeCap = Paint.Cap.ROUND
            paint?.strokeJoin = Paint.Join.ROUND
            paint?.isAntiAlias = true
        }
        viewWidth  = canvas.width.toFloat()
        viewHeight = canvas. height. toFloat()
        // loc is in minute units (0..60); 0 points to 12 o'clock
        val angle: Double = Math.PI * loc / 30 - Math.PI / 2
        // The hour and seconds dots sit on the same circle, radius minus tickLength minus
        // handInset; with 420, 135 and 180 that is 105 pixels out, while the minute line reaches
        // 285.
        val handRadius = if (isHour) {
          radius-tickLength-handInset
        } else if(isSecond) {
            radius-tickLength-handInset
        }
        else{
            radius - tickLength
        }
        val orientation = context.resources.configuration.orientation

        // Only the center x differs between the branches: one third of the width in landscape,
        // half in portrait.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE){
            if (isHour){
                // Fill replaces the stroke style set above; a stroked circle would draw only an
                // outline.
                paint?.style = Paint.Style.FILL
                 canvas.drawCircle( (   (viewWidth/3) +  (cos(angle)*handRadius)).toFloat(),
                (((viewHeight /2)) + sin(angle) * handRadius.toDouble()).toFloat()
                      ,smallradius!!,paint!!)
            } else if (isSecond){
                paint?.style = Paint.Style.FILL
                canvas.drawCircle( (   (viewWidth/3) +  (cos(angle)*handRadius)).toFloat(),
                    (((viewHeight /2)) + sin(angle) * handRadius.toDouble()).toFloat()
                    ,smallradiusSeconds!!,paint!!)

            } else{
                canvas.drawLine(
                    viewWidth/3, viewHeight/2,
                    (viewWidth/3 + cos(angle) * handRadius).toFloat(),
                    ((viewHeight/2) + sin(angle) * handRadius.toDouble()).toFloat(),
                    paint!!
                )
            }
        }else{
            if (isHour){
                paint?.style = Paint.Style.FILL
               canvas.drawCircle( (   (viewWidth/2) +  (cos(angle)*handRadius)).toFloat(),
                (((viewHeight /2)) + sin(angle) * handRadius.toDouble()).toFloat()
                    ,smallradius!!,paint!!)
            } else if (isSecond){
                paint?.style = Paint.Style.FILL
                canvas.drawCircle( (   (viewWidth/2) +  (cos(angle)*handRadius)).toFloat(),
                    (((viewHeight /2)) + sin(angle) * handRadius.toDouble()).toFloat()
                    ,smallradiusSeconds!!,paint!!)

            }  else{
                canvas.drawLine(
                    viewWidth/2, viewHeight/2,
                    (viewWidth/2 + cos(angle) * handRadius).toFloat(),
                    ((viewHeight/2) + sin(angle) * handRadius.toDouble()).toFloat(),
                    paint!!
                )
            }
        }

    }
    /**
     * Converts the current time to minute units. Hours above 12 are reduced, e.g. 14:30 gives 2,
     * then (2 + 30/60)*5 = 12.5 units, halfway between the 2 and 3 marks; 12 stays 12 and gives 60
     * units, the same angle as 0. Seconds map straight across, 0 to 59.
     */
    private fun drawTimeHands(canvas: Canvas) {
        val calendar = Calendar.getInstance()
        val oldHour = calendar[Calendar.HOUR_OF_DAY].toFloat()
        var newHour = oldHour
        if(oldHour > 12F){
            newHour = oldHour - 12F
        }
        // Minute first, then hour, then seconds, so the seconds dot is painted last and covers the
        // hour dot where they overlap.
        drawHand(
            canvas, calendar[Calendar.MINUTE].toDouble(),
            false,false
        )
        drawHand(
            canvas,
            ((newHour + calendar[Calendar.MINUTE] / 60F) * 5f).toDouble(),
            true,false
        )
        drawHand(
            canvas,
             calendar[Calendar.SECOND].toDouble(),
            false,true
        )
    }

    /**
     * Colors the shared paint, the temperature paint and the condition paint, then draws the
     * temperature, icon and condition text around the view middle.
     */
    private fun drawWeather(canvas: Canvas) {
        // With changebg no, selectedTem below 11 always uses whitetutorial, while 11 and above
        // read darktheme through SharedHelper; any value other than false, true or system leaves
        // the previous colors in place.
        if(obj.selectedTem < 11) {
            if(obj.changebg == "no") {
                paint?.color = resources.getColor(R.color.whitetutorial)
                sunnyPaint.color = resources.getColor(R.color.whitetutorial)
                tempPaint.color = resources.getColor(R.color.whitetutorial)
            } else {
                if (obj.clockColor.length > 0) {
                    ClockColorizer.colorize(obj, paint!!, sunnyPaint)
                    ClockColorizer.colorize(obj, sunnyPaint, tempPaint)
                    ClockColorizer.colorize(obj, tempPaint)

                }
            }
        } else {
            if(obj.changebg == "no") {
                val choice = SharedHelper.getString(context, "darktheme")
                when (choice) {
                    "false" -> {
                        paint?.color = resources.getColor(R.color.white)
                        sunnyPaint.color = resources.getColor(R.color.white)
                        tempPaint.color = resources.getColor(R.color.white)
                    }
                    "true" -> {
                        paint?.color = resources.getColor(R.color.whitetutorial)
                        sunnyPaint.color = resources.getColor(R.color.whitetutorial)
                        tempPaint.color = resources.getColor(R.color.whitetutorial)
                    }
                    "system" -> {
                        paint?.color = resources.getColor(R.color.white)
                        sunnyPaint.color = resources.getColor(R.color.white)
                        tempPaint.color = resources.getColor(R.color.white)
                    }
                }
            } else {
                if (obj.clockColor.length > 0) {
                    ClockColorizer.colorize(obj, paint!!, tempPaint)
                    ClockColorizer.colorize(obj, tempPaint, sunnyPaint)
                    ClockColorizer.colorize(obj, sunnyPaint)
                }
            }
        }

        // Text positions are baselines and bitmap positions are top-left corners, all offset from
        // the view middle.
        val temp_text_pos = centerX-cloudtemp_Icon_fromleft
        val temp_top_pos = centerY+cloudtemp_Icon_fromtop

        val temp_sunny_pos = centerX+cloud_sunny_fromleft

        val cloud_Pos = centerX-cloud_Icon_fromleft
        val cloudtop_Pos = centerY+cloud_top_fromposition

        // Main group of the first weather entry, e.g. Clouds; null if weather or its list is
        // absent or empty.
        val oid= weather?.weather?.firstOrNull()?.main

        if(weather?.main?.temp !=null)
        {
            var bitmap: Bitmap?= null
            // toInt truncates toward zero, so 23.7 shows as 23°C and -0.5 as 0°C.
            val temp=weather!!.main!!.temp!!.toInt()

            canvas.drawText(temp.toString() + "°C", temp_text_pos,temp_top_pos, tempPaint)
            // Clouds and Rain use drawable; every other condition, including a null one, uses
            // weatherDrawable.
            if(oid == "Clouds" || oid == "Rain") {
                if(obj.clockColor.length > 0) {
                    drawable?.let { ClockColorizer.colorize(obj, it) }
                }
               bitmap= drawable?.toBitmap()

                if(bitmap !=null)
                {
                    canvas.drawBitmap(bitmap!!, cloud_Pos,cloudtop_Pos, paint)
                }
                // Prints the condition word, e.g. Rain, after the temperature.
                canvas.drawText(oid.toString(), temp_sunny_pos,temp_top_pos, sunnyPaint)
            }
            else
            {

                if(obj.clockColor.length > 0) {
                    weatherDrawable?.let { ClockColorizer.colorize(obj, it) }
                }
                bitmap= weatherDrawable?.toBitmap()
                if(bitmap !=null)
                {

                    canvas.drawBitmap(bitmap, cloud_Pos,cloudtop_Pos, paint)
                }
                // orEmpty prints nothing for a null condition instead of the word null.
                canvas.drawText(oid.orEmpty(), temp_sunny_pos,temp_top_pos, sunnyPaint)
            }
        }
        else
        {
            // An empty string draws nothing, so without a temperature the weather area stays
            // blank.
            canvas.drawText(  "", temp_text_pos,temp_top_pos, tempPaint)
        }
    }
    /**
     * Fills the whole canvas with obj.bgcolor when it is non-empty, else with night_clock_bg. A
     * null bgcolor throws at the !!, and Color.parseColor throws on a string it rejects; either
     * way onDraw's catch skips the rest of the frame.
     */
    private fun drawBackground(canvas: Canvas) {
        val bgcolor = obj.bgcolor

        if(bgcolor?.isNotEmpty()!!) {
            canvas.drawColor(Color.parseColor(bgcolor))
        } else {
            canvas.drawColor(resources.getColor(R.color.night_clock_bg))
        }

    }

    /**
     * Each frame reads sizes from the canvas, recomputes dimensions, then draws back to front and
     * schedules the next frame one second later.
     */
    override fun onDraw(canvas: Canvas) {

        super.onDraw(canvas)

        try {
            viewWidth  = canvas.width.toFloat()
            viewHeight = canvas. height. toFloat()
            centerX = viewWidth /2f
            centerY = viewHeight /2f
            computeDimensions()
            val orientation = context.resources.configuration.orientation
            // Landscape draws the background whenever applybg is yes, without checking isapply,
            // and never draws weather.
            if (orientation == Configuration.ORIENTATION_LANDSCAPE){
                val selectedChoice = obj.selectedChoice
                if(applybg== "yes") {
                    // The four-argument call resolves to the drawBackground extension imported
                    // from app.extensions; any other choice uses the local solid-color method.
                    if (selectedChoice == "bg") {
                        if (context != null) {
                            drawBackground(context, canvas, obj, context)
                        }
                    } else {
                        drawBackground(canvas)
                    }
                }
                drawFace(canvas)
                drawDial(canvas)
                canvas.save()
                drawTimeHands(canvas)
                canvas.save()
                // Date text uses datePaint and paintday_landscape, which init configures only in
                // landscape, so it is drawn only in this branch.
                if(obj.showdate)
                {
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        canvas.drawText(
                            AppUtils.formatMonthYear(context),
                            centerX + datetext_Left_poslandscape,
                            centerY + datetext_Top_poslandscape,
                            datePaint
                        )
                    }
                    canvas.save()
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        canvas.drawText(
                            AppUtils.getDayOfMonth(context),
                            centerX + daytext_Left_pos_landscape,
                            centerY - daytext_Top_pos_landscape,
                            paintday_landscape
                        )
                    }

                }
                canvas.save()

                if(obj.showday)
                {
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        canvas.drawText(AppUtils.getWeekdayName(context), centerX + daytext_Left_pos_landscapewords, centerY + daytext_Top_pos_landscapewords, paintday_landscapewords)
                    }
                }
                canvas.save()

            } else {
                val selectedChoice = obj.selectedChoice
                // Portrait also requires obj.isapply before drawing any background.
                if (obj.isapply) {
                    if (applybg == "yes") {
                        if (selectedChoice == "bg") {
                            if (context != null) {
                                drawBackground(
                                    context,
                                    canvas,
                                    obj,
                                    context
                                )
                            }
                            // When talkingClock is on, animateTranslation runs after the
                            // background and before the clock parts, in both background cases.
                            if (obj.talkingClock) {
                                Log.i("ActivityName", "animateCanvas: 34444444444444444344444")

                                animateTranslation(context, canvas)
                            }
                        } else {
                            drawBackground(canvas)
                            if (obj.talkingClock) {
                                Log.i("ActivityName", "animateCanvas: 34444444444444444344444")

                                animateTranslation(context, canvas)
                            }
                        }
                    }
                }
                // Weather is drawn before the face, so the ring and hands paint over it.
                if(obj.showWeather)
                {
                    drawWeather(canvas)
                }
                drawFace(canvas)
                drawDial(canvas)
                canvas.save()
                drawTimeHands(canvas)
                canvas.save()
            }
            // This sits inside the try, so anything that throws earlier in the frame also skips
            // it. The catch then schedules the same redraw, so the once-a-second loop goes on.
            postInvalidateDelayed( 1000)
        }
        catch (e: java.lang.Exception){
            postInvalidateDelayed( 1000)

        }


    }
    /**
     * Recomputes from the new size, though onDraw recomputes from the canvas on every frame
     * anyway.
     */
    override fun onSizeChanged(w:Int, h:Int, oldw:Int, oldh:Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h.toFloat()
        viewWidth = w.toFloat()
        computeDimensions()
    }
    fun setNightMode(value: String) {

    }
    /**
     * Swaps the settings; invalidate redraws right away rather than waiting for the next scheduled
     * frame.
     */
    fun setObject(object1: SettingHelper) {
        obj=object1
        invalidate()
        requestLayout()
    }
    /**
     * Stores the new weather for drawWeather, which reads it only in portrait when showWeather is
     * set.
     */
    fun setWeathers(weatherToday: WeatherResponse) {
        weather=weatherToday
        invalidate()
        requestLayout()
    }
}
