/*
 * Binds SubjectBean items into SubjectItemView rows for a load-more RecyclerView adapter. Each row
 * shows the item's content, its title and a banner bitmap. The banner comes from the in-memory
 * bitmap cache when it is present; otherwise a default image is shown while the banner loads
 * asynchronously. Clicking a row opens a fragment for the item's ID and records an analytics
 * event.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.model.SubjectBean;
import com.torbedor.iReader.nativeBookStore.ui.view.SubjectItemView;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

import app.util.BitmapUtils;

import app.analytics5.UmengEvents;

public class SubjectListAdapter extends BaseRVLoadMoreAdapter<SubjectBean> {
    public SubjectListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseRVHolder onCreateContentViewHolder(ViewGroup parent, int viewType) {
        // A fresh SubjectItemView is built in code for every holder, so no layout inflation or
        // parent is involved.
        SubjectItemView subjectItemView = new SubjectItemView(getActivity2());
        return BaseRVHolder.create(getActivity2(), subjectItemView);
    }

    @Override
    public SubjectBean createLoadMoreBean() {
        return new SubjectBean();
    }

    @Override
    public void onBindContentViewHolder(BaseRVHolder holder, int position) {
        SubjectBean bean = getItems().get(position);
        final SubjectItemView subjectView = (SubjectItemView) (holder.itemView);
        subjectView.setContent(bean.getContent());
        subjectView.setName(bean.getTitle());
        //图片
        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getBannerUrl());
        Bitmap cachedBitmap = VolleyLoader.getInstance().getCachedBitmap(key);
        // The URL tag is set before loading starts. If this view is rebound to another bean before
        // the response arrives, the tag is overwritten and the check in onResponse drops the late
        // bitmap.
        subjectView.setTag(R.id.store_volley_image_tag, bean.getBannerUrl());
        // A bitmap that was recycled is treated like a cache miss, since drawing it would fail.
        if (cachedBitmap == null || cachedBitmap.isRecycled()) {
            Bitmap defaultCoverBitmap = VolleyLoader.getInstance().get(getActivity2(), R.drawable.img_store_default_custom);
            subjectView.setBitmap(defaultCoverBitmap);
            VolleyLoader.getInstance().get(bean.getBannerUrl(), key, new ImageListener() {
                @Override
                public void onResponse(ImageContainer response, boolean isImmediate) {
                    // The image is applied only when the bitmap is valid and the view's tag still
                    // equals the URL this response was requested for.
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap) && subjectView.getTag(R.id.store_volley_image_tag) != null && subjectView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        subjectView.setBitmap(response.getBitmap());
                    }
                }

                // Load errors are ignored, so the default cover stays in place.
                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        } else {
            subjectView.setBitmap(cachedBitmap);
        }
        subjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bundle carries the TITLE flag and the bean's ID to the started fragment.
                Bundle bundle = new Bundle();
                bundle.putBoolean("TITLE", true);
                bundle.putString("ID", bean.getID());
                BookStoreFragmentManager.getInstance().startFragment(12, bundle);
                //埋点
                HashMap<String, String> lMap = UmengEvents.toEventMap("operation", "click_second_topic", "topic_id", String.valueOf(bean.getID()), "topic_name", String.valueOf(bean.getTitle()));
                // The event map records the operation, the topic ID and the topic name under the
                // topic_operation event.
                BEvent.umEvent("topic_operation", lMap);
            }
        });
    }

    @Override
    public int getContentViewType(int position) {
        // All content rows use a single view type.
        return 0;
    }
}
