/*
 * Paints clock-face backgrounds, either onto a Canvas or into an ImageView, from a numeric
 * background index or a color string held in SettingHelper and a "darktheme" string read through
 * SharedHelper. On the Canvas path, drawBackground decodes the drawable for an index and hands it
 * to drawScaledBitmap, which stretches it over the canvas, while drawBackgroundColor fills a plain
 * color. On the view path, applyBackground maps the same indices to drawables and hands them to
 * loadBackgroundImage, which loads them through Glide, while applyBackgroundColor sets a plain
 * color. animateTranslation advances one file-level offset on every call, so the order and rate of
 * calls from all callers together set the motion. A tint helper and a 12-to-24-hour converter
 * complete the file.
 */
package app.extensions

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper

// Drawing helpers of the clock faces (backgrounds, colours, the sliding animation, 24-hour time).

/**
 * Animation state shared by all animateTranslation callers; a translateStep of 0 means it hasn't
 * been computed yet.
 */
var translateX = 0f
/**
 * Stays 0 until the first animateTranslation call sets it, and nothing here recomputes it
 * afterwards, so a later change of screen width, such as a rotation, keeps the first step for as
 * long as the process lives.
 */
var translateStep = 0f

/**
 * Assigned by drawBackground before each decode; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
lateinit var bitmapOptions: BitmapFactory.Options

/**
 * A non-empty bgcolor must be a string Color.parseColor accepts, such as "#1E313A". With an empty
 * bgcolor, the "darktheme" preference picks the color: "true" uses the live-wallpaper variant, and
 * a missing or unknown value draws nothing.
 */
fun drawBackgroundColor(context: Context, canvas: Canvas, settingsHelper: SettingHelper) {
    // There is no catch in this function, so a null bgcolor throws NullPointerException and a
    // string parseColor rejects throws IllegalArgumentException, and both reach the caller.
    // applyBackgroundColor, by contrast, swallows both.
    if (settingsHelper!!.bgcolor!!.isNotEmpty()) {
        // drawColor blends with the default SRC_OVER mode, so a color with an alpha byte below FF,
        // such as "#801E313A", lets whatever was drawn earlier on the canvas show through.
        canvas.drawColor(Color.parseColor(settingsHelper!!.bgcolor))
    } else {
        // A null result skips the whole when and draws nothing. The comparison is exact and
        // case-sensitive, so "True" or "dark" also leaves the canvas untouched.
        val ds = SharedHelper.getString(context, "darktheme")
        ds?.let {
            when (it) {
                "system" -> {
                    // "system" and "false" draw the same color resource, so only "true" chooses a
                    // different color here.
                    canvas.drawColor(context.resources.getColor(R.color.home_card_color))

                }

                "true" -> {
                    canvas.drawColor(context.resources.getColor(R.color.home_card_colorlivewallpaper))

                }

                "false" -> {
                    canvas.drawColor(context.resources.getColor(R.color.home_card_color))

                }
            }
        }

    }
}

/**
 * A null source rect draws the whole bitmap stretched to fill the destination, so the aspect ratio
 * is not kept.
 */
fun drawScaledBitmap(
    context: Context,
    bitmap: Bitmap,
    screenWidth: Float,
    screenHeight: Float,
    canvas: Canvas
) {
    // Any exception thrown while drawing, for example for a bitmap that has already been recycled,
    // is swallowed, and the canvas simply lacks the image.
    try {
        val dst = RectF(0f, 0f, screenWidth, screenHeight)
        // Each axis scales on its own: a 1000x1000 bitmap on a 1080x1920 canvas is stretched 1.08
        // times across and 1.92 times down, so a square image looks tall and narrow.
        canvas.drawBitmap(bitmap, null, dst, null)
    } catch (e: Exception) {
    }
}

/**
 * Shifts the canvas by a growing offset kept in the global translateX, so all callers share one
 * animation. The step is 0.6% of the screen width, fixed on first use: 1080 px gives 6.48 px per
 * call.
 */
