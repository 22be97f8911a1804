package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customviews

import android.content.Context
import android.content.res.Configuration
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.os.Handler
import android.util.AttributeSet
import android.util.TypedValue
import app.alarm.data.SettingRepository
import colors.ClockColorizer
import app.coroutines.AppUtils
import app.extensions.drawBackground
import app.extensions.screenHeightDp
import app.fonts.loadTypeface
import styleable.ClockStyleable
import app.clock.inject.SecondDigitalSettingLambda
import app.clock.inject.SecondDigitalCydaVioBase
import app.weather.WeatherResponse
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Custom clock view that draws the time, AM/PM marker, date and background from styled attributes
 * and the current SettingHelper, then schedules its own redraw once a second.
 */
class SecondDigitalNightClockm(ctx: Context, attributeSet: AttributeSet?) :
    SecondDigitalCydaVioBase(ctx, attributeSet, 0) {
    private val pmFlag = 1
    var myWidth = 0f
    var myheight = 0f
    var centerX = 0f
    var centerY = 0f
    lateinit var settingRepository: SettingRepository
    private val appContext: Context = ctx
    private val mainHandler: Handler = Handler()
    // Paints for various text elements
    private val datePaint = Paint() // Paint for the date
    var datefontsize = 13f // Font size for the date
    private val datePaintLandscape = Paint() // Paint for the date landscape mode
    var datefontsize_landscape = 13f // Font size for the date
    private val hourPaint = Paint() // Paint for the hour
    var hourfontsize = 13f // Font size for the hour
    private val hourPaintLandscape = Paint() // Paint for the hour landscape mode
    var hourfontsize_landscape = 13f // Font size for the hour
    private val mintsPaint = Paint() // Paint for the minutes
    var mintsfontsize = 13f // Font size for the minutes
    var mintsfontsizelandscape = 13f // Font size for the minutes
    private val formatPaint = Paint() // Paint for the format
    var formatfontsize = 13f // Font size for the format
    var selectedPosition = "0" // Position of the selected configuration
    var paint_battery = Paint() // Paint for battery information
    var nightMode = "no" // Night mode status
    var applybg = "yes" // Background application status
    var obj = SettingHelper() // Settings helper object
    private var attributes: TypedArray? = null // Typed array for custom attributes
    var weatherDrawable: Drawable? = null // Drawable for weather icon
    var cloud_Icon_fromleft = 0f // X-offset for cloud icon
    var cloudtemp_Icon_fromleft = 0f // X-offset for temperature icon
    var cloud_top_fromposition = 0f // Y-offset for cloud icon
    var cloudtemp_Icon_fromtop = 0f // Y-offset for temperature icon
    var tempFont_size = 0f // Font size for temperature
    var cloud_sunny_fromleft = 0f // X-offset for sunny icon
    var sunnyFont_size = 0f // Font size for sunny text
    var formattext_fromLeft_Pos = 0f // X-offset for format text
    var formattext_fromTop_Pos = 0f // Y-offset for format text
    var mintstext_Left_poslandscape = 0f // X-offset for minutes in landscape
    var mintstext_Top_poslandscape = 0f // Y-offset for minutes in landscape
    var mintstext_Left_pos = 0f // X-offset for minutes in portrait
    var mintstext_Top_pos = 0f
    var hourtext_Left_Pos_landscape = 0f // X-offset for hour in landscape
    var hourtext_Top_pos_landscape = 0f // Y-offset for hour in landscape
    var hourtext_Left_Pos = 0f // X-offset for hour in portrait
    var hourtext_Top_pos = 0f
    var datetext_Left_pos_landscape = 0f // X-offset for date in landscape
    var datetext_Top_pos_landscape = 0f // Y-offset for date in landscape
    var datetext_Left_pos = 0f // X-offset for date in portrait
    var datetext_Top_pos = 0f
    var daytext_Left_pos = 0f // X-offset for day
    var daytext_Top_pos = 0f // Y-offset for day
    var battery_top: Float? = null // Y-offset for battery icon
    var battery_left: Float? = null // X-offset for battery icon
    var battery_txt_left: Float? = null // X-offset for battery text
    var battery_txt_top: Float? = null // Y-offset for battery text
    var battery_fontsize: Float? = null // Font size for battery text
    var battery_hight: Float? = null // Height for battery icon
    var battery_width: Float? = null // Width for battery icon
    var battery_drawable: Drawable? = null // Drawable for battery icon
    var bm: BatteryManager? = null // Battery manager
    fun setPreview(previewMode: Boolean) {}

    // Sets the weather object
    var weather: WeatherResponse? = null
    private var settingsJob: Job? = null

    init {
        // Initialize paints for various texts
        val tempNumberPaint = Paint() // Paint for temperature number
        val sunnyPaint = Paint() // Paint for sunny text
        val mintsPaintLandscape = Paint() // Paint for the minutes in landscape mode

        // Retrieve custom attributes from the XML layout
        attributes =
            context.obtainStyledAttributes(attributeSet, ClockStyleable.clockAttrs, 0, 0)

        // Initialize various settings based on attributes
        applybg = attributes?.getString(78).toString()
        selectedPosition = attributes?.getString(102).toString()
        nightMode = attributes?.getString(56).toString()
        weatherDrawable = attributes!!.getDrawable(39)
        // getDimensionPixelSize returns the second argument when the attribute is unset, so
        // offsets and sizes fall back to 15 or 17 pixels, not dp.
        cloud_Icon_fromleft = attributes?.getDimensionPixelSize(16, 15)?.toFloat()!!
        cloudtemp_Icon_fromleft = attributes?.getDimensionPixelSize(22, 15)?.toFloat()!!
        cloud_top_fromposition = attributes?.getDimensionPixelSize(18, 15)?.toFloat()!!
        cloudtemp_Icon_fromtop = attributes?.getDimensionPixelSize(24, 15)?.toFloat()!!
        tempFont_size = attributes?.getDimensionPixelSize(100, 15)?.toFloat()!!
        cloud_sunny_fromleft = attributes?.getDimensionPixelSize(20, 15)?.toFloat()!!
        sunnyFont_size = attributes?.getDimensionPixelSize(100, 15)?.toFloat()!!
        tempNumberPaint.textSize = tempFont_size
        tempNumberPaint.color = resources.getColor(R.color.white)
        tempNumberPaint.typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")
        sunnyPaint.textSize = sunnyFont_size
        sunnyPaint.color = resources.getColor(R.color.white)
        sunnyPaint.typeface = Typeface.createFromAsset(context.assets, "montserrat_bold.ttf")

        // Set format text position and size
        formattext_fromLeft_Pos = attributes?.getDimensionPixelSize(46, 15)?.toFloat()!!
        formattext_fromTop_Pos = attributes?.getDimensionPixelSize(47, 17)?.toFloat()!!
        formatfontsize = attributes?.getDimensionPixelSize(44, 17)?.toFloat()!!
        // With CENTER alignment, every x passed to drawText for this paint is the horizontal
        // middle of the text, not its left edge.
        formatPaint.textAlign = Paint.Align.CENTER
        formatPaint.color = resources.getColor(R.color.white)
        formatPaint.letterSpacing = 0.04f
        formatPaint.textSize = formatfontsize
        val formatTypeface = Typeface.createFromAsset(context.assets, "montserrat_regular.ttf")
        // The AM/PM marker uses Rubik for position "2" and Montserrat Regular for every other
        // position.
        formatPaint.typeface =
            if (selectedPosition == "2") loadTypeface(this, "rubik_regular.ttf") else formatTypeface
        // The orientation is read once, at construction. Only the paints and offsets for that
        // orientation are set up, and the other set keeps the Paint defaults and 0f/13f values.
        // onDraw checks the orientation again on every frame.
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mintstext_Left_poslandscape = attributes?.getDimensionPixelSize(63, 15)?.toFloat()!!
            mintstext_Top_poslandscape = attributes?.getDimensionPixelSize(64, 17)?.toFloat()!!
            mintsfontsizelandscape = attributes?.getDimensionPixelSize(60, 17)?.toFloat()!!
            mintsPaintLandscape.textAlign = Paint.Align.CENTER
            mintsPaintLandscape.color = resources.getColor(R.color.white)
            mintsPaintLandscape.letterSpacing = 0.06f
            mintsPaintLandscape.textSize = mintsfontsizelandscape
            mintsPaintLandscape.isAntiAlias = true
            mintsPaintLandscape.textSize = mintsfontsizelandscape
            mintstext_Left_poslandscape = mintstext_Left_poslandscape
            var typeface = loadTypeface(this, "montserrat_bold.ttf")
            // Minute font by position: "1" uses Forum, "3" uses Rubik Regular, and "2" or any
            // other value uses Montserrat Bold.
            typeface =
                if (selectedPosition == "1") loadTypeface(this, "forum_regular.ttf")
                else if (selectedPosition == "2") loadTypeface(this, "montserrat_bold.ttf")
                else if (selectedPosition == "3") loadTypeface(this, "rubik_regular.ttf")
                else typeface
            mintsPaintLandscape.typeface = typeface
        } else {
            mintstext_Left_pos = attributes?.getDimensionPixelSize(61, 15)?.toFloat()!!
            mintstext_Top_pos = attributes?.getDimensionPixelSize(62, 17)?.toFloat()!!
            mintsfontsize = attributes?.getDimensionPixelSize(59, 17)?.toFloat()!!
            mintsPaint.textAlign = Paint.Align.CENTER
            mintsPaint.color = resources.getColor(R.color.white)
            mintsPaint.letterSpacing = 0.06f
            mintsPaint.isAntiAlias = true
            mintsPaint.textSize = mintsfontsize
            mintstext_Top_pos = mintstext_Top_pos
            var typeface = loadTypeface(this, "montserrat_bold.ttf")
            typeface =
                if (selectedPosition == "1") loadTypeface(this, "forum_regular.ttf")
                else if (selectedPosition == "2") loadTypeface(this, "montserrat_bold.ttf")
                else if (selectedPosition == "3") loadTypeface(this, "rubik_regular.ttf")
                else typeface
            mintsPaint.typeface = typeface
        }
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
           hourtext_Left_Pos_landscape = attributes?.getDimensionPixelSize(54, 15)?.toFloat()!!
           hourtext_Top_pos_landscape = attributes?.getDimensionPixelSize(55, 17)?.toFloat()!!
           hourfontsize_landscape = attributes?.getDimensionPixelSize(51, 17)?.toFloat()!!
           hourPaintLandscape.textAlign = Paint.Align.CENTER
           hourPaintLandscape.color = resources.getColor(R.color.white)
           hourPaintLandscape.letterSpacing = 0.06f
           hourPaintLandscape.textSize = hourfontsize_landscape
           hourPaintLandscape.isAntiAlias = true
           hourPaintLandscape.textSize = hourfontsize_landscape
           var typeface2 = Typeface.createFromAsset(context.assets,"montserrat_bold.ttf")
           // Hour font by position: "1" uses Forum, "2" uses Rubik Regular, "3" uses Rubik Bold,
           // and any other value uses Montserrat Bold.
           typeface2 = if (selectedPosition == "1") loadTypeface(this, "forum_regular.ttf")
           else if (selectedPosition == "2") loadTypeface(this, "rubik_regular.ttf")
           else if (selectedPosition == "3") loadTypeface(this, "rubik_bold.ttf")
           else typeface2
           hourPaintLandscape.typeface = typeface2
       } else {
           hourtext_Left_Pos = attributes?.getDimensionPixelSize(52, 15)?.toFloat()!!
           hourtext_Top_pos = attributes?.getDimensionPixelSize(53, 17)?.toFloat()!!
           hourfontsize = attributes?.getDimensionPixelSize(50, 17)?.toFloat()!!
           hourPaint.textAlign = Paint.Align.CENTER
           hourPaint.color = resources.getColor(R.color.white)
           hourPaint.letterSpacing = 0.06f
           hourPaint.isAntiAlias = true
           hourPaint.textSize = hourfontsize
           var typeface2 = Typeface.createFromAsset(context.assets,"montserrat_bold.ttf")
           typeface2 = if (selectedPosition == "1") loadTypeface(this, "forum_regular.ttf")
           else if (selectedPosition == "2") loadTypeface(this, "rubik_regular.ttf")
           else if (selectedPosition == "3") loadTypeface(this, "rubik_bold.ttf")
           else typeface2
           hourPaint.typeface = typeface2
       }
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
           datetext_Left_pos_landscape = attributes?.getDimensionPixelSize(30, 15)?.toFloat()!!
           datetext_Top_pos_landscape = attributes?.getDimensionPixelSize(32, 17)?.toFloat()!!
           datefontsize_landscape = attributes?.getDimensionPixelSize(28, 17)?.toFloat()!!
           datePaintLandscape.textAlign = Paint.Align.CENTER
           datePaintLandscape.color = resources.getColor(R.color.white)
           datePaintLandscape.letterSpacing = 0.06f
           datePaintLandscape.textSize = datefontsize_landscape
           datePaintLandscape.isAntiAlias = true
           datePaintLandscape.textSize = datefontsize_landscape
           datetext_Left_pos_landscape = datetext_Left_pos_landscape
           var typeface3 = loadTypeface(this, "montserrat_bold.ttf")
           // Date font by position: "1" uses Poppins Light, "2" uses Rubik Regular, "3" uses
           // Poppins Regular, and any other value uses Montserrat Bold.
           typeface3 = if (selectedPosition == "1") loadTypeface(this, "poppins_light.ttf")
           else if (selectedPosition == "2") loadTypeface(this, "rubik_regular.ttf")
           else if (selectedPosition == "3") loadTypeface(this, "poppins_regular.ttf")
           else typeface3
           datePaintLandscape.typeface = typeface3
       } else {
           datetext_Left_pos = attributes?.getDimensionPixelSize(29, 15)?.toFloat()!!
           datetext_Top_pos = attributes?.getDimensionPixelSize(31, 17)?.toFloat()!!
           datefontsize = attributes?.getDimensionPixelSize(27, 17)?.toFloat()!!
           datePaint.isAntiAlias = true
           datePaint.textAlign = Paint.Align.CENTER
           datePaint.color = resources.getColor(R.color.white)
           datePaint.letterSpacing = 0.06f
           datePaint.textSize = datefontsize
           datePaint.textSize = datefontsize
           datetext_Top_pos = datetext_Top_pos
           var typeface3 = loadTypeface(this, "montserrat_bold.ttf")
           typeface3 = if (selectedPosition == "1") loadTypeface(this, "poppins_light.ttf")
           else if (selectedPosition == "2") loadTypeface(this, "rubik_regular.ttf")
           else if (selectedPosition == "3") loadTypeface(this , "poppins_regular.ttf")
           else typeface3
           datePaint.typeface = typeface3
       }

        val dayPaint = Paint()  // Initialize a Paint object for drawing the day text

        // Set properties for the day text
        dayPaint.textAlign = Paint.Align.CENTER  // Align the text to the center
        dayPaint.color = resources.getColor(R.color.white)  // Set the text color to white
        dayPaint.letterSpacing = 0.08f  // Set letter spacing to 0.08
        // Set the text size using the TypedValue helper
        dayPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14f, resources.displayMetrics)

        // If the selected position is "3", adjust the text size accordingly
        if (selectedPosition == "3") {
            // Position "3" sizes the day text from the same attribute as the portrait date size,
            // not the fixed 14sp.
            dayPaint.textSize = attributes?.getDimensionPixelSize(27, 17)?.toFloat()!!  // Set the text size from attributes
        }

        // Load the font for the day text
        val typeface4 = loadTypeface(this, "montserrat_regular.ttf")  // Default typeface
        dayPaint.typeface = if (selectedPosition == "3") {
                loadTypeface(this, "rubik_regular.ttf")  // Set a specific typeface for position "3"
            } else {
                typeface4  // Otherwise, use the default typeface
            }

        // Retrieve and store positions for the day text
        daytext_Left_pos = attributes?.getDimensionPixelSize(35, 15)?.toFloat()!!  // Left position of the text
        daytext_Top_pos = attributes?.getDimensionPixelSize(37, 15)?.toFloat()!!  // Top position of the text

        // Check if night mode is enabled
        if (nightMode == "yes") {
            attributes?.getBoolean(57, false)!!  // Read but not used
            battery_top = attributes?.getDimension(5, 10F)  // Retrieve and set battery top position
            battery_left = attributes?.getDimension(4, 10F)  // Retrieve and set battery left position
            battery_txt_left = attributes?.getDimension(6, 10F)  // Retrieve and set battery text left position
            battery_txt_top = attributes?.getDimension(7, 10F)  // Retrieve and set battery text top position
            battery_fontsize = attributes?.getDimension(2, 15F)  // Retrieve and set battery font size
            battery_hight = attributes?.getDimension(3, 15F)  // Retrieve and set battery height
            battery_width = attributes?.getDimension(8, 15F)  // Retrieve and set battery width
            battery_drawable = attributes?.getDrawable(1)  // Retrieve the battery drawable
            bm =
                context!!.getSystemService(Context.BATTERY_SERVICE) as BatteryManager  // Get the battery service

            // Set properties for battery text
            paint_battery.isAntiAlias = true  // Enable anti-aliasing for smooth text
            // The getDimension values are non-null here, because attributes was already
            // dereferenced with !! above, so this !! cannot throw.
            paint_battery.textSize = battery_fontsize!!  // Set the battery text size
            battery_txt_top = battery_txt_top!!  // Set the battery text top position

            // Adjust positions for smaller screens
            if (context.screenHeightDp() < 650) {
                battery_top = battery_top!! - 80f  // Adjust battery top position
                battery_txt_top = battery_txt_top!! - 80f  // Adjust battery text top position
            }
        }

        attributes?.recycle()

        collectSettings()

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        collectSettings()
    }

    /** Starts the settings collection unless one is running; init and each attach call it. */
    private fun collectSettings() {
        if (settingsJob?.isActive == true) return
        // Loads the stored clock settings and redraws the view
        settingsJob = CoroutineScope(Dispatchers.Main).launch {
            // settingRepo is lateinit, so it must be assigned before this body runs. Otherwise
            // UninitializedPropertyAccessException is thrown. Launching on Dispatchers.Main queues
            // the body to run after the constructor returns.
            SecondDigitalSettingLambda(this@SecondDigitalNightClockm).invokeSuspend()
        }
    }

    override fun onDetachedFromWindow() {
        settingsJob?.cancel()
        settingsJob = null
        super.onDetachedFromWindow()
    }

    // Draws the background based on settings
    fun drawBackground(canvas: Canvas) {
        val dcolor = obj.bgcolor

        // If bgcolor is null, the !! throws. An empty string falls back to main_bg. A non-empty
        // value must be a form Color.parseColor accepts, such as "#RRGGBB", or it throws
        // IllegalArgumentException.
        if ((dcolor?.isNotEmpty())!!) {
            canvas.drawColor(Color.parseColor(dcolor))
        } else {
            canvas.drawColor(resources.getColor(R.color.main_bg))
        }
    }

    // Draws the date on the canvas
    fun drawDate(canvas: Canvas?) {
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val txtPaint = datePaintLandscape
            // The paint becomes plain white only when nightMode is "true" and changebg is "no". In
            // any other case with changebg "no", it becomes whitetutorial.
            if (nightMode == "true") {
                if (obj.changebg == "no") {
                    txtPaint.color = resources.getColor(R.color.white)
                } else {
                    // When changebg is not "no" and clockColor is empty, the paint keeps whatever
                    // color it had from init or an earlier frame.
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.applyClockColor(
                            obj,
                            txtPaint
                        )
                    }
                }
            } else {
                if (obj.changebg == "no") {
                    txtPaint.color = resources.getColor(R.color.whitetutorial)
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.applyClockColor(
                            obj,
                            txtPaint
                        )
                    }
                }


            }
            val x = centerX
            // In landscape the date is centered horizontally on the view, and only the vertical
            // offset is applied.
            val y = centerY + datetext_Top_pos_landscape


            if (canvas != null) {
                // The date text comes from obj.dateformatpos through AppUtils.formatDateByStyle.
                val s = AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())
                canvas.drawText(s.toString(), x, y, txtPaint)
            }
        } else {
            val x = centerX + datetext_Left_pos
            val y = centerY + datetext_Top_pos


            if (canvas != null) {
                val s = AppUtils.formatDateByStyle(context, obj.dateformatpos.toString())
                canvas.drawText(s.toString(), x, y, datePaint)
            }

        }
    }

    // Override onDraw method to draw the clock on the canvas
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        myWidth = canvas.width.toFloat()
        myheight = canvas.height.toFloat()
        // The center is half the canvas size. For example, a 1080×1920 canvas gives centerX 540
        // and centerY 960.
        centerX = (myWidth / 2).toFloat()
        centerY = (myheight / 2).toFloat()
        // A background is drawn only when applybg is "yes". The choice "bg" draws the selected
        // background via drawSelectedBackground, and anything else fills with a solid color.
        val applyBackgroundSelectedChoice = obj.selectedChoice
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Apply background settings
            if (applybg == "yes") {
                if (applyBackgroundSelectedChoice == "bg") {
                    drawBackground(context, canvas, obj, context)
                } else {
                    drawBackground(canvas)
                }
            }

            // showdate must be non-null before a frame is drawn, or the !! throws.
            if (obj.showdate!!) {
                drawDate(canvas)
            }

            if (nightMode == "true") {
                if (obj.changebg == "no") {
                    hourPaintLandscape.color = resources.getColor(R.color.white)
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.applyClockColor(
                            obj,
                            hourPaintLandscape
                        )
                    }
                }
            } else {
                if (obj.changebg == "no") {
                    hourPaintLandscape.color = resources.getColor(R.color.whitetutorial)
                } else {
                    if (obj.clockColor.isNotEmpty()) {
                        ClockColorizer.applyClockColor(
                            obj,
                            hourPaintLandscape
                        )
                    }
                }

            }

            // Draw hour and minute text in landscape mode
            val hourMinuteY = centerY + hourtext_Top_pos_landscape
            hourPaintLandscape.textSize = hourfontsize_landscape
            val hourMinuteX = centerX
            // getHour12 is parsed with toInt, so any non-numeric result throws
            // NumberFormatException.
            val hour12 = AppUtils.getHour12(context).toInt()
            var hour = hour12.toInt()
            if (obj.hourformat == "12 Hours") {
                if (hour > 12) {
                    // Only hours above 12 are reduced. For example, 13 becomes 1 and 23 becomes
                    // 11, while 12 stays 12.
                    hour %= 12
                }

                // For position "2", this landscape branch draws no time in either hour format.
                if (selectedPosition != "2") {
                    // Single-digit hours are zero-padded. For example, hour 9 and minute "05" draw
                    // "09:05".
                    if (hour < 10) {
                        val hour2 = "0$hour"
                        canvas.drawText(
                            hour2 + ":" + AppUtils.getMinute(context),
                            hourMinuteX, hourMinuteY, hourPaintLandscape
                        )
                    } else {
                        canvas.drawText(
                            "$hour:" + AppUtils.getMinute(context),
                            hourMinuteX, hourMinuteY, hourPaintLandscape
                        )
                    }
                }
            } else {
                if (selectedPosition != "2") {
                    var hour1 = hour
                    // isPM is kept as an Int so it can be compared with pmFlag (1).
                    val isPM = if (AppUtils.getAmPm(context) == "PM") 1 else 0
                    // Converts to 24-hour time: 12 AM becomes 0, 3 PM becomes 15, and 12 PM stays
                    // 12. The hour is not zero-padded, so midnight draws as "0:" plus the minute.
                    if (hour1 == 12 && isPM == 0) {
                        hour1 = 0
                    }
                    if (isPM == pmFlag && hour1 != 12) {
                        hour1 += 12
                    }
                    canvas.drawText(
                        "$hour1:" + AppUtils.getMinute(context), hourMinuteX,
                        hourMinuteY, hourPaintLandscape
                    )
                }
            }
        }

        // Portrait mode handling
        else {
            // Apply background settings
            if (applybg == "yes") {
                if (applyBackgroundSelectedChoice == "bg") {
                    drawBackground(context, canvas, obj, context)
                } else {
                    drawBackground(canvas)
                }
            }

            // Draw additional text and graphics based on position and settings

            // Position-based text drawing
            if (selectedPosition != "1") {
                // The AM/PM marker is drawn only for positions "0" and "2". Position "3" and
                // unknown values draw none.
                val formatX = centerX + formattext_fromLeft_Pos
                val formatY = centerY + formattext_fromTop_Pos
                when (selectedPosition) {
                    "0" -> canvas.drawText(AppUtils.getAmPm(context), formatX, formatY, formatPaint)
                    "1" -> canvas.drawText(AppUtils.getAmPm(context), formatX, formatY, formatPaint)
                    "2" -> canvas.drawText(AppUtils.getAmPm(context), formatX, formatY, formatPaint)
                }
            }

            // Draw minute text
            val minuteX = centerX + mintstext_Left_pos
            val minuteY = centerY + mintstext_Top_pos
            // Minute text by position: "0" prefixes a colon, "1" and "3" draw the minute alone,
            // and "2" draws the full hour and minute here. Any other value draws no minutes.
            when (selectedPosition) {
                "0" -> canvas.drawText(":" + AppUtils.getMinute(context), minuteX, minuteY, mintsPaint)
                "1" -> canvas.drawText( AppUtils.getMinute(context), minuteX, minuteY, mintsPaint)
                "2" -> {
                    var hour = AppUtils.getHour12(context).toInt()
                    // Position "2" reads its 12/24-hour choice from SharedHelper's
                    // "selectedis12Hour" key, not from obj.hourformat.
                    if (SharedHelper.getString(context,"selectedis12Hour")=="12 Hours") {
                        if (hour > 12) {
                            hour %= 12
                            // An hour above 12 is reduced and drawn unpadded, so 14 and minute
                            // "30" draw "2:30". Otherwise the whole string comes from getTime12.
                            canvas.drawText(hour.toString() + ":" + AppUtils.getMinute(context),
                                minuteX,
                                minuteY,
                                mintsPaint)
                        } else {

                            canvas.drawText( AppUtils.getTime12(context),
                                minuteX,
                                minuteY,
                                mintsPaint)
                        }
                    } else {
                        val isPM = AppUtils.getAmPm(context) == "PM"
                        // Same 24-hour conversion as above: 12 AM becomes 0, and 1 to 11 PM gain
                        // 12.
                        if (hour == 12 && !isPM) hour = 0
                        if (isPM && hour != 12) hour += 12
                        canvas.drawText(
                            "$hour:" + AppUtils.getMinute(context),
                            minuteX,
                            minuteY,
                            mintsPaint
                        )
                    }
                }

                "3" -> canvas.drawText(  AppUtils.getMinute(context),  minuteX,minuteY,mintsPaint)
            }

            // Draw hour text
            val hourX = centerX + hourtext_Left_Pos
            // The hour offset is subtracted, while the minute and date offsets are added. A
            // positive hourtext_Top_pos therefore lifts the hour above the center.
            val hourY = centerY - hourtext_Top_pos
            var hour = AppUtils.getHour12(context).toInt()
            if (obj.hourformat == "12 Hours") {
                // In 12-hour mode, 17 becomes 5 and is drawn as "05". Position "2" skips this
                // because its minute text already includes the hour.
                if (hour > 12) hour %= 12
                if (selectedPosition != "2") {
                    if (hour < 10) {
                        canvas.drawText("0$hour", hourX, hourY, hourPaint)
                    } else {
                        canvas.drawText("$hour", hourX, hourY, hourPaint)
                    }
                }
            } else {
                if (selectedPosition != "2") {
                    val isPM = AppUtils.getAmPm(context) == "PM"
                    if (hour == 12 && !isPM) hour = 0
                    // Converts to 24-hour time before drawing, so 12 AM draws "0" and 7 PM draws
                    // "19", both unpadded.
                    if (isPM && hour != 12) hour += 12
                    canvas.drawText("$hour", hourX, hourY, hourPaint)

                }
            }

            // Draw date text if enabled
            if (obj.showdate!!) {
                drawDate(canvas)
            }
        }
        // Every frame queues the next one about 1000 ms later, so the view keeps redrawing for as
        // long as onDraw keeps being called.
        postInvalidateDelayed((1000).toLong())
    }
    /**
     * Replaces the whole settings object and requests a redraw, so colors, formats and the date
     * flag apply from the next frame.
     */
    fun setObject(obj1: SettingHelper) {
        obj = obj1
        invalidate()
    }
  fun setWeathers(weatherData: WeatherResponse?) {
        weather = weatherData  // Update the weather object
        invalidate()  // Trigger a redraw
    }


}
