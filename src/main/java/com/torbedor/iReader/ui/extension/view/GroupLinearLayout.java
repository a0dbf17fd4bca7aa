/*
 * Vertical group container that draws a themed background and can put a text header above its
 * first child. The background resource is read from index 3 of the themeBackGround styleable when
 * the view is built. setGroupTitle adds its header only when the layout already has at least one
 * child. Each call inserts another header at position 0.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

/**
 * 分组线性布局，将输入控件归组
 */
public class GroupLinearLayout extends LinearLayout {

    public int bgResId;

    public GroupLinearLayout(Context context) {
        this(context, null);
    }

    public GroupLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground(context, attrs);
    }

    private void initBackground(Context context, AttributeSet attrs) {

        // With no attributes or a missing entry, bgResId is 0, and setBackgroundResource(0) leaves
        // no background.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, 0, 0);
        bgResId = a.getResourceId(3, 0);
        setBackgroundResource(bgResId);
        a.recycle();


    }

    public void setGroupTitle(int res) {
        View subHeaderLayout;
        // Skipped when the layout has no children yet, so a title requested before children are
        // added is not shown.
        if (getChildAt(0) != null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            subHeaderLayout = inflater.inflate(R.layout.default_text, null);
            TextView textView = (TextView) subHeaderLayout.findViewById(R.id.defualt_text);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            textView.setLayoutParams(params);
            textView.setText(res);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // Padding is in raw pixels, not dp.
            textView.setPadding(0, 10, 10, 10);
            this.addView(subHeaderLayout, 0, params);
            requestLayout();
        }

    }

}
