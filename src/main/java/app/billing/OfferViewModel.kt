/*
 * Exposes billing readiness from the repository and, in the companion, turns a SkuDetail and its
 * list of InAppOffers into one InAppCompleteRequiredDetail. Which entry fills which field depends
 * only on the list length and each entry's position, so the list must come ordered as trial,
 * offer, then regular price.
 */
package app.billing

import androidx.lifecycle.ViewModel
import com.fast.billingclient.billing.model.InAppCompleteRequiredDetail
import com.fast.billingclient.database.entities.InAppOffers
import com.fast.billingclient.database.entities.SkuDetail
import app.billing.repository.RepositoryHolder

class OfferViewModel (val billingRepository: RepositoryHolder) : ViewModel() {

    fun isBillingAvailable() = billingRepository.isBillingReady()

    companion object {
        fun buildOfferDetail(skuDetails: SkuDetail, offers: List<InAppOffers>) : InAppCompleteRequiredDetail {
            val detail = InAppCompleteRequiredDetail()
            // The list size picks the layout. One entry is the regular price only. Two entries are
            // an optional trial or discounted price followed by the regular price. Three or more
            // use the first three as trial, offer and regular price and ignore the rest. An empty
            // list reaches else, fails the size check and returns the detail with its defaults.
            when (offers.size) {
                1 -> {
                    detail.isFreeTrailAvailable = false
                    detail.isOfferAvailable = false
                    detail.actualAmount = offers[0].convertedBillingAmount
                    detail.formatedActualAmount = offers[0].formattedPrice
                    detail.currency = offers[0].priceCurrencyCode
                }
                2 -> {
                    if (skuDetails.haveTrialPeriod) {
                        detail.isFreeTrailAvailable = true
                        detail.readableDuration = offers[0].readableDurationDay
                    }

                    // A first entry priced at 0 micros counts as a trial, not an offer, so it sets
                    // no offer fields. For example, 0 micros with haveTrialPeriod true yields only
                    // the trial flag and duration, with the regular price taken from offers[1].
                    if (offers[0].priceAmountMicros > 0L) {
                        detail.isOfferAvailable = true
                        detail.offerAmount = offers[0].convertedBillingAmount
                        detail.offerFormatedAmount = offers[0].formattedPrice
                    }
                    detail.currency = offers[1].priceCurrencyCode
                    detail.actualAmount = offers[1].convertedBillingAmount
                    detail.formatedActualAmount = offers[1].formattedPrice

                }
                else -> if(offers.size > 2) {
                    // Unlike the two-entry case, these flags are set without checking
                    // haveTrialPeriod or the price micros.
                    detail.isFreeTrailAvailable = true
                    detail.readableDuration = offers[0].readableDurationDay
                    detail.isOfferAvailable = true
                    detail.offerAmount = offers[1].convertedBillingAmount
                    detail.offerFormatedAmount = offers[1].formattedPrice
                    detail.currency = offers[2].priceCurrencyCode
                    detail.actualAmount = offers[2].convertedBillingAmount
                    detail.formatedActualAmount = offers[2].formattedPrice
                }
            }
            return detail
        }

    }

}
