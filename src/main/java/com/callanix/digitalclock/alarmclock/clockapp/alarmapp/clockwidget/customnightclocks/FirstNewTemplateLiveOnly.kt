/*
 * Draws a night-clock face as a custom View: an optional background, an optional weather readout,
 * the current time and an optional date, each placed as an offset from the canvas centre. Offsets,
 * icon size, fonts and text sizes are read once from styled attributes in init. Colours, typefaces
 * and visibility flags are taken from the SettingHelper in obj on every frame. Callers pass
 * settings through setObject and weather through setWeathers, and each call triggers a redraw.
 * onDraw recomputes the centre, then calls drawWeather, drawTime and drawDate in that order, and
 * schedules the next frame two seconds later.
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
import androidx.core.graphics.drawable.toBitmap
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

/**
 * Reads its layout from attrs against ClockStyleable.templateAttrs with no default style, so any
 * attribute that is absent falls back to the defaults written in init.
 */
class FirstNewTemplateLiveOnly(private val ctx: Context, attrs: AttributeSet?  ) :
    View(ctx, attrs, 0) {



    /**
     * Centre alignment is set in init, so the x passed to drawText is the middle of the time
     * string, not its left edge.
     */
    private val timePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val datePaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Given no initializer here; assigned in init from attributes, and read by drawTime as the
     * time baseline's offset from the centre.
     */
    var posfrom_top: Float
    var posfrom_bottom: Float
    /**
     * Written by onSizeChanged and by onDraw; onDraw takes them from the canvas size.
     */
    var myheight = 0f
    var myWidth = 0f
    /**
     * Shared by drawWeather and drawTime as their reference point; onDraw sets them before either
     * runs, and drawDate sets them again from its canvas.
     */
    var centerX = 0f
    var centerY = 0f
    var posfrom_left: Float
    /**
     * Starts as a default SettingHelper until setObject replaces it; all drawing branches read
     * their colour, template and format flags from it.
     */
    var obj = SettingHelper()

    var posfrom_right: Float


    /**
     * drawDate subtracts posfrom_leftdate and posfrom_topdate from the centre to place the
     * top-left corner of the date layout.
     */
    var posfrom_topdate: Float
    var posfrom_leftdate: Float
    var posfrom_rightdate: Float
    var posfrom_bottomdate: Float

    /**
     * Nullable, but init always assigns both, which the non-null assertions in drawWeather depend
     * on.
     */
    var icon_hight: Float? = null
    var icon_width: Float? = null

    /**
     * In drawWeather, drawable is used for "Clouds" and "Rain", and weatherDrawable for every
     * other description.
     */
    var weatherDrawable: Drawable? = null


    private val tempPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val descriptionPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val iconPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var weather: WeatherResponse? = null


    // weather
    var drawable: Drawable? = null

    /**
     * All five are pixel offsets from the centre that drawWeather uses to place the temperature,
     * the description and the icon.
     */
    var cloud_Icon_fromleft = 0f
    var cloudtemp_Icon_fromleft = 0f
    var cloudtemp_Icon_fromtop = 0f
    var cloud_top_fromposition = 0f
    var cloud_sunny_fromleft = 0f
    /**
     * tempFont_size and sunnyFont_size are read from the same attribute, so the temperature and
     * description paints always get the same size.
     */
    var tempFont_size = 0f
    var sunnyFont_size = 0f


    init {
        Log.e("ActivityName", "weatherData: 56656555   6576767  " )

        //typedArray
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ClockStyleable.templateAttrs, 0, 0
        )

        // position of time
        posfrom_top =
            typedArray.getDimensionPixelSize(16, 50).toFloat()
        posfrom_bottom =
            typedArray.getDimensionPixelSize(1, 50).toFloat()
        posfrom_left =
            typedArray.getDimensionPixelSize(6, 50).toFloat()
        posfrom_right =
            typedArray.getDimensionPixelSize(11, 50).toFloat()

        // colores
        timePaint.color = typedArray.resources.getColor(R.color.white)
        datePaint.color = typedArray.resources.getColor(R.color.white)


        timePaint.textAlign = Paint.Align.CENTER
        datePaint.textAlign = Paint.Align.CENTER



        timePaint.letterSpacing = .03f

        // position of date
        posfrom_topdate =
            typedArray.getDimensionPixelSize(17, 50).toFloat()
        posfrom_bottomdate =
            typedArray.getDimensionPixelSize(2, 50).toFloat()
        posfrom_leftdate =
            typedArray.getDimensionPixelSize(7, 50).toFloat()
        posfrom_rightdate =
            typedArray.getDimensionPixelSize(12, 50).toFloat()


        // getDimension keeps the fractional pixel value; drawWeather truncates it with toInt, so
        // 15.7 px becomes a 15 px bitmap.
        icon_hight = typedArray.getDimension(32, 15f)
        icon_width = typedArray.getDimension(33, 15f)



        //FONTS

        val fontResId = typedArray.getResourceId(0, R.font.monomaniacone_regular)

        // The font is loaded only when the resolved id is positive; otherwise timePaint keeps its
        // default typeface.
        if (fontResId > 0) {
            timePaint.typeface = FontLoader.load(fontResId, context)
        }
        // Only a starting value: drawDate replaces this typeface on every frame, depending on the
        // template.
        datePaint.typeface =
            Typeface.createFromAsset(context.assets, "poppins_thin.ttf")



        //fontsize

        timePaint.textSize = typedArray.getDimension(37, 50f)
        datePaint.textSize =typedArray.getDimension(38, 50f)



        // weather
        weatherDrawable = typedArray.getDrawable(30)
        drawable = typedArray.getDrawable(29)


        cloud_Icon_fromleft =
            typedArray.getDimensionPixelSize(24, 15).toFloat()
        cloudtemp_Icon_fromleft =
            typedArray.getDimensionPixelSize(27, 15).toFloat()
        cloudtemp_Icon_fromtop =
            typedArray.getDimensionPixelSize(28, 15).toFloat()
        cloud_top_fromposition =
            typedArray.getDimensionPixelSize(25, 15).toFloat()
        cloud_sunny_fromleft =
            typedArray.getDimensionPixelSize(26, 15).toFloat()
        tempFont_size =
            typedArray.getDimensionPixelSize(36, 15).toFloat()
        sunnyFont_size =
            typedArray.getDimensionPixelSize(36, 15).toFloat()


        tempPaint.isAntiAlias = true
        tempPaint.textSize = tempFont_size
        tempPaint.color = typedArray.resources.getColor(R.color.white)


        descriptionPaint.textSize = sunnyFont_size
        descriptionPaint.color = typedArray.resources.getColor(R.color.white)
        // Recycled after the last attribute read. The typeface lines below use assets, not
        // typedArray, so they may run after it.
        typedArray.recycle()

        // Set the typeface to nunito_medium.ttf
        tempPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
        descriptionPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")

    }




    /**
     * Paints the temperature, an icon and the first condition name from weather, using offsets
     * from centerX/centerY. It needs onDraw or onSizeChanged to have set the centre first.
     */
    fun drawWeather(canvas: Canvas?) {
        // Colour rule used throughout: changebg "no" picks whitetutorial; otherwise a non-empty
        // clockColor is parsed, and a malformed value throws into onDraw's catch; otherwise the
        // previous colour is kept.
        if (obj.changebg=="no")
        {
            iconPaint.color=resources.getColor(R.color.whitetutorial)

            descriptionPaint.color=resources.getColor(R.color.whitetutorial)
            tempPaint.color=resources.getColor(R.color.whitetutorial)
        }else if (obj.clockColor.length>0) {
            iconPaint.color = Color.parseColor(obj.clockColor)

            descriptionPaint.color = Color.parseColor(obj.clockColor)

            tempPaint.color = Color.parseColor(obj.clockColor)
        }


        // Example: centerX 540 and cloudtemp_Icon_fromleft 200 put the temperature at x 340, while
        // the description sits at 540 + cloud_sunny_fromleft. Both use tempOffsetY, so they share
        // one baseline.
        val tempOffsetX = centerX - cloudtemp_Icon_fromleft
        val tempOffsetY = centerY - cloudtemp_Icon_fromtop
        val descOffsetX = centerX + cloud_sunny_fromleft
        val iconOffsetX = centerX - cloud_Icon_fromleft
        val iconOffsetY = centerY - cloud_top_fromposition
         // Runs only when weather, main and temp are all non-null; toInt drops any fraction, so a
         // Double 23.8 is drawn as "23°C".
         weather?.main?.temp?.let {

                canvas?.drawText(
                    "${it.toInt().toString()}°C",
                    tempOffsetX,
                    tempOffsetY,
                    tempPaint
                )
            // Takes main of the first weather entry; null when the list is null or empty, which
            // falls through to the else branch.
            val weatherDescription= weather?.weather?.let {

                it.firstOrNull()

            }?.main





            // The branches differ only in which drawable they tint and draw; the description text
            // is drawn unchanged at descOffsetX.
            when(weatherDescription){

                "Thunderstorm"->{


                    if (obj.changebg=="no")
                    {
                        weatherDrawable?.setTint(resources.getColor(R.color.whitetutorial))
                    }else if (obj.clockColor.length>0) {
                        weatherDrawable?.setTint(Color.parseColor(obj.clockColor))

                    }



                    // The tint is applied before rasterising. A new bitmap of icon_width ×
                    // icon_hight pixels is created on every frame.
                    val weatherIonBitmpa = weatherDrawable?.let {
                        it.toBitmap(
                            icon_width!!.toInt(),
                            icon_hight!!.toInt()
                        )
                    }
                    if (weatherIonBitmpa != null) {
                        canvas?.drawBitmap(weatherIonBitmpa, iconOffsetX, iconOffsetY, iconPaint)
                    }

                    // weatherDescription is non-null in a matched branch, so toString gives the
                    // condition name itself.
                    canvas?.drawText(
                        weatherDescription.toString(),
                        descOffsetX,
                        tempOffsetY,
                        descriptionPaint
                    )
                }


                "Drizzle"->{


                    if (obj.changebg=="no")
                    {
                        weatherDrawable?.setTint(resources.getColor(R.color.whitetutorial))
                    }else if (obj.clockColor.length>0) {
                        weatherDrawable?.setTint(Color.parseColor(obj.clockColor))

                    }

                    val weatherIonBitmpa = weatherDrawable?.let {
                        it.toBitmap(
                            icon_width!!.toInt(),
                            icon_hight!!.toInt()
                        )
                    }
                    if (weatherIonBitmpa != null) {
                        canvas?.drawBitmap(weatherIonBitmpa, iconOffsetX, iconOffsetY, iconPaint)
                    }
                    canvas?.drawText(
                        weatherDescription.toString(),
                        descOffsetX,
                        tempOffsetY,
                        descriptionPaint
                    )
                }


                "Clouds"->{
                    if (obj.changebg=="no")
                    {
                        drawable?.setTint(resources.getColor(R.color.whitetutorial))
                    }else if (obj.clockColor.length>0) {
                        drawable?.setTint(Color.parseColor(obj.clockColor))

                    }

                    // "Clouds" and "Rain" rasterise drawable instead of weatherDrawable, at the
                    // same size and position.
                    val weatherIonBitmpa = drawable?.let {
                        it.toBitmap(icon_width!!.toInt(),
                            icon_hight!!.toInt())
                    }
                    if (weatherIonBitmpa != null) {
                        canvas?.drawBitmap(weatherIonBitmpa, iconOffsetX, iconOffsetY, iconPaint)
                    }

                    canvas?.drawText(
                        weatherDescription.toString(),
                        descOffsetX,
                        tempOffsetY,
                        descriptionPaint
                    )
                }


                "Rain"->{

                    if (obj.changebg=="no")
                    {
                        drawable?.setTint(resources.getColor(R.color.whitetutorial))
                    }else if (obj.clockColor.length>0) {
                        drawable?.setTint(Color.parseColor(obj.clockColor))

                    }

                    val weatherIonBitmpa = drawable?.let {
                        it.toBitmap(
                            icon_width!!.toInt(),
                            icon_hight!!.toInt())
                    }
                    if (weatherIonBitmpa != null) {
                        canvas?.drawBitmap(weatherIonBitmpa, iconOffsetX, iconOffsetY, iconPaint)
                    }

                    canvas?.drawText(
                        weatherDescription.toString(),
                        descOffsetX,
                        tempOffsetY,
                        descriptionPaint
                    )
                }


                "Mist"->{

                    if (obj.changebg=="no")
                    {
                        weatherDrawable?.setTint(resources.getColor(R.color.whitetutorial))
                    }else if (obj.clockColor.length>0) {
                        weatherDrawable?.setTint(Color.parseColor(obj.clockColor))

                    }

                    val weatherIonBitmpa = weatherDrawable?.let {
                        it.toBitmap(icon_width!!.toInt(),
                            icon_hight!!.toInt())
                    }
                    if (weatherIonBitmpa != null) {
                        canvas?.drawBitmap(weatherIonBitmpa, iconOffsetX, iconOffsetY, iconPaint)
                    }

                    canvas?.drawText(
                        weatherDescription.toString(),
                        descOffsetX,
                        tempOffsetY,
                        descriptionPaint
                    )

                }



                "Snow"->{


                    if (obj.changebg=="no")
                    {
                        weatherDrawable?.setTint(resources.getColor(R.color.whitetutorial))
                    }else if (obj.clockColor.length>0) {
                        weatherDrawable?.setTint(Color.parseColor(obj.clockColor))

                    }

                    val weatherIonBitmpa = weatherDrawable?.let {
                        it.toBitmap(icon_width!!.toInt(),
                            icon_hight!!.toInt())
                    }
                    if (weatherIonBitmpa != null) {
                        canvas?.drawBitmap(weatherIonBitmpa, iconOffsetX, iconOffsetY, iconPaint)
                    }

                    canvas?.drawText(
                        weatherDescription.toString(),
                        descOffsetX,
                        tempOffsetY,
                        descriptionPaint
                    )
                }

                else->{


                    if (obj.changebg=="no")
                    {
                       weatherDrawable?.setTint(resources.getColor(R.color.whitetutorial))
                    }else if (obj.clockColor.length>0) {
                        weatherDrawable?.setTint(Color.parseColor(obj.clockColor))

                    }

                    val weatherIonBitmpa = weatherDrawable?.let {
                        it.toBitmap(icon_width!!.toInt(),
                            icon_hight!!.toInt())
                    }
                    if (weatherIonBitmpa != null) {
                        canvas?.drawBitmap(weatherIonBitmpa, iconOffsetX, iconOffsetY, iconPaint)
                    }

                    // This branch also covers a null description; orEmpty turns it into an empty
                    // string, so only the icon shows.
                    canvas?.drawText(
                        weatherDescription.orEmpty(),
                        descOffsetX,
                        tempOffsetY,
                        descriptionPaint
                    )

                }





            }}?:run {



            // Runs when temp is missing. Because the let block's value comes from
            // canvas?.drawText, it also runs when canvas is null. It only retints weatherDrawable
            // and draws an empty string, so nothing visible is added.
            if (obj.changebg=="no")
            {
               weatherDrawable?.setTint(resources.getColor(R.color.whitetutorial))
            }else if (obj.clockColor.length>0) {
                weatherDrawable?.setTint(Color.parseColor(obj.clockColor))

            }

            canvas?.drawText("", tempOffsetX, tempOffsetY, tempPaint)
        }


    }

    /**
     * Draws the formatted date as a StaticLayout of up to two lines below or beside the centre.
     * Any exception, including a bad clockColor, is caught and ignored.
     */
    fun drawDate(canvas: Canvas) {
        try {
            // Templates 8, 9 and 0 use whitetutorial or clockColor. Other templates in "no" mode
            // follow the "darktheme" preference: "false" and "system" give white, "true" gives
            // whitetutorial, and any other value leaves the colour as it was.
            if (obj.selectedTem== 8||obj.selectedTem== 9||obj.selectedTem== 0) {

                if (obj.changebg=="no")
                {
                    datePaint.setColor(resources.getColor(R.color.whitetutorial))

                }else if (obj.clockColor.length>0) {

                    datePaint.color = Color.parseColor(obj.clockColor)

                }


            } else {

                if (obj.changebg=="no")
                {
                    when (SharedHelper.getString(context, "darktheme")) {
                        "false" -> {
                            datePaint.setColor(resources.getColor(R.color.white))
                        }

                        "true" -> {
                            datePaint.setColor(resources.getColor(R.color.whitetutorial))
                        }

                        "system" -> {

                            datePaint.setColor(resources.getColor(R.color.white))

                        }
                    }

                }else if (obj.clockColor.length>0) {

                    datePaint.color = Color.parseColor(obj.clockColor)

                }




            }


            // Recomputed from this canvas, so the date does not depend on onDraw having set the
            // centre.
            centerX = canvas.width / 2f


            centerY = canvas.height / 2f


            // Example: a 1080×1920 canvas with leftdate 300 and topdate 400 translates to (240,
            // 560). Because datePaint is centre-aligned, each line is centred within the layout
            // width starting at that x.
            var posX = centerX  - posfrom_leftdate
            var posY = centerY  - posfrom_topdate





            // Template 8 uses poppins_thin for the date and both weather paints; all other
            // templates use nunito_medium. The typefaces are created from assets on every call.
            if (obj.selectedTem== 8) {

                datePaint.typeface =
                    Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
                tempPaint.typeface = Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
                descriptionPaint.typeface = Typeface.createFromAsset(context.assets, "poppins_thin.ttf")

            }else{

                datePaint.typeface =
                    Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
                tempPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
                descriptionPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_medium.ttf")

            }



            // The layout width excludes horizontal padding, so text wraps or ellipsizes inside the
            // padded area.
            val availableWidth = canvas.width - paddingLeft - paddingRight

            // The date text comes from the style chosen by dateformatpos, passed as a string.
            val date = AppUtils.formatDateByStyle(
                context,
                obj.dateformatpos.toString()
            )


            // Text longer than two lines is cut at the end with an ellipsis instead of overflowing
            // the canvas.
            val layout = StaticLayout.Builder.obtain(date, 0, date.length, datePaint, availableWidth)
                .setMaxLines(2) // Adjust the maximum number of lines as needed
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()


            // The translation is left in place after the layout is drawn. onDraw calls drawDate
            // last, so nothing else in the frame is shifted.
            canvas.translate(posX, posY)
            layout.draw(canvas)

        } catch (e: Exception) {

        }


    }

    /**
     * Draws the current time at the centre plus posfrom_left and minus posfrom_top, in 12-hour or
     * 24-hour form depending on obj.hourformat.
     */
    fun drawTime(canvas: Canvas?) {

        // Same colour selection as drawDate, applied to timePaint.
        if (obj.selectedTem== 8||obj.selectedTem== 9||obj.selectedTem== 0) {

            if (obj.changebg=="no")
            {
                timePaint.setColor(resources.getColor(R.color.whitetutorial))

            }else if (obj.clockColor.length>0) {

                timePaint.color = Color.parseColor(obj.clockColor)
            }


        } else {

            if (obj.changebg=="no")
            {
                when (SharedHelper.getString(context, "darktheme")) {
                    "false" -> {
                        timePaint.setColor(resources.getColor(R.color.white))
                    }

                    "true" -> {
                        timePaint.setColor(resources.getColor(R.color.whitetutorial))
                    }

                    "system" -> {

                        timePaint.setColor(resources.getColor(R.color.white))

                    }
                }

            }else if (obj.clockColor.length>0) {

                timePaint.color = Color.parseColor(obj.clockColor)
            }




        }

        // The hour string is parsed as an Int; a non-numeric value throws NumberFormatException,
        // which the catch in onDraw handles.
        val time =  AppUtils.getHour12(context)
        var timeofHours = time.toInt()


        val posX = centerX  + posfrom_left
        val posY = centerY  - posfrom_top
        // In "12 Hours" mode, hours above 12 are reduced mod 12 and values below 10 get a leading
        // zero, e.g. 9 becomes "09:" followed by the minute string as returned.
        if (obj.hourformat== "12 Hours") {

            if (timeofHours > 12) {
                timeofHours %= 12

            }


            val finalTimeText = if (timeofHours < 10) {
                "0${timeofHours}:${AppUtils.getMinute(context)}"
            } else {
                "${timeofHours}:${AppUtils.getMinute(context)}"
            }

            canvas?.drawText(finalTimeText, posX, posY, timePaint)




        }else{
            // Get the current time

            val day = AppUtils.getAmPm(context)

            val hour12Int = timeofHours
            // am is true when getAmPm returns "PM", and that sends 1 to toHour24; the 24-hour
            // value is drawn without padding.
            val am = day == "PM"
            val hour24 =  AppUtils.toHour24(context, hour12Int, if (am) 1 else 0)

            canvas?.drawText("${hour24}:${AppUtils.getMinute(context)}", posX, posY, timePaint)

        }


    }

    /**
     * Drawing order sets layering: background first, then weather, time and date on top. The catch
     * reschedules the next frame, so a failing frame does not stop the clock.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        try {

            // Takes the size from the canvas, not from onSizeChanged, so the centre matches the
            // surface actually drawn on.
            myWidth = canvas.width.toFloat()
            myheight = canvas.height.toFloat()
            centerX = myWidth / 2f
            centerY = myheight / 2f


           val selectedChoice= obj.selectedChoice

            // A background is painted only when isapply is set: "bg" picks drawBackground,
            // anything else drawBackgroundColor, and talkingClock adds animateTranslation after
            // either.
            if (obj.isapply)
            {

                if (selectedChoice=="bg")
                {

                    drawBackground(context, canvas, obj,context)
                    if (obj.talkingClock) {
                        animateTranslation(context,canvas)
                    }


                }else{


                    drawBackgroundColor(context, canvas, obj)

                    if (obj.talkingClock) {
                        animateTranslation(context,canvas)
                    }


                }

            }




            // Drawn before the time, so the time text appears over the weather if they overlap.
            if (obj.showWeather) {

                drawWeather(canvas)
                canvas.save()
            }


            canvas.save()

            drawTime(canvas) // Draw the time
            canvas.save()
            // drawing top date

            if (obj.showdate) {

                // Called last because drawDate leaves the canvas translated.
                drawDate(canvas)
                canvas.save()
            }
            // Each frame schedules the next one, which is what keeps the shown time current. It
            // sits inside the try, so an exception earlier in onDraw skips it and the catch
            // schedules the same redraw instead.
            postInvalidateDelayed(2000L) // 2 second delay



        } catch (e: Exception) {
            postInvalidateDelayed(2000L) // 2 second delay

        }


    }

    /**
     * Sets the centre as soon as the size is known; onDraw recomputes the same values from the
     * canvas.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        myheight = h.toFloat()
        myWidth = w.toFloat()

        centerX = myWidth / 2f
        centerY = myheight / 2f



    }

    /*set data*/
    fun setObject(obj1: SettingHelper) {
        Log.e("ActivityName", "setObject: 3443434343 344334 768866776   "+obj.showdate.toString() )
        // The new settings take effect on the next frame; invalidate schedules a redraw and
        // requestLayout asks for a new measure and layout pass.
        obj = obj1

        invalidate()
        requestLayout()
    }

    fun setWeathers(weatherToday: WeatherResponse) {
        // Replaces the weather used by drawWeather; passing data without main or temp makes the
        // next frame show no temperature.
        weather = weatherToday

        invalidate()
        requestLayout()


    }

}
