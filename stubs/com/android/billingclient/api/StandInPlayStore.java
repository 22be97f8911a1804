// Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves: only the members this app calls.
// The store behind the stand-in BillingClient: a price list by billing period and no purchases.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

final class StandInPlayStore {
    private StandInPlayStore() {}

    private static final Handler main = new Handler(Looper.getMainLooper());

    /** Base-plan period of a subscription, read from its product id; months when the id names none. */
    static String periodOf(String productId) {
        // Unlike Play, which reports each base plan's period as set for the product, the period
        // here is read from the id: "pro_annual" gives P1Y, and an id without year, annual or week
        // gives P1M.
        String id = productId.toLowerCase(Locale.ROOT);
        if (id.contains("year") || id.contains("annual")) return "P1Y";
        if (id.contains("week")) return "P1W";
        return "P1M";
    }

    /** The store's price list, in micros of US dollars. */
    static long priceMicros(String productType, String period) {
        if (BillingClient.ProductType.INAPP.equals(productType)) return 9_990_000L;
        switch (period) {
            case "P1Y": return 29_990_000L;
            case "P1W": return 1_990_000L;
            default: return 4_990_000L;
        }
    }

    static ProductDetails details(QueryProductDetailsParams.Product product) {
        String period = periodOf(product.getProductId());
        long micros = priceMicros(product.getProductType(), period);
        ProductDetails.PricingPhase phase = new ProductDetails.PricingPhase(
                String.format(Locale.US, "$%.2f", micros / 1_000_000.0), micros, "USD",
                BillingClient.ProductType.INAPP.equals(product.getProductType()) ? "" : period,
                0, BillingClient.ProductType.INAPP.equals(product.getProductType()) ? 3 : 1);
        return new ProductDetails(product.getProductId(), product.getProductType(), product.getProductId(), phase);
    }

    static final class Client extends BillingClient {
        private final PurchasesUpdatedListener purchasesListener;
        private int state = ConnectionState.DISCONNECTED;

        Client(PurchasesUpdatedListener purchasesListener) { this.purchasesListener = purchasesListener; }

        private static BillingResult result(int code, String message) {
            return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(message).build();
        }

        @Override
        public void startConnection(BillingClientStateListener listener) {
            state = ConnectionState.CONNECTING;
            main.post(() -> {
                state = ConnectionState.CONNECTED;
                listener.onBillingSetupFinished(result(BillingResponseCode.OK, ""));
            });
        }

        @Override public void endConnection() { state = ConnectionState.CLOSED; }
        @Override public boolean isReady() { return state == ConnectionState.CONNECTED; }
        @Override public int getConnectionState() { return state; }

        @Override
        public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
            if (!isReady()) {
                main.post(() -> listener.onProductDetailsResponse(
                        result(BillingResponseCode.SERVICE_DISCONNECTED, "Not connected"), Collections.emptyList()));
                return;
            }
            List<ProductDetails> list = new ArrayList<>();
            for (QueryProductDetailsParams.Product product : params.getProductList()) list.add(details(product));
            main.post(() -> listener.onProductDetailsResponse(result(BillingResponseCode.OK, ""), list));
        }

        @Override
        public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
            // Play returns the purchases the user owns; here the list is always empty, with OK
            // only while connected.
            int code = isReady() ? BillingResponseCode.OK : BillingResponseCode.SERVICE_DISCONNECTED;
            main.post(() -> listener.onQueryPurchasesResponse(result(code, ""), Collections.emptyList()));
        }

        /** There is no Play purchase sheet here: the flow ends at once, unpaid. */
        @Override
        public BillingResult launchBillingFlow(android.app.Activity activity, BillingFlowParams params) {
            BillingResult unavailable = result(BillingResponseCode.BILLING_UNAVAILABLE, "Purchases are not available here");
            main.post(() -> purchasesListener.onPurchasesUpdated(unavailable, null));
            return unavailable;
        }

        @Override
        public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
            // This always answers ITEM_NOT_OWNED, since the store here holds no purchases, whereas
            // Play acknowledges a purchase whose token it knows.
            main.post(() -> listener.onAcknowledgePurchaseResponse(
                    result(BillingResponseCode.ITEM_NOT_OWNED, "No purchase with token " + params.getPurchaseToken())));
        }
    }
}
