/*
 * Shows a small badge, either a plain red dot or a number, whose look is chosen from two fields,
 * pointType and pointCount. Each setPoint overload turns its input into those two fields and then
 * calls updateView, which sets visibility, the background drawable and the text. A pointType of -1
 * hides the whole layout. A type of 0 or a count of 0 shows a bare dot. Counts below 10 and counts
 * of 10 or more use different drawables, and counts above 99 show moreText.
 */
package com.torbedor.iReader.point;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.read.R;

import app.sync.SyncItem;

public class UIPointFrameLayout extends FrameLayout {
    public ImageView pointIcon;
    public TextView pointText;
    
    public int pointType;
    public int pointCount;
    public String moreText;

    public UIPointFrameLayout(Context context) {
        super(context);
        this.initView(context);
    }
    
    public UIPointFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }
    
    public UIPointFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }
    
    private void initView(Context context) {
        // Inflating with attachToRoot true adds the layout's children to this frame, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.point_frame_layout, this, true);
        pointIcon = (ImageView)findViewById(R.id.point_iv);
        pointText = (TextView)findViewById(R.id.point_tv);
        // These defaults mean hidden, but updateView is not called here, so the layout keeps its
        // XML visibility until a setPoint call.
        pointType = -1;
        pointCount = 0;
        moreText = "...";
    }
    
    public void setMoreShowing(String more) {
        // This only stores the text; it shows on the next updateView with a count above 99.
        moreText = more;
    }
    
    public void setPoint(String point) {
    }
    
    /**
     * 设置小红点
     * @param point 0表示不显示，其他整数表示数字
     */
    public void setPoint(int point) {
        pointType = point;
        pointCount = point;
        
        // Zero maps to -1 and hides the badge; any other value, negatives included, becomes type 1
        // with that value as count, e.g. setPoint(5) shows "5".
        if (pointType == 0) {
            pointType = -1;
        } else {
            pointType = 1;
        }

        updateView();
    }
    
    public void setPoint(SyncItem point) {
        // A null item hides the badge; otherwise its status becomes the type, and an unconfirmed
        // item shows a count of 1.
        pointType = point == null ? -1 : point.status;
        pointCount = point == null ? 0 : (point.isConfirmed() ? point.count : 1);
        updateView();
    }
    
    public void updateView() {
        pointIcon.setPadding(0, 0, 0, 0);
        
        if (pointType == -1) {
            this.setVisibility(View.GONE);
        } else {
            this.setVisibility(View.VISIBLE);
            // Example: a count of 7 shows "7" over redpoint_num, and 150 shows moreText over
            // redpoint_two.
            if (pointType == 0 || pointCount == 0) {
                pointText.setText("");
                pointIcon.setImageResource(R.drawable.redpoint_one);
            } else {
                String text = String.valueOf(pointCount);
                if (pointCount < 10) {
                    pointIcon.setImageResource(R.drawable.redpoint_num);
                } else {
                    if (pointCount > 99) {
                        text = moreText;
                    }
                    pointIcon.setImageResource(R.drawable.redpoint_two);
                }
                pointText.setText(text);
            }
        }
    }
}
