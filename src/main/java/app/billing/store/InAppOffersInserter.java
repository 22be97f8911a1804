/*
 * Inserts one InAppOffers row through the DAO's offersInsertAdapter inside a transaction on the
 * DAO's database, and returns Unit.INSTANCE when done, as a Callable so the write can be run by
 * whatever executes it.
 */
package app.billing.store;

import androidx.annotation.NonNull;

import com.fast.billingclient.database.entities.InAppOffers;

import java.util.concurrent.Callable;

import common.Unit;

import app.room.RoomDatabase;

public final class InAppOffersInserter implements Callable {
    public final SkuDetailsDaoImpl database;
    public final InAppOffers offers;

    public InAppOffersInserter(SkuDetailsDaoImpl database, InAppOffers offers) {
        this.database = database;
        this.offers = offers;
    }

    @NonNull
    @Override
    public final Object call() throws Exception {
        SkuDetailsDaoImpl daoImpl = this.database;
        RoomDatabase db = daoImpl.database;
        db.beginTransaction();
        try {
            daoImpl.offersInsertAdapter.insert(this.offers);
            // Success is marked only after insert returns; if insert throws, this line is skipped,
            // the finally still ends the transaction, and the exception leaves call.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        return Unit.INSTANCE;
    }
}
