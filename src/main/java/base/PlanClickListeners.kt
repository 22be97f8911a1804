/*
 * Plan tiles on the subscription screen. Each listener sets the screen's monthlySelected flag and
 * then asks the screen to refresh the plan choice from the same binding.
 */
package base

import android.view.View
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.databinding.ActivitySubscriptionScreenBinding
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen

/** A tap on the monthly plan selects it. */
class PermissionClickListener(
    private val screen: SubscriptionScreen,
    private val binding: ActivitySubscriptionScreenBinding
) : View.OnClickListener {
    /**
     * The flag is set first because updatePlanSelection is called right after and must see the new
     * choice.
     */
    override fun onClick(view: View) {
        screen.monthlySelected = true
        screen.updatePlanSelection(binding)
    }
}

/** A tap on the yearly plan selects it. */
class YearlyClickListener(
    private val screen: SubscriptionScreen,
    private val binding: ActivitySubscriptionScreenBinding
) : View.OnClickListener {
    override fun onClick(view: View) {
        // False stands for the yearly plan; the same update call is then made with the flag now
        // false.
        screen.monthlySelected = false
        screen.updatePlanSelection(binding)
    }
}
