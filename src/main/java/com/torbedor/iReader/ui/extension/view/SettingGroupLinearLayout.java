/*
 * A vertical settings group that takes its background from a themed attribute and can insert a
 * formatted title row as its first child. The background is applied once, in the constructor.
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

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class SettingGroupLinearLayout extends LinearLayout {

    public SettingGroupLinearLayout(Context context) {
        this(context, null);
    }

    public SettingGroupLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground(context, attrs);
    }

    private void applyBackground(Context context, AttributeSet attrs) {
        // Reads index 3 of the themeBackGround styleable. With no value the id is 0, which clears
        // the background.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, 0, 0);
        backgroundResId = a.getResourceId(3, 0);
        setBackgroundResource(backgroundResId);
        a.recycle();
    }

    /**
     * Adds the title only when the group already has at least one child. Each call inserts another
     * title row, placed above the existing children.
     */
    public void setGroupTitle(int r) {

        if (getChildAt(0) != null) {
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.setting_default_title_text, null);
            TextView textView = (TextView) view.findViewById(R.id.defualt_text);
            // The title gets 8dp top and bottom margins and 16dp of left padding.
            LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            params.topMargin = Util.dipToPixel2(getContext(), 8);
            params.bottomMargin = Util.dipToPixel2(getContext(), 8);
            textView.setLayoutParams(params);
            textView.setText(r);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setPadding(Util.dipToPixel2(getContext(), 16), 0, 0, 0);
            // Index 0 places the title above all existing children.
            addView(view, 0, params);
            requestLayout();
        }

    }

    /**
     * The resource id applied in the constructor, or 0 when no attribute was set.
     */
    public int backgroundResId;
}
