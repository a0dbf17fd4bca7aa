/*
 * Small VIP helpers: one stores the splash day-count preference, the other picks the title for the
 * "mine" page that matches a VIP state.
 */
package app.vip;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.kt.model.PkMineTitleShow;

import java.util.List;

public class VipUtils {

    public static final String LOG_TAG = "SubscribeVip";
    public static final int SPLASH_DISPLAY_LIMIT = 600;

    public static void saveSplashDayTimes(int value) {
        SPHelperTemp.getInstance().setInt("key_show_splash_day_times", value);
    }

    /**
     * 根据vip状态获取“我的”页标题
     *
     * @param isVip vip状态
     * @return String
     */
    public static String getMineTitleByVipStatus(boolean isVip, List<PkMineTitleShow> pkMineTitleShowList) {
        // Returns the content of the first entry whose vip status is 1 for a VIP, or 0 for a
        // non-VIP. Entries with any other status are skipped, and an empty string comes back when
        // nothing matches or the list is null.
        String tileStr = "";
        if (pkMineTitleShowList == null) {
            LOG.E(LOG_TAG, "error, getMineTitleStrByVipStatus() is null");
            return tileStr;
        }
        int size = pkMineTitleShowList.size();
        for (int i = 0; i < size; i++) {
            if (isVip && pkMineTitleShowList.get(i).getVipStatus() == 1) {
                tileStr = pkMineTitleShowList.get(i).getContent();
                break;
            } else if (!isVip && pkMineTitleShowList.get(i).getVipStatus() == 0) {
                tileStr = pkMineTitleShowList.get(i).getContent();
                break;
            }
        }
        return tileStr;
    }

}
