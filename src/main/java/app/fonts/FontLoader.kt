package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

/**
 * A face's font resource (R.font.*), as its font attribute names it. (Not in a package "fonts":
 * that resource path holds Robolectric's system fonts.)
 */
object FontLoader {
    fun loadFont(fontId: Int, context: Context): Typeface = ResourcesCompat.getFont(context, fontId)!!

    fun load(fontId: Int, context: Context): Typeface = loadFont(fontId, context)
}
