/*
 * Static helpers that record analytics events through three routes: StatEntry items added to
 * StatManager, Bundles logged to FirebaseAnalytics, and the iEvent family. The firebaseEvent
 * overloads build a string map; the (key, map, effective) form then adds uid and language, copies
 * the entries into a Bundle with a numeric value and passes it to logFBAEvent. logFBAEvent skips
 * logging when the application returns no FirebaseAnalytics instance. The iEvent overloads turn
 * maps or strings into a JSONObject, fill in the current time when none is given, and funnel into
 * the (key, type, time, JSONObject) form. mOnPageStartPage is the state shared by the page start
 * and end pair.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.analytics5.StatEntry;
import app.analytics5.StatManager;

import app.util.StringUtils;
import app.util3.LanguageManager;

/**
 * 打点工具类
 */
public class BEvent {

    public static final Object mLock = new Object[0];

    // ga 事件统计
    public static final String IR_PAY_ERROR = "ir_pay_error";
    public static final String CHECKIN_CLICK = "checkin_click";
    public static final String TAB_CLICK = "tab_click";
    public static final String CHANNEL_CLICK = "channel_click";
    public static final String BOOK_READ_CLICK = "book_read_click";
    public static final String BOOK_DETAIL_CLICK = "book_detail_click";
    public static final String RECHARGE_CLICK = "recharge_click";
    public static final String CATEGORY_CLICK = "category_click";
    public static final String ORDER_CLICK = "order_click";
    public static final String MINE_CLICK = "mine_click";
    public static final String BOOKLIST_CLICK = "booklist_click";
    public static final String FICTION_CLICK = "fiction_click";
    public static final String COMIC_CLICK = "comic_click";
    public static final String TOPIC_CLICK = "topic_click";
    public static final String OPERATING_CLICK = "operating_click";
    public static final String SHARE_CLICK = "share_click";
    public static final String BOOKSHELF_CLICK = "bookshelf_click";
    public static final String POP_UP_CLICK = "pop_up_click";

    public static final String DISCOVER_CLICK = "discover_click";
    public static final String WELFARE_CLICK = "welfare_click";

    public static final String BOOKSHELF_BOOK_CLICK = "bookshelf_book_click"; // 书架书本点击
    public static final String COMMENT_CLICK = "comment_click"; // 书评点击
    public static final String COMIC_READ_CLICK = "comic_read_click";// 漫画阅读
    public static final String GIFT_CLICK = "gift_click";// 礼物点击
    public static final String BULK_ORDER_CLICK = "bulk_order_click";// 批量订购
    public static final String MYACCOUNT_CLICK = "myaccount_click";// 点击我的账户
    public static final String LAST_PAGE_CLICK = "last_page_click";
    public static final String DEEP_LINK = "deeplink";//打开深链接

    // user properties
    public static final String USER_PROPERTY_AD = "user_ad"; //自定义属性 广告
    public static final String USER_PROPERTY_TYPE = "user_type"; //自定义属性 用户类型
    public static final String USER_PROPERTY_CHARGE = "user_charge"; //自定义属性 充值
    public static final String USER_PROPERTY_ORIGIN = "user_origin"; //自定义属性 用户来源
    public static final String USER_PROPERTY_VOUCHERS = "user_vouchers"; //自定义属性 用户优惠券
    public static final String USER_PROPERTY_READ = "user_read"; //自定义属性 用户阅读
    public static final String USER_PROPERTY_UNINSTALL = "user_uninstall"; //自定义属性 用户卸载


    /**
     * Default Firebase event name, used by the single-argument logFBAEvent and by the helpers that
     * call it.
     */
    public static final String IR_EVENT = "ir_event";

    /**
     * Page most recently passed to umOnPageStart. It becomes null after a matching umOnPageEnd.
     */
    public static String mOnPageStartPage;

    /**************用户登录*****************/
    @Deprecated
    public static void onUserSignIn(String userName) {
        // Logged under IR_EVENT with the user name as item_id.
        Bundle bundle = new Bundle();
        bundle.putString("item_id", userName);
        bundle.putString("content_type", "user_sign_in");
        logFBAEvent(bundle);
    }


    public static void firebaseEvent(String key, String type) {
        // Passes an empty id. The chain then continues with an empty name and an empty extra.
        firebaseEvent(key, type, "");
    }

