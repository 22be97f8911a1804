/*
 * Stores product details and their subscription offers in two Room tables, with default methods
 * that hold the write logic. insertOrUpdate is the main write path. It turns one ProductDetails
 * into a SkuDetail row plus one InAppOffers row per pricing phase of the first subscription offer.
 * It then replaces whatever was stored under that sku, keeping the stored canPurchase flag.
 * updateCanPurchase reads the row first and writes only when the flag would change, and offer rows
 * are tied to their detail row through the shared sku value.
 */
package app.billing.store

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.fast.billingclient.database.entities.InAppOffers
import com.fast.billingclient.database.entities.SkuDetail
import java.util.regex.Matcher
import java.util.regex.Pattern

@Dao
interface SkuDetailsDao {
    @Query("Select * from InApp_Detail")
    fun getAllDetails(): ArrayList<SkuDetail>

    /**
     * The LiveData re-runs the query whenever InApp_Detail changes and holds null while no row has
     * this sku.
     */
    @Transaction
    @Query("Select * From InApp_Detail Where sku=:sku")
    fun observeDetail(sku: String): LiveData<SkuDetail?>

    @Query("Select * from InApp_Detail where canPurchase=0 and type = 'subs'")
    fun getUnpurchasedSubsSku(): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDetail(item: SkuDetail)

    /**
     * Writes the flag with no check; updateCanPurchase is the guarded entry that calls this.
     */
    @Query("UPDATE InApp_Detail SET canPurchase = :canPurchase WHERE sku = :sku")
    fun updateCanPurchaseBySku(sku: String, canPurchase: Boolean)

    /**
     * A missing row or a flag that already has the requested value means no write, so an unknown
     * sku never creates a row and repeating a call leaves the table as it was.
     */
    @Transaction
    fun updateCanPurchase(sku: String, canPurchase: Boolean) {
        val detail = getSkuDetail(sku)
        if (detail != null && detail.canPurchase != canPurchase) {
            updateCanPurchaseBySku(sku, canPurchase)
        }
    }

    /**
     * No WHERE clause, so the flag is set on every detail row at once.
     */
    @Query("UPDATE InApp_Detail SET canPurchase = :canPurchase ")
    fun updateAllCanPurchase(canPurchase: Boolean)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOffer(item: InAppOffers)

    @Query("Select * From InAppOffers Where sku=:sku")
    suspend fun getOffersBySku(sku: String): List<InAppOffers>?

    @Query("SELECT * FROM InApp_Detail WHERE sku = :sku")
    fun getSkuDetail(sku: String): SkuDetail?

    @Query("Delete from InApp_Detail where sku=:sku")
    fun deleteDetail(sku: String)

    /**
     * Removes every offer row of the sku whatever its index suffix, which insertOrUpdate relies on
     * before inserting the new set.
     */
    @Query("Delete from InAppOffers where sku=:sku")
    fun deleteOffers(sku: String)

    @Transaction
    suspend fun insertOrUpdate(pair: Pair<String, ProductDetails>): Pair<String, ProductDetails> {
        // Read before any write so the stored canPurchase value can be carried over after the row
        // is replaced.
        val currentItem = getSkuDetail(pair.first)
        val inApp = inAppProductsDetails(pair)
        if (currentItem != null) {
            // Deleting the old offers first means none outlive the new set: if the old product had
            // three pricing phases and the new one has two, the old row with index 2 is removed
            // rather than left beside the new ones.
            deleteDetail(currentItem.sku)
            deleteOffers(currentItem.sku)
            // A SkuDetail built from ProductDetails would otherwise decide this flag; copying it
            // keeps the value already in the table.
            inApp.first.canPurchase = currentItem.canPurchase
            insertDetail(inApp.first)
            inApp.second.forEach { insertOffer(it) }
        } else {
            // First time this sku is seen, so canPurchase stays as the SkuDetail constructor set
            // it.
            insertDetail(inApp.first)
            inApp.second.forEach { insertOffer(it) }
        }
        return pair
    }

    /**
     * Builds the detail row and its offer rows without touching the database. Only subscriptions
     * get offers; for any other product type the list comes back empty. Only the first
     * subscription offer is read, and each of its pricing phases becomes one offer row.
     */
    private fun inAppProductsDetails(pair: Pair<String, ProductDetails>): Pair<SkuDetail, List<InAppOffers>> {
        val detail = SkuDetail(pair.second,"")
        val offerMap = mutableListOf<InAppOffers>()
        if (pair.second.productType == BillingClient.SkuType.SUBS) {
            val offerList = pair.second.subscriptionOfferDetails
            offerList?.let {
                offerList[0]?.let { firstOffer ->
                    if(firstOffer.pricingPhases.pricingPhaseList.size==1)
                        detail.haveTrialPeriod = false
                    firstOffer.pricingPhases.pricingPhaseList.mapIndexedTo(offerMap) { index, subItem ->
                        if (subItem.priceAmountMicros == 0L)
                            detail.haveTrialPeriod = true
                        // Every phase writes the same value, so the detail ends up holding the
                        // first offer's token.
                        detail.offerToken = firstOffer.offerToken
                        InAppOffers().apply {
                            // Example: productId gold with two phases gives offer ids gold_0 and
                            // gold_1.
                            offersId = pair.second.productId + OFFER_IDENTIFIER + index
                            offerToken = firstOffer.offerToken
                            sku = pair.second.productId
                            billingPeriod = subItem.billingPeriod
                            formattedPrice = subItem.formattedPrice
                            priceCurrencyCode = subItem.priceCurrencyCode
                            priceAmountMicros = subItem.priceAmountMicros
                            billingCycleCount = subItem.billingCycleCount
                            recurrenceMode = subItem.recurrenceMode
                            // Micros are millionths of the currency unit: 4990000 becomes 4.99.
                            convertedBillingAmount = priceAmountMicros.toDouble() / 1000000
                            // Counts the days of an ISO-8601 period made of years, weeks and days
                            val period = billingPeriod
                            // Anchored at the start with every part optional. Example: P1Y2W3D
                            // fills groups 2, 4 and 6 with 1, 2 and 3, giving 365 + 14 + 3 = 382
                            // days.
                            val p: Pattern = Pattern.compile("^P((\\d*)Y)?((\\d*)W)?((\\d*)D)?")
                            val m: Matcher = p.matcher(period)
                            var totalDays = 0
                            // Because of the ^ anchor this body runs at most once per period
                            // string.
                            while (m.find()) {
                                if (m.group(1) != null) {
                                    val periodYears = Integer.valueOf(m.group(2))
                                    totalDays += 365 * periodYears
                                }
                                if (m.group(3) != null) {
                                    val periodWeeks = Integer.valueOf(m.group(4))
                                    totalDays += 7 * periodWeeks
                                }
                                if (m.group(5) != null) {
                                    val periodDays = Integer.valueOf(m.group(6))
                                    totalDays += periodDays
                                }
                            }
                            readableDurationDay = totalDays
                        }
                    }
                }
            }
        }
        return Pair(detail, offerMap)
    }

    companion object {
        /**
         * Separator placed between productId and the phase index when offersId is built.
         */
        private const val OFFER_IDENTIFIER = "_"
    }
}
