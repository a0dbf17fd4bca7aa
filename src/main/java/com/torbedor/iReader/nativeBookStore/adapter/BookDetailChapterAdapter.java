/*
 * Builds a book's chapter list from ChapterBean rows whose type field selects the row kind. The
 * rows are a fixed-height placeholder on top, an optional header with the current page range, then
 * the chapter rows. setChapterData builds the rows from loaded chapters, and setLoadError swaps
 * the whole list for the placeholder plus a loading-or-error row. Chapter taps, the header's range
 * control and retry are passed to OnChapterListener. The SizeProvider gives the placeholder height
 * and must be set before any placeholder row is created.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public class BookDetailChapterAdapter extends RecyclerView.Adapter<BaseRVHolder> {

    public static final int TYPE_CHAPTER = 0;
    public static final int TYPE_PLACEHOLDER = 1;
    public static final int TYPE_HEADER = 2;
    /**
     * These values are compared against ChapterBean.type; any type other than the last three is
     * inflated as a chapter row.
     */
    public static final int TYPE_LOADING = 3;

    public Activity activity;
    public List<ChapterBean> chapters;
    public OnChapterListener listener;
    public SizeProvider sizeProvider;
    public int totalCount;
    public int pageSize;
    public int pageIndex;

    public int loadingHeight;
    public int loadingOffsetHeight;
    public int itemHeight;
    public int contentHeight;

    public interface SizeProvider {
        int getHeaderHeight();

        int getPlaceholderHeight();
    }

    public interface OnChapterListener {
        void onRetry();

        void onChapterGroupClick(int totalCount, int pageSize, int pageIndex);

        void onChapterClick(View view);
    }

    public int bookType;
    public int subType;

    public boolean loadError = false;

    public BookDetailChapterAdapter(Activity activity) {
        this.activity = activity;
        this.chapters = new ArrayList<>();

        // Same dimension as itemHeight, so the loading row fills the parent's height minus one
        // chapter row.
        loadingOffsetHeight = activity.getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height);
        itemHeight = activity.getResources().getDimensionPixelOffset(R.dimen.bd_chapter_item_height);
        // On API 19 and later the menu head height is added to the 337 dp base.
        contentHeight = Util.dipToPixel(APP.getAppContext(), 337);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            contentHeight += IMenu.MENU_HEAD_HEI;
        }
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getChapterType(position);
    }

    public int getChapterType(int position) {
        return chapters.get(position).type;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View placeholder;
        if (viewType == TYPE_PLACEHOLDER) {
            placeholder = new FrameLayout(parent.getContext());
            placeholder.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, sizeProvider.getPlaceholderHeight()));
        } else if (viewType == TYPE_LOADING) {
            placeholder = View.inflate(parent.getContext(), R.layout.book_detail_loading_layout, null);
            // Read from the parent's measured height when the view is created, e.g. 1200 px parent
            // minus 150 px row gives 1050 px.
            loadingHeight = parent.getMeasuredHeight() - loadingOffsetHeight;
            placeholder.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, loadingHeight));
        } else if (viewType == TYPE_HEADER) {
            placeholder = View.inflate(activity, R.layout.book_detail_chapter_header_layout, null);
            placeholder.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        } else {
            placeholder = View.inflate(activity, R.layout.book_detail_chapter_item_layout, null);
            placeholder.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
        }
        return BaseRVHolder.create(activity, placeholder);
    }

    public void setSizeProvider(SizeProvider sizeProvider) {
        this.sizeProvider = sizeProvider;
    }

    public void setListener(OnChapterListener listener) {
        this.listener = listener;
    }

    public void setChapterData(List<ChapterBean> list, int pageIndex, int pageSize, int totalCount, int bookType, int subType) {
        // Keeps the caller's list and inserts rows into it, so the caller's list is changed too.
        // setLoadError later clears that same list.
        this.chapters = list;

        if (totalCount > pageSize) {
            // 超过默认每页章节数
            ChapterBean header = new ChapterBean();
            header.type = TYPE_HEADER;
            this.chapters.add(0, header);
        }

        ChapterBean placeHolder = new ChapterBean();
        placeHolder.type = TYPE_PLACEHOLDER;
        // Added after the header, so it ends up at index 0 and pushes the header to 1. With
        // pageSize 50 and totalCount 120 the rows are placeholder, header, chapters.
        this.chapters.add(0, placeHolder);

        this.totalCount = totalCount;
        this.pageSize = pageSize;
        this.bookType = bookType;
        this.subType = subType;
        this.pageIndex = pageIndex;
        notifyDataSetChanged();
    }

    public void setLoadError(boolean error) {
        loadError = error;
        // Replaces all rows with the placeholder at index 0 and the loading row at index 1,
        // whether or not error is set.
        chapters.clear();
        ChapterBean loading = new ChapterBean();
        loading.type = TYPE_LOADING;
        chapters.add(loading);
        ChapterBean placeHolder = new ChapterBean();
        placeHolder.type = TYPE_PLACEHOLDER;
        chapters.add(0, placeHolder);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(BaseRVHolder holder, final int position) {
        int type = getChapterType(position);
        if (type == TYPE_CHAPTER) {

            ChapterBean chapterBean = chapters.get(position);

            TextView name = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_item_name);
            TextView price = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_item_free);

            name.setText(chapterBean.mName);

            // The price label is shown only when mPrice is zero or less and the book is not
            // bookType 2 with subType 10.
            boolean isFree = chapterBean.mPrice > 0 || (bookType == 2 && subType == 10);
            price.setVisibility(isFree ? View.GONE : View.VISIBLE);

            // The bean travels as the view tag, so onChapterClick reads the chapter from the
            // clicked view. The listener is called without a null check.
            holder.itemView.setTag(chapterBean);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onChapterClick(view);
                }
            });
        } else if (type == TYPE_HEADER) {
            // 头部
            TextView name = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_header_name);
            TextView divisionText = (TextView) holder.itemView.findViewById(R.id.book_detail_chapter_header_division_text);
            View division = holder.itemView.findViewById(R.id.book_detail_chapter_header_division);

            // Last chapter of the current page, capped at the total. With pageIndex 3, pageSize 50
            // and totalCount 120 it is min(150, 120) = 120.
            int size = pageIndex * pageSize > totalCount ? totalCount : pageIndex * pageSize;
            if (bookType == 2) {
                // totalCount both picks the plural form and fills the count into it.
                name.setText(APP.getResources().getQuantityString(R.plurals.book_detail_tab_cartoon_header, totalCount, totalCount));
                // The first number is (pageIndex - 1) * pageSize + 1, which is 101 in the same
                // example, giving the range 101–120.
                divisionText.setText(String.format(APP.getString(R.string.fee_detail_chapter_cartoon), pageIndex * pageSize - pageSize + 1, size));
            } else {
                name.setText(APP.getResources().getQuantityString(R.plurals.book_detail_tab_chapter_header, totalCount, totalCount));
                divisionText.setText(String.format(APP.getString(R.string.fee_detail_chapter_book), pageIndex * pageSize - pageSize + 1, size));
            }

            division.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onChapterGroupClick(totalCount, pageSize, pageIndex);
                }
            });
        } else if (type == TYPE_LOADING) {
            // 等待加载状态
            View errorView = holder.itemView.findViewById(R.id.book_detail_chapter_load_error);
            View loadingView = holder.itemView.findViewById(R.id.loading_progress);
            if (loadError) {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                TextView errorTv = (TextView) holder.itemView.findViewById(R.id.net_error_tv);
                String errorSpan = APP.getString(R.string.cartoon_chapter_load_error);
                SpannableStringBuilder spannable = new SpannableStringBuilder(errorSpan);
                // Colours the text after the full-width comma. If there is no such comma, indexOf
                // returns -1 and the whole string is coloured.
                int commaIndex = errorSpan.indexOf('，');
                spannable.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.md_text_color)), commaIndex + 1, errorSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                errorTv.setText(spannable);

                errorTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // Rebuilding as non-error first shows the spinner row before the retry
                            // starts; nothing happens when no listener is set.
                            setLoadError(false);
                            listener.onRetry();
                        }
                    }
                });
            } else {
                errorView.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
            }
        }
    }
}
