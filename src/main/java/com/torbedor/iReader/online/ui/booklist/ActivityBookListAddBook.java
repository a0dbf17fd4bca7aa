/*
 * Lets the user choose books from a paged cloud book list and add them to the book list given by
 * the launching intent, or in pick mode hand one book straight back as the activity result. Pages
 * come from CloudSyncManager starting at page 1; showBooks appends them on the UI thread, counts
 * the page up, and drops the footer after the last page, while scrolling to the bottom loads the
 * next one. Tapped rows toggle ids in selectedIds. Submitting or finishing sends those ids through
 * addSelectedBooks, whose BookAddCallback clears the selection before the caller's callback runs.
 * The overridden finish() decides whether to submit and open the list's detail page or simply
 * close.
 */
package com.torbedor.iReader.online.ui.booklist;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.UiUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.general.RoundRectDrawable;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.booklist.SearchHistory;
import app.booknote.BookFile;
import app.booknote.LoadCallback;
import app.cloud.CloudSyncManager;
import app.reader.ui.BookCoverDrawable;
import app.download4.BookDownloadManager;
import app.download3.TaskInfo;
import app.launcher.BookListNavigator;
import app.util.BitmapUtils;
import app.util.StringUtils;

/**
 * 书单添加书籍的activity，书籍来源为云书架或搜索
 */

public class ActivityBookListAddBook extends ActivityBase {
    /**
     * Values for sourceType read from the FROM_SOURCE extra; SOURCE_2 and SOURCE_3 also choose the
     * result code in setResultCode and make finish() close without opening the detail page.
     */
    public static final int SOURCE_2 = 2;
    public static final int SOURCE_3 = 3;
    public static final String EXTRA_BOOK_NAME = "bookName";
    public static final String EXTRA_BOOK_ID = "bookId";
    public static final String EXTRA_BOOK_AUTHOR = "bookAuthor";
    public static final String EXTRA_COVER_URL = "coverUrl";
    public static final String EXTRA_BUNDLE = "bundle";
    public static final String KEY_BOOK_LIST_ID = "BOOK_LIST_ID";
    public static final String KEY_BOOK_LIST_NAME = "BOOK_LIST_NAME";
    public static final String KEY_FROM_SOURCE = "FROM_SOURCE";
    public static final int SOURCE_NONE = -1;

    public static final int SOURCE_PICK = 1;
    // 来源id
    public int sourceType = SOURCE_NONE;
    public TextView finishButton;
    public LinearLayout footerView;
    public LinearLayout retryLayout;
    /**
     * Set before finish() by the submit button and by handleBack; while false, finish() only
     * closes the activity.
     */
    public boolean finishRequested = false;
    public ZYTitleBar titleBar;
    public TextView countText;
    /**
     * Rows in load order. Pages are appended and never removed except by the clear in setupList,
     * so a position stays tied to one book while the activity lives.
     */
    public ArrayList<BookFile> items = new ArrayList<BookFile>();
    public ListView listView;
    /**
     * Next page to fetch. It starts at 1 in onCreate and goes up only after a page is shown, so a
     * failed load retries the same page.
     */
    public int page;

    public BaseAdapter adapter;
    /**
     * Guards the scroll trigger so a second page request is not started while one is in flight;
     * both load callbacks reset it.
     */
    public boolean loadingMore = false;

    // 选中的书籍ids
    public ArrayList<String> selectedIds = new ArrayList<String>();
    // 书单id
    public int bookListId;
    public View emptyView;
    /**
     * Once the first load shows nothing, the search panel becomes the whole screen, and back must
     * close the activity instead of hiding search.
     */
    public boolean emptyState = false;
    public BookListSearchBookFrameLayout searchView;
    public View cloudPanel;
    // 书单名称
    public String bookListName = "";

