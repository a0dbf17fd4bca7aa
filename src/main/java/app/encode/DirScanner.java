package app.encode;

import android.text.TextUtils;

import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.encode.ScanRuleSet.RuleType;
import app.encode.ScanRuleSet.ScanRule;

/**
 * Walks a directory tree once and groups matching files under the slash-terminated path of their
 * direct parent directory.
 */
public class DirScanner {

    public String dirPath;
    public ScanRuleSet rules;
    public Map<String, Integer> dirCounts;
    public Map<String, List<File>> fileListFiles;
    public Map<String, List<File>> limitSizeFiles;
    public Map<String, List<File>> limitExtFiles;
    public Map<String, List<File>> limitSizeExtFiles;
    public Set<String> ignoredDirs;

    public DirScanner(String dirPath) {
        // Fails fast, so a scanner always starts from an existing directory.
        if (!FILE.isDirExist(dirPath)) {
            throw new RuntimeException("dir not found");
        }

        this.dirPath = dirPath;
        this.dirCounts = new HashMap<>();
        this.ignoredDirs = new HashSet<>();
        this.rules = new ScanRuleSet();
        this.fileListFiles = new HashMap<>();
        this.limitExtFiles = new HashMap<>();
        this.limitSizeFiles = new HashMap<>();
        this.limitSizeExtFiles = new HashMap<>();
    }

    public void addScanRule(ScanRule rule) {
        // Ignore rules are compared against slash-terminated paths, so their paths need a trailing
        // "/". An ignored directory excludes its whole subtree.
        if (rule.type == RuleType.FileIgnore) {
            ignoredDirs.add(rule.path);
        } else {
            rules.addRule(rule);
        }
    }

    public void scan() {
        scanPath(dirPath);
    }

    private void scanPath(final String dir) {
        // Normalize to a trailing slash so that map keys and rule lookups share one form.
        // Recursive calls pass getAbsolutePath, which has no trailing slash.
        final String path = !dir.endsWith("/") ? dir + "/" : dir;

        if (TextUtils.isEmpty(path)) {
            return;
        }

        File fdir = new File(path);
        if (!fdir.isDirectory()) {
            return;
        }

        if (ignoredDirs.contains(path)) {
            return;
        }

        // Rules are looked up once per directory, not once per file.
        final ScanRule listCountRule = rules.findFileListCount(path);
        final ScanRule listRule = rules.findFileList(path);
        final ScanRule listLimitSizeRule = rules.findFileListLimitSize(path);
        final ScanRule listLimitExtRule = rules.findFileListLimitExt(path);
        final boolean listFile = listRule != null;
        final boolean listLimitSize = listLimitSizeRule != null;
        final boolean listLimitExt = listLimitExtRule != null;
        final boolean listCount = listCountRule != null;

        // the filter does the work and always rejects, subdirectories are scanned recursively
        fdir.listFiles(new FileFilter() {
            public boolean accept(final File file) {
                if (file.isDirectory()) {
                    // Recursion happens depth-first in the middle of the listing, so subdirectory
                    // entries can be added before this directory's remaining files.
                    scanDirectoryOf(DirScanner.this, file.getAbsolutePath());
                    return false;
                }

                if (listFile) {
                    addFileToMap(DirScanner.this, fileListFilesOf(DirScanner.this), path, file);
                }

                if (listLimitSize) {
                    // The comparison is strict and in bytes; a file exactly at limitSize is
                    // excluded.
                    if (file.length() < listLimitSizeRule.limitSize) {
                        addFileToMap(DirScanner.this, limitSizeFilesOf(DirScanner.this), path, file);
                    }
                }

                if (listLimitExt) {
                    if (file.getAbsolutePath().endsWith(listLimitExtRule.limitExt)) {
                        addFileToMap(DirScanner.this, limitExtFilesOf(DirScanner.this), path, file);
                    }
                }

                if (listCount) {
                    // Only plain files are counted, never subdirectories.
                    Integer integer = (Integer) dirCountsOf(DirScanner.this).get(path);
                    dirCountsOf(DirScanner.this).put(path, integer != null ? 1 + integer : 1);
                }

                return false;
            }
        });
    }

    public Map<String, List<File>> getFileListMap() {
        return fileListFiles;
    }

    public Map<String, Integer> getDirCounts() {
        return dirCounts;
    }

    public Map<String, List<File>> getLimitSizeMap() {
        return limitSizeFiles;
    }

    public List<File> getFileListFiles(String dir) {
        return fileListFiles.get(dir);
    }

    public List<File> getLimitSizeFileList(String dir) {
        return limitSizeFiles.get(dir);
    }

    public List<File> getLimitSizeExtFileList(String dir) {
        return limitSizeExtFiles.get(dir);
    }

    public List<File> getLimitExtFileList(String dir) {
        return limitExtFiles.get(dir);
    }

    public Map<String, List<File>> getLimitExtMap() {
        return limitExtFiles;
    }

    public Map<String, List<File>> getLimitSizeExtMap() {
        return limitSizeExtFiles;
    }

    /**
     * Creates the list on first use for a path, so each key maps to a non-empty list.
     */
    private void addFileToMapPrivate(Map<String, List<File>> map, String path, File file) {
        if (map == null) {
            return;
        }

        if (!map.containsKey(path)) {
            map.put(path, new ArrayList<File>());
        }

        map.get(path).add(file);
    }

    public static Map fileListFilesOf(DirScanner target) {
        return target.fileListFiles;
    }

    public static void scanDirectoryOf(DirScanner target, String dirPath) {
        target.scanPath(dirPath);
    }

    public static Map dirCountsOf(DirScanner target) {
        return target.dirCounts;
    }

    public static Map limitSizeFilesOf(DirScanner target) {
        return target.limitSizeFiles;
    }

    public static Map limitExtFilesOf(DirScanner target) {
        return target.limitExtFiles;
    }

    public static void addFileToMap(DirScanner target, Map map, String path, File file) {
        target.addFileToMapPrivate(map, path, file);
    }
}
