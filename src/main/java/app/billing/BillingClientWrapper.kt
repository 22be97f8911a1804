package app.billing

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.billing.store.SkuDetailsDao
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.a_2
import com.fast.billingclient.billing.enums.BillingState
import com.fast.billingclient.billing.model.BillingModel
import com.fast.billingclient.database.entities.SkuDetail
import com.google.android.gms.internal.play_billing.zzco
import com.google.android.gms.internal.play_billing.zze
import errors.PurchaseErrorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import o3.b_2
import o3.c_2
import o3.f_2
import o3.g_2
import o3.j_2
import o3.k_2
import o3.n_2
import o3.t_2
import util.AnalyticsLogger
import util.BillingEvent
import app.billing.prefs.PreferencesStore

class BillingClientWrapper(
    private val context: Context,
    private val sharedPreferences: PreferencesStore,
    private val skuDao: SkuDetailsDao
) : j_2, g_2 {

    private val tag by lazy { BillingClientWrapper::class.java.simpleName }
    var billingClient: b_2? = null
    var isConnected: Boolean = false
    private val skuLists by lazy(SkuListsProvider(this))

    private val productDetailsFlow = MutableSharedFlow<Map<String, SkuDetail>>()
    private val purchasesFlow = MutableSharedFlow<List<Purchase>>()
    private val billingCallbackHandler = Handler(Looper.getMainLooper())
    private val purchaseCache = ArrayList<Purchase>()

    init {
        AnalyticsLogger.log("Billing $tag init")
        productDetailsFlow.asSharedFlow()
        purchasesFlow.asSharedFlow()
    }

    private fun handlePurchase(bool: Boolean, purchase: Purchase) {
        kotlin.runCatching {
            setPremiumUser(if (skuLists.first.contains(purchase.a()[0]).not() && skuLists.second.contains(purchase.a()[0]).not()) {
                bool.not()
            } else bool.not())
            skuDao.updateCanPurchase(purchase.a()[0], bool)
        }
    }

    val billingState =
        MutableStateFlow<BillingEvent<BillingModel>?>(null)


    val billingStateFlow = billingState.asStateFlow()


    fun setPremiumUser(bool: Boolean) {
        sharedPreferences.preferences.edit().putBoolean("premium_user", bool).apply()
    }

    override fun a(
        billingResult: a_2,
        productDetailsList: List<f_2>
    ) {
        if (billingResult.a == 0) {
            var productDetail: Map<String, SkuDetail> = mapOf()
            if (productDetailsList.isEmpty()) {
                AnalyticsLogger.log("Billing $tag onProductDetailsResponse list Null or Empty")
            } else {
                val productDetailsMap =
                    productDetailsList.associateBy { skuDetails -> skuDetails.c }
                CoroutineScope(Dispatchers.IO).launch {
                    for (pd in productDetailsList) {
                        AnalyticsLogger.log("$tag Products " + la.h_2().f(pd))
                        skuDao.insertOrUpdate(pd.c to pd)
                    }
                    productDetail = skuDao.getAllDetails().associateBy { it.sku }
                    productDetailsFlow.emit(productDetail)
                }
            }
        } else if (billingResult.a == -1) {
            billingClient?.c()
            billingClient = null
            CoroutineScope(Dispatchers.IO).launch {
                delay(1000)
                startBillingConnection()
            }
        }
    }

    override fun b(
        billingResult: a_2,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.a == 0 && !purchases.isNullOrEmpty()) {
            CoroutineScope(Dispatchers.IO).launch {
                purchasesFlow.emit(purchases)
                purchases?.forEach { purchase ->
                    if (purchase?.c?.optBoolean("acknowledged", true) == false) {
                        val purchaseToken =
                            purchase?.c?.optString("token", purchase?.c?.optString("purchaseToken"))
                                ?: throw IllegalArgumentException("Purchase token must be set")
                        val consumeParams =
                            na.h_2()
                                .apply {
                                    this.a = purchaseToken
                                }
                        billingClient?.b(consumeParams) { acknowledgeResult ->
                            if (acknowledgeResult.a == 0) {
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
                    errorCode = when (billingResult.a) {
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

    fun refreshPurchases() {
        setPremiumUser(false)
        CoroutineScope(Dispatchers.IO).launch(block = PurchaseRefresher(this, false))
    }

    fun querySkuDetails(type: String) {
        val builder = k_2.a_2()
        val list = arrayListOf<k_2.b_2>()

        if (type == "subs") {
            skuLists.first.forEach {
                AnalyticsLogger.log("Billing $tag Add SUBSCRIPTION_SKUS $it")
                val product = k_2.b_2.a_2()
                product.a = it
                product.b = type
                val productDetail = product.a()
                list.add(productDetail)
            }
        } else {
            skuLists.second.forEach {
                AnalyticsLogger.log("Billing $tag Add INAPP_SKUS")
                val product = k_2.b_2.a_2()
                product.a = it
                product.b = "inapp"
                val productDetail = product.a()
                list.add(productDetail)
            }
        }

        if (list.isEmpty()) throw IllegalArgumentException("Product list cannot be empty.")
        val types = HashSet<String>()

        for (prod in list) {
            if ("play_pass_subs" != prod.b) {
                types.add(prod.b)
            }
        }

        if (types.size > 1) throw IllegalArgumentException("All products should be of the same product type.")
        builder.a = zzco.zzk(list)
        AnalyticsLogger.log("Billing $tag queryProductDetail")
        billingClient?.let { client ->
            if (builder.a == null) throw IllegalArgumentException("Product list must be set to a non empty list.")
            client.e(k_2(builder), this)
        }
    }


    fun startBillingConnection() {
        val connectionState = billingClient?.let { client -> synchronized(client.a) { client.b } }
        AnalyticsLogger.log("Billing $tag startBillingConnection Before $connectionState")
        billingClient?.f(object : c_2 {
            override fun onBillingServiceDisconnected() {
                AnalyticsLogger.log("Billing $tag onBillingServiceDisconnected")
            }

            override fun a(billingResult: a_2) {
                AnalyticsLogger.log("Billing $tag startBillingConnection")
                if (billingResult.a == 0) {
                    purchaseCache.clear()
                    isConnected = true
                    // Query owned subscriptions; failures are reported to the listener with an empty list
                    billingClient?.let { client ->
                        val purchasesListener: (a_2, List<Purchase>) -> Unit = { _, ownedPurchases ->
                            purchaseCache.addAll(ownedPurchases)
                        }
                        if (!client.d()) {
                            val result = com.android.billingclient.api.b_2.k
                            client.u(2, 9, result)
                            purchasesListener(result, zzco.zzl())
                        } else if (TextUtils.isEmpty("subs")) {
                            zze.zzl("BillingClient", "Please provide a valid product type.")
                            val result = com.android.billingclient.api.b_2.f
                            client.u(50, 9, result)
                            purchasesListener(result, zzco.zzl())
                        } else if (b_2.g(
                                t_2(client, "subs", purchasesListener),
                                30000L,
                                n_2(client, purchasesListener),
                                client.s(),
                                client.k()
                            ) == null
                        ) {
                            val result = client.h()
                            client.u(25, 9, result)
                            purchasesListener(result, zzco.zzl())
                        }
                    }
                    AnalyticsLogger.log("Billing $tag Billing Response OK")
                    querySkuDetails("subs")
                    querySkuDetails("inapp")

                } else {
                    AnalyticsLogger.log("Billing " + billingResult.b)
                }
            }
        })
    }

}
