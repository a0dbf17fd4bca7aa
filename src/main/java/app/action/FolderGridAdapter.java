/*
 * Grid adapter for the books in a folder. Each cursor row supplies only an _id, and getView loads
 * the full BookSettings for it from the database. For type 5 books it also copies resource fields
 * from the catalog. It then configures a recycled BookImageFolderView with selection state, read
 * progress and cover. Selection comes from BookShelfManager's mode and selected set.
 * hiddenPosition, exposed through PositionHolder, makes one cell invisible, and swapCursor
 * replaces the data and refreshes the grid.
 */
package app.action;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.book.BookSettings;
import app.listener2.PositionHolder;
import app.shelf.ui.ShelfView;
import app.util.BitmapUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * GridView 适配器
 */
public class FolderGridAdapter extends BaseAdapter implements PositionHolder {

	public Cursor cursor;
	public Context context;
	/**
	 * -100 matches no adapter position, so no cell is hidden until setPosition is called.
	 */
	public int hiddenPosition = -100;
	/**
	 * The _id index is looked up on the first bind and kept across swapCursor calls, so each new
	 * cursor must have the same column layout.
	 */
	public int idColumnIndex = -1;

	public FolderGridAdapter(Context context, Cursor cursor) {
		super();
		this.context = context;
		this.cursor = cursor;
	}

	/**
	 * Returns true only when every row's _id is in the shelf manager's selection. On an empty
	 * cursor, moveToPosition(0) fails and getInt throws, and the catch turns that into false. This
	 * method moves the shared cursor, but getView repositions it before each read.
	 */
	public boolean isAllSelected() {
		boolean isAll = true;
		try {
			cursor.moveToPosition(0);

			int id;
			do {
				id = cursor.getInt(cursor.getColumnIndex("_id"));
				if (!BookShelfManager.getInstance().containsBook((long) id)) {
					isAll = false;
					break;
				}
			} while (cursor.moveToNext());

		} catch (Exception e) {
			isAll = false;
		}

		return isAll;
	}

	@Override
	public int getCount() {
		return cursor.getCount();
	}

	@Override
	public Object getItem(int location) {
		// Items are not exposed; getView reads the data from the cursor by position.
		return null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BookImageView bookImageView;
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			bookImageView = (BookImageFolderView) li.inflate(R.layout.bookshelf_grid_folder_item, null);
		} else {
			bookImageView = (BookImageFolderView) convertView;
		}

		// Remembers which book the recycled view showed before, so cover alphas are reset only
		// when the cell now shows a different book.
		long lastId = -1;
		if (bookImageView.getChildHolder(0) != null) {
			lastId = bookImageView.getChildHolder(0).bookId;
		}

		bookImageView.resetState();

		// If the position cannot be reached, the view stays reset with no book attached.
		if (cursor.moveToPosition(position)) {

			if (idColumnIndex == -1) {
				idColumnIndex = cursor.getColumnIndex("_id");
			}
			int idIndex = idColumnIndex;
			int id = cursor.getInt(idIndex);

			BookSettings bookSettings = DBAdapter.getInstance().queryBookWithHolder(id);
			if (bookSettings != null) {

				// Type 5 books take resource type, name, id and version from their catalog row.
				// Lookup errors are ignored, and the catalog cursor is closed in finally.
				if (bookSettings.type == 5) {

					Cursor cursorCatalog = null;

					try {
						cursorCatalog = DBAdapter.getInstance().queryCatalogItemById(bookSettings.id);
						if (cursorCatalog.moveToFirst()) {
							bookSettings.resourceType = cursorCatalog.getInt(cursorCatalog.getColumnIndex("resource_type"));
							bookSettings.resourceName = cursorCatalog.getString(cursorCatalog.getColumnIndex("resource_name"));
							bookSettings.resourceId = cursorCatalog.getInt(cursorCatalog.getColumnIndex("resource_id"));
							bookSettings.resourceVersion = cursorCatalog.getInt(cursorCatalog.getColumnIndex("resource_version"));
						}

					} catch (Exception e) {

					} finally {
						Util.close(cursorCatalog);
					}
				}

				if (bookSettings.bookId != lastId) {
					bookImageView.resetCoverAlphas();
				}

				bookImageView.setFolderName(bookSettings.bookClass);

				// 判断当前模块和编辑状态
				if (BookShelfManager.getInstance().getMode() == ShelfView.EditMode.Edit_Normal || BookShelfManager.getInstance().getMode() == ShelfView.EditMode.Edit_Drag) {
					// 编辑状态,判断已经选中的书籍
					if (BookShelfManager.getInstance().containsBook(bookSettings.id)) {
						// For selected books, the shelf manager's stored copy is also replaced
						// with the settings just loaded.
						bookImageView.setmImageStatus(BookImageView.ImageStatus.Selected);
						BookShelfManager.getInstance().updateBook(bookSettings);
					} else {
						bookImageView.setmImageStatus(BookImageView.ImageStatus.Edit);
					}
				} else {
					// 非编辑状态
					bookImageView.setmImageStatus(BookImageView.ImageStatus.Normal);
				}

				bookImageView.addChildHolder(bookSettings);
                
				if(!ConfigMgr.getInstance().getGeneralConfig().showReadProgress){
					bookImageView.setShowReadProgress(false);
				} else {
					// Progress is hidden if the config turns it off, and also for types 3, 4 and
					// 13. For other types, readProgress is divided by 1e7, so a value of 5000000
					// is drawn as 0.5.
					int BookType = bookSettings.type;
					if (3 == BookType || 4 == BookType || 13 == BookType ){
						bookImageView.setShowReadProgress(false);
					} else {
						bookImageView.setShowReadProgress(true);
						//BookType为其他类型才画进度条
						bookImageView.setReadProgress(bookSettings.readProgress / 10000000f);
					}
				}
				String coverPath = PATH.getCoverPathForName(bookSettings.path);
				// For type 12, a stored cover equal to the path-derived cover path is cleared, so
				// setBookCover receives an empty path.
				if (bookSettings.type == 12 && coverPath.equals(bookSettings.coverPath) ) {

					bookSettings.coverPath = "";
				}

				bookImageView.setBookCover(context, 10, BitmapUtils.getDefaultCover(bookSettings.type), bookSettings.coverPath, bookSettings.coverUserDef, false,
						bookSettings.hasNewChapter);

                Util.setContentDesc(bookImageView,"bookshelf_folder_ebook_cover/" + bookSettings.type +"/" +  bookSettings.name);
			}
		}
		// Visibility is set in both branches because a recycled view may still carry the hidden
		// state from another position.
		if(position == hiddenPosition){
			bookImageView.setVisibility(View.INVISIBLE);
		}else{
			bookImageView.setVisibility(View.VISIBLE);
		}
		return bookImageView;
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		// Null observers are skipped instead of being passed to the base class.
		if (observer != null) {
			super.unregisterDataSetObserver(observer);
		}
	}

	/**
	 * The previous cursor is not closed here.
	 */
	public void swapCursor(Cursor cursor) {
		this.cursor = cursor;
		notifyDataSetChanged();
	}
	
	@Override
	public void setPosition(int position) {
		hiddenPosition = position;
		
	}
	
	@Override
	public int getPosition() {
		return hiddenPosition;
	}
	
}
