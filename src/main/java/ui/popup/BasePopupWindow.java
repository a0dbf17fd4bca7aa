/*
 * Base popup that makes its content view focusable and outside-touchable, sends the view's key
 * events to handleKey and its touch events to onPopupTouch, and applies the night theme overlay
 * when shown through showAsDropDown or showAtLocation. Those two calls do nothing if the anchor is
 * null or belongs to a finishing activity, and they post the real show to the anchor's queue.
 * showAtBottom and showAtOffsetY show at once instead, and only while the app's current activity
 * is alive.
 */
package ui.popup;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.theme.NightThemeManager;

public abstract class BasePopupWindow extends PopupWindow implements View.OnClickListener
{
    /**
     * Consumes every key event, including keys that handleKey ignores.
     */
    public View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            handleKey(keyCode, event);
            return true;
        }
    };

    /**
     * A null anchor or a finishing activity blocks showing; a context that is not an Activity is
     * allowed.
     */
    private boolean canShow(View anchor)
    {
        if (anchor == null) return false;
        Context context = anchor.getContext();
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    /**
     * Called by each constructor. keyListener and touchListener are already set here, because
     * field initializers run after the PopupWindow constructor returns and before this call.
     */
    private void setup(View contentView)
    {
        setFocusable(true);
        setOutsideTouchable(true);
        contentView.setOnKeyListener(keyListener);
        contentView.setOnTouchListener(touchListener);
        update();
    }

    @Override
    public void dismiss()
    {
        super.dismiss();
    }

    @Override
    public void showAsDropDown(final View anchor, final int xoff, final int yoff, final int gravity)
    {
        if (!canShow(anchor)) return;
        // Posting delays the show until the anchor's queue runs it, after canShow has passed.
        Runnable task = new Runnable() {
            public void run() {
                setFocusable(true);
                int version = android.os.Build.VERSION.SDK_INT;
                // The gravity overload of showAsDropDown exists from API 19, so older versions
                // drop the gravity argument.
                if (version >= 19)
                {
                    BasePopupWindow.super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
                else
                {
                    BasePopupWindow.super.showAsDropDown(anchor, xoff, yoff);
                }

                NightThemeManager.addNightViewWhenLaidOut(BasePopupWindow.this.getContentView());
            }
        };
        anchor.post(task);
    }

    @Override
    public void showAtLocation(final View parent, final int gravity, final int x, final int y)
    {
        if (!canShow(parent)) return;
        setFocusable(true);
        Runnable task = new Runnable() {
            public void run() {
                // Here the night overlay is requested before showing, while showAsDropDown
                // requests it after.
                NightThemeManager.addNightViewWhenLaidOut(BasePopupWindow.this.getContentView());
                BasePopupWindow.super.showAtLocation(parent, gravity, x, y);
            }
        };
        parent.post(task);
    }

    @Override
    public void update()
    {
        // Makes no changes while there is no current activity or it is finishing. Making the
        // content focusable in touch mode lets it receive the key events routed to handleKey.
        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing())
        {
            setFocusable(true);
            getContentView().setFocusableInTouchMode(true);
            getContentView().setFocusable(true);
            super.update();
        }
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            onPopupTouch(v, event);
            return true;
        }
    };

    public abstract void onPopupTouch(View v, MotionEvent event);
    public abstract void onPopupClick(View v); 
    public abstract void onPopupCreate(); 

    @Override
    public void onClick(View v)
    {
    }

    /**
     * Shows at once at the bottom centre with no offset, without canShow or the night overlay.
     */
    public void showAtBottom(View parent)
    {
        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing())
        {
            setFocusable(true);
            super.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Inflates with a null root, so the layout's own root layout params are not applied.
     */
    public static View inflateView(Context context, int layoutResID)
    {
        return ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(layoutResID, null);
    }

    /**
     * Full width, wrapped height, focusable.
     */
    public BasePopupWindow(View contentView)
    {
        super(contentView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setup(contentView);
    }

    public BasePopupWindow(View contentView, int w, int h) {
        super(contentView, w, h, true);
        setup(contentView);
    }

    /**
     * Zero until the content view has been laid out.
     */
    public int getContentHeight()
    {
        return getContentView().getHeight();
    }
    
    public boolean isUnset(int v)
    {
        return v < 0;
    }

    public void showAtOffsetY(View parent, int y)
    {
        if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing())
        {
            setFocusable(true);
            super.showAtLocation(parent, Gravity.NO_GRAVITY, 0, y);
        }
    }

    public BasePopupWindow(View contentView, int w, int h, boolean focusable)
    {
        super(contentView, w, h, focusable);
        setup(contentView);
    }

    /**
     * Menu or Search dismisses on key down, and Back dismisses on key up; other keys do nothing.
     */
    public void handleKey(int keyCode, KeyEvent event) {

        switch (event.getAction())
        {
            case KeyEvent.ACTION_DOWN:
                switch (keyCode)
                {
                    case KeyEvent.KEYCODE_MENU:
                    case KeyEvent.KEYCODE_SEARCH:
                        dismiss();
                        break;
                }
                break;
            case KeyEvent.ACTION_UP:
                switch (keyCode) 
                {
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        break;
                }
                break;
        }
    }
}
