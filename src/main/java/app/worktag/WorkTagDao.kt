package app.worktag

import a2.f_2
import app.room.i_2
import app.room.s_2
import app.room.v_2
import app.room.x_2
import y1.b_2

class WorkTagDao(val database: s_2) : TagDao {

    val insertAdapter: i_2
    init {
        // Binding indexes follow the column list: tag is index 1 and work_spec_id is index 2. OR
        // IGNORE skips a row that breaks a uniqueness constraint instead of failing.
        insertAdapter = object : i_2(database, 1) {
            override fun c(): String {
                return "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
            }

            override fun e(statement: f_2, entity: Any) {
                val value = entity as WorkTag
                if (value.tag == null) {
                    statement.c0(1)
                } else {
                    statement.w(1, value.tag)
                }
                if (value.workSpecId == null) {
                    statement.c0(2)
                } else {
                    statement.w(2, value.workSpecId)
                }
            }
        }
        DeleteTagsQuery(database)
    }

    fun insertTag(workTag: WorkTag) {
        database.b()
        database.c()
        // l() sits in finally, so it runs even when f or q throws. q is reached only after f
        // returns normally.
        try {
            insertAdapter.f(workTag)
            database.q()
        } finally {
            database.l()
        }
    }

    /**
     * An empty set inserts nothing. Each tag goes through insertTag on its own, paired with the
     * same workSpecId.
     */
    override fun insertTags( workSpecId: String?,  tags: Set<String?>) {
        for (tag in tags) {
            insertTag(WorkTag(tag, workSpecId))
        }
    }

    override fun getTags( id: String?): ArrayList<String?> {
        // DISTINCT returns each tag once, even if it is stored for this id more than once.
        val _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
        val _statement = v_2.c(1, _sql)
        if (id == null) {
            _statement.c0(1)
        } else {
            _statement.w(1, id)
        }

        database.b()
        val _cursor = b_2.b(database, _statement)
        // The cursor and the statement are released in finally, also when reading a row throws. A
        // NULL tag column yields a null entry.
        try {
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
            _cursor.close()
            _statement.release()
        }
    }

     class DeleteTagsQuery(database: s_2) : x_2(database) {

        override fun c(): String {
            return "DELETE FROM worktag WHERE work_spec_id=?"
        }
    }
}
