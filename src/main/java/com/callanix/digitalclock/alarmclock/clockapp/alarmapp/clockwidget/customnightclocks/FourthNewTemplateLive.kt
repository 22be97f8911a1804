/*
 * Paints a night-clock face made of an optional background, a weather readout, the time, the
 * weekday and the date, each placed relative to the canvas centre using pixel offsets read from
 * styled attributes. onDraw drives everything: it recomputes centerX and centerY from the canvas,
 * then calls drawWeather, drawTime, drawDay and drawDate in that order, gated by flags on the
 * SettingHelper held in obj, and schedules another draw two seconds later. Each draw method first
 * picks its paint colour, from the "darktheme" preference when changebg is "no" and from
 * clockColor otherwise. setObject and setWeathers swap in new settings or weather and request a
 * redraw, while selectedTem values 8, 11 and 12 switch fonts, alignment and positions.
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
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import colors.ClockColorizer
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import app.extensions.animateTranslation
import app.extensions.drawBackground
import app.extensions.drawBackgroundColor
import app.fonts.FontLoader
import app.coroutines.AppUtils
import styleable.ClockStyleable
import app.weather.WeatherResponse

class FourthNewTemplateLive(private val ctx: Context, attrs: AttributeSet?) :
    View(ctx, attrs, 0) {
    var myWidth = 0f
    var myheight = 0f
    /**
     * Canvas centre, written by onSizeChanged, onDraw, drawDay and drawDate. drawWeather and
     * drawTime only read it, so they rely on onDraw having stored it earlier in the same frame.
     */
    var centerX = 0f
    var centerY = 0f
    /**
     * Stays null until setWeathers is called; while it or its temperature is null, drawWeather
     * takes its fallback branch and draws no temperature.
     */
    var weather: WeatherResponse? = null
    private val tempTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val dateTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val dayTextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Starts as a default SettingHelper until setObject replaces it, and the alignment chosen in
     * init is based on that default.
     */
    var obj: SettingHelper = SettingHelper()
    private val tempPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sunnyPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bitmapPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Pixel offsets for the time, the date and the day. Only the top and left values of each group
     * are read by the draw methods, as distances back from the centre.
     */
    var posfrom_top = 0f
    var posfrom_bottom = 0f
    var posfrom_left = 0f
    var posfrom_right = 0f
    var posfrom_topdate = 0f
    var posfrom_bottomdate = 0f
    var posfrom_leftdate = 0f
    var posfrom_rightdate = 0f
    var posfrom_topday = 0f
    var posfrom_bottomday = 0f
    var posfrom_leftday = 0f
    var posfrom_rightday = 0f
    /**
     * Icon drawn for every condition other than "Clouds" or "Rain", including an empty condition.
     */
    var weatherDrawable: Drawable? = null
    /**
     * Icon drawn when the first weather condition is "Clouds" or "Rain".
     */
    var drawable: Drawable? = null
    /**
     * Weather layout offsets in pixels, each defaulting to 15 when its attribute is absent.
     */
    var cloud_Icon_fromleft = 0f
    var cloudtemp_Icon_fromleft = 0f
    var cloudtemp_Icon_fromtop = 0f
    var cloud_top_fromposition = 0f
    var cloud_sunny_fromleft = 0f
    /**
     * Both sizes come from the same attribute index 36, so the temperature and condition text
     * always share one size.
     */
    var tempFont_size = 0f
    var sunnyFont_size = 0f

    init {
        val a = context.theme.obtainStyledAttributes(
            attrs, ClockStyleable.CydaVio,
            0, 0
        )
        // Indices refer to entries of ClockStyleable.CydaVio. Each offset falls back to 50 px
        // when the attribute is absent.
        posfrom_top = a.getDimensionPixelSize(16, 50).toFloat()
        posfrom_bottom = a.getDimensionPixelSize(1, 50).toFloat()
        posfrom_left = a.getDimensionPixelSize(6, 50).toFloat()
        posfrom_right = a.getDimensionPixelSize(11, 50).toFloat()
        // Each colour set here is a starting value only, because every draw method picks its paint
        // colour again on each frame.
        tempTextPaint.color = a.resources.getColor(R.color.white)
        dateTextPaint.color = a.resources.getColor(R.color.white)
        dayTextPaint.color = a.resources.getColor(R.color.white)
        // Template 11 left-aligns all three text paints and every other template centres them;
        // setObject repeats this choice once real settings arrive.
        if (obj.selectedTem == 11) {
            tempTextPaint.textAlign = Paint.Align.LEFT
            dateTextPaint.textAlign = Paint.Align.LEFT
            dayTextPaint.textAlign = Paint.Align.LEFT
        } else {
            tempTextPaint.textAlign = Paint.Align.CENTER
            dateTextPaint.textAlign = Paint.Align.CENTER
            dayTextPaint.textAlign = Paint.Align.CENTER
        }
        posfrom_topdate = a.getDimensionPixelSize(17, 50).toFloat()
        posfrom_bottomdate =
            a.getDimensionPixelSize(2, 50).toFloat()
        posfrom_leftdate = a.getDimensionPixelSize(7, 50).toFloat()
        posfrom_rightdate = a.getDimensionPixelSize(12, 50).toFloat()
        posfrom_topday = a.getDimensionPixelSize(18, 50).toFloat()
        posfrom_bottomday = a.getDimensionPixelSize(3, 50).toFloat()
        posfrom_leftday = a.getDimensionPixelSize(8, 50).toFloat()
        posfrom_rightday = a.getDimensionPixelSize(13, 50).toFloat()
        // Falls back to the monomaniacone font when the attribute is absent; the check skips
        // loading when the returned id is 0.
        val tcFont = a.getResourceId(0, R.font.monomaniacone_regular)
        if (tcFont > 0) tempTextPaint.setTypeface(FontLoader.loadFont(tcFont, context))
        dateTextPaint.typeface =
            Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
        // Text sizes are read in pixels and default to 50 when their attribute is absent.
        tempTextPaint.textSize = a.getDimension(37, 50f)
        dateTextPaint.textSize = a.getDimension(38, 50f)
        dayTextPaint.textSize = a.getDimension(39, 50f)
        weatherDrawable = a.getDrawable(30)
        drawable = a.getDrawable(29)
        cloud_Icon_fromleft = a.getDimensionPixelSize(24, 15).toFloat()
        cloudtemp_Icon_fromleft =
            a.getDimensionPixelSize(27, 15).toFloat()
        cloudtemp_Icon_fromtop =
            a.getDimensionPixelSize(28, 15).toFloat()
        cloud_top_fromposition =
            a.getDimensionPixelSize(25, 15).toFloat()
        cloud_sunny_fromleft =
            a.getDimensionPixelSize(26, 15).toFloat()
        tempFont_size = a.getDimensionPixelSize(36, 15).toFloat()
        sunnyFont_size = a.getDimensionPixelSize(36, 15).toFloat()
        tempPaint.isAntiAlias = true
        tempPaint.textSize = tempFont_size
        tempPaint.color = a.resources.getColor(R.color.white)
        sunnyPaint.textSize = sunnyFont_size
        sunnyPaint.color = a.resources.getColor(R.color.white)
        tempPaint.setTypeface(Typeface.createFromAsset(context.assets, "nunito_medium.ttf"))
        sunnyPaint.setTypeface(Typeface.createFromAsset(context.assets, "nunito_medium.ttf"))
        // Recycling must come after the last read from a, because the TypedArray cannot be used
        // once it is returned.
        a.recycle()
    }

    /**
     * Draws the temperature, the condition icon and the condition label; the positions depend on
     * selectedTem and on centerX and centerY from the current frame. Any "darktheme" value other
     * than the three listed leaves the paint colours from the previous frame.
     */
    fun drawWeather(canvas: Canvas?) {
        if ((obj.changebg == "no")) {
            when (SharedHelper.getString(ctx, "darktheme")) {
                "true" -> {
                    bitmapPaint.color = resources.getColor(R.color.whitetutorial)
                    sunnyPaint.color = resources.getColor(R.color.whitetutorial)
                    tempPaint.color = resources.getColor(R.color.whitetutorial)
                }

                "system" -> {
                    bitmapPaint.color = resources.getColor(R.color.white)
                    sunnyPaint.color = resources.getColor(R.color.white)
                    tempPaint.color = resources.getColor(R.color.white)
                }

                "false" -> {
                    bitmapPaint.color = resources.getColor(R.color.white)
                    sunnyPaint.color = resources.getColor(R.color.white)
                    tempPaint.color = resources.getColor(R.color.white)
                }
            }
        } else {
            // With a custom clock colour, the weather paints are tinted through ClockColorizer
            // instead of the theme colours.
            if (obj.clockColor.isNotEmpty()) {
                ClockColorizer.colorize(obj, tempPaint, sunnyPaint)
                ClockColorizer.colorize(obj, sunnyPaint)
            }
        }

        // Centre-relative temperature position; for example, a 400x200 canvas with both offsets at
        // 15 puts the baseline at (215, 85).
        val xCoordinateTemp = centerX + cloudtemp_Icon_fromleft
        val yCoordinateTemp = centerY - cloudtemp_Icon_fromtop

        // Default x of the icon: the layout's bottom margin, or 0 when the layout params are not
        // margin params.
        val xCoordinate =
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0).toFloat()
        val yCoordinate = centerY - cloud_top_fromposition

        val leftIcon =
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0).toFloat()
        // Horizontal padding at the end edge, used as the x of the condition label.
        val rightIcon =
            paddingEnd
        // Shared baseline for the margin-placed temperature and the condition label, using the
        // day's top offset.
        val topTemp = centerY - posfrom_topday
        weather?.main?.temp?.let {
            var xCoordinateSunny = xCoordinate
            var yCoordinateSunny = yCoordinate
            // Template 11 skips the centre temperature and keeps the icon at its margin-based
            // spot; every other template moves the icon to the centre offsets.
            if (obj.selectedTem != 11) {
                canvas?.drawText("${it.toInt()}°C", xCoordinateTemp, yCoordinateTemp, tempPaint)
                xCoordinateSunny = centerX + cloud_Icon_fromleft
                yCoordinateSunny = centerY - cloud_top_fromposition
            }
            // Takes the main text of the first weather entry, or an empty string when the list is
            // missing or empty.
            val condition = weather?.weather?.firstOrNull()?.main ?: ""

            // Template 12 skips the margin-placed temperature and the condition label, while
            // templates other than 11 and 12 draw both temperatures.
            if (obj.selectedTem != 12) {
                canvas?.drawText("${it.toInt()}°C", leftIcon, topTemp, tempPaint)

            }

            if (condition == "Clouds" || condition == "Rain") {
                if (obj.clockColor.isNotEmpty()) {
                    drawable?.let { tinted -> ClockColorizer.colorize(obj, tinted) }
                }
                // toBitmap renders the drawable at its intrinsic size on every frame, and the
                // result is drawn with its top-left corner at the icon position.
                val bitmap = drawable?.toBitmap()
                if (bitmap != null) {
                    canvas?.drawBitmap(bitmap, xCoordinateSunny, yCoordinateSunny, bitmapPaint)
                }
                if (obj.selectedTem != 12) {

                    canvas?.drawText(
                        condition.toString(),
                        rightIcon.toFloat(),
                        topTemp,
                        sunnyPaint
                    )

                }
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    weatherDrawable?.let { tinted -> ClockColorizer.colorize(obj, tinted) }
                }
                val bitmap = weatherDrawable?.toBitmap()
                if (bitmap != null) {
                    canvas?.drawBitmap(bitmap, xCoordinateSunny, yCoordinateSunny, bitmapPaint)
                }
                if (obj.selectedTem != 12) {


                    canvas?.drawText(
                        condition.toString(),
                        rightIcon.toFloat(),
                        topTemp,
                        sunnyPaint
                    )

                }
            }
        } ?: run {
            if (obj.clockColor.isNotEmpty()) {
                weatherDrawable?.let { ClockColorizer.colorize(obj, it) }
            }
            if (obj.selectedTem != 11) {
                canvas?.drawText(
                    "",
                    xCoordinateTemp,
                    yCoordinateTemp,
                    tempPaint
                )
            }
        }
    }

    /**
     * Draws the weekday, and only for template 12; every other template just sets colour, centre
     * and typeface. Color.parseColor throws on a malformed clockColor, and the catch in onDraw
     * then ends the frame.
     */
    fun drawDay(canvas: Canvas) {
        if ((obj.changebg == "no")) {
            when (SharedHelper.getString(ctx, "darktheme")) {
                "true" -> {
                    dayTextPaint.color = resources.getColor(R.color.whitetutorial)
                }

                "system" -> {
                    dayTextPaint.color = resources.getColor(R.color.white)
                }

                "false" -> {
                    dayTextPaint.color = resources.getColor(R.color.white)
                }
            }
        } else {
            if (obj.clockColor.isNotEmpty()) {
                dayTextPaint.color = Color.parseColor(obj.clockColor)
            }
        }

        // Recomputed from the canvas, so the value no longer depends on onSizeChanged.
        centerX = canvas.width.toFloat() / 2
        centerY = canvas.height.toFloat() / 2

        var xCoordinate =
            centerX + ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        val yCoordinate = centerY - posfrom_topday

        Log.e("ActivityName", "drawday: 464554  " + obj.selectedTem)
        // Template 8 uses thin Poppins and every other template uses medium Nunito; the typeface
        // is created from assets on each call.
        if (obj.selectedTem == 8) {
            dayTextPaint.setTypeface(Typeface.createFromAsset(context.assets, "poppins_thin.ttf"))
        } else {
            dayTextPaint.setTypeface(Typeface.createFromAsset(context.assets, "nunito_medium.ttf"))
        }
        if (obj.selectedTem == 12) {
            Log.e(
                "ActivityName",
                "drawday: 464554 34343434  " + obj.selectedTem
            )
            // For template 12 the margin-based x is replaced by a position left of centre by
            // posfrom_leftday.
            xCoordinate = centerX - posfrom_leftday
            canvas.drawText(AppUtils.getWeekdayName(ctx), xCoordinate, yCoordinate, dayTextPaint)
        }
    }

    /**
     * Draws the formatted date as a StaticLayout. Its own try/catch means a failure here, such as
     * an unparsable clockColor, drops only the date and not the rest of the frame.
     */
    fun drawDate(canvas: Canvas) {
        try {

            if ((obj.changebg == "no")) {

                when (SharedHelper.getString(ctx, "darktheme")) {
                    "true" -> {
                        dateTextPaint.color = resources.getColor(R.color.whitetutorial)
                    }

                    "system" -> {
                        dateTextPaint.color = resources.getColor(R.color.white)
                    }

                    "false" -> {
                        dateTextPaint.color = resources.getColor(R.color.white)
                    }
                }
            } else {
                if (obj.clockColor.isNotEmpty()) {
                    dateTextPaint.color = Color.parseColor((obj.clockColor))
                }
            }

            centerX = canvas.width.toFloat() / 2
            centerY = canvas.height.toFloat() / 2

            // The x starts as the right margin, or 0 without margin params, and template 12 moves
            // it left of centre by posfrom_leftdate.
            var xCoordinate =
                ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0).toFloat()
            var yCoordinate = centerY - posfrom_topdate
            if (obj.selectedTem == 12) {
                xCoordinate = centerX - posfrom_leftdate
            }


            if (obj.selectedTem == 8) {
                dateTextPaint.setTypeface(
                    Typeface.createFromAsset(
                        context.assets,
                        "poppins_thin.ttf"
                    )
                )
            } else {
                dateTextPaint.setTypeface(
                    Typeface.createFromAsset(
                        context.assets,
                        "nunito_medium.ttf"
                    )
                )
            }

            // Template 12 limits the date to one line and other templates allow two; either way,
            // text wider than the canvas minus horizontal padding is ellipsized at the end.
            if (obj.selectedTem == 12) {

                val availableWidth = canvas.width - paddingLeft - paddingRight
                val dateText =
                    AppUtils.formatDateByStyle(
                        context,
                        obj.dateformatpos.toString()
                    )
                val staticLayout = StaticLayout.Builder.obtain(
                    dateText, 0, dateText.length, dateTextPaint, availableWidth
                )
                    .setMaxLines(1)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build()

                // StaticLayout draws from the origin, so translating puts the top of the text
                // block, not a baseline, at yCoordinate. The translation remains on the canvas
                // after this method returns.
                canvas.translate(xCoordinate, yCoordinate)
                staticLayout.draw(canvas)

            } else {

                val availableWidth = canvas.width - paddingLeft - paddingRight
                val dateText =
                    AppUtils.formatDateByStyle(
                        context,
                        obj.dateformatpos.toString()
                    )
                val staticLayout = StaticLayout.Builder.obtain(
                    dateText, 0, dateText.length, dateTextPaint, availableWidth
                )
                    .setMaxLines(2)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build()

                canvas.translate(xCoordinate, yCoordinate)
                staticLayout.draw(canvas)
            }
        } catch (e: Exception) {
            // date drawing errors are ignored
        }
    }

    /**
     * Draws hours and minutes as one string at the time position. The x is the top margin, or
     * centerX minus posfrom_left for template 12, and the y is centerY minus posfrom_top.
     */
    fun drawTime(canvas: Canvas?) {
        if ((obj.changebg == "no")) {
            when (SharedHelper.getString(ctx, "darktheme")) {
                "true" -> {
                    tempTextPaint.color = resources.getColor(R.color.whitetutorial)
                }

                "system" -> {
                    tempTextPaint.color = resources.getColor(R.color.white)
                }

                "false" -> {
                    tempTextPaint.color = resources.getColor(R.color.white)
                }
            }
        } else {
            if (obj.clockColor.isNotEmpty()) {
                tempTextPaint.color = Color.parseColor(obj.clockColor)
            }
        }

        var currentHour = AppUtils.getHour12(ctx).toInt()
        var xCoordinate =
            ((layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0).toFloat()
        val yCoordinate = centerY - posfrom_top
        val hourFormat = obj.hourformat

        if (obj.selectedTem == 12) {
            xCoordinate = centerX - posfrom_left
        }
        // In "12 Hours" mode an hour above 12 is reduced modulo 12 and anything below 10 is
        // zero-padded: hour 13 with minute "05" becomes "01:05", and hour 7 becomes "07:05".
        if (hourFormat == "12 Hours") {
            if (currentHour > 12) {
                currentHour %= 12
            }
            if (currentHour < 10) {
                canvas?.drawText(
                    "0$currentHour:${AppUtils.getMinute(ctx)}",
                    xCoordinate,
                    yCoordinate,
                    tempTextPaint
                )
            } else {
                canvas?.drawText(
                    "$currentHour:${AppUtils.getMinute(ctx)}",
                    xCoordinate,
                    yCoordinate,
                    tempTextPaint
                )
            }
        } else {
            // Any other hour format passes 1 to toHour24 when getAmPm returns "PM" and 0
            // otherwise, then draws the returned hour without padding.
            val amPm = AppUtils.getAmPm(ctx)
            val hour24 =
                AppUtils.toHour24(
                    ctx,
                    currentHour,
                    if (amPm == "PM") 1 else 0
                )
            canvas?.drawText(
                "$hour24:${AppUtils.getMinute(ctx)}",
                xCoordinate,
                yCoordinate,
                tempTextPaint
            )
        }
    }

    /**
     * Paints one frame in a fixed order: background, weather, time, day, date. Later layers draw
     * over earlier ones.
     */
    public override fun onDraw(canvas: Canvas) {
        try {
            // Size and centre are taken from the canvas on every frame, before any draw method
            // reads them.
            myWidth = canvas.width.toFloat()
            myheight = canvas.height.toFloat()
            centerX = myWidth / 2
            centerY = myheight / 2
            val selectedChoice = obj.selectedChoice

            // The `!!` reads throw when a flag is null; the catch below swallows it, so that frame
            // draws nothing more and the catch schedules the two-second redraw.
            if (obj.isapply!!) {
                // Choice "bg" draws a background through drawBackground and any other choice fills
                // a colour through drawBackgroundColor; in both cases talkingClock adds the
                // translation animation.
                if (selectedChoice == "bg") {
                    drawBackground(context, canvas, obj, context)
                    if (obj.talkingClock!!) {
                        animateTranslation(context, canvas)
                    }
                } else {
                    drawBackgroundColor(context, canvas, obj)
                    if (obj.talkingClock!!) {
                        animateTranslation(context, canvas)
                    }
                }
            }

            if (obj.showWeather!!) {
                drawWeather(canvas)
            }

            // The time is always drawn, whatever the show flags say.
            drawTime(canvas)
            canvas.save() // Save the canvas state

            if (obj.showday!!) drawDay(canvas)
            canvas.save() // Save again before drawing date

            if (obj.showdate!!) {
                drawDate(canvas)
                canvas.save()
            }

            // Keeps the clock ticking by redrawing every 2 s. It is reached only when every
            // earlier step succeeds; after a failure the catch schedules the same redraw.
            postInvalidateDelayed(2000)

        } catch (e: Exception) {
            // drawing errors are ignored
            postInvalidateDelayed(2000)
        }
        // The base View.onDraw is called after the custom painting and outside the try.
        super.onDraw(canvas)
    }


    /**
     * Stores the new size and centre and logs the centre. onDraw recomputes both from the canvas,
     * so these values matter only to code that reads them before the next frame.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        myheight = h.toFloat()
        myWidth = w.toFloat()
        centerX = myWidth / 2
        centerY = myheight / 2

        Log.i("ActivityName", "onSizeChanged: 3453346  $centerY  $centerX")
    }

    /**
     * Replaces the settings, reapplies the template-11 alignment rule to the three text paints,
     * then requests both a redraw and a new layout pass.
     */
    fun setObject(obj1: SettingHelper) {
        obj = obj1
        if (obj.selectedTem == 11) {
            tempTextPaint.textAlign = Paint.Align.LEFT
            dateTextPaint.textAlign = Paint.Align.LEFT
            dayTextPaint.textAlign = Paint.Align.LEFT
        } else {
            tempTextPaint.textAlign = Paint.Align.CENTER
            dateTextPaint.textAlign = Paint.Align.CENTER
            dayTextPaint.textAlign = Paint.Align.CENTER
        }
        invalidate()
        requestLayout()
    }


    /**
     * Stores the latest weather so the next frame takes the temperature branch of drawWeather, and
     * requests a redraw and layout.
     */
    fun setWeathers(weatherToday: WeatherResponse) {
        weather = weatherToday
        invalidate()
        requestLayout()
    }
}
