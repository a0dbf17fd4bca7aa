/*
 * Wraps another RecyclerView adapter and lays out header views first, the wrapped items in the
 * middle and footer views last. Headers and footers get view types near Integer.MIN_VALUE, so
 * onCreateViewHolder can tell them from wrapped types and wrap the stored View in a plain
 * ViewHolder. Everything else is forwarded to the wrapped adapter with positions shifted by the
 * header count. A data observer registered on the wrapped adapter replays its change notices with
 * the same shift. wrappedAdapter must be set before the adapter is counted, typed, bound or
 * attached.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;

/**
 * 给RecyclerView 加上 HeaderView ， FooterView功能
 *
 */
public class HeaderAndFooterRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //头部HeaderView 的ViewType的基本值， ViewType默认是0 ， 1，2。。。。
    //HeaderView 的ViewType则是int区间的最小值加上索引
    public static final int HEADER_VIEW_TYPE_BASE = Integer.MIN_VALUE;
    //尾部FooterView 的ViewType的基本值
    //FooterView 的ViewType则是该基本值加上头部数量和索引
    public static final int FOOTER_VIEW_TYPE_BASE = Integer.MIN_VALUE + 1;
    //额外子View的ViewType的基本值
    public static final int EXTRA_VIEW_TYPE_BASE = Integer.MIN_VALUE + 2;
    /**
     * Kept from onAttachedToRecyclerView so onViewAttachedToWindow can still read the layout
     * manager if it was unset at attach time.
     */
    public RecyclerView attachedRecyclerView;
    public ArrayList<View> headerViews = new ArrayList();
    public ArrayList<View> footerViews = new ArrayList();
    public RecyclerView.Adapter<RecyclerView.ViewHolder> wrappedAdapter;
    //布局管理器
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Each callback shifts wrapped positions by the header count; with two headers, an insert at
     * wrapped position 0 becomes outer position 2.
     */
    public RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            //数据改变
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            super.onItemRangeChanged(positionStart, itemCount);
            notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            notifyItemRangeInserted(positionStart + getHeaderCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount);
            int hCount = getHeaderCount();
            notifyItemMoved(fromPosition + hCount, toPosition + hCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            //子类数据移除
            notifyItemRangeRemoved(positionStart + getHeaderCount(), itemCount);
        }
    };

    public HeaderAndFooterRecyclerViewAdapter() {

    }

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter adapter) {
        setWrappedAdapter(adapter);
    }

    public HeaderAndFooterRecyclerViewAdapter(RecyclerView.Adapter adapter, boolean z) {
        setWrappedAdapter(adapter);
    }

    /**
     * 头部和尾部的数量中大的那个
     *
     * @return
     */
    public int getLargerHeaderFooterCount() {
        int h = getHeaderCount();
        int f = getFooterCount();
        return h > f ? h : f;
    }

    /**
     * 动态添加加Header
     *
     * @param v
     */
    public void addHeaderView(View v) {
        // A null header is rejected at once; a full refresh follows because every later position
        // shifts by one.
        if (v == null) {
            throw new RuntimeException("header is null");
        }
        headerViews.add(v);
        notifyDataSetChanged();
    }

    public boolean hasMoreHeaders() {
        return getHeaderCount() > getFooterCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        attachedRecyclerView = recyclerView;
        // Forwards the attach so the wrapped adapter sees the same RecyclerView.
        wrappedAdapter.onAttachedToRecyclerView(recyclerView);
        // Only the first layout manager found is kept; a later change on the RecyclerView is not
        // picked up.
        if (layoutManager == null) {
            layoutManager = recyclerView.getLayoutManager();
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (layoutManager == null && attachedRecyclerView != null) {
            layoutManager = attachedRecyclerView.getLayoutManager();
        }
    }

    @Override
    public int getItemCount() {
        //数据加入header和footer数量
        return getHeaderCount() + getFooterCount() + wrappedAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        int hCount = getHeaderCount();
        // Positions below the header count are headers, the next wrappedAdapter.getItemCount()
        // positions are data, and the rest are footers.
        if (position < hCount) {
            //为当前position 生产一个ViewType
            return getHeaderViewType(position);
        } else if (position < hCount + wrappedAdapter.getItemCount()) {
            //让子类处理
            return wrappedAdapter.getItemViewType(position - getHeaderCount());
        } else {
            return getFooterViewType(position);
        }
    }

    /**
     * 一定是Header 在前， 数据中间， footer在后
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int hCount = getHeaderCount();
        // Header and footer views arrive already filled, so binding them only makes them span all
        // columns of a staggered grid.
        int afterHeaderCount = hCount + wrappedAdapter.getItemCount();
        //假如有头部view ，那么从第一个数据的position从header后面的position算起
        if (position >= hCount && position < afterHeaderCount) {
            //让子类来处理
            wrappedAdapter.onBindViewHolder(holder, position - hCount);
        } else {
            //判断当前的view的layoutParams 是否StaggeredGridLayoutManager.LayoutParams
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams sLp = (StaggeredGridLayoutManager.LayoutParams) lp;
                //为当前的view在瀑布流中所占据的item
                sLp.setFullSpan(true);
            } else if (lp == null && layoutManager instanceof StaggeredGridLayoutManager) {
                // A view with no params gets full-width, wrap-height staggered params when the
                // manager is a StaggeredGridLayoutManager.
                StaggeredGridLayoutManager.LayoutParams sLp = new StaggeredGridLayoutManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                sLp.setFullSpan(true);
                holder.itemView.setLayoutParams(sLp);
            }
        }

    }

    //一定是Header 在前， 数据中间， footer在后
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final int hCount = getHeaderCount();
        // Header types run from MIN_VALUE to MIN_VALUE + hCount − 1 and footer types from
        // MIN_VALUE + 1 + hCount upward, leaving MIN_VALUE + hCount unused, so the two ranges
        // never overlap. With 2 headers, 5 items and 1 footer, the footer at position 7 gets
        // MIN_VALUE + 3 and maps back to footer index 0. Wrapped view types must stay outside
        // these ranges, or they are treated as headers or footers.
        if (viewType < hCount + HEADER_VIEW_TYPE_BASE) {
            return new ViewHolder(headerViews.get(viewType - HEADER_VIEW_TYPE_BASE));
        } else if (viewType >= hCount + FOOTER_VIEW_TYPE_BASE && viewType < getItemCount() + FOOTER_VIEW_TYPE_BASE) {
            return new ViewHolder(footerViews.get(viewType - FOOTER_VIEW_TYPE_BASE - hCount));
        }

        // Any other type belongs to the wrapped adapter.
        return wrappedAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public long getItemId(int position) {
        if (isFooterPosition(position)) {
            return position;
        } else if (isHeaderPosition(position)) {
            return position;
        }
        return wrappedAdapter.getItemId(position);
    }

    /**
     * 为Header的索引生成一个viewType
     *
     * @param count
     * @return
     */
    public static int getHeaderViewType(int count) {
        // Header index i maps to Integer.MIN_VALUE + i, matching the index lookup in
        // onCreateViewHolder.
        return HEADER_VIEW_TYPE_BASE + count;
    }

    /**
     * 为footer所在的position生成一个viewType
     *
     * @param position
     * @return
     */
    public int getFooterViewType(int position) {
        // Subtracting the wrapped count leaves FOOTER_VIEW_TYPE_BASE + header count + footer
        // index; position 7 with 5 wrapped items and 2 headers gives MIN_VALUE + 3.
        return position + FOOTER_VIEW_TYPE_BASE - wrappedAdapter.getItemCount();
    }

    public View getHeaderView() {
        if (getHeaderCount() > 0) {
            return headerViews.get(0);
        }
        return null;
    }

    public void removeHeaderView(View v) {
        // Removing a view that is not in the list changes nothing but still triggers a full
        // refresh.
        headerViews.remove(v);
        //告诉数据源的发生改变
        notifyDataSetChanged();
    }

    public RecyclerView.Adapter getWrappedAdapter() {
        return wrappedAdapter;
    }

    public void setWrappedAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {

        if (adapter != null && !(adapter instanceof RecyclerView.Adapter)) {
            throw new RuntimeException("your adapter must be a RecyclerView.Adapter");
        }
        // The old adapter's rows are reported removed while its count is still readable, and its
        // observer is detached so its later changes no longer reach this adapter.
        if (wrappedAdapter != null) {
            //先通知移除原适配器的数据
            notifyItemRangeRemoved(getHeaderCount(), wrappedAdapter.getItemCount());
            wrappedAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        wrappedAdapter = adapter;
        // Registering the shared observer makes the new adapter's changes appear here shifted by
        // the header count; the insert notice then reports all its rows after the headers.
        wrappedAdapter.registerAdapterDataObserver(dataObserver);

        notifyItemRangeInserted(getHeaderCount(), wrappedAdapter.getItemCount());

    }

    /**
     * 动态添加加Footer
     *
     * @param v
     */
    public void addFooterView(View v) {
        if (v == null) {
            throw new RuntimeException("footer is null");
        }
        // Footers are appended after existing ones, so each footer's index follows insertion
        // order.
        footerViews.add(v);
        notifyDataSetChanged();
    }

    /**
     * 移除footer
     *
     * @param v
     */
    public void removeFooterView(View v) {
        footerViews.remove(v);
        notifyDataSetChanged();
    }

    /**
     * 获取Header的数量
     *
     * @return
     */
    public int getHeaderCount() {
        return headerViews.size();
    }

    /**
     * 获取Footer的数量
     *
     * @return
     */
    public int getFooterCount() {
        return footerViews.size();
    }

    /**
     * 获取Footer
     *
     * @return
     */
    public View getFooterView() {
        if (getFooterCount() > 0) {
            return footerViews.get(0);
        }
        return null;
    }

    public boolean isFooterPosition(int position) {
        int itemCount = getItemCount();
        // Checks only the last overall position, so with several footers only the final one
        // matches.
        return getFooterCount() > 0 && position == itemCount - 1;
    }

    public boolean isHeaderPosition(int position) {
        // Checks only position 0, so with several headers only the first one matches.
        return getHeaderCount() > 0 && position == 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
