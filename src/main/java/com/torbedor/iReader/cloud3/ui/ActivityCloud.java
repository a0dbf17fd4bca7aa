/*
 * Shows the user's cloud bookshelf in three tabs: by time, by name, and books not on the local
 * shelf. On create, a HandlerThread syncs the cloud database and fetches updates since the latest
 * stored update time. Tabs are then revealed and the name tab is loaded. Each tab load posts a
 * LoadTask to the worker thread, which posts UpdateUiRunnable back through mHandler. The volatile
 * pageFlags bit set records which tabs must re-query data: clicks, sync results and downloads set
 * bits, and LoadTask clears them. isActive blocks repeated navigation until onResume.
 */
package com.torbedor.iReader.cloud3.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.local.ui.AdapterViewPager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.iReader.ui.extension.view.ZYViewPager;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickMyyhistoryContent;
import com.torbedor.read.kt.statistic.model.EnterMyHistoryPage;
import com.torbedor.read.kt.view.NoDataView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.filebrowser.ui.ActionCallback;
import app.book2.CartoonBookUtil;
import app.cloud.CloudDataManager;
import app.cloud.CloudSyncManager;
import app.booknote.BookEntry;
import app.booknote.LoadCallback;
import app.booknote.ValueCallback;
import app.cloud2.CloudBookDao;
import app.cloud.adapter.BookSearchAdapter;
import app.cloud.adapter.CloudBookAdapter;
import app.cloud.adapter.CloudBookSearchDialog;
import app.cloud.adapter.IndexedListAdapter;
import cloudlist.SortOptionAdapter;
import app.download4.BookDownloadManager;
import app.launcher.BookBrowserLauncher;
import app.launcher.CloudNavigator;
import app.filebrowser.FileGridDialog;
import app.filebrowser.LetterIndexAdapter;
import app.net2.UrlRewritingClient;
import app.statistic.PageEventTracker;
import app.util3.TabLayoutUtils;
import app.download3.TaskInfo;

public class ActivityCloud extends ActivityBase {
    /**
     * Tab pages: 0 time, 1 name, 2 exclude.
     */
    public static final int TAB_TIME = 0;
    public static final int TAB_NAME = 1;
    public static final int TAB_EXCLUDE = 2;

    /**
     * Pending reload flags, one bit per tab.
     */
    public static final int FLAG_TIME = 1;
    public static final int FLAG_NAME = 2;
    public static final int FLAG_EXCLUDE = 4;
    public static final int FLAG_ALL = 7;

    public static final int LOAD_DELAY_MS = 800;
    public static final int FLAG_DEFAULT = 1;

    public ZYShadowLinearLayout mShadowLayout;
    public TabLayout mTabLayout;
    public ZYTitleBar mTitleBar;
    public ZYViewPager mViewPager;
    public AdapterViewPager mAdapterViewPager;
    public CloudBookListView mTimeList, mNameList, mExcludeList;
    public NoDataView mExcludeEmptyView;
    public View mLoadingLayout;
    public TextView mLoadingText;
    public ImageView mLoadingImage;
    public NoDataView mEmptyView;
    public View mLoadingProgress;
    public IndexedListAdapter mTimeAdapter, mNameAdapter;
    public BookSearchAdapter mExcludeAdapter;
    /**
     * workThread and workHandler carry all data loading; they are created in onCreate and torn
     * down in onDestroy. loadBooksAsync silently drops loads once the handler is null.
     */
    public HandlerThread workThread;
    public Handler workHandler;
    public FileGridDialog mSortDialog;
    public CloudBookSearchDialog mCloudDialog;
    public boolean isMyBooks;
    /**
     * Set while the full-page empty bookshelf is shown. The search dialog checks it on dismiss so
     * it does not reload a tab behind that view.
     */
    public boolean isEmptyTipShown;
    /**
     * Starts with every bit set so each tab queries its data on first visit. It is written from
     * both the worker thread and UI callbacks, hence volatile.
     */
    public volatile int pageFlags = FLAG_ALL;
    /**
     * Cleared before launching another screen and reset in onResume, so quick repeated taps cannot
     * start the same screen twice.
     */
    public boolean isActive = true;

