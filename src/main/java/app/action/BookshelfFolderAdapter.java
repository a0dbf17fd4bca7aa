/*
 * Supplies the grid of folder tiles used to move books into a category. Position 0 is a fixed tile
 * for books with no category, and each later position maps to one row of the wrapped category
 * cursor. For each tile, getView queries that tile's books and builds a settings holder per book
 * through DBAdapter. It then passes up to four holders to the folder view as cover previews. The
 * per-tile book cursor is opened and closed inside getView, while the category cursor stays with
 * the ShelfItemCursor made in the constructor.
 */
package app.action;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.iReader.bookshelf.ui.ViewGridMoveToFolder;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.book.BookSettings;

import app.util.BitmapUtils;

public class BookshelfFolderAdapter extends BaseAdapter
{
    /**
     * Wraps the category cursor passed in; getView reads category rows from it by position through
     * getCategory.
     */
    public ShelfItemCursor categoryCursor;
    public Context         context;

    /**
     * The view argument is not stored; only the context and the wrapped cursor are kept.
     */
    public BookshelfFolderAdapter(Context ctx, ViewGridMoveToFolder view, Cursor cursor)
    {
        context = ctx;
        categoryCursor = new ShelfItemCursor(context, cursor);
    }

    public int getCount()
    {
        // The extra slot is the leading uncategorised tile, so a failed or empty count still
        // yields one tile (0 + 1).
        return categoryCursor.countRowsSafely() + 1;
    }

    public Object getItem(int position)
    {
        // Items are not exposed as objects; getView works from the position alone.
        return null;
    }

    public long getItemId(int position)
    {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        BookImageFolderView item;
        // The background is set only when inflating, because a recycled view already carries it.
        if (convertView == null)
        {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            item = (BookImageFolderView) inflater.inflate(R.layout.bookshelf_grid_folder_item, null);
            item.setFolderBackground(R.drawable.shape_bg_shelf_folder);

        }
        else
        {
            item = (BookImageFolderView) convertView;
        }

        Cursor cursorTemp = null;
        // Position 0 lists books with no category: the folder name comes from bksh_all_class, and
        // the shown name and content description come from the without-category string.
        if (position == 0)
        {
            cursorTemp = DBAdapter.getInstance().queryAllBookWithoutCategory();
            item.setFolderName(APP.getString(R.string.bksh_all_class));
            item.setShowClassName(context.getResources().getString(R.string.bookshelf__general__without_category));
            Util.setContentDesc(item, "bookshelf_folder_cover/" + context.getResources().getString(R.string.bookshelf__general__without_category));
        }
        else
        {
            // Shifted by one for the fixed tile, so position 3 reads category row 2; getCategory
            // clamps positions past the end to the last row.
            ShelfGroupInfo categoryInfo = categoryCursor.getCategory(position - 1);
            cursorTemp = DBAdapter.getInstance().queryShelfItemBooks(categoryInfo.groupName, null, null);
            item.setFolderName(categoryInfo.groupName);
            item.setShowClassName(categoryInfo.groupName);
            Util.setContentDesc(item, "bookshelf_folder_cover/" + categoryInfo.groupName);
        }

        // Resetting first matters because a recycled view may still hold the previous tile's child
        // holders and covers.
        item.resetState();
        item.setFolder(true);
        if (cursorTemp != null)
        {
            int index = 0;
            // Exactly four iterations run whatever the book count; once the cursor is exhausted,
            // each remaining iteration only posts an invalidate.
            while (index < 4)
            {
                if (cursorTemp.moveToNext())
                {
                    Cursor temp = null;
                    BookSettings holder = DBAdapter.getInstance().creatHolder(cursorTemp);
                    if (holder != null)
                    {
                        // Type 5 holders get their resource fields from the catalog row with the
                        // same id; any failure in that lookup is swallowed and the holder keeps
                        // its prior values, while finally still closes the catalog cursor.
                        if (holder.type == 5)
                        {
                            try
                            {
                                temp = DBAdapter.getInstance().queryCatalogItemById(holder.id);
                                if (temp.moveToFirst())
                                {
                                    holder.resourceType = temp.getInt(temp.getColumnIndex("resource_type"));
                                    holder.resourceName = temp.getString(temp.getColumnIndex("resource_name"));
                                    holder.resourceId = temp.getInt(temp.getColumnIndex("resource_id"));
                                    holder.resourceVersion = temp.getInt(temp.getColumnIndex("resource_version"));
                                }
                            }
                            catch (Exception e)
                            {
                            }
                            finally
                            {
                                Util.close(temp);
                            }
                        }
                        // For type 12, a cover path equal to the one derived from the book's own
                        // path is blanked, so setBookCover receives an empty cover path.
                        if (holder.type == 12 && PATH.getCoverPathForName(holder.path).equals(holder.coverPath))
                            holder.coverPath = "";
                        item.addChildHolder(holder);
                        // The cover slot equals the loop index, so a null holder still consumes
                        // its slot and leaves it without a cover.
                        switch (index)
                        {
                        case 0:
                            item.setBookCover(context, 0, BitmapUtils.getDefaultCover(holder.type), holder.coverPath, holder.coverUserDef, false, holder.hasNewChapter);
                            break;
                        case 1:
                            item.setBookCover(context, 1, BitmapUtils.getDefaultCover(holder.type), holder.coverPath, holder.coverUserDef, false, holder.hasNewChapter);
                            break;
                        case 2:
                            item.setBookCover(context, 2, BitmapUtils.getDefaultCover(holder.type), holder.coverPath, holder.coverUserDef, false, holder.hasNewChapter);
                            break;
                        case 3:
                            item.setBookCover(context, 3, BitmapUtils.getDefaultCover(holder.type), holder.coverPath, holder.coverUserDef, false, holder.hasNewChapter);
                        }
                    }
                }
                else
                {
                    item.postInvalidate();
                }
                index++;
            }
        }

        // Each bind issues a fresh query, so the book cursor is closed here every time rather than
        // kept.
        if (cursorTemp != null)
            cursorTemp.close();

        return item;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer)
    {
        // Null observers are skipped so that the base adapter's observable, which rejects null, is
        // never called with one.
        if (observer != null)
            super.unregisterDataSetObserver(observer);
    }

}
