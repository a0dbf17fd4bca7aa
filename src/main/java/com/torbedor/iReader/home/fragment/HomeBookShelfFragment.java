package com.torbedor.iReader.home.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.FolderPagerAdapter;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.bookshelf.ui.ViewGridBookShelf;
import com.torbedor.iReader.bookshelf.ui.filter.FilterViewHelper;
import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.iReader.local.filelocal.ActivityLocalBook;
import com.torbedor.iReader.nativeBookStore.fragment.BookStoreFragmentBase;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.wifi.ActivityWifiTransfer;
import com.torbedor.read.R;
import com.torbedor.read.databinding.BookshelfEmptyLayoutBinding;
import com.torbedor.read.databinding.BookshelfFolderLayoutBinding;
import com.torbedor.read.databinding.BookshelfFolderOnlyBinding;
import com.torbedor.read.databinding.HomeShelfLayoutBinding;

import java.util.ArrayList;
import java.util.List;

import account.sync.BookshelfCallback;
import app.action.BookShelfManager;
import app.action.BookshelfFolderAdapter;
import app.action.BookshelfGridAdapter;
import app.action.DialogHelper;
import app.action.LocalActionRouter;
import app.action.ShelfGroupInfo;
import app.action.ShelfItemCursor;
import app.book.BookSettings;
import app.book.BookTree;
import app.launcher.CloudNavigator;
import app.shelf.ui.ShelfView;
import bookshelf.detail.BookDetailDialog;
import localsearch.LocalBookSearchDialog;

/**
 * The home page's bookshelf tab: the shelf's books and folders in a grid (the shelfitem rows of
 * types 1 and 2, in shelf order), an edit mode that selects books through BookShelfManager, and
 * the empty page that leads to the store. Shelf messages reach it through the dispatcher that
 * HomeActivity shares with it.
 */
public class HomeBookShelfFragment extends BookStoreFragmentBase implements ShelfView {

    /** Height of the shelf's top bar, which the shelf frame keeps clear. */
    public static int topBarHeight;

