/*
 * Shows a list row with a title, an optional value line beneath it and a SwitchCompat on the
 * right. Every WithReset or WithState bind attaches checkChangeListener to the switch, which
 * passes each checked change on to checkListener. When asked, a bind also makes a tap anywhere on
 * the row flip the switch, which then reports through the same path.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import view.listener.ViewVisibilityListener;

/*
    |------------------------------------------
     |list item title |  right switch Box|
     |------------------------------------------
 */
public class Line_SwitchButton extends ABSPluginView {
    public TextView titleView;
    public TextView valueView;
    public SwitchCompat switchView;
    /**
     * Receives this row and the new checked state; while it is null, changes are not reported.
     */
    public ViewVisibilityListener checkListener;

    public Line_SwitchButton(Context context) {
        this(context, null);
    }

    public Line_SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs, int defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_switch_button_line, this, true);
        super.init(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        // The layout's first child is a group holding the title and value views and the second is
        // the switch; these index lookups depend on that order.
        ViewGroup viewGroup = (ViewGroup) getChildAt(0);
        titleView = (TextView) viewGroup.getChildAt(0);
        valueView = (TextView) viewGroup.getChildAt(1);
        switchView = (SwitchCompat) getChildAt(1);

        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
        setOrientation(HORIZONTAL);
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
     * title and content are string resource ids. The value line is made visible, and 9 dp of top
     * and bottom padding, converted with the application context's density, frame the two lines.
     */
    public void setTextsWithPadding(int title, int content, boolean hasListener) {
        applyBackgroundAndListeners(hasListener);
        titleView.setText(title);
        valueView.setVisibility(VISIBLE);
        valueView.setText(content);

        titleView.setPadding(0, Util.dipToPixel(APP.getAppContext(), 9), 0, 0);
        valueView.setPadding(0, 0, 0, Util.dipToPixel(APP.getAppContext(), 9));
    }

    /**
     * SwitchCompat calls its change listener whenever setChecked alters the state, so once a bind
     * has run, this also reaches checkListener; setting the same state again does nothing.
     */
    public void setChecked(boolean enableSearch) {
        switchView.setChecked(enableSearch);
    }

    public void setIconPaddingRight(int paddingRight) {
        titleView.setCompoundDrawablePadding(paddingRight);
    }

    @Override
    public void setSubjectColor(int subjectColor) {
        super.setSubjectColor(subjectColor);
        if (mSubjectColor != 0) {
            titleView.setTextColor(mSubjectColor);
        }
    }

    public void setIcon(int resId) {

    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    /**
     * Default bind, in which row taps toggle the switch.
     */
    public void setTextWithReset(String title) {
        applyDefaultState();
        setText(title);
    }

    public void setTextIdWithReset(int id) {
        applyDefaultState();
        setTextId(id);
    }

    public void setTextWithState(String title, boolean hasListener) {
        applyBackgroundAndListeners(hasListener);
        setText(title);
    }

    public void setTextIdWithState(int id, boolean hasListener) {
        applyBackgroundAndListeners(hasListener);
        setTextId(id);
    }

    public void setCheckBackground(int id) {

    }

    private void applyDefaultState() {
        applyBackgroundAndListeners(true);
    }

    private void applyBackgroundAndListeners(boolean hasListener) {
        if (mBackgroundId != 0) {
            setBackgroundResource(mBackgroundId);
        }
        // The switch listener is attached on every bind regardless of hasListener, so
        // checkListener hears switch changes after any bind.
        switchView.setOnCheckedChangeListener(checkChangeListener);
        // Passing false only skips setting the row click listener; one set by an earlier call
        // stays in place.
        if (hasListener) {
            setOnClickListener(rowClickListener);
        }
    }
    public OnClickListener rowClickListener = new OnClickListener() {
        // Flipping the switch goes through its change listener, so a row tap is reported just like
        // a tap on the switch itself.
        public void onClick(View v) {
            switchView.setChecked(!switchView.isChecked());
        }
    };
    public CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (checkListener != null) {
                checkListener.onVisibilityChanged(Line_SwitchButton.this, isChecked);
            }
        }
    };

}
