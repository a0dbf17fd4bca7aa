/*
 * Opens a shelf book from the current activity, unless that activity is a reader or fee screen.
 * openShakeBook first tries the book id stored under a preference key, then walks the shelf cursor
 * for a fallback, and hands the chosen BookSettings to openBook. openBook routes by content:
 * downloaded cartoons go to the cartoon opener, office documents to the office plugin, and
 * unsupported files to a failure toast. All other books go to the HTML or TXT reader activity via
 * startActivitySafely. The instance owns the cursor and closes it at the end of an attempt.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;

import app.action.LocalActionRouter;
import app.action.ShelfGroupInfo;
import app.action.ShelfItemCursor;
import app.book.BookFile;
import app.book.BookPosition;
import app.book.BookSettings;
import app.book2.CartoonBookUtil;
import app.office.WpsOpener;

import java.io.File;

public class ShakeBookOpener {
    public Cursor cursor;

    public ShakeBookOpener(Cursor c) {
        cursor = c;
    }

    /**
     * 提示当前可打开的书已经在书城
     */
    public static void showAlreadyInBookstoreToast(Activity activity) {
        // Shows an alert dialog with the btn_ok button set and both trailing arguments null.
        APP.showAlertDialog(
                APP.getString(R.string.dialog_shake_already_in_bookstore),
                R.array.btn_ok,
                null,
                null
        );
    }

    /**
     * 当前界面是否可以通过摇一摇打开书籍，大部分阅读界面均不能摇一摇打开书籍。
     */
    public static boolean canShakeOpen(Activity activity) {
        // ActivityPDF2 is matched by its class name string rather than by instanceof; the other
        // reader and fee screens are checked by type, and every other activity is allowed.
        if (activity.getClass().getName().equals("com.torbedor.iReader.PDF2.ui.ActivityPDF2")) {
            return false;
        }
        if (activity instanceof Activity_BookBrowser_TXT ||
                activity instanceof ActivityCartoon ||
                activity instanceof Activity_BookBrowser_HTML ||
                activity instanceof ActivityFee) {
            return false;
        }
        return true;
    }

    /**
     * 打开书城首页
     */
    public static void openBookstore(Activity activity) {
        Intent intent = new Intent(activity, HomeActivity.class);
        // Boolean extra set to true for HomeActivity to read.
        intent.putExtra("shake_to_book_store", true);
        startActivitySafely(activity, intent);
    }

    /**
     * 打开SP中保存的，上次最近打开的书，如果为空，取最近一次未阅读完毕的书
     */
    public void openShakeBook(Activity activity) {
        // A closed cursor means an earlier attempt already finished, since every path past this
        // check closes it.
        if (!canShakeOpen(activity) || cursor.isClosed()) {
            return;
        }
        ShelfItemCursor shelf = new ShelfItemCursor(cursor);
        BookSettings bs = null;
        // 尝试获取SP中最近打开的书
        try {
            // -1 is the default when nothing is stored; any exception from the lookup is swallowed
            // and treated as no book, falling through to the shelf scan.
            long lastOpenId = SPHelperTemp.getInstance().getLong("shake_sort_rencent_book", -1L);
            bs = DBAdapter.getInstance().queryBookWithHolder(lastOpenId);
        } catch (Throwable ig) {}
        // A stored book wins outright and the shelf is not scanned.
        if (bs != null) {
            openBook(activity, bs);
            try {
                cursor.close();
            } catch (Throwable e) {}
            return;
        }

        // 打开最近一次没读完全的书
        for (int i=0; i<shelf.countRowsSafely(); i++) {
            // The row count is re-read on each pass. Rows with sort order 1 are checked in shelf
            // order for the first book whose progress status is 0. The first row with order 2 ends
            // the loop, taking the first book of the first shelf class. Other orders leave bs
            // unchanged.
            ShelfGroupInfo info = shelf.getCategory(i);
            if (info.sortOrder == 1) {
                BookSettings recent = DBAdapter.getInstance().queryBookWithHolder(info.itemId);
                if (recent != null) {
                    BookPosition bp = shelf.getProgress(recent.path);
                    if (bp.status == 0) {
                        bs = recent;
                        break;
                    }
                }
            } else if (info.sortOrder == 2) {
                // 以分类的形式打开，只取书架上第一个分类的第一本书
                String category = (String)DBAdapter.getInstance().queryShelfItemAllClass().get(0);
                Cursor cr =  DBAdapter.getInstance().queryShelfItemBooks(category, null, null);
                if (cr.moveToFirst()) {
                    int itemId = cr.getInt(cr.getColumnIndex("_id"));
                    bs = DBAdapter.getInstance().queryBookWithHolder(itemId);
                }
                // The query cursor is closed whether or not it had a row.
                cr.close();
                break;
            }
        }
        // With no match bs is still null and openBook does nothing, but the cursor is still closed
        // below.
        openBook(activity, bs);

        try {
            cursor.close();
        } catch (Throwable e) {}
    }

    /**
     * 打开书籍，判断需要到剔除的界面才打开
     */
    public static void openBook(Activity activity, BookSettings bs) {
        // openBook repeats the activity check, so callers that reach it directly get the same
        // exclusions.
        if (!canShakeOpen(activity) || bs == null) {
            return;
        }

        // Downloaded cartoons skip the file check: the stored read position is parsed into two
        // ints that are passed with the book id to the cartoon opener.
        if (CartoonBookUtil.isDownloadedFlag(bs.bookId)) {
            int[] positions = CartoonBookUtil.parseOpenPosition(bs.readPosition);
            CartoonBookUtil.openCartoonForResult((int) bs.bookId, positions[0], positions[1], 6);
            return;
        }

        // For other books a missing file ends the call silently, with no toast.
        if (!new File(bs.path).exists()) {
            return;
        }
        
        BookFile file = new BookFile(new File(bs.path));
        Class clazz = null;
        // Category twelve shows a failure toast and office types go to the plugin; both leave
        // clazz null, so no activity starts. Otherwise category two or three-alt files open in the
        // HTML reader and all others in the TXT reader.
        if (file.isCategoryTwelve()){
            APP.showToast(R.string.tip_openbook_fail);
        } else if (file.isOfficeTypeAlt()) {
            // If the office plugin is not installed a dialog is shown; otherwise a false return
            // from the opener shows the failure toast.
            if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                LocalActionRouter.showOfficePluginDialog();
            } else {
                if (WpsOpener.openDocument(file.file.getAbsolutePath()) == false) {
                    APP.showToast(R.string.tip_openbook_fail);
                }
            }
        } else {
            if (file.isCategoryTwo() || file.isCategoryThreeAlt()) {
                clazz = Activity_BookBrowser_HTML.class;
            } else {
                clazz = Activity_BookBrowser_TXT.class;
            }
        }

        if (clazz != null) {
            Intent intent = new Intent(activity, clazz);
            // The reader receives the book path under the FilePath extra.
            intent.putExtra("FilePath", bs.path);
            startActivitySafely(activity, intent);
        }
    }

    /**
     * 记录日志后启动Activity，intent为空时不启动
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        // The debug log is written before the null check, so it appears even when nothing is
        // launched.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