    /**
     * Opens the note list for a book with request code 5, passing the book id as "BookUuid".
     */
    public OnBookNoteClickListener mNoteListener = new OnBookNoteClickListener() {
        @Override
        public void onBookNoteClick(BookEntry book) {
            if (isActive) {
                Intent intent = new Intent(ActivityCloud.this, ActivityBookNoteList.class);
                intent.putExtra("BookUuid", book.bookId);
                isActive = false;
                startActivityForResultLogged(ActivityCloud.this, intent, 5);
                Util.overridePendingTransition(ActivityCloud.this, R.anim.push_left_in, R.anim.push_left_out);
            }
        }

        // Wraps startActivityForResult with a log line and does nothing for a null intent.
        private void startActivityForResultLogged(FragmentActivityBase activity, Intent intent, int requestCode) {
            Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
            if (intent == null) {
                return;
            }
            activity.startActivityForResult(intent, requestCode);
        }
    };

    /**
     * Routes a tapped book by type and download state. Free-mode cartoons open directly. Books
     * with downloadStatus 4 whose file exists open in the reader. Any status other than 1 that
     * does not qualify for local opening goes through openBookFromList, which fetches book info
     * and starts a download. Status 1 is ignored.
     */
    public ValueCallback<BookEntry> bookClickListener = new ValueCallback<BookEntry>() {
        @Override
        public void onValue(BookEntry value) {
            if (!isActive) {
                return;
            }
            String path = value.getFilePath();
            if (CartoonBookUtil.isFreeMode(value.storageType)) {
                // cartoon: resume from the shelf's saved read position when the book is on the shelf
                BookItem bookItem = DBAdapter.getInstance().queryBookID(value.bookId);
                if (bookItem != null) {
                    int[] pos = CartoonBookUtil.parseOpenPosition(bookItem.mReadPosition);
                    CartoonBookUtil.openCartoon(value.bookId, pos[0], pos[1]);
                } else {
                    CartoonBookUtil.openCartoon(value.bookId, value.fileId, 1);
                }
                // A book opened from the exclude list may change shelf state, so that tab is
                // marked to re-query on its next load.
                if (mExcludeAdapter.findBookById(value.bookId) != null) {
                    pageFlags |= FLAG_EXCLUDE;
                }
                PageEventTracker.handleEvent(new ClickMyyhistoryContent("enter", "" + value.bookId, 0));
                return;
            }
            APP.recordBookTap(value.sortKey);
            int downloadStatus = value.downloadStatus;
            if (downloadStatus != 1) {
                // A status-4 book whose file has been deleted falls through to the download path
                // rather than failing to open.
                if (downloadStatus != 4 || !FILE.isExist(path)) {
                    openBookFromList(value);
                    PageEventTracker.handleEvent(new ClickMyyhistoryContent("download", "" + value.bookId, 0));
                } else {
                    // Only this local-open branch clears isActive; the download branch leaves the
                    // page active while the info request runs.
                    isActive = false;
                    BookBrowserLauncher.openBookInActivity(ActivityCloud.this, value.getFilePath());
                    if (mExcludeAdapter.findBookById(value.bookId) != null) {
                        pageFlags |= FLAG_EXCLUDE;
                    }
                    PageEventTracker.handleEvent(new ClickMyyhistoryContent("enter", "" + value.bookId, 0));
                }
            }
        }
    };

