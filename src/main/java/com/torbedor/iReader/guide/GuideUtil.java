/*
 * Decides which onboarding guide steps to show by combining per-step booleans in SPHelperTemp with
 * a small JSON file at PATH.getGuideFilePath() whose flags are stored as the string "true".
 * writeInitialGuideState creates that file, and markGuideComplete only adds to it, so the file
 * must be written before a completion mark can stick. shouldShowGuide and
 * isNewUserOnCurrentVersion both read the file through readFileToString, decoding UTF-8 to match
 * what the writers encode. Every read and write swallows its exceptions, so callers get a false,
 * null or silent result instead of an error.
 */
package com.torbedor.iReader.guide;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideUtil {



    /**
     * Step numbers passed to shouldShowGuide, which builds its preference key by appending the
     * number to "guideNew" or GUIDE_OLD_PREFIX.
     */
    public static final int GUIDE_STEP_1 = 1;

    public static final int GUIDE_STEP_2 = 2;

    public static final int GUIDE_STEP_3 = 3;

    public static final int GUIDE_STEP_4 = 4;

    public static final int GUIDE_STEP_5 = 5;

    public static final int GUIDE_STEP_6 = 6;

    public static final int GUIDE_STEP_7 = 7;

    public static final int GUIDE_STEP_8 = 8;

    public static final int GUIDE_STEP_9 = 9;

    public static final int GUIDE_STEP_12 = 12;

    public static final int GUIDE_STEP_16 = 16;

    public static final int GUIDE_STEP_20 = 20;




    public static final String GUIDE_NEW_14_ALT = "guideNew14";//重复的

    /**
     * These equal the keys shouldShowGuide reads for GUIDE_TYPE_NEW, e.g. step 3 reads
     * "guideNew3", the same as GUIDE_NEW_3.
     */
    public static final String GUIDE_NEW_1 = "guideNew1";
    public static final String GUIDE_NEW_2 = "guideNew2";
    public static final String GUIDE_NEW_3 = "guideNew3";
    public static final String GUIDE_NEW_4 = "guideNew4";
    public static final String GUIDE_NEW_5 = "guideNew5";
    public static final String GUIDE_NEW_6 = "guideNew6";
    public static final String GUIDE_NEW_8 = "guideNew8";
    public static final String GUIDE_NEW_9 = "guideNew9";
    public static final String GUIDE_NEW_10 = "guideNew10";
    public static final String GUIDE_NEW_11 = "guideNew11";
    public static final String GUIDE_NEW_12 = "guideNew12";
    public static final String GUIDE_NEW_13 = "guideNew13";
    public static final String GUIDE_NEW_14 = "guideNew14";
    public static final String BOOK_SHELF_SEARCH ="book_shelf_search";
    public static final String BOOKLIST_SELF ="booklist_self";
    public static final String BOOKLIST_DETAIL ="booklist_detail";
    public static final String BOOKLIST_SELF_2 ="booklist_self2";
    public static final String GUIDE_DICT ="guideDict";
    public static final String ONLINE_DISCOVER ="online_discover";
    public static final String ONLINE_HOME ="online_home";
    public static final String ONLINE_GESTURE_BACK ="online_gesture_back";
    public static final String READ_MORE = "read_more";
    public static final String READ_MORE_REDPOINT = "read_more_redpoint";
    public static final String READ_MORE_CARTOON = "read_more_cartoon";
    public static final int GUIDE_TYPE_NEW=1001;//新用户引导
    public static final int GUIDE_TYPE_OLD=1002;//老用户引导
    /**
     * shouldShowGuide falls to its default branch for this type and returns false.
     */
    public static final int GUIDE_TYPE_FIRST=101;



    /**
     * Built once when the class loads, so the key differs between app versions and packages.
     */
    public static final String GUIDE_STEP_KEY = "guideStep" + Device.VERSION_ID + APP.getPackageName();

    public static final String GUIDE_IMMERSIVE = "guideImmersive";
    public static final String GUIDE_READ_BOTTOM_MENU = "guideReadBottomMenu";
    public static final String GUIDE_APP_VERSION = "guideAppVersion";
    public static final String GUIDE_COMPLETE = "guideComplete";
    public static final String NEW_USER = "newUser";
    /*老用户引导key前缀*/
    public static final String GUIDE_OLD_PREFIX = "guideOld" + Device.VERSION_ID;
    /**
     * Equal to the keys shouldShowGuide reads for GUIDE_TYPE_OLD with steps 12 and 16.
     */
    public static final String GUIDE_OLD_KEY_12 = GUIDE_OLD_PREFIX + "12";
    public static final String GUIDE_OLD_KEY_16 = GUIDE_OLD_PREFIX + "16";
    public static final String GUIDE_HEAD_RECOMMEND = "guideHeadRecommend";






    /*保存完成标志*/
    public static void markGuideComplete() {
        try {
            String json = readFileToString(PATH.getGuideFilePath());
            // A missing or empty file means nothing is written, so the completion mark is lost
            // until writeInitialGuideState has run.
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject jsonObject = new JSONObject(json);
            jsonObject.put(GUIDE_COMPLETE, "true");
            // Opening the stream truncates the file, but the keys parsed above are written back
            // with GUIDE_COMPLETE added.
            FileOutputStream fileOutputStream = new FileOutputStream(PATH.getGuideFilePath());
            fileOutputStream.write(jsonObject.toString().getBytes("UTF-8")); // 写入JSON数据
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 写入默认的引导文件：标记新用户并记录当前渠道号
     */
    public static void writeInitialGuideState() {
        try {
            File guideFile = new File(PATH.getGuideFilePath());
            // Replaces any existing file, so an earlier GUIDE_COMPLETE mark is dropped and the
            // user is treated as new again.
            FileOutputStream fout = new FileOutputStream(guideFile);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(NEW_USER, "true");
            // GUIDE_APP_VERSION holds the version id. The readers compare it with
            // Device.VERSION_ID.
            jsonObject.put(GUIDE_APP_VERSION, Device.VERSION_ID);
            fout.write(jsonObject.toString().getBytes("UTF-8")); // 写入JSON数据
            fout.flush();
            fout.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }





    /**
     * 是否需要显示该步 引导
     */
    public static boolean shouldShowGuide(int step, int guideType) {
        boolean doneOldWay;
        if (guideType == GUIDE_TYPE_NEW) {
            // The per-step flag is checked first; once a step is marked shown, the file is never
            // read for it.
            doneOldWay = SPHelperTemp.getInstance().getBoolean("guideNew" + step, false);
        } else {
            doneOldWay = SPHelperTemp.getInstance().getBoolean(GUIDE_OLD_PREFIX + step, false);
        }

        // 该步引导已显示过
        if (doneOldWay) {
            return false;
        }
        boolean newUser = false;
        boolean guideComplete = false;
        boolean version = false;
        boolean firstGuideDone = true; // 引导文件不存在或读取出错时按已完成处理
        try {
            File file = new File(PATH.getGuideFilePath());
            // Without the file the defaults stay: the new-user guide returns false, while the
            // old-user guide returns true because newUser is false.
            if (file.exists()) {
                String json = readFileToString(PATH.getGuideFilePath());
                if (TextUtils.isEmpty(json)) {
                    // An existing but empty file hides both guide types.
                    return false;
                }
                JSONObject jsonObject = new JSONObject(json);
                String newUserValue = jsonObject.optString(NEW_USER, "false");
                String guideCompleteValue = jsonObject.optString(GUIDE_COMPLETE, "false");
                // A missing version key defaults to the current version, so it counts as a match.
                String versionValue = jsonObject.optString(GUIDE_APP_VERSION, Device.VERSION_ID);
                newUser = newUserValue.equals("true");
                guideComplete = guideCompleteValue.equals("true");
                version = Device.VERSION_ID.equals(versionValue);
                // For a new user, whether step 3 of the new-user guide is done controls the
                // old-user branch below.
                firstGuideDone = SPHelperTemp.getInstance().getBoolean(GUIDE_NEW_3, false);
            }
        } catch (Exception e) {
            // If the JSON fails to parse, the defaults above stay in place, and the result is the
            // same as when the file is missing.
            e.printStackTrace();
        }
        switch (guideType) {
            case GUIDE_TYPE_NEW:/* 新用户、引导未完成且渠道号未变 */
                return newUser && !doneOldWay && !guideComplete && version;
            case GUIDE_TYPE_OLD:
                // Example: the file holds newUser "true" with a different recorded version;
                // version is false, so the new-user guide is hidden and this branch returns true.
                return (!newUser && !doneOldWay) || (newUser && !doneOldWay && !version) || (newUser && !doneOldWay && !firstGuideDone);
            default:
                return false;
        }
    }

    /**
     * 读取文件返回 String
     */
    public static String readFileToString(String pathName) {
        // Returns null for a missing file, a zero-length file, or a read that fails before
        // decoding.
        String result = null;
        try {
            File file = new File(pathName);
            if (!file.exists()) {
                return null;
            }

            FileInputStream in = new FileInputStream(file);

            byte[] buffer = new byte[1024];
            int count;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // read returns -1 at end of stream, which ends the loop; the whole file is buffered in
            // memory.
            while ((count = in.read(buffer, 0, buffer.length)) > 0) {
                out.write(buffer, 0, count);
            }
            if (out.size() > 0) {
                result = new String(out.toByteArray(), "UTF-8");

            }
            in.close();

        } catch (Exception e) {
            return result;
        }
        return result;
    }


    /**
     * 获取是否为当前渠道号下的新用户
     */
    public static boolean isNewUserOnCurrentVersion() {
        // Same parse as shouldShowGuide, without consulting any per-step preference.
        String json = readFileToString(PATH.getGuideFilePath());
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        boolean newUser = false;
        boolean guideComplete = false;
        boolean version = false;
        try {
            JSONObject jsonObject = new JSONObject(json);
            String newUserValue = jsonObject.optString(NEW_USER, "false");
            String versionValue = jsonObject.optString(GUIDE_APP_VERSION, Device.VERSION_ID);
            String guideCompleteValue = jsonObject.optString(GUIDE_COMPLETE, "false");

            newUser = newUserValue.equals("true");
            guideComplete = guideCompleteValue.equals("true");
            version = Device.VERSION_ID.equals(versionValue);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A missing version key defaults to Device.VERSION_ID and so counts as the current
        // version.
        return newUser && version;

    }
}
