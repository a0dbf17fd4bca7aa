/*
 * Drives a RecyclerView whose list ends with one shared footer entry, loadMoreItem, and shows
 * load-more progress, retry and end-of-list states from that entry's mLoadStatus. Subclasses
 * supply the footer bean, the content view types and the content holders, and this class routes
 * footer rows to its own bind logic. Binding the footer while it is ready moves it to loading and
 * posts onLoadMore to the listener. The caller then answers with appendData, showLoadError or
 * showLoadEnd. appendData keeps the footer as the last entry, and a ready footer reached on scroll
 * starts the next page.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRVLoadMoreAdapter<T extends LoadMoreBean> extends RecyclerView.Adapter<BaseRVHolder> {

    /**
     * Reserved view type for the footer row. A content view type equal to -8 would be created and
     * bound as a footer.
     */
    public final int loadMoreViewType = -8;
    public Activity activity;
    public T loadMoreItem;
    public OnLoadMoreListener loadMoreListener;
    public boolean showNoMoreTip;
    /**
     * Holds content entries followed by loadMoreItem once data has been set or appended;
     * getItemCount counts the footer too.
     */
    @Nullable
    public List<T> items;

    public abstract T createLoadMoreBean();

    public abstract BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindContentViewHolder(BaseRVHolder holder, int position);

    public BaseRVLoadMoreAdapter(Activity activity) {
        this.items = new ArrayList<>();
        this.showNoMoreTip = false;
        this.activity = activity;
        // Runs during super-construction, so a subclass implementation of createLoadMoreBean runs
        // before that subclass's own field initialisers.
        loadMoreItem = createLoadMoreBean();
    }

    public String getNoMoreText() {
        return APP.getString(R.string.tips_no_more_books);
    }

    @Override
    public final void onBindViewHolder(BaseRVHolder holder, int position) {
        if (getItemViewType(position) == loadMoreViewType) {
            if (items == null) {
                return;
            }

            // The footer type is only returned for the last position, so this entry is expected to
            // be loadMoreItem. Status 1 (load in flight) matches no branch below and leaves the
            // row as it was.
            LoadMoreBean bean = items.get(position);
            // -1: load error, 0: ready to load more, 2: no more data
            if (bean.mLoadStatus == -1) {
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                holder.findView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Called without a null check, so a listener must be set before an error
                        // footer can be tapped.
                        loadMoreListener.onRetry();
                        holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                        holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                    }
                });
            } else if (bean.mLoadStatus == 0) {
                holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                // Marks the load as in flight so later rebinds of the footer do not fire
                // onLoadMore again until appendData or setData2 resets it to 0.
                bean.mLoadStatus = 1;
                if (loadMoreListener != null) {
                    // Posting defers the callback out of the bind pass, so the listener can change
                    // the adapter without notifying it during layout.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreListener.onLoadMore();
                        }
                    });
                }
            } else if (bean.mLoadStatus == 2) {
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                if (showNoMoreTip) {
                    holder.itemView.setVisibility(View.VISIBLE);
                    TextView errorView = (TextView) holder.findView(R.id.loading_net_error);
                    if (errorView != null) {
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(getNoMoreText());
                    }
                } else {
                    holder.itemView.setVisibility(View.GONE);
                }
            }
        } else {
            onBindContentViewHolder(holder, position);
        }
    }

    public boolean isItemsEmpty() {
        return items == null || items.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (getItems() == null) {
            return 0;
        }
        return getItems().size();
    }

    @Override
    public final int getItemViewType(int position) {
        // With 10 content entries plus the footer (11 rows), position 10 is the footer unless
        // loading has ended and the end tip is hidden. In that case it falls through to the
        // content type.
        if (position == getItemCount() - 1 && (loadMoreItem.mLoadStatus != 2 || showNoMoreTip)) {
            return loadMoreViewType;
        }

        return getContentViewType(position);
    }

    public abstract int getContentViewType(int position);

    public Activity getActivity2() {
        return activity;
    }

    public void showLoadError() {
        loadMoreItem.mLoadStatus = -1;
        if (items != null) {
            // Rebinds the last row, which is the footer while it is still in the list, so it
            // switches to the error view.
            notifyItemChanged(items.size() - 1);
        }
    }

    public List<T> getItems() {
        return items;
    }

    public void showLoadEnd() {
        if (items != null) {
            if (!showNoMoreTip) {
                // With the tip hidden the footer is dropped from the list. With the tip shown it
                // stays and binds as the no-more row.
                items.remove(loadMoreItem);
            }
        }
        loadMoreItem.mLoadStatus = 2;
        notifyDataSetChanged();
    }

    public void showLoading() {
        if (items != null) {
            // Remove-then-add keeps exactly one footer, always at the end, even if it was already
            // present.
            items.remove(loadMoreItem);
            loadMoreItem.mLoadStatus = 0;
            items.add(loadMoreItem);
            notifyDataSetChanged();
        }
    }

    public View createFooterView(Context context) {
        View footerLayout = View.inflate(context, R.layout.book_detail_list_footer, null);
        return footerLayout;
    }

    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == loadMoreViewType) {
            // Inflated with the application context and no parent, so RecyclerView layout params
            // are set explicitly to make the footer full width.
            View view = createFooterView(APP.getAppContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return BaseRVHolder.create(activity, view);
        } else {
            return onCreateContentViewHolder(parent, viewType);
        }
    }


    public void appendData(List<T> list) {
        if (items == null) {
            items = new ArrayList<>();
        }
        // A null or empty page, or a list already marked ended, puts the footer into the end state
        // instead of adding data.
        if (list == null || list.isEmpty() || loadMoreItem.mLoadStatus == 2) {
            loadMoreItem.mLoadStatus = 2;
            if (showNoMoreTip) {
                notifyItemChanged(items.size() - 1);
            } else {
                if (items.remove(loadMoreItem)) {
                    // After removal the size equals the footer's former index: 11 rows become 10,
                    // so row 10 is reported removed.
                    notifyItemRemoved(items.size());
                }
            }
        } else {
            items.remove(loadMoreItem);
            items.addAll(list);
            items.add(loadMoreItem);
            // For 10 content entries plus footer and a page of 5: remove gives 10, addAll gives
            // 15, footer gives 16. Insertion is then reported at 16-1-5 = 10 for 5 rows.
            notifyItemRangeInserted(items.size() - 1 - list.size(), list.size());
            // Reset to ready so the next time the footer is bound another page is requested.
            loadMoreItem.mLoadStatus = 0;
        }
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void detach() {
        activity = null;
    }

    public interface OnLoadMoreListener {
        void onRetry();

        void onLoadMore();

        void onFooterClick(View v);
    }


    public void setData2(List<T> list) {
        // Uses the new list's size, so list must be non-null. The full notify below redraws
        // everything regardless.
        notifyItemRangeRemoved(0, list.size());
        if (items == null) {
            items = new ArrayList<>();
        }
        items.clear();
        items.addAll(list);
        items.add(loadMoreItem);
        notifyDataSetChanged();
        loadMoreItem.mLoadStatus = 0;
    }

    public void clearData() {
        if (items != null) {
            // The footer is cleared along with the content and its status is left unchanged, so
            // setData2 or showLoading is needed to bring it back.
            items.clear();
        }
        notifyDataSetChanged();
    }
}
