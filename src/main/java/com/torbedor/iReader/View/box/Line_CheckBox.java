/*
 * Builds a single horizontal row with a title text and a check box. The layout
 * plugin_view_check_box_line is inflated into this view, so child 0 is the title and child 1 is
 * the check box. Check changes reach checkListener only after bindRow has wired
 * checkChangeListener. The set*WithClick and set*AndBind text setters call bindRow, but setText
 * and setTextId do not. When a row click is bound, tapping anywhere on the row toggles the check
 * box, which goes through the same check-change path.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.read.R;

import view.listener.ViewVisibilityListener;

/**
 * 带checkBox
 */
public class Line_CheckBox extends ABSPluginView {
    public TextView titleView;
    public ViewVisibilityListener checkListener;
    public CheckBox checkBox;

    @Override
    public void init(Context context, AttributeSet attr, int defStyleAttr) {
        // Inflation has to come before the getChildAt lookups below, which rely on the layout's
        // children already being attached.
        LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_check_box_line, this, true);
        super.init(context, attr, defStyleAttr);
        TypedArray arr = context.obtainStyledAttributes(attr, R.styleable.plugin_attr);
        titleView = (TextView) getChildAt(0);
        checkBox = (CheckBox) getChildAt(1);
        titleView = (TextView) getChildAt(0);
        // A subject color of 0 leaves the title with the color from the layout.
        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        arr.recycle();
    }

    public Line_CheckBox(Context context) {
        this(context, null);
    }


    public Line_CheckBox(Context context, AttributeSet attr) {
        super(context, attr);
    }

    /**
     * Can run more than once; each call simply replaces the same listeners.
     */
    private void bindRow(boolean needClick) {
        // A background id of 0 leaves the row's current background as it is.
        if (mBackgroundId != 0) {
            setBackgroundResource(mBackgroundId);
        }

        checkBox.setOnCheckedChangeListener(checkChangeListener);

        if (needClick) {
            this.setOnClickListener(rowClickListener);
        }
    }



    public void setIconPaddingRight(int pad){
        titleView.setCompoundDrawablePadding(pad);
    }

    public void setText(String value) {
        titleView.setText(value);
    }

    public void setTextWithClick(String value) {
        bindRow(true);
        titleView.setText(value);
    }

    public void setTextId(int id) {
        titleView.setText(id);
    }

    public void setTextAndBind(String value, boolean needClick) {
        bindRow(needClick);
        titleView.setText(value);
    }

    public void setTextResWithClick(int id) {
        bindRow(true);
        titleView.setText(id);
    }

    public void setTextResAndBind(int id, boolean needClick) {
        bindRow(needClick);
        titleView.setText(id);
    }

    public void setIcon(int resId) {

    }

    public void setCheckBackground(int resId) {

    }

    public boolean isChecked2() {
        return checkBox.isChecked();
    }

    /**
     * CompoundButton fires its change listener when setChecked actually changes the state, so once
     * the row is bound, programmatic changes also reach checkListener.
     */
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setListenerCheck(ViewVisibilityListener listenerCheck) {
        this.checkListener = listenerCheck;
    }

    @Override
    public void setSubjectColor(int resId) {
        super.setSubjectColor(resId);
        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
    }

    /**
     * Toggling here sends the change through checkChangeListener like a direct tap on the box.
     */
    public OnClickListener rowClickListener = new OnClickListener() {
        public void onClick(View v) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    };

    /**
     * Passes this row, not the CheckBox, to the listener along with the new state.
     */
    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (checkListener != null) {
                checkListener.onVisibilityChanged(Line_CheckBox.this, isChecked);
            }
        }
    };
}
