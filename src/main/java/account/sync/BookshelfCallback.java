/*
 * Presenter for the home bookshelf screen. Its query methods read the booklist and shelfitem
 * tables through DBAdapter and return ids joined by commas, and its assign and sort methods
 * rewrite stored order values from the current sort mode. startDownload and reloadShelf start a
 * BookDeleteThread that reports back through the shared handler. handleMessage then routes those
 * messages to the HomeBookShelfFragment held in fragment2. That fragment must be bound through
 * setFragment or the fragment constructor before handleMessage acts on anything.
 */
package account.sync;

import android.app.Activity;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.home.fragment.HomeBookShelfFragment;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.BookTag;

import app.action.BookShelfManager;
import app.analytics2.SensorDataReporter;
import app.api.RechargeApiProvider;
import app.book.BookSettings;
import app.bookshelf.cover.BookDeleteThread;
import app.download3.TaskInfo;
import app.fee.AutoOrderManager;
import app.reader.ui.SettingKeys;
import app.shelf.ui.ShelfView;
import app.update.SoftUpdateManager;
import app.util.StringUtils;
import bookstore2.BasePresenter;
import app.model.ItemType;

import java.util.ArrayList;
import java.util.List;

public class BookshelfCallback extends BasePresenter {
    /**
     * Holds the BookDeleteThread most recently started by startDownload or reloadShelf; each call
     * replaces it.
     */
    public BookDeleteThread syncTask;
    public RechargeApiProvider shelfView;
    /**
     * Handed to every BookDeleteThread; only the Handler constructor sets it, so the fragment
     * constructor leaves it null.
     */
    public Handler handler;
    /**
     * The same fragment as the base presenter's, cast to HomeBookShelfFragment; the cast throws if
     * a different fragment type is passed in.
     */
    public HomeBookShelfFragment fragment2;

    public BookshelfCallback(Handler handler) {
        this.handler = handler;
    }

    /**
     * Builds a comma-joined list of bookid values for booklist rows with addtoshelf 0 and bookid
     * above 0, such as "12,40,7"; returns null when no row matches. If an exception occurs
     * mid-loop it is swallowed, and the ids joined so far are returned.
     */
    public String queryNotOnShelfBookIds() {
        String bookIds = null;
        Cursor cursor = null;
        try {
            cursor = DBAdapter.getInstance().execRawQuery(" select bookid from booklist where addtoshelf == 0 and bookid > 0");
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex("bookid"));
                    if (bookIds == null) {
                        bookIds = id;
                    } else {
                        bookIds = bookIds + "," + id;
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            // Runs in finally so the cursor is closed on both the normal path and the exception
            // path.
            Util.close(cursor);
        }
        return bookIds;
    }