fun animateTranslation(context: Context, canvas: Canvas) {
    // If widthPixels were 0, the step would stay 0 and be recomputed on every call, and translateX
    // would never move.
    if (translateStep == 0f) {
        // The step comes from the display width, while the bounds below use canvas.width. On a
        // canvas narrower than the screen, each step is therefore a larger share of the travel.
        val screenWidth = context.resources.displayMetrics.widthPixels
        translateStep = screenWidth * 0.006f
    }

    // The offset advances before the bounds are checked, so the very first call, starting from 0,
    // leaves translateX equal to one step, for example 6.48 on a 1080 px screen.
    translateX += translateStep
    // This is logged at error priority on every call, together with the step and the screen
    // height.
    Log.e("Animation","animateTranslation: translateX------- $translateX    $translateStep     ${context.resources.displayMetrics.heightPixels}")


    // Once the offset reaches canvas.width - 300, it jumps back to -(width - 130). On a 1080 px
    // canvas it runs from -950 up to 780 and then restarts.
    if (translateX >= canvas.width - 300) {
        // The reset value -(w - 130) is always greater than the lower bound -w + 50, so the lower
        // branch cannot fire right after a reset on a canvas of the same width.
        translateX = -(canvas.width.toFloat() - 130)
    }else if(translateX <= -canvas.width + 50){
        // This branch catches an offset left over from a wider canvas. A reset at width 2000
        // leaves -1870, and the next call with a 1080 px canvas gives -1870 + 6.48, which is at or
        // below -1030, so the offset resets to -950.
        translateX = -(canvas.width.toFloat() - 130)
    }

    // The shift is added to the canvas matrix and stays there until the caller restores it. Any
    // content that must not move has to be drawn before this call or inside a save/restore pair
    // around it.
    canvas.translate(translateX, 0f)
}

/**
 * SRC_IN keeps the image's alpha and replaces its colors with the given color.
 */
fun setImageTint(context: Context, view: ImageView, color: Int) {
    try {
        // color is an ARGB value, not a color resource id. This filter replaces any earlier color
        // filter on the view and tints only its image drawable, not its background.
        view.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    } catch (e: Exception) {

    }

}

/**
 * bg "0" shows home_card_color, and "1" to "24" each pick a drawable. Other numbers leave the view
 * unchanged, and a non-numeric bg throws. ivBackground may be null only when bg is "0". Landscape
 * differs from portrait only for 13.
 */
