/*
 * Room-backed access to NightSettingHelper rows in nightsettings_table. The constructor builds one
 * insert adapter and three shared statements from the same RoomDatabase. Each suspending write
 * wraps its work in a Callable that is handed to CoroutinesRoom.execute with the transaction flag
 * true, so Room's coroutine support runs it rather than the caller's thread. Reads come in three
 * forms: a one-shot suspending existence check, Flows from CoroutinesRoom.createFlow that re-run
 * their query whenever nightsettings_table is invalidated, and a blocking list read on the
 * caller's thread. Every row mapping looks columns up by name and turns stored integers into
 * booleans by testing for non-zero.
 */
package app.alarm.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.NightSettingHelper;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * DAO for nightsettings_table. Every write runs db.beginTransaction() first, reaches db.setTransactionSuccessful() only if its statement
 * returns without throwing, and runs db.endTransaction() in a finally on every path.
 */
public final class NightSettingDaoImpl implements NightSettingDao {
    /**
     * Every statement, query and transaction below goes through this one database. The Flow
     * readers watch table changes on it, so writes made through this DAO make those Flows run
     * again.
     */
    public final RoomDatabase db;
    /**
     * Each statement holder is built once per DAO. Each call takes a statement with acquire() and hands
     * it back with release().
     */
    public final DeleteAllQuery deleteAllStatement;
    public final DeleteRecentQuery deleteRecentStatement;
    public final NightSettingInsertAdapter insertAdapter;
    public final UpdateTalkingClockQuery updateTalkingClockStatement;

    /**
     * Only the statement holders are created here. Each holder compiles its SQL when it is first
     * acquired, not at construction.
     */
    public NightSettingDaoImpl(@NonNull RoomDatabase roomDatabase) {
        this.db = roomDatabase;
        this.insertAdapter = new NightSettingInsertAdapter(roomDatabase);
        this.deleteRecentStatement = new DeleteRecentQuery(roomDatabase);
        this.deleteAllStatement = new DeleteAllQuery(roomDatabase);
        this.updateTalkingClockStatement = new UpdateTalkingClockQuery(roomDatabase);
    }

