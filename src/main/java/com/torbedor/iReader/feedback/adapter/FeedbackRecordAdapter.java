/*
 * Lists the user's earlier feedback records in a load-more list whose first entry is a placeholder
 * bean that renders a header view supplied by the caller. Rows show a record's content and date,
 * and tapping one opens FeedbackDetailFragment for that record's fb_id in the feedback root
 * layout. The base class supplies the items list, the load-more entry and the activity used here.
 */
package com.torbedor.iReader.feedback.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.feedback.fragment.FeedbackDetailFragment;
import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVHolder;
import com.torbedor.iReader.nativeBookStore.adapter.BaseRVLoadMoreAdapter;
import com.torbedor.iReader.nativeBookStore.model.LoadMoreBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class FeedbackRecordAdapter extends BaseRVLoadMoreAdapter<FeedbackItemBean> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ITEM = 1;
    public int itemHeight = Util.dipToPixel(APP.getAppContext(), 63);
    public View headerView;
    public FeedbackRecordAdapter(Activity activity) {
        super(activity);
        // Index 0 is kept as a header placeholder so that adapter positions and items indexes line
        // up; getContentViewType maps position 0 to the header.
        items.add(new FeedbackItemBean());
        LoadMoreBean loadMoreItem = this.loadMoreItem;
        if (loadMoreItem != null) {
            // The cast relies on the load-more entry being the FeedbackItemBean built by
            // createLoadMoreBean.
            items.add((FeedbackItemBean)  loadMoreItem);
        }
    }

    /**
     * Restores the header placeholder after clearing, then lets the base class show its loading
     * state.
     */
    public void resetItems() {
        items.clear();
        items.add(new FeedbackItemBean());
        showLoading();
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    @Override
    public FeedbackItemBean createLoadMoreBean() {
        FeedbackItemBean itemBean = new FeedbackItemBean();
        itemBean.status = 1;
        return itemBean;
    }

    @Override
    public BaseRVHolder onCreateContentViewHolder(ViewGroup viewGroup, int i) {
        // setHeaderView must have run before this, since headerView is given layout params here.
        if (i == TYPE_HEADER) {
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            headerView.setLayoutParams(params);
            return BaseRVHolder.create(getActivity2(), headerView);
        }
        View view = View.inflate(getActivity2(), R.layout.feedback_record_item_layout, null);
        // Record rows take the full width and the fixed itemHeight.
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, itemHeight);
        view.setLayoutParams(params);
        return BaseRVHolder.create(getActivity2(), view);
    }

    @Override
    public void onBindContentViewHolder(BaseRVHolder holder, int position) {
        if (getContentViewType(position) != TYPE_HEADER) {
            FeedbackItemBean bean = items.get(position);
            TextView contentView = holder.itemView.findViewById(R.id.feedback_item_content);
            TextView dateView = holder.itemView.findViewById(R.id.feedback_item_time);
            contentView.setText(bean.content);
            dateView.setText(bean.create_date);
            // The tag carries the bean to itemClickListener, which reads it back on tap to get
            // fb_id.
            holder.itemView.setTag(bean);
            holder.itemView.setOnClickListener(itemClickListener);
        }
    }

    @Override
    public int getContentViewType(int pos) {
        if (pos == 0) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FeedbackItemBean itemBean = (FeedbackItemBean) v.getTag();
            Bundle bundle=new Bundle();
            bundle.putInt("fb_id", itemBean.fb_id);
            FeedbackDetailFragment fragment = new FeedbackDetailFragment();
            BookStoreFragmentManager.getInstance().addFragment(R.id.feedback_root_layout, fragment, bundle);
        }
    };
}
