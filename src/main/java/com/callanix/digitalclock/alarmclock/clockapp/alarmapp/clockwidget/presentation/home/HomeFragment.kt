package com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding.HomeFragmentBinding
import app.extensions.boolCallbackF
import app.extensions.setOnClickWithView
import app.home.callbacks.HomeViewModel
import app.home.callbacks.TemplateAdapter
import app.home.callbacks.ViewPagerPageListener
import app.settings.ui.SettingViewModel
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.utils.SharedHelper
import model.TemplateItem

/**
 * The home tab: a pager of the twenty clock styles, opened on the saved "selectedTemp". Paging
 * saves the new position; tapping a style, or its View button, opens the preview of that style.
 */
class HomeFragment : HomeFragmentBase() {
    /** Injected by the fragment component. */
    lateinit var templateAdapter: TemplateAdapter
    lateinit var binding: HomeFragmentBinding
    val logTag = "TAG"
    private val temperatureViewModel: SettingViewModel by activityViewModels()
    /** Loads the weather the styles show. */
    val clockViewModel: HomeViewModel by activityViewModels()

    fun getTemperatureViewModel(): SettingViewModel = temperatureViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeFragmentBinding.inflate(inflater)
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
        binding.viewPager.registerOnPageChangeCallback(ViewPagerPageListener(this))
        binding.firstImage.setOnClickWithView {
            binding.viewPager.currentItem = binding.viewPager.currentItem - 1
        }
        binding.secondImage.setOnClickWithView {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        }
        binding.titleText.setOnClickWithView { openPreview() }
        binding.stylesContainer.setOnClickWithView { openPreview() }
    }

    /** The activity registers boolCallbackF to navigate to the preview of the saved style. */
    private fun openPreview() {
        SharedHelper.putString(requireContext(), "selectedTemp", binding.viewPager.currentItem.toString())
        boolCallbackF?.invoke(true)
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

    /** Moves the indicator with the pager. */
    fun animateArrowHint() {
        binding.pagerIndicator.setCurrentPosition(binding.viewPager.currentItem)
    }
}
