/*
 * Draws a live clock face as a custom view: a hour backdrop, hour and minute digits, an optional
 * weather line, an optional weekday and an optional date, each placed by pixel offsets from the
 * canvas centre. The constructor reads the offsets, text sizes, icons and fonts from layout
 * attributes once. Every frame then reads the current SettingHelper in obj and the current weather
 * to pick colours, fonts and layout variants before drawing. setObject and setWeathers swap those
 * inputs and request a redraw, and onDraw keeps scheduling the next frame, so the face refreshes
 * itself without outside calls.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View


import colors.ClockColorizer
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import app.extensions.animateTranslation
import app.extensions.drawBackground
import app.extensions.drawBackgroundColor
import app.fonts.FontLoader
import app.coroutines.AppUtils
import androidx.core.graphics.drawable.toBitmap
import styleable.ClockStyleable
import app.weather.WeatherResponse

/**
 * defStyleAttr and defStyleRes are both 0, so only values from the layout XML and the theme reach
 * the styled attributes read in init.
 */
class EightNewTemplateLive(ctx: Context, attrs: AttributeSet?) : View(ctx, attrs, 0) {

    private val context: Context = ctx
    /**
     * Set both in onSizeChanged and at the start of every frame; they are only used to derive the
     * centre point.
     */
    var myWidth = 0f
    var myheight = 0f

    /**
     * Shared origin for all drawing; drawCanvas sets it before calling drawWeather and drawHours,
     * which read it without recomputing, while drawDay and drawDate recompute it from their
     * canvas.
     */
    var centerX = 0f
    var centerY = 0f
    /**
     * Stays null until setWeathers is called; while null, drawWeather draws nothing visible.
     */
    var weather: WeatherResponse? = null
    private val dateTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * These initial values are overwritten in init by the attribute value or its 50 px default;
     * they size the hour backdrop bitmap each frame.
     */
    var bg_width = 20f
    var bg_height = 30f
    private val dayPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * clockPaint draws the hour digits and labelPaint the minute digits; both get the same
     * typeface and text size in init.
     */
    private val clockPaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val labelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val bkgPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Every draw method reads its fields on each frame, so replacing it through setObject changes
     * the next frame.
     */
    var obj = SettingHelper()
    /**
     * tempPaint draws the temperature, sunnyPaint the condition name and weatherPaint the
     * condition icon bitmap.
     */
    private val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sunnyPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val weatherPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var bgDrawable: Drawable? = null
    /**
     * drawable is the icon for "Clouds" and "Rain"; weatherDrawable is used for every other
     * condition.
     */
    var drawable: Drawable? = null
    var weatherDrawable: Drawable? = null

    /**
     * Pixel offsets from the centre, one group per element; a draw method subtracts or adds them
     * depending on the element and on obj.selectedTem.
     */
    var posfrom_top: Float = 0f
    var posfrom_bottom: Float = 0f
    var posfrom_left: Float = 0f
    var posfrom_right: Float = 0f
    var posfrom_topdate: Float = 0f
    var posfrom_bottomdate: Float = 0f
    var posfrom_leftdate: Float = 0f
    var posfrom_rightdate: Float = 0f
    var posfrom_topday: Float = 0f
    var posfrom_bottomday: Float = 0f
    var posfrom_leftday: Float = 0f
    var posfrom_rightday: Float = 0f
    var posfrom_tophour: Float = 0f
    var posfrom_bottomhour: Float = 0f
    var posfrom_lefthour: Float = 0f
    var posfrom_righthour: Float = 0f
    var posfrom_topmin: Float = 0f
    var posfrom_bottommin: Float = 0f
    var posfrom_leftmin: Float = 0f
    var posfrom_rightmin: Float = 0f


    /**
     * Offsets for the weather icon and texts; each falls back to 15 px when the attribute is
     * absent.
     */
    var cloud_Icon_fromleft: Float = 0f
    var cloud_sunny_fromleft: Float = 0f
    var cloudtemp_Icon_fromleft: Float = 0f
    var cloudtemp_Icon_fromtop: Float = 0f
    var cloud_top_fromposition: Float = 0f

