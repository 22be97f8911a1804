package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home

import android.app.Activity
import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.alarm.data.UiActionHandler
import app.ads2.AnalyticsViewModel
import app.billing.OfferViewModel
import app.binding.HomeFragmentBinding
import app.callbacks.CallbackDispatcher
import app.callbacks.CallbackDispatcher2
import app.callbacks2.MultiDispatchCallback
import app.extensions.checkNetworkAvailability
import app.extensions.populateAdmobNativeAdView
import app.extensions.boolCallbackF
import app.extensions.isDarkTheme
import app.extensions.runIfActivityAvailable
import app.extensions.setOnClickWithView
import app.extensions.showToast
import app.home.callbacks.ApplySettingClickListener
import app.home.callbacks.HomeClickHandler
import app.home.callbacks.HomeClickListener
import app.home.callbacks.HomeViewModel
import app.home.callbacks.TemplateAdapter
import app.home.callbacks.ViewPagerPageListener
import app.home.callbacks.WallpaperFallbackAction
import app.settings.ui.SettingViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.MainActivity
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.services.ClockKLiveWallpaperService
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import model.TemplateItem

/**
 * The home tab: a pager of the twenty clock styles, opened on the saved "selectedTemp". Paging
 * saves the new position; tapping a style, or its View button, opens the preview of that style.
 * Apply (UiActionHandler 4) sets the shown style as the live wallpaper; the crown opens the offer.
 */
class HomeFragment : HomeFragmentBase() {
    /** Injected by the fragment component. */
    lateinit var templateAdapter: TemplateAdapter
    lateinit var binding: HomeFragmentBinding
    val logTag = "TAG"
    val temperatureViewModel: SettingViewModel by activityViewModels()
    val analyticsViewModel: AnalyticsViewModel by activityViewModels()
    /** The activity's home view model; its alarm repository holds the needRestart guard. */
    val alarmViewModel: HomeViewModel by activityViewModels()
    private val offerViewModel: OfferViewModel by activityViewModels()

    /** Saves the paged-to style; registered once on the pager that this view keeps. */
    private val pageListener = ViewPagerPageListener(this)

    /** The activity the subscription offer is opened from (HomeClickHandler 0). */
    val myActivity: Activity get() = requireActivity()

    /** The overlay settings, opened from the permission sheet's Allow (HomeClickListener 0). */
    val overlayPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { MultiDispatchCallback(1, this, it)(null) }