    /**
     * Opens the letter-index dialog for the current list. The dialog is built lazily, and its
     * dismiss listener clears the field so the next call builds a fresh one.
     */
    public ActionCallback labelCallListener = new ActionCallback() {
        @Override
        public void onFinished() {
            if (mSortDialog != null && mSortDialog.isShowing()) {
                return;
            }
            // show sort dialog
            if (mSortDialog == null) {
                mSortDialog = new FileGridDialog(ActivityCloud.this,
                        new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                                // The tapped label is mapped to its section start in the current
                                // list. For example, if the label's section begins at row 12, the
                                // list jumps to row 12.
                                LetterIndexAdapter adapter = mSortDialog.getAdapter();
                                String label = (String) adapter.getItem(position);
                                int index;
                                index = adapter.getSectionIndex(label);
                                mSortDialog.dismiss();
                                ListView currentList = getCurrentListViewInstance();
                                if (currentList != null) {
                                    currentList.setSelection(index);
                                }
                            }
                        });
                mSortDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mSortDialog = null;
                    }
                });
            }
            // The sort adapter is rebuilt on every show from whichever list is current, so labels
            // match the visible tab.
            SortOptionAdapter sortOptionAdapter = new SortOptionAdapter(IreaderApplication.getInstance());
            ListView currentList = getCurrentListViewInstance();
            sortOptionAdapter.setSourceAdapter(currentList != null ? (CloudBookAdapter) currentList.getAdapter() : null);
            mSortDialog.setAdapter(sortOptionAdapter);
            mSortDialog.show();
        }
    };

    /**
     * Handles the two title-bar icons added in initTitleBar: search opens the search dialog, and
     * note opens the cloud note list.
     */
    public View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (R.id.title_search_icon == v.getId()) {
                BEvent.event("cldshelf_search");
                openSearchDialog();
                PageEventTracker.handleEvent(new ClickMyyhistoryContent("search", "search", 0));
            } else if (R.id.title_tv_note == v.getId()) {
                PageEventTracker.handleEvent(new ClickMyyhistoryContent("note", "note", 0));
                CloudNavigator.openCloudNoteList(ActivityCloud.this);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.cloud_browser_list);
        Intent intent = getIntent();
        if (intent != null) {
            // The "isMyBookTitle" extra only switches the title text.
            isMyBooks = intent.getBooleanExtra("isMyBookTitle", false);
        }
        initViews();

        // The loading view stays up until loadCloudBooks' callback posts the tab or empty-state
        // UI.
        showLoading();
        workThread = new HandlerThread("CloudBookWorkThread");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        // Sync and fetch run in order on the worker thread, so the fetch sees the synced database
        // and its latest update time.
        workHandler.post(new Runnable() {
            @Override
            public void run() {
                CloudDataManager.getInstance().syncCloudDatabase();
                loadCloudBooks();
            }
        });
        BEvent.firebaseScreenEvent("my_book");
    }

    /**
     * The name tab is selected both before and after the listener is attached, matching the
     * pager's initial item set in initLists.
     */
    private void initTabs() {
        List<String> tabTexts = new ArrayList<>(3);
        tabTexts.add(getResources().getString(R.string.cloudbook_tab_time));
        tabTexts.add(getResources().getString(R.string.cloudbook_tab_name));
        tabTexts.add(getResources().getString(R.string.cloudbook_tab_exclude));
        TabLayoutUtils.setTabTitles(mTabLayout, tabTexts);
        TabLayoutUtils.selectTab(mTabLayout, TAB_NAME);
        setTabDescriptions();
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                mViewPager.setCurrentItem(position);
                // contentTxt defaults to the name-sort value and is replaced for the other two
                // positions, so the tracked event always names the chosen tab.
                String contentTxt = "sort_by_name";

                if (position == TAB_TIME) {
                    // The three content descriptions are rewritten so exactly one tab reads "/on".
                    Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(0), "by_time/on");
                    Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(1), "by_mane/off");
                    Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/off");

                    contentTxt = "sort_by_time";
                } else if (position == TAB_NAME) {
                    Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(0), "by_time/off");
                    Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(1), "by_mane/on");
                    Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/off");
                } else if (position == TAB_EXCLUDE) {
                    Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(0), "by_time/off");
                    Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(1), "by_mane/off");
                    Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/on");

                    contentTxt = "not_on_shelf";
                }

                PageEventTracker.handleEvent(new ClickMyyhistoryContent(contentTxt, contentTxt, 0));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        TabLayoutUtils.selectTab(mTabLayout, TAB_NAME);

    }

    /**
     * Sets the initial descriptions with the name tab marked on, matching the first selection.
     */
    private void setTabDescriptions() {
        Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(0), "by_time/off");
        Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(1), "by_mane/on");
        Util.setContentDesc(((ViewGroup) mTabLayout.getChildAt(0)).getChildAt(2), "non_bookshelf/off");
    }

    private void initTitleBar() {
        mTitleBar = (ZYTitleBar) this.findViewById(R.id.public_title);
        if (isMyBooks) {
            mTitleBar.setTitleTextResource(R.string.viewed_history);
        } else {
            mTitleBar.setTitleTextResource(R.string.cloud_shelf);
        }
        mTitleBar.addRightIcon(R.id.title_search_icon, R.drawable.icon_search_black, titleClickListener)
                .addRightIcon(R.id.title_tv_note, R.drawable.ic_note_black, titleClickListener);
        Util.setContentDesc(mTitleBar.getLeftIconView(), "back_button");
    }

    private void initViews() {
        initTitleBar();
        mShadowLayout = (ZYShadowLinearLayout) this.findViewById(R.id.themell_skin_and_font);
        mTabLayout = (TabLayout) this.findViewById(R.id.public_tablayout);
        mShadowLayout.hideShadow();
        // Tabs stay hidden behind the loading state until loadCloudBooks decides there is data to
        // show.
        mTabLayout.setVisibility(View.INVISIBLE);
        mViewPager = (ZYViewPager) this.findViewById(R.id.cart_down_view_pager);
        TabLayoutUtils.bindViewPager(mTabLayout, mViewPager);
        initTabs();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                HashMap<String, String> eventMap = new HashMap<>();
                eventMap.put("order", String.valueOf(position + 1));
                BEvent.event("cldshelf_orderBy", eventMap);

                // Page changes drive loading: whether the tab re-queries or only redraws depends
                // on its bit in pageFlags.
                loadTab(position);
                mViewPager.setScrollIndex(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });


        mLoadingLayout = findViewById(R.id.layout_loading_anim);
        mEmptyView = (NoDataView) this.findViewById(R.id.no_data_view);
        mLoadingImage = (ImageView) this.findViewById(R.id.loading_anim_image);
        mLoadingText = (TextView) this.findViewById(R.id.loading_anim_txt);
        mLoadingProgress = findViewById(R.id.loading_progress);
        initLists();
    }

    /**
     * Builds one page per tab in TAB_* order; AdapterViewPager positions must match those
     * constants, since loadTab and getCurrentListViewInstance map positions to tabs. All three
     * adapters share the click and note listeners, and the name and exclude lists also get the
     * letter-index callback.
     */
    private void initLists() {
        ArrayList<View> viewList = new ArrayList<>();

        // 0: time list
        View timeView = View.inflate(getApplicationContext(), R.layout.cloudbook_list_content, null);
        mTimeList = (CloudBookListView) timeView.findViewById(R.id.cloudList);
        mTimeList.setSortType(2);
        mTimeAdapter = new IndexedListAdapter(getApplicationContext(), 1);
        mTimeAdapter.setSelectListener(bookClickListener);
        mTimeAdapter.setCallback(mNoteListener);
        mTimeList.setAdapter(mTimeAdapter);
        //1：name list
        View nameView = View.inflate(getApplicationContext(), R.layout.cloudbook_list_content, null);
        mNameList = (CloudBookListView) nameView.findViewById(R.id.cloudList);
        mNameList.setSortType(1);
        mNameAdapter = new IndexedListAdapter(getApplicationContext(), 2);
        mNameAdapter.setSelectListener(bookClickListener);
        mNameAdapter.setCallback(mNoteListener);
        mNameAdapter.setMenuListener(labelCallListener);
        mNameList.setListenerLabelCall(labelCallListener);
        mNameList.setAdapter(mNameAdapter);
        //2：exclude list
        View excludeView = View.inflate(getApplicationContext(), R.layout.cloudbook_list_content, null);
        Util.setContentDesc(excludeView.findViewById(R.id.tv_no_cloudbook), "no_clould_book_under_tab");
        mExcludeList = (CloudBookListView) excludeView.findViewById(R.id.cloudList);
        mExcludeEmptyView = (NoDataView) excludeView.findViewById(R.id.no_data_view);
        mExcludeAdapter = new BookSearchAdapter(getApplicationContext());
        mExcludeAdapter.setSelectListener(bookClickListener);
        mExcludeAdapter.setCallback(mNoteListener);
        mExcludeAdapter.setMenuListener(labelCallListener);
        mExcludeList.setListenerLabelCall(labelCallListener);
        mExcludeList.setAdapter(mExcludeAdapter);

        viewList.add(timeView);
        viewList.add(nameView);
        viewList.add(excludeView);
        mAdapterViewPager = new AdapterViewPager(viewList);
        mViewPager.setAdapter(mAdapterViewPager);
        mViewPager.setCurrentItem(TAB_NAME);
        mViewPager.setScrollIndex(TAB_NAME);
    }

    /**
     * Requests cloud changes since the newest stored update time. Books received are saved before
     * counting, so the count includes them. Both callbacks post their UI changes through mHandler
     * and return early if the activity is finishing.
     */
    private void loadCloudBooks() {
        CloudSyncManager.getInstance().fetchUpdatesSince(new LoadCallback<BookEntry>() {
            @Override
            public void onLoaded(int count, List<BookEntry> booklist, int start, int total) {
                if (booklist != null && booklist.size() > 0) {
                    CloudDataManager.getInstance().saveCloudBooks(booklist);
                }
                if (isFinishing()) return;
                final int availableBooks = CloudDataManager.getInstance().countUnfinishedBooks();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mShadowLayout.showShadow();
                        mTabLayout.setVisibility(View.VISIBLE);
                        // With no unfinished books, the empty bookshelf replaces the tabs.
                        // Otherwise, the name tab is loaded, re-querying because its pending bit
                        // is still set.
                        if (availableBooks < 1) {
                            showEmptyBookshelf();
                        } else {
                            isEmptyTipShown = false;
                            loadTab(TAB_NAME);
                        }
                    }
                });
            }

            @Override
            public void onError(String status) {
                if (isFinishing()) return;
                final int availableBooks = CloudDataManager.getInstance().countUnfinishedBooks();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed fetch with local data still shows the tabs plus a toast. Only a
                        // failure with nothing to show gets the retry error view.
                        if (availableBooks < 1) {
                            showLoadError();
                        } else {
                            APP.showToast(R.string.cloudbook_update_fail);
                            mShadowLayout.showShadow();
                            mTabLayout.setVisibility(View.VISIBLE);
                            loadTab(TAB_NAME);
                        }
                    }
                });
            }
        }, CloudBookDao.getInstance().getLatestUpdateTime());
    }

    @Override
    public void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case 70000:
                // A null payload becomes -1, which onSyncResult ignores.
                onSyncResult(msg.obj == null ? -1 : ((Integer) msg.obj).intValue());
                break;
            case 124:
                // Messages 124 and 122 both refresh a book's row; 122 forces downloadStatus 4,
                // while 124 takes the status from the download task when one exists.
                updateBookState((String) msg.obj, false);
                break;
            case 122:
                updateBookState((String) msg.obj, true);
                break;
            default:
                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd("me_mybooks_page");
        BEvent.umOnPagePause(this);
    }

    @Override
    public void onResume() {
        // Re-enables navigation blocked by the click listeners when returning from the opened
        // screen.
        isActive = true;
        super.onResume();
        BEvent.umOnPageStart("me_mybooks_page");
        BEvent.umOnPageResume(this);
        BEvent.gaSendScreen("ActivityCloud");
        PageEventTracker.handleEvent(new EnterMyHistoryPage());
    }

    @Override
    public void onDestroy() {
        // The worker thread is quit and its handler drained so a queued LoadTask does not run
        // against a destroyed activity.
        workThread.quit();
        workThread = null;
        if (workHandler != null) {
            workHandler.removeCallbacksAndMessages(null);
        }
        workHandler = null;
        mTimeAdapter.onRefresh();
        mNameAdapter.onRefresh();
        APP.cloudPageKey = "";
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Cancels the cloud update request before the activity finishes.
        CloudSyncManager.getInstance().cancelRequest();
        super.finish();
        Util.overridePendingTransition(this, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * Hides loading and shadow and shows the empty-shelf view, setting isEmptyTipShown so a search
     * dismissal does not reload behind it.
     */
    public void showEmptyBookshelf() {
        isEmptyTipShown = true;
        mLoadingProgress.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.showEmptyState(
                ContextCompat.getDrawable(ActivityCloud.this, R.drawable.no_data_on_bookshelf),
                APP.getString(R.string.empty_bookshelf_tip), 1f, null, true, null);
        mShadowLayout.hideShadow();
    }

    private void showLoading() {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mLoadingProgress.setVisibility(View.VISIBLE);
    }

    private void showLoadError() {
        mLoadingProgress.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        // The retry button restarts the whole cloud fetch, not just a tab load.
        mEmptyView.showNetworkError(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoading();
                loadCloudBooks();
            }
        });
    }

    private void hideEmptyAndLoading() {
        mEmptyView.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
    }

    /**
     * Fetches book info before downloading. For example, bookId 42 and fileId 7 give
     * "?cloudType=1&bookId=42&lcid=7" on the book-info URL before applyEnvAndParams.
     * BookOpenListener handles the reply and hides the progress dialog shown here.
     */
    private void openBookFromList(BookEntry book) {
        if (book == null) return;
        UrlRewritingClient request = new UrlRewritingClient();
        request.setListener(new ActivityCloud$BookOpenListener(this, book));
        String url = URL.applyEnvAndParams(URL.CLOUD_BOOK_INFO_V2_URL + "?cloudType=1&bookId=" + book.bookId + "&lcid=" + book.fileId);
        APP.showProgressDialog(getResources().getString(R.string.opening_tip));
        request.getAsync(url);
    }

    public static void updateBookFlags(ActivityCloud cloud, BookEntry book) {
        cloud.applyBookFlags(book);
    }

    /**
     * A non-negative id is removed from local cloud data and every tab is marked stale. If the
     * search dialog is open, only its item is removed, and tabs reload later when their bits are
     * read. Otherwise the current tab re-queries at once.
     */
    private void onSyncResult(int bookId) {
        if (bookId < 0) return;
        CloudDataManager.getInstance().removeBook(bookId);
        pageFlags = FLAG_ALL;
        if (mCloudDialog != null && mCloudDialog.isShowing()) {
            mCloudDialog.removeItem(bookId);
            return;
        } else {
            loadBooksAsync(getCurrentPageIndex(), true);
        }
    }

    private CloudBookListView getCurrentListViewInstance() {
        if (mViewPager == null) return null;
        switch (mViewPager.getCurrentItem()) {
            case TAB_TIME:
                return mTimeList;
            case TAB_NAME:
                return mNameList;
            case TAB_EXCLUDE:
                return mExcludeList;
            default:
                return null;
        }
    }

    /**
     * Returns -1 without a pager; LoadTask treats that as no tab and posts nothing.
     */
    private int getCurrentPageIndex() {
        if (mViewPager != null) {
            return mViewPager.getCurrentItem();
        } else {
            return -1;
        }
    }

    private void loadBooksAsync(final int index, final boolean refresh) {
        if (workHandler == null) return;
        workHandler.post(new ActivityCloud$LoadTask(this, refresh, index));
    }

    /**
     * Acts only when the book is both in the shelf database and in the exclude list. The exclude
     * tab reloads at once when it is current, or is marked stale for its next visit.
     */
    private void applyBookFlags(BookEntry book) {
        if (book == null) return;
        boolean inShelf = DBAdapter.getInstance().queryBookIDIsExist(book.bookId);
        boolean inExclude = mExcludeAdapter.findBookById(book.bookId) != null;
        if (!inShelf || !inExclude) return;
        if (getCurrentPageIndex() == TAB_EXCLUDE) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    requestLoad(ActivityCloud.this, TAB_EXCLUDE, true);
                }
            });
        } else {
            pageFlags |= FLAG_EXCLUDE;
        }
    }

    /**
     * The search dialog takes precedence while showing. Otherwise only the current list's laid-out
     * child views are scanned, matching sourceType 0 and the exact file path, and only the first
     * match is rebound.
     */
    private void updateBookState(String filePath, boolean isFinished) {
        if (mCloudDialog != null && mCloudDialog.isShowing()) {
            mCloudDialog.refreshItemState(filePath, isFinished);
            return;
        }
        ListView listView = getCurrentListViewInstance();
        CloudBookAdapter adapter = listView == null ? null : (CloudBookAdapter) listView.getAdapter();
        if (adapter == null) return;
        int count = listView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = listView.getChildAt(i);
            BookEntry book = (BookEntry) childView.getTag();
            if (book != null && book.sourceType == 0 && book.getFilePath().equals(filePath)) {
                TaskInfo taskInfo = BookDownloadManager.getInstance().findTaskInfo(filePath);
                // The status defaults to 4. An unfinished update takes the download task's status
                // instead, and keeps 4 when no task is found.
                book.downloadStatus = 4;
                if (!isFinished && taskInfo != null) {
                    book.downloadStatus = taskInfo.status;
                }
                // The view holder is stored under R.id.tag_key, separate from the BookEntry in the
                // plain tag. Without one, only the entry's status changes.
                CloudBookAdapter.BookViewHolder holder = (CloudBookAdapter.BookViewHolder) childView.getTag(R.id.tag_key);
                if (holder != null) {
                    adapter.bindStatus(holder.statusView, book);
                }
                break;
            }
        }
    }

    /**
     * Loads the given tab, reloading its data when its pending flag is set.
     */
    public void loadTab(int tabIndex) {
        // Each tab re-queries only if its bit is set. For example, with pageFlags 6, TAB_TIME only
        // redraws while TAB_NAME and TAB_EXCLUDE re-query.
        switch (tabIndex) {
            case TAB_TIME:
                loadBooksAsync(TAB_TIME, (pageFlags & FLAG_TIME) == FLAG_TIME);
                break;
            case TAB_NAME:
                loadBooksAsync(TAB_NAME, (pageFlags & FLAG_NAME) == FLAG_NAME);
                break;
            case TAB_EXCLUDE:
                loadBooksAsync(TAB_EXCLUDE, (pageFlags & FLAG_EXCLUDE) == FLAG_EXCLUDE);
                break;
        }
    }

    /**
     * Reuses a showing dialog, or builds one sized by Util.getDialogShowHeight. Its dismiss
     * listener reloads the current tab so changes made during search are picked up, then clears
     * the field so the next search builds a new dialog.
     */
    private void openSearchDialog() {
        if (mCloudDialog != null && mCloudDialog.isShowing()) return;
        if (mCloudDialog == null) {
            mCloudDialog = new CloudBookSearchDialog(this,
                    bookClickListener, mNoteListener, Util.getDialogShowHeight(this));
        }
        mCloudDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!isEmptyTipShownFor(ActivityCloud.this)) {
                    loadTab(getCurrentPageIndex());
                }
                mCloudDialog = null;
            }
        });
        if (!mCloudDialog.isShowing()) {
            mCloudDialog.show();
        }
    }

    public interface OnBookNoteClickListener {
        void onBookNoteClick(BookEntry value);
    }

    /**
     * These static accessors let helper classes in this package, such as LoadTask and
     * BookOpenListener, read and change this activity's private views, flags and methods.
     */
    public static IndexedListAdapter getTimeAdapter(ActivityCloud cloud) {
        return cloud.mTimeAdapter;
    }

    public static IndexedListAdapter getNameAdapter(ActivityCloud cloud) {
        return cloud.mNameAdapter;
    }

    public static BookSearchAdapter getExcludeAdapter(ActivityCloud cloud) {
        return cloud.mExcludeAdapter;
    }

    public static View getLoadingLayout(ActivityCloud cloud) {
        return cloud.mLoadingLayout;
    }

    public static void loadCloudBooksFor(ActivityCloud cloud) {
        cloud.loadCloudBooks();
    }

    public static void dismissEmptyState(ActivityCloud cloud) {
        cloud.hideEmptyAndLoading();
    }

    public static ZYViewPager getViewPager(ActivityCloud cloud) {
        return cloud.mViewPager;
    }

    public static NoDataView getExcludeEmptyView(ActivityCloud cloud) {
        return cloud.mExcludeEmptyView;
    }

    public static FileGridDialog getSortDialog(ActivityCloud cloud) {
        return cloud.mSortDialog;
    }

    public static FileGridDialog setSortDialog(ActivityCloud cloud, FileGridDialog dialog) {
        cloud.mSortDialog = dialog;
        return cloud.mSortDialog;
    }

    public static boolean isEmptyTipShownFor(ActivityCloud cloud) {
        return cloud.isEmptyTipShown;
    }

    public static boolean setEmptyTipShown(ActivityCloud cloud, boolean isEmptyTipShown) {
        cloud.isEmptyTipShown = isEmptyTipShown;
        return cloud.isEmptyTipShown;
    }

    public static void showLoadErrorFor(ActivityCloud cloud) {
        cloud.showLoadError();
    }

    public static ZYShadowLinearLayout getShadowLayout(ActivityCloud cloud) {
        return cloud.mShadowLayout;
    }

    public static TabLayout getTabLayout(ActivityCloud cloud) {
        return cloud.mTabLayout;
    }

    public static CloudBookListView getCurrentListView(ActivityCloud cloud) {
        return cloud.getCurrentListViewInstance();
    }

    public static int getCurrentPageIndexFor(ActivityCloud cloud) {
        return cloud.getCurrentPageIndex();
    }

    public static void openSearchDialogFor(ActivityCloud cloud) {
        cloud.openSearchDialog();
    }

    public static CloudBookSearchDialog setCloudDialog(ActivityCloud cloud, CloudBookSearchDialog dialog) {
        cloud.mCloudDialog = dialog;
        return cloud.mCloudDialog;
    }

    public static boolean setActive(ActivityCloud cloud, boolean isActive) {
        cloud.isActive = isActive;
        return cloud.isActive;
    }

    /**
     * Sets bits without clearing others; for example, pageFlags 2 with flag 4 becomes 6.
     */
    public static int addPendingFlag(ActivityCloud cloud, int flag) {
        cloud.pageFlags |= flag;
        return cloud.pageFlags;
    }

    /**
     * Keeps only the bits set in mask; callers pass ~flag (written -flag - 1) to clear one tab's
     * bit.
     */
    public static int maskPageFlags(ActivityCloud cloud, int mask) {
        cloud.pageFlags = cloud.pageFlags & mask;
        return cloud.pageFlags;
    }

    public static boolean isActiveFor(ActivityCloud cloud) {
        return cloud.isActive;
    }

    public static void refreshBookState(ActivityCloud cloud, String filePath, boolean isFinished) {
        cloud.updateBookState(filePath, isFinished);
    }

    public static void openBookFor(ActivityCloud cloud, BookEntry book) {
        cloud.openBookFromList(book);
    }

    /**
     * Queues a LoadTask on the worker thread; it is dropped once onDestroy has cleared the
     * handler.
     */
    public static void requestLoad(ActivityCloud cloud, int index, boolean refresh) {
        cloud.loadBooksAsync(index, refresh);
    }

}
