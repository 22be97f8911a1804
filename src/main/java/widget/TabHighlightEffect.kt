/*
 * Spotlight shape that draws the icon as a bitmap near the tab's position in the window, animating
 * over 500 ms with the given interpolator.
 */
package widget

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.animation.DecelerateInterpolator
import androidx.core.graphics.drawable.toBitmap
import app.extensions.screenHeightDp
import com.google.android.material.tabs.TabLayout
import com.takusemba.spotlight.shape.Shape

class TabHighlightEffect (
    private val interpolator: DecelerateInterpolator,
    private val width: Int,
    private val height: Int,
    private val icon: Drawable?,
    private val tabView: TabLayout.TabView,
    private val offsetY: Int,
    private val offsetX: Int,
) : Shape   {
    private val duration = 500L
    override fun getInterpolator(): TimeInterpolator  = interpolator



    override fun getDuration(): Long = duration

    /**
     * The point, radius and paint arguments are ignored. The bitmap's top-left corner is the tab's
     * window location minus the offsets, fixed at 10 and 70 pixels on screens under 670 dp tall.
     * For a tab at (200, 1500) with offsetX 20 and offsetY 40 on a taller screen, it lands at
     * (180, 1460).
     */
    override fun draw(canvas: Canvas, point: PointF, radius: Float, paint: Paint) {

        val paint1 = Paint()
        val location = IntArray(2)
        //Returns the location
        tabView.getLocationInWindow(location)

        val x = location[0]
        val y = location[1]

        // The icon must be non-null, or the !! below throws. It is rasterized at width by height
        // on every draw.
        val bitmap = icon?.toBitmap(width, height)
        if (tabView.context.screenHeightDp()<670) {
            canvas.drawBitmap(bitmap!!, x.toFloat() - 10, y.toFloat() - 70, paint1)
        } else {
            canvas.drawBitmap(bitmap!!, x.toFloat() - offsetX, y.toFloat() - offsetY, paint1)
        }
    }


}
