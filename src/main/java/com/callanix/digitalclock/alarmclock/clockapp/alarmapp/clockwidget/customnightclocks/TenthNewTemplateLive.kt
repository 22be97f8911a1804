/*
 * Draws a night-clock face on a custom view: a background image or colour, an optional weather
 * block, the current time over a background bitmap, and an optional date. Sizes, offsets,
 * drawables and fonts are read once from styled attributes when the view is built. Each later
 * frame is driven by the `SettingHelper` held in `obj` and by the latest `WeatherResponse`.
 * `onDraw` sets the view centre and then calls the weather, time and date helpers in that order.
 * Every position is the centre minus a configured offset. Each frame schedules the next one a
 * second later, so the clock keeps redrawing itself.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View


import app.weather.WeatherResponse

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

import app.extensions.animateTranslation
import app.extensions.drawBackground
import app.extensions.drawBackgroundColor

import androidx.core.graphics.drawable.toBitmap

import app.coroutines.AppUtils

import colors.ClockColorizer

import app.fonts.FontLoader

import styleable.ClockStyleable


/**
 * Callers replace the settings with `setObject` and the weather with `setWeathers`. Both trigger a
 * redraw, and the settings are read fresh on every frame rather than cached.
 */
class TenthNewTemplateLive(private val ctx: Context, attrs: AttributeSet?) : View(ctx, attrs, 0) {
    var myWidth = 0f
    var myheight = 0f
    /**
     * `centerX` and `centerY` are written by `onSizeChanged`, `onDraw` and `drawDate`. Every draw
     * helper measures its offsets back from this point, so a larger offset moves the item further
     * up or left.
     */
    var centerX = 0f
    var centerY = 0f

    var weather: WeatherResponse? = null

    private val timePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val datePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    val bkgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var bg_width = 20f
    var bg_height = 30f
    /**
     * Starts as a blank `SettingHelper`. `onDraw` unwraps several of its nullable flags with `!!`,
     * so the view relies on a populated object arriving through `setObject`.
     */
    var obj: SettingHelper = SettingHelper()
    private val tempPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val weatherPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var bgDrawable: Drawable? = null

    var posfrom_top = 0f
    var posfrom_bottom = 0f
    var posfrom_left = 0f
    var posfrom_right = 0f

    //Date
    var posfrom_topdate = 0f
    var posfrom_bottomdate = 0f
    var posfrom_leftdate = 0f
    var posfrom_rightdate = 0f

    var weatherDrawable: Drawable? = null
    var drawable: Drawable? = null

    var cloud_Icon_fromleft = 0f
    var cloudtemp_Icon_fromleft = 0f
    var cloudtemp_Icon_fromtop = 0f
    var cloud_top_fromposition = 0f
    var cloud_sunny_fromleft = 0f
    var tempFont_size = 0f
    var sunnyFont_size = 0f

