/*
 * Collects the billing repository's state flow while the subscription screen is at least CREATED
 * and reacts to each new billing result. Each event is marked handled before its value is read, so
 * a re-delivered event is ignored. Purchase and ownership results show a toast and restart to the
 * main screen, while billing errors are only logged.
 */
package app.clockwidget.coroutines

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import app.extensions.showStringToast
import app.logging.AnalyticsLogger
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.fast.billingclient.billing.enums.BillingState
import com.fast.billingclient.billing.model.BillingModel
import com.google.gson.Gson
import util.BillingEvent
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen

internal class SubscriptionViewCreatedCoroutine constructor(private val screen: SubscriptionScreen
) {

    suspend fun run(){
        // flowWithLifecycle stops collecting when the lifecycle falls below CREATED and resumes
        // when it returns; run stays suspended in collect while the flow is active.
        val flow = screen.billingViewModel.billingRepository.stateFlow
            .flowWithLifecycle(screen.lifecycle, Lifecycle.State.CREATED)
        flow.collect { value ->
            val billingEvent = value as BillingEvent<*>?
            if (!screen.isFinishing && billingEvent != null) {
                // Each event is consumed only once
                var obj: Any? = null
                if (!billingEvent.handled) {
                    billingEvent.handled = true
                    obj = billingEvent.value
                }

                // A handled event leaves obj null, so nothing below runs; a value that is not a
                // BillingModel makes this cast throw ClassCastException.
                val billingModel: BillingModel? = obj as BillingModel?
                if (billingModel != null) {
                    AnalyticsLogger.log("Billing SubscriptionScreen onViewBindingCreated: Response " + Gson().toJson(billingModel))
                    when (billingModel.state) {
                        BillingState.ProductPurchased -> {
                            showStringToast(
                                R.string.purchase_success,
                                screen
                            )
                            // Each of the three success-like states shows its own toast and then
                            // restarts to the main screen.
                            SubscriptionScreen.restartToMain(screen)
                        }

                        BillingState.ProductAlreadyOwned -> {
                            showStringToast(R.string.already_purchased, screen)
                            SubscriptionScreen.restartToMain(screen)
                        }

                        BillingState.AnotherProductAlreadyOwned -> {
                            showStringToast(
                                R.string.another_product_already_purchased,
                                screen
                            )
                            SubscriptionScreen.restartToMain(screen)
                        }

                        // Errors only log the error code; no toast is shown and the screen stays
                        // open, as it does for every state in the else branch.
                        BillingState.BillingError -> {
                            val errorType = billingModel.errorType
                            AnalyticsLogger.log("SubscriptionScreen onViewBindingCreated: Error:" + errorType?.code)
                        }

                        else -> {}
                    }
                }
            }
        }
    }

}