    public HomeShelfLayoutBinding binding;
    public ViewGridBookShelf shelfGrid;
    public BookshelfGridAdapter adapter;
    public BookshelfCallback messageDispatcher;
    public View emptyView;
    public FilterViewHelper filterHelper;
    /** Set when the shelf should return to its first book after the next change. */
    public boolean scrollToTop;
    /** The shelf's query: its books and folders, or while filtering the books the filter names. */
    private String shelfQuery = BookSHUtil.QUERY_ALL_SHELF_ITEMS;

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
        binding = HomeShelfLayoutBinding.inflate(inflater, container, false);
        shelfGrid = binding.bookShelfGridShelfID;
        shelfGrid.setDragListener(this);
        // The grid reports a tap on a cell here: a book opens (in edit mode the tap selects it).
        shelfGrid.setOnBookItemClickListener((view, mode, index) -> {
            BookSettings book = ((BookImageView) view).getChildHolder(0);
            if (isEditMode()) {
                bindBookView(BookShelfManager.getInstance().getMode(), (BookImageView) view, null);
            } else if (((BookImageView) view).isFolder) {
                openFolder(((BookImageView) view).getFolderName());
            } else if (book != null) {
                LocalActionRouter.openLocalBook(getActivity(), book.path);
            }
        });
        adapter = new BookshelfGridAdapter(getActivity(), queryShelf(), messageDispatcher);
        shelfGrid.setAdapter(adapter);
        binding.bookShelfHeadID.post(() -> topBarHeight = binding.bookShelfHeadID.getHeight());
        binding.tvShelfTopEdit.setOnClickListener(v -> setEditMode(EditMode.Edit_Normal, null, null));
        binding.tvShelfEditDone.setOnClickListener(v -> exitEditMode());
        binding.tvShelfEditSelectAll.setOnClickListener(v -> selectAll(!isSelectAll()));
        binding.bookshelfHeadAddIcon.setOnClickListener(v -> showAddBookMenu());
        binding.bookshelfHeadDeleteIcon.setOnClickListener(v -> confirmDeleteBooks());
        binding.bookshelfHeadMovetoIcon.setOnClickListener(v -> showMoveToFolder());
        binding.bookshelfHeadShareIcon.setOnClickListener(v -> shareBook());
        binding.bookshelfHeadBookdetailIcon.setOnClickListener(v -> {
            if (BookShelfManager.getInstance().getBookCount() > 0) {
                new BookDetailDialog(getActivity()).show();
            }
        });
        binding.bookshelfHeadSearchIcon.setOnClickListener(v -> showSearch());
        binding.bookshelfHeadHistoryIcon.setOnClickListener(v -> CloudNavigator.openCloud(getActivity()));
        filterHelper = new FilterViewHelper(binding.getRoot());
        filterHelper.panel.setVisibility(View.GONE);
        filterHelper.setOnFilterChangeListener((srcType, progress, status, category) -> {
            shelfQuery = BookSHUtil.buildShelfQuery(srcType, progress, status, category);
            refreshBookShelf();
        });
        binding.tvShelfTopFilter.setOnClickListener(v -> showFilter(true));
        binding.tvShelfTopExitFilter.setOnClickListener(v -> showFilter(false));
        refreshShelfState();
        updateEmptyView();
        rootView = binding.getRoot();
        return rootView;
    }

    /** Back from another screen (import, Wi-Fi transfer, reader): the shelf is read again. */
    @Override
    public void onResume() {
        super.onResume();
        refreshBookShelf();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.changeCursor(null);
        }
        emptyView = null;
    }

    /** Books and folders on the shelf, in shelf order, or the books the filter names. */
    private Cursor queryShelf() {
        return DBAdapter.getInstance().execRawQuery(shelfQuery);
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

    /** Selects every book of the shelf, those in folders too, as the adapter's isAllSelected counts them. */
    private void selectAll(boolean all) {
        BookShelfManager manager = BookShelfManager.getInstance();
        manager.clearBooks();
        ShelfItemCursor items = adapter.getShelfData();
        for (int i = 0; all && i < items.countRowsSafely(); i++) {
            ShelfGroupInfo item = items.getCategory(i);
            if (item.sortOrder == 1) {
                manager.addBook(DBAdapter.getInstance().queryBookWithHolder(item.itemId));
            } else if (item.sortOrder == 2) {
                Cursor folder = DBAdapter.getInstance().queryShelfItemBooks(item.groupName, null, null);
                while (folder.moveToNext()) {
                    manager.addBook(DBAdapter.getInstance().creatHolder(folder));
                }
                Util.close(folder);
            }
        }
        refreshShelfState();
        refreshDownloadStatus();
    }

    /** The header's add menu: Wi-Fi transfer or the phone's own books. */
    private void showAddBookMenu() {
        ZYContextMenu menu = new ZYContextMenu(getActivity());
        menu.build(IMenu.initAliquotAddBook(), 19, view -> {
            menu.dismiss();
            int id = ((Aliquot) view.getTag()).mAliquotId;
            if (id == IMenu.ALIQUOT_ADD_BOOK_WIFI) {
                startActivity(new Intent(getActivity(), ActivityWifiTransfer.class));
            } else if (id == IMenu.ALIQUOT_ADD_BOOK_LOCAL) {
                startActivity(new Intent(getActivity(), ActivityLocalBook.class));
            }
        });
    }

    /** The shelf's folders, a page each, opened at the tapped one; a tapped book opens. */
    private void openFolder(String name) {
        ArrayList<String> names = new ArrayList<>();
        Cursor cursor = DBAdapter.getInstance().queryAllShelfFolder();
        while (cursor.moveToNext()) {
            names.add(cursor.getString(cursor.getColumnIndex("shelfItemClass")));
        }
        Util.close(cursor);
        Dialog dialog = new Dialog(getActivity(), R.style.DialogYesDimEnabled);
        BookshelfFolderLayoutBinding folder = BookshelfFolderLayoutBinding.inflate(getLayoutInflater());
        FolderPagerAdapter pages = new FolderPagerAdapter(getActivity(), names, this);
        pages.mBookClickListener = (view, mode, index) -> {
            dialog.dismiss();
            LocalActionRouter.openLocalBook(getActivity(), ((BookImageView) view).getChildHolder(0).path);
        };
        folder.folderPager.setInterceptor(this);
        folder.folderPager.setAdapter(pages);
        folder.folderPager.setCurrentItem(names.indexOf(name));
        folder.folderNameText.setText(name);
        folder.folderPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                folder.folderNameText.setText(names.get(position));
            }
        });
        dialog.setContentView(folder.getRoot());
        folder.getRoot().startReveal(true, 0, 0, null); // the root draws its views once revealed
        dialog.show();
    }

    /** Deletes the selected books once confirmed; the box also deletes their files. */
    private void confirmDeleteBooks() {
        if (BookShelfManager.getInstance().getBookCount() == 0) {
            return;
        }
        DialogHelper.getInstance().showDeleteDialog(getActivity(), R.array.alert_btn_d,
                APP.getString(R.string.bookshelf_dialog_delete_book_title), APP.getString(R.string.bookshelf_delete_book_files),
                (event, confirmed, deleteFiles, button) -> {
                    if (event == 1 && (Boolean) confirmed) {
                        messageDispatcher.reloadShelf((Boolean) deleteFiles);
                    }
                });
    }

    /** The shelf's folders to move the selected books to (the first cell: out of any folder), or a new one. */
    private void showMoveToFolder() {
        if (BookShelfManager.getInstance().getBookCount() == 0) {
            return;
        }
        Dialog dialog = new Dialog(getActivity(), R.style.DialogYesDimEnabled);
        BookshelfFolderOnlyBinding folders = BookshelfFolderOnlyBinding.inflate(getLayoutInflater());
        Cursor folderCursor = DBAdapter.getInstance().queryAllShelfFolder();
        folders.gridView.setAdapter(new BookshelfFolderAdapter(getActivity(), folders.gridView, folderCursor));
        dialog.setOnDismissListener(d -> Util.close(folderCursor));
        folders.gridView.setOnItemClickListener((parent, view, position, id) -> {
            dialog.dismiss();
            moveBooksToFolder(position == 0 ? null : ((BookImageFolderView) view).getFolderName());
        });
        folders.newCategory.setOnClickListener(v -> {
            dialog.dismiss();
            DialogHelper.getInstance().showCreateFolderDialog(getActivity(), R.array.alert_btn_d,
                    APP.getString(R.string.bookshelf_new_folder), (type, name) -> {
                        if (type == 1) {
                            moveBooksToFolder(name.trim());
                        }
                    });
        });
        dialog.setContentView(folders.getRoot());
        folders.getRoot().startReveal(true, 0, 0, null);
        dialog.show();
    }

    /**
     * Puts the selected books in the folder (made first on the shelf when new), as ShelfSorter files
     * books; a null folder puts them back on the shelf itself. Folders left empty go.
     */
    private void moveBooksToFolder(String folderName) {
        DBAdapter db = DBAdapter.getInstance();
        ArrayList<String> oldFolders = new ArrayList<>();
        synchronized (db) {
            db.beginTransaction();
            try {
                if (folderName != null && !db.queryIfExisClassNameFolder(folderName)) {
                    db.insertShelfItemFolder(folderName, db.queryFirstOrder() - 1);
                }
                for (BookSettings book : BookShelfManager.getInstance().getBooks()) {
                    oldFolders.add(db.queryShelfItemClassById(book.id));
                    if (folderName == null) {
                        db.updateBookClass(book.id, "\u4e66\u67b6");
                        db.updateShelfItemAll(book.id, "\u4e66\u67b6", -1, db.queryLastOrder() + 1, 1);
                    } else {
                        db.updateBookClass(book.id, folderName);
                        db.updateShelfItemAll(book.id, folderName, db.queryFirstInFolderOrder(folderName) - 1, -1, 3);
                    }
                }
                db.deleteFolderIfIsEmpty(oldFolders);
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
        }
        exitEditMode();
        refreshBookShelf();
    }

    /** Shares the first selected book (a store book; a local one gets the share's own hint). */
    private void shareBook() {
        List<BookSettings> books = BookShelfManager.getInstance().getBooks();
        if (!books.isEmpty()) {
            new ShareStatusBook().onShareBook(DBAdapter.getInstance().queryBook(books.get(0).id), getActivity(),
                    ShareUtil.getPosShelf());
        }
    }

    /** Searches the shelf's books; a picked book opens. */
    private void showSearch() {
        LocalBookSearchDialog dialog = new LocalBookSearchDialog(getActivity(), R.style.search_Dialog);
        dialog.setListener(book -> {
            dialog.dismiss();
            LocalActionRouter.openLocalBook(getActivity(), book.path);
        });
        dialog.show();
    }

    /** Opens or closes the filter panel, its categories the shelf's tags. */
    private void showFilter(boolean show) {
        BookShelfManager.getInstance().setDisplayMode(show ? FilterMode.Filter : FilterMode.Normal);
        binding.tvShelfTopFilter.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.tvShelfTopExitFilter.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            filterHelper.setCategories(messageDispatcher.getShelfTags());
            filterHelper.show(null, null);
        } else {
            filterHelper.hide(null, null);
            shelfQuery = BookSHUtil.QUERY_ALL_SHELF_ITEMS;
        }
        refreshBookShelf();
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
            bookView.setmImageStatus(BookImageView.ImageStatus.Edit);
        } else {
            manager.addBook(book);
            bookView.setmImageStatus(BookImageView.ImageStatus.Selected);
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
