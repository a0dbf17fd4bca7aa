/*
 * Shows one row of the cartoon download detail list: a horizontal strip of CartoonDownloadView
 * columns, each bound to one PageInfo. The constructors create one column per
 * CartoonBookUtil.getCartoonColumnCount. bindItems then tags each used column with its PageInfo
 * and hides the rest. The update and refresh methods find columns again by that tag, so they only
 * work after bindItems. Download state comes from TaskManager, and the selected look comes from
 * CartoonSelection under the "Cartoon_Download_Edit" key.
 */
package com.torbedor.iReader.cartoon.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.torbedor.iReader.cartoon.view.CartoonDownloadView;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.ArrayList;

import app.book2.CartoonBookUtil;
import app.cartoon.CartoonSelection;
import app.download.PageInfo;
import app.download.TaskManager;
import app.download3.TaskInfo;

/**
 * <p><b>描述：</b>漫画下载详细页列表中的一行，每列为一个下载项</p>
 */
public class CartoonDownDetailListItem extends LinearLayout {

    /**
     * Set on every bound column in bindItems; the AttributeSet constructor leaves it null until
     * setChildClickListener is called.
     */
    public View.OnClickListener childClickListener;
    /**
     * Read each time a column is rebound, so after changing it call refreshAllItems for the
     * columns to show the new mode.
     */
    public boolean editMode;

    public CartoonDownDetailListItem(Context context, OnClickListener childClickListener) {
        super(context);
        this.childClickListener = childClickListener;
        initViews(context);
    }

    private void initViews(Context c) {
        // Here LayoutParams is LinearLayout.LayoutParams, which is what allows the weight of 1
        // that splits the row width evenly between columns.
        final int itemMargin = Util.dipToPixel2(getContext(), 7);
        final int itemVerticalMargin = Util.dipToPixel2(getContext(), 5);
        setPadding(0, 0, 0, itemMargin);
        final int columnCount = CartoonBookUtil.getCartoonColumnCount(c);
        for (int index = 0; index < columnCount; index++) {
            View itemView = new CartoonDownloadView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dipToPixel2(getContext(), 45));
            lp.weight = 1;
            lp.leftMargin = lp.rightMargin = itemMargin;
            lp.topMargin = lp.bottomMargin = itemVerticalMargin;
            // Columns start INVISIBLE rather than GONE, so a half-filled row keeps every slot's
            // width and lines up with full rows.
            itemView.setVisibility(View.INVISIBLE);
            addView(itemView, lp);
        }
    }

    public void setChildClickListener(OnClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }

    public CartoonDownDetailListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * Expects at most as many pages as there are columns, because page i goes into column i.
     */
    public void bindItems(ArrayList<PageInfo> list) {
        int totalCount = getChildCount();
        // A row with no columns has nowhere to bind pages, so it returns before reading the list.
        if (totalCount == 0) {
            return;
        }
        // A null list counts as empty, so every column is cleared and hidden.
        final int dataSize = null == list ? 0 : list.size();
        int index = 0;
        for (; index < dataSize; index++) {
            CartoonDownloadView itemView = (CartoonDownloadView) getChildAt(index);
            itemView.setVisibility(View.VISIBLE);
            PageInfo pageInfo = list.get(index);
            itemView.setTag(R.id.tag_key, pageInfo);
            itemView.setOnClickListener(childClickListener);
            bindItemView(itemView, pageInfo);
        }
        // Clearing the tag matters: the update methods skip columns whose tag is null. For
        // example, 3 columns and 2 pages leave column 2 untagged and invisible.
        for (; index < totalCount; index++) {
            CartoonDownloadView view = (CartoonDownloadView) getChildAt(index);
            if (null != view) {
                view.setTag(R.id.tag_key, null);
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Unlike bindItemView, this uses the caller's taskInfo instead of asking TaskManager. A null
     * taskInfo falls back to status 4 and progress 100.0. Returns true once the matching column is
     * found, so a caller scanning many rows can stop there.
     */
    public boolean updateItemProgress(int pageIndex, TaskInfo taskInfo) {
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            CartoonDownloadView view = (CartoonDownloadView) getChildAt(index);
            PageInfo pageInfo = (PageInfo) view.getTag(R.id.tag_key);
            if (null != pageInfo && pageInfo.index == pageIndex) {
                view.setDownloadInfo(null == taskInfo ? 4 : taskInfo.status,
                        null == taskInfo ? 100.0 : taskInfo.getProgress(), false, editMode, pageInfo.name, true);
                // Re-reads the selection too, since the view's state is rebuilt at the same time.
                view.setSelected(CartoonSelection.isSelected("Cartoon_Download_Edit", pageInfo.index));
                view.setVisibility(VISIBLE);
                view.invalidate();
                return true;
            }
        }
        return false;
    }

    /**
     * Refreshes only the selected state of the column whose PageInfo index matches; returns false
     * if this row does not hold that page.
     */
    public boolean updateItemSelected(int itemIndex) {
        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            CartoonDownloadView view = (CartoonDownloadView) getChildAt(index);
            PageInfo pageInfo = (PageInfo) view.getTag(R.id.tag_key);
            if (null != pageInfo && pageInfo.index == itemIndex) {
                view.setSelected(CartoonSelection.isSelected("Cartoon_Download_Edit", pageInfo.index));
                return true;
            }
        }
        return false;
    }

    /**
     * Rebinds every tagged column from TaskManager; returns whether any column in the row holds a
     * page.
     */
    public boolean refreshAllItems() {
        int count = getChildCount();
        boolean findItem = false;
        for (int index = 0; index < count; index++) {
            CartoonDownloadView view = (CartoonDownloadView) getChildAt(index);
            PageInfo pageInfo = (PageInfo) view.getTag(R.id.tag_key);
            if (null != pageInfo) {
                bindItemView(view, pageInfo);
                findItem = true;
            }
        }
        return findItem;
    }

    /**
     * Looks up the page's task by its path and index. When no task exists, the view gets status 4
     * and progress 100.0.
     */
    private void bindItemView(CartoonDownloadView itemView, PageInfo pageInfo) {
        TaskInfo taskInfo = TaskManager.getInstance().getPageInfo(pageInfo.path, pageInfo.index);
        itemView.setDownloadInfo(null == taskInfo ? 4 : taskInfo.status,
                null == taskInfo ? 100.0 : taskInfo.getProgress(), false, editMode, pageInfo.name, true);
        itemView.setSelected(CartoonSelection.isSelected("Cartoon_Download_Edit", pageInfo.index));
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }
}