    /**
     * Shared by the footer retry layout and the title-bar finish button, told apart by identity.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == retryLayout) { // 重新加载
                loadBookPage();
            } else if (v == finishButton) {
                // The analytics page value is 1 when the search panel is showing and 2 for the
                // cloud list.
                HashMap<String, String> map = new HashMap<>();
                map.put("num", "" + selectedIds.size());
                if (searchView.getVisibility() == View.VISIBLE) {
                    map.put("page", "1");
                } else {
                    map.put("page", "2");
                }
                BEvent.event("bookPlus_submit", map);

                // Captured before the add, because the add clears selectedIds before onSuccess
                // runs, so hasSelected() would then be false.
                final boolean hasSelected = hasSelected();
                addSelectedBooks(new SearchHistory.AddBooksCallback() {
                    @Override
                    public void onSuccess() {
                        // After the result code is set, finishRequested makes finish() submit
                        // again. The selection is already empty, so that call succeeds at once and
                        // opens the detail page. Example with source none and two ids: add, clear,
                        // super.finish, then open the detail page.
                        setResultCode(hasSelected);
                        finishRequested = true;
                        finish();
                    }

                    @Override
                    public void onError(int code, String errorMsg) {
                        APP.showToast(errorMsg);
                    }
                });

            }
        }
    };

    /**
     * Posted to mHandler because it is called from the load error callback, which may run off the
     * UI thread.
     */
    private void showRetryView() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                footerView.findViewById(R.id.loadMore).setVisibility(View.GONE);
                retryLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Runs directly because it is called from loadBookPage on the UI thread, the click listener or
     * the scroll listener.
     */
    private void showFooterLoading() {
        footerView.findViewById(R.id.loadMore).setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
    }

