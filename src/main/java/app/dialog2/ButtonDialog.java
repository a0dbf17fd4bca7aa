/*
 * Adds a bottom button group to the centered layout dialog. During init, layoutButtons finds the
 * group inside buttonLayout, sizes its buttons and sets the dialog width; the apply and set
 * methods then fill in texts, item values, colors or backgrounds. Each of those methods skips the
 * group when none was found, so they only take effect after init has run with a button layout.
 */
package app.dialog2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.GroupButtonUnSelected;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.read.R;

/**
 * 带按钮的 dialog
 */
public class ButtonDialog extends CenterLayoutDialog {

    public GroupButtonUnSelected buttonGroup;
    public Listener_CompoundChange compoundChangeListener;

    public ButtonDialog(Context context) {
        super(context, R.style.DialogYesDimEnabled);
    }

    public ButtonDialog(Context context, int mTheme) {
        super(context, mTheme);
    }

    public ButtonDialog(Context context, boolean mDimEnabled, DialogInterface.OnCancelListener listener, int mTheme) {
        super(context, mDimEnabled, listener, mTheme);
    }

    public ButtonDialog(Context context, int layoutId, int confirmAreaId, int cancelAreaId) {
        super(context, layoutId, confirmAreaId, cancelAreaId);
    }

    public ButtonDialog(Context context, int view, int resourceId) {
        super(context, view, resourceId);
    }

    @Override
    public void init(Context context) {
        // Parent init runs first; layoutButtons then reads the buttonLayout field and returns
        // early if it is still null.
        super.init(context);
        layoutButtons();
    }

    /**
     * 设置buttonGroup
     */
    public void layoutButtons() {

        if (buttonLayout == null) return;
        buttonGroup = buttonLayout.findViewById(R.id.alert_group_btn_id);
        // Buttons in the bottom layout are aligned to the end edge, and its existing params are
        // cast to RelativeLayout params and set back, so the bottom layout's parent must be a
        // RelativeLayout.
        if (buttonGroup.getBottomLayout() != null) {
            buttonGroup.getBottomLayout().setGravity(Gravity.END);
            RelativeLayout.LayoutParams relativeParam = (RelativeLayout.LayoutParams) buttonGroup.getBottomLayout().getLayoutParams();
            if (relativeParam != null) {
                buttonGroup.getBottomLayout().setLayoutParams(relativeParam);
            }
        }

        APP.getResources().getDimensionPixelOffset(R.dimen.zy_dialog_btn_width);
        int height = APP.getResources().getDimensionPixelOffset(R.dimen.zy_dialog_btn_height);
        // Both buttons wrap their text and share the zy_dialog_btn_height height; only the right
        // one gets a padding_margin_12 left margin to separate it from the left.
        LinearLayout.LayoutParams params_left = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        LinearLayout.LayoutParams params_right = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height);
        params_right.leftMargin = APP.getResources().getDimensionPixelOffset(R.dimen.padding_margin_12);
        buttonGroup.setBottomLayoutParams(params_left, params_right);

        // The dialog is 50 dp narrower than the display: if the display is 1080 px wide and 50 dp
        // converts to 150 px, the width is 930 px.
        setWidth(DeviceInfor.DisplayWidth() - Util.dipToPixel(APP.getAppContext(), 50));
    }

    /**
     * 根据buttons的文字数组 设置
     */
    public void applyButtons(CharSequence[] buttons, Object[] itemvalue, int color1, int color2, int color3) {
        // All three buttons share a base color and a ripple background, then color3 goes to the
        // left button, color2 to the middle and color1 to the right.
        if (buttonGroup == null) return;
        buttonGroup.setColor(R.color.color_font_alert_hint);
        buttonGroup.setBackgroundIds(R.drawable.ripple_rect_bg, R.drawable.ripple_rect_bg, R.drawable.ripple_rect_bg);
        buttonGroup.setColorLeft(color3);
        buttonGroup.setColorRight(color1);
        buttonGroup.setColorMiddle(color2);

        buttonGroup.setItemValue(itemvalue);
        buttonGroup.setButtonTexts(buttons);
    }

    /**
     * 根据buttons的id 设置
     */
    public void setButtonsFromArray(int buttonsId, Object[] itemvalue, int color1, int color2, int color3) {
        // Texts come from a string-array resource, one entry per button.
        CharSequence[] buttons = APP.getResources().getTextArray(buttonsId);
        applyButtons(buttons, itemvalue, color1, color2, color3);
    }

    public void applyButtonStyle(int buttonsId, Object[] itemvalue) {
        if (buttonGroup == null) return;
        buttonGroup.setColor(R.color.color_font_alert_hint);
        // Uses the same background for all three positions and lets the group build the buttons
        // from the array resource id.
        buttonGroup.setBackgroundIds(R.drawable.online_title_bar_item_bg_sel,
                R.drawable.online_title_bar_item_bg_sel,
                R.drawable.online_title_bar_item_bg_sel);
        buttonGroup.setItemValue(itemvalue);
        buttonGroup.setEntriesByResource(buttonsId);
    }

    /**
     * 设置button
     *
     * @param buttonsId
     * @param itemvalue
     * @param left
     * @param right
     * @param center
     */
    public void applyButtonStyleWithDrawables(int buttonsId, Object[] itemvalue, int left, int right, int center) {
        if (buttonGroup == null) return;
        buttonGroup.setColor(R.color.color_font_alert_hint);
        // The drawables are passed to the group in right, left, center order, which differs from
        // this method's parameter order.
        buttonGroup.setBackgroundIds(right, left, center);
        buttonGroup.setItemValue(itemvalue);
        buttonGroup.setEntriesByResource(buttonsId);
    }

    public void setButtonsState(int buttonsId, Object[] itemvalue, boolean enabled) {
        if (buttonGroup == null) return;
        buttonGroup.setItemValue(itemvalue);
        buttonGroup.populateButtons(buttonsId, enabled);
    }

    public void setCompoundChangeListener(Listener_CompoundChange l) {
        // The listener is stored on the dialog even without a group, but reaches the buttons only
        // if the group exists at this call.
        compoundChangeListener = l;
        if (buttonGroup == null) return;
        buttonGroup.setCompoundChangeListener(compoundChangeListener);
    }

    @Nullable
    public LinearLayout getButtonLayout() {
        return buttonLayout;
    }

    @Nullable
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    public GroupButtonUnSelected getButtonGroup() {
        return buttonGroup;
    }

}
