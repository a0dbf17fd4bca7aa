/*
 * Feeds a RecyclerView with a list of books followed by one footer row that drives paging. Book
 * rows come from bookList, can show a rank badge, and report clicks to a BookListListener. When
 * the three tracking page names are set, book rows also send click analytics and exposure data.
 * Binding the footer while hasMore is true and isLoading is false calls onLoadMore. appendBookList
 * then announces only the inserted range, and setHasMore keeps footerCount in step with hasMore.
 * The row count depends jointly on bookList, footerCount and showEndText.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.nativeBookStore.model.CommonItemBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CommonItemView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.MaterialProgressBar;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.BookCover;

import app.bookstore.ImageLoadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.analytics2.SensorDataReporter;

import app.statistic.ExposureTracker;

import app.util.BitmapUtils;

import app.config.AccessibilityConfig;

public class MoreListRecyclerAdapter extends RecyclerView.Adapter {

    public final static int TYPE_ITEM = 1;
    public final static int TYPE_FOOTER = 2;
    /**
     * Rows 0 to size-1 are books, and the footer, when counted, sits at index size. setBookList
     * stores the given list reference as is, and appendBookList adds to it in place.
     */
    public List<BookItemBean> bookList = new ArrayList<>();
    /**
     * Read when the footer binds, to choose between starting a load and showing the end state.
     * Change it through setHasMore so footerCount and the row notifications stay in step.
     */
    public boolean hasMore = true;
    public BookListListener listener;
    public boolean showEndText = false;
    /**
     * setLoading sets it and redraws every row. The footer bind clears it again in its retry or
     * end-text branch.
     */
    public boolean isLoading = false;
    /**
     * Either 1 (footer row counted) or 0 (no footer row unless showEndText adds one back). Only
     * setHasMore changes it.
     */
    public int footerCount = 1;
    public String listType;
    public Map<String, CommonItemBean> commonItemBeanMap;
    public String firstPage = "";
    public String secondPage = "";
    public String moduleName = "";
    public boolean showRank;

    /**
     * commonItemBeanMap is only read by BookItemViewHolder, which passes it to each
     * CommonItemView.
     */
    public MoreListRecyclerAdapter(BookListListener listener, Map<String, CommonItemBean> commonItemBeanMap , boolean showRank) {
        super();
        this.listener = listener;
        this.commonItemBeanMap = commonItemBeanMap;
        this.showRank = showRank;
    }

    public void setBookList(List<BookItemBean> bookList) {
        this.bookList = bookList;
        notifyData();
    }

    @Override
    public int getItemCount() {
        // With 20 books: footerCount 1 gives 21, footerCount 0 with showEndText gives 21, and
        // footerCount 0 without it gives 20. A null list still counts the footer rows alone.
        return bookList == null ? footerCount : bookList.size() + (footerCount <= 0 ? (showEndText ? 1 : 0) : footerCount);
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list, position 0 reports TYPE_ITEM, so the single footer row is created as
        // a book row and bindBookItem returns early.
        return (position == bookList.size() && position != 0) ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void setLoading(boolean loading) {
        this.isLoading = loading;
        notifyData();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM && holder instanceof BaseRVHolder) {  //绑定item 数据
            bindBookItem((BaseRVHolder) holder, position, listener);
        }
        if (holder instanceof LoadMoreViewHolder) {  //“加载更多“按钮holder
            // Without a listener the footer is left exactly as it was last drawn.
            if (listener == null) return;
            LoadMoreViewHolder mHolder = (LoadMoreViewHolder) holder;
            ViewGroup root = (ViewGroup) holder.itemView;
            MaterialProgressBar pb = mHolder.getProgressBar();
            if (hasMore) {//未加载完全
                if (!isLoading) {//未在加载，开始加载更多
                    // The progress bar is detached in the other branches, so it is put back as the
                    // first child before it is shown again.
                    if (pb.getParent() == null) root.addView(pb, 0);
                    mHolder.getRetryView().setVisibility(View.GONE);
                    mHolder.getEndTextView().setVisibility(View.GONE);
                    mHolder.getProgressBar().startProgress();
                    // Simply binding the footer starts the next page. Nothing here sets isLoading,
                    // so it stays false until setLoading(true) is called.
                    listener.onLoadMore();
                } else {
                    // A load is already under way when the footer binds, so the spinner is dropped
                    // and either the end text or the retry view is shown. Only the retry branch
                    // hands the listener to the holder that the retry click uses.
                    if (pb != null) root.removeView(pb);
                    if (showEndText) {
                        mHolder.getEndTextView().setVisibility(View.VISIBLE);
                        mHolder.getRetryView().setVisibility(View.GONE);
                    } else {
                        mHolder.setListener(listener);
                        mHolder.getEndTextView().setVisibility(View.GONE);
                        mHolder.getRetryView().setVisibility(View.VISIBLE);

                    }
                    // This branch runs only while isLoading is true, so the toggle clears it. The
                    // next bind of the footer then starts a new load.
                    isLoading = !isLoading;
                }
            } else {//已经加载完全
                // If showEndText is false, the footer views keep whatever state the last bind left
                // them in.
                if (showEndText) {
                    if (pb != null) root.removeView(pb);
                    mHolder.getEndTextView().setVisibility(View.VISIBLE);
                    mHolder.getRetryView().setVisibility(View.GONE);
                }
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = APP.getContext();
        LayoutInflater mInflater = LayoutInflater.from(context);

        View view;
        if (viewType == TYPE_FOOTER) {
            view = mInflater.inflate(R.layout.load_more_layout_morelist, parent, false);
            // Marks the inflated footer view with type 1 under the more_list_position_type key.
            view.setTag(R.id.more_list_position_type, 1);
            return new LoadMoreViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            view = mInflater.inflate(R.layout.book_list_more_item_new, parent, false);
            return BaseRVHolder.create(APP.getContext(), view);
        }
        // Any view type other than the two constants gets an empty placeholder view.
        view = new View(APP.getAppContext());
        return BaseRVHolder.create(APP.getAppContext(), view);
    }


    private void bindBookItem(BaseRVHolder holder, final int position, BookListListener listener) {
        // Guards the empty-list case above, where the footer's row is bound as a book row.
        if (bookList == null || bookList.isEmpty()) return;
        final BookItemBean bookItemBean = bookList.get(position);
        holder.itemView.setTag(bookItemBean);
        holder.setText2(R.id.tv_name, bookItemBean.getBookName());
        holder.setText2(com.torbedor.read.storyroom.R.id.tv_desc, bookItemBean.getDescription());
        holder.setText2(R.id.tv_author, bookItemBean.getAuthor());

        TextView tvHot = (TextView) holder.findView(R.id.tv_hot);
        tvHot.setText(bookItemBean.getPopularCount());
        // The popularity count is shown only when showPopularCount equals 1.
        tvHot.setVisibility(bookItemBean.getShowPopularCount() == 1 ? View.VISIBLE : View.GONE);

        ImageView ivCover = (ImageView) holder.findView(com.torbedor.read.storyroom.R.id.iv_cover);
        ImageLoadUtil.loadImageDefault(ivCover, bookItemBean.getCoverUrl());

        TextView tvRank = (TextView) holder.findView(R.id.tv_rank);
        if (showRank) {
            tvRank.setVisibility(View.VISIBLE);
            // Positions 0 to 2 get the top1 to top3 images with no text. Later positions show the
            // 1-based number on the shared background, e.g. position 5 shows "6".
            tvRank.setBackgroundResource(getRankBackground(position));
            tvRank.setText(position < 3 ? "" : String.valueOf(position+1));
        } else {
            tvRank.setVisibility(View.GONE);
        }

        // position is captured at bind time, so both the click callback and the reported location
        // use the index the row had when last bound.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, position);
            }

            Map<String, String> map = new HashMap<>();
            map.put("type", "bookclick");
            map.put("list_type", listType);
            map.put("id", "" + bookItemBean.getBookId());
            map.put("name", bookItemBean.getBookName());
            map.put("location", (position + 1) + "");
            map.put("showhot", bookItemBean.getShowPopularCount() + "");
            // The analytics event is sent only when all three names from setTrackParams are
            // non-empty.
            if (!TextUtils.isEmpty(firstPage) && !TextUtils.isEmpty(secondPage) && !TextUtils.isEmpty(moduleName)) {
                SensorDataReporter.INSTANCE.trackEventPairs(
                        "book_click",
                        "first_page", firstPage,
                        "second_page", secondPage,
                        "module_name", moduleName,
                        "book_id", bookItemBean.getBookId(),
                        "book_name", bookItemBean.getBookName());
            }
        });

        // Under the same condition, the row is registered for exposure tracking with the same
        // page, module and book properties as the click event.
        if (!TextUtils.isEmpty(firstPage) && !TextUtils.isEmpty(secondPage) && !TextUtils.isEmpty(moduleName)) {
            ExposureTracker.Companion.markExposure(holder.itemView, "book_expose");

            ExposureTracker.Companion.setProperties(holder.itemView,
                    "first_page", firstPage,
                    "second_page", secondPage,
                    "module_name", moduleName,
                    "book_id", bookItemBean.getBookId(),
                    "book_name", bookItemBean.getBookName());
        }
    }

    /**
     * Redraws every row. setBookList and setLoading use it because both can change the row count
     * or the footer state.
     */
    private void notifyData() {
        notifyDataSetChanged();
    }

    public class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public BookListListener listener;
        public View rootView;
        public MaterialProgressBar progressBar;
        public View retryView;
        public View endTextView;

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            progressBar = (MaterialProgressBar) rootView.findViewById(R.id.loading_progress);
            retryView = rootView.findViewById(R.id.login_text);
            // Calls onRetry only after setListener has run, which onBindViewHolder does in its
            // retry branch.
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRetry();
                    }
                }
            });
            endTextView = rootView.findViewById(R.id.end_no_more_data_text);
        }

        public View getRetryView() {
            return retryView;
        }

        public View getEndTextView() {
            return endTextView;
        }

        public MaterialProgressBar getProgressBar() {
            return progressBar;
        }

        public void setListener(BookListListener listener) {
            this.listener = listener;
        }
    }

    public class BookItemViewHolder extends RecyclerView.ViewHolder {
        public BookListListener listener;
        public CommonItemView bookItemView;  //每个item 的总布局

        public BookItemViewHolder(View itemView) {
            super(itemView);
            bookItemView = (CommonItemView) itemView;
        }

        public void setListener(BookListListener listener) {
            this.listener = listener;
        }

        /**
         * Binds a CommonItemView from a list passed in. The cover comes from the bitmap cache when
         * valid; otherwise it is fetched through VolleyLoader.
         */
        public void bindBookItem(final List<BookItemBean> mBookList, final int position) {
            if (mBookList.size() == 0) return;
            final BookItemBean bookItemBean = mBookList.get(position);
            bookItemView.setTag(bookItemBean);
            bookItemView.setCommonItemBeanMap(commonItemBeanMap);
            bookItemView.setBookBeanAndDefaultCover(bookItemBean);
            bookItemView.setCornerType(bookItemBean.getCornerType());
            bookItemView.setRatingNum(bookItemBean.getScore());

            // The cache key is a file path derived from the cover URL, so the cache lookup and the
            // download share the same key.
            String savePicPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bookItemBean.getCoverUrl());
            Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(savePicPath);
            if (BitmapUtils.isBitmapInvalid(bitmap)) {
                VolleyLoader.getInstance().get(bookItemBean.getCoverUrl(), savePicPath, new ImageListener() {
                    @Override
                    public void onErrorResponse(ErrorVolley error) {
                    }

                    @Override
                    public void onResponse(ImageContainer response, boolean isImmediate) {
                        if (!BitmapUtils.isBitmapInvalid(response.mBitmap)) {
                            // Holders are recycled, so the fetched bitmap is applied only if the
                            // view's current tag still has the same cover URL as the request. A
                            // late reply for an earlier book is dropped. Errors are ignored and
                            // leave the default cover.
                            if (response.getRequestUrl().equals(((BookItemBean) bookItemView.getTag()).getCoverUrl())) {
                                bookItemView.setBookCoverImage(response.mBitmap);
                            }
                        }
                    }
                });
            } else
                bookItemView.setCoverNoAnimation(bitmap);
            // Uses this holder's own listener field, which setListener must fill before the row is
            // clicked.
            bookItemView.setOnClickListener(v -> listener.onItemClick(v,position));
            if (AccessibilityConfig.enabled) {
                Util.setContentDesc(bookItemView, bookItemBean.getBookName());
            }
        }

    }

    public interface BookListListener {
        void onRetry();

        void onLoadMore();

        void onItemClick(View v, int pos);
    }

    public void setShowEndText(boolean showEndText) {
        this.showEndText = showEndText;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void appendBookList(List<BookItemBean> list) {
        if (bookList == null) {
            bookList = new ArrayList<>();
        }
        bookList.addAll(list);
        // The inserted range starts at the old size. Appending 10 books to 20 announces 10 items
        // at position 20, below which the footer moves down.
        notifyItemRangeInserted(bookList.size() - list.size(), list.size());
    }

    /**
     * Returns one BookCover per book, in list order, or null when there is no list.
     */
    public ArrayList<BookCover> getBookCovers() {
        if (bookList != null) {
            ArrayList<BookCover> covers = new ArrayList<>(bookList.size());
            for (BookItemBean bookItemBean : bookList) {
                covers.add(new BookCover(bookItemBean.getBookId(), bookItemBean.getCoverUrl()));
            }
            return covers;
        }
        return null;
    }

    /**
     * Acts only on an actual change. The position is taken before footerCount changes. With 20
     * books and a footer (count 21), turning off removes position 20. With 20 books and no footer
     * row (count 20), turning on inserts at 20. With showEndText set the row stays either way, so
     * it is changed instead.
     */
    synchronized public void setHasMore(boolean hasMore) {
        if (hasMore != this.hasMore) {
            int position = getItemCount() - 1;
            if (hasMore && footerCount == 0) {
                footerCount = 1;
                if (showEndText) notifyItemChanged(position); else notifyItemInserted(position + 1);
            } else if (!hasMore && footerCount == 1) {
                footerCount = 0;
                if (showEndText) notifyItemChanged(position); else notifyItemRemoved(position);
            }
            // When footerCount already matches the new value, only the flag changes and no row is
            // announced.
            this.hasMore = hasMore;
        }
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * All three names must be non-empty for book clicks and exposures to be tracked.
     */
    public void setTrackParams(String firstPage, String secondPage, String moduleName) {
        this.firstPage = firstPage;
        this.secondPage = secondPage;
        this.moduleName = moduleName;
    }

    /**
     * Maps positions 0, 1 and 2 to the three top images; every other position shares one
     * background.
     */
    private int getRankBackground(int position) {
        switch (position) {
            case 0:
                return R.drawable.icon_top1;
            case 1:
                return R.drawable.icon_top2;
            case 2:
                return R.drawable.icon_top3;
        }
        return R.drawable.icon_rank_other;
    }
}
