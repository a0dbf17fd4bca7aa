package sqlutil

/** Builds the column list of a "create table" statement. */
object ColumnSqlUtil {

    /** Appends one column: its name, then its type and constraints (" integer,"). */
    fun appendColumn(sql: StringBuilder, name: String, definition: String) {
        sql.append(name).append(definition)
    }
}
