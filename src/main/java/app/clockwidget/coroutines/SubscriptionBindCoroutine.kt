package app.clockwidget.coroutines

import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class SubscriptionBindCoroutine constructor(private val scope: CoroutineScope,
                                                     private val screen: SubscriptionScreen
) {

    suspend fun run(){

        val billingRepository = screen.billingViewModel.billingRepository
        // The yearly or monthly SKU follows the selected plan at the moment run is called.
        val skuItemCode =
            if (!screen.monthlySelected) screen.yearlySku.value else screen.monthlySku.value
        // getOffer is called in the caller's context. Only the listener callback moves to Main,
        // and a null offer skips it.
        val offer = billingRepository.getOffer(skuItemCode)
        // Hand the offer to the listener on the main thread
        scope.launch(Dispatchers.Main) {
            offer?.let {
                screen.billingViewModel.billingRepository.getListener()
                    ?.onOffer(screen, offer)
            }
        }

    }

}
