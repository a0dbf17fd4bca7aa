/*
 * Separates stacked items with a thin dark horizontal line. getItemOffsets reserves dividerHeight
 * below every item, and onDraw paints a rectangle into exactly that reserved strip for each
 * attached child.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;

public class StoryItemSpaceDecor extends RecyclerView.ItemDecoration {

    public final static int dividerHeight = Util.dipToPixel(APP.getAppContext(), 1f);

    public Paint dividerPaint;

    public StoryItemSpaceDecor() {
        this.dividerPaint = new Paint();
        this.dividerPaint.setStyle(Paint.Style.FILL);
        this.dividerPaint.setColor(Color.parseColor("#333333"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            // child.getBottom excludes the decoration offset, so a rectangle from the bottom down
            // by dividerHeight fills the reserved gap. It spans the parent's full measured width
            // and is also drawn under the last child.
            c.drawRect(0, child.getBottom(), parent.getMeasuredWidth(), child.getBottom() + dividerHeight, dividerPaint);
        }
    }
}
