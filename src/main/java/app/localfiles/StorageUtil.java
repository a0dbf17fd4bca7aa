/*
 * Finds readable storage roots, turns paths into parent directories or into sub-paths relative to
 * a parent, and sorts file times into coarse age groups with localized labels. Storage roots come
 * from StorageManager through reflection, and the default SDCARD directory is used when that
 * yields nothing. Time grouping is a fixed sequence. getTimeBoundaries computes the midnight
 * boundaries once, getTimeRangeCode compares each timestamp against that array, and
 * getTimeRangeLabel turns the resulting code into text. Dates for display go through one shared
 * yyyy-MM-dd formatter.
 */
package app.localfiles;

import android.content.Context;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.format.Time;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.read.R;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class StorageUtil {

    /**
     * Shared by every formatDate call; it prints only year, month and day, so the time of day is
     * dropped.
     */
    public static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * 获取可读的存储卷路径，获取失败时使用默认存储目录
     */
    public static String[] getStoragePaths() {
        String[] result = null;
        String[] paths = null;
        try {
            // getVolumePaths is looked up by reflection on the runtime class. Any failure to find
            // or invoke it only leaves paths null, and execution then continues in the finally
            // block.
            StorageManager mStorageManager = (StorageManager) APP.getAppContext().getSystemService(
                    Context.STORAGE_SERVICE);
            Class<?> storageVolumeClazz = mStorageManager.getClass();
            Method getVolumePaths = storageVolumeClazz.getMethod("getVolumePaths");
            paths = (String[]) getVolumePaths.invoke(mStorageManager);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block ends in a return, so exceptions caught above never reach the
            // caller. When no volume list was obtained, the default directory from SDCARD becomes
            // the single candidate.
            if (paths == null || paths.length == 0) {
                paths = new String[1];
                paths[0] = SDCARD.getStorageDir();
            }

            //增加排除不可用目录的逻辑
            ArrayList<String> resultList = new ArrayList<String>();

            for (int i = 0; i < paths.length; i++) {
                LOG.I("pathTest",
                        "paths:" + paths[i]);
                // Only paths the process can read are kept. For example, volumes {A, B} where B
                // cannot be read yield the one-element array {A}. If no path is readable, the
                // method returns null rather than an empty array.
                if (new File(paths[i]).canRead()) {
                    resultList.add(paths[i]);
                }
            }
            if (resultList.size() == 0) {
                return null;
            } else {
                result = new String[resultList.size()];
                for (int i = 0; i < resultList.size(); i++) {
                    result[i] = resultList.get(i);
                }
                return result;
            }

        }
    }

    /**
     * 检查 该路径能读取
     */
    public static boolean isReadablePath(String path) {
        try {
            // The bare root is rejected together with null or empty input, so / never counts as a
            // readable path here.
            if (TextUtils.isEmpty(path) || path.equals("/")) {
                return false;
            }
            File file = new File(path);
            if (!file.exists() || !file.canRead()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 获取父目录
     */
    public static String[] getParentDirs(String path[]) {

        // The output array matches the input index for index. If a path has no parent, the
        // resulting exception is caught, and that entry and every later one stay null.
        if (path == null || path.length == 0) {
            return null;
        }
        String[] parentPath = null;
        try {
            parentPath = new String[path.length];
            for (int i = 0; i < path.length; i++) {
                File f = new File(path[i]);
                String abs = f.getParentFile().getAbsolutePath();
                parentPath[i] = abs;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return parentPath;
    }

    /**
     * 获取 childPath 相对于 parentPath 上级目录的子路径，以 / 结尾
     */
    public static String getRelativeSubPath(String parentPath, String childPath) {

        if (TextUtils.isEmpty(parentPath) || TextUtils.isEmpty(childPath)) {
            return "";
        }

        // md5 is the parent of parentPath, not parentPath itself, so the result keeps parentPath's
        // own last segment. Example: parentPath /storage/sdcard/books and childPath
        // /storage/sdcard/books/novels give md5 /storage/sdcard (15 characters), and the method
        // returns /books/novels/.
        String md5 = new File(parentPath).getParentFile().getAbsolutePath();
        // Both sides get a trailing slash before the prefix test, so /storage/sdcard does not
        // match /storage/sdcard1. A childPath equal to md5 also passes; cutting it leaves an empty
        // string, which becomes /.
        if (md5.length() > childPath.length() || !(childPath + "/").startsWith(md5.endsWith("/") ? md5 : md5 + "/")) {
            // 解决目录不是子目录时，如/storage/sdcard/collect/和/storage/sdcard1/abc.txt时的处理方法
            return childPath;
        } else {
            childPath = childPath.substring(md5.length());
            return childPath.endsWith("/") ? childPath : childPath + "/";
        }
    }

    public final static char DAY_RANGE = 1;
    public final static char WEEK_RANGE = 2;
    public final static char MONTH_RANGE = 3;
    public final static char OLDER_RANGE = 4;
    public static boolean initialized;

    /**
     * 返回今天零点、7天前零点、30天前零点的时间戳
     */
    public static long[] getTimeBoundaries() {

        // Entries are in descending order: today's midnight, then 7 and 30 days earlier.
        // getTimeRangeCode relies on this order by testing them first to last.
        long[] array = new long[3];
        Time now = new Time();
        now.setToNow();
        // Zeroing hour, minute and second in local time makes the first boundary the start of
        // today.
        now.hour = 0;
        now.minute = 0;
        now.second = 0;
        long nowMillis = now.toMillis(false);
        array[0] = nowMillis;
        array[1] = nowMillis - 7 * DateUtils.DAY_IN_MILLIS;
        array[2] = nowMillis - 30 * DateUtils.DAY_IN_MILLIS;
        return array;
    }

    /**
     * 获取时间区间枚举
     */
    public static char getTimeRangeCode(long[] array, long when) {

        try {
            if (!initialized) {
                initialized = true;
            }

            // Checks run newest first, so a time in the future also counts as today. Example: with
            // today's midnight T, a file modified at T minus 3 days fails the first test and
            // passes the second, giving WEEK_RANGE.
            if (when >= array[0]) {
                return DAY_RANGE;
            }
            if (when >= array[1]) {
                return WEEK_RANGE;
            }
            if (when >= array[2]) {
                return MONTH_RANGE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return OLDER_RANGE;
    }

    /**
     * 根据时间区间枚举生成时间区间名称
     */
    public static String getTimeRangeLabel(char range) {
        // Because the label starts as the day label, a code not listed in the switch is shown as
        // the day label.
        String label = APP.getString(R.string.between_day);
        switch (range) {
        case DAY_RANGE:
            label = APP.getString(R.string.between_day);
            break;
        case WEEK_RANGE:
            label = APP.getString(R.string.between_week);
            break;
        case MONTH_RANGE:
            label = APP.getString(R.string.between_month);
            break;
        case OLDER_RANGE:
            label = APP.getString(R.string.after_month);
            break;
        }
        return label;
    }

    public static String formatDate(long lastModifyTime) {
        try {
            return DATE_FORMAT.format(lastModifyTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
