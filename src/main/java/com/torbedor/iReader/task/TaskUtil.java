/*
 * Helpers that turn locally stored reading times and feature-use bit strings into the upload
 * payload. buildUploadParams walks back seven days from server time and reads each day's per-book
 * read times and feature bits from TaskDatabase. It keeps the days that have data and adds a
 * feature block from buildFeatureParams, which holds the stored totals combined with bits for the
 * reader settings now enabled. The JSON array is then wrapped in a signed parameter map. The other
 * helpers map feature IDs to a column and a bit, format dates, and read the server's reply code.
 */
package com.torbedor.iReader.task;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import app.account.AccountSessionBase;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics2.AppPrefs;

import app.database.TaskDatabase;

/**
 * 用户行为上报工具类
 */
public class TaskUtil {

    // JSON KEYS
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_TYPE = "type";
    public static final String KEY_DATA = "data";
    public static final String KEY_DAILY = "d1";
    public static final String KEY_BOOK_ID = "bid";
    public static final String KEY_TIME = "time";
    public static final String KEY_CODE = "code";
    public static final String KEY_ALIAS = "alias";
    public static final String PLATFORM_KEY = "p4";
    /**
     * Output keys for the feature columns in order; any columns beyond these three are not sent.
     */
    public static final String[] FEATURE_KEYS = {"e1", "e2", "e3"};

    /**
     * Used both for the date keys passed to the database queries and for the daily keys in the
     * payload.
     */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    // 功能 ID (1-28)
    public static final int FEATURE_ID_PTD_EYE = 4; // 护眼
    public static final int FEATURE_ID_OPEN_PDF = 20; // PDF 阅读
    public static final int FEATURE_ID_SLIDE_P = 21; // 横滑
    public static final int FEATURE_ID_CUTPAPER = 22; // 剪纸
    public static final int FEATURE_ID_REFLOW = 23; // 重排
    public static final int FEATURE_ID_NIGHT_MODE = 9; // 夜间模式


    public static final int FEATURE_ID_16 = 16;
    public static final int FEATURE_ID_17 = 17;
    public static final int FEATURE_ID_18 = 18;
    public static final int FEATURE_ID_19 = 19;
    public static final int FEATURE_ID_24 = 24;
    public static final int FEATURE_ID_27 = 27;
    public static final int FEATURE_ID_28 = 28;
    public static final int FEATURE_ID_8 = 8;
    public static final int FEATURE_ID_1 = 1;
    public static final int FEATURE_ID_2 = 2;
    public static final int FEATURE_ID_3 = 3;
    public static final int FEATURE_ID_5 = 5;
    public static final int FEATURE_ID_6 = 6;
    public static final int FEATURE_ID_7 = 7;
    public static final int FEATURE_ID_10 = 10;
    public static final int FEATURE_ID_11 = 11;
    public static final int FEATURE_ID_12 = 12;
    public static final int FEATURE_ID_13 = 13;
    public static final int FEATURE_ID_14 = 14;
    public static final int FEATURE_ID_15 = 15;

    /**
     * The native timestamp is in seconds; 0 means it is unavailable, so the device clock is used
     * instead. Example: 5 seconds becomes 5000 ms.
     */
    public static long getServerTime() {
        long seconds = core.getTimeStamp();
        if (seconds == 0) {
            return System.currentTimeMillis();
        }

        return seconds * 1000L;
    }

    /**
     * 根据传入任务项ID对列做变换
     *
     * @param index 任务项ID
     * @return 所在列数
     */
    public static int getFeatureIndex(int index) throws IllegalArgumentException {
        // Every valid ID (1..28) maps to column 0, so all feature bits share the first column.
        if (index <= 0 || index > 28) {
            throw new IllegalArgumentException("Feature ID Error");
        }

        return 0;
    }

    /**
     * 根据传入任务项ID对bit位做变换
     *
     * @param index 任务项ID
     * @return 所在bit位
     */
    public static int getFeatureBit(int index) throws IllegalArgumentException {
        // Returns the ID itself. Callers shift 1 left by (ID - 1), so ID 9 becomes 1 << 8 = 256;
        // 28 IDs fit easily in a long.
        if (index <= 0 || index > 28) {
            throw new IllegalArgumentException("Feature ID Error");
        }

        return index;
    }

