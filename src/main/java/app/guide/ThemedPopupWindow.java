/*
 * Gives guide popups a common look: full screen, not focusable, a dimmed background, and
 * night-theme handling once shown. Every constructor ends in initPopup, so any width, height or
 * focus passed to the superclass is overridden to match-parent and non-focusable. The location and
 * four-argument drop-down show methods do nothing when there is no current activity or it is
 * finishing.
 */
package app.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.theme.NightThemeManager;

public class ThemedPopupWindow extends PopupWindow {

    /**
     * GuidePopup reads this to decide whether to start its frame animation; it is false by
     * default.
     */
    public boolean animate;

    public ThemedPopupWindow(View contentView) {
        super(contentView);
        initPopup(contentView);
    }

    @Override
    public void setTouchInterceptor(View.OnTouchListener l) {
        super.setTouchInterceptor(l);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Returns silently rather than showing over an activity that is gone, so callers check
        // isShowing afterwards.
        if(APP.getCurrActivity()==null || APP.getCurrActivity().isFinishing()){
            return;
        }
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (APP.getCurrActivity() == null || APP.getCurrActivity().isFinishing()) {
            return;
        }
        super.showAtLocation(parent, gravity, x, y);
        // Registers the content with the night theme only after a real show; the drop-down path
        // does not do this.
        NightThemeManager.addNightViewWhenLaidOut(getContentView());
    }

    /**
     * 初始化浮层
     */
    public void initPopup(View view) {
        setContentView(view);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1)
            setAttachedInDecor(false);
        setFocusable(false);
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Semi-transparent black fill behind the guide layout.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#8c000000")));
    }

    public boolean isAnimate() {
        return animate;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
    }

    public ThemedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
        initPopup(contentView);
    }

    public ThemedPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        initPopup(contentView);
    }

    public ThemedPopupWindow(
            int width, int height) {
        // Builds the window without content, so initPopup receives null and content has to be set
        // before showing.
        super(null, width, height);
        initPopup(getContentView());
    }

    /**
     * Inflates with no parent, so the root's layout params are dropped; initPopup sets the popup
     * size instead.
     */
    public static View inflateView(Context context, int layoutRes) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(layoutRes, null);
    }
}
