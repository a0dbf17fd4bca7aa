/*
 * Spaces the rows of a list. The item at adapter position 0 always gets the full margins plus an
 * extra top amount, and later items are spaced according to a type tag. Left, top and right arrive
 * through the constructor as dp values passed through Util.dipToPixel, while bottom and extra are
 * stored as passed. initPaint must run before layout for firstExtraTop to reach the first item.
 */
package com.torbedor.iReader.nativeBookStore.ui.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class MoreListItemDecoration extends RecyclerView.ItemDecoration {

    public int firstExtraTop = 0;

    public Paint linePaint;

    public static final int TYPE_1 = 1;

    public static final int TYPE_2 = 2;

    public int leftSpacing = Util.dipToPixel(APP.getAppContext(), 12f);

    public int topSpacing = Util.dipToPixel(APP.getAppContext(), 8f);

    public int rightSpacing = Util.dipToPixel(APP.getAppContext(), 12f);

    public int bottomSpacing;

    public float extraBottom;

    public MoreListItemDecoration(Context context, int leftDp, int topDp, int rightDp, int bottomDp, float extraDp) {
        this.leftSpacing = Util.dipToPixel(APP.getAppContext(), leftDp);
        this.topSpacing = Util.dipToPixel(APP.getAppContext(), topDp);
        this.rightSpacing = Util.dipToPixel(APP.getAppContext(), rightDp);
        // bottomDp and extraDp are used as given, with no dp conversion, so they act as pixels
        // (callers pass extraDp already converted).
        this.bottomSpacing = bottomDp;
        this.extraBottom = extraDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // Position 0 ignores the type tag. The float extra is added before truncation, so a bottom
        // of 4 plus an extra of 2.7 gives 6.
        if (pos == 0){
            outRect.set(leftSpacing,topSpacing + firstExtraTop,rightSpacing, (int) (bottomSpacing + extraBottom));
        }else {
            // A missing or non-Integer tag, or a type other than TYPE_1 and TYPE_2, leaves outRect
            // as RecyclerView passed it. TYPE_1 removes all spacing.
            Object t = view.getTag(R.id.more_list_position_type);
            if (t instanceof Integer){
                int type = (Integer) t;
                switch (type){
                    case TYPE_1:
                        outRect.set(0,0,0,0);
                        break;
                    case TYPE_2:
                        outRect.set(leftSpacing,topSpacing,rightSpacing, (int) (bottomSpacing + extraBottom));
                        break;
                }
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
    }

    public void initPaint(int firstExtraTop, int color) {
        this.firstExtraTop = firstExtraTop;
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.FILL);
        linePaint.setColor(color);
    }
}
