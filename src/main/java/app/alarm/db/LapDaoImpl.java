/*
 * Reads and writes rows of lap_table, each mapped to a LapHelper built from the serialNumber, diff
 * and total columns. The constructor builds an insert adapter and two shared delete statements on
 * one RoomDatabase. The suspending methods hand their SQL to CoroutinesRoom as Callables, and
 * writes run in a transaction. Two Flows re-query whenever lap_table changes, one in descending
 * and one in ascending serialNumber order, while getRecentAlarm alone queries synchronously on the
 * caller's thread. Each acquired query or statement is released after its work, or in finalize()
 * for the Flows.
 */
package app.alarm.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.LapDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class LapDaoImpl implements
        LapDao {

    /**
     * Source of every query, cursor and transaction here; the constructor builds all three
     * adapters below on it.
     */
    public final RoomDatabase database;
    /**
     * Binds a LapHelper into an INSERT OR REPLACE whose first value goes through nullif; used only
     * by addRecentlyPlayed.
     */
    public final LapInsert insertionAdapter;
    /**
     * Shared delete-by-serialNumber statement; deleteRecent binds the serial string before each
     * run.
     */
    public final LapDeleteRecent deleteRecentAdapter;
    /**
     * Shared statement that clears lap_table; deleteAll acquires and releases it around each run.
     */
    public final LapDeleteAll deleteAllAdapter;


    public LapDaoImpl(
            @NonNull RoomDatabase database
    ) {
        this.database = database;
        this.insertionAdapter = new LapInsert(database);
        this.deleteRecentAdapter = new LapDeleteRecent(database);
        this.deleteAllAdapter = new LapDeleteAll(database);
    }

    /**
     * Inserts or replaces one lap row. The true flag makes CoroutinesRoom run the Callable on
     * Room's transaction path, and the Callable opens its own transaction as well. The coroutine
     * resumes with Unit after the commit, or with the insert's exception.
     */
    @Override
    public final Object addRecentlyPlayed(
            LapHelper lapHelper,
            Continuation<? super Unit> continuation
    ) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    @NonNull
                    public final Object call() throws Exception {
                        // Assigned only inside the try; if the insert throws, the exception leaves
                        // call() after endTransaction() and this value is never read.
                        Unit unit;
                        // setTransactionSuccessful() is reached only when the insert completes. endTransaction() runs whether or not
                        // it throws.
                        RoomDatabase roomDatabase = database;
                        roomDatabase.beginTransaction();
                        try {
                            insertionAdapter.insert(lapHelper);
                            roomDatabase.setTransactionSuccessful();
                            unit = Unit.INSTANCE;
                        } finally {
                            roomDatabase.endTransaction();
                        }
                        return unit;
                    }
                },
                continuation
        );
    }

    /**
     * Resolves to true if a lap with this serialNumber exists, else false. The query is bound on
     * the caller's thread and released in the Callable's finally, so each call pairs one acquire
     * with one release. The query runs without a transaction, and the CancellationSignal lets Room
     * abort it if the coroutine is cancelled.
     */
    @Override
    public final Object checkRecentExists(
            String str,
            Continuation<? super Boolean> continuation
    ) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select exists(select * from lap_table where serialNumber=?)", 1);
        // A null serial binds NULL; serialNumber=NULL never matches, so the result is false.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(
                this.database, false,
                new CancellationSignal(),
                new Callable() {
                    @Override
                    @NonNull
                    public final Object call() throws Exception {
                        Cursor query = DBUtil.query(database, acquire, false, null);
                        try {
                            Boolean exists = null;
                            if (query.moveToFirst()) {
                                // EXISTS gives one row holding 0 or 1, so exists stays null only
                                // on an empty cursor or a NULL value; 1 gives true and 0 gives
                                // false.
                                Integer value = query.isNull(0) ? null : query.getInt(0);
                                if (value != null) {
                                    exists = value.intValue() != 0;
                                }
                            }
                            return exists;
                        } finally {
                            query.close();
                            acquire.release();
                        }
                    }
                },
                continuation
        );
    }

    /**
     * Empties lap_table in one transaction; both Flows watch this table, re-query after the commit
     * and then emit an empty list.
     */
    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    @NonNull
                    public final Object call() throws Exception {
                        // The statement from acquire() is always returned through release(), even when executeUpdateDelete()
                        // throws. endTransaction() completes before release().
                        SupportSQLiteStatement acquire = deleteAllAdapter.acquire();
                        try {
                            database.beginTransaction();
                            try {
                                // The deleted-row count is discarded, so an already empty table
                                // still resolves with Unit.
                                acquire.executeUpdateDelete();
                                database.setTransactionSuccessful();
                                return Unit.INSTANCE;
                            } finally {
                                database.endTransaction();
                            }
                        } finally {
                            deleteAllAdapter.release(acquire);
                        }
                    }
                },
                continuation
        );
    }

    /**
     * Deletes the lap whose serialNumber equals the string; when none matches, nothing changes and
     * Unit is still returned.
     */
    @Override
    public final Object deleteRecent(
            String str,
            Continuation<? super Unit> continuation
    ) {
        return CoroutinesRoom.execute(
                this.database, true,
                new Callable() {
                    @Override
                    @NonNull
                    public final Object call() throws Exception {
                        // The serial is bound after acquire() on each run. A null serial removes no
                        // rows.
                        SupportSQLiteStatement acquire = deleteRecentAdapter.acquire();
                        if (str == null) {
                            acquire.bindNull(1);
                        } else {
                            acquire.bindString(1, str);
                        }
                        try {
                            database.beginTransaction();
                            try {
                                acquire.executeUpdateDelete();
                                database.setTransactionSuccessful();
                                return Unit.INSTANCE;
                            } finally {
                                database.endTransaction();
                            }
                        } finally {
                            deleteRecentAdapter.release(acquire);
                        }
                    }
                },
                continuation
        );
    }

    /**
     * Emits all laps in descending serialNumber order, so serials 1, 3, 2 arrive as 3, 2, 1.
     * Naming lap_table to createFlow makes Room re-run the Callable after each change to that
     * table. The same query object is reused for every emission, which is why it is released in
     * finalize() and not after each call.
     */
    @Override
    public final Flow<List<LapHelper>> getAllRecentlyPlayed() {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("select * from lap_table order by serialNumber desc", 0);
        final String[] strArr = {"lap_table"};
        final Callable callable = new Callable() {
            @Override
            @NonNull
            public final Object call() throws Exception {
                Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "diff");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "total");
                    // Sized from the row count up front; a NULL diff or total becomes null in the
                    // LapHelper.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new LapHelper(
                                query.getInt(columnIndexOrThrow),
                                query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2),
                                query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)
                        ));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            // Returns the query to Room's pool once the Callable is garbage-collected, since
            // call() may run many times for one Flow.
            @Override
            public final void finalize() {
                roomSqlQuery.release();
            }
        };
        return CoroutinesRoom.createFlow(this.database, false, strArr, callable);
    }

    /**
     * Same as getAllRecentlyPlayed except for ascending order, so serials 1, 3, 2 arrive as 1, 2,
     * 3. It holds its own query, which its own finalize() releases.
     */
    @Override
    public final Flow<List<LapHelper>> getAllRecentlyPlayed2() {
        final RoomSQLiteQuery roomSqlQuery = RoomSQLiteQuery.acquire("select * from lap_table order by serialNumber asc", 0);
        final String[] strArr = {"lap_table"};
        final Callable callable = new Callable() {
            @Override
            @NonNull
            public final Object call() throws Exception {
                Cursor query = DBUtil.query(database, roomSqlQuery, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "diff");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "total");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new LapHelper(
                                query.getInt(columnIndexOrThrow),
                                query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2),
                                query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)
                        ));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }

            @Override
            public final void finalize() {
                roomSqlQuery.release();
            }
        };
        return CoroutinesRoom.createFlow(this.database, false, strArr, callable);
    }

    /**
     * Blocking lookup of one lap by serialNumber on the calling thread. Returns null when no row
     * matches, and only the first row when several do.
     */
    @Override
    public final LapHelper getRecentAlarm(String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("select * from lap_table where serialNumber=?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Room throws here when this is called inside a suspending transaction, where blocking
        // queries are not allowed.
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Each lookup throws if its column is absent, so a mismatched schema fails before any
            // row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "serialNumber");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "diff");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "total");
            return query.moveToFirst() ? new LapHelper(
                    query.getInt(columnIndexOrThrow),
                    query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2),
                    query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)
            ) : null;
        } finally {
            // Closed in finally, so the cursor and the pooled query go back even if mapping
            // throws.
            query.close();
            acquire.release();
        }
    }
}
