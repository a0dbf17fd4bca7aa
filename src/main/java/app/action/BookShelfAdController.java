/*
 * Hosts a book-shelf ad inside the header of a BookShelfPullLayout. The constructor builds the ad
 * holder and attaches its view to the header. The holder's result callback and show() both make
 * the header and the ad visible. The close button sets userClosed, so later load results no longer
 * reveal the ad. hide() hides only the ad view and leaves the header's visibility as it is.
 */
package app.action;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.torbedor.iReader.PullToRefresh.BookShelfPullLayout;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import ads.splash.BookShelfAdHolder;
import app.ad.callback.ResultListener;

public class BookShelfAdController {

    public BookShelfPullLayout pullLayout;
    public BookShelfAdHolder adView;
    public View adContainer;
    public View.OnClickListener closeListener;

    public BookShelfAdController(BookShelfPullLayout pullLayout) {
        this.pullLayout = pullLayout;
        initAdView();
    }

    private void initAdView() {
        adView = new BookShelfAdHolder(pullLayout.getContext());
        adContainer = adView.getView();
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, so the ad spans the header and
        // takes its own height.
        pullLayout.getBookShelfHeader().addView(adContainer, new FrameLayout.LayoutParams(-1, -2));
        adContainer.findViewById(R.id.btn_shelf_ad_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is set before the listener runs, so a load result that arrives later keeps
                // the ad hidden.
                userClosed = true;
                if (closeListener != null) {
                    closeListener.onClick(v);
                }
            }
        });
        adView.setCallback(new ResultListener() {
            @Override
            public void onResult(int resultType, @Nullable String msg, @Nullable String showName) {
                LOG.logInfo("bookShelfAd: resultType=" + resultType);
                // Only result type 1 reveals the ad; every other type is only logged.
                if (resultType == 1) {
                    if (!userClosed) {
                        pullLayout.getBookShelfHeader().setVisibility(View.VISIBLE);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void show() {
        // When a render mode is already known, the views are shown at once instead of waiting for
        // the callback, even if the user closed the ad earlier.
        if (adView.getRenderMode() != null) {
            pullLayout.getBookShelfHeader().setVisibility(View.VISIBLE);
            adContainer.setVisibility(View.VISIBLE);
        }
        adView.showAd();
    }

    public void hide() {
        adContainer.setVisibility(View.GONE);
    }

    public boolean isAdLoaded() {
        return adView.canShow();
    }

    public boolean canShow() {
        return isAdLoaded() && adView.getRenderMode() != null;
    }

    /**
     * Only the close button in this class sets this. While it is true, load results do not reveal
     * the ad, though show() still can.
     */
    public boolean userClosed;

    public void setCloseListener(View.OnClickListener closeListener) {
        this.closeListener = closeListener;
    }
}
