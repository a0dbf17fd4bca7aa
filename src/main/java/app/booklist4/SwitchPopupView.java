/*
 * Popup with two text options, open and close, whose clicks go to one settable listener. It
 * dismisses itself when a touch lands outside its bounds. Each constructor passes the content view
 * to onPopupClick, which finds both TextViews and attaches the shared clickProxy. highlightOpen
 * and highlightClose swap which option gets the darker background.
 */
package app.booklist4;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torbedor.read.R;

import ui.popup.BasePopupWindow;

public class SwitchPopupView extends BasePopupWindow {

    public ClickListener       clickListener;
    public TextView            openTv,closeTv;
 
    public SwitchPopupView(View view) {
        super(view);
        // Field initializers, including clickProxy, run as soon as super returns, so the proxy
        // already exists here. The listener may be set later, because the proxy reads it on every
        // click.
        onPopupClick(view);
    }

    public SwitchPopupView(View view, int w, int h, boolean focusable) {
        super(view, w, h, focusable);
        onPopupClick(view);
    }

    public SwitchPopupView(View view, int w, int h) {
        super(view, w, h);
        onPopupClick(view);
    }
    public void setClickListener(ClickListener listener) {
        clickListener = listener;
    }
    @Override
    public void onPopupTouch(View v, MotionEvent event) {
        if (isShowing()) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The y coordinate comes first to match the (eventY, eventX) parameter order
                    // of isOutside.
                    if (isOutside((int) event.getY(), (int) event.getX())) {
                        dismiss();
                    }
                    break;
                default:
            }
        }
    }
    /**
     * true:在弹出框外，反之，在弹出框内
     */
    public boolean isOutside(int eventY, int eventX) {
        boolean result = false;
        // Coordinates are relative to the popup, so any point left of or above zero, or past the
        // width or height, is outside. A point exactly on the right or bottom edge still counts as
        // inside.
        if (eventX < 0 || eventY < 0 || eventX > getWidth() || eventY > getHeight()) {
            result = true;

        }
        return result;
    }
    @Override
    public void onPopupClick(View view) {
        openTv = (TextView) view.findViewById(R.id.switch_open_tv);
        closeTv = (TextView) view.findViewById(R.id.switch_close_tv);
       
        openTv.setOnClickListener(clickProxy);
        closeTv.setOnClickListener(clickProxy);
    }

    @Override
    public void onPopupCreate() {

    }

    public interface ClickListener {
        void onClick(View view);
    }

    public void highlightOpen() {
    	// The selected option gets the more opaque black (alpha aa), and the other gets the
    	// lighter one (alpha 66).
    	openTv.setBackgroundColor(Color.parseColor("#aa000000"));
    	closeTv.setBackgroundColor(Color.parseColor("#66000000"));
	}
	
	public void highlightClose() {
		openTv.setBackgroundColor(Color.parseColor("#66000000"));
		closeTv.setBackgroundColor(Color.parseColor("#aa000000"));
	}
    
    public void setOpenText(String text) {
    	openTv.setText(text);
    }
    
    public void setCloseText(String text) {
    	closeTv.setText(text);
    }
    
    public TextView getOpenTv() {
		return openTv;
	}

	public TextView getCloseTv() {
		return closeTv;
	}

	/**
	 * One handler is shared by both options. While no listener is set, clicks are dropped.
	 */
	public View.OnClickListener clickProxy = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }
    };

    
}
