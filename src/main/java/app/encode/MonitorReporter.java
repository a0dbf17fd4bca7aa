package app.encode;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.encode.ScanRuleSet.RuleType;
import app.encode.ScanRuleSet.ScanRule;
import app.util3.PlaceholderUtils;
import app.util3.RsaKeyUtils;

public class MonitorReporter {

    public static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDM+GKJ/Fb0tdAQG+otNbB9MGbGt0WKTzpaLTRQaP9hRipD9pWKjMn+Ouus8AxrgY1Z5cthmqZXRCojLj7qQvOvSPo4OUy8J+dBE7oKfE8JP7SpbDwCOZ7RutGM9OJokzkoh9w1n8c3v/GDl4ysYa3iuaBBimGEI3cbThk2yEiUjQIDAQAB";

    private void postMessage(String message) {
        try {
            LogQueue.getInstance().put(new LogEntry(MonitorConfig.TYPE_MESSAGE, message));
        } catch (Exception e) {

        }
    }

    /**
     * Space info is queued first, then one block per scanned root.
     */
    public void report(String monitorContent) {
        postMessage("=====Space Info=====");
        postMessage(getSdcardSpaceInfo());
        postMessage(getInternalSpaceInfo());

        Map<String, List<ScanRule>> scanInfo = parseScanConfig(monitorContent);
        reportScanResults(scanInfo);
    }

