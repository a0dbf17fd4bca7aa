/*
 * Chooses which screen the welcome flow opens next, using a saved launch state and a
 * server-supplied state, both read from SPHelper. It starts the activity with matching extras, and
 * for the recent-book state it may also open that book directly.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.SPHelperTemp;

import app.ui.ShakeBookOpener;

import ad.SplashAdManager;

/**
 * 启动状态的辅助类
 */
public class LaunchStateHelper {
    public final static int STATE_0 = 0;
    public final static int STATE_1 = 1;        //书城
    public final static int STATE_2 = 2;        //打开最近阅读的书
    public final static int STATE_3 = 3;        //漫画频道
    public final static int STATE_4 = 4;
    public final static int STATE_5 = 5;

    /**
     * 根据保存的启动状态和服务端下发的状态决定启动后打开的页面，
     * 保存的状态为 2 或 5 时不受服务端状态影响
     */
    public static void handleLaunchIntent(Activity clickActivity, Intent intent) {
        if (intent == null) {
            return;
        }

        // An intent carrying data resets the saved state to 1 before it is read, so such a launch
        // never reaches the recent-book branch below.
        if (intent.getData() != null) {
            saveLaunchState(STATE_1);
        }

        int val = SPHelper.getInstance().getInt("state_lanuch_state", STATE_1);
        int common = SPHelper.getInstance().getInt("state_lanuch_state_from_sever", STATE_0);

        // The server value remaps the saved one: 1 gives 0, 2 gives 1, 3 gives 3, and anything
        // else leaves it unchanged. Example: saved 1 with server 2 stays 1 and adds
        // shake_to_book_store; saved 1 with server 1 becomes 0 and adds neither extra.
        if (val != STATE_2 && val != STATE_5) {
            switch (common) {
                case STATE_1:
                    val = STATE_0;
                    break;
                case STATE_2:
                    val = STATE_1;
                    break;
                case STATE_3:
                    val = STATE_3;
                    break;
            }
        }

        if (val == STATE_1) {
            intent.putExtra("shake_to_book_store", true);
        } else if (val == STATE_3) {
            intent.putExtra("shake_to_cartoon", true);
        }

        intent.putExtra("is_from_welcome_page", true);

        // The activity is always started first, and only afterwards may the recent book be opened
        // from the same clickActivity.
        safedkStartActivity(clickActivity, intent);

        if (val == STATE_2) {
            if (SplashAdManager.isSplashDisabled() || !SplashAdManager.shouldShowAnyAd()) {
                // The book id comes from SPHelperTemp, or -1 when nothing was saved, and is passed
                // to queryBookWithHolder as is.
                long id = SPHelperTemp.getInstance().getLong("shake_sort_rencent_book", -1);
                ShakeBookOpener.openBook(clickActivity, DBAdapter.getInstance().queryBookWithHolder(id));
            } else {
                SplashAdManager.setGoogleAdLoaded(true);
            }
        }
    }

    /**
     * 保存本次启动状态
     */
    public static void saveLaunchState(int index) {
        SPHelper.getInstance().setInt("state_lanuch_state", index);
    }

    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
