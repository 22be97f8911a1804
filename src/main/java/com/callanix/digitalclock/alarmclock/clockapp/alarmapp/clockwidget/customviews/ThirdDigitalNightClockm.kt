/*
 * Draws a digital night clock on a custom view: the time, an optional AM/PM marker, an optional
 * date and, in some layouts, a city name with a location icon, all placed as offsets from the
 * canvas centre. The constructor reads sizes, offsets, drawables and string flags from styled
 * attributes and sets up the paints for the orientation current at that moment. Settings arrive as
 * a SettingHelper through setObject and weather through setWeathers, and both request a redraw.
 * onDraw computes the centre, paints the background, calls drawFormat, drawHours and drawDate, and
 * schedules its next run one second later. A settings coroutine is started at construction and on
 * each attach, and cancelled on detach.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.os.Handler
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue

import androidx.core.graphics.drawable.toBitmap

import colors.ClockColorizer

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import app.extensions.drawBackground
import app.extensions.screenHeightDp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import app.alarm.data.SettingRepository

import styleable.ClockStyleable

import app.coroutines.AppUtils

import app.clock.inject.ThirdDigitalSettingLambda
import app.clock.inject.ThirdDigitalCydaVioBase

import app.weather.WeatherResponse

/**
 * Passes a zero default style attribute to ThirdDigitalCydaVioBase; every layout value comes from
 * the AttributeSet given to the constructor.
 */
