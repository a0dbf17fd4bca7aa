/*
 * ListView for the cartoon chapter download list. It holds public fields for scroll position,
 * visible range, the adapter and helper views. Each constructor builds a grey header TextView (45
 * dp tall, 11 sp, 15 dp left padding, vertically centred); none of them attaches it to the list.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.tools.Util;

import app.book2.ChapterCacheEntry;
import app.cartoon.ChapterDownloadAdapter;

public class CartoonDownloadListView extends ListView {

    public ChapterCacheEntry listener;
    public int firstVisibleIndex, lastVisibleIndex, visibleCount;
    public ChapterDownloadAdapter listAdapter;
    public TextView headerView;
    public TextView titleView;
    public View footerView;
    public int scrollOffset, totalCount, scrollState;
    public BookHighLight highlight;
    public LayoutInflater inflater = null;
    /**
     * -1 means no row is selected yet.
     */
    public int selectedPosition = -1;

    public CartoonDownloadListView(Context context) {
        super(context);
        initHeader(context);
    }

    /**
     * Shared by all three constructors, so the header exists whatever way the view is inflated or
     * created.
     */
    private void initHeader(Context context) {
        headerView = new TextView(context);
        headerView.setGravity(Gravity.CENTER_VERTICAL);
        headerView.setPadding(Util.dipToPixel2(context, 15), 0, 0, 0);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        headerView.setTextColor(Color.parseColor("#bbbbbb"));
        // Inside a ListView subclass this LayoutParams is AbsListView.LayoutParams, the type a
        // ListView needs for views passed in as header rows.
        LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, Util.dipToPixel2(context, 45));
        headerView.setLayoutParams(titleLayoutParams);
    }

    public CartoonDownloadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeader(context);
    }

    public CartoonDownloadListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeader(context);
    }
}
