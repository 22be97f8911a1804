/*
 * Reads and writes rows of soundalarm_table, each mapped to an AlarmSound built from the id,
 * title, uri and isSelected columns. The constructor builds one insert adapter and two shared
 * delete statements on a single RoomDatabase. Writes run that SQL inside a transaction, the
 * existence check runs a one-off read, and getAllRecentlyPlayed returns a Flow that re-queries
 * whenever the table changes. Each acquired statement or query is handed back after its work is
 * done.
 */
package app.alarm.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmSound;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.AlarmSoundDao;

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

/**
 * DAO for soundalarm_table. The suspending methods wrap their SQL in a Callable passed to CoroutinesRoom
 * with the continuation. getRecentAlarm is the exception and runs its query directly in the
 * calling method.
 */
public final class AlarmSoundDaoImpl implements AlarmSoundDao {

    /**
     * Compiled form of "delete from soundalarm_table", shared between calls; each user must
     * acquire() it and give it back with release(), as deleteAll does.
     */
    public final AlarmSoundDeleteAll deleteAllAdapter;

    /**
     * Shared delete-by-id statement used only by deleteRecent, which binds the id into its one
     * parameter before each run.
     */
    public final AlarmSoundDeleteRecent deleteRecentAdapter;

    /**
     * Binds an AlarmSound into the INSERT OR REPLACE statement; used only by addRecentlyPlayed.
     */
    public final AlarmSoundInsert insertionAdapter;
    /**
     * Source of every query, cursor and transaction here; the constructor builds all three
     * adapters on this same instance.
     */
    public final RoomDatabase database;

    public AlarmSoundDaoImpl(
            @NonNull RoomDatabase database
    ) {
        this.database = database;
        this.insertionAdapter = new AlarmSoundInsert(database);
        this.deleteRecentAdapter = new AlarmSoundDeleteRecent(database);
        this.deleteAllAdapter = new AlarmSoundDeleteAll(database);
    }

