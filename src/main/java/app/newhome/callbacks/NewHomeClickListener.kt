/*
 * Handles clicks whose job is chosen by mode. Mode 0 treats the target as NewHomeFragment and runs
 * ExitFinishCoroutine in its lifecycle scope. Any other mode treats it as SubscriptionScreen and
 * opens the subscription detail sheet. The sheet text comes from the selected plan's detail: a
 * formatted free-trial offer when a trial with a nonzero duration exists, otherwise the auto-renew
 * notice.
 */
package app.newhome.callbacks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.extensions.showSubscriptionDetailSheet
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.ExitFinishCoroutine
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.presentation.newHome.NewHomeFragment
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import kotlinx.coroutines.launch

/**
 * fragment is typed Any because its real type depends on mode. A mismatched pair throws
 * ClassCastException on click.
 */
class NewHomeClickListener(private val fragment: Any, val mode: Int) :
    View.OnClickListener {
    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                fragment as NewHomeFragment
                try {
                    // The coroutine is tied to the fragment's lifecycle, so it is cancelled when
                    // that lifecycle is destroyed. The try covers only the launch, not exceptions
                    // thrown inside the coroutine.
                    fragment.lifecycleScope.launch {
                        ExitFinishCoroutine(
                            fragment
                        ).invokeSuspend(this)
                    }
                } catch (e: Exception) {
                }

            }

            else -> {
                // Stays empty when the selected plan's detail is null, and the sheet is still
                // shown with that empty text.
                var freeDurationText = ""
                with(fragment as SubscriptionScreen) {

                    // With the monthly plan selected the text comes from monthlyDetail; otherwise
                    // it comes from yearlyDetail.
                    if (monthlySelected) {

                        monthlyDetail?.let { sku ->
                            if (sku.isFreeTrailAvailable) {
                                // A trial flagged as available but with a zero duration falls back
                                // to the auto-renew text, just like having no trial.
                                if (sku.readableDuration != 0) {
                                    // Example: with readableDuration 7, the format arguments are
                                    // the enjoy string plus " 7", the days string, the free-trial
                                    // label, and a price line of currency, amount, "/", the month
                                    // string, then the monthly selection note.
                                    // subscription_detail1 decides their order.
                                    freeDurationText = String.format(
                                        getString(R.string.subscription_detail1),
                                        getString(R.string.enjoy_) + " " + sku.readableDuration,
                                        getString(R.string.days),
                                        getString(R.string.free_trail),
                                        sku.currency + " " + sku.amount + "/" + getString(R.string.month) + ". " + getString(
                                            R.string.monthly_selection
                                        )
                                    )
                                } else {
                                    freeDurationText =
                                        getString(R.string.subscription_auto_renew)
                                }
                            } else {
                                freeDurationText = getString(R.string.subscription_auto_renew)
                            }
                        }


                        showSubscriptionDetailSheet(this, freeDurationText)

                    } else {
                        yearlyDetail?.let { sku ->
                            if (sku.isFreeTrailAvailable) {
                                if (sku.readableDuration != 0) {
                                    val freeTrailText =
                                        getString(R.string.free_trail_year)
                                    // Same format as the monthly branch, but with the yearly trial
                                    // label, the year unit and the yearly selection note.
                                    freeDurationText = String.format(
                                        getString(R.string.subscription_detail1),
                                        getString(R.string.enjoy_) + " " + sku.readableDuration,
                                        getString(R.string.days),
                                        freeTrailText,
                                        sku.currency + " " + sku.amount + "/" + getString(R.string.year) + ". " + getString(
                                            R.string.yearly_selection
                                        )
                                    )
                                } else {
                                    freeDurationText =
                                        getString(R.string.subscription_auto_renew)
                                }
                            } else {
                                freeDurationText = getString(R.string.subscription_auto_renew)
                            }
                        }


                        showSubscriptionDetailSheet(this, freeDurationText)
                    }
                }

            }

        }

    }
}
