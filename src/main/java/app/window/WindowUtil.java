/*
 * Static popup helpers: a once-per-day check against a stored date, a query fragment for requests,
 * picking the lowest-id entry from a JSON array, and behavior-event logging. isShowToday compares
 * the value stored under SHOWED_TIME_KEY with Util.getCurrDate() as integers.
 */
package app.window;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WindowUtil {

    /**
     * True when no date is stored or the stored one differs from today; the Integer is unboxed, so
     * the comparison is by value.
     */
    public static boolean isShowToday() {
        String s = SPHelperTemp.getInstance().getString(SHOWED_TIME_KEY, "");
        if (TextUtils.isEmpty(s)) {
            return true;
        }
        int date = Util.getCurrDate();
        return date != Integer.valueOf(s);
    }

    /**
     * 拼装请求数据
     */
    public static String  getCommonParams() {
        // Every pair is prefixed with &, so the result begins with &p3= rather than a question
        // mark.
        String param="";
        // 渠道ID
        param += "&p3=" + Device.VERSION_ID;
        param += "&p4=501644";
        // 屏幕分辨率
        param += "&p5=" + DeviceInfor.getScreenResolutionLevel();
        // 网络连接类型
        param += "&p21=" + DeviceInfor.getNetType(APP.getAppContext());
        param += "&usr=" + Account.getInstance().getUserName();
        return param;
    }

    /**
     * Returns the element with the smallest id, with optInt counting a missing id as 0; on ties
     * the first occurrence wins. A literal null string in any case, empty input, an empty array or
     * a parse error gives null. For ids 5, 2, 7, 2 the minimum is 2 and index 1 is returned.
     */
    public static JSONObject pickLowestIdWindow(String data) {
        if ("null".equalsIgnoreCase(data) || TextUtils.isEmpty(data)) {
            return null;
        }
        JSONObject result = null;
        try {
            JSONArray array = new JSONArray(data);
            if (array.length() == 0) {
                return null;
            }
            ArrayList<Integer> ids = new ArrayList<>();
            int tmpId = -1;
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = (JSONObject) array.get(i);
                int id = object.optInt("id");
                ids.add(id);
                if (i == 0) {
                    tmpId = id;
                } else {
                    if (id < tmpId) {
                        tmpId = id;
                    }
                }
            }
            // indexOf boxes tmpId and compares with equals, so it finds the first index holding
            // that value.
            int index = ids.indexOf(tmpId);
            result = (JSONObject) array.get(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Device type goes under network and the popup id under popID, both as strings.
     */
    public static void logPopupEvent(String eventId, int id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("network", "" + Device.getDeviceType());
        map.put("popID", "" + id);
        BEvent.event(eventId, map);
    }

    public static boolean canShow(String url) {
        return true;
    }

    public static void onPopupShown(int id) {
    }

    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final String SHOWED_TIME_KEY = "window_showed_time";
}
