/*
 * Runs a query and maps the first row of the result to a SkuDetail, or returns null when no row
 * comes back. Each column index is looked up by name once, then every field is copied through its
 * setter; integer columns become booleans, and title and description keep SQL NULL as null. The
 * cursor is closed on every path, while the query object is released only when the loader is
 * finalized.
 */
package app.billing.store;

import android.database.Cursor;

import androidx.annotation.Nullable;

import com.fast.billingclient.database.entities.SkuDetail;

import java.util.concurrent.Callable;

import app.room.RoomSqlQuery;

import dbutil.CursorUtil;
import dbutil.DbUtil;

public final class SkuDetailLoader implements Callable {
    public final RoomSqlQuery query;
    public final SkuDetailsDaoImpl database;

    public SkuDetailLoader(SkuDetailsDaoImpl database, RoomSqlQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    @Nullable
    public final Object call() throws Exception {
        SkuDetail skuDetail = null;
        // The query runs on the DAO's database field, the same one the inserter classes wrap in
        // transactions.
        final Cursor _cursor = DbUtil.query(this.database.database, this.query);
        try {
            // Indexes are resolved by column name, so the mapping below does not depend on the
            // order of columns in the SELECT.
            int _cursorIndexOfSku = CursorUtil.getColumnIndex(_cursor, "sku");
            int _cursorIndexOfCanPurchase = CursorUtil.getColumnIndex(_cursor, "canPurchase");
            int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndex(_cursor, "originalJson");
            int _cursorIndexOfProductId = CursorUtil.getColumnIndex(_cursor, "productId");
            int _cursorIndexOfTitle = CursorUtil.getColumnIndex(_cursor, "title");
            int _cursorIndexOfDescription = CursorUtil.getColumnIndex(_cursor, "description");
            int _cursorIndexOfIsSubscription = CursorUtil.getColumnIndex(_cursor, "isSubscription");
            int _cursorIndexOfOfferTag = CursorUtil.getColumnIndex(_cursor, "offerTag");
            int _cursorIndexOfOfferToken = CursorUtil.getColumnIndex(_cursor,
                    "offerToken");
            int _cursorIndexOfType = CursorUtil.getColumnIndex(_cursor, "type");
            int _cursorIndexOfHaveTrialPeriod = CursorUtil.getColumnIndex(_cursor, "haveTrialPeriod");
            // Only the first row is read; any later rows are ignored, and an empty result leaves
            // skuDetail null.
            if (_cursor.moveToFirst()) {
                skuDetail = new SkuDetail();
                final String _tmpSku;
                _tmpSku = _cursor.getString(_cursorIndexOfSku);
                skuDetail.setSku(_tmpSku);
                final boolean _tmpCanPurchase;
                // Stored as an integer: 0 gives false, and any other value, such as 1 or 2, gives
                // true.
                _tmpCanPurchase = _cursor.getInt(_cursorIndexOfCanPurchase) != 0;
                skuDetail.setCanPurchase(_tmpCanPurchase);
                final String _tmpOriginalJson;
                _tmpOriginalJson = _cursor.getString(_cursorIndexOfOriginalJson);
                skuDetail.setOriginalJson(_tmpOriginalJson);
                final String _tmpProductId;
                _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                skuDetail.setProductId(_tmpProductId);
                final String _tmpTitle;
                // Only title and description are null-checked; the other text columns are read
                // with getString directly.
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                skuDetail.setTitle(_tmpTitle);
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                skuDetail.setDescription(_tmpDescription);
                final boolean _tmpIsSubscription;
                _tmpIsSubscription = _cursor.getInt(_cursorIndexOfIsSubscription) != 0;
                skuDetail.setSubscription(_tmpIsSubscription);
                final String _tmpOfferTag;
                _tmpOfferTag = _cursor.getString(_cursorIndexOfOfferTag);
                skuDetail.setOfferTag(_tmpOfferTag);
                final String _tmpOfferToken;
                _tmpOfferToken = _cursor.getString(_cursorIndexOfOfferToken);
                skuDetail.setOfferToken(_tmpOfferToken);
                final String _tmpType;
                _tmpType = _cursor.getString(_cursorIndexOfType);
                skuDetail.setType(_tmpType);
                final boolean _tmpHaveTrialPeriod;
                _tmpHaveTrialPeriod = _cursor.getInt(_cursorIndexOfHaveTrialPeriod) != 0;
                skuDetail.setHaveTrialPeriod(_tmpHaveTrialPeriod);
            } else {
                skuDetail = null;
            }
            return skuDetail;
        } finally {
            // Closed in finally so an exception from a getter or setter still frees the cursor
            // before it propagates.
            _cursor.close();
        }
    }

    /**
     * Releasing here rather than in call keeps the query usable if call runs more than once.
     */
    @Override
    public final void finalize() {
        this.query.release();
    }
}
