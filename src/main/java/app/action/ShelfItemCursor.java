/*
 * Wraps a shelf database cursor and resolves all its column indexes once, so later reads use
 * stored ints instead of name lookups. getCategory moves the cursor to a row, and readCategory
 * turns that row into a ShelfGroupInfo. getProgress does not touch the cursor: it derives a
 * download fraction from the download manager's task record for a resource id. Offset and flags
 * are only stored and returned.
 */
package app.action;

import android.content.Context;
import android.database.Cursor;

import app.book.BookPosition;

import app.download3.TaskInfo;

import app.download4.BookDownloadManager;

public class ShelfItemCursor
{
    /**
     * Each index is -1 when the cursor has no column of that name, as getColumnIndex reports.
     */
    public int     bookIdColumn;
    public int     coverPathColumn;
    public int     coverUserDefColumn;
    public int     pathColumn;
    public int     nameColumn;
    public int     typeColumn;
    public int     idColumn;
    public int     classColumn;
    public int     authorColumn;
    public int     newChapterCountColumn;
    public int     readSummaryColumn;
    public int     readPositionColumn;
    public int     readPercentColumn;
    public int     shelfItemIdColumn;
    public int     shelfItemTypeColumn;
    public int     shelfItemOrderColumn;
    public int     shelfItemOrderInFolderColumn;
    public int     shelfItemClassColumn;
    public int     offset;
    public int     flags;
    public Cursor  cursor;

    public void setOffset(int newOffset)
    {
        this.offset = newOffset;
    }

    public int getOffset()
    {
        return this.offset;
    }

    public int getFlags()
    {
        return this.flags;
    }

    public int getCount()
    {
        return this.cursor != null ? this.cursor.getCount() : 0;
    }

    public Cursor getCursor()
    {
        return this.cursor;
    }

    /**
     * The context is ignored; construction is the same as with the cursor alone.
     */
    public ShelfItemCursor(Context flag, Cursor paramCursor)
    {
        this(paramCursor);
    }

    /**
     * The cursor must be non-null because its columns are looked up at once; setCursor does not
     * recompute these indexes, so a replacement cursor needs the same column layout.
     */
    public ShelfItemCursor(Cursor cursor)
    {
        this.cursor = cursor;
        this.nameColumn = cursor.getColumnIndex("name");
        this.idColumn = this.cursor.getColumnIndex("_id");
        this.coverPathColumn = this.cursor.getColumnIndex("coverpath");
        this.typeColumn = this.cursor.getColumnIndex("type");
        this.coverUserDefColumn = this.cursor.getColumnIndex("coverusedef");
        this.pathColumn = this.cursor.getColumnIndex("path");
        this.bookIdColumn = this.cursor.getColumnIndex("bookid");
        this.newChapterCountColumn = this.cursor.getColumnIndex("newchapcount");
        this.authorColumn = this.cursor.getColumnIndex("author");
        this.readSummaryColumn = this.cursor.getColumnIndex("readsummary");
        this.readPercentColumn = this.cursor.getColumnIndex("readpercent");
        this.readPositionColumn = this.cursor.getColumnIndex("readposition");
        this.classColumn = this.cursor.getColumnIndex("class");
        this.shelfItemIdColumn = this.cursor.getColumnIndex("shelfItemId");
        this.shelfItemTypeColumn = this.cursor.getColumnIndex("shelfItemType");
        this.shelfItemOrderColumn = this.cursor.getColumnIndex("shelfItemOrder");
        this.shelfItemOrderInFolderColumn = this.cursor.getColumnIndex("shelfItemOrderInFolder");
        this.shelfItemClassColumn = this.cursor.getColumnIndex("shelfItemClass");
    }

    /**
     * Any exception, including a null cursor, is printed and reported as 0 rows.
     */
    public int countRowsSafely()
    {
        try
        {
            return this.cursor.getCount();
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return 0;
    }

    public void setFlags(int paramInt)
    {
        this.flags = paramInt;
    }

    /**
     * The old cursor is closed only if it differs from the new one and is still open, so passing
     * the same cursor again keeps it usable.
     */
    public void setCursor(Cursor newCursor)
    {
        if (this.cursor != null && this.cursor != newCursor && !this.cursor.isClosed())
            this.cursor.close();
        this.cursor = newCursor;
    }

    /**
     * Reads the five shelfItem columns of the current row; any exception, such as one from a
     * missing column whose index is -1, returns null instead of a partly filled object.
     */
    public ShelfGroupInfo readCategory(Cursor cursor)
    {
        ShelfGroupInfo categoryInfo;
        try
        {
            categoryInfo = new ShelfGroupInfo();
            categoryInfo.itemId = cursor.getInt(shelfItemIdColumn);
            categoryInfo.sortOrder = cursor.getInt(shelfItemTypeColumn);
            categoryInfo.shelfType = cursor.getInt(shelfItemOrderColumn);
            categoryInfo.itemCount = cursor.getInt(shelfItemOrderInFolderColumn);
            categoryInfo.groupName = cursor.getString(shelfItemClassColumn);
        }
        catch (Exception localException)
        {
            return null;
        }
        return categoryInfo;
    }

    public BookPosition getProgress(String resId)
    {
        // The position is keyed by the hash of the resource id; with no matching download task it
        // is returned in its initial state.
        BookPosition bp = new BookPosition(resId.hashCode());
        TaskInfo info = BookDownloadManager.getInstance().findTaskInfo(resId);
        if (info == null)
            return bp;
        // A zero total would make the float division give NaN rather than throw, so progress is
        // forced to 0 instead; otherwise 25 of 100 bytes gives 0.25.
        if (info.totalSize == 0)
        {
            bp.progress = 0;
        }
        else
        {
            bp.progress = (float) info.downloadedBytes / (float) info.totalSize;
        }
        bp.status = info.status;

        return bp;
    }

    /**
     * Positions past the end clamp to the last row, e.g. count 3 and position 5 read row 2; on an
     * empty cursor the position becomes -1, moveToPosition fails and null is returned.
     */
    public ShelfGroupInfo getCategory(int position)
    {
        if (position >= this.cursor.getCount())
            position = this.cursor.getCount() - 1;
        ShelfGroupInfo categoryInfo = this.cursor.moveToPosition(position) ? readCategory(this.cursor) : null;
        return categoryInfo;
    }
}
