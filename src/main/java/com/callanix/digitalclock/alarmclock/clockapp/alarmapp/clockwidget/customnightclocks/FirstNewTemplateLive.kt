/*
 * Draws a live night-clock face on a custom View: an optional background, the weather temperature,
 * icon and condition, the current time, and a formatted date, redrawn once a second. Settings
 * arrive as a SettingHelper through setObject and weather through setWeathers, and both trigger a
 * redraw. onSizeChanged and onDraw store the canvas centre in centerX and centerY, and the three
 * draw methods place each element by subtracting pixel offsets, read once in init, from that
 * centre. Paint colours are picked again on every frame from selectedTem, changebg, the stored
 * "darktheme" preference and clockColor, so a settings change shows on the next frame.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import android.graphics.Bitmap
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

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap

import app.coroutines.AppUtils
import app.extensions.animateTranslation
import app.extensions.drawBackground
import app.extensions.drawBackgroundColor
import app.weather.WeatherResponse

import colors.ClockColorizer

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

import styleable.ClockStyleable

/**
 * Built from XML with attrs; every layout offset, font and drawable comes from those styled
 * attributes in init.
 */
class FirstNewTemplateLive(private val ctx: Context, attrs: AttributeSet?) : View(ctx, attrs) {
    private val clockPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val datePaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Holds the default SettingHelper until setObject replaces it; each draw method reads it fresh
     * every frame.
     */
    var obj: SettingHelper = SettingHelper()
    var myWidth: Float = 0.toFloat()
    var myheight: Float = 0.toFloat()
    /**
     * Origin for all placement; onSizeChanged and onDraw set it to half the view size, and
     * drawDate sets it again from the canvas.
     */
    var centerX: Float = 0.toFloat()
    var centerY: Float = 0.toFloat()
    /**
     * Offsets for the time text, in pixels, defaulting to 50; drawTime subtracts posfrom_left and
     * posfrom_top from the centre.
     */
    var posfrom_top: Float = 0.toFloat()
    var posfrom_bottom: Float = 0.toFloat()
    var posfrom_left: Float = 0.toFloat()
    var posfrom_right: Float = 0.toFloat()
    /**
     * Offsets for the date block; drawDate subtracts posfrom_leftdate and posfrom_topdate from the
     * centre.
     */
    var posfrom_topdate: Float = 0.toFloat()
    var posfrom_bottomdate: Float = 0.toFloat()
    var posfrom_leftdate: Float = 0.toFloat()
    var posfrom_rightdate: Float = 0.toFloat()
    /**
     * drawWeather uses weatherDrawable for every condition except "Clouds" and "Rain", which use
     * drawable.
     */
    var weatherDrawable: Drawable? = null
    var drawable: Drawable? = null

    /**
     * Offsets for the weather elements, defaulting to 15 px, each subtracted from or added to the
     * centre in drawWeather.
     */
    var cloud_Icon_fromleft = 0f
    var cloudtemp_Icon_fromleft = 0f
    var cloudtemp_Icon_fromtop = 0f
    var cloud_sunny_fromleft = 0f
    var cloud_top_fromposition = 0f
    var tempFont_size = 0f
    var sunnyFont_size = 0f

    private val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val descPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Stays null until setWeathers is called; while main.temp is null, drawWeather draws no
     * temperature, icon or condition.
     */
    var weather: WeatherResponse? = null


