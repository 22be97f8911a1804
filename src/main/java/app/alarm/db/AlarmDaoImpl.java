/*
 * Implements the alarm DAO on a Room database over the table alarm_table. Four coroutine methods
 * insert a row, check whether an id exists, or delete rows through CoroutinesRoom.execute,
 * finishing through the passed continuation. Two observable queries return the whole table with
 * the highest id first, as LiveData or as a Flow, and re-run after writes to alarm_table. Two
 * blocking queries read a single row. Writes go through three statement holders built in the
 * constructor and shared by every call on this instance, while reads map cursor columns into
 * AlarmHelper objects by hand.
 */
package app.alarm.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import androidx.room.CoroutinesRoom;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.AlarmHelper;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.AlarmDao;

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

public final class AlarmDaoImpl implements AlarmDao {

    /**
     * Shared by every method. Its transactions wrap the writes, and its invalidation tracker tells
     * the two observable queries to re-run after alarm_table changes.
     */
    public final RoomDatabase database;
    /**
     * Holder of the insert-or-replace statement, used only by addRecentlyPlayed.
     */
    public final AlarmInsertAdapter insertAdapter;
    /**
     * Holder of the delete-by-id statement, used only by deleteRecent.
     */
    public final AlarmDeleteAdapter deleteAdapter;
    /**
     * Holder of the delete-everything statement, used only by deleteAll.
     */
    public final AlarmDeleteAllAdapter deleteAllAdapter;

    /**
     * Builds all three holders from the given database before any method can run, so none of them
     * is ever null.
     */
    public AlarmDaoImpl(@NonNull final RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new AlarmInsertAdapter(__db);
        this.deleteAdapter = new AlarmDeleteAdapter(__db);
        this.deleteAllAdapter = new AlarmDeleteAllAdapter(__db);
    }

