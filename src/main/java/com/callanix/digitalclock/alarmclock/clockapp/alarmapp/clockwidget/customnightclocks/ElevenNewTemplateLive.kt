/*
 * Draws a clock face as a custom Android View: the time with an optional AM/PM marker, plus
 * optional weather, weekday and date. Every item is placed against the canvas's right edge minus
 * the layout's right margin, or against the canvas centre, and moved vertically by an offset
 * subtracted from the centre. Styled attributes read once in init give the starting offsets, text
 * sizes, font and weather icons, and the getter and setter pairs let callers change them later.
 * onDraw recomputes the centre, optionally paints a background, calls drawWeather, drawZone,
 * drawDay and drawDate in that order, then schedules itself again one second later. The
 * SettingHelper in settings decides which parts appear and what colour they take, and each draw
 * method recolours its paints from it on every call.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.customnightclocks

import android.content.Context
import android.content.res.TypedArray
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
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toBitmap
import app.weather.WeatherResponse
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import app.coroutines.AppUtils
import app.extensions.animateTranslation
import app.extensions.drawBackground
import app.extensions.drawBackgroundColor
import styleable.ClockStyleable
import app.fonts.FontLoader

/**
 * ctx is read only in init to obtain the styled attributes. The drawing code uses View's own
 * context, which is the object passed to the View constructor here.
 */
