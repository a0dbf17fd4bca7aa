/*
 * Runs a two-page book import screen. Page 0 lists books found by the background book scan
 * (entries, shown through importAdapter), and page 1 browses storage directories (files, shown
 * through fileAdapter). Handler messages carry each page's selection count, and that count
 * switches the screen in and out of an edit mode with batch add and delete. Opening an item picks
 * a reader by file type and sets a pending flag, so onResume can read the shelf state back from
 * the database. Shelf changes on one page are copied to the other by matching absolute paths. The
 * current directory and root are saved in finish() and read back in initData().
 */
package com.torbedor.iReader.local.filelocal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.local.fileindex.FileIndexListView;
import com.torbedor.iReader.local.ui.AdapterViewPager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;

import app.book.BookFile;

import app.filebrowser.BookEntry;
import app.filebrowser.BookScanTask;
import app.filebrowser.FileGridDialog;
import app.filebrowser.ImportBookAdapter;
import app.filebrowser.LetterIndexAdapter;
import app.filebrowser.LocalBookSearchDialog;
import app.filebrowser.ShelfGridAdapter;
import app.filebrowser.ShelfManager;

import app.action.LocalActionRouter;

import app.localfiles.FileComparators;
import app.localfiles.FileListAdapter;
import app.localfiles.FileScanTask;
import app.localfiles.FileSearcher;
import app.localfiles.LocalFileManager;
import app.localfiles.StorageLabel;
import app.localfiles.StorageUtil;

import app.filebrowser.ui.BookFileFilter;

import app.office.WpsOpener;

import app.util.StringUtils;

import app.dialog2.TextProgressDialog;

import app.ui.popup.FilePathPopup;

import ui.popup.BasePopupWindow;

import invite.InviteHandler;

import app.util3.TabLayoutUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Most state is kept in public fields that the listeners set up in initListeners read and write.
 * onCreate must run initViews, initData and initListeners in that order, because initData fills
 * views that initViews looks up and the listeners use the adapters that initData creates.
 */
public class ActivityLocalBook extends ActivityBase {
    public static final String TAG = "ActivityLocalBook";

    /**
     * Holds exactly two pages, indexPageView at position 0 and localPageView at position 1;
     * tabIndex uses the same numbering.
     */
    public ZYViewPager viewPager;
    public FileIndexListView indexList;
    public FileLocalListView localList;

    /**
     * Views from checkAllView down to unselectView and bottomContentView make up the edit-mode
     * bars that refreshIndexSelectionBar, refreshLocalSelectionBar, showEditMode and hideEditMode
     * update.
     */
    public TextView checkAllView;
    public View topContentView;
    public TextView addView;
    public View deleteView;
    public TextView selectedCountView;
    public View unselectView;
    public View bottomContentView;
    public View indexPageView;
    public View localPageView;
    public TextView backView;
    /**
     * Shows currentLabel.title; tapping it opens the parent-directory popup from showPathPopup.
     */
    public TextView pathView;

    public ZYTitleBar titleBar;
    public LinearLayout headLayout;
    public TextView loadingView;
    public TextView noDataView;
    public FileListAdapter fileAdapter;
    public ImportBookAdapter importAdapter;
    /**
     * Storage roots that loadStorageFiles lists when currentLabel.selected is true; if this is
     * null the root list is not rebuilt.
     */
    public String[] storagePaths;

    /**
     * Last row clicked or long-pressed on page 0. The context menu, rename,
     * refreshStateAfterReturn and refreshAfterDbChange act on it.
     */
    public BookEntry selectedEntry;
    /**
     * Last row clicked or long-pressed on page 1, used the same way as selectedEntry.
     */
    public BookFile selectedFile;
    /**
     * Result of the latest book scan, replaced wholesale by the BookScanTask listener; null until
     * a scan result arrives and again after resetIndexState.
     */
    public ArrayList<BookEntry> entries;
    /**
     * Rows of the local page: either one BookFile per storage root or the result of the latest
     * directory scan.
     */
    public ArrayList<BookFile> files;
    /**
     * Describes the directory on page 1: title is the text in pathView, subtitle is the absolute
     * directory path, and selected is true only while the storage root list is shown, in which
     * case subtitle and rootPath are both empty.
     */
    public StorageLabel currentLabel;

    /**
     * Storage root that the current directory sits under, used to build relative titles and to
     * stop upward navigation; empty while the root list is shown.
     */
    public String rootPath = "";
    public TabLayout tabLayout;

    /**
     * Visible page, 0 for the scanned index and 1 for the directory browser; set from the intent,
     * page swipes and tab taps.
     */
    public int tabIndex;
    /**
     * Selection counts for each page, taken from handler messages 808 and 8160 in onHandleMessage
     * and reset to 0 whenever a page reloads.
     */
    public int localSelectedCount;
    public int indexSelectedCount;
    /**
     * True while the edit bars replace the title bar; showEditMode and hideEditMode check it so
     * repeated calls do nothing.
     */
    public boolean editMode;
    /**
     * Dialog used while directories are scanned and files are added; dismissing it clears
     * LocalFileManager's running flags.
     */
    public TextProgressDialog messageDialog;
    /**
     * Letter-index dialogs for each page; kept while showing and set back to null by their dismiss
     * listeners, so the next label call builds a new one.
     */
    public FileGridDialog indexLabelDialog;
    public FileGridDialog localLabelDialog;
    /**
     * Dialog used for ShelfManager batch work; dismissing it clears ShelfManager's isDeleting and
     * isAdding flags.
     */
    public TextProgressDialog progressDialog;
    /**
     * File extensions; initData falls back to BookFileFilter.bookExtensions when this is null or
     * empty.
     */
    public String[] fileExtensions;
    /**
     * Set when a book is opened from page 0 or page 1, so the next onResume runs the matching
     * branch of refreshStateAfterReturn once and clears the flag.
     */
    public boolean pendingIndexOpen = false;
    public boolean pendingLocalOpen = false;
    /**
     * File name from the intent's "BookName" extra; loadDirectory scrolls to it and navigateUp
     * clears it.
     */
    public String bookName;
    /**
     * Open search dialog or null; its dismiss listener nulls this field, so
     * refreshStateAfterReturn only looks at a dialog that still exists.
     */
    public LocalBookSearchDialog searchDialog;

