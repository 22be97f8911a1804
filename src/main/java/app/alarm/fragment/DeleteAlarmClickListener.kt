/*
 * Handles the delete action for one alarm row on SetAlarmFragment. When timeValues holds more than
 * one entry, the row slides out over 300 ms and a UiRunnable is posted with the same delay.
 * Otherwise any running AlarmService is stopped, an f_2 runnable is posted and timeValues is
 * cleared. Both paths then start DeleteAlarmAction on IO, cancel the alarm's notification, stop
 * the ringtone and show a toast. The bottom sheet is dismissed even when a step throws.
 */
package app.alarm.fragment

import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.f_2
import androidx.lifecycle.lifecycleScope
import app.room.UiRunnable
import app.extensions.cancelNotification
import app.extensions.isServiceRunning
import app.extensions.showToast
import app.extensions.stopRingtone
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DeleteAlarmClickListener(
        private val rootView: ConstraintLayout,
        private val alarm: AlarmHelper,
        private val fragment: SetAlarmFragment
    ) : (View) -> Unit {

        override fun invoke(view: View) {
            try{
                val size=fragment.timeValues.size

                // With 0 or 1 entries the else branch runs, so deleting the last alarm takes the
                // path that stops the service.
                if (size>1){
                    val slideOutRight = AnimationUtils.loadAnimation(
                        fragment.requireContext(),
                        android.R.anim.slide_out_right
                    ).apply {
                        duration = 300 // Duration in milliseconds
                    }

                    rootView.startAnimation(slideOutRight)

                    // The 300 ms delay matches the animation duration set above; changing only one
                    // makes the runnable run before or after the slide ends.
                    Handler(Looper.getMainLooper()).postDelayed(
                        UiRunnable(
                            index = 5,
                            fragment = fragment,
                            alarm = alarm,
                        ), 300
                    )

                }
                else {
                    fragment.activity?.let {
                        if (it.isServiceRunning(AlarmService::class.java)) {
                            Log.e(fragment.TAG, "deleteAlarm: ${45646445}  ")
                            // Service is running, handle it accordingly

                            fragment.activity?.stopService(
                                Intent(
                                    fragment.activity,
                                    AlarmService::class.java
                                )
                            )
                        }
                    }

                    // Even with zero delay this runs on a later pass of the main loop, after
                    // timeValues.clear() below has already emptied the list.
                    Handler(Looper.getMainLooper()).postDelayed(
                        f_2(6, fragment, alarm), 0
                    )
                    fragment.timeValues.clear()
                }

                // The alarm is cancelled on IO in the fragment's lifecycleScope. The notification,
                // ringtone and toast steps below do not wait for it.
                fragment.lifecycleScope.launch(Dispatchers.IO) { DeleteAlarmAction(fragment, alarm)() }
                Log.i(fragment.TAG, "deleteAlarm: fddfdfdf  ${alarm.id}")

                fragment.activity?.let {
                    cancelNotification(alarm.id, it)
                }
                fragment.activity?.let {
                    it.stopRingtone()
                }

                fragment.activity?.showToast(fragment.getString(R.string.Delete_Successfully))
            }
            catch (ex:Exception){
                Log.e(fragment.TAG, "deleteAlarm: fddfdfdf  ytytyy   ${ex.message}" )
            }

            // This sits outside the try, so the sheet closes whether or not the delete steps
            // failed.
            fragment.bottomSheetDialog?.dismiss()



        }

    }
