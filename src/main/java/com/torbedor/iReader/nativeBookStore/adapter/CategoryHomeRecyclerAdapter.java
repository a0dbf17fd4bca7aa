/*
 * Binds category rows into a RecyclerView, filling each CategoryItemView with a name, three book
 * titles and a cover image. A cover comes from VolleyLoader's cache when a valid bitmap is there.
 * Otherwise a request is started, and its result is applied only if the view still carries that
 * image URL as its tag. Rows fade in once each, in increasing position order, with an optional
 * per-position delay, until the first fade finishes. Clicks reach OnItemClickListener through one
 * shared View.OnClickListener that reads the row position back from the item view's tag.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.nativeBookStore.model.CategoryDetailBean;
import com.torbedor.iReader.nativeBookStore.ui.view.CategoryItemView;
import com.torbedor.read.R;

import java.util.ArrayList;
import java.util.List;

import app.util.BitmapUtils;

public class CategoryHomeRecyclerAdapter extends RecyclerView.Adapter<CategoryHomeRecyclerAdapter.CategoryViewHolder> {
    public static final int animationDuration = 400;
    public LayoutInflater inflater;
    public List<CategoryDetailBean> data; // data currently displayed
    /**
     * The constructor points data at this list when it is given null, and resetData switches back
     * to it; nothing in this class adds to it, so after a switch getItemCount returns 0.
     */
    public List<CategoryDetailBean> originalData; // empty fallback list
    /**
     * Highest position whose fade has started; it begins at -1 so position 0 qualifies, and
     * scrolling back up never fades rows at or below it again.
     */
    public int lastAnimatedPosition = -1;
    /**
     * Once true, animateItem returns at once; it is set when any fade ends or by
     * resetAnimationState(true).
     */
    public boolean animationsDone = false;
    /**
     * When true each row's fade waits position * 20 ms before starting; when false every fade
     * starts at once.
     */
    public boolean staggerEnabled = true;
    public OnItemClickListener itemClickListener;
    public View.OnClickListener clickListener;

    /**
     * A null list is replaced by the empty originalData, so getItemCount works right after
     * construction even with null input.
     */
    public CategoryHomeRecyclerAdapter(Context context, List<CategoryDetailBean> data) {
        inflater = LayoutInflater.from(context);
        originalData = new ArrayList<CategoryDetailBean>();
        if(data != null) {
            this.data = data;
        }else {
            this.data = originalData;
        }
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public CategoryHomeRecyclerAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.category_detail_item_layout, parent, false);
        CategoryViewHolder categoryViewHolder = new CategoryViewHolder(v);
        return categoryViewHolder;
    }

    /**
     * Swaps the backing list by reference without notifying, so the caller must call a notify
     * method afterwards; later changes to the passed list show through directly.
     */
    public void setData(List<CategoryDetailBean> data) {
        this.data = data;
    }

    public void resetData() {
        this.data = this.originalData;
    }

    /**
     * The shared click listener exists only after this call, and onBindViewHolder attaches it only
     * when it exists, so rows bound earlier stay unclickable until they are rebound.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int position = 0;
                try {
                    // The tag is the Integer position written in onBindViewHolder; a missing or
                    // non-Integer tag throws here and the click is dropped.
                    position = (Integer) view.getTag();
                } catch (Exception ex) {
                    return;
                }
                CategoryHomeRecyclerAdapter.this.itemClickListener.onItemClick(view, position);
            }
        };
    }

    /**
     * Stores the argument in animationsDone, so true stops further fades and false lets rows fade
     * again, and restarts the position counter so every row from 0 qualifies.
     */
    public void resetAnimationState(boolean staggerEnabled) {
        this.animationsDone = staggerEnabled;
        lastAnimatedPosition = -1;
    }

    private void animateItem(View itemView, int position) {
        if (animationsDone){
            return;
        }
        if ((position > this.lastAnimatedPosition)){
            this.lastAnimatedPosition = position;
            itemView.setAlpha(0.0F);

            ViewPropertyAnimator aniamtor = itemView.animate().alpha(1.0F);
            // For example position 10 waits 200 ms, then fades over 400 ms.
            long delay = staggerEnabled ? position * 20 : 0;
            aniamtor.setStartDelay(delay).setInterpolator(new DecelerateInterpolator(0.8f)).setDuration(animationDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The first fade to finish ends animation for all later binds, including rows
                    // not yet shown.
                    animationsDone = true;
                }
            }).start();
        }
    }

    @Override
    public void onBindViewHolder(CategoryHomeRecyclerAdapter.CategoryViewHolder viewHolder, int position) {
        animateItem(viewHolder.itemView, position);
        CategoryDetailBean bean = this.data.get(position);
        viewHolder.categoryItemView.setCategoryInfo(bean.getName(), bean.getFirstBookName(), bean.getSecondBookName(), bean.getThirdBookName());
        final CategoryItemView b = viewHolder.categoryItemView;
        // The URL tag lets the async callback detect that this recycled view now shows another
        // category and skip the stale bitmap.
        b.setTag(bean.getImageUrl());
        String url = bean.getImageUrl();
        // The cache key is derived from the URL, and the same key is given to the request below.
        String key = FileDownloadConfig.getDownloadFullIconPathHashCode(url);
        Bitmap btm = VolleyLoader.getInstance().getCachedBitmap(key);
        if (!BitmapUtils.isBitmapInvalid(btm)) {
            b.setBitmap(btm);
        } else {
            // Clears any cover left from the previous row while the request runs; the error
            // callback does nothing, so a failed load leaves the cover empty.
            b.setBitmap(null);
            VolleyLoader.getInstance().get(url, key, new ImageListener() {

                @Override
                public void onResponse(ImageContainer container, boolean isImmediate) {
                    if (!BitmapUtils.isBitmapInvalid(container.mBitmap) && b.getTag().equals(container.getRequestUrl())) {
                        b.setBitmapWithAnimation(container.mBitmap);
                    }
                }

                @Override
                public void onErrorResponse(ErrorVolley error) {

                }
            });
        }
        if(clickListener != null) {
            // Stores the adapter position where the shared click listener reads it back.
            viewHolder.itemView.setTag(position);
            viewHolder.itemView.setOnClickListener(clickListener);
        }
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public CategoryItemView categoryItemView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryItemView = (CategoryItemView) itemView.findViewById(R.id.category_itemview);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
