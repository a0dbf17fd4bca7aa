/*
 * A book-store page that shows top-level categories as a row of tappable items and lists the
 * selected category's subcategories in a RecyclerView. onCreate builds the presenter and registers
 * this fragment as its callback, and onCreateView reads the arguments, wires the views and starts
 * the first load with loadCategory(true). The presenter answers through the CategoryCallback
 * methods; several of them post their view work onto the application handler and drop it when
 * isUnavailable() reports the activity gone. refreshPending is shared by onCategorySelected and
 * onCategoryExpanded, so a spinner that is still queued is not shown after loading has ended.
 * Tapping a top item changes the presenter's selection, and tapping a subcategory opens a further
 * page through BookStoreFragmentManager.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.graphics.Bitmap;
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.PullToRefresh.ZYSwipeRefreshLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.CategoryHomeRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.model.CategoryAreaBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryBean;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.nativeBookStore.ui.view.IndicateItemLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import app.util.BitmapUtils;

import app.store.view.CategoryCallback;

import app.analytics5.UmengEvents;

import bookstore2.CategoryPresenter;

public class CategoryHomeFragment extends BookStoreFragmentBase implements CategoryCallback {
    /**
     * Argument keys: ARG_STORE_CHANNEL is a flag that defaults to false, ARG_KEY is the category
     * id handed to the presenter, and ARG_TITLE decides whether the title bar is shown and
     * defaults to true.
     */
    public static final String ARG_STORE_CHANNEL = "STORE_CHANNEL";
    public static final String ARG_KEY           = "KEY";
    public static final String ARG_TITLE         = "TITLE";
    public CategoryPresenter             presenter;
    public ZYTitleBar                    titleBar;
    public ZYSwipeRefreshLayout          refreshLayout;
    public LinearLayout                  mainLayout;
    public IndicateItemLinearLayout      indicatorLayout;
    public RecyclerView                  detailList;
    /**
     * Also appended to the PrePageInfo string that is passed to the subcategory page.
     */
    public String                        categoryKey;
    public boolean                       storeChannel;
    public View                          errorView;
    /** 二级分类列表项 */
    public CategoryHomeRecyclerAdapter   adapter;
    public View.OnClickListener          categoryClickListener;
    /**
     * Set true by onCategorySelected and cleared by onCategoryExpanded; the spinner runnable
     * queued by onCategorySelected checks it when it runs.
     */
    public boolean                       refreshPending = false;
    public boolean                       showTitle;
    public View                          topScrollView;
    public View                          topSpaceView;
    /**
     * Milliseconds between emptying the list and refilling it in the non-animated path of
     * loadCategoryDetails.
     */
    public static final int              DELAY_MS       = 150;

    @Override
    public String getPageName() {
        return "store_category_page";
    }

    @Override
    public String getFragmentName() {
        return "CategoryHomeFragment";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An existing presenter is kept, but setListener runs every time, so callbacks always
        // reach this instance.
        if (presenter == null) {
            presenter = new CategoryPresenter(this);
        }
        presenter.setListener(this);
        Bundle args = getArguments();
        // Missing arguments count as false here, while readArguments requires arguments to be
        // present.
        storeChannel = args != null && args.getBoolean(ARG_STORE_CHANNEL, false);
        if (storeChannel) {
            BEvent.gaEvent("NativeStoreActivity", "class1", "class1_open", null);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built only once per fragment instance. On later calls the stored rootView is
        // returned, and wrapRootView has already replaced it with the gesture wrapper when
        // gestures are on, so loadCategory(true) runs only on the first creation.
        if (rootView != null) {
            return rootView;
        }
        // readArguments must run before loadCategory, because it gives the presenter its category
        // id.
        readArguments();
        // rootView is the plain inflated layout until wrapRootView runs, so the findView calls in
        // initViews search this layout directly.
        rootView = inflater.inflate(R.layout.category_fragment_layout, null, false);
        initViews();
        presenter.loadCategory(true);
        return wrapRootView(rootView);
    }

    private void readArguments() {
        Bundle args = getArguments();
        categoryKey = args.getString(ARG_KEY);
        presenter.setCategoryId(categoryKey);
        storeChannel = args.getBoolean(ARG_STORE_CHANNEL, false);
    }

    private void initViews() {
        ZYShadowLinearLayout shadowLayout = findView(R.id.category_home_root);
        titleBar = findView(R.id.category_home_titlebar);
        // When false, the title bar is hidden, the placeholder empty_view is shown instead and the
        // shadow of the root layout is turned off.
        showTitle = getArguments().getBoolean(ARG_TITLE, true);
        if (showTitle) {
            titleBar.setVisibility(View.VISIBLE);
            titleBar.findViewById(R.id.title_iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BookStoreFragmentManager.getInstance().popFragment();
                }
            });
            // The title comes from the "TITLE_NAME" argument and is empty when that argument is
            // absent.
            titleBar.setTitleText(getArguments().getString("TITLE_NAME", ""));
            titleBar.adjustForStatusBar();
        } else {
            titleBar.setVisibility(View.GONE);
            findView(R.id.empty_view).setVisibility(View.VISIBLE);
            shadowLayout.hideShadow();
        }

        topScrollView = findView(R.id.category_top_scrollview);
        topSpaceView = findView(R.id.category_top_space_view);
        mainLayout = findView(R.id.category_main_layout);
        refreshLayout = findView(R.id.category_refresh_layout);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.app_theme_color));
        refreshLayout = findView(R.id.category_refresh_layout);
        indicatorLayout = findView(R.id.category_layout);
        detailList = findView(R.id.category_detail_list);
        detailList.setLayoutManager(new ExceptionLinearLayoutManager(getActivity()));
        refreshLayout.setRefreshableView(detailList);
        // The adapter starts with no data and is filled later by loadCategoryDetails.
        adapter = new CategoryHomeRecyclerAdapter(getContext(), null);
        // The adapter must exist before its click listener can be attached.
        setupAdapterClick();
        detailList.setAdapter(adapter);

        // setupCategories attaches this listener to every top item, so it has to be created here,
        // before the first load can report an area.
        categoryClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag is the item's position, set in setupCategories. Tapping the item that is
                // already selected does nothing: with items 0, 1 and 2 and item 1 selected, a tap
                // on 1 returns at once.
                int index = (int) view.getTag();
                if (index == presenter.getSelectedIndex()) {
                    return;
                }
                presenter.selectCategory(index);
                indicatorLayout.selectItem(index);
                // Analytics run after the selection has already changed, so a missing area or a
                // bad index only prints a stack trace.
                try {
                    CategoryBean bean = presenter.getCategoryArea().getCategoryBeanList().get(index);
                    BEvent.gaEvent("NativeStoreActivity", "class1", "class1_top_" + bean.getCategoryId(), null);
                    BEvent.umEvent("category_operation",
                            UmengEvents.toEventMap(
                                    "operation", "click_first_category",
                                    "category_id", String.valueOf(bean.getCategoryId()),
                                    "category_name", bean.getName()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh and the retry button both load with false; only the first load
                // from onCreateView passes true.
                presenter.loadCategory(false);
            }
        });
    }

    private void showErrorView() {
        // The stub is inflated once; later calls reuse the same view and only make it visible
        // again.
        if (errorView == null) {
            ViewStub viewStub = findView(R.id.store_loading_error);
            errorView = viewStub.inflate();
            TextView btnRetry = errorView.findViewById(R.id.online_error_btn_retry);
            String retryHint = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder style = new SpannableStringBuilder(retryHint);
            ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
            // the text after the full-width comma gets its own color
            int charIndex = retryHint.indexOf('，');
            // This color applies to the text up to and including the comma, and the span overrides
            // it for the rest.
            btnRetry.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            style.setSpan(span, charIndex + 1, retryHint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnRetry.setText(style);
            btnRetry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.loadCategory(false);
                }
            });
        }
        errorView.setVisibility(View.VISIBLE);
    }

    private void setupAdapterClick() {
        adapter.setItemClickListener(new CategoryHomeRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clicks that arrive before any area has loaded are ignored.
                if (presenter == null || presenter.getCategoryArea() == null) {
                    return;
                }
                // The position indexes the subcategories of the category the presenter currently
                // has selected.
                CategoryDetailBean bean = presenter.getCategoryDetail(position);
                Bundle bundle = new Bundle();
                bundle.putString("categoryAreaKey", presenter.getCategoryArea().getId());
                bundle.putInt("categoryId", bean.getCategoryId());
                bundle.putString("TITLE_NAME", bean.getName());
                // For example, a categoryKey of "7" gives "pp:category_pt:pt_pi:7".
                bundle.putString("PrePageInfo", "pp:category_pt:pt_pi:" + categoryKey);
                // Navigation happens before the analytics calls, and exceptions from those calls
                // are swallowed, so tracking cannot block opening the page.
                BookStoreFragmentManager.getInstance().startFragment(4, bundle);
                try {
                    BEvent.gaEvent("NativeStoreActivity", "class1", "class2_id_" + bean.getCategoryId(), null);
                    BEvent.umEvent("category_operation",
                            UmengEvents.toEventMap(
                                    "operation", "click_second_category",
                                    "category_id", String.valueOf(bean.getCategoryId()),
                                    "category_name", bean.getName()));
                } catch (Exception e) {
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks posted after this point are still guarded by isUnavailable() before they touch
        // any views.
        presenter.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        BEvent.umOnPageEnd(getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        BEvent.umOnPageStart(getPageName());
        // The screen view is sent only when the title bar is shown and this page is the current
        // one.
        if (showTitle && isCurrentPage()) {
            BEvent.gaSendScreen("CategoryHomeFragment");
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCategoryExpanded(final boolean useDefault) {
        // The view work is posted to the application handler instead of running on the calling
        // thread.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                // Clearing the flag makes a spinner runnable still queued by onCategorySelected
                // return without showing anything.
                refreshPending = false;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onCategorySelected(boolean useDefault) {
        // The presenter may call this before initViews has run; in that case nothing is queued and
        // refreshPending stays unchanged.
        if (refreshLayout == null) {
            return;
        }
        refreshPending = true;
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                // If onCategoryExpanded has run between the post and this runnable, the flag is
                // false and the spinner stays hidden.
                if (!refreshPending) {
                    return;
                }
                refreshLayout.setRefreshing(true);
            }
        });
    }

    @Override
    public void onAreaLoaded(final boolean useDefault, final CategoryAreaBean categoryArea) {
        IreaderApplication.getInstance().getHandler().post(
                new Runnable() {
                    public void run() {
                        if (CategoryHomeFragment.this.isUnavailable()) {
                            return;
                        }
                        // A null area leaves the current screen as it is, including any error
                        // view.
                        if (categoryArea == null) {
                            return;
                        }
                        // A successful load hides the error view, if it was ever inflated.
                        if (errorView != null) {
                            errorView.setVisibility(View.GONE);
                        }
                        // Shown here first; setupCategories hides it again when there is only one
                        // category.
                        topSpaceView.setVisibility(View.VISIBLE);
                        List<CategoryBean> categoryBeanList = categoryArea.getCategoryBeanList();
                        if (categoryBeanList == null || categoryBeanList.size() == 0) {
                            onEmptyCategories();
                            return;
                        }
                        setupCategories(categoryBeanList);
                        // If the selected index is out of range, for example index 5 with three
                        // categories, the empty state is used instead.
                        int index = presenter.getSelectedIndex();
                        if (index < categoryBeanList.size()){
                            // useDefault is passed on as the animation flag, so true replaces the
                            // list in place.
                            loadCategoryDetails(useDefault, categoryBeanList.get(index).getCategoryDetailBeanList());
                        } else {
                            showEmptyState();
                        }
                    }
                }
        );
    }

    /**
     * Rebuilds the indicator row from scratch each time: old items are removed, a single category
     * hides the row, and each item gets a fixed width.
     */
    private boolean setupCategories(List<CategoryBean> categoryBeanList) {
        indicatorLayout.removeAllViews();
        if (categoryBeanList == null || categoryBeanList.size() == 0)
            return false;
        int count = categoryBeanList.size();
        int width;
        if (count == 1) {
            topScrollView.setVisibility(View.GONE);
            topSpaceView.setVisibility(View.GONE);
        } else {
            topScrollView.setVisibility(View.VISIBLE);
            topSpaceView.setVisibility(View.VISIBLE);
        }
        // Up to four items share the full display width; beyond that each item is a quarter of the
        // width so the rest scroll. For example, 1080 px with three items gives 360 each, and with
        // six items gives 270 each.
        if (count < 5) {
            width = DeviceInfor.DisplayWidth() / count;
        } else {
            width = DeviceInfor.DisplayWidth() / 4;
        }
        indicatorLayout.setItemWidth(width);
        for (int i = 0; i < categoryBeanList.size(); i++) {
            View childView = LayoutInflater.from(getContext()).inflate(R.layout.category_item_layout, null, false);
            final TextView textView = childView.findViewById(R.id.category_name);
            final ImageView imageView = childView.findViewById(R.id.category_image);
            textView.setText(categoryBeanList.get(i).getName());
            childView.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
            // The position stored here is read back by categoryClickListener.
            childView.setTag(i);
            childView.setOnClickListener(categoryClickListener);
            indicatorLayout.addView(childView);
            String path = categoryBeanList.get(i).getImageUrl();
            // The same key, derived from the URL, is used both for the cache lookup and for the
            // download.
            String filename = FileDownloadConfig.getDownloadFullIconPathHashCode(path);
            Bitmap inCaheBitmap = VolleyLoader.getInstance().getCachedBitmap(filename);
            // A valid cached bitmap is shown at once; otherwise the image loads asynchronously,
            // and a failed load leaves the image empty.
            if (!BitmapUtils.isBitmapInvalid(inCaheBitmap)) {
                imageView.setImageBitmap(inCaheBitmap);
            } else {
                VolleyLoader.getInstance().get(path, filename, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {

                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean immediate) {
                        // Each request captures its own item's imageView, so responses that arrive
                        // late still go to the right item.
                        if (!BitmapUtils.isBitmapInvalid(response.mBitmap)) {
                            imageView.setImageBitmap(response.mBitmap);
                        }
                    }
                });
            }
        }
        return true;
    }

    public void onEmptyCategories() {
        if (adapter != null) {
            adapter.getItemCount();
        }
    }

    public void showEmptyState() {
    }

    /**
     * With animation true, the list data is swapped in place. Otherwise the adapter's animation
     * state is reset and the list is emptied and redrawn, and DELAY_MS (150 ms) later the new data
     * is set with the animation state turned off and the list is redrawn again.
     */
    private void loadCategoryDetails(final boolean animation, final List<CategoryDetailBean> categoryDetailBeanList) {
        if (categoryDetailBeanList == null || categoryDetailBeanList.size() == 0) {
            showEmptyState();
            return;
        }
        if (animation) {
            adapter.setData(categoryDetailBeanList);
            adapter.notifyDataSetChanged();
        } else {
            adapter.resetAnimationState(true);
            adapter.resetData();
            adapter.notifyDataSetChanged();
            IreaderApplication.getInstance().getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.resetAnimationState(false);
                    adapter.setData(categoryDetailBeanList);
                    adapter.notifyDataSetChanged();
                }
            }, DELAY_MS);
        }
    }

    @Override
    public void onCategoryChecked(boolean useDefault) {
        // A failed check is reported by showing the error view, posted the same way as the other
        // callbacks.
        IreaderApplication.getInstance().getHandler().post(
                new Runnable() {
                    public void run() {
                        if (CategoryHomeFragment.this.isUnavailable()) {
                            return;
                        }
                        showErrorView();
                    }
                }
        );
    }

    @Override
    public void onCategoryLoaded(CategoryBean selectedCategoryBean) {
        if (selectedCategoryBean.getCategoryDetailBeanList() == null || selectedCategoryBean.getCategoryDetailBeanList().size() < 0) {
            showEmptyState();
            return;
        }
        loadCategoryDetails(false, selectedCategoryBean.getCategoryDetailBeanList());
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
    }
}