    /**
     * 获取传入日期的阅读时间Json数据
     *
     * @param date 格式yyyy-MM-dd
     * @return BookID与阅读时间列表Json数据
     * @throws JSONException
     */
    public static JSONArray getBookReadTimes(String date) throws JSONException {
        // An empty date gives null. A missing cursor, no rows, or a missing bookid or readtime
        // column gives an empty array. Otherwise each row becomes {"bid": id, "time": seconds}.
        if (TextUtils.isEmpty(date)) {
            return null;
        }

        JSONArray array = new JSONArray();
        boolean fieldValid = false;
        Cursor cursor = null;
        try {
            cursor = TaskDatabase.getInstance().queryReadTaskByDate(date);
            int bookIdColumn = -1;
            int readTimeColumn = -1;

            if (cursor != null && cursor.getCount() > 0) {
                bookIdColumn = cursor.getColumnIndex("bookid");
                readTimeColumn = cursor.getColumnIndex("readtime");
                fieldValid = bookIdColumn != -1 && readTimeColumn != -1;
            }

            // 将数据拼装成 JSON
            while (fieldValid && cursor.moveToNext()) {
                int bookID = cursor.getInt(bookIdColumn);
                int readTime = cursor.getInt(readTimeColumn);

                JSONObject record = new JSONObject();
                record.put(KEY_BOOK_ID, bookID);
                record.put(KEY_TIME, readTime);

                array.put(record);
            }
        } finally {
            Util.close(cursor);
        }
        return array;

    }

    /**
     * 格式化 Date 为 String
     *
     * @param date 待格式化的时间
     * @return date 格式化的结果
     */
    public static String formatDate(Date date) {
        // Null input returns null instead of reaching the formatter.
        return date == null ? null : Util.getTimeFormatStr(date, DATE_PATTERN);
    }

    /**
     * 解析上报返回是否成功JSON
     *
     * @param response 返回JSON字串
     * @return 是否成功
     */
    public static boolean isUploadSuccess(String response) {
        // A missing or unparsable "code" leaves it at -1, which counts as failure. Example:
        // {"code":0} is success; {"code":3} is failure and logs 3.
        if (TextUtils.isEmpty(response)) {
            return false;
        }
        int code = -1;
        try {
            code = new JSONObject(response).getInt(KEY_CODE);
        } catch (JSONException e) {
            LOG.E("LOG", "Task Upload Response JSON Error");
        }
        boolean success = code == 0;
        if (!success) {
            LOG.I("LOG", "Task Upload Response Code:" + code);
        }
        return success;
    }

    /**
     * 构建上传参数
     *
     * @return 上传用的参数
     * @throws JSONException
     * @throws IllegalArgumentException
     * @throws IndexOutOfBoundsException
     */
    public static Map<String, String> buildUploadParams() throws JSONException,
            IllegalArgumentException, IndexOutOfBoundsException {

        // Payload shape: [{"type":1,"data":features}, {"type":2,"data":{date: {"d1":[...],
        // "e1".."e3"}}}], with the feature entry first.
        JSONArray data = new JSONArray();
        Date now = new Date();
        // Days are counted back from server time, not from the device clock.
        now = new Date(getServerTime());

        Calendar dateCursor = new GregorianCalendar();
        JSONObject record = new JSONObject();
        JSONObject eventDaily = new JSONObject();
        // i = 0 is today and i = 6 is six days earlier. The calendar is reset to now on every
        // pass, so each subtraction starts from today instead of adding up.
        for (int i = 0; i < 7; i++) {
            dateCursor.setTime(now);
            dateCursor.add(Calendar.DATE, -i);
            String dateString = formatDate(dateCursor.getTime());
            JSONObject daily = new JSONObject();
            JSONArray readData = getBookReadTimes(dateString);
            daily.put(KEY_DAILY, readData); // 书籍阅读时间
            long[] storedFeatureBits = getFeatureBits(dateString);
            int fbSize = 0;
            if (null != storedFeatureBits) {
                // Caps the columns read at the number of output keys, so a table with more feature
                // columns does not overrun FEATURE_KEYS.
                fbSize = Math.min(storedFeatureBits.length, FEATURE_KEYS.length);
            }
            boolean hasFeatureBits = false;
            if (null != storedFeatureBits && fbSize > 0) {
                for (int k = 0; k < fbSize; k++) {
                    long b = storedFeatureBits[k];
                    // Zero columns are left out of the day's entry.
                    if (b != 0) {
                        daily.put(FEATURE_KEYS[k], b);
                        hasFeatureBits = true;
                    }
                }
            }
            // A day is sent only if it has read times or at least one non-zero feature column;
            // otherwise it is omitted from the payload.
            if ((null != readData && readData.length() > 0) || hasFeatureBits) {
                eventDaily.put(dateString, daily);
            }
        }

        record.put(KEY_TYPE, 2);
        record.put(KEY_DATA, eventDaily);
        JSONObject features = buildFeatureParams();
        JSONObject feature = new JSONObject();
        feature.put(KEY_TYPE, 1);
        feature.put(KEY_DATA, features);
        data.put(feature);
        data.put(record);

        String str = data.toString();

        LOG.I("LOG", str);

        Map<String, String> params = new HashMap<String, String>();
        params.put("data", str);
        params.put(KEY_USER_NAME, Account.getInstance().getUserName());
        params.put(PLATFORM_KEY, "501644");
        // The alias is the stored FCM token, or an empty string when none is saved.
        String deviceToken = AppPrefs.INSTANCE.getString("FCM_TOKEN", "");
        params.put(KEY_ALIAS, deviceToken);
        AccountSessionBase.signParams(params);
        return params;
    }

