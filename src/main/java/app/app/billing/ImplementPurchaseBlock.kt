/*
 * Passes the negated acknowledged flag to the SKU DAO's updateAllCanPurchase.
 */
package app.billing

internal class ImplementPurchaseBlock(private val wrapper: BillingClientWrapper, private val acknowledged: Boolean) {
    fun run() {

        wrapper.skuDao.updateAllCanPurchase(!acknowledged)

    }
}
