/*
 * A frame layout that hosts the book page and reports its size changes to one SizeListener. Before
 * setCallOnJNIEventBookOpenSuccess(true) is called, a resize reaches the listener at once; after
 * that, it is posted to the view's message queue. Every touch goes to the child views first.
 * Unless the read config's effect mode is 3, the touch is then also passed to a lazily created
 * SlideUpToastHelper.
 */
package com.torbedor.iReader.read.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.torbedor.iReader.read.Config.ConfigMgr;

import app.chapterend.SlideUpToastHelper;

public class BookView extends FrameLayout {

    public SizeListener sizeListener;
    /**
     * Set only through setCallOnJNIEventBookOpenSuccess; it chooses between an immediate and a
     * posted resize callback.
     */
    public boolean bookOpened;
    public SlideUpToastHelper touchEffect;

    public BookView(Context context) {
        super(context);
    }

    public BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSizeListener(SizeListener sizeListener) {
        this.sizeListener = sizeListener;
    }

    @Override
    public void requestLayout() {

        super.requestLayout();
    }

    public void setCallOnJNIEventBookOpenSuccess(boolean on) {
        bookOpened = on;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The children's result is saved first and returned unchanged, so the touch helper never
        // changes whether the event counts as consumed.
        boolean result = super.dispatchTouchEvent(ev);
        // The mode is read on every event, so a change to the config takes effect on the next
        // touch with no reset needed.
        if (ConfigMgr.getInstance().getReadConfig().mBookEffectMode != 3) {
            if (touchEffect == null) {
                touchEffect = new SlideUpToastHelper(this);
            }
            touchEffect.handleTouch(this, ev);
        }
        return result;
    }

    public static SizeListener getSizeListener(BookView view) {
        return view.sizeListener;
    }

    @Override
    public void onSizeChanged(final int w, final int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // With no listener set, a size change is ignored and is not replayed if a listener is set
        // later.
        if (this.sizeListener == null) return;
        if (!bookOpened) {
            this.sizeListener.onResize(w, h);
            return;
        }
        // 书已打开时延后到消息队列中回调
        post(new Runnable() {
            @Override
            public void run() {
                // w and h are captured from this call, but sizeListener is read again when the
                // runnable runs.
                sizeListener.onResize(w, h);
            }
        });
    }


    public interface SizeListener {
        void onResize(int w, int h);
    }

}
