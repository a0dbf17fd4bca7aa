/*
 * Draws a battery icon. The body outline uses 95% of the view width, a filled tip takes the
 * remaining width at mid height, and a fill bar grows with value. setValue triggers a redraw only
 * when the value changes.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.read.R;

/**
 * <p><b>描述：</b>自定义电池样式</p>
 */
public class BatteryView extends View {

    public static final int STATE_CHARGING = 1;
    public static final int STATE_LOW = 3;

    public Paint paint;

    public int value;//value取值范围为0-100

    public BatteryView(Context context) {
        super(context);
        initPaint(context);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    private void initPaint(Context context) {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(context.getResources().getColor(R.color.cartoon_bottom_info));
    }

    @Override
    public void onDraw(Canvas canvas) {
        int viewWidth = getWidth();
        int pvHeight = getHeight();
        paint.setStyle(android.graphics.Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        // Example: a 100×20 view gives a 95 px wide body and a tip from x 95 to 100, y 5 to 15.
        int pvWidth = (int) (viewWidth * 0.95f);
        //画电池外框
        canvas.drawRect(0.5f, 0.5f, pvWidth - 0.5f, pvHeight - 0.5f, paint);
        paint.setStyle(android.graphics.Paint.Style.FILL);

        //画出电池右侧小头
        canvas.drawRect(pvWidth, pvHeight / 4, viewWidth, pvHeight / 4 + pvHeight / 2, paint);

        //画电池内框
        int width = 3 + (int) (value / 100f * (pvWidth - 6));
        canvas.drawRect(3, 3, width, pvHeight - 3, paint);
    }

    /**
     * 设置电池电量值
     *
     * @param value 电池电量
     */
    public void setValue(int value) {
        // Skipping equal values avoids needless invalidate calls when the level is reported
        // repeatedly.
        if (this.value != value) {
            this.value = value;
            invalidate();
        }
    }

}