    init {
        Handler()

        // The typed array must stay open until every attribute has been read. It is released by
        // the `recycle` call at the end of this block.
        val values = context.theme.obtainStyledAttributes(attrs, R.styleable.Neoncustom, 0, 0)

        //bg drawable
        bgDrawable = values.getDrawable(R.styleable.Neoncustom_wallpaper)

        //bg size
        bg_height = values.getDimensionPixelSize(R.styleable.Neoncustom_bgHeight, 50).toFloat()
        bg_width = values.getDimensionPixelSize(R.styleable.Neoncustom_bgWidth, 50).toFloat()

        //bg position
        posfrom_top = values.getDimensionPixelSize(R.styleable.Neoncustom_posFromTop, 50).toFloat()
        posfrom_bottom =
            values.getDimensionPixelSize(R.styleable.Neoncustom_posFromBottom, 50).toFloat()
        posfrom_left = values.getDimensionPixelSize(R.styleable.Neoncustom_posFromLeft, 50).toFloat()
        posfrom_right =
            values.getDimensionPixelSize(R.styleable.Neoncustom_posFromRight, 50).toFloat()


        //Text paints and date position
        timePaint.color = values.resources.getColor(R.color.white)
        datePaint.color = values.resources.getColor(R.color.white)

        timePaint.textAlign = Paint.Align.CENTER
        datePaint.textAlign = Paint.Align.CENTER
        timePaint.letterSpacing = 0.03f

        posfrom_topdate = values.getDimensionPixelSize(R.styleable.Neoncustom_datefromtop, 50).toFloat()
        posfrom_bottomdate = values.getDimensionPixelSize(R.styleable.Neoncustom_datefrombottom, 50).toFloat()
        posfrom_leftdate = values.getDimensionPixelSize(R.styleable.Neoncustom_datefromleft, 50).toFloat()
        posfrom_rightdate = values.getDimensionPixelSize(R.styleable.Neoncustom_datefromright, 50).toFloat()


        //font
        val fontId = values.getResourceId(R.styleable.Neoncustom_font, R.font.monomaniacone_regular)

        // A resource id of 0 means no font could be resolved, so the time paint then keeps its
        // default typeface.
        if (fontId > 0) {
            timePaint.typeface = FontLoader.loadFont(fontId, context)

        }


        // This typeface is only a starting value, because `drawDate` picks the date font again on
        // every frame.
        datePaint.typeface = Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
        //text size
        timePaint.textSize = values.getDimension(R.styleable.Neoncustom_text_size, 50f)
        datePaint.textSize = values.getDimension(R.styleable.Neoncustom_date_size, 50f)

        //weather

        weatherDrawable = values.getDrawable(R.styleable.Neoncustom_sunny_icon)
        drawable = values.getDrawable(R.styleable.Neoncustom_cloud_icon)
        // The weather offsets default to 15 px and, like the time offsets, are subtracted from the
        // view centre when drawing.
        cloud_Icon_fromleft =
            values.getDimensionPixelSize(R.styleable.Neoncustom_weather_icon_from_left, 15)
                .toFloat()
        cloudtemp_Icon_fromleft =
            values.getDimensionPixelSize(R.styleable.Neoncustom_temp_from_left, 15).toFloat()
        cloudtemp_Icon_fromtop =
            values.getDimensionPixelSize(R.styleable.Neoncustom_temp_from_top, 15).toFloat()
        cloud_top_fromposition =
            values.getDimensionPixelSize(R.styleable.Neoncustom_weather_icon_from_top, 15)
                .toFloat()
        cloud_sunny_fromleft =
            values.getDimensionPixelSize(R.styleable.Neoncustom_sunny_weather_from_left, 15)
                .toFloat()
        // The temperature text and the condition label both take their size from `temp_size`, so
        // they always share one text size.
        tempFont_size = values.getDimensionPixelSize(R.styleable.Neoncustom_temp_size, 15).toFloat()
        sunnyFont_size =
            values.getDimensionPixelSize(R.styleable.Neoncustom_temp_size, 15).toFloat()
        tempPaint.isAntiAlias = true
        tempPaint.textSize = tempFont_size
        tempPaint.color = values.resources.getColor(R.color.white)
        weatherPaint.textSize = sunnyFont_size
        weatherPaint.color = values.resources.getColor(R.color.white)
        tempPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
        weatherPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
        values.recycle()

    }

    /**
     * Colours the weather paints, then draws the temperature, a condition icon and a condition
     * label. When no temperature is known, it only runs the colourisation and draws an empty
     * string.
     */
    fun drawWeather(canvas: Canvas?) {
        // With `changebg` set to "no", colours come from the saved "darktheme" preference. A null
        // or unrecognised value leaves the paints with the colours they already had.
        if (obj.changebg == "no") {
            val theme = SharedHelper.getString(context, "darktheme")
            if (theme != null) {
                when (theme) {
                    "system" -> {
                        iconPaint.color = resources.getColor(R.color.white)
                        weatherPaint.color = resources.getColor(R.color.white)
                        tempPaint.color = resources.getColor(R.color.white)
                    }

                    "true" -> {
                        iconPaint.color = resources.getColor(R.color.whitetutorial)
                        weatherPaint.color = resources.getColor(R.color.whitetutorial)
                        tempPaint.color = resources.getColor(R.color.whitetutorial)
                    }

                    "false" -> {
                        iconPaint.color = resources.getColor(R.color.white)
                        weatherPaint.color = resources.getColor(R.color.white)
                        tempPaint.color = resources.getColor(R.color.white)
                    }
                }
            }
        } else {
            // With a custom background, the settings' clock colour is used instead, but only when
            // that colour string is non-empty.
            if (obj.clockColor.length > 0) {
                ClockColorizer.colorize(obj, tempPaint, weatherPaint)
                ClockColorizer.applyClockColor(obj, weatherPaint)
            }
        }

        // The temperature text and the condition label share the baseline `tempposy`. The label
        // sits at its own x, `iconPosX`, while the icon is drawn with its top-left corner at
        // (`weatherPosX`, `weatherPosY`).
        var tempposx = centerX - cloudtemp_Icon_fromleft
        var tempposy = centerY - cloudtemp_Icon_fromtop

        // Positions of the weather text and the weather icon
        val iconPosX = centerX - cloud_sunny_fromleft
        val weatherPosX = centerX - cloud_Icon_fromleft
        val weatherPosY = centerY - cloud_top_fromposition


        if (weather?.main?.temp != null) {
            // `toInt()` truncates toward zero, so a temperature of 23.7 is shown as "23°C" and
            // -0.4 as "0°C".
            canvas?.drawText("${weather?.main?.temp!!.toInt()}°C", tempposx, tempposy, tempPaint)

            // Only the first condition entry is examined. "Clouds" and "Rain" get the cloud
            // drawable, while any other value, including a missing one, gets the sun drawable.
            when (weather?.weather?.let { it.firstOrNull() }?.main) {
                "Clouds", "Rain" -> {
                    // Draw cloud icon
                    if (obj.clockColor.length > 0) {
                        drawable?.let {
                            ClockColorizer.colorize(obj,
                                it
                            )
                        }
                    }
                    // `toBitmap()` with no size uses the drawable's intrinsic dimensions, and the
                    // bitmap is rebuilt on every frame.
                    val cloudBitmap = drawable?.toBitmap()
                    cloudBitmap?.let { bitmap ->
                        canvas?.drawBitmap(bitmap, weatherPosX, weatherPosY, iconPaint)
                    }
                    canvas?.drawText(
                        "${weather?.weather?.let { it.firstOrNull() }?.main}",
                        iconPosX,
                        tempposy,
                        weatherPaint
                    )
                }

                else -> {
                    // Draw sun icon
                    if (obj.clockColor.length > 0) {
                        weatherDrawable?.let {
                            ClockColorizer.colorize(obj,
                                it
                            )
                        }
                    }
                    val sunBitmap = weatherDrawable?.toBitmap()
                    sunBitmap?.let { bitmap ->
                        canvas?.drawBitmap(bitmap, weatherPosX, weatherPosY, iconPaint)
                    }
                    canvas?.drawText(
                        "${weather?.weather?.let { it.firstOrNull() }?.main ?: ""}",
                        iconPosX,
                        tempposy,
                        weatherPaint
                    )
                }
            }
        } else {
            if (obj.clockColor.length > 0) {
                weatherDrawable?.let {
                    ClockColorizer.colorize(obj,
                        it
                    )
                }
            }
            canvas?.drawText("", tempposx, tempposy, tempPaint)
        }


    }

