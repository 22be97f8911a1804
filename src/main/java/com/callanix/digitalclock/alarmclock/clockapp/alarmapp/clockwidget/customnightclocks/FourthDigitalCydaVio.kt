/*
 * Draws a full-screen night clock: hour and minute text around the view's center, plus an optional
 * weather temperature and icon, the weekday name and a wrapped date line, over a configurable
 * background. Offsets, font sizes, drawables and paints are read once in init from two
 * styled-attribute arrays, and only the set for the orientation at construction time is filled in.
 * Each onDraw recomputes the center from the canvas size. It then uses the SettingHelper held in
 * obj to draw the background, weather, minute, hour, day and date, in that order. setObject and
 * setWeathers replace that shared state and request a redraw, and each onDraw schedules the next
 * one a second later.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.os.Handler
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View


import app.weather.WeatherResponse

import app.coroutines.AppUtils

import app.extensions.drawBackground
import app.extensions.animateTranslation

import androidx.core.graphics.drawable.toBitmap

import colors.ClockColorizer

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import styleable.ClockStyleable


/**
 * Custom View whose XML attributes supply the positions, sizes and drawables used by the draw
 * helpers below; all of them are read in init and turned into pixel floats.
 */
class FourthDigitalCydaVio(private val ctx: Context, attrs: AttributeSet?) : View(ctx, attrs, 0) {

    var icon_hight : Float ?= null
    var icon_width : Float ?= null
    /**
     * Canvas size in pixels, refreshed at the start of each onDraw before any helper runs.
     */
    var myWidth : Float  = 0F
    var myheight : Float = 0F
    /**
     * Center of the canvas; every text and icon position is this point plus or minus an offset
     * from init, so a 1080 by 1920 canvas gives (540, 960).
     */
    var centerX : Float = 0F
    var centerY : Float = 0F

    /**
     * Latest weather passed to setWeathers; when it is null, or has no temperature, drawWeather
     * draws only an empty string and no icon.
     */
    var weather: WeatherResponse? = null


    private val cityPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var cityfontsize = 13f
    private val dayPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val paintday_landscape = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Day text size that drawDay uses when selectedPosition is "3"; it is read from the same index
     * as the date font size of the current orientation.
     */
    private var dayTextSizePosition3 = 0f
    private val datePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    var datefontsize = 13f
    private val dateLandscapePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var datefontsize_landscape = 13f
    private val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sunnyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val hourLandscapePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var hourfontsize_landscape = 13f
    private val hourPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var hourfontsize = 13f
    var mintsfontsize = 13f
    private val minutePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val minuteLandscapePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintsfontsizelandscape = 13f
    var formatfontsize = 13f
    /**
     * Compared only against "2", where drawHour draws no hour, and "3", where drawDay uses
     * dayTextSizePosition3; nothing in this view assigns it, so it stays "0" unless set from
     * outside.
     */
    var selectedPosition : String = "0"
    var paint_battery = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Only the exact text "yes" enables the battery setup in init; a missing attribute becomes the
     * text "null" through toString() on a null String.
     */
    var nightMode: String = "yes"
    /**
     * Settings read on every frame and replaced through setObject; changebg, clockColor, the show
     * flags and the background fields decide what is drawn and in which color.
     */
    var obj : SettingHelper = SettingHelper()
    /**
     * Must equal "yes" for onDraw to paint any background; like nightMode, a missing attribute
     * turns into "null".
     */
    var applybg = "yes"
    var path : Path = Path()
    /**
     * Value of pmFlag in drawHour that marks PM; the 24-hour conversion adds 12 only when the two
     * match.
     */
    private val amFlag = 1
    /**
     * Holds the clock attribute array only during init; it is recycled at the end of init and must
     * not be read afterwards.
     */
    var typedArray: TypedArray? = null
    /**
     * Icon drawn by drawWeather for any condition other than Clouds or Rain.
     */
    var weatherDrawable: Drawable? = null
    /**
     * Icon drawn by drawWeather when the first condition is Clouds or Rain.
     */
    var drawable: Drawable? = null
    var tempFont_size = 0f
    var sunnyFont_size = 0f
    /**
     * Pixel offsets subtracted from the center: the cloud ones place the weather icon's top-left
     * corner, and the cloudtemp ones place the temperature text's start and baseline.
     */
    var cloud_Icon_fromleft : Float= 0F
    var cloudtemp_Icon_fromleft : Float=0F
    var cloudtemp_Icon_fromtop : Float=0F
    var cloud_sunny_fromleft : Float=0F
    var cloud_top_fromposition : Float=0F
    /**
     * Date offsets subtracted from the center; only the pair for the orientation present in init
     * is filled, so the other pair stays 0.
     */
    var datetext_Left_pos  : Float=0F
    var datetext_Top_pos  : Float=0F
    var datetext_Left_pos_landscape  : Float=0F
    var datetext_Top_pos_landscape : Float= 0F



