/*
 * AppBarLayout that, below API 20, reserves a strip of bottom padding and draws a thin divider
 * line in it after its children. On newer levels it behaves like the base class. SlowBehavior is
 * attached as its default CoordinatorLayout behavior.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/**
 * 在 API 20 以下自行绘制底部分割线的 AppBarLayout
 */
@CoordinatorLayout.DefaultBehavior(SlowBehavior.class)
public class SlowAppBarLayout extends AppBarLayout {

    /**
     * Half a dp, used both as the bottom padding and as the line's stroke width.
     */
    public static int lineWidth = Util.dipToPixel(APP.getAppContext(), 0.5f);
    public Paint linePaint = new Paint();

    public SlowAppBarLayout(Context context) {
        super(context);
        initBottomLine();
    }

    public SlowAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBottomLine();
    }

    private void initBottomLine() {
        if (Build.VERSION.SDK_INT < 20) {
            linePaint.setColor(getResources().getColor(R.color.common_item_line_color));
            // Replaces all four paddings, so any padding set from XML is reset to zero here.
            setPadding(0, 0, 0, lineWidth);
            linePaint.setStrokeWidth(lineWidth);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (Build.VERSION.SDK_INT < 20) {
            // Drawn after the children so the line stays on top of them.
            canvas.drawLine(0, getHeight() - lineWidth, getWidth(), getHeight() - lineWidth, linePaint);
        }
    }
}