class ElevenNewTemplateLive(
    private val ctx: Context,
    attrs: AttributeSet?) :
    View(ctx, attrs, 0) {

    /**
     * Filled, round-capped paint in hour_bgcolor. The drawing methods below never use it, and
     * getBkgPaint hands it to callers.
     */
    private var backgroundPaint: Paint
    /**
     * Draws the time string in drawZone. Its colour is rewritten on each frame from the theme or
     * clockColor.
     */
    private var hourPaint:TextPaint
    private var dayPaint:  Paint
    /**
     * Shared by the AM/PM marker in drawZone and the date in drawDate. Both overwrite its colour
     * and alignment, and drawDate also replaces its typeface, so settings from one call carry into
     * the next.
     */
    private var secondaryTextPaint: TextPaint
    /**
     * Replaced as a whole by setObj, which does not redraw, or by setObject, which invalidates and
     * requests layout.
     */
    private var settings: SettingHelper =  SettingHelper()
    /**
     * Overwritten from the canvas size in every onDraw and in onSizeChanged, so a value given to
     * setMyWidth or setMyheight lasts only until the next frame.
     */
    private var viewHeight = 0f
    private var viewWidth = 0f
    /**
     * Origin for most placement: offsets are subtracted from it, so a larger offset moves an item
     * up or left. onSizeChanged, onDraw, drawDate and drawDay all recompute it, so setCenterX and
     * setCenterY hold only until the next draw.
     */
    private var centerX = 0f
    private var centerY = 0f
    /**
     * While null or lacking a temperature, drawWeather shows no temperature, icon or label.
     */
    private var weather: WeatherResponse? = null
    /**
     * Icon for every condition other than "Clouds" and "Rain". It comes from the styled attributes
     * and can be replaced through setWeatherDrawable.
     */
    private var sunnyDrawable: Drawable? = null
    /**
     * Icon for "Clouds" and "Rain", replaced through setDrawable.
     */
    private var cloudDrawable: Drawable? = null
    /**
     * Only passed to drawBitmap for the weather icon. Its colour is reset each frame, but the icon
     * tint comes from setTint on the drawable.
     */
    private var weatherPaint: Paint
    private var tempPaint: Paint
    private var sunnyPaint: Paint

    fun getBkgPaint(): Paint {
        return backgroundPaint
    }
    /**
     * In drawZone, the AM/PM baseline sits this many pixels above centerY.
     */
    private var posFromTop = 0f
    private var posFromLeft = 0f
    private var posFromRight = 0f
    private var posFromBottom = 0f
    /**
     * In drawZone, the time baseline sits this many pixels above centerY.
     */
    private var posFromTopHour = 0f
    private var posFromLeftHour = 0f
    private var posFromRightHour = 0f
    private var posFromBottomHour = 0f
    private var posFromTopMin = 0f
    private var posFromLeftMin = 0f
    private var posFromRightMin = 0f
    private var posFromBottomMin = 0f

    /**
     * drawDate uses posFromTopDate when dateformatpos is "3" and posFromBottomDate otherwise. Both
     * are subtracted from centerY, so raising either moves the date up.
     */
    private var posFromTopDate = 0f
    private var posFromLeftDate = 0f
    private var posFromRightDate = 0f
    private var posFromBottomDate = 0f

    /**
     * In drawDay, the weekday baseline sits this many pixels above centerY.
     */
    private var posFromTopDay = 0f
    private var posFromLeftDay = 0f
    private var posFromRightDay = 0f
    private var posFromBottomDay = 0f

    /**
     * The icon's top-left corner is at (centerX - cloudIconFromLeft, centerY -
     * cloudTopFromPosition). The temperature starts at centerX - cloudTempIconFromLeft, and the
     * condition label starts at centerX + cloudSunnyFromLeft. The temperature and the label share
     * the y value centerY - cloudTempIconFromTop. Example: a 400x200 canvas gives centre (200,
     * 100), so with every offset at 15 the icon's left edge is at 185 and the label starts at 215.
     */
    private var cloudIconFromLeft = 0f
    private var cloudSunnyFromLeft= 0f
    private var cloudTempIconFromLeft = 0f
    private var cloudTempIconFromTop  = 0f
    private var cloudTopFromPosition = 0f
    /**
     * Both are read from the same styled attribute, so they start equal. Each can then be changed
     * alone through its own setter.
     */
    private var tempFontSize = 0f
    private var sunnyFontSize = 0f

    /**
     * The default values passed to getDimensionPixelSize (50 and 15) are raw pixels, not dp, so
     * positions that fall back to them don't scale with screen density.
     */
    init {
        // timePaint and minutePaint are configured here but never used for drawing
        val timePaint = Paint(1)
        backgroundPaint = Paint(1)
        weatherPaint = Paint(1)
        tempPaint = Paint(1)
        sunnyPaint = Paint(1)
        secondaryTextPaint = TextPaint(1)
        hourPaint = TextPaint(1)
        dayPaint = Paint(1)
        val minutePaint = Paint(1)

        // The integer arguments below are positions in ClockStyleable.templateAttrs. Reordering
        // that array changes which attribute each read returns.
        var array: TypedArray = ctx.theme.obtainStyledAttributes(attrs, ClockStyleable.templateAttrs, 0, 0)
        posFromTop =  array.getDimensionPixelSize(16, 50).toFloat()
        posFromLeft =  array.getDimensionPixelSize(6, 50).toFloat()
        posFromRight =  array.getDimensionPixelSize(11, 50).toFloat()
        posFromBottom =  array.getDimensionPixelSize(1, 50).toFloat()

        posFromTopHour =  array.getDimensionPixelSize(19, 50).toFloat()
        posFromLeftHour =  array.getDimensionPixelSize(9, 50).toFloat()
        posFromBottomHour =  array.getDimensionPixelSize(4, 50).toFloat()
        posFromRightHour =  array.getDimensionPixelSize(14, 50).toFloat()

        posFromTopMin =  array.getDimensionPixelSize(20, 50).toFloat()
        posFromLeftMin =  array.getDimensionPixelSize(10, 50).toFloat()
        posFromBottomMin =  array.getDimensionPixelSize(5, 50).toFloat()
        posFromRightMin =  array.getDimensionPixelSize(15, 50).toFloat()

        // This colour is applied to timePaint only. Every other paint reads its own colour
        // resource.
        var color = array.resources.getColor(R.color.white)

        timePaint.color = color
        hourPaint.color = array.resources.getColor(R.color.white)
        minutePaint.color = array.resources.getColor(R.color.min_color_new)
        secondaryTextPaint.color = array.resources.getColor(R.color.white)
        dayPaint.color = array.resources.getColor(R.color.white)


        // Right alignment makes the x given to drawText the right end of the text, which is how
        // the time and the weekday sit against the right margin.
        timePaint.textAlign = Paint.Align.RIGHT
        minutePaint.textAlign = Paint.Align.RIGHT
        secondaryTextPaint.textAlign = Paint.Align.LEFT
        dayPaint.textAlign = Paint.Align.RIGHT
        hourPaint.textAlign = Paint.Align.RIGHT


        // The paint stays available through getBkgPaint after construction.
        backgroundPaint.color = array.resources.getColor(R.color.hour_bgcolor)
        backgroundPaint.style = Paint.Style.FILL
        backgroundPaint.strokeCap = Paint.Cap.ROUND

        posFromTopDate =  array.getDimensionPixelSize(17, 50).toFloat()
        posFromBottomDate =  array.getDimensionPixelSize(2, 50).toFloat()
        posFromLeftDate =  array.getDimensionPixelSize(7, 50).toFloat()
        posFromRightDate =  array.getDimensionPixelSize(12, 50).toFloat()

        posFromTopDay =  array.getDimensionPixelSize(18, 50).toFloat()
        posFromBottomDay =  array.getDimensionPixelSize(3, 50).toFloat()
        posFromLeftDay =  array.getDimensionPixelSize(8, 50).toFloat()
        posFromRightDay =  array.getDimensionPixelSize(13, 50).toFloat()


        // getResourceId returns the bundled default font when the attribute is absent. The check
        // therefore skips loading only when the attribute resolves to 0, and only the time paints
        // get this font.
        val custom_font: Int = array.getResourceId(0, R.font.monomaniacone_regular)

        if (custom_font > 0) {
            val customFont: Typeface = FontLoader.loadFont(custom_font, context)
            timePaint.typeface = customFont
            hourPaint.typeface = customFont
            minutePaint.typeface = customFont
        }
        // This thin font lasts until the first drawDate call, which sets the typeface from
        // selectedTem on every frame.
        secondaryTextPaint.typeface = Typeface.createFromAsset(context.assets, "poppins_thin.ttf")


        // getDimension returns a float pixel size, unlike the rounded integer from
        // getDimensionPixelSize. The three time paints share one attribute, so they start at the
        // same size.
        timePaint.textSize = array.getDimension(37, 50.0f)
        hourPaint.textSize = array.getDimension(37, 50.0f)
        minutePaint.textSize = array.getDimension(37, 50.0f)
        secondaryTextPaint.textSize = array.getDimension(38, 50.0f)
        dayPaint.textSize = array.getDimension(39, 50.0f)



        // getDrawable returns null when the attribute is unset. drawWeather reaches both icons
        // through ?.let, so a missing icon draws no bitmap but the text is still drawn.
        sunnyDrawable = array.getDrawable(30)
        cloudDrawable = array.getDrawable(29)

        cloudIconFromLeft = array.getDimensionPixelSize(24, 15).toFloat()
        cloudTempIconFromLeft = array.getDimensionPixelSize(27, 15).toFloat()
        cloudTempIconFromTop = array.getDimensionPixelSize(28, 15).toFloat()
        cloudTopFromPosition = array.getDimensionPixelSize(25,15).toFloat()
        cloudSunnyFromLeft = array.getDimensionPixelSize(26, 15).toFloat()

        tempFontSize = array.getDimensionPixelSize(36, 15).toFloat()
        sunnyFontSize = array.getDimensionPixelSize(36, 15).toFloat()
        tempPaint.isAntiAlias = true
        tempPaint.textSize =tempFontSize
        tempPaint.color = array.resources.getColor(R.color.white)
        sunnyPaint.textSize = sunnyFontSize
        sunnyPaint.color = array.resources.getColor(R.color.white)
        tempPaint.typeface =  Typeface.createFromAsset(context.assets, "nunito_bold.ttf")
        sunnyPaint.typeface =  Typeface.createFromAsset(context.assets, "nunito_bold.ttf")
        // Recycling must come after the last read, because the TypedArray can't be used once it is
        // returned.
        array.recycle()

    }

    fun getObj(): SettingHelper {
        return settings
    }

    /**
     * Does not invalidate, so the new settings first appear on the next frame that onDraw has
     * already scheduled, within about a second.
     */
    fun setObj(obj: SettingHelper) {
        this.settings = obj
    }

    /**
     * paintzone and hourzone are references to the shared paints, not copies, so the colour set
     * here stays on secondaryTextPaint and hourPaint.
     */
    fun drawZone(canvas: Canvas) {
        var paintzone = secondaryTextPaint
        var hourzone = hourPaint
        // With changebg "no", the stored "darktheme" value picks the colour: "system" and "false"
        // give white, "true" gives whitetutorial, and any other value keeps the previous colour.
        // Otherwise a non-empty clockColor is parsed, and Color.parseColor throws on a malformed
        // string, which reaches onDraw's catch and ends the frame.
        if (settings.changebg == "no" ) {
            when (SharedHelper.getString(context, "darktheme")) {
                "system" -> {
                    paintzone.color = resources.getColor(R.color.white)
                    hourzone.color = resources.getColor(R.color.white)
                }
                "true" -> {
                    paintzone.color = resources.getColor(R.color.whitetutorial)
                    hourzone.color = resources.getColor(R.color.whitetutorial)
                }
                "false" -> {
                    paintzone.color = resources.getColor(R.color.white)
                    hourzone.color = resources.getColor(R.color.white)
                }
            }
        } else if (settings.clockColor.isNotEmpty()) {
            paintzone.color = Color.parseColor(settings.clockColor)
            hourzone.color = Color.parseColor(settings.clockColor)
        }


        // parseInt throws NumberFormatException if getHour12 returns anything non-numeric, and
        // onDraw's catch then skips the rest of the frame.
        var h = Integer.parseInt(AppUtils.getHour12(context))
        canvas.drawText(
            if (settings.hourformat == "12 Hours") {
                // Example in 12-hour mode: h = 15 becomes 3 and is padded to "03:" plus the
                // minute. h = 12 stays "12". In 24-hour mode toHour24 returns an Int, so
                // single-digit hours are not padded, for example "9:" plus the minute.
                if (h > 12) {
                    h %= 12
                }
                if (h < 10) "0$h" + ":" + AppUtils.getMinute(context)
                else "$h" + ":" + AppUtils.getMinute(context)
            } else {
                val ampm = AppUtils.getAmPm(context)
                // The second argument to toHour24 is 1 when getAmPm returns "PM" and 0 for
                // anything else.
                val hour: Int = AppUtils.toHour24(context, h, if (ampm == "PM") 1 else 0)
                "$hour:" + AppUtils.getMinute(context)
            },
            (canvas.width.toFloat()) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
            centerY - posFromTopHour,
            hourzone
        )
        if (settings.hourformat == "12 Hours") {
            // secondaryTextPaint is shared with drawDate, which changes its typeface. Right
            // alignment is set here. On the first frame it still has the thin font from init. On
            // later frames, when the date is shown, it has whatever typeface the previous
            // drawDate left.
            paintzone.textAlign = Paint.Align.RIGHT
            // Like the time, the marker ends at the canvas width minus the right margin. The
            // margin is 0 when the layout params are not MarginLayoutParams, so on a 1080px canvas
            // with rightMargin 24 the text ends at x 1056.
            canvas.drawText(
                AppUtils.getAmPm(context),
                (canvas.width.toFloat()) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),centerY - posFromTop,paintzone)
        }

    }

    fun drawDate(canvas: Canvas) {
        // Any exception in the date drawing is swallowed here. The date is simply missing for that
        // frame, and onDraw still schedules the next redraw.
        try {
            if (settings.changebg == "no") {
                when (SharedHelper.getString(context, "darktheme")) {
                    "system" -> {
                        secondaryTextPaint.color = resources.getColor(R.color.white)
                    }
                    "true" -> {
                        secondaryTextPaint.color = resources.getColor(R.color.whitetutorial)
                    }
                    "false" -> {
                        secondaryTextPaint.color = resources.getColor(R.color.white)
                    }
                }
            } else if (settings.clockColor.isNotEmpty()) {
                secondaryTextPaint.color = Color.parseColor(settings.clockColor)
            }

            // Recomputed from the canvas so the date does not depend on earlier calls having set
            // the centre.
            centerX= canvas.width / 2f
            centerY = canvas.height / 2f

            // The font follows settings.selectedTem on every call. Since secondaryTextPaint is
            // shared, the AM/PM marker on the next frame uses this font as well.
            if (settings.selectedTem == 8) {
                secondaryTextPaint.typeface = Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
            } else {
                secondaryTextPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_bold.ttf")
            }
            // The value "3" both chooses this anchor and is passed to formatDateByStyle as the
            // style. The layout is one line as wide as the canvas minus its padding, and any text
            // that doesn't fit ends in an ellipsis.
            if (settings.dateformatpos == "3") {
                secondaryTextPaint.textAlign = Paint.Align.RIGHT
                val targetWidth = canvas.width - paddingLeft - paddingRight
                val disp: String =
                    AppUtils.formatDateByStyle(context, settings.dateformatpos.toString())
                val staticLayout =
                    StaticLayout.Builder
                        .obtain(disp, 0, disp.length, secondaryTextPaint, targetWidth)
                        .setMaxLines(1)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .build()
                // StaticLayout.draw puts the top of the text box at the translated origin, so here
                // centerY - posFromTopDate is the top of the date, not its baseline as in
                // drawText. The translation is still on the canvas when this method returns, and
                // onDraw calls drawDate last.
                canvas.translate(
                    (canvas.width.toFloat()) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
                    centerY - posFromTopDate
                )
                staticLayout.draw(canvas)
            } else {
                // Every date style other than "3" lands here and is anchored by posFromBottomDate
                // instead.
                secondaryTextPaint.textAlign = Paint.Align.RIGHT
                val targetWidth = canvas.width - paddingLeft - paddingRight
                val maxLines = 1
                // 250 dp converted to pixels for the ellipsis width. At a display density of 2.0
                // it is 500px.
                val fontSizePx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    250f, resources.displayMetrics
                ).toInt()
                val ellipsizedWidth = fontSizePx
                val disp: String =
                    AppUtils.formatDateByStyle(context, settings.dateformatpos.toString())
                val staticLayout =
                    StaticLayout.Builder
                        .obtain(disp, 0, disp.length, secondaryTextPaint, targetWidth)
                        .setMaxLines(maxLines)
                        .setEllipsizedWidth(ellipsizedWidth)
                        .setEllipsize(TextUtils.TruncateAt.END)
                        .build()
                canvas.translate(
                    (canvas.width.toFloat()) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
                    centerY - posFromBottomDate
                )
                staticLayout.draw(canvas)
            }
        } catch (e: Exception) {

        }


    }

    /**
     * Same colour rules as drawZone, applied to dayPaint. The weekday is then drawn right-aligned
     * at the margin edge, posFromTopDay above the centre.
     */
    fun drawDay(canvas: Canvas) {
        if (settings.changebg == "no") {
            when (SharedHelper.getString(context, "darktheme")) {
                "system" -> {
                    dayPaint.color = resources.getColor(R.color.white)
                }
                "true" -> {
                    dayPaint.color = resources.getColor(R.color.whitetutorial)
                }
                "false" -> {
                    dayPaint.color = resources.getColor(R.color.white)
                }
            }
        } else if (settings.clockColor.isNotEmpty()) {
            dayPaint.color = Color.parseColor(settings.clockColor)
        }

        centerX= canvas.width / 2f
        centerY = canvas.height / 2f

        // Same font choice as drawDate, on the separate dayPaint.
        if (settings.selectedTem == 8) {
            dayPaint.typeface = Typeface.createFromAsset(context.assets, "poppins_thin.ttf")
        } else {
            dayPaint.typeface = Typeface.createFromAsset(context.assets, "nunito_bold.ttf")
        }

        canvas.drawText(
                AppUtils.getWeekdayName(context),
                (canvas.width.toFloat()) - ((layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0),
                centerY - posFromTopDay,
                dayPaint
            )
    }

    /**
     * The canvas may be null: the paints are still recoloured, but every draw call is skipped.
     */
    fun drawWeather(canvas: Canvas?) {
        if (settings.changebg == "no" ) {
            when (SharedHelper.getString(context, "darktheme")) {
                "system" -> {
                    weatherPaint.color = resources.getColor(R.color.white)
                    sunnyPaint.color = resources.getColor(R.color.white)
                    tempPaint.color = resources.getColor(R.color.white)
                }
                "true" -> {
                    weatherPaint.color = resources.getColor(R.color.whitetutorial)
                    sunnyPaint.color = resources.getColor(R.color.whitetutorial)
                    tempPaint.color = resources.getColor(R.color.whitetutorial)
                }
                "false" -> {
                    weatherPaint.color = resources.getColor(R.color.white)
                    sunnyPaint.color = resources.getColor(R.color.white)
                    tempPaint.color = resources.getColor(R.color.white)
                }
            }

        } else if (settings.clockColor.isNotEmpty()) {
            tempPaint.color = Color.parseColor(settings.clockColor)
            sunnyPaint.color = Color.parseColor(settings.clockColor)
            weatherPaint.color = Color.parseColor(settings.clockColor)

        }

        // tempPaint keeps Paint's default left alignment, so the temperature starts at centerX -
        // cloudTempIconFromLeft rather than ending there.
        if (weather?.main?.temp != null) {
            canvas?.drawText(
                weather?.main?.temp!!.toInt().toString() + "°C",
                centerX - cloudTempIconFromLeft,
                centerY - cloudTempIconFromTop,
                tempPaint
            )

            // Only "Clouds" and "Rain" use the cloud icon. Every other condition, and an empty
            // condition list, uses the sunny icon. With an empty list the label is empty.
            if (weather?.weather?.firstOrNull()?.main == "Clouds" || weather?.weather?.firstOrNull()?.main == "Rain") {
                // The tint uses clockColor whatever changebg is. setTint changes the drawable
                // itself, so the icon keeps that tint on later frames even after clockColor
                // becomes empty.
                if (settings.clockColor != "") {
                    cloudDrawable?.let { it.setTint(Color.parseColor(settings.clockColor)) }
                }
                cloudDrawable?.let {
                    // toBitmap renders the drawable at its intrinsic size on every frame. The
                    // icon's top-left corner is then placed at the offsets.
                    it.toBitmap()
                }?.let {
                    canvas?.drawBitmap(
                        it,
                        centerX - cloudIconFromLeft,
                        centerY - cloudTopFromPosition,
                        weatherPaint
                    )
                }
                // In this branch the first condition is "Clouds" or "Rain", so toString() never
                // meets null here.
                canvas?.drawText(weather?.weather?.firstOrNull()?.main
                    .toString(), centerX + cloudSunnyFromLeft, centerY - cloudTempIconFromTop, sunnyPaint);
            } else {
                if (settings.clockColor != "") {
                    sunnyDrawable?.let { it.setTint(Color.parseColor(settings.clockColor)) }
                }
                sunnyDrawable?.let {
                    it.toBitmap()
                }?.let {
                    canvas?.drawBitmap(
                        it,
                        centerX - cloudIconFromLeft,
                        centerY - cloudTopFromPosition,
                        weatherPaint
                    )
                }
                canvas?.drawText(
                    weather?.weather?.firstOrNull()?.main
                        .orEmpty(),
                    centerX + cloudSunnyFromLeft,
                    centerY - cloudTempIconFromTop,
                    sunnyPaint
                )
            }
        } else {
            // With no temperature, only an empty string is drawn, so no icon and no label appear.
            canvas?.drawText(
                "",
                centerX - cloudTempIconFromLeft,
                centerY - cloudTempIconFromTop,
                tempPaint
            )
        }

    }

    /**
     * The weather placement setters store pixel offsets without invalidating. The change shows on
     * the next once-per-second frame.
     */
    fun setCloud_Icon_fromleft(cloud_Icon_fromleft: Float) {
        this.cloudIconFromLeft = cloud_Icon_fromleft
    }

    fun setCloud_sunny_fromleft(cloud_sunny_fromleft: Float) {
        this.cloudSunnyFromLeft = cloud_sunny_fromleft
    }

    fun setCloudtemp_Icon_fromleft(cloudtemp_Icon_fromleft: Float) {
        this.cloudTempIconFromLeft = cloudtemp_Icon_fromleft
    }

    fun setCloudtemp_Icon_fromtop(cloudtemp_Icon_fromtop: Float) {
        this.cloudTempIconFromTop = cloudtemp_Icon_fromtop
    }

    fun setCloud_top_fromposition(cloud_top_fromposition: Float) {
        this.cloudTopFromPosition = cloud_top_fromposition
    }

    /**
     * This setter and setSunnyFont_size store the value and apply it to tempPaint and sunnyPaint.
     */
    fun setTempFont_size(tempFont_size: Float) {
        this.tempFontSize = tempFont_size
        tempPaint.textSize = tempFont_size
    }

    fun setSunnyFont_size(sunnyFont_size: Float) {
        this.sunnyFontSize = sunnyFont_size
        sunnyPaint.textSize = sunnyFont_size
    }

    /**
     * Replaces the icon used for "Clouds" and "Rain". Passing null leaves those conditions with
     * text only.
     */
    fun setDrawable(drawable: Drawable?) {
        this.cloudDrawable = drawable
    }

    /**
     * Replaces the icon used for every other condition.
     */
    fun setWeatherDrawable(drawable: Drawable?) {
        this.sunnyDrawable = drawable
    }

    fun getCloud_Icon_fromleft(): Float {
        return cloudIconFromLeft
    }

    fun getCloud_sunny_fromleft(): Float {
        return cloudSunnyFromLeft
    }

    fun getCloudtemp_Icon_fromleft(): Float {
        return cloudTempIconFromLeft
    }

    fun getCloudtemp_Icon_fromtop(): Float {
        return cloudTempIconFromTop
    }

    fun getCloud_top_fromposition(): Float {
        return cloudTopFromPosition
    }

    fun getTempFont_size(): Float {
        return tempFontSize
    }

    fun getSunnyFont_size(): Float {
        return sunnyFontSize
    }

    fun getDrawable(): Drawable?  {
        return cloudDrawable
    }

    fun getWeatherDrawable(): Drawable? {
        return sunnyDrawable
    }

    //top Margin padding
    fun getPosfrom_top(): Float {
        return posFromTop
    }
    /**
     * Moves the AM/PM baseline. Like the other position setters, it does not invalidate.
     */
    fun setPosfrom_top( posfromtop: Float) {
        posFromTop = posfromtop
    }


    //left Margin padding
    fun getPosfrom_left(): Float {
        return posFromLeft
    }
    fun setPosfrom_left( posfromleft: Float) {
        this.posFromLeft = posfromleft
    }

    //right Margin padding
    fun getPosfrom_right(): Float {
        return posFromRight
    }
    fun setPosfrom_right( posfromleft: Float) {
        this.posFromRight = posfromleft
    }


    //Bottom Margin padding
    fun getPosfrom_bottom(): Float {
        return posFromBottom
    }
    fun setPosfrom_bottom( posfromleft: Float) {
        this.posFromBottom = posfromleft
    }


    //top hour Margin padding
    fun getPosfrom_tophour(): Float {
        return posFromTopHour
    }
    /**
     * Moves the time baseline relative to centerY.
     */
    fun setPosfrom_tophour( posfromleft: Float) {
        posFromTopHour = posfromleft
    }


    //left hour  Margin padding
    fun getPosfrom_lefthour(): Float {
        return posFromLeftHour
    }
    fun setPosfrom_lefthour( posfromleft: Float) {
        this.posFromLeftHour = posfromleft
    }


    //Bottom hour Margin padding
    fun getPosfrom_bottomhour(): Float {
        return posFromBottomHour
    }
    fun setPosfrom_bottomhour( posfromleft: Float) {
        this.posFromBottomHour = posfromleft
    }


    //right hour  Margin padding
    fun getPosfrom_righthour(): Float {
        return posFromRightHour
    }
    fun setPosfrom_righthour( posfromleft: Float) {
        this.posFromRightHour = posfromleft
    }





    //top min Margin padding
    fun getPosfrom_topmin(): Float {
        return posFromTopMin
    }
    fun setPosfrom_topmin( posfromleft: Float) {
        posFromTopMin = posfromleft
    }


    //left min  Margin padding
    fun getPosfrom_leftmin(): Float {
        return posFromLeftMin
    }
    fun setPosfrom_leftmin( posfromleft: Float) {
        this.posFromLeftMin = posfromleft
    }


    //Bottom min Margin padding
    fun getPosfrom_bottommin(): Float {
        return posFromBottomMin
    }
    fun setPosfrom_bottommin( posfromleft: Float) {
        this.posFromBottomMin = posfromleft
    }


    //right min  Margin padding
    fun getPosfrom_rightmin(): Float {
        return posFromRightMin
    }
    fun setPosfrom_rightmin( posfromleft: Float) {
        this.posFromRightMin = posfromleft
    }

    fun setPosfrom_rightdate( posfromleft: Float) {
        posFromRightDate = posfromleft
    }
    fun setPosfrom_leftdate( posfromleft: Float) {
        posFromLeftDate = posfromleft
    }
    /**
     * Takes effect only while settings.dateformatpos is "3".
     */
    fun setPosfrom_topdate( posfromleft: Float) {
        posFromTopDate = posfromleft
    }
    /**
     * Takes effect for every date style other than "3".
     */
    fun setPosfrom_bottomdate( posfromleft: Float) {
        posFromBottomDate = posfromleft
    }
    fun getPosfrom_topdate(): Float {
        return posFromTopDate
    }
    fun getPosfrom_leftdate(): Float {
        return posFromLeftDate
    }
    fun getPosfrom_bottomdate(): Float {
        return posFromBottomDate
    }
    fun getPosfrom_rightdate(): Float {
        return posFromRightDate
    }



    fun setPosfrom_rightday( posfromleft: Float) {
        posFromRightDay = posfromleft
    }
    fun setPosfrom_leftday( posfromleft: Float) {
        posFromLeftDay = posfromleft
    }
    /**
     * Moves the weekday baseline relative to centerY.
     */
    fun setPosfrom_topday( posfromleft: Float) {
        posFromTopDay = posfromleft
    }
    fun setPosfrom_bottomday( posfromleft: Float) {
        posFromBottomDay = posfromleft
    }
    fun getPosfrom_topday(): Float {
        return posFromTopDay
    }
    fun getPosfrom_leftday(): Float {
        return posFromLeftDay
    }
    fun getPosfrom_bottomday(): Float {
        return posFromBottomDay
    }
    fun getPosfrom_rightday(): Float {
        return posFromRightDay
    }

    fun getMyWidth(): Float {
        return viewWidth
    }
    /**
     * onDraw overwrites this from the canvas width on the next frame.
     */
    fun setMyWidth( width: Float) {
        this.viewWidth = width
    }

    fun getMyheight(): Float {
        return viewHeight
    }

    fun setMyheight( height: Float) {
        this.viewHeight = height
    }


    fun getCenterX(): Float {
        return centerX
    }

    /**
     * onDraw recomputes the centre each frame, so this value matters only to a draw method called
     * directly before then.
     */
    fun setCenterX( center: Float) {
        this.centerX = center
    }


    fun getCenterY(): Float {
        return centerY
    }

    fun setCenterY( center: Float) {
        this.centerY = center
    }

    /**
     * Precomputes the size and centre from the new bounds. onDraw repeats the same work from the
     * canvas.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewHeight = h.toFloat()
        viewWidth = w.toFloat()
        centerX = viewWidth / 2f
        centerY = viewHeight / 2f
        Log.i("ActivityName", "onSizeChanged: 3453346  $centerY  $centerX")
    }


    /**
     * Unlike setObj, this also invalidates and requests layout, so the new settings are drawn at
     * once.
     */
    fun setObject(obj: SettingHelper) {
        settings = obj
        invalidate()
        requestLayout()
    }


    fun getWeather(): WeatherResponse? {
        return weather
    }

    /**
     * Stores the weather without invalidating, so it appears on the next scheduled frame.
     */
    fun setWeather(weather: WeatherResponse?) {
        this.weather = weather
    }

    /**
     * Takes a non-null response and redraws at once.
     */
    fun setWeathers(weatherToday: WeatherResponse) {
        weather = weatherToday
        invalidate()
        requestLayout()
    }



    /**
     * The settings flags are nullable Booleans forced with !!. A null flag throws, and the catch
     * then skips the rest of the frame but still schedules the next one.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        try {

            viewWidth = canvas.width.toFloat()
            viewHeight = canvas.height.toFloat()
            centerX = (viewWidth / 2)
            centerY = (viewHeight / 2)
            val selectedChoice = settings.selectedChoice
            val static = settings.isapply

            // Only when isapply is true does this view paint a background: an image-style
            // background when selectedChoice is "bg", a colour otherwise. talkingClock adds the
            // translation animation in either case.
            if (static!!) {
                if (selectedChoice == "bg") {
                    drawBackground(
                        context,
                        canvas,
                        settings,
                        context
                    )

                    if (settings.talkingClock!!) {
                        animateTranslation(context, canvas)
                    }
                } else {

                    drawBackgroundColor(context, canvas, settings)

                    if (settings.talkingClock!!) {
                        animateTranslation(context, canvas)
                    }

                }

            }

            // The weather is drawn before the time, so the time text paints over the icon where
            // they overlap. drawDate comes last, so its canvas translation does not move any part
            // drawn earlier in the frame.
            if (settings.showWeather!!) {
                drawWeather(canvas)
            }
            drawZone(canvas)
            if (settings.showday!!) {
                drawDay(canvas)
            }
            if (settings.showdate!!) {
                drawDate(canvas)
            }
            // Queues the next frame one second later, which keeps the time current. Any exception
            // above skips this line, and the catch below queues the redraw instead.
            postInvalidateDelayed(1000)
        } catch (e: Exception) {
            postInvalidateDelayed(1000)
        }

    }

}