    public static void firebaseDeeplink(String type, String id, String name) {
        // Logged only when APP.isFirebaseEnabled is set. type, id and name become the fields of a
        // deeplink event.
        if (APP.isFirebaseEnabled) {
            firebaseEvent(DEEP_LINK, type, id, name);
        }
    }

    /*
     * 友盟事件统计
     */
    @Deprecated
    public static void umEvent(String id, HashMap<String, String> map) {
        // Only writes a log line; no event is sent. map must not be null, because toString is
        // called on it.
        LOG.I("iReaderUMeng", "event:" + id + " map:" + map.toString());
    }

    /*
     * 页面统计开始
     */
    @Deprecated
    public static void umOnPageStart(@NonNull String name) {
        // A repeated start for the same page is ignored.
        if (name.equals(mOnPageStartPage)) {
            return;
        }
        mOnPageStartPage = name;
    }

    /*
     * 页面统计结束
     */
    @Deprecated
    public static void umOnPageEnd(@NonNull String name) {
        // End clears the page only when it matches the one started. Example: start A, then end B,
        // leaves A recorded.
        if (TextUtils.isEmpty(mOnPageStartPage) || !name.equals(mOnPageStartPage)) {
            return;
        }
        mOnPageStartPage = null;
    }

    @Deprecated
    public static void umOnPageResume(Context context) {
    }

    @Deprecated
    public static void umOnPagePause(Context context) {
    }

    /**
     * 打点 使用打点服务
     *
     * @param key   事件id
     * @param value 根据不同事件id 取值
     */
    @Deprecated
    public static void event(String key, String value) {
        // Added to StatManager with the value as given.
        StatEntry statEntry = new StatEntry(key, value);
        StatManager.getInstance().add(statEntry);
    }

    /**
     * map 转为 json 后打点
     */
    @Deprecated
    public static void event(String key, HashMap<String, String> map) {
        // A null or empty map records nothing. Otherwise the map is sent as a JSON string value,
        // e.g. {a=1} becomes {"a":"1"}.
        if (map != null && !map.isEmpty()) {
            try {
                JSONObject jObject = new JSONObject();
                for (HashMap.Entry<String, String> entry : map.entrySet()) {
                    jObject.put(entry.getKey(), entry.getValue());
                }
                event(key, jObject.toString());
            } catch (Exception e) {
                // An exception while building the JSON means no event is recorded.
                e.printStackTrace();
            }
        }
    }

    /**
     * 打点 使用打点服务
     *
     * @param key 事件id
     */
    @Deprecated
    public static void event(String key) {
        StatEntry statEntry = new StatEntry(key, "");
        StatManager.getInstance().add(statEntry);
    }

    /**
     * 关闭事件
     */
    @Deprecated
    public static void eventClose() {
        StatEntry statEntry = new StatEntry("close", "");
        // Unlike the other event overloads, the close event goes through addAndFlush with true.
        StatManager.getInstance().addAndFlush(statEntry, true);
    }

    /**
     * 打点 使用打点服务
     *
     * @param key   事件id
     * @param value 根据不同事件id 取值
     */
    @Deprecated
    public static void event(String key, int value) {
        // The int is sent as its decimal string, e.g. 5 becomes "5".
        StatEntry statEntry = new StatEntry(key, String.valueOf(value));
        StatManager.getInstance().add(statEntry);
    }

    /**
     * Facebook打点（空实现）
     */
    @Deprecated
    public static void facebookEvent(String key, String paramsNew, String paramsOld, String config, long value, Double valueToSumOrContent) {

    }

    @Deprecated
    public static void facebookEvent(String key, String paramsNew, String paramsOld, String config, long value) {
        // Delegates with null for the last argument.
        facebookEvent(key, paramsNew, paramsOld, config, value, null);
    }

    /**
     * Facebook 充值打点（空实现）
     */
    @Deprecated
    public static void facebookPurchaseEvent(String id, String type, double pay, String currency, String name, boolean isFiction) {
    }

    /**
     * 打点 使用数据打点服务
     *
     * @param key  事件id
     * @param type 打点的种类
     * @param d    用来计算打点的数据
     */
    public static void iEvent(String key, String type, long d, JSONObject jsonObj) {

    }

