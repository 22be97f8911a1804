/*
 * Inserts entities through a statement borrowed from SharedSqlStatement, with bind supplied by
 * subclasses. Release runs in finally, so the statement is returned even when bind or
 * executeInsert throws.
 */
package app.room

import app.sqlite.SqliteStatement

/** Both values of [variant] build the same adapter. */
abstract class EntityInsertionAdapter(database: RoomDatabase, variant: Int) : SharedSqlStatement(database) {
    abstract fun bind(statement: SqliteStatement, entity: Any?)

    fun insert(value: Any?) {
        val statement = acquire()
        try {
            bind(statement, value)
            statement.executeInsert()
        } finally {
            release(statement)
        }
    }

    fun insertAll(entities: List<Any?>) {
        val statement = acquire()
        try {
            // The same statement is rebound for each entity; an empty list executes nothing.
            for (value in entities) {
                bind(statement, value)
                statement.executeInsert()
            }
        } finally {
            release(statement)
        }
    }
}
