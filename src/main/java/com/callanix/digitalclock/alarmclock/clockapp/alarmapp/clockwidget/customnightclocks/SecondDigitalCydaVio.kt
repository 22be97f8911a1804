/*
 * Draws a digital clock view: the hour, the minutes, an optional weather temperature with icon and
 * an optional date, over an optional background. Construction reads the layout attributes and
 * fonts once. It picks landscape or portrait offsets and sizes by the orientation at that moment
 * and sets up the paints. Callers pass settings through setObject and weather through setWeathers,
 * and each of these requests a redraw. onDraw recomputes the view center every frame, paints the
 * background and then each text part as an offset from that center, and schedules the next frame.
 * The settings object obj is read by every draw method and decides preview colours, clock colour,
 * hour format and which parts appear.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import app.extensions.drawBackground
import app.extensions.animateTranslation
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View


import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

import colors.ClockColorizer


import styleable.ClockStyleable

import app.coroutines.AppUtils

import app.weather.WeatherResponse

/**
 * All layout values live in public mutable fields. The draw methods read only the fields without a
 * landscape suffix, so those fields are the ones that place text on screen.
 */
class SecondDigitalCydaVio(ctx: Context, attrs: AttributeSet?) : View(ctx, attrs, 0) {
    private val appContext: Context = ctx
    /**
     * Overwritten at the start of every onDraw from the canvas size. centerX and centerY are half
     * of those values, e.g. a 1080 by 600 canvas gives 540 and 300, and every draw method
     * positions relative to them.
     */
    var myWidth = 0f
    var myheight = 0f
    var centerX = 0f
    var centerY = 0f
    /**
     * Null until setWeathers supplies data. While it is null, or has no main.temp, drawTemperature
     * draws neither temperature nor icon.
     */
    var weather: WeatherResponse? = null
    private val textPaint = TextPaint()
    var datefontsize = 13f
    var datefontsize_landscape = 13f
    private val tempPaint = Paint()
    private val sunnyPaint = Paint()
    private val iconPaint = Paint()
    private val hourPaint = Paint()
    var hourfontsize = 13f
    var hourfontsize_landscape = 13f
    private val minutePaint = Paint()
    var mintsfontsize = 13f
    var mintsfontsizelandscape = 13f
    var formatfontsize = 13f
    /**
     * Style selector read as a string. The values "0" to "3" pick fonts and what drawMinutes and
     * drawHour print, and any other value takes the else branches.
     */
    var selectedPosition = "0"
    var paint_battery = Paint()
    /**
     * Only the exact string "yes" makes init read the battery attributes.
     */
    var nightMode = "yes"
    /**
     * Must be exactly "yes" for onDraw to paint a background.
     */
    var applybg = "yes"

    /**
     * Default settings until setObject replaces it. onDraw dereferences its nullable flags with
     * !!, so a null flag aborts the frame into the catch.
     */
    var obj = SettingHelper()
    /**
     * Holds the attribute array only while init runs. It is recycled at the end of init and must
     * not be read after that.
     */
    private var typedArray: TypedArray? = null
    /**
     * Icon for any weather other than clouds or rain, read from the weather attribute set. When it
     * is absent, drawTemperature skips the icon through its safe calls.
     */
    var weatherDrawable: Drawable? = null
    var drawable: Drawable? = null

    /**
     * Pixel offsets from the view center for the weather icon and temperature. The icon's top-left
     * corner is the center minus these, e.g. centerX 540 minus 60 puts it at x 480.
     */
    var cloud_Icon_fromleft = 0f
    var cloudtemp_Icon_fromleft = 0f
    var cloudtemp_Icon_fromtop = 0f
    var cloud_top_fromposition = 0f
    var cloud_sunny_fromleft = 0f
    var tempFont_size = 0f
    var sunnyFont_size = 0f
    var formattext_fromLeft_Pos = 0f
    var formattext_fromTop_Pos = 0f
    var mintstext_Left_poslandscape = 0f
    var mintstext_Top_poslandscape = 0f
    /**
     * Offsets in pixels from the view center. In landscape, init copies the landscape fields into
     * these, so drawing code never needs to check orientation.
     */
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
    var daytext_Left_pos = 0f
    var daytext_Top_pos = 0f
    /**
     * These stay null unless nightMode is "yes" at construction.
     */
    var battery_top: Float? = null
    var battery_left: Float? = null
    var battery_txt_left: Float? = null
    var battery_txt_top: Float? = null
    var battery_fontsize: Float? = null
    var battery_hight: Float? = null
    var battery_width: Float? = null
    var battery_drawable: Drawable? = null
    var bm: BatteryManager? = null

