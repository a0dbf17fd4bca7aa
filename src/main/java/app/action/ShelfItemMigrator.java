/*
 * Builds shelf item rows from the booklist table. It creates the shelf item store, then reads
 * every book with the most recently read first. Each book goes either to the top level or under
 * its class, and a group row is added the first time a class appears. ITEM_CREATED_KEY is set
 * afterwards, even when there are no books, but an exception skips it.
 */
package app.action;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShelfItemMigrator {

    public void migrateShelfItems() {
        DBAdapter.getInstance().createShelfItem();
        Map<String, Integer> classCountMap = new LinkedHashMap<>();
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().execRawQuery("select * from booklist order by readlasttime desc");
            ContentValues values = new ContentValues();
            if (cursor != null && cursor.getCount() > 0) {
                // One counter serves both top-level books and group rows. Each pre-increments it,
                // so the first of them gets POSITION_BASE + 1.
                int position = ShelfConstants.POSITION_BASE;
                while (cursor.moveToNext()) {
                    String className = cursor.getString(cursor.getColumnIndex("class"));
                    // Empty, the all-books name, "0" and the default name all mean no group. Such
                    // books go to the top level under DEFAULT_CLASS_NAME.
                    if (TextUtils.isEmpty(className) || ShelfConstants.ALL_BOOKS_CLASS_NAME.equals(className)
                            || "0".equals(className) || ShelfConstants.DEFAULT_CLASS_NAME.equals(className)) {
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        int type = cursor.getInt(cursor.getColumnIndex("type"));
                        // Top-level books that already have a shelf item are skipped, so running
                        // this again does not duplicate them.
                        if (!DBAdapter.getInstance().queryShelfItemIsExistById(id)) {
                            values.put("shelfItemId", id);
                            values.put("shelfItemClass", ShelfConstants.DEFAULT_CLASS_NAME);
                            int sortOrder = 0;
                            int shelfType = ShelfConstants.SHELF_TYPE_ITEM;
                            // Rows with type 13 get POSITION_TOP and the special type, and they do
                            // not advance the counter.
                            if (type == 13) {
                                sortOrder = ShelfConstants.POSITION_TOP;
                                shelfType = ShelfConstants.SHELF_TYPE_SPECIAL;
                            } else {
                                sortOrder = ++position;
                            }
                            DBAdapter.getInstance().insertShelfItem(id, shelfType, sortOrder, -1, ShelfConstants.DEFAULT_CLASS_NAME);
                        }
                    } else {
                        // A group row, with id -1, is inserted only for a class's first book,
                        // detected by the class being absent from classCountMap.
                        if (!classCountMap.containsKey(className)) {
                            // 插入class类型,id为-1（class没有id）
                            DBAdapter.getInstance().insertShelfItem(-1, ShelfConstants.SHELF_TYPE_GROUP, ++position, -1, className);
                        }
                        int id = cursor.getInt(cursor.getColumnIndex("id"));
                        String bookClass = cursor.getString(cursor.getColumnIndex("class"));
                        // Per-class counter: the first book of a class gets POSITION_BASE and each
                        // later one gets the previous value plus one. Example: three books in one
                        // class get 1000000, 1000001 and 1000002, while their top-level order is
                        // NO_POSITION.
                        int shelfPosition = (classCountMap.get(className) == null) ? ShelfConstants.POSITION_BASE : classCountMap.get(className) + 1;
                        DBAdapter.getInstance().insertShelfItem(id, ShelfConstants.SHELF_TYPE_BOOK, ShelfConstants.NO_POSITION, shelfPosition, bookClass);
                        classCountMap.put(className, shelfPosition);
                    }
                }
            }
            SPHelperTemp.getInstance().setBoolean(ShelfConstants.ITEM_CREATED_KEY, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
