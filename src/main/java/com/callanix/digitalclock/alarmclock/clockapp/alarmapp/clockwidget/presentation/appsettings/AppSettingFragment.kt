/*
 * A settings screen fragment that passes values from the activity's ad view model, and its own
 * lifecycle events, to callback objects built with this fragment and a number. refreshData is the
 * main logic. For the theme values "true" and "false" it loads the saved clock settings through
 * SettingViewModel and rewrites their clock colour on the IO dispatcher, awaiting the result. Only
 * after that does it store the theme under the "darktheme" key and restart the app at
 * SplashActivity in a cleared task. Any other theme value skips the recolouring and only stores
 * the value and restarts.
 */
package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.appsettings

import app.ads2.AnalyticsViewModel
import app.alarm.data.UiActionHandler
import android.content.Intent
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.billing.OfferViewModel
import app.callbacks.CallbackDispatcher
import app.callbacks.ScreenActionHandler
import app.callbacks2.AppSettingActions
import app.callbacks.ClockActionHandler
import app.callbacks2.ViewActionCallback
import base.BaseBindingFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.FragmentAppSettingBinding
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.splash.SplashActivity
import app.extensions.runIfActivityAvailable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.settings.ui.SettingViewModel

class AppSettingFragment : BaseBindingFragment<FragmentAppSettingBinding>(FragmentAppSettingBinding::inflate) {

    /**
     * Scoped to this fragment through the { this } owner, so it lives as long as the fragment;
     * refreshData reads and saves clock settings through it.
     */
    val mSettingViewModel by viewModels<SettingViewModel>({ this })
    /**
     * Scoped to the host activity, so the LiveData observed in setupViews belongs to the
     * activity's instance, which other fragments share.
     */
    val analyticsViewModel by activityViewModels<AnalyticsViewModel>()
    val offerViewModel by viewModels<OfferViewModel>({ this })
    var themeMode = ""
    var languageCode = ""
    /**
     * The feedback e-mail address and the privacy policy link, as the release links deliver them.
     */
    var feedback = ""
    var privacyLink = ""

    override fun setupViews() {
        // Observed with viewLifecycleOwner, so both observers are removed when the view is
        // destroyed and are not stacked up when the view is recreated; each emitted value goes to
        // a new handler built with this fragment and a fixed index.
        analyticsViewModel.adViewModel.feedbackEmail.observe(viewLifecycleOwner) { ClockActionHandler(this, 1)(it) }
        analyticsViewModel.adViewModel.privacyPolicyUrl.observe(viewLifecycleOwner) { ViewActionCallback(this, 0)(it) }
        runIfActivityAvailable(ScreenActionHandler(this, 1))
        runIfActivityAvailable(CallbackDispatcher(this, 2))
        runIfActivityAvailable(UiActionHandler(this, 3))
    }


    // Recolours the saved clocks for the chosen theme, stores the theme and restarts from the splash screen.
    fun refreshData(modee: String) {
        // The initial instance is replaced by each list item before it is read, and the item
        // itself is changed, so the listed objects carry the new colour.
        var mbackupSettingData = SettingHelper()
        // Null selects the branches that skip recolouring and only store the theme and restart.
        var tempSettingList: List<SettingHelper> ?= null
        // Runs in lifecycleScope, so this work is cancelled if the fragment is destroyed; the
        // inner Main async is awaited at once, so the steps run in order.
        lifecycleScope.launch {
            lifecycleScope.async(Dispatchers.Main) {
                // Only the exact strings "true" and "false" recolour clocks; any other value,
                // including "", goes to else.
                when (modee) {
                    "true" -> {
                        tempSettingList = mSettingViewModel.getRecentlyPlayedList()
                        Log.e("ActivityName", "refreshData: 3434443  ${tempSettingList?.size}")
                        if(tempSettingList!= null) {
                            // The loop runs on the IO dispatcher and is awaited, so the theme is
                            // stored and the app restarted only after every saveTempSetting call
                            // has returned.
                            async(Dispatchers.IO) {
                                for (bs in tempSettingList!!) {
                                    mbackupSettingData = bs
                                    // Entries marked changebg "yes" keep their colour; for a list
                                    // of three with one such entry, two are recoloured and saved.
                                    if (mbackupSettingData.changebg != "yes") {
                                        mbackupSettingData.clockColor = "#ffffff"
                                        mSettingViewModel.saveTempSetting(mbackupSettingData)

                                    }
                                }
                            }.await()
                            Log.e("ActivityName", "refreshData: 3344343  ")
                            // Back on Main for the UI calls; requireContext throws
                            // IllegalStateException if the fragment is no longer attached when
                            // this runs.
                            launch(Dispatchers.Main) {
                                // Written before startActivity, so the new value is stored by the
                                // time the new task starts.
                                SharedHelper.putString(requireContext(), "darktheme",modee)
                                val intent = (Intent(requireContext(), SplashActivity::class.java))
                                // CLEAR_TASK together with NEW_TASK removes the existing task, so
                                // SplashActivity becomes its root; finishing this activity as well
                                // leaves nothing of the old screen stack.
                                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                                activity?.finish()
                            }
                        }else {
                            SharedHelper.putString(requireContext(), "darktheme", modee)
                            val intent = (Intent(requireContext(), SplashActivity::class.java))
                            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            activity?.finish()
                        }
                    }

                    "false" -> {
                        tempSettingList = mSettingViewModel.getRecentlyPlayedList()

                        Log.e("ActivityName", "refreshData: 3434443  ${tempSettingList?.size}")
                        if(tempSettingList != null) {
                            async(Dispatchers.IO) {
                                for (bs in tempSettingList!!) {
                                    Log.e(
                                        "ActivityName",
                                        "refreshData: 5465566565 5665665 666 ${bs.selectedTem}  ${bs.clockColor}"
                                    )
                                    mbackupSettingData = bs
                                    // Stricter than the "true" branch: it also keeps the colour of
                                    // entries whose selectedChoice is "bg", so an entry with
                                    // changebg "no" and selectedChoice "bg" changes only under
                                    // "true".
                                    if (mbackupSettingData.changebg != "yes" && mbackupSettingData.selectedChoice != "bg") {
                                        mbackupSettingData.clockColor = "#1E1E1E"
                                        mSettingViewModel.saveTempSetting(mbackupSettingData)

                                    }
                                    Log.e(
                                        "ActivityName",
                                        "refreshData: 5465566565 5665665 666 ${bs.selectedTem}  ${bs.clockColor}"
                                    )
                                }
                            }.await()
                            Log.e("ActivityName", "refreshData: 343434434  ")
                            launch(Dispatchers.Main) {
                                SharedHelper.putString(requireContext(), "darktheme", modee)
                                val intent = (Intent(requireContext(), SplashActivity::class.java))
                                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                                activity?.finish()
                            }
                        }else {
                            Log.e("ActivityName", "refreshData: 343434434  ")
                            SharedHelper.putString(requireContext(), "darktheme", modee)
                            val intent = (Intent(requireContext(), SplashActivity::class.java))
                            intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                            startActivity(intent)
                            activity?.finish()
                        }
                    }

                    else -> {
                        // For an unrecognised mode, no settings are read or saved; the value is
                        // stored as given and the app restarts.
                        SharedHelper.putString(requireContext(), "darktheme", modee)
                        val intent = (Intent(requireContext(), SplashActivity::class.java))
                        intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                        activity?.finish()
                    }
                }
            }.await()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from another screen, not only on first display.
        runIfActivityAvailable(AppSettingActions(this, 0))
    }
}
