/*
 * Connects to Google Play Billing, loads product details and relays purchase outcomes to the app.
 * startBillingConnection needs an existing billingClient. On a successful setup it caches owned
 * subscriptions and queries details for the subscription and in-app ids. Those responses are
 * stored in the SKU table, kept in productDetailsById and emitted on productDetailsFlow. onOffer
 * needs the cached details to launch a purchase, and the result returns through
 * onPurchasesUpdated: successful purchases are emitted on purchasesFlow, then acknowledged and
 * recorded via handlePurchase, while failures become BillingError events on billingState. Premium
 * status is kept in preferences under "premium_user".
 */
package app.billing

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.billing.store.SkuDetailsDao
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.fast.billingclient.billing.enums.BillingState
import com.fast.billingclient.billing.model.BillingModel
import com.fast.billingclient.database.entities.SkuDetail
import com.google.gson.Gson
import errors.PurchaseErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.logging.AnalyticsLogger
import util.BillingEvent
import app.billing.prefs.PreferencesStore

class BillingClientWrapper(
    val context: Context,
    internal val sharedPreferences: PreferencesStore,
    internal val skuDao: SkuDetailsDao
) : ProductDetailsResponseListener, PurchasesUpdatedListener {

    private val tag by lazy { BillingClientWrapper::class.java.simpleName }
    var billingClient: BillingClient? = null
    var isConnected: Boolean = false
    /**
     * Pair of product ids built on first use by SkuListsProvider; querySkuDetails and
     * handlePurchase read first as subscription ids and second as in-app ids.
     */
    internal val skuLists by lazy(SkuListsProvider(this))

    private val productDetailsFlow = MutableSharedFlow<Map<String, SkuDetail>>()
    internal val purchasesFlow = MutableSharedFlow<List<Purchase>>()
    private val billingCallbackHandler = Handler(Looper.getMainLooper())
    /**
     * Subscriptions owned at the last successful setup, cleared and refilled on each setup.
     */
    private val purchaseCache = ArrayList<Purchase>()
    /**
     * Play ProductDetails keyed by product id, filled by onProductDetailsResponse and read by
     * onOffer; entries are added or replaced, never removed.
     */
    private val productDetailsById = HashMap<String, ProductDetails>()

    init {
        AnalyticsLogger.log("Billing $tag init")
        productDetailsFlow.asSharedFlow()
        purchasesFlow.asSharedFlow()
    }

    /**
     * Both branches yield bool.not(), so with bool = true premium_user becomes false and the first
     * product's canPurchase is set to true.
     */
    internal fun handlePurchase(bool: Boolean, purchase: Purchase) {
        // runCatching discards any exception, for example products[0] on an empty list or a DAO
        // failure, and the remaining steps are then silently skipped.
        kotlin.runCatching {
            setPremiumUser(if (skuLists.first.contains(purchase.products[0]).not() && skuLists.second.contains(purchase.products[0]).not()) {
                bool.not()
            } else bool.not())
            skuDao.updateCanPurchase(purchase.products[0], bool)
        }
    }

    /**
     * Latest outcome for observers, null until the first event; written from IO coroutines here
     * and by AlreadyOwnedCheck.
     */
    val billingState =
        MutableStateFlow<BillingEvent<BillingModel>?>(null)


    val billingStateFlow = billingState.asStateFlow()


    /**
     * apply() commits to disk asynchronously, but later reads of the same preferences see the new
     * value at once.
     */
    fun setPremiumUser(bool: Boolean) {
        sharedPreferences.preferences.edit().putBoolean("premium_user", bool).apply()
    }

    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        // 0 is the OK response code and -1 is SERVICE_DISCONNECTED; any other code is ignored
        // here.
        if (billingResult.responseCode == 0) {
            var productDetail: Map<String, SkuDetail> = mapOf()
            if (productDetailsList.isEmpty()) {
                AnalyticsLogger.log("Billing $tag onProductDetailsResponse list Null or Empty")
            } else {
                val productDetailsMap =
                    productDetailsList.associateBy { skuDetails -> skuDetails.productId }
                productDetailsById.putAll(productDetailsMap)
                // The emitted map is read back from the DAO, so it holds every stored SKU and not
                // just the products in this response.
                CoroutineScope(Dispatchers.IO).launch {
                    for (pd in productDetailsList) {
                        AnalyticsLogger.log("$tag Products " + Gson().toJson(pd))
                        skuDao.insertOrUpdate(pd.productId to pd)
                    }
                    productDetail = skuDao.getAllDetails().associateBy { it.sku }
                    productDetailsFlow.emit(productDetail)
                }
            }
        } else if (billingResult.responseCode == -1) {
            // Drops the current client and retries the connection from an IO coroutine after one
            // second.
            billingClient?.endConnection()
            billingClient = null
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                startBillingConnection()
            }
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Code 0 with a null or empty list falls into the error branch, where the else case
        // reports USER_CANCEL.
        if (billingResult.responseCode == 0 && !purchases.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                purchasesFlow.emit(purchases)
                // Only unacknowledged purchases are acknowledged, and handlePurchase runs only
                // when the acknowledgement returns 0, so already acknowledged purchases are
                // emitted but not recorded.
                purchases?.forEach { purchase ->
                    if (!purchase.isAcknowledged) {
                        val consumeParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                            .build()
                        billingClient?.acknowledgePurchase(consumeParams) { acknowledgeResult ->
                            if (acknowledgeResult.responseCode == 0) {
                                handlePurchase(true, purchase)
                            }
                        }
                    }
                }
            }

        } else {
            CoroutineScope(Dispatchers.IO).launch {
                val errorCode: PurchaseErrorCode
                synchronized(this@BillingClientWrapper) {
                    // Play codes map as 1 user cancelled, 7 item already owned, 8 item not owned,
                    // -1 and 2 service disconnected or unavailable, 3 and 4 billing or item
                    // unavailable; any other code, such as 6, reports USER_CANCEL.
                    errorCode = when (billingResult.responseCode) {
                        1 -> PurchaseErrorCode.USER_CANCEL
                        7 -> {
                            purchases?.forEach { }
                            PurchaseErrorCode.ALREADY_PURCHASED
                        }
                        8 -> PurchaseErrorCode.ITEM_NOT_OWNED
                        -1, 2 -> PurchaseErrorCode.INTERNET_NOT_AVAILABLE
                        3, 4 -> PurchaseErrorCode.INFORMATION_UNAVAILABLE
                        else -> PurchaseErrorCode.USER_CANCEL
                    }
                    AnalyticsLogger.log("Billing $tag extractErrorOfBilling ${errorCode.message}")
                }
                val billingModel = BillingModel(BillingState.BillingError, errorCode)
                billingState.value = BillingEvent(billingModel)
            }
        }
    }

    /**
     * Starts the store's purchase of offer. A user who already holds premium is told so instead;
     * the outcome arrives in onPurchasesUpdated.
     */
    fun onOffer(activity: Activity, offer: SkuDetail) {
        if (sharedPreferences.preferences.getBoolean("premium_user", false)) {
            AlreadyOwnedCheck(offer, this).run()
            return
        }
        // Without details from an earlier successful onProductDetailsResponse for this sku, the
        // call does nothing.
        val productDetails = productDetailsById[offer.sku] ?: return
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offer.offerToken)
                    .build()
            )
        ).build()
        billingClient?.launchBillingFlow(activity, params)
    }

    fun refreshPurchases() {
        // Clears premium before the refresh coroutine starts, so any check made in between sees a
        // non-premium user.
        setPremiumUser(false)
        // PurchaseRefresher(this, false) serves as the coroutine body.
        CoroutineScope(Dispatchers.IO).launch(block = PurchaseRefresher(this, false))
    }

    fun querySkuDetails(type: String) {
        val list = arrayListOf<QueryProductDetailsParams.Product>()

        // Any type other than "subs" queries the in-app ids, using type "inapp".
        if (type == "subs") {
            skuLists.first.forEach {
                AnalyticsLogger.log("Billing $tag Add SUBSCRIPTION_SKUS $it")
                val productDetail = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(type)
                    .build()
                list.add(productDetail)
            }
        } else {
            skuLists.second.forEach {
                AnalyticsLogger.log("Billing $tag Add INAPP_SKUS")
                val productDetail = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType("inapp")
                    .build()
                list.add(productDetail)
            }
        }

        // No product of this type is sold: there is nothing to ask the store for.
        if (list.isEmpty()) return
        val params = QueryProductDetailsParams.newBuilder().setProductList(list).build()
        AnalyticsLogger.log("Billing $tag queryProductDetail")
        // Results arrive in onProductDetailsResponse; when billingClient is null, nothing is
        // queried.
        billingClient?.queryProductDetailsAsync(params, this)
    }


    /**
     * Does nothing when billingClient is null; the listener below drives the purchase and product
     * queries.
     */
    fun startBillingConnection() {
        val connectionState = billingClient?.connectionState
        AnalyticsLogger.log("Billing $tag startBillingConnection Before $connectionState")
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                AnalyticsLogger.log("Billing $tag onBillingServiceDisconnected")
            }

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                AnalyticsLogger.log("Billing $tag startBillingConnection")
                // On OK, cached purchases are cleared before the asynchronous subscription query
                // refills them, and both detail queries are sent without waiting for that query.
                if (billingResult.responseCode == 0) {
                    purchaseCache.clear()
                    isConnected = true
                    // Query owned subscriptions; failures are reported to the listener with an empty list
                    billingClient?.let { client ->
                        client.queryPurchasesAsync(
                            QueryPurchasesParams.newBuilder().setProductType("subs").build()
                        ) { _, ownedPurchases ->
                            purchaseCache.addAll(ownedPurchases)
                        }
                    }
                    AnalyticsLogger.log("Billing $tag Billing Response OK")
                    querySkuDetails("subs")
                    querySkuDetails("inapp")

                } else {
                    // A failed setup is only logged, with no retry or state change.
                    AnalyticsLogger.log("Billing " + billingResult.debugMessage)
                }
            }
        })
    }

}
