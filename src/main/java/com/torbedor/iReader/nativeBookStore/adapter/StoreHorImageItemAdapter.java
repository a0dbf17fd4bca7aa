package com.torbedor.iReader.nativeBookStore.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.StoreImageBean;
import com.torbedor.iReader.nativeBookStore.ui.view.StoreADImageView;
import com.torbedor.read.R;

import app.bookstore.BookStoreNavigator;
import app.util.BitmapUtils;

import java.util.List;

/**
 * 首页 纯广告图（一行多列）
 */
public class StoreHorImageItemAdapter extends RecyclerView.Adapter<BaseRVHolder> {
    public FragmentActivity activity;
    public List<StoreImageBean> imageList;
    public String sourcePage;
    public int imageType;

    public StoreHorImageItemAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return imageList != null ? imageList.size() : 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        StoreADImageView itemView = new StoreADImageView(activity);
        // Every view created here carries position type 3, set once because it doesn't change when
        // the view is rebound.
        itemView.setTag(R.id.store_home_page_position_type, Integer.valueOf(3));
        return BaseRVHolder.create(activity, itemView);
    }

    public void setData(List<StoreImageBean> imageList, String sourcePage, int imageType) {
        this.imageList = imageList;
        this.sourcePage = sourcePage;
        this.imageType = imageType;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder holder, final int position) {
        final StoreImageBean bean = imageList.get(position);
        final StoreADImageView adView = (StoreADImageView)holder.itemView;

        // Last is checked before first, so a one-item list tags its only view 2; three items get
        // 1, 0, 2.
        if (position == imageList.size() -1) {
            adView.setTag(R.id.store_home_page_position, Integer.valueOf(2));
        } else if (position == 0) {
            adView.setTag(R.id.store_home_page_position, Integer.valueOf(1));
        } else {
            adView.setTag(R.id.store_home_page_position, Integer.valueOf(0));
        }

        adView.setOnClickListener(new StoreHomePageRVAdapter.BaseItemClickListener(sourcePage, imageType) {
            @Override
            public void onItemClick(View v) {
                // With sourcePage "x" the action is "home_1_x" and the label "home_1_x_ad_" plus
                // the bean's rank id.
                String type = "home_1_" + StoreHorImageItemAdapter.this.sourcePage;
                BEvent.gaEvent("NativeStoreActivity", type, type + "_ad_" + bean.mRankID, null);
                BookStoreNavigator.dispatchItemClick(StoreHorImageItemAdapter.this.sourcePage, bean.getValueType(), bean);
            }
        });
        // The hashed URL is the cache key both for the lookup and for the loader, so a finished
        // download is found here on the next bind.
        String fullIconPathHashCode = FileDownloadConfig.getDownloadFullIconPathHashCode(bean.getImageUrl());
        Bitmap bmp = VolleyLoader.getInstance().getCachedBitmap(fullIconPathHashCode);
        // The URL tag is set before any load so the async callback can check the view still shows
        // this bean; a view recycled for another image in the meantime is left alone.
        adView.setTag(R.id.store_volley_image_tag, bean.getImageUrl());
        // A recycled bitmap counts as a cache miss, because it can no longer be drawn.
        if (bmp == null || bmp.isRecycled()) {
            adView.setImageResource(R.drawable.img_store_default_custom);
            VolleyLoader.getInstance().get(bean.getImageUrl(), fullIconPathHashCode, new ImageListener() {
                @Override
                public void onErrorResponse(ErrorVolley error) {
                }

                @Override
                public void onResponse(ImageContainer response, boolean b) {
                    // The bitmap is applied only if it is valid and the view's current URL tag
                    // equals the request URL.
                    if (!BitmapUtils.isBitmapInvalid(response.mBitmap) &&
                            adView.getTag(R.id.store_volley_image_tag) != null &&
                            adView.getTag(R.id.store_volley_image_tag).equals(response.getRequestUrl())) {
                        adView.setImageBitmap(response.getBitmap());
                    }
                }
            });
        } else {
            adView.setImageBitmap(bmp);
        }
    }
}