    /**
     * Must run after listView is found in onCreate: it adds the footer, installs the adapter and
     * listeners, and starts the first page load.
     */
    private void setupList() {
        addFooter();
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                // The footer row takes a position past the data rows, so an index equal to
                // items.size() yields null instead of throwing.
                if (position >= items.size()) {
                    return null;
                }
                BookFile item = items.get(position);
                return item;
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View base, ViewGroup parent) {
                View view = base;
                // Recycled rows keep their old BookCoverDrawable, and it is reused below instead
                // of a new one being made.
                if (view == null) {
                    LayoutInflater inflater = LayoutInflater
                            .from(ActivityBookListAddBook.this);
                    view = inflater.inflate(R.layout.book_list__clound_book_item_view, parent, false);
                }

                final BookFile book = (BookFile) getItem(position);

                // A null book is returned with whatever the recycled view last showed.
                if (book == null) {
                    return view;
                }

                View bookRoot = view.findViewById(R.id.book_list__clound_book_item_view__book_root);
                bookRoot.setVisibility(View.VISIBLE);

                // 去掉引号的书名
                String netName = PATH.getBookNameNoQuotation(book.fileName);
                final ImageView imgView = (ImageView) view.findViewById(R.id.book_list__clound_book_item_view__book_icon);
                // 取得缓存路径
                String caption = PATH.getCoverDir() + netName + ".jpg";
                // The bundled default cover's pixel size sets the size used for both the
                // cached-bitmap lookup and the download.
                Bitmap defaultCover = VolleyLoader.getInstance().get(
                        ActivityBookListAddBook.this, R.drawable.booklist_channel_cover);
                int viewWidth = defaultCover.getWidth();
                int viewHeight = defaultCover.getHeight();
                Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(caption, viewWidth, viewHeight);

                // 复用控件上已有的封面
                BookCoverDrawable drawable = null;
                // A reused drawable already sits on the ImageView, so only its caption and bitmap
                // need changing.
                if (imgView.getDrawable() != null
                        && imgView.getDrawable() instanceof BookCoverDrawable) {
                    drawable = (BookCoverDrawable) imgView.getDrawable();
                } else {
                    drawable = new BookCoverDrawable(ActivityBookListAddBook.this, null,
                            defaultCover, null, book.fileFlags);
                    imgView.setImageDrawable(drawable);
                }

                // The caption is the cover's cache path. Setting it here marks which book this
                // drawable now shows, and the download listener checks it to drop responses meant
                // for a row the view showed earlier.
                drawable.caption = caption;

                // 本地没有就要下载封面
                if (BitmapUtils.isBitmapInvalid(bitmap)) {
                    // 清空封面
                    drawable.clearCover(imgView);
                    String bookId = book.fileDir;
                    if (!StringUtils.isBlank(bookId)) {
                        // 封面地址
                        String coverUrl = URL
                                .applyEnvAndParams("https://api.bookstore.example/store/book/cover_pic?book_id=" + bookId);
                        // Captured so the listener checks the drawable bound at request time,
                        // against the caption it holds when the response arrives.
                        final BookCoverDrawable boundDrawable = drawable;
                        ImageListener imageListener = new ImageListener() {

                            @Override
                            public void onResponse(ImageContainer response,
                                                   boolean isImmediate) {
                                Bitmap bitmap = response.mBitmap;
                                String cacheKey = response.mCacheKey;
                                // The key must still equal the drawable's caption. If the view was
                                // recycled for another book meanwhile, the late bitmap is ignored
                                // and no wrong cover is shown.
                                if (!BitmapUtils.isBitmapInvalid(bitmap)
                                        && cacheKey.equals(boundDrawable.caption)) {
                                    boundDrawable.animateCoverChange(bitmap, imgView);
                                    boundDrawable.invalidateSelf();
                                }
                            }

                            // Nothing happens on failure: the cover stays cleared, with no retry
                            // and no message.
                            @Override
                            public void onErrorResponse(ErrorVolley error) {

                            }
                        };

                        VolleyLoader.getInstance().get(coverUrl,
                                drawable.caption, imageListener, viewWidth,
                                viewHeight);
                    }
                } else {
                    // A valid cached bitmap is drawn at once with no network request.
                    drawable.updateCover(bitmap);
                    drawable.invalidateSelf();
                }

                // 画书名 作者
                TextView bookNameText = (TextView) bookRoot
                        .findViewById(R.id.book_list__clound_book_item_view__book_name);
                bookNameText.setText(netName);
                TextView authorText = (TextView) bookRoot
                        .findViewById(R.id.book_list__clound_book_item_view__author);
                // The author line shows the book's fileHash field.
                authorText.setText(book.fileHash);

                View add = view.findViewById(R.id.book_list__clound_book_item_view__add);
                View delete = view.findViewById(R.id.book_list__clound_book_item_view__delete);
                // In pick mode a tap returns the book, so the add and remove buttons are hidden.
                if (isSourcePick()) {
                    // 不显示加减
                    add.setVisibility(View.GONE);
                    delete.setVisibility(View.GONE);

                } else {
                    // 设置背景
                    RoundRectDrawable drawable2 = new RoundRectDrawable(0);
                    drawable2.setFrameColor(Color.rgb(232, 85, 77));
                    drawable2.setHasFrame(true);

                    RoundRectDrawable drawable3 = new RoundRectDrawable(0);
                    drawable3.setFrameColor(Color.rgb(194, 68, 62));
                    drawable3.setHasFrame(true);

                    Drawable pressedDrawable = UiUtil
                            .getPressedStateDrawable(drawable2, drawable3);
                    add.setBackgroundDrawable(pressedDrawable);

                    RoundRectDrawable drawable4 = new RoundRectDrawable(0);
                    drawable4.setFrameColor(Color.rgb(153, 153, 153));
                    drawable4.setHasFrame(true);
                    delete.setBackgroundDrawable(drawable4);

                    // The buttons mirror selectedIds, which keeps recycled rows right as they
                    // scroll back into view.
                    if (isSelected(book.fileDir)) {
                        // 显示减
                        add.setVisibility(View.GONE);
                        delete.setVisibility(View.VISIBLE);
                    } else {
                        // 显示加
                        add.setVisibility(View.VISIBLE);
                        delete.setVisibility(View.GONE);
                    }
                }

                return view;
            }
        };

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Null when the footer row is tapped, and then nothing happens.
                BookFile book = (BookFile) adapter.getItem(position);
                // 选书模式下直接返回所选书籍，否则切换选中状态
                if (book != null && !pickBook(book.fileName, book.fileDir, book.fileHash, "")) {
                    View add = view.findViewById(R.id.book_list__clound_book_item_view__add);
                    View delete = view.findViewById(R.id.book_list__clound_book_item_view__delete);

                    if (book != null) {
                        // The tapped row's buttons are flipped in place instead of calling
                        // notifyDataSetChanged, so other rows are not rebound.
                        if (isSelected(book.fileDir)) {
                            HashMap<String, String> map = new HashMap<>();
                            map.put("tg", "0");
                            map.put("page", "2");
                            BEvent.event("bookPlus_search", map);
                            // 选中的书籍，取消选择
                            removeSelected(book.fileDir);
                            add.setVisibility(View.VISIBLE);
                            delete.setVisibility(View.GONE);
                        } else {

                            HashMap<String, String> map = new HashMap<>();
                            map.put("tg", "1");
                            map.put("page", "2");
                            BEvent.event("bookPlus_search", map);

                            selectBook(book.fileDir);
                            add.setVisibility(View.GONE);
                            delete.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        // Cleared before the first load so the adapter starts empty for page 1.
        items.clear();
        // 加载书籍
        loadBookPage();

        // Infinite scroll: when the list stops at its last data row and the footer is still
        // attached, the next page is requested.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public int lastVisible;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // One is subtracted twice: once to turn the count into the index of the last
                // visible row, and once more to step back over the footer. Example: first 0 with 5
                // rows visible (4 books and the footer) gives 3, which equals getCount() - 1 for 4
                // books.
                lastVisible = firstVisibleItem + visibleItemCount - 1 - 1;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                LOG.I("LOG", "onScrollStateChanged:" + scrollState);
                // No load is started once the footer is gone after the last page, while a load is
                // running, or while the retry view is shown after an error.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                        && (lastVisible == adapter.getCount() - 1)
                        && listView.getFooterViewsCount() > 0 && !loadingMore
                        && retryLayout.getVisibility() == View.GONE) {
                    loadingMore = true;
                    // 加载书籍
                    loadBookPage();
                }
            }

        });
    }

    /**
     * Called after the last page; the count check keeps a second call from doing anything.
     */
    private void removeFooter() {
        if (listView.getFooterViewsCount() != 0) {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * Shared by the back key and the title-bar icon. Leaving here goes through finish() with
     * finishRequested set, so in the default source the selection is submitted.
     */
    private void handleBack() {

        // 搜索状态
        if (searchView.getVisibility() == View.VISIBLE && !emptyState) {
            // 隐藏输入法
            UiUtil.hideVirtualKeyboard(this, searchView.getInputView());
            searchView.setVisibility(View.GONE);
            cloudPanel.setVisibility(View.VISIBLE);
        } else {
            finishRequested = true;
            finish();
        }
    }

    /**
     * Shown when the first page has no books: the cloud list gives way to the search panel with
     * the keyboard raised.
     */
    private void showEmptySearch() {

        emptyState = true;

        cloudPanel.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        searchView.setVisibility(View.VISIBLE);

        // 自动显示输入法
        UiUtil.requestVirtualKeyboard(ActivityBookListAddBook.this, searchView.getInputView());

    }

    /**
     * Every close comes through here, including finishWithResult and onCreate's early finish.
     */
    @Override
    public void finish() {
        // 未请求提交，或是选书及特定来源时，直接关闭activity
        if (!finishRequested || isSourcePick() || isSource2() || isSource3()) {
            // closeActivity still submits any selected ids, but without a callback, and it ends
            // the activity whatever the outcome.
            closeActivity();
        } else {
            // 添加书籍, 然后关闭activity
            addSelectedBooks(new SearchHistory.AddBooksCallback() {
                @Override
                public void onSuccess() {
                    // super.finish() is used so this override is not entered again. On success and
                    // on error alike, the detail page of the list opens with the id as a string.
                    ActivityBookListAddBook.super.finish();
                    // 打开书单详情页面
                    BookListNavigator.openBookListDetail(ActivityBookListAddBook.this, bookListId + "");
                }

                @Override
                public void onError(int code, String errorMsg) {
                    APP.showToast(errorMsg);
                    ActivityBookListAddBook.super.finish();
                    // 打开书单详情页面
                    BookListNavigator.openBookListDetail(ActivityBookListAddBook.this, bookListId + "");
                }
            });
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Reads the list id, name and source from the intent. A saved state then overrides the id, and
     * the views are built before setupList starts loading.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // 取得书单id
            bookListId = intent.getIntExtra(KEY_BOOK_LIST_ID, 0);
            bookListName = intent.getStringExtra(KEY_BOOK_LIST_NAME);
            // 来源
            sourceType = intent.getIntExtra(KEY_FROM_SOURCE, SOURCE_NONE);
        }

        // On restore, the id comes from the saved bundle.
        if (savedInstanceState != null) {
            bookListId = savedInstanceState.getInt(KEY_BOOK_LIST_ID);
            bookListName = intent.getStringExtra(KEY_BOOK_LIST_NAME);
        }

        // An id of 0 means no list id was supplied. finish() is called, but onCreate carries on
        // and builds the views.
        if (bookListId == 0) {
            finish();
        }

        setContentView(R.layout.book_list__add_book_view);

        // Sets a background colour on the window's first child view; any failure is ignored.
        try {
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            View childView = decorView.getChildAt(0);
            childView.setBackgroundColor(getResources().getColor(R.color.book_list__general__fcfcfc));
        } catch (Throwable ex) {
            // ignore
        }

        cloudPanel = this.findViewById(R.id.book_list__add_book_view__cloud);

        searchView = (BookListSearchBookFrameLayout) this
                .findViewById(R.id.book_list__add_book_view__search);
        // 设置参数
        searchView.init(bookListId, this);
        listView = (ListView) findViewById(R.id.book_list__add_book_view__cloud_book_list);
        emptyView = findViewById(R.id.book_list__add_book_view__empty);

        // 设置title
        TextView leftTitleText = (TextView) this
                .findViewById(R.id.common_left_title_tv);
        leftTitleText.setText(R.string.book_list__cloud_book_shelf__title);

        countText = (TextView) findViewById(R.id.common_right_content_tv);

        // 搜索框圆角背景
        View inputView = findViewById(R.id.book_list__add_book_view__input_view);

        RoundRectDrawable inputBackDrawable = new RoundRectDrawable(0);
        inputBackDrawable.setFrameColor(Color.rgb(204, 204, 204));
        inputBackDrawable.setHasFrame(true);

        // Tapping the fake input swaps the cloud panel for the search panel and raises the
        // keyboard.
        inputView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 事件 搜索
                BEvent.event("bookSearch");

                searchView.setVisibility(View.VISIBLE);
                cloudPanel.setVisibility(View.GONE);

                // 自动显示输入法
                UiUtil.requestVirtualKeyboard(ActivityBookListAddBook.this, searchView.getInputView());
            }
        });
        inputView.setBackgroundDrawable(inputBackDrawable);

        titleBar = (ZYTitleBar) findViewById(R.id.book_list__add_book_view__titleBar);
        titleBar.setIcon(R.drawable.online_selector_return_button);
        titleBar.setTitleText(bookListName);
        titleBar.setIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleBack();
            }
        });
        // The finish button exists only outside pick mode, so finishButton stays null in pick
        // mode.
        if (!isSourcePick()) {
            // 创建完成按钮
            titleBar.setRightView(createFinishButton());
        }

        // 从第一页开始加载
        page = 1;

        setupList();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The id and name are saved so onCreate can read them back after the activity is recreated.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_BOOK_LIST_ID, bookListId);
        outState.putString(KEY_BOOK_LIST_NAME, bookListName);
        super.onSaveInstanceState(outState);
    }

    /**
     * Ignores ids already present, so selectedIds holds each id at most once.
     */
    private void addSelected(String bookId) {
        for (String id : selectedIds) {
            if (bookId.equals(id)) {
                return;
            }
        }

        // 添加
        selectedIds.add(bookId);
    }

    /**
     * The selection is added with no callback, so errors are reported only through the progress
     * dialog being hidden.
     */
    private void closeActivity() {
        // 加入书id
        addSelectedBooks(null);

        // super.finish() skips the override's submit path, and then the slide-out animation is
        // set.
        super.finish();

        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Returns early when a footer already exists, so footerView and retryLayout are created once
     * per list.
     */
    private void addFooter() {
        // 添加带有进度条的footer
        if (listView.getFooterViewsCount() > 0) {
            return;
        }

        footerView = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.cloud_note_book_footer, null);

        retryLayout = (LinearLayout) footerView.findViewById(R.id.reConnection);

        // The footer is the only one, so setupList's scroll check and removeFooter use the footer
        // count to tell whether more pages remain.
        listView.addFooterView(footerView);

        // 恢复网络连接按钮的监听
        retryLayout.setOnClickListener(clickListener);

    }

    /**
     * Removes the first equal id. The break after remove matters, since going on iterating the
     * list after changing it would throw.
     */
    private void removeFromSelected(String bookId) {
        for (String id : selectedIds) {
            if (bookId.equals(id)) {
                selectedIds.remove(id);
                break;
            }
        }
    }

    private View createFinishButton() {
        finishButton = new TextView(this);

        // The 15dp horizontal padding is turned into pixels for the current screen density.
        int padding = Util.dipToPixel(this, 15);

        finishButton.setTextSize(20);

        finishButton.setGravity(Gravity.CENTER_VERTICAL);

        finishButton.setPadding(padding, 0, padding, 0);

        finishButton.setText(R.string.plugin_finish);

        finishButton.setTextColor(Color.rgb(230, 86, 78));

        finishButton.setOnClickListener(clickListener);

        return finishButton;
    }

    /**
     * The footer spinner is shown, then the current page is requested. The callbacks set
     * loadingMore back to false and hide any progress dialog; an error brings up the retry view.
     */
    private void loadBookPage() {
        showFooterLoading();

        CloudSyncManager.getInstance().fetchBookPage(new LoadCallback<BookFile>() {
            @Override
            public void onError(String message) {
                loadingMore = false;
                APP.showToast(R.string.tip_net_error);
                showRetryView();
                APP.hideProgressDialog();
            }

            @Override
            public void onLoaded(int index, List<BookFile> books, int totalPages, int count) {
                // showBooks posts its work, so loadingMore is reset here before the new rows
                // appear.
                showBooks(books, totalPages, count);
                loadingMore = false;
                APP.hideProgressDialog();
            }
        }, page);
    }

    public boolean isSource3() {
        return sourceType == SOURCE_3;
    }

    public void removeSelected(String bookId) {
        removeFromSelected(bookId);
    }

    /**
     * Linear search with equals. The id must not be null, or a NullPointerException is thrown.
     */
    public boolean isSelected(String bookid) {
        for (String id : selectedIds) {
            if (bookid.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when at least one id is selected.
     */
    public boolean hasSelected() {
        return selectedIds != null && selectedIds.size() > 0;
    }

    public boolean isSourcePick() {
        return sourceType == SOURCE_PICK;
    }

    public boolean isSource2() {
        return sourceType == SOURCE_2;
    }

    /**
     * Puts the book's fields in the result intent with result code 1, then finishes. In pick mode
     * finish() takes the closeActivity path.
     */
    private void finishWithResult(String bookName,
                                  String bookId, String bookAuthor, String coverUrl) {
        Intent in = new Intent();
        in.putExtra(EXTRA_BOOK_NAME, bookName);
        in.putExtra(EXTRA_BOOK_ID, bookId);
        in.putExtra(EXTRA_BOOK_AUTHOR, bookAuthor);
        in.putExtra(EXTRA_COVER_URL, coverUrl);
        setResult(1, in);

        finish();
    }

    public void selectBook(String bookId) {
        addSelected(bookId);
    }

    /**
     * With no selection nothing is set, so the result stays whatever it was before; source none
     * and pick mode are never given a result code here.
     */
    private void setResultCode(boolean hasSelected) {
        // 选了新书并提交时，按来源返回结果码
        if (hasSelected && sourceType == SOURCE_2) {
            setResult(65542);
        }
        if (hasSelected && sourceType == SOURCE_3) {
            setResult(65543);
        }
    }

    /**
     * Returns true when the tap was used to return a book. The caller then skips toggling the
     * selection.
     */
    public boolean pickBook(String bookName,
                            String bookId, String bookAuth, String coverUrl) {
        if (isSourcePick()) {
            finishWithResult(bookName, bookId, bookAuth, coverUrl);
            return true;
        }

        return false;
    }

    /**
     * Updates the count and appends a page on the UI thread. An empty first page switches to the
     * empty search view; otherwise each book is marked by download state, the footer is dropped on
     * the last page, and page advances.
     */
    private void showBooks(final List<BookFile> books, final int totalPages,
                           final int total) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                countText.setText(String.format(getResources().getString(R.string.book_list__general_title__book_count), total));
                // An empty page after rows were already shown goes to the else branch. It adds
                // nothing but still counts page up.
                if ((books == null || books.isEmpty()) && adapter.getCount() == 0) {
                    showEmptySearch();
                } else {
                    int length = books == null ? 0 : books.size();
					for (int i = 0; i < length; i++) {
						BookFile book = books.get(i);
						String fileName = book.getFullPath();
						// A book whose full path exists on disk is marked as downloaded. Otherwise
						// a download task with status 1 marks it as downloading, and any other
						// state leaves fileCount unchanged.
						boolean exist = FILE.isExist(fileName);
						if (exist) {
							// 已下载
							book.fileCount = 4;
						} else {
							TaskInfo info = BookDownloadManager.getInstance().findTaskInfo(fileName);
							if (info != null) {
								// 正在下载
								if (info.status == 1)
									book.fileCount = 1;
							}
						}
					}

                    // 最后一页
                    if (ActivityBookListAddBook.this.page >= totalPages) {
                        // Example: page 3 of totalPages 3 removes the footer, which stops further
                        // scroll loads.
                        removeFooter();
                    }

                    for (int i = 0; i < length; i++) {
                        items.add(books.get(i));
                    }

                    adapter.notifyDataSetChanged();
                    // Counted up only after the rows are added, so the next loadBookPage asks for
                    // the following page.
                    page++;
                }
            }
        });

    }

    /**
     * Sends every selected id to the book list. An empty selection calls onSuccess at once with no
     * dialog or request, which is how the second submit in finish() ends right away.
     */
    private void addSelectedBooks(SearchHistory.AddBooksCallback pCallback) {
        if (selectedIds == null || selectedIds.size() == 0) {
            if (pCallback != null) {
                pCallback.onSuccess();
            }
            return;
        }
        // Copies the ids into an array in selection order for addBooksToList.
        String bookids[] = new String[selectedIds.size()];

        int count = 0;
        for (String bookid : selectedIds) {
            bookids[count] = bookid;
            count++;
        }

        // The dialog shown here is hidden by BookAddCallback on both outcomes.
        APP.showProgressDialog(getResources().getString(R.string.bksh_dialog_processing));
        // The wrapper posts the result to the main thread and clears selectedIds on success before
        // pCallback runs; a null pCallback is allowed.
        SearchHistory.AddBooksCallback addBooksCallback = new ActivityBookListAddBook$BookAddCallback(this, pCallback);
        SearchHistory.getInstance().addBooksToList(bookListId, bookids, addBooksCallback);
    }
}
