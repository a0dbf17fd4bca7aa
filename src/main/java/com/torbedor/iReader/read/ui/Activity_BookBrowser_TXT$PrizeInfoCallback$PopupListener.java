/*
 * Reacts to the buttons of the coupon popup that PrizeInfoCallback creates. It reads that
 * callback's exitOnClose flag and activity, so the same popup either stays inside the reader or
 * ends it when closed.
 */
package com.torbedor.iReader.read.ui;

import app.popup.CouponArrivalPopup;

public class Activity_BookBrowser_TXT$PrizeInfoCallback$PopupListener implements CouponArrivalPopup.Listener {
    public final Activity_BookBrowser_TXT$PrizeInfoCallback outer;

    public Activity_BookBrowser_TXT$PrizeInfoCallback$PopupListener(Activity_BookBrowser_TXT$PrizeInfoCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onConfirm() {
        // Confirming only calls setTtsActive(activity, false) and keeps the activity open.
        if (outer.exitOnClose) {
            Activity_BookBrowser_TXT.setTtsActive(outer.activity, false);
        }
    }

    @Override
    public void onClose(boolean fromExitReminder) {
        if (fromExitReminder) {
            // This runs before the exit check below, so the loading-catalog flag is set even when
            // the activity is then finished.
            Activity_BookBrowser_TXT.setLoadingCatalog(outer.activity, true);
        }
        if (outer.exitOnClose) {
            Activity_BookBrowser_TXT.setTtsActive(outer.activity, false);
            outer.activity.finish();
        }
    }
}
