package homeactions

import android.content.DialogInterface
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment

/**
 * Clears the showing flag when the exit sheet closes, so the next back press can build it again.
 */
class ExitDialogDismissListener(private val fragment: NewHomeFragment) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.isExitDialogShowing = false
    }
}
