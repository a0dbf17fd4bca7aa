/*
 * Keeps a process-wide map of SyncItems keyed by item id and stores it as a JSON "details" array
 * in DataCache under the key "5". JSON from the cache or from callers is merged into the map by
 * version, written back when it came from outside, and passed to the listener. Readers query,
 * total or consume active items, and consuming persists the change and notifies the listener.
 */
package app.sync;

import android.text.TextUtils;

import app.taskcache.DataCache;
import app.util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncManager {

    public static volatile SyncManager instance;

    public SyncListener listener;

    public HashMap<String, SyncItem> items;

    /**
     * Double-checked locking on the volatile field makes concurrent first calls share one
     * instance.
     */
    public static SyncManager getInstance() {
        if (instance == null) {
            synchronized (SyncManager.class) {
                if (instance == null) {
                    instance = new SyncManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns a new list, so callers can change it without touching the map. An empty or unset map
     * gives null rather than an empty list.
     */
    public synchronized ArrayList<SyncItem> getItemList() {
        if (items == null || items.isEmpty()) return null;
        Collection<SyncItem> collection = items.values();
        if (collection != null && collection.size() > 0) {
            return new ArrayList<>(collection);
        }
        return null;
    }

    public void loadFromServer() {
        String json = DataCache.getInstance().readData(String.valueOf(5));
        synchronized (this) {
            // parseItems also assigns this.items, but a null result from empty, "ok" or
            // detail-less data is assigned here too and clears the map.
            items = parseItems(json, false);
        }
    }

    public void saveToServer() {
        JSONObject root = new JSONObject();
        try {
            JSONArray details = new JSONArray();
            // Each item becomes an object with vid, num, flag and id, the same keys parseItems
            // reads back.
            for (Map.Entry<String, SyncItem> itemEntry : items.entrySet()) {
                SyncItem item = itemEntry.getValue();
                JSONObject obj = new JSONObject();
                obj.put("vid", item.version);
                obj.put("num", item.count);
                obj.put("flag", item.status);
                obj.put("id", item.itemId);
                details.put(obj);
            }
            root.put("details", details);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the JSON fails, the cache keeps its old contents.
            return;
        }
        DataCache.getInstance().updateData(String.valueOf(5),
                root.toString());
    }

    public synchronized void setListener(SyncListener listener) {
        this.listener = listener;
    }

    public synchronized boolean consumeItem(String itemId) {
        if (StringUtils.isNullString(itemId)) {
            return false;
        }
        boolean ret = false;
        // The do/while(false) block lets each failed check break straight to the return with ret
        // still false.
        do {
            try {
                if (!items.containsKey(itemId)) break;
                SyncItem item = items.get(itemId);
                // Inactive items cannot be consumed. A successful consume zeroes the count, sets
                // status to -1, persists and notifies.
                if (item.status == -1) break;
                item.reset();
                saveToServer();
                if (listener != null) {
                    listener.onItemsChanged(items);
                }
                ret = true;
            } catch (Exception e) {
                ret = false;
            }
        } while (false);
        return ret;
    }

    public synchronized void setItems(HashMap<String, SyncItem> items) {
        // The assignment happens only on the main looper thread, and calls from other threads are
        // dropped without notice.
        if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
            this.items = items;
        }
    }

    private synchronized HashMap<String, SyncItem> parseItems(String data, boolean external) {
        // Empty input and a bare "ok" response both give null without touching the map.
        if (StringUtils.isNullString(data) || data.equalsIgnoreCase("ok")) {
            return null;
        }
        HashMap<String, SyncItem> mMap = null;
        try {
            JSONObject object = new JSONObject(data);
            JSONArray array = object.optJSONArray("details");
            if (array == null || array.length() == 0) {
                return null;
            }
            mMap = new HashMap<>();
            for (int i = 0; i < array.length(); i++) {
                object = array.optJSONObject(i);
                String id = object.optString("id", "");
                int vid = object.optInt("vid", 0);

                SyncItem item = this.items != null ? this.items.get(id) : null;
                // The newer version wins. If a held item has version 3, an entry with vid 4
                // replaces it from the JSON, while vid 3 or 2 keeps the held item and its local
                // count and status.
                if (item == null || item.version < vid) {
                    item = new SyncItem();
                    item.itemId = object.optString("id", "");
                    item.count = object.optInt("num", 0);
                    item.status = object.optInt("flag", -1);
                    item.version = object.optInt("vid", 0);
                }
                mMap.put(item.itemId, item);
            }
            // The map is rebuilt from the incoming array, so any held id that is missing from it
            // is dropped.
            this.items = mMap;
            // Only external data is written back to the cache. Data loaded from the cache is not
            // re-saved.
            if (external) {
                saveToServer();
            }
            if (listener != null) {
                listener.onItemsChanged(mMap);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mMap;
    }

    /**
     * External JSON goes through parseItems with external set, so it is merged, persisted and sent
     * to the listener.
     */
    public void updateFromJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        parseItems(json, true);
    }


    public final SyncItem getItem(String itemId) {
        if (StringUtils.isNullString(itemId)) {
            return null;
        }
        SyncItem item = null;
        if (items != null && !items.isEmpty()) {
            if (items.containsKey(itemId)) {
                item = items.get(itemId);
                // An item that exists but is inactive is reported as null, the same as a missing
                // id.
                return item.isActive() ? item : null;
            }
        }
        return item;
    }

    public final int getTotalNum() {
        int sum = 0;
        if (items != null && !items.isEmpty()) {
            for (Map.Entry<String, SyncItem> itemEntry : items.entrySet()) {
                SyncItem item = itemEntry.getValue();
                // Only active items count toward the total. Counts of 2 (status 0) and 5 (status
                // -1) give 2.
                if (item.status != -1) {
                    sum += item.count;
                }
            }
        }
        return sum;
    }

    // 找到的物品已激活时返回 null
    public final SyncItem findItem(ArrayList<SyncItem> items, String id) {
        // This searches the list passed in, not the manager's map, and stops at the first id
        // match.
        if (StringUtils.isNullString(id)) {
            return null;
        }
        int size = items == null ? 0 : items.size();
        for (int i = 0; i < size; i++) {
            SyncItem item = items.get(i);
            if (item.itemId.equals(id)) {
                return item.isActive() ? null : item;
            }
        }
        return null;
    }
}
