package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome

import app.alarm.fragment.AlarmEditViewModel
import app.ads2.AnalyticsViewModel
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home.HomeFragment
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.DragRatingView
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.OpenAds.AppOpenManager
import configactions.ConfigurationAction
import databinding.FragmentNewHomeBinding
import ec.c_2
import ec.k_2
import app.extensions.Extensions
import app.home.callbacks.HomeViewModel
import homeactions.BaseFragment
import homeactions.ExitDialogAction
import homeactions.ExitDialogDismissListener
import homeactions.FirstTargetImageClick
import homeactions.FirstTargetLabelClick
import homeactions.FirstTargetOverlayClick
import homeactions.FirstTargetTextClick
import homeactions.FourthTargetImageClick
import homeactions.FourthTargetLabelClick
import homeactions.FourthTargetOverlayClick
import homeactions.FourthTargetTextClick
import homeactions.HomeObserverAction
import homeactions.SecondTargetImageClick
import homeactions.SecondTargetLabelClick
import homeactions.SecondTargetOverlayClick
import homeactions.SecondTargetTextClick
import homeactions.StopwatchObserverAction
import homeactions.ThirdTargetImageClick
import homeactions.ThirdTargetLabelClick
import homeactions.ThirdTargetOverlayClick
import homeactions.ThirdTargetTextClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.billing.OfferViewModel
import app.settings.ui.SettingViewModel
import setupactions.ObserverSetupAction
import app.stopwatch.StopWatchViewModel

/**
 * Hosts the home pager, the four onboarding targets and the exit rating dialog. Several observers
 * and actions receive this instance and read its public fields directly.
 */
class NewHomeFragment : BaseFragment() {



    var homeFragment: HomeFragment? = null

    private val premiumViewModel: OfferViewModel by viewModels()
    var isOverlayVisible = false
    /**
     * Set to 2 only when onCreateView rebuilds the binding while the pager sits on page 2.
     */
    var pendingPage = 0
    var exitDialog: BottomSheetDialog? = null
    var isExitDialogShowing = false
    var overlayOne: View? = null
    var overlayTwo: View? = null
    var overlayThree: View? = null
    var overlayFour: View? = null
    lateinit var firstTarget: k_2
    lateinit var secondTarget: k_2
    lateinit var thirdTarget: k_2
    lateinit var fourthTarget: k_2
    lateinit var binding: FragmentNewHomeBinding
    var rootLayout: LinearLayout? = null
    /**
     * True only when the current onCreateView call inflated a fresh binding. onViewCreated reads
     * it to decide whether SecondTargetLabelClick(0) runs.
     */
    var isBindingCreated = false
    var viewPager: ViewPager2? = null
    var cancelHandle: c_2? = null
    var  pagerAdapter: HomePagerAdapter? = null

