/*
 * Adapter for the bookshelf grid, where each cell is a BookImageView bound to a single book, a
 * folder showing up to four covers, a plus cell, or one injected book taken from `source`. In
 * normal state, getCount adds the source's book count to the cursor rows. getView first tries to
 * bind the injected slot. Otherwise it maps the position to a cursor row, one lower once past that
 * slot, and uses the row's sortOrder to pick the binding. BookShelfManager's mode and
 * selected-book set drive cell status and folder selection counts. collectBookLanguages gathers
 * ids over a pass from position 0 to the last position, then writes them to the database.
 */
package app.action;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.collection.ArraySet;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import account.sync.BookshelfCallback;
import app.analytics2.RecommendShelfHolder;
import app.book.BookSettings;
import app.listener2.PositionHolder;
import app.shelf.ui.ShelfView;
import app.statistic.ExposureTracker;
import app.util.BitmapUtils;
import app.util.StringUtils;

public class BookshelfGridAdapter extends BaseAdapter implements PositionHolder {

    /**
     * Position whose cell getView makes INVISIBLE. The default of -100 never matches a real
     * position, so no cell is hidden until setPosition is called.
     */
    public int hiddenPosition = -100;
    /**
     * Wraps the shelf cursor; getView reads one ShelfGroupInfo per cursor row from it.
     */
    public ShelfItemCursor shelfData;
    /**
     * Holder of the injected book. While it is null, getCount adds nothing, isExtraPosition is
     * false and bindTestExposeView binds nothing.
     */
    public RecommendShelfHolder source;
    public Context context;
    public final BookshelfCallback callback;
    /**
     * Index of the "_id" column, read from the first folder cursor and then reused for every later
     * folder cursor.
     */
    public int idColumnIndex = -1;

    /**
     * Ids gathered by collectBookLanguages during one pass over the grid. Created on first use.
     */
    public ArraySet<Integer> languageIds;

    public BookshelfGridAdapter(Context context, Cursor books, BookshelfCallback callback) {
        this.context = context;
        this.callback = callback;
        shelfData = new ShelfItemCursor(context, books);
    }

    /**
     * True only in normal state, with a source that reports the position as past the injected
     * slot. getView then reads cursor row position - 1, because the injected slot has no row of
     * its own.
     */
    public boolean isExtraPosition(final int position) {

        if (BookShelfManager.getInstance().isNormalState() && source != null && source.isPastPosition(position)) {
            return true;
        }
        return false;
    }

    @Override
    public int getCount() {
        int i = 0;
        int rows = shelfData.countRowsSafely();
        // Injected books count only in normal state. Example: 10 cursor rows plus a
        // currentBookCount of 1 gives 11 cells; in edit modes the same shelf gives 10.
        if (BookShelfManager.getInstance().isNormalState() && source != null) {
            i = source.currentBookCount();
        }
        return rows + i;
    }

    @Override
    public Object getItem(int index) {
        // Always null; row data is reached through getShelfData instead.
        return null;
    }

    @Override
    public long getItemId(int index) {
        // The id is the position itself, so it follows the position rather than the item when the
        // data changes.
        return index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookImageView imageView;
        ShelfGroupInfo category;
        // A recycled convertView is reused as the cell. A new cell is inflated only when none is
        // given, and imageView stays null if the inflater service is unavailable.
        if (convertView == null) {

            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                imageView = (BookImageView) layoutInflater.inflate(R.layout.bookshelf_grid_item, parent, false);
            } else {
                imageView = null;
            }
        } else {
            imageView = (BookImageView) convertView;
        }

        String str;
        BookSettings bookSettings;

