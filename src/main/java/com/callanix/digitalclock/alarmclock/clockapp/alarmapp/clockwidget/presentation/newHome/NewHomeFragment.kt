/*
 * Hosts the home screen: keeps one view binding across view recreations, wires the four tutorial
 * spotlight overlays to click handlers, builds a rating sheet for exit and observes repository
 * LiveData for navigation events. The behaviour sits in handler classes built from an integer and
 * this fragment, which are passed to runIfActivityAvailable, set as click listeners or wrapped as
 * observers. The exit, dialog and event coroutine classes read and write this fragment's public
 * fields, such as exitDialog and the view models. onCreateView sets isBindingCreated, and
 * onViewCreated reads it afterwards.
 */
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
import app.binding.NewHomeFragmentBinding
import app.callbacks.CallbackDispatcher2
import app.callbacks2.ActionCallback
import app.extensions.boolCallbackI
import app.extensions.openPlayStoreListing
import app.extensions.runIfActivityAvailable
import app.extensions.setOnClickWithView
import app.home.callbacks.HomeViewModel
import app.injection.HiltBaseFragment
import app.newhome.callbacks.ActionHandler
import app.newhome.callbacks.BrightnessRestorer
import app.newhome.callbacks.HomeAnimationHandler
import app.newhome.callbacks.HomeTabHandler
import app.newhome.callbacks.NavigationHandler
import app.newhome.callbacks.NewHomeActionHandler
import app.newhome.callbacks.NewHomeActionListener
import app.newhome.callbacks.NewHomeCallback
import app.newhome.callbacks.NewHomeEventHandler
import app.newhome.callbacks.NewHomeSetupCallback
import app.newhome.callbacks.NewHomeViewListener
import app.newhome.callbacks.NoOpClickListener
import app.newhome.callbacks.NoOpViewClickA
import app.newhome.callbacks.NoOpViewClickB
import app.newhome.callbacks.NoOpViewClickC
import app.newhome.callbacks.NoOpViewClickD
import app.newhome.callbacks.ShowSpotlightCoroutine
import app.newhome.callbacks.SpotlightTutorialHandler
import com.takusemba.spotlight.Spotlight
import com.takusemba.spotlight.Target
import homeactions.ExitDialogDismissListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.billing.OfferViewModel
import app.settings.ui.SettingViewModel
import app.stopwatch.StopWatchViewModel

class NewHomeFragment : HiltBaseFragment() {
    companion object {
        const val DEFAULT_STATE = 0
    }



    var homeFragment: HomeFragment? = null

    /**
     * Fragment-scoped; onResume asks it whether billing is available before turning app-open ads
     * off.
     */
    val premiumViewModel: OfferViewModel by viewModels()
    var isOverlayVisible = false
    var pendingPage = 0
    /**
     * Built by showExitDialog and shown by ShowDialogCoroutine. ExitFinishCoroutine and onDestroy
     * dismiss it and set it to null.
     */
    var exitDialog: BottomSheetDialog? = null
    /**
     * Set on the first showExitDialog call; while it is true, later calls return at once.
     */
    var isExitDialogShowing = false
    var overlayOne: View? = null
    var overlayTwo: View? = null
    var overlayThree: View? = null
    var overlayFour: View? = null
    /**
     * All four targets must be assigned before showOnboardingTargets runs, or reading them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstTarget: Target
    lateinit var secondTarget: Target
    lateinit var thirdTarget: Target
    lateinit var fourthTarget: Target
    /**
     * Assigned by onCreateView on first inflate and on re-inflate; the reuse path reads the
     * previous binding's viewPager.
     */
    lateinit var binding: NewHomeFragmentBinding
    /**
     * Cached root view. When it is null, onCreateView inflates; when it is set, onCreateView
     * returns this same view unless the old pager shows item 2.
     */
    var rootLayout: LinearLayout? = null
    /**
     * True only when the current onCreateView call inflated a fresh binding. onViewCreated reads
     * it to decide whether NewHomeViewListener(0) runs.
     */
    var isBindingCreated = false
    private var observersAdded = false
    var viewPager: ViewPager2? = null
    var cancelHandle: Spotlight? = null
    var  pagerAdapter: HomePagerAdapter? = null

