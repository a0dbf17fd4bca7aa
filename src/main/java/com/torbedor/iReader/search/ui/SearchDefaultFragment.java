/*
 * Drives the search landing screen: a search box with a debounced live suggestion list, a rotating
 * set of hot-word chips, up to three recommended books and the saved query history, all backed by
 * the SearchManager singleton and reported through the IPlatform bridge. onCreate builds a
 * main-thread Handler. onCreateView inflates the layout once, wires the views, then calls
 * loadSearchData, which starts two asynchronous fetches. Each fetch callback ORs its own bit into
 * loadState, and the loading cover hides only after both have answered. Each text edit schedules
 * one message on the Handler; handling it swaps the shared list between history and suggestions
 * and merges local matches with a remote lookup, dropping answers whose query no longer matches
 * the box. Submitting the box, tapping a history or suggestion row, or tapping a search-type hot
 * word ends in doSearch or openSearchResult, which put a SearchResultFragment in the content
 * container on the back stack.
 */
package com.torbedor.iReader.search.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.search.R;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.general.ListLayoutView;
import com.torbedor.read.search.model.ActivityWordEntry;
import com.torbedor.read.search.model.HotWordItem;
import com.torbedor.read.search.model.SearchRecommendBook;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import app.search.SearchSuggestAdapter;
import app.search.ViewUtils;

import app.event.BackPressHandler;
import app.event.TouchEventListener;

import app.analytics5.UmengEvents;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.ItemType;
import app.model.DirectBook;
import app.model.SearchGroup;

import app.search2.SearchManager;

/**
 * Search landing fragment that also answers back presses. The lint suppression covers the
 * constructor taking an IPlatform, which the framework cannot call when it re-creates fragments;
 * the no-argument constructor and onCreate look the platform up from SearchManager instead.
 */
@SuppressLint("ValidFragment")
public class SearchDefaultFragment extends Fragment implements BackPressHandler {
    /**
     * Inflated once and kept for the fragment's lifetime; later onCreateView calls return this
     * same view after detaching it from its previous parent.
     */
    public View rootView = null;

    /**
     * Overlay that hosts the suggestion list; tapping its empty area, the clear button, a consumed
     * back press or onResume hides it again.
     */
    public FrameLayout searchRootView;

    /**
     * One list that shows either historyAdapter or suggestAdapter. The debounced text handler
     * picks the adapter by whether the box is empty, and suggestItemClickListener checks the
     * current adapter to know how to read a tapped row.
     */
    public ListView contentListView;

    public EditText searchEditText;
    public View backButton;
    public View clearButton;

    //搜索页推荐内容
    public View hotSearchView;
    public FlowLayoutLimitLine hotWordFlowLayout;
    public ImageView refreshButton;
    /**
     * Every hot-word item from the last fetch, of all url types. renderHotWords walks it
     * circularly, and chip click handlers read it by the index stored in each chip's tag.
     */
    public List<HotWordItem> hotWords;

    public SearchSuggestAdapter suggestAdapter;

    public View contentErrorView;
    /**
     * Checked in onDetach: while it is still false, detaching sends the searchcom_no event.
     */
    public boolean reported = false;

    /**
     * Both fetch bits set: the hot-word fetch contributes 1 and the recommend-book fetch
     * contributes 2, so 1 | 2 = 3 means both callbacks have run, whatever their outcome.
     */
    public static final int LOAD_STATE_ALL = 3;
    public static final String TAG = "SearchDefaultFragment";
    /**
     * Number of recommendation slots addRecommendBooks creates, whether or not there are that many
     * books.
     */
    public final int defaultLimit = 3;

    public static final int STATE_NONE = 0;
    /**
     * Used as bit values rather than exclusive states: hot-word callbacks OR in STATE_DONE and
     * recommend-book callbacks OR in STATE_ERROR, on success and on error alike.
     */
    public static final int STATE_DONE = 1;
    public static final int STATE_ERROR = 2;
    /**
     * Message code passed to platform.sendMessage each time a non-empty query is handled and each
     * time the refresh button is tapped.
     */
    public static final int REFRESH_HOT_WORDS_TYPE = 180;

    /**
     * The url_type values a hot word can carry. The chip click handler maps them, in this order,
     * to 0..4 to choose a destination. Only "search" entries are collected as hint-word
     * suggestions.
     */
    public static final String URL_TYPE_BOOK = "book";
    public static final String URL_TYPE_SEARCH = "search";
    public static final String URL_TYPE_INNER = "inner";
    public static final String URL_TYPE_SECTION = "section";
    public static final String URL_TYPE_CHANNEL = "channel";

    public ListLayoutView historyView;

    public LinearLayout recommendBookContainer;
    public LinearLayout recommendBookRoot;



    /**
     * Upper bound on the rows the history adapter reports, however long the stored history grows.
     */
    public static final int MAX_HISTORY_COUNT = 30;
    /**
     * Main-looper handler created in onCreate. It runs the debounced query message and receives
     * runnables posted from SearchManager callbacks, so view changes happen on the UI thread. It
     * stays null if onCreate returns early.
     */
    public Handler handler = null;
    public IPlatform platform = null;

    /**
     * Only declared in this class and not read by any method shown here.
     */
    public int maxShowCount = 9;
    public int minShowCount = 8;
    public ArrayList<SearchGroup.Item> groupItems = new ArrayList<>();
    public ArrayList<SearchGroup.Item> cachedGroupItems = new ArrayList<>();
    public String[] groupKeywords = new String[0];
    public String[] cachedGroupKeywords = new String[0];
    public SearchGroup.Info[] groupInfos = new SearchGroup.Info[0];
    public int[] groupPositions = new int[0];

