/*
 * Shows a floating bar with three image buttons (search, previous, next) that all report to one
 * listener, which tells them apart by their tags. setSearchRectListener must be called before
 * build, since build hands the stored listener to each button. contains narrows touch hits to the
 * search button's horizontal span.
 */
package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.torbedor.read.R;

public class WindowReadQuick extends WindowBase
{
    public OnClickListener searchRectListener;
    public ImageView searchQuickView;
    public ImageView searchPrevView;
    public ImageView searchNextView;

    public WindowReadQuick(Context ctx)
    {
        super(ctx);
    }

    public WindowReadQuick(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public WindowReadQuick(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public void build(int windowId)
    {
        setButtomBackground(R.drawable.transparent);
        super.build(windowId);
        enableAnimation();
        ViewGroup mBround = (ViewGroup) mInflater.inflate(R.layout.pop_read_search_quick, null);
        searchQuickView = (ImageView) mBround.findViewById(R.id.search_quick);
        searchPrevView = (ImageView) mBround.findViewById(R.id.search_prev);
        searchNextView = (ImageView) mBround.findViewById(R.id.search_next);
        searchQuickView.setTag("search");
        searchPrevView.setTag("pre");
        searchNextView.setTag("next");
        searchQuickView.setOnClickListener(searchRectListener);
        searchPrevView.setOnClickListener(searchRectListener);
        searchNextView.setOnClickListener(searchRectListener);
        addButtom(mBround);
    }

    public void setSearchRectListener(OnClickListener l)
    {
        searchRectListener = l;
    }

    @Override
    public boolean contains(float x, float y)
    {
        // A point inside the base area counts only if x lies strictly between the search button's
        // left and right edges; y is not checked again.
        boolean isContains = super.contains(x, y);
        if (isContains)
        {
            isContains = x > (float) (searchQuickView.getLeft()) && x < (float) (searchQuickView.getRight());
        }
        return isContains;
    }
}
