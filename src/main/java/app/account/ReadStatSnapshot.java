/*
 * Loads a reading-statistics summary from the snapshot file at ExpStatConfig.statSnapshotPath.
 * loadSnapshot parses the file's "res" object into string fields plus two lists of label/count
 * pairs. The class is Serializable with a fixed serialVersionUID, so serialized copies stay
 * compatible across builds.
 */
package app.account;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ReadStatSnapshot implements Serializable {

    public static final long serialVersionUID = 6967006992395585860L;

    public String userName;

    // 阅读总册数
    public String readNum;

    // 阅读完结册数
    public String readCompleteNum;

    // 阅读天数
    public String dayNum;

    // 累计阅读秒数
    public String secondNum;

    // 超越率
    public String beatRate;

    // 初阅日期
    public String firstReadTime;

    public ArrayList<StringPair> timeline;
    public ArrayList<RegionCode> bookTypeStat;

    /**
     * Synchronized on the instance so two loads cannot interleave their field writes; a missing or
     * empty file returns with every field unchanged.
     */
    public synchronized void loadSnapshot() {
        File f = new File(ExpStatConfig.statSnapshotPath);
        if (!f.exists() || f.length() <= 0)
            return;

        try {
            FileInputStream fis = new FileInputStream(f);

            byte[] buf = new byte[1024];
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int n;
            // Reads the whole file in 1024-byte chunks before decoding it as UTF-8, so a
            // multi-byte character split across chunks still decodes correctly.
            while ((n = fis.read(buf, 0, buf.length)) > 0) {
                baos.write(buf, 0, n);
            }

            String jsonString = null;
            if (baos.size() > 0) {
                jsonString = new String(baos.toByteArray(), "UTF-8");
            }

            fis.close();

            if (TextUtils.isEmpty(jsonString))
                return;

            JSONObject res = new JSONObject(jsonString).getJSONObject("res");
            // Scalar values default to the empty string when a key is absent.
            this.userName = res.optString(ExpStatConfig.USER_NAME, "");
            this.readNum = res.optString(ExpStatConfig.READ_NUM, "");
            this.readCompleteNum = res.optString(ExpStatConfig.READ_COMPLETE_NUM, "");
            this.dayNum = res.optString(ExpStatConfig.DAY_NUM, "");
            this.secondNum = res.optString(ExpStatConfig.SECOND_NUM, "");
            this.beatRate = res.optString(ExpStatConfig.BEAT_RATE, "");
            this.firstReadTime = res.optString(ExpStatConfig.FIRST_READ_TIME, "");

            // getJSONArray throws when the key is absent. That lands in the catch with the scalar
            // fields already updated and the lists left as they were.
            JSONArray bookTypeStatArray = res.getJSONArray(ExpStatConfig.BOOK_TYPE_STAT);
            int bookTypeStatLen = bookTypeStatArray == null ? 0 : bookTypeStatArray.length();
            this.bookTypeStat = new ArrayList<>();
            for (int i = 0; i < bookTypeStatLen; i++) {
                JSONObject item = (JSONObject) bookTypeStatArray.get(i);
                // Each entry becomes a type name and count pair, with count defaulting to "0"; the
                // timeline loop below does the same for hours and count.
                RegionCode b = new RegionCode(item.optString(ExpStatConfig.TYPE_NAME, ""),
                        item.optString(ExpStatConfig.COUNT, "0"));
                this.bookTypeStat.add(b);
            }

            JSONArray timelineArray = res.getJSONArray(ExpStatConfig.TIMELINE);
            int timelineLen = timelineArray == null ? 0 : timelineArray.length();
            this.timeline = new ArrayList<>();
            for (int i = 0; i < timelineLen; i++) {
                JSONObject item = (JSONObject) timelineArray.get(i);
                StringPair s = new StringPair(item.optString(ExpStatConfig.HOURS, ""), item.optString(ExpStatConfig.COUNT, "0"));
                this.timeline.add(s);
            }
        } catch (Exception e) {
        }
    }
}
