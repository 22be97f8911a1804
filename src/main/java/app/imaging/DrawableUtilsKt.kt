/*
 * Converts a drawable to a bitmap of the given size, which defaults to the drawable's intrinsic
 * size.
 */
package app.imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(width: Int = intrinsicWidth, height: Int = intrinsicHeight): Bitmap {
    if (this is BitmapDrawable) {
        val b = bitmap ?: throw IllegalArgumentException("bitmap is null")

        if (width != b.width || height != b.height) {
            return Bitmap.createScaledBitmap(b, width, height, true)
        }

        // A same-size request returns the drawable's own bitmap, not a copy, so any change to it
        // shows in the drawable.
        return b
    }

    // Stash the current bounds so they can be restored after drawing
    val left = bounds.left
    val top = bounds.top
    val right = bounds.right
    val bottom = bounds.bottom

    // Drawables without an intrinsic size report -1, so calling with the defaults makes this call
    // throw.
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)

    setBounds(0, 0, canvas.width, canvas.height)
    draw(canvas)

    // Restore the original bounds
    setBounds(left, top, right, bottom)

    return bitmap
}
