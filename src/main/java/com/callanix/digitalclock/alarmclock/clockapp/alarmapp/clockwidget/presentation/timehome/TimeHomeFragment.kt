/*
 * Hosts a three-page pager of SetAlarmFragment, TimerFragment and StopWatchFragment under a tab
 * bar, with header views whose visibility follows the current page. The view is inflated once and
 * kept in rootLayout. Later onCreateView calls return that same root, and each onViewCreated wires
 * the pager, click handlers and observer again, gated by bindingInitialized. Header clicks add an
 * alarm, request the notification permission, or open a dialog that leads to the app's system
 * settings page. TabSelectionListener and TabVisibilityCoroutine apply the same rule for the
 * header views, and MultiplePermissionsHandler turns a Dexter permission report into adding an
 * alarm or showing the settings dialog.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timehome

import app.alarm.fragment.AlarmEditViewModel
import app.ads2.AnalyticsViewModel
import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.findNavController
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import alarm.coroutines.BaseTimeHomeFragment
import app.billing.OfferViewModel
import app.callbacks.AppSettingFlagAction
import app.callbacks.DispatchingCallback
import app.binding.TimeHomeBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.setalarm.SetAlarmFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.stopwatch.StopWatchFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.timer.TimerFragment
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.tabs.TabLayout
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import app.utils.AlarmDays
import app.extensions.canScheduleExactAlarms
import app.extensions.createDefaultAlarm
import app.extensions.hasNotificationPermission
import app.extensions.notificationPermissionCallback
import app.extensions.runIfActivityAvailable
import app.extensions.setOnClickWithView
import app.extensions.UiActionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.stopwatch.StopWatchViewModel

class TimeHomeFragment : BaseTimeHomeFragment() {
    companion object {
        const val DEFAULT_TAB_INDEX = 0
    }

    /**
     * Assigned only by the first successful inflation in onCreateView; reading it earlier throws.
     * The nested listener classes reach it through the fragment.
     */
    lateinit var binding: TimeHomeBinding
    /**
     * Non-null after the first inflation, so later onCreateView calls reuse this view tree and the
     * same binding instead of inflating again.
     */
    private var rootLayout: ConstraintLayout? = null
    /**
     * Set only after inflation succeeds; onViewCreated does none of its wiring while this is
     * false.
     */
    private var bindingInitialized = false

    var viewPager: ViewPager2? = null
    val tabTitles = ArrayList<String>()
    /**
     * When set, pager page 2 reuses this instance; when null, the adapter creates a new
     * StopWatchFragment each time it asks for that page.
     */
    var stopWatchFragment: StopWatchFragment? = null

    /**
     * Fixed at 3, matching createFragment's positions 0 to 2; any other position would fall back
     * to SetAlarmFragment.
     */
    private val tabCount = 3

    /**
     * Scoped to this fragment, so its state lasts as long as the fragment and not as long as the
     * activity.
     */
    val alarmViewModel: AlarmEditViewModel by viewModels()

    /**
     * The double-alarm state CallbackDispatcher's time-home branch reads and sets; prefs keeps the
     * triggered flag across restarts.
     */
    var doubleAlarmTimer = false
    var alarmTriggered = false
    var firstTimeOpened = true
    /**
     * A getter, so every access calls requireContext and fetches the "Cache" preferences in
     * private mode (0); it throws if the fragment is not attached.
     */
    val prefs: SharedPreferences get() = requireContext().getSharedPreferences("Cache", 0)
    /**
     * Its isBillingAvailable result decides whether MultiplePermissionsHandler loads an
     * interstitial ad.
     */
    val settingsViewModel: OfferViewModel by viewModels()

    /**
     * Activity-scoped, so other fragments of the same activity share this instance; timerViewModel
     * below is the same class but fragment-scoped, a separate instance whose isRunning drives the
     * header views.
     */
    val clockViewModel: StopWatchViewModel by activityViewModels()
    val timerViewModel: StopWatchViewModel by viewModels()

    /**
     * Activity-scoped; used here to log the add-alarm event and to load interstitial ads.
     */
    val analyticsTracker: AnalyticsViewModel by activityViewModels()


    /**
     * When hasNotificationPermission reports the permission, the callback runs at once with true.
     * Otherwise the callback is stored and the system prompt is started with request code 100, and
     * this method does not call the callback on that path.
     */
    fun requestNotificationPermission(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        if (hasNotificationPermission(activity, 17)) {
            callback(true)
        } else {
            notificationPermissionCallback = callback
            ActivityCompat.requestPermissions(
                activity,
                arrayOf("android.permission.POST_NOTIFICATIONS"),
                100
            )
        }
    }

    /**
     * Builds the custom permissiondialog layout into an alert dialog whose OK button opens this
     * app's details page in system settings.
     */
    fun showPermissionDialog() {
        val packageUri = Uri.parse("package:${requireActivity().packageName}")
        // A one-element holder lets the click lambdas, created before the dialog exists, dismiss
        // it; it is filled just before show().
        val dialogHolder = arrayOfNulls<AlertDialog>(1)
        // Parsing a "package:" URI gives the scheme "package", which Uri.fromParts below reuses to
        // build the settings URI for this app.
        val scheme = packageUri.scheme
        val dialogBuilder = AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)
        val dialogView =
            LayoutInflater.from(requireContext()).inflate(R.layout.permissiondialog, null)
        dialogBuilder.setView(dialogView)

        // The !! throws if the inflated layout lacks either id.
        val okBtn = dialogView.findViewById<TextView>(R.id.textView15)!!
        val cancelBtn = dialogView.findViewById<TextView>(R.id.textView16)!!

        okBtn.setOnClickWithView {
            dialogHolder[0]?.dismiss()
            startActivity(
                Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts(scheme, requireActivity().packageName, null)
                )
            )
        }
        cancelBtn.setOnClickWithView {
            dialogHolder[0]?.dismiss()
        }

        val dialog = dialogBuilder.create()
        dialogHolder[0] = dialog
        dialog.show()
    }

    // Nothing to do once the interstitial ad is loaded.
    fun onAdLoaded(ad: InterstitialAd) {
    }

    /** Opens the add-alarm screen for a new alarm. */
    fun addNewAlarm() {
        analyticsTracker.logEvent("Add_New_Alarm", "AlarmFragment")
        // The alarm to edit is cleared on every call, so the add-alarm screen opens empty, before
        // the alarm is marked as enabled.
        alarmViewModel.alarmRepository.selectedAlarm = null
        alarmViewModel.setAlarmEnabled(true)
        // On the home screen's Time tab, the home screen's observer of that flag opens the screen;
        // as a screen of its own (opened from a notification) this one opens it.
        if (parentFragment !is NewHomeFragment) findNavController().navigate(R.id.addAlarmFragment)
    }

    /**
     * Returns the cached rootLayout when present. The first call inflates through the fragment's
     * own layoutInflater and ignores container, so the view is not attached here. Any exception
     * yields null, leaving the fragment without a view, so onViewCreated is not called.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return try {
            // The run block executes only while rootLayout is null, that is, on the first
            // successful call.
            rootLayout ?: run {
                binding = TimeHomeBinding.inflate(layoutInflater)
                rootLayout = binding.root
                // The kept view gets a new pager adapter in each onViewCreated, so the pages the
                // old adapter saved are not restored into it.
                binding.viewPager?.isSaveEnabled = false
                bindingInitialized = true
                (requireActivity() as MainActivity)

            }
            rootLayout
        } catch (e: Exception) {
            null
        }
    }


    override fun onResume() {
        super.onResume()
    }

    /**
     * Called for every view creation, including when the kept view is handed back, so the pager
     * setup, click handlers and observer are applied again each time.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (bindingInitialized) {
            Log.e("ActivityName", "onViewBindingCreated: 4545445 ${binding.viewPager?.currentItem}")

            runIfActivityAvailable {


                Log.e("ActivityName", "onViewBindingCreated: rereerr")
                // Builds the pages, the tabs and their titles, and the header transformer.
                AppSettingFlagAction(this@TimeHomeFragment, 8)(it)
                // Binds the header texts and opens the page a notification's extra asks for, once
                // the pager has laid out its pages (a page asked for before that is not scrolled to).
                binding.viewPager.post { runIfActivityAvailable(UiActionHandler<Activity>(this@TimeHomeFragment, 5)) }

            }

            // imageView1 and imageView3 open the app settings dialog. textView asks for the
            // notification permission and then adds an alarm, as imageView2 does at once.
            binding.imageView1?.setOnClickWithView {

                showPermissionDialog()

            }
            binding.imageView2?.setOnClickWithView {
                addNewAlarm()
            }
            binding.textView?.setOnClickWithView { DispatchingCallback(this, 6)(it) }
            binding.imageView3?.setOnClickWithView {
                showPermissionDialog()
            }

            // Registered with viewLifecycleOwner, so it stops with the view and a fresh one is
            // added on each onViewCreated. A true value is reset to false inside a coroutine on
            // lifecycleScope, so each true is acted on once.
            runIfActivityAvailable {
                clockViewModel.pending.observe(viewLifecycleOwner) { value ->
                    lifecycleScope.launch {
                        Log.e("ActivityName", "onViewBindingCreated: rereerr  55  $value")
                        if (value) {
                            clockViewModel.setPending(false)
                            runIfActivityAvailable { }
                        }
                    }
                }
            }

        }
    }


    /**
     * Shows the header views that belong to the page the pager opens on.
     */
    class TabVisibilityCoroutine(private val fragment: TimeHomeFragment) : suspend (CoroutineScope) -> Unit {
        /**
         * Reads currentItem when it runs. For example, currentItem 1 or a null pager falls to the
         * last branch, which hides all three views.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            with(fragment) {
                val isRunning = timerViewModel.stopWatchRepo.isRunning.value
                Log.e(
                    "ActivityName",
                    "onViewBindingCreated: 43346634436436 $isRunning ${binding.viewPager?.currentItem}  ${binding.textView}"
                )
                if (binding.viewPager?.currentItem == 0) {
                    binding.textView?.visibility = View.VISIBLE
                    binding.imageView1?.visibility = View.GONE
                    binding.imageView2?.visibility = View.GONE
                } else if (binding.viewPager?.currentItem == 2) {
                    // The == true test treats a null isRunning as not running, so imageView1 is
                    // shown.
                    if (timerViewModel.stopWatchRepo.isRunning.value == true) {
                        binding.textView?.visibility = View.GONE
                        binding.imageView1?.visibility = View.GONE
                        binding.imageView2?.visibility = View.VISIBLE
                    } else {
                        binding.textView?.visibility = View.GONE
                        binding.imageView1?.visibility = View.VISIBLE
                        binding.imageView2?.visibility = View.GONE
                    }
                } else {
                    binding.textView?.visibility = View.GONE
                    binding.imageView1?.visibility = View.GONE
                    binding.imageView2?.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Restyles the tab titles and the header views as the selected tab changes.
     */
    class TabSelectionListener(private val fragment: TimeHomeFragment) : TabLayout.OnTabSelectedListener {
        /**
         * These getters re-read the fragment on each access, so the listener always sees the
         * fragment's current binding and view models.
         */
        private val binding get() = fragment.binding
        private val timerViewModel get() = fragment.timerViewModel
        private val resources get() = fragment.resources
        private val lifecycleScope get() = fragment.lifecycleScope
        override fun onTabSelected(tab: TabLayout.Tab?) {
            Log.e("ActivityName", "onTabSelected: 4554545454  5676  ${tab?.position}")
            // Runs on the main thread after a 500 ms delay on the fragment's lifecycleScope, so it
            // is cancelled if the fragment is destroyed first. Visibility follows this tab's
            // position even if another tab was picked in the meantime; that later selection's own
            // coroutine sets it again 500 ms after its own selection.
            lifecycleScope.launch(Dispatchers.Main) {
                delay(500L)
                if (tab?.position == 0) {
                    binding.textView?.visibility = View.VISIBLE
                    binding.imageView1?.visibility = View.GONE
                    binding.imageView2?.visibility = View.GONE
                    Log.e("ActivityName", "onTabSelected: 4554545454  80")
                } else if (tab?.position == 2) {
                    Log.e(
                        "ActivityName",
                        "onTabSelected: 4554545454 82   ${timerViewModel.stopWatchRepo.isRunning.value}"
                    )
                    if (timerViewModel.stopWatchRepo.isRunning.value == true) {
                        Log.e("ActivityName", "onTabSelected: 4554545454  79")
                        binding.textView?.visibility = View.GONE
                        binding.imageView1?.visibility = View.GONE
                        binding.imageView2?.visibility = View.VISIBLE
                    } else {
                        Log.e("ActivityName", "onTabSelected: 4554545454  78")
                        binding.textView?.visibility = View.GONE
                        binding.imageView1?.visibility = View.VISIBLE
                        binding.imageView2?.visibility = View.GONE
                    }
                } else {
                    Log.e("ActivityName", "onTabSelected: 4554545454  77")
                    binding.textView?.visibility = View.GONE
                    binding.imageView1?.visibility = View.GONE
                    binding.imageView2?.visibility = View.GONE
                }
                // The title is styled only if this tab is still selected when the delay ends; the
                // !! requires tab_title in the custom view.
                if (tab?.isSelected == true) tab.customView?.let { customView ->
                    val title = customView.findViewById<TextView>(R.id.tab_title)!!
                    title.setTypeface(null, Typeface.BOLD)
                    title.setTextColor(resources.getColor(R.color.skyblue))
                }
            }
        }

        /**
         * Runs at once with no delay, so the old tab's title is restyled before the new tab's
         * delayed bold styling lands.
         */
        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.customView?.let { customView ->
                val title = customView.findViewById<TextView>(R.id.tab_title)!!
                title.setTypeface(null, Typeface.NORMAL)
                title.setTextColor(resources.getColor(R.color.inactive_tab_text_color))
            }
        }

        /**
         * Reselecting a tab changes nothing.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    /**
     * Inner so it can read the fragment's tabCount and stopWatchFragment.
     */
    inner class TimeHomePagerAdapter(
        manager: FragmentManager, lifecycle: Lifecycle
    ) : FragmentStateAdapter(manager, lifecycle) {

        override fun getItemCount(): Int = tabCount

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> SetAlarmFragment()
                1 -> TimerFragment()
                2 -> stopWatchFragment ?: StopWatchFragment()

                else -> SetAlarmFragment()
            }
        }
    }

    inner class MultiplePermissionsHandler : MultiplePermissionsListener {
        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {

            // A null report is ignored.
            report?.apply {
                if (this.areAllPermissionsGranted()) {
                    val activity = requireActivity()
                    // With every permission granted, the alarm flow continues only if exact alarms
                    // may be scheduled; otherwise the settings dialog is shown.
                    if (activity.canScheduleExactAlarms()) {
                        if (!settingsViewModel.isBillingAvailable()) {
                            // An ad is requested only when billing is not available, with
                            // onAdLoaded and two empty lambdas as its callbacks.
                            analyticsTracker.loadInterstitialAd(this@TimeHomeFragment::onAdLoaded, {}, {})
                        }
                        val newAlarm = createDefaultAlarm(requireContext())
                        newAlarm.isAlarmEnabled = true
                        newAlarm.days = AlarmDays.defaultDays()
                        // addNewAlarm clears the selected alarm and marks it enabled, as it does
                        // for the header click.
                        addNewAlarm()
                    } else {
                        showPermissionDialog()
                    }
                }
                // Checked separately from the all-granted test above, and it shows the same
                // settings dialog as showPermissionDialog, with the scheme written out as
                // "package".
                if (this.isAnyPermissionPermanentlyDenied) {
                    val dialogHolder = arrayOfNulls<AlertDialog>(1)
                    val dialogBuilder =
                        AlertDialog.Builder(requireActivity(), R.style.CustomAlertDialog)
                    val dialogView = LayoutInflater.from(requireContext())
                        .inflate(R.layout.permissiondialog, null)
                    dialogBuilder.setView(dialogView)

                    val okBtn = dialogView.findViewById<TextView>(R.id.textView15)!!
                    val cancelBtn = dialogView.findViewById<TextView>(R.id.textView16)!!

                    okBtn.setOnClickWithView {
                        dialogHolder[0]?.dismiss()
                        startActivity(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireActivity().packageName, null)
                            )
                        )
                    }
                    cancelBtn.setOnClickWithView {
                        dialogHolder[0]?.dismiss()
                    }

                    val dialog = dialogBuilder.create()
                    dialogHolder[0] = dialog
                    dialog.show()
                }
            }
        }

        /**
         * Continues the request straight away, so the system prompt appears again without any
         * explanation screen; with a null token the call is skipped.
         */
        override fun onPermissionRationaleShouldBeShown(
            permissions: List<PermissionRequest>?, token: PermissionToken?
        ) {
            token?.continuePermissionRequest()
        }
    }

}
