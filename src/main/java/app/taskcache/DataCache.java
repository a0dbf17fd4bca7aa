/*
 * Stores per-task JSON records on disk under the backup directory, one file per task ID and user
 * key. All file contents pass through readFile and writeFile, which run the UTF-8 text through
 * ApkMetaReader.decode and ApkMetaReader.encode. refreshTask, updateData and readData are built on
 * those two and share the record fields task, version, interval, preTime, flag and data. The
 * file-touching instance methods other than deleteFile are synchronized on the singleton, and
 * their nested calls re-enter the same lock, so a read-modify-write in refreshTask or updateData
 * is not interleaved with another synchronized call.
 */
package app.taskcache;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.PackageUtils;
import app.util.StringUtils;
import app.util3.ApkMetaReader;

import org.json.JSONObject;

public class DataCache {
    /**
     * Computed once when the class is initialized, so APP.getAppContext() is called at that
     * moment.
     */
    public static final String filePrefix = computeFilePrefix();

    public static String getFilePrefix() {
        return filePrefix;
    }

    public static volatile DataCache instance;

    /**
     * Creates the single instance lazily with double-checked locking; the volatile field keeps
     * other threads from seeing a partly constructed object.
     */
    public static DataCache getInstance() {
        if (instance == null) {
            synchronized (DataCache.class) {
                if (instance == null) {
                    instance = new DataCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the decoded text of the task's file, or an empty string when the file is missing or
     * empty. Any exception while reading or decoding deletes the file, so the next call returns an
     * empty string.
     */
    public synchronized String readFile(String taskId) {
        String path = getFilePath(taskId);
        BufferedInputStream fis = null;
        ByteArrayOutputStream bos = null;
        byte[] buffer = null;
        String ret = "";
        File file = new File(path);
        try {
            if (file.exists()) {
                final int BUFFER_SIZE = 4096;
                buffer = new byte[BUFFER_SIZE];
                fis = new BufferedInputStream(new FileInputStream(file));

                bos = new ByteArrayOutputStream();

                int count;
                while ((count = fis.read(buffer, 0, BUFFER_SIZE)) > 0) {
                    bos.write(buffer, 0, count);
                }
                // An empty file is never passed to decode and yields an empty string.
                if (bos.size() > 0) {
                    byte[] decodeBytes = ApkMetaReader.decode(bos.toByteArray());
                    ret = new String(decodeBytes, "UTF-8");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
        } finally {
            FILE.close(fis);
            FILE.close(bos);
        }
        return ret;
    }

    /**
     * Rewrites the record with preTime set to now and the other five fields copied. A missing or
     * empty file is left alone, and invalid JSON or any absent required field makes the getters
     * throw, so nothing is written.
     */
    public synchronized void refreshTask(String taskId) {
        String data = readFile(taskId);
        if (StringUtils.isBlank(data)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(data);
            int task = json.getInt("task");
            String version = json.getString("version");
            long interval = json.getLong("interval");
            String flag = json.getString("flag");
            String tmp = json.getString("data");
            JSONObject object = new JSONObject();
            object.put("task", task);
            object.put("interval", interval);
            object.put("version", version);
            object.put("preTime", System.currentTimeMillis());
            object.put("flag", flag);
            object.put("data", tmp);

            writeFile(taskId, object.toString());
        } catch (Exception e) {
        }
    }

    /**
     * Returns the current user's cache files and, as a side effect, deletes files with the same
     * prefix but another user key. Names without the prefix are neither returned nor deleted.
     * Returns null when the directory does not exist or cannot be listed.
     */
    public synchronized List<File> listCacheFiles() {
        File file = new File(PATH.getBackupDir());
        final String userKey = getUserKey();
        final List<File> toDeletes = new ArrayList<File>();
        if (!file.exists()) {
            return null;
        }
        // 只保留当前用户的缓存文件，其他用户的缓存文件会被删除
        File[] listFiles = file.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String s) {
                if (!StringUtils.isBlank(s) && s.startsWith(getFilePrefix())) {
                    if (s.startsWith(getFilePrefix() + userKey)) {
                        return true;
                    }
                    File nameFile = new File(file.getAbsolutePath() + File.separator + s);
                    toDeletes.add(nameFile);
                }
                return false;
            }
        });
        // Deletion runs only after listFiles has finished walking the directory, not inside the
        // filter.
        int size = toDeletes.size();
        for (int i = 0; i < size; i++) {
            File deleteFile = toDeletes.get(i);
            if (deleteFile.exists()) {
                deleteFile.delete();
            }
        }
        toDeletes.clear();

        return listFiles != null ? Arrays.asList(listFiles) : null;
    }

    /**
     * Returns only the data field, or an empty string when the file is missing, the text is not
     * valid JSON or the field is absent.
     */
    public synchronized String readData(String taskId) {
        String data = readFile(taskId);
        if (StringUtils.isBlank(data)) {
            return "";
        }
        String ret = "";
        try {
            JSONObject json = new JSONObject(data);
            ret = json.optString("data", "");
        } catch (Exception e) {

        }

        return ret;
    }

    /**
     * No separator is added after the directory or the prefix; for user bob and task t1 the name
     * ends in bob&, the customer ID, then _t1. The same task ID maps to another file once the user
     * name changes.
     */
    public String getFilePath(String taskId) {
        // 通过task名称 获取文件的存储路径
        return PATH.getBackupDir() + filePrefix + getUserKey() + "_" + taskId;
    }

    /**
     * Replaces only the data field, keeping the stored preTime or using now if it is absent. With
     * no stored file nothing is written, so a record must first be created through writeFile.
     */
    public synchronized void updateData(String taskId, String content) {
        String data = readFile(taskId);
        if (StringUtils.isBlank(data)) {
            return;
        }

        try {
            JSONObject json = new JSONObject(data);
            int task = json.getInt("task");
            String version = json.getString("version");
            long interval = json.getLong("interval");
            long preTime = json.optLong("preTime", System.currentTimeMillis());
            String flag = json.getString("flag");

            JSONObject object = new JSONObject();
            object.put("task", task);
            object.put("interval", interval);
            object.put("version", version);
            object.put("preTime", preTime);
            object.put("flag", flag);
            object.put("data", content);

            writeFile(taskId, object.toString());
        } catch (Exception e) {
            // 解析数据失败
        }
    }

    /**
     * A blank body returns without touching an existing file. Otherwise the old file is deleted
     * and recreated; if createNewFile returns false nothing is written, and any exception deletes
     * whatever file is at the path.
     */
    public synchronized void writeFile(String taskId, String body) {
        if (StringUtils.isBlank(body)) {
            return;
        }

        String path = getFilePath(taskId);

        BufferedOutputStream outputStream = null;
        File file = new File(path);
        try {
            byte[] buffer = ApkMetaReader.encode(body.getBytes("UTF-8"));
            if (file.exists()) {
                file.delete();
            }
            boolean success = file.createNewFile();
            if (success) {
                outputStream = new BufferedOutputStream(new FileOutputStream(file));
                outputStream.write(buffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
        } finally {
            FILE.close(outputStream);
        }
    }

    /**
     * A blank user name becomes empty, giving a key that starts with &.
     */
    public static String getUserKey() {
        String userName = Account.getInstance().getUserName();
        userName = StringUtils.isBlank(userName) ? "" : userName;

        return userName + "&" + Device.CUSTOMER_ID;
    }

    /**
     * The MD5.getMD5 result of the package name is the same for every user; listCacheFiles uses it
     * to recognize cache files.
     */
    public static String computeFilePrefix() {
        String pkgName = PackageUtils.getAppPackageName(APP.getAppContext());
        return MD5.getMD5(pkgName);
    }

    /**
     * Returns true when the file is absent or was deleted, false only when deletion fails.
     */
    public boolean deleteFile(String taskId) {
        String filePath = DataCache.getInstance().getFilePath(taskId);
        File readFile = new File(filePath);
        if (readFile.exists()) {
            return readFile.delete();
        }
        return true;
    }
}
