package app.billing

import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Asks the store for the owned subscriptions again and hands them to HandleQueryPurchaseBlock,
 * which restores the premium flag for a product the app sells.
 */
class PurchaseRefresher(private val wrapper: BillingClientWrapper, private val inApp: Boolean) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val params = QueryPurchasesParams.newBuilder().setProductType(if (inApp) "inapp" else "subs").build()
        wrapper.billingClient?.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode == 0) {
                CoroutineScope(Dispatchers.IO).launch { HandleQueryPurchaseBlock(wrapper, purchases).run() }
            }
        }
    }
}
