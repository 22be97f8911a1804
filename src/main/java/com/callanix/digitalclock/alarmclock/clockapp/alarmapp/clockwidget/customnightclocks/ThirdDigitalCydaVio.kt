/*
 * Draws a night-clock face with the time, an optional AM/PM tag, the date and the current weather
 * over an optional background, and redraws it every second. The constructor reads styled
 * attributes once and turns them into pixel offsets, font sizes and paints, but only for the
 * orientation in effect at that moment. onDraw recomputes the view centre, then calls the
 * background, AM/PM, time, weather and date steps in that order; every offset is measured from
 * that centre. What is shown and how it is coloured comes from the SettingHelper passed to
 * setObject, and the weather comes from setWeathers; the draw helpers recolour the shared paints
 * and drawables on every frame.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View


import app.weather.WeatherResponse

import colors.ClockColorizer

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import app.coroutines.AppUtils

import app.extensions.animateTranslation
import app.extensions.drawBackground

import androidx.core.graphics.drawable.toBitmap

import styleable.ClockStyleable

import java.util.Locale

/**
 * A custom View whose settings come from obj and whose weather comes from weather; each is
 * replaced through its setter, which triggers a redraw.
 */
class ThirdDigitalCydaVio : View {
    var path: Path
    private val context: Context
    private val datePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Canvas width in pixels, stored on each onDraw before the centre is derived from it.
     */
    var myWidth = 0f
    var drawable: Drawable? = null
    var battery_drawable: Drawable? = null
    /**
     * Compared with "3" in the constructor and with "1" in onDraw; any value other than "1" lets
     * onDraw draw the AM/PM tag.
     */
    var selectedPosition: String = "0"
    /**
     * Checked in the constructor only, where it still holds its declared "yes", so the battery
     * attributes are read during construction.
     */
    var nightMode: String = "yes"
    var paint_battery: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Must be "yes", together with obj.isapply, for onDraw to paint a background.
     */
    var applybg: String = "yes"
    var datetext_Left_pos: Float = 0f
    var datetext_Top_pos: Float = 0f
    var daytext_Left_pos: Float = 0f
    var daytext_Top_pos: Float = 0f
    var datefontsize: Float = 13f

    /**
     * Centre of the canvas, recomputed on each onDraw; the draw helpers place their text and icons
     * relative to this point.
     */
    var centerX = 0f
    var centerY = 0f
    var battery_fontsize: Float? = null
    var locDrawable: Drawable? = null
    /**
     * Latest response from setWeathers; while it or its temperature is null, drawWeather draws no
     * temperature or icon.
     */
    var weather: WeatherResponse? = null
    private val tempPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sunnyPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var weatherDrawable: Drawable? = null
    /**
     * Weather offsets are pixels read from weatherViewAttrs and are subtracted from the centre, so
     * a larger value moves the item left or up.
     */
    var cloud_Icon_fromleft: Float = 0f
    var cloudtemp_Icon_fromleft: Float = 0f
    var cloudtemp_Icon_fromtop: Float = 0f
    var cloud_top_fromposition: Float = 0f
    var cloud_sunny_fromleft: Float = 0f
    var tempFont_size: Float = 0f
    var sunnyFont_size: Float = 0f

    /*######## City Attributes #########*/
    var city_Left_Margin: Float = 0f
    var city_Top_Margin: Float = 0f
    var citytext_Top_Margin: Float = 0f
    var citytext_Left_Margin: Float = 0f
    var cityfontsize: Float = 13f
    var battery_hight: Float? = null
    /**
     * Holds the same TypedArray that is recycled at the end of the constructor.
     */
    private var styledAttributes: TypedArray? = null

    var myheight = 0f

