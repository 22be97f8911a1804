package app.alarm.db;

import a2.f_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.AlarmSoundDao;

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
 * DAO for soundalarm_table. The suspending methods wrap their SQL in a Callable passed to f.a_2
 * with the continuation. getRecentAlarm is the exception and runs its query directly in the
 * calling method.
 */
public final class AlarmSoundDaoImpl implements AlarmSoundDao {

    public final AlarmSoundDeleteAll deleteAllAdapter;

    public final AlarmSoundDeleteRecent deleteRecentAdapter;

    public final AlarmSoundInsert insertionAdapter;
    public final s_2 database;

    public AlarmSoundDaoImpl(
            @NonNull s_2 database
    ) {
        this.database = database;
        this.insertionAdapter = new AlarmSoundInsert(database);
        this.deleteRecentAdapter = new AlarmSoundDeleteRecent(database);
        this.deleteAllAdapter = new AlarmSoundDeleteAll(database);
    }

    @Override
    public final Object addRecentlyPlayed(
            AlarmSound alarmSound,
            Continuation<? super Unit> continuation
    ) {
        Callable callable = new Callable() {

            @Override
            @NonNull
            public final Object call() throws Exception {
                // q() is reached only if the insert returns normally. l() runs in every case,
                // including when the insert throws.
                s_2 roomDatabase = AlarmSoundDaoImpl.this.database;
                roomDatabase.c();
                try {
                    // The SQL is INSERT OR REPLACE, so a row that conflicts, for example on the
                    // same id, is overwritten instead of failing.
                    AlarmSoundDaoImpl.this.insertionAdapter.f(alarmSound);
                    roomDatabase.q();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.l();
                }
            }
        };
        return f.a_2.n(database, callable, continuation);
    }

    @Override
    public final Object checkRecentExists(
            String str,
            Continuation<? super Boolean> continuation
    ) {
        // The id is bound here, on the caller's side, before the Callable is built. The Callable
        // releases the statement after its run.
        v_2 statement = v_2.c(1, "select exists(select * from soundalarm_table where id=?)");
        // A null id binds SQL NULL. Because id=NULL never matches, the result is false.
        if (str == null) {
            statement.c0(1);
        } else {
            statement.w(1, str);
        }
        Callable callable = new Callable() {

            @Override
            @NonNull
            public final Object call() throws Exception {
                Cursor cursor = b_2.b(AlarmSoundDaoImpl.this.database, statement);
                try {
                    // exists(...) yields one row holding 0 or 1, and any non-zero value maps to
                    // true.
                    boolean moveToFirst = cursor.moveToFirst();
                    Boolean reBoolean;
                    if (moveToFirst) {
                        Integer valueOf;
                        if (cursor.isNull(0)) {
                            valueOf = null;
                        } else {
                            valueOf = cursor.getInt(0);
                        }
                        if (valueOf != null) {
                            reBoolean = valueOf.intValue() != 0;
                        } else {
                            reBoolean = null;
                        }
                    } else {
                        reBoolean = null;
                    }
                    return reBoolean;
                } finally {
                    // Cursor and statement are both released after a single run.
                    cursor.close();
                    statement.release();
                }
            }
        };
        return f.a_2.m(
                database,
                new CancellationSignal(),
                callable,
                continuation
        );
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {

            @Override
            @NonNull
            public final Object call() throws Exception {
                AlarmSoundDaoImpl alarmSoundDao = AlarmSoundDaoImpl.this;
                AlarmSoundDeleteAll deleteAll = alarmSoundDao.deleteAllAdapter;
                s_2 roomDatabase = alarmSoundDao.database;
                // The statement from a() goes back through d() in the outer finally, even if E()
                // throws. The inner l() runs before that.
                f_2 acquire = deleteAll.a();
                try {
                    roomDatabase.c();
                    try {
                        acquire.E();
                        roomDatabase.q();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.l();
                    }
                } finally {
                    deleteAll.d(acquire);
                }
            }
        };
        return f.a_2.n(database, callable, continuation);
    }