    /**
     * 打点 使用数据打点服务
     *
     * @param key  事件id
     * @param type 打点的种类
     * @param extra    用来计算打点的数据
     */
    public static void iEvent(String key, String type, String extra) {
        // Uses the current time as d.
        iEvent(key, type, System.currentTimeMillis(), extra);
    }

    /**
     * 打点 使用数据打点服务
     *
     * @param key   事件id
     * @param type  打点的种类
     * @param d     用来计算打点的数据
     * @param extra 放入 extra 字段的数据
     */
    public static void iEvent(String key, String type, long d, String extra) {
        // extra is wrapped as {"extra": extra}. If put throws a JSONException, the object is still
        // passed on without that field.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("extra", extra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        iEvent(key, type, d, jsonObject);
    }

    /**
     * 打点 使用数据打点服务
     *
     * @param key  事件id
     * @param type 打点的种类
     */
    public static void iEvent(String key, String type, JSONObject jsonObject) {
        iEvent(key, type, System.currentTimeMillis(), jsonObject);
    }

    /**
     * 打点 使用数据打点服务
     *
     * @param key  事件id
     */
    public static void iEvent(String key, Map<String, String> map) {
        // Uses an empty type.
        iEvent(key, "", map);
    }

    /**
     * 打点 使用数据打点服务
     *
     * @param key  事件id
     * @param type 打点的种类
     */
    public static void iEvent(String key, String type, Map<String, String> map) {
        JSONObject jsonObject = new JSONObject();

        // A null map gives an empty JSONObject. If a put throws, the entries copied before it are
        // kept and the object is still passed on.
        if (null != map) {
            try {
                if (map.size() > 0) {
                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        iEvent(key, type, jsonObject);
    }

    //点击按钮打点。事件key为 click
    public static void iEventClick(String key, String type, String fromType, String fromId) {
        // The event key is always "click", and the caller's key becomes the type.
        Map<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("fromType", fromType); //点击来源类型
        map.put("fromId", fromId); //点击来源id

        iEvent("click", key, map);
    }

    //支付打点。事件key为 payEvent
    public static void iEventPay(String value, String extra) {
        // Pay events use the key payEvent, the current time, and extra as the extra field.
        iEvent("payEvent", value, System.currentTimeMillis(), extra);
    }

    /********Firebase事件统计************/

    public static void logFBAEvent(Bundle bundle, String eventId) {
        FirebaseAnalytics mFBA = IreaderApplication.getInstance().getFirebaseAnalytics();
        // Does nothing when the application has no FirebaseAnalytics instance.
        if (mFBA != null) {
            mFBA.logEvent(eventId, bundle);
        }
    }

    @Deprecated
    public static void logFBAEvent(Bundle bundle) {
        logFBAEvent(bundle, IR_EVENT);
    }

    public static void firebaseScreenEvent(String content) {
        // Runs 500 ms later, so SCREEN_CLASS names the activity that is current then, not the one
        // current at the call.
        APP.runDelayed(() -> {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, content);
            bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, APP.getCurrentActivity().getClass().getSimpleName());
            logFBAEvent(bundle, "screen_view");
        }, 500);
    }

    /**
     * 打点统计
     *
     * @param key  事件Key
     * @param type 事件类型
     * @param id   ID
     */
    public static void firebaseEvent(String key, String type, String id) {
        firebaseEvent(key, type, id, "");
    }

    public static void firebaseEvent(String key, String type, String id, String name) {
        firebaseEvent(key, type, id, name, "");
    }

    /**
     * 统计
     *
     * @param key   事件Key
     * @param type  事件类型
     * @param id    ID 存储对应的ID
     * @param name  事件名称
     * @param extra 失败信息，放入 fail 字段
     */
    public static void firebaseEvent(String key, String type, String id, String name, String extra) {
        // Welfare clicks store id as activity_id; every other key stores it as id.
        Map<String, String> data = new HashMap<String, String>();
        data.put("type", type);
        if (WELFARE_CLICK.equals(key)) { //福利中心
            data.put("activity_id", id);
        } else {
            data.put("id", id);
        }
        // RECHARGE_CLICK stores name as rechargetype and WELFARE_CLICK as activity_name.
        // SHARE_CLICK falls through, storing it as both share_type and name, and any other key
        // stores it as name. Example: (RECHARGE_CLICK, "t", "7", "card", "") gives {type:t, id:7,
        // rechargetype:card, fail:}, before uid and lang are added.
        switch (key) {
            case RECHARGE_CLICK: //充值中心
                data.put("rechargetype", name);
                break;
            case WELFARE_CLICK:
                data.put("activity_name", name); //活动名称
                break;
            case SHARE_CLICK:  //分享打点
                data.put("share_type", name); //分享类型
            default:
                data.put("name", name);
                break;
        }

        // extra is always stored as fail, even when it is empty.
        data.put("fail", extra);

        firebaseEvent(key, data);
    }

    public static void firebaseEvent(String key, String type, String id, String name, Map<String, String> extra) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("type", type);
        data.put("id", id);
        data.put("name", name);
        // Extra entries are copied after type, id and name, so an extra with one of those keys
        // replaces the value. Keys that StringUtils.isNotNullLiteral rejects are skipped.
        if (extra != null && !extra.isEmpty()) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                if (StringUtils.isNotNullLiteral(entry.getKey())) {
                    data.put(entry.getKey(), entry.getValue());
                }
            }
        }
        firebaseEvent(key, data);
    }

    public static void firebaseEventBook(String key, String type, String id, String bookName) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("type", type);
        data.put("id", id);
        data.put("bookname", bookName);
        firebaseEvent(key, data);
    }

    public static void firebaseEvent(String key, @NonNull Map<String, String> data) {
        // value defaults to 1.
        firebaseEvent(key, data, 1L);
    }

    /**
     * @param effective 写入 value 字段的值
     */
    public static void firebaseEvent(String key, @NonNull Map<String, String> data, long effective) {
        try {
            Bundle bundle = new Bundle();
            // Writes uid and lang into the caller's map, replacing any existing entries with those
            // keys.
            data.put("uid", Account.getInstance().getUserName());
            data.put("lang", LanguageManager.detectAppLanguage());
            // value is put first, so an entry keyed "value" in data replaces it with a string.
            bundle.putLong("value", effective);
            for (Map.Entry<String, String> entry : data.entrySet()) {
                if (StringUtils.isNotNullLiteral(entry.getKey())) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            // Any exception thrown inside the try, such as one from a map that rejects put, ends
            // the call silently, and in most cases nothing is logged.
            logFBAEvent(bundle, key);
        } catch (Exception e) {
        }
    }

    public static void firebaseUserProperty(String userProperty, String value) {
        FirebaseAnalytics mFBA = IreaderApplication.getInstance().getFirebaseAnalytics();
        if (mFBA != null) {
            // Uses the same null check as logFBAEvent; nothing is set without an instance.
            mFBA.setUserProperty(userProperty, value);
        }
    }


    public static void logPayFailedInfoByFba(String failType, String failId) {
        Bundle bundle = new Bundle();

        String uid = Account.getInstance().getUserName();
        bundle.putString("item_id", uid);
        // Example: failType "timeout" with uid "u1" gives item_name "timeout_u1". item_name is
        // left out when the check rejects failType.
        if (StringUtils.isNotNullLiteral(failType)) {
            bundle.putString("item_name", failType + "_" + uid);
        }
        bundle.putString("content_type", "pay_fail");

        logFBAEvent(bundle, IR_PAY_ERROR);

        // Each failure is also recorded through iEventPay, with failType as the type and failId as
        // the extra.
        iEventPay(failType, failId);
    }

    public static void logPayFailedInfoByFba(String failType) {
        logPayFailedInfoByFba(failType, "");
    }

    /********ga事件统计************/

    @Deprecated
    public static void gaSendScreen(String screen) {
        try {
            Bundle bundle = new Bundle();
            // The user name becomes item_id, and the screen becomes item_name under IR_EVENT.
            bundle.putString("item_id", Account.getInstance().getUserName());
            bundle.putString("item_name", screen);
            bundle.putString("content_type", "send_screen");
            logFBAEvent(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Deprecated
    public static void gaEvent(String category, String action, String label, Long value) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString("item_id", Account.getInstance().getUserName());
            bundle.putString("item_category", category);
            bundle.putString("item_name", action);
            bundle.putString("content", label);
            // value is added only when given; a null Long leaves it out.
            if (value != null) {
                bundle.putLong("value", value);
            }
            bundle.putString("content_type", "common_log");
            // Exceptions here are swallowed without printing, unlike in gaSendScreen.
            logFBAEvent(bundle);
        } catch (Exception e) {
        }
    }
}
