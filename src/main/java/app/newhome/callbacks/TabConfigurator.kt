/*
 * Labels the home screen's four tabs by position for a TabLayoutMediator. When the home tab is
 * configured and billing is available, it also clears the fragment's overlay flag.
 */
package app.newhome.callbacks

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class TabConfigurator(private val fragment: NewHomeFragment) : TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The mediator calls this once for each position when it attaches. Positions above 3 get no
     * label.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        NewHomeFragment.DEFAULT_STATE
        when (position) {
            0 -> {
                tab.setText(fragment.getString(R.string.home))
                // Only position 0 touches isOverlayVisible. The flag changes only when billing
                // reports available; otherwise it keeps its previous value.
                if (fragment.premiumViewModel.isBillingAvailable()) {
                    fragment.isOverlayVisible = false
                }
            }
            1 -> tab.setText(fragment.getString(R.string.night_clock))
            2 -> tab.setText(fragment.getString(R.string.time))
            3 -> tab.setText(fragment.getString(R.string.settings))
        }
    }
}
