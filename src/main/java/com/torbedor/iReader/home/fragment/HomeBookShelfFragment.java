package com.torbedor.iReader.home.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.read.databinding.BookshelfEmptyLayoutBinding;
import com.torbedor.read.databinding.OblaVelLayoutBinding;

import account.sync.BookshelfCallback;
import app.action.BookShelfManager;
import app.action.BookshelfGridAdapter;
import app.action.LocalActionRouter;
import app.book.BookSettings;
import app.book.BookTree;
import app.shelf.ui.ShelfView;

/**
 * The home page's bookshelf tab: the shelf's books and folders in a grid (the shelfitem rows of
 * types 1 and 2, in shelf order), an edit mode that selects books through BookShelfManager, and
 * the empty page that leads to the store. Shelf messages reach it through the dispatcher that
 * HomeActivity shares with it.
 */
public class HomeBookShelfFragment extends BookStoreFragmentBase implements ShelfView {

    /** Height of the shelf's top bar, which the shelf frame keeps clear. */
    public static int topBarHeight;

    public OblaVelLayoutBinding binding;
    public ViewGridBookShelf shelfGrid;
    public BookshelfGridAdapter adapter;
    public BookshelfCallback messageDispatcher;
    public View emptyView;
    /** Set when the shelf should return to its first book after the next change. */
    public boolean scrollToTop;

    /** The shelf's event owner handed to the grid's listeners. */
    public static class ShelfEventHandler {
        public final HomeBookShelfFragment fragment;

        public ShelfEventHandler(HomeBookShelfFragment fragment) {
            this.fragment = fragment;
        }
    }

    public static ViewGridBookShelf getRecyclerView(HomeBookShelfFragment fragment) {
        return fragment.shelfGrid;
    }

    public static void setScrollToTopFlag(HomeBookShelfFragment fragment, boolean scrollToTop) {
        fragment.scrollToTop = scrollToTop;
    }

