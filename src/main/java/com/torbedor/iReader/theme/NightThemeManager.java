package com.torbedor.iReader.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.online.ui.ActivityFee;
import com.torbedor.iReader.read.Config.ConfigChanger;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.setting.ui.ActivitySettingAbroad;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.DecorBottomView;
import com.torbedor.read.R;
import com.torbedor.read.kt.font.ActivityFontDialog;
import com.torbedor.read.ui.activity.WelcomeActivity;

import java.util.Calendar;

/**
 * Manages the semi-transparent overlay view that darkens activities in night mode.
 */
public class NightThemeManager {

    /** Tag of the FrameLayout that wraps a view together with its night overlay */
    public static final String NIGHT_FL_TAG = "night_mode_fl_tag";

    /** Tag of the night overlay view */
    public static final String NIGHT_VIEW_TAG = "night_mode_view_tag";

    /** Value: night view is being added */
    public static final String TAG_ADDING = "isAdding";

    /** Value: night view is being removed */
    public static final String TAG_REMOVING = "isRemoving";

    /** The night mode overlay color (semi-transparent black) */
    public static final int NIGHT_MASK_COLOR = 0x88000000;

    /** Maximum number of snackbar shows */
    public static final int MAX_SNACKBAR_SHOWS = 2;

    /** Preference key for the snackbar show count */
    public static final String SNACKBAR_COUNT_KEY = "night_mode_snackbar_key";

    /** Enables automatic time-based night mode switching */
    public static boolean sNightSwitchEnabled = true;

    /**
     * Adds the night overlay to the given view group if night mode is enabled and none is present yet.
     * @param decorView The target view to add night view into
     */
    public static void addNightView(View decorView) {
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return;
        }

        if (!(decorView instanceof ViewGroup)) {
            return;
        }
        ViewGroup contentLayout = (ViewGroup) decorView;
        // Marks the group as adding so a FadeOutRunnable still pending from an earlier fade-out
        // leaves the overlay in place.
        contentLayout.setTag(R.id.decor_view_night_view_key, TAG_ADDING);