    /**
     * Both are read from the same attribute index, so the temperature and condition text always
     * start at the same size.
     */
    var tempFont_size: Float = 0f
    var sunnyFont_size: Float = 0f

    init {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val styledAttributes = getContext().theme.obtainStyledAttributes(
            attrs,
            ClockStyleable.styleable,
            0,
            0
        )
        // Any exception here is swallowed, leaving fields with whatever was assigned before it;
        // recycle in finally returns the TypedArray, which must not be read afterwards.
        try {
            bgDrawable = styledAttributes.getDrawable(21)
            bg_height = styledAttributes.getDimensionPixelSize(22, 50).toFloat()
            bg_width = styledAttributes.getDimensionPixelSize(23, 50).toFloat()
            // getDimensionPixelSize returns the 50 px default when the layout does not set the
            // attribute, so an unset offset still moves its element 50 px from the centre.
            posfrom_top = styledAttributes.getDimensionPixelSize(16, 50).toFloat()
            posfrom_bottom = styledAttributes.getDimensionPixelSize(1, 50).toFloat()
            posfrom_left = styledAttributes.getDimensionPixelSize(6, 50).toFloat()
            posfrom_right = styledAttributes.getDimensionPixelSize(11, 50).toFloat()
            posfrom_tophour = styledAttributes.getDimensionPixelSize(19, 50).toFloat()
            posfrom_bottomhour = styledAttributes.getDimensionPixelSize(4, 50).toFloat()
            posfrom_lefthour = styledAttributes.getDimensionPixelSize(9, 50).toFloat()
            posfrom_righthour = styledAttributes.getDimensionPixelSize(14, 50).toFloat()
            posfrom_topmin = styledAttributes.getDimensionPixelSize(20, 50).toFloat()
            posfrom_bottommin = styledAttributes.getDimensionPixelSize(5, 50).toFloat()
            posfrom_leftmin = styledAttributes.getDimensionPixelSize(10, 50).toFloat()
            posfrom_rightmin = styledAttributes.getDimensionPixelSize(15, 50).toFloat()
            paint.color = styledAttributes.resources.getColor(R.color.white)
            clockPaint.color = styledAttributes.resources.getColor(R.color.white)
            labelPaint.color = styledAttributes.resources.getColor(R.color.min_color)
            dateTextPaint.color = styledAttributes.resources.getColor(R.color.white)
            dayPaint.color = styledAttributes.resources.getColor(R.color.white)
            paint.textAlign = Paint.Align.CENTER
            dateTextPaint.textAlign = Paint.Align.CENTER
            clockPaint.textAlign = Paint.Align.CENTER
            labelPaint.textAlign = Paint.Align.CENTER
            bkgPaint.color = styledAttributes.resources.getColor(R.color.hour_bgcolor)
            bkgPaint.style = Paint.Style.FILL
            bkgPaint.strokeCap = Paint.Cap.ROUND
            posfrom_topdate = styledAttributes.getDimensionPixelSize(17, 50).toFloat()
            posfrom_bottomdate = styledAttributes.getDimensionPixelSize(2, 50).toFloat()
            posfrom_leftdate = styledAttributes.getDimensionPixelSize(7, 50).toFloat()
            posfrom_rightdate = styledAttributes.getDimensionPixelSize(12, 50).toFloat()
            dayPaint.textAlign = Paint.Align.CENTER
            posfrom_topday = styledAttributes.getDimensionPixelSize(18, 50).toFloat()
            posfrom_bottomday = styledAttributes.getDimensionPixelSize(3, 50).toFloat()
            posfrom_leftday = styledAttributes.getDimensionPixelSize(8, 50).toFloat()
            posfrom_rightday = styledAttributes.getDimensionPixelSize(13, 50).toFloat()
            // The fallback font applies when the attribute is missing; the fontId > 0 check skips
            // loading when the id resolves to 0, keeping the default typeface.
            val fontId = styledAttributes.getResourceId(0, R.font.monomaniacone_regular)
            if (fontId > 0) {
                val typeface = FontLoader.load(fontId, context)
                paint.typeface = typeface
                clockPaint.typeface = typeface
                labelPaint.typeface = typeface
            }
            // Only an initial value: drawDate assigns the date typeface again on every frame.
            dateTextPaint.typeface = Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
            // getDimension returns a float in pixels, 50 when unset; hour and minute digits share
            // one size.
            paint.textSize = styledAttributes.getDimension(37, 50f)
            clockPaint.textSize = styledAttributes.getDimension(37, 50f)
            labelPaint.textSize = styledAttributes.getDimension(37, 50f)
            dateTextPaint.textSize = styledAttributes.getDimension(38, 50f)
            dayPaint.textSize = styledAttributes.getDimension(39, 50f)
            weatherDrawable = styledAttributes.getDrawable(30)
            drawable = styledAttributes.getDrawable(29)
            cloud_Icon_fromleft = styledAttributes.getDimensionPixelSize(24, 15).toFloat()
            cloudtemp_Icon_fromleft = styledAttributes.getDimensionPixelSize(27, 15).toFloat()
            cloudtemp_Icon_fromtop = styledAttributes.getDimensionPixelSize(28, 15).toFloat()
            cloud_top_fromposition = styledAttributes.getDimensionPixelSize(25, 15).toFloat()
            cloud_sunny_fromleft = styledAttributes.getDimensionPixelSize(26, 15).toFloat()
            tempFont_size = styledAttributes.getDimensionPixelSize(36, 15).toFloat()
            sunnyFont_size = styledAttributes.getDimensionPixelSize(36, 15).toFloat()
            tempPaint.isAntiAlias = true
            tempPaint.textSize = tempFont_size
            tempPaint.color = styledAttributes.resources.getColor(R.color.white)
            sunnyPaint.textSize = sunnyFont_size
            sunnyPaint.color = styledAttributes.resources.getColor(R.color.white)
            // createFromAsset throws when the asset cannot be loaded, which lands in the catch
            // above and leaves later fields unset.
            tempPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
            sunnyPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
        } catch (e: Exception) {
        } finally {
            styledAttributes.recycle()
        }
    }

