/*
 * Defines a column name and SQLite type pair that TaskDatabase uses to build its create-table
 * statements.
 */
package app.database;

public class ColumnSchema
{
    public static class Column
    {
        public String columnName;
        public String columnType;

        public Column(String name, String type)
        {
            this.columnName = name;
            this.columnType = type;
        }
    }
}
