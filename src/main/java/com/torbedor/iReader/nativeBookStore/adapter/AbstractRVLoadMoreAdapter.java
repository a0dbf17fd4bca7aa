/*
 * Base RecyclerView adapter that keeps a footer bean as the last entry of items and shows it as a
 * load-more row with view type -8. The bean's status works as a small state machine. Status 0
 * shows the spinner on bind, switches to 1 and posts onLoadMore. appendItems inserts new data
 * before the footer and sets the status back to 0. showLoadError sets -1, which shows a retry
 * view. Status 2 means no more data and hides or removes the footer. Subclasses supply the footer
 * bean, data view types, data holders and data binding.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractRVLoadMoreAdapter<T extends LoadMoreBean> extends RecyclerView.Adapter<BaseRVHolder> {
    public Activity activity;
    public List<T> items;
    public T loadMoreBean;
    public final int loadMoreViewType = -8;
    public BaseRVLoadMoreAdapter.OnLoadMoreListener loadMoreListener;

    public Activity getActivity() {
        return activity;
    }


    @Override
    public final int getItemViewType(int position) {
        // The last position is the footer unless its status is 2. markNoMoreData and appendItems
        // remove the bean at that point, so the last position becomes a real item again. For
        // example, 20 items plus the footer give a count of 21, and position 20 is the footer.
        if(position == getItemCount() - 1 && loadMoreBean.getLoadStatus() != 2) {
            return loadMoreViewType;
        }
        return getDataItemViewType(position);
    }

    public abstract int getDataItemViewType(int position);

    public AbstractRVLoadMoreAdapter(Activity activity) {
        items = new ArrayList<>();
        this.activity = activity;
        // The abstract factory runs inside this constructor, so a subclass's version runs before
        // that subclass's own fields are initialized.
        loadMoreBean = createLoadMoreBean();

    }

    public boolean isEmpty() {
        return items == null || items.isEmpty();
    }
    public void setItems(List<T> items) {
        notifyItemRangeRemoved(0, items.size());
        this.items.clear();
        this.items.addAll(items);
        // The footer is always appended after the new data. Its status is set back to 0 so the
        // next bind of the footer starts a load.
        this.items.add(loadMoreBean);
        notifyDataSetChanged();
        this.loadMoreBean.setLoadStatus(0);
    }

    public List<T> getItems() {
        return items;
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public abstract T createLoadMoreBean();


    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType != loadMoreViewType) {
            return onCreateDataViewHolder(parent, viewType);
        }
        // The footer is inflated with the application context and given full-width, wrap-height
        // params, whatever the parent is.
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
        } else {
            // footer status: -1 error, 0 waiting to load, 1 loading, 2 no more data
            LoadMoreBean loadMoreStatusBean = this.items.get(position);
            if (loadMoreStatusBean.getLoadStatus() == -1) {
                holder.findView(R.id.loading_progress).setVisibility(View.GONE);
                holder.findView(R.id.loading_net_error).setVisibility(View.VISIBLE);
                // Retry tells the listener and switches back to the spinner view. The status stays
                // -1 until appendItems or setItems changes it.
                holder.findView(R.id.loading_net_error).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(loadMoreListener != null) {
                            loadMoreListener.onRetry();
                        }
                        holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                        holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                    }
                });
            } else if (loadMoreStatusBean.getLoadStatus() == 0) {
                holder.findView(R.id.loading_progress).setVisibility(View.VISIBLE);
                holder.findView(R.id.loading_net_error).setVisibility(View.GONE);
                // Switching to 1 before posting stops a re-bind during the pending request from
                // firing onLoadMore again. Posting moves the callback out of the bind pass.
                loadMoreStatusBean.setLoadStatus(1);
                if(loadMoreListener != null) {
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            loadMoreListener.onLoadMore();
                        }
                    });
                }
            } else if(loadMoreStatusBean.getLoadStatus() == 2) {
                holder.itemView.setVisibility(View.GONE);
            }
        }
    }

    public abstract void onBindDataViewHolder(BaseRVHolder holder, int position);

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

    public void appendItems(List<T> items) {
        // A null or empty batch, or a list already marked finished, sets status 2 and drops the
        // footer. notifyItemRemoved uses the size after removal, which equals the footer's old
        // index. For example, with 10 items plus the footer, index 10 is removed.
        if(items == null || items.isEmpty() || loadMoreBean.getLoadStatus() == 2) {
            loadMoreBean.setLoadStatus(2);
            if(this.items.remove(loadMoreBean)) {
                notifyItemRemoved(this.items.size());
            }
            return;
        }
        this.items.remove(loadMoreBean);
        this.items.addAll(items);
        this.items.add(loadMoreBean);
        // The start index is the old data count. For example, 10 old items plus 5 new ones give a
        // size of 16 with the footer, so start is 16-1-5 = 10 and 5 items are inserted.
        notifyItemRangeInserted(this.items.size() - 1 - items.size(), items.size());
        this.loadMoreBean.setLoadStatus(0);
    }

    public void showLoadingFooter() {
        this.items.remove(loadMoreBean);
        this.loadMoreBean.setLoadStatus(0);
        this.items.add(loadMoreBean);
        notifyDataSetChanged();
    }

    public void setLoadMoreListener(BaseRVLoadMoreAdapter.OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }


    public void showLoadError() {
        // Once no more data is marked, errors no longer change the footer.
        if(loadMoreBean.getLoadStatus() == 2) {
            return;
        }
        loadMoreBean.setLoadStatus(-1);
        notifyItemChanged(items.size() - 1);
    }

    /**
     * Removes the footer and sets status 2, so any later appendItems returns straight away.
     */
    public void markNoMoreData() {
        this.items.remove(loadMoreBean);
        this.loadMoreBean.setLoadStatus(2);
        notifyDataSetChanged();
    }

    public interface OnLoadMoreListener {
        void onRetry();
        void onLoadMore();
        void onFooterBound(View view);
    }

    /**
     * Holders created after this get a null activity as their context.
     */
    public void detachActivity() {
        activity = null;
    }
}