    /**
     * The Object return is how a Kotlin suspend function looks from Java: CoroutinesRoom.execute
     * returns either Unit or a suspension marker. The row goes through the adapter's INSERT OR
     * REPLACE, so a row that clashes on a key is overwritten instead of failing.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
    public final Object addRecentlyPlayed(final NightSettingHelper nightSettingHelper, Continuation<? super Unit> continuation) {
        // The true flag makes Room dispatch the Callable for a write transaction. The explicit
        // begin/end inside still brackets the insert itself.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                NightSettingDaoImpl.this.db.beginTransaction();
                try {
                    // If insert throws, setTransactionSuccessful is skipped and the finally's
                    // endTransaction rolls the row back before the exception reaches the caller.
                    NightSettingDaoImpl.this.insertAdapter.insert(nightSettingHelper);
                    NightSettingDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NightSettingDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * The whole list goes through one beginTransaction/setTransactionSuccessful/endTransaction bracket, not one bracket per row.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
    public final Object addRecentlyPlayedList(final List<NightSettingHelper> list, Continuation<? super Unit> continuation) {
        // Because there is a single bracket, a failure on any element rolls back the whole list,
        // so either every entry lands or none does. An empty list opens and commits a transaction
        // that inserts nothing.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                NightSettingDaoImpl.this.db.beginTransaction();
                try {
                    // The raw List cast matches the untyped EntityInsertionAdapter. Each element
                    // is cast to NightSettingHelper inside bind(), so an element of another type
                    // throws ClassCastException there and the list is rolled back.
                    NightSettingDaoImpl.this.insertAdapter.insert((List) list);
                    NightSettingDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    NightSettingDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
    public final Object checkRecentExists(String selectedTem, Continuation<? super Boolean> continuation) {
        // The query is acquired and bound on the caller's thread before execute. The Callable
        // releases it in its own finally after the read. Since exists() always yields exactly one
        // row holding 0 or 1, the result is in practice TRUE or FALSE. The null result only arises
        // if no row or a NULL value came back.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select exists(select * from nightsettings_table where selectedTem=?)", 1);
        // A null selectedTem takes the bindNull branch. In SQL, selectedTem=NULL is never true, so
        // exists() then yields 0.
        if (selectedTem == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, selectedTem);
        }
        // Transaction flag false marks this as a plain read. The CancellationSignal lets Room
        // cancel the running query if the calling coroutine is cancelled.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Boolean call() {
                Cursor cursor = DBUtil.query(NightSettingDaoImpl.this.db, query, false, null);
                try {
                    Boolean result = null;
                    if (cursor.moveToFirst()) {
                        // Example: one or more matching rows give 1, so the result is TRUE; no
                        // match gives 0, so the result is FALSE.
                        Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                        if (value != null) {
                            result = Boolean.valueOf(value.intValue() != 0);
                        }
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                // The outer finally returns the statement with release() even when executeUpdateDelete() or the
                // transaction bracket throws.
                SupportSQLiteStatement statement = NightSettingDaoImpl.this.deleteAllStatement.acquire();
                try {
                    NightSettingDaoImpl.this.db.beginTransaction();
                    try {
                        // Example: with five rows stored, all five are removed and the affected
                        // count is discarded. Any Flow from getAllRecentlyPlayed then runs again
                        // and emits an empty list.
                        statement.executeUpdateDelete();
                        NightSettingDaoImpl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        NightSettingDaoImpl.this.db.endTransaction();
                    }
                } finally {
                    NightSettingDaoImpl.this.deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
    public final Object deleteRecent(final String selectedTem, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                SupportSQLiteStatement statement = NightSettingDaoImpl.this.deleteRecentStatement.acquire();
                // Binding happens before the transaction opens, into the shared statement just
                // acquired. A null selectedTem binds NULL, which matches no row, so the delete
                // then removes nothing.
                String value = selectedTem;
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value);
                }
                try {
                    NightSettingDaoImpl.this.db.beginTransaction();
                    try {
                        // Removes every row whose selectedTem equals the bound value, not just the
                        // first. Zero matches is not an error, and the count is ignored.
                        statement.executeUpdateDelete();
                        NightSettingDaoImpl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        NightSettingDaoImpl.this.db.endTransaction();
                    }
                } finally {
                    NightSettingDaoImpl.this.deleteRecentStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
    public final Flow<List<NightSettingHelper>> getAllRecentlyPlayed() {
        // With no parameters, one query is acquired per returned Flow. It must outlive every
        // re-run of call(), which is why it is released in finalize and not in call().
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from nightsettings_table order by selectedTem desc", 0);
        // The single observed table name means any committed change to nightsettings_table makes
        // the Flow run call() again and emit a fresh list. An empty table yields an empty list.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"nightsettings_table"}, new Callable<List<NightSettingHelper>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public List<NightSettingHelper> call() {
                Cursor cursor = DBUtil.query(NightSettingDaoImpl.this.db, query, false, null);
                try {
                    // Indices are looked up by name on every run, so the mapping does not depend
                    // on column order. getColumnIndexOrThrow throws if a column is absent, which
                    // fails the Flow.
                    int selectedTemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedTem");
                    int selectedBgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedBg");
                    int hourformatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hourformat");
                    int dateformatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateformat");
                    int bgcolorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bgcolor");
                    int showdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showdate");
                    int showdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showday");
                    int talkingClockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "talkingClock");
                    int showWeatherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showWeather");
                    int selectedChoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedChoice");
                    int dateformatposIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateformatpos");
                    int clockSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clockSize");
                    int clockcolorposIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clockcolorpos");
                    int taklingclockActualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taklingclockActual");
                    int isapplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isapply");
                    int changebgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "changebg");
                    int clockColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clockColor");
                    // getCount() sizes the list up front. Rows arrive ordered by selectedTem
                    // descending: stored values 7, 2 and 5 come out as 7, 5, 2.
                    ArrayList list = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Argument order must match NightSettingHelper's constructor: two ints,
                        // three nullable strings, four booleans, four nullable strings, two
                        // booleans, then two nullable strings. Boolean columns read getInt != 0,
                        // so a stored 2 also reads as true.
                        list.add(new NightSettingHelper(cursor.getInt(selectedTemIndex), cursor.getInt(selectedBgIndex), cursor.isNull(hourformatIndex) ? null : cursor.getString(hourformatIndex), cursor.isNull(dateformatIndex) ? null : cursor.getString(dateformatIndex), cursor.isNull(bgcolorIndex) ? null : cursor.getString(bgcolorIndex), cursor.getInt(showdateIndex) != 0, cursor.getInt(showdayIndex) != 0, cursor.getInt(talkingClockIndex) != 0, cursor.getInt(showWeatherIndex) != 0, cursor.isNull(selectedChoiceIndex) ? null : cursor.getString(selectedChoiceIndex), cursor.isNull(dateformatposIndex) ? null : cursor.getString(dateformatposIndex), cursor.isNull(clockSizeIndex) ? null : cursor.getString(clockSizeIndex), cursor.isNull(clockcolorposIndex) ? null : cursor.getString(clockcolorposIndex), cursor.getInt(taklingclockActualIndex) != 0, cursor.getInt(isapplyIndex) != 0, cursor.isNull(changebgIndex) ? null : cursor.getString(changebgIndex), cursor.isNull(clockColorIndex) ? null : cursor.getString(clockColorIndex)));
                    }
                    return list;
                } finally {
                    // Only the cursor closes here; the query stays acquired for the Flow's next
                    // run.
                    cursor.close();
                }
            }

            // Releases the bound query once this callable is garbage-collected.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Same query and row mapping as getAllRecentlyPlayed, but the read happens directly on the
     * calling thread after db.assertNotSuspendingTransaction(), with no Callable. The query is released as soon as the cursor
     * closes.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
    public final List<NightSettingHelper> getAllRecentlyPlayedlist() {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from nightsettings_table order by selectedTem desc", 0);
        // Room's check that this blocking read is not made from inside a suspending transaction;
        // it throws in that case.
        this.db.assertNotSuspendingTransaction();
        // The read runs on the caller's thread. Room's query path rejects the main thread unless
        // main-thread queries were allowed when the database was built.
        Cursor cursor = DBUtil.query(this.db, query, false, null);
        try {
            int selectedTemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedTem");
            int selectedBgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedBg");
            int hourformatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hourformat");
            int dateformatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateformat");
            int bgcolorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bgcolor");
            int showdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showdate");
            int showdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showday");
            int talkingClockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "talkingClock");
            int showWeatherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showWeather");
            int selectedChoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedChoice");
            int dateformatposIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateformatpos");
            int clockSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clockSize");
            int clockcolorposIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clockcolorpos");
            int taklingclockActualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taklingclockActual");
            int isapplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isapply");
            int changebgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "changebg");
            int clockColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clockColor");
            ArrayList<NightSettingHelper> list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(new NightSettingHelper(cursor.getInt(selectedTemIndex), cursor.getInt(selectedBgIndex), cursor.isNull(hourformatIndex) ? null : cursor.getString(hourformatIndex), cursor.isNull(dateformatIndex) ? null : cursor.getString(dateformatIndex), cursor.isNull(bgcolorIndex) ? null : cursor.getString(bgcolorIndex), cursor.getInt(showdateIndex) != 0, cursor.getInt(showdayIndex) != 0, cursor.getInt(talkingClockIndex) != 0, cursor.getInt(showWeatherIndex) != 0, cursor.isNull(selectedChoiceIndex) ? null : cursor.getString(selectedChoiceIndex), cursor.isNull(dateformatposIndex) ? null : cursor.getString(dateformatposIndex), cursor.isNull(clockSizeIndex) ? null : cursor.getString(clockSizeIndex), cursor.isNull(clockcolorposIndex) ? null : cursor.getString(clockcolorposIndex), cursor.getInt(taklingclockActualIndex) != 0, cursor.getInt(isapplyIndex) != 0, cursor.isNull(changebgIndex) ? null : cursor.getString(changebgIndex), cursor.isNull(clockColorIndex) ? null : cursor.getString(clockColorIndex)));
            }
            // An empty table gives an empty list, never null.
            return list;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
    public final Flow<NightSettingHelper> getRecentsetting(String selectedTem) {
        // The parameter is bound once here, so every re-run of the Flow looks up the same
        // selectedTem. A null argument binds NULL, and then call() finds no row and returns null
        // on each run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from nightsettings_table where selectedTem=?", 1);
        if (selectedTem == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, selectedTem);
        }
        // Any change to nightsettings_table runs call() again, even a change to other rows, so an
        // unchanged setting can be emitted again.
        return CoroutinesRoom.createFlow(this.db, false, new String[]{"nightsettings_table"}, new Callable<NightSettingHelper>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public NightSettingHelper call() {
                Cursor cursor = DBUtil.query(NightSettingDaoImpl.this.db, query, false, null);
                try {
                    int selectedTemIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedTem");
                    int selectedBgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedBg");
                    int hourformatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hourformat");
                    int dateformatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateformat");
                    int bgcolorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bgcolor");
                    int showdateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showdate");
                    int showdayIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showday");
                    int talkingClockIndex = CursorUtil.getColumnIndexOrThrow(cursor, "talkingClock");
                    int showWeatherIndex = CursorUtil.getColumnIndexOrThrow(cursor, "showWeather");
                    int selectedChoiceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selectedChoice");
                    int dateformatposIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateformatpos");
                    int clockSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clockSize");
                    int clockcolorposIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clockcolorpos");
                    int taklingclockActualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "taklingclockActual");
                    int isapplyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isapply");
                    int changebgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "changebg");
                    int clockColorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clockColor");
                    NightSettingHelper nightSettingHelper = null;
                    // Only the first row is mapped. If several rows share the selectedTem, the
                    // rest are ignored; with no row the emitted value is null.
                    if (cursor.moveToFirst()) {
                        nightSettingHelper = new NightSettingHelper(cursor.getInt(selectedTemIndex), cursor.getInt(selectedBgIndex), cursor.isNull(hourformatIndex) ? null : cursor.getString(hourformatIndex), cursor.isNull(dateformatIndex) ? null : cursor.getString(dateformatIndex), cursor.isNull(bgcolorIndex) ? null : cursor.getString(bgcolorIndex), cursor.getInt(showdateIndex) != 0, cursor.getInt(showdayIndex) != 0, cursor.getInt(talkingClockIndex) != 0, cursor.getInt(showWeatherIndex) != 0, cursor.isNull(selectedChoiceIndex) ? null : cursor.getString(selectedChoiceIndex), cursor.isNull(dateformatposIndex) ? null : cursor.getString(dateformatposIndex), cursor.isNull(clockSizeIndex) ? null : cursor.getString(clockSizeIndex), cursor.isNull(clockcolorposIndex) ? null : cursor.getString(clockcolorposIndex), cursor.getInt(taklingclockActualIndex) != 0, cursor.getInt(isapplyIndex) != 0, cursor.isNull(changebgIndex) ? null : cursor.getString(changebgIndex), cursor.isNull(clockColorIndex) ? null : cursor.getString(clockColorIndex));
                    }
                    return nightSettingHelper;
                } finally {
                    cursor.close();
                }
            }

            // Releases the bound query once this callable is garbage-collected.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.NightSettingDao
    public final Object updateHeadlineMode(final String selectedTem, final boolean talkingClock, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public Unit call() {
                SupportSQLiteStatement statement = NightSettingDaoImpl.this.updateTalkingClockStatement.acquire();
                // Bind positions follow the SQL's order: position 1 is talkingClock as 1 or 0,
                // position 2 is selectedTem. Example: selectedTem "4" with talkingClock true binds
                // 1 and then "4", so talkingClock becomes 1 on the rows matching that value.
                statement.bindLong(1, talkingClock ? 1L : 0L);
                String value = selectedTem;
                if (value == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value);
                }
                try {
                    NightSettingDaoImpl.this.db.beginTransaction();
                    try {
                        // Only talkingClock changes; every other column, taklingclockActual
                        // included, keeps its value. Zero matching rows is not an error.
                        statement.executeUpdateDelete();
                        NightSettingDaoImpl.this.db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        NightSettingDaoImpl.this.db.endTransaction();
                    }
                } finally {
                    NightSettingDaoImpl.this.updateTalkingClockStatement.release(statement);
                }
            }
        }, continuation);
    }
}
