/*
 * Shows book search results for a keyword in a paged list, loads further pages as the user scrolls
 * to the end, and lets the user step back through earlier searches. doSearch checks and records
 * the keyword, then either opens an activity link or resets state and calls requestSearch. The
 * callbacks of requestSearch post to the main thread, drop replies whose keyword or page no longer
 * match, and append accepted book rows to resultAdapter. Each accepted reply is pushed onto
 * historyStack and pageStack together, and back navigation pops both and redraws the previous
 * entry through showSearchResults without a network request. The same reply handling switches a
 * recommendation grid footer, a reconnect footer and a no-data view on and off, and analytics
 * events go through platform at each step.
 */
package com.torbedor.iReader.search.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.general.LimitGridView;

import app.search.FeedbackHintView;
import app.search.SearchBookListAdapter;
import app.search.ViewUtils;
import app.search2.SearchManager;
import app.util.StringUtils;
import app.event.BackPressHandler;
import app.event.TouchEventListener;
import app.config.FeatureFlags;
import app.model.ActivityInfo;
import app.model.BookDetail;
import app.model.BookMeta;
import app.model.ItemType;
import app.model.SearchBookItem;
import app.model.SearchSection;
import app.model.BookCircle;
import app.analytics5.UmengEvents;
import app.track.SearchSource;

import java.text.DecimalFormat;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Android recreates fragments with the no-argument constructor, so the lint suppression covers the
 * two-argument one; on recreation the platform comes from SearchManager instead.
 */
@SuppressLint("ValidFragment")
public class SearchResultFragment extends Fragment implements BackPressHandler {
    public static final String TAG = "SearchResultFragment";
    public static final String TAG_ALT = "SearchResultFragment#1";
    public static final int FLAG_NONE = 0;
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    /**
     * Number of rows asked for per page in searchBookList.
     */
    public static final int PAGE_SIZE = 20;

    public static final int INVALID_POSITION = -1;

    public static final int FROM_USER_INPUT = 0;
    public static final int FROM_SUGGEST = 1;
    public static final int FROM_HISTORY = 2;
    public static final int FROM_HOT_WORD = 3;
    public static final int FROM_RECOMMEND = 4;

    /**
     * Keyword of each accepted reply, pushed in step with pageStack so the same index in both
     * describes one reply; back navigation relies on their sizes matching.
     */
    public Deque<String> historyStack = new LinkedList<>();
    /**
     * Section arrays of accepted replies, pushed only when non-empty, so getLast always yields an
     * array with a first element for showSearchResults.
     */
    public Deque<SearchSection<?>[]> pageStack = new LinkedList<>();
    public String keyword;
    public IPlatform platform;
    /**
     * Page value given to the most recent doSearch call; the retry button on a failed first page
     * passes it back into doSearch.
     */
    public int pageStart;

    /**
     * Set false in onPause and true again in onResume.
     */
    public boolean resumed = true;
    public Handler mainHandler = null;

    public View rootView = null;
    public View progressView = null;
    public View footView = null;

    /**
     * Sections of the last reply shown, replaced on each accepted reply and reset to an empty
     * array by resetSearchState.
     */
    public SearchSection<?>[] currentResults = new SearchSection[0];
    public LinkedList<ActivityInfo> pendingItems = new LinkedList<>();
    public LinkedList<BookCircle> pendingTasks = new LinkedList<>();

    /**
     * Placeholder keyword shown as the hint and searched when the user submits an empty box;
     * picked at random from SearchManager suggestions in onCreateView.
     */
    public String hintWord = "";
    public FrameLayout footContent;
    public Context appContext;
    public View backButton;
    public InterceptFocusLinearLayout rootLayout;
    public ListView resultListView;
    public View unusedView;
    public EditText searchEditText;
    public View clearView;
    /**
     * Highest page accepted so far for the current keyword, 0 before any; the next request asks
     * for pageNumber + FLAG_ONE, and replies for any other page are ignored.
     */
    public int pageNumber = 0;
    /**
     * Becomes false once the first section's code reaches its retryCount; while false, scrolling
     * to the end never requests another page.
     */
    public boolean hasMore = true;
    /**
     * Makes requestSearch skip new requests while one is running; cleared when a matching reply or
     * error arrives, or by resetSearchState.
     */
    public boolean loading = false;
    /**
     * When true, the next reply is not passed to trackSearchResult; scroll-triggered loads set it,
     * while a fresh search and both retry paths clear it, so only those get reported.
     */
    public boolean resultReported = false;
    public SearchBookListAdapter resultAdapter = null;
    public ItemType[] unusedItems = new ItemType[0];
    /**
     * Recommended books behind suggestAdapter, replaced from a page 5 section only when the grid's
     * tag holds a different keyword, so one keyword keeps its first set.
     */
    public BookMeta[] suggestItems = new BookMeta[0];
    // 加载更多失败重连接
    public LinearLayout reconnectLayout;
    public View noDataView;
    public String unusedKeyword;
    /**
     * Search origin label from the arguments, overwritten with default or userInput when the user
     * submits from the keyboard; it feeds the analytics word type and the switch in
     * trackSearchResult.
     */
    public String from;
    public String source = "";

