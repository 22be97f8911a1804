/*
 * Keeps one dialog and activity in static fields; dismissDialog closes the dialog only while it is
 * showing.
 */
package widget

import android.app.Activity
import android.app.Dialog

class DialogHolder {
    companion object {
    var instance: DialogHolder? = null
    var dialog: Dialog? = null
    var activity : Activity?=null
    fun dismissDialog() {
        if (dialog != null && dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }
}
}
