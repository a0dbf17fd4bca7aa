/*
 * A horizontal title bar that builds its whole child row in the constructor: a back icon at index
 * 0, a left-aligned title that takes the spare width, a hidden centered title, and a right-hand
 * container for icons and buttons. The title color is read from the plugin_attr styleable before
 * any child exists, so both title views pick it up. The show-center methods hide the left title
 * and reveal the centered one. The right-side add methods create or inflate a view, attach a
 * listener and append it to rightLayout with shared or caller-given params, returning either this
 * bar for chaining or the new view, depending on the id.
 */
package com.torbedor.iReader.ui.extension.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.common.R;

import app.core.AppFacade;

public class ZYTitleBar extends LinearLayout {
    public TextView titleView = null;
    public TextView centerTitleView = null;
    public ImageView leftIconView = null;
    public LinearLayout rightLayout = null;
    /**
     * Wrap-content, vertically centered params; only setRightView uses them.
     */
    public LinearLayout.LayoutParams rightChildParams = null;
    /**
     * Square params of the default_public_top_right_size dimension, shared by the left icon and
     * every right icon added without custom params.
     */
    public LinearLayout.LayoutParams rightIconParams = null;
    /**
     * Text-button params: wrap-content width, fixed height equal to the icon size.
     */
    public LinearLayout.LayoutParams rightButtonParams = null;
    public int titleColor;
    /**
     * Left and right padding applied to each text button made by createButton.
     */
    public int titlePadding;
    /**
     * Both margins are zeroed and then copied into the icon and button params during construction;
     * changing them afterwards leaves those params untouched.
     */
    public int sideMargin;
    public int verticalMargin;

    public ZYTitleBar(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ZYTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Shows the left icon with bg as its background and id as the foreground image, replacing the
     * default back arrow.
     */
    public ZYTitleBar setIconImages(int id, int bg) {
        leftIconView.setVisibility(VISIBLE);
        leftIconView.setBackgroundResource(bg);
        leftIconView.setImageResource(id);
        return this;
    }

    /**
     * On API 19 and above, adds Util.MENU_HEAD_HEI to both the height and the top padding so the
     * content keeps its place below the status bar. It needs layout params already set, and each
     * call adds again: a 48px bar with a 25px offset becomes 73px, then 98px on a second call.
     */
    public void adjustForStatusBar() {
        if (Build.VERSION.SDK_INT >= 19) {
            android.view.ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.height += Util.MENU_HEAD_HEI;
            setPadding(getPaddingLeft(), getPaddingTop() + Util.MENU_HEAD_HEI, getPaddingRight(), getPaddingBottom());
            this.setLayoutParams(layoutParams);
        }
    }

    /**
     * Called by both constructors; with the one-argument constructor attrs is null, so only theme
     * values can supply the color.
     */
    public  void initAttributes(Context context, AttributeSet attrs){
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.plugin_attr);
        if(typedArray.hasValue(R.styleable.plugin_attr_plugin_color_Subject)) {
            titleColor = typedArray.getColor(R.styleable.plugin_attr_plugin_color_Subject, getContext().getResources().getColor(R.color.font_black_222));;
        }else {
            titleColor = getResources().getColor(R.color.font_black_222);
        }
        // The typed array is recycled as soon as the color is read, since nothing else is taken
        // from it.
        typedArray.recycle();

        setOrientation(HORIZONTAL);
        rightChildParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightChildParams.gravity = Gravity.CENTER_VERTICAL;
        titlePadding = getResources().getDimensionPixelSize(R.dimen.title_common_textview_left_right);
        int gap = (int)getResources().getDimension(R.dimen.top_padding);
        setPadding(gap, gap, gap, gap);
        int buttonWidth = (int) getContext().getResources().getDimensionPixelSize(R.dimen.default_public_top_right_size);
        sideMargin = 0;
        verticalMargin = 0;
        rightIconParams = new LinearLayout.LayoutParams(buttonWidth, buttonWidth);
        rightIconParams.gravity = Gravity.CENTER_VERTICAL;
        applyMargins(rightIconParams);
        rightButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, buttonWidth);
        rightButtonParams.gravity = Gravity.CENTER_VERTICAL;
        applyMargins(rightButtonParams);
        // The back icon goes in first at index 0, so setLeftView can later swap whatever sits in
        // that slot.
        leftIconView = createLeftIconView();
        addView(leftIconView, 0, rightIconParams);
        titleView = createTitleTextView();
        // Weight 1 lets the left title absorb all width left over between the icon and the right
        // layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(titleView, params);

