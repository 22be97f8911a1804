/*
 * Packs three behaviours into one function object chosen by kind. Each secondary constructor
 * stores its arguments in ref1 to ref3 in its own order and fixes the kind. Kind 0 fills the
 * ringing-alarm screen with the time and date and wires its stop and snooze buttons. Kind 1 reacts
 * to a switch on the alarm-setting screen by enabling the selected alarm, or by handing it back to
 * the fragment when exact alarms are not allowed. Any other kind copies the content at a picked
 * URI into a same-named file in the cache directory, on the given scope.
 */
package app.alarm.fragment

import android.app.Activity
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.coroutines.AppUtils
import app.extensions.canScheduleExactAlarms
import app.extensions.cancelNotification
import app.extensions.formatClockTimeSimple
import app.extensions.grantSystemUiUriPermission
import app.extensions.setOnClickWithView
import app.extensions.setupAlarmClock
import app.extensions.stopRingtone
import app.utils.AlarmDays
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.FragmentAlarmRecievedBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.AlarmRecievedFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome.AddAlarmFragment
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * invoke casts the refs back according to kind, so refs of other types throw ClassCastException at
 * the first cast.
 */
class DispatchCallback(
    private val ref1: Any?,
    private val ref2: Any?,
    private val ref3: Any?,
    private val kind: Int
) : (Any?) -> Unit {

    constructor(
        fragment: AddAlarmFragment,
        contentUri: Ref.ObjectRef<Uri?>,
        scope: CoroutineScope
    ) : this(fragment, scope, contentUri, 2)

    constructor(
        fragment: AlarmRecievedFragment,
        binding: FragmentAlarmRecievedBinding?,
        alarmHelperHolder: Ref.ObjectRef<AlarmHelper>
    ) : this(binding, fragment, alarmHelperHolder, 0)

    constructor(
        fragment: SetAlarmFragment,
        activity: FragmentActivity,
        alarmHelper: AlarmHelper
    ) : this(activity, fragment, alarmHelper, 1)

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison, so a name such as
     * "../x" yields a path outside the directory and fails. Appending the separator keeps the
     * directory itself out, and also a sibling such as cache2 next to cache.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val dirPath = dir.canonicalPath
        val filePath = file.canonicalPath
        return filePath.startsWith(dirPath + File.separator)
    }

    override fun invoke(input: Any?) {
        when (kind) {

            0 -> {
                val binding = ref1 as FragmentAlarmRecievedBinding?
                val fragment = ref2 as AlarmRecievedFragment
                val alarmHelperHolder = ref3 as Ref.ObjectRef<AlarmHelper>
                val activity = input as Activity

                // A null binding leaves the screen untouched. Each view is nullable too, and a
                // missing one is skipped.
                if (binding != null) {
                    binding.currentTime?.text =
                        fragment.requireActivity().formatClockTimeSimple(AlarmDays.currentDaySeconds())
                }
                if (binding != null) {
                    binding.dayDate?.text =
                        AppUtils.getShortDate(fragment.requireActivity())
                }

                if (binding != null) {
                    // Stop silences the ringtone and clears the notification before closing the
                    // task. Nothing is rescheduled on this path.
                    binding.stoptimig?.setOnClickWithView {

                        fragment.requireActivity().stopRingtone()
                        fragment.requireActivity().cancelNotification(alarmHelperHolder.element.id)

                        fragment.requireActivity().finishAndRemoveTask() // Close the application
                    }
                }

                if (binding != null) {
                    binding.snoozebutton?.setOnClickWithView {
                        fragment.requireActivity().stopRingtone()

                        val mAlarmHelper = alarmHelperHolder.element

                        // The ringing notification is cancelled before the snoozed alarm is
                        // scheduled. The alarm rings again after its snooze time, e.g. "10 Minutes"
                        // gives 600 s; its own time and days are left as they are.
                        fragment.requireActivity().cancelNotification(mAlarmHelper.id)
                        // Only the exact suffix " Minutes" is removed. Any other leftover text
                        // makes toInt throw NumberFormatException inside the click handler.
                        val snoozeMinutes = mAlarmHelper.snoozetime.replace(" Minutes", "").toInt()
                        fragment.requireContext().setupAlarmClock(mAlarmHelper, snoozeMinutes * 60)

                    }
                }
            }

            1 -> {
                val activity = ref1 as FragmentActivity
                val fragment = ref2 as SetAlarmFragment
                val alarmHelper = ref3 as AlarmHelper
                // input is the switch's new state. Turning the switch off does nothing here.
                val isChecked = input as Boolean

                if (isChecked) {

                    val context = activity
                    if (context.canScheduleExactAlarms()) {

                        // selectedAlarm is assigned before setAlarmEnabled(true) is called, so the
                        // enable call runs with this alarm already selected.
                        fragment.analyticsViewModel.logEvent("Update_New_Alarm", "AlarmFragment")

                        // If permissions are granted, update and enable the alarm
                        fragment.sharedViewModel.alarmRepository.selectedAlarm = alarmHelper
                        fragment.sharedViewModel.setAlarmEnabled(true)

                    } else {
                        
                        // Without exact-alarm permission, the alarm goes to onAlarmSelected and is
                        // not enabled here.
                        fragment.onAlarmSelected(alarmHelper)
                    }
                }
            }

            else -> {
                val fragment = ref1 as AddAlarmFragment
                val scope = ref2 as CoroutineScope
                val contentUri = ref3 as Ref.ObjectRef<Uri?>
                val activity = input as Activity
                // Both SDK branches resolve the name, grant the URI permission and copy on the
                // scope in the same way. Only this branch logs the URI and name first.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {


                    val x = Ref.ObjectRef<String>()
                    // The fragment's context, the URI and the returned name are all asserted
                    // non-null. Any null throws NullPointerException here, before a copy is
                    // launched.
                    x.element = fragment.getFileName(
                        fragment.context?.contentResolver!!,
                        contentUri.element!!
                    )!!
                    fragment.requireActivity().grantSystemUiUriPermission(x.element)

                    val resultFile = File(fragment.requireActivity().cacheDir, x.element)

                    Log.e("ActivityName", "onActivityResult: 43535453  " + contentUri.element + "  " + x.element)

                    // The copy runs on the scope's dispatcher, and invoke returns as soon as it is
                    // launched.
                    scope.launch {
                        // A name that resolves outside cacheDir ends the coroutine without
                        // touching any file.
                        if (!isInsideDir(fragment.requireActivity().cacheDir, resultFile)) {
                            return@launch
                        }
                        if (resultFile.exists()) {

                            resultFile.delete()
                        }


                        // A failed copy is logged and its partial file removed. A null
                        // input stream leaves an empty file.
                        try {
                            // use closes the output and input streams whether the copy finishes or
                            // throws.
                            FileOutputStream(resultFile).use { fileOut ->
                                val inputStream =
                                    fragment.requireActivity().contentResolver.openInputStream(
                                        contentUri.element!!
                                    )
                                inputStream?.use { fileIn ->
                                    fileIn.copyTo(fileOut)
                                }
                            }
                        } catch (e: Exception) {
                            resultFile.delete()
                            Log.e("ActivityName", "onActivityResult: copy failed", e)
                        }


                    }

                } else {


                    val x = Ref.ObjectRef<String>()


                    x.element = fragment.getFileName(
                        fragment.context?.contentResolver!!,
                        contentUri.element!!
                    )!!
                    fragment.requireActivity().grantSystemUiUriPermission(x.element)

                    val resultFile = File(fragment.requireActivity().cacheDir, x.element)

                    // This branch launches the same containment check, removal of the old file and
                    // copy as the branch above.
                    scope.launch {
                        if (!isInsideDir(fragment.requireActivity().cacheDir, resultFile)) {
                            return@launch
                        }
                        if (resultFile.exists()) {

                            resultFile.delete()
                        }


                        try {
                            FileOutputStream(resultFile).use { fileOut ->
                                val inputStream =
                                    fragment.requireActivity().contentResolver.openInputStream(
                                        contentUri.element!!
                                    )
                                inputStream?.use { fileIn ->
                                    fileIn.copyTo(fileOut)
                                }
                            }
                        } catch (e: Exception) {
                            // delete simply returns false when the file was never created, for
                            // example when opening it failed.
                            resultFile.delete()
                            Log.e("ActivityName", "onActivityResult: copy failed", e)
                        }


                    }
                }
            }
        }
    }
}
