/*
 * Builds a vertical panel with an optional subject row above a horizontal row of equally weighted
 * buttons, one per Aliquot, each inflated from plugin_view_frame_button and carrying its Aliquot
 * as the view tag. One of the three builders (setAliquots, setSingleAliquot,
 * setAliquotsWithMargin) has to run first because it creates body, and every lookup method walks
 * body's children and matches the tagged mAliquotId. Clicks pass through itemClickListener to
 * aliquotListener, and long clicks go to longClickListener. subject, valueHidden, space and both
 * listeners are read while the items are built, so set them before calling a builder.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import view.listener.ViewAliquotListener;

import java.util.ArrayList;

/**
 * 水平等分
 */
public class Line_Aliquots extends ABSPluginView {
    /**
     * Attached to each item when bindItem runs, so a later assignment does not reach items that
     * are already built.
     */
    public View.OnLongClickListener longClickListener;
    public ViewAliquotListener aliquotListener;
    public String subject;

    /**
     * Gate for disableAliquot and disableOthers, which change nothing while it is false; init
     * resets it to false.
     */
    public boolean disabled;
    /**
     * Pixel margin read only by setSingleAliquot; 0 leaves the label's layout params untouched.
     */
    public int space;
    /**
     * Read by addSubjectRow, so hideValue must be called before a builder runs for the value text
     * to be hidden.
     */
    public boolean valueHidden;
    /**
     * Horizontal row holding the item frames; it stays null until a builder runs, and each builder
     * call adds a new one.
     */
    public LinearLayout body;
    public TextView subjectView;
    /**
     * Assigned only when a subject row is added; until then setShowValue ignores its argument.
     */
    public TextView valueView;


    public Line_Aliquots(Context context) {
        this(context, null);
    }

