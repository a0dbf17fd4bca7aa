/*
 * Regroups the shelf into one folder per book format. onImported stops with state 1 for two or
 * fewer books. Otherwise groupBooks puts each book into a TreeSet keyed by a format rank, and
 * createFolders clears all folders in one transaction. For every rank with at least two books,
 * createFolders files each book into a folder named after its type, and returns single books to
 * the shelf. State 3 follows.
 */
package app.shelf;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import app.book2.CartoonBookUtil;

public class ShelfSorter extends ShelfBackupTask {

    /**
     * Static fields initialize in textual order, so the ranks run from sortNetBook = 1 up to
     * sortPdb = 13.
     */
    public static int sortCounter = 0;
    public final static int sortNetBook = ++sortCounter;
    public final static int sortNetOther = ++sortCounter;
    public final static int sortComic = ++sortCounter;
    public final static int sortLocalEpub = ++sortCounter;
    public final static int sortTxt = ++sortCounter;
    public final static int sortPdf = ++sortCounter;
    public final static int sortUmd = ++sortCounter;
    public final static int sortOffice = ++sortCounter;
    public final static int sortMobi = ++sortCounter;
    public final static int sortLocalEbk = ++sortCounter;
    public final static int sortChm = ++sortCounter;
    public final static int sortHtml = ++sortCounter;
    public final static int sortPdb = ++sortCounter;

    /**
     * The comparator is reversed, so folders are built from rank 13 (sortPdb) down to rank 1
     * (sortNetBook).
     */
    public TreeMap<Integer, TreeSet<SortableBook>> bookGroups = new TreeMap<Integer, TreeSet<SortableBook>>(new Comparator<Integer>() {

        @Override
        public int compare(Integer lhs, Integer rhs) {
            if (lhs < rhs) {
                return 1;
            } else if (lhs > rhs) {
                return -1;
            } else {
                return 0;
            }
        }
    });

    private void groupBooks(ArrayList<BookItem> books) {
        bookGroups.clear();
        for (BookItem book : books) {
            int group = -1;
            // Types 5 and 8 to 10 split by whether the book is local. Types not listed, including
            // 13, leave the group at -1.
            switch (book.mType) {
                case 1:
                    group = sortTxt;
                    break;
                case 12:
                    group = sortPdf;
                    break;
                case 5:
                    if (book.isLocalBook())
                        group = sortLocalEpub;
                    else
                        group = sortNetBook;
                    break;
                case 7:
                    group = sortPdb;
                    break;
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                    group = sortOffice;
                    break;
                case 2:
                    group = sortUmd;
                    break;
                case 3:
                    group = sortChm;
                    break;
                case 4:
                    group = sortHtml;
                    break;
                case 25:
                    group = sortMobi;
                    break;
                case 8:
                case 9:
                case 10:
                    if (book.isLocalBook())
                        group = sortLocalEbk;
                    else
                        group = sortNetOther;
                    break;
            }
            // A downloaded-comic flag overrides any type, including types that are not mapped.
            if (CartoonBookUtil.isDownloadedFlag(book.mDownTotalSize)) {
                group = sortComic;
            }
            // Books with no group are only logged and are left where they are.
            if (-1 == group) {
                Log.d("qiu->sort", "书籍名称->" + book.mName + " 书籍类型->" + book.mType);
                continue;
            }
            if (bookGroups.get(group) == null) {
                bookGroups.put(group, new TreeSet<SortableBook>());
            }
            // compareTo never returns 0, so add always inserts and this always logs true.
            boolean success = bookGroups.get(group).add(new SortableBook(book));
            LOG.E("sort->addSuccess", "success->" + success);
        }
    }

    private void createFolders() {
        try {
            DBAdapter.getInstance().beginTransaction();
            String foldName = null;
            /**
             * 首先清除所有的文件夹
             */
            clearShelfFolders();
            for (Map.Entry<Integer, TreeSet<SortableBook>> entry : bookGroups.entrySet()) {
                TreeSet<SortableBook> books = entry.getValue();
                if (books.size() >= 2) {
                    for (SortableBook book : books) {
                        foldName = null;
                        // The names mirror the ranks in groupBooks. Non-local type 5 books get the
                        // public-category label, and non-local types 8 to 10 get the net-library
                        // label.
                        switch (book.book.mType) {
                            case 1: {
                                foldName = "TXT";
                                break;
                            }
                            case 12: {
                                foldName = "PDF";
                                break;
                            }
                            case 5: {
                                if (book.book.isLocalBook()) {
                                    foldName = "EPUB";
                                } else {
                                    foldName = APP.getString(R.string.lab_db_category_public);
                                }
                                break;
                            }
                            case 7: {
                                foldName = "PDB";
                                break;
                            }
                            case 14:
                            case 15:
                            case 16:
                            case 17:
                            case 18:
                            case 19:
                            case 20:
                            case 21:
                            case 22: {
                                foldName = "OFFICE";
                                break;
                            }
                            case 2: {
                                foldName = "UMD";
                                break;
                            }
                            case 3: {
                                foldName = "CHM";
                                break;
                            }
                            case 4: {
                                foldName = "HTML";
                                break;
                            }
                            case 25: {
                                foldName = "MOBI";
                                break;
                            }
                            case 13: {
                                foldName = APP.getString(R.string.lab_db_category_net_lib);
                                break;
                            }
                            case 8:
                            case 9:
                            case 10: {
                                if (book.book.isLocalBook()) {
                                    foldName = "EBK";
                                } else {
                                    foldName = APP.getString(R.string.lab_db_category_net_lib);
                                }
                                break;
                            }
                        }
                        if (CartoonBookUtil.isDownloadedFlag(book.book.mDownTotalSize)) {
                            foldName = APP.getString(R.string.select_book_comic);
                        }
                        // The first book in a group creates the folder. Later books find it
                        // already exists and are only moved into it, each one below the folder's
                        // current first order.
                        if (!TextUtils.isEmpty(foldName)) {
                            int order = DBAdapter.getInstance().queryFirstOrder();
                            boolean has = DBAdapter.getInstance().queryIfExisClassNameFolder(foldName);
                            if (!has) {
                                DBAdapter.getInstance().insertShelfItemFolder(foldName, order - 1);
                            }
                            DBAdapter.getInstance().updateBookClass(book.book.mID, foldName);
                            order = DBAdapter.getInstance().queryFirstInFolderOrder(foldName);
                            DBAdapter.getInstance().updateShelfItemAll(book.book.mID, foldName, order - 1, -1, 3);
                        }
                    }
                } else {
                    /**
                     * 若书籍分组后为一本书则添加后跳过创建文件夹
                     */
                    resetToShelf(books.first());
                }
            }
            // Commits only if every book was processed without an exception.
            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            DBAdapter.getInstance().endTransaction();
        }
    }

    @Override
    public void onImported() {
        ArrayList<BookItem> all = DBAdapter.queryALLBook();
        // With two or fewer books, no grouping is done and state 1 is reported.
        if (all.size() <= 2) {
            notifyState(1);
            return;
        }
        groupBooks(all);
        // createFolders opens and ends its own transaction.
        createFolders();
        notifyState(3);
    }
}
