/*
 * Shows the volumes of one book, named by the bookId argument, as a paged list of plain text rows
 * loaded through BookVolumesLoader. The loader reports back through onVolumesLoaded and
 * onVolumesToggled, which post to the application handler and then fill the adapter, mark the
 * footer ended or failed, or show a full error view. Tapping a row reaches the load-more
 * listener's onFooterClick, which opens that volume's book detail page. Retries from the footer
 * and from the error view both call loadPage again.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.model.BookVolumesItemBean;
import com.torbedor.iReader.nativeBookStore.ui.common.ExceptionLinearLayoutManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYTitleBar;
import com.torbedor.read.R;

import java.util.List;

import app.store.view.BookVolumesCallback;

import bookstore2.BookVolumesLoader;

public class BookVolumesListFragment extends BookStoreFragmentBase implements BookVolumesCallback {
    public RecyclerView volumesList;
    public View errorView;
    public ViewStub loadingErrorStub;
    public BookVolumesLoader presenter;
    public VolumesAdapter volumesAdapter;
    public String bookId;

    /**
     * Reserves dividerHeight below each row and paints a light gray bar there for every visible
     * row except the last.
     */
    public static class VolumesDividerDecoration extends RecyclerView.ItemDecoration {
        public Paint dividerPaint;
        /**
         * 0.5 dp converted to pixels with the app context.
         */
        public int dividerHeight = Util.dipToPixel(APP.getAppContext(), 0.5f);

        public VolumesDividerDecoration() {
            dividerPaint = new Paint();
            dividerPaint.setStyle(Paint.Style.FILL);
            dividerPaint.setColor(Color.parseColor("#eeeeee"));
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.set(0, 0, 0, dividerHeight);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            // The loop stops at childCount - 1, so the last visible child gets its offset but no
            // painted divider.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                c.drawRect(0, child.getBottom(), parent.getMeasuredWidth(), child.getBottom() + dividerHeight, dividerPaint);
            }
        }
    }

    public static class VolumesAdapter extends BaseRVLoadMoreAdapter<BookVolumesItemBean> {

        public VolumesAdapter(Activity a) {
            super(a);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getContentViewType(int position) {
            // Every row uses one content view type.
            return 0;
        }

        @Override
        public BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code: a 60 dp tall TextView with 15 sp text, 16 dp left padding,
            // vertical centering and a ripple background.
            TextView tv = new TextView(getActivity2());
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(15);
            tv.setTextColor(APP.getResources().getColor(R.color.book_list__general__333333));
            tv.setPadding(Util.dipToPixel(APP.getAppContext(), 16), 0, 0, 0);
            tv.setBackgroundResource(R.drawable.ripple_rect_bg);
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, Util.dipToPixel(APP.getAppContext(), 60));
            tv.setLayoutParams(params);
            return BaseRVHolder.create(getActivity2(), tv);
        }

        @Override
        public void onBindContentViewHolder(BaseRVHolder holder, int position) {
            BookVolumesItemBean data = items.get(position);
            TextView tv = (TextView) holder.itemView;
            tv.setText(data.bookName);
            // The bean rides on the view as its tag so that the click handler can read it back.
            holder.itemView.setTag(data);
            holder.itemView.setOnClickListener(itemClickListener);
        }

        @Override
        public BookVolumesItemBean createLoadMoreBean() {
            // The placeholder bean for the load-more row starts with mLoadStatus 0.
            BookVolumesItemBean bean = new BookVolumesItemBean();
            bean.mLoadStatus = 0;
            return bean;
        }

        /**
         * Row clicks go to the load-more listener's onFooterClick with the clicked row; with no
         * listener set they do nothing.
         */
        public View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loadMoreListener != null) {
                    loadMoreListener.onFooterClick(v);
                }
            }
        };
    }

    /**
     * Looks views up through rootView, so it runs only after wrapRootView in onCreateView.
     */
    private void initViews() {
        ZYTitleBar titleBar = rootView.findViewById(R.id.book_volumes_list_titlebar);
        titleBar.setTitleTextResource(R.string.kr_book_volumes_list_title);
        titleBar.adjustForStatusBar();

        loadingErrorStub = rootView.findViewById(R.id.store_loading_error);
        volumesList = rootView.findViewById(R.id.book_volumes_list_recyclerview);
        volumesList.setLayoutManager(new ExceptionLinearLayoutManager(getContext()));
        volumesList.addItemDecoration(new VolumesDividerDecoration());
        volumesAdapter = new VolumesAdapter(getActivity());
        volumesList.setAdapter(volumesAdapter);
        volumesAdapter.setLoadMoreListener(new BaseRVLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadPage();
            }

            @Override
            public void onFooterClick(View v) {
                // The tag set in onBindContentViewHolder gives the clicked volume; its id, name,
                // author and isKrForbid flag go to the detail page, and a GA event is logged.
                BookVolumesItemBean bean = (BookVolumesItemBean) v.getTag();
                BookStoreFragmentManager.getInstance().openBookDetail(bean.bookId, "", bean.bookName, bean.author, bean.isKrForbid, null);
                BEvent.gaEvent("KORdetails", "KORdetails_morebooks", null, null);
            }

            @Override
            public void onRetry() {
                presenter.loadPage();
            }
        });
        // The footer starts in its loading state before the first page request.
        volumesAdapter.showLoading();
    }

    private void showErrorView() {
        // The stub inflates only once; after that the kept view is just shown or hidden.
        if (errorView == null) {
            errorView = loadingErrorStub.inflate();
            errorView.setBackgroundColor(APP.getResources().getColor(R.color.public_white));

            TextView retry = errorView.findViewById(R.id.online_error_btn_retry);
            String text = APP.getString(R.string.cartoon_chapter_load_error);
            SpannableStringBuilder style = new SpannableStringBuilder(text);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.md_text_color));
            // Text after the first full-width comma gets md_text_color. With no comma, indexOf
            // returns -1, so enter is 0 and the whole text is colored; for "AB，CD" enter is 3 and
            // "CD" is colored.
            int enter = 1 + text.indexOf('，');
            // This base color applies to the text before the comma.
            retry.setTextColor(getResources().getColor(R.color.cartoon_bookmark_page));
            style.setSpan(foregroundColorSpan, enter, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            retry.setText(style);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The retry reloads and switches back to the list at once, before the result
                    // arrives.
                    presenter.loadPage();
                    errorView.setVisibility(View.GONE);
                    volumesList.setVisibility(View.VISIBLE);
                }
            });
        }
        volumesList.setVisibility(View.INVISIBLE);
        errorView.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        bookId = getArguments().getString("bookId");
        // An empty bookId asks the manager to go back, but the view is still built and a loader is
        // started for that id.
        if (TextUtils.isEmpty(bookId)) {
            BookStoreFragmentManager.getInstance().goBack();
        }
        View view = inflater.inflate(R.layout.book_voulumes_list_layout, null);
        wrapRootView(view);
        initViews();
        // The loader gets this fragment as its callback along with the book id; the first page is
        // requested right after the views exist.
        presenter = new BookVolumesLoader(this, bookId);
        presenter.loadPage();
        return rootView;
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        volumesAdapter = null;
    }

    @Override
    public void onVolumesLoaded(final boolean isItem, final boolean hasMore, final List<BookVolumesItemBean> data) {
        // Work is posted to the application-wide handler rather than this fragment's, and is
        // skipped if the fragment is unavailable by the time it runs.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                // isItem true replaces the whole list through setData2, false appends the page;
                // without more pages the footer then shows its end state.
                if (isItem) {
                    volumesAdapter.setData2(data);
                } else {
                    volumesAdapter.appendData(data);
                }
                if (!hasMore) {
                    volumesAdapter.showLoadEnd();
                }
            }
        });
    }

    @Override
    public void onVolumesToggled(final boolean isReload) {
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isUnavailable()) {
                    return;
                }
                // A failed reload swaps the list for the error view; a failed later page only
                // marks the footer, whose retry calls loadPage.
                if (isReload) {
                    showErrorView();
                } else {
                    volumesAdapter.showLoadError();
                }
            }
        });
    }
}