    @Override
    public final Object deleteRecent(
            String str,
            Continuation<? super Unit> continuation
    ) {
        Callable callable = new Callable() {

            @Override
            @NonNull
            public final Object call() throws Exception {
                AlarmSoundDaoImpl alarmSoundDao = AlarmSoundDaoImpl.this;
                AlarmSoundDeleteRecent deleteRecent = alarmSoundDao.deleteRecentAdapter;
                s_2 roomDatabase = alarmSoundDao.database;
                f_2 acquire = deleteRecent.a();
                // The id is bound inside call(), after a(), so every run binds its own value. A
                // null id deletes nothing, since id=NULL never matches.
                String id = str;
                if (id == null) {
                    acquire.c0(1);
                } else {
                    acquire.w(1, id);
                }
                try {
                    roomDatabase.c();
                    try {
                        acquire.E();
                        roomDatabase.q();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.l();
                    }
                } finally {
                    deleteRecent.d(acquire);
                }
            }
        };
        return f.a_2.n(database, callable, continuation);
    }

    @Override
    public final Flow<List<AlarmSound>> getAllRecentlyPlayed() {
        // Highest id comes first. call() closes only the cursor, so the statement stays usable for
        // later calls and is released in finalize().
        final v_2 statement = v_2.c(0, "select * from soundalarm_table order by id desc");
        // Names the single table this query reads.
        final String[] strArr = {"soundalarm_table"};
        Callable callable = new Callable() {
            @Override
            @NonNull
            public final Object call() throws Exception {
                Cursor cursorQuery = b_2.b(AlarmSoundDaoImpl.this.database, statement);
                try {
                    int columnIndexOrThrow = a_2.a(cursorQuery, "id");
                    int columnIndexOrThrow2 = a_2.a(cursorQuery, "title");
                    int columnIndexOrThrow3 = a_2.a(cursorQuery, "uri");
                    int columnIndexOrThrow4 = a_2.a(cursorQuery, "isSelected");
                    // getCount() presizes the list. An empty table yields an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // A NULL title or uri comes back as null. isSelected is true for any
                        // non-zero value, matching the 1/0 the insert writes.
                        arrayList.add(new AlarmSound(
                                cursorQuery.getInt(columnIndexOrThrow),
                                cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2),
                                cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3),
                                cursorQuery.getInt(columnIndexOrThrow4) != 0
                        ));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                }
            }

            @Override
            public final void finalize() {
                statement.release();
            }
        };
        return f.a_2.j(this.database, strArr, callable);
    }

    @Override
    public final AlarmSound getRecentAlarm(String str) {
        v_2 statement = v_2.c(1, "select * from soundalarm_table where id=?");
        if (str == null) {
            statement.c0(1);
        } else {
            statement.w(1, str);
        }
        // This query runs synchronously, with no Callable or continuation.
        this.database.b();
        Cursor cursorQuery = b_2.b(this.database, statement);
        try {
            int columnIndexOrThrow = a_2.a(cursorQuery, "id");
            int columnIndexOrThrow2 = a_2.a(cursorQuery, "title");
            int columnIndexOrThrow3 = a_2.a(cursorQuery, "uri");
            int columnIndexOrThrow4 = a_2.a(cursorQuery, "isSelected");
            AlarmSound alarmSound = null;
            // Only the first matching row is read. If nothing matches, null is returned.
            if (cursorQuery.moveToFirst()) {
                int i = cursorQuery.getInt(columnIndexOrThrow);
                String string = cursorQuery.isNull(columnIndexOrThrow2) ? null : cursorQuery.getString(columnIndexOrThrow2);
                String string2 = cursorQuery.isNull(columnIndexOrThrow3) ? null : cursorQuery.getString(columnIndexOrThrow3);
                boolean z = true;
                if (cursorQuery.getInt(columnIndexOrThrow4) == 0) {
                    z = false;
                }
                alarmSound = new AlarmSound(i, string, string2, z);
            }
            return alarmSound;
        } finally {
            cursorQuery.close();
            statement.release();
        }
    }
}
