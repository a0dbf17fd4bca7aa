/*
 * Helpers for push messages: reading the url from message JSON, decoding and parsing a whole
 * message into a BillingResult, a quiet-hours check, HH:mm formatting, and a daily counter that
 * limits background pulls to MAX_PER_DAY per date. Each parser returns an empty string or null on
 * bad input instead of throwing. The quota counter is kept in SPHelperTemp as a single
 * "date-count" string under NUM_MAX_DAY_KEY.
 */
package push;

import android.text.TextUtils;

import app.util3.Base64Codec;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class PushUtils {
    /** 每天后台消息的最大次数*/
    public static final int MAX_PER_DAY=8;
    public static final String BU_NUM_PREF_KEY = "PUSH_BU_NUM_PF";
    public static final String BU_REMOVE_PREF_KEY = "PUSH_BU_REMOVE_PF";

    /**
     * One shared formatter built with the default locale and time zone when the class loads.
     */
    public static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    public static final String REFRESH_PULL_KEY = "push_refresh_pull";
    public static final String NUM_MAX_DAY_KEY = "push_num_max_day"; // 一天最大值key
    public static final String REFRESH = "refresh";
    public static final String REMOVE_ACTION = "com.example.app.push.remove";
    public static final int INVALID_CODE = -1000;
    /**
     *  获取跳转链接
     * @param push 消息对象
     * @return String
     */
    public static String extractUrl(String push) {
        // Returns "" for empty input, text that is not JSON, or a message without a url.
        if (TextUtils.isEmpty(push)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(push);
            String url = json.optString("url", "");
            return url;
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 22点到次日8点之间不允许
     * @return
     */
    public static boolean isAllowedTime() {
        boolean isAllow = true;
        try {
            Calendar c = Calendar.getInstance();
            // Hours 22 and 23 and 0 through 7 are blocked; for example 21:59 is allowed, 22:00 and
            // 07:59 are not, and 08:00 is allowed again.
            int hour = c.get(Calendar.HOUR_OF_DAY);
            if (hour >= 22 && hour <= 24) {
                isAllow = false;
            }
            if (hour >= 0 && hour < 8) {
                isAllow = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isAllow;
    }

    /**
     * 对push数据做解密，和解析 * @param push String消息对象 * @param isNeedDecode 是否需要解密 * @return Push *
     */
    public static BillingResult parseNotification(String push, boolean isNeedDecode) {
        if (TextUtils.isEmpty(push)) {
            return null;
        }
        try {
            JSONObject json;
            // When decoding is requested, the text is Base64-decoded, DES-decrypted and turned
            // into a string with the platform default charset before JSON parsing.
            if (isNeedDecode) {
                // 对push信息进行解密
                byte[] base = Base64Codec.decode(push);
                byte[] buff = Util.desDecrypt(base, "YOUR_DES_KEY");
                String jsonStr = new String(buff);
                LOG.E("devTest", "解密后数据:" + jsonStr);
                json = new JSONObject(jsonStr);
            } else {
                LOG.E("devTest", "原始的数据:" + push);
                json = new JSONObject(push);
            }

            BillingResult push1 = new BillingResult();
            push1.id = json.optString("id", "");
            push1.title = json.optString("title", "");
            push1.msg = json.optString("msg", "");
            push1.url = json.optString("url", "");
            push1.action = json.optString("action", "");
            push1.time = json.optString("time", "");
            // show defaults to "3"; a non-numeric value makes Integer.valueOf throw
            // NumberFormatException, which the general catch turns into a null result.
            String show = json.optString("show", "3");
            String msgType = json.optString("type", "");
            if (!TextUtils.isEmpty(msgType)) {
            }
            push1.show = Integer.valueOf(show);
            JSONObject styleObj = json.optJSONObject("style");
            JSONObject datObj = json.optJSONObject("data");
            // The raw type string and the style object, which may be null, are both handed to
            // setStyle.
            push1.setStyle(msgType, styleObj);
            if(datObj != null) {
                // data is kept as serialized JSON text and left unset when the key is absent.
                push1.data = datObj.toString();
            }
            return push1;
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any JSON or other failure, so callers must handle null both here and for
        // empty input.
        return null;
    }

    public static boolean isPushEnabled() {
        return ConfigMgr.getInstance().getGeneralConfig().enablePush;
    }

    /**
     * Gives the same result as extractUrl; JSON errors are printed, and other exceptions are
     * swallowed with no output.
     */
    public static String extractUrlQuietly(String push) {
        if (TextUtils.isEmpty(push)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(push);
            String url = json.optString("url", "");
            return url;
        } catch (JSONException e1) {
            e1.printStackTrace();
        } catch (Exception e) {
        }
        return "";
    }

    public static String formatTime(long time) {
        String formatTime = "";
        try {
            // Formats a millisecond epoch time as hour and minute, returning "" if formatting
            // fails.
            formatTime = timeFormat.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatTime;
    }

    /**
     * 判断拉取push后台消息的当天，是否在配额之内，流程如下：
     * 于本地记录中，查找当天次数;
     (1) 未找到，或找到记录但日期不符，说明是当天第一次请求
     (2) 找到，判断是否超过配额数
     * @return
     */
    public static boolean tryConsumeDailyQuota() {
        // Starts as true, so if reading or parsing the record throws, the pull is allowed and the
        // record stays as it was.
        boolean success = true;
        try {
            int maxDay;
            int hasGet;
            String key = NUM_MAX_DAY_KEY;
            String record = SPHelperTemp.getInstance().getString(key, "");
            int todayRaw = Util.getCurrDate();
            // No record means the first pull, stored as today's date with count 1.
            if (TextUtils.isEmpty(record)) {
                success = true;
                hasGet = 1;
                SPHelperTemp.getInstance().setString(key, todayRaw + "-" + hasGet);
            } else {
                // For a record of today with count 3, the method writes count 4 and returns true;
                // counts 1 through 8 are allowed, so the ninth pull of a day returns false and
                // writes nothing.
                String[] part = record.split("-");
                maxDay = Integer.valueOf(part[0]);
                hasGet = Integer.valueOf(part[1]);
                if (todayRaw == maxDay) {
                    if (hasGet < MAX_PER_DAY) { // 找到，并在配额之内
                        ++hasGet;
                        SPHelperTemp.getInstance().setString(key, todayRaw + "-" + hasGet);
                        success = true;
                    } else { // 找到，并已超过配额
                        success = false;
                    }
                } else {
                    // 找到，但记录的是之前某天，说明是新的一天第一次pull
                    success = true;
                    // Any other stored date restarts the count at 1 under today's date.
                    hasGet = 1;
                    SPHelperTemp.getInstance().setString(key, todayRaw + "-" + hasGet);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }


}
