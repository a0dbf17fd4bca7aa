/*
 * Drives the bookshelf filter panel: four horizontal rows (source type, progress, status,
 * category), each a FilterItemAdapter over a list built here, plus the slide-and-fade animation
 * that shows and hides it. A tap in any row ends in dispatchFilter, which reads the selected item
 * of all four adapters, logs a tracking event and passes their filterItemDes values to the
 * OnFilterChangeListener. Picking the local-book type disables the status and category rows. The
 * category row holds only its "all" entry until setCategories fills it. The constructor must find
 * the views before the lists and adapters are built.
 */
package com.torbedor.iReader.bookshelf.ui.filter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.statistic.model.ClickBookshelfFilterEventModel;

import java.util.ArrayList;
import java.util.List;

import app.statistic.PageEventTracker;

public class FilterViewHelper {

    /**
     * These constants are the filterItemDes keys of the items, compared in the type listener and
     * dispatchFilter and handed to the listener; the localized strings are only for display.
     */
    public final static String typeAll = "全部类型";
    public final static String typeEbook = "电子书";
    public final static String typeLocal = "本地书";

    public final static String progressAll = "全部进度";
    public final static String progressReading = "阅读中";
    public final static String progressFinished = "已读完";

    public final static String statusAll = "全部状态";
    public final static String statusCompleted = "完结";
    public final static String statusOngoing = "连载";

    public final static String categoryAll = "全部分类";

    public final static int animationDuration = 300;
    public final static int panelDuration = 300;

    public LinearLayout panel;
    public RecyclerView typeRecyclerView;
    public RecyclerView progressRecyclerView;
    public RecyclerView statusRecyclerView;
    public RecyclerView categoryRecyclerView;

    public FilterItemAdapter typeAdapter;
    public FilterItemAdapter progressAdapter;
    public FilterItemAdapter statusAdapter;
    public FilterItemAdapter categoryAdapter;

    public ArrayList<FilterItem> typeItems;
    public ArrayList<FilterItem> progressItems;
    public ArrayList<FilterItem> statusItems;
    public ArrayList<FilterItem> categoryItems;

    /**
     * Distance in pixels that negative top padding pushes the panel up when hidden; 109dp until
     * setPanelOffset changes it.
     */
    public int panelOffset = Util.dipToPixel(APP.getAppContext(), 109);
    /**
     * Set true as soon as show starts, but false only when the hide animation ends.
     */
    public boolean panelVisible;

    public interface OnFilterChangeListener {

        void onFilterChange(String srcType, String progress, String status, String category);

    }

    public OnFilterChangeListener listener;

    /**
     * Views are looked up first because setupAdapters reads the panel's context and the lists that
     * initFilterItems builds.
     */
    public FilterViewHelper(ViewGroup root) {
        panel = root.findViewById(R.id.ll_shelf_filter_panel);
        typeRecyclerView = root.findViewById(R.id.rv_filter_src_type);
        progressRecyclerView = root.findViewById(R.id.rv_filter_progress);
        statusRecyclerView = root.findViewById(R.id.rv_filter_book_status);
        categoryRecyclerView = root.findViewById(R.id.rv_filter_category);

        setupRecycler(typeRecyclerView);
        setupRecycler(progressRecyclerView);
        setupRecycler(statusRecyclerView);
        setupRecycler(categoryRecyclerView);

        initFilterItems();
        setupAdapters();
    }

