/*
 * PopupWindow base whose show calls are deferred onto the anchor's message queue and skipped when
 * the anchor is null or belongs to a finishing Activity. After showing, the content view is passed
 * to NightThemeManager so the night overlay is added once it is laid out. Location-based showing
 * also detaches the content view from any earlier parent and swallows exceptions from the platform
 * show call.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedor.iReader.theme.NightThemeManager;

public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow() {
        super();
    }

    public BasePopupWindow(View contentView) {
        super(contentView);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    /**
     * True when the anchor exists and its Context is either not an Activity or an Activity that is
     * not finishing.
     */
    private boolean checkIsShowAble(View anchor){
        if (anchor != null){
            boolean contextIsNotActivity = !(anchor.getContext() instanceof Activity);
            if (contextIsNotActivity || !((Activity) anchor.getContext()).isFinishing()){
                return true;
            }
        }
        return false;
    }

    private void showAtLocationWithCatch(View parent, int gravity, int x, int y){
        try {
            // A view that already has a parent cannot be added to another, so it is detached
            // before the window takes it.
            if (getContentView().getParent() instanceof ViewGroup){
                ((ViewGroup)getContentView().getParent()).removeView(getContentView());
            }
            super.showAtLocation(parent, gravity, x , y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (!checkIsShowAble(anchor)) {
            return;
        }
        // The posted task runs later on the anchor's thread; the isShowing check stops a second
        // queued call from showing the window twice.
        anchor.post(()->{
            if (isShowing()){
                return;
            }
            // The gravity overload of showAsDropDown exists only from KITKAT, so older versions
            // drop the gravity.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                super.showAsDropDown(anchor, xoff , yoff , gravity);
            } else {
                super.showAsDropDown(anchor, xoff , yoff);
            }
            NightThemeManager.addNightViewWhenLaidOut(getContentView());
        });
    }

    @Override
    public void showAtLocation(View anchor, int gravity, int x, int y) {
        if (!checkIsShowAble(anchor)) {
            return;
        }
        anchor.post(()->{
            // Checked again inside the posted task because the Activity may start finishing
            // between posting and running.
            if ((getContentView() != null) && (getContentView().getContext() instanceof Activity)) {
                if (!((Activity)getContentView().getContext()).isFinishing()){
                    showAtLocationWithCatch(anchor, gravity, x , y);
                }
            } else {
                showAtLocationWithCatch(anchor, gravity, x , y);
            }
            NightThemeManager.addNightViewWhenLaidOut(getContentView());
        });
    }
}
