/*
 * Closes the dialog held in the shared reference on click, and does nothing while the reference is
 * still empty.
 */
package app.alarm.fragment

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

class DismissDialogListener(private val dialog: Ref.ObjectRef<AlertDialog?>) : (View) -> Unit {
        override fun invoke(view: View) {
            dialog.element?.dismiss()
        }
    }