    public void setMessageDispatcher(BookshelfCallback messageDispatcher) {
        this.messageDispatcher = messageDispatcher;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (messageDispatcher == null) {
            messageDispatcher = new BookshelfCallback(handler);
            messageDispatcher.setFragment(this);
        }
        binding = OblaVelLayoutBinding.inflate(inflater, container, false);
        shelfGrid = binding.bookShelfGridShelfID;
        shelfGrid.setDragListener(this);
        // The grid reports a tap on a cell here: a book opens (in edit mode the tap selects it).
        shelfGrid.setOnBookItemClickListener((view, mode, index) -> {
            BookSettings book = ((BookImageView) view).getChildHolder(0);
            if (isEditMode()) {
                bindBookView(BookShelfManager.getInstance().getMode(), (BookImageView) view, null);
            } else if (book != null && !((BookImageView) view).isFolder) {
                LocalActionRouter.openLocalBook(getActivity(), book.path);
            }
        });
        adapter = new BookshelfGridAdapter(getActivity(), queryShelf(), messageDispatcher);
        shelfGrid.setAdapter(adapter);
        binding.bookShelfHeadID.post(() -> topBarHeight = binding.bookShelfHeadID.getHeight());
        binding.tvShelfTopEdit.setOnClickListener(v -> setEditMode(EditMode.Edit_Normal, null, null));
        binding.tvShelfEditDone.setOnClickListener(v -> exitEditMode());
        binding.tvShelfEditSelectAll.setOnClickListener(v -> selectAll(!isSelectAll()));
        refreshShelfState();
        updateEmptyView();
        rootView = binding.getRoot();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.changeCursor(null);
        }
    }

    /** Books and folders on the shelf, in shelf order. */
    private Cursor queryShelf() {
        return DBAdapter.getInstance().execRawQuery(
                "select * from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 order by shelfItemOrder");
    }

    /** Reads the shelf again from the database. */
    public void refreshBookShelf() {
        if (adapter == null) {
            return;
        }
        adapter.changeCursor(queryShelf());
        updateEmptyView();
        if (scrollToTop) {
            shelfGrid.smoothScrollToPosition(0);
            scrollToTop = false;
        }
    }

    /** The tab was shown again. */
    public void refreshShelf() {
        refreshBookShelf();
    }

    public void updateShelfHeader() {
        refreshShelfState();
    }

    /** Books whose updates were fetched for another account: the shelf is read again. */
    public void refreshUpdatedBooks() {
        refreshBookShelf();
    }

    public void refreshDownloadStatus() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** A download of the book at filePath progressed, or finished and put the book on the shelf. */
    public void updateBookDownload(String filePath, boolean finished) {
        if (finished) {
            refreshBookShelf();
        } else {
            refreshDownloadStatus();
        }
    }

    /** A book came in over Wi-Fi; it is first on the shelf, so the shelf goes to its top. */
    public void onWifiBookReceived(String fileName) {
        if (shelfGrid != null) {
            shelfGrid.smoothScrollToPosition(0);
        }
    }

    /** Shows the edit bar or the normal header, with the number of selected books. */
    public void refreshShelfState() {
        if (binding == null) {
            return;
        }
        boolean editing = isEditMode();
        binding.rlShelfEditTopBar.setVisibility(editing ? View.VISIBLE : View.GONE);
        binding.bookShelfHeadID.setVisibility(editing ? View.INVISIBLE : View.VISIBLE);
        if (editing) {
            setEditTitle(String.valueOf(BookShelfManager.getInstance().getBookCount()), isSelectAll());
        }
    }

    private void updateEmptyView() {
        boolean empty = adapter == null || adapter.getCount() == 0;
        if (empty && emptyView == null) {
            emptyView = binding.bookshelfEmpty.inflate();
            BookshelfEmptyLayoutBinding.bind(emptyView).btnToStore.setOnClickListener(v -> {
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).goToBookStore(true);
                }
            });
        }
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Enters or leaves edit mode. Entering with a book view selects that book; leaving clears the
     * selection.
     */
    public void setEditMode(EditMode mode, BookImageView bookView, ItemActionListener listener) {
        BookShelfManager.getInstance().setMode(mode);
        if (mode == EditMode.Normal) {
            BookShelfManager.getInstance().clearBooks();
        } else if (bookView != null) {
            bindBookView(mode, bookView, listener);
        }
        refreshShelfState();
        refreshDownloadStatus();
    }

    private void selectAll(boolean all) {
        BookShelfManager.getInstance().clearBooks();
        if (all) {
            for (int i = 0; i < shelfGrid.getChildCount(); i++) {
                View child = shelfGrid.getChildAt(i);
                if (child instanceof BookImageView && ((BookImageView) child).getChildHolder(0) != null) {
                    BookShelfManager.getInstance().addBook(((BookImageView) child).getChildHolder(0));
                }
            }
        }
        refreshShelfState();
        refreshDownloadStatus();
    }

    public void showHintDialog(String text, DialogInterface.OnDismissListener listener) {
        showDialog(text, listener);
    }

    public void showProgress(boolean show) {
        if (show) {
            APP.showProgressDialog();
        } else {
            APP.hideProgressDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves edit mode before it leaves the shelf.
        if (keyCode == KeyEvent.KEYCODE_BACK && isEditMode()) {
            exitEditMode();
            return true;
        }
        return false;
    }

    @Override
    public boolean isEditMode() {
        return !BookShelfManager.getInstance().isNormalMode();
    }

    @Override
    public boolean isSelectAll() {
        return adapter != null && adapter.isAllSelected();
    }

    /** True while a book is held for dragging; the grid then gives its touches to the drag. */
    @Override
    public boolean hasSelection() {
        return BookShelfManager.getInstance().getMode() == EditMode.Edit_Drag;
    }

    @Override
    public boolean isScrollLocked() {
        return hasSelection();
    }

    @Override
    public void clearSelection() {
        BookShelfManager.getInstance().clearBooks();
        refreshShelfState();
        refreshDownloadStatus();
    }

    @Override
    public void exitEditMode() {
        setEditMode(EditMode.Normal, null, null);
    }

    /** Sorting lets a long press pick a book up and move it. */
    @Override
    public void setSortEnabled(boolean enabled) {
        if (shelfGrid != null) {
            shelfGrid.setFilterLongPress(!enabled);
        }
    }

    @Override
    public void onFilterChanged(BookshelfCallback mode) {
        refreshBookShelf();
    }

    @Override
    public void onShelfRefresh() {
        refreshBookShelf();
    }

    @Override
    public void setEditTitle(String title, boolean all) {
        if (binding != null) {
            binding.tvShelfEditSelection.setText(title);
            binding.tvShelfEditSelectAll.setSelected(all);
        }
    }

    /** In edit mode a tap selects a book, or drops it from the selection. */
    @Override
    public void bindBookView(EditMode mode, BookImageView bookView, ItemActionListener listener) {
        BookSettings book = bookView.getChildHolder(0);
        if (book == null) {
            return;
        }
        BookShelfManager manager = BookShelfManager.getInstance();
        if (manager.containsBook(book.id)) {
            manager.removeBook(book.id);
        } else {
            manager.addBook(book);
        }
        bookView.invalidate();
        refreshShelfState();
    }

    @Override
    public void onBookClick(BookTree item) {
        LocalActionRouter.openLocalBook(getActivity(), item.getNodeA().getPath());
    }

    @Override
    public void showDialog(String text, DialogInterface.OnDismissListener listener) {
        if (isUnavailable()) {
            return;
        }
        new AlertDialog.Builder(getActivity()).setMessage(text).setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(listener).show();
    }

    @Override
    public void showToast(String text) {
        APP.showToast(text);
    }
}