fun Context.applyBackground(bg: String, ivBackground: ImageView?) {
    // The test is exact text equality, so "00" is not "0". It takes the image path, toInt gives 0,
    // no branch matches, and the view is left unchanged.
    if (bg == "0") {
        // Only the view's background is set. An image drawable that an earlier call loaded into
        // the view through loadBackgroundImage is not cleared here and still draws over this
        // color.
        ivBackground?.setBackgroundColor(resources.getColor(R.color.home_card_color))
    } else {
        // Orientation is read from the configuration at the time of the call, so the background
        // only follows a rotation if the caller calls this again afterwards.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // An empty bg is skipped before toInt, so "" changes nothing and throws nothing.
            if (bg.isNotEmpty()) {
                // Parsing accepts a leading zero or a sign, so "07" behaves like 7 and "-1"
                // matches no branch. Text such as "abc" or " 3" throws NumberFormatException, and
                // with no try in this function it reaches the caller.
                when (bg.toInt()) {
                    1 -> {
                        // For any value from 1 to 24 the view is force-unwrapped, so a null
                        // ivBackground throws NullPointerException here.
                        loadBackgroundImage(ivBackground!!, R.drawable.background71)
                    }

                    2 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background72)
                    }

                    3 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background73)
                    }

                    4 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background74)
                    }

                    5 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background75)
                    }

                    6 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background76)
                    }

                    7 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background77)
                    }

                    8 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background78)
                    }

                    9 -> {
                        // From this case on, the drawable names no longer follow the bg number, so
                        // this table is the only link between them. The same table appears in the
                        // portrait branch and in drawBackground, and any change to a mapping must
                        // be repeated in all three.
                        loadBackgroundImage(ivBackground!!, R.drawable.background49)
                    }

                    10 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background52)
                    }

                    11 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background150)
                    }

                    12 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background46)
                    }

                    13 -> {
                        // Only this case has a landscape-specific drawable. drawBackground has no
                        // orientation check and always decodes background47 for 13.
                        loadBackgroundImage(ivBackground!!, R.drawable.background19landscape)
                    }

                    14 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background48)
                    }

                    15 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background51)
                    }

                    16 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background27)
                    }

                    17 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background28)
                    }

                    18 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background29)
                    }

                    19 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background30)
                    }

                    20 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background31)
                    }

                    21 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background32)
                    }

                    22 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background33)
                    }

                    23 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background34)
                    }

                    24 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background35)
                    }
                }
            }
        } else {
            // This else covers every orientation other than landscape, which includes
            // ORIENTATION_UNDEFINED as well as portrait.
            if (bg.isNotEmpty()) {
                when (bg.toInt()) {
                    1 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background71)
                    }

                    2 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background72)
                    }

                    3 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background73)
                    }

                    4 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background74)
                    }

                    5 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background75)
                    }

                    6 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background76)
                    }

                    7 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background77)
                    }

                    8 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background78)
                    }

                    9 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background49)
                    }

                    10 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background52)
                    }

                    11 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background150)
                    }

                    12 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background46)
                    }

                    13 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background47)
                    }

                    14 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background48)
                    }

                    15 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background51)
                    }

                    16 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background27)
                    }

                    17 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background28)
                    }

                    18 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background29)
                    }

                    19 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background30)
                    }

                    20 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background31)
                    }

                    21 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background32)
                    }

                    22 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background33)
                    }

                    23 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background34)
                    }

                    24 -> {
                        loadBackgroundImage(ivBackground!!, R.drawable.background35)
                    }
                }
            }
        }
    }


}

/**
 * A bgcolor that doesn't parse is caught, and the view keeps its current background.
 */
fun applyBackgroundColor(context: Context, ivBackground: View?, currentTemp: SettingHelper) {
    // The catch also takes the NullPointerException from a null bgcolor, so a missing color, like
    // one that doesn't parse, leaves the view's background as it was.
    try {
        if (currentTemp.bgcolor!!.isNotEmpty()) {
            // A null ivBackground makes this call, and the one below, do nothing.
            ivBackground?.setBackgroundColor(Color.parseColor(currentTemp.bgcolor))
        } else {
            // An empty bgcolor always gives home_card_color here, without reading the "darktheme"
            // preference. drawBackgroundColor, for the same input, may instead draw the
            // live-wallpaper color or nothing at all.
            ivBackground?.setBackgroundColor(context.resources.getColor(R.color.home_card_color))
        }
    } catch (e: Exception) {

    }

}

/**
 * amPm 0 is AM and 1 is PM. 12 AM gives 0, 12 PM stays 12, and 3 PM gives 15.
 */
fun convertTo24Hour(context: Context, hour: Int, amPm: Int): Int {
    // There is no range check: hour 13 with amPm 1 returns 25. Any amPm other than 0 or 1 returns
    // the hour unchanged, so 12 with amPm 2 stays 12.
    var result = hour
    // Only midnight is rewritten on the AM side. Every other AM hour, from 1 to 11, passes through
    // unchanged.
    if (result == 12 && amPm == 0) {
        result = 0
    }
    // Noon is excluded from the shift, so 12 PM stays 12 rather than becoming 24. Every other PM
    // hour gains 12, so 1 PM gives 13.
    return if (amPm == 1 && result != 12) result + 12 else result
}

/**
 * selectedBg "0" draws the theme color, as drawBackgroundColor does. "1" to "24" decode the
 * matching drawable and stretch it over the whole canvas. Any failure, including a non-numeric
 * value, is swallowed and leaves the canvas as it was.
 */
