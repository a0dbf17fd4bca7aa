/*
 * Full-screen, transparent popup offering four share targets. showWithAnimation builds it, sets
 * its content, places it below the status bar at the top right and fades it in over 180 ms. Any
 * handled click starts a fade-out, then reports the chosen target to shareListener; clicks on the
 * root area only close the popup. The real window dismissal waits until the fade-out ends, is
 * posted to the application handler, and is skipped when the current activity is null or
 * finishing.
 */
package app.action;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import com.torbedor.iReader.Platform.Share.ShareEnum;
import com.torbedor.iReader.Platform.Share.UIListenerShare;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.guide.ThemedPopupWindow;

public class ShareMenuPopup extends ThemedPopupWindow implements View.OnClickListener {
    public static final int ANIM_DURATION_MS = 180;
    public LinearLayout fbShareLayout;
    public LinearLayout wxShareLayout;
    public LinearLayout lineShareLayout;
    public LinearLayout lineMoreLayout;

    public UIListenerShare shareListener;

    /**
     * initViews must run before showAtLocation, because it sets the content view that the fade-in
     * animates.
     */
    public static ShareMenuPopup showWithAnimation(View anchor) {
        ShareMenuPopup shareWindow = new ShareMenuPopup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shareWindow.initViews();
        shareWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        shareWindow.setFocusable(true);
        shareWindow.setOutsideTouchable(false);
        // The y offset is the status bar height, so the popup starts just below the status bar.
        shareWindow.showAtLocation(anchor, Gravity.TOP | Gravity.RIGHT, 0, Util.getStatusBarHeight(APP.getCurrActivity()));
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(ANIM_DURATION_MS);
        shareWindow.getContentView().startAnimation(alphaAnimation);
        return shareWindow;
    }

    public ShareMenuPopup(int width, int height) {
        super(width, height);
    }

    @Override
    public void dismiss() {
        // Stops any fade-in still running, so the fade-out replaces it.
        getContentView().clearAnimation();
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(ANIM_DURATION_MS);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The base dismiss runs on the handler after the fade ends. If the activity is
                // gone or finishing, the window is left in place.
                IreaderApplication.getInstance().getHandler().post(() -> {
                    if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
                        ShareMenuPopup.super.dismiss();
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getContentView().startAnimation(alphaAnimation);
    }

    @Override
    public void onClick(View v) {
        // The fade-out starts before the listener is called. A click on share_window_root matches
        // none of the four ids, so it only closes the popup.
        dismiss();
        if (shareListener == null) {
            return;
        }
        if (v.getId() == R.id.fb_share_layout) {
            shareListener.onUIShare(ShareEnum.FB);
        } else if (v.getId() == R.id.wx_share_layout) {
            shareListener.onUIShare(ShareEnum.WEIXIN);
        } else if (v.getId() == R.id.line_share_layout) {
            shareListener.onUIShare(ShareEnum.LINE);
        } else if (v.getId() == R.id.line_more_layout) {
            shareListener.onUIShare(ShareEnum.OTHER);
        }
    }

    public void setShareListener(UIListenerShare listener) {
        this.shareListener = listener;
    }

    private void initViews() {
        LayoutInflater inflater = LayoutInflater.from(APP.getCurrActivity());
        View shareLayout = inflater.inflate(R.layout.share_window_layout, null);
        // On API 21 and above, the panel gets a top margin of MENU_HEAD_HEI plus 4 dp and a right
        // margin of 4 dp.
        if (Build.VERSION.SDK_INT >= 21) {
            LinearLayout rootView = (LinearLayout) shareLayout.findViewById(R.id.root_view);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rootView.getLayoutParams();
            int top = Util.dipToPixel(APP.getAppContext(), 4) + IMenu.MENU_HEAD_HEI;
            int right = Util.dipToPixel(APP.getAppContext(), 4);
            layoutParams.setMargins(0, top, right, 0);
            rootView.setLayoutParams(layoutParams);
        }
        setContentView(shareLayout);
        fbShareLayout = (LinearLayout) shareLayout.findViewById(R.id.fb_share_layout);
        wxShareLayout = (LinearLayout) shareLayout.findViewById(R.id.wx_share_layout);
        lineShareLayout = (LinearLayout) shareLayout.findViewById(R.id.line_share_layout);
        lineMoreLayout = (LinearLayout) shareLayout.findViewById(R.id.line_more_layout);

        // Since the window is full screen and outside touches are off, this root listener is what
        // lets a tap beside the options close the popup.
        shareLayout.findViewById(R.id.share_window_root).setOnClickListener(this);
        fbShareLayout.setOnClickListener(this);
        wxShareLayout.setOnClickListener(this);
        lineShareLayout.setOnClickListener(this);
        lineMoreLayout.setOnClickListener(this);

    }
}
