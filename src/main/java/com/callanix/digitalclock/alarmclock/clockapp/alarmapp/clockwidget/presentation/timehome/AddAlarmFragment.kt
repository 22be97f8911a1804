package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome

import alarm.coroutines.AddAlarmCallbackCoroutine
import alarm.coroutines.BaseAlarmFragment
import alarm.coroutines.callbackFunCoroutine
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.provider.OpenableColumns
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.ads2.AnalyticsViewModel
import app.alarm.data.insertAlarmSound
import app.alarm.fragment.AlarmEditViewModel
import app.alarm.fragment.AlarmSoundAdapter
import app.alarm.fragment.DispatchCallback
import app.alarm.fragment.SnoozeSoundAdapter
import app.binding.DetailSettingsBinding
import app.callbacks2.ActionHandler
import app.extensions.runIfActivityAvailable
import app.model.SnoozeOption
import app.billing.OfferViewModel
import app.stopwatch.ViewLambda
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * The add/edit-alarm screen (nav_graph destination addAlarmFragment): time, days, label, sound,
 * snooze and vibration of one alarm. Its set-up runs in ActionHandler kind 5 once the view is
 * bound; the save, sound and snooze actions live in the alarm.coroutines classes and the shared
 * callbacks. An alarm to edit comes in alarmRepository.selectedAlarm; without one a new alarm
 * is filled from defaultAlarm.
 */
class AddAlarmFragment : BaseAlarmFragment<DetailSettingsBinding>(DetailSettingsBinding::inflate) {

    val alarmViewModel: AlarmEditViewModel by viewModels()
    val homeViewModel: AnalyticsViewModel by activityViewModels()
    val preferenceViewModel: OfferViewModel by viewModels()

    /** The alarm the form fills; replaced by the alarm to edit, if any. */
    @JvmField
    var defaultAlarm = AlarmHelper()
    /** Weekday bit mask chosen on the form, bit 0 for Monday. */
    @JvmField
    var pendingPosition = 0
    @JvmField
    var amPm = "AM"
    /** Set while a save is under way, so repeated taps and back presses do nothing. */
    var isEditing = false

    /** The stored alarms, to refuse a second alarm at the same time and days. */
    val alarmHelpers = ArrayList<AlarmHelper>()

    var selectedSound: AlarmSound? = null
    @JvmField
    val sounds = ArrayList<AlarmSound>()
    @JvmField
    var soundAdapter: AlarmSoundAdapter? = null
    var soundsRecycler: RecyclerView? = null
    var soundDialog: BottomSheetDialog? = null
    @JvmField
    var mediaPlayer: MediaPlayer? = MediaPlayer()

    var snoozeBottomSheet: BottomSheetDialog? = null
    lateinit var snoozeAdapter: SnoozeSoundAdapter
    val snoozeOptions = ArrayList<SnoozeOption>()
    var selectedSnooze: SnoozeOption? = null

    override fun onViewBound() {
        runIfActivityAvailable(ActionHandler(this, 5))
    }

    /** The round background of one weekday: filled when selected, outlined otherwise. */
    fun getCircleDrawable(selected: Boolean): Drawable {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.OVAL
        val density = resources.displayMetrics.density
        if (selected) {
            drawable.setColor(Color.argb(0x40, 0x56, 0xCC, 0xF2))
            drawable.setStroke((2 * density).toInt(), resources.getColor(R.color.dayselected))
        } else {
            drawable.setColor(Color.TRANSPARENT)
            drawable.setStroke((1 * density).toInt(), resources.getColor(R.color.daynotselected))
        }
        return drawable
    }

    /** Plays the chosen sound from the start; ViewLambda stores it once it plays. */
    fun previewSound(sound: AlarmSound) {
        try {
            mediaPlayer?.reset()
        } catch (e: Exception) {
        }
        runIfActivityAvailable(ViewLambda(this, sound, 1))
    }

    /** Saves a new alarm: refused when one with the same time and days exists. */
    suspend fun insertAlarm(helper: AlarmHelper) = coroutineScope {
        callbackFunCoroutine(this@AddAlarmFragment, helper)
    }

    /** Saves the edited alarm and schedules it again. */
    suspend fun updateAlarm(helper: AlarmHelper) = coroutineScope {
        AddAlarmCallbackCoroutine(this@AddAlarmFragment, helper).run(this)
    }

    /** The display name of a picked file, or null when the provider has none. */
    fun getFileName(resolver: ContentResolver, uri: Uri): String? {
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getString(0)
            }
        }
        return uri.lastPathSegment
    }

    /**
     * Request code 1 is the audio picker of the sound sheet: the file is copied into the cache and
     * becomes the alarm's sound.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && uri != null) {
            val contentUri = Ref.ObjectRef<Uri?>()
            contentUri.element = uri
            runIfActivityAvailable(DispatchCallback(this, contentUri, lifecycleScope))
            val name = getFileName(requireActivity().contentResolver, uri) ?: return
            selectedSound = AlarmSound(title = name, uri = Uri.fromFile(File(requireActivity().cacheDir, name)).toString(), isSelected = true)
            binding?.valueText?.text = name
            soundDialog?.dismiss()
        }
    }

    override fun onDestroy() {
        try {
            mediaPlayer?.release()
        } catch (e: Exception) {
        }
        mediaPlayer = null
        super.onDestroy()
    }

    /** Stores the sound last played in the sound sheet, so the next alarm starts with it. */
    class AlarmSoundSaveCoroutine(
        private val fragment: AddAlarmFragment,
        private val sound: AlarmSound?
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            sound?.let { insertAlarmSound(fragment.alarmViewModel.alarmRepository, it) }
        }
    }
}