    /**
     * Day offsets; in landscape the left offset is added to centerX, in portrait it is subtracted,
     * and the top offset is subtracted in both.
     */
    var daytext_Left_pos  : Float=0F
    var daytext_Top_pos  : Float=0F
    var daytext_Left_pos_landscape  : Float=0F
    var daytext_Top_pos_landscape : Float= 0F

    /**
     * Battery geometry and drawable, left null unless nightMode was "yes" when init ran.
     */
    var battery_top  : Float ?=null
    var battery_left  : Float ?=null
    var battery_txt_left  : Float ?=null
    var battery_txt_top  : Float ?=null
    var battery_fontsize  : Float ?=null
    var battery_hight : Float ?= null
    var battery_width : Float ?= null
    var battery_drawable  : Drawable? = null
    var bm: BatteryManager? = null
    var locDrawable  : Drawable? = null
    /**
     * City margins, filled in init for both orientations.
     */
    var city_Top_Margin  : Float=0F
    var city_Left_Margin  : Float=0F
    var citytext_Left_Margin  : Float=0F
    var citytext_Top_Margin  : Float=0F

    var formattext_fromLeft_Pos : Float= 0F
    var formattext_fromTop_Pos : Float= 0F

    /**
     * Minute offsets are added to the center, so positive values put the minutes right of and
     * below it.
     */
    var mintstext_Left_pos : Float= 0F
    var mintstext_Top_pos : Float= 0F
    var mintstext_Left_poslandscape : Float= 0F
    var mintstext_Top_poslandscape : Float= 0F
    /**
     * Hour offsets are subtracted from the center, so positive values put the hour left of and
     * above it; with center-aligned paints, x is the middle of the text.
     */
    var hourtext_Left_Pos : Float= 0F
    var hourtext_Top_pos : Float= 0F
    var hourtext_Left_Pos_landscape : Float= 0F
    var hourtext_Top_pos_landscape : Float= 0F