    /**
     * Draws the formatted date as a layout of at most two lines below the other items. Any
     * exception thrown here, such as a malformed clock colour string passed to `Color.parseColor`,
     * is swallowed, so only the date is skipped for that frame.
     */
    fun drawDate(canvas: Canvas) {
        try {
            if (obj.changebg == "no") {
                val theme = SharedHelper.getString(context, "darktheme")
                if (theme != null) {
                    when (theme) {
                        "system" -> {
                            datePaint.color = resources.getColor(R.color.white)
                        }

                        "true" -> {
                            datePaint.color = resources.getColor(R.color.whitetutorial)
                        }

                        "false" -> {
                            datePaint.color = resources.getColor(R.color.white)
                        }
                    }
                }
            } else {
                if (obj.clockColor.length > 0) {

                    datePaint.color = Color.parseColor(obj.clockColor)
                }
            }
            // Recomputes the centre from the canvas itself, so the date position does not depend
            // on earlier state.
            centerX = canvas.width / 2f
            centerY = canvas.height / 2f
            val x = centerX - posfrom_leftdate
            val y = centerY - posfrom_topdate
            // A `selectedTem` of 8 keeps the thin font, and every other template uses the medium
            // font.
            if (obj.selectedTem == 8) {
                datePaint.typeface = Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
            } else {
                datePaint.typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
            }
            // Calculate maxWidth based on canvas width and padding
            val maxWidth = canvas.width - paddingLeft - paddingRight
            val dateText =
                AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())
            val staticLayout =
                StaticLayout.Builder.obtain(dateText, 0, dateText.length, datePaint, maxWidth)
                    .setMaxLines(2)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build()
            // The translation moves the layout's top-left corner to (x, y) and is not undone here.
            // `onDraw` calls this method last, so the items drawn earlier are unaffected.
            canvas.translate(x, y)
            staticLayout.draw(canvas)
        } catch (e: Exception) {
        }
    }

    /**
     * Draws the background bitmap and then the "HH:MM" text over it, using a 12- or 24-hour format
     * chosen by `obj.hourformat`.
     */
    fun drawTime(canvas: Canvas) {
        if (obj.changebg == "no") {
            val theme = SharedHelper.getString(context, "darktheme")
            if (theme != null) {
                when (theme) {
                    "system" -> {

                        // Set text color for current time
                        timePaint.color = resources.getColor(R.color.white)

                    }

                    "true" -> {

                        timePaint.color = resources.getColor(R.color.whitetutorial)
                    }

                    "false" -> {


                        timePaint.color = resources.getColor(R.color.white)

                    }
                }
            }
        } else {
            if (obj.clockColor.length > 0) {
                ClockColorizer.applyClockColor(
                    obj,
                    timePaint
                )
            }
        }

        // The starting hour comes from the 12-hour clock helper. Both branches below derive their
        // shown hour from this value.
        var hours =
            AppUtils.getHour12(
                context
            ).toInt()

        val timePosX = centerX - posfrom_left
        val timePosY = centerY - posfrom_top
        val bgPosX = centerX - posfrom_right
        val bgPosY = centerY - posfrom_bottom
        // The background drawable is scaled to `bg_width` × `bg_height`. If it is null, the `!!`
        // throws, the time is not drawn, and the catch in `onDraw` handles the exception.
        val bgBitmap = bgDrawable?.toBitmap(bg_width.toInt(), bg_height.toInt())
        canvas.drawBitmap(bgBitmap!!, bgPosX, bgPosY, bkgPaint)
        // In 12-hour mode, values above 12 are reduced modulo 12 and single digits get a leading
        // zero. For example, 7 is shown as "07:mm" and 11 as "11:mm".
        if (obj.hourformat == "12 Hours") {
            if (hours > 12) {
                hours %= 12
            }
            if (hours < 10) {
                val timeWithAmPm = "0$hours:${AppUtils.getMinute(context)}"
                canvas.drawText(timeWithAmPm, timePosX, timePosY, timePaint)
            } else {
                val timeWithAmPm = "${hours}:${AppUtils.getMinute(context)}"
                canvas.drawText(timeWithAmPm, timePosX, timePosY, timePaint)
            }

        } else {
            // For any other `hourformat` value, the hour is converted to 24-hour form. The
            // converter receives flag 1 when the AM/PM helper returns "PM" and 0 otherwise.
            val amorpm = AppUtils.getAmPm(
                context
            )
            val hour24 =
                AppUtils.toHour24(
                    context,
                    hours,
                    if (amorpm == "PM") 1 else 0
                )
            canvas.drawText(
                "$hour24:${AppUtils.getMinute(context)}",
                timePosX,
                timePosY,
                timePaint
            )
        }

    }

    /**
     * Paint order sets the layering: background first, then weather, then time with its own
     * background, then date.
     */
    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // The centre is recomputed from the canvas on each frame, so it stays correct even
            // before `onSizeChanged` has run.
            myWidth = canvas.width.toFloat()
            myheight = canvas.height.toFloat()
            centerX = myWidth / 2
            centerY = myheight / 2
            val choice = obj.selectedChoice
            // `isapply`, `talkingClock`, `showWeather` and `showdate` are unwrapped with `!!`. A
            // null flag throws, which skips the rest of the frame and leads to the catch below.
            if (obj.isapply!!) {
                // A `selectedChoice` of "bg" draws a background image, and any other value draws a
                // background colour. In both cases the talking-clock animation is added only when
                // that flag is set.
                if (choice == "bg") {
                    drawBackground(context, canvas, obj, context)
                    if (obj.talkingClock!!) {
                        animateTranslation(
                            context,
                            canvas
                        )
                    }
                } else {
                    drawBackgroundColor(
                        context,
                        canvas,
                        obj
                    )
                    if (obj.talkingClock!!) {
                        animateTranslation(
                            context,
                            canvas
                        )
                    }
                }
            }


            if (obj.showWeather!!) {
                // Draw weather icon on canvas
                drawWeather(canvas)
            }

            // Draw time text on canvas
            drawTime(canvas)

            if (obj.showdate!!) {
                // Draw date text on canvas
                drawDate(canvas)
            }

            // This schedules the next frame one second out, which keeps the clock ticking. An
            // exception earlier in the try block skips this call, and the catch below schedules
            // the same redraw instead.
            postInvalidateDelayed(1000)

        } catch (_: Exception) {
            postInvalidateDelayed(1000)
        }
    }

    /**
     * Keeps the stored size and centre in step with layout changes. `onDraw` also overwrites these
     * values from the canvas on each frame.
     */
    public override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        myheight = h.toFloat()
        myWidth = w.toFloat()
        centerX = myWidth / 2
        centerY = myheight / 2

    }

    /**
     * Swapping the settings object affects the very next frame, because every draw helper reads
     * `obj` directly.
     */
    fun setObject(obj1: SettingHelper) {
        obj = obj1
        invalidate()
        requestLayout()
    }

    /**
     * The new weather is shown on the next frame. Until this is called, `weather` is null and
     * `drawWeather` shows no temperature.
     */
    fun setWeathers(weatherToday: WeatherResponse) {
        this.weather = weatherToday
        invalidate()
        requestLayout()
    }
}
