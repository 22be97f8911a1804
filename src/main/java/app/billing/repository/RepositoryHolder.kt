package app.billing.repository

import androidx.lifecycle.LiveData
import app.billing.BillingClientWrapper
import app.billing.store.SkuDetailsDao
import com.fast.billingclient.billing.model.BillingModel
import com.fast.billingclient.database.entities.InAppOffers
import com.fast.billingclient.database.entities.SkuDetail
import kotlinx.coroutines.flow.StateFlow
import util.BillingEvent

/**
 * What the screens know of billing: the client wrapper, the stored products and offers, and
 * whether the user holds the premium flag.
 */
class RepositoryHolder(val billingDataSource: BillingClientWrapper, val billingDao: SkuDetailsDao) {

    val stateFlow: StateFlow<BillingEvent<BillingModel>?> get() = billingDataSource.billingStateFlow

    /** True once a purchase of the app's products has been confirmed (the premium flag). */
    fun isBillingReady(): Boolean =
        billingDataSource.sharedPreferences.preferences.getBoolean("premium_user", false)

    fun getSkuDetails(sku: String): LiveData<SkuDetail?> = billingDao.observeDetail(sku)

    /** The stored product the user may buy under sku, or null before the store has listed it. */
    fun getOffer(sku: String): SkuDetail? = billingDao.getSkuDetail(sku)

    /** Who starts a purchase of an offer. */
    fun getListener(): BillingClientWrapper? = billingDataSource

    suspend fun getOffersBySku(sku: String): List<InAppOffers> = billingDao.getOffersBySku(sku).orEmpty()
}