    public TextView bottomTextView;
    public FeedbackHintView suggestHelper;

    /**
     * The platform field has no initializer, so this always fetches it from SearchManager;
     * onCreate checks again and finishes the activity if it is still null.
     */
    public SearchResultFragment() {
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
    }

    /**
     * Supplies the first keyword and platform directly; onCreateView searches for this keyword
     * once its views exist.
     */
    public SearchResultFragment(String keyword, IPlatform platform) {
        this.keyword = keyword;
        this.platform = platform;
    }

    /**
     * Drops the current reply, and if an entry is left in both stacks, puts its keyword back in
     * the box and redraws its stored sections. Returning false lets the host handle the press when
     * the stacks were empty or this was the last entry. For example, after searches for a then b
     * the stacks hold a and b; back leaves only a and redraws it, and a second back empties them
     * and returns false.
     */
    @Override
    public boolean onBackPressed() {
        if (historyStack.size() > 0 && pageStack.size() > 0) {

            historyStack.pollLast();
            pageStack.pollLast();
            // The sizes must match because doSearch with goBackward true reads pageStack.getLast
            // while the keyword comes from historyStack.getLast.
            if (historyStack.size() > 0 && pageStack.size() > 0
                        && historyStack.size() == pageStack.size()) {
                searchEditText.setText(historyStack.getLast());
                doSearch(historyStack.getLast(), FLAG_NONE, true);
                return true;
            }
        }

        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        // Network callbacks are posted through this handler so they touch views only on the main
        // thread.
        mainHandler = new Handler(Looper.getMainLooper());

        appContext = getActivity().getBaseContext();
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
        // Nothing here can run without a platform, so the host activity is closed; onCreateView
        // returns a blank view for the same condition.
        if (platform == null) {
            getActivity().finish();
            return;
        }

        resultAdapter = new SearchBookListAdapter(this.appContext, platform);
        // A tapped label becomes a new search starting at page 0; it replaces the box text and is
        // pushed as a new stack entry once its reply arrives.
        resultAdapter.setListener(new SearchBookListAdapter.OnLabelClickListener() {
            @Override
            public void onLabelClick(String keyword) {
                searchEditText.setText(keyword);
                doSearch(keyword, 0, false);

                platform.event("search_operation", UmengEvents.toEventMap("operation", "click_label", "label", keyword));

            }
        });
        Bundle bundle = getArguments();
        if (bundle != null) {
            from = bundle.getString("from");
            source = bundle.getString("source");

            // The query type comes from the from argument before the first search runs.
            SearchManager.getInstance().setQuery(SearchSource.toQueryType(from));
        }
        platform.gaSendScreen("search_result");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept across view recreation; it is detached from its old parent
        // first, because a view can have only one parent, and returned without a new search.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
            return rootView;
        }

        if (platform == null) {
            // finish host activity
            if (getActivity() != null) {
                getActivity().finish();
            }
            return new View(appContext);
        }
        List<String> suggestions = SearchManager.getInstance().getSuggestions();
        // Math.random lies in [0, 1), so the index covers 0 to size - 1; with four suggestions and
        // a draw of 0.9 it picks index 3.
        if (suggestions != null && suggestions.size() > 0) {
            int i = (int) (Math.random() * suggestions.size());
            hintWord = suggestions.get(i);
        }
        rootView = inflater.inflate(R.layout.search_result_view, container, false);
        progressView = rootView.findViewById(R.id.search_more_progress);
        // Footer holding the load-more spinner and the reconnect row; it starts hidden and is
        // shown by showFootLoading or notifyFooterState.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.search_result_foot_view, null);
        footContent = (FrameLayout) footView.findViewById(R.id.search_more_progress_content);
        reconnectLayout = (LinearLayout) footView.findViewById(R.id.reConnection);
        reconnectLayout.setOnClickListener(reconnectListener);

