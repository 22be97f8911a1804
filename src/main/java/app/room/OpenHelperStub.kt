/*
 * Serves as both a SqliteOpenHelper and a DelegatingOpenHelper; getDelegate returns null, so it
 * exposes no wrapped helper.
 */
package app.room

import androidx.annotation.RequiresApi
import app.sqlite.SqliteDatabase
import app.sqlite.SqliteOpenHelper

/** Placeholder helper: construction and every operation throw. */
class OpenHelperStub : SqliteOpenHelper, DelegatingOpenHelper {
    /**
     * RequiresApi makes lint flag calls from code that can run below API 24.
     */
    @RequiresApi(api = 24)
    override fun getWritableDatabase(): SqliteDatabase {
        throw NullPointerException()
    }

    override fun getDelegate(): SqliteOpenHelper? = null

    override fun close() {
        throw NullPointerException()
    }

    @RequiresApi(api = 16)
    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        throw NullPointerException()
    }

    init {
        throw NullPointerException()
    }
}
