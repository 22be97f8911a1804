/*
 * Maps settings_table rows to SettingHelper objects and back for the SettingDao interface. Every
 * write is handed to CoroutinesRoom.execute, which suspends the caller while the work runs inside
 * a database transaction. Each write borrows a compiled statement from one of the helper objects
 * created in the constructor. Reads come in three forms: a one-shot suspend check, Flows that
 * rebuild their result each time settings_table changes, and one blocking list read. Every row
 * reader finds the same 17 columns by name and passes them to the SettingHelper constructor,
 * reading integer flags as booleans and SQL NULL text as null.
 */
package app.alarm.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * SettingDao backed by settings_table. The write statements with fixed SQL are built once here and
 * reused. Queries that take an argument build a fresh RoomSQLiteQuery on each call.
 */
public final class SettingDaoImpl implements SettingDao {
    /**
     * The database that every helper and query runs against, and also the object that opens and
     * closes the transactions around each write.
     */
    public final RoomDatabase __db;
    /**
     * Both add methods use this insert helper, so a single row and a list go through the same
     * bound INSERT OR REPLACE statement.
     */
    public final SettingInsertAdapter __insertAdapter;
    /**
     * Each of these three holds one compiled statement: acquire hands it out and release gives it
     * back, so every acquire below is matched by a release in a finally block.
     */
    public final DeleteRecentStatement __deleteRecentStatement;
    public final DeleteAllStatement __deleteAllStatement;
    public final UpdateHeadlineStatement __updateHeadlineStatement;

