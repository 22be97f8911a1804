package app.extensions

import android.content.Context
import android.widget.Toast

/** The screen's height in dp, as the layouts that pick taller or lower variants compare it. */
fun Context.getScreenHeightDp(): Int = resources.configuration.screenHeightDp

/** The screen's width in dp. */
fun Context.getScreenWidthDp(): Int = resources.configuration.screenWidthDp

/** A short toast of the string resource. */
fun showStringToast(resId: Int, context: Context) {
    Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show()
}
