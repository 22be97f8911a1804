/*
 * Draws a full-screen digital night clock that repaints itself about once per second, showing
 * hour, minutes, an AM/PM marker, an optional weekday and date, and, in one layout variant,
 * weather. The constructor reads pixel offsets and text sizes from styled XML attributes. It fills
 * only the portrait or the landscape set, based on the orientation at construction, and sets up
 * one Paint per text element with a typeface chosen by selectedPosition. onDraw recomputes the
 * canvas center on each frame, paints the background, and calls the draw helpers in a fixed order;
 * each helper places its text at an offset from that center and recolors its paint from the
 * current SettingHelper. setObject and setWeathers replace the settings and weather data read by
 * all helpers and request an immediate redraw.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.BatteryManager
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.View


import app.weather.WeatherResponse

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

import app.coroutines.AppUtils

import app.extensions.animateTranslation
import app.extensions.drawBackground

import androidx.core.graphics.drawable.toBitmap

import styleable.ClockStyleable


import colors.ClockColorizer

import java.util.Locale

/**
 * Needs the AttributeSet from inflation, because every offset, text size, layout variant and icon
 * comes from it. It is read once through obtainStyledAttributes with no default style attribute or
 * resource, so an absent attribute falls back to the literal default passed at each read.
 */
class FirstDigitalCydaVio(ctx: Context, attrs: AttributeSet?) :
    View(ctx, attrs, 0) {

    /**
     * Set from the constructor argument in init. The rest of the class calls getContext(), which
     * returns the Context handed to the View superclass, the same object.
     */
    private val context: Context

    /**
     * Canvas size and its center, rewritten at the start of every onDraw. Every draw helper places
     * its element at an offset from centerX and centerY, so a helper called before the first frame
     * would position everything relative to (0, 0).
     */
    var myWidth: Float = 0f
    var myheight: Float = 0f
    var centerX: Float = 0f
    var centerY: Float = 0f
    /**
     * Weekday paint, the only text paint shared by both orientations. Its size is 14sp converted
     * to pixels unless selectedPosition is "3".
     */
    val dayPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * A TextPaint because drawDate hands it to StaticLayout, which takes a TextPaint. The
     * landscape date paint is a plain Paint and is copied into a fresh TextPaint each frame.
     */
    private val datePaint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Each font size pairs with a portrait or landscape paint. init replaces the 13f starting
     * value only for the orientation current at construction; the other member of each pair keeps
     * 13f.
     */
    var datefontsize = 13f
    val dateLandscapePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var datefontsizelandscape = 13f
    val tempPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val cloudPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    @JvmField
    val iconPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val hourPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var hourfontsize = 13f
    val hourPaintLandscape: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var hourfontsize_landscape = 13f
    val mintsPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintsfontsize = 13f
    val mintsPaintLandscape: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var mintsfontsizelandscape = 13f
    val formatPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var formatfontsize = 13f
    val formatPaintLandscape: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var formatfontsizelanscape = 13f
    /**
     * Layout variant "0" to "3", read as a string from the attributes; it decides which elements
     * are drawn and which typefaces the hour and minute paints get. An absent attribute becomes
     * the text "null", which matches none of the equality checks.
     */
    var selectedPosition = "0"
    /**
     * Latest weather passed to setWeathers. drawWeather reads it each frame and draws only an
     * empty temperature string while it, its main block or its temperature is null.
     */
    var weather: WeatherResponse? = null
    var paint_battery = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Compared with "yes" only in init, where that value makes the constructor read the battery
     * dimensions and drawable and fetch the BatteryManager.
     */
    var nightMode = "yes"
    /**
     * Only "yes" lets onDraw paint a background and run the talking-clock animation call; any
     * other value goes straight to the text.
     */
    var applybg = "yes"
    /**
     * Settings read on every frame by all draw helpers: colors, hour format, which elements show
     * and the background. setObject replaces the whole object; the default instance is used until
     * then.
     */
    var obj: SettingHelper = SettingHelper()
    /**
     * Kept after construction because drawWeather fetches the Clouds/Rain icon from it at draw
     * time. It is null only if obtainStyledAttributes itself threw.
     */
    private var styledAttributes: TypedArray? = null
    /**
     * Icon drawn for any weather status other than Clouds or Rain. It is the same Drawable object
     * on every frame, so a tint set on it carries over to later frames.
     */
    var weatherDrawable: Drawable? = null
    /**
     * Landscape weather layout, filled only when the view is built in landscape. The temperature
     * and status sizes come from the same attribute, so both texts always have the same size.
     */
    var cloud_Icon_fromleftlandscape: Float = 0f
    var cloudtemp_Icon_fromleftlandscape: Float = 0f
    var cloud_top_frompositionlandscape: Float = 0f
    var cloudtemp_Icon_fromtoplandscape: Float = 0f
    var tempFont_sizelandscape: Float = 0f
    var cloud_sunny_fromleftlandscape: Float = 0f
    var sunnyFont_sizelandscape: Float = 0f

    /**
     * Portrait counterparts, filled only when the view is built outside landscape. The same
     * shared-size rule holds.
     */
    var cloud_Icon_fromleft: Float = 0f
    var cloudtemp_Icon_fromleft: Float = 0f
    var cloud_top_fromposition: Float = 0f
    var cloudtemp_Icon_fromtop: Float = 0f
    var tempFont_size: Float = 0f
    var cloud_sunny_fromleft: Float = 0f
    var sunnyFont_size: Float = 0f

    /**
     * Pixel offsets from the center; each helper applies its own signs. Hour subtracts both
     * offsets, minutes subtract x and add y, AM/PM adds both, and date and weekday add x and
     * subtract y. For example, a 1080×1920 canvas with hourtext_Left_Pos 100 and hourtext_Top_pos
     * 50 puts the hour's centered baseline at (440, 910).
     */
    var formattext_fromLeft_Poslanscape = 0f
    var formattext_fromTop_Poslanscape = 0f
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
    var datetext_Left_poslandscape = 0f
    var datetext_Top_poslandscape = 0f
    var datetext_Left_pos = 0f
    var datetext_Top_pos = 0f
    var daytext_Left_pos = 0f
    var daytext_Top_pos = 0f

    /**
     * Battery layout values, read as unrounded float pixels only when nightMode is "yes";
     * otherwise they stay null.
     */
    var battery_top: Float? = null
    var battery_left: Float? = null
    var battery_txt_left: Float? = null
    var battery_txt_top: Float? = null
    var battery_fontsize: Float? = null
    var battery_hight: Float? = null
    var battery_width: Float? = null
    var battery_drawable: Drawable? = null

    /**
     * Obtained from the system battery service in night mode only; null otherwise.
     */
    var bm: BatteryManager? = null
    lateinit var path: Path

    /**
     * Runs in a fixed order. The guarded block reads the string switches and the weather layout.
     * Unguarded blocks then set up the AM/PM, minute, hour, date and weekday paints, followed by
     * the battery fields. The switches must come first because every later typeface choice tests
     * selectedPosition and the battery block tests nightMode.
     */
    init {
        this.context = ctx
        Log.e("ActivityName", "45664654  676666666666666  : ")

        // Any exception in this block is swallowed. Fields already assigned keep their values and
        // the rest keep their defaults, so a failure part way through leaves the weather layout
        // partly filled.
        try {
            styledAttributes = getContext().obtainStyledAttributes(
                attrs, ClockStyleable.attributes, 0, 0
            )

            // getString returns null for an absent attribute, and Kotlin's toString on null gives
            // "null", not an empty string. The field defaults therefore survive only if this line
            // is never reached.
            applybg = styledAttributes?.getString(78).toString()
            selectedPosition = styledAttributes?.getString(102).toString()
            nightMode = styledAttributes?.getString(56).toString()
            weatherDrawable = styledAttributes!!.getDrawable(39)

            // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. Only the current orientation's
            // fields and paints are set; the other set keeps 0 offsets and unconfigured paints,
            // while the draw helpers check the orientation again on each frame through
            // isLandscape.
            if (getContext().resources.configuration.orientation == 2) {
                // getDimensionPixelSize returns whole pixels and falls back to 15 when the
                // attribute is absent.
                cloud_Icon_fromleftlandscape = styledAttributes!!.getDimensionPixelSize(
                    17, 15
                ).toFloat()
                cloudtemp_Icon_fromleftlandscape = styledAttributes!!.getDimensionPixelSize(
                    23, 15
                ).toFloat()
                cloud_top_frompositionlandscape = styledAttributes!!.getDimensionPixelSize(
                    19, 15
                ).toFloat()
                cloudtemp_Icon_fromtoplandscape =
                    styledAttributes!!.getDimensionPixelSize(25, 15)
                        .toFloat()
                tempFont_sizelandscape =
                    styledAttributes!!.getDimensionPixelSize(101, 15)
                        .toFloat()
                cloud_sunny_fromleftlandscape =
                    styledAttributes!!.getDimensionPixelSize(21, 15)
                        .toFloat()
                sunnyFont_sizelandscape =
                    styledAttributes!!.getDimensionPixelSize(101, 15)
                        .toFloat()

                // Local aliases of the same Paint objects, so the settings below change the fields
                // themselves.
                val tempPaint1 = tempPaint
                val cloudPaint1 = cloudPaint

                tempPaint1.textSize = tempFont_sizelandscape
                tempPaint1.color = resources.getColor(R.color.white)
                // Each createFromAsset call loads a new Typeface from the app assets. This happens
                // once per paint during construction, never at draw time.
                tempPaint1.typeface =
                    Typeface.createFromAsset(getContext().assets, "montserrat_bold.ttf")
                tempPaint1.isAntiAlias = true


                cloudPaint1.textSize = sunnyFont_sizelandscape
                cloudPaint1.color = resources.getColor(R.color.white)
                cloudPaint1.typeface =
                    Typeface.createFromAsset(getContext().assets, "montserrat_bold.ttf")


            } else {
                cloud_Icon_fromleft = styledAttributes!!.getDimensionPixelSize(
                    16, 15
                ).toFloat()
                cloudtemp_Icon_fromleft = styledAttributes!!.getDimensionPixelSize(
                    22, 15
                ).toFloat()
                cloud_top_fromposition = styledAttributes!!.getDimensionPixelSize(
                    18, 15
                ).toFloat()
                cloudtemp_Icon_fromtop =
                    styledAttributes!!.getDimensionPixelSize(24, 15)
                        .toFloat()
                tempFont_size =
                    styledAttributes!!.getDimensionPixelSize(100, 15)
                        .toFloat()
                cloud_sunny_fromleft =
                    styledAttributes!!.getDimensionPixelSize(20, 15)
                        .toFloat()
                sunnyFont_size =
                    styledAttributes!!.getDimensionPixelSize(100, 15)
                        .toFloat()

                tempPaint.isAntiAlias = true
                tempPaint.textSize = tempFont_size
                tempPaint.color = resources.getColor(R.color.white)
                tempPaint.typeface =
                    Typeface.createFromAsset(getContext().assets, "montserrat_bold.ttf")

                cloudPaint.textSize = sunnyFont_size
                cloudPaint.color = resources.getColor(R.color.white)
                cloudPaint.typeface =
                    Typeface.createFromAsset(getContext().assets, "montserrat_bold.ttf")
            }
        } catch (_: Exception) {
        }


        // This block and the ones after it sit outside the try, so a null styledAttributes makes
        // the !! throw and construction fails.
        if (getContext().resources.configuration.orientation == 2) {
            // The fallbacks differ by value: 15 px for the x offset, 17 px for the y offset and
            // the text size.
            formattext_fromLeft_Poslanscape = styledAttributes!!.getDimensionPixelSize(
                48, 15
            ).toFloat()
            formattext_fromTop_Poslanscape = styledAttributes!!.getDimensionPixelSize(
                49, 17
            ).toFloat()
            formatfontsizelanscape = styledAttributes!!.getDimensionPixelSize(
                45, 17
            ).toFloat()

            // Align.CENTER makes the x passed to drawText the horizontal middle of the text, so
            // the offsets place text centers, not left edges.
            formatPaintLandscape.setTextAlign(Paint.Align.CENTER)
            formatPaintLandscape.setColor(resources.getColor(R.color.white))
            formatPaintLandscape.setLetterSpacing(0.04f)
            formatPaintLandscape.setTextSize(formatfontsizelanscape)
            formatPaintLandscape.setAntiAlias(true)
            formatPaintLandscape.setTypeface(
                Typeface.createFromAsset(
                    getContext().assets,
                    "montserrat_regular.ttf"
                )
            )
            // Variant "2" swaps the AM/PM typeface for a different regular asset font; every other
            // variant keeps the one just set.
            if (selectedPosition == "2") {
                formatPaintLandscape.setTypeface(
                    Typeface.createFromAsset(
                        getContext().assets,
                        "rubik_regular.ttf"
                    )
                )
            }
        } else {
            formattext_fromLeft_Pos = styledAttributes!!.getDimensionPixelSize(
                46, 15
            ).toFloat()
            formattext_fromTop_Pos = styledAttributes!!.getDimensionPixelSize(
                47, 17
            ).toFloat()
            formatfontsize = styledAttributes!!.getDimensionPixelSize(
                44, 17
            ).toFloat()
            formatPaint.setTextAlign(Paint.Align.CENTER)
            formatPaint.setColor(resources.getColor(R.color.white))
            formatPaint.setLetterSpacing(0.04f)
            formatPaint.setTextSize(formatfontsize)
            formatPaint.isAntiAlias = true
            formatPaint.typeface = Typeface.createFromAsset(
                getContext().assets,
                "montserrat_regular.ttf"
            )
            if (selectedPosition == "2") {
                formatPaint.setTypeface(
                    Typeface.createFromAsset(
                        getContext().assets,
                        "rubik_regular.ttf"
                    )
                )
            }
        }

        if (getContext().resources.configuration.orientation == 2) {
            mintstext_Left_poslandscape = styledAttributes!!.getDimensionPixelSize(
                63, 15
            ).toFloat()
            mintstext_Top_poslandscape = styledAttributes!!.getDimensionPixelSize(
                64, 17
            ).toFloat()
            mintsfontsizelandscape = styledAttributes!!.getDimensionPixelSize(
                60, 17
            ).toFloat()

            mintsPaintLandscape.setTextAlign(Paint.Align.CENTER)
            mintsPaintLandscape.setColor(resources.getColor(R.color.white))
            mintsPaintLandscape.setLetterSpacing(0.06f)
            mintsPaintLandscape.setTextSize(mintsfontsizelandscape)
            mintsPaintLandscape.isAntiAlias = true
            // Minute typeface by variant: "1" and "3" load other asset fonts, "2" reloads the same
            // bold font as the default, and any other value keeps the default.
            var typeface = Typeface.createFromAsset(
                getContext().assets,
                "montserrat_bold.ttf"
            )
            if (selectedPosition == "1") {
                typeface = Typeface.createFromAsset(
                    getContext().assets,
                    "forum_regular.ttf"

                )
            } else if (selectedPosition == "2") {
                typeface = Typeface.createFromAsset(
                    getContext().assets,
                    "montserrat_bold.ttf"

                )
            } else if (selectedPosition == "3") {
                typeface =
                    Typeface.createFromAsset(getContext().assets, "rubik_regular.ttf")

            }
            mintsPaintLandscape.setTypeface(
                typeface
            )
        } else {
            mintstext_Left_pos = styledAttributes!!.getDimensionPixelSize(
                61, 15
            ).toFloat()
            mintstext_Top_pos = styledAttributes!!.getDimensionPixelSize(
                62, 17
            ).toFloat()
            mintsfontsize = styledAttributes!!.getDimensionPixelSize(
                59, 17
            ).toFloat()
            mintsPaint.setTextAlign(Paint.Align.CENTER)
            mintsPaint.setColor(resources.getColor(R.color.white))
            mintsPaint.setLetterSpacing(0.06f)
            mintsPaint.setTextSize(mintsfontsize)
            mintsPaint.isAntiAlias = true
            var typeface = Typeface.createFromAsset(
                getContext().assets,
                "montserrat_bold.ttf"
            )
            if (selectedPosition == "1") {
                typeface = Typeface.createFromAsset(
                    getContext().assets,
                    "forum_regular.ttf"

                )
            } else if (selectedPosition == "2") {
                typeface = Typeface.createFromAsset(
                    getContext().assets,
                    "montserrat_bold.ttf"

                )
            } else if (selectedPosition == "3") {
                typeface =
                    Typeface.createFromAsset(getContext().assets, "rubik_regular.ttf")

            }
            mintsPaint.setTypeface(
                typeface
            )
        }

        if (getContext().resources.configuration.orientation == 2) {
            hourtext_Left_Pos_landscape = styledAttributes!!.getDimensionPixelSize(
                54, 15
            ).toFloat()
            hourtext_Top_pos_landscape = styledAttributes!!.getDimensionPixelSize(
                55, 17
            ).toFloat()
            hourfontsize_landscape = styledAttributes!!.getDimensionPixelSize(
                51, 17
            ).toFloat()
            hourPaintLandscape.setTextAlign(Paint.Align.CENTER)
            hourPaintLandscape.setColor(resources.getColor(R.color.white))
            hourPaintLandscape.setLetterSpacing(0.06f)
            hourPaintLandscape.textSize = hourfontsize_landscape
            var typeface = Typeface.createFromAsset(
                getContext().assets,
                "montserrat_bold.ttf"
            )
            // Hour typeface by variant: "1", "2" and "3" each load a different asset font, and
            // anything else keeps the bold default. Unlike the minutes, "2" changes the font here,
            // though drawHour draws nothing in that variant.
            if (selectedPosition == "1") {
                typeface = Typeface.createFromAsset(
                    getContext().assets,
                    "forum_regular.ttf"

                )
            } else if (selectedPosition == "2") {
                typeface =
                    Typeface.createFromAsset(getContext().assets, "rubik_regular.ttf")

            } else if (selectedPosition == "3") {
                typeface =
                    Typeface.createFromAsset(getContext().assets, "rubik_bold.ttf")

            }
            hourPaintLandscape.setTypeface(
                typeface
            )
            hourPaintLandscape.setAntiAlias(true)
        } else {
            hourtext_Left_Pos = styledAttributes!!.getDimensionPixelSize(
                52, 15
            ).toFloat()
            hourtext_Top_pos = styledAttributes!!.getDimensionPixelSize(
                53, 17
            ).toFloat()
            hourfontsize = styledAttributes!!.getDimensionPixelSize(
                50, 17
            ).toFloat()
            hourPaint.setTextAlign(Paint.Align.CENTER)
            hourPaint.setColor(resources.getColor(R.color.white))
            hourPaint.setLetterSpacing(0.06f)
            hourPaint.setTextSize(hourfontsize)
            hourPaint.setAntiAlias(true)
            var typeface = Typeface.createFromAsset(
                getContext().assets,
                "montserrat_bold.ttf"
            )
            if (selectedPosition == "1") {
                typeface = Typeface.createFromAsset(
                    getContext().assets,
                    "forum_regular.ttf"

                )
            } else if (selectedPosition == "2") {
                typeface =
                    Typeface.createFromAsset(getContext().assets, "rubik_regular.ttf")

            } else if (selectedPosition == "3") {
                typeface =
                    Typeface.createFromAsset(getContext().assets, "rubik_bold.ttf")

            }
            hourPaint.setTypeface(
                typeface
            )
        }

        if (getContext().resources.configuration.orientation == 2) {
            datetext_Left_poslandscape = styledAttributes!!.getDimensionPixelSize(
                30, 15
            ).toFloat()
            datetext_Top_poslandscape = styledAttributes!!.getDimensionPixelSize(
                32, 17
            ).toFloat()
            datefontsizelandscape = styledAttributes!!.getDimensionPixelSize(
                28, 17
            ).toFloat()
            // The date paints never switch typeface by variant.
            dateLandscapePaint.setTextAlign(Paint.Align.CENTER)
            dateLandscapePaint.setColor(resources.getColor(R.color.white))
            dateLandscapePaint.setLetterSpacing(0.06f)
            dateLandscapePaint.setTextSize(datefontsizelandscape)
            dateLandscapePaint.setAntiAlias(true)
            dateLandscapePaint.setTypeface(
                Typeface.createFromAsset(
                    getContext().assets,
                    "montserrat_regular.ttf"
                )
            )
        } else {
            datetext_Left_pos = styledAttributes!!.getDimensionPixelSize(
                29, 15
            ).toFloat()
            datetext_Top_pos = styledAttributes!!.getDimensionPixelSize(
                31, 17
            ).toFloat()
            datefontsize = styledAttributes!!.getDimensionPixelSize(
                27, 17
            ).toFloat()
            datePaint.setTextAlign(Paint.Align.CENTER)
            datePaint.setColor(resources.getColor(R.color.white))
            datePaint.setLetterSpacing(0.06f)
            datePaint.setTextSize(datefontsize)
            datePaint.setAntiAlias(true)
            datePaint.setTypeface(
                Typeface.createFromAsset(
                    getContext().assets,
                    "montserrat_regular.ttf"
                )
            )
        }

        // Weekday paint setup runs for both orientations, unlike the paired paints above.
        dayPaint.setTextAlign(Paint.Align.CENTER)
        dayPaint.setColor(resources.getColor(R.color.white))
        dayPaint.setLetterSpacing(0.08f)
        // applyDimension converts 14sp using the display's font scaling; for example, a scaled
        // density of 3.0 gives 42 px.
        dayPaint.setTextSize(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                14.0f,
                getResources().getDisplayMetrics()
            )
        )
        // Variant "3" replaces that size with the attribute that sizes the portrait date, in whole
        // pixels, falling back to 17.
        if (selectedPosition == "3") {
            dayPaint.textSize = styledAttributes!!.getDimensionPixelSize(
                27, 17
            ).toFloat()
        }
        // Weekday offsets fall back to 15 px and are read the same way in both orientations.
        daytext_Left_pos = styledAttributes!!.getDimensionPixelSize(
            35, 15
        ).toFloat()
        daytext_Top_pos = styledAttributes!!.getDimensionPixelSize(
            37, 15
        ).toFloat()
        dayPaint.setTypeface(Typeface.createFromAsset(getContext().assets, "montserrat_regular.ttf"))
        if (selectedPosition == "3") {
            dayPaint.setTypeface(Typeface.createFromAsset(getContext().assets, "rubik_regular.ttf"))
        }
        dayPaint.setAntiAlias(true)
        if (nightMode == "yes") {
            styledAttributes!!.getBoolean(57, false)
            // getDimension keeps fractional pixels, unlike getDimensionPixelSize. The fallbacks
            // are 10 for positions and 15 for sizes.
            battery_top = styledAttributes?.getDimension(5, 10f)
            battery_left = styledAttributes?.getDimension(4, 10f)
            battery_txt_left = styledAttributes?.getDimension(6, 10f)
            battery_txt_top = styledAttributes?.getDimension(7, 10f)
            battery_fontsize = styledAttributes?.getDimension(2, 15f)
            battery_hight = styledAttributes?.getDimension(3, 15f)
            battery_width = styledAttributes?.getDimension(8, 15f)
            battery_drawable = styledAttributes?.getDrawable(1)
            bm = getContext()!!.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            paint_battery.setAntiAlias(true)
        }
        path = Path()
    }

    /**
     * Reads the current configuration on every call, so the draw helpers choose paints and offsets
     * for the orientation at draw time, which can differ from the one init configured.
     */
    private fun isLandscape() = resources.configuration.orientation == 2

    /**
     * Draws the hour at centerX minus its x offset and centerY minus its y offset. In 12-hour mode
     * it pads to two digits, so 7 gives "07". In 24-hour mode it converts using the AM/PM string
     * without padding, so 7 PM gives "19" and 12 AM gives "0". Variant "2" draws nothing here
     * because drawMinutes writes the whole time.
     */
    fun drawHour(canvas: Canvas?) {
        val hourPaint = if (isLandscape()) hourPaintLandscape else this.hourPaint
        // Color rule shared by the helpers: changebg "no" forces the tutorial white; otherwise a
        // non-empty clockColor recolors the paint. Failing both, the paint keeps whatever color it
        // last had, because these paints are fields and changes persist between frames.
        if (obj.changebg == "no") {
            hourPaint.color = getResources().getColor(R.color.whitetutorial)
        } else if (obj.clockColor.length > 0) {
            ClockColorizer.colorize(obj, hourPaint)
        }
        val xPos = centerX - (if (isLandscape()) hourtext_Left_Pos_landscape else hourtext_Left_Pos)
        val yPos = centerY - (if (isLandscape()) hourtext_Top_pos_landscape else hourtext_Top_pos)
        // toInt throws NumberFormatException on non-numeric text. That exception reaches onDraw's
        // catch and ends that frame.
        var hour = AppUtils.getHour12(getContext()).toInt()
        val hourFormat = obj.hourformat

        // Only the exact text "12 Hours" selects 12-hour output; any other value falls through to
        // the 24-hour branch.
        if (hourFormat == "12 Hours") {
            // Folds values above 12 back into range, so 15 becomes 3, while 12 stays 12.
            if (hour > 12) {
                hour %= 12
            }
            if (selectedPosition != "2") {

                if (hour < 10) {
                    if (canvas != null) {
                        canvas.drawText("0" + hour, xPos, yPos, hourPaint)
                    }
                } else {
                    if (canvas != null) {
                        canvas.drawText(hour.toString(), xPos, yPos, hourPaint)
                    }
                }
            }

        } else {
            if (selectedPosition != "2") {
                // Only the exact string "PM" counts as afternoon; any other value is handled as
                // AM.
                val ampm = AppUtils.getAmPm(getContext())
                val amPmBoolean = (ampm == "PM")
                var mHour = hour

                // 24-hour display: 12 AM becomes 0, PM hours other than 12 get 12 added
                if (!amPmBoolean && mHour == 12) {
                    mHour = 0
                }

                if (amPmBoolean) {
                    if (mHour != 12) {
                        mHour += 12
                    }
                }
                if (canvas != null) {
                    canvas.drawText(mHour.toString(), xPos, yPos, hourPaint)
                }

            }
        }
    }

    /**
     * Draws at centerX minus the x offset and centerY plus the y offset, which is below center for
     * a positive offset. Variant "0" prefixes a colon, "1" and "3" draw the minutes alone, and "2"
     * draws the full hour-and-minute time. Any other value draws nothing.
     */
    fun drawMinutes(canvas: Canvas?) {
        val mintsPaint = if (isLandscape()) mintsPaintLandscape else this.mintsPaint
        if (obj.changebg == "no") {
            mintsPaint.color = getResources().getColor(R.color.whitetutorial)
        } else if (obj.clockColor.length > 0) {
            ClockColorizer.colorize(obj, mintsPaint)
        }
        val xPos = centerX - (if (isLandscape()) mintstext_Left_poslandscape else mintstext_Left_pos)
        val yPos = centerY + (if (isLandscape()) mintstext_Top_poslandscape else mintstext_Top_pos)

        if (selectedPosition == "0") {

            if (canvas != null) {
                canvas.drawText(
                    ":" + AppUtils.getMinute(getContext()), xPos, yPos, mintsPaint
                )
            }
        } else if (selectedPosition == "1") {
            if (canvas != null) {
                canvas.drawText(AppUtils.getMinute(getContext()), xPos, yPos, mintsPaint)
            }
        } else if (selectedPosition == "2") {
            // Variant "2" builds the whole time here. In 12-hour mode, an hour above 12 is folded
            // and joined with the minute text without padding, so 15 becomes "3:" followed by the
            // minutes; otherwise the getTime12 string is drawn as is. In 24-hour mode the hour is
            // converted as in drawHour.
            var hour = AppUtils.getHour12(getContext()).toInt()
            if (obj.hourformat == "12 Hours") {
                if (hour > 12) {
                    hour %= 12
                    if (canvas != null) {
                        canvas.drawText(
                            hour.toString() + ":" + (AppUtils.getMinute(getContext())
                            ), xPos, yPos, mintsPaint
                        )
                    }
                } else {
                    if (canvas != null) {
                        canvas.drawText(AppUtils.getTime12(getContext()), xPos, yPos, mintsPaint)
                    }
                }
            } else {
                val ampm = AppUtils.getAmPm(getContext())
                val amPmBoolean = (ampm == "PM")
                var mHour = hour
                // 24-hour display: 12 AM becomes 0, PM hours other than 12 get 12 added
                if (!amPmBoolean && mHour == 12) {
                    mHour = 0
                }

                if (amPmBoolean) {
                    if (mHour != 12) {
                        mHour += 12
                    }
                }

                if (canvas != null) {
                    canvas.drawText(
                        mHour.toString() + ":" + (AppUtils.getMinute(getContext())
                        ), xPos, yPos, mintsPaint
                    )
                }
            }


        } else if (selectedPosition == "3") {
            if (canvas != null) {

                canvas.drawText(
                    AppUtils.getMinute(getContext()),
                    xPos,
                    yPos,
                    mintsPaint
                )
            }
        }
    }

    /**
     * Draws the temperature, a status icon and the status text; with no temperature, only an empty
     * string is drawn. Icons are placed by their top-left corner at the icon position, while the
     * temperature and the status text share the temperature's baseline y.
     */
    fun drawWeather(canvas: Canvas?) {
        val weatherStatus: String?
        if (obj.changebg == "no") {
            iconPaint.setColor(resources.getColor(R.color.whitetutorial))
            cloudPaint.setColor(resources.getColor(R.color.whitetutorial))
            tempPaint.setColor(resources.getColor(R.color.whitetutorial))
        } else if (obj.clockColor.length > 0) {
            ClockColorizer.colorize(obj, iconPaint, cloudPaint)
            ClockColorizer.colorize(obj, cloudPaint, tempPaint)
            ClockColorizer.colorize(obj, tempPaint)
        }
        // Signs: the temperature and icon x positions are left of center by their offsets, the
        // status text's x is right of center, and all y values are below center for positive
        // offsets.
        val tempIconX = centerX - (if (isLandscape()) cloudtemp_Icon_fromleftlandscape else cloudtemp_Icon_fromleft)
        val tempIconY: Float = (if (isLandscape()) cloudtemp_Icon_fromtoplandscape else cloudtemp_Icon_fromtop) + centerY
        val cloudTextX = (if (isLandscape()) cloud_sunny_fromleftlandscape else cloud_sunny_fromleft) + centerX
        val cloudIconX = centerX - (if (isLandscape()) cloud_Icon_fromleftlandscape else cloud_Icon_fromleft)
        val cloudIconY: Float = (if (isLandscape()) cloud_top_frompositionlandscape else cloud_top_fromposition) + centerY

        if (weather?.main?.temp != null) {
            if (canvas != null) {
                canvas.drawText(
                    weather?.main?.temp!!.toInt().toString() + "°C",
                    tempIconX,
                    tempIconY,
                    tempPaint
                )
            }
            // When no status is found, weatherStatus is empty. The else branch then runs and
            // weatherStatus.toString() draws no status text.
            weatherStatus =
                weather?.weather?.let { it.firstOrNull() }?.main ?: ""
            // Only these two exact status strings use the attribute icon; every other status,
            // including an empty one, uses weatherDrawable.
            if (weatherStatus == "Clouds" || weatherStatus == "Rain") {
                // Read again from the retained attributes on every frame that shows Clouds or
                // Rain.
                val viewDrawable = styledAttributes?.getDrawable(26)
                if (obj.changebg == "no") {
                    viewDrawable?.setTint(resources.getColor(R.color.whitetutorial))
                } else if (obj.clockColor.length > 0 && viewDrawable != null) {
                    ClockColorizer.colorize(obj, viewDrawable)
                }
                // toBitmap renders the drawable at its intrinsic size, so the icon size comes from
                // the drawable, not from any layout field.
                val mBitmap = viewDrawable?.let { it.toBitmap() }

                if (mBitmap != null) {
                    if (canvas != null) {
                        canvas.drawBitmap(
                            mBitmap,
                            cloudIconX,
                            cloudIconY,
                            iconPaint
                        )
                    }
                }
                if (canvas != null) {
                    canvas.drawText(
                        weatherStatus.toString(),
                        cloudTextX,
                        tempIconY,
                        cloudPaint
                    )
                }
            } else {
                if (obj.changebg == "no") {
                    weatherDrawable?.setTint(resources.getColor(R.color.whitetutorial))
                } else if (obj.clockColor.length > 0) {
                    weatherDrawable?.let { ClockColorizer.colorize(obj, it) }
                }

                val mBitmapCloud = weatherDrawable?.let { it.toBitmap() }

                if (mBitmapCloud != null) {
                    if (canvas != null) {
                        canvas.drawBitmap(
                            mBitmapCloud, cloudIconX,
                            cloudIconY, iconPaint
                        )
                    }
                }
                if (canvas != null) {
                    canvas.drawText(weatherStatus.toString(), cloudTextX, tempIconY, cloudPaint)
                }
            }
        } else {
            if (canvas != null) {
                canvas.drawText("", tempIconX, tempIconY, tempPaint)
            }
        }
    }

    /**
     * Lays out the uppercased date with StaticLayout, wrapping within the canvas width minus
     * horizontal padding, at most two lines and ellipsized at the end. Any exception, such as a
     * null canvas or an unparsable clockColor, skips the date for this frame.
     */
    fun drawDate(canvas: Canvas?) {
        try {
            // Landscape gets a new TextPaint copied from the landscape Paint on every frame, so
            // color changes below don't persist on it; the portrait paint is changed in place.
            val datePaint = if (isLandscape()) TextPaint(dateLandscapePaint) else this.datePaint
            if (obj.changebg == "no") {
                datePaint.color = getResources().getColor(R.color.whitetutorial)
            } else if (obj.clockColor.length > 0) {
                // Here clockColor goes straight to Color.parseColor instead of through
                // ClockColorizer.
                datePaint.setColor(Color.parseColor(obj.clockColor))
            }

            val xPos = centerX + (if (isLandscape()) datetext_Left_poslandscape else datetext_Left_pos)
            val yPos = centerY - (if (isLandscape()) datetext_Top_poslandscape else datetext_Top_pos)

            // Wrap width for the layout; for example, a 1080 px canvas with 24 px padding on each
            // side gives 1032.
            val width: Int = canvas!!.width - paddingLeft - paddingRight

            var date = AppUtils.formatDateByStyle(
                getContext(), obj.dateformatpos.toString()
            )

            date = date.uppercase(Locale.getDefault())
            // 300dp in pixels, used as the ellipsize width; for example, 600 at density 2.0.
            val maxWidth: Int = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 300f, resources.displayMetrics
            ).toInt()

            val textLayout: StaticLayout = StaticLayout.Builder.obtain(
                date, 0, date.length, datePaint, width
            ).setMaxLines(2).setEllipsizedWidth(maxWidth).setEllipsize(TextUtils.TruncateAt.END)
                .build()
            if (canvas != null) {
                // translate moves the origin for the rest of the frame so the layout's top-left
                // lands at xPos, yPos, meaning yPos is the layout's top, not a baseline. onDraw
                // draws the date last, so no other element is shifted.
                canvas.translate(xPos, yPos)
            }
            textLayout.draw(canvas)
        } catch (_: Exception) {
        }
    }

    /**
     * Draws the uppercased weekday name at centerX plus and centerY minus its offsets, the same
     * way in both orientations.
     */
    fun drawDay(canvas: Canvas?) {
        if (obj.changebg == "no") {
            dayPaint.setColor(getResources().getColor(R.color.whitetutorial))
        } else if (obj.clockColor.length > 0) {
            ClockColorizer.colorize(obj, dayPaint)
        }
        val xPos = centerX + daytext_Left_pos
        val yPos = centerY - daytext_Top_pos

        if (canvas != null) {
            canvas.drawText(
                AppUtils.getWeekdayName(getContext()).uppercase(Locale.getDefault()), xPos, yPos, dayPaint
            )
        }
    }

    /**
     * Draws the uppercased AM/PM text at centerX and centerY plus both offsets. Variants "0", "1"
     * and "2" draw the same text; "3" and any other value draw nothing.
     */
    fun drawFormat(canvas: Canvas?) {
        val formatPaint = if (isLandscape()) formatPaintLandscape else this.formatPaint
        if (obj.changebg == "no") {
            formatPaint.setColor(getResources().getColor(R.color.whitetutorial))
        } else if (obj.clockColor.length > 0) {
            ClockColorizer.colorize(obj, formatPaint)
        }
        val xPos = centerX + (if (isLandscape()) formattext_fromLeft_Poslanscape else formattext_fromLeft_Pos)
        val yPos = centerY + (if (isLandscape()) formattext_fromTop_Poslanscape else formattext_fromTop_Pos)

        if (selectedPosition == "0") {

            if (canvas != null) {
                canvas.drawText(
                    AppUtils.getAmPm(getContext()).uppercase(Locale.getDefault()), xPos, yPos, formatPaint
                )
            }
        } else if (selectedPosition == "1") {
            if (canvas != null) {
                canvas.drawText(
                    AppUtils.getAmPm(getContext()).uppercase(Locale.getDefault()), xPos, yPos, formatPaint
                )
            }
        } else if (selectedPosition == "2") {
            if (canvas != null) {
                canvas.drawText(
                    AppUtils.getAmPm(getContext()).uppercase(Locale.getDefault()), xPos, yPos, formatPaint
                )
            }
        }
    }

    /**
     * On each frame: record the canvas size and center, paint the background when applybg is
     * "yes", then draw weather, AM/PM, minutes, hour, weekday and date in that order. Later draws
     * paint over earlier ones, and the date stays last because drawDate shifts the canvas origin.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // Uses the canvas size, so a 1080×2340 canvas gives a center of (540, 1170).
            myWidth = canvas.width.toFloat()
            myheight = canvas.height.toFloat()
            centerX = myWidth / 2
            centerY = myheight / 2

            val selectedChoice: String? = obj.selectedChoice
            // selectedChoice "bg" draws the background through the drawBackground extension. Any
            // other value fills a solid color from bgcolor, or the night-clock color when bgcolor
            // is empty. In both cases talkingClock adds the animateTranslation call on top.
            if (applybg == "yes") {
                if (selectedChoice == "bg") {
                    getContext()?.let {
                        drawBackground(
                            it, canvas, obj, getContext()
                        )
                    }
                    if (obj.talkingClock) {
                        Log.e("Animation123123", "onDraw-------3")
                        animateTranslation(getContext(), canvas)
                    }
                } else {
                    val bgcolor: String? = obj.bgcolor
                    // bgcolor!! throws on null, and Color.parseColor throws on malformed text.
                    // Either exception ends this frame through the outer catch; the next redraw is
                    // still scheduled.
                    if (bgcolor!!.length > 0) {
                        canvas.drawColor(Color.parseColor(bgcolor))
                    } else {
                        canvas.drawColor(resources.getColor(R.color.night_clock_bg))
                    }
                    if (obj.talkingClock) {
                        Log.e("Animation", "onDraw-------4")
                        animateTranslation(getContext(), canvas)
                    }
                }
            }

            // Weather appears only in variant "0", and only when showWeather is set.
            if (selectedPosition == "0") {
                if (obj.showWeather) {
                    drawWeather(canvas)
                }
            }

            // drawFormat is skipped for "1" here and draws nothing for "3" itself, so AM/PM shows
            // only in variants "0" and "2".
            if (selectedPosition != "1") {
                drawFormat(canvas)
            }


            drawMinutes(canvas)
            drawHour(canvas)

            if (obj.showday) {
                drawDay(canvas)
            }
            if (obj.showdate) {
                drawDate(canvas)
            }
            // The next frame is requested in the finally block below, so an exception swallowed
            // by the catch does not stop the one-second refresh.

        } catch (e: Exception) {
        } finally {
            postInvalidateDelayed(1000)
        }
    }

    /**
     * Stores the weather, null included, and calls invalidate so the change shows without waiting
     * for the next one-second redraw.
     */
    fun setWeathers(weathers: WeatherResponse?) {
        weather = weathers
        invalidate()
    }

    /**
     * Swaps the settings used by every draw helper and redraws. Colors are applied again on the
     * next frame. However, a paint colored from an earlier clockColor keeps that color if the new
     * settings have an empty clockColor and changebg isn't "no".
     */
    fun setObject(obj1: SettingHelper) {
        obj = obj1
        invalidate()
    }

    fun setPreview(preview: Boolean) {
    }
}
