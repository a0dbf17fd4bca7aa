/*
 * Contract for a bookshelf screen: it reports edit, selection and scroll-lock state, takes
 * commands to clear selection, refresh, filter and set the edit title, binds each BookImageView
 * for an EditMode with a listener for delete and move results, and shows dialogs, toasts and
 * messages.
 */
package app.shelf.ui;

import android.content.DialogInterface;
import android.os.Message;

import account.sync.BookshelfCallback;
import app.book.BookTree;
import com.torbedor.iReader.bookshelf.ui.BookImageView;

public interface ShelfView {

	interface ItemActionListener {

		void onItemDeleted();

		void onItemMoved();

	}

	enum EditMode {
		Normal, Edit_Normal, Edit_Drag
	}

	enum FilterMode {
		Normal, Filter
	}

	boolean isEditMode();

	boolean isSelectAll();

	boolean hasSelection();

	/** True while the grid must not scroll, as when a book is being dragged. */
	boolean isScrollLocked();

	void clearSelection();

	/**
	 * 退出编辑模式
	 */
	void exitEditMode();

	/**
	 * 是否允许排序、编辑
	 */
	void setSortEnabled(boolean enabled);

	/**
	 * The argument is a BookshelfCallback, not the FilterMode enum declared above.
	 */
	void onFilterChanged(BookshelfCallback mode);

	void onShelfRefresh();

	void setEditTitle(String title, boolean all);

	void bindBookView(EditMode mode, BookImageView bookView, ItemActionListener listener);

	void onBookClick(BookTree item);

	void showDialog(String text, DialogInterface.OnDismissListener listener);

	void handleMessage(Message msg);

	void showToast(String text);
}
