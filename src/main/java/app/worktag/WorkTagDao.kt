/*
 * Room data access for WorkTag rows, each linking a tag to a work spec id. It inserts tags in one
 * transaction per tag and reads back the distinct tags of one work spec. The insertion adapter
 * compiles its INSERT once and binds each entity's two columns; reads use a pooled query that is
 * released after the cursor closes.
 */
package app.worktag

import androidx.sqlite.db.SupportSQLiteStatement
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.DBUtil

class WorkTagDao(val database: RoomDatabase) : TagDao {

    val insertAdapter: EntityInsertionAdapter<Any>
    init {
        insertAdapter = object : EntityInsertionAdapter<Any>(database) {
            override fun createQuery(): String {
                // OR IGNORE turns a row that breaks a uniqueness constraint into a silent no-op
                // instead of an exception.
                return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
            }

            override fun bind(statement: SupportSQLiteStatement, entity: Any) {
                // Any entity other than a WorkTag throws ClassCastException. Bind indexes are
                // 1-based and match the column order in the INSERT.
                val value = entity as WorkTag
                if (value.tag == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, value.tag)
                }
                if (value.workSpecId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, value.workSpecId)
                }
            }
        }
        DeleteTagsQuery(database)
    }

    fun insertTag(workTag: WorkTag) {
        // Room throws if this is called from inside a suspending transaction's context.
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        // endTransaction() sits in finally, so it runs even when insert or setTransactionSuccessful throws. setTransactionSuccessful is reached only after insert
        // returns normally.
        try {
            insertAdapter.insert(workTag)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    override fun insertTags( workSpecId: String?,  tags: Set<String?>) {
        // Each tag commits on its own, so a failure partway keeps the tags already inserted, and
        // an empty set writes nothing. Example: tags {"a","b"} with id "w1" run two transactions,
        // inserting (a, w1) and then (b, w1).
        for (tag in tags) {
            insertTag(WorkTag(tag, workSpecId))
        }
    }

    override fun getTags( id: String?): ArrayList<String?> {
        val _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
        val _statement = RoomSQLiteQuery.acquire(_sql, 1)
        // A null id binds NULL, and work_spec_id=NULL is never true in SQL, so the result is then
        // an empty list.
        if (id == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, id)
        }

        database.assertNotSuspendingTransaction()
        // false tells DBUtil not to copy the cursor into memory, and null means there is no
        // cancellation signal.
        val _cursor = DBUtil.query(database, _statement, false, null)
        try {
            // Presized from the row count. DISTINCT gives one entry per tag, though a NULL tag
            // still appears once, as null.
            val _result: ArrayList<String?> = ArrayList(_cursor.getCount())
            while (_cursor.moveToNext()) {

                val _item: String?
                if (_cursor.isNull(0)) {
                    _item = null
                } else {
                    _item = _cursor.getString(0)
                }
                _result.add(_item)
            }
            return _result
        } finally {
            // The cursor is closed before the query goes back to Room's shared pool, and both
            // steps run even if reading throws.
            _cursor.close()
            _statement.release()
        }
    }

     /**
      * SharedSQLiteStatement compiles the DELETE once and reuses it; its single parameter, at
      * index 1, is the work spec id.
      */
     class DeleteTagsQuery(database: RoomDatabase) : SharedSQLiteStatement(database) {

        override fun createQuery(): String {
            return "DELETE FROM worktag WHERE work_spec_id=?"
        }
    }
}
