package app.alarm.db;

import a2.f_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.LapHelper;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.LapDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import app.room.s_2;
import app.room.v_2;

import y1.a_2;
import y1.b_2;

/**
 * DAO for lap_table, keyed by serialNumber. The method names mirror the alarm sound DAO.
 * getAllRecentlyPlayed2 is the ascending form of getAllRecentlyPlayed.
 */
public final class LapDaoImpl implements
        LapDao {

    public final s_2 database;
    public final LapInsert insertionAdapter;
    public final LapDeleteRecent deleteRecentAdapter;
    public final LapDeleteAll deleteAllAdapter;


    public LapDaoImpl(
            @NonNull s_2 database
    ) {
        this.database = database;
        this.insertionAdapter = new LapInsert(database);
        this.deleteRecentAdapter = new LapDeleteRecent(database);
        this.deleteAllAdapter = new LapDeleteAll(database);
    }

    @Override
    public final Object addRecentlyPlayed(
            LapHelper lapHelper,
            Continuation<? super Unit> continuation
    ) {
        return f.a_2.n(
                this.database,
                new Callable() {
                    @Override
                    @NonNull
                    public final Object call() throws Exception {
                        Unit unit;
                        // q() is reached only when the insert completes. l() runs whether or not
                        // it throws.
                        s_2 roomDatabase = database;
                        roomDatabase.c();
                        try {
                            // The insert passes serialNumber through nullif(?, 0), so a LapHelper
                            // with serial 0 is written with a NULL serialNumber.
                            insertionAdapter.f(lapHelper);
                            roomDatabase.q();
                            unit = Unit.INSTANCE;
                        } finally {
                            roomDatabase.l();
                        }
                        return unit;
                    }
                },
                continuation
        );
    }

    @Override
    public final Object checkRecentExists(
            String str,
            Continuation<? super Boolean> continuation
    ) {
        // The serial number is bound as a string before the Callable is created. The Callable
        // releases the statement once it finishes.
        v_2 acquire = v_2.c(1, "select exists(select * from lap_table where serialNumber=?)");
        // A null serial binds SQL NULL. serialNumber=NULL never matches, so the answer is false.
        if (str == null) {
            acquire.c0(1);
        } else {
            acquire.w(1, str);
        }
        return f.a_2.m(
                this.database,
                new CancellationSignal(),
                new Callable() {
                    @Override
                    @NonNull
                    public final Object call() throws Exception {
                        Cursor query = b_2.b(database, acquire);
                        try {
                            Boolean exists = null;
                            // exists(...) returns one row with 0 or 1, and any non-zero value
                            // becomes true.
                            if (query.moveToFirst()) {
                                Integer value = query.isNull(0) ? null : query.getInt(0);
                                if (value != null) {
                                    exists = value.intValue() != 0;
                                }
                            }
                            return exists;
                        } finally {
                            // Both the cursor and the statement are released after one run.
                            query.close();
                            acquire.release();
                        }
                    }
                },
                continuation
        );
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return f.a_2.n(
                this.database,
                new Callable() {
                    @Override
                    @NonNull
                    public final Object call() throws Exception {
                        // The statement from a() is always returned through d(), even when E()
                        // throws. l() completes before d().
                        f_2 acquire = deleteAllAdapter.a();
                        try {
                            database.c();
                            try {
                                acquire.E();
                                database.q();
                                return Unit.INSTANCE;
                            } finally {
                                database.l();
                            }
                        } finally {
                            deleteAllAdapter.d(acquire);
                        }
                    }
                },
                continuation
        );
    }

    @Override
    public final Object deleteRecent(
            String str,
            Continuation<? super Unit> continuation
    ) {
        return f.a_2.n(
                this.database,
                new Callable() {
                    @Override
                    @NonNull
                    public final Object call() throws Exception {
                        // The serial is bound after a() on each run. A null serial removes no
                        // rows.
                        f_2 acquire = deleteRecentAdapter.a();
                        if (str == null) {
                            acquire.c0(1);
                        } else {
                            acquire.w(1, str);
                        }
                        try {
                            database.c();
                            try {
                                acquire.E();
                                database.q();
                                return Unit.INSTANCE;
                            } finally {
                                database.l();
                            }
                        } finally {
                            deleteRecentAdapter.d(acquire);
                        }
                    }
                },
                continuation
        );
    }

    @Override
    public final Flow<List<LapHelper>> getAllRecentlyPlayed() {
        // Largest serialNumber first. call() closes only the cursor, and the statement lives until
        // finalize().
        final v_2 roomSqlQuery = v_2.c(0, "select * from lap_table order by serialNumber desc");
        // Names the one table this query reads.
        final String[] strArr = {"lap_table"};
        final Callable callable = new Callable() {
            @Override
            @NonNull
            public final Object call() throws Exception {
                Cursor query = b_2.b(database, roomSqlQuery);
                try {
                    int columnIndexOrThrow = a_2.a(query, "serialNumber");
                    int columnIndexOrThrow2 = a_2.a(query, "diff");
                    int columnIndexOrThrow3 = a_2.a(query, "total");
                    // The list is sized from getCount(). No laps yields an empty list, not null.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // A NULL diff or total is returned as null.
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
        return f.a_2.j(this.database, strArr, callable);
    }

    @Override
    public final Flow<List<LapHelper>> getAllRecentlyPlayed2() {
        // Same as getAllRecentlyPlayed but ascending, so the smallest serialNumber comes first.
        final v_2 roomSqlQuery = v_2.c(0, "select * from lap_table order by serialNumber asc");
        final String[] strArr = {"lap_table"};
        final Callable callable = new Callable() {
            @Override
            @NonNull
            public final Object call() throws Exception {
                Cursor query = b_2.b(database, roomSqlQuery);
                try {
                    int columnIndexOrThrow = a_2.a(query, "serialNumber");
                    int columnIndexOrThrow2 = a_2.a(query, "diff");
                    int columnIndexOrThrow3 = a_2.a(query, "total");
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
        return f.a_2.j(this.database, strArr, callable);
    }

    @Override
    public final LapHelper getRecentAlarm(String str) {
        v_2 acquire = v_2.c(1, "select * from lap_table where serialNumber=?");
        if (str == null) {
            acquire.c0(1);
        } else {
            acquire.w(1, str);
        }
        // This query runs synchronously in the calling method.
        this.database.b();
        Cursor query = b_2.b(this.database, acquire);
        try {
            int columnIndexOrThrow = a_2.a(query, "serialNumber");
            int columnIndexOrThrow2 = a_2.a(query, "diff");
            int columnIndexOrThrow3 = a_2.a(query, "total");
            // Only the first match is mapped. If no row matches, the result is null.
            return query.moveToFirst() ? new LapHelper(
                    query.getInt(columnIndexOrThrow),
                    query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2),
                    query.isNull(columnIndexOrThrow3) ? null : query.getString(columnIndexOrThrow3)
            ) : null;
        } finally {
            query.close();
            acquire.release();
        }
    }
}