    /**
     * All four helpers share the one RoomDatabase passed in, so writes made through any of them go to the
     * same database.
     */
    public SettingDaoImpl(@NonNull RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapter = new SettingInsertAdapter(roomDatabase);
        this.__deleteRecentStatement = new DeleteRecentStatement(roomDatabase);
        this.__deleteAllStatement = new DeleteAllStatement(roomDatabase);
        this.__updateHeadlineStatement = new UpdateHeadlineStatement(roomDatabase);
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object addRecentlyPlayed(final SettingHelper settingHelper, Continuation<? super Unit> continuation) {
        // Passing true asks Room to run the callable as a transaction and suspend the caller until
        // it finishes. The returned Object is the usual result of a compiled suspend call.
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() throws Exception {
                // If insert throws, setTransactionSuccessful is skipped, so endTransaction in the
                // finally rolls the insert back. On success the same finally commits it.
                SettingDaoImpl.this.__db.beginTransaction();
                try {
                    SettingDaoImpl.this.__insertAdapter.insert(settingHelper);
                    SettingDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SettingDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object addRecentlyPlayedList(final List<SettingHelper> settingHelpers, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() throws Exception {
                // The whole list goes in under one transaction: either every row is written or, if
                // any insert throws, none are. An empty list commits without changes.
                SettingDaoImpl.this.__db.beginTransaction();
                try {
                    // The raw cast matches the untyped adapter, which binds and executes its
                    // statement once per element in list order. Because the statement is INSERT OR
                    // REPLACE, two elements that clash on a key leave only the later one stored.
                    SettingDaoImpl.this.__insertAdapter.insert((List) settingHelpers);
                    SettingDaoImpl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SettingDaoImpl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Answers whether any row has selectedTem equal to str. A null str takes the bindNull path instead
     * of w.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object checkRecentExists(String str, Continuation<? super Boolean> continuation) {
        // The query comes from Room's pool with one argument slot. It must be released afterwards,
        // which the finally block below does once the cursor is closed.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select exists(select * from settings_table where selectedTem=?)", 1);
        // Binding NULL makes the comparison selectedTem=NULL, which is never true, so the answer
        // for a null key comes out false.
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // The false flag runs this read outside a transaction; the callable executes when the
        // coroutine is resumed by Room.
        return CoroutinesRoom.execute(this.__db, false, new CancellationSignal(), new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Boolean call() throws Exception {
                Boolean exists = null;
                Cursor cursor = DBUtil.query(SettingDaoImpl.this.__db, statement, false, null);
                try {
                    // exists(...) yields one row holding 0 or 1. For example, one or more matching
                    // rows give 1 and so true, and no match gives 0 and so false. The method
                    // returns null only if no row or a NULL value comes back.
                    if (cursor.moveToFirst()) {
                        Integer count = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                        if (count != null) {
                            exists = Boolean.valueOf(count.intValue() != 0);
                        }
                    }
                    return exists;
                } finally {
                    // The cursor is closed before the pooled query is released, and this happens
                    // on every path, including exceptions.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() throws Exception {
                // The statement is acquired outside the transaction and released in the outer
                // finally, so it is given back even when the delete or the transaction fails.
                final SupportSQLiteStatement statement = SettingDaoImpl.this.__deleteAllStatement.acquire();
                try {
                    SettingDaoImpl.this.__db.beginTransaction();
                    try {
                        // The count of removed rows returned here is dropped. On an empty table
                        // this simply commits with zero changes.
                        statement.executeUpdateDelete();
                        SettingDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        SettingDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    SettingDaoImpl.this.__deleteAllStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object deleteRecent(final String str, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() throws Exception {
                // Binding happens on the shared statement before it runs. A null str binds NULL,
                // and selectedTem=NULL matches no row, so nothing is deleted.
                final SupportSQLiteStatement statement = SettingDaoImpl.this.__deleteRecentStatement.acquire();
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                try {
                    SettingDaoImpl.this.__db.beginTransaction();
                    try {
                        // Removes every row matching str, zero or many, inside the transaction
                        // opened just above.
                        statement.executeUpdateDelete();
                        SettingDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        SettingDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    SettingDaoImpl.this.__deleteRecentStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object updateHeadlineMode(final String str, final boolean talkingClock, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() throws Exception {
                final SupportSQLiteStatement statement = SettingDaoImpl.this.__updateHeadlineStatement.acquire();
                // Index 1 is the SET value and index 2 the WHERE value, matching the placeholder
                // order in UpdateHeadlineStatement. The flag is stored as 1 for true and 0 for
                // false.
                statement.bindLong(1, talkingClock ? 1L : 0L);
                // A null str binds NULL, which matches no row, so the update changes nothing.
                if (str == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str);
                }
                try {
                    SettingDaoImpl.this.__db.beginTransaction();
                    try {
                        // Only the talkingClock column changes; the other columns of matched rows
                        // keep their values.
                        statement.executeUpdateDelete();
                        SettingDaoImpl.this.__db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        SettingDaoImpl.this.__db.endTransaction();
                    }
                } finally {
                    SettingDaoImpl.this.__updateHeadlineStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Flow<SettingHelper> getRecentsetting(String str) {
        // The argument is bound once here, so every re-run of the returned flow looks up the same
        // str. Watching a different key needs a new call.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from settings_table where selectedTem=?", 1);
        if (str == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, str);
        }
        // createFlow re-runs the callable whenever settings_table is reported changed and emits
        // the fresh result. Changes to tables not named in this array do not trigger a re-query.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"settings_table"}, new Callable<SettingHelper>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final SettingHelper call() throws Exception {
                Cursor cursor = DBUtil.query(SettingDaoImpl.this.__db, statement, false, null);
                try {
                    // Column positions are looked up by name on each run, so the mapping does not
                    // depend on the table's column order. A missing column throws instead of
                    // reading the wrong slot.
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
                    // Stays null when no row matches, so the flow emits null for a missing
                    // setting.
                    SettingHelper settingHelper = null;
                    // Only the first row is read; any further rows with the same selectedTem are
                    // ignored.
                    if (cursor.moveToFirst()) {
                        int selectedTem = cursor.getInt(selectedTemIndex);
                        int selectedBg = cursor.getInt(selectedBgIndex);
                        // Text columns map SQL NULL to a Java null rather than passing the NULL
                        // cell to getString.
                        String hourformat = cursor.isNull(hourformatIndex) ? null : cursor.getString(hourformatIndex);
                        String dateformat = cursor.isNull(dateformatIndex) ? null : cursor.getString(dateformatIndex);
                        String bgcolor = cursor.isNull(bgcolorIndex) ? null : cursor.getString(bgcolorIndex);
                        // Flag columns are read as integers, with any nonzero value counting as
                        // true: for example 1 or 2 gives true and 0 gives false.
                        boolean showdate = cursor.getInt(showdateIndex) != 0;
                        boolean showday = cursor.getInt(showdayIndex) != 0;
                        boolean talkingClock = cursor.getInt(talkingClockIndex) != 0;
                        boolean showWeather = cursor.getInt(showWeatherIndex) != 0;
                        // The argument order must match the SettingHelper constructor. The last
                        // eight values are read inline using the same NULL and nonzero rules as
                        // above.
                        settingHelper = new SettingHelper(selectedTem, selectedBg, hourformat, dateformat, bgcolor, showdate, showday, talkingClock, showWeather, cursor.isNull(selectedChoiceIndex) ? null : cursor.getString(selectedChoiceIndex), cursor.isNull(dateformatposIndex) ? null : cursor.getString(dateformatposIndex), cursor.isNull(clockSizeIndex) ? null : cursor.getString(clockSizeIndex), cursor.isNull(clockcolorposIndex) ? null : cursor.getString(clockcolorposIndex), cursor.getInt(taklingclockActualIndex) != 0, cursor.getInt(isapplyIndex) != 0, cursor.isNull(changebgIndex) ? null : cursor.getString(changebgIndex), cursor.isNull(clockColorIndex) ? null : cursor.getString(clockColorIndex));
                    }
                    return settingHelper;
                } finally {
                    // Closing the cursor here leaves the bound query intact for the next
                    // change-triggered run.
                    cursor.close();
                }
            }

            // The query is shared by every run of this callable, so it is released only when the callable is collected.
            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Flow<List<SettingHelper>> getAllRecentlyPlayed() {
        // The query takes no arguments, hence zero slots. Rows come back sorted by selectedTem
        // from highest to lowest: for example, values 1, 5 and 3 are emitted as 5, 3, 1.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from settings_table order by selectedTem desc", 0);
        // Each change to settings_table re-runs the query and emits the whole list again, not only
        // the rows that changed.
        return CoroutinesRoom.createFlow(this.__db, false, new String[]{"settings_table"}, new Callable<List<SettingHelper>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final List<SettingHelper> call() throws Exception {
                Cursor cursor = DBUtil.query(SettingDaoImpl.this.__db, statement, false, null);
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
                    // Capacity comes from the row count so the list never regrows. An empty table
                    // yields an empty list, never null.
                    ArrayList<SettingHelper> arrayList = new ArrayList<>(cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each row once, in
                    // the query's descending order.
                    while (cursor.moveToNext()) {
                        int selectedTem = cursor.getInt(selectedTemIndex);
                        int selectedBg = cursor.getInt(selectedBgIndex);
                        String hourformat = cursor.isNull(hourformatIndex) ? null : cursor.getString(hourformatIndex);
                        String dateformat = cursor.isNull(dateformatIndex) ? null : cursor.getString(dateformatIndex);
                        String bgcolor = cursor.isNull(bgcolorIndex) ? null : cursor.getString(bgcolorIndex);
                        boolean showdate = cursor.getInt(showdateIndex) != 0;
                        boolean showday = cursor.getInt(showdayIndex) != 0;
                        boolean talkingClock = cursor.getInt(talkingClockIndex) != 0;
                        boolean showWeather = cursor.getInt(showWeatherIndex) != 0;
                        // Each row is mapped by the same rules as getRecentsetting: nullable text
                        // is checked with isNull, and integer flags count as true when nonzero.
                        arrayList.add(new SettingHelper(selectedTem, selectedBg, hourformat, dateformat, bgcolor, showdate, showday, talkingClock, showWeather, cursor.isNull(selectedChoiceIndex) ? null : cursor.getString(selectedChoiceIndex), cursor.isNull(dateformatposIndex) ? null : cursor.getString(dateformatposIndex), cursor.isNull(clockSizeIndex) ? null : cursor.getString(clockSizeIndex), cursor.isNull(clockcolorposIndex) ? null : cursor.getString(clockcolorposIndex), cursor.getInt(taklingclockActualIndex) != 0, cursor.getInt(isapplyIndex) != 0, cursor.isNull(changebgIndex) ? null : cursor.getString(changebgIndex), cursor.isNull(clockColorIndex) ? null : cursor.getString(clockColorIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }

            // The query is shared by every run of this callable, so it is released only when the callable is collected.
            @Override
            public final void finalize() {
                statement.release();
            }
        });
    }

    /**
     * Runs the query directly and returns the list on the caller's thread, unlike the other
     * readers, which hand a Callable to CoroutinesRoom.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final List<SettingHelper> getAllRecentlyPlayedlist() {
        // Same query and ordering as getAllRecentlyPlayed, but this produces one snapshot with no
        // later updates.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from settings_table order by selectedTem desc", 0);
        // Room throws here if this blocking call is made from inside a suspending transaction.
        this.__db.assertNotSuspendingTransaction();
        // Room's query path checks the calling thread, so by default this read throws when called
        // on the main thread.
        Cursor cursor = DBUtil.query(this.__db, statement, false, null);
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
            // Sized from the row count; an empty table returns an empty list.
            ArrayList<SettingHelper> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                int selectedTem = cursor.getInt(selectedTemIndex);
                int selectedBg = cursor.getInt(selectedBgIndex);
                String hourformat = cursor.isNull(hourformatIndex) ? null : cursor.getString(hourformatIndex);
                String dateformat = cursor.isNull(dateformatIndex) ? null : cursor.getString(dateformatIndex);
                String bgcolor = cursor.isNull(bgcolorIndex) ? null : cursor.getString(bgcolorIndex);
                boolean showdate = cursor.getInt(showdateIndex) != 0;
                boolean showday = cursor.getInt(showdayIndex) != 0;
                boolean talkingClock = cursor.getInt(talkingClockIndex) != 0;
                boolean showWeather = cursor.getInt(showWeatherIndex) != 0;
                arrayList.add(new SettingHelper(selectedTem, selectedBg, hourformat, dateformat, bgcolor, showdate, showday, talkingClock, showWeather, cursor.isNull(selectedChoiceIndex) ? null : cursor.getString(selectedChoiceIndex), cursor.isNull(dateformatposIndex) ? null : cursor.getString(dateformatposIndex), cursor.isNull(clockSizeIndex) ? null : cursor.getString(clockSizeIndex), cursor.isNull(clockcolorposIndex) ? null : cursor.getString(clockcolorposIndex), cursor.getInt(taklingclockActualIndex) != 0, cursor.getInt(isapplyIndex) != 0, cursor.isNull(changebgIndex) ? null : cursor.getString(changebgIndex), cursor.isNull(clockColorIndex) ? null : cursor.getString(clockColorIndex)));
            }
            return arrayList;
        } finally {
            // The cursor is closed first, then the pooled query is given back, on both normal
            // return and exception.
            cursor.close();
            statement.release();
        }
    }
}
