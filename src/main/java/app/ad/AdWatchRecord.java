package app.ad;

import com.torbedor.iReader.DB.SPHelperTemp;

import org.json.JSONArray;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The rewarded videos watched in the last hour, as "yyyy-MM-dd HH:mm:ss" times kept in
 * SPHelperTemp, oldest first. The hourly limit is the welfare page's per-hour ad count: once that
 * many were watched within an hour, the limit holds until the oldest watch is an hour old.
 */
public class AdWatchRecord {
    private static final String KEY_RECORDS = "rewarded_video_watch_records";
    private static final String KEY_REWARD_COUNT = "rewarded_video_reward_count";
    private static final String KEY_LIMIT = "rewarded_video_limit_reached";

    public static ArrayList<String> getWatchRecords() {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(SPHelperTemp.getInstance().getString(KEY_RECORDS, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    private static void saveRecords(ArrayList<String> list) {
        SPHelperTemp.getInstance().setString(KEY_RECORDS, new JSONArray(list).toString());
    }

    public static void saveFirstWatchTime(String time) {
        ArrayList<String> list = getWatchRecords();
        list.add(time);
        saveRecords(list);
    }

    public static void removeFirstWatchRecord() {
        ArrayList<String> list = getWatchRecords();
        if (!list.isEmpty()) {
            list.remove(0);
            saveRecords(list);
        }
    }

    private static long parse(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The first watch is at least periodMs ago. */
    public static boolean isFirstWatchExpired(String firstTime, long periodMs) {
        return System.currentTimeMillis() - parse(firstTime) >= periodMs;
    }

    /** The last watch came at least periodMs after the first. */
    public static boolean isLastWatchExpired(String firstTime, String lastTime, long periodMs) {
        return parse(lastTime) - parse(firstTime) >= periodMs;
    }

    /** How long until the first watch is periodMs old (the wait before the next video). */
    public static long getWatchIntervalMillis(String firstTime, String lastTime, long periodMs) {
        return Math.max(0, periodMs - (System.currentTimeMillis() - parse(firstTime)));
    }

    /** The hourly count is used up: the wait is on until resetLimit. */
    public static boolean isAdLimitReached() {
        int hourLimit = SPHelperTemp.getInstance().getInt("key_show_rewarded_video_hour_count", 0);
        ArrayList<String> list = getWatchRecords();
        if (hourLimit > 0 && list.size() >= hourLimit && !isFirstWatchExpired(list.get(0), 3600000L)) {
            SPHelperTemp.getInstance().setBoolean(KEY_LIMIT, true);
        }
        return SPHelperTemp.getInstance().getBoolean(KEY_LIMIT, false);
    }

    public static boolean isCountdownRunning() {
        return SPHelperTemp.getInstance().getBoolean(KEY_LIMIT, false);
    }

    public static void resetLimit() {
        SPHelperTemp.getInstance().setBoolean(KEY_LIMIT, false);
    }

    public static int getRewardCount() {
        return SPHelperTemp.getInstance().getInt(KEY_REWARD_COUNT, 0);
    }

    public static void setRewardCount(int count) {
        SPHelperTemp.getInstance().setInt(KEY_REWARD_COUNT, count);
    }
}
