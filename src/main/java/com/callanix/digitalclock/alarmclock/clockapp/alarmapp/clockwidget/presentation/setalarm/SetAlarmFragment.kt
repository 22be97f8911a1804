/*
 * Shows the alarm list, a countdown to the nearest enabled alarm, and delete and toggle actions
 * for each alarm. checkAlarm is the central refresh: it observes the DAO's LiveData and passes
 * each emission to the adapter and to checkAlarmCoroutine, which fills the shared alarms,
 * timeValues and minimumTime and writes the countdown text. A main-thread handler re-runs
 * checkAlarm every 20 seconds while the fragment is resumed, and every toggle or delete ends with
 * a refresh. binding is set in onCreateView, and alarmAdapter must be assigned before
 * onViewCreated reads it.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm

import app.alarm.fragment.AlarmAdapter
import app.alarm.fragment.AlarmEditViewModel
import settings.BaseFragment
import app.ads2.AnalyticsViewModel
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.AlarmService
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.binding.SetAlarmFragmentBinding
import app.extensions.cancelAlarmClock
import app.extensions.isDarkTheme
import app.extensions.isServiceRunning
import app.extensions.requestNotificationPermission
import app.extensions.runIfActivityAvailable
import app.extensions.scheduleRepeatingAlarm
import app.extensions.setOnClickWithView
import app.callbacks.DispatchingCallback
import app.extensions.showAlarmDialog
import app.extensions.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SetAlarmFragment : BaseFragment() {
    /**
     * Caches the inflated root, so a recreated view reuses the same binding instead of inflating
     * again.
     */
    private var rootLayout: ConstraintLayout? = null
    lateinit var binding: SetAlarmFragmentBinding
    val sharedViewModel: AlarmEditViewModel by viewModels()

    lateinit var alarmAdapter: AlarmAdapter

    val logTag: String = "TAG"

    /**
     * viewModels() with the same owner and class returns one instance, so alarmViewModel and
     * sharedViewModel are the same AlarmEditViewModel.
     */
    val alarmViewModel: AlarmEditViewModel by viewModels()

    val analyticsViewModel: AnalyticsViewModel by activityViewModels()

    /**
     * alarms, timeValues and minimumTime are written by loadAlarms, checkAlarmCoroutine and
     * findEarliestTime, and timeValues holds one remaining-time string per enabled alarm.
     */
    val alarms = ArrayList<AlarmHelper>()
    val timeValues = ArrayList<String>()
    /**
     * Holds the smallest remaining-time value as text. loadAlarms resets it to empty, and
     * checkAlarmCoroutine reseeds it from timeValues.
     */
    var minimumTime = "0"

    /**
     * Filled from alarmsRecent in onResume, and only a non-empty emission replaces its contents.
     */
    val pendingAlarms = ArrayList<AlarmHelper>()
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set in onViewCreated and kept so that onPause can remove it and onResume can post it again.
     */
    private var refreshRunnable: Runnable? = null
    /**
     * The LiveData that checkAlarm is currently observing, kept so the next call can detach its
     * observer first.
     */
    private var recentLiveData: LiveData<*>? = null
    private var pendingLiveData: LiveData<List<AlarmHelper>>? = null

    var bottomSheetDialog: BottomSheetDialog? = null
    var selectedAlarm = AlarmHelper()

    /**
     * Registered as a property initializer, so registration happens before the fragment is
     * created, as the Activity Result API requires. When the launched activity returns,
     * permissionCheck runs whatever the result.
     */
    val permissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            lifecycleScope.launch {
                permissionCheck(this@SetAlarmFragment)
            }
        }

    init {
        // The launcher is registered but never kept.
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted: Boolean ->
            if (isGranted) {
                Log.e(logTag, "43435:")
            } else {
                Log.e(logTag, "63466557: ")
            }
        }
    }

    /**
     * Opens the delete bottom sheet for one alarm. Confirming logs an analytics event with the
     * alarm id, cancels the scheduled alarm and deletes it by id, while the other button only
     * dismisses the sheet.
     */
    fun onAlarmSelected(alarmHelper: AlarmHelper) {
        runIfActivityAvailable {
            val bundle = Bundle().apply {
                putInt("alarmId", alarmHelper.id)
            }

            binding.alarmsRecyclerView.isClickable = false
            selectedAlarm = alarmHelper
            bottomSheetDialog = BottomSheetDialog(requireContext())

            bottomSheetDialog!!.setContentView(R.layout.delete_bottom_sheet)

            bottomSheetDialog!!.findViewById<TextView>(R.id.textView15)?.setOnClickWithView {
                bottomSheetDialog!!.dismiss()
            }

            // isDarkTheme is compared with true, so a null result picks the light bin icon.
            if (requireActivity().isDarkTheme() == true) bottomSheetDialog!!.findViewById<ImageView>(R.id.imageView26)
                ?.setImageResource(R.drawable.delete_icon) else bottomSheetDialog!!.findViewById<ImageView>(
                R.id.imageView26
            )?.setImageResource(R.drawable.bin_light)

            bottomSheetDialog!!.findViewById<TextView>(R.id.textView16)
                ?.setOnClickWithView {
                    analyticsViewModel.logEvent("menu_item_delete_alarm", bundle)
                    requireActivity().cancelAlarmClock(alarmHelper)
                    alarmViewModel.deleteAlarm(alarmHelper.id)
                    try {
                        bottomSheetDialog!!.hide()
                        bottomSheetDialog!!.dismiss()
                    } catch (e: Exception) {

                    }
                }
            bottomSheetDialog!!.show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return try {
            // Inflation happens once per fragment instance, and later calls return the cached
            // root. The unused cast throws when the host is not MainActivity, and the catch then
            // makes onCreateView return null.
            if (rootLayout == null) {
                binding = SetAlarmFragmentBinding.inflate(layoutInflater)
                rootLayout = binding.rootView

                (requireActivity() as MainActivity)
            }
            rootLayout as ViewGroup
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Checked through checkCallingOrSelfPermission on the activity, and a missing activity counts
     * as not granted.
     */
    private fun hasNotificationPermission(): Boolean {
        val permission = android.Manifest.permission.POST_NOTIFICATIONS
        return activity?.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Reloads alarms from the database and recomputes the countdown. Each call replaces the previous
     * observer bound to viewLifecycleOwner, and every emission re-runs checkAlarmCoroutine.
     */
    fun checkAlarm() {
        try {
            runIfActivityAvailable {
                lifecycleScope.launch {
                    // viewLifecycleOwner throws when there is no view, so the observer is attached
                    // only while a view exists.
                    if (view != null) {
                        recentLiveData?.removeObservers(viewLifecycleOwner)
                        val recent = alarmViewModel.repository.alarmDao.getAllCheckRecentlyPlayed()
                        recentLiveData = recent
                        recent
                            ?.observe(viewLifecycleOwner) { list ->
                                alarmAdapter.submitList(list)
                                // Each emission starts its own coroutine, so the countdown is
                                // recomputed from exactly that list.
                                lifecycleScope.launch {
                                    checkAlarmCoroutine(this@SetAlarmFragment, list)
                                }
                            }
                    }
                }
            }

        } catch (e: Exception) {
            // Only exceptions thrown while launching are caught here; ones raised inside the
            // launched coroutines do not reach this catch.
            Log.e(logTag, "checkalarm: 545454554  ${e.message}")
        }
    }

    override fun onPause() {
        super.onPause()
        // removeCallbacks drops every pending post of the runnable, which stops the 20-second loop
        // until onResume posts it again.
        refreshRunnable?.let { handler.removeCallbacks(it) }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes at once on resume, then restarts the periodic loop.
        checkAlarm()
        refreshRunnable?.let { handler.post(it) }

        lifecycleScope.launch(Dispatchers.Main)
        {
            if (view != null) {
                // alarmsRecent makes a new LiveData on each read, so the observed one is kept.
                pendingLiveData?.removeObservers(viewLifecycleOwner)
                pendingLiveData = sharedViewModel.alarmsRecent
                pendingLiveData?.observe(viewLifecycleOwner) {
                    // isAdded skips emissions after the fragment is detached, and an empty list
                    // leaves the previous pendingAlarms in place.
                    if (isAdded && it.isNotEmpty()) {
                        pendingAlarms.clear()
                        pendingAlarms.addAll(it)
                    }
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Function references wire the adapter's events to this fragment. A toggle goes to
        // disableAlarm, a click to the one-argument showAlarmDialog, and a delete to deleteAlarm.
        alarmAdapter.onAlarmToggled = ::disableAlarm
        alarmAdapter.onItemClicked = ::showAlarmDialog
        alarmAdapter.onAlarmDeleted = ::deleteAlarm

        binding.alarmsRecyclerView.adapter =
            alarmAdapter
        // "Add alarm" takes the time home's add path, that of its header's "+".
        view.findViewById<View>(R.id.addalarm)!!.setOnClickWithView { DispatchingCallback(requireParentFragment(), 6)(it) }

        analyticsViewModel.logEvent("AlarmFragment_Shown", "AlarmFragment")

        // Each run refreshes and reposts itself 20 * 1000 ms later, so the loop continues until
        // onPause removes it.
        refreshRunnable = object : Runnable {
            override fun run() {
                checkAlarm()
                handler.postDelayed(this, 20 * 1000L)
            }
        }
        refreshRunnable?.let { handler.post(it) }

        runIfActivityAvailable {
            // Each activity onStart starts a new collection of getAlarms on Dispatchers.Default.
            // A new collection replaces the previous one, and collections end when the view is destroyed.
            val activityLifecycle = requireActivity().lifecycle
            val viewOwner = viewLifecycleOwner
            val startObserver = object : DefaultLifecycleObserver {
                // Per-observer handle, so a later onStart cancels the running collection before
                // starting a new one.
                private var job: Job? = null
                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)

                    job?.cancel()
                    // Launched in the view's scope, so the collection is cancelled with the view
                    // even if no further onStart comes.
                    job = viewOwner.lifecycleScope.launch(Dispatchers.Default) {
                        alarmViewModel.getAlarms().collect {
                            loadAlarms(this@SetAlarmFragment, it)
                        }
                    }
                }
            }
            // A newly added observer is brought up to the current state, so if the activity is
            // already started, onStart runs right away and the first collection begins now.
            activityLifecycle.addObserver(startObserver)
            viewOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    // Removing the activity observer stops later activity starts from launching
                    // collections for a view that no longer exists.
                    activityLifecycle.removeObserver(startObserver)
                }
            })
        }
    }

    /**
     * Toggles one alarm's enabled state and saves it. Below Android 13, and on 13 and above with
     * the notification permission granted, the toggle runs inside requestNotificationPermission's
     * callback. On 13 and above without the permission, Dexter asks for it and shows a toast when
     * it is granted, leaving the alarm unchanged.
     */
    private fun disableAlarm(alarmHelper: AlarmHelper) {
        Log.e(logTag, "disableAlarm: 5454545 ")
        if (activity != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

                if (hasNotificationPermission()) {

                    Log.e(logTag, "disableAlarm: 4545645 2 ")
                    activity?.let { it1 ->

                        requestNotificationPermission(it1) {
                            val bundle = Bundle().apply {
                                putInt("alarmId", alarmHelper.id)
                            }

                            // Turning off flips the flag on the same object the adapter passed in,
                            // cancels the scheduled alarm and saves the change.
                            if (alarmHelper.isAlarmEnabled) {

                                alarmHelper.isAlarmEnabled = false
                                // One pending intent per alarm id covers one-shot and weekday
                                // alarms alike.
                                requireActivity().cancelAlarmClock(alarmHelper)
                                sharedViewModel.updateAlarm(alarmHelper)
                                // alarms is emptied, and checkAlarm reattaches the observer, which
                                // rebuilds alarms and the countdown from the database.
                                alarms.clear()

                                checkAlarm()
                            } else {

                                // Turning on schedules the alarm and makes sure AlarmService is
                                // running before the change is saved.
                                alarmHelper.isAlarmEnabled = true
                                // days -1/-2 are one-shot, any other value a weekday mask.
                                requireActivity().scheduleRepeatingAlarm(alarmHelper, requireActivity())

                                // A null activity counts as not running, and a failed start is
                                // printed while the toggle goes on.
                                if (activity?.isServiceRunning(AlarmService::class.java) != true) {
                                    try {
                                        activity?.startService(Intent(activity, AlarmService::class.java))
                                    } catch (exception: Exception) {
                                        exception.printStackTrace()
                                    }
                                }

                                sharedViewModel.updateAlarm(alarmHelper)
                                alarms.clear()

                                checkAlarm()

                            }
                        }
                    }
                } else {
                    Log.e(logTag, "disableAlarm: 4545645 1 ")
                    Dexter.withContext(activity)
                        .withPermissions(
                            android.Manifest.permission.POST_NOTIFICATIONS
                        )
                        .withListener(object : MultiplePermissionsListener {
                            @SuppressLint("SuspiciousIndentation")
                            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    activity?.let { it1 ->
                                        it1.showToast("${getString(R.string.permission_perform)} notifications")
                                    }
                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: List<PermissionRequest?>?,
                                token: PermissionToken?,
                            ) {
                                // Continuing without a rationale lets Dexter go straight on to the
                                // system permission dialog.
                                token!!.continuePermissionRequest()
                            }
                        })
                        .withErrorListener { }
                        .check()
                }


            } else {
                // Android below 13 has no runtime notification permission, so the toggle goes
                // straight through requestNotificationPermission.
                activity?.let { it1 ->
                    requestNotificationPermission(it1) {
                        val bundle = Bundle().apply {
                            putInt("alarmId", alarmHelper.id)
                        }
                        if (alarmHelper.isAlarmEnabled) {

                            alarmHelper.isAlarmEnabled = false
                            requireActivity().cancelAlarmClock(alarmHelper)
                            sharedViewModel.updateAlarm(alarmHelper)
                            alarms.clear()

                            checkAlarm()
                        } else {

                            alarmHelper.isAlarmEnabled = true

                            requireActivity().scheduleRepeatingAlarm(alarmHelper, requireActivity())

                            if (activity?.isServiceRunning(AlarmService::class.java) != true) {
                                try {
                                    activity?.startService(Intent(activity, AlarmService::class.java))
                                } catch (exception: Exception) {
                                    exception.printStackTrace()
                                }
                            }

                            sharedViewModel.updateAlarm(alarmHelper)
                            alarms.clear()

                            checkAlarm()

                        }
                    }
                }
            }

        }
    }

    /**
     * Stores the alarm as the repository's selected alarm before the edit dialog opens. The inner
     * two-argument showAlarmDialog(activity, id) calls resolve to the app.extensions import, not
     * to this method.
     */
    private fun showAlarmDialog(alarmHelper: AlarmHelper) {
        Log.e(logTag, "showAlarmDialog: 4555454  ")
        sharedViewModel.alarmRepository.selectedAlarm = alarmHelper
        activity?.let { it1 ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (hasNotificationPermission()) {
                    requestNotificationPermission(it1) {
                        showAlarmDialog(it1, alarmHelper.id)
                    }
                } else {

                    // Without the permission on Android 13 and above, the dialog opens only after
                    // Dexter reports the permission granted, and a denial does nothing.
                    Dexter.withContext(activity)
                        .withPermissions(
                            android.Manifest.permission.POST_NOTIFICATIONS
                        )
                        .withListener(object : MultiplePermissionsListener {
                            @SuppressLint("SuspiciousIndentation")
                            override fun onPermissionsChecked(multiplePermissionsReport: MultiplePermissionsReport) {
                                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                                    it1.showToast("${it1.getString(R.string.permission_perform)} notifications")
                                    showAlarmDialog(it1, alarmHelper.id)

                                }
                            }

                            override fun onPermissionRationaleShouldBeShown(
                                permissions: List<PermissionRequest?>?,
                                token: PermissionToken?,
                            ) {
                                token!!.continuePermissionRequest()
                            }
                        })
                        .withErrorListener { }
                        .check()
                }
            } else {
                requestNotificationPermission(it1) {
                    showAlarmDialog(it1, alarmHelper.id)
                }
            }
        }
    }

    /**
     * Opens the same delete sheet as onAlarmSelected, started from the adapter's delete callback.
     * Confirming also clears alarms and calls checkAlarm, so the list and the countdown are
     * rebuilt at once.
     */
    private fun deleteAlarm(alarmHelper: AlarmHelper, mainLayout: ConstraintLayout) {
        bottomSheetDialog = BottomSheetDialog(requireContext())

        bottomSheetDialog!!.setContentView(R.layout.delete_bottom_sheet)

        bottomSheetDialog?.findViewById<TextView>(R.id.textView15)?.setOnClickWithView {
            bottomSheetDialog!!.dismiss()
        }

        if (activity?.isDarkTheme()!!) bottomSheetDialog?.findViewById<ImageView>(R.id.imageView26)
            ?.setImageResource(R.drawable.delete_icon) else bottomSheetDialog?.findViewById<ImageView>(
            R.id.imageView26
        )
            ?.setImageResource(R.drawable.bin_light)

        bottomSheetDialog?.findViewById<TextView>(R.id.textView16)
            ?.setOnClickWithView {
                // mainLayout is made unclickable, then clickable again within the same tap
                // handler, around the cancel, delete and logging calls.
                mainLayout.isClickable = false
                val bundle = Bundle().apply {
                    putInt("alarmId", alarmHelper.id)
                }
                requireActivity().cancelAlarmClock(alarmHelper)
                alarmViewModel.deleteAlarm(alarmHelper.id)
                analyticsViewModel.logEvent("menu_item_delete_alarm", bundle)
                mainLayout.isClickable = true
                bottomSheetDialog!!.dismiss()

                alarms.clear()
                checkAlarm()
            }
        bottomSheetDialog?.show()
    }
}