    /**
     * Relies on centerX and centerY already set by drawCanvas for this frame; it draws two
     * backdrop bitmaps, then the hour, then the minutes.
     */
    fun drawHours(canvas: Canvas) {
        // With changebg "no" the darktheme setting picks the colours and any other darktheme value
        // keeps the previous ones; otherwise a custom colour applies only when clockColor is
        // non-empty, and parseColor throws on a malformed string, which ends the frame in
        // drawCanvas's catch.
        if (obj.changebg == "no") {
            when (SharedHelper.getString(context, "darktheme")) {
                "false" -> {
                    clockPaint.color = resources.getColor(R.color.white)
                    bkgPaint.color = resources.getColor(R.color.white)

                }
                "true" -> {
                    clockPaint.color = resources.getColor(R.color.whitetutorial)
                    bkgPaint.color = resources.getColor(R.color.whitetutorial)
                }
                "system" -> {
                    clockPaint.color = resources.getColor(R.color.white)
                    bkgPaint.color = resources.getColor(R.color.white)
                }
            }
        } else {
            if (obj.clockColor.isNotEmpty()) {
                clockPaint.color = Color.parseColor(obj.clockColor)

               ClockColorizer.applyClockColor(obj, bkgPaint)
            }
        }


        var hourText: String

        // The hour value is parsed from AppUtils as an Int; toInt throws if it is not numeric.
        val hour12 = AppUtils.getHour12(context).toInt()

        // Example: a 400 x 300 canvas gives centre (200, 150); with both hour offsets at 50 the
        // hour text is centred on x 150 with its baseline at y 100.
        val x = centerX - posfrom_lefthour
        val y = centerY - posfrom_tophour

        var h = centerX - posfrom_left
        var v = centerY - posfrom_top

        var h1 = centerX - posfrom_right



        // The bitmap is rebuilt every frame at bg_width x bg_height; a null bgDrawable throws here
        // and the rest of the frame is skipped.
        val bitmap = bgDrawable!!.toBitmap(bg_width.toInt(), bg_height.toInt())!!

        // With selectedTem 16 the second backdrop sits posfrom_bottom below the centre; in every
        // other case it sits that far above.
        if(obj.selectedTem==16) {
            canvas.drawBitmap(bitmap, h, v, bkgPaint)
            canvas.drawBitmap(bitmap, h1, centerY + posfrom_bottom, bkgPaint)
        }else{
            canvas.drawBitmap(bitmap, h, v, bkgPaint)
            canvas.drawBitmap(bitmap, h1, centerY - posfrom_bottom, bkgPaint)
        }
        if (obj.hourformat == "12 Hours") {
            var hours12 = hour12
            // Example: 14 becomes 2 and is padded to "02", 9 becomes "09", while 12 stays "12"
            // because only values above 12 are reduced.
            if (hours12 > 12) hours12 %= 12
            hourText = if (hours12 < 10) "0$hours12" else hours12.toString()

            canvas.drawText(hourText, x, y, clockPaint)
        } else {
            // The AM/PM flag is passed as 1 when getAmPm returns "PM" and 0 otherwise; the result
            // is drawn unpadded.
            hourText = AppUtils.toHour24(context, hour12, if (AppUtils.getAmPm(context) == "PM") 1 else 0).toString()

            canvas.drawText(hourText, x, y, clockPaint)

        }

        // The minutes sit right of the centre; ya places them above it and yaa below it.
        val xa = centerX + posfrom_leftmin
        val ya = centerY - posfrom_topmin
        val yaa = centerY + posfrom_topmin

        if (obj.selectedTem == 16) {
            canvas.drawText(AppUtils.getMinute(context), xa, yaa, labelPaint)
        }else{
            canvas.drawText(AppUtils.getMinute(context), xa, ya, labelPaint)
        }
    }

