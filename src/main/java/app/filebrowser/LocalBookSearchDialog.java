/*
 * Shows a full-width dialog pinned to the top of the screen that searches a caller-supplied list
 * of local book entries by file name or pinyin, or filters them by format. From the results the
 * user can open, shelve, rename or delete books. Each keystroke runs filterBooks, and a format
 * pick from the scan popup runs filterByFormat through FormatSelectListener. Both refill the
 * shared filteredBooks list and hand it to one ImportBookAdapter, created on the first filter.
 * setSelectedCount switches between the search header and an edit bar whose actions apply to the
 * adapter's selected entries. Shelf changes go through ShelfManager, whose callbacks post UI work
 * to the supplied handler and report results to the BookListListener.
 */
package app.filebrowser;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.BaseDialog;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.extension.pop.ZYMenuPopWindow;
import com.torbedor.iReader.ui.extension.view.SearchTextView;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.R;

import app.action.DialogHelper;
import app.action.LocalActionRouter;
import app.book.PageStateRecord;
import app.dialog2.TextProgressDialog;
import app.filebrowser.ui.PathsCallback;
import app.listener.DispatchTouchListener;
import app.listener.ModuleListener;
import app.localfiles.LocalFileManager;
import app.office.WpsOpener;
import app.reader.ui.ToastUtil;
import app.ui.popup.FilterPopup;
import ui.popup.BasePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Keeps the caller's list by reference in allBooks; neither filter changes that list, only
 * filteredBooks, so the caller's copy keeps its header rows and order.
 */
public class LocalBookSearchDialog extends BaseDialog {

    /**
     * Inflated in the constructor with no parent and attached in onCreate, so the views inside it
     * can only be looked up once onCreate has run.
     */
    public View contentView;
    public Activity activity;
    /**
     * Passed to the adapter and used to post UI work from ShelfManager callbacks, so toasts and
     * the loading dialog run on whatever thread owns this handler.
     */
    public Handler handler;

    public ZYShadowLinearLayout searchBar;
    public RelativeLayout titleLayout;
    public ImageView clearButton;

    public View searchTopContent;
    public View editTopContent;
    public View editBottomContent;
    public View backButton;
    public View scanButton;

    public EditText searchEdit;
    public InputMethodManager inputMethodManager;

    public ListView bookList;
    public LinearLayout noResultView;
    public SearchTextView promptView;
    public Button searchStoreButton;

    /**
     * May contain header entries, which both filters skip; the back button nulls it, after which
     * any filter yields an empty list.
     */
    public ArrayList<BookEntry> allBooks;
    /**
     * Created on the first filter, then cleared and refilled in place on each later filter, so the
     * adapter gets the same instance every time.
     */
    public ArrayList<BookEntry> filteredBooks;
    /**
     * The entry last tapped or long-pressed; the long-press menu actions and renameBook act on it.
     */
    public BookEntry selectedBook;
    public ImportBookAdapter adapter;
    /**
     * True while the edit top and bottom bars are shown; only enterEditMode and exitEditMode
     * change it.
     */
    public boolean editMode;
    /**
     * Set from outside through setSelectedCount and compared with the adapter's checked count when
     * the select-all action toggles.
     */
    public int selectedCount;
    /**
     * Used as the window's layout height in onCreate.
     */
    public int dialogHeight;
    public BookListListener listener;
    /**
     * Set to true once an item tap has handed a book to a reader activity or to the office opener.
     */
    public boolean bookOpened;
    /**
     * Created lazily by showMessage and nulled by dismissLoading, so each shelf operation gets a
     * fresh progress dialog.
     */
    public TextProgressDialog loadingDialog;

    public TextView checkAllView;
    public View deleteView;
    public TextView addView;
    public TextView addNumView;
    public View unselectView;

    /**
     * Inflates the layout at once, but findViews and setListeners wait for onCreate.
     */
    public LocalBookSearchDialog(Activity activity, ArrayList<BookEntry> allBooks, Handler handler,
                                 BookListListener listener, int dialogHeight) {
        super(activity);
        this.activity = activity;
        this.handler = handler;
        this.allBooks = allBooks;
        this.listener = listener;
        this.dialogHeight = dialogHeight;
        contentView = LayoutInflater.from(activity).inflate(R.layout.search_localindex_dialog, null);
    }