    init {
        Log.e("ActivityName", "weatherData: 56656555   6576767  ")
        val theme = getContext().theme
        // The integer indices passed to the getters below are positions in
        // ClockStyleable.templateAttrs; the array must be recycled after the last read.
        val typedArray = theme.obtainStyledAttributes(attrs,
            ClockStyleable.templateAttrs, 0, 0)
        // getDimensionPixelSize converts the attribute to whole pixels and returns the fallback,
        // 50 here, when the attribute is unset.
        posfrom_top = typedArray.getDimensionPixelSize(
            16,
            50
        ).toFloat()
        posfrom_bottom = typedArray.getDimensionPixelSize(
            1,
            50
        ).toFloat()
        posfrom_left = typedArray.getDimensionPixelSize(
            6,
            50
        ).toFloat()
        posfrom_right = typedArray.getDimensionPixelSize(
            11,
            50
        ).toFloat()

        // These are starting colours only; drawTime, drawDate and drawWeather overwrite them on
        // every frame.
        clockPaint.setColor(typedArray.resources.getColor(R.color.white))
        datePaint.setColor(typedArray.resources.getColor(R.color.white))
        // With CENTER alignment the x passed to drawText is the middle of the text; drawTime
        // switches to LEFT for template 14.
        clockPaint.textAlign = Paint.Align.CENTER
        datePaint.textAlign = Paint.Align.CENTER

        clockPaint.letterSpacing = 0.03f

        posfrom_topdate = typedArray.getDimensionPixelSize(
            17,
            50
        ).toFloat()
        posfrom_bottomdate = typedArray.getDimensionPixelSize(
            2,
            50
        ).toFloat()
        posfrom_leftdate = typedArray.getDimensionPixelSize(
            7,
            50
        ).toFloat()
        posfrom_rightdate = typedArray.getDimensionPixelSize(
            12,
            50
        ).toFloat()

        // getResourceId returns the bundled font id when the attribute is unset, so the guard
        // below only skips a zero id.
        val clockFontId = typedArray.getResourceId(
            0,
            R.font.monomaniacone_regular
        )

        if (clockFontId > 0) {
            val clockFont = ResourcesCompat.getFont(getContext(), clockFontId)
            clockPaint.typeface = clockFont
        }
        // The date paint always uses the nunito asset font; drawDate loads it again on each call.
        datePaint.typeface = Typeface.createFromAsset(
            getContext().assets, "nunito_medium.ttf"
        )

        // getDimension keeps the fractional pixel value, unlike the rounded getDimensionPixelSize
        // calls above.
        clockPaint.textSize = typedArray.getDimension(
            37,
            50.0f
        )
        datePaint.textSize = typedArray.getDimension(38, 50.0f)



        weatherDrawable = typedArray.getDrawable(30)
        drawable = typedArray.getDrawable(29)
        cloud_Icon_fromleft = typedArray.getDimensionPixelSize(24,
            15).toFloat()
        cloudtemp_Icon_fromleft = typedArray.getDimensionPixelSize(27,
            15).toFloat()
        cloudtemp_Icon_fromtop = typedArray.getDimensionPixelSize(28,
            15).toFloat()
        cloud_top_fromposition = typedArray.getDimensionPixelSize(25,
            15).toFloat()
        cloud_sunny_fromleft = typedArray.getDimensionPixelSize(
            26,
            15).toFloat()
        // tempFont_size and sunnyFont_size read the same attribute index, so the temperature and
        // the condition text share one size.
        tempFont_size = typedArray.getDimensionPixelSize(36,
            15).toFloat()
        sunnyFont_size = typedArray.getDimensionPixelSize(36,
            15).toFloat()
        tempPaint.isAntiAlias = true
        tempPaint.textSize = tempFont_size
        tempPaint.color = typedArray.resources.getColor(R.color.white)

        descPaint.textSize = sunnyFont_size
        descPaint.color = typedArray.resources.getColor(R.color.white)

        tempPaint.typeface = Typeface.createFromAsset(getContext().assets, "nunito_medium.ttf")
        descPaint.typeface = Typeface.createFromAsset(getContext().assets, "nunito_medium.ttf")
        // Recycled after the last read; typedArray cannot be used after this.
        typedArray.recycle()
    }