    private void setupAdapters() {
        typeAdapter = new FilterItemAdapter(panel.getContext(), typeItems);
        typeRecyclerView.setAdapter(typeAdapter);

        progressAdapter = new FilterItemAdapter(panel.getContext(), progressItems);
        progressRecyclerView.setAdapter(progressAdapter);

        statusAdapter = new FilterItemAdapter(panel.getContext(), statusItems);
        statusRecyclerView.setAdapter(statusAdapter);

        categoryAdapter = new FilterItemAdapter(panel.getContext(), categoryItems);
        categoryRecyclerView.setAdapter(categoryAdapter);

        typeAdapter.setListener(new FilterItemAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                FilterItem filterItem = typeAdapter.getItem(position);
                // Uses the adapter's selected item, which selectItem has already updated. Status
                // and category do not apply to local books, and switching them off snaps each back
                // to its first item before the filter is sent.
                boolean isLocal = filterItem.filterItemDes.equals(typeLocal);
                statusAdapter.setFilterEnabled(!isLocal);
                categoryAdapter.setFilterEnabled(!isLocal);
                dispatchFilter();
            }
        });

        progressAdapter.setListener(new FilterItemAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                dispatchFilter();
            }
        });

        statusAdapter.setListener(new FilterItemAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                dispatchFilter();
            }
        });

        categoryAdapter.setListener(new FilterItemAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                dispatchFilter();
            }
        });
    }

    /**
     * Each row starts with its "all" entry at index 0 selected, matching the adapters' default
     * selectedPosition of 0.
     */
    private void initFilterItems() {
        typeItems = new ArrayList<>();
        typeItems.add(new FilterItem(0, typeAll, APP.getString(R.string.shelf_filter_type_all), true));
        typeItems.add(new FilterItem(1, typeEbook, APP.getString(R.string.shelf_filter_type_ebooks), false));
        typeItems.add(new FilterItem(2, typeLocal, APP.getString(R.string.shelf_filter_type_local), false));

        progressItems = new ArrayList<>();
        progressItems.add(new FilterItem(0, progressAll, APP.getString(R.string.shelf_filter_progress_all), true));
        progressItems.add(new FilterItem(1, progressReading, APP.getString(R.string.shelf_filter_progress_reading), false));
        progressItems.add(new FilterItem(2, progressFinished, APP.getString(R.string.shelf_filter_progress_finished), false));

        statusItems = new ArrayList<>();
        statusItems.add(new FilterItem(0, statusAll, APP.getString(R.string.shelf_filter_status_all), true));
        statusItems.add(new FilterItem(1, statusCompleted, APP.getString(R.string.shelf_filter_status_completed), false));
        statusItems.add(new FilterItem(2, statusOngoing, APP.getString(R.string.shelf_filter_status_ongoing), false));

        categoryItems = new ArrayList<>();
        categoryItems.add(new FilterItem(0, categoryAll, APP.getString(R.string.shelf_filter_category_all), true));
    }

    private void dispatchFilter() {
        FilterItem filterType = typeAdapter.getSelectedItem();
        FilterItem filterProgress = progressAdapter.getSelectedItem();
        FilterItem filterStatus = statusAdapter.getSelectedItem();
        FilterItem filterCategory = categoryAdapter.getSelectedItem();

        String filterName;
        // For local books the status and category parts of the event name become none, giving
        // typeLocal, "_", the progress key, then "_none_none"; the listener still receives all
        // four keys.
        if (typeLocal.equals(filterType.filterItemDes)) {
            filterName = filterType.filterItemDes + "_" + filterProgress.filterItemDes + "_none_none";
        } else {
            filterName = filterType.filterItemDes + "_" + filterProgress.filterItemDes + "_" + filterStatus.filterItemDes + "_" + filterCategory.filterItemDes;
        }
        PageEventTracker
                .handleEvent(new ClickBookshelfFilterEventModel(filterName, "bookshelf_filter"));
        if (listener != null) {
            listener.onFilterChange(filterType.filterItemDes, filterProgress.filterItemDes, filterStatus.filterItemDes, filterCategory.filterItemDes);
        }
    }

    private void setupRecycler(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        // 设置各端的 item 的左右间隔
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first item gets a 10dp left gap and the last a 10dp right gap; since the
                // first check wins, a one-item row such as the initial category row gets only the
                // left gap.
                int pos = parent.getChildAdapterPosition(view);
                outRect.left = 0;
                outRect.right = 0;

                int padding10dp = (int) APP.getResources().getDimension(R.dimen.dp_10);
                if (pos == 0) {
                    outRect.left = padding10dp;
                } else if (parent.getAdapter() != null) {
                    if (pos == parent.getAdapter().getItemCount() - 1) {
                        outRect.right = padding10dp;
                    }
                }
            }
        });
    }

    private void animateShow(ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter listenerAdapter) {
        // Animates the top padding from -panelOffset up to 0 through PaddingTopWrapper so the
        // panel slides into place, while alpha is 0.2 plus 0.8 times the animated fraction, e.g.
        // 0.6 at fraction 0.5.
        ObjectAnimator animator = ObjectAnimator.ofInt(new PaddingTopWrapper(), "paddingTop", -panelOffset, 0).setDuration(animationDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                panel.setAlpha(0.2f + fraction * 0.8f);
                if (updateListener != null) {
                    updateListener.onAnimationUpdate(animation);
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationEnd(animation);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationStart(animation);
                }
            }
        });
        animator.start();
    }

    /**
     * 展示“筛选面板”，带显示动画。
     */
    public void show(ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter listenerAdapter) {
        // The padding is set to the animation's start value directly first, because the wrapper's
        // setter only posts its change for later.
        panel.setVisibility(View.VISIBLE);
        panel.setPadding(panel.getPaddingLeft(), -panelOffset, panel.getPaddingRight(), panel.getPaddingBottom());
        panelVisible = true;
        animateShow(updateListener, listenerAdapter);
    }

    /**
     * Reverse of animateShow: padding goes from 0 to -panelOffset and alpha from 1.0 down to 0.2
     * (0.6 at fraction 0.5); the panel is only set to GONE once the animation ends.
     */
    private void animateHide(boolean keepFilters, ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter listenerAdapter) {
        ObjectAnimator animator = ObjectAnimator.ofInt(new PaddingTopWrapper(), "paddingTop", 0, -panelOffset).setDuration(animationDuration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationStart(animation);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                panel.setVisibility(View.GONE);
                panelVisible = false;

                // Goes through FilterItemAdapter.reset, which does not call the adapters'
                // listeners, so neither dispatchFilter nor onFilterChange runs for this reset.
                if (!keepFilters) {
                    typeAdapter.reset();
                    progressAdapter.reset();
                    statusAdapter.reset();
                    categoryAdapter.reset();
                }

                if (listenerAdapter != null) {
                    listenerAdapter.onAnimationEnd(animation);
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = animation.getAnimatedFraction();
                panel.setAlpha(1f - fraction * 0.8f);
                if (updateListener != null) {
                    updateListener.onAnimationUpdate(animation);
                }
            }
        });
        animator.start();
    }

    /**
     * A null or empty list leaves the current categories in place. Otherwise categoryItems, the
     * same list the adapter holds, is cleared and rebuilt with the "all" entry first, and the
     * previous choice carries over by matching filterItemDes.
     */
    public void setCategories(List<String> categories) {
        if (categories == null || categories.isEmpty()) {
            return;
        }
        // Read before clearing, since afterwards the adapter's list no longer holds that item.
        FilterItem selectedCategoryItem = categoryAdapter.getSelectedItem();
        categoryItems.clear();
        boolean allSelected = selectedCategoryItem.filterItemDes.equals(categoryAll);
        categoryItems.add(new FilterItem(0, categoryAll, APP.getString(R.string.shelf_filter_category_all), allSelected));

        int position = 1;
        for (String category : categories) {
            // If the previously chosen category is absent from the new list, no item is flagged
            // and setItems puts selectedPosition at 0.
            categoryItems.add(new FilterItem(position, category, category, !allSelected && selectedCategoryItem.filterItemDes.equals(category)));
            position++;
        }
        categoryAdapter.setItems(categoryItems);
    }

    public void setOnFilterChangeListener(OnFilterChangeListener listener) {
        this.listener = listener;
    }

    public boolean isPanelVisible() {
        return panelVisible;
    }

    public FilterItem getSelectedType() {
        return typeAdapter.getSelectedItem();
    }

    public FilterItem getSelectedProgress() {
        return progressAdapter.getSelectedItem();
    }

    public FilterItem getSelectedStatus() {
        return statusAdapter.getSelectedItem();
    }

    public FilterItem getSelectedCategory() {
        return categoryAdapter.getSelectedItem();
    }

    public void setPanelOffset(int height) {
        // The offset is 167dp converted to pixels minus the given height; for example, if 167dp
        // converts to 501 px and height is 200, the hidden panel sits 301 px up.
        panelOffset = Util.dipToPixel(APP.getAppContext(), 167) - height;
    }

    public void hide(ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter listenerAdapter) {
        animateHide(false, updateListener, listenerAdapter);
    }

    /**
     * With keepFilters true all four selections stay as they are after hiding; with false it
     * behaves like hide.
     */
    public void hideKeepingFilters(boolean keepFilters, ValueAnimator.AnimatorUpdateListener updateListener, AnimatorListenerAdapter listenerAdapter) {
        animateHide(keepFilters, updateListener, listenerAdapter);
    }

    @Keep
    public class PaddingTopWrapper {

        public int getPaddingTop() {
            if (panel == null) {
                return 0;
            }
            return panel.getPaddingTop();
        }

        public void setPaddingTop(int paddingTop) {
            if (panel == null) {
                return;
            }
            // The padding change is posted to the panel's message queue, so each frame's value is
            // applied on a later pass of the UI thread rather than inside the animator callback.
            panel.post(new Runnable() {
                @Override
                public void run() {
                    panel.setPadding(panel.getPaddingLeft(), paddingTop, panel.getPaddingRight(), panel.getPaddingBottom());
                }
            });
        }
    }

}
