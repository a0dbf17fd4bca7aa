/*
 * Holds the table and column names for the appdownload table and turns them into one SQLite create
 * statement. buildCreateTableSql lists each column with its SQLite type in a fixed order, then
 * joins them into a single string. The name constants are public, so other code can use the same
 * names when it reads or writes rows.
 */
package app.database;

import java.util.ArrayList;

public final class AppDownloadSchema
{
    // 定义表名
    public static final String tableName = "appdownload";

    // 定义列名
    public static final String rowIdColumn = "_id";
    public static final String appIdColumn = "app_id";
    public static final String fileNameColumn = "file_name";
    public static final String filePathNameColumn = "file_path_name";
    public static final String filePathNameTempColumn = "file_path_name_temp";
    public static final String fileDownloadUrlColumn = "file_download_url";
    public static final String fileTotalSizeColumn = "file_total_size";
    public static final String fileDownloadStateColumn = "file_download_state";
    public static final String fileVersionNameColumn = "file_version_name";
    public static final String fileVersionCodeColumn = "file_version_code";
    public static final String filePackageNameColumn = "file_package_name";
    public static final String filePackageTypeColumn = "file_package_type";
    public static final String fileDescriptionColumn = "file_des";
    public static final String fileSizeColumn = "file_size";
    public static final String fileImageIconColumn = "file_image_icon";
    public static final String callbackUrlColumn = "callback_url";
    public static final String softNameColumn = "soft_name";
    public static final String classifyIdColumn = "classify_id";
    public static final String isGiveColumn = "is_give";
    public static final String virtualUrlCountColumn = "virturl_count";
    public static final String param2Column = "p2";
    public static final String param3Column = "p3";

    /**
     * 内部类，用于表示列信息
     */
    public static class SchemaColumn {
        /**
         * Pairs a column name with its SQLite type clause. The type clause is appended verbatim
         * after the name, so it can also carry constraints such as the primary key clause.
         */
        public String columnName;
        public String columnType;

        public SchemaColumn(String name, String type) {
            this.columnName = name;
            this.columnType = type;
        }
    }

    /**
     * 构建创建表的SQL语句
     */
    public static String buildCreateTableSql() {
        // The order of the adds below is the column order of the created table, 22 columns in all.
        final ArrayList<SchemaColumn> columns = new ArrayList<SchemaColumn>();

        // With integer primary key autoincrement, SQLite hands out increasing row ids and does not
        // reuse the ids of deleted rows.
        columns.add(new SchemaColumn(rowIdColumn, "integer primary key autoincrement"));
        columns.add(new SchemaColumn(appIdColumn, "text"));
        columns.add(new SchemaColumn(fileNameColumn, "text"));
        columns.add(new SchemaColumn(filePathNameColumn, "text"));
        columns.add(new SchemaColumn(filePathNameTempColumn, "text"));
        columns.add(new SchemaColumn(fileDownloadUrlColumn, "text"));
        columns.add(new SchemaColumn(fileTotalSizeColumn, "integer"));
        columns.add(new SchemaColumn(fileDownloadStateColumn, "integer"));
        columns.add(new SchemaColumn(fileVersionNameColumn, "text"));
        columns.add(new SchemaColumn(fileVersionCodeColumn, "integer"));
        columns.add(new SchemaColumn(filePackageNameColumn, "text"));
        columns.add(new SchemaColumn(filePackageTypeColumn, "text"));
        columns.add(new SchemaColumn(fileDescriptionColumn, "text"));
        // file_size is declared text while file_total_size is integer, so the two size columns get
        // different SQLite affinities.
        columns.add(new SchemaColumn(fileSizeColumn, "text"));
        columns.add(new SchemaColumn(fileImageIconColumn, "text"));
        columns.add(new SchemaColumn(callbackUrlColumn, "text"));
        columns.add(new SchemaColumn(softNameColumn, "text"));
        columns.add(new SchemaColumn(classifyIdColumn, "text"));
        columns.add(new SchemaColumn(isGiveColumn, "text"));
        columns.add(new SchemaColumn(virtualUrlCountColumn, "text"));
        columns.add(new SchemaColumn(param2Column, "text"));
        columns.add(new SchemaColumn(param3Column, "text"));

        final StringBuilder sb = new StringBuilder();
        // if not exists turns the statement into a no-op when the table is already there, so
        // running it again does not fail.
        sb.append("create table if not exists ");
        sb.append(tableName);
        sb.append(" (");

        int i = 0;
        final int columnsCount = columns.size();

        // Entries are joined with a comma and no space, and the comma is added only when the index
        // is not the last one, so 22 columns give 21 commas. A null entry is skipped but still
        // advances i.
        for (SchemaColumn column : columns) {
            if (column != null) {
                sb.append(column.columnName).append(" ").append(column.columnType);

                if (i != (columnsCount - 1)) {
                    sb.append(",");
                }
            }

            ++i;
        }

        // The result has the form create table if not exists appdownload (_id integer primary key
        // autoincrement,app_id text,...,p3 text);.
        return sb.append(");").toString();
    }
}