    /**
     * Colours are applied before any text, then the temperature is drawn and the icon and
     * condition name are chosen from the last weather entry.
     */
    fun drawWeather(canvas: Canvas?) {
        // Paints are recoloured only when a custom colour exists; otherwise they keep the colours
        // set in init.
        if (obj.clockColor.isNotEmpty()) {
            ClockColorizer.colorize(obj, weatherPaint, tempPaint)

            ClockColorizer.colorize(obj, tempPaint, sunnyPaint)


            ClockColorizer.applyClockColor(obj, sunnyPaint)
        }
        // These are coordinations x and y for text temperature
        val x = centerX - cloudtemp_Icon_fromleft
        // y and y1 are vars because selectedTem 16 moves the temperature text and the icon below
        // the centre.
        var y = centerY - cloudtemp_Icon_fromtop

        // these are coordinations x and y for cloud icon

        val sunnyxy = centerX + cloud_sunny_fromleft
        val x1 = centerX - cloud_Icon_fromleft
        var y1 = centerY - cloud_top_fromposition

        // toInt truncates toward zero, so 23.7 gives "23°C" and -3.6 gives "-3°C"; with a null
        // temp the string reads "null°C", but the check below keeps it from being drawn.
        var temperature: String?
        temperature = weather?.main?.temp?.toInt()?.toString() + "°C"
        if (weather?.main?.temp != null) {

            if (obj.selectedTem == 16) {
                y = centerY + cloudtemp_Icon_fromtop
                y1 = centerY + cloud_top_fromposition
            }

            canvas?.drawText(temperature, x, y, tempPaint)

            // Null when the list is null or empty, which sends control to the else branch.
            val main1 = weather?.weather?.let { it.lastOrNull()?.main }

            when (main1) {
                "Clouds" -> {
                    if (obj.clockColor.isNotEmpty()) {
                        drawable?.let { ClockColorizer.colorize(obj, it) }

                    }

                    // selectedTem 15 hides the icon but still draws the temperature and the
                    // condition name.
                    if (obj.selectedTem != 15) {
                        val card = drawable?.let { it.toBitmap() }
                        card?.let { canvas?.drawBitmap(it, x1, y1, weatherPaint) }
                    }


                    // Inside this branch str is always "Clouds", the value just matched.
                    val str = weather?.weather?.let { it.lastOrNull()?.main }

                    canvas?.drawText(
                        "$str",
                        sunnyxy,
                        y,
                        sunnyPaint
                    )

                }

                "Rain" -> {
                    if (obj.clockColor.isNotEmpty()) {
                        drawable?.let { ClockColorizer.colorize(obj, it) }

                    }

                    if (obj.selectedTem != 15) {
                        val card = drawable?.let { it.toBitmap() }
                        card?.let { canvas?.drawBitmap(it, x1, y1, weatherPaint) }
                    }


                    val str = weather?.weather?.let { it.lastOrNull()?.main }

                    canvas?.drawText(
                        "$str",
                        sunnyxy,
                        y,
                        sunnyPaint
                    )


                }

                else -> {
                    // Handles every other condition and a null one; orEmpty below draws nothing
                    // instead of the text "null".
                    if (obj.clockColor.isNotEmpty()) {
                        weatherDrawable?.let { ClockColorizer.colorize(obj, it) }

                    }

                    if (obj.selectedTem != 15) {
                        val card = weatherDrawable?.let { it.toBitmap() }
                        card?.let { canvas?.drawBitmap(it, x1, y1, weatherPaint) }
                    }


                    val str = weather?.weather?.let { it.lastOrNull()?.main }

                    canvas?.drawText(
                        str.orEmpty(),
                        sunnyxy,
                        y,
                        sunnyPaint
                    )


                }
            }
        }
        else{
            // Draws an empty string, so no temperature appears while weather data is missing.
            canvas?.drawText("",x,y,tempPaint)
        }
    }

