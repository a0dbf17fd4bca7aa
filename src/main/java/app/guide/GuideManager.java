/*
 * Shows one full-screen guide popup at a time over a given parent view and tells a registered
 * listener when it goes away. Each show method inflates a layout and wraps it in a GuidePopup
 * centred on the parent. It records a stored flag only if the popup really appeared, then attaches
 * a dismiss listener and a touch interceptor through setupListeners. The single guidePopup field
 * is the shared state: isGuideShowing and dismissGuide read it, and a new guide is skipped while
 * the current one is still on screen. Any touch on the popup dismisses it, which passes the guide
 * type to the listener.
 */
package app.guide;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

import app.analytics2.SensorDataReporter;

public class GuideManager {

    /**
     * Receives the guide type when the popup is dismissed; when null, dismissal reports nothing.
     */
    public GuideListener listener;

    /**
     * Most recently created popup. Each show call that passes the showing check replaces it, and
     * it stays null until the first one.
     */
    public GuidePopup guidePopup;

    public interface GuideListener {
        public void onGuideDismissed(int guideType);
    }

    /**
     * The dismiss listener reads the listener through this at dismiss time, so a listener set
     * after the guide was shown still gets the callback.
     */
    public static GuideListener getListener(GuideManager manager) {
        return manager.listener;
    }

    /**
     * 引导：书籍继续滚动
     */
    public void showReadScrollingGuide( View parent, final int guideType) {
        // While a guide is on screen, this call does nothing and its guideType is dropped.
        if (!isGuideShowing()){
            View guideView = ThemedPopupWindow.inflateView(APP.getAppContext(), R.layout.guide_read_scroling_remind);
            guidePopup = new GuidePopup(guideView);
            // Lets the popup extend past the screen edges instead of being clamped inside them.
            guidePopup.setClippingEnabled(false);
            guidePopup.showAtLocation(parent, Gravity.CENTER,0,0);

            // The flag is written only when the popup is really on screen; the base class skips
            // showing when no live activity is current.
            if (guidePopup.isShowing()) {
                SPHelperTemp.getInstance().setBoolean("guideNew14",true);
            }
            // Runs even when the base class skipped showing; it only configures the instance just
            // created.
            setupListeners(guideType);
        }

    }

    /**
     * 引导：阅读页中间提示
     */
    public void showReadCenterGuide( View parent, final int guideType) {
        if (!isGuideShowing()){
            View guideView = ThemedPopupWindow.inflateView(APP.getAppContext(), R.layout.guide_read_center_remind);
            guidePopup = new GuidePopup(guideView);
            guidePopup.setClippingEnabled(false);
            guidePopup.showAtLocation(parent, Gravity.CENTER,0,0);

            // Same rule as the scrolling guide, with its own flag key.
            if (guidePopup.isShowing()) {
                SPHelperTemp.getInstance().setBoolean("guideNew3",true);
            }
            setupListeners(guideType);
            // Reported whenever the showing check passed, whether or not the popup actually
            // appeared.
            SensorDataReporter.INSTANCE.trackEventPairs("set_up", "is_new_guide", true);
        }

    }




    /**
     * False before any guide was created, and once the last one is dismissed.
     */
    public boolean isGuideShowing() {
        return guidePopup != null && guidePopup.isShowing();
    }

    /**
     * Must run after guidePopup has been assigned, because it configures only that instance.
     */
    private void setupListeners(final int guideType) {
        guidePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // 已知类型原样回传，其余回传 0
                switch (guideType) {
                    case 4:
                        if (getListener(GuideManager.this) != null) {
                            getListener(GuideManager.this).onGuideDismissed(4);
                        }
                        break;

                    case 3:
                        if (getListener(GuideManager.this) != null) {
                            getListener(GuideManager.this).onGuideDismissed(3);
                        }
                        break;

                    // The default label sits in the middle of the switch, but Java still matches
                    // the explicit cases after it. For example, type 9 reports 9 and type 5
                    // reports 0.
                    default:
                        if (getListener(GuideManager.this) != null) {
                            getListener(GuideManager.this).onGuideDismissed(0);
                        }
                        break;
                    case 6:
                        if (getListener(GuideManager.this) != null) {
                            getListener(GuideManager.this).onGuideDismissed(6);
                        }
                        break;
                    case 7:
                        if (getListener(GuideManager.this) != null) {
                            getListener(GuideManager.this).onGuideDismissed(7);
                        }
                        break;
                    case 9:
                        if (getListener(GuideManager.this) != null) {
                            getListener(GuideManager.this).onGuideDismissed(9);
                        }
                        break;
                    case 12:
                        if (getListener(GuideManager.this) != null) {
                            getListener(GuideManager.this).onGuideDismissed(12);
                        }
                        break;
                    case 16:
                        if (getListener(GuideManager.this) != null) {
                            getListener(GuideManager.this).onGuideDismissed(16);
                        }
                        break;
                    case 20:
                        if (getListener(GuideManager.this) != null) {
                            getListener(GuideManager.this).onGuideDismissed(20);
                        }
                        break;
                }
            }
        });
        // Every touch that reaches the popup, starting with the first down event, dismisses it.
        // Returning false lets the event continue to normal handling.
        guidePopup.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                dismissGuide();
                return false;
            }
        });
    }

    /**
     * Returns true only when a visible popup was dismissed, and false when nothing was showing.
     */
    public boolean dismissGuide() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            return true;
        } else
            return false;
    }

    public void setListener(GuideListener listener) {
        this.listener = listener;
    }

}
