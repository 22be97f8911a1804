/*
 * Wires the billing classes by hand from BillingModule's providers, with one DAO shared by the
 * client wrapper and the repository, and runs them against the Play Billing stub. The first test
 * connects and polls until offers for the yearly product are stored. It then checks the price and
 * trial flag that OfferViewModel derives, starts a purchase and waits for the error state. The
 * second test feeds purchase lists to HandleQueryPurchaseBlock and checks the premium flag.
 */
package start

import android.app.Activity
import android.os.Looper
import app.billing.BillingClientWrapper
import app.billing.HandleQueryPurchaseBlock
import app.billing.OfferViewModel
import app.billing.prefs.PreferencesStore
import app.billing.repository.RepositoryHolder
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.fast.billingclient.billing.enums.BillingState
import com.fast.billingclient.di.BillingModule
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val context = RuntimeEnvironment.getApplication()
    private val module = BillingModule()
    private val dao = module.provideBillingDao(module.provideBillingDatabase(context))
    private val wrapper = BillingClientWrapper(context, module.provideSharedPreference(context), dao)
    private val repository = RepositoryHolder(wrapper, dao)

    @Test
    fun connectingStoresTheOfferedPricesAndLeavesTheUserUnpaid() {
        // The wrapper itself is the purchase listener, and the builder throws without one.
        wrapper.billingClient = BillingClient.newBuilder(context).setListener(wrapper).enablePendingPurchases().build()
        wrapper.startBillingConnection()
        var offers = emptyList<com.fast.billingclient.database.entities.InAppOffers>()
        // Polls up to 50 times, 20 ms apart, running the main looper each time; if no offers
        // arrive, offers stays empty and the checks below fail.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            offers = runBlocking { repository.getOffersBySku("premium_yearly") }
            if (offers.isNotEmpty()) break
            Thread.sleep(20)
        }
        // The !! fails the test if connecting stored no details for the yearly product.
        val yearly = runBlocking(Dispatchers.IO) { dao.getSkuDetail("premium_yearly")!! }
        val detail = OfferViewModel.buildOfferDetail(yearly, offers)
        assertEquals("$29.99", detail.formatedActualAmount)
        // Compared within 0.001, as 29.99 has no exact double value.
        assertEquals(29.99, detail.actualAmount, 0.001)
        assertFalse(detail.isFreeTrailAvailable)
        assertFalse(OfferViewModel(repository).isBillingAvailable())

        // Buying ends unpaid: the store answers, the wrapper reports an error, nothing unlocks.
        wrapper.onOffer(Robolectric.buildActivity(Activity::class.java).get(), yearly)
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (wrapper.billingState.value != null) break
            Thread.sleep(20)
        }
        // The wait above ends on the first state posted, so that first state must be the error.
        assertEquals(BillingState.BillingError, wrapper.billingState.value!!.value.state)
        assertFalse(repository.isBillingReady())
    }

    @Test
    fun anOwnedSubscriptionSetsThePremiumFlag() {
        // Each purchase is built from JSON and an empty signature; only the product ID tells the
        // two apart.
        val owned = Purchase("""{"productId":"premium_monthly","purchaseToken":"t"}""", "")
        val other = Purchase("""{"productId":"someone_elses_app","purchaseToken":"u"}""", "")
        runBlocking { HandleQueryPurchaseBlock(wrapper, listOf(other)).run() }
        // An unknown product leaves the flag unset, so the next check depends only on
        // premium_monthly.
        assertFalse(repository.isBillingReady())
        runBlocking { HandleQueryPurchaseBlock(wrapper, listOf(owned)).run() }
        assertTrue(repository.isBillingReady())
    }
}