    /**
     * Reads in a fixed order: the clock array first, then the weather array, and both are recycled
     * only after the last read, because a recycled TypedArray may not be read.
     */
    init {
        val mHandler = Handler()



        // Numeric arguments below are positions in ClockStyleable.clockAttrs;
        // getDimensionPixelSize returns the given fallback of 15 or 17 px when an attribute is
        // missing.
        typedArray = getContext().obtainStyledAttributes(attrs, ClockStyleable.clockAttrs, 0, 0)
        nightMode = typedArray?.getString(56).toString()
        applybg = typedArray?.getString(78).toString()
        Log.i("ActivityName", "weatherData: 234342323 #$nightMode")

        // Second array, resolved through the theme, that holds the weather icons, icon and
        // temperature offsets and the temperature size.
        val typedArray1 = getContext().theme.obtainStyledAttributes(attrs, ClockStyleable.weatherAttrs, 0, 0)


        weatherDrawable = typedArray1.getDrawable(30)
        drawable = typedArray1.getDrawable(29)

        cloud_Icon_fromleft = typedArray1.getDimensionPixelSize(24, 15).toFloat()




        cloudtemp_Icon_fromleft = typedArray1.getDimensionPixelSize(27, 15).toFloat()
        cloudtemp_Icon_fromtop = typedArray1.getDimensionPixelSize(28, 15).toFloat()


        cloud_top_fromposition = typedArray1.getDimensionPixelSize(25, 15).toFloat()

        cloud_sunny_fromleft = typedArray1.getDimensionPixelSize(26, 15).toFloat()


        // Temperature and sunny sizes come from the same index, so both paints get equal text
        // sizes.
        tempFont_size = typedArray1.getDimensionPixelSize(36, 15).toFloat()
        sunnyFont_size = typedArray1.getDimensionPixelSize(36, 15).toFloat()

        tempPaint.isAntiAlias = true

        tempPaint.textSize = tempFont_size

        tempPaint.color = typedArray1.resources.getColor(R.color.white)

        sunnyPaint.textSize = sunnyFont_size

        sunnyPaint.color = typedArray1.resources.getColor(R.color.white)

        // createFromAsset throws when the named font asset is absent, which would end construction
        // of the view.
        tempPaint.typeface = Typeface.createFromAsset(context.assets,  "nunito_medium.ttf")
        sunnyPaint.typeface = Typeface.createFromAsset(context.assets,  "nunito_medium.ttf")


        formattext_fromLeft_Pos = typedArray!!.getDimensionPixelSize(46, 15).toFloat()

        formattext_fromTop_Pos = typedArray!!.getDimensionPixelSize(47, 17).toFloat()



        formatfontsize = typedArray!!.getDimensionPixelSize(44, 17).toFloat()


        val x = Paint(Paint.ANTI_ALIAS_FLAG)

        x.color = resources.getColor(R.color.white)

        x.letterSpacing = 0.04f
        x.textSize = formatfontsize

        x.typeface = Typeface.createFromAsset(context.assets,  "rubik_regular.ttf")

        x.isAntiAlias = true


        // Only the branch for the orientation at construction time runs, so the other paint keeps
        // its default size and alignment, while the draw helpers pick a paint by the orientation
        // at draw time.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            mintstext_Left_poslandscape = typedArray!!.getDimensionPixelSize(63, 15).toFloat()
            mintstext_Top_poslandscape = typedArray!!.getDimensionPixelSize(64, 17).toFloat()

            mintsfontsizelandscape = typedArray!!.getDimensionPixelSize(60, 17).toFloat()



            // CENTER alignment makes the x passed to drawText the horizontal middle of the minute
            // text.
            minuteLandscapePaint.textAlign = Paint.Align.CENTER
            minuteLandscapePaint.color = resources.getColor(R.color.white)

            minuteLandscapePaint.letterSpacing = 0.06f
            minuteLandscapePaint.textSize = mintsfontsizelandscape

            minuteLandscapePaint.typeface = Typeface.createFromAsset(context.assets,  "rubik_regular.ttf")

            minuteLandscapePaint.isAntiAlias = true
        }else {
            mintstext_Left_pos = typedArray!!.getDimensionPixelSize(61, 15).toFloat()
            mintstext_Top_pos = typedArray!!.getDimensionPixelSize(62, 17).toFloat()
            mintsfontsize = typedArray!!.getDimensionPixelSize(59, 17).toFloat()


            minutePaint.textAlign = Paint.Align.CENTER
            minutePaint.color = resources.getColor(R.color.white)

            minutePaint.letterSpacing = 0.06f
            minutePaint.textSize = mintsfontsize


            minutePaint.isAntiAlias = true

            minutePaint.typeface = Typeface.createFromAsset(context.assets,  "rubik_regular.ttf")
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            hourtext_Left_Pos_landscape = typedArray!!.getDimensionPixelSize(54, 15).toFloat()
            hourtext_Top_pos_landscape = typedArray!!.getDimensionPixelSize(55, 17).toFloat()
            hourfontsize_landscape = typedArray!!.getDimensionPixelSize(51, 17).toFloat()

            hourLandscapePaint.textAlign = Paint.Align.CENTER
            hourLandscapePaint.color = resources.getColor(R.color.white)
            hourLandscapePaint.letterSpacing = 0.06f
            hourLandscapePaint.textSize = hourfontsize_landscape

            hourLandscapePaint.typeface = Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
            hourLandscapePaint.isAntiAlias = true
        }else {
            hourtext_Left_Pos = typedArray!!.getDimensionPixelSize(52, 15).toFloat()
            hourtext_Top_pos = typedArray!!.getDimensionPixelSize(53, 17).toFloat()
            hourfontsize = typedArray!!.getDimensionPixelSize(50, 17).toFloat()

            hourPaint.textAlign = Paint.Align.CENTER
            hourPaint.color = resources.getColor(R.color.white)
            hourPaint.letterSpacing = 0.06f
            hourPaint.textSize = hourfontsize
            hourPaint.isAntiAlias = true

            hourPaint.typeface = Typeface.createFromAsset(context.assets,  "rubik_bold.ttf")
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            datetext_Left_pos_landscape = typedArray!!.getDimensionPixelSize(30, 15).toFloat()
            datetext_Top_pos_landscape = typedArray!!.getDimensionPixelSize(32, 17).toFloat()
            datefontsize_landscape = typedArray!!.getDimensionPixelSize(28, 17).toFloat()

            dateLandscapePaint.color = resources.getColor(R.color.white)
            dateLandscapePaint.letterSpacing = 0.06f
            dateLandscapePaint.textSize = datefontsize_landscape
            dateLandscapePaint.typeface = Typeface.createFromAsset(context.assets,  "rubik_regular.ttf")
            dateLandscapePaint.isAntiAlias = true
        }else {
            datetext_Left_pos = typedArray!!.getDimensionPixelSize(29, 15).toFloat()
            datetext_Top_pos = typedArray!!.getDimensionPixelSize(31, 17).toFloat()
            datefontsize = typedArray!!.getDimensionPixelSize(27, 17).toFloat()

            datePaint.color = resources.getColor(R.color.white)
            datePaint.letterSpacing = 0.06f
            datePaint.textSize = datefontsize
            datePaint.typeface = Typeface.createFromAsset(context.assets,  "rubik_regular.ttf")
            datePaint.isAntiAlias = true
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            paintday_landscape.color = resources.getColor(R.color.white)
            paintday_landscape.letterSpacing = 0.08f

            // Default day size of 14sp converted to pixels, for example 42 px at a scaled density
            // of 3.
            paintday_landscape.textSize= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,this.resources.displayMetrics)