fun drawBackground(
    context: Context, canvas: Canvas, settingsHelper: SettingHelper, con: Context
) {
    // The catch takes Exception only. An OutOfMemoryError from decoding a large image is an Error,
    // so it is not caught and reaches the caller.
    try {
        // toString turns whatever selectedBg holds into text. If the property can be null, a null
        // value becomes "null", which is neither "0" nor empty, so it fails toInt below and the
        // failure is swallowed.
        val selectedBg = (settingsHelper).selectedBg.toString()
        // Unlike drawBackgroundColor, this branch never reads bgcolor. Only the "darktheme"
        // preference decides the color, and a null or unrecognised value draws nothing.
        if (selectedBg == "0") {
            val ds = SharedHelper.getString(context, "darktheme")
            ds?.let {
                when (it) {
                    "system" -> {
                        canvas.drawColor(
                            context.resources.getColor(R.color.home_card_color)
                        )
                    }

                    "true" -> {
                        canvas.drawColor(
                            context.resources.getColor(R.color.home_card_colorlivewallpaper)
                        )

                    }

                    "false" -> {
                        canvas.drawColor(
                            context.resources.getColor(R.color.home_card_color)
                        )

                    }
                }
            }
        } else {
            if (selectedBg!!.isNotEmpty()) {

                // A fresh Options object is made on every call and stored in the file-level
                // property, replacing the one from the previous call. Every decode in this call
                // uses it.
                bitmapOptions = BitmapFactory.Options()
                // inScaled = false decodes at the resource's own pixel size instead of scaling for
                // screen density, so drawScaledBitmap does the only scaling.
                bitmapOptions.inScaled = false
                // Values outside 1 to 24, including 0 written as "00", match no case and draw
                // nothing, although the Options object above has already been created.
                when (selectedBg!!.toInt()) {
                    1 -> {
                        // The resource is decoded again on every call and nothing in this file
                        // caches the result. Because inScaled is off, the bitmap keeps the
                        // resource's full pixel size until drawScaledBitmap stretches it.
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background71,
                                bitmapOptions
                            )

                        // decodeResource returns null when the resource cannot be decoded. In that
                        // case this block is skipped and nothing is drawn.
                        bitmap?.let {
                            // The resources come from context, but con is the context handed on.
                            // The canvas's own width and height set the target, so the image
                            // always covers the whole canvas.
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    2 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background72,
                                bitmapOptions
                            )

                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    3 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background73,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    4 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background74,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    5 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background75,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    6 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background76,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    7 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background77,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    8 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background78,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    9 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background49,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    10 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background52,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    11 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background150,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    12 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background46,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    // This case always uses the portrait drawable, even on a landscape canvas,
                    // whereas applyBackground switches to background19landscape in landscape.
                    13 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background47,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    14 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background48,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    15 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background51,
                                bitmapOptions

                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    16 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background27,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    17 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background28,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    18 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background29,
                                bitmapOptions
                            )


                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    19 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background30,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    20 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background31,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    21 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background32,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    22 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background33,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    23 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background34,
                                bitmapOptions
                            )


                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                    24 -> {
                        val bitmap =
                            BitmapFactory.decodeResource(
                                context.resources,
                                R.drawable.background35,
                                bitmapOptions
                            )
                        bitmap?.let {
                            drawScaledBitmap(
                                con,
                                it,
                                canvas.width.toFloat(),
                                canvas.height.toFloat(),
                                canvas
                            )
                        }
                    }

                }

            }
        }
    } catch (e: Exception) {
    }


}

/**
 * Glide.with(view) ties the request to the lifecycle of the activity or fragment that hosts the
 * view, and into() replaces any request still pending on the same view, so after quick repeated
 * calls only the last one is shown. The try covers only starting the request, because the decode
 * itself runs later, outside this call.
 */
fun loadBackgroundImage(mview: ImageView, id: Int) {
    try {
        // The 512x512 override caps the decoded size to limit memory use. Any load failure is
        // ignored and the view keeps its current image.
        Glide.with(mview).load(id).apply(RequestOptions().override(512, 512)).into(mview)
    } catch (e: Exception) {

    }
}