    /**
     * Saves one alarm and completes with Unit. The true flag tells Room to run the callable in its
     * transaction context, and the callable also opens an explicit transaction. The insert
     * statement uses INSERT OR REPLACE, so an alarm whose id is already stored overwrites that row
     * instead of failing.
     */
    @Override
    public Object addRecentlyPlayed(final AlarmHelper alarmHelper, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                // The write commits only if setTransactionSuccessful is reached. If insert throws,
                // that call is skipped and endTransaction rolls the insert back.
                database.beginTransaction();
                try {
                    insertAdapter.insert(alarmHelper);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // Runs on success and on failure, so an open transaction is always closed.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Tells whether a row with the given id exists. The query is built and bound on the caller's
     * thread and then run through Room. The CancellationSignal lets cancelling the coroutine stop
     * the read. A null id binds SQL NULL, and because id=NULL matches no row, exists gives 0 and
     * the answer is false.
     */
    @Override
    public Object checkRecentExists(final String alarm, final Continuation<? super Boolean> $completion) {
        // exists(...) always produces exactly one row holding 0 or 1, so the cursor is expected to
        // hold a single value.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select exists(select * from alarm_table where id=?)", 1);
        if (alarm == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, alarm);
        }
        final CancellationSignal _cancellationSignal = new CancellationSignal();
        // The false flag marks this as a read, so Room does not wrap it in a transaction.
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Boolean>() {
            @Override
            @NonNull
            public Boolean call() throws Exception {
                final RoomDatabase roomDatabase = database;
                final RoomSQLiteQuery statement = _statement;
                final Cursor _cursor = DBUtil.query(roomDatabase, statement, false, null);
                try {
                    final Boolean _result;
                    // A null Boolean comes back only if the cursor is empty or the column is NULL.
                    // Otherwise 1 becomes true and 0 becomes false.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        if (_tmp == null) {
                            _result = null;
                        } else {
                            _result = _tmp != 0;
                        }
                    } else {
                        _result = null;
                    }

                    return _result;
                } finally {
                    // Closes the cursor and hands the query object back to Room's pool. The
                    // statement must not be used after release.
                    _cursor.close();
                    statement.release();
                }
            }
        }, $completion);
    }

    /**
     * Removes every alarm row. The statement is acquired before the transaction and released in
     * the outer finally after the transaction ends, so it goes back to the holder even when the
     * delete throws.
     */
    @Override
    public Object deleteAll(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAllAdapter.acquire();
                try {
                    database.beginTransaction();
                    try {
                        // The returned count of deleted rows is ignored, and the method completes
                        // with Unit.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAllAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Deletes the row whose id equals the argument. A null argument binds NULL, which matches no
     * row, so nothing is removed. The parameter is bound before the transaction opens, and the
     * outer finally frees the statement for the next caller.
     */
    @Override
    public Object deleteRecent(final String alarm, final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            @NonNull
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                if (alarm == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, alarm);
                }
                try {
                    database.beginTransaction();
                    try {
                        // A missing id is not an error here. It simply deletes zero rows, and the
                        // transaction still commits.
                        _stmt.executeUpdateDelete();
                        database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    deleteAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Returns LiveData holding the full table ordered by id descending, so ids 3, 7 and 5 come out
     * as 7, 5, 3. The query re-runs whenever alarm_table is invalidated by a write. The false flag
     * keeps it out of a transaction. The one statement is reused by every re-run and is released
     * only in finalize.
     */
    @Override
    public LiveData<List<AlarmHelper>> getAllCheckRecentlyPlayed() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from alarm_table order by id desc", 0);
        return database.getInvalidationTracker().createLiveData(new String[]{"alarm_table"}, false, new Callable<List<AlarmHelper>>() {
            @Override
            @Nullable
            public List<AlarmHelper> call() throws Exception {
                final RoomDatabase roomDatabase = database;
                final RoomSQLiteQuery statement = _statement;
                final Cursor _cursor = DBUtil.query(roomDatabase, statement, false, null);
                try {
                    // Column indexes are looked up by name on each run. If a column is missing,
                    // getColumnIndexOrThrow throws instead of reading the wrong column.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAlarmTimeInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTimeInMinutes");
                    final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
                    final int _cursorIndexOfIsAlarmEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmEnabled");
                    final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
                    final int _cursorIndexOfAlarmSoundTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmSoundTitle");
                    final int _cursorIndexOfAlarmSoundUri = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmSoundUri");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfSnoozetime = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozetime");
                    // getCount sizes the list in advance. An empty table gives an empty list,
                    // never null.
                    final List<AlarmHelper> _result = new ArrayList<AlarmHelper>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AlarmHelper _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpAlarmTimeInMinutes;
                        _tmpAlarmTimeInMinutes = _cursor.getInt(_cursorIndexOfAlarmTimeInMinutes);
                        final int _tmpDays;
                        _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                        final boolean _tmpIsAlarmEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAlarmEnabled);
                        // Booleans are stored as integers. Any nonzero value, such as 1, reads as
                        // true, and 0 reads as false.
                        _tmpIsAlarmEnabled = _tmp != 0;
                        final boolean _tmpVibrate;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfVibrate);
                        _tmpVibrate = _tmp_1 != 0;
                        final String _tmpAlarmSoundTitle;
                        // Text columns may hold NULL, which reaches AlarmHelper as null and not as
                        // an empty string.
                        if (_cursor.isNull(_cursorIndexOfAlarmSoundTitle)) {
                            _tmpAlarmSoundTitle = null;
                        } else {
                            _tmpAlarmSoundTitle = _cursor.getString(_cursorIndexOfAlarmSoundTitle);
                        }
                        final String _tmpAlarmSoundUri;
                        if (_cursor.isNull(_cursorIndexOfAlarmSoundUri)) {
                            _tmpAlarmSoundUri = null;
                        } else {
                            _tmpAlarmSoundUri = _cursor.getString(_cursorIndexOfAlarmSoundUri);
                        }
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final String _tmpSnoozetime;
                        if (_cursor.isNull(_cursorIndexOfSnoozetime)) {
                            _tmpSnoozetime = null;
                        } else {
                            _tmpSnoozetime = _cursor.getString(_cursorIndexOfSnoozetime);
                        }
                        // Arguments are passed by position. Swapping two int or two String columns
                        // would still compile but would put data in the wrong fields.
                        _item = new AlarmHelper(_tmpId, _tmpAlarmTimeInMinutes, _tmpDays, _tmpIsAlarmEnabled, _tmpVibrate, _tmpAlarmSoundTitle, _tmpAlarmSoundUri, _tmpLabel, _tmpSnoozetime);
                        _result.add(_item);
                    }

                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement stays acquired for the next
                    // invalidation.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Gives the shared statement back to Room's pool when the callable is finalized.
                _statement.release();
            }
        });
    }

    /**
     * Uses the same query and row mapping as the LiveData version, but delivers them as a Flow.
     * Collecting it runs the query and emits a fresh list after each change to alarm_table.
     */
    @Override
    public Flow<List<AlarmHelper>> getAllRecentlyPlayed() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from alarm_table order by id desc", 0);
        // The false flag means each run is a plain read outside a transaction.
        return CoroutinesRoom.createFlow(database, false, new String[]{"alarm_table"}, new Callable<List<AlarmHelper>>() {
            @Override
            @NonNull
            public List<AlarmHelper> call() throws Exception {
                final RoomDatabase roomDatabase = database;
                final RoomSQLiteQuery statement = _statement;
                final Cursor _cursor = DBUtil.query(roomDatabase, statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfAlarmTimeInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTimeInMinutes");
                    final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
                    final int _cursorIndexOfIsAlarmEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmEnabled");
                    final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
                    final int _cursorIndexOfAlarmSoundTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmSoundTitle");
                    final int _cursorIndexOfAlarmSoundUri = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmSoundUri");
                    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
                    final int _cursorIndexOfSnoozetime = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozetime");
                    final List<AlarmHelper> _result = new ArrayList<AlarmHelper>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final AlarmHelper _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpAlarmTimeInMinutes;
                        _tmpAlarmTimeInMinutes = _cursor.getInt(_cursorIndexOfAlarmTimeInMinutes);
                        final int _tmpDays;
                        _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                        final boolean _tmpIsAlarmEnabled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsAlarmEnabled);
                        _tmpIsAlarmEnabled = _tmp != 0;
                        final boolean _tmpVibrate;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfVibrate);
                        _tmpVibrate = _tmp_1 != 0;
                        final String _tmpAlarmSoundTitle;
                        if (_cursor.isNull(_cursorIndexOfAlarmSoundTitle)) {
                            _tmpAlarmSoundTitle = null;
                        } else {
                            _tmpAlarmSoundTitle = _cursor.getString(_cursorIndexOfAlarmSoundTitle);
                        }
                        final String _tmpAlarmSoundUri;
                        if (_cursor.isNull(_cursorIndexOfAlarmSoundUri)) {
                            _tmpAlarmSoundUri = null;
                        } else {
                            _tmpAlarmSoundUri = _cursor.getString(_cursorIndexOfAlarmSoundUri);
                        }
                        final String _tmpLabel;
                        if (_cursor.isNull(_cursorIndexOfLabel)) {
                            _tmpLabel = null;
                        } else {
                            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                        }
                        final String _tmpSnoozetime;
                        if (_cursor.isNull(_cursorIndexOfSnoozetime)) {
                            _tmpSnoozetime = null;
                        } else {
                            _tmpSnoozetime = _cursor.getString(_cursorIndexOfSnoozetime);
                        }
                        _item = new AlarmHelper(_tmpId, _tmpAlarmTimeInMinutes, _tmpDays, _tmpIsAlarmEnabled, _tmpVibrate, _tmpAlarmSoundTitle, _tmpAlarmSoundUri, _tmpLabel, _tmpSnoozetime);
                        _result.add(_item);
                    }

                    return _result;
                } finally {
                    // The cursor is closed after each emission, while the statement is kept for
                    // the next one.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Releases the shared statement when the callable is finalized.
                _statement.release();
            }
        });
    }

    /**
     * Reads one alarm by id on the calling thread and returns null when no row matches or the id
     * is null. assertNotSuspendingTransaction throws if the caller is inside a suspending Room
     * transaction.
     */
    @Override
    public AlarmHelper getRecentAlarm(final String alarm) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from alarm_table where id=?", 1);
        if (alarm == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, alarm);
        }
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAlarmTimeInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTimeInMinutes");
            final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
            final int _cursorIndexOfIsAlarmEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmEnabled");
            final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
            final int _cursorIndexOfAlarmSoundTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmSoundTitle");
            final int _cursorIndexOfAlarmSoundUri = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmSoundUri");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfSnoozetime = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozetime");
            final AlarmHelper _result;
            // Only the first row is mapped, and any further matches are ignored. An empty cursor
            // falls through to a null result.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpAlarmTimeInMinutes;
                _tmpAlarmTimeInMinutes = _cursor.getInt(_cursorIndexOfAlarmTimeInMinutes);
                final int _tmpDays;
                _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                final boolean _tmpIsAlarmEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAlarmEnabled);
                _tmpIsAlarmEnabled = _tmp != 0;
                final boolean _tmpVibrate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVibrate);
                _tmpVibrate = _tmp_1 != 0;
                final String _tmpAlarmSoundTitle;
                if (_cursor.isNull(_cursorIndexOfAlarmSoundTitle)) {
                    _tmpAlarmSoundTitle = null;
                } else {
                    _tmpAlarmSoundTitle = _cursor.getString(_cursorIndexOfAlarmSoundTitle);
                }
                final String _tmpAlarmSoundUri;
                if (_cursor.isNull(_cursorIndexOfAlarmSoundUri)) {
                    _tmpAlarmSoundUri = null;
                } else {
                    _tmpAlarmSoundUri = _cursor.getString(_cursorIndexOfAlarmSoundUri);
                }
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final String _tmpSnoozetime;
                if (_cursor.isNull(_cursorIndexOfSnoozetime)) {
                    _tmpSnoozetime = null;
                } else {
                    _tmpSnoozetime = _cursor.getString(_cursorIndexOfSnoozetime);
                }
                _result = new AlarmHelper(_tmpId, _tmpAlarmTimeInMinutes, _tmpDays, _tmpIsAlarmEnabled, _tmpVibrate, _tmpAlarmSoundTitle, _tmpAlarmSoundUri, _tmpLabel, _tmpSnoozetime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Releases the statement at once, since unlike the observable queries it is used only
            // once.
            _statement.release();
        }
    }

    /**
     * Reads the single row with the highest id on the calling thread and returns null when the
     * table is empty.
     */
    @Override
    public AlarmHelper getRecentAlarmNew() {
        // The database chooses the row, so at most one row is ever mapped. For ids 3, 7 and 5 this
        // returns the alarm with id 7.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from alarm_table ORDER BY id DESC LIMIT 1", 0);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfAlarmTimeInMinutes = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmTimeInMinutes");
            final int _cursorIndexOfDays = CursorUtil.getColumnIndexOrThrow(_cursor, "days");
            final int _cursorIndexOfIsAlarmEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isAlarmEnabled");
            final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
            final int _cursorIndexOfAlarmSoundTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmSoundTitle");
            final int _cursorIndexOfAlarmSoundUri = CursorUtil.getColumnIndexOrThrow(_cursor, "alarmSoundUri");
            final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
            final int _cursorIndexOfSnoozetime = CursorUtil.getColumnIndexOrThrow(_cursor, "snoozetime");
            final AlarmHelper _result;
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final int _tmpAlarmTimeInMinutes;
                _tmpAlarmTimeInMinutes = _cursor.getInt(_cursorIndexOfAlarmTimeInMinutes);
                final int _tmpDays;
                _tmpDays = _cursor.getInt(_cursorIndexOfDays);
                final boolean _tmpIsAlarmEnabled;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsAlarmEnabled);
                _tmpIsAlarmEnabled = _tmp != 0;
                final boolean _tmpVibrate;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfVibrate);
                _tmpVibrate = _tmp_1 != 0;
                final String _tmpAlarmSoundTitle;
                if (_cursor.isNull(_cursorIndexOfAlarmSoundTitle)) {
                    _tmpAlarmSoundTitle = null;
                } else {
                    _tmpAlarmSoundTitle = _cursor.getString(_cursorIndexOfAlarmSoundTitle);
                }
                final String _tmpAlarmSoundUri;
                if (_cursor.isNull(_cursorIndexOfAlarmSoundUri)) {
                    _tmpAlarmSoundUri = null;
                } else {
                    _tmpAlarmSoundUri = _cursor.getString(_cursorIndexOfAlarmSoundUri);
                }
                final String _tmpLabel;
                if (_cursor.isNull(_cursorIndexOfLabel)) {
                    _tmpLabel = null;
                } else {
                    _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                }
                final String _tmpSnoozetime;
                if (_cursor.isNull(_cursorIndexOfSnoozetime)) {
                    _tmpSnoozetime = null;
                } else {
                    _tmpSnoozetime = _cursor.getString(_cursorIndexOfSnoozetime);
                }
                _result = new AlarmHelper(_tmpId, _tmpAlarmTimeInMinutes, _tmpDays, _tmpIsAlarmEnabled, _tmpVibrate, _tmpAlarmSoundTitle, _tmpAlarmSoundUri, _tmpLabel, _tmpSnoozetime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // Hands the statement back to Room's pool after its single use.
            _statement.release();
        }
    }
}
