/*
 * Draws a live clock face on a View: the time, plus the date when the settings ask for it, redrawn
 * about once a second. The init block reads the styled attributes once, for text offsets, fonts
 * and text sizes. setObject installs a SettingHelper and picks the background. onDraw then works
 * out the canvas centre, calls drawTime, and calls drawDate if needed. Both draw methods read the
 * shared obj settings and the centerX/centerY fields. drawDate must run last, because it moves the
 * canvas origin for the rest of the frame.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import app.weather.WeatherResponse
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

import app.coroutines.AppUtils
import app.extensions.animateTranslation

import styleable.ClockStyleable

import app.fonts.FontLoader

import colors.ClockColorizer

/**
 * Keeps no clock state of its own. The time and date strings come from AppUtils on each frame, so
 * a redraw alone is enough to show the current minute.
 */
class GenericNewTemplateLive(ctx: Context, set: AttributeSet?) :
    View(ctx, set, 0) {
    /**
     * These hold the last known canvas size. onSizeChanged and onDraw both overwrite them, so the
     * values always match the most recent layout or frame.
     */
    var myWidth = 0f
    var myheight = 0f
    /**
     * This is the canvas centre, shared between methods. onDraw, onSizeChanged and drawDate write
     * it, and drawTime only reads it. drawTime therefore relies on onDraw or onSizeChanged having
     * set it first.
     */
    var centerX = 0f
    var centerY = 0f
    private val context: Context
    val timePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val datePaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Until setObject is called, the view draws from a default SettingHelper.
     */
    var obj: SettingHelper = SettingHelper()
    var typedArray: TypedArray? = null
    /**
     * Each of these offsets is subtracted from the centre to place the time text. Each defaults to
     * 50 px when the attribute is missing from the layout.
     */
    var posfrom_top = 0f
    var posfrom_bottom = 0f
    var posfrom_left = 0f
    var posfrom_right = 0f
    /**
     * The date uses its own set of offsets in the same way. Only the left and top values are read
     * when drawing.
     */
    var posfrom_topdate = 0f
    var posfrom_bottomdate = 0f
    var posfrom_leftdate = 0f
    var posfrom_rightdate = 0f


    init {
        context = ctx
        Handler(Looper.getMainLooper())
        // Every attribute below is read from this single TypedArray, before it is recycled at the
        // end of the block.
        typedArray = getContext().obtainStyledAttributes(set, ClockStyleable.styleable, 0, 0)
        posfrom_top = typedArray!!.getDimensionPixelSize(16, 50).toFloat()
        posfrom_bottom = typedArray!!.getDimensionPixelSize(1, 50).toFloat()
        posfrom_left = typedArray!!.getDimensionPixelSize(6, 50).toFloat()
        posfrom_right = typedArray!!.getDimensionPixelSize(11, 50).toFloat()
        timePaint.color = resources.getColor(R.color.white)
        datePaint.color = resources.getColor(R.color.white)

        timePaint.textAlign = Paint.Align.CENTER
        datePaint.textAlign = Paint.Align.CENTER
        timePaint.letterSpacing = 0.03f

        posfrom_topdate = typedArray!!.getDimensionPixelSize(17, 50).toFloat()
        posfrom_bottomdate = typedArray!!.getDimensionPixelSize(2,50).toFloat()
        posfrom_leftdate = typedArray!!.getDimensionPixelSize(7, 50).toFloat()
        posfrom_rightdate = typedArray!!.getDimensionPixelSize(12, 50).toFloat()

        // The time font falls back to the monomaniacone resource when no font attribute is set. A
        // non-positive id skips the load, so timePaint keeps its default typeface.
        val fontId = typedArray!!.getResourceId(0, R.font.monomaniacone_regular)
        if (fontId > 0){
            timePaint.typeface = FontLoader.loadFont(fontId, context)
        }
        // This date typeface is only a starting value. drawDate replaces it on every frame, based
        // on the selected template.
        datePaint.typeface = Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
        // getDimension returns pixels. Both text sizes default to 50 px.
        timePaint.textSize = typedArray!!.getDimension(37, 50.0f)
        datePaint.textSize = typedArray!!.getDimension(38, 50.0f)
        // After recycle the TypedArray must not be read again, so every attribute has to be
        // fetched above this line.
        typedArray!!.recycle()

    }


    /**
     * Draws the formatted date as a layout of up to two lines, ellipsized. The date is placed
     * relative to the canvas centre. If any step throws, including a bad colour string, the
     * exception is swallowed and the date is simply missing from this frame.
     */
    fun drawDate(canvas: Canvas) {
        // If the template cannot be read, the method returns before touching the paint or the
        // canvas.
        val selectedmode = try {
            obj.selectedTem
        }catch (e: Exception){
            return
        }
        try {
            datePaint.also {
                when (selectedmode) {
                    // For templates 8, 9 and 0, the colour depends only on changebg. A value of
                    // "no" forces the tutorial white. Otherwise a non-empty clockColor string is
                    // parsed, and an empty one leaves the previous colour in place.
                    8, 9, 0 -> {

                        if (obj.changebg == "no"){
                            it.color = resources.getColor(R.color.whitetutorial)
                        } else {
                            if(obj.clockColor.length >0){
                                it.color = Color.parseColor(obj.clockColor)
                            }
                        }
                    }
                    else -> {
                        if (obj.changebg == "no"){
                            val darkMode = SharedHelper.getString(context, "darktheme")
                            // The stored darktheme value picks the colour. "true" gives the
                            // tutorial white, while "false" and "system" give plain white. Any
                            // other value, such as an unset key, keeps whatever colour the paint
                            // already had.
                            when (darkMode) {
                                "true" -> {

                                    it.color = resources.getColor(R.color.whitetutorial)

                                }

                                "false" -> {

                                    it.color = resources.getColor(R.color.white)
                                }

                                "system" -> {

                                    it.color = resources.getColor(R.color.white)
                                }
                            }
                        } else {
                            if(obj.clockColor.length >0){
                                it.color = Color.parseColor(obj.clockColor)
                            }
                        }
                    }
                }
            }
            // The centre is recomputed from this canvas, not taken from the fields. The result
            // still matches what onDraw just stored.
            centerX = canvas.width / 2f
            centerY = canvas.height / 2f

            // Worked example: on a 1080x1920 canvas with default offsets, the centre is (540,
            // 960), so the layout origin becomes (490, 910).
            val x = centerX - posfrom_leftdate
            val y = centerY - posfrom_topdate
            val currentPaint = datePaint

            // Template 8 uses the thin Poppins face and every other template uses Nunito Medium.
            // This overrides the typeface chosen in init.
            if (obj.selectedTem == 8) {
                currentPaint.typeface =
                    Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
            } else {
                currentPaint.typeface =
                    Typeface.createFromAsset(context.assets, "nunito_medium.ttf")
            }
            // The wrap width is the full canvas width minus horizontal padding. Text longer than
            // this breaks onto a second line before it is ellipsized.
            val desiredWidth = canvas.width - paddingLeft - paddingRight

            // Define the maximum number of lines allowed
            val maxLines = 2

            // The stored date-format position is passed as a string to AppUtils, which builds the
            // date text for that style.
            val text = AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())
            val staticLayout = StaticLayout.Builder.obtain(
                text, 0, text.length, currentPaint, desiredWidth
            )
                .setMaxLines(maxLines) // Set the maximum number of lines
                .setEllipsize(TextUtils.TruncateAt.END) // Specify ellipsis at the end
                .build()

            // The translation is not undone. Anything drawn after this call in the same frame is
            // shifted too, which is why onDraw calls this method after drawTime.
            canvas.translate(x, y)

            staticLayout.draw(canvas)
        } catch (e:Exception)
        {

        }
    }



    // Draws the current time in the selected hour format
    fun drawTime(canvas: Canvas?) {
        // Unlike drawDate, nothing here is caught. An exception propagates to onDraw, which
        // catches it and still schedules the next frame.
        val selectedmode = obj.selectedTem

        timePaint.also {
            when (selectedmode) {
                8, 9, 0 -> {

                    if (obj.changebg == "no"){
                        it.color = resources.getColor(R.color.whitetutorial)
                    } else {
                        if(obj.clockColor.length >0){
                            // When a custom clock colour is set, the time paint is handed to
                            // ClockColorizer with the settings. drawDate, by contrast, parses the
                            // colour string itself.
                            ClockColorizer.colorize(obj, timePaint)
                        }
                    }
                }
                else -> {
                    if (obj.changebg == "no"){
                        val darkMode = SharedHelper.getString(context, "darktheme")
                        when (darkMode) {
                            "true" -> {

                                it.color = resources.getColor(R.color.whitetutorial)

                            }

                            "false" -> {

                                it.color = resources.getColor(R.color.white)
                            }

                            "system" -> {

                                it.color = resources.getColor(R.color.white)
                            }
                        }
                    } else {
                        if(obj.clockColor.length >0){
                            ClockColorizer.colorize(obj, timePaint)
                        }
                    }
                }
            }
        }
        // getHour12 returns a string that is converted to Int. A non-numeric value would throw
        // here, and onDraw would then skip the rest of this frame.
        val hour = AppUtils.getHour12(context).toInt()
        val x = centerX - posfrom_left
        // drawText treats y as the text baseline, and the centre alignment set in init centres the
        // text horizontally on x. With a 540/960 centre and default offsets, the time sits at
        // (490, 910).
        val y = centerY - posfrom_top
        // Only the exact string "12 Hours" selects the 12-hour branch. Any other value, including
        // an empty one, falls through to the 24-hour branch.
        if (obj.hourformat == "12 Hours") {
            // Hours above 12 are wrapped: 13 becomes 1, shown as "01:mm". A value of 12 stays 12,
            // and 0 stays 0, shown as "00:mm".
            val hours = if (hour > 12) {
                hour % 12
            } else {
                hour
            }

            // Single-digit hours get a leading zero so the width stays fixed, for example 7
            // becomes "07". The minute text is inserted exactly as AppUtils returns it.
            if (hours < 10) {
                canvas?.drawText(
                    "0${hours}:${AppUtils.getMinute(context)}",
                    x,
                    y,
                    timePaint
                )
            } else {
                canvas?.drawText(
                    "${hours}:${AppUtils.getMinute(context)}",
                    x,
                    y,
                    timePaint
                )
            }
        } else {
            // The 24-hour text comes from toHour24, which receives the 12-hour value and a flag.
            // The flag is 1 only when getAmPm returns exactly "PM", and 0 otherwise.
            val amPm = AppUtils.getAmPm(context)
            val isPM = amPm == "PM"
            canvas?.drawText(
                "${AppUtils.toHour24(context, hour, if (isPM) 1 else 0)}:${AppUtils.getMinute(context)}",
                x,
                y,
                timePaint
            )
        }
    }

    /**
     * One call draws one frame. It stores the size and centre, optionally runs the translation
     * animation, draws the time and then the date, and queues the next frame. Because the date
     * translates the canvas, this order has to stay as it is.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)


        try {
            myWidth = canvas.width.toFloat()
            myheight = canvas.height.toFloat()

            centerX = myWidth / 2
            centerY = myheight / 2

            val mode = obj.selectedChoice

            // The animation applies only while settings are applied and talkingClock is on. Both
            // the "bg" branch and the other branch make the same animateTranslation call.
            if (obj.isapply) {
                if(mode == "bg")
                {

                    if (obj.talkingClock) {
                        animateTranslation(context,canvas)
                    }
                } else{

                    if (obj.talkingClock) {
                        animateTranslation(context,canvas)
                    }
                }
            }
            drawTime(canvas)
            if (obj.showdate) {

                drawDate(canvas)
            }
            // The next redraw is queued here after drawing succeeds. If anything earlier in the
            // try throws, this line is skipped and the catch queues the same redraw instead, so
            // the once-per-second refresh keeps going.
            postInvalidateDelayed(1000)


        } catch (e:Exception){
            postInvalidateDelayed(1000)

        }
    }

    /**
     * Stores the new size and centre as soon as layout changes. drawTime can then read a valid
     * centre even before the first frame has been drawn.
     */
    override fun onSizeChanged(w: Int, h: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(w, h, oldWidth, oldHeight)

        myheight = h.toFloat()
        myWidth = w.toFloat()

        centerX = myWidth / 2
        centerY = myheight / 2
    }

    /**
     * Replaces the settings and redraws. When isapply is true, it also sets the background: either
     * an image or colour chosen by number in "bg" mode, or a colour in the other mode. When
     * isapply is false, the current background is left alone.
     */
    fun setObject(obj1: SettingHelper) {

        Log.e(
            "ActivityName",
            "setObject: 3443434343 344334 768866776   " + obj.showdate.toString()
        )

        // The log call above still prints showdate from the settings being replaced, because obj
        // is only swapped here.
        obj = obj1
        val mode = obj.selectedChoice
        if (obj.isapply) {
            if (mode == "bg") {

                val bgname = obj.selectedBg.toString()
                // The string "0" selects the plain card colour. An empty string leaves the
                // background unchanged.
                if (bgname == "0") {
                    setBackgroundColor(context.resources.getColor(R.color.home_card_color))
                } else if (bgname.isNotEmpty()) {
                    // Values 1 to 24 each map to one drawable, and any other number leaves the
                    // background as it was. A non-numeric string makes toInt throw
                    // NumberFormatException, which is not caught inside this method.
                    when (bgname.toInt()) {
                                 1-> {
                                     // Each resource load has its own catch. If one fails, the
                                     // previous background stays and setObject carries on to
                                     // invalidate.
                                     try {
                                         setBackgroundResource(R.drawable.background71)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 2 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background72)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 3 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background73)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 4 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background74)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 5 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background75)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 6 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background76)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 7 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background77)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 8 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background78)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 9 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background49)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 10 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background52)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 11 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background150)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 12 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background46)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 13 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background47)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 14 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background48)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 15 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background51)
                                     } catch (e: Exception) {
                                     }
                                 }
                                 16 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background27)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 17 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background28)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 18 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background29)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 19 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background30)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 20 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background31)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 21 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background32)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 22 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background33)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 23 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background34)
                                     } catch (e: Exception) {
                                     }
                                 }

                                 24 -> {
                                     try {
                                         setBackgroundResource(R.drawable.background35)
                                     } catch (e: Exception) {
                                     }
                                 }
                             }
                }



                if (obj.talkingClock) {
                }
            } else {

                // The !! below requires bgcolor to be non-null. A non-empty value must be a colour
                // string that Color.parseColor accepts, or this method throws.
                val bgcolor = obj.bgcolor
                when {
                    bgcolor!!.isNotEmpty() ->  setBackgroundColor(Color.parseColor(bgcolor))
                    else -> {
                        val darkMode = SharedHelper.getString(context, "darktheme")
                        // An empty bgcolor falls back to the dark-theme setting. "true" picks the
                        // live-wallpaper card colour, while "false" and "system" pick the normal
                        // card colour. Any other value sets no background.
                        when (darkMode) {
                            "true" -> setBackgroundColor(context.resources.getColor(R.color.home_card_colorlivewallpaper))
                            "false" -> setBackgroundColor(context.resources.getColor(R.color.home_card_color))
                            "system" -> setBackgroundColor(context.resources.getColor(R.color.home_card_color))
                        }
                    }
                }

                if (obj.talkingClock) {
                }
            }
        }
        // This queues a redraw, so the new settings take effect without waiting for the next
        // one-second tick.
        invalidate()
    }

    /** Keeps the latest weather for the wallpaper's frame; this face draws no weather row. */
    var weather: WeatherResponse? = null

    /**
     * Accepts null and redraws at once, so the stored weather is never older than the frame on
     * screen.
     */
    fun setWeathers(weatherToday: WeatherResponse?) {
        weather = weatherToday
        invalidate()
    }
}