    /**
     * Inserts or replaces one sound row. The true flag makes CoroutinesRoom run the Callable on
     * Room's transaction path, and the Callable also opens its own transaction. The coroutine
     * resumes with Unit after the commit, or with the exception the insert threw.
     */
    @Override
    public final Object addRecentlyPlayed(
            AlarmSound alarmSound,
            Continuation<? super Unit> continuation
    ) {
        Callable callable = new Callable() {

            @Override
            @NonNull
            public final Object call() throws Exception {
                // setTransactionSuccessful() is reached only if the insert returns normally. endTransaction() runs in every case,
                // including when the insert throws.
                RoomDatabase roomDatabase = AlarmSoundDaoImpl.this.database;
                roomDatabase.beginTransaction();
                try {
                    AlarmSoundDaoImpl.this.insertionAdapter.insert(alarmSound);
                    roomDatabase.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    roomDatabase.endTransaction();
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Resolves to true when a row with this id exists and false when none does. The query is
     * acquired and bound here on the caller's thread but released in the Callable's finally, so
     * each call pairs one acquire with one release. The false flag runs it without a transaction,
     * and the CancellationSignal lets Room abort the query if the coroutine is cancelled.
     */
    @Override
    public final Object checkRecentExists(
            String str,
            Continuation<? super Boolean> continuation
    ) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select exists(select * from soundalarm_table where id=?)", 1);
        // A null id binds NULL; id=NULL matches no row, so the result is false.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        Callable callable = new Callable() {

            @Override
            @NonNull
            public final Object call() throws Exception {
                Cursor cursor = DBUtil.query(AlarmSoundDaoImpl.this.database, statement, false, null);
                try {
                    // EXISTS yields one row holding 0 or 1, so the null branches below are reached
                    // only on an empty cursor or a NULL first column; 1 maps to true and 0 to
                    // false.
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
                    cursor.close();
                    statement.release();
                }
            }
        };
        return CoroutinesRoom.execute(
                database, false,
                new CancellationSignal(),
                callable,
                continuation
        );
    }

    /**
     * Empties soundalarm_table in one transaction; the Flow from getAllRecentlyPlayed watches this
     * table and so re-queries after the commit, emitting an empty list.
     */
    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        Callable callable = new Callable() {

            @Override
            @NonNull
            public final Object call() throws Exception {
                AlarmSoundDaoImpl alarmSoundDao = AlarmSoundDaoImpl.this;
                AlarmSoundDeleteAll deleteAll = alarmSoundDao.deleteAllAdapter;
                RoomDatabase roomDatabase = alarmSoundDao.database;
                // The statement from acquire() goes back through release() in the outer finally, even if executeUpdateDelete()
                // throws. The inner endTransaction() runs before that.
                SupportSQLiteStatement acquire = deleteAll.acquire();
                try {
                    roomDatabase.beginTransaction();
                    try {
                        // The count of deleted rows is discarded, so an already empty table still
                        // resolves with Unit.
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    deleteAll.release(acquire);
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Deletes the row whose id equals the string; when none matches, nothing changes and Unit is
     * still returned.
     */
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
                RoomDatabase roomDatabase = alarmSoundDao.database;
                SupportSQLiteStatement acquire = deleteRecent.acquire();
                // The id is bound inside call(), after acquire(), so every run binds its own value. A
                // null id deletes nothing, since id=NULL never matches.
                String id = str;
                if (id == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, id);
                }
                try {
                    roomDatabase.beginTransaction();
                    try {
                        acquire.executeUpdateDelete();
                        roomDatabase.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        roomDatabase.endTransaction();
                    }
                } finally {
                    deleteRecent.release(acquire);
                }
            }
        };
        return CoroutinesRoom.execute(database, true, callable, continuation);
    }

    /**
     * Emits the whole table as AlarmSound objects in descending id order, so ids 3, 9, 5 arrive as
     * 9, 5, 3. Naming soundalarm_table to createFlow makes Room re-run the Callable after each
     * change to that table. The one query object is reused for every emission, which is why it is
     * released in finalize() and not after each run.
     */
    @Override
    public final Flow<List<AlarmSound>> getAllRecentlyPlayed() {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from soundalarm_table order by id desc", 0);
        final String[] strArr = {"soundalarm_table"};
        Callable callable = new Callable() {
            @Override
            @NonNull
            public final Object call() throws Exception {
                Cursor cursorQuery = DBUtil.query(AlarmSoundDaoImpl.this.database, statement, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "uri");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSelected");
                    // Sized from the row count up front so the list does not grow while it fills.
                    ArrayList arrayList = new ArrayList(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // A NULL title or uri becomes null; isSelected is read as an int, and any
                        // nonzero value such as 1 gives true while 0 gives false.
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

            // Returns the shared query to Room's pool once the Callable is garbage-collected,
            // since call() may run many times for one Flow.
            @Override
            public final void finalize() {
                statement.release();
            }
        };
        return CoroutinesRoom.createFlow(this.database, false, strArr, callable);
    }

    /**
     * Blocking lookup of one row by id, run on the calling thread rather than through
     * CoroutinesRoom. Returns null when no row matches; if several match, only the first cursor
     * row is used.
     */
    @Override
    public final AlarmSound getRecentAlarm(String str) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from soundalarm_table where id=?", 1);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // Room throws here when this is called inside a suspending transaction, where a blocking
        // query is not allowed.
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = DBUtil.query(this.database, statement, false, null);
        try {
            // Each lookup throws if its column is absent, so a mismatched schema fails before any
            // row is read, not by reading the wrong column.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "title");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "uri");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "isSelected");
            AlarmSound alarmSound = null;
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
            // Both are closed in finally, so the cursor and the pooled query go back even when
            // mapping throws.
            cursorQuery.close();
            statement.release();
        }
    }
}