    /**
     * One listener is shared by every item, and the tag set at build time is the Aliquot passed on
     * to aliquotListener.
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (aliquotListener != null) {
                aliquotListener.onAliquotSelected(v, (Aliquot) v.getTag());
            }
        }
    };

    @Override
    public void setSubjectColor(int resId) {
    }

    public Line_Aliquots(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void init(Context context, AttributeSet attr, int defStyleAttr) {
        super.init(context, attr, defStyleAttr);
        // Index 2 feeds the subject color, 3 the value color and 0 the subject text; attributes
        // that are absent leave the current values as they are.
        TypedArray arr = context.obtainStyledAttributes(attr, R.styleable.plugin_attr);
        if (arr.hasValue(2)) {
            mSubjectColor = arr.getColor(2, 0);
        }
        if (arr.hasValue(3)) {
            mValueColor = arr.getColor(3, 0);
        }
        if (arr.hasValue(0)) {
            subject = arr.getString(0);
        }
        // The TypedArray must not be read after recycle, so every value is copied out above.
        arr.recycle();
        disabled = false;
    }

    public void setShowValue(String value) {
        if (valueView != null) {
            valueView.setText(value);
        }
    }

    public void setAliquots(ArrayList<Aliquot> aliquots) {
        ArrayList<Aliquot> list = aliquots;
        // A null or empty list returns before anything is added, so no subject row or body is
        // created.
        int size = list == null ? 0 : aliquots.size();
        if (size <= 0) {
            return;
        }
        this.setOrientation(LinearLayout.VERTICAL);

        // The subject row is added before body, so it sits on top in this vertical layout.
        if (!TextUtils.isEmpty(subject)) {
            addSubjectRow();
        }

        // Only the Seek subclass gets the extra 14 dp left margin on each item.
        boolean battery = this instanceof Line_Aliquots_Seek;
        body = new LinearLayout(getContext());
        LinearLayout.LayoutParams setLl = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLl.gravity = Gravity.CENTER;
        addView(body, setLl);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        // Every item has weight 1 and the same width spec, so the row's width is split evenly;
        // three items get a third each.
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        body.setOrientation(LinearLayout.HORIZONTAL);
        FrameLayout item;
        Aliquot alt;
        for (int i = 0; i < size; i++) {
            alt = list.get(i);
            // Inflated without a parent; the layout params are supplied by addView below.
            item = (FrameLayout) LayoutInflater.from(getContext())
                    .inflate(R.layout.plugin_view_frame_button, null);
            item.setTag(alt);
            body.addView(item, params);

            if (battery) {
                // addView attached the shared params object, so this margin lands on the one
                // object that every item in the row uses.
                LayoutParams pp = (LayoutParams) item.getLayoutParams();
                pp.leftMargin = Util.dipToPixel(getContext(), 14);
                item.setLayoutParams(pp);
            }

            // bindItem reads the Aliquot back from the tag, so setTag must come before this call.
            bindItem(item);
        }
    }

    public void setSingleAliquot(Aliquot aliquot, boolean needRight, int gravity) {
        if (aliquot == null) {
            return;
        }
        this.setOrientation(LinearLayout.VERTICAL);

        if (!TextUtils.isEmpty(subject)) {
            addSubjectRow();
        }


        FrameLayout item;

        body = new LinearLayout(getContext());
        LinearLayout.LayoutParams setLl = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLl.gravity = Gravity.CENTER_VERTICAL;
        addView(body, setLl);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        // The caller's gravity places the single item within body and, when space is set, also
        // places the label inside the item.
        params.gravity = gravity;
        item = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_frame_button, null);
        item.setTag(aliquot);
        body.addView(item, params);
        // Child 0 of the inflated frame is the label text view.
        TextView tv = (TextView) item.getChildAt(0);

        if (space != 0) {
            FrameLayout.LayoutParams fp = (FrameLayout.LayoutParams) tv.getLayoutParams();
            fp.leftMargin = space;
            fp.rightMargin = space;
            fp.gravity = gravity;
        }

        // With needRight, the label only shows mSrcRightDrawableId as its background and the item
        // gets a click listener; no text, colour, tip or long-click listener is bound. Otherwise
        // the full bindItem path runs.
        if (needRight) {
            tv.setBackgroundResource(aliquot.mSrcRightDrawableId);
            item.setBackgroundResource(aliquot.mBackgroundId);
            item.setOnClickListener(itemClickListener);
        } else {
            bindItem(item);
        }
    }

    /**
     * Same as setAliquots, except that every item gets 5 dp left and right margins and there is no
     * subclass-specific margin.
     */
    public void setAliquotsWithMargin(ArrayList<Aliquot> aliquots, boolean seek) {
        ArrayList<Aliquot> list = aliquots;
        int size = list == null ? 0 : aliquots.size();
        if (size <= 0) {
            return;
        }
        this.setOrientation(LinearLayout.VERTICAL);

        if (!TextUtils.isEmpty(subject)) {
            addSubjectRow();
        }

        body = new LinearLayout(getContext());
        LinearLayout.LayoutParams setLl = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        setLl.gravity = Gravity.CENTER;
        addView(body, setLl);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER;
        params.leftMargin = dpToPx(5);
        params.rightMargin = dpToPx(5);
        FrameLayout item;
        Aliquot alt;
        for (int i = 0; i < size; i++) {
            alt = list.get(i);
            item = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.plugin_view_frame_button, null);
            item.setTag(alt);
            body.addView(item, params);
            bindItem(item);
        }
    }

    /**
     * subjectView and valueView are reassigned on every call, so they point at the most recently
     * added subject row.
     */
    private void addSubjectRow() {
        LinearLayout rowSubject = (LinearLayout) LayoutInflater.from(getContext())
                .inflate(R.layout.plugin_default_box_subject, null);
        LinearLayout.LayoutParams tvP =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tvP.gravity = Gravity.CENTER_VERTICAL;
        rowSubject.setOrientation(LinearLayout.HORIZONTAL);
        subjectView = (TextView) rowSubject.findViewById(R.id.ID__plugin_subject);
        valueView = (TextView) rowSubject.findViewById(R.id.ID__plugin_subject_value);
        tvP.topMargin = dpToPx(10);
        tvP.bottomMargin = dpToPx(10);

        subjectView.setText(subject);
        if (valueHidden) {
            valueView.setVisibility(GONE);
        }

        addView(rowSubject, tvP);
        // The subject color is applied to both texts first, and then a non-zero value color
        // overrides the value text. With only a subject color set, both texts use it.
        if (mSubjectColor != 0) {
            subjectView.setTextColor(mSubjectColor);
            valueView.setTextColor(mSubjectColor);
        }

        if (mValueColor != 0) {
            valueView.setTextColor(mValueColor);
        }
    }

    /**
     * Expects child 0 to be the label and child 1 the tip. The tip is made visible when it has
     * text or a background id, and it is never hidden here, so otherwise it keeps the visibility
     * from the layout.
     */
    public void bindItem(FrameLayout item) {
        Aliquot aliquot = (Aliquot) item.getTag();
        TextView tv = (TextView) item.getChildAt(0);
        TextView tip = (TextView) item.getChildAt(1);
        tv.setText(aliquot.mContent);
        // 0 means the label keeps the text color from the layout.
        if (aliquot.mAliquotColor != 0) {
            tv.setTextColor(aliquot.mAliquotColor);
        }
        setIconDrawable(tv, aliquot);
        if (!TextUtils.isEmpty(aliquot.mTipContent)) {
            tip.setVisibility(VISIBLE);
            tip.setText(aliquot.mTipContent);
        }
        if (aliquot.mTipBackgroundId != 0) {
            tip.setVisibility(VISIBLE);
            tip.setBackgroundResource(aliquot.mTipBackgroundId);
        }
        item.setBackgroundResource(aliquot.mBackgroundId);
        item.setOnClickListener(itemClickListener);
        item.setOnLongClickListener(longClickListener);
    }

    /**
     * Acts on the first item with a matching id only; body must already exist.
     */
    public void showTip(int aliquotId) {
        FrameLayout item;
        Aliquot a;
        int count = body.getChildCount();
        for (int i = 0; i < count; i++) {
            item = (FrameLayout) body.getChildAt(i);
            a = (Aliquot) item.getTag();
            if (a.mAliquotId == aliquotId) {
                item.getChildAt(1).setVisibility(VISIBLE);
                break;
            }
        }
    }

    public void hideTip(int aliquotId) {
        FrameLayout item;
        Aliquot a;
        int count = body.getChildCount();
        for (int i = 0; i < count; i++) {
            item = (FrameLayout) body.getChildAt(i);
            a = (Aliquot) item.getTag();
            if (a.mAliquotId == aliquotId) {
                item.getChildAt(1).setVisibility(GONE);
                break;
            }
        }
    }

    /**
     * Only flips the flag and leaves the items' current enabled states as they are.
     */
    public void setDisable(boolean disable) {
        this.disabled = disable;
    }

    public void enableAliquot(int aliquotId) {
        FrameLayout item;
        Aliquot a;

        int count = body.getChildCount();
        for (int i = 0; i < count; i++) {
            item = (FrameLayout) body.getChildAt(i);
            a = (Aliquot) item.getTag();
            if (a.mAliquotId == aliquotId) {
                item.setEnabled(true);
                break;
            }
        }
    }

    /**
     * Has an effect only while disabled is true.
     */
    public void disableAliquot(int aliquotId) {
        FrameLayout item;
        Aliquot a;

        int count = body.getChildCount();
        for (int i = 0; i < count; i++) {
            item = (FrameLayout) body.getChildAt(i);
            a = (Aliquot) item.getTag();
            if (a.mAliquotId == aliquotId && disabled) {
                item.setEnabled(false);
                break;
            }
        }
    }

    /**
     * The item whose id matches is disabled and every other item is enabled, but only while
     * disabled is true. For example, with ids 1 and 2 and a call with 2, item 1 ends up enabled
     * and item 2 disabled.
     */
    public void disableOthers(int aliquotId) {
        FrameLayout item;
        Aliquot a;
        boolean b;

        int count = body.getChildCount();
        for (int i = 0; i < count; i++) {
            item = (FrameLayout) body.getChildAt(i);
            a = (Aliquot) item.getTag();
            b = a.mAliquotId != aliquotId;
            if (item.isEnabled() != b && disabled) {
                item.setEnabled(b);
            }
        }
    }

    /**
     * Unlike the disable methods, this ignores the disabled flag.
     */
    public void enableAll() {
        FrameLayout frame;
        int count = body.getChildCount();
        for (int i = 0; i < count; i++) {
            frame = (FrameLayout) body.getChildAt(i);
            if (!frame.isEnabled()) {
                frame.setEnabled(true);
            }
        }
    }

    /**
     * Returns the tagged Aliquot of the first matching item, or null when no id matches.
     */
    public Aliquot findAliquot(int aliquotId) {
        FrameLayout item;
        Aliquot a;

        int count = body.getChildCount();
        for (int i = 0; i < count; i++) {
            item = (FrameLayout) body.getChildAt(i);
            a = (Aliquot) item.getTag();
            if (a.mAliquotId == aliquotId) {
                return a;
            }
        }
        return null;
    }

    /**
     * Enables the matching item and disables every other one, whatever the disabled flag says.
     */
    public void selectAliquot(int aliquotId) {
        FrameLayout item;
        Aliquot a;
        boolean b;

        int count = body.getChildCount();
        for (int i = 0; i < count; i++) {
            item = (FrameLayout) body.getChildAt(i);
            a = (Aliquot) item.getTag();
            b = a.mAliquotId == aliquotId;
            if (item.isEnabled() != b) {
                item.setEnabled(b);
            }
        }
    }

    public void setListenerAliquot(ViewAliquotListener aliquotListener) {
        this.aliquotListener = aliquotListener;
    }

    public void setSpace(int space) {
        this.space = space;
    }

    public void hideValue() {
        valueHidden = true;
    }

    public LinearLayout getBody() {
        return body;
    }

    /**
     * The bitmap is fetched through VolleyLoader by resource id. Explicit bounds are set because
     * setCompoundDrawables draws a drawable at the bounds it is given.
     */
    private void setIconDrawable(TextView tv, Aliquot aliquot) {
        if (aliquot.mSrcRightDrawableId == 0) {
            return;
        }

        Bitmap icon = VolleyLoader.getInstance().get(getContext(), aliquot.mSrcRightDrawableId);
        Drawable d = new BitmapDrawable(icon);
        d.setBounds(0, 0, icon.getWidth(), icon.getHeight());

        // mGravity is compared against single constants, so a combined value such as
        // LEFT|CENTER_VERTICAL falls to the default and the icon becomes the label's background.
        switch (aliquot.mGravity) {
            case Gravity.LEFT:
                tv.setCompoundDrawables(d, null, null, null);
                break;
            case Gravity.RIGHT:
                tv.setCompoundDrawables(null, null, d, null);
                break;
            case Gravity.TOP:
                tv.setCompoundDrawables(null, d, null, null);
                break;
            case Gravity.BOTTOM:
                tv.setCompoundDrawables(null, null, null, d);
                break;
            default:
                tv.setBackgroundResource(aliquot.mSrcRightDrawableId);
                break;
        }
    }
}
