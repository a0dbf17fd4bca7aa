package com.torbedor.iReader.nativeBookStore.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.nativeBookStore.model.BaseEntity;
import com.torbedor.iReader.nativeBookStore.ui.view.CenterTextImageView;
import com.torbedor.read.R;

import app.bookstore.BookStoreNavigator;
import app.bookstore.ImageLoadUtil;

import java.util.List;

/**
 * 首页 图+文（一行多列）
 */
public class StoreImageAndTextAdapter extends RecyclerView.Adapter<BaseRVHolder> {
    public FragmentActivity activity;
    public List<BaseEntity> dataList;
    public String sourcePage;
    public int imageType;

    public StoreImageAndTextAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public BaseRVHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Width and height come from dimension resources, so every item in the row has the same
        // size.
        int width = activity.getResources().getDimensionPixelSize(R.dimen.store_mul_text_image_width);
        int height = activity.getResources().getDimensionPixelSize(R.dimen.store_mul_text_image_height);
        CenterTextImageView itemView = new CenterTextImageView(activity);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(width, height));
        // The same position type value as the ad image row, set once per created view.
        itemView.setTag(R.id.store_home_page_position_type, Integer.valueOf(3));
        return BaseRVHolder.create(activity, itemView);
    }

    public void setData(List<BaseEntity> dataList, String sourcePage, int imageType) {
        this.dataList = dataList;
        this.sourcePage = sourcePage;
        this.imageType = imageType;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull BaseRVHolder holder, final int position) {
        final BaseEntity item = dataList.get(position);

        CenterTextImageView itemView = (CenterTextImageView) holder.itemView;
        // Last is checked before first, so a single item is tagged 2; with four items the tags are
        // 1, 0, 0, 2.
        if (position == dataList.size() -1) {
            itemView.setTag(R.id.store_home_page_position, Integer.valueOf(2));
        } else if (position == 0) {
            itemView.setTag(R.id.store_home_page_position, Integer.valueOf(1));
        } else {
            itemView.setTag(R.id.store_home_page_position, Integer.valueOf(0));
        }

        itemView.setText(item.getText());
        itemView.setOnClickListener(new StoreHomePageRVAdapter.BaseItemClickListener(sourcePage, imageType) {
            @Override
            public void onItemClick(View v) {
                // Logs the same action and label format as the ad image row: "home_1_" plus the
                // source page, then "_ad_" plus the rank id.
                String type = "home_1_" + StoreImageAndTextAdapter.this.sourcePage;
                BEvent.gaEvent("NativeStoreActivity", type, type + "_ad_" + item.mRankID, null);
                BookStoreNavigator.dispatchItemClick(StoreImageAndTextAdapter.this.sourcePage, item.getValueType(), item);
            }
        });

        String url = item.getImage();
        ImageLoadUtil.loadImageDefault(itemView, url);
    }
}
