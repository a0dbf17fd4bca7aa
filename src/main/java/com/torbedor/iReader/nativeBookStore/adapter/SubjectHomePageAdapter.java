package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.model.SubjectHomeBean;
import com.torbedor.read.R;

import app.analytics5.UmengEvents;
import app.bookstore.BookStoreNavigator;
import app.bookstore.ImageLoadUtil;

public class SubjectHomePageAdapter extends BaseRVLoadMoreAdapter<SubjectHomeBean> {

    public SubjectHomePageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches holders itself.
        View view = LayoutInflater.from(getActivity2()).inflate(R.layout.store_subject_home_page_item, parent, false);
        return BaseRVHolder.create(getActivity2(), view);
    }

    @Override
    public SubjectHomeBean createLoadMoreBean() {
        return new SubjectHomeBean();
    }

    @Override
    public void onBindContentViewHolder(BaseRVHolder holder, int position) {
        final SubjectHomeBean bean = getItems().get(position);

        ImageLoadUtil.loadBackgroundImage(holder.itemView, bean.getImage());
        holder.setText2(com.torbedor.read.storyroom.R.id.tv_title, bean.getTitle());
        // The divider is shown or hidden together with the content text, so an empty content
        // leaves only the title.
        if (TextUtils.isEmpty(bean.getContent())) {
            holder.findView(com.torbedor.read.storyroom.R.id.tv_content).setVisibility(View.GONE);
            holder.findView(com.torbedor.read.storyroom.R.id.line).setVisibility(View.GONE);
        } else {
            holder.setText2(com.torbedor.read.storyroom.R.id.tv_content, bean.getContent());
            holder.findView(com.torbedor.read.storyroom.R.id.tv_content).setVisibility(View.VISIBLE);
            holder.findView(com.torbedor.read.storyroom.R.id.line).setVisibility(View.VISIBLE);
        }

        // These tag values differ from the row adapters: last is 2, first is 3 and the rest are 1.
        // Last is checked first, so a single card gets 2.
        if (getItems().size() - 1 == position) {
            holder.itemView.setTag(R.id.store_home_page_position, Integer.valueOf(2));
        } else if (position == 0) {
            holder.itemView.setTag(R.id.store_home_page_position, Integer.valueOf(3));
        } else {
            holder.itemView.setTag(R.id.store_home_page_position, Integer.valueOf(1));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No source page is passed, so navigation depends only on the item's value type.
                // The navigator opens store entities: the activity goes as one (its id as the target).
                BaseEntity entity = new BaseEntity();
                entity.value = bean.getID();
                entity.valueType = bean.getValueType();
                entity.text = bean.getTitle();
                entity.image = bean.getImage();
                BookStoreNavigator.dispatchItemClick(null, bean.getValueType(), entity);
                // The event map is built from alternating key/value pairs; id and title are turned
                // into strings for it.
                BEvent.umEvent("topic_operation", UmengEvents.toEventMap(
                        "operation", "click_first_topic",
                        "topic_id", String.valueOf(bean.getID()),
                        "topic_name", String.valueOf(bean.getTitle())
                ));
            }
        });
    }

    @Override
    public int getContentViewType(int position) {
        // All content rows share one view type and one layout.
        return 0;
    }

}
