/*
 * Fetches the offers for the monthly product, merges them with the given SkuDetail into one offer
 * detail, and shows the monthly plan's title and price on the subscription screen. The lookup and
 * merge run in the caller's coroutine context. Every screen and view change is posted to
 * Dispatchers.Main on the supplied scope, so load returns before the views change. The detail is
 * stored on screen.monthlyDetail before the binding is touched, and the placeholder is hidden in
 * the same pass that shows the price.
 */
package app.clockwidget.coroutines

import android.view.View
import app.billing.OfferViewModel
import app.logging.AnalyticsLogger
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.R
import com.fast.billingclient.database.entities.SkuDetail
import com.zenvatix.calendar.reminder.alarmclock.clockwidget.presentation.SubscriptionScreen
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.google.gson.Gson

/**
 * Each instance is bound to one screen and one SkuDetail, and each load call repeats the lookup
 * and posts a fresh UI update.
 */
class MonthlyPriceLoader(
    private val screen: SubscriptionScreen,
    private val skuDetail: SkuDetail
) {

    suspend fun load(scope: CoroutineScope) {
        // The sku is read from monthlySku at call time, so a later change to monthlySku does not
        // affect this load.
        val inventoryList = screen.billingViewModel
            .billingRepository
            .getOffersBySku(screen.monthlySku.value)
        // This merged object is changed below (amount, formatedAmount), and it is the same object
        // that is kept on the screen as monthlyDetail.
        val yearlyDetailResponse = OfferViewModel.buildOfferDetail(skuDetail, inventoryList)

        // Gson serializes the whole detail here, before amount and formatedAmount are overwritten,
        // so the log shows the values as buildOfferDetail returned them.
        AnalyticsLogger.log(
            "SubscriptionScreen onViewBindingCreated: getDetailSubscriptionBySku detailExtract " +
                    Gson().toJson(yearlyDetailResponse)
        )

        scope.launch(Dispatchers.Main) {


            val binding = screen.binding
            screen.monthlyDetail = yearlyDetailResponse
            // Only isOfferAvailable decides the pick, and the free-trial flag never changes it:
            // with an offer of 40.0 and an actual amount of 50.0, an available offer gives 40.0
            // and no offer gives 50.0.
            yearlyDetailResponse.amount =
                when {
                    !yearlyDetailResponse.isOfferAvailable &&
                            !yearlyDetailResponse.isFreeTrailAvailable ->
                        yearlyDetailResponse.actualAmount

                    !yearlyDetailResponse.isOfferAvailable &&
                            yearlyDetailResponse.isFreeTrailAvailable ->
                        yearlyDetailResponse.actualAmount

                    yearlyDetailResponse.isOfferAvailable &&
                            !yearlyDetailResponse.isFreeTrailAvailable ->
                        yearlyDetailResponse.offerAmount

                    yearlyDetailResponse.isOfferAvailable &&
                            yearlyDetailResponse.isFreeTrailAvailable ->
                        yearlyDetailResponse.offerAmount

                    else ->
                        yearlyDetailResponse.actualAmount
                }
            // Follows the same rule as amount: offerFormatedAmount when an offer exists, and
            // formatedActualAmount otherwise.
            yearlyDetailResponse.formatedAmount =
                when {
                    !yearlyDetailResponse.isOfferAvailable &&
                            !yearlyDetailResponse.isFreeTrailAvailable ->
                        yearlyDetailResponse.formatedActualAmount

                    !yearlyDetailResponse.isOfferAvailable &&
                            yearlyDetailResponse.isFreeTrailAvailable ->
                        yearlyDetailResponse.formatedActualAmount

                    yearlyDetailResponse.isOfferAvailable &&
                            !yearlyDetailResponse.isFreeTrailAvailable ->
                        yearlyDetailResponse.offerFormatedAmount

                    yearlyDetailResponse.isOfferAvailable &&
                            yearlyDetailResponse.isFreeTrailAvailable ->
                        yearlyDetailResponse.offerFormatedAmount

                    else ->
                        yearlyDetailResponse.formatedActualAmount
                }


            // A trial with readableDuration 7 gives the Monthly string, " - ", 7 and the days_free
            // string joined together. A zero duration, or no trial at all, gives only the Monthly
            // string.
            val priceText =
                if (yearlyDetailResponse.isFreeTrailAvailable) {
                    if (yearlyDetailResponse.readableDuration != 0) {
                        screen.getString(R.string.Monthly) +
                                " - " +
                                yearlyDetailResponse.readableDuration +
                                screen.getString(R.string.days_free)
                    } else {
                        screen.getString(R.string.Monthly)
                    }
                } else {
                    screen.getString(R.string.Monthly)
                }


            AnalyticsLogger.log(
                "SubscriptionScreen onViewBindingCreated: setMonthlyRecord Price:" + priceText
                        + " and offerAmount:" + yearlyDetailResponse.offerFormatedAmount
            )

            // The formatted value is computed but not used
            String.format(Locale.ENGLISH, "%.2f", yearlyDetailResponse.amount / 7)

            // Built from the raw amount rather than formatedAmount, as the currency, a space, the
            // amount, a slash and the Monthly string.
            val price =
                yearlyDetailResponse.currency + " " + yearlyDetailResponse.amount + "/" + screen.getString(
                    R.string.Monthly
                )

            binding.monthlyTitle.text = priceText
            // The price is made visible and the placeholder hidden right after it, so the price
            // replaces the placeholder in one main-thread pass.
            binding.monthlyPrice.apply {
                text = price
                visibility = View.VISIBLE
            }
            binding.monthlyPlaceholder.visibility = View.GONE
        }
    }
}
