package app.alarm.db;

import a2.f_2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;

import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.SettingHelper;
import com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.room.s_2;
import app.room.v_2;

/**
 * SettingDao backed by settings_table. The write statements with fixed SQL are built once here and
 * reused. Queries that take an argument build a fresh v_2 on each call.
 */
public final class SettingDaoImpl implements SettingDao {
    public final s_2 __db;
    public final SettingInsertAdapter __insertAdapter;
    public final DeleteRecentStatement __deleteRecentStatement;
    public final DeleteAllStatement __deleteAllStatement;
    public final UpdateHeadlineStatement __updateHeadlineStatement;

    /**
     * All four helpers share the one s_2 passed in, so writes made through any of them go to the
     * same database.
     */
    public SettingDaoImpl(@NonNull s_2 roomDatabase) {
        this.__db = roomDatabase;
        this.__insertAdapter = new SettingInsertAdapter(roomDatabase);
        this.__deleteRecentStatement = new DeleteRecentStatement(roomDatabase);
        this.__deleteAllStatement = new DeleteAllStatement(roomDatabase);
        this.__updateHeadlineStatement = new UpdateHeadlineStatement(roomDatabase);
    }

    /**
     * Writes one row with INSERT OR REPLACE, so an entity that clashes on a key overwrites the
     * stored row instead of failing.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object addRecentlyPlayed(final SettingHelper settingHelper, Continuation<? super Unit> continuation) {
        return f.a_2.n(this.__db, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() throws Exception {
                // The order matters. c comes before the write, q is reached only if the write
                // returns without throwing, and l sits in finally so it runs on success and on
                // exception alike.
                SettingDaoImpl.this.__db.c();
                try {
                    SettingDaoImpl.this.__insertAdapter.f(settingHelper);
                    SettingDaoImpl.this.__db.q();
                    return Unit.INSTANCE;
                } finally {
                    SettingDaoImpl.this.__db.l();
                }
            }
        }, continuation);
    }

    /**
     * The whole list is written inside a single c/q/l bracket. If any item throws, q is skipped
     * for the whole list, not just that item.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object addRecentlyPlayedList(final List<SettingHelper> settingHelpers, Continuation<? super Unit> continuation) {
        return f.a_2.n(this.__db, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() throws Exception {
                SettingDaoImpl.this.__db.c();
                try {
                    SettingDaoImpl.this.__insertAdapter.g((List) settingHelpers);
                    SettingDaoImpl.this.__db.q();
                    return Unit.INSTANCE;
                } finally {
                    SettingDaoImpl.this.__db.l();
                }
            }
        }, continuation);
    }

    /**
     * Answers whether any row has selectedTem equal to str. A null str takes the c0 path instead
     * of w.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object checkRecentExists(String str, Continuation<? super Boolean> continuation) {
        // The 1 matches the single ? placeholder in the query.
        final v_2 statement = v_2.c(1, "select exists(select * from settings_table where selectedTem=?)");
        if (str == null) {
            statement.c0(1);
        } else {
            statement.w(1, str);
        }
        return f.a_2.m(this.__db, new CancellationSignal(), new Callable<Boolean>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Boolean call() throws Exception {
                Boolean exists = null;
                Cursor cursor = y1.b_2.b(SettingDaoImpl.this.__db, statement);
                try {
                    // exists(...) always yields one row holding 0 or 1, so the result is true
                    // exactly when a row matched. It stays null only if no row or a NULL value
                    // comes back.
                    if (cursor.moveToFirst()) {
                        Integer count = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                        if (count != null) {
                            exists = Boolean.valueOf(count.intValue() != 0);
                        }
                    }
                    return exists;
                } finally {
                    // Closed and released in finally because this statement serves a single call
                    // and no later run reuses it.
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Removes every row of settings_table.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        return f.a_2.n(this.__db, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() throws Exception {
                // The statement is taken from the shared helper and handed back through d in the
                // outer finally, after l. It is therefore returned even when E or the c/q/l
                // bracket throws.
                final f_2 statement = SettingDaoImpl.this.__deleteAllStatement.a();
                try {
                    SettingDaoImpl.this.__db.c();
                    try {
                        statement.E();
                        SettingDaoImpl.this.__db.q();
                        return Unit.INSTANCE;
                    } finally {
                        SettingDaoImpl.this.__db.l();
                    }
                } finally {
                    SettingDaoImpl.this.__deleteAllStatement.d(statement);
                }
            }
        }, continuation);
    }

    /**
     * Removes the rows whose selectedTem equals str.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object deleteRecent(final String str, Continuation<? super Unit> continuation) {
        return f.a_2.n(this.__db, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() throws Exception {
                // Binding happens before c, so the statement is fully set before the bracket
                // opens.
                final f_2 statement = SettingDaoImpl.this.__deleteRecentStatement.a();
                if (str == null) {
                    statement.c0(1);
                } else {
                    statement.w(1, str);
                }
                try {
                    SettingDaoImpl.this.__db.c();
                    try {
                        statement.E();
                        SettingDaoImpl.this.__db.q();
                        return Unit.INSTANCE;
                    } finally {
                        SettingDaoImpl.this.__db.l();
                    }
                } finally {
                    SettingDaoImpl.this.__deleteRecentStatement.d(statement);
                }
            }
        }, continuation);
    }

    /**
     * Changes only the talkingClock column of matching rows; taklingclockActual is left as it was.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Object updateHeadlineMode(final String str, final boolean talkingClock, Continuation<? super Unit> continuation) {
        return f.a_2.n(this.__db, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final Unit call() throws Exception {
                final f_2 statement = SettingDaoImpl.this.__updateHeadlineStatement.a();
                // Index 1 is the SET value and index 2 the where argument, matching the order of ?
                // in UpdateHeadlineStatement. For example, true binds 1L and false binds 0L.
                statement.S(1, talkingClock ? 1L : 0L);
                if (str == null) {
                    statement.c0(2);
                } else {
                    statement.w(2, str);
                }
                try {
                    SettingDaoImpl.this.__db.c();
                    try {
                        statement.E();
                        SettingDaoImpl.this.__db.q();
                        return Unit.INSTANCE;
                    } finally {
                        SettingDaoImpl.this.__db.l();
                    }
                } finally {
                    SettingDaoImpl.this.__updateHeadlineStatement.d(statement);
                }
            }
        }, continuation);
    }

    /**
     * Returns at most one setting, because only the first matching row is read.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Flow<SettingHelper> getRecentsetting(String str) {
        final v_2 statement = v_2.c(1, "select * from settings_table where selectedTem=?");
        if (str == null) {
            statement.c0(1);
        } else {
            statement.w(1, str);
        }
        return f.a_2.j(this.__db, new String[]{"settings_table"}, new Callable<SettingHelper>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final SettingHelper call() throws Exception {
                // The cursor is closed after every run, but the statement is kept for later runs.
                Cursor cursor = y1.b_2.b(SettingDaoImpl.this.__db, statement);
                try {
                    // Column positions are looked up by name, so the mapping does not depend on
                    // the column order in the table.
                    int selectedTemIndex = y1.a_2.a(cursor, "selectedTem");
                    int selectedBgIndex = y1.a_2.a(cursor, "selectedBg");
                    int hourformatIndex = y1.a_2.a(cursor, "hourformat");
                    int dateformatIndex = y1.a_2.a(cursor, "dateformat");
                    int bgcolorIndex = y1.a_2.a(cursor, "bgcolor");
                    int showdateIndex = y1.a_2.a(cursor, "showdate");
                    int showdayIndex = y1.a_2.a(cursor, "showday");
                    int talkingClockIndex = y1.a_2.a(cursor, "talkingClock");
                    int showWeatherIndex = y1.a_2.a(cursor, "showWeather");
                    int selectedChoiceIndex = y1.a_2.a(cursor, "selectedChoice");
                    int dateformatposIndex = y1.a_2.a(cursor, "dateformatpos");
                    int clockSizeIndex = y1.a_2.a(cursor, "clockSize");
                    int clockcolorposIndex = y1.a_2.a(cursor, "clockcolorpos");
                    int taklingclockActualIndex = y1.a_2.a(cursor, "taklingclockActual");
                    int isapplyIndex = y1.a_2.a(cursor, "isapply");
                    int changebgIndex = y1.a_2.a(cursor, "changebg");
                    int clockColorIndex = y1.a_2.a(cursor, "clockColor");
                    SettingHelper settingHelper = null;
                    // If no row matches, settingHelper stays null.
                    if (cursor.moveToFirst()) {
                        int selectedTem = cursor.getInt(selectedTemIndex);
                        int selectedBg = cursor.getInt(selectedBgIndex);
                        String hourformat = cursor.isNull(hourformatIndex) ? null : cursor.getString(hourformatIndex);
                        String dateformat = cursor.isNull(dateformatIndex) ? null : cursor.getString(dateformatIndex);
                        String bgcolor = cursor.isNull(bgcolorIndex) ? null : cursor.getString(bgcolorIndex);
                        // Booleans are stored as integers and any nonzero value reads as true, so
                        // 2 reads as true just as 1 does.
                        boolean showdate = cursor.getInt(showdateIndex) != 0;
                        boolean showday = cursor.getInt(showdayIndex) != 0;
                        boolean talkingClock = cursor.getInt(talkingClockIndex) != 0;
                        boolean showWeather = cursor.getInt(showWeatherIndex) != 0;
                        // The argument order must follow the SettingHelper constructor. Each
                        // nullable text column maps SQL NULL to null.
                        settingHelper = new SettingHelper(selectedTem, selectedBg, hourformat, dateformat, bgcolor, showdate, showday, talkingClock, showWeather, cursor.isNull(selectedChoiceIndex) ? null : cursor.getString(selectedChoiceIndex), cursor.isNull(dateformatposIndex) ? null : cursor.getString(dateformatposIndex), cursor.isNull(clockSizeIndex) ? null : cursor.getString(clockSizeIndex), cursor.isNull(clockcolorposIndex) ? null : cursor.getString(clockcolorposIndex), cursor.getInt(taklingclockActualIndex) != 0, cursor.getInt(isapplyIndex) != 0, cursor.isNull(changebgIndex) ? null : cursor.getString(changebgIndex), cursor.isNull(clockColorIndex) ? null : cursor.getString(clockColorIndex));
                    }
                    return settingHelper;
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

    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final Flow<List<SettingHelper>> getAllRecentlyPlayed() {
        // The query has zero placeholders, so nothing is bound. Rows come back highest selectedTem
        // first.
        final v_2 statement = v_2.c(0, "select * from settings_table order by selectedTem desc");
        return f.a_2.j(this.__db, new String[]{"settings_table"}, new Callable<List<SettingHelper>>() {
            @Override // java.util.concurrent.Callable
            @NonNull
            public final List<SettingHelper> call() throws Exception {
                Cursor cursor = y1.b_2.b(SettingDaoImpl.this.__db, statement);
                try {
                    int selectedTemIndex = y1.a_2.a(cursor, "selectedTem");
                    int selectedBgIndex = y1.a_2.a(cursor, "selectedBg");
                    int hourformatIndex = y1.a_2.a(cursor, "hourformat");
                    int dateformatIndex = y1.a_2.a(cursor, "dateformat");
                    int bgcolorIndex = y1.a_2.a(cursor, "bgcolor");
                    int showdateIndex = y1.a_2.a(cursor, "showdate");
                    int showdayIndex = y1.a_2.a(cursor, "showday");
                    int talkingClockIndex = y1.a_2.a(cursor, "talkingClock");
                    int showWeatherIndex = y1.a_2.a(cursor, "showWeather");
                    int selectedChoiceIndex = y1.a_2.a(cursor, "selectedChoice");
                    int dateformatposIndex = y1.a_2.a(cursor, "dateformatpos");
                    int clockSizeIndex = y1.a_2.a(cursor, "clockSize");
                    int clockcolorposIndex = y1.a_2.a(cursor, "clockcolorpos");
                    int taklingclockActualIndex = y1.a_2.a(cursor, "taklingclockActual");
                    int isapplyIndex = y1.a_2.a(cursor, "isapply");
                    int changebgIndex = y1.a_2.a(cursor, "changebg");
                    int clockColorIndex = y1.a_2.a(cursor, "clockColor");
                    // The list is sized from the row count up front. An empty table yields an
                    // empty list, never null.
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
     * readers, which hand a Callable to f.a_2.
     */
    @Override // com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget.domain.data.local_db.dao.SettingDao
    public final List<SettingHelper> getAllRecentlyPlayedlist() {
        v_2 statement = v_2.c(0, "select * from settings_table order by selectedTem desc");
        this.__db.b();
        Cursor cursor = y1.b_2.b(this.__db, statement);
        try {
            int selectedTemIndex = y1.a_2.a(cursor, "selectedTem");
            int selectedBgIndex = y1.a_2.a(cursor, "selectedBg");
            int hourformatIndex = y1.a_2.a(cursor, "hourformat");
            int dateformatIndex = y1.a_2.a(cursor, "dateformat");
            int bgcolorIndex = y1.a_2.a(cursor, "bgcolor");
            int showdateIndex = y1.a_2.a(cursor, "showdate");
            int showdayIndex = y1.a_2.a(cursor, "showday");
            int talkingClockIndex = y1.a_2.a(cursor, "talkingClock");
            int showWeatherIndex = y1.a_2.a(cursor, "showWeather");
            int selectedChoiceIndex = y1.a_2.a(cursor, "selectedChoice");
            int dateformatposIndex = y1.a_2.a(cursor, "dateformatpos");
            int clockSizeIndex = y1.a_2.a(cursor, "clockSize");
            int clockcolorposIndex = y1.a_2.a(cursor, "clockcolorpos");
            int taklingclockActualIndex = y1.a_2.a(cursor, "taklingclockActual");
            int isapplyIndex = y1.a_2.a(cursor, "isapply");
            int changebgIndex = y1.a_2.a(cursor, "changebg");
            int clockColorIndex = y1.a_2.a(cursor, "clockColor");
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
            cursor.close();
            // Released here because this statement is used for exactly one query, unlike the
            // statements shared by the repeatable callables above.
            statement.release();
        }
    }
}