    /**
     * alarmViewModel, stopWatchViewModel and settingViewModel are scoped to this fragment;
     * homeViewModel and analyticsViewModel are shared with the activity.
     */
    val alarmViewModel: AlarmEditViewModel by viewModels()
    val homeViewModel: HomeViewModel by activityViewModels()
    val stopWatchViewModel: StopWatchViewModel by viewModels()
    val settingViewModel: SettingViewModel by viewModels()
    val analyticsViewModel: AnalyticsViewModel by activityViewModels()
    var startIndex: Int = 2
    /**
     * Sets click listeners on each target's overlay. Each overlay root gets its own NoOpViewClick
     * listener. textView40, textView36 and imageView4 get handlers built from an integer and this
     * fragment, except firstTarget's imageView4, which gets NoOpClickListener. The ?. chains skip
     * any missing overlay or child view, which leaves it without a listener.
     */
    fun showOnboardingTargets() {
        firstTarget.overlay?.let {
            it.setOnClickWithView(NoOpViewClickA())
        }

        firstTarget.overlay?.findViewById<TextView>(R.id.textView40)?.let { view ->
            view.setOnClickWithView(NewHomeActionListener(1, this))
        }

        firstTarget.overlay?.findViewById<TextView>(R.id.textView36)?.let { view ->
            view.setOnClickWithView(SpotlightTutorialHandler(1, this))
        }

        firstTarget.overlay?.findViewById<ImageView>(R.id.imageView4)?.let { view ->
            view.setOnClickWithView(NoOpClickListener())
        }

        secondTarget.overlay?.let {
            it.setOnClickWithView(NoOpViewClickB())
        }

        secondTarget.overlay?.findViewById<TextView>(R.id.textView40)?.let { view ->
            view.setOnClickWithView(NewHomeSetupCallback(2, this))
        }

        secondTarget.overlay?.findViewById<TextView>(R.id.textView36)?.let { view ->
            view.setOnClickWithView(NewHomeViewListener(1, this))
        }

        secondTarget.overlay?.findViewById<ImageView>(R.id.imageView4)?.let { view ->
            view.setOnClickWithView(NavigationHandler(1, this))
        }

        thirdTarget.overlay?.let {
            it.setOnClickWithView(NoOpViewClickC())
        }

        thirdTarget.overlay?.findViewById<TextView>(R.id.textView40)?.let { view ->
            view.setOnClickWithView(NewHomeCallback(0, this))
        }

        thirdTarget.overlay?.findViewById<TextView>(R.id.textView36)?.let { view ->
            view.setOnClickWithView(NewHomeActionHandler(0, this))
        }

        // Same handler and argument as secondTarget's imageView4.
        thirdTarget.overlay?.findViewById<ImageView>(R.id.imageView4)?.let { view ->
            view.setOnClickWithView(NavigationHandler(1, this))
        }

        fourthTarget.overlay?.findViewById<TextView>(R.id.textView40)?.let { view ->
            view.setOnClickWithView(HomeAnimationHandler(1, this))
        }

        fourthTarget.overlay?.findViewById<TextView>(R.id.textView36)?.let { view ->
            view.setOnClickWithView(HomeTabHandler(1, this))
        }

        fourthTarget.overlay?.findViewById<ImageView>(R.id.imageView4)?.let { view ->
            view.setOnClickWithView(BrightnessRestorer(1, this))
        }

        fourthTarget.overlay?.let {
            it.setOnClickWithView(NoOpViewClickD())
        }
    }







