/*
 * Adapts an Android SQLiteProgram to SqlProgram by forwarding each bind call and close to the
 * delegate.
 */
package app.sqlite

import android.database.sqlite.SQLiteProgram
import db.SqlProgram

open class SqlProgramWrapper(
    val delegate: SQLiteProgram
) : SqlProgram {
    final override fun bindLong(index: Int, value: Long) = delegate.bindLong(index, value)
    /**
     * The interface puts the value before the index here, so the two arguments are swapped back
     * into the delegate's index-first order.
     */
    final override fun bindDouble(value: Double, index: Int) = delegate.bindDouble(index, value)
    final override fun bindString(index: Int, value: String) = delegate.bindString(index, value)
    final override fun bindBlob(index: Int, value: ByteArray) = delegate.bindBlob(index, value)
    final override fun bindNull(index: Int) = delegate.bindNull(index)
    final override fun close() = delegate.close()
}