    private val alarmViewModel: AlarmEditViewModel by viewModels()
    val homeViewModel: HomeViewModel by activityViewModels()
    val stopWatchViewModel: StopWatchViewModel by viewModels()
    val settingViewModel: SettingViewModel by viewModels()
    val analyticsViewModel: AnalyticsViewModel by activityViewModels()
    var startIndex: Int = 2
    /**
     * All four lateinit targets must be assigned before this runs, or it throws. A null d view, or
     * a missing child id, skips that handler. The integer passed to each click action differs per
     * target and must be kept as is.
     */
    fun showOnboardingTargets() {
        firstTarget.d?.let {
            Extensions.onClick(it, FirstTargetOverlayClick())
        }

        firstTarget.d?.findViewById<TextView>(R.id.textView40)?.let { view ->
            Extensions.onClick(view, FirstTargetTextClick(1, this))
        }

        firstTarget.d?.findViewById<TextView>(R.id.textView36)?.let { view ->
            Extensions.onClick(view, FirstTargetLabelClick(1, this))
        }

        firstTarget.d?.findViewById<ImageView>(R.id.imageView4)?.let { view ->
            Extensions.onClick(view, FirstTargetImageClick())
        }

        secondTarget.d?.let {
            Extensions.onClick(it, SecondTargetOverlayClick())
        }

        secondTarget.d?.findViewById<TextView>(R.id.textView40)?.let { view ->
            Extensions.onClick(view, SecondTargetTextClick(2, this))
        }

        secondTarget.d?.findViewById<TextView>(R.id.textView36)?.let { view ->
            Extensions.onClick(view, SecondTargetLabelClick(1, this))
        }

        secondTarget.d?.findViewById<ImageView>(R.id.imageView4)?.let { view ->
            Extensions.onClick(view, SecondTargetImageClick(1, this))
        }

        thirdTarget.d?.let {
            Extensions.onClick(it, ThirdTargetOverlayClick())
        }

        thirdTarget.d?.findViewById<TextView>(R.id.textView40)?.let { view ->
            Extensions.onClick(view, ThirdTargetTextClick(0, this))
        }

        thirdTarget.d?.findViewById<TextView>(R.id.textView36)?.let { view ->
            Extensions.onClick(view, ThirdTargetLabelClick(0, this))
        }

        thirdTarget.d?.findViewById<ImageView>(R.id.imageView4)?.let { view ->
            Extensions.onClick(view, ThirdTargetImageClick(1, this))
        }

        fourthTarget.d?.findViewById<TextView>(R.id.textView40)?.let { view ->
            Extensions.onClick(view, FourthTargetTextClick(1, this))
        }

        fourthTarget.d?.findViewById<TextView>(R.id.textView36)?.let { view ->
            Extensions.onClick(view, FourthTargetLabelClick(1, this))
        }

        fourthTarget.d?.findViewById<ImageView>(R.id.imageView4)?.let { view ->
            Extensions.onClick(view, FourthTargetImageClick(1, this))
        }

        fourthTarget.d?.let {
            Extensions.onClick(it, FourthTargetOverlayClick())
        }
    }







