// Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves: only the members this app calls.
package com.android.billingclient.api;

public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(BillingResult billingResult, java.util.List<ProductDetails> productDetailsList);
}