    /**
     * The whole body sits in its own try, so a bad colour string or layout error skips only the
     * date and the frame continues.
     */
    fun drawDate(canvas: Canvas) {
        try {

        if(obj.changebg=="no"){
            when(SharedHelper.getString(context,"darktheme")){
                "false"->{
                    dateTextPaint.color=resources.getColor(R.color.white)
                }
                "true"->{
                    dateTextPaint.color=resources.getColor(R.color.whitetutorial)
                }
                "system"->{
                    dateTextPaint.color=resources.getColor(R.color.white)
                }
            }
        }else{
            if (obj.clockColor.isNotEmpty()) {
                dateTextPaint.color = Color.parseColor(obj.clockColor)
            }
        }


            // Recomputed from this canvas, giving the same centre drawCanvas uses.
            centerX = canvas.width / 2f
            centerY = canvas.height / 2f

            val x = centerX - posfrom_leftdate

            var y = centerY - posfrom_topdate


            // selectedTem 8 uses the thin font; every other template uses the medium one, reloaded
            // from assets each frame.
            if (obj.selectedTem == 8) {
                val typeface = Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
                dateTextPaint.typeface = typeface
            } else {
                val typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
                dateTextPaint.typeface = typeface
            }


            // selectedTem 15 lets a long date wrap onto a second line; the others keep it to one.
            val maxLines = if (obj.selectedTem == 15) 2 else 1
            // Example: a 400 px wide view with 16 px padding on each side gives a 368 px layout
            // width.
            val dateWidth = canvas.width - paddingLeft - paddingRight

            // The date format is chosen by obj.dateformatpos converted to a string.
            val dateText = AppUtils.formatDateByStyle(context, "${obj.dateformatpos}")


            // Text beyond maxLines is cut and ends with an ellipsis.
            val builder = StaticLayout.Builder.obtain(
                dateText, 0, dateText.length, dateTextPaint, dateWidth
            ).setMaxLines(maxLines)
                .setEllipsize(TextUtils.TruncateAt.END)

            val staticLayout: StaticLayout = builder.build()

            // Position the text on the canvas
            canvas.translate(x, y)
            // After the translate the layout's top-left corner sits at (x, y), so posfrom_topdate
            // places the top of the first line, not a baseline as drawText does; the translation
            // stays on the canvas.
            staticLayout.draw(canvas)
        }catch (e:Exception){

        }
    }

