/*
 * Styles the bottom tab bar of NewHomeFragment and reacts to tab changes. Both selection callbacks
 * inflate a fresh new_home_bottombar view for each tab. Each view gets the tab's title and a fixed
 * icon by index, and is coloured white_homeicon in bold when selected or tab_icon_color when not.
 * onTabSelected then clears fullscreen and calls the shared boolCallbackD(false) and
 * boolCallbackI(true) hooks, while onTabUnselected launches PageEventCoroutine when page 1 is
 * left.
 */
package app.newhome.callbacks

import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.extensions.boolCallbackD
import app.extensions.boolCallbackI
import app.extensions.runIfActivityAvailable
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.google.android.material.tabs.TabLayout
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.PageEventCoroutine
import kotlinx.coroutines.launch

class NewHomeTabListener(private val fragment: NewHomeFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        try {
            // Rebuild every tab's custom view so only the selected one is highlighted
            for (i in 0 until fragment.binding.tabLayout?.tabCount!!) {
                // tabLayout and each tab are asserted non-null. A NullPointerException here is
                // caught below, which leaves the remaining tabs unrestyled and skips the page
                // actions.
                val currentTab = fragment.binding.tabLayout?.getTabAt(i)!!
                // Inflating with attachToRoot false returns an unattached view; assigning it as
                // customView below is what puts it in the tab.
                val customView = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.new_home_bottombar, fragment.binding.tabLayout, false) as LinearLayout
                val rowTextView: TextView = customView.findViewById(R.id.tab_title)!!
                rowTextView.text = currentTab.text
                val imageView: ImageView = customView.findViewById(R.id.tabicon)!!

                // Icons are fixed for indices 0 to 3, so a tab at index 4 or above keeps the
                // layout's default icon.
                when (i) {
                    0 -> imageView.setImageResource(R.drawable.home_2)
                    1 -> imageView.setImageResource(R.drawable.nightclocknewicon)
                    2 -> imageView.setImageResource(R.drawable.timenewicon)
                    3 -> imageView.setImageResource(R.drawable.settings_black_24dp__2__2__1_)
                }
                if (currentTab.isSelected) {
                    // The second setTypeface call replaces the first, so the family and style come
                    // from Typeface.create.
                    rowTextView.setTypeface(null, Typeface.BOLD);
                    rowTextView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD))
                    rowTextView.setTextColor(fragment.resources.getColor(R.color.white_homeicon))
                    imageView.setColorFilter(fragment.resources.getColor(R.color.white_homeicon), PorterDuff.Mode.SRC_IN)
                    Log.i("ActivityName", "onTabSelected: 43544343  " + currentTab.position)
                } else {
                    rowTextView.setTypeface(null, Typeface.NORMAL);
                    rowTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                    rowTextView.setTextColor(fragment.resources.getColor(R.color.tab_icon_color))
                    imageView.setColorFilter(fragment.resources.getColor(R.color.tab_icon_color), PorterDuff.Mode.SRC_IN)
                }
                currentTab.customView = customView

                val tabView: TabLayout.TabView? = currentTab.view

                // Copies the tab's selected state onto its TabView; the result is false when the
                // view or its tab is null.
                tabView?.isSelected = tabView?.tab?.isSelected == true;

            }

            // For position 1 the window and callback changes run inside runIfActivityAvailable.
            // For other positions they run directly, so the callbacks still fire when
            // fragment.activity is null and only the flag clear is skipped.
            val position = tab.position
            fragment.runIfActivityAvailable {
                // For tab 1 the window and callback changes run only while an activity is
                // attached, and a true isOverlayVisible is reset to false.
                if (position == 1 ) {
                    fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    boolCallbackD   ?.invoke(false)
                    boolCallbackI?.invoke(true)
                    if (fragment.isOverlayVisible) fragment.isOverlayVisible = false
                }
            }
            if (position != 1) {
                fragment.activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // Example: selecting tab 2 clears FLAG_FULLSCREEN, then passes false to
                // boolCallbackD and true to boolCallbackI. Either hook is skipped if it is null.
                boolCallbackD   ?.invoke(false)
                boolCallbackI?.invoke(true)
            }
            // isOverlayVisible is reset only for tabs 0 and 1, and only when it is currently true. Tabs 2
            // and 3 leave it unchanged.
            if (position == 0 && fragment.isOverlayVisible) fragment.isOverlayVisible = false
        } catch (e: Exception) {
        }

    }


    /**
     * Applies the same restyle as onTabSelected, without its window and callback changes; leaving
     * the night clock page (1) gives the window back the system brightness (PageEventCoroutine).
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        // Launched in the fragment's lifecycle scope, outside the try, so it is not affected by
        // the restyle below failing.
        if (tab.position == 1) fragment.lifecycleScope.launch { PageEventCoroutine(fragment).invokeSuspend() }
        try {
            // This loop matches onTabSelected's restyle, so any change to tab styling must be made
            // in both places.
            for (i in 0 until fragment.binding.tabLayout?.tabCount!!) {
                val currentTab = fragment.binding.tabLayout?.getTabAt(i)!!
                val customView = LayoutInflater.from(fragment.requireContext())
                    .inflate(R.layout.new_home_bottombar, fragment.binding.tabLayout, false) as LinearLayout
                val rowTextView: TextView = customView.findViewById(R.id.tab_title)!!
                rowTextView.text = currentTab.text
                val imageView: ImageView = customView.findViewById(R.id.tabicon)!!

                when (i) {
                    0 -> {
                        imageView.setImageResource(R.drawable.home_2)
                    }
                    1 -> imageView.setImageResource(R.drawable.nightclocknewicon)
                    2 -> imageView.setImageResource(R.drawable.timenewicon)
                    3 -> imageView.setImageResource(R.drawable.settings_black_24dp__2__2__1_)

                }
                if (currentTab.isSelected) {
                    rowTextView.setTypeface(null, Typeface.BOLD);
                    rowTextView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD))
                    rowTextView.setTextColor(fragment.resources.getColor(R.color.white_homeicon))
                    imageView.setColorFilter(fragment.resources.getColor(R.color.white_homeicon), PorterDuff.Mode.SRC_IN)
                } else {
                    rowTextView.setTypeface(null, Typeface.NORMAL);
                    rowTextView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))
                    rowTextView.setTextColor(fragment.resources.getColor(R.color.tab_icon_color))
                    imageView.setColorFilter(fragment.resources.getColor(R.color.tab_icon_color), PorterDuff.Mode.SRC_IN)
                }
                currentTab.customView = customView


                val tabView: TabLayout.TabView? = currentTab.view
                tabView?.isSelected = tabView?.tab?.isSelected == true

            }
        } catch (e: Exception) {
        }

    }

    /**
     * Reselecting the current tab triggers no restyle and no page action.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {}
}
