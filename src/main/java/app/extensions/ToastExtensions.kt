package app.extensions

import android.content.Context
import android.widget.Toast

/** A short toast of the string resource. */
fun showStringToast(resId: Int, context: Context) {
    Toast.makeText(context, context.getString(resId), Toast.LENGTH_SHORT).show()
}
