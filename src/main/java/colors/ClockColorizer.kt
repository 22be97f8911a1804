/*
 * Turns the saved clock colour string into an ARGB int with Color.parseColor and applies it to
 * paints, a drawable tint or a text view. Every overload parses the string again on each call. An
 * unparseable value throws IllegalArgumentException at the call site.
 */
package colors

import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.widget.TextView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.groupviews.FirstNewTemplate
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper

/**
 * Paints the chosen clock colour (SettingHelper.clockColor, a "#RRGGBB" string) onto the paints
 * and drawables of a clock face.
 */
object ClockColorizer {
    /**
     * Example: "#FF0000" parses to 0xFFFF0000, opaque red, and that one value is set on every
     * paint passed. With no paints the string is still parsed.
     */
    @JvmStatic
    fun colorize(obj: SettingHelper, vararg paints: Paint) {
        val color = Color.parseColor(obj.clockColor)
        paints.forEach { it.color = color }
    }

    @JvmStatic
    fun colorize(obj: SettingHelper, drawable: Drawable) {
        drawable.setTint(Color.parseColor(obj.clockColor))
    }

    /**
     * Both single-paint wrappers delegate to the vararg colorize with one paint.
     */
    @JvmStatic
    fun applyColor(obj: SettingHelper, paint: Paint) = colorize(obj, paint)

    @JvmStatic
    fun applyClockColor(obj: SettingHelper, paint: Paint) = colorize(obj, paint)

    /**
     * Reads the colour from the template's own obj settings instead of taking a SettingHelper
     * argument.
     */
    @JvmStatic
    fun applyClockColor(template: FirstNewTemplate, view: TextView) {
        view.setTextColor(Color.parseColor(template.obj.clockColor))
    }
}
