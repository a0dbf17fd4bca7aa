/*
 * Drives the in-app rating prompt and the analytics for it. maybeShowRating uses a one-shot
 * pendingCheck flag and counters kept in SPHelper to decide whether to post a rate-or-feedback
 * dialog for a scene. showRatingDialog shows the same dialog without those checks. Either answer
 * goes through rateOnStore or openFeedback, which record the press with logRatingClick. The event
 * name depends on the scene held in the static currentScene, so the scene and the flag carry over
 * between calls.
 */
package app.action;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.feedback.ActivityFeedBack;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SimpleMsgDialogUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.api.ReportService;
import app.util.PackageUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RateUsHelper {
    /**
     * Must be true for maybeShowRating to do anything. That method clears it on entry, so each
     * arming allows one attempt, even when a later gate stops the dialog.
     */
    public static boolean pendingCheck;

    public enum RateScene {
        NONE,
        WIFI_IMPORT,
        LOCAL_IMPORT,
        GET_TICKET,
        CHECK_IN,
        ADD_BOOK,
        FIRST_BACK,
        READ_FINISH,
        BOOK_SHELF,
        BACK_FROM_READ_PAGE,
    }

    /**
     * maybeShowRating sets this just before it queues a dialog, and logRatingClick reads it.
     * showRatingDialog does not change it, so its clicks are logged under the last scene set.
     */
    public static RateScene currentScene = RateScene.NONE;
    public static final String SHOW_STAR_COUNT_KEY = "show_star_count";
    public static final String LAST_SHOW_STAR_TIME_KEY = "last_show_star_time";
    public static final String ALREADY_STAR_KEY = "already_star";
    public static final String PAGE_NAME = "ActivityBookShelf";
    /**
     * Action codes passed to logRatingClick to choose the event name.
     */
    public static final int ACTION_RATE_5 = 1;
    public static final int ACTION_DISLIKE = 2;
    public static final int ACTION_CLOSE = 3;

    /**
     * If opening the store for this package throws, the store web URL is opened instead; the click
     * is logged in both cases.
     */
    public static void rateOnStore() {
        try {
            PackageUtils.openMarketForSelf();
        } catch (Exception e) {
            e.printStackTrace();
            APP.openUrl(URL.PLAY_STORE_URL);
        }
        logRatingClick(ACTION_RATE_5);
    }

    /**
     * The request is only queued: the response and any failure are logged, and nothing is retried
     * or returned.
     */
    public static void reportRating() {
        new ReportService().submitTask(22, 0, "{}").enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> call, Response<Result> response) {
                LOG.logInfo("reportRating finish");
            }

            @Override
            public void onFailure(Call<Result> call, Throwable t) {
                LOG.logError("reportRating error");
                t.printStackTrace();
            }
        });
    }


    /**
     * Without a current activity it returns before logging, so no dislike event is sent.
     */
    public static void openFeedback() {
        Activity activity = APP.getCurrActivity();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, ActivityFeedBack.class);
        safeStartActivity(activity, intent);
        Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
        logRatingClick(ACTION_DISLIKE);
    }

    /**
     * Chooses the event name from currentScene and action. BACK_FROM_READ_PAGE has no branch here,
     * so it leaves event empty, as does any unknown action, and gaEvent is still called with that
     * empty name. Example: scene CHECK_IN with ACTION_CLOSE sends rs_c_close_checkin.
     */
    public static void logRatingClick(int action) {
        String event = "";
        if (currentScene == RateScene.NONE) {
            switch (action) {
                case ACTION_RATE_5:
                    event = "rateus_click_5";
                    break;
                case ACTION_DISLIKE:
                    event = "rateus_click_dislike";
                    break;
                case ACTION_CLOSE:
                    event = "rateus_click_close";
                    break;
            }
        } else if (currentScene == RateScene.WIFI_IMPORT) {
            switch (action) {
                case ACTION_RATE_5:
                    event = "rs_c_5_wifi";
                    break;
                case ACTION_DISLIKE:
                    event = "rs_c_dislike_wifi";
                    break;
                case ACTION_CLOSE:
                    event = "rs_c_close_wifi";
                    break;
            }
        } else if (currentScene == RateScene.LOCAL_IMPORT) {
            switch (action) {
                case ACTION_RATE_5:
                    event = "rs_c_5_local";
                    break;
                case ACTION_DISLIKE:
                    event = "rs_c_dislike_local";
                    break;
                case ACTION_CLOSE:
                    event = "rs_c_close_local";
                    break;
            }
        } else if (currentScene == RateScene.GET_TICKET) {
            switch (action) {
                case ACTION_RATE_5:
                    event = "rs_c_5_icons";
                    break;
                case ACTION_DISLIKE:
                    event = "rs_c_dislike_icons";
                    break;
                case ACTION_CLOSE:
                    event = "rs_c_close_icons";
                    break;
            }
        } else if (currentScene == RateScene.CHECK_IN) {
            switch (action) {
                case ACTION_RATE_5:
                    event = "rs_c_5_checkin";
                    break;
                case ACTION_DISLIKE:
                    event = "rs_c_dislike_checkin";
                    break;
                case ACTION_CLOSE:
                    event = "rs_c_close_checkin";
                    break;
            }
        } else if (currentScene == RateScene.ADD_BOOK) {
            switch (action) {
                case ACTION_RATE_5:
                    event = "rs_c_5_addbook";
                    break;
                case ACTION_DISLIKE:
                    event = "rs_c_dislike_addbook";
                    break;
                case ACTION_CLOSE:
                    event = "rs_c_close_addbook";
                    break;
            }
        } else if (currentScene == RateScene.FIRST_BACK) {
            switch (action) {
                case ACTION_RATE_5:
                    event = "rs_c_5_backbook";
                    break;
                case ACTION_DISLIKE:
                    event = "rs_c_dislike_backbook";
                    break;
                case ACTION_CLOSE:
                    event = "rs_c_close_backbook";
                    break;
            }
        } else if (currentScene == RateScene.READ_FINISH) {
            switch (action) {
                case ACTION_RATE_5:
                    event = "rs_c_5_readfinish";
                    break;
                case ACTION_DISLIKE:
                    event = "rs_c_dislike_readfinish";
                    break;
                case ACTION_CLOSE:
                    event = "rs_c_close_readfinish";
                    break;
            }
        } else if (currentScene == RateScene.BOOK_SHELF) {
            switch (action) {
                case ACTION_RATE_5:
                    event = "rs_c_5_bookshelf";
                    break;
                case ACTION_DISLIKE:
                    event = "rs_c_dislike_bookshelf";
                    break;
                case ACTION_CLOSE:
                    event = "rs_c_close_bookshelf";
                    break;
            }
        }
        BEvent.gaEvent(PAGE_NAME, "button_press", event, null);
    }


    /**
     * Shows the dialog at once on the current activity. It skips the count and time gates of
     * maybeShowRating and does not update them. isNative adds the server report after a positive
     * answer.
     */
    public static void showRatingDialog(boolean isNative) {
        SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.rating_star_pre_tip), R.array.rating_star_dialog_btn, (dialog, which, msgSelected, msgSelectedArray) -> {
            // A selection of -1 returns without acting or logging.
            if (msgSelected == -1) {
                return;
            }
            // The answer arrives as a Boolean: true leads to the store, false to feedback, and any
            // other type is ignored.
            if (msgSelectedArray instanceof Boolean) {
                boolean star = (boolean) msgSelectedArray;
                if (star) {
                    rateOnStore();
                    if (isNative) {
                        reportRating();
                    }
                } else {
                    openFeedback();
                }
            }
        });
    }


    /**
     * The gates run in this order: pendingCheck, the PraisePopup preference being true, fewer than
     * 3 earlier prompts, and at least 24 hours since the last prompt. Example: a prompt 10 hours
     * ago gives 36000 seconds, below 86400, so it returns. The -1 default makes the first gap very
     * large, so a first prompt passes.
     */
    public static void maybeShowRating(RateScene scene) {
        if (!pendingCheck) {
            return;
        }
        pendingCheck = false;
        if (!SPHelper.getInstance().getBoolean("PraisePopup", false)) {
            return;
        }
        int showStarCount = SPHelper.getInstance().getInt(SHOW_STAR_COUNT_KEY, 0);
        if (showStarCount >= 3) {
            return;
        }
        long lastShowStarTime = SPHelper.getInstance().getLong(LAST_SHOW_STAR_TIME_KEY, -1L);
        long curTime = System.currentTimeMillis();
        long diff = curTime - lastShowStarTime;
        if (diff / 1000 < 24 * 60 * 60) {
            return;
        }
        // Stored before the dialog is queued, so clicks inside it are logged under this scene.
        currentScene = scene;

        try {
            if (APP.getCurrActivity() != null && !APP.getCurrActivity().isFinishing()) {
                // Runs after 500 ms and shows the dialog on whichever activity is current at that
                // moment.
                APP.postDelayed(() -> SimpleMsgDialogUtil.showMsgSelectDialog(APP.getCurrActivity(), APP.getString(R.string.tts_dlg_restmind_title), APP.getString(R.string.rating_star_pre_tip), R.array.rating_star_dialog_btn, (dialog, which, msgSelected, msgSelectedArray) -> {
                    if (msgSelected == -1) {
                        return;
                    }
                    if (msgSelectedArray instanceof Boolean) {
                        boolean star = (boolean) msgSelectedArray;
                        if (star) {
                            rateOnStore();
                            // Records a positive answer in the preferences.
                            SPHelper.getInstance().setBoolean(ALREADY_STAR_KEY, true);
                        } else {
                            openFeedback();
                        }
                    }
                }), 500);
                // The count and time are saved when the dialog is queued, not when the user
                // answers, so a dismissed prompt still counts toward the limit of 3.
                SPHelper.getInstance().setInt(SHOW_STAR_COUNT_KEY, showStarCount + 1);
                SPHelper.getInstance().setLong(LAST_SHOW_STAR_TIME_KEY, System.currentTimeMillis());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 记录日志后启动页面
    public static void safeStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }


}
