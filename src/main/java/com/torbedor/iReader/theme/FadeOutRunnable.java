/*
 * Runs after a night overlay fades out. It removes the overlay from its group unless the group's
 * tag shows that an overlay is being added again.
 */
package com.torbedor.iReader.theme;

import com.torbedor.read.R;

/**
 * Runnable to check and remove night mode view.
 */
public class FadeOutRunnable implements Runnable {
    public final FadeOutAnimationListener listener;

    public FadeOutRunnable(FadeOutAnimationListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        final Object tag = listener.group.getTag(R.id.decor_view_night_view_key);
        // addNightView sets TAG_ADDING, so an overlay re-requested during the fade stays in place.
        if (!NightThemeManager.TAG_ADDING.equals(tag)) {
            listener.view.clearAnimation();
            listener.group.removeView(listener.view);
        }
    }
}
