/*
 * Shows the exact-alarm permission dialog for one alarm. The builder inflates permissiondialog and
 * wires textView15 to ExactAlarmPermissionListener and textView16 to DismissDialogListener. Both
 * listeners get the same Ref.ObjectRef, which is filled only when create() returns, so they read
 * the dialog at click time rather than when they are built.
 */
package app.alarm.fragment

import android.app.Activity
import android.net.Uri
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.extensions.setOnClickWithView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import kotlin.jvm.internal.Ref

class DialogClickListener(private val fragment: SetAlarmFragment, private val alarm: AlarmHelper) :
        (Activity) -> Unit {
        override fun invoke(activity: Activity) {
            // Only the scheme of this URI is passed on, as intentData;
            // ExactAlarmPermissionListener rebuilds the URI from it and the package name.
            val uri = Uri.parse("package:${fragment.requireActivity().packageName}")
            val dialog = Ref.ObjectRef<AlertDialog?>()
            val intentData = uri.scheme

            // Build and display the custom dialog
            dialog.element = AlertDialog.Builder(
                fragment.requireActivity(),
                R.style.CustomAlertDialog
            ).run {
                val dialogLayout =
                    LayoutInflater.from(fragment.requireContext()).inflate(R.layout.permissiondialog, null)
                setView(dialogLayout)

                dialogLayout.apply {
                    val textView15 = findViewById<TextView>(R.id.textView15)
                    val textView16 = findViewById<TextView>(R.id.textView16)
                    // If the inflated layout lacks either id, findViewById gives null and the safe
                    // call leaves that button without a listener.
                    textView15?.setOnClickWithView(
                        ExactAlarmPermissionListener(
                            fragment,
                            alarm,
                            dialog,
                            intentData
                        )
                    )
                    textView16?.setOnClickWithView(DismissDialogListener(dialog = dialog))
                }


                create()
            }

            dialog.element?.show()
        }
    }