    /**
     * Only called when selectedTem is 16 and obj.showday is true; colours follow the same rules as
     * the hour digits.
     */
    fun drawDay(canvas: Canvas) {
        if(obj.changebg=="no"){
            when(SharedHelper.getString(context,"darktheme")){
                "false"->{
                    dayPaint.color=resources.getColor(R.color.white)
                }
                "true"->{
                    dayPaint.color=resources.getColor(R.color.whitetutorial)
                }
                "system"->{
                    dayPaint.color=resources.getColor(R.color.white)
                }
            }
        }else{
            if (obj.clockColor.isNotEmpty()) {
                ClockColorizer.applyClockColor(
                    obj, dayPaint
                )
            }
        }
        // Recomputed from the canvas like drawDate, so the result matches drawCanvas.
        centerX = canvas.width / 2f
        centerY = canvas.height / 2f
        val x = centerX - posfrom_leftday
        val y = centerY - posfrom_topday


        // Same font rule as the date: thin for selectedTem 8, medium otherwise.
        if (obj.selectedTem == 8) {
            val typeface = Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
            dayPaint.typeface = typeface
        } else {
            val typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
            dayPaint.typeface = typeface
        }


         val day = AppUtils.getWeekdayName(context)
        canvas.drawText(day, x, y, dayPaint)
    }

    /**
     * Draws one frame in a fixed order: background, weather, hour block, weekday, then date. The
     * whole body sits in one try, so an exception anywhere stops the rest of the frame. The catch
     * logs it and still schedules the next two-second redraw.
     */
    private fun Canvas.drawCanvas() {
        try {
            // Size and centre are taken from the canvas every frame, so a missed onSizeChanged
            // cannot leave stale positions.
            myWidth = width.toFloat()
            myheight = height.toFloat()
            centerX = myWidth / 2
            centerY = myheight / 2




            val wallpaperType = obj.selectedChoice

            // isapply, talkingClock, showWeather, showday and showdate are nullable; a null one
            // throws at its !! and the catch ends the frame.
            if (obj.isapply!!) {
                // selectedChoice "bg" draws a background; any other value draws a background
                // colour.
                if (wallpaperType == "bg") {

                    drawBackground(context, this, obj, context)
                    if (obj.talkingClock!!) {
                        animateTranslation(context, this)
                    }

                } else {

                    drawBackgroundColor(context, this, obj)
                    if (obj.talkingClock!!) {
                        animateTranslation(context, this)


                    }
                }
            }


            if (obj.showWeather!!) {
                drawWeather(this)

            }

            save()


            drawHours(this)
            // The weekday is drawn only for selectedTem 16, even when showday is true.
            if (obj.selectedTem == 16) {
                if (obj.showday!!) {

                    drawDay(this)
                }
            }
            save()
            if (obj.showdate!!) {

                drawDate(this)

            }

            // redraw every two seconds to keep the time current
            postInvalidateDelayed(2000)

        }catch (e:Exception){
            Log.e("EightNewTemplateLive", "drawCanvas failed", e)
            postInvalidateDelayed(2000)
        }

    }

    /**
     * Keeps the centre current between frames; drawCanvas recomputes it anyway from the canvas.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        myheight = h.toFloat()
        myWidth = w.toFloat()
        centerX = myWidth / 2
        centerY = myheight / 2
        Log.i("ActivityName", "onSizeChanged: 3453346  $centerY  $centerX")
    }

    /**
     * invalidate schedules a frame that reads the new settings; requestLayout asks for a new
     * layout pass.
     */
    fun setObject(obj1: SettingHelper) {
        this.obj = obj1
        invalidate()
        requestLayout()
    }



    /**
     * Each call draws a full frame, and drawCanvas posts the next one two seconds later.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCanvas()
    }

    /**
     * The new data is read on the next frame, and only when obj.showWeather is true.
     */
    fun setWeathers(weatherToday: WeatherResponse) {
        this.weather = weatherToday
        invalidate()
        requestLayout()

    }
}