    /**
     * Builds the rating exit sheet but does not show it; ShowDialogCoroutine is what calls
     * exitDialog.show(). Any rating above 0 starts cleanup and finishes the activity, whichever
     * branch it takes.
     */
    fun showExitDialog() {
        // Returns when the activity is finishing or an earlier call already set
        // isExitDialogShowing.
        if (activity?.isFinishing!! || isExitDialogShowing) return
        isExitDialogShowing = true
        try {
            exitDialog = BottomSheetDialog(requireContext())
            val itemView = LayoutInflater.from(requireContext()).inflate(R.layout.exit_native_ratingbar, null)
            itemView.findViewById<View>(R.id.textView15)!!
                .setOnClickListener(com.applovin.impl.adview.activity.b.h_2(this, 1))

            // The !! checks throw if the layout lacks these ids, and the outer catch then abandons
            // the sheet.
            val ratingBar = itemView.findViewById<com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.DragRatingView>(R.id.ratingBar)!!
            val btnLater = itemView.findViewById<View>(R.id.textView16)!!

            ratingBar.setCallback(object : DragRatingView.DragRatingListener {
                override fun onRatingChanged(rating: Float) {
                    if (rating > 0f) {
                        try {
                            // Ratings above 0 and below 4 store "ratingdone" as "true" and launch
                            // RatingChangeCoroutine on Main; ratings of 4 and above open the store
                            // listing instead. Example: 3.5 takes the first branch and 4.0 the
                            // second, while 0 does nothing.
                            if (rating > 0f && rating < 4f) {
                                SharedHelper.putString(requireContext(), "ratingdone", "true")

                                lifecycleScope.launch(Dispatchers.Main) {
                                    this@NewHomeFragment.RatingChangeCoroutine(this, rating)
                                }

                            } else {
                                activity?.let { openPlayStoreListing(it) }
                            }
                            // Started in lifecycleScope on Dispatchers.IO; ExitFinishCoroutine
                            // awaits the view-model cleanup before finishAffinity runs and the
                            // sheet is dismissed.
                            lifecycleScope.async(Dispatchers.IO) {
                                ExitFinishCoroutine(this@NewHomeFragment).invokeSuspend(this)
                            }

                            activity?.finish()
                        } catch (ignored: Exception) {
                        }
                    }
                }
            })

            btnLater.setOnClickListener(com.applovin.impl.mediation.debugger.ui.a.p(this, 1))
            exitDialog?.setContentView(itemView)

            runIfActivityAvailable(ActionHandler(1, this))

            // The dismiss listener is attached last, after the content and ActionHandler(1)
            // have been set.
            exitDialog?.setOnDismissListener(ExitDialogDismissListener(this))
        } catch (e: Exception) {
        }
    }



    /**
     * Passes the new configuration to ActionCallback(1) through runIfActivityAvailable, after the
     * default handling.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        runIfActivityAvailable { ActionCallback(1, newConfig, this)(it) }
    }

    /**
     * Reuses one view across view recreations. The first call inflates and caches rootLayout.
     * Later calls return the cached view unless the old pager is on item 2, which forces a fresh
     * binding and sets pendingPage to 2. Example: a second call with currentItem 1 returns the old
     * view with isBindingCreated false. Any exception returns null.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        try {
            if (rootLayout == null) {
                Log.e("ActivityName", "onCreateView: 34344343433443  665565665")

                binding = NewHomeFragmentBinding.inflate(layoutInflater)
                rootLayout = binding.rootView
                isBindingCreated = true
                // The cast result is unused; it throws if the host is not MainActivity, and the
                // catch below then returns null.
                requireActivity() as MainActivity

                return rootLayout
            }
            isBindingCreated = false

            // ViewPager2 inside your layout
            val viewPager = binding.viewPager

            // viewPager comes from the old binding; on item 2 the cached view is dropped and
            // rebuilt.
            if (viewPager?.currentItem == 2) {
                binding = NewHomeFragmentBinding.inflate(layoutInflater)
                rootLayout = binding.rootView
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
     * Dismisses the sheet before the fragment goes away and drops the reference.
     */
    override fun onDestroy() {
        if (exitDialog != null) {
            exitDialog?.dismiss()
            exitDialog = null
        }
        super.onDestroy()
    }