        // The injected slot is tried first. When it binds, the cursor branch is skipped and the
        // content description stays empty.
        boolean isBind = bindTestExposeView(imageView, position);
        // 文件夹和未知类型不走下面的单本书绑定
        bindItem:
        if (isBind) {
            str = "";
            bookSettings = null;
        } else {
            int index = isExtraPosition(position) ? position - 1 : position;
            category = shelfData.getCategory(index);
            // sortOrder 2 binds a folder and leaves the block. Values 1, 3 and 5 go on to the
            // single-book binding below, with 5 first setting the plus-cover description. Any
            // other value leaves the block with nothing bound.
            int itemType = category.sortOrder;
            int itemId = category.itemId;
            imageView.setFolderBackground(R.drawable.shape_bg_shelf_folder);
            if (itemType != 1) {
                if (itemType != 2) {
                    if (itemType != 3) {
                        if (itemType != 5) {
                            bookSettings = null;
                            str = "";
                            break bindItem;
                        } else {
                            imageView.resetCoverAlphas();
                            str = "bookshelf_plus_cover";
                            bookSettings = null;
                        }
                    } else {
                        str = "";
                        bookSettings = null;
                    }
                } else {
                    // Keeps the bookId of the cell's old first child, because resetState clears
                    // it. Covers are then re-faded only if that book is not among the folder's new
                    // covers.
                    long firstBookId = imageView.getChildHolder(0) != null ? imageView.getChildHolder(0).bookId : -1;
                    imageView.resetState();
                    imageView.setFolder(true);
                    imageView.setFolderName(category.groupName);
                    imageView.setShowClassName(category.groupName);
                    // Every row of this folder is read. The first four rows that yield a holder
                    // become covers, and every row is checked against the selection.
                    Cursor query = DBAdapter.getInstance().queryShelfItemBooks(category.groupName, null, null);
                    if (this.idColumnIndex == -1) {
                        this.idColumnIndex = query.getColumnIndex("_id");
                    }
                    int coverCount = 0;
                    bookSettings = null;
                    // Stays 1 unless the earlier first book is found among the cover books, in
                    // which case the cover alphas are kept.
                    int needResetCover = 1;
                    int selectedCount = 0;
                    while (query.moveToNext()) {
                        // Only four cover slots, 0 to 3, exist. Rows after the fourth valid holder
                        // still count toward the selection total.
                        if (coverCount < 4) {
                            bookSettings = DBAdapter.getInstance().creatHolder(query);
                            if (bookSettings != null) {
                                // Type 5 books take their resource fields from their catalog row.
                                // An Exception during the lookup is swallowed, and the book keeps
                                // the values it already had.
                                if (bookSettings.type == 5) {
                                    Cursor cursor = null;
                                    try {
                                        cursor = DBAdapter.getInstance().queryCatalogItemById(bookSettings.id);
                                        if (cursor.moveToFirst()) {
                                            bookSettings.resourceType = cursor.getInt(cursor.getColumnIndex("resource_type"));
                                            bookSettings.resourceName = cursor.getString(cursor.getColumnIndex("resource_name"));
                                            bookSettings.resourceId = cursor.getInt(cursor.getColumnIndex("resource_id"));
                                            bookSettings.resourceVersion = cursor.getInt(cursor.getColumnIndex("resource_version"));
                                        }
                                    } catch (Exception e) {
                                    } catch (Throwable th) {
                                        Util.close(cursor);
                                        throw th;
                                    }
                                    Util.close(cursor);
                                }
                                String coverToPath = PATH.getCoverPathForName(bookSettings.path);
                                // For type 12, a cover path equal to the one derived from the
                                // book's file path is blanked to "", so the default cover for the
                                // type is drawn.
                                bookSettings.coverPath = bookSettings.type == 12 && coverToPath.equals(bookSettings.coverPath) ? "" : bookSettings.coverPath;
                                if (firstBookId == bookSettings.bookId) {
                                    needResetCover = 0;
                                }
                                imageView.addChildHolder(bookSettings);
                                switch (coverCount) {
                                    case 0:
                                        imageView.setBookCover(context, 0, BitmapUtils.getDefaultCover(bookSettings.type), bookSettings.coverPath, bookSettings.coverUserDef, false, bookSettings.hasNewChapter);
                                        break;
                                    case 1:
                                        imageView.setBookCover(context, 1, BitmapUtils.getDefaultCover(bookSettings.type), bookSettings.coverPath, bookSettings.coverUserDef, false, bookSettings.hasNewChapter);
                                        break;
                                    case 2:
                                        imageView.setBookCover(context, 2, BitmapUtils.getDefaultCover(bookSettings.type), bookSettings.coverPath, bookSettings.coverUserDef, false, bookSettings.hasNewChapter);
                                        break;
                                    case 3:
                                        imageView.setBookCover(context, 3, BitmapUtils.getDefaultCover(bookSettings.type), bookSettings.coverPath, bookSettings.coverUserDef, false, bookSettings.hasNewChapter);
                                        break;
                                }
                                coverCount++;
                            }
                        }
                        // Selection is checked for every row of the folder, including rows that
                        // got no cover.
                        Long rowId = Long.valueOf(query.getLong(this.idColumnIndex));
                        if (BookShelfManager.getInstance().containsBook(rowId)) {
                            BookSettings rowHolder = DBAdapter.getInstance().creatHolder(query);
                            // If no cover holder was built, a selected row's holder fills
                            // bookSettings. The visibility step after the block acts only when
                            // bookSettings is non-null.
                            if (bookSettings == null) {
                                bookSettings = rowHolder;
                            }
                            if (rowHolder != null) {
                                BookShelfManager.getInstance().updateBook(rowHolder);
                            }
                            selectedCount++;
                        }
                    }
                    Util.close(query);
                    if (needResetCover != 0) {
                        imageView.resetCoverAlphas();
                    }
                    // Example: a folder of 6 books, 2 of them selected, shows at most 4 covers and
                    // a selected count of 2.
                    imageView.setFolderSelectedBookCounts(selectedCount);
                    str = "bookshelf_folder_cover/" + category.groupName;
                    break bindItem;
                }
            } else {
                str = "";
                bookSettings = null;
            }
            imageView.setDraging(false);
            // An empty description becomes the ebook one; the plus cell keeps the one set above.
            if ("".equals(str)) {
                str = "bookshelf_ebook_cover";
            }

            // Same rule as for folders: cover alphas are reset only when a different book now
            // occupies this recycled cell.
            long previousBookId = (imageView.getChildHolder(0) != null) ? imageView.getChildHolder(0).bookId : -1;
            imageView.resetState();
            imageView.setFolder(false);
            // itemId is looked up as a book row. On a null result nothing more is bound, and the
            // visibility step after the block is skipped.
            bookSettings = DBAdapter.getInstance().queryBookWithHolder(itemId);
            collectBookLanguages(bookSettings, position);
            if (bookSettings != null) {
                if (bookSettings.type == 5) {
                    Cursor cursor2 = null;
                    try {
                        cursor2 = DBAdapter.getInstance().queryCatalogItemById(bookSettings.id);
                        if (cursor2.moveToFirst()) {
                            bookSettings.resourceType = cursor2.getInt(cursor2.getColumnIndex("resource_type"));
                            bookSettings.resourceName = cursor2.getString(cursor2.getColumnIndex("resource_name"));
                            bookSettings.resourceId = cursor2.getInt(cursor2.getColumnIndex("resource_id"));
                            bookSettings.resourceVersion = cursor2.getInt(cursor2.getColumnIndex("resource_version"));
                        }
                    } catch (Exception e) {
                    } finally {
                        Util.close(cursor2);
                    }
                }

                if (bookSettings.bookId != previousBookId) {
                    imageView.resetCoverAlphas();
                }
                imageView.addChildHolder(bookSettings);
                // In Edit_Normal and Edit_Drag modes, type 13 entries are hidden. Other books show
                // Selected or Edit depending on whether the manager holds their id.
                if (BookShelfManager.getInstance().getMode() == ShelfView.EditMode.Edit_Normal || BookShelfManager.getInstance().getMode() == ShelfView.EditMode.Edit_Drag) {
                    if (bookSettings.type == 13) {
                        imageView.setVisibility(View.INVISIBLE);
                    } else if (BookShelfManager.getInstance().containsBook(bookSettings.id)) {
                        BookShelfManager.getInstance().updateBook(bookSettings);
                        imageView.setmImageStatus(BookImageView.ImageStatus.Selected);
                    } else {
                        imageView.setmImageStatus(BookImageView.ImageStatus.Edit);
                    }
                } else if (bookSettings.type == 13) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setmImageStatus(BookImageView.ImageStatus.Normal);
                    if (bookSettings.type == 13) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                }

                if (!ConfigMgr.getInstance().getGeneralConfig().showReadProgress) {
                    imageView.setShowReadProgress(false);
                } else {
                    int type = bookSettings.type;
                    // Types 3, 4 and 13 never show progress. For other types, readProgress is
                    // divided by 10,000,000, so a stored 5,000,000 shows as 0.5.
                    if (!(type == 3 || type == 4 || type == 13)) {
                        imageView.setShowReadProgress(true);
                        imageView.setReadProgress(bookSettings.readProgress / 10000000f);
                    } else {
                        imageView.setShowReadProgress(false);
                    }
                }

                String coverToPath2 = PATH.getCoverPathForName(bookSettings.path);
                // Single books use cover slot 10; folders use slots 0 to 3.
                imageView.setBookCover(context, 10, BitmapUtils.getDefaultCover(bookSettings.type),
                        bookSettings.type == 12 && coverToPath2.equals(bookSettings.coverPath) ? "" : bookSettings.coverPath,
                        bookSettings.coverUserDef, false, bookSettings.hasNewChapter);
                str = "bookshelf_ebook_cover/" + bookSettings.type + "/" + bookSettings.name;
            }
        }
        Util.setContentDesc(imageView, str);
        // Runs for non-type-13 books, for folders with a holder, and for the injected cell. Type
        // 13 keeps the visibility its branch set, and only the cell at hiddenPosition is made
        // invisible.
        if (bookSettings != null && bookSettings.type != 13 || isBind) {
            if (hiddenPosition != position) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
        // On API level 15 only, the first cell gets an extra invalidate.
        if (position == 0 && 15 == Build.VERSION.SDK_INT) {
            imageView.invalidate();
        }
        return imageView;
    }

    public ShelfItemCursor getShelfData() {
        return shelfData;
    }

    /**
     * True for an empty shelf, or for a shelf whose only row is the plus cell (sortOrder 5). A
     * single row of any other kind, more than one row, or any exception gives false.
     */
    public boolean isSingleItemShelf() {
        try {
            if (shelfData.getCount() == 1) {
                ShelfGroupInfo category = shelfData.getCategory(0);
                if (category.sortOrder == 5) {
                    return true;
                }
                return false;
            } else if (shelfData.getCount() <= 1) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * True when every single book (sortOrder 1) and every book inside each folder (sortOrder 2) is
     * in the manager's selection; other rows are skipped. An empty shelf gives true and any
     * exception gives false. This moves the shared shelf cursor's position.
     */
    public boolean isAllSelected() {
        try {
            ShelfItemCursor itemCursor = getShelfData();
            Cursor cursor = itemCursor.getCursor();
            for (int i = 0; i < cursor.getCount(); i++) {
                if (cursor.moveToPosition(i)) {
                    ShelfGroupInfo shelfGroupInfo = itemCursor.readCategory(cursor);
                    if (shelfGroupInfo.sortOrder == 1) {
                        BookSettings bookSettings = DBAdapter.getInstance().queryBookWithHolder(shelfGroupInfo.itemId);
                        if (!BookShelfManager.getInstance().containsBook(bookSettings.id)) {
                            return false;
                        }
                    } else if (shelfGroupInfo.sortOrder == 2) {
                        Cursor qureyShelfItemBooks = DBAdapter.getInstance().queryShelfItemBooks(shelfGroupInfo.groupName, null, null);
                        if (qureyShelfItemBooks != null) {
                            qureyShelfItemBooks.getCount();
                            while (qureyShelfItemBooks.moveToNext()) {
                                int bookId = qureyShelfItemBooks.getInt(qureyShelfItemBooks.getColumnIndex("_id"));
                                // The folder cursor is closed before the early return, just as it
                                // is after a full scan.
                                if (!BookShelfManager.getInstance().containsBook((long) bookId)) {
                                    Util.close(qureyShelfItemBooks);
                                    return false;
                                }
                            }
                        }
                        Util.close(qureyShelfItemBooks);
                    } else {
                        continue;
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored and not passed to the base class.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    /**
     * Replaces the wrapper without notifying observers, whereas changeCursor does notify them.
     */
    public void setShelfData(ShelfItemCursor shelfItemCursor) {
        shelfData = shelfItemCursor;
    }

    /**
     * A pass runs from position 0 to getCount() - 1. Position 0 clears the set and the last
     * position writes it out. Example: with 12 cells, ids gathered at positions 0 to 11 are
     * written when position 11 binds.
     */
    private void collectBookLanguages(BookSettings book, int position) {
        if (book == null) {
            return;
        }
        if (languageIds == null) {
            // The initial capacity is the cell count at creation time.
            languageIds = new ArraySet<>(getCount());
        }
        if (position == 0) {
            languageIds.clear();
        }
        // 收集 filePath 为空且 bookId>0 的书
        if (TextUtils.isEmpty(book.path) && book.bookId > 0) {
            languageIds.add((int) book.bookId);
        }
        // 最好能是收尾的时候再刷新数据库一次
        if (position == getCount() - 1 && languageIds.size() > 0) {
            // The write happens only at the last position and only if the set is non-empty. The
            // set is not cleared here; the next bind of position 0 clears it.
            DBAdapter.getInstance().updateBooksLanguageInfo(languageIds);
        }
    }

    /**
     * 额外位置
     */
    public int getExtraCount() {
        // The injected slot's index in normal state with a source, otherwise -1.
        if (BookShelfManager.getInstance().isNormalState() && source != null) {
            return source.getPositionIndex();
        }
        return -1;
    }

    public void changeCursor(Cursor cursor) {
        // Swaps the cursor inside the existing wrapper, then tells the grid to rebind.
        shelfData.setCursor(cursor);
        super.notifyDataSetChanged();
    }

    @Override
    public void setPosition(int position) {
        // PositionHolder's position is the hidden cell used in getView.
        hiddenPosition = position;
    }

    @Override
    public int getPosition() {
        return hiddenPosition;
    }

    public void setSource(RecommendShelfHolder source) {
        this.source = source;
    }

    //TODO 测试曝光 [书架计算逻辑]
    private boolean bindTestExposeView(BookImageView imageView, int position) {
        // The injected cell binds only when all of these hold: normal state, a view, a
        // non-negative position, a source, a source book, and a position equal to the source's
        // index.
        if (!BookShelfManager.getInstance().isNormalState() || imageView == null || position < 0) {
            return false;
        }
        // Exposure tags are cleared before the source checks, so a recycled view never keeps tags
        // from an earlier injected cell.
        ExposureTracker.Companion.clearTags(imageView);
        if (source == null) {
            return false;
        }
        BookSettings bookLocation = source.getBookHolder();
        if (bookLocation == null) {
            return false;
        }

        // Continues only when the position equals the source index.
        if (position != source.getPositionIndex()) {
            return false;
        }
        // Same steps as a single-book bind, but always Normal status, no read progress and no
        // selection lookup.
        imageView.setDraging(false);
        imageView.resetState();
        imageView.setFolder(false);
        imageView.addChildHolder(bookLocation);
        imageView.setmImageStatus(BookImageView.ImageStatus.Normal);
        imageView.setShowReadProgress(false);

        String coverToPath = PATH.getCoverPathForName(bookLocation.path);
        imageView.setBookCover(context, 10, BitmapUtils.getDefaultCover(bookLocation.type),
                bookLocation.type == 12 && coverToPath.equals(bookLocation.coverPath) ? "" : bookLocation.coverPath,
                bookLocation.coverUserDef, false, bookLocation.hasNewChapter);

        // Tags the view for exposure tracking with the bracket-stripped book name, its bookId and
        // the source's current book id.
        ExposureTracker.Companion.markExposure(imageView, "bookshelf_test_expose");
        ExposureTracker.Companion.setProperties(imageView,
                "book_name", StringUtils.stripBrackets(bookLocation.name),
                "book_id", String.valueOf(bookLocation.bookId),
                "bookshelf_test_id", String.valueOf(source.getCurrentBookId()));

        return true;
    }
}
