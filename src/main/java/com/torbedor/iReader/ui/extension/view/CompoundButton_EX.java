/*
 * Wraps CompoundButton so that its background and compound drawables follow the app's reader skin.
 * When the default skin is active, the plain resource is used. Otherwise the resource id is passed
 * to APP.mITheme.theme, and the plain resource is the fallback if that returns null. The XML
 * constructor reads a background id from the themeBackGround styleable and applies it at once.
 * setBackgroundResourceId does the same for code-built buttons.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

public class CompoundButton_EX extends CompoundButton {

    public interface CheckStateListener {

        public void onCheckedChanged(boolean isChecked, View view);
    }

    public int backgroundResourceId;

    public CompoundButton_EX(Context context) {
        super(context);
    }

    /**
     * attrs is null here, so no styled background is read. An empty or null text leaves the text
     * unset.
     */
    public CompoundButton_EX(Context context, CharSequence text) {
        super(context, null);
        if (text != null && !text.equals("")) {
            setText(text);
        }
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    /**
     * The colour argument is resolved through APP.mITheme.loadColor instead of being used
     * directly. Unlike the two-argument constructor, this one does not force a single line.
     */
    public CompoundButton_EX(Context context, CharSequence str, int color) {
        super(context, null);
        if (str != null && !str.equals("")) {
            setText(str);
        }
        setTextColor(APP.mITheme.loadColor(color));
        setGravity(Gravity.CENTER);
    }

    public CompoundButton_EX(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.themeBackGround, 0, 0);
        // Only the attribute at index 3 of themeBackGround is read. If it is absent,
        // backgroundResourceId stays 0 and applyBackground is not called.
        if (a.hasValue(3)) {
            backgroundResourceId = a.getResourceId(3, 0);
            applyBackground();
        }

        // The TypedArray has to be recycled after reading so that the framework can reuse it.
        a.recycle();
    }

    public void applyBackground() {
        // 0 means no background was configured. The current background is then left as it is.
        if (backgroundResourceId == 0) {
            return;
        }
        // Any exception from the theme lookup or from setting the background is only logged, so a
        // failing skin resource leaves the old background in place.
        try {
            if (APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
                setBackgroundResource(backgroundResourceId);
            } else {
                Drawable drawable = APP.mITheme.theme(backgroundResourceId);
                if (drawable == null) {
                    setBackgroundResource(backgroundResourceId);
                } else {
                    setBackgroundDrawable(drawable);
                }
            }
        } catch (Exception e) {
            LOG.E("LOG", "theme compoundButton theme error:" + backgroundResourceId);
        }
    }

    public void initTextColor() {
        setTextColor(getContext().getResources().getColorStateList(R.color.compound_text_color_selector));
    }

    /**
     * 设置checkbox文字颜色
     *
     * @param resId
     */
    public void setColorStateList(int resId) {
        setTextColor(getContext().getResources().getColorStateList(resId));
    }

    /**
     * The value goes to TextView.setTextSize(float), so it is read as a size in sp, not looked up
     * as a resource.
     */
    public void setTextSize(int textSizeRes) {
        super.setTextSize(textSizeRes);
    }

    @Override
    public void setTextColor(@ColorInt int color) {
        super.setTextColor(color);
    }

    @Override
    public void setButtonDrawable(@DrawableRes int resid) {
        super.setButtonDrawable(resid);
    }

    @Override
    public void setButtonDrawable(Drawable d) {
        super.setButtonDrawable(d);
    }

    public void setCompoundDrawableRes(int location, int drawableResId) {
        Drawable drawable;
        // Uses the same skin lookup and fallback as applyBackground.
        if (APP.mITheme.isCurrDefaultSkin(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin)) {
            drawable = getResources().getDrawable(drawableResId);
        } else {
            drawable = APP.mITheme.theme(drawableResId);
            if (drawable == null) {
                drawable = getResources().getDrawable(drawableResId);
            }
        }
        // setCompoundDrawables does not size drawables itself, so the bounds are set to the
        // drawable's minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Only Gravity.LEFT, TOP, RIGHT and BOTTOM match. The chosen side replaces all four
        // compound drawables and clears the other three. Any other value, such as Gravity.START,
        // leaves the existing drawables unchanged.
        switch (location) {
            case Gravity.LEFT:
                setCompoundDrawables(drawable, null, null, null);
                break;
            case Gravity.TOP:
                setCompoundDrawables(null, drawable, null, null);
                break;
            case Gravity.RIGHT:
                setCompoundDrawables(null, null, drawable, null);
                break;
            case Gravity.BOTTOM:
                setCompoundDrawables(null, null, null, drawable);
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
    }

    public void setBackgroundResourceId(int backgroundResourceId) {
        this.backgroundResourceId = backgroundResourceId;
        // Applies at once, so the new id takes effect without inflation. Passing 0 stores 0 and
        // keeps the current background.
        applyBackground();
    }
}