    /**
     * Same as the other constructor, with the dialog theme passed through to BaseDialog.
     */
    public LocalBookSearchDialog(Activity activity, int theme, ArrayList<BookEntry> allBooks,
                                 Handler handler, BookListListener listener, int dialogHeight) {
        super(activity, theme);
        this.activity = activity;
        this.handler = handler;
        this.allBooks = allBooks;
        this.listener = listener;
        this.dialogHeight = dialogHeight;
        contentView = LayoutInflater.from(activity).inflate(R.layout.search_localindex_dialog, null);
    }

    /**
     * Releases the adapter after closing; the adapter object itself is kept, so a later filter
     * reuses it through updateData.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        if (adapter != null) {
            adapter.release();
        }
    }

    /**
     * In edit mode, Back leaves edit mode and releases the adapter instead of closing; only a Back
     * press outside edit mode closes the dialog.
     */
    @Override
    public void onBackPressed() {
        if (editMode) {
            exitEditMode();
            adapter.release();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.OPAQUE);
        setContentView(contentView);
        // Makes the window match the parent's width, gives it the caller's height and pins it to
        // the top of the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = dialogHeight;
        getWindow().setGravity(Gravity.TOP);
        getWindow().setAttributes(lp);
        findViews();
        setListeners();
        // Fills the count label once, before any filter has run, so it shows the starting
        // selectedCount.
        updateSelectedText();
    }

    /**
     * Dialog.show runs onCreate on first display, so the views exist by the time the count is
     * reset to 0, which also leaves edit mode; the keyboard then opens on the search field.
     */
    @Override
    public void show() {
        super.show();
        setSelectedCount(0);
        showKeyboard();
    }

    /**
     * Looks up every view by id; the clear button starts invisible because the field starts empty.
     */
    private void findViews() {
        searchBar = (ZYShadowLinearLayout) findViewById(R.id.ll_search_bar);
        titleLayout = (RelativeLayout) findViewById(R.id.public_title_layout_ID);
        backButton = findViewById(R.id.search_back);
        scanButton = findViewById(R.id.public_top_btn_r);
        clearButton = (ImageView) findViewById(R.id.ivDelete);
        clearButton.setVisibility(View.INVISIBLE);
        searchEdit = (EditText) findViewById(R.id.et_search);
        bookList = (ListView) findViewById(R.id.lv_search_books);
        noResultView = (LinearLayout) findViewById(R.id.llNotResult);
        promptView = (SearchTextView) findViewById(R.id.tv_prompt);
        searchStoreButton = (Button) findViewById(R.id.bt_search_to_bookcity);
        checkAllView = (TextView) findViewById(R.id.local_book_check_all);
        deleteView = findViewById(R.id.local_book_delete);
        addView = (TextView) findViewById(R.id.local_book_add);
        addNumView = (TextView) findViewById(R.id.local_book_add_num);
        unselectView = findViewById(R.id.local_book_unselect);
        searchTopContent = findViewById(R.id.search_book_top_content);
        editTopContent = findViewById(R.id.search_edit_top_content);
        editBottomContent = findViewById(R.id.search_edit_bottom_content);
    }

