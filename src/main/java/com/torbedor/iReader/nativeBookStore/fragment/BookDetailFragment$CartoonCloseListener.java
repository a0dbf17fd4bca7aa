/*
 * Animation listener for closing the full-screen cartoon preview. It keeps the fragment and the
 * parent the preview was attached to. When the animation ends it posts a RemoveViewRunnable to the
 * fragment's handler rather than removing the view inside the callback. Start and repeat events
 * are ignored.
 */
package com.torbedor.iReader.nativeBookStore.fragment;

import android.view.ViewGroup;
import android.view.animation.Animation;

public class BookDetailFragment$CartoonCloseListener implements Animation.AnimationListener
{
    public final BookDetailFragment fragment;
    public final ViewGroup parent;
    
    public BookDetailFragment$CartoonCloseListener(final BookDetailFragment fragment, final ViewGroup parent) {
        this.fragment = fragment;
        this.parent = parent;
    }
    
    @Override
    public void onAnimationEnd(final Animation animation) {
        this.fragment.handler.post(new BookDetailFragment$CartoonCloseListener$RemoveViewRunnable(this));
    }
    
    @Override
    public void onAnimationRepeat(final Animation animation) {
    }
    
    @Override
    public void onAnimationStart(final Animation animation) {
    }
}
