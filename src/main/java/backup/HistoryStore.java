/*
 * Keeps the reading history table in the database: saveHistory records a path once,
 * deleteOldHistory trims the table to the newest historyLimit rows by _id, and getHistoryPage
 * returns one page as a string. historyLimit is shared state, set by saveHistory and read by the
 * next trim.
 */
package backup;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;

public class HistoryStore {

    public static final HistoryStore instance = new HistoryStore();

    public static HistoryStore getInstance() {
        return instance;
    }

    public int historyLimit = 100;

    public void deleteOldHistory() {
        // Offset historyLimit picks the first row past the newest historyLimit rows; e.g. limit
        // 100 with ids 1..150 gives id 50, and deleting _id<=50 keeps 51..150. With 100 rows or
        // fewer the query is empty and nothing is deleted.
        String sql = "select * from history order by _id desc limit "
                + historyLimit + ",1";
        Cursor c = DBAdapter.getInstance().execRawQuery(sql);
        if (c == null) return;

        if (c.getCount() <= 0) {
            c.close();
            return;
        }
        int minID = 0;
        if (c.moveToNext()) {
            minID = c.getInt(c.getColumnIndex("_id"));
        }
        c.close();

        if (minID > 0) {
            sql = "delete from history where _id<=" + minID;
            DBAdapter.getInstance().execSQL(sql);
        }
    }

    public String getHistoryPage(int pageSize, int currPage) {
        StringBuilder sb = new StringBuilder();
        Cursor c = DBAdapter.getInstance().queryHistory(null, null);
        if (c.getCount() <= 0) {
            c.close();
            return "";
        }

        // Pages count from 1: pageSize 10, page 2 gives rows 10 to 19 in cursor order, as
        // "id,info" entries joined by "|"; a page past the end yields an empty string.
        int sIndex = (currPage - 1) * pageSize;
        if (sIndex < 0) sIndex = 0;
        int eIndex = sIndex + pageSize;
        int index = 0;
        while (c.moveToNext() && index < eIndex) {
            if (index >= sIndex) {
                int id = c.getInt(c.getColumnIndex("_id"));
                String info = c.getString(c.getColumnIndex("info"));
                if (index > sIndex) sb.append("|");
                sb.append(id + "," + info);
            }
            index++;
        }
        c.close();

        return sb.toString();
    }

    public void saveHistory(String filePath, int historyLimit) {
        this.historyLimit = historyLimit;

        BackupFileInfo historyInfo = new BackupFileInfo();
        historyInfo.ebookPath = filePath;
        // Deleting by path first keeps a single entry per path, the newly inserted one.
        DBAdapter.getInstance().deleteHistory(filePath);
        DBAdapter.getInstance().insertHistory(historyInfo);
    }

    public void deleteHistory2(int history) {
        DBAdapter.getInstance().deleteHistory(history);
    }


    public void clearHistory() {
        String sql = "delete from history";
        DBAdapter.getInstance().execSQL(sql);
    }

}