            dayTextSizePosition3 = typedArray!!.getDimensionPixelSize(28, 17).toFloat()
            // drawDay repeats this size choice on every frame, so the stored dayTextSizePosition3
            // is what decides the drawn size.
            if (selectedPosition == "3") {
                paintday_landscape.textSize = typedArray!!.getDimensionPixelSize(28, 17).toFloat()
            }


            daytext_Left_pos_landscape = typedArray!!.getDimensionPixelSize(36, 15).toFloat()
            daytext_Top_pos_landscape = typedArray!!.getDimensionPixelSize(38, 15).toFloat()

            paintday_landscape.typeface = Typeface.createFromAsset(context.assets,  "rubik_regular.ttf")
        }else {
            dayPaint.color = resources.getColor(R.color.white)
            dayPaint.letterSpacing = 0.08f

            dayPaint.textSize= TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f,this.resources.displayMetrics)

            dayTextSizePosition3 = typedArray!!.getDimensionPixelSize(27, 17).toFloat()
            if (selectedPosition == "3") {
                dayPaint.textSize = typedArray!!.getDimensionPixelSize(27, 17).toFloat()
            }

            daytext_Left_pos = typedArray!!.getDimensionPixelSize(35, 15).toFloat()
            daytext_Top_pos = typedArray!!.getDimensionPixelSize(37, 15).toFloat()
            dayPaint.typeface = Typeface.createFromAsset(context.assets,  "rubik_regular.ttf")
        }
        // Anti-aliasing is turned on for both day paints, whatever the orientation.
        dayPaint.isAntiAlias = true


        paintday_landscape.isAntiAlias = true

        nightMode = typedArray?.getString(56).toString()

        Log.i("ActivityName", "batteryinit: 23322   $nightMode")




        // Battery values, drawable, system service and font are set up only in night mode;
        // otherwise those fields stay null.
        if(nightMode == "yes") {
            val batteryPercentage = typedArray!!.getBoolean(57, false)
            battery_top = typedArray?.getDimension(5,10f)
            battery_left = typedArray?.getDimension(4,10f)
            battery_txt_left = typedArray?.getDimension(6,10f)
            battery_txt_top = typedArray?.getDimension(7,10f)
            battery_fontsize = typedArray?.getDimension(2,15f)
            battery_hight = typedArray?.getDimension(3,15f)
            battery_width = typedArray?.getDimension(8,15f)

            battery_drawable = typedArray?.getDrawable(1)


            bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager

            paint_battery.isAntiAlias = true

            paint_battery.typeface = Typeface.createFromAsset(context.assets,  "rubik_regular.ttf")

        }

        locDrawable = typedArray?.getDrawable(58)

        city_Top_Margin = typedArray!!.getDimensionPixelSize(13, 15).toFloat()
        city_Left_Margin = typedArray!!.getDimensionPixelSize(12, 15).toFloat()
        citytext_Left_Margin = typedArray!!.getDimensionPixelSize(14, 15).toFloat()
        citytext_Top_Margin = typedArray!!.getDimensionPixelSize(15, 17).toFloat()
        cityfontsize = typedArray!!.getDimensionPixelSize(11, 17).toFloat()

        cityPaint.isAntiAlias = true
        cityPaint.color = resources.getColor(R.color.white)
        cityPaint.letterSpacing = 0.04f
        cityPaint.textSize = cityfontsize

        cityPaint.isAntiAlias = true

        cityPaint.typeface = Typeface.createFromAsset(context.assets,  "rubik_regular.ttf")

        // Both arrays are recycled last; any attribute read placed below this point would hit a
        // recycled array.
        typedArray1.recycle()
        typedArray?.recycle()

    }



    /**
     * Colors the hour with a fixed tutorial color when changebg is "no", otherwise with the clock
     * color when one is set, otherwise with the paint's current color. In 12-hour mode 7 is drawn
     * as "07" and 11 as "11". In 24-hour mode the hour is rebuilt from the AM/PM marker: 3 with PM
     * gives 15, 12 with PM stays 12, and 12 with AM gives 0. A selectedPosition of "2" draws
     * nothing in either mode.
     */
    private fun drawHour(canvas: Canvas?) {
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val hourPaint = if (landscape) hourLandscapePaint else this.hourPaint
        if (obj.changebg == "no")
            hourPaint.color =  getResources()
                .getColor(R.color.whitetutorial)
        else if (obj.clockColor.isNotEmpty())
            ClockColorizer.applyClockColor(obj, hourPaint)

        val x = centerX - (if (landscape) hourtext_Left_Pos_landscape else hourtext_Left_Pos)
        val y = centerY - (if (landscape) hourtext_Top_pos_landscape else hourtext_Top_pos)
        var hour = AppUtils.getHour12(getContext()).toInt()
        if (obj.hourformat == "12 Hours") {
            // Values above 12 are wrapped, so 14 becomes 2; 12 itself is left unchanged.
            if (hour > 12) {
                hour %= 12
            }
            val timeText: String
            if (selectedPosition == "2") {
            } else if (hour<10) {
                timeText = "0$hour"
                canvas?.drawText(timeText, x, y, hourPaint)
            }
            else {
                timeText = hour.toString()
                canvas?.drawText(timeText, x, y, hourPaint)
            }
        }
        else
        {
            if (selectedPosition == "2") {

            } else {
                val pmFlag = if (AppUtils.getAmPm(getContext()) == "PM") 1 else 0
                // 12 AM is shown as 0
                var hour24 = 0
                // hour24 stays 0 only for 12 AM; every other hour is copied as it is.
                if (hour != 12 || pmFlag != 0) {
                    hour24 = hour
                }
                // PM hours other than 12 move into the afternoon range, so 3 becomes 15.
                if (pmFlag == amFlag && hour24 != 12) {
                    hour24 += 12
                }

                val timeText = hour24.toString()
                canvas?.drawText(timeText, x, y, hourPaint)
            }
        }
    }

    /**
     * Draws the minute text right of and below the center, colored by the same rules as the hour.
     * When dateformatpos is "5" the text moves 50 px further right, so an x of 600 becomes 650.
     */
    private fun drawMinute(canvas: Canvas?) {
        val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val minutePaint = if (landscape) minuteLandscapePaint else this.minutePaint
        if (obj.changebg == "no")
            minutePaint.color = getResources()
                .getColor(R.color.whitetutorial)
        else if (obj.clockColor.isNotEmpty())
            ClockColorizer.applyClockColor(obj, minutePaint)


        val x = centerX + (if (landscape) mintstext_Left_poslandscape else mintstext_Left_pos)
        val y = centerY + (if (landscape) mintstext_Top_poslandscape else mintstext_Top_pos)
        if (obj.dateformatpos == "5") {
            canvas?.drawText(AppUtils.getMinute(getContext()), (x + 50), y, minutePaint)

        } else {
            canvas?.drawText(AppUtils.getMinute(getContext()), x, y, minutePaint)
        }
    }

    /**
     * Recolors the paints and icons, then draws the temperature and a condition icon. The
     * temperature is the integer part of main.temp followed by "°C", so 21.8 shows as "21°C" and
     * -3.7 as "-3°C". The first weather entry picks the icon: "Clouds" or "Rain" uses drawable,
     * and anything else, including an empty list, uses weatherDrawable. Either one is turned into
     * a new bitmap on each call and drawn with its top-left at the icon offset.
     */
    private fun drawWeather(canvas: Canvas?) {
        var bitmap: Bitmap? = null
        if (obj.changebg == "no") {
            iconPaint.color = getResources()
                .getColor(R.color.whitetutorial)
            sunnyPaint.color = getResources()
                .getColor(R.color.whitetutorial)
            tempPaint.color = getResources()
                .getColor(R.color.whitetutorial)
        } else if (obj.clockColor.isNotEmpty()) {
            ClockColorizer.colorize(obj, iconPaint, sunnyPaint)
            ClockColorizer.colorize(obj, sunnyPaint, tempPaint)
            ClockColorizer.applyClockColor(obj, tempPaint)
        }
        val x = centerX - cloudtemp_Icon_fromleft
        val y = centerY - cloudtemp_Icon_fromtop

        val x1 = centerX - cloud_Icon_fromleft
        val y2 = centerY - cloud_top_fromposition

        if (weather?.main?.temp != null) {
            canvas?.drawText(
                "${weather?.main?.temp!!.toInt()}°C",
                x,
                y,
                tempPaint
            )
            // firstOrNull gives null for an empty list, and a null condition falls through to the
            // else branch below.
            val condition = weather?.weather?.let { it.firstOrNull() }?.main
            if (condition == "Clouds" || condition == "Rain") {

                if (obj.changebg == "no") {
                    drawable?.setTint(getResources().getColor(R.color.whitetutorial))
                } else if (obj.clockColor.isNotEmpty()) {
                    drawable?.let { ClockColorizer.colorize(obj, it) }
                }
                // toBitmap renders the drawable at its intrinsic width and height by default.
                val drawable = drawable?.let {
                    bitmap = it.toBitmap()
                    bitmap
                }
                if (drawable != null) {
                    canvas?.drawBitmap(drawable, x1, y2, iconPaint)
                }
            } else {
                if (obj.changebg == "no") {
                    weatherDrawable?.setTint(getResources().getColor(R.color.whitetutorial))
                } else if (obj.clockColor.isNotEmpty()) {
                    weatherDrawable?.let { ClockColorizer.colorize(obj, it) }
                }
                val drawable = weatherDrawable?.let {
                    bitmap = it.toBitmap()
                    bitmap
                }
                if (drawable != null) {
                    canvas?.drawBitmap(drawable, x1, y2, iconPaint)
                }

            }

        } else {
            // With no temperature, only the icon tint is updated here and no icon is drawn.
            if (obj.changebg == "no") {
                weatherDrawable?.setTint(getResources().getColor(R.color.whitetutorial))
            } else if (obj.clockColor.isNotEmpty()) {
                weatherDrawable?.let { ClockColorizer.colorize(obj, it) }
            }
            canvas?.drawText(
                "",
                x,
                y,
                tempPaint
            )
        }
    }
    /**
     * Lays the formatted date into a StaticLayout of at most two lines, as wide as the canvas
     * minus padding, and draws it with its top-left at the date offset from the center. Landscape
     * uses a new TextPaint copy of dateLandscapePaint, so recoloring leaves the stored paint
     * unchanged, while portrait recolors the shared datePaint. Any exception, such as an
     * unparsable clockColor in Color.parseColor or a null canvas, is swallowed and the date is not
     * drawn.
     */
    private fun drawDateText(canvas: Canvas?) {
        try {
            val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val datePaint = if (landscape) TextPaint(dateLandscapePaint) else this.datePaint
            if (obj.changebg == "no")
                datePaint.color = getResources()
                    .getColor(R.color.whitetutorial)
            else if (obj.clockColor.isNotEmpty())
                datePaint.color = Color.parseColor(obj.clockColor)
            val x = centerX - (if (landscape) datetext_Left_pos_landscape else datetext_Left_pos)
            val y = centerY - (if (landscape) datetext_Top_pos_landscape else datetext_Top_pos)
            val width : Int = canvas!!.width - paddingLeft - paddingRight
            val timeText = AppUtils.formatDateByStyle(getContext(), obj.dateformatpos.toString())
            // 130 dp in pixels, for example 390 at density 3, passed as the ellipsized width for
            // END truncation.
            val maxWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 130f, resources.displayMetrics).toInt()
            val staticLayout = StaticLayout.Builder.obtain(timeText,0, timeText.length,datePaint, width).setMaxLines(2).setEllipsizedWidth(maxWidth).setEllipsize(TextUtils.TruncateAt.END).build()
            // The translation stays on the canvas, so anything drawn after this call in the same
            // frame would be shifted; onDraw calls this helper last.
            canvas.translate(x, y)
            staticLayout.draw(canvas)
        } catch (e: Exception) {

        }

    }
    /**
     * Draws the weekday name, colored by the same rules as the hour. The text size is chosen again
     * on every call: dayTextSizePosition3 when selectedPosition is "3", otherwise 14sp in pixels.
     * In landscape the text starts right of the center by the left offset, in portrait left of it.
     */
    private fun drawDay(canvas: Canvas?) {
        if (obj.changebg == "no") {
            dayPaint.color = getResources()
                .getColor(R.color.whitetutorial)
            paintday_landscape.color = getResources()
                .getColor(R.color.whitetutorial)
        } else if (obj.clockColor.isNotEmpty()) {
            ClockColorizer.applyClockColor(obj, dayPaint)
            ClockColorizer.applyClockColor(obj, paintday_landscape)
        }

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE){
            paintday_landscape.textSize = if (selectedPosition == "3") dayTextSizePosition3 else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, this.resources.displayMetrics)
            val x = centerX + daytext_Left_pos_landscape
            val y = centerY - daytext_Top_pos_landscape
            canvas?.drawText(AppUtils.getWeekdayName(getContext()), x, y, paintday_landscape)

        }else {
            dayPaint.textSize = if (selectedPosition == "3") dayTextSizePosition3 else TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, this.resources.displayMetrics)
            val x = centerX - daytext_Left_pos
            val y = centerY - daytext_Top_pos

            canvas?.drawText(AppUtils.getWeekdayName(getContext()), x, y, dayPaint)
        }

    }


    /**
     * Drawing order decides overlap, with later items on top; the date must remain last because
     * drawDateText translates the canvas.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        try {

            myWidth  = canvas.width.toFloat()
            myheight  = canvas.height.toFloat()

            centerX = myWidth  / 2f
            centerY = myheight  / 2f


            // A background is painted only when obj.isapply is set and applybg is "yes"; the "bg"
            // choice hands off to drawBackground, and any other choice fills the canvas with
            // bgcolor.
            if (obj.selectedChoice == "bg" && obj.isapply && applybg == "yes") {
                context?.let { drawBackground(it, canvas, obj, context) }
                if (obj.talkingClock) {
                    animateTranslation(context, canvas)
                }
            }else if (obj.isapply && applybg == "yes"){
                // An empty, missing or unparsable bgcolor falls back to night_clock_bg.
                if (!obj.bgcolor.isNullOrEmpty())
                    canvas.drawColor(try { Color.parseColor(obj.bgcolor) } catch (e: IllegalArgumentException) { getResources().getColor(R.color.night_clock_bg) })
                else
                    canvas.drawColor(getResources().getColor(R.color.night_clock_bg))

                if (obj.talkingClock) {
                    animateTranslation(context, canvas)
                }

            }

            // Weather is drawn before the time, so the minute and hour text lie over the icon
            // where they overlap.
            if (obj.showWeather) {
                drawWeather(canvas)
                canvas.save()
            }

            drawMinute(canvas)
            drawHour(canvas)

            if (obj.showday) {
                drawDay(canvas)
            }
            if (obj.showdate) {
                drawDateText(canvas)
            }

        } catch (e: Exception) {
            Log.e("ActivityName", "onDraw failed", e)
        } finally {
            // Schedules the next frame one second later, which keeps the clock ticking, also when
            // a step above throws.
            postInvalidateDelayed(1000)
        }
    }





    // The preview flag has no effect on this clock.
    fun setPreview(preview: Boolean) {
    }

    /**
     * Stores the weather, which may be null, and requests a redraw so the next frame shows it.
     */
    fun setWeathers(weather: WeatherResponse?) {
        this.weather = weather
        invalidate()
    }

    /**
     * Replaces the settings read by every draw helper and requests a redraw so the change shows
     * without waiting for the one-second tick.
     */
    fun setObject(obj1: SettingHelper) {
        obj = obj1
        invalidate()
    }


}
