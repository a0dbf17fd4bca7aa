/*
 * Registers the device push token with the server, places pushed book resources on the shelf or in
 * the download queue, and cancels notifications. registerPushToken delays the post by one second
 * and skips repeats: a token already stored for the current account, or a request within five
 * seconds of the last one. The token is stored only after a successful reply. processBatch walks a
 * payload's resources and, for each one, skips it, shelves an existing file through
 * addBookToShelf, or queues a download.
 */
package push;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import app.analytics2.AppPrefs;

import app.download4.BookDownloadManager;

public class PushManager {
    /**
     * Lazily created singleton shared through getInstance with double-checked locking.
     */
    public static volatile PushManager instance;

    /**
     * Fetched once from the application context when the singleton is constructed.
     */
    public NotificationManager notificationManager = (NotificationManager) APP.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
    public Map<String, ArrayList<BookResource>> pendingBooks;
    public static int randomSeed = new Random().nextInt(Integer.MAX_VALUE);
    /**
     * Time of the last posted registration, read and written under the instance lock inside the
     * delayed task.
     */
    public volatile long lastRequestTime = 0;


    public int lastRegisterStatus = -1;
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * 向服务器注册token
     * 有延迟时间
     * @param token 通知栏推送消息的 push token
     */
    public boolean registerPushToken(@NonNull final String token) {
        // A device type of -1 returns false before any preference lookup.
        int deviceType = Device.getDeviceType(APP.getAppContext());
        if (deviceType == -1) {
            return false;
        }

        // The stored key includes the account user name, so after an account switch the same token
        // registers again.
        String lastRegisteredToken = AppPrefs.INSTANCE.getString(getTokenKey(), "");
        if (token.equals(lastRegisteredToken)) {
            LOG.logInfo("push token hit old: " + token);
            return false;
        }

        long delay = 1000L;
        Runnable runnable = () -> {
            // this is the PushManager instance, so all scheduled tasks for it share one lock and
            // the five-second check cannot interleave.
            synchronized (this) {
                // 5秒内的重复请求只刷新时间，不再发起注册
                long curr = System.currentTimeMillis();
                long elapse = curr - lastRequestTime;
                // A repeat within five seconds only moves the time forward, so a steady burst of
                // calls keeps extending the window and nothing is posted until five quiet seconds
                // pass.
                if (elapse < 5 * 1000) {
                    lastRequestTime = System.currentTimeMillis();
                    LOG.logInfo("push token isRequesting 1: " + token);
                    return;
                }
                Map params = new HashMap<>();
                params.put("token", token);
                RequestUtil.onPostData("https://api.books.example/common/push/register", params, (req, code, result) -> {
                    try {
                        // Success needs transport code 5 and a JSON body whose code is 0; anything
                        // else, including a body that is not JSON, leaves the stored token
                        // unchanged so a later call tries again.
                        if (code == 5 && new JSONObject((String) result).optInt("code") == 0) {
                            AppPrefs.INSTANCE.putString(getTokenKey(), token);
                            LOG.logInfo("push token register success");
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                        LOG.logInfo("push token register failed");
                    }
                });
                // Set when the request is sent, not when it answers, so the five-second window
                // starts at dispatch.
                lastRequestTime = System.currentTimeMillis();
            }
        };
        APP.runDelayed(runnable, delay);
        // true means a registration was scheduled, not that it succeeded.
        return true;
    }

    private String getTokenKey() {
        return "LAST_REGISTERED_PUSH_TOKEN_" + Account.getInstance().getUserName();
    }

    /**
     * 处理批量数据
     */
    public void processBatch(ActionPayload payload) {
        if (payload == null || payload.resources == null) return;
        // Backup download is allowed on network type 1, or on type 0 when Device.getDeviceType
        // reports 3.
        boolean allowBackup = payload.networkType == 1 ||
                (payload.networkType == 0 && Device.getDeviceType() == 3);
        for (BookResource res : payload.resources) {
            // Order matters: an unusable path is skipped first, then a book already in the
            // database, then an existing file is shelved with no download.
            if (res.getLocalPath() == null) continue;
            if (DBAdapter.getInstance().queryBook(res.getLocalPath()) != null) continue;
            if (FILE.isExist(res.getLocalPath())) {
                addBookToShelf(res);
                continue;
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("getDRMAuth", false);
            map.put("bookVersion", 0);
            map.put("resourceName", res.resourceName);
            map.put("resourceId", res.resourceId);
            map.put("resourceType", res.resourceType);
            map.put("resourceVersion", res.resourceVersion);
            BookDownloadManager.getInstance().addChapterTask(res.bookId, res.getLocalPath(), 0, res.bookTitle, allowBackup, map);
        }
        // The message is sent once after the loop, even when every resource was skipped.
        Message msg = new Message();
        msg.what = 3004;
        APP.sendMessage(msg);
    }

    /**
     * 添加到书架
     */
    public void addBookToShelf(BookResource res) {
        if (res == null) return;
        try {
            BookItem bookItem = new BookItem();
            String path = res.getLocalPath();
            if (path == null) return;
            bookItem.mFile = path;
            bookItem.mName = FILE.getNameNoPostfix(bookItem.mFile);
            bookItem.mCoverPath = PATH.getCoverImageByName(bookItem.mFile);

            // Stores download status 0 and size 0, the current time as read time, and the shelf
            // class currently selected in the config.
            bookItem.mBookID = res.bookId;
            bookItem.mDownStatus = 0;
            bookItem.mDownTotalSize = 0L;
            bookItem.mReadTime = System.currentTimeMillis();
            bookItem.mClass = ConfigMgr.getInstance().getGeneralConfig().mBookShlefCurrClass;
            bookItem.mType = 9;
            DBAdapter.getInstance().insertBook(bookItem);

        } catch (Exception e) {
            // Any failure while building or inserting is logged and swallowed, so processBatch
            // moves on to the next resource.
            LOG.E("PushManager", "add book to shelf failed: " + e);
        }
    }

    /**
     * 取消通知
     */
    public void cancelNotification(int notifyId) {
        try {
            if (notificationManager != null) {
                // A null manager does nothing, and cancel failures are only printed.
                notificationManager.cancel(notifyId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
