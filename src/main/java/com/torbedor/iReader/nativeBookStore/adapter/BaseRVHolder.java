/*
 * ViewHolder that caches child views by id and offers chained setters for text and images.
 * loadImage remembers the last URL requested for each image view and ignores replies for any other
 * URL. This keeps a holder rebound to a new item from showing an image that arrives late for its
 * old item.
 */
package com.torbedor.iReader.nativeBookStore.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;

public class BaseRVHolder extends RecyclerView.ViewHolder {
    public SparseArray<View> mViews;
    public Context mContext;
    /**
     * Last URL requested for each image view id, used by loadImage to drop stale replies.
     */
    private final SparseArray<String> mLoadUrls = new SparseArray<>();
    public BaseRVHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
        mViews = new SparseArray<>(6);
    }
    public SparseArray<View> getViews() {
        return mViews;
    }

    /**
     * Layout params are applied only when a view is given.
     */
    public static BaseRVHolder createWithParams(Context context, View itemView, RecyclerView.LayoutParams layoutParams) {
        if(itemView != null) {
            itemView.setLayoutParams(layoutParams);
        }
        return new BaseRVHolder(context, itemView);
    }

    public static BaseRVHolder create(Context context, View itemView) {
        return new BaseRVHolder(context, itemView);
    }

    public static BaseRVHolder getRecyclerHolder(Context context, View itemView) {
        return create(context, itemView);
    }

    public <T extends View> T getView(int viewId) {
        return findView(viewId);
    }

    public BaseRVHolder setText(int textViewId, CharSequence txt) {
        TextView textView = findView(textViewId);
        if(textView != null) {
            textView.setText(txt);
        }
        return this;
    }

    public <T extends View> T findView(int viewId) {
        // The first lookup falls back to findViewById and stores the result. A stored null still
        // reads as null, so a missing id is searched again on each call.
        View view = mViews.get(viewId);
        if(view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }

        // Unchecked cast: the type the caller expects must match the real view, or a
        // ClassCastException is thrown where the result is used.
        return (T) view;
    }


    public BaseRVHolder setText2(int textViewId, String txt) {
        TextView textView = findView(textViewId);
        if(textView != null) {
            textView.setText(txt);
        }
        return this;
    }
    public BaseRVHolder setImageResource2(int viewId, int imageResId) {
        // Unlike setText, there is no null check, so a missing id throws a NullPointerException.
        ImageView view = (ImageView) findView(viewId);
        view.setImageResource(imageResId);
        return this;
    }
    public BaseRVHolder setImageBitmap2(int viewId, Bitmap bitmap) {
        ImageView view = (ImageView) findView(viewId);
        view.setImageBitmap(bitmap);
        return this;
    }
     public BaseRVHolder loadImage(final int imageViewId, final String url) {
        // The URL is recorded before the request. For example, if the holder asks for A and then
        // B, A's reply finds B stored and is ignored.
        mLoadUrls.put(imageViewId, url);
        VolleyLoader.getInstance().get(url, null, new ImageListener() {
            @Override
            public void onResponse(ImageContainer container, boolean isImmediate) {
                if(!TextUtils.equals(url, mLoadUrls.get(imageViewId))) {
                    return;
                }
                ImageView imgIcon = findView(imageViewId);
                // The bitmap is set only when one is present and not recycled. Otherwise the view
                // keeps its current image.
                if(container.getBitmap() != null && !container.getBitmap().isRecycled()) {
                    imgIcon.setImageBitmap(container.getBitmap());
                }
            }

            @Override
            public void onErrorResponse(ErrorVolley error) {
            }
        });
        return this;
    }
}