class ThirdDigitalNightClockm(ctx: Context, set: AttributeSet?) :
    ThirdDigitalCydaVioBase(ctx, set, 0) {
    lateinit var settingRepository: SettingRepository
    /**
     * Canvas size and its centre are refreshed at the start of every onDraw. The draw helpers read
     * them, so calling a helper outside onDraw uses the last frame's values, or zero before the
     * first draw.
     */
    var myWidth = 0f
    var myheight = 0f
    var centerX = 0f
    var centerY = 0f
    /**
     * Latest weather from setWeathers; only its name is read, as the city label.
     */
    var weather: WeatherResponse? = null
    private val context: Context = ctx
    private val handler = Handler()
    val cityPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var cityfontsize = 13f

    /**
     * Most text elements have a portrait paint and a landscape paint; init configures only the one
     * matching the orientation at construction.
     */
    val datePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var datefontsize = 13f

    private val daytextpaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var daytextfontsize = 13f

    val datePaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)
    var datefontsize_landscape = 13f

    private val tempTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dayPaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)
    val hourPaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)
    var hourfontsize_landscape = 13f

    val hourPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var hourfontsize = 13f
    val mintsPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintsfontsize = 13f
    val mintsPaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintsfontsizelandscape = 13f
    val formatPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    var formatfontsize = 13f
    val formatPaintLandscape = Paint(Paint.ANTI_ALIAS_FLAG)
    var formatfontsize_landscape = 13f
    /**
     * String flags read from attributes. selectedPosition picks the elements: "1" hides the AM/PM
     * marker, "2" hides the large portrait hour, and "2" or "3" add the city row. applybg must be
     * "yes" for any background to be painted.
     */
    var selectedPosition = "0"
    var paint_battery = Paint(Paint.ANTI_ALIAS_FLAG)
    var nightMode = "no"
    var applybg = "yes"
    /**
     * Current clock settings, replaced through setObject. onDraw and the helpers dereference
     * showdate, hourformat and clockColor with !!, so these must be set before the first draw.
     */
    var obj = SettingHelper()
    var styledAttributes: TypedArray? = null
    var weatherDrawable: Drawable? = null
    var cloud_Icon_fromleft = 0f
    var cloudtemp_Icon_fromleft = 0f
    var cloud_top_fromposition = 0f
    var cloudtemp_Icon_fromtop = 0f
    var tempFont_size = 0f
    var cloud_sunny_fromleft = 0f
    var sunnyFont_size = 0f
    /**
     * Offsets in pixels from the canvas centre. For hour, minute and city items, Left values are
     * subtracted from centerX and Top values added to centerY. The AM/PM text does the opposite:
     * it adds its Left value and subtracts its Top value.
     */
    var formattext_fromLeft_Pos_landscape = 0f
    var formattext_fromTop_Pos_landscape = 0f
    var formattext_fromLeft_Pos = 0f
    var formattext_fromTop_Pos = 0f
    var mintstext_Left_poslandscape = 0f
    var mintstext_Top_poslandscape = 0f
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
     * Battery geometry stays null unless nightMode is "yes" at construction.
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
    var locDrawable: Drawable? = null
    var city_Top_Margin = 0f
    var city_Left_Margin = 0f
    var citytext_Left_Margin = 0f
    var citytext_Top_Margin = 0f
    /**
     * Handle of the running settings coroutine. collectSettings checks it so that only one runs,
     * and detach cancels and clears it.
     */
    private var settingsJob: Job? = null

    init {
        // The array is kept in styledAttributes because onDraw reads the location icon size from
        // it again on later frames.
        val array = getContext().obtainStyledAttributes(set, ClockStyleable.attributes, 0, 0)
        styledAttributes = array
        // getString returns null for an absent attribute, and Kotlin's toString on null gives the
        // text "null". A missing flag therefore fails every comparison such as == "yes" instead of
        // throwing.
        applybg = styledAttributes?.getString(78).toString()
        selectedPosition = styledAttributes?.getString(102).toString()
        nightMode = styledAttributes?.getString(56).toString()
        weatherDrawable = styledAttributes!!.getDrawable(39)
        // getDimensionPixelSize returns its second argument, in pixels, when the attribute is
        // absent; for example, a missing offset becomes 15f and a missing font size 17f.
        cloud_Icon_fromleft =
            styledAttributes!!.getDimensionPixelSize(16, 15).toFloat()
        cloudtemp_Icon_fromleft =
            styledAttributes!!.getDimensionPixelSize(22, 15).toFloat()
        cloud_top_fromposition =
            styledAttributes!!.getDimensionPixelSize(18, 15).toFloat()
        cloudtemp_Icon_fromtop =
            styledAttributes!!.getDimensionPixelSize(24, 15).toFloat()
        // tempFont_size and sunnyFont_size read the same attribute, so the two paints always share
        // one text size.
        tempFont_size =
            styledAttributes!!.getDimensionPixelSize(100, 15).toFloat()
        cloud_sunny_fromleft =
            styledAttributes!!.getDimensionPixelSize(20, 15).toFloat()
        sunnyFont_size =
            styledAttributes!!.getDimensionPixelSize(100, 15).toFloat()

        tempTextPaint.setTextSize(tempFont_size)
        tempTextPaint.color = resources.getColor(R.color.white)
        tempTextPaint.typeface =
            Typeface.createFromAsset(getContext().getAssets(), "montserrat_bold.ttf")

        dayPaintLandscape.setTextSize(sunnyFont_size)
        dayPaintLandscape.color = resources.getColor(R.color.white)
        dayPaintLandscape.typeface =
            Typeface.createFromAsset(getContext().getAssets(), "montserrat_bold.ttf")
        dayPaintLandscape.isAntiAlias = true
        tempTextPaint.isAntiAlias = true


        // Only the branch for the orientation at construction runs, so the other orientation's
        // paint keeps its defaults and its offsets stay 0f.
        if (getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            formattext_fromLeft_Pos_landscape =
                styledAttributes!!.getDimensionPixelSize(48, 15).toFloat()
            formattext_fromTop_Pos_landscape =
                styledAttributes!!.getDimensionPixelSize(49, 17).toFloat()
            formatfontsize_landscape =
                styledAttributes!!.getDimensionPixelSize(45, 17).toFloat()
            // CENTER alignment makes the x passed to drawText the middle of the text, so the Left
            // offsets place the text's centre rather than its start.
            formatPaintLandscape.textAlign = Paint.Align.CENTER
            formatPaintLandscape.color = resources.getColor(R.color.white)
            formatPaintLandscape.letterSpacing = 0.04f // Adjust letter spacing as needed
            formatPaintLandscape.textSize = formatfontsize_landscape
            formatPaintLandscape.typeface =
                Typeface.createFromAsset(getContext().getAssets(), "rubik_regular.ttf")
            formatPaintLandscape.isAntiAlias = true
        } else {
            formattext_fromLeft_Pos =
                styledAttributes!!.getDimensionPixelSize(46, 15).toFloat()
            formattext_fromTop_Pos =
                styledAttributes!!.getDimensionPixelSize(47, 17).toFloat()
            formatfontsize =
                styledAttributes!!.getDimensionPixelSize(44, 17).toFloat()
            formatPaint.textAlign = Paint.Align.CENTER
            formatPaint.color = resources.getColor(R.color.white)
            formatPaint.letterSpacing = 0.04f // Adjust letter spacing as needed
            formatPaint.textSize = formatfontsize
            formatPaint.typeface =
                Typeface.createFromAsset(getContext().getAssets(), "rubik_regular.ttf")
            formatPaint.isAntiAlias = true
        }

        if (getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mintstext_Left_poslandscape =
                styledAttributes!!.getDimensionPixelSize(63, 15).toFloat()
            mintstext_Top_poslandscape =
                styledAttributes!!.getDimensionPixelSize(64, 17).toFloat()
            mintsfontsizelandscape =
                styledAttributes!!.getDimensionPixelSize(60, 17).toFloat()
            mintsPaintLandscape.textAlign = Paint.Align.CENTER
            mintsPaintLandscape.color = resources.getColor(R.color.white)
            mintsPaintLandscape.letterSpacing = 0.06f // Adjust letter spacing as needed
            mintsPaintLandscape.textSize = mintsfontsizelandscape
            mintsPaintLandscape.typeface =
                Typeface.createFromAsset(getContext().getAssets(), "rubik_bold.ttf")
            mintsPaintLandscape.isAntiAlias = true
        } else {
            mintstext_Left_pos =
                styledAttributes!!.getDimensionPixelSize(61, 15).toFloat()
            mintstext_Top_pos =
                styledAttributes!!.getDimensionPixelSize(62, 17).toFloat()
            mintsfontsize =
                styledAttributes!!.getDimensionPixelSize(59, 17).toFloat()
            mintsPaint.textAlign = Paint.Align.CENTER
            mintsPaint.color = resources.getColor(R.color.white)
            mintsPaint.letterSpacing = 0.06f // Adjust letter spacing as needed
            mintsPaint.textSize = mintsfontsize
            mintsPaint.typeface =
                Typeface.createFromAsset(getContext().getAssets(), "rubik_bold.ttf")
            mintsPaint.isAntiAlias = true
        }



        if (getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hourtext_Left_Pos_landscape =
                styledAttributes!!.getDimensionPixelSize(54, 15).toFloat()
            hourtext_Top_pos_landscape =
                styledAttributes!!.getDimensionPixelSize(55, 17).toFloat()
            hourfontsize_landscape =
                styledAttributes!!.getDimensionPixelSize(51, 17).toFloat()
            hourPaintLandscape.textAlign = Paint.Align.CENTER
            hourPaintLandscape.color = resources.getColor(R.color.white)
            hourPaintLandscape.letterSpacing = 0.06f // Adjust letter spacing as needed
            hourPaintLandscape.textSize = hourfontsize_landscape
            hourPaintLandscape.typeface =
                Typeface.createFromAsset(getContext().getAssets(), "rubik_bold.ttf")
            hourPaintLandscape.isAntiAlias = true
        } else {
            hourtext_Left_Pos =
                styledAttributes!!.getDimensionPixelSize(52, 15).toFloat()
            hourtext_Top_pos =
                styledAttributes!!.getDimensionPixelSize(53, 17).toFloat()
            hourfontsize =
                styledAttributes!!.getDimensionPixelSize(50, 17).toFloat()
            hourPaint.textAlign = Paint.Align.CENTER
            hourPaint.color = resources.getColor(R.color.white)
            hourPaint.letterSpacing = 0.06f // Adjust letter spacing as needed
            hourPaint.textSize = hourfontsize
            hourPaint.typeface =
                Typeface.createFromAsset(getContext().getAssets(), "rubik_bold.ttf")
            hourPaint.isAntiAlias = true
        }



        if (getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            datetext_Left_pos_landscape =
                styledAttributes!!.getDimensionPixelSize(30, 15).toFloat()
            datetext_Top_pos_landscape =
                styledAttributes!!.getDimensionPixelSize(32, 17).toFloat()
            datefontsize_landscape =
                styledAttributes!!.getDimensionPixelSize(28, 17).toFloat()
            datePaintLandscape.textAlign = Paint.Align.CENTER
            datePaintLandscape.color = resources.getColor(R.color.white)
            datePaintLandscape.letterSpacing = 0.06f // Adjust letter spacing as needed
            datePaintLandscape.textSize = datefontsize_landscape
            datePaintLandscape.typeface =
                Typeface.createFromAsset(getContext().getAssets(), "rubik_regular.ttf")
            datePaintLandscape.isAntiAlias = true
        } else {
            datetext_Left_pos =
                styledAttributes!!.getDimensionPixelSize(29, 15).toFloat()
            datetext_Top_pos =
                styledAttributes!!.getDimensionPixelSize(31, 17).toFloat()
            datefontsize =
                styledAttributes!!.getDimensionPixelSize(27, 17).toFloat()
            datePaint.textAlign = Paint.Align.CENTER
            datePaint.color = resources.getColor(R.color.white)
            datePaint.letterSpacing = 0.06f // Adjust letter spacing as needed
            datePaint.textSize = datefontsize
            datePaint.typeface =
                Typeface.createFromAsset(getContext().getAssets(), "rubik_regular.ttf")
            datePaint.isAntiAlias = true
        }


        daytextpaint.textAlign = Paint.Align.CENTER
        daytextpaint.color = resources.getColor(R.color.white)
        daytextpaint.letterSpacing = 0.08f // Adjust letter spacing as needed
        // The day text defaults to 14sp converted to pixels for this display; at a scaled density
        // of 3 that gives 42px.
        daytextfontsize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics
        )

        // Layout "3" instead takes its size from the same attribute as the portrait date font.
        if (selectedPosition == "3") {
            daytextfontsize =
                styledAttributes!!.getDimensionPixelSize(27, 17).toFloat()
        }
        daytextpaint.textSize = daytextfontsize
        daytext_Left_pos =
            styledAttributes!!.getDimensionPixelSize(35, 15).toFloat()
        daytext_Top_pos =
            styledAttributes!!.getDimensionPixelSize(37, 15).toFloat()

        daytextpaint.typeface =
            Typeface.createFromAsset(getContext().getAssets(), "rubik_regular.ttf")
        daytextpaint.isAntiAlias = true


        ///battery  paint ///
        if (nightMode == "yes") {
            // Battery values are read only in night mode. getDimension keeps fractional pixels,
            // unlike the getDimensionPixelSize calls above.
            val showBatteryOnNight =
                styledAttributes!!.getBoolean(57, false)
            battery_top =
                styledAttributes?.getDimension(5, 10f)
            battery_left =
                styledAttributes?.getDimension(4, 10f)
            battery_txt_left =
                styledAttributes?.getDimension(6, 10f)
            battery_txt_top =
                styledAttributes?.getDimension(7, 10f)
            battery_fontsize =
                styledAttributes?.getDimension(2, 15f)
            battery_hight =
                styledAttributes?.getDimension(3, 15f)
            battery_width =
                styledAttributes?.getDimension(8, 15f)
            battery_drawable =
                styledAttributes?.getDrawable(1)

            bm = getContext()!!.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            paint_battery.isAntiAlias = true
            paint_battery.typeface =
                Typeface.createFromAsset(getContext().getAssets(), "rubik_regular.ttf")
            // On screens shorter than 650dp, the battery icon and its text are raised by 80px; a
            // top of 300f becomes 220f. The !! relies on the getDimension calls above having set
            // both values.
            if (getContext().screenHeightDp() < 650) {
                battery_top = battery_top!! - 80f
                battery_txt_top = battery_txt_top!! - 80f
            }
        }


        ////  city name //////
        locDrawable =
            styledAttributes?.getDrawable(58)
        city_Top_Margin =
            styledAttributes!!.getDimensionPixelSize(13, 15).toFloat()
        city_Left_Margin =
            styledAttributes!!.getDimensionPixelSize(12, 15).toFloat()
        citytext_Left_Margin =
            styledAttributes!!.getDimensionPixelSize(14, 15).toFloat()
        citytext_Top_Margin =
            styledAttributes!!.getDimensionPixelSize(15, 17).toFloat()
        cityfontsize =
            styledAttributes!!.getDimensionPixelSize(11, 17).toFloat()

        cityPaint.typeface =
            Typeface.createFromAsset(getContext().getAssets(), "rubik_regular.ttf")
        cityPaint.color = resources.getColor(R.color.white)
        cityPaint.letterSpacing = 0.04f // Adjust letter spacing as needed
        cityPaint.textSize = cityfontsize
        cityPaint.isAntiAlias = true


        // Collection already starts during construction, before the view is attached to a window.
        collectSettings()
    }

    /**
     * Restarts collection after a detach has cancelled it. If the job from init is still active,
     * the isActive check makes this call do nothing.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        if (settingsJob?.isActive == true) return
        // Each job gets its own scope on the main dispatcher, so cancelling settingsJob is the
        // only thing in this class that stops it.
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            ThirdDigitalSettingLambda(this@ThirdDigitalNightClockm).invokeSuspend()
        }
    }

    override fun onDetachedFromWindow() {
        // Cancelled before super so the work does not run past detachment. Clearing the field lets
        // the next attach start a new job.
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }


    /**
     * The flag value toTwentyFourHour treats as PM. Callers pass 1 when AppUtils.getAmPm returns
     * "PM" and 0 otherwise.
     */
    val pmValue = 1

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The canvas size is measured on every frame, so the layout follows any size change
        // without extra bookkeeping.
        myWidth = canvas.width.toFloat()
        myheight = canvas.height.toFloat()
        centerX = myWidth / 2
        centerY = myheight / 2
        // Both orientations share the background and AM/PM steps. Only the portrait branch
        // recolours hourPaint and draws the large hour and the city row.
        var bgId: String? = null
        if (getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            bgId = obj.selectedChoice
            // Background painting needs applybg "yes". A selectedChoice of "bg" uses the
            // drawBackground extension with the context and settings; any other value fills with
            // the colour chosen by drawBackground(canvas) below.
            if (applybg == "yes") {
                if (bgId == "bg") {
                    if (getContext() != null) {
                        drawBackground(getContext(), canvas, obj, getContext())
                    }
                } else {
                    drawBackground(canvas)
                }
            }
            // The AM/PM marker is drawn only in 12-hour mode and never in layout "1".
            if (selectedPosition != "1" && obj.hourformat == "12 Hours") {
                drawFormat(canvas)
            }
            // drawHours draws the combined hour-and-minute text; in portrait, the separate large
            // hour is drawn after it.
            drawHours(canvas)
            if (obj.showdate!!) {
                drawDate(canvas)
            }

        } else {
            bgId = obj.selectedChoice
            if (applybg == "yes") {
                if (bgId == "bg") {
                    if (getContext() != null) {
                        drawBackground(getContext(), canvas, obj, getContext())
                    }
                } else {
                    drawBackground(canvas)
                }
            }
            if (selectedPosition != "1" && obj.hourformat == "12 Hours") {
                drawFormat(canvas)
            }
            drawHours(canvas)
            // With changebg "no", the hour is forced white. Otherwise ClockColorizer recolours it
            // only when clockColor is non-empty; with an empty clockColor the previous colour
            // stays. The colour takes effect for the hour drawn just below.
            if (obj.changebg == "no") {
                hourPaint.color =
                    resources.getColor(R.color.white)
            } else {
                if (obj.clockColor!!.isNotEmpty()) {
                    ClockColorizer.applyClockColor(obj, hourPaint)
                }
            }
            if (getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val x = centerX - hourtext_Left_Pos_landscape
                val y = centerY + hourtext_Top_pos_landscape
                var twhours12 = AppUtils.getHour12(getContext()).toInt()
                val show = obj.hourformat!!
                if (show == "12 Hours") {
                    if (twhours12 > 12) {
                        twhours12 %= 12
                    }
                    if (selectedPosition != "2") {
                        if (twhours12 < 10) {
                            canvas.drawText(
                                "0" + twhours12, x, y, hourPaintLandscape
                            )
                        } else {
                            canvas.drawText(
                                twhours12.toString(), x, y, hourPaintLandscape
                            )
                        }
                    }
                } else {
                    val ampm = if (AppUtils.getAmPm(getContext()) == "PM") 1 else 0
                    twhours12 = toTwentyFourHour(twhours12, ampm)
                    canvas.drawText(
                        twhours12.toString(), x, y, hourPaintLandscape
                    )
                }
            } else {
                // The portrait hour sits left of the centre by hourtext_Left_Pos and below it by
                // hourtext_Top_pos; with centerX 540 and an offset of 100, x is 440.
                val x = centerX - hourtext_Left_Pos
                val y = centerY + hourtext_Top_pos
                var twhours12 = AppUtils.getHour12(getContext()).toInt()
                val show = obj.hourformat!!
                if (show == "12 Hours") {
                    // Values above 12 wrap modulo 12, so 15 becomes 3, while 12 stays 12. Single
                    // digits then get a leading zero, so 3 is drawn as "03".
                    if (twhours12 > 12) {
                        twhours12 %= 12
                    }
                    // Layout "2" suppresses the large hour in both 12- and 24-hour modes.
                    if (selectedPosition != "2") {
                        if (twhours12 < 10) {
                            canvas.drawText(
                                "0" + twhours12, x, y, hourPaint
                            )
                        } else {
                            canvas.drawText(
                                twhours12.toString(), x, y, hourPaint
                            )
                        }
                    }
                } else {
                    if (selectedPosition != "2") {
                        // 24-hour mode rebuilds the hour from the 12-hour value and the AM/PM
                        // text; 7 with "PM" gives 19, drawn without padding.
                        val ampm = if (AppUtils.getAmPm(getContext()) == "PM") 1 else 0
                        twhours12 = toTwentyFourHour(twhours12, ampm)
                        canvas.drawText(
                            twhours12.toString(), x, y, hourPaint
                        )
                    }
                }
            }

            // Layouts "2" and "3" add a city label and a location icon, each placed from the
            // centre by its own pair of margins.
            if (selectedPosition == "2" || selectedPosition == "3") {
                val x = centerX - citytext_Left_Margin
                val y = centerY + citytext_Top_Margin
                val x1 = centerX - city_Left_Margin
                val y1 = centerY + city_Top_Margin
                // The weather name is used when it is non-null and non-empty; otherwise a fixed
                // fallback city name is drawn.
                if (weather?.name != null && !weather?.name!!.isEmpty()) {
                    canvas.drawText(
                        weather?.name.toString(), x, y, cityPaint
                    )
                } else {
                    canvas.drawText("Islamabad", x, y, cityPaint)
                }
                // The icon is rasterised at the attribute sizes (15px each if absent) on every
                // frame. locDrawable must be present, because the bitmap is drawn through !!.
                val locationDrawableWidth =
                    styledAttributes?.getDimensionPixelSize(73, 15)
                val locationDrawableHeight =
                    styledAttributes?.getDimensionPixelSize(72, 15)
                var locationDrawable: Bitmap? = null

                if (locDrawable != null) {
                    locationDrawable = locDrawable!!.toBitmap(
                        locationDrawableWidth!!, locationDrawableHeight!!
                    )
                }
                canvas.drawBitmap(
                    locationDrawable!!, x1, y1, cityPaint
                )
            }
            // The date is drawn last, so it paints over anything drawn earlier at the same spot.
            if (obj.showdate!!) {
                drawDate(canvas)
            }

        }
        // Requests the next frame one second later. The time text is re-read from AppUtils on each
        // frame, so the clock refreshes about once a second while the view keeps drawing.
        postInvalidateDelayed(1000)
    }

    /**
     * Replaces the settings that every draw helper reads and requests a redraw.
     */
    fun setObject(obj1: SettingHelper) {
        this.obj = obj1
        invalidate()
    }

    fun setPreview(preview: Boolean) {}
    fun setPreviewOnlyNew(isPreviewOnlyNew: Boolean) {}
    /**
     * Stores the weather and requests a redraw. A null value, or one without a name, makes the
     * city label fall back to the fixed name.
     */
    fun setWeathers(weathers: WeatherResponse?) {
        weather = weathers
        invalidate()
    }


    /**
     * Draws the combined hour:minute text with the mints paints, at the centre minus the Left
     * offset and plus the Top offset. In 12-hour mode, an hour above 12 is wrapped and joined with
     * AppUtils.getMinute; otherwise AppUtils.getTime12 supplies the whole string. In 24-hour mode,
     * the hour goes through toTwentyFourHour first. A null canvas skips drawing but the paints are
     * still recoloured.
     */
    fun drawHours(canvas: Canvas?) {
        Log.e("ActivityName", "drawMints: 6445454554  ")
        // Both the landscape and the portrait mints paints are recoloured here.
        if (obj.changebg == "no") {
            mintsPaintLandscape.color = resources.getColor(R.color.white)
            mintsPaint.color = resources.getColor(R.color.white)
        } else {
            if (obj.clockColor!!.isNotEmpty()) {
                ClockColorizer.applyClockColor(obj, mintsPaintLandscape)
                ClockColorizer.applyClockColor(obj, mintsPaint)
            }
        }
        if (getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val x = centerX - mintstext_Left_poslandscape
            val y = centerY + mintstext_Top_poslandscape
            var twhours12 = AppUtils.getHour12(getContext()).toInt()
            val show = obj.hourformat!!
            if (show == "12 Hours") {
                // For example, hour 13 becomes "1:" followed by the minute text. Unlike the large
                // hour in onDraw, no leading zero is added here.
                if (twhours12 > 12) {
                    twhours12 %= 12
                    if (canvas != null) {
                        canvas.drawText(
                            twhours12.toString() + ":" + AppUtils.getMinute(getContext()),
                            x,
                            y,
                            mintsPaintLandscape
                        )
                    }
                } else {
                    canvas?.drawText(AppUtils.getTime12(getContext()), x, y, mintsPaintLandscape)
                }
            } else {
                // 24-hour text: 12 with AM gives "0:" plus the minutes, and 12 with PM gives
                // "12:".
                val ampm = if (AppUtils.getAmPm(getContext()) == "PM") 1 else 0
                twhours12 = toTwentyFourHour(twhours12, ampm)
                if (canvas != null) {
                    canvas.drawText(
                        twhours12.toString() + ":" + AppUtils.getMinute(getContext()),
                        x,
                        y,
                        mintsPaintLandscape
                    )
                }
            }
        } else {
            val x = centerX - mintstext_Left_pos
            val y = centerY + mintstext_Top_pos
            var twhours12 = AppUtils.getHour12(getContext()).toInt()
            val show = obj.hourformat!!
            if (show == "12 Hours") {
                if (twhours12 > 12) {
                    twhours12 %= 12
                    if (canvas != null) {
                        canvas.drawText(
                            twhours12.toString() + ":" + AppUtils.getMinute(getContext()),
                            x,
                            y,
                            mintsPaint
                        )
                    }
                } else {
                    if (canvas != null) {
                        canvas.drawText(AppUtils.getTime12(getContext()), x, y, mintsPaint)
                    }
                }
            } else {
                val ampm = if (AppUtils.getAmPm(getContext()) == "PM") 1 else 0
                twhours12 = toTwentyFourHour(twhours12, ampm)
                if (canvas != null) {
                    canvas.drawText(
                        twhours12.toString() + ":" + AppUtils.getMinute(getContext()),
                        x,
                        y,
                        mintsPaint
                    )
                }
            }
        }
    }

    /**
     * Maps a 12-hour value and a 0/1 AM/PM flag onto 0..23. 12 AM gives 0, 12 PM stays 12, any
     * other PM hour adds 12 (3 PM gives 15), and other AM hours pass through unchanged (3 AM gives
     * 3).
     */
    fun toTwentyFourHour(twhours12AMPM: Int, ampm: Int): Int {
        var twhours12 = twhours12AMPM
        if (twhours12AMPM == 12 && ampm == 0) twhours12 = 0
        return if (ampm == pmValue && twhours12AMPM != 12) twhours12 + 12 else twhours12
    }


    /**
     * Draws AppUtils.getAmPm in upper case, right of and above the centre. With centre (540, 960)
     * and offsets 200 and 150, the text is centred at x 740 on the baseline y 810.
     */
    fun drawFormat(canvas: Canvas?) {

        // Both the portrait and landscape format paints are recoloured on each call, whichever one
        // is drawn.
        if (obj.changebg == "no") {
            formatPaintLandscape.color = resources.getColor(R.color.white)
            formatPaint.color = resources.getColor(R.color.white)
        } else {
            if (obj.clockColor!!.isNotEmpty()) {
                ClockColorizer.applyClockColor(obj, formatPaintLandscape)
                ClockColorizer.applyClockColor(obj, formatPaint)
            }
        }
        if (getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val x1 = centerX + formattext_fromLeft_Pos_landscape
            val y1 = centerY - formattext_fromTop_Pos_landscape
            if (canvas != null) {
                canvas.drawText(
                    AppUtils.getAmPm(
                        getContext()
                    )
                        .uppercase(),
                    x1,
                    y1,
                    formatPaintLandscape
                )
            }
        } else {
            val x = centerX + formattext_fromLeft_Pos
            val y = centerY - formattext_fromTop_Pos
            if (canvas != null) {
                canvas.drawText(AppUtils.getAmPm(getContext()).uppercase(), x, y, formatPaint)
            }
        }
    }

    /**
     * Draws the text from AppUtils.formatDateByStyle for the style in obj.dateformatpos. It is
     * centred on centerX and placed below the centre by the orientation's Top offset.
     */
    fun drawDate(canvas: Canvas?) {
        Log.e("ActivityName", "drawdate: 54455454 655756  " + nightMode + "  " + obj.changebg)
        // datePaint is recoloured on every call, even in landscape, where only datePaintLandscape
        // is drawn.
        if (obj.changebg == "no") {
            datePaint.color = resources.getColor(R.color.white)
        } else {
            if (obj.clockColor!!.isNotEmpty()) {
                ClockColorizer.applyClockColor(obj, datePaint)
            }
        }
        if (getContext().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In landscape, the default colour depends on nightMode: any value but "true" uses the
            // whitetutorial colour, and "true" uses white. A non-empty clockColor overrides both
            // when changebg is not "no".
            if (nightMode != "true") {
                if (obj.changebg == "no") {
                    datePaintLandscape.setColor(resources.getColor(R.color.whitetutorial))
                } else {
                    if (obj.clockColor!!.isNotEmpty()) {
                        ClockColorizer.applyClockColor(obj, datePaintLandscape)
                    }
                }
            } else {
                if (obj.changebg == "no") {
                    datePaintLandscape.setColor(resources.getColor(R.color.white))
                } else {
                    if (obj.clockColor!!.isNotEmpty()) {
                        ClockColorizer.applyClockColor(obj, datePaintLandscape)
                    }
                }
            }
            val x = centerX
            val y = centerY + datetext_Top_pos_landscape

            if (canvas != null) {
                canvas.drawText(
                    AppUtils.formatDateByStyle(context, (obj.dateformatpos).toString()).toString(),
                    x,
                    y,
                    datePaintLandscape
                )
            }
        } else {
            val x = centerX
            val y = centerY + datetext_Top_pos


            if (canvas != null) {
                canvas.drawText(
                    AppUtils.formatDateByStyle(context, (obj.dateformatpos).toString()).toString(),
                    x,
                    y,
                    datePaint
                )
            }
        }
    }


    /**
     * Fills the whole canvas with obj.bgcolor parsed by Color.parseColor, such as "#000000". An
     * empty string selects the main_bg resource colour instead; bgcolor itself must be non-null
     * because of the !!.
     */
    fun drawBackground(canvas: Canvas) {
        val backgroundColor = obj?.bgcolor
        if (backgroundColor?.isNotEmpty()!!) {
            canvas.drawColor(Color.parseColor(backgroundColor))
        } else {
            canvas.drawColor(resources.getColor(R.color.main_bg))
        }
    }


}