        centerTitleView = createCenterTitleView();
        centerTitleView.setVisibility(GONE);
        LinearLayout.LayoutParams centerParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        centerParams.gravity = Gravity.CENTER_VERTICAL;
        // Both titles have weight 1, so whichever is visible gets the spare width. A right margin
        // of one icon width mirrors the left icon, keeping centered text near the bar's middle
        // when no right views are present.
        centerParams.rightMargin = buttonWidth;
        addView(centerTitleView, centerParams);
        rightLayout = new LinearLayout(context);
        rightLayout.setOrientation(HORIZONTAL);
        rightLayout.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        rightLayout.setPadding(0, 0, 0, 0);
        rightLayout.setHorizontalGravity(Gravity.END);
        // Weight 0 keeps the right container at its wrapped width so it never competes with the
        // title.
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        addView(rightLayout, params);
    }

    private ImageView createLeftIconView() {
        // Inflated without a parent, so the layout's own root params are dropped and the caller's
        // addView params apply.
        ImageView iv = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.iv_top_right_md, null);
        iv.setVisibility(VISIBLE);
        iv.setId(R.id.title_iv_back);
        iv.setImageResource(R.drawable.icon_back);
        // The default click finishes the host only when the context is an Activity; otherwise the
        // icon has no listener until setIconOnClickListener is called.
        if(getContext() != null && getContext() instanceof Activity) {

            iv.setOnClickListener(v -> ((Activity) getContext()).finish());
        }
        return iv;
    }

    private TextView createTitleTextView() {
        TextView titleView;
        // Falls back to the application context if building the view with the bar's context
        // throws.
        try {
            titleView = new TextView(getContext());
        } catch (Exception e) {
            titleView = new TextView(AppFacade.getApplicationContext());
            e.printStackTrace();
        }

        titleView.setTextColor(titleColor);
        // Size 17 is in sp, the default unit of setTextSize.
        titleView.setTextSize(17);
        // Single line with middle ellipsis keeps both ends of a long title visible.
        titleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        titleView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        titleView.setBackground(null);
        titleView.setPadding(Util.dipToPixel(getContext(), 4), 0, 0, 0);
        titleView.setSingleLine();
        return titleView;
    }

    private TextView createCenterTitleView() {
        TextView centerTitleView;
        try {
            centerTitleView = new TextView(getContext());
        } catch (Exception e) {
            centerTitleView = new TextView(AppFacade.getApplicationContext());
            e.printStackTrace();
        }

        centerTitleView.setTextColor(titleColor);
        centerTitleView.setTextSize(17);
        centerTitleView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
        centerTitleView.setGravity(Gravity.CENTER_HORIZONTAL);
        centerTitleView.setBackground(null);
        // Unlike the left title, this view also gets 4dp of bottom padding.
        centerTitleView.setPadding(Util.dipToPixel(getContext(), 4), 0, 0, Util.dipToPixel(getContext(), 4));
        centerTitleView.setSingleLine();
        return centerTitleView;
    }

    /**
     * Hides the left title and shows the centered one with the given text resource and an explicit
     * color.
     */
    public ZYTitleBar showCenterTitle(int resId, int color) {
        titleView.setVisibility(GONE);
        centerTitleView.setVisibility(VISIBLE);
        centerTitleView.setText(resId);
        centerTitleView.setTextColor(color);
        return this;
    }
    public ImageView getLeftIconView() {
        return leftIconView;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public TextView getmCenterTitleTextView() {
        return centerTitleView;
    }

    /**
     * Detaches the icon but the field still refers to it, so the setIcon methods afterwards change
     * a view that is not shown.
     */
    public ZYTitleBar removeLeftIcon() {
        removeView(leftIconView);
        return this;
    }

    public ZYTitleBar setTitleTextResource(int id) {
        titleView.setText(id);
        return this;
    }

    public ZYTitleBar setTitle(int id) {
        return setTitleTextResource(id);
    }

    public void setCenterTextColor(int id) {
        centerTitleView.setTextColor(id);
        centerTitleView.invalidate();
    }

    public void setCenterTitleTextSize(float size) {
        centerTitleView.setTextSize(size);
        // Changing the size also switches on fake bold for the centered title.
        centerTitleView.getPaint().setFakeBoldText(true);
        centerTitleView.invalidate();
    }

    public void setIcon(Drawable drawable) {
        leftIconView.setVisibility(VISIBLE);
        leftIconView.setBackground(drawable);
    }

    public void setIcon(int bg) {
        leftIconView.setVisibility(VISIBLE);
        leftIconView.setBackgroundResource(bg);
    }

    public void setIconOnClickListener(OnClickListener listener) {
        leftIconView.setOnClickListener(listener);
    }

    /**
     * Does nothing unless both the current icon and the new view are non-null. The new view goes
     * to index 0 with the square icon params, and leftIconView keeps pointing at the removed icon.
     */
    public void setLeftView(View view) {
        if (leftIconView != null && view != null) {
            removeView(leftIconView);
            addView(view, 0, rightIconParams);
        }
    }

    public ZYTitleBar setTitleText(String title) {
        titleView.setText(title);
        return this;
    }

    public void setTitleTextColor(int id) {
        titleView.setTextColor(id);
    }

    public ZYTitleBar showCenterTitleText(String title) {
        titleView.setVisibility(GONE);
        centerTitleView.setVisibility(VISIBLE);
        centerTitleView.setText(title);
        return this;
    }

    public ZYTitleBar showCenterTitleResource(int res) {
        titleView.setVisibility(GONE);
        centerTitleView.setVisibility(VISIBLE);
        centerTitleView.setText(res);
        return this;
    }

    public ZYTitleBar hideLeftIcon() {
        leftIconView.setVisibility(GONE);
        return this;
    }

    /**
     * Clears the right container first, so any icons or buttons added before are replaced by this
     * single view.
     */
    public void setRightView(View view) {
        rightLayout.setVisibility(VISIBLE);
        rightLayout.removeAllViews();
        rightLayout.addView(view, rightChildParams);
    }

    public ZYTitleBar addRightIcon(int id, int drawableId, OnClickListener OnClickListener) {
        return addRightIconView(id, drawableId, OnClickListener, null);
    }

    public ZYTitleBar addRightIcon(int id, int drawableId) {
        return addRightIconView(id, drawableId, null, null);
    }

    /**
     * Passing -1 leaves the icon without an id and makes the generic return resolve to the
     * ImageView itself.
     */
    public ImageView addRightImage(int drawableId, OnClickListener OnClickListener) {
        return addRightIconView(-1, drawableId, OnClickListener, null);
    }

    /**
     * Works like createRightIcon but inflates the dot variant and always returns the view; an id
     * of -1 leaves the id unset.
     */
    public DotImageView addRightDotIcon(int lId, int drawableId, OnClickListener OnClickListener) {

        DotImageView iv = (DotImageView) LayoutInflater.from(getContext()).inflate(R.layout.iv_top_right_md_dot,
                null);

        try {
            if (lId != -1) {
                iv.setId(lId);
            }

            iv.setImageResource(drawableId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        iv.setOnClickListener(OnClickListener);
        rightLayout.addView(iv, rightIconParams);
        return iv;
    }

    public ZYTitleBar addRightIcon(int id, int drawableId, LinearLayout.LayoutParams params) {
        return addRightIconView(id, drawableId, null, params);
    }

    public <T> T addRightIconView(int id, int drawableId, OnClickListener OnClickListener
            , LinearLayout.LayoutParams params) {
        // Params given by the caller win over the shared square rightIconParams.
        ImageView iv = createRightIcon(id, drawableId);
        iv.setOnClickListener(OnClickListener);

        if (params != null) {
            rightLayout.addView(iv, params);
        } else {
            rightLayout.addView(iv, rightIconParams);
        }

        // With an id the title bar is returned for chaining, otherwise the new view
        return (T) (id != -1 ? this : iv);
    }

    /**
     * Any exception from setting the id or the image is printed, and the icon is returned without
     * them.
     */
    private ImageView createRightIcon(int id, int drawableId) {
        ImageView iv = (ImageView) LayoutInflater.from(getContext()).inflate(R.layout.iv_top_right_md,
                null);
        try {
            if (id != -1) {
                iv.setId(id);
            }

            iv.setImageResource(drawableId);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return iv;
    }

    /**
     * The string resource is resolved here, so createButton only ever sees plain text.
     */
    public ZYTitleBar addRightTextButton(int id, int strId, OnClickListener OnClickListener) {
        return addRightButtonView(id, getResources().getString(strId), OnClickListener, null);
    }

    /**
     * An empty string makes createButton skip setText, leaving a button with no label.
     */
    public ZYTitleBar addRightButton(int id) {
        return addRightButton(id, "");
    }

    public ZYTitleBar addRightButton(int id, String str) {
        return addRightButtonView(id, str, null, null);
    }

    /**
     * Id -1 means no id is set and the new Button is returned rather than the bar.
     */
    public TextView addRightButton(String str, OnClickListener OnClickListener) {
        return addRightButtonView(-1, str, OnClickListener, null);
    }

    public ZYTitleBar addRightButton(int id, String str, OnClickListener OnClickListener) {
        return addRightButtonView(id, str, OnClickListener, null);
    }

    public ZYTitleBar addRightButton(int id, String str, LinearLayout.LayoutParams params) {
        return addRightButtonView(id, str, null, params);
    }

    public <T> T addRightButtonView(int id, String str, OnClickListener OnClickListener
            , LinearLayout.LayoutParams params) {
        Button ibtn = createButton(id, str);
        ibtn.setOnClickListener(OnClickListener);

        if (params != null) {
            rightLayout.addView(ibtn, params);
        } else {
            rightLayout.addView(ibtn, rightButtonParams);
        }

        // With an id the title bar is returned for chaining, otherwise the new button
        return (T) (id != -1 ? this : ibtn);
    }

    /**
     * The button has no background and its text is centered. Its size comes from top_text_size,
     * already in pixels, hence COMPLEX_UNIT_PX. The color is fixed at font_black_222 rather than
     * titleColor.
     */
    private Button createButton(int id, String str) {
        Button ibtn = new Button(getContext());

        if (!TextUtils.isEmpty(str)) {
            ibtn.setText(str);
        }
        try {
            ibtn.setBackground(null);
            ibtn.setGravity(Gravity.CENTER);

            if (id != -1) {
                ibtn.setId(id);
            }
            ibtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    getResources().getDimension(R.dimen.top_text_size));
            ibtn.setTextColor(getResources().getColor(R.color.font_black_222));
            ibtn.setPadding(titlePadding, 0, titlePadding, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ibtn;
    }

    /**
     * A height of zero or less becomes MATCH_PARENT, e.g. height 0 fills the bar's height; width
     * is used as given, so the WRAP_CONTENT or MATCH_PARENT constants also work. Also makes the
     * right container visible.
     */
    public void addRightView(int width, int height, int leftMargin, int rightMargin, View view) {
        int heightMethod = ViewGroup.LayoutParams.MATCH_PARENT;
        if (height > 0) {
            heightMethod = height;
        }
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, heightMethod);
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        rightLayout.setVisibility(VISIBLE);
        rightLayout.addView(view, lp);
    }

    /**
     * Copies the current sideMargin to left and right and verticalMargin to top and bottom.
     */
    private void applyMargins(MarginLayoutParams marginCompartLayoutParams) {
        marginCompartLayoutParams.leftMargin = sideMargin;
        marginCompartLayoutParams.rightMargin = sideMargin;
        marginCompartLayoutParams.topMargin = verticalMargin;
        marginCompartLayoutParams.bottomMargin = verticalMargin;
    }

    /**
     * Unchecked cast to the caller's expected type; a mismatch surfaces as a ClassCastException at
     * the call site.
     */
    public <T> T getViewById(int resId) {
        return (T) findViewById(resId);
    }
}