    /** The system live-wallpaper picker; its return ends the apply (HomeClickHandler 1). */
    private val wallpaperLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            runIfActivityAvailable { HomeClickHandler(this, 1)(it) }
        }

    /** The billing view model; "billing available" is the paid state that hides the ads. */
    fun getPremiumViewModel(): OfferViewModel = offerViewModel

    /** Shows a loaded home native ad in nativeAdView, in place of the shimmer. */
    class NativeAdDisplay(
        private val fragment: HomeFragment,
        private val activity: Activity?,
        private val ad: NativeAd
    ) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            fragment.binding.adContainer.visibility = View.VISIBLE
            fragment.binding.nativeAdView.visibility = View.VISIBLE
            fragment.binding.shimmerLayout.visibility = View.GONE
            fragment.binding.shimmerLayout.stopShimmer()
            scope.populateAdmobNativeAdView(fragment.binding.nativeAdView, ad)
        }
    }

    /**
     * Inflated once: the home screen keeps its pager page (and this view in it) while the preview
     * is shown, and shows the same view again on return.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!::binding.isInitialized) binding = HomeFragmentBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (templateAdapter.items.isEmpty()) {
            for (type in 0 until templateAdapter.itemCount) templateAdapter.items.add(TemplateItem(type))
        }
        templateAdapter.onItemClick = { openPreview() }
        templateAdapter.onItemLongClick = { openPreview() }
        val saved = SharedHelper.getString(requireContext(), "selectedTemp")?.toIntOrNull() ?: 0
        binding.viewPager.adapter = templateAdapter
        binding.viewPager.setCurrentItem(saved, false)
        binding.subtitleText.text = "${saved + 1}/${templateAdapter.itemCount}"
        binding.pagerIndicator.setDotCount(templateAdapter.itemCount)
        binding.pagerIndicator.setCurrentPosition(saved)
        binding.viewPager.unregisterOnPageChangeCallback(pageListener)
        binding.viewPager.registerOnPageChangeCallback(pageListener)
        binding.firstImage.setOnClickWithView {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
        binding.secondImage.setOnClickWithView {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
        binding.titleText.setOnClickWithView { UiActionHandler(this, 4)(it) }
        binding.premiumImage.setOnClickWithView { HomeClickHandler(this, 0)(it) }
        binding.stylesContainer.setOnClickWithView { openPreview() }
        // The weather on the style cards (CallbackDispatcher 3), fetched once the network answers
        // (CallbackDispatcher2 2), as the landscape night clock does.
        alarmViewModel.weatherLiveData.observe(viewLifecycleOwner, CallbackDispatcher(this, 3)::invoke)
        requireContext().checkNetworkAvailability(requireActivity() as AppCompatActivity, CallbackDispatcher2(this, 2))
    }

    /**
     * The activity registers boolCallbackF to navigate to the preview of the saved style; "navigate"
     * has the preview's Settings go on to the settings screen (CallbackDispatcher kind 5).
     */
    private fun openPreview() {
        SharedHelper.putString(requireContext(), "selectedTemp", binding.viewPager.currentItem.toString())
        temperatureViewModel.repository.popupMode = "navigate"
        boolCallbackF?.invoke(true)
    }

    /** Asks for drawing over other apps: Allow opens its settings, Later applies without it. */
    fun showOverlayPermissionDialog() {
        val dialog = BottomSheetDialog(requireContext())
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.overlay_permission_dialog, null)
        dialog.setContentView(view)
        view.findViewById<ImageView>(R.id.imageView35)!!.setImageResource(
            if (requireContext().isDarkTheme()) R.drawable.over_asset_dark else R.drawable.group1298324
        )
        view.findViewById<TextView>(R.id.textView15)!!.setOnClickListener(HomeClickListener(0, this, dialog))
        view.findViewById<TextView>(R.id.textView1512)?.setOnClickListener(ApplySettingClickListener(dialog, this))
        dialog.show()
    }

    /**
     * Opens the system live-wallpaper picker on ClockKLiveWallpaperService, the progress in place
     * of the Apply title meanwhile; a device without a picker gets WallpaperFallbackAction.
     */
    fun setToWallPaper() {
        binding.titleText.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(requireContext(), ClockKLiveWallpaperService::class.java)
        )
        try {
            wallpaperLauncher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            lifecycleScope.launch(Dispatchers.Main, block = WallpaperFallbackAction(this))
        }
    }

    /** Back from the live-wallpaper picker: the Apply title returns. */
    fun wallpaperAppliedHandler() {
        binding.titleText.visibility = View.VISIBLE
        binding.progressBar.visibility = View.GONE
        requireContext().showToast("Wallpaper Applied")
    }

    /** Shows the style pager again once the tutorial is over. */
    fun showPager() {
        binding.viewPager.visibility = View.VISIBLE
    }

    /** The swipe hint beside the pager, shown while the tutorial points at the pager. */
    fun setThemeIconVisible(visible: Boolean) {
        binding.root.findViewById<View>(R.id.swipeHint)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun onSpotlightClosed() {
        showPager()
    }

    /**
     * Restarts MainActivity with no animation so the theme just stored under "darktheme"
     * ("true" dark, "false" light) is drawn from the start.
     */
    fun applyThemeAndRestart(darkTheme: String) {
        SharedHelper.putString(requireContext(), "darktheme", darkTheme)
        val intent = Intent(requireContext(), MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        activity?.finish()
    }

    /** Moves the indicator with the pager. */
    fun animateArrowHint() {
        binding.pagerIndicator.setCurrentPosition(binding.viewPager.currentItem)
    }
}
