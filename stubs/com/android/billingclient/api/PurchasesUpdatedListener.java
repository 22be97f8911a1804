// Stand-in for Google Play Billing (com.android.billingclient), which no registry here serves: only the members this app calls.
package com.android.billingclient.api;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, java.util.List<Purchase> purchases);
}