    private void setListeners() {
        // Hide the keyboard when a touch lands outside the search field
        searchBar.setDispatchTouchListener(new DispatchTouchListener() {
            @Override
            public void onDispatchTouch(MotionEvent ev) {
                // Only the start of a gesture is checked, so the keyboard is hidden at most once
                // per touch sequence, and only when the touch falls outside the field's visible
                // rectangle.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    Rect rect = new Rect();
                    searchEdit.getGlobalVisibleRect(rect);
                    if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
                        hideKeyboard();
                    }
                }
            }
        });
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while there is text, then filters on every change,
                // including the change made by clearing the field.
                if (s.toString().length() != 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.INVISIBLE);
                }
                filterBooks(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Results already follow each keystroke, so the search key only hides the keyboard
                // and consumes the action; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inputMethodManager is set only in showKeyboard, hence the null check.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }
                dismiss();
                // Both lists are dropped after closing; if this dialog is shown again, filters
                // find no allBooks and list nothing.
                filteredBooks = null;
                allBooks = null;
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEdit.setText("");
            }
        });
        searchStoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a search event tagged with this dialog's position and opens the plugin
                // search on the current activity; nothing happens without a current activity, and
                // any exception is only printed.
                try {
                    if (APP.getCurrActivity() == null) {
                        return;
                    }
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("pos", "dialog_file_index_search");
                    BEvent.event("search", map);
                    PluginFactory.startSearch(APP.getCurrActivity());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The format popup opens under the title bar, offset by the bar's width, and
                // reports the chosen formats to FormatSelectListener.
                View scanView = BasePopupWindow.inflateView(IreaderApplication.getInstance(), R.layout.file_scan);
                FilterPopup pop = new FilterPopup(scanView, false);
                pop.setAnimationStyle(R.style.pop_top_in_animation);
                pop.showAsDropDown(titleLayout, titleLayout.getWidth(), 0);
                pop.setListener(new FormatSelectListener());
            }
        });
        bookList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ImportBookAdapter adapter = (ImportBookAdapter) bookList.getAdapter();
                selectedBook = adapter.getItem(position);
                // checkStorageAvailable returns true when storage is unusable and has already
                // shown a toast, so the tap stops here.
                if (checkStorageAvailable()) {
                    return;
                }
                Class<?> cls = null;
                // Picks the reader: the HTML browser when isFileType2 or isFileType3 is true; the
                // PDF activity from a plugin when isFileType12 is true; the office path for
                // extended types; otherwise the TXT browser.
                if (!selectedBook.isFileType2() && !selectedBook.isFileType3()) {
                    if (selectedBook.isFileType12()) {
                        // Without the PDF plugin, offers the download dialog and opens nothing.
                        if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
                            LocalFileManager.getInstance().showPdfDownloadDialog(activity);
                            return;
                        }
                        // Loads the PDF activity class by name through the application class
                        // loader after loading the plugin; any Throwable aborts the open with only
                        // a stack trace.
                        try {
                            PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
                            ClassLoader loader = IreaderApplication.getInstance().getClassLoader();
                            cls = loader.loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
                        } catch (Throwable e) {
                            e.printStackTrace();
                            return;
                        }
                    } else {
                        // Extended types never reach openLocalFile: without the office plugin an
                        // install dialog appears, and otherwise WpsOpener opens the file, with a
                        // toast if it reports failure.
                        if (selectedBook.isExtendedType()) {
                            if (!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)) {
                                LocalActionRouter.showOfficePluginDialog();
                            } else {
                                boolean opened = WpsOpener.openDocument(selectedBook.filePath);
                                if (!opened) {
                                    APP.showToast(R.string.tip_openbook_fail);
                                }
                                bookOpened = true;
                            }
                            return;
                        }
                        cls = Activity_BookBrowser_TXT.class;
                    }
                } else {
                    cls = Activity_BookBrowser_HTML.class;
                }
                // The unchecked cast holds because every branch that reaches here sets cls to an
                // Activity subclass.
                LocalFileManager.getInstance().openLocalFile(activity, selectedBook.fileType,
                        selectedBook.filePath, (Class<? extends Activity>) cls);
                bookOpened = true;
            }
        });
        bookList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                ImportBookAdapter adapter = (ImportBookAdapter) bookList.getAdapter();
                selectedBook = adapter.getItem(position);
                // Header rows and null items get no menu, but the press is still consumed, so no
                // ordinary tap follows. Adding is offered only for entries not on the shelf whose
                // type rank is not 11.
                if (selectedBook != null && !selectedBook.isHeader()) {
                    boolean canAdd = !selectedBook.onShelf &&
                            selectedBook.getTypeRank() != 11;
                    showBookMenu(view, canAdd);
                }
                return true;
            }
        });
        bookList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard as soon as the user drags or flings the list, not on every
                // scroll callback.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL ||
                        scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // The four edit-bar views share one listener that branches on the clicked view's id.
        checkAllView.setOnClickListener(actionClickListener);
        deleteView.setOnClickListener(actionClickListener);
        addView.setOnClickListener(actionClickListener);
        unselectView.setOnClickListener(actionClickListener);
    }

    private void updateSelectedText() {
        // Formats the current selectedCount into the count string resource.
        addNumView.setText(String.format(getContext().getResources().getString(R.string.file_add_num), selectedCount));
    }

    /**
     * For keyword "abc", an entry whose fileName contains "abc" is kept; otherwise its pinyin is
     * checked for "ABC". The fileName test is case-sensitive, while pinyin only matches upper-case
     * text, since the keyword is upper-cased.
     */
    private void filterBooks(String keyword) {
        // Clears the selection and leaves edit mode before the list changes, so no stale selection
        // survives a new query.
        setSelectedCount(0);
        if (adapter != null) {
            adapter.release();
        }
        if (filteredBooks == null) {
            filteredBooks = new ArrayList<BookEntry>();
        } else {
            filteredBooks.clear();
        }
        // Match on the file name, or on the upper-cased keyword against the pinyin
        if (!TextUtils.isEmpty(keyword) && allBooks != null && allBooks.size() > 0) {
            for (BookEntry book : allBooks) {
                if (!book.isHeader() && !TextUtils.isEmpty(book.fileName)) {
                    if (book.fileName.contains(keyword)) {
                        filteredBooks.add(book);
                    } else if (!TextUtils.isEmpty(book.pinyin) && book.pinyin.contains(keyword.toUpperCase())) {
                        filteredBooks.add(book);
                    }
                }
            }
        }
        // The first filter creates and attaches the adapter; later filters only pass the refilled
        // list to it.
        if (adapter == null) {
            adapter = new ImportBookAdapter(filteredBooks, handler, 1);
            bookList.setAdapter(adapter);
        } else {
            adapter.updateData(filteredBooks);
        }
        updateSelectedText();
        // The no-result panel appears only for a non-empty keyword with zero matches; an empty
        // keyword shows the list, which is then empty.
        if (!TextUtils.isEmpty(keyword)) {
            if (filteredBooks != null && filteredBooks.size() > 0) {
                bookList.setVisibility(View.VISIBLE);
                noResultView.setVisibility(View.GONE);
            } else {
                bookList.setVisibility(View.GONE);
                noResultView.setVisibility(View.VISIBLE);
                String prompt = APP.getString(R.string.search_keywords_null);
                // The keyword is wrapped in double quotes and that exact quoted text is
                // highlighted inside the formatted prompt, so for abc the highlight covers "abc"
                // including its quotes.
                String keywordQuoted = "\"" + keyword + "\"";
                promptView.setHighlightText(String.format(prompt, keywordQuoted), keywordQuoted);
            }
        } else {
            bookList.setVisibility(View.VISIBLE);
            noResultView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the long-press menu with or without the add item according to canAdd. Each action
     * wraps selectedBook in a one-item list and flags the operation as single.
     */
    private void showBookMenu(View anchor, boolean canAdd) {
        ZYMenuPopWindow menuPopWindow = new ZYMenuPopWindow();
        menuPopWindow.setMenus(IMenu.initAliquotMenuLocal(canAdd));
        menuPopWindow.setOnItemClick(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (id == R.id.button_addshelf) {
                    if (selectedBook != null) {
                        ArrayList<BookEntry> list = new ArrayList<BookEntry>();
                        list.add(selectedBook);
                        confirmImportDialog(list, true);
                    }
                } else if (id == R.id.button_rename) {
                    if (selectedBook != null) {
                        renameBook();
                    }
                } else if (id == R.id.button_delete) {
                    if (selectedBook != null) {
                        ArrayList<BookEntry> list = new ArrayList<BookEntry>();
                        list.add(selectedBook);
                        deleteBooks(list, true);
                    }
                }
            }
        });
        menuPopWindow.show(anchor);
    }

    private void confirmImportDialog(final ArrayList<BookEntry> books, final boolean single) {
        DialogHelper.getInstance().showDeleteDialog(activity, R.array.alert_btn_d, APP.getString(R.string.tanks_tip),
                APP.getString(R.string.import_dir_content), new ListenerDialogEvent() {
                    @Override
                    public void onEvent(int which, Object ex, Object data, int type) {
                        // Acts only when which is 1 and ex holds true; data then says whether to
                        // copy the files, which is logged as 1 or 0 and passed on as copyToSdcard.
                        if (which == 1) {
                            boolean confirmed = (Boolean) ex;
                            if (confirmed) {
                                Boolean copy = (Boolean) data;
                                if (copy) {
                                    BEvent.event("loadin_dir", 1);
                                } else {
                                    BEvent.event("loadin_dir", 0);
                                }
                                confirmAddBooks(books, single, copy);
                            }
                        }
                    }
                });
    }

    /**
     * ShelfManager drives the add: onStart posts the progress dialog, and onDone reports to the
     * listener and posts the cleanup.
     */
    private void confirmAddBooks(final ArrayList<BookEntry> books, boolean single, boolean copyToSdcard) {
        ShelfManager.getInstance().addToShelf(books, new ShelfManager.BatchListener() {
            @Override
            public void onStart() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(APP.getString(R.string.add_book_shelf));
                    }
                });
            }

            @Override
            public void onDone(ArrayList<BookEntry> books, final int totalCount) {
                if (listener != null) {
                    // The listener is called directly from onDone rather than through the handler,
                    // so it runs on whichever thread ShelfManager calls onDone from.
                    listener.onBooksAdded(books);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        int init = totalCount;
                        // totalCount is formatted into an HTML message and shown as a styled
                        // toast; the adapter then refreshes its rows to reflect the import.
                        String message = String.format(APP.getString(R.string.file_tip_add2shelf), init);
                        APP.showToastHtml(Html.fromHtml(message));
                        if (adapter != null) {
                            adapter.refreshAfterImport();
                        }
                    }
                });
            }
        }, single, copyToSdcard);
    }

    /**
     * Deletes after ShelfManager's own confirmation, following the same onStart and onDone pattern
     * as confirmAddBooks.
     */
    private void deleteBooks(final ArrayList<BookEntry> books, boolean single) {
        ShelfManager.getInstance().confirmDelete(activity, books, new ShelfManager.ShelfBatchCallback() {
            @Override
            public void onStart() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showMessage(APP.getString(R.string.delete_book));
                    }
                });
            }

            @Override
            public void onDone(ArrayList<BookEntry> books, final int totalCount) {
                if (filteredBooks != null) {
                    // Removes the deleted entries from the shown list before the listener and the
                    // adapter update run; removeAll matches entries with BookEntry.equals.
                    filteredBooks.removeAll(books);
                }
                if (listener != null) {
                    listener.onBooksRemoved(books);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        APP.showToast(APP.getString(R.string.file_tip_delete));
                        // The adapter is told how many were deleted, then redraws, on the
                        // handler's thread.
                        adapter.afterDelete(totalCount);
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }, single);
    }

    private void renameBook() {
        ShelfManager.getInstance().showRenameDialog(activity, selectedBook,
                new ShelfManager.ItemCallback() {
                    @Override
                    public void onPathChanged(BookEntry entry, String newPath) {
                        if (listener != null) {
                            // The listener gets the entry's filePath as the old path, read before
                            // the adapter is given the new path.
                            listener.onBookRenamed(entry.filePath, newPath);
                        }
                        if (adapter != null) {
                            adapter.updateItemPath(entry, newPath);
                        }
                    }
                });
    }

    /**
     * Any positive count enters edit mode and zero or less leaves it; for example 3 shows 3 in the
     * label with the edit bars, and 0 returns to the search header.
     */
    public void setSelectedCount(int count) {
        this.selectedCount = count;
        updateSelectedText();
        if (this.selectedCount > 0) {
            enterEditMode();
        } else {
            exitEditMode();
        }
    }

    private void enterEditMode() {
        // The guard makes repeated calls no-ops, so the bars are switched only on a real change of
        // mode.
        if (editMode) {
            return;
        }
        editMode = true;
        editTopContent.setVisibility(View.VISIBLE);
        editBottomContent.setVisibility(View.VISIBLE);
        searchTopContent.setVisibility(View.GONE);
    }

    public void exitEditMode() {
        // Mirrors enterEditMode: does nothing unless edit mode is on, then restores the search
        // header.
        if (!editMode) {
            return;
        }
        editMode = false;
        editTopContent.setVisibility(View.GONE);
        editBottomContent.setVisibility(View.GONE);
        searchTopContent.setVisibility(View.VISIBLE);
    }

    /**
     * Reuses a live dialog and only swaps its text. The dismiss listener clears ShelfManager's
     * isDeleting and isAdding flags however the dialog closes, and it is set again on each call.
     */
    private void showMessage(String message) {
        if (loadingDialog == null) {
            loadingDialog = new TextProgressDialog(activity);
            loadingDialog.setMessage(message);
        } else {
            loadingDialog.setMessage(message);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ShelfManager.getInstance().isDeleting = false;
                ShelfManager.getInstance().isAdding = false;
            }
        });
    }

    private void dismissLoading() {
        // Nulling the field afterwards makes the next showMessage build a new dialog instead of
        // reusing this one.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    private void hideKeyboard() {
        // Does nothing before showKeyboard has fetched the input method manager.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    /**
     * Focuses the field and asks the window to show the keyboard and pan rather than resize. It
     * also fetches the input method manager, which the other keyboard code needs.
     */
    private void showKeyboard() {
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchEdit, 0);
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Returns true when storage cannot be used, so callers treat true as "stop": true with an
     * error toast when external storage is missing, true with a space toast when free space is
     * short, and false only when both checks pass.
     */
    private boolean checkStorageAvailable() {
        if (!SDCARD.isExternalStorageAvailable()) {
            ToastUtil.showResource(R.string.tip_sdcard_error);
            return true;
        } else if (!SDCARD.hasEnoughSpace()) {
            ToastUtil.showResource(R.string.storage_not_min_freeSpcae);
            return true;
        }
        return false;
    }

    /**
     * Uses the same reset-and-refill steps as filterBooks but never touches the no-result panel;
     * FormatSelectListener clears the text first, and that clear makes the list visible.
     */
    private void filterByFormat(String[] formats) {
        setSelectedCount(0);
        if (adapter != null) {
            adapter.release();
        }
        if (filteredBooks == null) {
            filteredBooks = new ArrayList<BookEntry>();
        } else {
            filteredBooks.clear();
        }
        // Map format labels to the internal file type codes
        int[] fileTypes = new int[formats.length];
        for (int i = 0; i < formats.length; i++) {
            if (formats[i].equals("EBK2")) {
                fileTypes[i] = 8;
            } else if (formats[i].equals("EBK3")) {
                fileTypes[i] = 11;
            } else if (formats[i].equals("TXT")) {
                fileTypes[i] = 4;
            } else if (formats[i].equals("EPUB")) {
                fileTypes[i] = 10;
            } else if (formats[i].equals("CHM")) {
                fileTypes[i] = 2;
            } else if (formats[i].equals("UMD")) {
                fileTypes[i] = 5;
            } else if (formats[i].equals("PDF")) {
                fileTypes[i] = 12;
            }
        }
        if (allBooks != null && allBooks.size() > 0) {
            for (BookEntry entry : allBooks) {
                if (!entry.isHeader()) {
                    for (int i = 0; i < fileTypes.length; i++) {
                        // The break adds each entry at most once, even if the same code appears
                        // twice in fileTypes.
                        if (entry.fileType == fileTypes[i]) {
                            filteredBooks.add(entry);
                            break;
                        }
                    }
                }
            }
        }
        if (adapter == null) {
            adapter = new ImportBookAdapter(filteredBooks, handler, 1);
            bookList.setAdapter(adapter);
        } else {
            adapter.updateData(filteredBooks);
        }
        updateSelectedText();
    }

    /**
     * Handles the edit bar: check all and unselect change the adapter's selection, while delete
     * and add act on the adapter's selected books as a batch, with single set to false.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.local_book_check_all) {
                adapter.selectAll();
            } else if (v.getId() == R.id.local_book_delete) {
                deleteBooks(adapter.getSelectedBooks(), false);
            } else if (v.getId() == R.id.local_book_add) {
                confirmImportDialog(adapter.getSelectedBooks(), false);
            } else if (v.getId() == R.id.local_book_unselect) {
                adapter.clearSelection();
            }
        }
    };

    /**
     * Handles item actions by id: 1 deletes the selection, 4 imports it, and 3 toggles it,
     * clearing when the adapter's checked count equals selectedCount and selecting all otherwise,
     * so 5 of 5 clears and 2 of 5 selects all.
     */
    public ModuleListener itemActionListener = new ModuleListener() {
        @Override
        public void onItemClick(View sender, PageStateRecord args) {
            switch (args.id) {
                case 1:
                    deleteBooks(adapter.getSelectedBooks(), false);
                    break;
                case 3:
                    if (adapter.getCheckedCount() == selectedCount) {
                        adapter.clearSelection();
                    } else {
                        adapter.selectAll();
                    }
                    break;
                case 4:
                    confirmImportDialog(adapter.getSelectedBooks(), false);
                    break;
            }
        }
    };

    /**
     * Ignores a null or empty pick. Otherwise it first clears the search text, which runs
     * filterBooks with an empty keyword and resets the list's visibility, and then filters by the
     * chosen formats.
     */
    public class FormatSelectListener implements PathsCallback {
        public FormatSelectListener() {
        }

        @Override
        public void onPathsSelected(String[] formats) {
            if (formats == null || formats.length == 0) {
                return;
            }
            searchEdit.setText("");
            filterByFormat(formats);
        }
    }

    /**
     * Lets the owner keep its own book list in step with adds, deletes and renames made in this
     * dialog.
     */
    public interface BookListListener {
        void onBooksAdded(ArrayList<BookEntry> books);

        void onBooksRemoved(ArrayList<BookEntry> books);

        void onBookRenamed(String oldPath, String newPath);
    }
}