    /**
     * Returns shelfItemId values, joined by commas, for shelf items whose type is not 3, 4 or 5,
     * in shelfItemOrder order; returns null when nothing matches.
     */
    public String queryShelfItemIds() {
        String ids = null;
        Cursor cursor = DBAdapter.getInstance().execRawQuery(" select shelfItemId from shelfitem where " +
                "shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder");
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int itemId = cursor.getInt(cursor.getColumnIndex("shelfItemId"));
                if (ids == null) {
                    ids = String.valueOf(itemId);
                } else {
                    ids = ids + "," + itemId;
                }
            }
        }
        Util.close(cursor);
        return ids;
    }

    /**
     * 根据sort模式进行排序后获取书籍和文件夹id
     */
    public String queryShelfItemIdsSorted() {
        String critera = "";
        // Modes 6 to 9 each select shelf items of type 1 or 2 and left-join booklist on
        // shelfItemId == id. Each also derives sortpinyin: booklist.ext_txt3 for a type 1 row,
        // otherwise the shelfitem's item_ext_txt1.
        switch (ConfigMgr.getInstance().getReadConfig().mBookShelfSortMode) {
            case 9:// 名称从a到z
                critera = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  " +
                        "case when shelfItemType = 1 then  b.ext_txt3" +
                        " else a.item_ext_txt1 end as sortpinyin  from  " +
                        "(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id " +
                        "order by  sortpinyin ";
                break;
            // For a type 1 row, time is the book's own readlasttime; otherwise it is taken from
            // booklist rows whose class equals shelfItemClass. Newest comes first, and sortpinyin
            // breaks ties.
            case 6:
                // 文件夹的最近书籍取阅读时间最近的一本书；
                critera = " select shelfItemId , shelfItemType , shelfItemClass , id ,  " +
                        "case when shelfItemType = 1 then  b.ext_txt3" +
                        " else a.item_ext_txt1 end as sortpinyin , " +
                        "case when shelfItemType = 1 then  b.readlasttime " +
                        "else ( select readlasttime from booklist where class = shelfItemClass order by readlasttime desc  limit 1 offset 0 ) " +
                        "end as time" +
                        "  from  " +
                        "(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id " +
                        "order by  time desc , sortpinyin";
                break;
            // Same shape as mode 6, but uses bookupdatetime as the time value.
            case 7:
                critera = " select shelfItemId , shelfItemType , shelfItemClass , id ,  " +
                        "case when shelfItemType = 1 then  b.ext_txt3" +
                        " else a.item_ext_txt1 end as sortpinyin ," +
                        "  case when shelfItemType = 1 then  b.bookupdatetime " +
                        "else ( select bookupdatetime from booklist where class = shelfItemClass order by bookupdatetime desc  limit 1 offset 0 ) " +
                        "end as time" +
                        "  from  " +
                        "(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id " +
                        "order by  time  desc , sortpinyin";
                break;
            // Same shape as mode 6, but uses addtoshelftime as the time value.
            case 8:
                critera = " select shelfItemId , shelfItemType , shelfItemClass , id ,  " +
                        "case when shelfItemType = 1 then  b.ext_txt3" +
                        " else a.item_ext_txt1 end as sortpinyin ," +
                        "  case when shelfItemType = 1 then  b.addtoshelftime " +
                        "else ( select addtoshelftime from booklist where class = shelfItemClass order by addtoshelftime desc  limit 1 offset 0 ) " +
                        "end as time" +
                        "  from  " +
                        "(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id " +
                        "order by  time  desc , sortpinyin";
                break;
        }

        String ids = null;
        // Only the shelfItemId column of the sorted rows is kept, joined by commas in query order;
        // the result is null for an empty result set.
        Cursor cursor = DBAdapter.getInstance().execRawQuery(critera);
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                int itemId = cursor.getInt(cursor.getColumnIndex("shelfItemId"));
                if (ids == null) {
                    ids = String.valueOf(itemId);
                } else {
                    ids = ids + "," + itemId;
                }
            }
        }
        Util.close(cursor);
        return ids;
    }

    /**
     * 给不在文件夹中的书依次分配order，返回下一个可用的order
     */
    public int assignShelfOrder() {
        // Takes type 1 shelf items joined to booklist where bookid is 0, in ext_txt3 order.
        // Numbering starts at 1000000: three rows get 1000000, 1000001 and 1000002, and 1000003 is
        // returned.
        String aBookNoFolder = " select shelfItemId , shelfItemType , shelfItemClass , id , name , ext_txt3 from  " +
                "(select * from shelfitem where shelfItemType == 1 )  a  left join booklist b  on " +
                "shelfItemId == id where bookid == 0 order by ext_txt3";
        int order = 1000000;
        Cursor cursor = DBAdapter.getInstance().execRawQuery(aBookNoFolder);
        int colIndex = -1;
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {

                // The column index is looked up on the first row only and reused for the rest.
                if (colIndex == -1)
                    colIndex = cursor.getColumnIndex("shelfItemId");
                int itemId = cursor.getInt(colIndex);
                // Writes one update per row, so the number of database writes equals the row
                // count.
                DBAdapter.getInstance().updateShelfOrderById(itemId, order);
                ++order;
            }
        }
        Util.close(cursor);
        return order;
    }

    /**
     * Delegates straight to DBAdapter.queryShelfTags.
     */
    public List<String> getShelfTags() {
        return DBAdapter.getInstance().queryShelfTags();
    }

    @Override
    public void setFragment(BookStoreFragmentBase fragment) {
        // Keeps the cast copy in step with the base class's fragment, so handleMessage works with
        // the newly set one.
        super.setFragment(fragment);
        fragment2 = (HomeBookShelfFragment) fragment;
    }

    public BookshelfCallback(BookStoreFragmentBase fragment) {
        super(fragment);
        fragment2 = (HomeBookShelfFragment) fragment;
    }

    /**
     * 添加书籍后重新加载书架
     */
    public void startDownload(BookSettings bs) {
        // The book is added first, and the reload thread is only created once addBook returns; the
        // thread is always started with refresh set to true.
        BookShelfManager.getInstance().addBook(bs);
        syncTask = new BookDeleteThread(handler, true);
        syncTask.startDeleting();
    }

    /**
     * 重新加载
     */
    public void reloadShelf(boolean refreshShelf) {
        // Starts a fresh thread on every call, passing refreshShelf through, and replaces
        // syncTask.
        syncTask = new BookDeleteThread(handler, refreshShelf);
        syncTask.startDeleting();
    }

    /**
     * Returns true when the message was handled. Returns false when no fragment is bound, when the
     * host activity is gone, or for any unlisted what value. Codes 121 and 122 also return false,
     * even after acting on the message.
     */
    public boolean handleMessage(Message msg) {
        if (fragment2 == null) {
            return false;
        }
        Activity activity = getHostActivity();
        if (activity == null) {
            return false;
        }
        switch (msg.what) {
            case 10:
                APP.dismissDialog();
                return true;

            case 116:
                // Passes the string from msg.obj together with true. Case 121 passes a file path
                // taken from message data together with false.
                fragment2.updateBookDownload((String) msg.obj, true);
                return true;

            case 124:
                fragment2.refreshDownloadStatus();
                return true;

            case 221:
                fragment2.refreshUpdatedBooks();
                return true;

            case 600://自动包月弹窗提示
                AutoOrderManager.getInstance().dispatchResult();
                return true;

            case 3002:
                fragment2.refreshBookShelf();
                return true;

            case 3004://从书店添加到书架消息
                LOG.I("TAG", "收到消息添加到图书到书架,刷新书架");
                fragment2.refreshBookShelf();
                return true;

            case 10110:
                fragment2.refreshBookShelf();
                return true;

            case 1111113:
                SoftUpdateManager.showUpdateDialog(activity);
                return true;

            case 121:
                // Reads the TaskInfo stored in the message data under "downloadInfo" and hands its
                // filePath on.
                TaskInfo taskInfo2 = (TaskInfo) msg.getData().getSerializable("downloadInfo");
                fragment2.updateBookDownload(taskInfo2.filePath, false);
                return false;

            case 122:
                // Reports the exposure before the name check, so it is reported even when msg.obj
                // is empty.
                SensorDataReporter.reportChapterExpose(msg);
                String bookName = (String) msg.obj;
                if (StringUtils.isNullString(bookName)) {
                    return true;
                }
                boolean showToast = true;
                if (msg.getData() != null) {
                    // The toast is shown unless the data carries notShowToast set to true. The
                    // toast text is the name run through FILE.getNameNoPostfix, followed by the
                    // download_complete string.
                    showToast = !msg.getData().getBoolean("notShowToast");
                }
                if (showToast) {
                    APP.showToast(FILE.getNameNoPostfix(bookName) + activity.getResources().getString(R.string.download_complete));
                    SettingKeys.debugLog("toast2Log", FILE.getNameNoPostfix(bookName) + activity.getResources().getString(R.string.download_complete));
                }
                fragment2.refreshDownloadStatus();
                return false;

            case 207:
                fragment2.refreshBookShelf();
                fragment2.refreshShelfState();
                return true;

            case 208:
                fragment2.showHintDialog((String) msg.obj, null);
                return true;

            // Codes 212 and 204 are consumed without any action.
            case 212:
                return true;

            case 213:
                // Records the event and queues feature task 13 before refreshing the shelf. Then
                // the received name from msg.obj is handed to the fragment.
                BEvent.event("wifi_send01", (String) msg.obj);
                TaskMgr.getInstance().addFeatureTask(13);
                fragment2.refreshBookShelf();
                fragment2.onWifiBookReceived((String) msg.obj);
                return true;

            case 201:
                fragment2.showHintDialog(
                        APP.getString(R.string.tip_hint_book_del), null);
                return true;

            case 202:
                // Leaves edit mode first, then refreshes the shelf state and the books.
                fragment2.setEditMode(ShelfView.EditMode.Normal, null, null);
                fragment2.refreshShelfState();
                fragment2.refreshBookShelf();
                return true;

            case 203:
                fragment2.showProgress(false);
                return true;

            case 204:
                return true;

            default:
                return false;
        }
    }


    /**
     * Renumbers the books inside each folder class returned by queryShelfItemAllClass, using the
     * order of the chosen mode. The ? in each query is bound to the class. Modes other than 6 to 9
     * leave sql empty and return without changes, as does an empty class list.
     */
    public void sortFolderBooks(int sortMode) {
        String sql = "";
        switch (sortMode) {

            case 9:// 名称从a到z
                sql = "select id , name , ext_txt3 from booklist where class == ? " +
                        " order by ext_txt3 , readlasttime desc ";
                break;
            case 6:
                sql = "select id , name , readlasttime from booklist where class == ? " +
                        " order by readlasttime desc " +
                        " , ext_txt3";
                break;
            case 7:
                sql = "select id , name , bookupdatetime from booklist where class == ? " +
                        " order by bookupdatetime desc " +
                        " , ext_txt3";
                break;
            case 8:
                sql = "select id , name , addtoshelftime from booklist where class == ? " +
                        " order by addtoshelftime desc  , ext_txt3";
                break;
        }

        if (TextUtils.isEmpty(sql)) {
            return;
        }
        ArrayList<String> scs = DBAdapter.getInstance().queryShelfItemAllClass();
        if (scs == null || scs.isEmpty()) {
            return;
        }

        for (String sc : scs) {
            // Numbering restarts at 1000000 for every folder, so books in different folders can
            // share order values.
            int order = assignFolderOrder(sql, sc, 1000000);
            if(sortMode==4)assignFolderOrder("",sc,order);
        }
    }

    /**
     * Runs sql with sc bound as its single argument and writes consecutive order values into each
     * returned id through updateShelfOrderInFolderById. Starting from 1000000 with two rows, it
     * writes 1000000 and 1000001 and returns 1000002, the next free value.
     */
    public int assignFolderOrder(String sql, String sc, int designatedOrder) {
        Cursor cursor = DBAdapter.getInstance().queryShelfFolderBooks(sql, new String[]{sc});
        int colIndex = -1;
        int order = designatedOrder;
        while (cursor.moveToNext()) {
            if (colIndex == -1)
                colIndex = cursor.getColumnIndex("id");
            int id = cursor.getInt(colIndex);
            DBAdapter.getInstance().updateShelfOrderInFolderById(id, order);
            ++order;
        }
        Util.close(cursor);
        return order;
    }

    /**
     * Walks the query's rows and numbers them from designatedOrder. Files are updated by id, and
     * folders are updated by their class through updateShelfOrderByClass. Any other type gets no
     * write but still uses up a number: file, type 3, folder starting at 5 get 5 and 7.
     */
    public void assignOrderFromQuery(String sql, int designatedOrder) {
        Cursor cursor = DBAdapter.getInstance().execRawQuery(sql);
        if (cursor != null && cursor.getCount() > 0) {
            int colIndexId = -1;
            int colTypeIndex = -1;
            int colClassIndex = -1;
            int order = designatedOrder;
            while (cursor.moveToNext()) {
                if (colIndexId == -1)
                    colIndexId = cursor.getColumnIndex("shelfItemId");
                if (colTypeIndex == -1)
                    colTypeIndex = cursor.getColumnIndex("shelfItemType");
                if (colClassIndex == -1)
                    colClassIndex = cursor
                            .getColumnIndex("shelfItemClass");

                int id = cursor.getInt(colIndexId);
                int type = cursor.getInt(colTypeIndex);
                String className = cursor.getString(colClassIndex);
                if (type == ItemType.TYPE_FILE) {
                    DBAdapter.getInstance().updateShelfOrderById(id, order);
                } else if (type == ItemType.TYPE_FOLDER) {
                    DBAdapter.getInstance().updateShelfOrderByClass(className, order);
                }
                ++order;
            }
        }
        Util.close(cursor);
    }

    /**
     * 更新图书标签
     */
    public void saveBookTags(List<BookTag> tags) {
        int size = tags.size();
        for (int i = 0; i < size; i++) {
            DBAdapter.getInstance().updateShelfTag(tags.get(i).getBookId(),
                    tags.get(i).getTag(), tags.get(i).getBookUpdateTime());
        }
    }

    /**
     * Has no body, so calling it has no effect.
     */
    @Deprecated
    public void release() {
    }
}