    fun showExitDialog() {
        if (activity?.isFinishing!! || isExitDialogShowing) return
        // Set before anything is built, so a repeated call returns early even if building later
        // fails.
        isExitDialogShowing = true
        try {
            // The dialog is only built here. Nothing in this method calls show().
            exitDialog = BottomSheetDialog(requireContext())
            val itemView = LayoutInflater.from(requireContext()).inflate(R.layout.exit_native_ratingbar, null)
            itemView.findViewById<View>(R.id.textView15)
                .setOnClickListener(com.applovin.impl.adview.activity.b.h_2(this, 1))

            val ratingBar = itemView.findViewById<com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.DragRatingView>(R.id.ratingBar)
            val btnLater = itemView.findViewById<View>(R.id.textView16)

            ratingBar.setCallback(object : DragRatingView.Callback {
                override fun onRatingChanged(rating: Float) {
                    // A rating of 0 does nothing and leaves the dialog open.
                    if (rating > 0f) {
                        try {
                            // For example, 3.5 takes the low-rating path and 4.0 opens the store
                            // rating through rateApp.
                            if (rating > 0f && rating < 4f) {
                                // Stored as the string "true", not as a boolean.
                                SharedHelper.putString(requireContext(), "ratingdone", "true")

                                lifecycleScope.launch(Dispatchers.Main) {
                                    LowRatingCoroutine(this@NewHomeFragment, rating).invokeSuspend(this)
                                }

                            } else {
                                activity?.let { Extensions.rateApp(it) }
                            }
                            // Started without awaiting. The finish() below runs straight away in
                            // both branches.
                            lifecycleScope.async(Dispatchers.IO) {
                                RatingExitCoroutine(this@NewHomeFragment).invokeSuspend(this)
                            }

                            activity?.finish()
                        } catch (ignored: Exception) {
                        }
                    }
                }
            })

            btnLater.setOnClickListener(com.applovin.impl.mediation.debugger.ui.a.p(this, 1))
            exitDialog?.setContentView(itemView)

            Extensions.runSafe(this, ExitDialogAction(1, this))

            // The dismiss listener is attached last, after the content and ExitDialogAction(1)
            // have been set.
            exitDialog?.setOnDismissListener(ExitDialogDismissListener(this))
        } catch (e: Exception) {
        }
    }



    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Extensions.runSafe(this, ConfigurationAction(1, newConfig, this))
    }

    /**
     * The first call inflates the layout and caches rootLayout. Later calls return that same view
     * unless the pager is on page 2, where a new binding replaces it. Returns null on any
     * exception.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            if (rootLayout == null) {
                Log.e("ActivityName", "onCreateView: 34344343433443  665565665")

                binding = FragmentNewHomeBinding.inflate(layoutInflater)
                rootLayout = binding.rootLayout
                isBindingCreated = true
                // The cast result is unused. A host other than MainActivity throws here and makes
                // this method return null.
                requireActivity() as MainActivity

                return rootLayout
            }
            // Marks the cached view as reused, so onViewCreated skips the fresh-binding path.
            isBindingCreated = false

            // ViewPager2 inside your layout
            val viewPager = binding.viewPager

            if (viewPager?.currentItem == 2) {
                binding = FragmentNewHomeBinding.inflate(layoutInflater)
                rootLayout = binding.rootLayout
                isBindingCreated = true
                requireActivity() as MainActivity
                pendingPage = 2
                return rootLayout
            }
            return rootLayout
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * The dialog is dismissed before super so it does not outlive the fragment's context.
     */
    override fun onDestroy() {
        if (exitDialog != null) {
            exitDialog?.dismiss()
            exitDialog = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        Log.e("ActivityName", "onDetach: 5556755757575 ")
        // launchFlag is compared as the string "yes". Any other value, including null, skips the
        // listener.
        if (settingViewModel.repository.launchFlag == "yes") {
            Extensions.homeDetachListener?.invoke(true)
        }
        super.onDetach()
    }


    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a purchase takes effect on the next resume. These
        // AppOpenManager flags are app-wide, and this code never sets them back to true.
        if (premiumViewModel.isPremium()) {
            AppOpenManager.canShowAd = false
            AppOpenManager.canLoadAd = false
            analyticsViewModel.refresh()

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logged on every view creation, including when the cached view is reused.
        analyticsViewModel.logEvent("Home_Screen_Shown", "Home_Screen_Shown")

        // When launchFlag is "yes", the fresh-binding check is bypassed.
        if (settingViewModel.repository.launchFlag == "yes") {
            Extensions.runSafe(this, SecondTargetTextClick(0, this))
        } else {
            Log.e("ActivityName", "onViewCreated: 54445  $isBindingCreated")
            if (isBindingCreated) {
                Extensions.runSafe(this, SecondTargetLabelClick(0, this))
            }
        }
        Extensions.runSafe(this, SecondTargetImageClick(0, this))
        // Replaced on each view creation. The stored action holds a reference to this fragment.
        Extensions.backPressAction = ExitDialogAction(0, this)
    }

    /**
     * All observers use the activity as owner, so they outlive this fragment's view. Each call
     * adds new observer instances, so calling it twice delivers every event twice.
     */
    fun observeLiveData() {
        settingViewModel.repository.settingsEvent.observe(requireActivity(), Observer(FourthTargetTextClick(0, this)))

        alarmViewModel.repository.alarmEvent.observe(requireActivity(), Observer(FourthTargetLabelClick(0, this)))


        homeViewModel.repository.pageEvent.observe(requireActivity(), Observer(FourthTargetImageClick(0, this)))

        homeViewModel.repository.refreshEvent.observe(requireActivity(), Observer(HomeObserverAction(0, this)))

        homeViewModel.repository.selectionEvent.observe(requireActivity(), Observer(FirstTargetTextClick(0, this)))

        homeViewModel.repository.visibilityEvent.observe(requireActivity(), Observer(FirstTargetLabelClick(0, this)))

        stopWatchViewModel.repository.timeEvent.observe(requireActivity(), Observer(StopwatchObserverAction(0, this)))

        Extensions.runSafe(this, ObserverSetupAction(this, 3))
    }



    /**
     * Positions map one to one onto the given list. createFragment hands back the stored instance
     * rather than creating a new one.
     */
    inner class HomePagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        val fragments: ArrayList<Fragment>
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * An empty list shows no pages.
         */
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }


    val tutorialTargets: ArrayList<k_2> = ArrayList<k_2>()
}
