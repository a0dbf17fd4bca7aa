/*
 * Shows a list row with a title and an optional value line below it, sized 56 dp with a title
 * alone and 72 dp when a value is present. The bind methods reapply the stored background, a 16 dp
 * left padding and a row click listener that forwards to slideListener, so a row reports clicks
 * once it has been bound. A title inset stored by setPadding(int) only takes effect on the next
 * bind.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

/*
    |------------------------------------------
     |list item    title      |   value text
     |------------------------------------------
 */
public class Line_SlideText extends ABSPluginView {

    public ListenerSlideText slideListener;
    public TextView titleView;
    public TextView valueView;
    public int titlePadding;
    /**
     * 56 dp is converted to pixels once for this device's density and used when the value line is
     * absent.
     */
    public final int defaultHeight;

    public Line_SlideText(Context context) {
        this(context, null);
    }

    public Line_SlideText(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultHeight = Util.dipToPixel(getContext(), 56);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.plugin_view_slide_text, this, true);
        super.init(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        if (a.hasValue(3)) {
            mValueColor = a.getColor(3, 0);
        }
        // Relies on the inflated layout placing the title first and the value second among this
        // row's children.
        titleView = (TextView) getChildAt(0);
        valueView = (TextView) getChildAt(1);

        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);

        }

        if (mValueColor != 0) {
            valueView.setTextColor(mValueColor);

        }
        a.recycle();
    }

    public void setListenerSlideText(ListenerSlideText slideListener) {
        this.slideListener = slideListener;
    }

    public void setIconPadding(int padding) {
        titleView.setCompoundDrawablePadding(padding);
    }

    /**
     * Does nothing while the row has no layout params. Existing params are cast to
     * MarginLayoutParams, so the parent must supply that type or a subclass.
     */
    private void setHeight(int height) {
        if (getLayoutParams() != null) {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            params.height = height;
            setLayoutParams(params);
        }
    }

    private void setLargeHeight() {
        if (getLayoutParams() != null) {
            MarginLayoutParams params = (MarginLayoutParams) getLayoutParams();
            params.height = Util.dipToPixel(getContext(), 72);
            setLayoutParams(params);
        }
    }

    public void setIconPaddingRight(int paddingRight) {
        titleView.setCompoundDrawablePadding(paddingRight);
    }

    /**
     * Only records the title's left inset; applyBackgroundAndPadding applies it on the next bind.
     */
    public void setPadding(int left) {
        this.titlePadding = left;
    }

    /**
     * Reuses titlePadding as the row's left padding. The next bind sets the row padding back to 16
     * dp on the left and 0 on the right.
     */
    public void setPaddingRight(int right) {
        setPadding(titlePadding, 0, right, 0);
    }

    public void setLeftIcon(int leftResId) {
    }

    public void setRightIcon(int rightResId) {
    }

    public void setValuePadding(int padding) {
        // A hidden value view keeps its old padding.
        if (valueView.getVisibility() == View.VISIBLE) {
            valueView.setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public void setSubjectColor(int subjectColor) {
        super.setSubjectColor(subjectColor);
        // titleView is still null until init has assigned it, hence the null check.
        if (titleView != null && mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
    }

    public void setIcon(int iconId) {

    }

    public TextView getValueTextView() {
        return valueView;
    }

    public void setTitleAndValue(String title, String value) {
        bindTitleValue(title, value, defaultHeight);
    }

    public void setTitleOnly(String title) {
        applyBackgroundAndPadding();
        setHeight(defaultHeight);
        titleView.setText(title);
        valueView.setVisibility(GONE);
    }

    public void setTitleWithState(String title, boolean hasListener) {
        applyBackgroundAndPadding();
        titleView.setText(title);
    }

    public void setBoxTitleGravity(int gravity) {
        LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        params.gravity = gravity;
        titleView.setLayoutParams(params);
    }

    /**
     * An empty or null value hides the value line and uses titleHeight; any other value shows the
     * line and switches to the 72 dp height. For example, setTitleAndValue with an empty value
     * gives a 56 dp row.
     */
    public void bindTitleValue(String subject,
                               String value, int titleHeight) {
        applyBackgroundAndPadding();
        titleView.setText(subject);
        valueView.setText(value);
        if (TextUtils.isEmpty(value)) {
            setHeight(titleHeight);
            valueView.setVisibility(GONE);
        } else {
            setLargeHeight();
            valueView.setVisibility(VISIBLE);
        }
    }

    private void applyBackgroundAndPadding() {
        if (mBackgroundId != 0) {
            setBackgroundResource(mBackgroundId);
        }
        setOnClickListener(clickListener);
        // Both branches give the row a 16 dp left inset; a nonzero titlePadding also indents the
        // title itself.
        if (titlePadding != 0) {
            titleView.setPadding(titlePadding, 0, 0, 0);
            setPadding(Util.dipToPixel(getContext(), 16), 0, 0, 0);
        } else {
            setPadding(Util.dipToPixel(getContext(), 16), 0, 0, 0);
        }
    }

    /**
     * Clicks are ignored while no slideListener is set.
     */
    public OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (slideListener != null) {
                slideListener.onSlideClick(Line_SlideText.this);
            }
        }
    };
}
