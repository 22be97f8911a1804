/*
 * Implements SkuDetailsDao over a RoomDatabase with SQL bound by hand for both tables. Reads look
 * up cursor columns by name and map each row to SkuDetail or InAppOffers. Writes go through
 * insertion adapters and shared statements built once per instance and reused on every call. The
 * interface's default methods updateCanPurchase and insertOrUpdate run through super inside a
 * transaction, so their read-then-write steps commit together. Blocking methods assert they are
 * not inside a suspending transaction, while suspend methods go through CoroutinesRoom or
 * withTransaction, and booleans are stored as 0 or 1.
 */
package app.billing.store

import android.os.CancellationSignal
import androidx.lifecycle.LiveData
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteStatement
import com.android.billingclient.api.ProductDetails
import com.fast.billingclient.database.entities.InAppOffers
import com.fast.billingclient.database.entities.SkuDetail
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
internal class SkuDetailsDaoImpl(
    private val __db: RoomDatabase,
) : SkuDetailsDao {
    /**
     * Binds a SkuDetail into an INSERT OR REPLACE in column order; the indexes used in bind must
     * match the column list in createQuery, so adding a column means changing both.
     */
    private val __insertAdapterOfSkuDetail: EntityInsertionAdapter<SkuDetail> =
        object : EntityInsertionAdapter<SkuDetail>(__db) {
            // OR REPLACE makes a row with a key already in the table overwrite the old one instead
            // of failing the insert.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `InApp_Detail` (`sku`,`canPurchase`,`originalJson`,`productId`,`title`,`description`,`isSubscription`,`offerTag`,`offerToken`,`type`,`haveTrialPeriod`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            // title and description are bound with bindNull when absent; every other string field
            // is passed straight to bindString, so each must hold a value when inserted.
            override fun bind(statement: SupportSQLiteStatement?, entity: SkuDetail) {
                statement!!.bindString(1, entity.sku)
                // Booleans go in as integers, true as 1 and false as 0; the readers below turn any
                // non-zero back into true.
                val _tmp: Int = if (entity.canPurchase) 1 else 0
                statement!!.bindLong(2, _tmp.toLong())
                statement!!.bindString(3, entity.originalJson)
                statement!!.bindString(4, entity.productId)
                if (entity.title == null) {
                    statement!!.bindNull(5)
                } else {
                    statement!!.bindString(5, entity.title!!)
                }
                if (entity.description == null) {
                    statement!!.bindNull(6)
                } else {
                    statement!!.bindString(6, entity.description!!)
                }
                val _tmp_1: Int = if (entity.isSubscription) 1 else 0
                statement!!.bindLong(7, _tmp_1.toLong())
                statement!!.bindString(8, entity.offerTag)
                statement!!.bindString(9, entity.offerToken)
                statement!!.bindString(10, entity.type)
                val _tmp_2: Int = if (entity.haveTrialPeriod) 1 else 0
                statement!!.bindLong(11, _tmp_2.toLong())
            }
        }

    /**
     * Eleven placeholders in the same order as indexes 1 to 11 in bind below; priceAmountMicros
     * stays a long, convertedBillingAmount a double, and the Int fields are widened to long for
     * binding.
     */
    private val __insertAdapterOfInAppOffers: EntityInsertionAdapter<InAppOffers> =
        object : EntityInsertionAdapter<InAppOffers>(__db) {
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `InAppOffers` (`offersId`,`offerToken`,`sku`,`formattedPrice`,`billingPeriod`,`priceCurrencyCode`,`priceAmountMicros`,`convertedBillingAmount`,`billingCycleCount`,`recurrenceMode`,`readableDurationDay`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SupportSQLiteStatement?, entity: InAppOffers) {
                statement!!.bindString(1, entity.offersId)
                statement!!.bindString(2, entity.offerToken)
                statement!!.bindString(3, entity.sku)
                statement!!.bindString(4, entity.formattedPrice)
                statement!!.bindString(5, entity.billingPeriod)
                statement!!.bindString(6, entity.priceCurrencyCode)
                statement!!.bindLong(7, entity.priceAmountMicros)
                statement!!.bindDouble(8, entity.convertedBillingAmount)
                statement!!.bindLong(9, entity.billingCycleCount.toLong())
                statement!!.bindLong(10, entity.recurrenceMode.toLong())
                statement!!.bindLong(11, entity.readableDurationDay.toLong())
            }
        }

    /**
     * Each shared statement compiles its SQL once and hands it out through acquire; every caller
     * releases it in a finally block so the next call can reuse it.
     */
    private val __preparedStmtOfDeleteDetail: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String =
                "Delete from InApp_Detail where sku=?"
        }

    private val __preparedStmtOfDeleteOffers: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String =
                "Delete from InAppOffers where sku=?"
        }

    private val __preparedStmtOfDeleteAllDetail: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "DELETE FROM InApp_Detail"
        }

    /**
     * Placeholder 1 is the flag and placeholder 2 the sku, matching the bind order in
     * updateCanPurchaseBySku.
     */
    private val __preparedStmtOfUpdateCanPurchase: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "UPDATE InApp_Detail SET canPurchase = ? WHERE sku = ?"
        }

    private val __preparedStmtOfUpdateAllCanPurchase: SharedSQLiteStatement =
        object : SharedSQLiteStatement(__db) {
            override fun createQuery(): String = "UPDATE InApp_Detail SET canPurchase = ? "
        }

    /**
     * Wraps the interface's read-check-write in one transaction so the lookup and the update
     * commit together; an exception from super skips setTransactionSuccessful, and endTransaction
     * then rolls back.
     */
    override fun updateCanPurchase(sku: String, canPurchase: Boolean) {
        __db.beginTransaction()
        try {
            super.updateCanPurchase(sku, canPurchase)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    /**
     * Blocking read of the whole table. Column indexes are looked up once before the loop, and a
     * missing column throws instead of producing a partial row.
     */
    override fun getAllDetails(): ArrayList<SkuDetail> {
        val _statement = RoomSQLiteQuery.acquire("Select * from InApp_Detail", 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfSku = getColumnIndexOrThrow(_cursor, "sku")
            val _cursorIndexOfCanPurchase = getColumnIndexOrThrow(_cursor, "canPurchase")
            val _cursorIndexOfOriginalJson = getColumnIndexOrThrow(_cursor, "originalJson")
            val _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfIsSubscription = getColumnIndexOrThrow(_cursor, "isSubscription")
            val _cursorIndexOfOfferTag = getColumnIndexOrThrow(_cursor, "offerTag")
            val _cursorIndexOfOfferToken = getColumnIndexOrThrow(_cursor, "offerToken")
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfHaveTrialPeriod = getColumnIndexOrThrow(_cursor, "haveTrialPeriod")
            // Presized to the row count so adding rows does not grow the list; an empty table
            // gives an empty list.
            val _result = ArrayList<SkuDetail>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item = SkuDetail()
                _item.sku = _cursor.getString(_cursorIndexOfSku)
                // Any non-zero integer reads back as true, the reverse of the 1 or 0 written by
                // the insert adapter.
                _item.canPurchase = _cursor.getInt(_cursorIndexOfCanPurchase) != 0
                _item.originalJson = _cursor.getString(_cursorIndexOfOriginalJson)
                _item.productId = _cursor.getString(_cursorIndexOfProductId)
                _item.title = if (_cursor.isNull(_cursorIndexOfTitle)) null else _cursor.getString(_cursorIndexOfTitle)
                _item.description =
                    if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
                _item.isSubscription = _cursor.getInt(_cursorIndexOfIsSubscription) != 0
                _item.offerTag = _cursor.getString(_cursorIndexOfOfferTag)
                _item.offerToken = _cursor.getString(_cursorIndexOfOfferToken)
                _item.type = _cursor.getString(_cursorIndexOfType)
                _item.haveTrialPeriod = _cursor.getInt(_cursorIndexOfHaveTrialPeriod) != 0
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing the cursor and releasing the statement in finally frees both even when
            // mapping a row throws.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Reads only the first column of the first matching row. No match, or a null sku in that row,
     * returns null. With several unpurchased subscriptions, which sku comes back depends on
     * SQLite's row order, since the query has no ORDER BY.
     */
    override fun getUnpurchasedSubsSku(): String? {
        val _statement =
            RoomSQLiteQuery.acquire("Select sku from InApp_Detail where canPurchase=0 and type = 'subs'", 0)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            return if (_cursor.moveToFirst() && !_cursor.isNull(0)) _cursor.getString(0) else null
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * withTransaction runs the default insertOrUpdate inside one Room transaction, so its lookup,
     * deletes and inserts commit or roll back as a single unit.
     */
    override suspend fun insertOrUpdate(pair: Pair<String, ProductDetails>): Pair<String, ProductDetails> =
        __db.withTransaction {
            super.insertOrUpdate(pair)
        }

    /**
     * Acquires the shared statement, binds the flag as 1 or 0, then executes in its own
     * transaction; the row count from executeUpdateDelete is discarded.
     */
    override fun updateAllCanPurchase(canPurchase: Boolean) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateAllCanPurchase.acquire()
        val _tmp: Int = if (canPurchase) 1 else 0
        _stmt.bindLong(1, _tmp.toLong())
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            // Released in the outer finally so the statement returns to the shared slot whether or
            // not execution threw.
            __preparedStmtOfUpdateAllCanPurchase.release(_stmt)
        }
    }

    /**
     * Suspends while CoroutinesRoom runs the query without a transaction; the CancellationSignal
     * lets a cancelled coroutine stop the query. An unknown sku gives an empty list, not null.
     */
    override suspend fun getOffersBySku(sku: String): List<InAppOffers>? {
        val _statement = RoomSQLiteQuery.acquire("Select * From InAppOffers Where sku=?", 1)
        _statement.bindString(1, sku)
        val _cancellationSignal = CancellationSignal()
        // The false argument means no transaction is opened around this read.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal,
            object : Callable<List<InAppOffers>?> {
                override fun call(): List<InAppOffers>? {
                    val _cursor = query(__db, _statement, false, null)
                    try {
                        val _cursorIndexOfOffersId = getColumnIndexOrThrow(_cursor, "offersId")
                        val _cursorIndexOfOfferToken = getColumnIndexOrThrow(_cursor, "offerToken")
                        val _cursorIndexOfSku = getColumnIndexOrThrow(_cursor, "sku")
                        val _cursorIndexOfFormattedPrice = getColumnIndexOrThrow(_cursor, "formattedPrice")
                        val _cursorIndexOfBillingPeriod = getColumnIndexOrThrow(_cursor, "billingPeriod")
                        val _cursorIndexOfPriceCurrencyCode =
                            getColumnIndexOrThrow(_cursor, "priceCurrencyCode")
                        val _cursorIndexOfPriceAmountMicros =
                            getColumnIndexOrThrow(_cursor, "priceAmountMicros")
                        val _cursorIndexOfConvertedBillingAmount =
                            getColumnIndexOrThrow(_cursor, "convertedBillingAmount")
                        val _cursorIndexOfBillingCycleCount =
                            getColumnIndexOrThrow(_cursor, "billingCycleCount")
                        val _cursorIndexOfRecurrenceMode = getColumnIndexOrThrow(_cursor, "recurrenceMode")
                        val _cursorIndexOfReadableDurationDay =
                            getColumnIndexOrThrow(_cursor, "readableDurationDay")
                        val _result = ArrayList<InAppOffers>(_cursor.count)
                        while (_cursor.moveToNext()) {
                            val _item = InAppOffers()
                            _item.offersId = _cursor.getString(_cursorIndexOfOffersId)
                            _item.offerToken = _cursor.getString(_cursorIndexOfOfferToken)
                            _item.sku = _cursor.getString(_cursorIndexOfSku)
                            _item.formattedPrice = _cursor.getString(_cursorIndexOfFormattedPrice)
                            _item.billingPeriod = _cursor.getString(_cursorIndexOfBillingPeriod)
                            _item.priceCurrencyCode = _cursor.getString(_cursorIndexOfPriceCurrencyCode)
                            _item.priceAmountMicros = _cursor.getLong(_cursorIndexOfPriceAmountMicros)
                            _item.convertedBillingAmount = _cursor.getDouble(_cursorIndexOfConvertedBillingAmount)
                            _item.billingCycleCount = _cursor.getInt(_cursorIndexOfBillingCycleCount)
                            _item.recurrenceMode = _cursor.getInt(_cursorIndexOfRecurrenceMode)
                            _item.readableDurationDay = _cursor.getInt(_cursorIndexOfReadableDurationDay)
                            _result.add(_item)
                        }
                        return _result
                    } finally {
                        _cursor.close()
                        // The callable runs once, so the bound statement is released as soon as
                        // the rows are mapped.
                        _statement.release()
                    }
                }
            })
    }

    /**
     * Builds a LiveData that Room re-queries whenever InApp_Detail is invalidated, as long as it
     * has active observers. The bound statement is reused for every re-run, so it cannot be
     * released after a single call.
     */
    override fun observeDetail(sku: String): LiveData<SkuDetail?> {
        val _statement = RoomSQLiteQuery.acquire("Select * From InApp_Detail Where sku=?", 1)
        _statement.bindString(1, sku)
        // The table array tells the invalidation tracker which writes trigger a new query; true
        // asks for the callable to run in a transaction, and the callable also opens one itself.
        return __db.invalidationTracker.createLiveData<SkuDetail?>(arrayOf("InApp_Detail"), true,
            object : Callable<SkuDetail?> {
                override fun call(): SkuDetail? {
                    __db.beginTransaction()
                    try {
                        val _cursor = query(__db, _statement, false, null)
                        try {
                            val _cursorIndexOfSku = getColumnIndexOrThrow(_cursor, "sku")
                            val _cursorIndexOfCanPurchase = getColumnIndexOrThrow(_cursor, "canPurchase")
                            val _cursorIndexOfOriginalJson = getColumnIndexOrThrow(_cursor, "originalJson")
                            val _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId")
                            val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
                            val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
                            val _cursorIndexOfIsSubscription =
                                getColumnIndexOrThrow(_cursor, "isSubscription")
                            val _cursorIndexOfOfferTag = getColumnIndexOrThrow(_cursor, "offerTag")
                            val _cursorIndexOfOfferToken = getColumnIndexOrThrow(_cursor, "offerToken")
                            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
                            val _cursorIndexOfHaveTrialPeriod =
                                getColumnIndexOrThrow(_cursor, "haveTrialPeriod")
                            // Only the first row is mapped; no row yields null, which the LiveData
                            // then emits to its observers.
                            val _result: SkuDetail?
                            if (_cursor.moveToFirst()) {
                                _result = SkuDetail()
                                _result.sku = _cursor.getString(_cursorIndexOfSku)
                                _result.canPurchase = _cursor.getInt(_cursorIndexOfCanPurchase) != 0
                                _result.originalJson = _cursor.getString(_cursorIndexOfOriginalJson)
                                _result.productId = _cursor.getString(_cursorIndexOfProductId)
                                _result.title =
                                    if (_cursor.isNull(_cursorIndexOfTitle)) null else _cursor.getString(_cursorIndexOfTitle)
                                _result.description =
                                    if (_cursor.isNull(_cursorIndexOfDescription)) null
                                    else _cursor.getString(_cursorIndexOfDescription)
                                _result.isSubscription = _cursor.getInt(_cursorIndexOfIsSubscription) != 0
                                _result.offerTag = _cursor.getString(_cursorIndexOfOfferTag)
                                _result.offerToken = _cursor.getString(_cursorIndexOfOfferToken)
                                _result.type = _cursor.getString(_cursorIndexOfType)
                                _result.haveTrialPeriod = _cursor.getInt(_cursorIndexOfHaveTrialPeriod) != 0
                            } else {
                                _result = null
                            }
                            // Marked successful only after mapping finishes; if mapping throws,
                            // endTransaction below rolls back and the exception reaches the
                            // LiveData's query.
                            __db.setTransactionSuccessful()
                            return _result
                        } finally {
                            _cursor.close()
                        }
                    } finally {
                        __db.endTransaction()
                    }
                }

                // Release is left to finalization because the same statement must stay bound
                // across every re-run of call.
                protected fun finalize() {
                    _statement.release()
                }
            })
    }

    /**
     * Suspends while CoroutinesRoom runs the insert inside a transaction; the adapter's OR REPLACE
     * lets an offer with an existing key overwrite the stored one.
     */
    override suspend fun insertOffer(item: InAppOffers): Unit = CoroutinesRoom.execute(__db, true,
        object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    // The adapter acquires its compiled statement, binds the item through bind
                    // above and executes it.
                    __insertAdapterOfInAppOffers.insert(item)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })

    /**
     * Blocking single-row read that updateCanPurchase and insertOrUpdate call before writing;
     * returns null when no row has this sku, and extra rows past the first are ignored.
     */
    override fun getSkuDetail(sku: String): SkuDetail? {
        val _statement = RoomSQLiteQuery.acquire("SELECT * FROM InApp_Detail WHERE sku = ?", 1)
        _statement.bindString(1, sku)
        __db.assertNotSuspendingTransaction()
        val _cursor = query(__db, _statement, false, null)
        try {
            val _cursorIndexOfSku = getColumnIndexOrThrow(_cursor, "sku")
            val _cursorIndexOfCanPurchase = getColumnIndexOrThrow(_cursor, "canPurchase")
            val _cursorIndexOfOriginalJson = getColumnIndexOrThrow(_cursor, "originalJson")
            val _cursorIndexOfProductId = getColumnIndexOrThrow(_cursor, "productId")
            val _cursorIndexOfTitle = getColumnIndexOrThrow(_cursor, "title")
            val _cursorIndexOfDescription = getColumnIndexOrThrow(_cursor, "description")
            val _cursorIndexOfIsSubscription = getColumnIndexOrThrow(_cursor, "isSubscription")
            val _cursorIndexOfOfferTag = getColumnIndexOrThrow(_cursor, "offerTag")
            val _cursorIndexOfOfferToken = getColumnIndexOrThrow(_cursor, "offerToken")
            val _cursorIndexOfType = getColumnIndexOrThrow(_cursor, "type")
            val _cursorIndexOfHaveTrialPeriod = getColumnIndexOrThrow(_cursor, "haveTrialPeriod")
            val _result: SkuDetail?
            if (_cursor.moveToFirst()) {
                _result = SkuDetail()
                _result.sku = _cursor.getString(_cursorIndexOfSku)
                _result.canPurchase = _cursor.getInt(_cursorIndexOfCanPurchase) != 0
                _result.originalJson = _cursor.getString(_cursorIndexOfOriginalJson)
                _result.productId = _cursor.getString(_cursorIndexOfProductId)
                _result.title = if (_cursor.isNull(_cursorIndexOfTitle)) null else _cursor.getString(_cursorIndexOfTitle)
                _result.description =
                    if (_cursor.isNull(_cursorIndexOfDescription)) null else _cursor.getString(_cursorIndexOfDescription)
                _result.isSubscription = _cursor.getInt(_cursorIndexOfIsSubscription) != 0
                _result.offerTag = _cursor.getString(_cursorIndexOfOfferTag)
                _result.offerToken = _cursor.getString(_cursorIndexOfOfferToken)
                _result.type = _cursor.getString(_cursorIndexOfType)
                _result.haveTrialPeriod = _cursor.getInt(_cursorIndexOfHaveTrialPeriod) != 0
            } else {
                _result = null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Suspends while CoroutinesRoom runs the insert inside a transaction; OR REPLACE in the
     * adapter's SQL makes an existing sku overwrite its old row.
     */
    override suspend fun insertDetail(item: SkuDetail): Unit = CoroutinesRoom.execute(__db, true,
        object : Callable<Unit> {
            override fun call() {
                __db.beginTransaction()
                try {
                    __insertAdapterOfSkuDetail.insert(item)
                    __db.setTransactionSuccessful()
                } finally {
                    __db.endTransaction()
                }
            }
        })

    /**
     * Deletes only the detail row for this sku; its offers are removed by deleteOffers, which
     * insertOrUpdate calls right after this.
     */
    override fun deleteDetail(sku: String) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteDetail.acquire()
        _stmt.bindString(1, sku)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            // Releasing in the outer finally returns the statement for reuse even if the delete
            // throws.
            __preparedStmtOfDeleteDetail.release(_stmt)
        }
    }

    /**
     * Deletes every offer whose sku column matches in one statement; a sku with no offers deletes
     * nothing and raises no error.
     */
    override fun deleteOffers(sku: String) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteOffers.acquire()
        _stmt.bindString(1, sku)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            __preparedStmtOfDeleteOffers.release(_stmt)
        }
    }

    /**
     * Binds the flag as 1 or 0 to placeholder 1 and the sku to placeholder 2, then runs the update
     * in its own transaction; a sku with no row updates nothing.
     */
    override fun updateCanPurchaseBySku(sku: String, canPurchase: Boolean) {
        __db.assertNotSuspendingTransaction()
        val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateCanPurchase.acquire()
        var _argIndex: Int = 1
        val _tmp: Int = if (canPurchase) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        _stmt.bindString(_argIndex, sku)
        try {
            __db.beginTransaction()
            try {
                _stmt.executeUpdateDelete()
                __db.setTransactionSuccessful()
            } finally {
                __db.endTransaction()
            }
        } finally {
            // Released in finally so the statement is back in its shared slot for the next update
            // even when executing it throws.
            __preparedStmtOfUpdateCanPurchase.release(_stmt)
        }
    }
}
