/*
 * Builds a horizontal list row from an inflated layout, with a title, an optional description, a
 * right-hand text and a right-hand check box. Callers fill these views through setters. Check
 * changes reach checkListener only after a WithReset or WithState setter has attached
 * checkChangeListener to the box, and those same setters also reapply the stored background. A
 * nonzero subject color is applied to the title both at init and on every later setSubjectColor
 * call.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.ui.extension.view.CompoundButton_EX;
import com.torbedor.read.R;

import view.listener.ViewVisibilityListener;

/*
    |------------------------------------------
     |                     | right check Box
     |list item line
     |------------------------------------------
 */
public class Line_ComponentCheckBox extends ABSPluginView {

    /**
     * Receives this row and the new checked state; while it is null, check changes are simply
     * dropped.
     */
    public ViewVisibilityListener checkListener;
    public TextView titleView;
    public CompoundButton_EX checkBox;
    public TextView descView;
    public TextView rightTextView;
    /**
     * One shared forwarder that applyBackgroundAndListener attaches to or removes from the check
     * box, so rebinding never stacks a second listener.
     */
    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (checkListener != null) {
                checkListener.onVisibilityChanged(Line_ComponentCheckBox.this, isChecked);
            }
        }
    };

    public Line_ComponentCheckBox(Context context) {
        this(context, null);
    }

    public Line_ComponentCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with attachToRoot true makes the layout's views children of this row, which
        // the findViewById lookups below depend on.
        LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_componet_check_line, this, true);
        super.init(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);

        titleView = (TextView) findViewById(R.id.box_title);
        checkBox = (CompoundButton_EX) findViewById(R.id.right_checkbox);
        descView = (TextView) findViewById(R.id.box_desc);
        rightTextView = (TextView) findViewById(R.id.right_text);

        // A value of 0 means no subject color was given, so the layout's own title color stays.
        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        a.recycle();
    }

    public void setListenerCheck(ViewVisibilityListener checkListener) {
        this.checkListener = checkListener;
    }

    public void setTextId(int id) {
        titleView.setText(id);
    }

    public void setText(String title) {
        titleView.setText(title);
    }

    /**
     * A resource id of 0 leaves the current icon untouched; otherwise the bitmap is loaded through
     * VolleyLoader and becomes the title's left drawable.
     */
    public void setIcon(int iconResId) {
        if (iconResId != 0) {
            Bitmap leftIcon = VolleyLoader.getInstance().get(getContext(), iconResId);
            BitmapDrawable bd = new BitmapDrawable(leftIcon);
            // setCompoundDrawables draws with the drawable's own bounds, so they are sized to the
            // bitmap here; without this the icon would have empty bounds.
            bd.setBounds(0, 0, leftIcon.getWidth(), leftIcon.getHeight());
            titleView.setCompoundDrawables(bd, null, null, null);
        }
    }

    public void setCheckBackground(int id) {
        checkBox.setBackgroundResource(id);
    }

    public void setRightText(String content) {
        rightTextView.setText(content);
    }

    public void setRightText(int textId) {
        rightTextView.setText(textId);
    }

    public void setRightTextBackground(int resId) {
        rightTextView.setBackgroundResource(resId);
    }


    public void setRightTextEnable(boolean enable) {
        rightTextView.setEnabled(enable);
    }

    public boolean isRightTextEnabled() {
        return rightTextView.isEnabled();
    }

    /**
     * The width becomes a minimum width. When the view has no layout params yet, new params take
     * width and height directly. Otherwise the width is set to WRAP_CONTENT so the text can grow
     * past that minimum, and only the height is replaced.
     */
    public void setRightTextWidth(int width, int height) {
        LinearLayout.LayoutParams params = (LayoutParams) rightTextView.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(width, height);
        } else {
            params.width = LayoutParams.WRAP_CONTENT;
            params.height = height;
        }
        rightTextView.setMinWidth(width);
        rightTextView.setLayoutParams(params);
    }

    /**
     * Setting a description also makes the description view visible; setDescTextVisible is the way
     * to hide it again.
     */
    public void setDescText(String desc) {
        descView.setVisibility(VISIBLE);
        descView.setText(desc);
    }

    public void setDescText(int descResId) {
        descView.setVisibility(VISIBLE);
        descView.setText(descResId);
    }

    public void setDescTextVisible(int visible) {
        descView.setVisibility(visible);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setIconPaddingRight(int paddingRight) {
        titleView.setCompoundDrawablePadding(paddingRight);
    }

    @Override
    public void setSubjectColor(int subjectColor) {
        super.setSubjectColor(subjectColor);
        // Checks the field mSubjectColor after the super call, not the argument; 0 leaves the
        // title color as it was.
        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Resets the row with the forwarding listener attached, then sets the title.
     */
    public void setTextWithReset(String title) {
        applyDefaultState();
        setText(title);
    }

    public void setTextIdWithReset(int id) {
        applyDefaultState();
        setTextId(id);
    }

    /**
     * Passing false detaches the forwarder, so checkListener hears nothing until a later call
     * attaches it again.
     */
    public void setTextWithState(String title, boolean hasListener) {
        applyBackgroundAndListener(hasListener);
        setText(title);
    }

    public void setTextIdWithState(int id, boolean hasListener) {
        applyBackgroundAndListener(hasListener);
        setTextId(id);
    }

    private void applyDefaultState() {
        applyBackgroundAndListener(true);
    }

    /**
     * Reapplies the background held in mBackgroundId, skipped when it is 0, and reattaches the
     * forwarding listener when hasListener is true, or removes it otherwise. Calling this again
     * replaces the listener rather than adding a second one.
     */
    private void applyBackgroundAndListener(boolean hasListener) {
        if (mBackgroundId != 0) {
            setBackgroundResource(mBackgroundId);
        }
        checkBox.setOnCheckedChangeListener(hasListener ? checkChangeListener : null);
    }
}