    /**
     * 构建功能使用参数
     *
     * @return 上传用 JSON 对象
     * @throws JSONException
     */
    public static JSONObject buildFeatureParams() throws JSONException {
        // Takes the stored totals, ORs in the bits for the current settings, writes the first
        // three elements under e1..e3, and adds {"time": today's read time} under d1.
        JSONObject result = new JSONObject();
        JSONObject featureDaily = new JSONObject();
        long[] features = TaskDatabase.getInstance().getFeatureTotals();
        applySettingBits(features);
        featureDaily.put(KEY_TIME, TaskDatabase.getInstance().getTodayReadTime());
        for (int i = 0; i < features.length; i++) {
            if (i < FEATURE_KEYS.length) {
                result.put(FEATURE_KEYS[i], features[i]);
            } else {
                break;
            }
        }
        result.put(KEY_DAILY, featureDaily);

        return result;
    }

    /**
     * 获取某天的功能使用位串
     *
     * @param date 待取的date
     * @return 所有位串集合
     */
    public static long[] getFeatureBits(String date) {
        // Returns an array sized to the feature columns. It is all zeros when there is no row or
        // any column is missing; only the first row is read. An empty date gives null.
        if (TextUtils.isEmpty(date)) {
            return null;
        }

        int colCount = TaskDatabase.featureColumns.length;
        int[] cols = new int[colCount];
        long[] result = new long[colCount];
        boolean validFields = false;
        Cursor cursor = null;

        try {
            cursor = TaskDatabase.getInstance().queryFeatureTaskByDate(date);
            if (cursor != null && cursor.getCount() > 0) {
                validFields = true;
                for (int i = 0; i < colCount; i++) {
                    cols[i] =
                            cursor.getColumnIndex(TaskDatabase.featureColumns[i]);
                    validFields &= cols[i] != -1;
                }
            }

            if (validFields && cursor.moveToNext()) {
                for (int k = 0; k < colCount; k++) {
                    // The array starts at zero, so the OR simply copies each column's value.
                    result[k] |= cursor.getLong(cols[k]);
                }
            }
        } finally {
            Util.close(cursor);
        }

        return result;
    }

    /**
     * 根据阅读设置情况统计当前使用的功能集合
     *
     * @param features 功能集合
     */
    public static void applySettingBits(long[] features) {
        // Changes the caller's array in place. Each enabled setting ORs 1 << (ID - 1) into the
        // element from getFeatureIndex, which is element 0. Examples: eye protection (4) adds 8,
        // ID 14 adds 8192, ID 15 adds 16384, and night mode (9) adds 256.
        if (features == null || features.length == 0) {
            return;
        }

        final boolean ptdEye = ConfigMgr.getInstance().getReadConfig().mProtectEyes;
        final boolean reflow = ConfigMgr.getInstance().getReadConfig().mEnableFullScreenNextPage;
        final boolean nightMode = ConfigMgr.getInstance().getGeneralConfig().mEnableNight;
        final boolean isMVMode = ConfigMgr.getInstance().getGeneralConfig().mEnableFeature14;
        long bitIndex = 1;
        int index = 0;
        if (ptdEye) {
            bitIndex = bitIndex << (getFeatureBit(FEATURE_ID_PTD_EYE) - 1);
            index = getFeatureIndex(FEATURE_ID_PTD_EYE);
            // Guards against arrays shorter than the mapped column index.
            if (index < features.length) {
                features[index] |= bitIndex;
            }
        }

        if (reflow) {
            // bitIndex is reset before each shift because an earlier branch may already have
            // shifted it.
            bitIndex = 1;
            bitIndex = bitIndex << (getFeatureBit(FEATURE_ID_15) - 1);
            index = getFeatureIndex(FEATURE_ID_15);
            if (index < features.length) {
                features[index] |= bitIndex;
            }
        }

        if (nightMode) {
            bitIndex = 1;
            bitIndex = bitIndex << (getFeatureBit(FEATURE_ID_NIGHT_MODE) - 1);
            index = getFeatureIndex(FEATURE_ID_NIGHT_MODE);
            if (index < features.length) {
                features[index] |= bitIndex;
            }
        }
        if (isMVMode) {
            bitIndex = 1;
            bitIndex = bitIndex << (getFeatureBit(FEATURE_ID_14) - 1);
            index = getFeatureIndex(FEATURE_ID_14);
            if (index < features.length) {
                features[index] |= bitIndex;
            }
        }
    }
}