        backButton = rootView.findViewById(R.id.searching_view__header_view__back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the stacks like onBackPressed, but when no earlier entry remains it pops
                // the fragment back stack itself instead of leaving that to the host.
                if (historyStack.size() > 0 && pageStack.size() > 0) {
                    historyStack.pollLast();
                    pageStack.pollLast();
                    if (historyStack.size() > 0 && pageStack.size() > 0 && historyStack.size() == pageStack.size()) {
                        searchEditText.setText(historyStack.getLast());
                        doSearch(historyStack.getLast(), FLAG_NONE, true);
                    } else {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        });

        resultListView = (ListView) rootView.findViewById(R.id.search_result_view__list);

        resultListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        resultListView.setSmoothScrollbarEnabled(true);
        resultListView.setFastScrollEnabled(true);
        resultListView.addFooterView(footView);

        footView.setVisibility(View.GONE);

        /**
         * 下拉至底部自动加载
         */
        resultListView.setOnScrollListener(loadMoreListener);

        resultListView.setAdapter(resultAdapter);
        // Must run after resultListView is found, because it adds the recommendation footer, and
        // before FeedbackHintView is built, because it creates bottomTextView.
        initSuggestView();
        suggestHelper = new FeedbackHintView(getActivity(), platform, bottomTextView);

        clearView = rootView.findViewById(R.id.searching_view__head_view__clear);
        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 设置了搜索关键词点击清除按钮应当可以清除
                searchEditText.setText("");
            }
        });

        // The clear listener above reads this field only when tapped, so assigning it after
        // registration works.
        searchEditText = (EditText) rootView.findViewById(R.id.searching_main_view__edit_text);
        initTouchDispatch();

        // Submitting a search turns focus off, so a tap makes the box focusable again and forces
        // the soft keyboard up.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);
                searchEditText.requestFocus();
                /*弹出输入法*/
                InputMethodManager inputMgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMgr.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
            }
        });

        searchEditText.setHint(hintWord);
        searchEditText.addTextChangedListener(inputWatcher);

        // Setting the text fires inputWatcher, which shows the clear button when the keyword is
        // non-empty.
        searchEditText.setText(keyword);
        resultAdapter.setKeyword(keyword);
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled; returning false for other actions keeps
                // the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = searchEditText.getText().toString();
                    // An empty box searches the hint word instead: the hint is copied into the
                    // box, the event type is autoinput and from becomes default.
                    if (TextUtils.isEmpty(text)) {
                        // 搜索框有搜索内容，用户删除了，hint存在文字。
                        searchEditText.setText(searchEditText.getHint().toString());
                        // Focus is dropped and turned off in both branches, so the keyboard stays
                        // away until the box is tapped again.
                        searchEditText.clearFocus();
                        searchEditText.setFocusable(false);
                        text = hintWord;
                        platform.event("search_operation", UmengEvents.toEventMap("operation", "click_search", "search_type", "autoinput", "keyword", text));

                        from = "default";

                    } else {

                        searchEditText.setText(text);
                        searchEditText.clearFocus();
                        searchEditText.setFocusable(false);
                        platform.event("search_operation", UmengEvents.toEventMap("search_type", "input", "keyword", text));
                        from = "userInput";
                    }

                    //输入法搜索
                    doSearch(text, FLAG_NONE, false);

                    return true;
                } else {
                    return false;
                }
            }
        });

        /* ListView 的item 点击 */
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions past the adapter's count and rows of view type 2 do nothing.
                if (position >= resultListView.getAdapter().getCount())
                    return;
                SearchBookItem item = (SearchBookItem) resultListView.getAdapter().getItem(position);
                if (item == null)
                    return;
                if (resultAdapter.getItemViewType(position) == 2) {
                    return;
                }
                // Book rows open the detail page with a source built from from and the keyword;
                // only rows of view type 0 also send search_result_click with the position and the
                // book.
                if (item.parent instanceof BookDetail) {
                    BookDetail detail = (BookDetail) item.parent;
                    String bookUniqueID = String.valueOf(detail.bookId);
                    platform.trackClickSearchResultContent(detail.format, bookUniqueID, position);
                    platform.gotoBookDetail(bookUniqueID, detail.format, detail.title, detail.coverPath, SearchSource.build(from, TextUtils.isEmpty(keyword) ? "" : keyword));
                    platform.iEventClick("search", "book_detail", "", "搜索" + '_' + "搜索结果页" + '_' + keyword);
                    // 搜索结果点击
                    if (resultAdapter.getItemViewType(position) == 0) {
                        JSONObject obj = new JSONObject();
                        try {
                            obj.put("source", source);
                            JSONArray keywordJson = new JSONArray();
                            keywordJson.put(keyword);
                            obj.put("search_word", keywordJson);
                            obj.put("search_word_type", SearchSource.toWordType(from));

                            obj.put("position", String.valueOf(position));
                            obj.put("book_id", bookUniqueID);
                            obj.put("book_name", detail.bookName);
                        } catch (Exception e) {
                        }
                        platform.track("search_result_click", obj);
                    }
                } else {
                    // Rows without a BookDetail parent open a web page taken from folderName.
                    platform.openWebView2Url(item.folderName, -1, "");
                }
            }
        });

        /* 搜索结果为空 初始化 */
        noDataView = rootView.findViewById(R.id.search_no_data_view_id);

        // The first search uses the keyword and page given to the fragment; a null or blank
        // keyword only shows a toast.
        doSearch(keyword, pageStart, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Both stacks are cleared together so their sizes never differ.
        historyStack.clear();
        pageStack.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        resumed = false;
        // The download status listener is removed while paused; onResume redraws the rows rather
        // than setting it again.
        platform.setBookDownloadStatusChangedListener(null);
        super.onPause();
        platform.onFragmentPageEnd("search_result_page");
    }

    @Override
    public void onResume() {
        super.onResume();
        platform.onFragmentPageStart("search_result_page");
        // Redraws all rows on return, since nothing updated them through the listener while
        // paused.
        resultAdapter.notifyDataSetChanged();
        resumed = true;
    }

    /**
     * Queues one pop per back stack entry counted at call time; popBackStack is asynchronous, so
     * the entries go later.
     */
    public void popAllBackStack() {
        if (getActivity() != null && getActivity().getSupportFragmentManager() != null) {
            int entryCount = getActivity().getSupportFragmentManager().getBackStackEntryCount();
            for (int i = 0; i < entryCount; i++) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /*
     * 埋点 搜索结果
     * */
    private void trackSearchResult(boolean hasResult) {
        // Builds key_event_search_result with whether the reply had book rows, the keyword and a
        // type code derived from from.
        if (platform != null) {
            JSONObject data = new JSONObject();
            try {
                data.put("key_property_search_is_has_result", hasResult);
                data.put("key_property_search_key", keyword);

                // Known origins map to 0 through 4; any other value, default included, leaves -1.
                int type = -1;
                switch (from) {
                    case "userInput"://直接输入搜索
                        type = 0;
                        break;
                    case "suggest"://引导
                        type = 1;
                        break;
                    case "history"://历史搜索记录
                        type = 2;
                        break;
                    case "hotWord"://热词
                        type = 3;
                        break;
                    case "recommend"://推荐词
                        type = 4;
                        break;
                    default:
                        break;
                }
                // The code sent differs from type in two places: recommend (4) is sent as 5 and
                // every unmatched origin (-1) as 4, so hotWord gives 3 and default gives 4.
                data.put("key_property_search_key_type",
                        (type == 0 ? "0" :
                                type == 1 ? "1" :
                                        type == 2 ? "2" :
                                                type == 3 ? "3" :
                                                        type == 4 ? "5" : "4"));
            } catch (JSONException e) {
            }
            platform.trackV2("key_event_search_result", data);
        }
    }


    /**
     * Clears rows, pending lists and paging state so a new keyword or a redraw from the stacks
     * starts at page 0 with hasMore true and no request marked as running.
     */
    private void resetSearchState() {
        resultAdapter.setItems(new SearchBookItem[0]);
        pendingItems.clear();
        pendingTasks.clear();

        pageNumber = 0;
        hasMore = true;
        loading = false;
        currentResults = new SearchSection[0];
    }

    /**
     * Entry point for every search: it checks and records the keyword, then either follows an
     * activity link or resets the list and fills it. With goBackward false a request is made for
     * page 1; with it true the newest pageStack entry is redrawn, which the back paths use after
     * popping. A search event is tracked on both branches, but not when the keyword is rejected.
     */
    private void doSearch(String keyword, int pageStart, boolean goBackward) {
        if (keyword == null) {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }
        // Trimming comes before the empty check, so a box of spaces is rejected like an empty one,
        // and the trimmed form is what gets stored and searched.
        keyword = keyword.trim();
        if (TextUtils.isEmpty(keyword)) {
            platform.showToast(getString(R.string.search_general__key_can_not_null));
            return;
        }
        this.keyword = keyword;
        this.pageStart = pageStart;

        // History is written before the activity-word check, so activity words are recorded as
        // well.
        SearchManager.getInstance().addHistory(keyword);
        // 搜索词为活动词时跳转活动链接
        if (SearchManager.getInstance().getActivityWordEntry() != null && keyword.equals(SearchManager.getInstance().getActivityWordEntry().getSearchTerm())
                && StringUtils.isNotNullLiteral(SearchManager.getInstance().getActivityWordEntry().getLinkUrl())) {

            // An activity word skips the result list: the keyboard is hidden, the invite event is
            // tracked with the link, and the link opens in a web view. The list, stacks and paging
            // state stay as they were.
            Activity activity = (Activity) getContext();
            // 隐藏键盘
            if (activity != null)
                ViewUtils.hideSoftInput(activity);
            try {
                JSONObject obj = new JSONObject();
                obj.put("key_property_search_key", keyword);
                obj.put("key_property_search_key_type", 2);
                obj.put("key_property_search_key_url", SearchManager.getInstance().getActivityWordEntry().getLinkUrl());
                platform.trackClickV2("key_event_search_act_invite", obj);
            } catch (JSONException e) {
                LOG.logError(e.getMessage());
            }
            // 跳活动链接
            platform.openWebView2Url(SearchManager.getInstance().getActivityWordEntry().getLinkUrl(), -1, null);
        } else {
            // progressView marks the first page load; showFootLoading shows the footer spinner
            // only when the adapter reports rows.
            resetSearchState();
            progressView.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.VISIBLE);
            resultAdapter.notifyDataSetChanged();

            showFootLoading();
            if (!goBackward) {
                // A fresh search is reported to trackSearchResult when its first reply arrives.
                resultReported = false;
                requestSearch();
            } else {
                showSearchResults(keyword, pageStack.getLast());
            }
        }
        // Uses this.keyword, which holds the trimmed keyword on both branches.
        JSONObject obj = new JSONObject();
        try {
            obj.put("source", source);
            JSONArray keywordJson = new JSONArray();
            keywordJson.put(this.keyword);
            obj.put("search_word", keywordJson);
            obj.put("search_word_type", SearchSource.toWordType(from));
        } catch (Exception e) {
        }
        platform.track("search", obj);
    }

    /**
     * Redraws a stored reply with the same rules as a fresh one, but without pushing to the
     * stacks, tracking or checking the keyword. The work is posted to the main thread. The
     * sections must be non-empty, which every pageStack entry is.
     */
    public void showSearchResults(String keyword, SearchSection<?>[] sections) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (progressView.isShown()) {
                    progressView.setVisibility(View.INVISIBLE);
                }
                loading = false;
                hideNoDataView();
                currentResults = sections;

                SearchSection<?> firstSection = sections[0];
                // After resetSearchState pageNumber is 0, so a stored first reply with code 1
                // passes; a code not above pageNumber goes to notifyFooterState, and on page 0 the
                // no-results view appears.
                if (pageNumber >= firstSection.code) {
                    notifyFooterState();
                    if (pageNumber == 0) {
                        showNoDataView(false, null);
                    }
                    return;
                }
                pageNumber = firstSection.code;
                // For example, code 1 with retryCount 3 leaves hasMore true so scrolling loads
                // page 2, while code 3 with retryCount 3 ends paging.
                hasMore = firstSection.code < firstSection.retryCount;

                // Only a first section whose page is 0 carries book rows; an empty row array shows
                // the no-results view and the feedback hint prefilled with the box text.
                if (firstSection.page == 0) {
                    SearchBookItem[] items = (SearchBookItem[]) firstSection.data;
                    resultAdapter.addItems(items);
                    if (items.length == 0) {
                        showNoDataView(false, null);
                        String string = searchEditText.getText().toString();
                        suggestHelper.feedbackDialog.setBookName(string);
                        suggestHelper.setVisible(true);
                    } else {
                        hideNoDataView();
                        suggestHelper.setVisible(false);
                    }
                }

                // Sections with page 5 carry recommended books; they replace suggestItems only
                // when the grid's tag holds another keyword.
                for (SearchSection<?> section : sections) {
                    if (section.page == 5) {
                        BookMeta[] items = (BookMeta[]) section.data;

                        if (suggestGridView.getTag() == null || !suggestGridView.getTag().equals(keyword)) {
                            suggestItems = items;
                            suggestGridView.setTag(keyword);
                            suggestAdapter.notifyDataSetChanged();
                        }
                    }
                }

                // The recommendation footer shows only on the last page and only when it has
                // books; while more pages remain the load-more footer is shown instead.
                if (!hasMore) {
                    progressView.setVisibility(View.GONE);
                    footContent.setVisibility(View.GONE);
                    if (suggestItems.length != 0)
                        suggestView.setVisibility(View.VISIBLE);
                    else
                        suggestView.setVisibility(View.GONE);

                } else {
                    suggestView.setVisibility(View.GONE);
                    footContent.setVisibility(View.VISIBLE);
                }
                resultAdapter.setKeyword(keyword);
                resultAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Asks SearchManager for page pageNumber + 1 of PAGE_SIZE rows and handles the reply on the
     * main thread. A call made while loading is ignored. Whether the reply gets reported is fixed
     * now from resultReported, since the flag may change before the reply arrives.
     */
    private void requestSearch() {
        if (loading) {
            return;
        }

        ViewUtils.hideSoftInput((Activity) getContext());

        loading = true;
        // Once rows exist the full progress view is dropped; the footer spinner covers later
        // pages.
        if (resultAdapter.getCount() > 0) {
            progressView.setVisibility(View.GONE);
        }

        final boolean reportResult = !resultReported;

        SearchManager.getInstance().searchBookList(keyword, FLAG_NONE, "all", pageNumber + FLAG_ONE, PAGE_SIZE, new SearchManager.PageCallback() {
            @Override
            public void onPageSuccess(final String keyword, final int pageNumber, final SearchSection<?>[] sections) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Replies that arrive after the fragment has left its activity are dropped
                        // before any view is touched.
                        if (isDetached() || isRemoving() || !isAdded()) {
                            return;
                        }
                        if (progressView.isShown()) {
                            progressView.setVisibility(View.INVISIBLE);
                        }

                        // A reply counts only when it is for the current keyword and for the page
                        // right after pageNumber; any other reply is ignored and leaves loading
                        // unchanged.
                        if (SearchResultFragment.this.keyword.equals(keyword) && (SearchResultFragment.this.pageNumber + FLAG_ONE) == pageNumber) {
                            loading = false;
                            if (reportResult) {
                                trackSearchResult(hasAnyResult(sections));
                            }
                            hideNoDataView();
                            if (sections != null && sections.length != 0) {
                                // Every accepted non-empty reply is pushed, later pages of the
                                // same keyword included, so one keyword can appear several times
                                // in historyStack.
                                historyStack.add(keyword);
                                pageStack.add(sections);
                                currentResults = sections;

                                SearchSection<?> firstSection = sections[0];
                                // A code not above the current page means the server did not move
                                // forward; the footer goes to its reconnect state, and on page 0
                                // the no-results view appears.
                                if (SearchResultFragment.this.pageNumber >= firstSection.code) {
                                    notifyFooterState();
                                    if (SearchResultFragment.this.pageNumber == 0) {
                                        showNoDataView(false, null);
                                    }
                                    return;
                                }

                                // Sends the exposure event; trackResultExpose itself acts only on
                                // code 1.
                                trackResultExpose(keyword, firstSection);

                                SearchResultFragment.this.pageNumber = firstSection.code;
                                hasMore = firstSection.code < firstSection.retryCount;


                                if (firstSection.page == 0) {
                                    SearchBookItem[] items = (SearchBookItem[]) firstSection.data;
                                    resultAdapter.addItems(items);
                                    if (items.length == 0) {
                                        showNoDataView(false, null);
                                        String string = searchEditText.getText().toString();
                                        suggestHelper.feedbackDialog.setBookName(string);
                                        suggestHelper.setVisible(true);
                                    } else {
                                        hideNoDataView();
                                        suggestHelper.setVisible(false);
                                    }
                                }

                                for (SearchSection<?> section : sections) {
                                    if (section.page == 5) {
                                        BookMeta[] items = (BookMeta[]) section.data;
                                        if (suggestGridView.getTag() == null || !suggestGridView.getTag().equals(keyword)) {
                                            suggestItems = items;
                                            suggestGridView.setTag(keyword);
                                            suggestAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }

                                // As in showSearchResults, except that with no recommendations and
                                // no rows the recommendation shell stays visible while its bottom
                                // text and inner layout are hidden.
                                if (!hasMore) {
                                    progressView.setVisibility(View.GONE);
                                    footContent.setVisibility(View.GONE);
                                    if (suggestItems.length != 0)
                                        suggestView.setVisibility(View.VISIBLE);
                                        // 无搜索结果也无推荐时，只保留推荐布局外壳
                                    else if (resultAdapter.getCount() == 0) {
                                        suggestView.setVisibility(View.VISIBLE);
                                        bottomTextView.setVisibility(View.GONE);
                                        suggestView.findViewById(R.id.search_result_suggest_layout).setVisibility(View.GONE);
                                    } else
                                        suggestView.setVisibility(View.GONE);

                                } else {
                                    suggestView.setVisibility(View.GONE);
                                    footContent.setVisibility(View.VISIBLE);
                                }
                                resultAdapter.setKeyword(keyword);
                                resultAdapter.notifyDataSetChanged();
                            } else {
                                // A null or empty reply is treated as a dead end: the reconnect
                                // footer, plus the no-results view if nothing was loaded.
                                notifyFooterState();
                                if (SearchResultFragment.this.pageNumber == 0) {
                                    showNoDataView(false, null);
                                }
                            }
                        }
                    }
                });
            }

            // Errors pass the same keyword and page check; on the first page the network-error
            // view offers a retry that reruns doSearch with the stored pageStart.
            @Override
            public void onPageError(final String keyword, final int pageNumber) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDetached() || isRemoving() || !isAdded()) {
                            return;
                        }

                        if (progressView.isShown()) {
                            progressView.setVisibility(View.GONE);
                        }
                        if (SearchResultFragment.this.keyword.equals(keyword) && (SearchResultFragment.this.pageNumber + FLAG_ONE) == pageNumber) {
                            loading = false;
                            notifyFooterState();
                            if (SearchResultFragment.this.pageNumber == 0) {
                                showNoDataView(true, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        hideNoDataView();
                                        doSearch(SearchResultFragment.this.keyword, pageStart, false);
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * True when any section has page 0 and a non-empty SearchBookItem array; null gives false and
     * sections holding other types are skipped.
     */
    private static boolean hasAnyResult(SearchSection<?>[] sections) {
        if (sections == null) {
            return false;
        }
        for (SearchSection<?> section : sections) {
            if (section.page == 0 && section.data instanceof SearchBookItem[]
                    && ((SearchBookItem[]) section.data).length > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every touch that passes through the root layout hides the keyboard for the search box.
     */
    private void initTouchDispatch() {
        rootLayout = (InterceptFocusLinearLayout) rootView.findViewById(R.id.search_main_view__lfirstrootview);
        rootLayout.setOnDispatchTouch(new TouchEventListener() {
            @Override
            public void onTouchEvent(MotionEvent event) {
                // 隐藏键盘
                ViewUtils.hideSoftInputFromView((Activity) getContext(), searchEditText);
            }
        });
    }

    /**
     * Feeds the recommendation grid from suggestItems; getCount returns 0 once the fragment has no
     * context or activity, so no cells are built after it leaves.
     */
    public BaseAdapter suggestAdapter = new BaseAdapter() {

        @Override
        public int getCount() {

            if (getContext() == null || getActivity() == null)
                return 0;
            return suggestItems.length;
        }

        @Override
        public BookMeta getItem(int position) {
            return suggestItems[position];
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // 页面已退出时返回空视图
            if (getActivity() == null) {
                return emptyView;
            }

            LinearLayout result = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.search_result_recom_item, null);

            ImageView info = (ImageView) result.findViewById(R.id.search_result_suggest_iv);
            // Cells are aligned in groups of three: positions 0, 3, 6 to the start, 1, 4, 7
            // centred, and 2, 5, 8 to the end.
            switch (position % 3) {
                case 0:
                    result.setGravity(Gravity.START);
                    break;
                case 1:
                    result.setGravity(Gravity.CENTER);
                    break;
                case 2:
                    result.setGravity(Gravity.END);
                    break;
            }

            Drawable drawable;
            // With the feature flag on and app version 101 or higher, the cover lookup also gets
            // the isbn, the current drawable and the image view; otherwise only the title is
            // passed.
            if (FeatureFlags.isEnabled() && platform.getAppVersion() >= 101) {
                drawable = platform.getCoverDrawable(appContext, R.drawable.book_cover_default, suggestItems[position].isbn, "", suggestItems[position].title, info.getDrawable(), info);
            } else {
                drawable = platform.getCoverDrawable(appContext, R.drawable.book_cover_default, "", "", suggestItems[position].title);
            }
            info.setImageDrawable(drawable);

            SearchRecomMarkTextView markTv = (SearchRecomMarkTextView) result.findViewById(R.id.search_result_suggest_text);
            markTv.setTitle(suggestItems[position].language);

            // English and Russian use 1000 as the unit for the reader count, other languages
            // 10000.
            String language = getActivity().getResources().getConfiguration().locale.getLanguage();
            if (language.equalsIgnoreCase("en") || language.equalsIgnoreCase("ru")) {
                if (suggestItems[position].version > 1000) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    String p = decimalFormat.format(suggestItems[position].version / 1000);//format 返回的是字符串
                    p.endsWith("\\.0");
                    // The quotient is formatted with one decimal and only the part before the
                    // point is kept, so a quotient of 2.5 becomes 2.5 and then 2; counts at or
                    // below the unit use the plain count string.
                    String s = p.split("\\.")[0];
                    String bookReadNum = String.format(getResources().getString(R.string.search_suggest_popular_ten_thousand_num), s);
                    markTv.setReaderNum(bookReadNum);

                } else {
                    String bookReadNum = String.format(getResources().getString(R.string.search_suggest_popular_num), suggestItems[position].version);
                    markTv.setReaderNum(bookReadNum);
                }

            } else {
                if (suggestItems[position].version > 10000) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.0");
                    String p = decimalFormat.format(suggestItems[position].version / 10000);//format 返回的是字符串
                    p.endsWith("\\.0");
                    String s = p.split("\\.")[0];
                    String bookReadNum = String.format(getResources().getString(R.string.search_suggest_popular_ten_thousand_num), s);
                    markTv.setReaderNum(bookReadNum);

                } else {
                    String bookReadNum = String.format(getResources().getString(R.string.search_suggest_popular_num), suggestItems[position].version);
                    markTv.setReaderNum(bookReadNum);
                }
            }
            markTv.refresh();
            return result;
        }
    };

    /**
     * Builds the recommendation footer: the grid shows suggestItems, and the view is wrapped in a
     * padded FrameLayout added as a second list footer after footView, hidden until a last page
     * shows it.
     */
    private void initSuggestView() {
        emptyView = new View(this.getContext());

        suggestView = LayoutInflater.from(getActivity()).inflate(R.layout.search_result_recom_layout, null);
        bottomTextView = (TextView) suggestView.findViewById(R.id.tv_search_result_view_bottom);

        suggestGridView = (LimitGridView) suggestView.findViewById(R.id.search_result_suggest_grid_view);
        suggestGridView.setGridViewMode(1);
        suggestGridView.setFixedLineCount(3);
        suggestGridView.setAdapter(suggestAdapter);
        suggestGridView.setItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Opens the detail page of a recommended book with source recommend and the
                // current keyword.
                BookMeta item = suggestItems[position];
                String bookUniqueID = String.valueOf(item.timestamp);

                platform.gotoBookDetail(bookUniqueID, item.language, item.author, item.title,
                        SearchSource.build("recommend", TextUtils.isEmpty(keyword) ? "" : keyword));
                platform.iEventClick("search", "book_detail", "", "搜索" + '_' + "搜索结果页" + '_' + keyword);
            }
        });

        suggestContainer = new FrameLayout(getContext());
        // Padding of 10 dp left and right and 5 dp top and bottom, converted to pixels for this
        // context.
        int dp10 = ViewUtils.dpToPx(getContext(), 10);
        int dp5 = ViewUtils.dpToPxFloat(getContext(), 5.0F);
        suggestContainer.setPadding(dp10, dp5, dp10, dp5);
        suggestContainer.addView(suggestView);
        resultListView.addFooterView(suggestContainer);
        suggestView.setVisibility(View.GONE);
        suggestAdapter.notifyDataSetChanged();
    }

    public LimitGridView suggestGridView;
    public View suggestView;
    public View emptyView;

    public FrameLayout suggestContainer;

    /**
     * Only taps on reconnectLayout retry; the retry is reported like a new search and loads the
     * next page.
     */
    public View.OnClickListener reconnectListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == reconnectLayout) {
                resultReported = false;
                showFootAndLoad();
            }
        }
    };

    /**
     * Switches the footer to its reconnect state on the main thread. When the adapter reports at
     * most one row, the full network-error view with a retry button shows instead and the footer
     * reconnect row is hidden; with more rows the reconnect row stays and the error view is
     * hidden.
     */
    private void notifyFooterState() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                footView.setVisibility(View.VISIBLE);
                footView.findViewById(R.id.foot_load_More_dev).setVisibility(View.GONE);
                footView.findViewById(R.id.foot_load_More_mynovel).setVisibility(View.GONE);
                reconnectLayout.setVisibility(View.VISIBLE);

                // 第一页显示， 断网视图
                if (resultAdapter != null && resultAdapter.getCount() <= 1) {
                    showNoDataView(true, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            resultReported = false;
                            showFootAndLoad();
                        }
                    });
                    reconnectLayout.setVisibility(View.GONE);
                } else {
                    reconnectLayout.setVisibility(View.VISIBLE);
                    hideNoDataView();
                }
            }
        });
    }

    /**
     * Shows the footer spinner for a next-page load; with an empty adapter it does nothing,
     * leaving progressView as the only indicator.
     */
    private void showFootLoading() {

        if (resultAdapter.getCount() == 0)
            return;
        footView.setVisibility(View.VISIBLE);
        footView.findViewById(R.id.foot_load_More_mynovel).setVisibility(View.GONE);
        footView.findViewById(R.id.foot_load_More_dev).setVisibility(View.VISIBLE);
        reconnectLayout.setVisibility(View.GONE);
        hideNoDataView();
    }

    private void hideNoDataView() {
        if (noDataView == null)
            return;
        noDataView.setVisibility(View.GONE);
    }

    /**
     * isNet true shows the load-failed image, text and a retry button wired to the listener; false
     * shows the no-results image and text with the button hidden. Nothing happens before the view
     * exists or once the context is gone.
     */
    private void showNoDataView(boolean isNet, View.OnClickListener onClickListener) {
        if (noDataView == null || getContext() == null)
            return;
        if (isNet) {
            ((ImageView) noDataView.findViewById(R.id.image)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.default_icon_no_net));
            ((TextView) noDataView.findViewById(R.id.text_tip_id)).setText(getResources().getString(R.string.loading_failed));
            ((Button) noDataView.findViewById(R.id.btn_id)).setVisibility(View.VISIBLE);
            ((Button) noDataView.findViewById(R.id.btn_id)).setOnClickListener(onClickListener);
        } else {
            ((ImageView) noDataView.findViewById(R.id.image)).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_no_data_search_result));
            ((TextView) noDataView.findViewById(R.id.text_tip_id)).setText(getResources().getString(R.string.sorry_no_results_were_found));

            ((Button) noDataView.findViewById(R.id.btn_id)).setVisibility(View.GONE);
        }
        noDataView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the clear button only while the box has text; INVISIBLE keeps its space so the header
     * does not shift.
     */
    public TextWatcher inputWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.length() == 0) {
                clearView.setVisibility(View.INVISIBLE);
            } else {
                clearView.setVisibility(View.VISIBLE);
            }
        }
    };

    //加载更多的监听事件
    public AbsListView.OnScrollListener loadMoreListener = new AbsListView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        // Loads the next page when the last row is visible, more pages exist, no request is
        // running and the reconnect row is hidden, so after a failed load only a reconnect tap
        // resumes paging. It also waits while the no-data view is visible.
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (!(totalItemCount != 0 && firstVisibleItem + visibleItemCount == totalItemCount && hasMore && !loading)
                    || reconnectLayout.getVisibility() != View.GONE)//onScroll是恒定执行的，最后一次刷新的时候LastVisiblePosition主动刷新了，不到最底部
                //所以会再次执行.
                return;
            if (noDataView == null || noDataView.getVisibility() != View.VISIBLE) {
                // A scroll-triggered load is marked as already reported, so page 2 onwards never
                // fires trackSearchResult.
                resultListView.setSelection(resultListView.getLastVisiblePosition());
                resultReported = true;
                showFootAndLoad();
            }
        }
    };

    /**
     * Footer spinner first, then the request; requestSearch returns at once if one is already
     * running.
     */
    private void showFootAndLoad() {
        showFootLoading();
        requestSearch();
    }

    /**
     * Reports which books the first page showed; other pages return at once. Rows with childCount
     * 0 are listed as bookId_bookName, and is_result is true when the page has any rows.
     */
    private void trackResultExpose(String keyword, SearchSection<?> section) {
        if (section.code != 1) {
            return;
        }
        SearchBookItem[] items = (SearchBookItem[]) section.data;
        boolean isResult = items.length > 0;
        JSONArray bookList = new JSONArray();
        if (isResult) {
            for (SearchBookItem item : items) {
                // Rows with no children are counted, and their parent is assumed to be a
                // BookDetail.
                if (item.childCount == 0) {
                    BookDetail detail = (BookDetail) item.parent;
                    bookList.put(detail.bookId + "_" + detail.bookName);
                }
            }
        }
        JSONObject data = new JSONObject();
        try {
            data.put("source", source);
            JSONArray searchWordList = new JSONArray();
            searchWordList.put(keyword);
            data.put("search_word", searchWordList);

            data.put("search_word_type", SearchSource.toWordType(from));
            data.put("is_result", isResult);

            data.put("search_result_list", bookList);
        } catch (Exception e) {
        }
        platform.track("search_result_expose", data);
    }
}
