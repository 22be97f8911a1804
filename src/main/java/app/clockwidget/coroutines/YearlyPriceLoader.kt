/*
 * Loads the yearly product's offers, merges them with the given SkuDetail, and fills in the yearly
 * plan's title, price, actual-price line and discount badge on the subscription screen. The offer
 * lookup runs in the caller's context, and every view change is posted to Dispatchers.Main on the
 * supplied scope, so load returns before the views change. The merged detail is stored on
 * screen.yearlyDetail first, and the discount step later reads that field. Amounts are picked as
 * in the monthly loader, but the title has a different fallback and the price lines depend on
 * whether an offer exists.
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
import kotlin.math.roundToInt

/**
 * Each instance is bound to one screen and one SkuDetail, and calling load again repeats the
 * lookup and posts another update.
 */
class YearlyPriceLoader(
    private val screen: SubscriptionScreen,
    private val skuDetail: SkuDetail
) {

    suspend fun load(scope: CoroutineScope) {
        // Uses the yearlySku value that is current when load is called.
        val inventoryList = screen.billingViewModel
            .billingRepository
            .getOffersBySku(screen.yearlySku.value)
        // The returned object is changed in place below and also kept as screen.yearlyDetail.
        val yearlyDetailResponse = OfferViewModel.buildOfferDetail(skuDetail, inventoryList)

        // The detail is logged before amount and formatedAmount are reassigned, so the log holds
        // the values straight from buildOfferDetail.
        AnalyticsLogger.log(
            "SubscriptionScreen onViewBindingCreated: getDetailSubscriptionBySku detailExtract " +
                    Gson().toJson(yearlyDetailResponse)
        )

        scope.launch(Dispatchers.Main) {


            val binding = screen.binding
            screen.yearlyDetail = yearlyDetailResponse
            // Resolves to offerAmount whenever isOfferAvailable is true and to actualAmount
            // otherwise, and isFreeTrailAvailable never changes the pick.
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
            // Uses the same selection as amount, applied to the formatted strings.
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


            // Unlike the monthly title, a plan without a trial shows yearly_value, while a trial
            // with readableDuration 0 shows plain yearly. A 14-day trial shows yearly, " - ", 14
            // and days_free joined together.
            val priceText =
                if (yearlyDetailResponse.isFreeTrailAvailable) {
                    if (yearlyDetailResponse.readableDuration != 0) {
                        screen.getString(R.string.yearly) +
                                " - " +
                                yearlyDetailResponse.readableDuration +
                                screen.getString(R.string.days_free)
                    } else {
                        screen.getString(R.string.yearly)
                    }
                } else {
                    screen.getString(R.string.yearly_value)
                }


            AnalyticsLogger.log(
                "SubscriptionScreen onViewBindingCreated: setYearlyRecord Price:" + priceText
                        + " and offerAmount:" + yearlyDetailResponse.offerFormatedAmount
            )

            // The formatted value is computed but not used
            String.format(Locale.ENGLISH, "%.2f", yearlyDetailResponse.amount / 7)

            // Both branches print the same number, because amount already equals offerAmount when
            // an offer exists. Each line ends with a trailing space.
            val price =
                if (yearlyDetailResponse.isOfferAvailable) {
                    yearlyDetailResponse.currency + " " + yearlyDetailResponse.offerAmount + "/" + screen.getString(
                        R.string.yearly
                    ) + " "
                } else {
                    yearlyDetailResponse.currency + " " + yearlyDetailResponse.amount + "/" + screen.getString(
                        R.string.yearly
                    ) + " "
                }

            // With an offer, this is the currency, a space, the actual amount and " / ". Without
            // an offer it is empty, and the view below is still made visible with that empty text.
            val priceOffer =
                if (yearlyDetailResponse.isOfferAvailable) {
                    (yearlyDetailResponse.currency + " " + yearlyDetailResponse.actualAmount + " / ")
                } else {
                    ""
                }

            binding.yearlyTitle.text = priceText
            binding.yearlyPrice.apply {
                text = price
                visibility = View.VISIBLE
            }
            binding.yearlyActualPrice.apply {
                text = priceOffer
                visibility = View.VISIBLE
            }
            binding.yearlyPlaceholder.visibility = View.GONE

            // The badge is set only when an offer exists; otherwise its visibility is left as it
            // was. yearlyDetail was assigned at the start of this block, so the inner check reads
            // this same detail.
            if (yearlyDetailResponse.isOfferAvailable) {
                if (screen.yearlyDetail != null) {
                    // The percentage divides by actualAmount, so it expects a non-zero actual
                    // amount.
                    screen.binding.yearlyDiscount.apply {
                        // With an actual amount of 50.0 and an offer of 40.0, this is 10.0 / 50.0
                        // * 100 = 20.0, shown rounded followed by "% OFF".
                        val percentageDifferenceYear =
                            (yearlyDetailResponse.actualAmount - yearlyDetailResponse.offerAmount) / yearlyDetailResponse.actualAmount * 100
                        AnalyticsLogger.log(
                            "SubscriptionScreen onViewBindingCreated: enablePercentageYear percentageDifference:" + percentageDifferenceYear
                        )
                        // roundToInt rounds ties upward, so 12.5 is shown as "13% OFF".
                        text = percentageDifferenceYear.roundToInt().toString() + "% OFF"
                        visibility = View.VISIBLE
                    }
                }
            }


        }
    }
}
