/*
 * Shows one book category's list with filters for sub-category tag, price/status and sort order,
 * driving a CategoryBooksLoader and rendering what it returns. onCreateView reads the arguments,
 * builds views and listeners, configures the loader, then starts the first book load and, when
 * allowed, the sub-category tag load. The loader answers through the StoreListCallback methods,
 * which defer their view work through a handler and skip it once the UI is destroyed; books pass
 * through renderBooks into a lazily created MoreListRecyclerAdapter. A filter click recolours its
 * group, hands the new criterion to the loader and reloads from page one.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics5.UmengEvents;
import app.bookdetail.RotatingBitmapDrawable;
import app.store.view.StoreListCallback;
import app.util.StringUtils;

import bookstore2.CategoryBooksLoader;

import com.google.android.material.appbar.OnlyScrollUpAppBarLayout;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryTagBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.ItemDecoration.MoreListItemDecoration;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.BottomLineLinearLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.FlowLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryDetailFragment extends BookStoreFragmentBase implements StoreListCallback, View.OnClickListener {

    /**
     * Argument keys read by readArguments; the title and previous-page info use the literal keys
     * "TITLE_NAME" and "PrePageInfo" instead.
     */
    public static final String IS_FROM_COUPON_KEY = "isFromCoupon";
    public static final String CATEGORY_AREA_KEY = "categoryAreaKey";
    public static final String ID_KEY = "id";
    public static final String CATEGORY_ID_KEY = "categoryId";
    /**
     * 页码
     */
    public int pageNumber = 1;
    /**
     * Arrow drawable whose rotation the app bar offset listener sets, so it turns as the filter
     * header collapses or expands.
     */
    public RotatingBitmapDrawable arrowDrawable;
    public BottomLineLinearLayout paramLayout;
    public MoreListRecyclerAdapter adapter;
    /**
     * Last known header state, set only when the app bar reaches fully open (true) or fully
     * collapsed (false); it decides both the arrow's rotation formula and which way the arrow
     * click moves the header.
     */
    public boolean expanded;
    public String titleName, categoryArea, categoryId, prePageInfo;
    public ZYTitleBar titleBar;
    public FlowLayout tagsFlowLayout;
    public RecyclerView booksRecyclerView;
    public CategoryBooksLoader presenter;
    public ZYSwipeRefreshLayout refreshLayout;
    public View errorView;
    /**
     * Index of the highlighted child in tagsFlowLayout, or -1 when the "all" category view is the
     * one highlighted.
     */
    public int selectedTagIndex = -1;
    public OnlyScrollUpAppBarLayout appBarLayout;
    public LinearLayout tagsContainer;
    /**
     * priceCondition and sortCondition point at the currently highlighted view of the price/status
     * group and the sort group, so the next click in that group knows which view to dim.
     */
    public TextView allContentView, allPriceView, hotCondition, freeView, finishView,
            vipView, newestCondition, highScoreCondition, sortCondition, priceCondition;
    public ImageView expandArrowView;
    public MoreListRecyclerAdapter.BookListListener itemListener;
    /**
     * Passed to the adapter when it is created; onDetach clears this field, but any adapter
     * already built keeps its own reference to the map.
     */
    public Map<String, CommonItemBean> bookCache = new HashMap<>();
    public boolean fromCoupon = false;

    @Override
    public String getPageName() {
        return "CategoryDetailFragment";
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onLoadStart() {

    }

    /**
     * Runs before initViews, which needs titleName and fromCoupon already set.
     */
    private void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryArea = bundle.getString(CATEGORY_AREA_KEY);
            // The id may arrive as an int or as a String; getInt returns the default 0 when the
            // key is missing or holds another type, giving "0", and then the String form is tried.
            // If that is also missing, the id becomes "" rather than "0".
            categoryId = String.valueOf(bundle.getInt(CATEGORY_ID_KEY, 0));
            if ("0".equals(categoryId)) {
                categoryId = bundle.getString(CATEGORY_ID_KEY, "");
            }
            titleName = bundle.getString("TITLE_NAME");
            prePageInfo = bundle.getString("PrePageInfo");
            fromCoupon = bundle.getBoolean(IS_FROM_COUPON_KEY, false);
        }
        // Sent on every view creation, even when there are no arguments.
        BEvent.firebaseScreenEvent("book_genre_list");
    }

    /**
     * Builds the callbacks the adapter uses for item taps, load-more and retry; renderBooks also
     * calls this if the adapter is created before the listener exists.
     */
    private void initListener() {
        itemListener = new MoreListRecyclerAdapter.BookListListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Each item view carries its BookItemBean as its tag; the source string passed on
                // embeds the fragment's own categoryId, not a tag the user picked.
                BookItemBean bookItemBean = (BookItemBean) view.getTag();
                String clickBookId = String.valueOf(bookItemBean.getBookId());
                BookStoreFragmentManager.getInstance().openBookDetail(clickBookId,
                        bookItemBean.getCoverUrl(), bookItemBean.getBookName(),
                        bookItemBean.getAuthor(), bookItemBean.isKrForbid(), "pp:categorylist_pt:pt_pi:" + categoryId, view);

                // Analytics failures are swallowed here so a bad event map cannot stop the tap,
                // which has already opened the detail page.
                try {
                    HashMap<String, String> idParams = UmengEvents.toEventMap("operation", "click_book", "book_id", clickBookId, "book_name", bookItemBean.getBookName(), "category_id", String.valueOf(categoryId),
                            "category_name", titleName);
                    BEvent.umEvent("category_operation", idParams);
                    BEvent.gaEvent("NativeStoreActivity", "class2", "class2_list_" + bookItemBean.getBookId(), null);
                } catch (Exception e) {
                }

                BEvent.gaEvent("NativeStoreActivity", "bookdetail", "bookdetail_class_" + clickBookId, null);
            }

            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRetry() {
                // Clears the adapter's loading flag first, then asks for the next page again.
                if (adapter != null) {
                    adapter.setLoading(false);
                }
                loadNextPage();
            }
        };
    }

    private void initViews() {
        titleBar = (ZYTitleBar) findViewById(R.id.category_detail_titlebar);
        titleBar.adjustForStatusBar();
        titleBar.getTitleView().setTextSize(17);
        titleBar.setTitleText(titleName);
        tagsFlowLayout = (FlowLayout) findViewById(R.id.category_tags_flowlayout);
        tagsContainer = (LinearLayout) findViewById(R.id.category_content_layout);

        booksRecyclerView = (RecyclerView) findViewById(R.id.category_books_listview);
        // The RecyclerView is given its layout manager here, but its adapter is only set on the
        // first renderBooks call.
        booksRecyclerView.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        appBarLayout = (OnlyScrollUpAppBarLayout) findViewById(R.id.category_param_appbarlayout);

        // Coupon entries hide the sub-category tag row, and onCreateView also skips loading the
        // category tree for them.
        if (fromCoupon) {
            tagsContainer.setVisibility(View.GONE);
        }

        paramLayout = (BottomLineLinearLayout) findViewById(R.id.category_param_layout);
        MoreListItemDecoration itemDecoration = new MoreListItemDecoration(APP.getAppContext(), 0, 0, 0, 0, Util.dipToPixel(APP.getAppContext(), 0.5f));
        expandArrowView = (ImageView) findViewById(R.id.category_param_expand_layout);
        arrowDrawable = new RotatingBitmapDrawable(getResources(), BitmapFactory.decodeResource(getResources(), R.drawable.category_arrow_up));
        expandArrowView.setImageDrawable(arrowDrawable);

        refreshLayout = (ZYSwipeRefreshLayout) findViewById(R.id.category_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        refreshLayout.setRefreshableView(booksRecyclerView);
        // Pull-to-refresh gestures are off; the layout is still used for refreshComplete and
        // showEmptyView.
        refreshLayout.setEnabled(false);

        allContentView = (TextView) findViewById(R.id.category_content_all);
        allPriceView = (TextView) findViewById(R.id.category_price_all);
        // Starting highlights: "all" for price/status and "hot" for sort; a group's first click
        // dims these.
        priceCondition = allPriceView;
        newestCondition = (TextView) findViewById(R.id.newest_book_condition);
        hotCondition = (TextView) findViewById(R.id.hot_book_condition);
        sortCondition = hotCondition;
        highScoreCondition = (TextView) findViewById(R.id.high_score_book_condition);
        freeView = (TextView) findViewById(R.id.free_book_condition);
        finishView = (TextView) findViewById(R.id.finish_book_condition);
        vipView = (TextView) findViewById(R.id.vip_book_condition);

        freeView.setOnClickListener(this);
        finishView.setOnClickListener(this);
        vipView.setOnClickListener(this);
        hotCondition.setOnClickListener(this);
        newestCondition.setOnClickListener(this);
        highScoreCondition.setOnClickListener(this);
        expandArrowView.setOnClickListener(this);
        allContentView.setOnClickListener(this);
        allPriceView.setOnClickListener(this);

        titleBar.getLeftIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookStoreFragmentManager.getInstance().goBack(true);
            }
        });

        // Turns the header's scroll offset into an arrow rotation and keeps expanded and canExpand
        // in step with the two extreme positions.
        appBarLayout.addOnOffsetChangedListener(new OnlyScrollUpAppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(OnlyScrollUpAppBarLayout layout, int verticalOffset) {

                // 监听 AppBarLayout 滑动距离
                LOG.I("onOffsetChanged", "verticalOffset=" + verticalOffset);

                int maxRange = appBarLayout.getTotalScrollRange();
                // Fraction of the header still shown: 1 when fully open (offset 0), 0 when fully
                // collapsed (offset equal to -maxRange). Example: maxRange 200 and offset -100
                // give 0.5.
                float scrollDistance = (maxRange - Math.abs(verticalOffset)) * 1.0f / maxRange;

                // The angle depends on which end the drag began from: if it began open, 180 at
                // open rising to 360 at collapsed; if it began collapsed, 0 at collapsed rising to
                // 180 at open. With 0.5 that is 270 or 90.
                float rotate = expanded ? (2 - scrollDistance) * 180 : (scrollDistance * 180);

                arrowDrawable.setRotation(rotate);

                // This check runs after the rotation is set, so the state flips only after the
                // angle for that frame uses the old value.
                if (verticalOffset == 0) {
                    CategoryDetailFragment.this.expanded = true;

                } else if (Math.abs(verticalOffset) == maxRange) {
                    CategoryDetailFragment.this.expanded = false;
                    // At full collapse the header is locked against expanding and the method
                    // returns early; every other offset re-enables expansion below.
                    appBarLayout.setCanExpand(false);
                    return;
                }
                appBarLayout.setCanExpand(true);

            }
        });
    }

    private void resetPage() {
        pageNumber = 1;
    }

    /**
     * Requests the page after pageNumber. Because onLoadingChanged(true) adds one to pageNumber,
     * the count advances only when the loader reports a load starting, so a retry after a failed
     * start asks for the same page.
     */
    private void loadNextPage() {
        presenter.loadPage(pageNumber + 1);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader is created once per fragment instance and keeps this fragment as its callback
        // until onDetach detaches it.
        presenter = new CategoryBooksLoader(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the root view from an earlier creation still exists, it is returned as is, so
        // arguments, views and loads are not set up again.
        if (rootView != null) {
            return rootView;
        }

        rootView = inflater.inflate(R.layout.category_detail_fragment_layout, null, false);

        readArguments();
        initViews();
        initListener();

        // The loader must get the id and coupon flag before load starts, since the first request
        // is built from them.
        presenter.setCategoryId(categoryId);
        presenter.setShowCategory(fromCoupon);
        presenter.load(prePageInfo);
        // The tag tree is requested only for non-coupon entries whose area passes
        // StringUtils.isNotNullLiteral; otherwise the tag row keeps its layout state.
        if (!fromCoupon && StringUtils.isNotNullLiteral(categoryArea)) {
            presenter.loadCategoryTree(categoryArea, categoryId);
        }

        // Runs after the loads are started, leaving pageNumber at 1 for the next paging request.
        resetPage();
        return wrapRootView(rootView);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        bookCache = null;
        presenter.detachView();
    }

    @Override
    public void onClick(View v) {

        // While the loader is busy, every click handled here is ignored, including the expand
        // arrow, so criteria cannot change in the middle of a request.
        if (presenter.isLoading()) {
            return;
        }

        // The arrow only opens or closes the header and returns before the reload at the end of
        // this method.
        if (v.getId() == R.id.category_param_expand_layout) {
            appBarLayout.setIsFirstResetExpand(false);
            appBarLayout.setExpanded(!expanded);
            return;

        } else if (v.getId() == R.id.category_content_all) {

            // 书籍分类
            int preSelectedIndex = selectedTagIndex;
            // Choosing "all" dims any selected tag and restores the fragment's original categoryId
            // in the loader.
            if (preSelectedIndex >= 0) {
                unselectCondition((TextView) tagsFlowLayout.getChildAt(preSelectedIndex));
            }

            selectedTagIndex = -1;
            selectCondition(allContentView);

            presenter.setCategoryId(categoryId);
            BEvent.gaEvent("NativeStoreActivity", "class3", "class3_id_all", null);
            //状态
            HashMap<String, String> statusMap = UmengEvents.toEventMap("operation", "click_category_status", "status", String.valueOf(0));
            BEvent.umEvent("category_operation", statusMap);
        } else if (v.getId() == R.id.category_price_all) {

            // 更新类型
            unselectCondition(priceCondition);
            selectCondition(allPriceView);
            priceCondition = allPriceView;

            presenter.setBookStatus(0);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_all", null);
            //价格
            HashMap<String, String> statusMap = UmengEvents.toEventMap("operation", "click_category_status", "status", String.valueOf(0));
            BEvent.umEvent("category_operation", statusMap);
        } else if (v.getId() == R.id.free_book_condition) {

            // 免费模式
            unselectCondition(priceCondition);
            selectCondition(freeView);
            priceCondition = freeView;

            presenter.setBookStatus(1);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_free", null);
            //价格
            HashMap<String, String> statusMap = UmengEvents.toEventMap("operation", "click_category_status", "status", String.valueOf(1));
            BEvent.umEvent("category_operation", statusMap);
        } else if (v.getId() == R.id.finish_book_condition) {

            // 完本模式
            unselectCondition(priceCondition);
            selectCondition(finishView);
            priceCondition = finishView;

            presenter.setBookStatus(3);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_finish", null);
            //价格
            HashMap<String, String> statusMap = UmengEvents.toEventMap("operation", "click_category_status", "status", String.valueOf(3));
            BEvent.umEvent("category_operation", statusMap);
        } else if (v.getId() == R.id.vip_book_condition) {

            // VIP模式
            unselectCondition(priceCondition);
            selectCondition(vipView);
            priceCondition = vipView;

            presenter.setBookStatus(4);
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_vip", null);
            //价格
            HashMap<String, String> statusMap = UmengEvents.toEventMap("operation", "click_category_status", "status", String.valueOf(4));
            BEvent.umEvent("category_operation", statusMap);
        } else if (v.getId() == R.id.newest_book_condition) {

            // 排序类型 - 最新
            unselectCondition(sortCondition);
            selectCondition(newestCondition);
            sortCondition = newestCondition;

            presenter.setOrder("update");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_new", null);
            HashMap<String, String> statusMap = UmengEvents.toEventMap("operation", "click_category_sort", "sort", "update");
            BEvent.umEvent("category_operation", statusMap);
        } else if (v.getId() == R.id.hot_book_condition) {

            // 排序类型 - 最热
            unselectCondition(sortCondition);
            selectCondition(hotCondition);
            sortCondition = hotCondition;

            presenter.setOrder("download");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_hot", null);
            HashMap<String, String> statusMap = UmengEvents.toEventMap("operation", "click_category_sort", "sort", "download");
            BEvent.umEvent("category_operation", statusMap);
        } else if (v.getId() == R.id.high_score_book_condition) {

            // 排序类型 - 评分
            unselectCondition(sortCondition);
            selectCondition(highScoreCondition);
            sortCondition = highScoreCondition;

            presenter.setOrder("score");
            BEvent.gaEvent("NativeStoreActivity", "class4", "class4_score", null);
            HashMap<String, String> statusMap = UmengEvents.toEventMap("operation", "click_category_sort", "sort", "score");
            BEvent.umEvent("category_operation", statusMap);
        } else if (v.getParent() instanceof FlowLayout) {

            int clickIndex = (int) v.getTag(R.id.category_tag_id);
            String clickCategoryId = (String) v.getTag();

            int preSelectedIndex = selectedTagIndex;
            if (preSelectedIndex >= 0) {
                // If no tag was selected, the "all" view held the highlight, so that view is
                // dimmed instead.
                unselectCondition((TextView) tagsFlowLayout.getChildAt(preSelectedIndex));
            } else {
                unselectCondition(allContentView);
            }

            selectCondition((TextView) tagsFlowLayout.getChildAt(clickIndex));
            selectedTagIndex = clickIndex;

            presenter.setCategoryId(clickCategoryId);
            BEvent.gaEvent("NativeStoreActivity", "class3", "class3_id_" + clickCategoryId, null);
        }

        // Every filter change reloads and resets paging to page one.
        presenter.reload();
        resetPage();
        // When the adapter was showing more items to come, the flag is cleared and a removal is
        // reported at the position given by the item count after the change.
        if (adapter != null && adapter.isHasMore()) {
            adapter.setHasMore(false);
            adapter.notifyItemRemoved(adapter.getItemCount());
        }
    }

    /**
     * Highlighting is colour only: md_text_color for selected and store_item_bar_more_color for
     * unselected; a null view is ignored.
     */
    private void selectCondition(TextView view) {
        if (view == null) {
            return;
        }

        view.setTextColor(getResources().getColor(R.color.md_text_color));
    }


    private void unselectCondition(TextView view) {
        if (view == null) {
            return;
        }

        view.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
    }

    /**
     * A fresh result for the current criteria; renderBooks(true) sends it to the adapter's
     * appendBookList.
     */
    @Override
    public void onBookItemsLoaded(final List<BookItemBean> books) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Each posted callback checks this because the fragment may have lost its UI
                // between the post and the run.
                if (isUiDestroyed()) {
                    return;
                }
                renderBooks(true, books);
            }
        });
    }

    @Override
    public void onCategoryTagsLoaded(final List<CategoryTagBean> tags) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                // A null or empty tag list hides the whole tag row instead of leaving an empty
                // FlowLayout.
                if (tags == null || tags.size() == 0) {
                    tagsContainer.setVisibility(View.GONE);
                } else {
                    tagsContainer.setVisibility(View.VISIBLE);
                    // Rebuilt from scratch on each load; selectedTagIndex is left as it was.
                    tagsFlowLayout.removeAllViews();
                    for (int i = 0; i < tags.size(); i++) {
                        CategoryTagBean category = tags.get(i);

                        TextView view = new TextView(getContext());
                        view.setBackgroundResource(R.drawable.category_item_bg);
                        view.setTextColor(getResources().getColor(R.color.store_item_bar_more_color));
                        view.setTextSize(12);

                        // Each tag has 6dp padding left and right, 8dp top and bottom, and an 8dp
                        // left margin, converted to pixels per device density.
                        int verticalPadding = Util.dipToPixel(APP.getAppContext(), 8);
                        int horizontalPadding = Util.dipToPixel(APP.getAppContext(), 6);
                        view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        params.leftMargin = Util.dipToPixel(APP.getAppContext(), 8);
                        view.setLayoutParams(params);

                        view.setText(category.getName());
                        // The plain tag holds the value later passed to setCategoryId, and the
                        // keyed tag holds the position used to find the view in tagsFlowLayout
                        // again.
                        view.setTag(category.getValue());
                        view.setTag(R.id.category_tag_id, i);
                        view.setOnClickListener(CategoryDetailFragment.this);
                        tagsFlowLayout.addView(view);
                    }
                }
            }
        });
    }

    /**
     * Besides rendering, this undoes showErrorView by hiding the error view and showing the
     * header, list and filter area again.
     */
    @Override
    public void onBookItemsAppended(final List<BookItemBean> books) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                if (errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
                if (appBarLayout.getVisibility() != View.VISIBLE) {
                    appBarLayout.setVisibility(View.VISIBLE);
                    booksRecyclerView.setVisibility(View.VISIBLE);
                    paramLayout.setVisibility(View.VISIBLE);
                }
                // renderBooks(false) routes these books to the adapter's setBookList and first
                // marks that more may follow.
                renderBooks(false, books);
            }
        });
    }

    private void showErrorView() {
        // The error view is inflated from its ViewStub on first use and reused afterwards.
        if (errorView == null) {
            ViewStub loadingStub = (ViewStub) findViewById(R.id.store_loading_error);
            errorView = loadingStub.inflate();
            errorView.setBackgroundColor(APP.getResources().getColor(R.color.public_white));

            TextView retryBtn = (TextView) errorView.findViewById(R.id.online_error_btn_retry);
            String message = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder ssb = new SpannableStringBuilder(message);
            ForegroundColorSpan boldErrorColor = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
            // Colours from the character after the first full-width comma to the end; with no such
            // comma indexOf gives -1, so the start is 0 and the whole message is coloured.
            int specailColorStartIndex = message.indexOf('，') + 1;
            retryBtn.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            ssb.setSpan(boldErrorColor, specailColorStartIndex, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            retryBtn.setText(ssb);
            retryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Retry repeats the initial load with the same prePageInfo; it does not resume
                    // paging.
                    presenter.load(prePageInfo);
                }
            });
        }

        // INVISIBLE rather than GONE keeps these views' space in the layout while the error view
        // is shown.
        appBarLayout.setVisibility(View.INVISIBLE);
        booksRecyclerView.setVisibility(View.INVISIBLE);
        paramLayout.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onLoadFinished() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                showErrorView();
            }
        });
    }

    @Override
    public void onLoadingChanged(boolean loading) {
        // Only the start of a load advances the page counter; the end of a load leaves it alone.
        if (loading) {
            pageNumber++;
        }
    }

    @Override
    public void onLoadError() {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUiDestroyed()) {
                    return;
                }
                refreshLayout.refreshComplete();
            }
        });
    }

    @Override
    public void onEmptyResult() {
        // Posted to the refresh layout's own queue, and only once initViews has created it.
        if (refreshLayout != null) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (isUiDestroyed()) {
                        return;
                    }
                    refreshLayout.showEmptyView();

                }
            });
        }
    }

    /**
     * Creates the adapter on first use. clearOld=true hands the books to appendBookList; false
     * sets hasMore and hands them to setBookList. A null or empty list always ends with hasMore
     * false, so no load-more footer stays up.
     */
    private void renderBooks(boolean clearOld, List<BookItemBean> books) {
        if (adapter == null) {
            if (itemListener == null) {
                initListener();
            }
            adapter = new MoreListRecyclerAdapter(itemListener, bookCache, false);
            booksRecyclerView.setAdapter(adapter);
        }
        if (clearOld) {
            adapter.appendBookList(books);
        } else {
            adapter.setHasMore(true);
            adapter.setBookList(books);
        }
        if (books == null || books.size() == 0) {
            adapter.setHasMore(false);
        }
        // A full data-set refresh is used because either branch may have changed the whole list.
        adapter.notifyDataSetChanged();
        booksRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the screen name "CategoryHomeFragment" only when this fragment is the current
        // page; getPageName reports a different name.
        if (isCurrentPage()) {
            BEvent.gaSendScreen("CategoryHomeFragment");
        }
    }

}
