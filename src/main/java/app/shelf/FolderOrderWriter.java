/*
 * Rewrites the display order numbers of shelf items in one transaction. First, top-level books
 * (type 1) and folders (type 2) are ranked by a color value descending, then a pinyin text, and
 * numbered upward from 1000000. Then the books inside each folder class are ranked by ext_int1
 * descending, then ext_txt3. Each folder is numbered from 1000000 on its own.
 */
package app.shelf;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

public class FolderOrderWriter extends ShelfBackupTask {


    /**
     * Each cursor row gets the next consecutive order. For example, three rows starting at 1000000
     * get 1000000, 1000001 and 1000002, and 1000003 is returned; the caller ignores this return
     * value.
     */
    private int updateFolderOrder(String sql, String foldClassName, int nextOrder) {
        int shelfItemIdIndex = -1;
        Cursor itemCursor = DBAdapter.getInstance().queryShelfFolderBooks(sql, new String[]{foldClassName});
        while (itemCursor.moveToNext()) {
            if (-1 == shelfItemIdIndex) {
                // The column index is looked up once, on the first row, and reused.
                shelfItemIdIndex = itemCursor.getColumnIndex("id");
            }
            int shelfItemId = itemCursor.getInt(shelfItemIdIndex);
            DBAdapter.getInstance().updateShelfOrderInFolderById(shelfItemId, nextOrder);
            nextOrder++;
        }
        Util.close(itemCursor);
        return nextOrder;
    }

    @Override
    public void onImported() {
        DBAdapter.getInstance().beginTransaction();
        try {
            // Both steps start counting from this base.
            int nextOrder = 1000000;
            String foldClassName;
            String sql;
            /**
             * 1.首先给书架上"独立的文件夹"和"每本书籍"排序
             */
            sql = " select shelfItemId " +
                    ", shelfItemType " +
                    ", shelfItemClass " +
                    ", id " +
                    ", case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin " +
                    ", case when shelfItemType = 1 then  b.ext_int1 else ( select ext_int1 from booklist where class = shelfItemClass order by ext_int1 desc  limit 1 offset 0 ) end as color " +
                    " from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a " +
                    " left join booklist b " +
                    " on shelfItemId == id " +
                    " order by  color desc " +
                    ", sortpinyin";
            // For books, the query takes color and pinyin from booklist ext_int1 and ext_txt3. For
            // folders, pinyin comes from item_ext_txt1 and color is the largest ext_int1 among the
            // books in that class. Folders and books are then numbered together in that ranking.
            execSqlForShelfItem(sql, nextOrder);
            /**
             * 2.给每个文件夹里面的书籍排序
             */
            ArrayList<String> shelfItemClass = DBAdapter.getInstance().queryShelfItemAllClass();
            // A null or empty class list skips the per-folder step, and the transaction still
            // commits.
            if (null != shelfItemClass && !shelfItemClass.isEmpty()) {
                for (String sc : shelfItemClass) {
                    foldClassName = sc;
                    sql = "select id , name , ext_int1 from booklist where class == ? " +
                            " order by ext_int1 desc " +
                            " , ext_txt3";
                    // Numbering restarts at 1000000 for every folder because order inside a folder
                    // is separate from shelf order.
                    updateFolderOrder(sql, foldClassName, 1000000);
                }
            }
            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            DBAdapter.getInstance().endTransaction();
        }
    }

    /**
     * Type 1 rows are updated by item id and type 2 rows by class name. The counter advances on
     * every row, so the first row gets the value passed in.
     */
    private void execSqlForShelfItem(String sql, int nextOrder) {
        Cursor cursor = DBAdapter.getInstance().execRawQuery(sql);
        // A null or empty cursor skips the loop, and Util.close still receives it.
        if (null != cursor && 0 < cursor.getCount()) {
            int shelfItemIdIndex = -1;
            int shelfItemTypeIndex = -1;
            int shelfItemClassIndex = -1;
            while (cursor.moveToNext()) {
                if (-1 == shelfItemIdIndex) {
                    shelfItemIdIndex = cursor.getColumnIndex("shelfItemId");
                }
                if (-1 == shelfItemTypeIndex) {
                    shelfItemTypeIndex = cursor.getColumnIndex("shelfItemType");
                }
                if (-1 == shelfItemClassIndex) {
                    shelfItemClassIndex = cursor.getColumnIndex("shelfItemClass");
                }
                int shelfItemId = cursor.getInt(shelfItemIdIndex);
                int shelfItemType = cursor.getInt(shelfItemTypeIndex);
                String shelfItemClass = cursor.getString(shelfItemClassIndex);
                if (shelfItemType == 1) {
                    DBAdapter.getInstance().updateShelfOrderById(shelfItemId, nextOrder);
                } else if (shelfItemType == 2) {
                    DBAdapter.getInstance().updateShelfOrderByClass(shelfItemClass, nextOrder);
                }
                nextOrder++;
            }
        }
        Util.close(cursor);
    }
}