    // ---------- UI组件 ----------
    public InterceptFocusRelativeLayout touchInterceptLayout;

    public View placeholderView;
    /**
     * Cover over the content area. showContentLoading shows it when loading starts, and
     * checkHideLoading hides it once loadState reaches LOAD_STATE_ALL.
     */
    public View contentLoadingRoot = null;
    public View contentLoadingView = null;


    /**
     * Used when the caller already holds the platform, so no lookup is needed.
     */
    public SearchDefaultFragment(IPlatform platform) {
        this.platform = platform;
    }

    /**
     * The field initializer has just set platform to null, so this always asks SearchManager;
     * onCreate asks again if the result is still null.
     */
    public SearchDefaultFragment() {
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
    }

    /**
     * Resolves context and platform first. With no platform it finishes the hosting activity and
     * returns, leaving handler null; searchTextWatcher and the fetch callbacks rely on handler
     * existing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() == null) {
            return;
        }
        context = getActivity().getBaseContext();
        if (platform == null) {
            platform = SearchManager.getInstance().getPlatform();
        }
        if (platform == null) {
            getActivity().finish();
            return;
        }
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what == 1 is the ONE message that searchTextWatcher posts 500 ms after the last
                // edit, so only the final text of a burst of typing reaches this branch.
                if (msg.what == 1) {
                    Bundle bundle = msg.getData();
                    if (bundle == null)
                        return;
                    String key = bundle.getString("key");
                    // Empty box: restores the collapsed local-book mode and shows history instead
                    // of suggestions.
                    if (TextUtils.isEmpty(key)) {
                        localSearchEnabled = true;

                        clearButton.setVisibility(View.GONE);
                        contentListView.setAdapter(historyAdapter);
                    } else {
                        // The list may have been hidden by onResume, a back press or the clear
                        // button, so typing again brings both the overlay and the list back.
                        if (!contentListView.isShown()) {
                            searchRootView.setVisibility(View.VISIBLE);
                            contentListView.setVisibility(View.VISIBLE);
                        }
                        platform.sendMessage(REFRESH_HOT_WORDS_TYPE, "");
                        clearButton.setVisibility(View.VISIBLE);
                        contentListView.setAdapter(suggestAdapter);
                        localBooks = SearchManager.getInstance().searchLocalBooks(key);
                        localKeywords = SearchManager.getInstance().matchHistory(key);
                        // Remote results of the previous key are cleared first, so the immediate
                        // updateSuggest shows only local books and history matches, never books
                        // found for an older key.
                        suggestItems = new DirectBook[0];
                        recommendItems = new ItemType[0];
                        updateSuggest(false);
                        // The remote lookup answers asynchronously. Its result is posted back to
                        // the main thread before any field or view is touched.
                        SearchManager.getInstance().searchBooks(key, new SearchManager.BookResultCallback() {
                            @Override
                            public void onBooksResult(String query, ItemType[] itemTypes, DirectBook[] directBooks) {
                                handler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Drops answers for text no longer in the box, compared
                                        // case-insensitively. For example, typing "ha" then
                                        // "Harry" discards a late reply for "ha", while a reply
                                        // for "harry" is applied to the text "Harry".
                                        if (query.equalsIgnoreCase(searchEditText.getText().toString())) {
                                            suggestItems = directBooks;
                                            recommendItems = itemTypes;
                                            updateSuggest(false);
                                        }
                                    }
                                });
                            }

                            @Override
                            public void onError(int errorCode, String errorMsg) {
                            }
                        });
                    }
                }
            }
        };

        platform.event("page_show", UmengEvents.toEventMap("page_name", "search_home_page"));

        // Only an explicit false under not_use_cache clears the hot-word cache, because the flag
        // defaults to true when the key is absent. This runs in onCreate, before loadSearchData
        // fetches from onCreateView.
        if (getArguments() != null) {
            searchSource = getArguments().getString("search_from");
            boolean notUserCache = getArguments().getBoolean("not_use_cache", true);
            if (!notUserCache) {
                SearchManager.getInstance().clearHotWordsCache();
            }
        }
    }

    /**
     * Reuses rootView when the view is requested again, such as after popping a result fragment
     * off the back stack. A View can have only one parent, so it is first removed from its old
     * container; adding it while still attached would throw. The init calls run only on first
     * inflation. initSearchBar must come before initContentViews, which adds listeners to
     * searchEditText, and contentLoadingRoot must be found before initHotSearchViews looks up the
     * error view inside it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            return rootView;
        }
        rootView = inflater.inflate(R.layout.search_default_view, container, false);
        placeholderView = new View(getContext());
        contentLoadingRoot = rootView.findViewById(R.id.search_view__content_loading_root);
        contentLoadingView = contentLoadingRoot.findViewById(R.id.search_view__content_loading);

        initSearchBar();
        initTouchLayout();
        initContentViews();
        initHotSearchViews();
        initRecommendViews();
        initHistoryViews();
        // Runs last because its callbacks use hotSearchView, hotWordFlowLayout and
        // recommendBookContainer, which the init methods above look up.
        loadSearchData();

        if (platform != null) {
            platform.gaSendScreen("search");
        }
        return rootView;
    }

    /**
     * Each time the page becomes visible, including after returning from a result fragment, the
     * suggestion overlay is hidden and history is reloaded, since a search made in between may
     * have added an entry.
     */
    @Override
    public void onResume() {
        reloadHistory();
        super.onResume();
        if (platform != null) {
            platform.onFragmentPageStart("search_home_page");
            platform.trackV2("key_event_search", null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onFragmentPageStart in onResume for the search_home_page report.
        platform.onFragmentPageEnd("search_home_page");
    }

    /**
     * Takes a fresh list from SearchManager, because doSearch and the delete actions change the
     * stored history. Both adapters are notified because the shared list view may be showing
     * either one.
     */
    private void reloadHistory() {
        searchRootView.setVisibility(View.GONE);
        contentListView.setVisibility(View.GONE);
        historyList = SearchManager.getInstance().getHistory();
        historyAdapter.notifyDataSetChanged();
        suggestAdapter.notifyDataSetChanged();
    }


    private void clearPendingState() {
    }

    /**
     * Wires the back and clear buttons and prefills the box only if a hint word is already known.
     * It then requests focus and the soft keyboard so the user can type at once. The focus request
     * is posted so it runs after the view is attached.
     */
    private void initSearchBar() {
        searchEditText = rootView.findViewById(R.id.searching_main_view__edit_text);
        backButton = rootView.findViewById(R.id.searching_view__header_view__back);
        clearButton = rootView.findViewById(R.id.searching_view__head_view__clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires searchTextWatcher. After the debounce, the handler
                // switches the list back to history and hides the clear button.
                searchEditText.setText("");
                if (searchRootView != null) {
                    searchRootView.setVisibility(View.GONE);
                }
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
                platform.gaEvent("SearchDefaultFragment", "search", "searchback_button", null);
            }
        });
        if (!TextUtils.isEmpty(hintWord)) {
            searchEditText.setText(hintWord);
        }
        searchEditText.post(new Runnable() {
            @Override
            public void run() {
                searchEditText.requestFocus();
            }
        });

        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
            }
        }
    }

    /**
     * Every touch dispatched through the root layout hands the search box to
     * ViewUtils.clearEditFocus. getContext is cast to Activity, so this requires the fragment to
     * be hosted by an Activity.
     */
    private void initTouchLayout() {
        touchInterceptLayout = rootView.findViewById(R.id.search_main_view__firstrootview);
        touchInterceptLayout.setOnDispatchTouch(new TouchEventListener() {

            @Override
            public void onTouchEvent(MotionEvent ev) {
                ViewUtils.clearEditFocus((Activity) getContext(), searchEditText);
            }
        });
    }

    /**
     * Creates the suggestion adapter and connects the list, the box's click, text and
     * editor-action listeners. historyAdapter is a field initializer, so it already exists when it
     * is notified here.
     */
    private void initContentViews() {
        searchRootView = rootView.findViewById(R.id.fl_search_rootview);
        contentListView = rootView.findViewById(R.id.searching_view__content_view);
        suggestAdapter = new SearchSuggestAdapter(getActivity(), platform);

        searchRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchRootView.setVisibility(View.GONE);
            }
        });
        // When the adapter reports cleared invalid books, updateSuggest(true) refreshes through
        // setLocalData. That call passes only the current text, the local books and the switch
        // state, not the remote results.
        suggestAdapter.setListener(new SearchSuggestAdapter.OnInvalidBooksClearedListener() {
            @Override
            public void onInvalidBookCleared() {
                updateSuggest(true);
            }
        });
        contentListView.setAdapter(suggestAdapter);
        contentListView.setOnItemClickListener(suggestItemClickListener);
        historyAdapter.notifyDataSetChanged();
        // Restores focusability and reopens the keyboard on tap, because initTouchLayout's
        // listener may have taken focus away.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchEditText.setFocusable(true);
                searchEditText.setFocusableInTouchMode(true);

                searchEditText.requestFocus();
                if (getActivity() != null) {
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(searchEditText, InputMethodManager.SHOW_FORCED);
                    }
                }
            }
        });
        searchEditText.addTextChangedListener(searchTextWatcher);
        // The keyboard's search action submits the box. An empty box falls back to hintWord with
        // type "default", so pressing search on an untouched box searches the shown hint; doSearch
        // still shows a toast if hintWord is blank too.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String query = searchEditText.getText().toString();
                    String type;
                    if (TextUtils.isEmpty(query)) {
                        query = hintWord;
                        type = "default";
                        platform.event("search_operation", UmengEvents.toEventMap("operation", "click_search", "search_type", "autoinput", "keyword", query));
                    } else {
                        type = "userInput";
                        platform.event("search_operation", UmengEvents.toEventMap("search_type", "input", "keyword", query));
                    }
                    doSearch(query, 0, type);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The hot area stays hidden until data arrives. The flow layout is limited to 3 lines with 15
     * dp spacing, and that limit is what makes addViewIfFits refuse further chips in
     * renderHotWords.
     */
    private void initHotSearchViews() {
        contentErrorView = contentLoadingRoot.findViewById(R.id.search_view__content_loading_error);
        hotSearchView = rootView.findViewById(R.id.search_view__hot_search_view);
        hotSearchView.setVisibility(View.GONE);
        refreshButton = rootView.findViewById(R.id.search_view__hot_search_view__refresh);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                platform.event("search_switchword");
                // Re-renders at once from the current list without refetching, starting at
                // SearchManager's last shown position.
                refreshHotWordsDelayed(0);
                platform.sendMessage(REFRESH_HOT_WORDS_TYPE, "");
                platform.event("search_operation", UmengEvents.toEventMap("operation", "click_for_a_heat_exchange_search"));
            }
        });
        hotWordFlowLayout = rootView.findViewById(R.id.search_view__hot_search_view__content);
        hotWordFlowLayout.setLineSpacing(Util.dipToPixel(getActivity(), 15));
        hotWordFlowLayout.setMaxLine(3);
    }

    /**
     * Hidden until addRecommendBooks adds its slots.
     */
    private void initRecommendViews() {
        recommendBookContainer = rootView.findViewById(R.id.recommend_book_container);
        recommendBookRoot = rootView.findViewById(R.id.recommend_book_root);
        recommendBookRoot.setVisibility(View.GONE);

    }


    /**
     * History also appears in a separate ListLayoutView that shares historyAdapter with the main
     * list. Delete-all clears SearchManager's store, then notifies both adapters.
     */
    private void initHistoryViews() {
        historyView = rootView.findViewById(R.id.search_default_view_history);
        historyView.setAdapter(historyAdapter);
        historyView.setOnItemClickListener(historyItemClickListener);
        historyAdapter.notifyDataSetChanged();
        deleteHistoryView = rootView.findViewById(R.id.search_view_delete_history);
        deleteHistoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SearchManager.getInstance().clearHistory();

                historyAdapter.notifyDataSetChanged();
                suggestAdapter.notifyDataSetChanged();
                platform.event("search_operation", UmengEvents.toEventMap("operation", "click_delete_all_search_history"));
            }
        });
    }

    /**
     * Shows the loading cover and starts two independent fetches. Each callback ORs its own bit
     * into loadState and calls checkHideLoading, so whichever answers second hides the cover. For
     * example, hot words first give 0 | 1 = 1, so the cover stays; books then give 1 | 2 = 3, so
     * it hides.
     */
    private void loadSearchData() {
        showContentLoading();
        SearchManager.getInstance().fetchHotWordsAndActivity(new SearchManager.HotWordsAndActivityCallback() {
            @Override
            public void onHotWordsAndActivity(ActivityWordEntry activityWordEntry, List<HotWordItem> hotWordItems) {
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            loadState |= STATE_DONE;
                            checkHideLoading();
                            // An activity entry takes priority for the hint. Otherwise the hint
                            // comes from search-type hot words.
                            if (SearchManager.getInstance().getActivityWordEntry() != null) {
                                loadHintWord();
                            } else {
                                if (hotWordItems != null && hotWordItems.size() > 0) {
                                    // Collects words of "search"-type items into a local list that
                                    // shadows the hotWords field inside this block, so other url
                                    // types can appear as chips but never as hints. If none
                                    // qualify, setSuggestions and loadHintWord are skipped and the
                                    // hint stays as it was.
                                    ListIterator<HotWordItem> hotWordItemListIterator = hotWordItems.listIterator();
                                    ArrayList<String> hotWords = new ArrayList<>();
                                    while (hotWordItemListIterator.hasNext()) {
                                        HotWordItem item = hotWordItemListIterator.next();
                                        if (URL_TYPE_SEARCH.equals(item.getUrl_type())) {
                                            hotWords.add(item.getWord());
                                        }
                                    }
                                    if (hotWords.size() > 0) {
                                        SearchManager.getInstance().setSuggestions(hotWords);
                                        loadHintWord();
                                    }
                                }
                            }
                            // Outside that block hotWords is the field again. It now holds every
                            // fetched item, which renderHotWords draws from.
                            hotWords = hotWordItems;
                            if (hotWords != null && hotWords.size() != 0) {
                                hotSearchView.setVisibility(View.VISIBLE);
                            } else {
                                hotSearchView.setVisibility(View.GONE);
                            }
                            // Rendering goes through a post on the flow layout 300 ms later; the
                            // refresh button uses the same path with no delay.
                            refreshHotWordsDelayed(300);
                        }
                    });
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadState |= STATE_DONE;
                        hotSearchView.setVisibility(View.GONE);
                        checkHideLoading();
                    }
                });

            }
        });

        // The recommendation fetch sets bit 2 on both outcomes. On success it also builds the
        // recommendation slots and schedules the exposure report.
        SearchManager.getInstance().fetchRecommendBooks(new SearchManager.RecommendBookCallback() {
            @Override
            public void onRecommendBooks(List<SearchRecommendBook> recommendBooks) {
                loadState |= STATE_ERROR;
                checkHideLoading();
                addRecommendBooks(recommendBooks);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadState |= STATE_ERROR;
                        checkHideLoading();
                    }
                });
            }
        });
    }

    /**
     * Rebuilds the chips by walking hotWords circularly from SearchManager's last shown position.
     * It adds chips until one no longer fits the 3-line layout or the walk comes back around.
     * cacheHotWords receives either the position that did not fit or 0 after a wrap. The section
     * ends visible only if at least one chip was added.
     */
    private void renderHotWords() {
        hotWordFlowLayout.removeAllViews();
        hotSearchView.setVisibility(View.VISIBLE);
        if (hotWords != null && hotWords.size() > 0) {
            int margin = Util.dipToPixel(context, 5);
            int paddingX = Util.dipToPixel(context, 10);
            Util.dipToPixel3(context, 7.5f);
            int lastPos = SearchManager.getInstance().getLastShowPos();
            int start = lastPos;
            while (true) {
                int position = start % hotWords.size();
                // 如果两条之间间隔1或者最后一条和第一条连续   将上一次缓存清零
                if (lastPos - position == 1) {
                    SearchManager.getInstance().cacheHotWords(0);
                    break;
                }

                // When lastPos is below the list size, start equals position on the first step, so
                // this fires only after a full lap. With 10 words and lastPos 0, chips 0..9 are
                // tried, then start 10 maps back to position 0 and the walk ends, storing 0.
                if (lastPos == position) {
                    if (start != position) {
                        SearchManager.getInstance().cacheHotWords(0);
                        break;
                    }
                }

                LinearLayout.MarginLayoutParams llParams;
                LinearLayout linearLayout = new LinearLayout(context);
                TextView word = new TextView(context);
                HotWordItem item = hotWords.get(position);

                word.setPadding(paddingX, 0, paddingX, 0);
                word.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                word.setGravity(Gravity.CENTER);
                // The style value picks the background, text colour and whether a 15 dp left icon
                // is drawn. Style 3 gets the styled background with the icon, 2 the styled
                // background without it, 1 the normal background with the icon, and any other
                // value the normal background without it.
                if (item.getStyle() == 3) {
                    linearLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.search_hot_word_style_bg));
                    word.setTextColor(context.getResources().getColor(R.color.search_hot_word_style_color));
                    Drawable leftDrawable = context.getResources().getDrawable(R.drawable.search_hot_word_drawleft);
                    leftDrawable.setBounds(0, 0, ViewUtils.dpToPx(context, 15), ViewUtils.dpToPx(context, 15));
                    word.setCompoundDrawables(leftDrawable, null, null, null);
                    word.setCompoundDrawablePadding(ViewUtils.dpToPx(context, 3));
                } else if (item.getStyle() == 2) {
                    linearLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.search_hot_word_style_bg));
                    word.setTextColor(context.getResources().getColor(R.color.search_hot_word_style_color));
                } else if (item.getStyle() == 1) {
                    linearLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.search_hot_word_bg));
                    word.setTextColor(context.getResources().getColor(R.color.search_hot_word_normal_color));
                    Drawable leftDrawable = context.getResources().getDrawable(R.drawable.search_hot_word_drawleft);
                    leftDrawable.setBounds(0, 0, ViewUtils.dpToPx(context, 15), ViewUtils.dpToPx(context, 15));
                    word.setCompoundDrawables(leftDrawable, null, null, null);
                    word.setCompoundDrawablePadding(ViewUtils.dpToPx(context, 3));
                } else {
                    linearLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.search_hot_word_bg));
                    word.setTextColor(context.getResources().getColor(R.color.search_hot_word_normal_color));
                }
                word.setText(item.getWord());
                if (exposedWords == null) {
                    exposedWords = new JSONArray();
                }
                // Each chip built here adds its word, before the fit check below, to the exposure
                // list that trackSearchExpose sends. The list is created lazily and only appended
                // to in this method.
                exposedWords.put(item.getWord());
                llParams = new LinearLayout.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Util.dipToPixel(context,30));
                word.setBackground(context.getResources().getDrawable(R.drawable.general_share_color_drawable__fcfcfc_c8c8c8));
                linearLayout.addView(word, llParams);

                ViewGroup.MarginLayoutParams slbl = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                slbl.leftMargin = margin;
                slbl.rightMargin = margin;
                linearLayout.setLayoutParams(slbl);

                // A refusal ends the pass and stores the refused chip's position through
                // cacheHotWords. Only accepted chips get a tag and a click listener.
                if (!hotWordFlowLayout.addViewIfFits(linearLayout)) {
                    SearchManager.getInstance().cacheHotWords(position);
                    break;
                } else {
                    // The tag holds the index into hotWords, so the click handler looks up the
                    // item at click time.
                    word.setTag(position);

                    word.setOnClickListener(v -> {
                        int tagPosition = (int) v.getTag();
                        HotWordItem hotWordItem = hotWords.get(tagPosition);

                        String nativeUrl = hotWordItem.getUrl();
                        String url = hotWordItem.getUrl_type();
                        // url_type strings map to 0..4. Any other value leaves -1, so no
                        // destination opens, but the click below is still tracked.
                        int urlType = -1;
                        switch (url) {
                            case URL_TYPE_BOOK:
                                urlType = 0;
                                break;
                            case URL_TYPE_SEARCH:
                                urlType = 1;
                                break;
                            case URL_TYPE_INNER:
                                urlType = 2;
                                break;
                            case URL_TYPE_SECTION:
                                urlType = 3;
                                break;
                            case URL_TYPE_CHANNEL:
                                urlType = 4;
                                break;
                        }
                        switch (urlType) {
                            case 0:
                                platform.gotoBookDetail(nativeUrl, null, null, null, "搜索_搜索中间页_" + hotWordItem.getWord());
                                break;
                            case 1:

                                openSearchResult(nativeUrl, "hotWord");
                                break;
                            case 2:
                                platform.parseNativeUrl(nativeUrl, null, false, true);
                                break;
                            case 3:
                                platform.gotoRank(nativeUrl);
                                break;
                            case 4:
                                platform.gotoChannel(nativeUrl);
                                break;
                        }
                        // The click report carries the source and the word as a one-element array.
                        // A failing put is ignored and whatever was already added is still sent.
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("source", searchSource);
                            JSONArray array = new JSONArray();
                            array.put(hotWordItem.getWord());
                            jsonObject.put("search_word", array);
                        } catch (Exception e) {

                        }
                        platform.track("search_sug_click", jsonObject);
                    });
                    start++;
                }
            }
        }
        if (hotWordFlowLayout.getChildCount() > 0) {
            hotSearchView.setVisibility(View.VISIBLE);
        } else {
            hotSearchView.setVisibility(View.GONE);
        }
    }

    //返回键
    @Override
    public boolean onBackPressed() {
        // Consumes back only while the suggestion list is visible and has rows, closing it.
        // Otherwise it returns false and leaves the press to the caller.
        if (contentListView.isShown() && suggestAdapter.getCount() > 0) {
            contentListView.setVisibility(View.GONE);
            searchRootView.setVisibility(View.GONE);
            return true;
        }
        return false;
    }

    /**
     * Sends searchcom_no while reported is still false. It then removes every message and runnable
     * queued on handler, so a late debounce message or posted SearchManager result does not update
     * views after detachment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (!reported) {
            if (platform == null) {
                platform = SearchManager.getInstance().getPlatform();
            }
            if (platform != null) {
                platform.gaEvent("SearchDefaultFragment", "search", "searchcom_no", null);
            }
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * Shared constant: the debounce message code, the suffix of the back-stack name and the number
     * of local books shown in collapsed mode.
     */
    public static final int ONE = 1;

    /**
     * Trims the query and shows a toast when it is null or blank. Otherwise it hides the keyboard,
     * records the trimmed query in history and replaces the content container with a
     * SearchResultFragment whose arguments carry from and source. For example, "  dune " searches
     * and stores "dune". The type argument is not read here.
     */
    private void doSearch(String query, int type, String from) {
        if (null != query && getActivity() != null) {
            String mKey = query.trim();
            if (!TextUtils.isEmpty(mKey)) {
                Activity activity = (Activity) getContext();
                if (activity != null) {
                    ViewUtils.hideSoftInput(activity);
                }
                SearchManager.getInstance().addHistory(mKey);
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                Fragment fragment = null;
                fragment = new SearchResultFragment(mKey, platform);
                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                bundle.putString("source", searchSource);
                fragment.setArguments(bundle);
                transaction.replace(R.id.search_main_view__content_root_view, fragment, "SearchResultFragment#1");
                transaction.addToBackStack("SearchResultFragment#" + ONE);
                // commitAllowingStateLoss lets the transaction proceed even after state has been
                // saved, where commit would throw; the replacement can then be lost if the
                // activity is restored.
                transaction.commitAllowingStateLoss();
            } else {
                platform.showToast(this.getString(R.string.search_general__key_can_not_null));
            }
        } else {
            platform.showToast(this.getString(R.string.search_general__key_can_not_null));
        }
    }

    /**
     * Entry for search-type hot words. Unlike doSearch, it adds nothing to history and logs a
     * page_show event for the result page. It does nothing for an empty keyword, and it attaches
     * arguments only when from is non-empty.
     */
    private void openSearchResult(String keyword, String from) {
        if (!TextUtils.isEmpty(keyword) && getActivity() != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("page_name", "search_result_page");
            map.put("keyword", keyword);
            platform.event("page_show", map);
            Activity activity = (Activity) getContext();
            if (activity != null) {
                ViewUtils.hideSoftInput(activity);
            }
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = null;
            fragment = new SearchResultFragment(keyword, platform);
            if (!TextUtils.isEmpty(from)) {
                Bundle bundle = new Bundle();
                bundle.putString("from", from);
                bundle.putString("source", searchSource);
                fragment.setArguments(bundle);
            }
            transaction.replace(R.id.search_main_view__content_root_view, fragment);
            transaction.addToBackStack("SearchResultFragment#" + ONE);
            transaction.commitAllowingStateLoss();
        }
    }

    private boolean isAllLoaded() {
        // True only when loadState is exactly 3, meaning both fetch bits are set.
        return loadState == LOAD_STATE_ALL;
    }

    /**
     * Runs on the flow layout's message queue rather than handler's, with delay in milliseconds.
     */
    private void refreshHotWordsDelayed(int delay) {
        hotWordFlowLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                renderHotWords();
            }
        }, delay);
    }

    private void showContentLoading() {
        contentLoadingRoot.setVisibility(View.VISIBLE);
        contentLoadingView.setVisibility(View.VISIBLE);
        contentErrorView.setVisibility(View.GONE);
    }

    /**
     * Shows the error view in place of the spinner inside the same cover.
     */
    private void showContentError() {
        contentLoadingRoot.setVisibility(View.VISIBLE);
        contentLoadingView.setVisibility(View.GONE);
        contentErrorView.setVisibility(View.VISIBLE);
    }

    private void searchKeyword(String keyword) {
        searchWithDefaultSource(keyword, 0);
    }

    private void searchWithDefaultSource(String keyword, int type) {
        doSearch(keyword, type, "default");
    }

    /**
     * Always creates defaultLimit (3) slots so the row keeps its layout. Slots past the end of the
     * list are made INVISIBLE, keeping their space, and only the middle slot gets weight 1. For
     * example, 2 books fill slots 0 and 1 and leave slot 2 blank. A null or empty list adds
     * nothing and leaves the root hidden, but the exposure report is still scheduled.
     */
    private void addRecommendBooks(List<SearchRecommendBook> bookList) {
        if (bookList != null && bookList.size() > 0) {
            for (int index = 0; index < defaultLimit; index++) {
                // This local rootView shadows the field. It is inflated without a parent, so its
                // layout params come from the addView call below.
                LinearLayout rootView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.search_recommod_book_item, null, false);

                ImageView icon = rootView.findViewById(R.id.search_result_book_item_view__icon);
                TextView bookTextView = rootView.findViewById(R.id.book_name);

                if (index < bookList.size()) {
                    SearchRecommendBook book = bookList.get(index);
                    bookTextView.setText(book.getBook_name());
                    Drawable bookCover = platform.getCoverDrawable(context, R.drawable.search_view__hot_campaign_item_view__icon2, "", "", book.getPic_url());
                    icon.setImageDrawable(bookCover);
                    // The book id is kept in the tag and read back on click, together with the
                    // captured book for the name and tracking fields.
                    rootView.setTag(book.getBook_id());
                    rootView.setOnClickListener(v -> {

                        platform.gotoBookDetail((String) v.getTag(), book.getBook_name(), null, null, "搜索_搜索中间页_书籍推荐");
                        platform.track("search_sug_click", "source", searchSource, "book_id", book.getBook_id(), "book_name", book.getBook_name());
                    });
                    if (exposedBookIds == null) {
                        exposedBookIds = new JSONArray();
                    }
                    // Exposure entries join id and name with "_"; for example, id 12 and name
                    // "Dune" give "12_Dune".
                    exposedBookIds.put(book.getBook_id() + "_" + book.getBook_name());
                } else {
                    rootView.setVisibility(View.INVISIBLE);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (index == 1) {
                    params.weight = 1;
                }
                recommendBookContainer.addView(rootView, params);
                recommendBookRoot.setVisibility(View.VISIBLE);
            }
        }
        // Sends one exposure event 800 ms later through the flow layout's queue, containing
        // whatever words and books have been collected by then.
        hotWordFlowLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                trackSearchExpose();
            }
        }, 800);

    }

    /**
     * Both arrays are created lazily on first append and only grow; trackSearchExpose reads them.
     */
    public JSONArray exposedWords = null;
    public JSONArray exposedBookIds = null;

    /**
     * Adds source, words and books only when each is non-empty. The event is sent even when all
     * three are missing, as an empty object.
     */
    private void trackSearchExpose() {
        JSONObject jsonObject = new JSONObject();

        try {
            if (!TextUtils.isEmpty(searchSource)) {
                jsonObject.put("source", searchSource);
            }

            if (exposedWords != null && exposedWords.length() > 0) {
                jsonObject.put("search_word", exposedWords);
            }
            if (exposedBookIds != null && exposedBookIds.length() > 0) {
                jsonObject.put("book_module", exposedBookIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        platform.track("search_sug_expose", jsonObject);
    }

    public final int loadStateDone = 1;
    public final int loadStateError = 2;


    /**
     * Bit mask of finished fetches (see LOAD_STATE_ALL). Methods here only OR bits into it and
     * never clear it.
     */
    public int loadState = 0;


    private void checkHideLoading() {
        if (isAllLoaded()) {
            contentLoadingRoot.setVisibility(View.GONE);
        }
    }


    public Context context;
    /**
     * Shown as the box's hint and used as the query when search is pressed on an empty box.
     * loadHintWord sets it.
     */
    public String hintWord = "";
    /**
     * Taken from the search_from argument and attached to result fragments and tracking events.
     */
    public String searchSource = "";

    /**
     * Snapshot from SearchManager.getHistory, refreshed on resume and after a single-row delete.
     */
    public LinkedList<String> historyList = new LinkedList<>();
    public final SearchHistoryAdapter historyAdapter =  new SearchHistoryAdapter();
    /**
     * Local matches for the current key. updateSuggest and the switch row pass either the first
     * one or all of them to the adapter.
     */
    public LocalSearchBookInfo[] localBooks = new LocalSearchBookInfo[0];

    /**
     * Remote results for the current key. They are emptied on each debounced query and filled when
     * the matching response arrives.
     */
    public DirectBook[] suggestItems = new DirectBook[0];
    public ItemType[] recommendItems = new ItemType[0];

    /**
     * History entries that match the current key, from SearchManager.matchHistory.
     */
    public String[] localKeywords = new String[0];

    /**
     * True means collapsed: with more than one local book, only the first is passed to the
     * adapter. It is reset to true whenever the box is emptied and flipped by the switch row.
     */
    public boolean localSearchEnabled = true;

    /**
     * Debounces typing. Each change cancels the pending ONE message and sends a new one 500 ms
     * ahead carrying the full text, so typing "d", "du", "dune" within half a second yields one
     * lookup for "dune". It assumes handler was created by onCreate.
     */
    public TextWatcher searchTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            handler.removeMessages(ONE);
            Message message = handler.obtainMessage();
            Bundle bundle = new Bundle();
            bundle.putString("key", s.toString());
            message.setData(bundle);
            message.what = ONE;
            handler.sendMessageDelayed(message, 500);
        }
    };

    public View deleteHistoryView;


    /**
     * Reads the tapped row according to the current adapter. History rows carry the query under
     * history_tag, and suggestion rows carry it in the plain tag. A DirectBook row passes its
     * count to doSearch. A Boolean row is the expand/collapse switch and never searches.
     */
    public final AdapterView.OnItemClickListener suggestItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            String query;
            int count = 0;
            String type = "history";
            if (contentListView.getAdapter() == historyAdapter) {
                query = (String) view.getTag(R.string.history_tag);
                type = "history";
                platform.gaEvent("SearchDefaultFragment", "search", "searchhis_have", null);
            } else {
                Object obj = suggestAdapter.getItem(position);
                if (obj instanceof DirectBook) {
                    DirectBook suggest = (DirectBook) obj;
                    count = suggest.count;
                    type = "suggest";
                } else if (obj instanceof Boolean) {
                    // The array carries the switch state after the tap. Collapsed (true) expands
                    // to all books and passes false; expanded collapses to the first book and
                    // passes true.
                    Boolean[] changed = {!localSearchEnabled};
                    if (localSearchEnabled) {
                        suggestAdapter.setLocalData(searchEditText.getText().toString(), localBooks, changed);
                    } else {
                        suggestAdapter.setLocalData(searchEditText.getText().toString(), localBooks.length > ONE ? Arrays.copyOf(localBooks, ONE) : localBooks, changed);
                    }
                    localSearchEnabled = !localSearchEnabled; //切换全本模式 和 精简模式
                    return;
                }
                platform.gaEvent("SearchDefaultFragment", "search", "searchass_have", null);
                query = (String) view.getTag();
                platform.event("search_operation", UmengEvents.toEventMap("operation", "click_search", "search_type", "recommend", "keyword", query));
            }

            doSearch(query, count, type);
        }
    };

    /**
     * Handles rows of the separate history view, which always read the query from history_tag.
     */
    public AdapterView.OnItemClickListener historyItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            platform.gaEvent("SearchDefaultFragment", "search", "searchhis_have", null);
            String key = (String) view.getTag(R.string.history_tag);
            doSearch(key, 0, "history");
            platform.event("search_operation", UmengEvents.toEventMap("operation", "click_search", "search_type", "history", "keyword", key));
        }
    };

    /**
     * Decides which local books to pass. With 0 or 1 book, all of them are passed and preSwitch
     * stays empty. With more, preSwitch carries localSearchEnabled, and collapsed mode passes only
     * the first. For example, 3 books with true give one book and {true}; with false they give all
     * three and {false}. delete selects the local-only setLocalData refresh.
     */
    private void updateSuggest(boolean delete) {
        Boolean[] preSwitch = new Boolean[0];
        LocalSearchBookInfo[] books = localBooks;
        if (localBooks != null && localBooks.length != 0 && localBooks.length != 1) {
            books = localBooks;
            preSwitch = new Boolean[]{localSearchEnabled};
            if (localSearchEnabled) {
                books = Arrays.copyOf(localBooks, ONE);
            }
        }
        if (delete) {
            suggestAdapter.setLocalData(searchEditText.getText().toString(), books, preSwitch);
        } else {
            suggestAdapter.setSearchData(searchEditText.getText().toString(), books, preSwitch, localKeywords, recommendItems, suggestItems);
        }

    }

    /**
     * Adapter over historyList, shared by historyView and contentListView. The count is capped at
     * MAX_HISTORY_COUNT and is 0 when the fragment is detached and the list has no more than that
     * many entries; getItemId is always 0.
     */
    public class SearchHistoryAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (historyList.size() > MAX_HISTORY_COUNT) {
                return MAX_HISTORY_COUNT;
            }
            if (getContext() == null || getActivity() == null) {
                return 0;
            }
            return historyList.size();
        }

        @Override
        public Object getItem(int position) {
            return historyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getActivity() == null || getContext() == null) {
                return convertView;
            }
            if (null == convertView) {
                convertView = LayoutInflater.from(context).inflate(R.layout.search_view_content_item_view, parent, false);
            }
            ((TextView) convertView.findViewById(R.id.searching_view__content_item_view__title)).setText(historyList.get(position));
            ImageView deleteIcon = (ImageView) convertView.findViewById(R.id.searching_view__content_item_view__delete);
            // The position goes in the tag because convertView is recycled, and the listener is
            // set again on each bind so it reads the current position.
            deleteIcon.setTag(position);
            deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (int) v.getTag();
                    // The keyword is read before removal so the event names the deleted entry. An
                    // index past the list end yields null and skips the event.
                    String keyword = (historyList != null && index < historyList.size()) ? historyList.get(index) : null;
                    SearchManager.getInstance().removeHistoryAt(index);
                    // Reloads from SearchManager, so the list and store agree after removal.
                    historyList = SearchManager.getInstance().getHistory();
                    SearchHistoryAdapter.this.notifyDataSetChanged();
                    if (keyword != null) {
                        platform.event("search_operation", UmengEvents.toEventMap("operation", "click_delete_search_history", "keyword", keyword));
                    }
                }
            });
            // history_tag carries the query that both click listeners read back.
            convertView.setTag(R.string.history_tag, historyList.get(position));
            convertView.setPadding(Util.dipToPixel(context, 15), 0, 0, 0);
            return convertView;
        }

    }


    /**
     * The activity entry wins: its search term becomes the hint and is reported with its link.
     * Otherwise a random suggestion is used; for example, 4 suggestions and Math.random 0.6 give
     * index (int) 2.4 = 2. With neither, hintWord keeps its previous value.
     */
    private void loadHintWord() {
        if (SearchManager.getInstance().getActivityWordEntry() != null) {

            ActivityWordEntry activityWordEntry = SearchManager.getInstance().getActivityWordEntry();
            hintWord = activityWordEntry.getSearchTerm();
            try {
                JSONObject jobj = new JSONObject().put("key_property_search_key", hintWord).put("key_property_search_key_type", 1)
                        .put("key_property_search_key_url", activityWordEntry.getLinkUrl());
                platform.trackV2("key_event_search_act_invite", jobj);

            } catch (JSONException e) {
                LOG.logError(e.getMessage());
            }

        } else {
            List<String> suggestions = SearchManager.getInstance().getSuggestions();
            if (suggestions != null && suggestions.size() > 0) {
                hintWord = suggestions.get((int) (Math.random() * suggestions.size()));
            }
        }


        // Only the hint changes, not the text; the IME search handler substitutes hintWord when
        // the box is empty.
        searchEditText.setHint(hintWord);
    }


}