    /**
     * Returns true only if the signature over "data" verifies and data has monitor_err_stream set
     * to true. A missing key or malformed JSON throws and gives false.
     */
    public boolean isMonitorErrStream(String monitorContent) {
        try {
            JSONObject obj = new JSONObject(monitorContent);
            String sign = obj.getString("sign");
            String data = obj.getString("data");
            boolean isVerify = RsaKeyUtils.verifyWithPublicKey(data, sign, PUBLIC_KEY);
            if (isVerify) {
                obj = new JSONObject(data);
                boolean errStream = obj.getBoolean("monitor_err_stream");
                return errStream;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private String getSdcardSpaceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("Sdcard Space(MB)").append(":").append(SDCARD.getAvailableMb());
        return sb.toString();
    }

    private String getInternalSpaceInfo() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        // Both values are long, so the product does not overflow. For example, 4096 * 1,000,000 =
        // 4,096,000,000 would not fit in an int.
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        StringBuilder sb = new StringBuilder();
        sb.append("Internal").append(" Space").append(":");
        sb.append(Util.getFileSizeFormatStr(availableBlocks * blockSize));
        return sb.toString();
    }

    private void addToRuleMap(Map<String, List<ScanRule>> map, String root, ScanRule rule) {
        if (map == null) {
            return;
        }

        // Rules from several entries with the same root are merged into one list.
        if (!map.containsKey(root)) {
            map.put(root, new ArrayList<ScanRule>());
        }

        map.get(root).add(rule);
    }

    /**
     * Returns null when the signature fails, file_system is empty, or parsing throws. Placeholders
     * in root_path and path are resolved from the vars table below.
     */
    private Map<String, List<ScanRule>> parseScanConfig(String monitorContent) {
        try {
            Map<String, List<ScanRule>> scanInfo = new HashMap<>();

            Map<String, String> vars = new HashMap<>();
            vars.put("path_ireader", PATH.getWorkDir());
            vars.put("path_books", PATH.getBooksDir());
            vars.put("path_chap", PATH.getChapDir());
            vars.put("path_backup", PATH.getBackupDir());
            vars.put("path_cache", PATH.getCacheDir());
            vars.put("path_skin", PATH.getSkinsDir());
            vars.put("path_font", PATH.getFontDir());
            vars.put("path_cover", PATH.getCoverDir());
            vars.put("path_recommend", PATH.getRecommendDir());
            vars.put("path_plugin", PATH.getPluginRootDir());
            vars.put("path_image_save", PATH.getImageSaveDir());
            vars.put("path_note_book", PATH.getNoteBook());
            vars.put("path_database", PATH.getDatabasesDir());
            vars.put("path_datadata", PATH.getDataDataRoot());

            JSONObject obj = new JSONObject(monitorContent);
            String sign = obj.getString("sign");
            String data = obj.getString("data");
            boolean isVerify = RsaKeyUtils.verifyWithPublicKey(data, sign, PUBLIC_KEY);
            if (isVerify) {
                JSONArray rootObjs = new JSONObject(data).getJSONArray("file_system");
                // getJSONArray throws rather than returning null when file_system is missing,
                // which also ends in null.
                if (rootObjs == null || rootObjs.length() <= 0) {
                    return null;
                }

                for (int i = 0; i < rootObjs.length(); i++) {
                    JSONObject o = rootObjs.getJSONObject(i);
                    if (o == null) {
                        continue;
                    }

                    String root = o.optString("root_path");
                    root = PlaceholderUtils.replacePlaceholders(root, vars);
                    if (TextUtils.isEmpty(root)) {
                        continue;
                    }

                    JSONArray scanObjs = o.optJSONArray("scan_rules");
                    if (scanObjs == null || scanObjs.length() <= 0) {
                        continue;
                    }

                    for (int j = 0; j < scanObjs.length(); j++) {
                        JSONObject ruleObj = scanObjs.getJSONObject(j);
                        if (ruleObj == null) {
                            continue;
                        }

                        ScanRule r = new ScanRule();
                        r.path = ruleObj.optString("path");
                        r.path = PlaceholderUtils.replacePlaceholders(r.path, vars);
                        // optInt gives 0 for a missing type, and code 0 is FileIgnore.
                        int type = ruleObj.optInt("type");
                        r.type = RuleType.fromCode(type);
                        // A missing limit_size gives 0, which no file length is below, so nothing
                        // is listed for that rule.
                        r.limitSize = ruleObj.optInt("limit_size");
                        // A missing limit_ext gives "", and every path ends with "", so every file
                        // matches.
                        r.limitExt = ruleObj.optString("limit_ext");

                        if (TextUtils.isEmpty(r.path) || r.type == null) {
                            continue;
                        }

                        addToRuleMap(scanInfo, root, r);
                    }
                }

                return scanInfo;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private void reportScanResults(Map<String, List<ScanRule>> scanInfo) {
        if (scanInfo == null || scanInfo.isEmpty()) {
            return;
        }

        for (String root : scanInfo.keySet()) {
            if (TextUtils.isEmpty(root)) {
                continue;
            }

            List<ScanRule> rules = scanInfo.get(root);
            if (rules == null || rules.isEmpty()) {
                continue;
            }

            // The constructor throws when root is not an existing directory. That root is skipped
            // and the remaining roots are still scanned.
            DirScanner scanner;
            try {
                scanner = new DirScanner(root);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            for (ScanRule r : rules) {
                scanner.addScanRule(r);
            }

            reportDirectory(scanner);
        }
    }

    private void reportDirectory(DirScanner scanner) {
        // Scanning fills the scanner's maps synchronously; they are read only afterwards.
        scanner.scan();

        Map<String, Integer> dirCounts = scanner.getDirCounts();
        Map<String, List<File>> fileListMap = scanner.getFileListMap();
        Map<String, List<File>> limitSizeMap = scanner.getLimitSizeMap();
        Map<String, List<File>> limitExtMap = scanner.getLimitExtMap();
        Map<String, List<File>> limitSizeExtMap = scanner.getLimitSizeExtMap();

        String dirCountInfo = formatDirCounts(dirCounts);
        String fileListInfo = formatFileList(RuleType.FileList, fileListMap);
        String limitSizeInfo = formatFileList(RuleType.FileListLimitSize, limitSizeMap);
        String limitExtInfo = formatFileList(RuleType.FileListLimitExt, limitExtMap);
        String limitSizeExtInfo = formatFileList(RuleType.FileListLimitSizeExt, limitSizeExtMap);

        if (!TextUtils.isEmpty(dirCountInfo)) {
            postMessage(dirCountInfo);
        }

        if (!TextUtils.isEmpty(fileListInfo)) {
            postMessage(fileListInfo);
        }

        if (!TextUtils.isEmpty(limitSizeInfo)) {
            postMessage(limitSizeInfo);
        }

        if (!TextUtils.isEmpty(limitExtInfo)) {
            postMessage(limitExtInfo);
        }

        if (!TextUtils.isEmpty(limitSizeExtInfo)) {
            postMessage(limitSizeExtInfo);
        }
    }

    /**
     * Returns null for a missing or empty map, so no block is posted. Each file takes two lines:
     * its absolute path, then modification time and length in bytes separated by "|".
     */
    private String formatFileList(RuleType type, Map<String, List<File>> listMap) {
        if (listMap == null) {
            return null;
        }

        if (listMap.isEmpty()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("==========");
        switch (type) {
            case FileListCount:
                sb.append("Dir List Count");
                break;
            case FileList:
                sb.append("Dir List");
                break;
            case FileListLimitSize:
                sb.append("Dir FileList Limit Size");
                break;
            case FileListLimitExt:
                sb.append("Dir FileList Limit Ext");
                break;
            case FileListLimitSizeExt:
                sb.append("Dir FileList Limit Size Ext");
                break;
        }
        sb.append("==========");
        sb.append("\r\n");

        for (String dir : listMap.keySet()) {
            if (TextUtils.isEmpty(dir)) {
                continue;
            }

            sb.append("===Path:");
            sb.append(dir);
            sb.append("===");
            sb.append("\r\n");

            List<File> fileList = listMap.get(dir);
            if (fileList != null) {
                for (File f : fileList) {
                    if (f == null) {
                        continue;
                    }

                    sb.append(f.getAbsolutePath());
                    sb.append("\r\n");
                    sb.append(Util.getyyyy_MM_dd_HH_mm_ss(f.lastModified()));
                    sb.append("|");
                    sb.append(f.length());
                    sb.append("\r\n");
                }
            }
        }

        sb.append("==========END=========");

        return sb.toString();
    }

    /**
     * Produces one "dir|count" line per directory; a directory with no plain files has no entry.
     */
    private String formatDirCounts(Map<String, Integer> dirCounts) {
        if (dirCounts == null || dirCounts.isEmpty()) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("==========Dir List==========");
        sb.append("\r\n");

        for (String dir : dirCounts.keySet()) {
            if (TextUtils.isEmpty(dir)) {
                continue;
            }

            sb.append(dir);
            sb.append("|");
            sb.append(dirCounts.get(dir));
            sb.append("\r\n");
        }

        sb.append("==========END=========");
        return sb.toString();
    }

}
