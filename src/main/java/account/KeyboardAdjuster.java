/*
 * Resizes an activity's content view when the soft keyboard covers part of the window. The
 * constructor registers a global layout listener on the first child of android.R.id.content. On
 * each layout pass it compares the visible window height with the root view height and sets the
 * child's layout height to one or the other. Call detach to unregister the listener and drop the
 * references.
 */
package account;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 
 * @Description: 键盘自适应
 */
public class KeyboardAdjuster {
	/**
	 * First child of the activity's content frame; it stays null if construction failed and is
	 * reset to null by detach.
	 */
	public View contentView;
	public FrameLayout.LayoutParams contentParams;

	/**
	 * Starts at 0, so the first layout pass always applies a height.
	 */
	public int lastHeight;

    public KeyboardAdjuster(Activity activity) {
    	if (activity == null) {
    		return;
    	}
    	// Any failure here, such as a missing child or other layout params, is swallowed and
    	// leaves the fields unset or partly set, so adjustLayout then returns early.
    	try {
			FrameLayout content = (FrameLayout)(activity.findViewById(android.R.id.content));
			contentView = content.getChildAt(0);
			contentView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
			contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
		} catch (Exception e) {
		}
    }

    private int visibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return (rect.bottom - rect.top);
    }

    private void adjustLayout() throws Exception {
    	if (contentView == null || contentParams == null) {
    		return;
    	}

        int height = visibleHeight();
        if (height != lastHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            // If more than a quarter of the root is hidden, the keyboard is taken to be open. E.g.
            // with root 2000 and visible 1200, 800 > 500, so the height becomes 1200; with visible
            // 1900, 100 ≤ 500, so it goes back to 2000.
            if (rootHeight - height > rootHeight / 4) {
                contentParams.height = height;
            } else {
                contentParams.height = rootHeight;
            }
            contentView.requestLayout();
            // requestLayout triggers another global layout; recording the height makes that pass
            // skip the work when nothing changed.
            lastHeight = height;
        }
    }

    public static KeyboardAdjuster attach(Activity activity) {
        return new KeyboardAdjuster(activity);
    }

    public void detach() {
   		try {
   			if (contentView != null) {
   				contentView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
   	   			contentView = null;
   			}
   			contentParams = null;
   		} catch (Exception e) {
   		}
   	}

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor registers it.
	 */
	public ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			try {
				adjustLayout();
			} catch (Exception e) {
			}
		}
	};
}
