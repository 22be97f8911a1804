/*
 * Stores one SkuDetail through the DAO's detailInsertAdapter, wrapping the insert in a begin,
 * mark-success, end transaction on the DAO's database and returning Unit.INSTANCE.
 */
package app.billing.store;

import androidx.annotation.NonNull;

import com.fast.billingclient.database.entities.SkuDetail;

import java.util.concurrent.Callable;

import common.Unit;

import app.room.RoomDatabase;

public final class SkuDetailInserter implements Callable {
    public final SkuDetailsDaoImpl database;
    public final SkuDetail detail;

    public SkuDetailInserter(SkuDetailsDaoImpl database, SkuDetail detail) {
        this.database = database;
        this.detail = detail;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        SkuDetailsDaoImpl daoImpl = this.database;
        RoomDatabase db = daoImpl.database;
        db.beginTransaction();

        try {
            daoImpl.detailInsertAdapter.insert(detail);
            // Reached only when the insert did not throw; endTransaction in the finally runs
            // either way, so the transaction is never left open.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return Unit.INSTANCE;
    }
}
