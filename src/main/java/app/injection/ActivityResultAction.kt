/*
 * Serves as a single function object for two unrelated callbacks, choosing one by kind and casting
 * the two stored values and the call argument to the types that branch expects. Kind 0 launches an
 * intent through the preview fragment's result launcher when some activity can handle it, first
 * setting the app-open ad flags from billing availability. Any other kind treats the stored values
 * as an adapter and view holder. A mismatched kind and argument type fails with a
 * ClassCastException.
 */
package app.injection

import adapters.ItemAdapter
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.previews.PreviewFragment
import com.zenvatix.calendar.reminder.alarmclock.adsmodule.OpenAds.AppOpenManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ActivityResultAction(
    private val kind: Int,
    private val first: Any,
    private val second: Any
) : (Any?) -> Unit {


    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val intent = first as Intent
                val host = second as PreviewFragment
                val act = p1 as Activity
                if (intent.resolveActivity(host.requireContext().packageManager) != null) {
                    // Billing only decides loadAdsEnabled: it is true when billing is unavailable
                    // and false otherwise, while showAdsEnabled is cleared in both cases before
                    // the launch.
                    val billingReady = host.pm.value.isBillingAvailable()
                    if (!billingReady) {
                        AppOpenManager.showAdsEnabled = false
                        AppOpenManager.loadAdsEnabled = true
                    } else {
                        AppOpenManager.showAdsEnabled = false
                        AppOpenManager.loadAdsEnabled = false
                    }

                    host.activityLauncher.launch(intent)
                } else {
                    // When resolveActivity finds no handler, nothing is launched and the fragment
                    // is told on the main dispatcher, tied to its lifecycle scope.
                    host.lifecycleScope.launch(Dispatchers.Main) {
                        host.onNoActivityFound()
                    }
                }
            }
            // Forward an item click to the adapter's listener
            else -> {
                val adapter = first as ItemAdapter
                val holder = second as ItemAdapter.ViewHolder
                val view = p1 as View
                // The position is read when the click happens, so it follows later inserts or
                // moves. If no onItemClick listener is set, the click does nothing.
                adapter.onItemClick?.invoke(holder.adapterPosition)
            }
        }
    }
}