    fun drawWeather(canvas: Canvas?) {


        // Templates 9, 8 and 0 use whitetutorial when changebg is "no"; every other template
        // follows the "darktheme" preference instead.
        if (obj.selectedTem == 9 || obj.selectedTem == 8 || obj.selectedTem == 0) {

            if (obj.changebg == "no") {
                iconPaint.color = resources.getColor(R.color.whitetutorial)
                descPaint.color = resources.getColor(R.color.whitetutorial)
                tempPaint.color = resources.getColor(R.color.whitetutorial)
            } else {
                // Each colorizer call is skipped while clockColor is empty, so the paints keep
                // whatever colours they had on the previous frame.
                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.colorize(obj, iconPaint, descPaint)
                }
                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.colorize(obj, descPaint, tempPaint)
                }
                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.applyClockColor(obj, tempPaint)
                }
            }


        } else {

            if (obj.changebg == "no") {
                // The when has no else branch, so a missing or unknown preference value leaves the
                // paint colours unchanged.
                when (SharedHelper.getString(context, "darktheme")) {
                    "false" -> {

                        iconPaint.color = resources.getColor(R.color.white)
                        descPaint.color = resources.getColor(R.color.white)
                        tempPaint.color = resources.getColor(R.color.white)

                    }

                    "true" -> {

                        iconPaint.color = resources.getColor(R.color.whitetutorial)
                        descPaint.color = resources.getColor(R.color.whitetutorial)
                        tempPaint.color = resources.getColor(R.color.whitetutorial)

                    }

                    "system" -> {

                        iconPaint.color = resources.getColor(R.color.white)
                        descPaint.color = resources.getColor(R.color.white)
                        tempPaint.color = resources.getColor(R.color.white)

                    }
                }
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.colorize(obj, iconPaint, tempPaint)
                }
                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.colorize(obj, tempPaint, descPaint)
                }
                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.applyClockColor(obj, descPaint)
                }
            }

        }


        // Positions relative to the centre; for example, with centerX 540 and
        // cloudtemp_Icon_fromleft 15, the temperature starts at x 525.
        var tempIconX: Float = centerX - cloudtemp_Icon_fromleft
        var tempIconY: Float = centerY - cloudtemp_Icon_fromtop
        var sunnyX: Float = cloud_sunny_fromleft + centerX
        var iconX: Float = centerX - cloud_Icon_fromleft
        var iconY: Float = centerY - cloud_top_fromposition
        // The condition text uses the same top offset as the temperature, so both sit on one
        // baseline.
        var sunnyY: Float = centerY - cloudtemp_Icon_fromtop
        var iconBitmap: Bitmap? = null

        // Null until weather has been set and its main block has a temperature.
        var temp = weather?.main?.temp
        if (temp != null) {
            // Template 9 shows no temperature, and template 14 left-aligns it at paddingLeft
            // instead of placing it from the centre.
            if (obj.selectedTem != 9) {
                if (obj.selectedTem == 14) {
                    val x = paddingLeft.toFloat()
                    canvas?.drawText(
                        "${temp.toInt()}\u00B0C", x,
                        tempIconY, tempPaint
                    )
                } else {
                    canvas?.drawText(
                        "${temp.toInt()}\u00B0C", tempIconX,
                        tempIconY, tempPaint
                    )
                }
                // These reassignments give the same values as before, except sunnyX, which drops
                // cloud_sunny_fromleft; so the condition text starts at centerX unless the
                // template is 9.
                tempIconY = centerY - cloudtemp_Icon_fromtop

                iconY = centerY - cloud_top_fromposition
                iconX = centerX - cloud_Icon_fromleft

                sunnyX = centerX
                sunnyY = centerY - cloudtemp_Icon_fromtop
            }

            // Only the first weather entry is read; "Clouds" and "Rain" pick drawable, and any
            // other value, null included, picks weatherDrawable.
            val weatherTpe = weather?.weather?.firstOrNull()?.main

            if (weatherTpe != "Clouds" && weatherTpe != "Rain") {

                if (obj.clockColor.isNotEmpty()) {
                    weatherDrawable?.let { ClockColorizer.colorize(obj, it) }
                }

                // Template 13 shows no icon; template 14 places it at paddingLeft.
                if (obj.selectedTem != 13) {

                    if (obj.selectedTem == 14) {
                        val x = paddingLeft.toFloat()
                        // toBitmap rasterises the drawable at its intrinsic size, so the icon size
                        // comes from the drawable resource.
                        iconBitmap = weatherDrawable?.toBitmap()
                        canvas?.drawBitmap(
                            iconBitmap!!, x,
                            iconY, iconPaint
                        )
                    } else {
                        iconBitmap = weatherDrawable?.toBitmap()
                        iconBitmap?.let { canvas?.drawBitmap(it, iconX, iconY, iconPaint) }
                    }
                }
                // Template 14 leaves out the condition text.
                if (obj.selectedTem != 14) {
                    // orEmpty turns a missing condition into an empty string rather than the word
                    // null.
                    canvas?.drawText(
                        weather?.weather?.firstOrNull()?.main.orEmpty(), sunnyX,
                        sunnyY, descPaint
                    )
                }
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    drawable?.let { ClockColorizer.colorize(obj, it) }
                }
                if (obj.selectedTem != 13) {
                    if (obj.selectedTem == 14) {
                        val x = paddingLeft.toFloat()
                        iconBitmap = drawable?.toBitmap()
                        canvas?.drawBitmap(
                            iconBitmap!!, x,
                            iconY, iconPaint
                        )
                    } else {
                        iconBitmap = drawable?.toBitmap()
                        iconBitmap?.let { canvas?.drawBitmap(it, iconX, iconY, iconPaint) }
                    }
                }
                if (obj.selectedTem != 14) {
                    // In this branch the condition is "Clouds" or "Rain", so toString yields that
                    // word.
                    canvas?.drawText(
                        weather?.weather?.firstOrNull()?.main.toString(), sunnyX,
                        sunnyY, descPaint
                    )
                }
            }
        } else {
            // Reached when there is no weather or no temperature; only the recolouring of
            // weatherDrawable happens here.
            if (obj.clockColor.isNotEmpty()) {
                weatherDrawable?.let { ClockColorizer.colorize(obj, it) }
            }
            if (obj.selectedTem != 14) {
                val x = paddingLeft.toFloat()
                canvas?.drawText("", x, tempIconY, tempPaint)
            } else {
                val x = paddingLeft.toFloat()
                canvas?.drawText("", x, iconY, tempPaint)

            }
        }
    }

    fun drawDate(canvas: Canvas) {

        try {

            val selectedTem = obj.selectedTem
            // The centre is taken from the canvas again here, which keeps the date placement right
            // even if onSizeChanged has not run.
            centerX = canvas.width / 2f
            centerY = canvas.height / 2f


            val x = centerX - posfrom_leftdate
            val y = centerY - posfrom_topdate

            // Picks the colour the same way as drawWeather, but parses clockColor with
            // Color.parseColor; a malformed string throws and the catch below skips the date for
            // that frame.
            if (selectedTem == 9 || selectedTem == 8 || obj.selectedTem == 0) {
                if (obj.changebg == "no") {
                    datePaint.color = resources.getColor(R.color.whitetutorial)
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        datePaint.color = Color.parseColor(obj.clockColor)
                    }
                }
            } else {

                if (obj.changebg == "no") {
                    when (SharedHelper.getString(context, "darktheme")) {
                        "false" -> {
                            datePaint.color = resources.getColor(R.color.white)

                        }

                        "true" -> {
                            datePaint.color = resources.getColor(R.color.whitetutorial)

                        }

                        "system" -> {
                            datePaint.color = resources.getColor(R.color.white)

                        }
                    }
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        datePaint.color = Color.parseColor(obj.clockColor)
                    }
                }
            }


            datePaint.typeface = Typeface.createFromAsset(
                context.assets, "nunito_medium.ttf"
            )

            tempPaint.typeface = Typeface.createFromAsset(
                context.assets, "nunito_medium.ttf"
            )
            descPaint.typeface = Typeface.createFromAsset(
                context.assets, "nunito_medium.ttf"
            )



            // Wrap width is the canvas width minus horizontal padding; for example, 1080 with 40
            // px each side gives 1000.
            val textWidth = canvas.width - paddingLeft - paddingRight
            val newText = AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())

            // The layout wraps to at most two lines and ends the second one with an ellipsis if
            // the text is longer.
            val staticLayout: StaticLayout = StaticLayout.Builder
                .obtain(newText, 0, newText.length, datePaint, textWidth)
                .setMaxLines(2)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()

            // A StaticLayout draws from its top-left at the origin, so the canvas is moved so that
            // (x, y) becomes the top-left of the date block rather than a baseline.
            canvas.translate(x, y)
            staticLayout.draw(canvas)


        } catch (e: Exception) {
        }
    }



    fun drawTime(canvas: Canvas?) {

        // Uses the same colour rules as the weather and date; with changebg not "no", clockColor
        // must be set for the colorizer to run.
        if (obj.selectedTem == 9 || obj.selectedTem == 8 || obj.selectedTem == 0) {
            if (obj.changebg == "no") {
                clockPaint.color = resources.getColor(R.color.whitetutorial)
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.applyClockColor(obj, clockPaint)
                }
            }
        } else {
            if (obj.changebg == "no") {
                when (SharedHelper.getString(context, "darktheme")) {
                    "false" -> {
                        clockPaint.color = resources.getColor(R.color.white)
                    }

                    "true" -> {
                        clockPaint.color = resources.getColor(R.color.whitetutorial)
                    }

                    "system" -> {
                        clockPaint.color = resources.getColor(R.color.white)
                    }
                }
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    ClockColorizer.applyClockColor(obj, clockPaint)
                }
            }
        }


        // With LEFT alignment heresX is where the text starts; with CENTER it is the middle of the
        // time string.
        if(obj.selectedTem == 14){
            clockPaint.textAlign = Paint.Align.LEFT
            datePaint.textAlign =  Paint.Align.LEFT
        }else{
            clockPaint.textAlign = Paint.Align.CENTER
            datePaint.textAlign =  Paint.Align.CENTER
        }


        // The value from getHour12 is used as the hour in the code below.
        val timeInSeconds = AppUtils.getHour12(context).toInt()

        var heresX = centerX - posfrom_left

        // y is the text baseline, because drawText places glyphs on that line.
        val y = centerY - posfrom_top


        var fontStyle = obj.hourformat
        if(obj.selectedTem==14)
        {
            heresX = centerX - posfrom_left
        }

        // Only the exact string "12 Hours" takes this branch; any other hourformat value is drawn
        // in 24-hour form.
        if(fontStyle=="12 Hours")
        {
            val hour = timeInSeconds
            // Hours above 12 are reduced modulo 12, so 15 becomes 3 and is drawn as "03:" followed
            // by the minute; hours under 10 get a leading zero.
            if(hour > 12) {
                val hourr = hour % 12
                if (hourr < 10) {
                    canvas?.drawText(
                        "0${hourr}:"+AppUtils.getMinute(context), heresX,
                        y, clockPaint
                    )
                } else {
                    canvas?.drawText(
                        "${hourr}:"+AppUtils.getMinute(context), heresX,
                        y, clockPaint
                    )
                }
            }
            else{
                if (hour < 10) {
                    canvas?.drawText(
                        "0${hour}:"+AppUtils.getMinute(context), heresX,
                        y, clockPaint
                    )
                } else {
                    canvas?.drawText(
                        "${hour}:"+AppUtils.getMinute(context), heresX,
                        y, clockPaint
                    )
                }
            }
        } else {

            // The PM flag passed to toHour24 is 1 when getAmPm returns "PM" and 0 otherwise; the
            // result is drawn without zero padding.
            val hour = AppUtils.toHour24(
                context,
                timeInSeconds,
                if (AppUtils.getAmPm(context) == "PM") 1 else 0
            )
            canvas?.drawText(
                "${hour}:"+AppUtils.getMinute(context), heresX, y,
                clockPaint
            )

        }



    }

    override fun onDraw(canvas: Canvas) {
        // Everything in the frame, including the one-second redraw request, is inside this try. An
        // exception anywhere (a bad colour string, a null drawable) is logged and skips the rest of
        // the frame; the catch still requests the next redraw, so the clock keeps ticking.
        try {
            val talkingClock: Boolean
            // Size and centre are read from the canvas each frame, so the layout follows the
            // current canvas dimensions.
            myWidth = canvas.width.toFloat()
            myheight = canvas.height.toFloat()
            centerX = myWidth / 2
            centerY = myheight / 2

            val getColorType = obj.selectedChoice
            val isApply = obj.isapply
            // A background is drawn only when isapply is true: selectedChoice "bg" uses
            // drawBackground, and any other value uses drawBackgroundColor.
            if (isApply) {
                if (getColorType == "bg") {
                    drawBackground(context, canvas, obj, context)

                    val talkingClock = obj.talkingClock
                    // animateTranslation runs only when talkingClock is exactly true.
                    talkingClock?.let { if (talkingClock == true) animateTranslation(context, canvas) }

                } else {
                    drawBackgroundColor(context, canvas, obj)
                    talkingClock = obj.talkingClock
                    talkingClock.let { if (talkingClock == true) animateTranslation(context, canvas) }
                }
            }


            // Weather is drawn before the time, so the time text is painted over any overlap.
            val showWeather = obj.showWeather
            showWeather.let { if (showWeather == true) drawWeather(canvas) }

            canvas.save()

            drawTime(canvas)

            canvas.save()

            // The date is drawn last because drawDate moves the canvas origin.
            val showdate = obj.showdate

            showdate.let {
                if (showdate) {
                    drawDate(canvas)
                    canvas.save()
                }
            }

            // Redraw every second so the clock keeps ticking
            postInvalidateDelayed(1000)

        } catch (e: Exception) {
            Log.e("FirstNewTemplateLive", "onDraw failed", e)
            postInvalidateDelayed(1000)
        }
        // Called after the custom drawing, whether or not the try block finished.
        super.onDraw(canvas)
    }

    /**
     * Keeps the centre correct from the first layout, before any frame is drawn.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        myheight = h.toFloat()
        myWidth = w.toFloat()
        centerX = myWidth / 2
        centerY = myheight / 2
    }

    /**
     * Replaces the settings used by every draw method; invalidate schedules a redraw and
     * requestLayout asks for the view to be measured and laid out again.
     */
    fun setObject(obj1: SettingHelper) {
        Log.e("ActivityName", "setObject: 3443434343 344334 768866776   ${obj.showdate.toString()}")
        this.obj = obj1;
        invalidate();
        requestLayout();
    }

    /**
     * Stores the response for drawWeather; the next frame shows the new temperature and condition.
     */
    fun setWeathers(weatherToday: WeatherResponse) {

        weather= weatherToday

        invalidate();
        requestLayout();
    }


}
