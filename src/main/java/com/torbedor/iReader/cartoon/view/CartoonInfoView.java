/*
 * Bottom status strip for the cartoon reader. It shows chapter text, clock time, network text and
 * a battery level, inflated from a layout into this container. The time is set once during
 * inflation; updateTime must be called to refresh it.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.util.DateUtils;

/**
 * 
 * 漫画底部信息
 *
 */
public class CartoonInfoView extends LinearLayout {

    public TextView chapterText;

    public TextView timeText;

    public TextView networkText;

    public BatteryView batteryView;

    public CartoonInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public CartoonInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public void setChapterText(String text) {
        chapterText.setText(text);
    }

    public void setNetworkText(String text) {
        // Shows the network label when text first arrives; nothing in this class hides it again.
        if (networkText.getVisibility() != View.VISIBLE) {
            networkText.setVisibility(View.VISIBLE);
        }
        networkText.setText(text);
    }

    public void updateTime() {

        if (null != timeText) {
            timeText.setText(DateUtils.getTimeNow());
        }
    }

    public void setBatteryLevel(int current, int total) {

        // Percent, truncated: 37 of 50 gives 74. Because the division is in float, a total of 0
        // yields NaN or an infinity. The int cast turns that into 0 or an int extreme.
        int level = (int) (current * 100F / total);

        if (null != batteryView) {
            batteryView.setValue(level);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Height is fixed at 16 dp whatever the parent asks; the width from the normal measure
		// pass is kept.
		int height = Util.dipToPixel2(getContext(), 16);
        int width = getMeasuredWidth();
        setMeasuredDimension(width, height);
    }

    private void initViews(Context context) {
        setBackgroundColor(getResources().getColor(R.color.cartoon_bottom_info_bg));
        setGravity(Gravity.CENTER_VERTICAL);

        // Inflated children are added to this view, so the findViewById calls below find them
        // inside it.
        inflate(context, R.layout.cartoon_bottom_info_layout, this);

        chapterText = (TextView) findViewById(R.id.cartoon_bottom_info_chapter_tv);
        timeText = (TextView) findViewById(R.id.cartoon_bottom_info_time_tv);
        networkText = (TextView) findViewById(R.id.cartoon_bottom_info_network_tv);
        batteryView = (BatteryView) findViewById(R.id.cartoon_bottom_info_battery);

        timeText.setText(DateUtils.getTimeNow());
    }
}
