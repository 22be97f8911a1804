package app.fonts

import android.graphics.Typeface
import android.view.View

/**
 * A typeface from the app's assets, e.g. "rubik_regular.ttf".
 */
fun loadTypeface(view: View, fileName: String): Typeface =
    Typeface.createFromAsset(view.context.assets, fileName)