    /*####### Format Time AM PM #########*/
    var formattext_fromLeft_Pos_landscape: Float = 0f
    var formattext_fromTop_Pos_landscape: Float = 0f
    var formatfontsize_landscape: Float = 13f
    var formattext_fromLeft_Pos: Float = 0f
    var formattext_fromTop_Pos: Float = 0f
    var formatfontsize: Float = 13f
    private val formatPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val formatPaintLandscape: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var battery_top: Float? = null
    var battery_left: Float? = null

    var battery_txt_top: Float? = null
    var battery_txt_left: Float? = null
    var bm: BatteryManager? = null
    var battery_width: Float? = null
    /**
     * Value that the AM/PM check in drawHour's 24-hour branch must equal for 12 to be added to the
     * hour.
     */
    private val pmFlag: Int = 1

    /*########### Minutes #########*/
    private val timePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintsfontsize: Float = 13f
    var mintstext_Left_pos: Float = 0f
    var mintstext_Top_pos: Float = 0f
    var icon_width: Float? = null
    var icon_hight: Float? = null

    private val timePaintLandscape: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintstext_Left_poslandscape: Float = 0f
    var mintstext_Top_poslandscape: Float = 0f
    var mintsfontsizelandscape: Float = 13f

    /*########### Hours Landscape #########*/
    var hourtext_Left_Pos_landscape: Float = 0f
    var hourtext_Top_pos_landscape: Float = 0f
    var hourfontsize_landscape: Float = 13f
    private val hourPaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)

    /*########### Hours #########*/
    var hourtext_Left_Pos: Float = 0f
    var hourtext_Top_pos: Float = 0f
    var hourfontsize: Float = 13f
    private val hourPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /*######## Date Attribute ##########*/

    private val datePaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)
    var datetext_Left_pos_landscape: Float = 0f
    var datetext_Top_pos_landscape: Float = 0f
    var datefontsize_landscape: Float = 13f

    /**
     * The constructor fills the fields from two attribute sets, recycling each one when it is
     * done; getDimensionPixelSize returns its second argument, in pixels, when the attribute is
     * absent.
     */
    constructor(ctx: Context, attributeSet: AttributeSet?) : super(
        ctx, attributeSet, 0
    ) {
        context = ctx

        val cityPaint = Paint(Paint.ANTI_ALIAS_FLAG)

        // Read through the theme, so values that come from a theme style are also resolved.
        val attrs =
            getContext().theme.obtainStyledAttributes(attributeSet, ClockStyleable.weatherViewAttrs, 0, 0)

        /*############### Temperature Drawable ############### */
        weatherDrawable = attrs.getDrawable(30)
        drawable = attrs.getDrawable(29)
        cloud_Icon_fromleft =
            attrs.getDimensionPixelSize(24, 15)
                .toFloat()
        cloudtemp_Icon_fromleft =
            attrs.getDimensionPixelSize(27, 15)
                .toFloat()
        cloudtemp_Icon_fromtop =
            attrs.getDimensionPixelSize(28, 15)
                .toFloat()
        cloud_top_fromposition =
            attrs.getDimensionPixelSize(25, 15)
                .toFloat()
        cloud_sunny_fromleft =
            attrs.getDimensionPixelSize(26, 15)
                .toFloat()

        // Both sizes read index 36, so the temperature text and the condition text start at the
        // same size.
        tempFont_size =
            attrs.getDimensionPixelSize(36, 15)
                .toFloat()
        sunnyFont_size =
            attrs.getDimensionPixelSize(36, 15)
                .toFloat()
        // Both paints start white; drawWeather overrides the colour on every frame.
        tempPaint.apply {
            isAntiAlias = true
            textSize = tempFont_size
            color = attrs.resources.getColor(R.color.white)
        }
        sunnyPaint.apply {
            textSize = sunnyFont_size
            color = attrs.resources.getColor(R.color.white)
        }
        tempPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
        sunnyPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
        // Recycled here, because everything needed from this array has already been copied into
        // fields.
        attrs.recycle()

        /*############## Temperature Drawable #################*/

        val hs = getContext().obtainStyledAttributes(
            attributeSet,
            ClockStyleable.clockViewAttrs, 0, 0
        )
        // The clock attributes are read in blocks; each block fills either the landscape or the
        // portrait set, depending on the orientation now.
        styledAttributes = hs
        /*#### Time AM PM Starts here #### */
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape only the _landscape fields and paints are filled; the portrait set
            // keeps its declared defaults (0f offsets, 13f size) and an unconfigured paint, and
            // the reverse holds in portrait.
            formattext_fromLeft_Pos_landscape =
                hs.getDimensionPixelSize(48, 15)
                    .toFloat()
            formattext_fromTop_Pos_landscape =
                hs.getDimensionPixelSize(49, 17)
                    .toFloat()
            formatfontsize_landscape =
                hs.getDimensionPixelSize(45, 17)
                    .toFloat()

            // Centre alignment makes the x coordinate passed to drawText the middle of the text
            // rather than its left edge.
            formatPaintLandscape.textAlign = Paint.Align.CENTER
            formatPaintLandscape.color = resources.getColor(R.color.white)
            formatPaintLandscape.letterSpacing = 0.04f
            formatPaintLandscape.textSize = formatfontsize_landscape
            formatPaintLandscape.typeface =
                Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            formatPaintLandscape.isAntiAlias = true
        } else {
            formattext_fromLeft_Pos =
                hs.getDimensionPixelSize(46, 15)
                    .toFloat()
            formattext_fromTop_Pos =
                hs.getDimensionPixelSize(47, 17)
                    .toFloat()
            formatfontsize =
                hs.getDimensionPixelSize(44, 17)
                    .toFloat()

            formatPaint.textAlign = Paint.Align.CENTER
            formatPaint.color = resources.getColor(R.color.white)
            formatPaint.letterSpacing = 0.04f
            formatPaint.textSize = formatfontsize
            formatPaint.typeface = Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            formatPaint.isAntiAlias = true
        }
        /*#### Time AM PM Ends here #### */

        /*#################### Mints Starts here #################### */
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Values read here are the offsets and size that drawHour uses for the whole time
            // string.
            mintstext_Left_poslandscape = hs
                .getDimensionPixelSize(63, 15)
                .toFloat()
            mintstext_Top_poslandscape =
                hs.getDimensionPixelSize(64, 17)
                    .toFloat()
            mintsfontsizelandscape =
                hs.getDimensionPixelSize(60, 17)
                    .toFloat()

            // Bold typeface and tighter letter spacing than the date and AM/PM paints.
            timePaintLandscape.textAlign = Paint.Align.CENTER
            timePaintLandscape.color = resources.getColor(R.color.white)
            timePaintLandscape.letterSpacing = 0.02f
            timePaintLandscape.textSize = mintsfontsizelandscape
            timePaintLandscape.typeface = Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
            timePaintLandscape.isAntiAlias = true
        } else {
            mintstext_Left_pos =
                hs.getDimensionPixelSize(61, 15)
                    .toFloat()
            mintstext_Top_pos =
                hs.getDimensionPixelSize(62, 17)
                    .toFloat()
            mintsfontsize =
                hs.getDimensionPixelSize(59, 17)
                    .toFloat()

            timePaint.textAlign = Paint.Align.CENTER
            timePaint.color = resources.getColor(R.color.white)
            timePaint.letterSpacing = 0.02f
            timePaint.textSize = mintsfontsize
            timePaint.typeface = Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
            timePaint.isAntiAlias = true
        }
        /*#################### Mints Ends here #################### */

        /*#################### Hours Starts here #################### */
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Hour fields and paints for the current orientation are filled here, but the draw
            // methods below read the minute paints and offsets.
            hourtext_Left_Pos_landscape =
                hs.getDimensionPixelSize(54, 15)
                    .toFloat()
            hourtext_Top_pos_landscape =
                hs.getDimensionPixelSize(55, 17)
                    .toFloat()
            hourfontsize_landscape =
                hs.getDimensionPixelSize(51, 17)
                    .toFloat()

            hourPaintLandscape.textAlign = Paint.Align.CENTER
            hourPaintLandscape.color = resources.getColor(R.color.white)
            hourPaintLandscape.letterSpacing = 0.02f
            hourPaintLandscape.textSize = hourfontsize_landscape
            hourPaintLandscape.typeface = Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
            hourPaintLandscape.isAntiAlias = true
        } else {
            hourtext_Left_Pos = hs.getDimensionPixelSize(52, 15)
                .toFloat()
            hourtext_Top_pos = hs.getDimensionPixelSize(53, 17)
                .toFloat()
            hourfontsize =
                hs.getDimensionPixelSize(50, 17)
                    .toFloat()

            hourPaint.textAlign = Paint.Align.CENTER
            hourPaint.color = resources.getColor(R.color.white)
            hourPaint.letterSpacing = 0.02f
            hourPaint.textSize = hourfontsize
            hourPaint.typeface = Typeface.createFromAsset(context.assets, "rubik_bold.ttf")
            hourPaint.isAntiAlias = true
        }
        /*#################### Hours Ends here #################### */
        /*#################### Date starts here #################### */
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The date's left offsets are stored, but drawDate centres the date horizontally and
            // uses only the top offset.
            datetext_Left_pos_landscape =
                hs.getDimensionPixelSize(30, 15)
                    .toFloat()
            datetext_Top_pos_landscape =
                hs.getDimensionPixelSize(32, 17)
                    .toFloat()
            datefontsize_landscape =
                hs.getDimensionPixelSize(28, 17)
                    .toFloat()

            datePaintLandscape.textAlign = Paint.Align.CENTER
            datePaintLandscape.color = resources.getColor(R.color.white)
            datePaintLandscape.letterSpacing = 0.06f
            datePaintLandscape.textSize = datefontsize_landscape
            datePaintLandscape.typeface =
                Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            datePaintLandscape.isAntiAlias = true
        } else {
            // The portrait date reads index 27, the same index that daysPaint reads when
            // selectedPosition is "3".
            datetext_Left_pos = hs.getDimensionPixelSize(29, 15)
                .toFloat()
            datetext_Top_pos = hs.getDimensionPixelSize(31, 17)
                .toFloat()
            datefontsize =
                hs.getDimensionPixelSize(27, 17)
                    .toFloat()

            datePaint.textAlign = Paint.Align.CENTER
            datePaint.color = resources.getColor(R.color.white)
            datePaint.letterSpacing = 0.06f
            datePaint.textSize = datefontsize
            datePaint.typeface = Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
            datePaint.isAntiAlias = true
        }
        /*#################### Date Ends here #################### */


        val daysPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        // daysPaint is a local that starts at 14sp, converted to pixels with the display metrics.
        daysPaint.textAlign = Paint.Align.CENTER;
        daysPaint.color = resources.getColor(R.color.white);
        daysPaint.letterSpacing = 0.08f;
        daysPaint.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            14f,
            resources.displayMetrics
        )
        // selectedPosition still holds its declared "0" at this point, because no setter can run
        // before construction ends.
        if (selectedPosition == "3") {
            daysPaint.textSize = hs.getDimensionPixelSize(
                27,
                17
            ).toFloat()
        }
        // The day offsets are read in both orientations, unlike the time and date blocks.
        daytext_Left_pos = hs.getDimensionPixelSize(35, 15)
            .toFloat()
        daytext_Top_pos = hs.getDimensionPixelSize(37, 15)
            .toFloat()
        daysPaint.typeface = Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
        daysPaint.isAntiAlias = true

        // Battery sizes use getDimension, which keeps fractional pixels, unlike the
        // getDimensionPixelSize reads elsewhere.
        if (nightMode == "yes") {
            // the value is read but not used
            hs.getBoolean(57, false)
            battery_top = hs.getDimension(5, 10f)
            battery_left = hs.getDimension(4, 10f)
            battery_txt_left = hs.getDimension(6, 10f)
            battery_txt_top = hs.getDimension(7, 10f)
            battery_fontsize =
                hs.getDimension(2, 15f)
            battery_hight = hs.getDimension(3, 15f)
            battery_width = hs.getDimension(8, 15f)
            battery_drawable = hs.getDrawable(1)
            // The BatteryManager service is looked up once and kept in bm.
            bm =
                getContext().getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            paint_battery.isAntiAlias = true
            paint_battery.typeface = Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
        }
        // Location icon and city layout values are read in both orientations.
        locDrawable = hs.getDrawable(58)

        // cityPaint below is a local, so the city size and spacing live only inside this
        // constructor.
        city_Top_Margin =
            hs.getDimensionPixelSize(13, 15)
                .toFloat()
        city_Left_Margin =
            hs.getDimensionPixelSize(12, 15)
                .toFloat()
        citytext_Left_Margin =
            hs.getDimensionPixelSize(14, 15)
                .toFloat()
        citytext_Top_Margin =
            hs.getDimensionPixelSize(15, 17)
                .toFloat()
        cityfontsize =
            hs.getDimensionPixelSize(11, 17)
                .toFloat()

        cityPaint.apply {
            color = resources.getColor(R.color.white)
            letterSpacing = 0.04f
            textSize = cityfontsize

            isAntiAlias = true
            typeface = Typeface.createFromAsset(context.assets, "rubik_regular.ttf")
        }
        // hs is recycled last, after every index has been read; reading it after this call is not
        // allowed.
        hs.recycle()
        path = Path()
    }

    /**
     * Draws the time as hour:minute with the minute paint and offsets for the current orientation;
     * the text centre lies left of and above the view centre by those offsets.
     */
    fun drawHour(canvas: Canvas?) {

        // When obj.changebg is "no", the paint is set to the whitetutorial colour; otherwise it is
        // coloured by ClockColorizer, but only if clockColor is not empty, and it keeps its
        // previous colour when clockColor is empty.
        val noBg: Boolean = (obj.changebg == "no")
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // The paint is chosen by the orientation at draw time, so it matches the set filled in the
        // constructor only if the orientation has not changed since then.
        val paint: Paint = if (isLandscape) timePaintLandscape else timePaint

        if (noBg == true) {
            paint.color = resources.getColor(R.color.whitetutorial)
        } else {
            if (obj.clockColor.isNotEmpty()) {
                ClockColorizer.colorize(
                    obj,
                    paint
                )
            }
        }

        // Subtracting the offsets puts the text centre left of and above the view centre; for
        // example, a centre of 540 with an offset of 100 gives x = 440.
        val textXpos = centerX - if (isLandscape) mintstext_Left_poslandscape else mintstext_Left_pos
        val textYpos = centerY - if (isLandscape) mintstext_Top_poslandscape else mintstext_Top_pos


        // A throw here, or from the !! on hourformat below, is caught by onDraw, which then only
        // schedules the next frame.
        val h24 = AppUtils.getHour12(context).toInt()
        var h24_mod = 0;

        val hourformat = obj.hourformat!!
        // In 12-hour mode an hour above 12 is reduced modulo 12, so 15 becomes "3:mm"; any other
        // hour uses AppUtils.getTime12 unchanged.
        if (hourformat == "12 Hours") {
            if (h24 > 12) {
                h24_mod = h24 % 12;
                canvas?.drawText(
                    h24_mod.toString() + ":" + AppUtils.getMinute(context),
                    textXpos,
                    textYpos,
                    paint
                )
            } else {
                canvas?.drawText(
                    AppUtils.getTime12(context),
                    textXpos,
                    textYpos,
                    paint
                )
            }
        } else {
            // 1 when the current time is PM, else 0
            val is24_pm = if (AppUtils.getAmPm(context) == "PM") 1 else 0
            // 12 AM is shown as hour 0
            if (h24 != 12 || is24_pm != 0) {
                h24_mod = h24;
            }
            // Worked cases: h24 3 PM gives 3 + 12 = 15; h24 12 PM stays 12, because 12 is excluded
            // from the addition; h24 12 AM keeps h24_mod at 0 and prints "0:mm".
            if (is24_pm == pmFlag && h24_mod != 12) {
                h24_mod += 12;
            }
            canvas?.drawText(
                h24_mod.toString() + ":" + AppUtils.getMinute(context),
                textXpos,
                textYpos,
                paint
            )
        }

    }

    /**
     * Draws the formatted date centred horizontally, above the view centre by the top offset of
     * the current orientation.
     */
    fun drawDate(canvas: Canvas?) {
        try {
            // Any exception in this method, including one from parsing a malformed clockColor, is
            // swallowed, so the date is skipped for that frame and the rest of onDraw goes on.
            val noBg: Boolean = (obj.changebg == "no")
            val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val dateSettings: Paint = if (isLandscape) datePaintLandscape else datePaint
            if (noBg == true) {
                dateSettings.color = resources.getColor(R.color.whitetutorial)
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    // Unlike the other helpers, the date colour comes straight from
                    // Color.parseColor, which accepts forms such as "#RRGGBB" and "#AARRGGBB" and
                    // throws on anything else.
                    dateSettings.color = Color.parseColor(obj.clockColor)
                }
            }

            // This local copy of the field is what is passed to drawText.
            val centerX = centerX
            val dateYPos = centerY.minus(if (isLandscape) datetext_Top_pos_landscape else datetext_Top_pos)

            // dateformatpos is turned into a string and passed to AppUtils, which picks the date
            // style from it.
            canvas?.drawText(
                AppUtils.formatDateByStyle(
                    context,
                    obj.dateformatpos.toString()
                ), centerX, dateYPos, dateSettings
            );
        } catch (e: Exception) {
            // drawing errors are ignored
        }

    }

    /*
        ###Format Works Here (AM/PM#)
     */

    fun drawAmPm(canvas: Canvas?) {
        // Same colouring rule as drawHour: whitetutorial when changebg is "no", otherwise
        // ClockColorizer if clockColor is set.
        val noBg: Boolean = (obj.changebg == "no")
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        val timeFormattedPaint: Paint = if (isLandscape) formatPaintLandscape else formatPaint
        if (noBg == true) {
            timeFormattedPaint.color = resources.getColor(R.color.whitetutorial)
        } else {
            if (obj.clockColor.isNotEmpty()) {
                ClockColorizer.colorize(
                    obj,
                    timeFormattedPaint
                )
            }
        }
        // The AM/PM offset is added to the x coordinate, so the tag sits right of the centre while
        // the time sits left of it.
        val xPosition = centerX + if (isLandscape) formattext_fromLeft_Pos_landscape else formattext_fromLeft_Pos
        val yPosition = centerY.minus(if (isLandscape) formattext_fromTop_Pos_landscape else formattext_fromTop_Pos)

        // The marker is uppercased with the default locale before drawing.
        canvas?.drawText(
            AppUtils.getAmPm(context).uppercase(Locale.getDefault()),
            xPosition,
            yPosition,
            timeFormattedPaint
        )
    }

    fun setPreview(preview: Boolean) {
    }

    /**
     * Runs once per frame; every frame ends by asking for another draw one second later, which
     * keeps the clock ticking.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // Width and height are taken from the canvas on each draw, so the centre follows any
            // size change.
            myWidth = canvas.width.toFloat()
            myheight = canvas.height.toFloat()
            // With a 1080 x 1920 canvas, the centre becomes (540, 960).
            centerX = myWidth / 2
            centerY = myheight / 2
            val currentThumbIndex = obj.selectedChoice

            // The !! on isapply and talkingClock throws if either is null; the catch below then
            // only reschedules, so nothing is drawn for that frame.
            if (obj.isapply!! && applybg == "yes") {
                // "bg" selects the background drawn by drawBackground. Any other choice fills with
                // bgcolor, or with night_clock_bg when bgcolor is empty.
                if (currentThumbIndex == "bg") {
                    getContext()?.let { drawBackground(it, canvas, obj, getContext()) }
                    if (obj.talkingClock!!) {
                        animateTranslation(getContext(), canvas)
                    }
                } else {
                    val calendarStr = obj.bgcolor
                    if (calendarStr?.isNotEmpty()!!) {
                        canvas.drawColor(Color.parseColor(calendarStr))
                    } else {
                        canvas.drawColor(resources.getColor(R.color.night_clock_bg))
                    };
                    if (obj.talkingClock!!) {
                        animateTranslation(getContext(), canvas)
                    }
                }
            }
            // The AM/PM tag is drawn only when selectedPosition is not "1" and hourformat is
            // exactly "12 Hours".
            if (selectedPosition != "1") {
                val amPM = obj.hourformat;
                if (amPM == "12 Hours") {
                    drawAmPm(canvas);
                }
            }

            // The time is drawn after the background and AM/PM tag, so it paints over them where
            // they overlap.
            drawHour(canvas)

            // Weather and date each depend on their own flag in obj; a null flag throws and is
            // caught as above.
            if (obj.showWeather!!) {
                drawWeather(canvas)
                canvas.save()
            }
            if (obj.showdate!!) {
                drawDate(canvas)
            }
            // The delay is in milliseconds, so frames are spaced about one second apart.
            postInvalidateDelayed((1000).toLong());


        } catch (e: Exception) {
            // The draw is rescheduled even after a failure, so one bad frame does not stop the
            // clock from updating.
            postInvalidateDelayed((1000).toLong());
        }
    }

    /**
     * Draws the temperature, a condition icon and the condition name from weather, using offsets
     * from the view centre.
     */
    fun drawWeather(canvas: Canvas?) {

        // The three weather paints are the shared fields, so colours set here carry over to later
        // frames.
        val noBg: Boolean = (obj.changebg == "no")
        /*########### Temperature Starts here ########## */

        val WeatherTextPaint = tempPaint
        val SunnyTitle = sunnyPaint
        val QusWeatherPaint = iconPaint
        if (noBg == true) {
            QusWeatherPaint.color = resources.getColor(R.color.whitetutorial)
            SunnyTitle.color = resources.getColor(R.color.whitetutorial)
            WeatherTextPaint.color = resources.getColor(R.color.whitetutorial)
        } else {
            if (obj.clockColor.isNotEmpty()) {
                ClockColorizer.colorize(obj, QusWeatherPaint, SunnyTitle)
                // SunnyTitle and WeatherTextPaint are each passed to ClockColorizer more than once
                // per frame, in this order.
                ClockColorizer.colorize(obj, SunnyTitle, WeatherTextPaint)
                ClockColorizer.colorize(
                    obj,
                    WeatherTextPaint
                )
            }
        }
        /*########### Temperature Ends here ########## */
        val weatherDrawable = weatherDrawable

        // Text and icon x positions are the configured offsets left of the centre: attribute 27
        // gives the temperature x, 26 the condition text x and 24 the icon x.
        val cloudbitmap = centerX - cloudtemp_Icon_fromleft
        val tempstartY = centerY - cloudtemp_Icon_fromtop

        val sunnystartX = centerX - cloud_sunny_fromleft
        val sunnygartY = centerY - cloudtemp_Icon_fromtop

        val cloudstartX = centerX - cloud_Icon_fromleft
        val cloudstartY = centerY - cloud_top_fromposition

        val weatherresponse = weather;
        // The temperature is printed truncated toward zero with a °C suffix, so 21.7 becomes
        // "21°C" and -0.4 becomes "0°C".
        val currentTemp = weatherresponse?.main?.temp
        if (currentTemp != null) {
            canvas?.drawText(
                currentTemp.toInt().toString() + "°C",
                cloudbitmap,
                tempstartY,
                WeatherTextPaint
            )
            // Only the first weather entry is used; the match with "Clouds" and "Rain" is exact
            // and case-sensitive.
            val tempname = weatherresponse?.weather?.firstOrNull()?.main
            if (tempname == "Clouds" || tempname == "Rain") {
                // The cloud drawable is tinted in place, so the tint stays on it for later frames.
                val cloudDrawable = drawable
                if (obj.changebg == "no") {
                    cloudDrawable?.setTint(resources.getColor(R.color.whitetutorial))
                } else if (obj.clockColor.isNotEmpty()) {
                    cloudDrawable?.let { it1 -> ClockColorizer.colorize(obj, it1) }
                }
                // toBitmap makes a new bitmap from the drawable on every frame, at the drawable's
                // intrinsic size.
                val clouddrawableToBitmap = cloudDrawable?.let { it.toBitmap() }
                if (clouddrawableToBitmap != null) {
                    canvas?.drawBitmap(clouddrawableToBitmap, cloudstartX, cloudstartY, QusWeatherPaint)
                }
                // tempname is already known to be "Clouds" or "Rain" here, so the text is always
                // one of those two words.
                canvas?.drawText(
                    weatherresponse?.weather?.firstOrNull()?.main.toString(),
                    sunnystartX,
                    sunnygartY,
                    SunnyTitle
                )
            } else {
                // For every other condition the icon from attribute index 30 is used, tinted by
                // the same rule as the cloud icon.
                if (obj.changebg == "no") {
                    weatherDrawable?.setTint(resources.getColor(R.color.whitetutorial))
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        weatherDrawable?.let { ClockColorizer.colorize(obj, it) }
                    }
                }
                val cloudIcon = weatherDrawable?.let { it.toBitmap() }
                if (cloudIcon != null) {
                    canvas?.drawBitmap(
                        cloudIcon,
                        cloudstartX,
                        cloudstartY,
                        QusWeatherPaint
                    )
                }
                // orEmpty draws an empty string when the response has no weather entry.
                canvas?.drawText(
                    weatherresponse?.weather?.firstOrNull()?.main.orEmpty(),
                    sunnystartX,
                    sunnygartY,
                    SunnyTitle
                )
            }
        } else {
            // Without a temperature, only the icon tint is updated; no icon is drawn, and the text
            // drawn is empty.
            if (obj.changebg == "no") {
                weatherDrawable?.setTint(resources.getColor(R.color.whitetutorial))
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    weatherDrawable?.let { ClockColorizer.colorize(obj, it) }
                }
            }
            canvas?.drawText(
                "",
                cloudbitmap,
                tempstartY,
                WeatherTextPaint
            )
        }
    }

    /**
     * Replaces the settings that every draw helper reads and requests a redraw so the change shows
     * on the next frame.
     */
    fun setObject(obj1: SettingHelper) {
        run {
            obj = obj1
            invalidate()
        }
    }

    /**
     * Accepts null, which makes drawWeather fall back to its no-temperature branch.
     */
    fun setWeathers(response: WeatherResponse?) {
        run {
            weather = response
            invalidate() // Trigger onDraw

            // A layout pass is also requested, in addition to the redraw.
            requestLayout() // Force layout update if necessary
        }
    }

    /**
     * Starts as a new SettingHelper, so drawing can run before setObject is called; its nullable
     * flags are still dereferenced with !! in onDraw.
     */
    var obj: SettingHelper =
        SettingHelper()
}