    /**
     * binding and rootLayout are kept here, which lets onCreateView hand back the same view next
     * time.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        Log.e("ActivityName", "onDetach: 5556755757575 ")
        // lastAction is compared as the string "yes". Any other value, including null, skips the
        // listener.
        if (settingViewModel.repository.lastAction == "yes") {
            boolCallbackI?.invoke(true)
        }
        super.onDetach()
    }


    /**
     * When billing reports available, both app-open ad flags are turned off and analytics is
     * refreshed; otherwise the flags are left as they were.
     */
    override fun onResume() {
        super.onResume()
        if (premiumViewModel.isBillingAvailable()) {
            AppOpenManager.showAdsEnabled = false
            AppOpenManager.loadAdsEnabled = false
            analyticsViewModel.refresh()

        }

    }

    /**
     * Logs the screen event and runs one setup handler chosen by lastAction and isBindingCreated.
     * It then runs NavigationHandler(0) and registers observers once per fragment instance.
     * Example: lastAction "no" with a reused view runs NavigationHandler(0) but skips
     * NewHomeViewListener(0).
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsViewModel.logEvent("Home_Screen_Shown", "Home_Screen_Shown")

        // When lastAction is "yes", the fresh-binding check is bypassed.
        if (settingViewModel.repository.lastAction == "yes") {
            runIfActivityAvailable(NewHomeSetupCallback(0, this))
        } else {
            Log.e("ActivityName", "onViewCreated: 54445  $isBindingCreated")
            if (isBindingCreated) {
                runIfActivityAvailable(NewHomeViewListener(0, this))
            }
        }
        runIfActivityAvailable(NavigationHandler(0, this))
        // The observers are owned by the activity and outlive the view, so they are added once:
        // the fresh binding made on coming back to page 2 keeps those already added.
        if (!observersAdded) observeLiveData().also { observersAdded = true }
    }

    fun observeLiveData() {
        // An alarm confirmed on the alarm screens opens the add-alarm screen with it.
        alarmViewModel.repository.loadingState.observe(requireActivity(), Observer(NewHomeEventHandler(0, this)))

        // A stopwatch or timer notification tapped while the app runs opens the time screen.
        homeViewModel.alarmRepository.alarmLoader.observe(requireActivity(), Observer(SpotlightTutorialHandler(0, this)))
        // soundLoader and vibrationLoader get the same handler, SpotlightTutorialHandler(0), as
        // alarmLoader.
        homeViewModel.alarmRepository.soundLoader.observe(requireActivity(), Observer(SpotlightTutorialHandler(0, this)))
        homeViewModel.alarmRepository.vibrationLoader.observe(requireActivity(), Observer(SpotlightTutorialHandler(0, this)))

        // After the observers are registered, CallbackDispatcher2 with 3 runs once through
        // runIfActivityAvailable.
        runIfActivityAvailable { CallbackDispatcher2(this, 3)(it) }
    }




    /**
     * Pages over a fixed list: getItemCount is the list size, and createFragment returns the
     * stored list entry at that position, not a new instance.
     */
    inner class HomePagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        val fragments: ArrayList<Fragment>
    ) : FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }


    val tutorialTargets: ArrayList<Target> = ArrayList<Target>()

    /**
     * Starts the tutorial over the home tab until its end has stored "seentutorial" as "done".
     */
    fun setupContent() {
        // Any other stored value starts the tutorial in lifecycleScope, so it is cancelled when
        // the fragment is destroyed.
        if (SharedHelper.getString(requireContext(), "seentutorial") != "done") {
            lifecycleScope.launch { ShowSpotlightCoroutine(this@NewHomeFragment).invokeSuspend() }
        }
    }
}
