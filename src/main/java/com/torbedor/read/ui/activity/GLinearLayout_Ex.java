/*
 * A row whose GImageView_Ex children animate one after another. When setMode changes the mode,
 * each image's setState is posted on the handler in steps of 500 ms. Showing (1) runs the children
 * front to back, and hiding (2) runs them back to front.
 */
package com.torbedor.read.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class GLinearLayout_Ex extends LinearLayout {

    public Handler handler = new Handler();
    public int mode;
    /**
     * Mode that was last animated. setMode compares against it, so repeating the same mode
     * schedules nothing.
     */
    public int appliedMode;

    private void resetMode() {
        this.mode = 2;
        this.appliedMode = this.mode;
    }

    public GLinearLayout_Ex(Context context) {
        super(context);
    }

    public GLinearLayout_Ex(Context context, AttributeSet set) {
        super(context, set);
        this.resetMode();
    }

    public GLinearLayout_Ex(Context context, AttributeSet set, int style) {
        super(context, set, style);
        this.resetMode();
    }

    public void setMode(int mode) {
        this.mode = mode;
        if (this.appliedMode == this.mode) {
            return;
        }
        this.appliedMode = this.mode;
        this.animateChildren();
    }

    private void animateChildren() {
        int count = this.getChildCount();
        switch (this.mode) {
            case 1:
                for (int i = 0; i < count; i++) {
                    View view = this.getChildAt(i);
                    if (!(view instanceof GImageView_Ex)) {
                        continue;
                    }
                    GImageView_Ex view2 = (GImageView_Ex) view;
                    // This makes the layout itself visible. Each child's visibility is set by its
                    // own animation listener.
                    setVisibility(View.VISIBLE);
                    // The delay counts every child, including non-image ones. With three images,
                    // children 0, 1 and 2 start at 0, 500 and 1000 ms.
                    this.scheduleChildState(i, view2);
                }
                return;
            case 2:
                for (int i = count - 1; i >= 0; i--) {
                    View view = this.getChildAt(i);
                    if (!(view instanceof GImageView_Ex)) {
                        continue;
                    }
                    GImageView_Ex view2 = (GImageView_Ex) view;
                    setVisibility(View.VISIBLE);
                    // Runs in reverse with a delay of count - i. With three children, child 2
                    // starts at 500 ms, child 1 at 1000 ms and child 0 at 1500 ms.
                    this.scheduleChildState(count - i, view2);
                }
                return;
        }
    }

    private void scheduleChildState(int index, final GImageView_Ex child) {
        this.handler.postDelayed(
                new Runnable() {
                    public void run() {
                        // Reads mode when the runnable fires, not when it was posted, so a mode
                        // change during the delay applies the newer mode.
                        child.setState(GLinearLayout_Ex.this.mode);
                    }
                },
                index * 500);
    }

}
