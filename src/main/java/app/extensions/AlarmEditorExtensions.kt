package app.extensions

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R

/**
 * Opens the alarm editor (addAlarmFragment) for the alarm with this id. The editor takes the alarm
 * itself from its repository's selectedAlarm, which the caller sets first. Does nothing when the
 * activity holds no navigation host.
 */
fun showAlarmDialog(activity: FragmentActivity, alarmId: Int) {
    val host = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as? NavHostFragment ?: return
    host.navController.navigate(R.id.addAlarmFragment, bundleOf("alarmId" to alarmId))
}
