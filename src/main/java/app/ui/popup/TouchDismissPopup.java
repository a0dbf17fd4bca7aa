/*
 * A popup that closes on the first press it receives while showing. Only the one-argument
 * constructor, which sizes the popup to wrap its content, turns off the open and close animation
 * through setAnimationStyle(0).
 */
package app.ui.popup;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import ui.popup.BasePopupWindow;

public class TouchDismissPopup extends BasePopupWindow  {

    public TouchDismissPopup(View contentView, int width, int height)
    {
        super(contentView, width, height);
    }

    public TouchDismissPopup(View contentView, int width, int height,
                         boolean focusable)
    {
        super(contentView, width, height, focusable);
    }

    public TouchDismissPopup(View contentView)
    {
        super(contentView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        onPopupClick(contentView);
    }

    @Override
    public void onPopupClick(View v) {
        setAnimationStyle(0);
    }

    @Override
    public void onPopupCreate() {

    }

    @Override
    public void onPopupTouch(View v, MotionEvent e) {
        if(isShowing() && e.getAction() == MotionEvent.ACTION_DOWN ){
            dismiss();
        }
    }

    /**
     * NO_GRAVITY applies no gravity alignment, so the popup's position follows x and y as given.
     */
    public void showAtPosition(View parent, int x, int y){
        super.showAtLocation(parent,Gravity.NO_GRAVITY,x,y);
    }
}
