/*
 * Adds SqliteStatement execution on top of SqlProgramWrapper, keeping the typed SQLiteStatement
 * for the two execute calls.
 */
package app.sqlite

import android.database.sqlite.SQLiteStatement
import db.SqliteStatement

class SqlStatementWrapper(
    val statement: SQLiteStatement
) : SqlProgramWrapper(statement), SqliteStatement {
    override fun executeUpdate(): Int = statement.executeUpdateDelete()

    override fun executeInsert(): Long = statement.executeInsert()
}
