/*
 * Caches lists of ShowCategory items by key, loaded lazily from a file that is decoded and parsed
 * as a JSON object whose keys map to arrays. getItems triggers the load while entries is null.
 * clear and release drop the cache, so the next lookup reloads the file.
 */
package app.report;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import data.bean.BaseItem;
import data.bean.ShowCategory;

import app.util3.ApkMetaReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportCache {
    /** 单例变量 */
    public static ReportCache instance = null;
    public Map<String, List<BaseItem>> entries;

    /**
     * Clears the shared instance's entries and drops the instance, so getInstance then creates a
     * fresh one.
     */
    public static void release() {
        if (instance == null) {
            return;
        }

        instance.clear();
        instance = null;
    }

    /** 获取单例 */
    public static ReportCache getInstance() {
        if (instance == null) {
            instance = new ReportCache();
        }

        return instance;
    }

    private void loadFromFile() {
        try {
            String pathName = PATH.getWebSecondDataPath();
            byte[] file = FILE.readToByte(pathName);
            if (file == null) {
                return;
            }

            // The raw bytes go through ApkMetaReader.decode before being read as UTF-8 JSON; any
            // failure is printed and leaves entries unchanged or partly filled.
            byte[] decode = ApkMetaReader.decode(file);
            String catConfigJson = new String(decode, "UTF-8");

            JSONObject jsonObject = new JSONObject(catConfigJson);
            if (this.entries != null) {
                this.entries.clear();
            }

            this.entries = new HashMap();
            Iterator iter = jsonObject.keys();
            while (iter.hasNext()) {
                String key = (String) iter.next();
                JSONArray jsonArray = jsonObject.optJSONArray(key);

                // A missing or non-array value stays mapped to null, while an empty array ends up
                // as an empty list because the later put replaces the null.
                if ((jsonArray == null) || (jsonArray.length() == 0)) {
                    entries.put(key, null);
                }

                List catList = new ArrayList();
                if (jsonArray != null) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        ShowCategory item = ShowCategory.fromJson(jsonArray.getJSONObject(i));
                        if (item != null) {
                            catList.add(item);
                        }
                    }
                    this.entries.put(key, catList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<BaseItem> getItems(String key) {
        if (this.entries != null) {
            List<BaseItem> items = (List) this.entries.get(key);
            // Cached empty or null lists are reported as null; otherwise every item is enabled
            // before the list is returned.
            if ((items == null) || (items.size() == 0)) {
                return null;
            }

            for (BaseItem item : items) {
                item.setEnabled(true);
            }

            return items;
        }

        // After a load the stored list is returned directly, without the enabling step, and may be
        // empty.
        loadFromFile();

        return this.entries != null ? (List) this.entries.get(key) : null;
    }

    public void clear() {
        if (this.entries != null) {
            this.entries.clear();
            this.entries = null;
        }
    }
}
