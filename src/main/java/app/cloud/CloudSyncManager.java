/*
 * Starts cloud sync requests for the current account and keeps a per-device queue of pending item
 * names. Each request method builds a task from the account's user name, private key and an
 * environment-adjusted URL. It stores the task as currentTask, attaches a NoteCallback in some
 * cases, and starts it. A new request replaces the reference to the previous task, so
 * cancelRequest only reaches the most recent one. Several methods return without effect when
 * automatic cloud sync is off, and the pending-item methods share one map under the instance lock.
 */
package app.cloud;

import app.booknote.LoadCallback;
import app.booknote.NoteCallback;
import app.booknote.SyncProgress;
import app.util.StringUtils;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Config.ConfigMgr;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class CloudSyncManager {
    public static volatile CloudSyncManager instance;
    public AbsCloudTask currentTask;
    /**
     * Keys are device names, and each value holds the names queued for that device in the order
     * they were added.
     */
    public LinkedHashMap<String, ArrayList<String>> pendingItems = new LinkedHashMap<String, ArrayList<String>>();

    /**
     * Double-checked creation; because the field is volatile, other threads see the instance only
     * once it is fully built.
     */
    public static CloudSyncManager getInstance() {
        if (instance == null) {
            synchronized (CloudSyncManager.class) {
                if (instance == null) {
                    instance = new CloudSyncManager();
                }
            }
        }
        return instance;
    }

    public void uploadBook(long bookId, String deviceName) {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud) {
            return;
        }
        // Id 0 starts nothing, and currentTask keeps its previous value.
        if (bookId == 0) return;
        ArrayList<Long> bookIds = new ArrayList<Long>();
        bookIds.add(bookId);
        currentTask = new BookNoteBackup(bookIds, URL.applyEnvAndParams(URL.URL_CLOUD_UPLOAD), Account.getInstance().getUserName(), Account.getInstance().getPrivateKey(), deviceName);
        currentTask.onStart();
    }

    public void fetchCloudData(String deviceName, NoteCallback callback) {
        currentTask = new VersionSyncTask(deviceName, URL.applyEnvAndParams(URL.URL_CLOUD_DOWNLOAD), Account.getInstance().getUserName(), Account.getInstance().getPrivateKey());
        currentTask.setListener(callback);
        currentTask.onStart();
    }

    public void uploadSingleBook(SyncProgress syncProgress, BookHighLight browserHightLight, String deviceName) {
        currentTask = new SingleBookUploadTask(syncProgress, browserHightLight, URL.applyEnvAndParams(URL.URL_CLOUD_UPLOAD), Account.getInstance().getUserName(), Account.getInstance().getPrivateKey(), deviceName);
        currentTask.onStart();
    }

    /**
     * Returns the list held in the map itself, so later additions for that device show up in it.
     */
    public synchronized ArrayList<String> getPendingItems(String deviceName) {
        if (StringUtils.isNullString(deviceName)) {
            return null;
        }
        return pendingItems.get(deviceName);
    }

    public void fetchBookInfo(long bookId, NoteCallback callback) {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud) {
            return;
        }
        if (bookId == 0) {
            return;
        }
        ArrayList<Long> bookIds = new ArrayList<Long>();
        bookIds.add(bookId);
        currentTask = new SyncRequestTask(bookIds, URL.applyEnvAndParams(URL.URL_CLOUD_DOWNLOAD), Account.getInstance().getUserName(), Account.getInstance().getPrivateKey());
        currentTask.setListener(callback);
        currentTask.onStart();
    }

    /**
     * Only queues the ids under deviceName, and only while auto sync is on; no request is sent
     * here.
     */
    public void queueUploadByType(int type, String deviceName, ArrayList<String> bookIds) {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud) {
            return;
        }
        addAllPendingItems(deviceName, bookIds);
    }

    public void deleteRemoteItems(int type, String deviceName, ArrayList<String> bookIds, NoteCallback callback) {
        currentTask = new CloudBookDeleteTask(type, deviceName, bookIds, Account.getInstance().getUserName(), Account.getInstance().getPrivateKey(), URL.applyEnvAndParams(URL.URL_CLOUD_DELETE));
        currentTask.setListener(callback);
        currentTask.onStart();
    }


    public void queueUploadByKey(String deviceName, int type, ArrayList<String> bookIds) {
        if (!ConfigMgr.getInstance().getReadConfig().mEnableAutoCloud) {
            return;
        }
        addAllPendingItems(deviceName, bookIds);
    }

    /**
     * The page number goes straight into the query string, with cloudType fixed at 1.
     */
    public void fetchBookPage(LoadCallback callback, int pageNumber) {
        currentTask = new BookListFetchTask(callback, 1, Account.getInstance().getUserName(), Account.getInstance().getPrivateKey(), URL.applyEnvAndParams(URL.URL_CLOUD_BOOK_LIST + "?cloudType=1&pageIndex=" + pageNumber));
        currentTask.onStart();
    }

    public void fetchUpdatesSince(LoadCallback callback, long updateTime) {
        currentTask = new ChapterPageFetchTask(callback, 1, Account.getInstance().getUserName(), Account.getInstance().getPrivateKey(), URL.applyEnvAndParams(URL.URL_CLOUD_BOOK_UPDATE + "?cloudType=1&updateTime=" + updateTime));
        currentTask.onStart();
    }

    /**
     * Builds the same kind of task as fetchCloudData.
     */
    public void fetchAllRecords(String deviceName, NoteCallback callback) {
        currentTask = new VersionSyncTask(deviceName, URL.applyEnvAndParams(URL.URL_CLOUD_DOWNLOAD), Account.getInstance().getUserName(), Account.getInstance().getPrivateKey());
        currentTask.setListener(callback);
        currentTask.onStart();
    }

    public void fetchUserSettings(NoteCallback callback) {
        currentTask = new RemoteBookFetchTask(URL.applyEnvAndParams(URL.URL_CLOUD_REMOTE_BOOKS), Account.getInstance().getUserName(), Account.getInstance().getPrivateKey());
        currentTask.setListener(callback);
        currentTask.onStart();
    }

    public void cancelRequest() {
        if (currentTask != null) {
            currentTask.cancelTask();
        }
        // Cleared even when no task existed.
        currentTask = null;
    }

    /**
     * Ignores empty names and names already queued for the device. The device name itself is not
     * checked here, unlike in addAllPendingItems.
     */
    public synchronized void addPendingItem(String deviceName, String fileNameWithSuffix) {
        if (StringUtils.isNullString(fileNameWithSuffix)) {
            return;
        }
        if (pendingItems != null) {
            ArrayList<String> items = pendingItems.get(deviceName);
            if (items == null) {
                items = new ArrayList<String>();
            }
            if (items.contains(fileNameWithSuffix)) {
                return;
            }
            items.add(fileNameWithSuffix);
            pendingItems.put(deviceName, items);
        }
    }

    /**
     * Duplicates are not filtered here, so adding ["a"] twice leaves ["a", "a"].
     */
    public synchronized void addAllPendingItems(String deviceName, ArrayList<String> fileNameWithSuffixs) {
        if (StringUtils.isNullString(deviceName) || fileNameWithSuffixs == null || fileNameWithSuffixs.isEmpty()) {
            return;
        }
        if (pendingItems != null) {
            ArrayList<String> items = pendingItems.get(deviceName);
            if (items == null) {
                items = new ArrayList<String>();
            }
            items.addAll(fileNameWithSuffixs);
            pendingItems.put(deviceName, items);
        }
    }

    /**
     * Drops the device's whole queue.
     */
    public synchronized void removePending(String deviceName) {
        if (StringUtils.isNullString(deviceName)) {
            return;
        }
        this.pendingItems.remove(deviceName);
    }
}