    /**
     * Rebuilds the directory state from the two saved preferences: the last directory, which
     * defaults to the books dir, and the last root, which defaults to the SD card dir. Then it
     * attaches both pages and both adapters. onCreate reads currentLabel.selected after this to
     * choose between loadStorageFiles and loadDirectory.
     */
    private void initData() {
        storagePaths = StorageUtil.getStoragePaths();
        currentLabel = new StorageLabel();
        String lastPath = SPHelper.getInstance().getString("LastlocalNewPath", PATH.getBooksDir());
        rootPath = SPHelper.getInstance().getString("LastlocalRootPath", SDCARD.resolveSdCardDir());

        // A readable saved directory is reopened with a title relative to rootPath; any other
        // value drops back to the storage root list.
        if (StorageUtil.isReadablePath(lastPath)) {
            // A saved empty root (stored when the user left from the root list) is replaced with
            // the SD card dir before the relative path is computed.
            if (TextUtils.isEmpty(rootPath))
                rootPath = SDCARD.resolveSdCardDir();
            String relativePath = StorageUtil.getRelativeSubPath(rootPath, lastPath);
            currentLabel.title = StorageLabel.storageCardName + relativePath;
            currentLabel.selected = false;
            currentLabel.subtitle = lastPath;
        } else {
            currentLabel.title = StorageLabel.storageCardName + File.separator;
            currentLabel.selected = true;
            currentLabel.subtitle = "";
            rootPath = "";
        }

        pathView.setText(currentLabel.title);
        // When no extension filter was given, the default book extensions are used.
        if (fileExtensions == null || fileExtensions.length <= 0) {
            fileExtensions = BookFileFilter.bookExtensions;
        }
        // Page order here sets tabIndex's meaning: 0 is the index page and 1 the local page. An
        // offscreen limit of 2 keeps both pages alive while the user swipes.
        ArrayList<View> pages = new ArrayList<>();
        pages.add(indexPageView);
        pages.add(localPageView);
        AdapterViewPager pagerAdapter = new AdapterViewPager(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(2);
        // The pager, its scroll index and the tab strip all start on the tab given in the intent,
        // so they agree before any listener is attached.
        viewPager.setCurrentItem(tabIndex);
        viewPager.setScrollIndex(tabIndex);
        TabLayoutUtils.selectTab(tabLayout, tabIndex);

        // Both adapters start with no data and receive mHandler, the same handler whose messages
        // onHandleMessage turns into selection counts.
        fileAdapter = new FileListAdapter(mHandler, null, bookName);
        localList.setAdapter(fileAdapter);

        importAdapter = new ImportBookAdapter(null, mHandler, 0);
        indexList.setAdapter(importAdapter);
    }

    /**
     * Receives changes made inside the search dialog. Each method posts its work to mHandler and
     * copies the change to the main lists, matching books to files by absolute path.
     */
    public class BookListCallback implements LocalBookSearchDialog.BookListListener {
        @Override
        public void onBooksRemoved(ArrayList<BookEntry> removedBooks) {
            // Removed books leave the index adapter first. The empty-state views are then set from
            // entries, and filterByBooks drops the same books from the local page.
            mHandler.post(() -> {
                if (removedBooks != null && removedBooks.size() > 0) {
                    for (BookEntry entry : removedBooks) {
                        importAdapter.removeItem(entry);
                    }
                }
                importAdapter.notifyDataSetChanged();
                if (entries == null || entries.size() == 0) {
                    noDataView.setVisibility(View.VISIBLE);
                    indexList.setVisibility(View.INVISIBLE);
                } else {
                    noDataView.setVisibility(View.INVISIBLE);
                    indexList.setVisibility(View.VISIBLE);
                }
                filterByBooks(removedBooks);
            });
        }

        @Override
        public void onBooksAdded(ArrayList<BookEntry> addedBooks) {
            mHandler.post(() -> {
                // For each added book, the first file with the same absolute path is marked on the
                // shelf and has loaded cleared; both adapters then recount their selections.
                if (addedBooks != null && files != null) {
                    for (BookEntry entry : addedBooks) {
                        for (BookFile file : files) {
                            // Downloaded rows, directories and rows without a path cannot match a
                            // book path, so they are skipped.
                            if (file.isDownloaded() || file.isDirectory() || file.getAbsolutePath() == null)
                                continue;
                            String filePath = entry.filePath;
                            if (file.getAbsolutePath().equals(filePath)) {
                                file.onShelf = true;
                                file.loaded = false;
                                break;
                            }
                        }
                    }
                }
                if (importAdapter != null)
                    importAdapter.recountSelected();
                if (fileAdapter != null)
                    fileAdapter.recountSelected();
            });
        }

        @Override
        public void onBookRenamed(String oldPath, String newName) {
            // The search dialog has already renamed the entry, so the index list only needs a
            // refresh; the local list is updated through renameFileOnDisk.
            mHandler.post(() -> {
                if (importAdapter != null)
                    importAdapter.notifyDataSetChanged();
                renameFileOnDisk(oldPath, newName);
            });
        }
    }

    /**
     * The dialog is built over the current entries list and the dialog height from Util;
     * BookListCallback brings its changes back to both pages.
     */
    private void showSearchDialog() {
        searchDialog = new LocalBookSearchDialog(this, R.style.search_Dialog, entries, mHandler,
                new BookListCallback(), Util.getDialogShowHeight(this));
        searchDialog.setOnDismissListener(dialog -> searchDialog = null);
        searchDialog.show();
    }

    /**
     * Wires the scan listener, paging and tabs, path navigation, and item click, long-press and
     * letter-index handlers for both lists.
     */
    private void initListeners() {
        // The scan result is posted to the handler. It replaces entries, toggles the empty and
        // list views, hides the loading text, scrolls to the top and applies the saved sort
        // "fileSortTypeIndex" (default 2). finish() removes this listener by passing null.
        BookScanTask.setListener(entries -> mHandler.post(() -> {
            this.entries = entries;
            if (this.entries == null || this.entries.size() == 0) {
                noDataView.setVisibility(View.VISIBLE);
                indexList.setVisibility(View.INVISIBLE);
            } else {
                noDataView.setVisibility(View.INVISIBLE);
                indexList.setVisibility(View.VISIBLE);
            }
            loadingView.setVisibility(View.INVISIBLE);
            importAdapter.setEntries(this.entries);
            indexList.setSelection(0);
            int index = SPHelper.getInstance().getInt("fileSortTypeIndex", 2);
            indexList.setSortType(index);
        }));
        viewPager.addOnPageChangeListener(null);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Recording the new page before refreshSelectionBar makes the bar show the count of
            // the page now visible.
            @Override
            public void onPageSelected(int index) {
                tabIndex = index;
                refreshSelectionBar();
                viewPager.setScrollIndex(tabIndex);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });

        TabLayoutUtils.bindViewPager(tabLayout, viewPager);

        // A tab tap moves the pager and updates the content descriptions of the two tab views.
        // getChildAt(0) is the tab strip, and its children 0 and 1 are the two tabs.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                viewPager.setCurrentItem(position);
                if (position == 0) {
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "my_directory/on");
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "smart_import/off");
                } else if (position == 1) {
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "my_directory/off");
                    Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "smart_import/on");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        backView.setOnClickListener(v -> {
            BEvent.event("mu0102");
            navigateUp();
        });
        pathView.setOnClickListener(v -> showPathPopup());
        // Handles taps on page 1. Downloaded rows fire the list's labelListener, directories are
        // entered, and files are opened with a reader chosen by type.
        localList.setOnItemClickListener((adapterView, view, position, id) -> {
            if (Util.doubleClickFilter(0L))
                return;
            selectedFile = ((FileListAdapter) localList.getAdapter()).getItem(position);
            // Only the storage-root rows built by loadStorageFiles have selected set to true, so
            // tapping one makes it the new rootPath before the directory is entered.
            if (selectedFile.selected) {
                rootPath = selectedFile.file.getAbsolutePath();
            }
            if (selectedFile.isDownloaded()) {
                if (localList.labelListener != null)
                    localList.labelListener.onFinished();
            } else if (selectedFile.isDirectory()) {
                // An unreadable directory shows a toast and the current listing stays.
                if (!StorageUtil.isReadablePath(selectedFile.getAbsolutePath())) {
                    APP.showToast(APP.getString(R.string.file_no_can_read_dir));
                    return;
                }
                // The title is the storage card name plus the path relative to rootPath, and the
                // subtitle holds the absolute path. The listing is loaded with the cache allowed.
                String relativePath = StorageUtil.getRelativeSubPath(rootPath,
                        selectedFile.getAbsolutePath());
                currentLabel.title = StorageLabel.storageCardName + relativePath;
                currentLabel.subtitle = selectedFile.getAbsolutePath();
                currentLabel.selected = false;
                loadDirectory(true);
            } else if (selectedFile.isNotDirectory()) {

                // When toastSdcard returns true the open is abandoned.
                if (toastSdcard())
                    return;

                Class<? extends Activity> cls = null;
                // Reader choice goes by the first matching type check: two HTML categories, then
                // the PDF plugin, then office documents, and anything else goes to the TXT reader.
                if (selectedFile.isCategoryTwo() || selectedFile.isCategoryThreeAlt()) {
                    cls = Activity_BookBrowser_HTML.class;
                } else if (selectedFile.isCategoryTwelve()) {
                    // Without the PDF plugin installed, the download dialog is shown and the file
                    // is added to the shelf instead of being opened.
                    if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                        LocalFileManager.getInstance().showPdfDownloadDialog(this);
                        addFileToShelf(selectedFile);
                        return;
                    }
                    try {
                        // The newest plugin version is loaded first, then the reader activity
                        // class is looked up by name through the application class loader. Any
                        // Throwable prints its stack trace and ends the tap without opening
                        // anything.
                        PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                        ClassLoader classLoader = IreaderApplication.getInstance().getClassLoader();
                        Class<?> ll = classLoader.loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                        cls = (Class<? extends Activity>) ll;

                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (selectedFile.isOfficeTypeAlt()) {
                    // Office files never reach openLocalFile. A missing plugin shows the plugin
                    // dialog. Otherwise the document opener is called, and pendingLocalOpen is set
                    // even after a failed open, so the next resume checks the database.
                    if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                        LocalActionRouter.showOfficePluginDialog();
                    } else {
                        boolean ok = WpsOpener.openDocument(selectedFile.file.getAbsolutePath());
                        if (!ok) {
                            APP.showToast(R.string.tip_openbook_fail);
                        }
                        pendingLocalOpen = true;
                    }
                    return;
                } else {
                    cls = Activity_BookBrowser_TXT.class;
                }
                // After the reader is launched, pendingLocalOpen makes the next onResume read this
                // file's shelf state back, and the open is reported to analytics by file type.
                LocalFileManager.getInstance().openLocalFile(
                        this, selectedFile.type, selectedFile.getAbsolutePath(), cls);
                pendingLocalOpen = true;
                reportOpenFile(selectedFile);
            }
        });
        // Every long press is consumed by returning true. Only a row that is not a directory and
        // not downloaded gets a menu. The add-to-shelf option is offered only when the file is off
        // the shelf and isReadyToOpen() is true.
        localList.setOnItemLongClickListener((adapterView, view, position, id) -> {
            selectedFile = ((FileListAdapter) localList.getAdapter()).getItem(position);
            if (null == selectedFile || selectedFile.isDownloaded())
                return true;
            if (!selectedFile.directory && !selectedFile.isDownloaded()) {
                showItemMenu(view, false, !selectedFile.onShelf && selectedFile.isReadyToOpen());
            }
            return true;
        });
        // Opens the letter-index dialog for page 1 unless one is already showing. The dialog is
        // reused while it exists, but its FileSearcher is rebuilt from fileAdapter each time, so
        // the sections match the current listing.
        localList.setListenerLabelCall(() -> {
            if (localLabelDialog != null && localLabelDialog.isShowing())
                return;
            if (localLabelDialog == null) {
                localLabelDialog = new FileGridDialog(this, (adapterView, view, position, id) -> {
                    if (Util.doubleClickFilter(0L))
                        return;
                    // The tapped letter is mapped to its section position through the dialog's
                    // adapter, and the list scrolls there before the dialog closes.
                    LetterIndexAdapter adapter = localLabelDialog.getAdapter();
                    String title = (String) adapter.getItem(position);
                    int sectionPos = adapter.getSectionIndex(title);
                    localList.setSelection(sectionPos);
                    localLabelDialog.dismiss();
                });
                localLabelDialog.setOnDismissListener(dialog -> localLabelDialog = null);
            }
            FileSearcher searcher = new FileSearcher(APP.getAppContext());
            searcher.setAdapter(fileAdapter);
            localLabelDialog.setAdapter(searcher);
            localLabelDialog.show();
        });
        // Handles taps on page 0. Header rows only fire the label listener, and only when the
        // index sort type is 1. Book rows pick a reader the same way as page 1, using the
        // BookEntry type checks and filePath.
        indexList.setOnItemClickListener((adapterView, view, position, id) -> {
            if (Util.doubleClickFilter(0L))
                return;
            selectedEntry = ((ImportBookAdapter) indexList.getAdapter()).getItem(position);
            if (selectedEntry.isHeader()) {
                if (indexList.labelListener != null && indexList.getSortType() == 1) {
                    indexList.labelListener.onFinished();
                }
            } else {

                if (toastSdcard())
                    return;

                Class<? extends Activity> cls = null;
                if (selectedEntry.isFileType2() || selectedEntry.isFileType3()) {
                    cls = Activity_BookBrowser_HTML.class;
                } else if (selectedEntry.isFileType12()) {
                    // Without the PDF plugin the entry is added to the shelf after the download
                    // dialog appears, in the same way as on page 1.
                    if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                        LocalFileManager.getInstance().showPdfDownloadDialog(this);
                        addEntryToShelf(selectedEntry);
                        return;
                    }
                    try {
                        PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                        ClassLoader classLoader = IreaderApplication.getInstance().getClassLoader();
                        Class<?> ll = classLoader.loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                        cls = (Class<? extends Activity>) ll;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (selectedEntry.isExtendedType()) {
                    // Office entries return before openLocalFile. pendingIndexOpen is set whenever
                    // the opener was called, whatever its result.
                    if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                        LocalActionRouter.showOfficePluginDialog();
                    } else {
                        boolean ok = WpsOpener.openDocument(selectedEntry.filePath);
                        if (!ok) {
                            APP.showToast(R.string.tip_openbook_fail);
                        }
                        pendingIndexOpen = true;
                    }
                    return;
                } else {
                    cls = Activity_BookBrowser_TXT.class;
                }
                LocalFileManager.getInstance().openLocalFile(
                        this, selectedEntry.fileType, selectedEntry.filePath, cls);
                pendingIndexOpen = true;
                reportOpenEntry(selectedEntry);
            }
        });
        // Long presses are refused with a toast while a scan runs, because entries is about to be
        // replaced. Entries with getTypeRank() equal to 11 never get the add-to-shelf option.
        indexList.setOnItemLongClickListener((adapterView, view, position, id) -> {
            if (BookScanTask.isScanning) {
                APP.showToast(APP.getString(R.string.file_scaning));
                return true;
            }

            selectedEntry = ((ImportBookAdapter) indexList.getAdapter()).getItem(position);
            if (null == selectedEntry || selectedEntry.isHeader())
                return true;
            showItemMenu(view, true, !selectedEntry.onShelf && selectedEntry.getTypeRank() != 11);
            return true;
        });
        // Page 0's letter index is also blocked during a scan. Its grid adapter is a new
        // ShelfGridAdapter modelled on importAdapter each time the dialog is opened.
        indexList.setListenerLabelCall(() -> {
            if (BookScanTask.isScanning) {
                APP.showToast(APP.getString(R.string.file_scaning));
                return;
            }

            if (indexLabelDialog != null && indexLabelDialog.isShowing())
                return;
            if (indexLabelDialog == null) {
                indexLabelDialog = new FileGridDialog(this, (adapterView, view, position, id) -> {
                    if (Util.doubleClickFilter(0L))
                        return;
                    LetterIndexAdapter adapter = indexLabelDialog.getAdapter();
                    String title = (String) adapter.getItem(position);
                    int sectionPos = adapter.getSectionIndex(title);
                    indexLabelDialog.dismiss();
                    indexList.setSelection(sectionPos);
                });
                indexLabelDialog.setOnDismissListener(dialog -> indexLabelDialog = null);
            }
            ShelfGridAdapter adapter = new ShelfGridAdapter(IreaderApplication.getInstance());
            adapter.setModel(importAdapter);
            indexLabelDialog.setAdapter(adapter);
            indexLabelDialog.show();
        });
    }

    /**
     * Updates the edit bar for the visible page only; a tabIndex other than 0 or 1 changes
     * nothing.
     */
    private void refreshSelectionBar() {
        switch (tabIndex) {
            case 0:
                refreshIndexSelectionBar();
                break;
            case 1:
                refreshLocalSelectionBar();
                break;
        }
    }

    /**
     * ShelfManager shows the rename dialog for selectedEntry. Its callback renames the matching
     * local file using the entry's old path and the new name, then renames the item in the index
     * adapter.
     */
    private void showRenameDialog() {
        ShelfManager.getInstance().showRenameDialog(this, selectedEntry,
                (entry, newName) -> {
                    if (entry != null) {
                        renameFileOnDisk(entry.filePath, newName);
                    }
                    if (importAdapter != null) {
                        importAdapter.renameItem(entry, newName);
                    }
                });
    }

    /**
     * Sends one analytics label per open, chosen by the first matching type check; a null entry
     * sends nothing.
     */
    private void reportOpenEntry(BookEntry entry) {
        if (entry == null)
            return;

        String action = "ActivityLocalBook";
        String category = "button_press";

        if (entry.isFileType12()) {
            BEvent.gaEvent(action, category, "load_phone_pdf", null);
        } else if (entry.isFileType10()) {
            BEvent.gaEvent(action, category, "load_phone_epub", null);
        } else if (entry.isFileType4()) {
            BEvent.gaEvent(action, category, "load_phone_txt", null);
        } else if (entry.isFileType2()) {
            BEvent.gaEvent(action, category, "load_phone_chm", null);
        } else if (entry.isFileType5()) {
            BEvent.gaEvent(action, category, "load_phone_umd", null);
        } else if (entry.isFileType22()) {
            BEvent.gaEvent(action, category, "load_phone_mobi", null);
        } else if (entry.isExtendedType()) {
            BEvent.gaEvent(action, category, "load_phone_office", null);
        } else {
            BEvent.gaEvent(action, category, "load_phone_others", null);
        }
    }

    /**
     * Shows the storage root list. The local count is reset and the bar refreshed before the list
     * is rebuilt, so a stale count cannot remain. If storagePaths is null the method returns after
     * updating the title and leaves the adapter as it was.
     */
    private void loadStorageFiles() {
        localSelectedCount = 0;
        refreshSelectionBar();
        pathView.setText(currentLabel.title);

        ArrayList<BookFile> items = new ArrayList<>();
        if (storagePaths == null)
            return;
        for (int i = 0; i < storagePaths.length; i++) {
            BookFile item = new BookFile(new File(storagePaths[i]));
            // selected = true marks these rows as roots; the item click handler relies on this to
            // set rootPath.
            item.selected = true;
            items.add(item);
        }
        files = items;
        // The saved sort "fileSortType" defaults to 1. Only sort type 1 gets section headers
        // inserted after sorting, so the letter index has sections to jump to.
        int index = SPHelper.getInstance().getInt("fileSortType", 1);
        Comparator<BookFile> comparator = FileComparators.createComparator(index, false);
        if (files != null && !files.isEmpty() && comparator != null) {
            Collections.sort(items, comparator);
            if (index == 1) {
                LocalFileManager.getInstance().insertSectionHeaders(files);
            }
        }
        fileAdapter.setItems(files);
        localList.setSortType(index);
    }

    /**
     * With a count above zero the delete and add buttons are enabled, the count is shown, the tabs
     * are hidden and setPagerIsEnable(false) is called on the pager; a count of zero reverses all
     * of these. The check-all label is only updated while that view is visible.
     */
    private void refreshIndexSelectionBar() {
        selectedCountView
                .setText(String.format(getResources().getString(R.string.file_add_num), indexSelectedCount));
        if (indexSelectedCount > 0) {
            deleteView.setEnabled(true);
            addView.setEnabled(true);
            selectedCountView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setPagerIsEnable(false);
        } else {
            deleteView.setEnabled(false);
            addView.setEnabled(false);
            selectedCountView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setPagerIsEnable(true);
        }
        if (checkAllView.getVisibility() == View.VISIBLE) {
            if (importAdapter.isAllSelected()) {
                checkAllView.setText(R.string.public_cancel_select_all);
            } else {
                checkAllView.setText(R.string.public_select_all);
            }
        }
    }

    /**
     * Same as refreshIndexSelectionBar, but uses localSelectedCount and fileAdapter.
     */
    private void refreshLocalSelectionBar() {
        selectedCountView
                .setText(String.format(getResources().getString(R.string.file_add_num), localSelectedCount));
        if (localSelectedCount > 0) {
            deleteView.setEnabled(true);
            addView.setEnabled(true);
            selectedCountView.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
            viewPager.setPagerIsEnable(false);
        } else {
            deleteView.setEnabled(false);
            addView.setEnabled(false);
            selectedCountView.setVisibility(View.GONE);
            tabLayout.setVisibility(View.VISIBLE);
            viewPager.setPagerIsEnable(true);
        }
        if (checkAllView.getVisibility() == View.VISIBLE) {
            if (fileAdapter.isAllSelected()) {
                checkAllView.setText(R.string.public_cancel_select_all);
            } else {
                checkAllView.setText(R.string.public_select_all);
            }
        }
    }

    /**
     * Builds a drop-down of the parent directories between currentLabel.subtitle and rootPath. The
     * chosen entry becomes the new directory, or the storage root list if it cannot be read or no
     * root is set.
     */
    private void showPathPopup() {
        FilePathPopup pathPopup = new FilePathPopup(
                BasePopupWindow.inflateView(getApplicationContext(), R.layout.file_local_path_tree),
                null, getApplication(), false);
        String filePath = currentLabel.subtitle;
        File directory = new File(filePath);
        boolean directoryExists = directory.exists();
        int offset = 0;
        int index = 1;

        // walk up from the current directory to the root, adding one entry per level
        while (directoryExists) {

            FilePathPopup.PathEntry entry = null;
            String absolutePath = directory.getAbsolutePath();
            boolean pathReadable = StorageUtil.isReadablePath(absolutePath);

            // The walk stops at "/", at an unreadable directory, or at rootPath itself, so
            // rootPath is never added as an entry.
            if (absolutePath.equals("/") || !pathReadable) {
                break;
            }
            if (absolutePath.equals(rootPath)) {
                break;
            }

            entry = new FilePathPopup.PathEntry();
            entry.isStorage = false;
            entry.title = directory.getName();
            entry.type = index;
            entry.path = absolutePath;
            pathPopup.addItem(entry, true);
            directory = directory.getParentFile();
            directoryExists = directory != null && directory.exists();
            // index starts at 1 and each level sets offset to index minus 1, then index to offset.
            // Entry types therefore run 1, 0, -1 and so on, and after n entries offset is 1 - n;
            // for three levels it is -2. This value is passed to setOffset.
            offset = index - 1;
            index = offset;
        }

        // A path that no longer exists falls back to the books dir, and choosing the books dir
        // resets rootPath to the SD card dir. The new state is then applied in one of three ways:
        // an unreadable path or an empty rootPath shows the root list, and anything else loads the
        // directory with a relative title.
        pathPopup.setOnPathSelectedListener(item -> {
            pathPopup.dismiss();
            String targetPath;
            File targetDir = new File(item.path);
            if (targetDir.exists()) {
                targetPath = item.path;
            } else {
                targetPath = PATH.getBooksDir();
            }
            currentLabel.subtitle = targetPath;
            if (targetPath.equals(PATH.getBooksDir())) {
                rootPath = SDCARD.resolveSdCardDir();
            }
            if (!StorageUtil.isReadablePath(targetPath)) {
                currentLabel.title = StorageLabel.storageCardName + File.separator;
                currentLabel.subtitle = "";
                currentLabel.selected = true;
                rootPath = "";
                pathView.setText(currentLabel.title);
                loadStorageFiles();
            } else if ("".equalsIgnoreCase(rootPath)) {
                currentLabel.title = StorageLabel.storageCardName + File.separator;
                currentLabel.subtitle = "";
                currentLabel.selected = true;
                rootPath = "";
                pathView.setText(currentLabel.title);
                loadStorageFiles();
            } else {
                String relativePath = StorageUtil.getRelativeSubPath(rootPath, targetPath);
                currentLabel.title = StorageLabel.storageCardName + relativePath;
                currentLabel.subtitle = targetPath;
                currentLabel.selected = false;
                pathView.setText(currentLabel.title);
                loadDirectory(true);
            }
        });
        pathPopup.loadPaths();
        pathPopup.setOffset(offset);
        pathPopup.showAsDropDown(headLayout);
    }

    /**
     * mControl decides first. If a menu cannot be shown, the current one is dismissed with the
     * given argument. Otherwise each tab gets its own sort menu.
     */
    private void showSortMenu() {
        if (!mControl.canShowMenu()) {
            mControl.dissmiss(900000000);
            return;
        }

        if (!mControl.canOpenMenu()) {
            return;
        }

        // Page 0 uses the left sort menu on importAdapter and indexList, and page 1 uses the right
        // menu on fileAdapter and localList. Menu ids 1 to 3 become sort types 1 to 3, other ids
        // are ignored, and each sort scrolls back to row 0.
        if (tabIndex == 0) {
            ArrayList<Aliquot> menus = IMenu.initBookSortPageLeft();
            ZYContextMenu dialog = new ZYContextMenu(this);
            dialog.setTitle(R.string.dialog_menu_sort);
            if (dialog.getTitleView() != null)
                dialog.getTitleView().setVisibility(View.GONE);
            // The bottom layout's first child gets 8 dp of bottom padding, converted to pixels for
            // the device.
            if (dialog.getBottomLayout() != null) {
                ((TextView) dialog.getBottomLayout().getChildAt(0)).setPadding(0, 0, 0,
                        Util.dipToPixel(APP.getAppContext(), 8));
            }
            dialog.build(menus, 19, v -> {
                dialog.dismiss();
                new HashMap<String, String>();
                Aliquot menu = (Aliquot) v.getTag();
                switch (menu.mAliquotId) {
                    case 1:
                        indexList.setSortType(1);
                        if (importAdapter != null) {
                            importAdapter.sortItems(1);
                            indexList.setSelection(0);
                        }
                        break;
                    case 2:
                        indexList.setSortType(2);
                        if (importAdapter != null) {
                            importAdapter.sortItems(2);
                            indexList.setSelection(0);
                        }
                        break;
                    case 3:
                        indexList.setSortType(3);
                        if (importAdapter != null) {
                            importAdapter.sortItems(3);
                            indexList.setSelection(0);
                        }
                        break;
                }
            });
        } else {
            ArrayList<Aliquot> menus = IMenu.initBookSortPageRight();
            ZYContextMenu dialog = new ZYContextMenu(this);
            dialog.setTitle(R.string.dialog_menu_sort);
            if (dialog.getTitleView() != null)
                dialog.getTitleView().setVisibility(View.GONE);
            if (dialog.getBottomLayout() != null) {
                ((TextView) dialog.getBottomLayout().getChildAt(0)).setPadding(0, 0, 0,
                        Util.dipToPixel(APP.getAppContext(), 8));
            }
            dialog.build(menus, 19, v -> {
                dialog.dismiss();
                new HashMap<String, String>();
                Aliquot menu = (Aliquot) v.getTag();
                switch (menu.mAliquotId) {
                    case 1:
                        localList.setSortType(1);
                        if (fileAdapter != null) {
                            fileAdapter.sortItems(1);
                            localList.setSelection(0);
                        }
                        break;
                    case 2:
                        localList.setSortType(2);
                        if (fileAdapter != null) {
                            fileAdapter.sortItems(2);
                            localList.setSelection(0);
                        }
                        break;
                    case 3:
                        localList.setSortType(3);
                        if (fileAdapter != null) {
                            fileAdapter.sortItems(3);
                            localList.setSelection(0);
                        }
                        break;
                }
            });
        }
    }

    /**
     * Called from onResume to read back the shelf state of the book just opened. Only one branch
     * runs per resume, checked in this order: a pending index open, a pending local open, then an
     * open search dialog. Each branch queries the database by path and does nothing when no record
     * is found.
     */
    private void refreshStateAfterReturn() {
        if (pendingIndexOpen) {
            pendingIndexOpen = false;
            BookItem item = null;
            if (selectedEntry != null) {
                item = DBAdapter.getInstance().queryBook(selectedEntry.filePath);
            }
            if (item != null) {
                // The entry's onShelf comes from whether the record's mAddToShelf equals 0. If the
                // entry was pendingShelf, 1 is passed to reduceSelectedBy so the adapter's
                // selection total drops with it; otherwise 0 is passed.
                selectedEntry.onShelf = (item.mAddToShelf == 0);
                int taskCount = selectedEntry.pendingShelf ? 1 : 0;
                selectedEntry.pendingShelf = false;
                if (importAdapter != null) {
                    importAdapter.reduceSelectedBy(taskCount);
                    importAdapter.notifyDataSetChanged();
                }
                // The same book is then looked up on the local page by absolute path. The return
                // after the first match leaves the whole method, not just the loop.
                if (files != null && files.size() > 0) {
                    for (BookFile file : files) {
                        if (file.isDownloaded() || file.isDirectory() || file.getAbsolutePath() == null)
                            continue;
                        if (file.getAbsolutePath().equals(item.mFile)) {
                            file.onShelf = true;
                            int fileTaskCount = file.loaded ? 1 : 0;
                            file.loaded = false;
                            if (fileAdapter != null) {
                                fileAdapter.reduceSelectedBy(fileTaskCount);
                                fileAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    }
                }
            }
        } else if (pendingLocalOpen) {
            pendingLocalOpen = false;
            BookItem item = null;
            if (selectedFile != null) {
                item = DBAdapter.getInstance().queryBook(selectedFile.getAbsolutePath());
            }
            if (item != null) {
                // A book opened from the local page is marked on the shelf whenever a database
                // record exists. loaded gives the amount passed to reduceSelectedBy in the same
                // way pendingShelf does for entries.
                selectedFile.onShelf = true;
                int taskCount = selectedFile.loaded ? 1 : 0;
                selectedFile.loaded = false;
                if (fileAdapter != null) {
                    fileAdapter.reduceSelectedBy(taskCount);
                    fileAdapter.notifyDataSetChanged();
                }
                if (entries != null && entries.size() > 0) {
                    for (BookEntry entry : entries) {
                        if (entry.isHeader())
                            continue;
                        String entryPath = entry.filePath;
                        if (entryPath != null && entryPath.equals(item.mFile)) {
                            entry.onShelf = true;
                            int entryTaskCount = entry.pendingShelf ? 1 : 0;
                            entry.pendingShelf = false;
                            if (importAdapter != null) {
                                importAdapter.reduceSelectedBy(entryTaskCount);
                                importAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    }
                }
            }
        } else if (searchDialog != null && searchDialog.isShowing()) {
            // bookOpened tells whether the search dialog opened a book since the last resume; it
            // is cleared here so the same open is handled only once.
            BookEntry entry = searchDialog.selectedBook;
            boolean justOpened = searchDialog.bookOpened;
            if (justOpened) {
                searchDialog.bookOpened = false;
                BookItem item = null;
                if (entry != null) {
                    item = DBAdapter.getInstance().queryBook(entry.filePath);
                }
                if (item != null) {
                    entry.onShelf = true;
                    int taskCount = entry.pendingShelf ? 1 : 0;
                    entry.pendingShelf = false;
                    if (searchDialog.adapter != null) {
                        searchDialog.adapter.reduceSelectedBy(taskCount);
                        searchDialog.adapter.notifyDataSetChanged();
                    }
                    // The search dialog's entry is then copied to the main index list with break,
                    // so the files loop below still runs, and to the local list with return.
                    if (entries != null && entries.size() > 0) {
                        for (BookEntry e : entries) {
                            if (e.isHeader())
                                continue;
                            String ep = e.filePath;
                            if (ep != null && ep.equals(item.mFile)) {
                                e.onShelf = true;
                                int tc = e.pendingShelf ? 1 : 0;
                                e.pendingShelf = false;
                                if (importAdapter != null) {
                                    importAdapter.reduceSelectedBy(tc);
                                    importAdapter.notifyDataSetChanged();
                                }
                                break;
                            }
                        }
                    }
                    if (files != null && files.size() > 0) {
                        for (BookFile file : files) {
                            if (file.isDownloaded() || file.isDirectory() || file.getAbsolutePath() == null)
                                continue;
                            if (file.getAbsolutePath().equals(item.mFile)) {
                                file.onShelf = true;
                                int ftc = file.loaded ? 1 : 0;
                                file.loaded = false;
                                if (fileAdapter != null) {
                                    fileAdapter.reduceSelectedBy(ftc);
                                    fileAdapter.notifyDataSetChanged();
                                }
                                return;
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * ShelfManager rewrites the entry that had oldPath. The index adapter is invalidated on the
     * handler rather than just notified, so its rows are rebuilt.
     */
    private void updateEntryPaths(String oldPath, String newPath) {
        ShelfManager.getInstance().updateEntryPath(
                oldPath, entries, newPath,
                (old, path) -> mHandler.post(() -> {
                    if (importAdapter != null) {
                        importAdapter.notifyDataSetInvalidated();
                    }
                }));
    }

    /**
     * Runs on handler message 202. It takes the selected item on the visible page off the shelf,
     * together with its match on the other page. The selected item on the hidden page is left
     * alone, and both adapters are refreshed either way.
     */
    private void refreshAfterDbChange() {
        if (selectedEntry != null) {
            // Page 0 case: the first local file with the entry's path and the entry itself both
            // get onShelf and their pending flag cleared.
            if (files != null && tabIndex == 0) {
                String path = selectedEntry.filePath;
                for (BookFile file : files) {
                    if (file.isDownloaded() || file.isDirectory() || file.getAbsolutePath() == null)
                        continue;
                    if (file.getAbsolutePath().equals(path)) {
                        file.onShelf = false;
                        file.loaded = false;
                        break;
                    }
                }
                selectedEntry.onShelf = false;
                selectedEntry.pendingShelf = false;
            }
        }
        if (selectedFile != null) {
            // Page 1 case: the first entry with the file's path and the file itself are cleared.
            // Header entries are not skipped here, so every entry's filePath is compared.
            if (entries != null && tabIndex == 1) {
                String path = selectedFile.getAbsolutePath();
                for (BookEntry entry : entries) {
                    if (entry.filePath.equals(path)) {
                        entry.onShelf = false;
                        entry.pendingShelf = false;
                        break;
                    }
                }
                selectedFile.onShelf = false;
                selectedFile.loaded = false;
            }
        }
        importAdapter.notifyDataSetChanged();
        fileAdapter.notifyDataSetChanged();
    }

    /**
     * ShelfManager asks for confirmation (when showConfirm is true) and deletes. onStart shows the
     * progress dialog. onDone removes the deleted entries, reduces the selection count by
     * totalTasks, updates the empty view, and then filterByBooks removes the same books from the
     * local page.
     */
    private void confirmDeleteEntries(ArrayList<BookEntry> items, boolean showConfirm) {
        ShelfManager.getInstance().confirmDelete(this, items, new ShelfManager.ShelfBatchCallback() {
            @Override
            public void onDone(ArrayList<BookEntry> removed, int totalTasks) {
                mHandler.post(() -> {
                    if (removed != null && removed.size() > 0) {
                        for (BookEntry entry : removed) {
                            importAdapter.removeItem(entry);
                        }
                    }
                    dismissProgressDialog();
                    APP.showToast(APP.getString(R.string.file_tip_delete));
                    importAdapter.reduceSelectedBy(totalTasks);
                    importAdapter.notifyDataSetChanged();

                    if (entries == null || entries.size() == 0) {
                        noDataView.setVisibility(View.VISIBLE);
                        indexList.setVisibility(View.INVISIBLE);
                    } else {
                        noDataView.setVisibility(View.INVISIBLE);
                        indexList.setVisibility(View.VISIBLE);
                    }
                    filterByBooks(removed);
                });
            }

            @Override
            public void onStart() {
                mHandler.post(() -> showProgressDialog(APP.getString(R.string.tip_hint_book_del)));
            }
        }, showConfirm);
    }

    /**
     * Mirror of confirmDeleteEntries for local files. Deleted rows are removed with their section
     * separators, and removeShelfEntries then drops the matching entries from page 0.
     */
    private void confirmDeleteFiles(ArrayList<BookFile> items, boolean showConfirm) {
        LocalFileManager.getInstance().confirmDelete(this, items, new LocalFileManager.TaskListener() {
            @Override
            public void onStart() {
                mHandler.post(() -> showProgressDialog(APP.getString(R.string.tip_hint_book_del)));
            }

            @Override
            public void onDone(ArrayList<BookFile> items, int totalTasks) {
                mHandler.post(() -> {
                    if (items != null && items.size() > 0) {
                        for (BookFile item : items) {
                            fileAdapter.removeItemAndSeparator(item);
                        }
                    }
                    dismissProgressDialog();
                    APP.showToast(APP.getString(R.string.file_tip_delete));
                    fileAdapter.reduceSelectedBy(totalTasks);
                    fileAdapter.notifyDataSetChanged();

                    removeShelfEntries(items);
                });
            }
        }, showConfirm);
    }

    /**
     * ShelfManager finds the entries whose paths match the deleted files. The callback removes
     * them from the index adapter, reduces its count by totalTasks and updates the empty view;
     * onStart does nothing because the caller's dialog is already showing.
     */
    private void removeShelfEntries(ArrayList<BookFile> items) {
        ShelfManager.getInstance().collectMatchingEntries(entries, items,
                new ShelfManager.ShelfBatchCallback() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onDone(ArrayList<BookEntry> removed, int totalTasks) {
                        mHandler.post(() -> {
                            if (removed != null && removed.size() > 0) {
                                for (BookEntry entry : removed) {
                                    importAdapter.removeItem(entry);
                                }
                            }
                            importAdapter.reduceSelectedBy(totalTasks);
                            importAdapter.notifyDataSetChanged();

                            if (entries == null || entries.size() == 0) {
                                noDataView.setVisibility(View.VISIBLE);
                                indexList.setVisibility(View.INVISIBLE);
                            } else {
                                noDataView.setVisibility(View.INVISIBLE);
                                indexList.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                });
    }

    /**
     * Inverse of removeShelfEntries: LocalFileManager finds the local rows matching the removed
     * books, and they are removed with their separators and their share of the selection count.
     */
    private void filterByBooks(ArrayList<BookEntry> items) {
        LocalFileManager.getInstance().filterItemsByBooks(files, items,
                new LocalFileManager.TaskListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onDone(ArrayList<BookFile> items, int totalTasks) {
                        mHandler.post(() -> {
                            if (items != null && items.size() > 0) {
                                for (BookFile item : items) {
                                    fileAdapter.removeItemAndSeparator(item);
                                }
                            }
                            fileAdapter.reduceSelectedBy(totalTasks);
                            fileAdapter.notifyDataSetChanged();
                        });
                    }
                });
    }

    /**
     * Passes the second argument unchanged to LocalFileManager.renameItem over the files list.
     * Callers pass a new name here, and only the adapter refresh runs on the handler.
     */
    private void renameFileOnDisk(String oldPath, String newPath) {
        LocalFileManager.getInstance().renameItem(oldPath, files, newPath, (old, path) -> mHandler.post(() -> {
            if (fileAdapter != null) {
                fileAdapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Lists the directory in currentLabel.subtitle, reusing a cache when useCache is true;
     * onCreate passes false and directory navigation passes true. The local count is reset first
     * because the old selection does not apply to the new listing.
     */
    private void loadDirectory(boolean useCache) {
        localSelectedCount = 0;
        refreshSelectionBar();
        pathView.setText(currentLabel.title);

        LocalFileManager.getInstance().startScan(currentLabel.subtitle, mHandler,
                new FileScanTask.ScanListener() {

                    @Override
                    public void onScanStarted(boolean dialogOpened) {
                        mHandler.post(() -> {
                            // The scan decides whether a dialog is needed, and the message dialog
                            // appears only when dialogOpened is true.
                            if (dialogOpened) {
                                String message = APP.getString(R.string.tip_serch_book);
                                showMessageDialog(message);
                            }
                        });

                    }

                    @Override
                    public void onScanFinished(final ArrayList<BookFile> fileList, boolean isPathDir) {
                        mHandler.post(() -> {
                            dismissMessageDialog();
                            // The scan result replaces files outright and the saved "fileSortType"
                            // (default 1) is applied to the list view.
                            files = fileList;
                            fileAdapter.setItems(files);
                            int sortType = SPHelper.getInstance().getInt("fileSortType", 1);
                            localList.setSortType(sortType);
                            // When a book name was passed in, the first file with that exact name
                            // decides the scroll: a match at index 4 selects row 3, one above it.
                            // With no name the list goes to the top.
                            if (!StringUtils.isNullString(bookName)) {
                                int count = files == null ? 0 : files.size();
                                for (int i = 0; i < count; i++) {
                                    File file = files.get(i).file;
                                    if (file != null && file.getName().equals(bookName)) {
                                        localList.setSelection(i - 1);
                                        return;
                                    }
                                }
                            } else {
                                localList.setSelection(0);
                            }
                        });
                    }

                    @Override
                    public void onItemFound(BookFile item, int status) {
                    }
                }, useCache);
    }

    /**
     * The search and sort icons go to mTitleClicker. The back icon finishes on page 0 and moves up
     * one directory on page 1.
     */
    private void initTitleBar() {
        titleBar = (ZYTitleBar) findViewById(R.id.public_top);

        titleBar
                .setTitleText(getResources().getString(R.string.file_import_book))
                .addRightIcon(R.id.title_search_icon, R.drawable.icon_search_black, mTitleClicker)
                .addRightIcon(R.id.title_sort_icon, R.drawable.icon_sort_black, mTitleClicker)
                .setIconOnClickListener(v -> {
                    BEvent.event("mu0102");
                    if (tabIndex == 0) {
                        finish();
                    } else {
                        navigateUp();
                    }
                });
        Util.setContentDesc(titleBar.getTitleView(), "import_books");
        Util.setContentDesc(titleBar.getLeftIconView(), "back_button");
    }

    /**
     * Looks up every view and attaches the click handlers; it must run before initData. Both page
     * layouts use the same list id, so each list is looked up inside its own inflated page. The
     * pages are not part of the activity's view tree until initData gives them to the pager.
     */
    private void initViews() {
        initTitleBar();
        viewPager = (ZYViewPager) findViewById(R.id.viewpager);
        indexPageView = View.inflate(this, R.layout.file_browser_one, null);
        localPageView = View.inflate(this, R.layout.file_browser_two, null);
        tabLayout = (TabLayout) findViewById(R.id.public_tablayout);
        LOG.I("devTest", "mPageTab：" + tabIndex);
        // Tab titles and the first selected tab come from IMenu.initLocalFileTab and the tab index
        // taken from the intent.
        setupTabs(IMenu.initLocalFileTab(), tabIndex);
        localList = (FileLocalListView) localPageView.findViewById(R.id.file_browser_list_id);
        localList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        localList.setSmoothScrollbarEnabled(true);
        localList.setFastScrollEnabled(true);

        noDataView = (TextView) indexPageView.findViewById(R.id.tvNotData);
        noDataView.setVisibility(View.INVISIBLE);

        headLayout = (LinearLayout) localPageView.findViewById(R.id.file_local_head_fast);
        pathView = (TextView) localPageView.findViewById(R.id.local_path);
        backView = (TextView) localPageView.findViewById(R.id.local_back);

        indexList = (FileIndexListView) indexPageView.findViewById(R.id.file_browser_list_id);
        indexList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        indexList.setSmoothScrollbarEnabled(true);
        indexList.setFastScrollEnabled(true);

        loadingView = (TextView) indexPageView.findViewById(R.id.tvLoading);
        checkAllView = (TextView) findViewById(R.id.local_book_check_all);
        deleteView = (View) findViewById(R.id.local_book_delete);
        addView = (TextView) findViewById(R.id.local_book_add);
        selectedCountView = (TextView) findViewById(R.id.local_book_num);
        unselectView = (View) findViewById(R.id.local_book_unselect);
        topContentView = (View) findViewById(R.id.search_edit_top_content);
        bottomContentView = (View) findViewById(R.id.search_edit_bottom_content);

        checkAllView.setOnClickListener(mClicker);
        deleteView.setOnClickListener(mClicker);
        addView.setOnClickListener(mClicker);
        unselectView.setOnClickListener(mClicker);

        // Both lists are registered so that long presses also reach onCreateContextMenu.
        registerForContextMenu(localList);
        registerForContextMenu(indexList);
    }

    /**
     * An empty or null item list leaves the tabs untouched. The on/off content descriptions are
     * set only when exactly two tabs exist, because the code reads children 0 and 1 of the tab
     * strip.
     */
    private void setupTabs(ArrayList<Aliquot> items, int index) {
        if (items == null || items.size() == 0)
            return;
        List<String> titles = new ArrayList<>();
        for (Aliquot item : items)
            titles.add(item.mContent);
        TabLayoutUtils.setTabTitles(tabLayout, titles);
        TabLayoutUtils.selectTab(tabLayout, index);
        if (index == 0 && tabLayout.getTabCount() == 2) {
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "my_directory/on");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "smart_import/off");
        } else if (index == 1 && tabLayout.getTabCount() == 2) {
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(0), "my_directory/off");
            Util.setContentDesc(((ViewGroup) tabLayout.getChildAt(0)).getChildAt(1), "smart_import/on");
        }
    }

    /**
     * Reuses the dialog if it exists and only updates its message. The dismiss listener is set
     * again on every call and clears LocalFileManager's removeRunning and deleteRunning flags.
     */
    private void showMessageDialog(String msg) {
        if (messageDialog == null) {
            messageDialog = new TextProgressDialog(this);
            messageDialog.setMessage(msg);
        } else {
            messageDialog.setMessage(msg);
        }
        if (!messageDialog.isShowing())
            messageDialog.show();

        messageDialog.setOnDismissListener(dialog -> {
            LocalFileManager.getInstance().removeRunning = false;
            LocalFileManager.getInstance().deleteRunning = false;
        });
    }

    /**
     * Sets the field back to null after dismissing, so the next showMessageDialog builds a new
     * dialog.
     */
    private void dismissMessageDialog() {
        if (messageDialog != null && messageDialog.isShowing()) {
            messageDialog.dismiss();
        }
        messageDialog = null;
    }

    /**
     * Counterpart of showMessageDialog for ShelfManager work; dismissing it clears ShelfManager's
     * isDeleting and isAdding flags.
     */
    public void showProgressDialog(String msg) {
        if (progressDialog == null) {
            progressDialog = new TextProgressDialog(this);
            progressDialog.setMessage(msg);
        } else {
            progressDialog.setMessage(msg);
        }
        if (!progressDialog.isShowing())
            progressDialog.show();

        progressDialog.setOnDismissListener(dialog -> {
            ShelfManager.getInstance().isDeleting = false;
            ShelfManager.getInstance().isAdding = false;
        });
    }

    /**
     * Any exception raised while dismissing is printed and ignored, and the field is nulled only
     * when dismiss did not throw.
     */
    private void dismissProgressDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        } catch (java.lang.Exception e) {
            e.printStackTrace();
        }
    }

    private void addFilesToShelf(final ArrayList<BookFile> items, boolean showConfirm) {
        addFilesToShelfInternal(items, showConfirm, false);
    }

    /**
     * Adds local files to the shelf through LocalFileManager.removeFiles; its onDone result is
     * what this method treats as the added files. The entries loop in onDone runs on whichever
     * thread calls onDone, and only the dialog, toast, recount and event are posted to the
     * handler.
     */
    private void addFilesToShelfInternal(final ArrayList<BookFile> items, boolean showConfirm, boolean showDialogFirst) {
        LocalFileManager.getInstance().removeFiles(items, new LocalFileManager.DeleteListener() {
            @Override
            public void onStart() {
                mHandler.post(() -> showMessageDialog(APP.getString(R.string.tip_add_book)));
            }

            @Override
            public void onItemRemoved(BookFile file) {
            }

            @Override
            public void onDone(ArrayList<BookFile> removed, int totalTasks) {
                if (entries != null && removed != null) {
                    for (BookFile file : removed) {
                        String filePath;
                        // For each added file, the first non-header entry with the same path is
                        // marked on the shelf with pendingShelf cleared, and the file is reported
                        // by type.
                        if (file.isDownloaded() || file.isDirectory() || file.getAbsolutePath() == null) {
                            continue;
                        }
                        for (BookEntry entry : entries) {
                            filePath = entry.filePath;
                            if (!entry.isHeader() && filePath != null) {
                                if (file.getAbsolutePath().equals(filePath)) {
                                    entry.onShelf = true;
                                    entry.pendingShelf = false;
                                    break;
                                }
                            }
                        }
                        reportOpenFile(file);
                    }
                }
                mHandler.post(() -> {
                    dismissMessageDialog();
                    // The toast formats totalTasks into an HTML string resource.
                    APP.showHtmlToast(Html.fromHtml(
                            String.format(APP.getString(R.string.file_tip_add2shelf), totalTasks)));
                    if (fileAdapter != null) {
                        fileAdapter.recountSelected();
                    }
                    if (importAdapter != null) {
                        importAdapter.recountSelected();
                    }
                    // The event records the number added under "set". "tg" is 1 for files here and
                    // 0 in the entry paths below.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", String.valueOf(totalTasks));
                    map.put("tg", String.valueOf(1));
                    BEvent.event("mu0104", map);
                });
            }
        }, showConfirm, showDialogFirst);
    }

    /**
     * Same as reportOpenEntry but uses the BookFile type checks, which have no mobi or office
     * branch, so those files fall to the last label.
     */
    private void reportOpenFile(BookFile file) {
        if (file == null)
            return;

        String action = "ActivityLocalBook";
        String category = "button_press";

        if (file.isCategoryTwelve()) {
            BEvent.gaEvent(action, category, "load_phone_pdf", null);
        } else if (file.isCategoryTen()) {
            BEvent.gaEvent(action, category, "load_phone_epub", null);
        } else if (file.isCategoryFour()) {
            BEvent.gaEvent(action, category, "load_phone_txt", null);
        } else if (file.isCategoryTwo()) {
            BEvent.gaEvent(action, category, "load_phone_chm", null);
        } else if (file.isEpub()) {
            BEvent.gaEvent(action, category, "load_phone_umd", null);
        } else {
            BEvent.gaEvent(action, category, "load_phone_others", null);
        }
    }

    /**
     * Batch adds from page 0 without the dialog-first option.
     */
    private void addEntriesToShelf(final ArrayList<BookEntry> items, boolean showConfirm) {
        addEntriesToShelfInternal(items, showConfirm, false);
    }

    /**
     * ShelfManager adds the entries. onDone marks the first matching local file of each added
     * entry as on the shelf, reports each entry by type, then on the handler closes the dialog,
     * shows the count toast, recounts both adapters and logs the event.
     */
    private void addEntriesToShelfInternal(final ArrayList<BookEntry> items, boolean showConfirm, boolean showDialogFirst) {
        ShelfManager.getInstance().addToShelf(items, new ShelfManager.BatchListener() {
            @Override
            public void onStart() {
                mHandler.post(() -> showProgressDialog(APP.getString(R.string.tip_add_book)));
            }

            @Override
            public void onDone(final ArrayList<BookEntry> added, final int totalTasks) {
                if (added != null && files != null) {
                    for (BookEntry entry : added) {
                        for (BookFile file : files) {
                            if (file.isDownloaded() || file.isDirectory() || file.getAbsolutePath() == null)
                                continue;
                            String targetPath = entry.filePath;
                            if (file.getAbsolutePath().equals(targetPath)) {
                                file.onShelf = true;
                                file.loaded = false;
                                break;
                            }
                        }
                        reportOpenEntry(entry);
                    }
                }
                mHandler.post(() -> {
                    dismissProgressDialog();
                    APP.showHtmlToast(Html.fromHtml(
                            String.format(APP.getString(R.string.file_tip_add2shelf), totalTasks)));
                    if (importAdapter != null)
                        importAdapter.recountSelected();
                    if (fileAdapter != null)
                        fileAdapter.recountSelected();
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", String.valueOf(totalTasks));
                    map.put("tg", String.valueOf(0));
                    BEvent.event("mu0104", map);
                });
            }
        }, showConfirm, showDialogFirst);
    }

    /**
     * Adds one file, for example when a PDF is tapped without its plugin installed. It returns at
     * once if the file is already on the shelf, always asks for confirmation, and shows no count
     * toast, unlike the batch path.
     */
    public void addFileToShelf(final BookFile file) {
        if (file.onShelf)
            return;
        ArrayList<BookFile> single = new ArrayList<>();
        single.add(file);
        LocalFileManager.getInstance().removeFiles(single, new LocalFileManager.DeleteListener() {
            @Override
            public void onStart() {
                mHandler.post(() -> showMessageDialog(APP.getString(R.string.tip_add_book)));
            }

            @Override
            public void onItemRemoved(BookFile file) {
            }

            @Override
            public void onDone(ArrayList<BookFile> removed, int totalTasks) {
                if (entries != null && removed != null) {
                    for (BookFile bookFile : removed) {
                        String filePath;
                        if (bookFile.isDownloaded() || bookFile.isDirectory() || bookFile.getAbsolutePath() == null)
                            continue;
                        for (BookEntry entry : entries) {
                            filePath = entry.filePath;
                            if (!entry.isHeader() && filePath != null) {
                                if (bookFile.getAbsolutePath().equals(filePath)) {
                                    entry.onShelf = true;
                                    entry.pendingShelf = false;
                                    break;
                                }
                            }
                        }
                        reportOpenFile(bookFile);
                    }
                }
                mHandler.post(() -> {
                    dismissMessageDialog();
                    if (fileAdapter != null) {
                        fileAdapter.recountSelected();
                    }
                    if (importAdapter != null) {
                        importAdapter.recountSelected();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", String.valueOf(totalTasks));
                    map.put("tg", String.valueOf(1));
                    BEvent.event("mu0104", map);
                });
            }
        }, true, false);
    }

    /**
     * Single-entry form of addEntriesToShelfInternal, with confirmation always on; it returns
     * early when isOnShelf() is true.
     */
    public void addEntryToShelf(final BookEntry entry) {
        if (entry.isOnShelf())
            return;
        ArrayList<BookEntry> single = new ArrayList<>();
        single.add(entry);
        ShelfManager.getInstance().addToShelf(single, new ShelfManager.BatchListener() {
            @Override
            public void onStart() {
                mHandler.post(() -> showProgressDialog(APP.getString(R.string.tip_add_book)));
            }

            @Override
            public void onDone(ArrayList<BookEntry> added, int totalTasks) {
                if (added != null && files != null) {
                    for (BookEntry item : added) {
                        for (BookFile file : files) {
                            if (file.isDownloaded() || file.isDirectory())
                                continue;
                            file.getAbsolutePath();
                            String entryPath = item.filePath;
                            if (file.getAbsolutePath().equals(entryPath)) {
                                file.onShelf = true;
                                file.loaded = false;
                                break;
                            }
                        }
                        reportOpenEntry(item);
                    }
                }
                mHandler.post(() -> {
                    dismissProgressDialog();
                    if (importAdapter != null) {
                        importAdapter.recountSelected();
                    }
                    if (fileAdapter != null) {
                        fileAdapter.recountSelected();
                    }
                    HashMap<String, String> map = new HashMap<>();
                    map.put("set", String.valueOf(totalTasks));
                    map.put("tg", String.valueOf(0));
                    BEvent.event("mu0104", map);
                });
            }
        }, true, false);
    }

    /**
     * Reads the starting tab, an optional directory and an optional book name from the intent. A
     * non-empty "Path" overwrites the saved last directory, so initData opens it. After setup, the
     * index page either waits for a running scan or starts a new one, and the local page shows the
     * root list or the saved directory.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_browser_list_search);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                tabIndex = bundle.getInt("tab", 0);
                String filePath = intent.getStringExtra("Path");
                if (!TextUtils.isEmpty(filePath)) {
                    SPHelper.getInstance().setString("LastlocalNewPath", filePath);
                }
                bookName = intent.getStringExtra("BookName");
                // An empty or missing book name becomes "" rather than null.
                if (TextUtils.isEmpty(bookName))
                    bookName = "";
            }
        }
        initViews();
        initData();
        initListeners();

        // While a scan is already running only the loading text is shown, and the listener set in
        // initListeners fills the list when results arrive.
        if (BookScanTask.isScanning) {
            loadingView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.INVISIBLE);
            indexList.setVisibility(View.INVISIBLE);
        } else {
            resetIndexState();
        }

        if (currentLabel.selected) {
            loadStorageFiles();
        } else {
            loadDirectory(false);
        }
    }

    /**
     * Clears the index page, resets its count and starts the ShelfManager index thread. The
     * loading text stays until something hides it; in this class that is the BookScanTask
     * listener.
     */
    private void resetIndexState() {
        loadingView.setVisibility(View.VISIBLE);
        indexList.setVisibility(View.INVISIBLE);
        noDataView.setVisibility(View.INVISIBLE);
        entries = null;
        importAdapter.setEntries(null);
        indexSelectedCount = 0;
        refreshSelectionBar();
        ShelfManager.getInstance().startIndexThread();
    }

    /**
     * Messages 808 and 8160 carry a selection count in arg1. For 8160, arg2 says where the count
     * comes from: 0 means the index page, and 1 means the search dialog if it is open. Message 202
     * runs refreshAfterDbChange.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 808:
                localSelectedCount = msg.arg1;
                refreshSelectionBar();
                break;
            case 8160:
                int count = msg.arg1;
                int source = msg.arg2;
                if (source == 0) {
                    indexSelectedCount = count;
                    refreshSelectionBar();
                } else if (source == 1 && searchDialog != null) {
                    searchDialog.setSelectedCount(count);
                }
                break;
            case 202:
                refreshAfterDbChange();
                break;
        }
        // After any message, edit mode follows the visible page's count, because && binds tighter
        // than ||. For example, with tabIndex 1, indexSelectedCount 2 and localSelectedCount 0,
        // edit mode is hidden.
        if (indexSelectedCount > 0 && tabIndex == 0 || localSelectedCount > 0 && tabIndex == 1) {
            showEditMode();
        } else {
            hideEditMode();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // mControl gets each key event first, and a consumed event does not reach the default
        // handling.
        if (mControl.dispathKey(event))
            return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first leaves edit mode and clears both adapters' selections. A second back
                // calls finish(), which saves the current directory.
                if (editMode) {
                    hideEditMode();
                    importAdapter.clearSelection();
                    fileAdapter.clearSelection();
                    return true;
                }
                finish();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void hideEditMode() {
        if (!editMode)
            return;
        editMode = false;
        topContentView.setVisibility(View.GONE);
        bottomContentView.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);
    }

    private void showEditMode() {
        if (editMode)
            return;
        editMode = true;
        topContentView.setVisibility(View.VISIBLE);
        bottomContentView.setVisibility(View.VISIBLE);
        titleBar.setVisibility(View.GONE);
    }

    /**
     * Moves page 1 up one directory. It finishes the activity at the root list, at an empty
     * subtitle or at "/", and when the relative path cannot be computed.
     */
    private void navigateUp() {
        if (currentLabel == null || currentLabel.selected) {
            finish();
            return;
        }
        bookName = null;
        fileAdapter.setHighlightName(null);
        String prevPath = currentLabel.subtitle;
        if (TextUtils.isEmpty(prevPath) || prevPath.equals("/")) {
            finish();
            return;
        }
        File parentDir = new File(prevPath);
        parentDir = parentDir.getParentFile();
        // For example, with rootPath "/sd" and subtitle "/sd/Books", the parent "/sd" is readable,
        // so "/sd" is loaded. On the next call the subtitle equals rootPath, and the storage root
        // list is shown instead.
        if ((parentDir != null) && parentDir.exists() && parentDir.canRead() && !prevPath.equals(rootPath)) {
            String relativePath;
            try {
                relativePath = StorageUtil.getRelativeSubPath(rootPath, parentDir.getAbsolutePath());
            } catch (Exception e) {
                finish();
                return;
            }
            currentLabel.title = StorageLabel.storageCardName + relativePath;
            currentLabel.subtitle = parentDir.getAbsolutePath();
            currentLabel.selected = false;
            loadDirectory(true);
        } else {
            // Reached at rootPath or when the parent is missing or unreadable; rootPath is cleared
            // so the next root tap sets it again.
            currentLabel.title = StorageLabel.storageCardName + File.separator;
            currentLabel.subtitle = "";
            currentLabel.selected = true;
            rootPath = "";
            loadStorageFiles();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            // Stores the tab under "tab", the same key that onCreate reads from the intent extras.
            outState.putInt("tab", tabIndex);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Page 0 ignores missing and header entries. Page 1 ignores downloaded rows and gives
        // directories the set-local-path dialog instead of the item menu.
        if (tabIndex == 0) {
            if (selectedEntry == null)
                return;
            if (selectedEntry.isHeader())
                return;
            boolean onShelf = !selectedEntry.onShelf && selectedEntry.getTypeRank() != 11;
            showItemMenu(v, true, onShelf);
        } else if (tabIndex == 1) {
            if (selectedFile == null)
                return;
            if (selectedFile.isDownloaded())
                return;
            if (selectedFile.isDirectory()) {
                LocalFileManager.getInstance().showSetLocalPathDialog(this, selectedFile.getAbsolutePath());
            } else {
                boolean canAdd = !selectedFile.onShelf && selectedFile.isReadyToOpen();
                showItemMenu(v, false, canAdd);
            }
        }
    }

    /**
     * isEntry picks which selected object the menu acts on: selectedEntry for page 0 or
     * selectedFile for page 1. showShelfOption decides whether the menu is built with the
     * add-to-shelf item.
     */
    private void showItemMenu(View anchor, boolean isEntry, boolean showShelfOption) {
        ZYMenuPopWindow menuPopup = new ZYMenuPopWindow();
        menuPopup.setMenus(IMenu.initAliquotMenuLocal(showShelfOption));
        menuPopup.setListBackgroundColor(R.color.pop_window_background);
        menuPopup.setOnItemClick((adapterView, view, position, id) -> {
            if (Util.doubleClickFilter(0L)) {
                return;
            }
            // menu item ids: add to shelf, rename, delete
            if (id == 2131821766L) {
                if (isEntry) {
                    if (selectedEntry != null) {
                        ArrayList<BookEntry> single = new ArrayList<>();
                        single.add(selectedEntry);
                        addEntriesToShelf(single, true);
                    }
                } else if (selectedFile != null) {
                    ArrayList<BookFile> single = new ArrayList<>();
                    single.add(selectedFile);
                    addFilesToShelf(single, true);
                }
            } else if (id == 2131821768L) {
                // For the second id, entries get the rename dialog and files go through
                // queryFileInfoForSelected.
                if (isEntry) {
                    if (selectedEntry != null) {
                        showRenameDialog();
                    }
                } else if (selectedFile != null) {
                    queryFileInfoForSelected();
                }
            } else if (id == 2131821767L) {
                if (isEntry) {
                    if (selectedEntry != null) {
                        ArrayList<BookEntry> single = new ArrayList<>();
                        single.add(selectedEntry);
                        confirmDeleteEntries(single, true);
                    }
                } else if (selectedFile != null) {
                    ArrayList<BookFile> single = new ArrayList<>();
                    single.add(selectedFile);
                    confirmDeleteFiles(single, true);
                }
            }
        });
        menuPopup.show(anchor);
    }

    /**
     * The callback first updates the index entry that has the file's old absolute path, then
     * renames the row in fileAdapter. The order matters because the old path is read from the file
     * before the adapter changes it.
     */
    private void queryFileInfoForSelected() {
        LocalFileManager.getInstance().queryFileInfo(this, selectedFile, (file, newPath) -> {
            if (file != null && file.file != null) {
                String oldPath = file.file.getAbsolutePath();
                updateEntryPaths(oldPath, newPath);
            }
            if (fileAdapter != null) {
                fileAdapter.renameItem(file, newPath);
            }
        });
    }

    /**
     * Handles the edit bar buttons for the visible page. On page 0 every button is refused while a
     * scan runs.
     */
    public View.OnClickListener mClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (tabIndex == 0 && BookScanTask.isScanning) {
                APP.showToast(APP.getString(R.string.file_scaning));
                return;
            }

            // Check-all toggles: when everything is already selected it clears the selection,
            // otherwise it selects all rows.
            if (v.getId() == R.id.local_book_check_all) {
                if (tabIndex == 0) {
                    if (importAdapter.isAllSelected()) {
                        importAdapter.deselectAll();
                    } else {
                        importAdapter.selectAll();
                    }
                } else {
                    if (fileAdapter.isAllSelected()) {
                        fileAdapter.deselectAll();
                    } else {
                        fileAdapter.selectAll();
                    }
                }
            } else if (v.getId() == R.id.local_book_delete) {
                // Batch delete and add pass showConfirm as false. Page 0 passes
                // importAdapter.getSelectedEntries() and page 1 passes the list returned by
                // fileAdapter.getItems().
                if (tabIndex == 0) {
                    ArrayList<BookEntry> selected = importAdapter.getSelectedEntries();
                    confirmDeleteEntries(selected, false);
                } else {
                    ArrayList<BookFile> selected = fileAdapter.getItems();
                    confirmDeleteFiles(selected, false);
                }
            } else if (v.getId() == R.id.local_book_add) {
                if (tabIndex == 0) {
                    ArrayList<BookEntry> selected = importAdapter.getSelectedEntries();
                    addEntriesToShelf(selected, false);
                } else {
                    ArrayList<BookFile> selected = fileAdapter.getItems();
                    addFilesToShelf(selected, false);
                }
            } else if (v.getId() == R.id.local_book_unselect) {
                // Clears the selections on both pages, not just the visible one.
                importAdapter.clearSelection();
                fileAdapter.clearSelection();
                hideEditMode();
            }
        }
    };

    public View.OnClickListener mTitleClicker = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.title_search_icon) {
                BEvent.event("mu0101");
                // Search is refused during a scan. Otherwise any index selection is cleared before
                // the dialog opens over entries.
                if (BookScanTask.isScanning) {
                    APP.showToast(APP.getString(R.string.file_scaning));
                } else {
                    if (importAdapter != null)
                        importAdapter.clearSelection();
                    showSearchDialog();
                }
            } else if (v.getId() == R.id.title_sort_icon) {
                showSortMenu();
            } else if (v.getId() == R.id.title_invite_icon) {
                InviteHandler.showImportInvite();
                BEvent.gaEvent("share_load", "share_load", null, null);
            }
        }
    };

    /**
     * Opening the options menu shows the sort dialog instead; returning false keeps the framework
     * menu from showing.
     */
    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        showSortMenu();
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one placeholder item so the framework has a menu to open; onMenuOpened then
        // replaces it with the sort dialog.
        menu.add("menu");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void openOptionsMenu() {
        super.openOptionsMenu();
    }

    /**
     * Saves the current subtitle and rootPath, which initData reads on the next launch. It also
     * removes the scan listener so later results are not posted to this activity, then applies the
     * slide-out animation after super.finish().
     */
    @Override
    public void finish() {
        String destPath = currentLabel.subtitle;
        SPHelper.getInstance().setString("LastlocalNewPath", destPath);
        SPHelper.getInstance().setString("LastlocalRootPath", rootPath);
        BookScanTask.setListener(null);
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * finish() has already set the slide animations; the second call with 0, 0 comes after it.
     */
    @Override
    public void finishNoAnim() {
        finish();
        Util.overridePendingTransition(this, 0, 0);
    }

    /**
     * Starts page analytics, clears both lists when the SD card state check fails, resets both
     * counts when external storage is unavailable, then reads back the shelf state of any book
     * just opened. Exceptions are printed and ignored so that resuming continues.
     */
    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart("bookself_import_native_page");
        BEvent.umOnPageResume(this);
        try {
            if (!Util.getSDCardState()) {
                // The local adapter is emptied without its own notification and then notified
                // once; the index adapter is emptied through setEntries.
                fileAdapter.setItemsSilently(null);
                fileAdapter.notifyDataSetChanged();
                importAdapter.setEntries(null);
            }

            if (!SDCARD.isExternalStorageAvailable()) {
                indexSelectedCount = 0;
                localSelectedCount = 0;
                refreshSelectionBar();
            }

            refreshStateAfterReturn();

            BEvent.gaSendScreen("ActivityLocalBook");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        // Ends the page analytics started in onResume.
        super.onPause();
        BEvent.umOnPageEnd("bookself_import_native_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