    /**
     * Reads attributes in a fixed order. The cydaVio array is obtained first and kept open while
     * the weather array is obtained, read and recycled. The cydaVio reads then continue up to its
     * recycle at the end, and every read must come before that recycle.
     */
    init {
        val paint = Paint()
        val paint2 = Paint()
        val paint3 = Paint()
        val paint4 = Paint()
        val paint5 = Paint()

        typedArray =
            context.obtainStyledAttributes(attrs, ClockStyleable.cydaVioAttrs, 0, 0)

        // getString yields null for a missing attribute, and toString then gives the text "null".
        // A missing value therefore never matches "yes" or "0" to "3", so selectedPosition falls
        // to the else branches.
        applybg = typedArray?.getString(78).toString()
        selectedPosition = typedArray?.getString(102).toString()
        nightMode = typedArray?.getString(56).toString()

        val obtainStyledAttributes =
            context.theme.obtainStyledAttributes(attrs, ClockStyleable.weatherAttrs, 0, 0)
        weatherDrawable = obtainStyledAttributes.getDrawable(30)
        drawable = obtainStyledAttributes.getDrawable(29)
        // getDimensionPixelSize rounds the dimension to whole pixels and returns the given
        // default, here 15, when the attribute is not set.
        cloud_Icon_fromleft =
            obtainStyledAttributes.getDimensionPixelSize(24, 15).toFloat()
        cloudtemp_Icon_fromleft =
            obtainStyledAttributes.getDimensionPixelSize(27, 15).toFloat()
        cloudtemp_Icon_fromtop =
            obtainStyledAttributes.getDimensionPixelSize(28, 15).toFloat()
        cloud_top_fromposition =
            obtainStyledAttributes.getDimensionPixelSize(25, 15).toFloat()
        cloud_sunny_fromleft =
            obtainStyledAttributes.getDimensionPixelSize(26, 15).toFloat()
        tempFont_size = obtainStyledAttributes.getDimensionPixelSize(36, 15).toFloat()
        sunnyFont_size = obtainStyledAttributes.getDimensionPixelSize(36, 15).toFloat()

        // Starts white. drawTemperature recolours this paint and sunnyPaint every frame.
        tempPaint.apply {
            isAntiAlias = true
            textSize = tempFont_size
            color = obtainStyledAttributes.resources.getColor(R.color.white)
        }

        sunnyPaint.apply {
            textSize = sunnyFont_size
            color = obtainStyledAttributes.resources.getColor(R.color.white)
        }
        // Recycled right after the last read from this array, while the cydaVio array stays open.
        obtainStyledAttributes.recycle()

        tempPaint.typeface = Typeface.createFromAsset(
            context.assets, "montserrat_bold.ttf"
        )
        sunnyPaint.typeface = Typeface.createFromAsset(
            context.assets, "montserrat_bold.ttf"
        )
        formattext_fromLeft_Pos =
            typedArray!!.getDimensionPixelSize(46, 15).toFloat()
        formattext_fromTop_Pos =
            typedArray!!.getDimensionPixelSize(47, 17).toFloat()
        formatfontsize = typedArray!!.getDimensionPixelSize(44, 17).toFloat()
        paint5.apply {
            textAlign = Paint.Align.CENTER
            color = resources.getColor(R.color.white)
            letterSpacing = 0.04f
            textSize = formatfontsize
        }
        // Only style "2" gets a different face for this paint.
        paint5.typeface = when (selectedPosition) {
            "0" -> Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
            "1" -> Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
            "2" -> Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            "3" -> Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
            else -> Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
        }
        // Orientation is read once, at construction. The landscape branch fills the
        // *_landscape fields and copies them into the minute fields and minutePaint, and the
        // portrait branch fills the minute fields and minutePaint directly. A rotation only
        // changes this after the view is inflated again.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mintstext_Left_poslandscape =
                typedArray!!.getDimensionPixelSize(63, 15).toFloat()
            mintstext_Top_poslandscape =
                typedArray!!.getDimensionPixelSize(64, 17).toFloat()
            mintsfontsizelandscape =
                typedArray!!.getDimensionPixelSize(60, 17).toFloat()
            mintstext_Left_pos = mintstext_Left_poslandscape
            mintstext_Top_pos = mintstext_Top_poslandscape
            // Centre alignment makes xPos the horizontal middle of the drawn text rather than its
            // left edge.
            minutePaint.apply {
                textAlign = Paint.Align.CENTER
                color = resources.getColor(R.color.white)
                letterSpacing = 0.06f
                textSize = mintsfontsizelandscape
                isAntiAlias = true
                textSize = mintsfontsizelandscape
            }
            minutePaint.typeface = when (selectedPosition) {
                "0" -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
                "1" -> Typeface.createFromAsset(context.assets, "forum_regular.ttf")
                "2" -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
                "3" -> Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
                else -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            }
        } else {
            mintstext_Left_pos =
                typedArray!!.getDimensionPixelSize(61, 15).toFloat()
            mintstext_Top_pos =
                typedArray!!.getDimensionPixelSize(62, 17).toFloat()
            mintsfontsize =
                typedArray!!.getDimensionPixelSize(59, 17).toFloat()
            minutePaint.apply {
                textAlign = Paint.Align.CENTER
                color = resources.getColor(R.color.white)
                letterSpacing = 0.06f
                isAntiAlias = true
                textSize = mintsfontsize
            }
            minutePaint.typeface = when (selectedPosition) {
                "0" -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
                "1" -> Typeface.createFromAsset(context.assets, "forum_regular.ttf")
                "2" -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
                "3" -> Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
                else -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            }
        }
        // Same scheme as the minutes: in landscape the values are copied into the fields drawHour
        // reads.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hourtext_Left_Pos_landscape = typedArray!!.getDimensionPixelSize(54, 15).toFloat()
            hourtext_Top_pos_landscape = typedArray!!.getDimensionPixelSize(55, 17).toFloat()
            hourfontsize_landscape =
                typedArray!!.getDimensionPixelSize(51, 17).toFloat()
            hourtext_Left_Pos = hourtext_Left_Pos_landscape
            hourtext_Top_pos = hourtext_Top_pos_landscape
            hourPaint.apply {
                textAlign = Paint.Align.CENTER
                color = resources.getColor(R.color.white)
                letterSpacing = 0.06f
                textSize = hourfontsize_landscape
                isAntiAlias = true
                textSize = hourfontsize_landscape
            }
            // Each style pairs its hour face with the minute face chosen above. Style "3", for
            // example, uses a bold face here and a regular one for the minutes.
            hourPaint.typeface = when (selectedPosition) {
                "0" -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
                "1" -> Typeface.createFromAsset(context.assets, "forum_regular.ttf")
                "2" -> Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
                "3" -> Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
                else -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            }
        } else {
            hourtext_Left_Pos =
                typedArray!!.getDimensionPixelSize(52, 15).toFloat()
            hourtext_Top_pos =
                typedArray!!.getDimensionPixelSize(53, 17).toFloat()
            hourfontsize =
                typedArray!!.getDimensionPixelSize(50, 17).toFloat()
            hourPaint.apply {
                textAlign = Paint.Align.CENTER
                color = resources.getColor(R.color.white)
                letterSpacing = 0.06f
                isAntiAlias = true
                textSize = hourfontsize
            }
            hourPaint.typeface = when (selectedPosition) {
                "0" -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
                "1" -> Typeface.createFromAsset(context.assets, "forum_regular.ttf")
                "2" -> Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
                "3" -> Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
                else -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            }
        }
        // The date follows the same scheme, and drawDate reads datetext_Left_pos and
        // datetext_Top_pos.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            datetext_Left_pos_landscape = typedArray!!.getDimensionPixelSize(30, 15).toFloat()
            datetext_Top_pos_landscape = typedArray!!.getDimensionPixelSize(32, 17).toFloat()
            datefontsize_landscape =
                typedArray!!.getDimensionPixelSize(28, 17).toFloat()
            datetext_Left_pos = datetext_Left_pos_landscape
            datetext_Top_pos = datetext_Top_pos_landscape
            textPaint.apply {
                textAlign = Paint.Align.CENTER
                color = resources.getColor(R.color.white)
                letterSpacing = 0.06f
                textSize = datefontsize_landscape
                isAntiAlias = true
                textSize = datefontsize_landscape
            }
            textPaint.typeface = when (selectedPosition) {
                "0" -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
                "1" -> Typeface.createFromAsset(context.assets, "poppins_light.ttf")
                "2" -> Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
                "3" -> Typeface.createFromAsset(context.assets, "poppins_regular.ttf")
                else -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            }
        } else {
            datetext_Left_pos = typedArray!!.getDimensionPixelSize(29, 15).toFloat()
            datetext_Top_pos = typedArray!!.getDimensionPixelSize(31, 17).toFloat()
            datefontsize = typedArray!!.getDimensionPixelSize(27, 17).toFloat()
            textPaint.apply {
                isAntiAlias = true
                textAlign = Paint.Align.CENTER
                color = resources.getColor(R.color.white)
                letterSpacing = 0.06f
                textSize = datefontsize
                textSize = datefontsize
            }
            textPaint.typeface = when (selectedPosition) {
                "0" -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
                "1" -> Typeface.createFromAsset(context.assets, "poppins_light.ttf")
                "2" -> Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
                "3" -> Typeface.createFromAsset(context.assets, "poppins_regular.ttf")
                else -> Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
            }
        }
        // Converts 14sp to pixels through the display scale, e.g. a scaled density of 2 gives 28
        // pixels.
        paint.apply {
            textAlign = Paint.Align.CENTER
            color = resources.getColor(R.color.white)
            letterSpacing = 0.08f
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14f,
                resources.displayMetrics
            )
        }
        // Style "3" replaces that size with the same dimension that the portrait date size reads.
        if (selectedPosition == "3") {
            paint.textSize =
                typedArray!!.getDimensionPixelSize(27, 17).toFloat()
        }
        daytext_Left_pos = typedArray!!.getDimensionPixelSize(35, 15).toFloat()
        daytext_Top_pos = typedArray!!.getDimensionPixelSize(37, 15).toFloat()
        paint.typeface = when (selectedPosition) {
            "0" -> Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
            "1" -> Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
            "2" -> Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
            "3" -> Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            else -> Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
        }
        // getDimension keeps fractional pixels, unlike the getDimensionPixelSize reads above.
        if (nightMode == "yes") {
            typedArray!!.getBoolean(57, false)
            battery_top = typedArray?.getDimension(5, 10f)
            battery_left = typedArray?.getDimension(4, 10f)
            battery_txt_left = typedArray?.getDimension(6, 10f)
            battery_txt_top = typedArray?.getDimension(7, 10f)
            battery_fontsize = typedArray?.getDimension(2, 15f)
            battery_hight = typedArray?.getDimension(3, 15f)
            battery_width = typedArray?.getDimension(8, 15f)
            battery_drawable = typedArray?.getDrawable(1)
            bm =
                context!!.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            paint_battery.apply {
                isAntiAlias = true
                // battery_fontsize was just assigned from the open array, so the !! holds here.
                textSize = battery_fontsize!!
            }
            battery_txt_top = battery_txt_top!!
        }
        // Nothing may read typedArray after this point.
        typedArray?.recycle()
        System.currentTimeMillis()
    }

    var path = Path()
    /**
     * The value pm takes for an afternoon time in drawHour and drawMinutes.
     */
    private val pmFlag = 1

    /**
     * Draws the hour alone, centred at centerX plus the left offset, with its baseline above the
     * center by the top offset, e.g. centerY 300 and offset 120 give baseline 180. Style "2" draws
     * nothing here because drawMinutes prints the hour and minute together.
     */
    fun drawHour(canvas: Canvas?) {
        // A changebg of "no" marks preview mode, which uses the tutorial white. Otherwise an empty
        // clockColor leaves the paint with its previous colour.
        val isPreview = obj.changebg == "no"
        if (isPreview) {
            hourPaint.color = resources.getColor(R.color.whitetutorial)
        } else {
            if (
                obj.clockColor.isNotEmpty()
            ) ClockColorizer.applyClockColor(
                obj, hourPaint
            )
        }
        val xPos = centerX + hourtext_Left_Pos
        val yPos = centerY - hourtext_Top_pos
        var hour12 = AppUtils.getHour12(context).toInt()
        // Only the exact text "12 Hours" selects the 12-hour branch. Any other value, empty
        // included, goes to the 24-hour branch.
        if (obj.hourformat == "12 Hours") {
            // Reduces values above 12, e.g. 15 becomes 3, and pads single digits, so 3 is drawn as
            // "03". A value of 12 stays 12.
            if (hour12 > 12) hour12 %= 12
            if (selectedPosition != "2") {
                if (hour12 < 10) {
                    canvas?.drawText("0$hour12", xPos, yPos, hourPaint)
                } else {
                    canvas?.drawText("$hour12", xPos, yPos, hourPaint)
                }
            }
        } else {
            if (selectedPosition != "2") {
                // Converts to 24-hour time: 12 AM becomes 0, and a PM hour other than 12 gains 12,
                // e.g. 3 PM gives 15, while 12 PM stays 12. There is no padding, so 9 AM is drawn
                // as "9".
                val pm = if (AppUtils.getAmPm(context) == "PM") 1 else 0
                if (hour12 == 12 && pm == 0) {
                    hour12 = 0
                }
                if (pm == pmFlag && hour12 != 12) {
                    hour12 += 12
                }
                canvas?.drawText("$hour12", xPos, yPos, hourPaint)
            }
        }
    }

    /**
     * Adds the top offset to centerY, while drawHour subtracts its offset. Style "0" prefixes a
     * colon, "1" and "3" print the minutes alone, "2" prints hour and minute together, and any
     * other style draws nothing.
     */
    fun drawMinutes(canvas: Canvas?) {
        val isPreview = obj.changebg == "no"
        if (isPreview) {
            minutePaint.color = resources.getColor(R.color.whitetutorial)
        } else {
            if (
                obj.clockColor.isNotEmpty()
            ) ClockColorizer.applyClockColor(
                obj, minutePaint
            )
        }
        val xPos = centerX + mintstext_Left_pos
        val yPos = centerY + mintstext_Top_pos
        if (selectedPosition == "0") {
            canvas?.drawText(":${AppUtils.getMinute(context)}", xPos, yPos, minutePaint)
        } else if (selectedPosition == "1") {
            canvas?.drawText(AppUtils.getMinute(context), xPos, yPos, minutePaint)
        } else if (selectedPosition == "2") {
            var hour1 = AppUtils.getHour12(context).toInt()
            // Style "2" reads its 12-hour choice from the stored preference selectedis12Hour
            // rather than from obj.hourformat as drawHour does.
            if (SharedHelper.getString(context, "selectedis12Hour") == "12 Hours") {
                // An hour above 12 is reduced and joined to the minutes without padding, e.g. 15
                // gives "3:" plus the minutes. Otherwise the ready-made 12-hour text from
                // getTime12 is drawn as it is.
                if (hour1 > 12) {
                    hour1 %= 12
                    canvas?.drawText(
                        "${hour1}:${AppUtils.getMinute(context)}", xPos, yPos, minutePaint
                    )
                } else {
                    canvas?.drawText(AppUtils.getTime12(context), xPos, yPos, minutePaint)
                }
            } else {
                // Same 24-hour conversion as in drawHour, e.g. 12 AM gives 0 and 3 PM gives 15.
                val pm = if (AppUtils.getAmPm(context) == "PM") 1 else 0
                if (hour1 == 12 && pm == 0) {
                    hour1 = 0
                }
                if (pm == pmFlag && hour1 != 12) {
                    hour1 += 12
                }
                canvas?.drawText(
                    "${hour1}:${AppUtils.getMinute(context)}", xPos, yPos, minutePaint
                )
            }
        } else if (selectedPosition == "3") {
            canvas?.drawText(AppUtils.getMinute(context), xPos, yPos, minutePaint)
        }
    }

    /**
     * Draws the temperature at centerX, with its baseline cloudtemp_Icon_fromtop above the center,
     * and the weather icon with its top-left corner at the center minus the cloud offsets.
     */
    fun drawTemperature(canvas: Canvas?) {
        val isPreview = obj.changebg == "no"
        val xPos = centerX
        val yPos = centerY

        val yPos0 = yPos - cloudtemp_Icon_fromtop

        val xPos1 = xPos - cloud_Icon_fromleft
        val yPos1 = yPos - cloud_top_fromposition

        if (isPreview) {
            // Each listed darktheme value sets the same tutorial white. Any other stored value
            // leaves the three paints with their previous colours.
            when (SharedHelper.getString(context, "darktheme")) {
                "false" -> {
                    iconPaint.color = resources.getColor(R.color.whitetutorial)
                    sunnyPaint.color = resources.getColor(R.color.whitetutorial)
                    tempPaint.color = resources.getColor(R.color.whitetutorial)
                }

                "true" -> {
                    iconPaint.color = resources.getColor(R.color.whitetutorial)
                    sunnyPaint.color = resources.getColor(R.color.whitetutorial)
                    tempPaint.color = resources.getColor(R.color.whitetutorial)
                }

                "system" -> {
                    iconPaint.color = resources.getColor(R.color.whitetutorial)
                    sunnyPaint.color = resources.getColor(R.color.whitetutorial)
                    tempPaint.color = resources.getColor(R.color.whitetutorial)
                }
            }
        } else {
            // With an empty clockColor none of these calls run, and the paints keep whatever
            // colour they last had.
            if (obj.clockColor.isNotEmpty()) {
                ClockColorizer.colorize(obj, iconPaint, tempPaint
                )
                ClockColorizer.colorize(obj, tempPaint, sunnyPaint
                )
                ClockColorizer.applyClockColor(
                    obj, sunnyPaint
                )
            }
        }
        // When there is no temperature, nothing visible is drawn, the icon included.
        val temp = weather?.main?.temp

        if (temp != null) {
            // toInt truncates toward zero, e.g. 23.7 gives "23°C" and -0.5 gives "0°C".
            canvas?.drawText(
                temp.toInt()
                    .toString() + "°C",
                xPos,
                yPos0,
                tempPaint
            )
            // Only the first weather entry counts. A null or empty list gives null, which takes
            // the else branch.
            val weatherName = weather?.weather?.let { it.firstOrNull() }?.main

            // Both icons are drawn at the same spot; cloudy weather uses the second drawable
            when (weatherName) {
                "Clouds", "Rain" -> {
                    if (obj.clockColor.isNotEmpty()) drawable?.let {
                        ClockColorizer.colorize(obj, it)
                    }

                    // toBitmap converts the drawable at its intrinsic size on every call, and a
                    // null drawable skips the icon.
                    val bitmaps = drawable?.let { it.toBitmap() }
                    if (bitmaps != null) {
                        canvas?.drawBitmap(bitmaps, xPos1, yPos1, iconPaint)
                    }
                }

                else -> {
                    if (obj.clockColor.isNotEmpty()) weatherDrawable?.let {
                        ClockColorizer.colorize(obj, it)
                    }

                    val bitmaps = weatherDrawable?.let { it.toBitmap() }
                    if (bitmaps != null) {
                        canvas?.drawBitmap(
                            bitmaps, xPos1, yPos1, iconPaint
                        )
                    }
                }
            }
        } else {
            canvas?.drawText("", xPos, yPos0, tempPaint)
        }
    }

    /**
     * Lays the date out as a StaticLayout of at most two lines, as wide as the canvas minus
     * horizontal padding. It draws the layout with its top-left corner at the center plus the date
     * offsets. Any exception is caught and only the date is skipped for that frame.
     */
    fun drawDate(canvas: Canvas?) {
        val isPreview = try {
            obj.changebg == "no"
        } catch (e: Exception) {
            return
        }

        val textpain = textPaint
        try {
            if (isPreview) {
                textpain.color = resources.getColor(R.color.whitetutorial)
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    // Here the colour is parsed straight from clockColor instead of going through
                    // ClockColorizer. Text that cannot be parsed throws, and the catch below then
                    // skips the date.
                    textpain.color = Color.parseColor(obj.clockColor)
                }
            }
            val xPos = centerX + datetext_Left_pos
            val yPos = centerY + datetext_Top_pos
            // canvas!! throws for a null canvas, and the surrounding catch absorbs it.
            val textWidth = (canvas!!.width - paddingLeft - paddingRight)
            val dateFormat =
                AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())

            val lineSpacing = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 300f, resources.displayMetrics
            ).toInt()

            // Text longer than two lines is cut with an ellipsis at the end.
            val clickableHighlightPaint: Layout = StaticLayout.Builder.obtain(
                dateFormat, 0, dateFormat.length, textpain, textWidth
            ).setMaxLines(2).setEllipsizedWidth(lineSpacing)
                .setEllipsize(TextUtils.TruncateAt.END).build()

            // The translation stays on the canvas after this call, so any drawing that followed
            // would be shifted by xPos and yPos.
            canvas.let {
                it.translate(xPos, yPos)
                clickableHighlightPaint.draw(it)
            }
        } catch (e: Exception) {
        }
    }

    fun setPreview(boolean: Boolean) {
    }

    /**
     * Replaces the settings that every draw method reads and requests a redraw.
     */
    fun setObject(obj1: SettingHelper) {
        this.obj = obj1
        invalidate()
    }

    /**
     * Null is accepted, and it hides the temperature and icon on the next frame.
     */
    fun setWeathers(weathers: WeatherResponse?) {
        this.weather = weathers
        invalidate()
    }

    /**
     * Recomputes size and center, paints the background, draws the parts and schedules the next
     * frame. Any exception from a !! on a null flag or from the draw methods ends the frame early.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // Calculate width and height of the view
            myWidth = canvas.width.toFloat()
            myheight = canvas.height.toFloat()

            // Calculate center coordinates
            centerX = myWidth / 2
            centerY = myheight / 2
            val selectedChoice = obj.selectedChoice
            // A background is painted only when the settings enable it and applybg is "yes".
            // Otherwise nothing is painted behind the text here.
            if (obj.isapply!! && applybg == "yes") {
                // A selectedChoice of "bg" hands the background to drawBackground. Any other value
                // fills the canvas with a solid colour.
                if (selectedChoice == "bg") {
                    context?.let {
                        drawBackground(
                            it, canvas, obj, context
                        )
                    }
                    if (obj.talkingClock!!) {
                        Log.e("Animation", "onDraw-------2")
                        animateTranslation(context, canvas)
                    }
                } else {
                    val backgroundColor = obj.bgcolor
                    // A null bgcolor makes the safe call yield null, and the !! throws, ending the
                    // frame through the outer catch. An empty string falls back to night_clock_bg.
                    if (backgroundColor?.isNotEmpty()!!) {
                        canvas.drawColor(Color.parseColor(backgroundColor))
                    } else {
                        canvas.drawColor(resources.getColor(R.color.night_clock_bg))
                    }
                    if (obj.talkingClock!!) {
                        Log.e("Animation", "onDraw------3")
                        animateTranslation(context, canvas)
                    }
                }
            }
            // The order matters: the weather goes first, then minutes and hour, and the date last,
            // because drawDate leaves the canvas translated.
            if (obj.showWeather!!) {
                drawTemperature(canvas)
            }
            drawMinutes(canvas)
            drawHour(canvas)
            if (obj.showdate!!) {
                drawDate(canvas)
            }
            // Each successful frame schedules the next one 5 seconds later, so a new minute can
            // show up to 5 seconds late. An exception earlier in the try skips this call, and
            // the catch below schedules the same redraw instead.
            postInvalidateDelayed(5000)
        } catch (e: Exception) {
            postInvalidateDelayed(5000)
        }
    }
}
