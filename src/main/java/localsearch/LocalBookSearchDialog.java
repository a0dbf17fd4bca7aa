/*
 * Shows a top-anchored dialog that filters local books as the user types and passes the tapped
 * book to a BookSearchListener. Each text change runs BookRecordManager.search, then shows either
 * the SearchBookAdapter list or a no-match prompt that highlights the query. On show, if the
 * persisted "QuanPinUpdate" flag is unset, a progress dialog appears while QuanPinUpdateThread
 * runs. The thread's callback reaches the handler, which hides the progress and raises the
 * keyboard; otherwise the keyboard opens at once. dismiss clears the input, the results and the
 * listener before closing.
 */
package localsearch;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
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

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.ui.extension.view.ImageView_EX_TH;
import com.torbedor.iReader.ui.extension.view.ThemeLinearLayout;
import com.torbedor.iReader.ui.extension.view.ThemeRelativeLayout;
import com.torbedor.read.R;

import app.book.BookPosition;
import app.book.BookSettings;
import app.math.MathUtils;

/**
 * 图书搜索及界面
 */
public class LocalBookSearchDialog extends Dialog {
    /**
     * Background is a half-transparent colour while the query is blank and the list colour while
     * it has text.
     */
    public ListView resultList;
    public WindowManager windowManager;
    /**
     * Set only by the (Context, int) constructor; window setup, the keyboard code, the adapter and
     * the footer all read it.
     */
    public Context searchContext;
    /**
     * Created on the first non-blank search and kept afterwards, even after clearSearch detaches
     * it from the list.
     */
    public SearchBookAdapter adapter;
    public RelativeLayout noMatchLayout;
    public TextView promptText;
    public EditText searchInput;
    public ImageView scanButton;
    public Button dismissButton;
    public Button bookCityButton;
    public InputMethodManager inputMethodManager;
    /**
     * Row last clicked. updateBookProgress falls back to it when called with a null view and
     * clears it after writing the progress text.
     */
    public View currentItemView;
    public BookSearchListener listener;
    public ThemeRelativeLayout backgroundLayout;
    public ThemeLinearLayout titleBarLayout;
    public ImageView_EX_TH backButton;
    public View lineView;
    public View contentView;
    //是否在搜索中，来控制展示不同图片
    public boolean searching;
    /**
     * Set once in show and not reset here, so at most one update thread is created per dialog
     * instance.
     */
    public QuanPinUpdateThread quanPinThread;

