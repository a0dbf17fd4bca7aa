/*
 * Abstract ViewGroup whose children must all be StoryCoverItemView instances, bound in child order
 * from a StoryCoverUIBean. setData gives each child its name, author and small image URL. It
 * attaches a click listener that passes the child's index and view to the listener stored by
 * setItemClickLis. Both constructors prepare backgroundPaint, a solid fill paint.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.torbedor.iReader.nativeBookStore.model.StoryCoverItemBean;
import com.torbedor.iReader.nativeBookStore.model.StoryCoverUIBean;

import java.util.List;

public abstract class BaseStoryCoverView extends ViewGroup {

    public OnItemClickListener itemClickListener;
    public Paint backgroundPaint;

    public BaseStoryCoverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BaseStoryCoverView(Context context) {
        super(context);
        initPaint();
    }

    public void setData(final StoryCoverUIBean bean) {
        // Items beyond the child count are ignored. Example: with 3 children and 1 item, two new
        // empty beans are appended to this list, so children 1 and 2 are bound from them.
        List<StoryCoverItemBean> itemList = bean.getDatas();
        // pad with empty items so every child view gets bound
        for(int i=itemList.size();i<getChildCount();i++) {
            StoryCoverItemBean emptyBean=new StoryCoverItemBean();
            itemList.add(emptyBean);
        }
        for (int i = 0; i < itemList.size() && i < getChildCount(); i++) {
            StoryCoverItemBean itemBean = itemList.get(i);
            // If a child is not a StoryCoverItemView, this cast throws ClassCastException.
            final StoryCoverItemView itemView = (StoryCoverItemView) getChildAt(i);
            itemView.setBookName(itemBean.getName());
            itemView.setAuthorName(itemBean.getAuthor());
            itemView.setBitmapUrl(itemBean.getSmallImageUrl());
            // The index is copied into a final local for the anonymous listener. The listener
            // reads itemClickListener only at click time, so a listener set after setData still
            // receives clicks.
            final int index = i;
            if (!TextUtils.isEmpty(itemBean.getId())) {
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(index, BaseStoryCoverView.this.getChildAt(index));
                        }
                    }
                });
            }else {
                // An item with an empty id clears the listener, so padded items and rebound
                // children don't keep a listener from earlier data.
                itemView.setOnClickListener((OnClickListener)null);
            }
        }
    }

    public void setItemClickLis(OnItemClickListener l) {
        itemClickListener = l;
    }

    public static interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Both constructors call this method, so backgroundPaint is never null after construction.
     */
    public void initPaint() {
        backgroundPaint = new Paint();
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.parseColor("#333333"));
    }
}
