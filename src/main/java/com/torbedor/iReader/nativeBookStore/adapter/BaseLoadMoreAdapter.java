/*
 * Base RecyclerView adapter variant that always renders the last entry of items as a load-more
 * footer but never adds a footer bean itself: whatever entry the caller puts last is used. The
 * footer reads the entry's mLoadStatus field directly. Status 0 shows the spinner and switches to
 * 1, -1 shows the error view, and 2 either hides the row or shows the no-more text when
 * showFooterText is set. items may be null; the read methods check for it, and setItems and
 * appendItems create a new list when needed.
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

public abstract class BaseLoadMoreAdapter<T extends LoadMoreBean> extends RecyclerView.Adapter<BaseRVHolder> {
    public Activity activity;
    @Nullable
    public List<T> items;
    public final int loadMoreViewType = -8;
    public boolean showFooterText = false;

    public Activity getActivity() {
        return activity;
    }


    @Override
    public final int getItemViewType(int position) {
        // Unlike the status check in AbstractRVLoadMoreAdapter, the last position is always the
        // footer. For example, 11 entries make position 10 the footer whatever its status.
        if(position == getItemCount() - 1) {
            return loadMoreViewType;
        }
        return getDataItemViewType(position);
    }

    public abstract int getDataItemViewType(int position);

    public BaseLoadMoreAdapter(Activity activity) {
        items = new ArrayList<>();
        this.activity = activity;
    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }

    /**
     * The given list is copied as is, so its last entry becomes the footer row.
     */
    public void setItems(List<T> items) {
        notifyItemRangeRemoved(0, items.size());
        if(this.items == null) {
            this.items = new ArrayList<>();
        }
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public void clearItems() {
        if(items != null) {
            items.clear();
        }
        this.notifyDataSetChanged();
    }


    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType != loadMoreViewType) {
            return onCreateDataViewHolder(parent, viewType);
        }
        View view = createFooterView(APP.getAppContext());
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return BaseRVHolder.create(activity, view);
    }

    public abstract BaseRVHolder onCreateDataViewHolder(ViewGroup parent, int viewType);

    @Override
    public final void onBindViewHolder(final BaseRVHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if(itemViewType != loadMoreViewType) {
            onBindDataViewHolder(holder, position);
            return;
        }
        // With no list there is nothing to read a status from, so the footer is left unbound.
        if(this.items == null) {
            return;
        }
        // footer status: -1 error, 0 waiting to load, 1 loading, 2 no more data
        LoadMoreBean loadMoreBean = this.items.get(position);
        if (loadMoreBean.mLoadStatus == -1) {
            holder.findView(R.id.loading_progress).setVisibility(View.GONE);
            holder.findView(R.id.loading_net_error).setVisibility(View.VISIBLE);
            // Clicking the error view only switches back to the spinner. The status stays -1 and
            // no load is started here.
            holder.findView(R.id.loading_net_error).setOnClickListener(v -> {
                holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
            });
        } else if (loadMoreBean.mLoadStatus == 0) {
            // Visibility is restored here because a recycled footer may have been hidden while its
            // status was 2.
            holder.itemView.setVisibility(View.VISIBLE);
            holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
            holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
            loadMoreBean.mLoadStatus = 1;
        } else if(loadMoreBean.mLoadStatus == 2) {
            holder.findView(R.id.loading_progress).setVisibility(View.GONE);
            if(showFooterText) {
                holder.itemView.setVisibility(View.VISIBLE);
                TextView textView = holder.findView(R.id.loading_net_error);
                if(textView != null) {
                    textView.setVisibility(View.VISIBLE);
                    // getNoMoreText can be overridden to change the end-of-list text.
                    textView.setText(getNoMoreText());
                }
            } else {
                holder.itemView.setVisibility(View.GONE);
            }

        }
    }

    public abstract void onBindDataViewHolder(BaseRVHolder holder, int position);

    public String getNoMoreText() {
        return APP.getString(R.string.tips_no_more_books);
    }

    public View createFooterView(Context context) {
        return View.inflate(context, R.layout.book_detail_list_footer, null);
    }
    @Override
    public int getItemCount() {
        if(getItems() == null) {
            return 0;
        }
        return getItems().size();
    }

    public void refreshAll() {
        if(items != null) {
            notifyDataSetChanged();
        }
    }


    public void appendItems(List<T> items) {
        if(this.items == null) {
            this.items = new ArrayList<>();
        }
        // An empty or null batch only rebinds the last position so the footer shows its current
        // status.
        if(items == null || items.isEmpty()) {
            if(showFooterText) {
                notifyItemChanged(this.items.size() - 1);
            } else {
                notifyItemChanged(this.items.size() - 1);
            }
            return;
        }
        // New data goes before the last entry, the footer, or at 0 when the list is empty. For
        // example, 10 items plus the footer give start 10, and the footer moves to the end.
        int start = this.items.isEmpty() ? 0 : this.items.size() - 1;
        this.items.addAll(start, items);
        notifyItemRangeInserted(start, items.size());
    }


    public interface LoadMoreListener {
        void onRetry();
        void onLoadMore();
        void onFooterBound(View view);
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
    }

    public void detachActivity() {
        activity = null;
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    public void onAdapterSetup() {

    }
}