    public LocalBookSearchDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // Order matters: clearSearch empties the input, which runs the text watcher's blank branch
        // (barcode icon, searching cleared, results hidden). The listener is then dropped, so
        // selections reach nobody until setListener is called again.
        hideResults();
        clearSearch();
        setListener(null);
        super.dismiss();
    }

    public LocalBookSearchDialog(Context context, int styleResId) {
        // Only this constructor stores the context and inflates the layout that onCreate installs;
        // the other two constructors leave contentView and searchContext unset.
        super(context, styleResId);
        this.searchContext = context;
        contentView = (LayoutInflater.from(context)).inflate(
                R.layout.search_localbook_dialog, null);
    }

    public LocalBookSearchDialog(Context context, boolean cancelable,
                                 DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * 搜索框监听
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Ten or more characters only show a toast; the full text is still searched.
            if (!(s.length() < 10)) {
                APP.showToast(R.string.search_input_limit);
            }
            // Shown on every change, then hidden again below for non-blank text, so it stays
            // visible only while the query is blank.
            dismissButton.setVisibility(View.VISIBLE);
            // Uses the raw length, so a query of only spaces still counts as searching and shows
            // the delete icon, even though no search runs.
            if (s.toString().length() != 0) {
                searching = true;
                scanButton.setImageResource(R.drawable.search_delete_icon);
                lineView.setVisibility(View.INVISIBLE);
            } else {
                searching = false;
                scanButton.setImageResource(R.drawable.barcode);
                lineView.setVisibility(View.VISIBLE);
            }

            // Blank or whitespace-only input hides both the list and the no-match layout and
            // returns without searching.
            if ("".equals(s.toString()) || s.toString().trim().length() == 0) {
                resultList.setBackgroundColor(APP.getResources().getColor(
                        R.color.search_harf_transparent_bg));
                hideResults();
                return;
            }

            dismissButton.setVisibility(View.GONE);
            resultList.setBackgroundColor(APP.getResources().getColor(
                    R.color.color_list_bg));
            // The result is read right after this call, with no wait or callback in between.
            BookRecordManager.getInstance().search(s.toString());
            // A null result or zero cached rows counts as no match.
            if (BookRecordManager.getInstance().getSearchResult() == null
                    || BookRecordManager.getInstance().getSearchResult()
                    .getCachedCount() <= 0) {
                // The prompt is the no-data prefix, the raw query and the suffix, in that order;
                // the span below depends on this order.
                promptText.setText(APP.getString(R.string.search_no_data)
                        + s.toString()
                        + APP.getString(R.string.search_no_data_other));
                SpannableStringBuilder style = new SpannableStringBuilder(
                        promptText.getText().toString());
                // Colours only the query part, from the prefix length to the prefix length plus
                // the query length. For example, a 4-character prefix and the query "abc" colour
                // characters 4 to 7, end exclusive.
                style.setSpan(new ForegroundColorSpan(Color
                                .parseColor("#e8554d")), APP
                                .getString(R.string.search_no_data).length(),
                        s.toString().length()
                                + APP.getString(R.string.search_no_data).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                promptText.setText(style);
                resultList.setVisibility(View.GONE);
                noMatchLayout.setVisibility(View.VISIBLE);
            } else {
                resultList.setVisibility(View.VISIBLE);
                noMatchLayout.setVisibility(View.GONE);
                // The adapter is created on the first non-empty search. Later searches reattach and
                // notify it, so it must pick up the new result itself.
                if (adapter == null) {
                    adapter = new SearchBookAdapter(searchContext);
                    resultList.setAdapter(adapter);
                } else {
                    resultList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        }
    };

    /**
     * 点击“书城搜索”跳书城搜索页
     */
    public View.OnClickListener bookCityClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Shared by the title-bar button and the list footer button. The null check returns if
            // onCreate has not yet found the views, and any failure while logging or starting the
            // search is only printed.
            try {
                if (resultList == null) {
                    return;
                }
                BEvent.event("search01");
                PluginFactory.startSearch(APP.getCurrActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * 点击清空搜索框
     */
    public View.OnClickListener clearClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Acts only while searching, when the icon is the delete icon. Setting empty text runs
            // the watcher's blank branch, which swaps back to the barcode icon.
            if (searching) {
                searchInput.setText("");
            }
        }
    };
    /**
     * listview列表监听
     */
    public AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // Kept so that updateBookProgress can update this row when it is given no view.
            currentItemView = view;
            BookSettings book = (BookSettings) parent
                    .getItemAtPosition(position);
            // The book goes to the listener only if one is set; after dismiss, none is.
            if (LocalBookSearchDialog.this.listener != null
                    && LocalBookSearchDialog.this.listener != null) {
                LocalBookSearchDialog.this.listener.onBookSelected(book);
            }
        }
    };

    /**
     * 清空搜索结果
     */
    private void clearSearch() {
        // Emptying the input also fires the text watcher, which hides the results.
        searchInput.setText("");
        // Detaches the list but keeps the adapter field, so the next non-blank search reattaches
        // the same adapter.
        resultList.setAdapter(null);
    }

    private void setupWindow() {
        // Must run before findViews, which sizes the dismiss button from this window manager.
        windowManager = (WindowManager) searchContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = LocalBookSearchDialog.this
                .getWindow().getAttributes();
        // Full display width and display height minus IMenu.MENU_HEAD_HEI, with the window pinned
        // to the top edge.
        params.width = windowManager.getDefaultDisplay().getWidth();
        params.height = windowManager.getDefaultDisplay().getHeight()
                - IMenu.MENU_HEAD_HEI;
        LocalBookSearchDialog.this.getWindow().setAttributes(params);
        LocalBookSearchDialog.this.getWindow().setGravity(Gravity.TOP);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the content view is set before findViewById, the window manager is
        // obtained before findViews, and the views are found before listeners and the footer are
        // attached.
        setContentView(contentView);
        setupWindow();
        findViews();
        bindListeners();
        addFooterView();
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        bookCityButton.setOnClickListener(bookCityClickListener);
        scanButton.setOnClickListener(clearClickListener);
        searchInput.addTextChangedListener(textWatcher);
        resultList.setOnItemClickListener(itemClickListener);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // inputMethodManager is set only by showKeyboard, so it may still be null here if
                // the keyboard was never requested.
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                dismiss();
            }
        });
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        resultList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Hides the keyboard once the user drags or flings the list; idle state changes
                // leave it up.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    InputMethodManager imm = (InputMethodManager) searchContext
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
            }
        });
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // Makes the input focusable and focused, asks the window to show the soft input, and
        // stores the input method manager that the back button uses later.
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        LocalBookSearchDialog.this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputMethodManager = (InputMethodManager) searchContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(searchInput, 0);
        // 切换状态
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    private void findViews() {
        resultList = (ListView) findViewById(R.id.lv_search_books);
        backgroundLayout = (ThemeRelativeLayout) findViewById(R.id.search_bg_ID);
        titleBarLayout = (ThemeLinearLayout) findViewById(R.id.search_titlebar);
        searchInput = (EditText) findViewById(R.id.et_search);
        scanButton = (ImageView) findViewById(R.id.ibtn_scan);
        dismissButton = (Button) findViewById(R.id.bt_dismiss);
        // The divider id comes from a different R class than the other views.
        lineView = findViewById(com.torbedor.read.storyroom.R.id.line);
        noMatchLayout = (RelativeLayout) findViewById(R.id.rl_search_nomatch);
        promptText = (TextView) findViewById(R.id.tv_prompt);
        backButton = (ImageView_EX_TH) findViewById(R.id.ibtn_back);
        bookCityButton = (Button) findViewById(R.id.bt_search_to_bookcity);

        // Transparent, full width and as tall as the display. Its click dismisses the dialog, and
        // the text watcher keeps it visible only while the query is blank.
        dismissButton.setBackgroundColor(APP.getResources().getColor(
                R.color.transparent));
        dismissButton.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                windowManager.getDefaultDisplay().getHeight()));
        backButton.setScaleType(ImageView.ScaleType.CENTER);
    }

    /**
     * 页尾增加快捷搜索按钮
     */
    private void addFooterView() {
        // The footer button starts the same search as the title-bar book city button, through the
        // shared listener.
        View footView = View.inflate(searchContext,
                R.layout.search_localbook_foot, null);
        Button searchButton = (Button) footView.findViewById(R.id.bt_go_city);
        searchButton.setOnClickListener(bookCityClickListener);
        // Added in onCreate, before any adapter is set, as older platform versions require for
        // list footers.
        resultList.addFooterView(footView);
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so the views used below exist after it.
        super.show();
        // Resets to the half-transparent background each time, matching the blank-query state.
        resultList.setBackgroundColor(APP.getResources().getColor(
                R.color.search_harf_transparent_bg));
        applyTheme();
        // The flag is persisted and set by QuanPinUpdateThread. While it is unset, the keyboard
        // waits for the thread's callback instead of opening here.
        if (!SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false)) {
            // The null check stops a second show from creating another thread; the progress dialog
            // appears only together with a new thread.
            if (quanPinThread == null) {
                APP.showProgressDialog(
                        APP.getString(R.string.search_quanpin_init), null, null);
                quanPinThread = new QuanPinUpdateThread();
                quanPinThread.setListener(new RefreshListener() {
                    @Override
                    public void onRefresh() {
                        // onRefresh runs on the worker thread, so it posts to the handler, which
                        // handles the message 200 ms later on the thread that created the dialog.
                        handler.sendEmptyMessageDelayed(0, 200);
                    }
                });
                quanPinThread.startUpdateIfNeeded();
            }
        } else {
            showKeyboard();
        }
    }

    /**
     * Both branches notify the adapter; an empty adapter also swaps the list for the no-data
     * prompt. The adapter must already exist.
     */
    public void refreshResults() {
        if (adapter.getCount() != 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            promptText.setText(APP.getString(R.string.search_no_data_prompt));
            resultList.setVisibility(View.GONE);
            noMatchLayout.setVisibility(View.VISIBLE);
        }

    }

    public void applyTheme() {
        backgroundLayout.applyTheme();
        titleBarLayout.applyTheme();
        backButton.applyThemeResources();
    }

    /**
     * Built with the no-argument constructor, so it delivers messages on the looper of the thread
     * that constructed the dialog.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Hides the progress shown in show, then opens the keyboard only if the dialog was not
            // dismissed during the delay.
            APP.hideProgressDialog();
            if (isShowing()) {
                showKeyboard();
            }
        }
    };

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // While the update flag is unset, any back key event, press or release, dismisses the
        // dialog and is consumed. Other keys, and every key once the flag is set, take the default
        // path.
        if (!SPHelperTemp.getInstance().getBoolean("QuanPinUpdate", false)
                && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            LocalBookSearchDialog.this.dismiss();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    public void hideResults() {
        // Hides both the results and the no-match layout, leaving the blank-query look.
        resultList.setVisibility(View.GONE);
        noMatchLayout.setVisibility(View.GONE);
    }

    public void refreshBookItem(String path, boolean notifyDateChange) {
        // A null or empty path is ignored. Only rows currently laid out are scanned, so a book
        // scrolled out of view is not updated here.
        if (path == null || path.equals("")) {
            return;
        }
        for (int i = 0, count = resultList.getChildCount(); i < count; i++) {
            View list = resultList.getChildAt(i);
            if (list != null) {

                // Each row carries its BookSettings under the holder tag key; rows without one are
                // skipped.
                BookSettings book = (BookSettings) list
                        .getTag(R.id.search_book_holder_tag);

                // Copies progress and status from the current search result, then redraws the
                // first matching row and stops.
                if (book != null && book.path.equals(path)) {
                    BookPosition tem = BookRecordManager.getInstance()
                            .getSearchResult().getBookPosition(book.path);
                    book.position.progress = tem.progress;
                    book.position.status = tem.status;
                    if (TextUtils.isEmpty(book.coverPath)) {
                        PATH.getCoverImageByName(path);
                    }
                    // Assumes every row view is a LinearLayout.
                    updateBookProgress((LinearLayout) list, book);

                    break;
                }
            }
        }

    }

    public void setListener(BookSearchListener listener) {
        this.listener = listener;
    }

    public void updateBookProgress(View view, BookSettings book) {

        // Returns without change when there is no adapter or its list is empty.
        if (adapter == null || adapter.getBookList() == null
                || adapter.getBookList().size() == 0) {
            return;
        }
        // Reloads the read percent and position from the database, replacing the values read from
        // the cursor.
        BookItem item = DBAdapter.getInstance().queryBook(book.path);
        book.readPercent = item.mReadPercent + "";
        book.readPosition = item.mReadPosition;

        TextView readPercent = null;
        // A null view means the last clicked row.
        if (view == null) {
            readPercent = (TextView) ((LinearLayout) currentItemView)
                    .findViewById(R.id.tv_book_readpercent);
        } else {
            readPercent = (TextView) ((LinearLayout) view)
                    .findViewById(R.id.tv_book_readpercent);
        }
        if (book != null && book.position.status == 1) {// 下载中
            readPercent.setText(APP.getString(R.string.search_downloading));
            return;
        }
        if (book != null && book.position.status == 2) {// 暂停下载
            readPercent.setText(APP.getString(R.string.search_pausing));
            return;
        }
        // The download states above take precedence. Otherwise the label depends on the book type,
        // and unlisted types leave the text unchanged.
        switch (book.type) {
            case 1:
            case 2:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9: {
                // Types 1, 2 and 4 to 9 show the read label, the percent formatted by
                // SearchLocalBookUtil and a percent sign; parsing goes through parseFloatSafe.
                readPercent.setText(APP.getString(R.string.search_read)
                        + SearchLocalBookUtil.formatPercent(MathUtils
                        .parseFloatSafe(book.readPercent)) + "%");
            }
            break;
            case 12: {
                // Type 12 treats readPercent as a zero-based page number, so a stored "4" shows
                // page 5.
                readPercent.setText(APP.getString(R.string.search_read_to)
                        + SearchLocalBookUtil.formatInteger(MathUtils
                        .parseFloatSafe(book.readPercent) + 1)
                        + APP.getString(R.string.search_pager));
                break;
            }
            case 10: {
                // Type 10 parses the stored read position and shows its zero-based chapter index
                // plus one, so index 0 shows chapter 1.
                Positon pos = Positon.createFromString(book.readPosition);
                readPercent.setText(APP.getString(R.string.search_read_to)
                        + (pos.mChapIndex + 1)
                        + APP.getString(R.string.search_chapter));
                break;
            }
            case 3:
                // Type 3 shows no progress text.
                readPercent.setText("");
                break;
            default: {
                break;
            }
        }
        // Reached only when no download state returned early, so currentItemView is kept in those
        // two cases.
        currentItemView = null;
    }


}