        // Find existing night view
        View nightView = contentLayout.findViewById(R.id.night_view_id);
        // Looks the overlay up by id, searching the whole tree, while removeNightView matches by
        // tag on direct children only.
        if (nightView == null) {
            // createNightView returns null when there is neither a current activity nor an app
            // context; then nothing is added.
            nightView = createNightView(APP.getCurrActivity());
            if (nightView != null) {
                nightView.setId(R.id.night_view_id);
                contentLayout.addView(nightView);
                fadeInView(nightView);
            }
        }
    }

    /**
     * Refresh night mode immediately without animation.
     */
    public static void refreshNightMode(Activity activity) {
        NightThemeManager.updateNightMode(activity, false, false);
    }

    /**
     * Refresh night mode without animation.
     */
    public static void refreshNightModeOnResume(Activity activity) {
        NightThemeManager.updateNightMode(activity, false, true);
    }

    /**
     * Remove night view from the given view group.
     * Night views that are still animating are left alone.
     */
    public static void removeNightView(View decorView) {
        if (!(decorView instanceof ViewGroup)) {
            return;
        }
        ViewGroup contentLayout = (ViewGroup) decorView;

        // The loop does not break, so every tagged child is handled. Removal itself is posted
        // after the fade ends, so child indices stay valid during the loop.
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View child = contentLayout.getChildAt(i);
            if (NIGHT_VIEW_TAG.equals(child.getTag())) {
                // Start removing
                if (child.getAnimation() == null || child.getAnimation().hasEnded()) {
                    contentLayout.setTag(R.id.decor_view_night_view_key, TAG_REMOVING);
                    fadeOutAndRemove(contentLayout, child);
                }
            }
        }
    }

    /**
     * Covers the given view with a night overlay once it has been laid out,
     * or updates the size and position of the existing overlay.
     */
    public static void addNightViewWhenLaidOut(final View view) {
        // The overlay is added as a sibling, so the view must already sit in a ViewGroup.
        if (view == null || view.getParent() == null || !(view.getParent() instanceof ViewGroup)) {
            return;
        }
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener unregisters itself, so each call handles one layout pass. Repeated
                // calls register separate listeners.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ViewGroup parent = (ViewGroup) view.getParent();
                View nightView = null;
                // The overlay is either a direct sibling or inside a wrapper FrameLayout made by
                // an earlier call.
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    if (NIGHT_VIEW_TAG.equals(child.getTag())) {
                        nightView = child;
                        break;
                    } else if (NIGHT_FL_TAG.equals(child.getTag())) {
                        ViewGroup nightFlLayout = (ViewGroup) child;
                        // Search for night view
                        for (int j = 0; j < nightFlLayout.getChildCount(); j++) {
                            View grandChild = nightFlLayout.getChildAt(j);
                            if (NIGHT_VIEW_TAG.equals(grandChild.getTag())) {
                                nightView = grandChild;
                                break;
                            }
                        }
                    }
                }

                if (null == nightView) {
                    // No night view exists yet, add a new one
                    View nightViewGroup = createNightView(APP.getCurrActivity());

                    ViewGroup.LayoutParams lp;
                    // In a FrameLayout parent, margins place the overlay over the view at the same
                    // size.
                    if (parent instanceof FrameLayout) {
                        lp = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
                        FrameLayout.LayoutParams tempLp = (FrameLayout.LayoutParams) lp;
                        tempLp.leftMargin = view.getLeft();
                        tempLp.topMargin = view.getTop();

                        if (nightViewGroup != null) {
                            parent.addView(nightViewGroup, lp);
                        }
                    } else {
                        // Other parents cannot position the overlay by margins, so the view is
                        // moved into a new FrameLayout with the overlay above it. The wrapper takes
                        // the view's former index and layout params.
                        int index = parent.indexOfChild(view);
                        ViewGroup.LayoutParams viewLp = view.getLayoutParams();
                        parent.removeView(view);
                        FrameLayout group = new FrameLayout(APP.getCurrActivity());
                        group.setTag(NIGHT_FL_TAG);
                        lp = new FrameLayout.LayoutParams(view.getWidth(), view.getHeight());
                        FrameLayout.LayoutParams tempLp = (FrameLayout.LayoutParams) lp;
                        tempLp.leftMargin = 0;
                        tempLp.topMargin = 0;
                        group.addView(view, new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        group.addView(nightViewGroup, lp);
                        parent.addView(group, index, viewLp);
                    }
                } else {
                    // Night view exists, just update its position and size
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) nightView.getLayoutParams();
                    lp.width = view.getWidth();
                    lp.height = view.getHeight();
                    lp.leftMargin = view.getLeft();
                    lp.topMargin = view.getTop();
                    nightView.setLayoutParams(lp);
                }
            }
        });
    }



    /**
     * Fade in the night view.
     */
    public static void fadeInView(View view) {
        // Alpha runs from 0 to 1 over 300 ms. The overlay's own transparency comes from its
        // background color.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(300);
        view.startAnimation(animation);
    }

    /**
     * Update night mode for the given activity.
     *
     * @param activity The activity to update
     * @param forceRefresh If true, the night view is faded in or out instead of being shown or removed at once
     * @param fromResume Currently unused
     */
    public static void updateNightMode(Activity activity, boolean forceRefresh, boolean fromResume) {
        if (activity == null) {
            return;
        }

        // Skip for certain activities that handle their own night mode
        if (activity instanceof Activity_BookBrowser_TXT
                || activity instanceof ActivityCartoon
                || activity instanceof ActivityFontDialog) {
            return;
        }

        // Check if we need to switch night mode based on time
        boolean isNightTime = isNightTime();
        boolean isNightModeCurrently = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;

        // Handle automatic night mode switching
        if (sNightSwitchEnabled && ConfigMgr.getInstance().getGeneralConfig().autoNightMode) {
            if (activity instanceof WelcomeActivity) {
                isNightModeCurrently = isNightTime;
            } else if (isNightTime && !isNightModeCurrently) {
                // Switch to night mode at night time
                new ConfigChanger().enableNightMode(true, false);
                return;
            } else if (!isNightTime && isNightModeCurrently) {
                // Switch to day mode during day time
                new ConfigChanger().enableNightMode(false, false);
                return;
            }
        }

        // ActivityFee: add the night view once the window has been laid out
        if (activity instanceof ActivityFee) {
            // Takes the stored mEnableNight flag, not isNightModeCurrently, when adding; in day
            // mode an existing overlay is removed.
            addNightViewAfterLayout(activity);
            if (!isNightModeCurrently) {
                ViewGroup feeDecorView = (ViewGroup) activity.getWindow().getDecorView();
                View feeNightView = findNightView(feeDecorView);
                if (feeNightView != null) {
                    if (forceRefresh) {
                        fadeOutAndRemove(feeDecorView, feeNightView);
                    } else {
                        feeDecorView.removeView(feeNightView);
                    }
                }
            }
            return;
        }

        // Skip BookStore main activity with parent (tab activity)
        if (activity instanceof BookStoreMainActivity && activity.getParent() != null) {
            return;
        }

        // The overlay is a direct child of the decor view; findNightView checks direct children
        // only.
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View nightView = findNightView(decorView);

        if (isNightModeCurrently) {
            // Need to show night mode
            if (nightView == null) {
                // activity is non-null here, so createNightView does not return null.
                nightView = createNightView(activity);
                decorView.addView(nightView);
                // Without forceRefresh the overlay appears at once.
                if (forceRefresh) {
                    fadeInView(nightView);
                }
            }
        } else {
            // Need to hide night mode (day mode)
            if (nightView != null) {
                if (forceRefresh) {
                    // Animated removal
                    fadeOutAndRemove(decorView, nightView);
                } else {
                    // Immediate removal
                    decorView.removeView(nightView);
                }
            }
        }
    }

    /**
     * Add night view after activity is laid out, sized to the largest child of the decor view.
     */
    public static void addNightViewAfterLayout(Activity activity) {
        if (activity == null) {
            return;
        }
        if (!ConfigMgr.getInstance().getGeneralConfig().mEnableNight) {
            return;
        }

        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        View nightView = findNightView(decorView);
        // Whether an overlay exists is checked when this is called, not again when the listener
        // runs.
        if (null == nightView) {
            decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // One-shot listener. removeGlobalOnLayoutListener is the older name for
                    // removeOnGlobalLayoutListener.
                    decorView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    int i;
                    int width = 0;
                    int height = 0;
                    // Width and height maxima are taken separately. For example, children of
                    // 1080x200 and 900x1920 give a 1080x1920 overlay.
                    for (i = 0; i < decorView.getChildCount(); i++) {
                        View child = decorView.getChildAt(i);
                        if (child.getWidth() > width) {
                            width = child.getWidth();
                        }
                        if (child.getHeight() > height) {
                            height = child.getHeight();
                        }
                    }
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
                    View nightViewGroup = createNightView(activity);
                    decorView.addView(nightViewGroup, lp);
                }
            });
        }
    }

    /**
     * Show night mode snackbar.
     * Shows at most MAX_SNACKBAR_SHOWS times.
     */
    public static void showNightModeSnackbar(Activity activity, boolean isNightMode) {
        if (activity == null) {
            return;
        }

        // Don't show if auto night mode is enabled
        if (ConfigMgr.getInstance().getGeneralConfig().autoNightMode) {
            return;
        }

        // Check if we've shown enough times
        int showCount = SPHelperTemp.getInstance().getInt(SNACKBAR_COUNT_KEY, 0);
        if (showCount >= MAX_SNACKBAR_SHOWS) {
            return;
        }

        // Increment count
        SPHelperTemp.getInstance().setInt(SNACKBAR_COUNT_KEY, showCount + 1);

        // Show snackbar
        if (isNightMode) {
            Snackbar.make(activity.getWindow().getDecorView().findViewById(android.R.id.content),
                            APP.getString(R.string.night_snackbar_message),
                            Snackbar.LENGTH_LONG)
                    .setAction(APP.getString(R.string.night_snackbar_action), v -> {
                        Intent intent = new Intent(activity, ActivitySettingAbroad.class);
                        startActivityWithLog(activity, intent);
                        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
                    })
                    .show();
        }
    }

    /**
     * Logs the call, then starts the activity; does nothing for a null intent.
     */
    private static void startActivityWithLog(Activity activity, Intent intent) {
        // Logs before the null check, so a null intent is still logged.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Fade out and remove night view with animation.
     */
    public static void fadeOutAndRemove(ViewGroup decorView, View nightView) {
        // Runs 300 ms, the same as fadeInView.
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        // The listener removes the overlay after the fade ends; until then it stays in the group.
        animation.setAnimationListener(new FadeOutAnimationListener(decorView, nightView));
        nightView.startAnimation(animation);
    }

    /**
     * Check if current time is night time (19:00 - 07:00).
     */
    public static boolean isNightTime() {
        // HOUR_OF_DAY is 0–23 in the device's default time zone: 19 and 6 are night, 7 and 18 are
        // day.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour >= 19 || hour < 7;
    }

    /**
     * Create a new night overlay view.
     */
    public static View createNightView(Context context) {
        if (context == null) {
            // Falls back to the app context when there is no activity.
            context = APP.getAppContext();
        }
        if (context == null) {
            return null;
        }
        DecorBottomView nightViewGroup = new DecorBottomView(context);
        nightViewGroup.setTag(NIGHT_VIEW_TAG);
        nightViewGroup.setBackgroundColor(NIGHT_MASK_COLOR);
        return nightViewGroup;
    }

    /**
     * Find existing night view in decor view.
     */
    public static View findNightView(ViewGroup decorView) {
        for (int i = 0; i < decorView.getChildCount(); i++) {
            View child = decorView.getChildAt(i);
            // Returns the first direct child with the tag; nested overlays are not found.
            if (NIGHT_VIEW_TAG.equals(child.getTag())) {
                return child;
            }
        }
        return null;
    }
}
