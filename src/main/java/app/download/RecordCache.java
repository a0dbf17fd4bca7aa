/*
 * Caches download URLs per book key, mapping page index to URL, backed by one text file per key
 * and account user name. putRecord keeps only the first URL for each page. saveToFile writes one
 * index###url line per entry, or deletes the file when the book has no records. readFromFile loads
 * the lines back, skipping pages whose epub file already exists. load and save only delegate to
 * these two.
 */
package app.download;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.StringUtils;

/**
 * 页面下载地址记录缓存类
 */
public class RecordCache {

    public static volatile RecordCache instance = null;

    public static RecordCache getInstance() {
        if (instance == null)
            synchronized (RecordCache.class) {
                if (instance != null) return instance;
                instance = new RecordCache();
            }
        return instance;
    }

    /**
     * The outer map is concurrent, but the inner LinkedHashMaps are not; their insertion order is
     * the order of lines written to the file.
     */
    public ConcurrentHashMap<String, LinkedHashMap<Integer, String>> cache = new ConcurrentHashMap<>();

    public static final String SEPARATOR = "###";

    public void saveToFile(String key) {
        String path = PATH.getBaseDir();
        // For example, key "b1" and user "u" give the base directory plus "icu_b1_u".
        String file = path + "icu" + "_" + key + "_" + Account.getInstance().getUserName();
        if (!FILE.isDirExist(path)) {
            FILE.createDir(path);
        }

        LinkedHashMap<Integer, String> records = cache.get(key);
        if (records != null && records.size() > 0) {
            BufferedWriter writer = null;
            File out = new File(file);
            try {
                writer = new BufferedWriter(new FileWriter(out));
                // FileWriter has already created the file, so this call finds it present and
                // changes nothing.
                out.createNewFile();

                Iterator it = records.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    String record = entry.getKey() + SEPARATOR + entry.getValue();
                    writer.write(record);
                    writer.newLine();
                }
            } catch (Exception e) {
            } finally {
                FILE.close(writer);
            }
        } else {
            FILE.delete(file);
        }

    }

    public String getRecord(String key, int pageIndex) {
        // Returns "" for an unknown key but null for a known key with no URL for that page.
        return cache.containsKey(key) ? cache.get(key).get(pageIndex) : "";
    }

    public void load(String key) {
        readFromFile(key);
    }

    public void readFromFile(String key) {
        String path = PATH.getBaseDir();
        String file = path + "icu" + "_" + key + "_" + Account.getInstance().getUserName();
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                if (StringUtils.isNullString(line)) {
                    continue;
                }
                // The separator has no regex metacharacters, so split cuts on the literal text. A
                // line giving other than two parts is skipped, and a non-numeric index throws
                // NumberFormatException to the caller.
                String[] strs = line.split(SEPARATOR);
                if (strs.length == 2) {
                    int pageIndex = Integer.parseInt(strs[0]);
                    String url = strs[1];
                    String path2 = PATH.getEpubPath(key, String.valueOf(pageIndex));
                    if (FILE.isExist(path2)) continue;
                    putRecord(key, pageIndex, url);
                }
            }
        } catch (IOException e) {

        } finally {
            FILE.close(reader);
        }
    }

    public void save(String key) {
        saveToFile(key);
    }

    public LinkedHashMap<Integer, String> getRecords(String path) {
        return cache.get(path);
    }

    public void clear(String path) {
        cache.remove(path);
        // With the records gone, saveToFile deletes the book's file.
        saveToFile(path);
    }

    public void removeRecord(String path, int pageIndex) {
        LinkedHashMap<Integer, String> records = cache.containsKey(path) ? cache.get(path) : null;
        if (records != null) records.remove(pageIndex);
    }


    public void putRecord(String path, int pageIndex, String url) {
        if (StringUtils.isNullString(url)) return;
        LinkedHashMap<Integer, String> records = null;
        if (!cache.containsKey(path)) {
            records = new LinkedHashMap<>();
            cache.put(path, records);
        } else {
            records = cache.get(path);
        }
        // A page that already has a URL keeps it, and a null or empty url is never stored.
        if (!records.containsKey(pageIndex)) records.put(pageIndex, url);
    }


}
