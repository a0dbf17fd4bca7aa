/*
 * Shows a paged book list for one store section or search keyword. onCreate turns the fragment
 * arguments into query settings, onCreateView builds the title bar and list, and setupList creates
 * a BookListLoader that reports back through the BookItemCallback methods. Each callback first
 * checks the activity, then posts its view changes to the application handler and checks
 * isUnavailable again before touching views. The page counter is shared by the first load,
 * load-more and both retry paths, and prePageInfo is sent only with a page-1 request. Item clicks
 * open the book and log a click event with its 1-based position.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.kt.model.FromPage;
import com.torbedor.read.kt.view.NoDataView;
import com.torbedor.read.storyroom.R;

import app.bookdetail2.BookDetailInReadManager;
import app.bookstore.BookStoreNavigator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.util.StringUtils;

import app.analytics2.SensorDataReporter;

import app.store.view.BookItemCallback;

import bookstore2.BookListLoader;

public class MoreListFragment extends BookStoreFragmentBase implements BookItemCallback, MoreListRecyclerAdapter.BookListListener {

    public static String SECTION_ID_KEY = "mSectionid";
    public static String SECTION_TYPE_KEY = "mSectionType";
    public static String SECTION_NAME_KEY = "mSectionName";
    public static String KEYWORD_KEY = "mKeyword";
    public static String IS_POPULAR_KEY = "ARGUMENTS_IS_POPULAR";
    public static String RANK_TYPE_KEY = "mRankType";

    public boolean popular;
    /**
     * Context read from the PrePageInfo argument, empty by default; it goes to the loader only
     * with a page-1 request.
     */
    public String prePageInfo;
    public String sectionId;
    public String keyword;
    public String sectionType;
    public String sectionName;


    public FromPage fromPage;
    public String rankType;
    public RecyclerView recyclerView;
    public MoreListRecyclerAdapter adapter;

    /**
     * Last page number requested: 1 after resetPage, and raised by onLoadMore before each further
     * request.
     */
    public int page = 1;
    public View loadingLayout;
    public View progressView;
    public NoDataView noDataView;
    public String title;
    /**
     * Argument key the loader queries by. It stays SECTION_ID_KEY unless onCreate finds a keyword,
     * and then becomes KEYWORD_KEY.
     */
    public String queryKey = SECTION_ID_KEY;
    public BookListLoader presenter;
    /**
     * Handed to every adapter this fragment creates; onDetach sets this field to null.
     */
    public Map<String, CommonItemBean> itemMap = new HashMap<>();


    private void resetPage() {
        page = 1;
    }

    @Override
    public void onBookItemsRefreshed(final List<BookItemBean> list) {
        // Returns early when there is no live activity, so nothing is posted for a screen that is
        // going away. The posted block rechecks isUnavailable because the fragment can be detached
        // between posting and running.
        if ((getActivity() == null) || (getActivity().isFinishing())) {
            return;
        }
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // A refresh appends, so earlier pages stay in the list; onBookItemsAndTagsLoaded
            // replaces the list instead.
            updateBooks(true, list);
        });
    }

    @Override
    public void onBookItemsStart() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // Hides the list and spinner and shows the network-error state, whose retry restarts
            // from page 1.
            recyclerView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.showNetworkError(v2 -> {
                noDataView.setVisibility(View.GONE);
                resetPage();
                // resetPage ran just before, so page == 1 holds here and this retry always sends
                // prePageInfo.
                presenter.loadPageWithTrack(page, page == 1 ? prePageInfo : null);
            });
        });
    }

    @Override
    public void onBookItemsEmpty() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // Clears both the error view and the loading layout, leaving whatever the list already
            // shows.
            noDataView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.GONE);
        });
    }

    public void setupList() {
        // The list stays hidden until updateBooks receives the first result and makes it visible.
        recyclerView.setHasFixedSize(true);
        ExceptionLinearLayoutManager lm = new ExceptionLinearLayoutManager(APP.getAppContext());
        recyclerView.setLayoutManager(lm);
        recyclerView.setVisibility(View.GONE);
        // The loader gets this fragment as its callback plus the query chosen in onCreate, so
        // onCreate must have run first.
        presenter = new BookListLoader(this, keyword, queryKey, rankType);

        adapter = new MoreListRecyclerAdapter(this, itemMap, popular);
        resetPage();
        // The first request goes out before the adapter is attached. Results come back through the
        // posted callbacks, which use the adapter field set just above.
        presenter.loadPageWithTrack(page, prePageInfo);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBookItemsError() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // Shows the loading layout with only its progress view, because initViews hid the
            // animation image and text.
            noDataView.setVisibility(View.GONE);
            loadingLayout.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.VISIBLE);
        });
    }


    public void initViews() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.more_list_recyclerview);
        ZYTitleBar titleBar = (ZYTitleBar) rootView.findViewById(com.torbedor.read.R.id.public_top);
        titleBar.adjustForStatusBar();
        titleBar.getTitleView().setTextSize(17.0F);
        titleBar.getTitleView().setTextColor(APP.getColor(com.torbedor.read.R.color.font_black));
        titleBar.setTitleText(title);
        titleBar.getLeftIconView().setImageResource(com.torbedor.read.R.drawable.icon_back);


        noDataView = (NoDataView) rootView.findViewById(com.torbedor.read.R.id.no_data_view);
        loadingLayout = rootView.findViewById(com.torbedor.read.R.id.layout_loading_anim);

        rootView.findViewById(com.torbedor.read.R.id.loading_anim_image).setVisibility(View.GONE);
        rootView.findViewById(com.torbedor.read.R.id.loading_anim_txt).setVisibility(View.GONE);

        progressView = rootView.findViewById(com.torbedor.read.R.id.loading_progress);
        titleBar.setIconOnClickListener(v -> {
            BookStoreFragmentManager.getInstance().goBack();
        });

        // The search icon starts search with a fixed source label for this list page.
        titleBar.addRightImage(com.torbedor.read.R.drawable.icon_search_black,
                v -> PluginFactory.startSearch(APP.getCurrentActivity(), "列表页"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            sectionId = bundle.getString(SECTION_ID_KEY);
            sectionType = bundle.getString(SECTION_TYPE_KEY);
            // rankType falls back to an empty string rather than null.
            rankType = bundle.getString(RANK_TYPE_KEY, "");
            sectionName = bundle.getString(SECTION_NAME_KEY);
            keyword = bundle.getString(KEYWORD_KEY);
            // Without a keyword, the section id doubles as the keyword and the title comes from
            // TITLE_NAME. With a keyword, the loader queries by keyword and the keyword is the
            // title. Example: keyword absent and sectionId "12" gives keyword "12" and queryKey
            // mSectionid.
            if (StringUtils.isNullString(keyword)) {
                keyword = sectionId;
                title = bundle.getString("TITLE_NAME");
            } else {
                queryKey = KEYWORD_KEY;
                title = keyword;
            }
            prePageInfo = bundle.getString("PrePageInfo", "");
            popular = bundle.getBoolean(IS_POPULAR_KEY, false);
            fromPage = (FromPage) bundle.getSerializable("FROM_PAGE_INFO");
            if (fromPage != null) {
                // Logs the entry click with its source, but only when the caller passed a
                // FromPage.
                BEvent.iEventClick(fromPage.getFrom(), "book_list", fromPage.getFromType(), fromPage.getFromId());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view that was already built is returned as is, so the list and loader are set up only
        // once per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(com.torbedor.read.R.layout.more_list, container, false);
        // initViews must come first, because setupList uses the recyclerView it looks up.
        initViews();
        setupList();
        return wrapRootView(rootView);
    }

    @Override
    public String getFragmentName() {
        return "MoreListFragment";
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the loader so it stops working for this fragment; the map reference is dropped
        // as well.
        itemMap = null;
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public String getPageName() {
        return "store_booklist_page";
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Screen name: popular lists report book_ranking_list. Otherwise a FromPage of type tag
        // gives book_tag_list, and anything else gives book_list.
        String listType = fromPage != null && "tag".equals(fromPage.getFromType()) ? "book_tag_list" : "book_list";
        BEvent.firebaseScreenEvent(popular ? "book_ranking_list" : listType);
    }

    @Override
    public void onLoadMore() {
        // page is advanced before the request, so onRetry re-requests that same page number. While
        // a page is on its way the loader takes no other, so page stays.
        if (!presenter.loadingFlag.get()) presenter.loadPage(++page);
    }

    @Override
    public void onRefreshingChanged(final boolean refreshing) {
        // No adapter means the list was never set up, so there is nothing to update.
        if (adapter == null) {
            return;
        }
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // The refreshing flag is passed straight to the adapter as its has-more state.
            adapter.setHasMore(refreshing);
        });
    }

    @Override
    public void onItemClick(View v, int position) {
        SensorDataReporter.setDetailOrReaderSource("书城_more列表_" + sectionName);

        // The row view carries its BookItemBean as its tag; the adapter must set it for this cast
        // to work.
        BookItemBean bookItemBean = (BookItemBean) v.getTag();
        // The last argument is a Kotlin function, hence the Unit.INSTANCE return. When the opener
        // runs it, it opens the book list by type with all covers from the adapter, the clicked
        // book's id and this section's id, type and name.
        BookDetailInReadManager.DEFAULT_OPENER.openBookWithType(bookItemBean.bookName, bookItemBean.getType(), bookItemBean.bookId,
                () -> {
                    BookStoreNavigator.openBookListByType(adapter.getBookCovers(), bookItemBean.getBookId(), sectionId,
                            sectionType, sectionName);
                    return Unit.INSTANCE;
                });
        // Click events label ranking lists as ranking and other lists as book.
        reportBookClick(bookItemBean, popular ? "ranking" : "book", position);
    }

    @Override
    public void onLoadMoreState(boolean isError) {
        // Skipped when the fragment is unavailable. Unlike the other callbacks, this one runs on
        // the calling thread without posting.
        if (adapter != null && !isUnavailable()) {
            adapter.setLoading(isError);
        }
    }

    @Override
    public void onRetry() {
        if (presenter != null && adapter != null) {
            // Re-requests the current page, which onLoadMore already advanced to, then passes
            // false to the adapter's loading state.
            presenter.loadPage(page);
            onLoadMoreState(false);
        }
    }

    public void updateBooks(boolean needAppend, List<BookItemBean> items) {
        // Builds and attaches an adapter when none exists yet, so a result is never dropped.
        if (adapter == null) {
            adapter = new MoreListRecyclerAdapter(this, itemMap, popular);
            recyclerView.setAdapter(adapter);
        }
        // An empty or null batch marks the end of the list but is still passed to the adapter
        // below.
        if (items == null || items.size() == 0) {
            adapter.setHasMore(false);
        }
        if (needAppend) {
            adapter.appendBookList(items);
        } else {
            adapter.setBookList(items);
        }
        // The first data makes the list visible; setupList left it hidden.
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void reportBookClick(@NonNull BookItemBean itemBean, String listType, int position) {
        Map<String, String> properties = new HashMap<>();
        properties.put("type", "bookclick");
        properties.put("list_type", listType);
        properties.put("id", itemBean.getBookId());
        properties.put("name", itemBean.getBookName());
        // Positions are reported 1-based: adapter position 0 is sent as location 1.
        properties.put("location", String.valueOf(position + 1));
        properties.put("showhot", String.valueOf(itemBean.getShowPopularCount()));
        BEvent.firebaseEvent("booklist_click", properties);
    }

    @Override
    public void onBookItemsAndTagsLoaded(final List<BookItemBean> beanList,
                                         final List<String> tagList) {
        if ((getActivity() == null) || (getActivity().isFinishing())) {
            return;
        }
        IreaderApplication.getInstance().getHandler().post(() -> {
            if (isUnavailable()) {
                return;
            }
            // This path replaces the whole list with beanList; tagList is not used.
            updateBooks(false, beanList);
        });
    }
}
