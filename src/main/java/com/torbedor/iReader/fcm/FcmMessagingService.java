/*
 * Receives Firebase Cloud Messaging data messages, filters them by message type, remote config
 * flags and the user's push switches, and posts the survivors as system notifications. Messages
 * flow from onMessageReceived to dispatchPushMessage, then either straight to
 * showBitmapNotification with the bundled icon, or through loadIconThenShow, which reads the image
 * from the Volley cache on a background thread or downloads it on the UI thread. Tap and dismiss
 * open PushActionActivity on API 31 and later and broadcast to PushActionReceiver before that.
 * Tokens from onNewToken or fetchToken are stored and registered through onTokenReady.
 */
package com.torbedor.iReader.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tencent.mmkv.MMKV;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.receiver.PushActionActivity;
import com.torbedor.read.kt.receiver.PushActionReceiver;

import app.push.PushImageListener;

import java.util.HashMap;
import java.util.Map;

import app.util.StringUtils;

import app.push2.PushMessage;

import org.json.JSONArray;
import org.json.JSONObject;

import app.analytics2.AppPrefs;

import push.PushManager;

public class FcmMessagingService extends FirebaseMessagingService {
    public static final String CHANNEL_NAME = "iReader";

    //通知消息id
    public static final int MAX_NOTIFICATION_ID = 1000000;
    public static final String TAG = "FcmMessagingService";
    public static final String TOPIC_GLOBAL = "global";

    private void handleLongJobPayload(Map<String, String> payload) {
        String data = (String) payload.get("data");
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(data)) {
            bundle.putString("data", data);
        }

    }

    /**
     * Subscribing makes messages sent to this topic reach the install; onNewToken repeats it for
     * each new token.
     */
    private void subscribeGlobalTopic() {
        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
        messaging.subscribeToTopic("global");
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Only the data map drives behaviour: isLongJob "1" takes the long-job path and anything else
     * is dispatched. A notification-only message with an empty data map is just logged.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        LOG.I("FcmMessagingService", "FCM From: " + message.getFrom());
        Map<String, String> data = message.getData();
        if (data.size() > 0) {
            LOG.I("FcmMessagingService", "Message data payload: " + message.getData());
            if ("1".equals(data.get("isLongJob"))) {
                this.handleLongJobPayload(data);
            } else {
                this.dispatchPushMessage(data);
            }
        }

        if (message.getNotification() != null) {
            LOG.I("FcmMessagingService", "Message Notification Body: " + message.getNotification().getBody());
        }

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // Any failure in storing the token, subscribing or updating AppsFlyer is caught, so a
        // token refresh never crashes the service.
        try {
            LOG.I("FcmMessagingService", "FCM Registration Token received");
            onTokenReady(token);
            this.subscribeGlobalTopic();
            AppsFlyerLib.getInstance().updateServerUninstallToken(this.getApplicationContext(), token);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Filters run in order and any one can drop the message; only a parsed message of type "2"
     * that passes every switch is shown.
     */
    private void dispatchPushMessage(@NonNull Map<String, String> payload) {
        if (payload.isEmpty()) {
            return;
        }
        String data = payload.get("data");
        String action = payload.get("action");
        String msgId = payload.get("notification");
        // A null result means the payload could not be parsed, and nothing further happens, not
        // even tracking.
        PushMessage msgBean = PushMessage.parseMessage(data, msgId, action);
        if (msgBean == null) {
            return;
        }
        // The receive event is tracked before the filters, so it counts messages that are later
        // suppressed.
        PushActionReceiver.Companion.trackEvent("receive", payload, msgBean);
        if (!"2".equals(msgBean.getType())) {
            return;
        }
        if (!Util.isNotificationEnabled(this)) {
            return;
        }
        // Update and activity messages are both gated by updateActivityPushEnabled.
        if ("update".equals(msgBean.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().updateActivityPushEnabled) {
            return;
        }
        if ("recommend".equals(msgBean.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().recommendPushEnabled) {
            return;
        }
        if ("activity".equals(msgBean.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().updateActivityPushEnabled) {
            return;
        }
        if ("ticket".equals(msgBean.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().ticketPushEnabled) {
            return;
        }
        if ("sign".equals(msgBean.getMsgType()) && !ConfigMgr.getInstance().getGeneralConfig().signPushEnabled) {
            return;
        }
        // The switches default to -1 when the key is absent, so only an explicit 0 suppresses. For
        // example, with KEY_PUSH_SWITCH_BIG_BUNDLE unset, an icoin_bundle message reads -1 and
        // continues.
        MMKV kv = MMKV.mmkvWithID("push");
        if (kv != null) {
            // 推送消息 flag 检查
            if ("icoin_bundle".equalsIgnoreCase(msgBean.getMsgType())) {
                int bundleSwitch = kv.decodeInt("KEY_PUSH_SWITCH_BIG_BUNDLE", -1);
                if (bundleSwitch == 0) {
                    return;
                }
            } else if ("guessYouLike".equalsIgnoreCase(msgBean.getMsgType())) {
                int aiRecommendSwitch = kv.decodeInt("KEY_PUSH_SWITCH_AI_RECOMMEND", -1);
                if (aiRecommendSwitch == 0) {
                    return;
                }
            }
        }
        //没有封面图片
        if (StringUtils.isNullString(msgBean.getImage())) {
            // The payload is copied into a HashMap because it is later put on an Intent as a
            // Serializable extra.
            showDefaultIconNotification(msgBean, new HashMap<>(payload));
        } else {
            loadIconThenShow(msgBean.getImage(), msgBean, new HashMap<>(payload));
        }
    }

    /**
     * Runs off the main thread. Locking on VolleyLoader.class keeps cache setup and lookup from
     * interleaving between concurrent pushes. On a cache hit the notification is posted from the
     * background thread. On a miss, the request is sized to the system large-icon dimensions and
     * issued on the UI thread, and the notification is left to PushImageListener.
     */
    private void loadIconThenShow(@NonNull final String imageUrl, final PushMessage messageBean, HashMap<String, String> filterMap) {
        APP.runInBackground(() -> {
            synchronized (VolleyLoader.class) {
                VolleyLoader.getInstance().setupCache(PATH.getCacheDir(), "lru");
                String iconCacheKey = FileDownloadConfig.getDownloadFullIconPathHashCode(imageUrl);
                Bitmap bitmap = VolleyLoader.getInstance().getCachedBitmap(iconCacheKey);
                if (bitmap != null) {
                    showBitmapNotification(messageBean, filterMap, bitmap);
                } else {
                    int height = this.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
                    int width = this.getResources().getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
                    APP.runOnUiThread(() -> VolleyLoader.getInstance().get(imageUrl, iconCacheKey, new PushImageListener(FcmMessagingService.this, messageBean, filterMap), width, height));
                }
            }
        });
    }

    /**
     * Asynchronous. A failed task is only logged, and a null result is ignored, so onTokenReady
     * then sees no token.
     */
    public static void fetchToken() {
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                LOG.E(TAG, "getInstanceId failed: " + task.getException());
                return;
            }
            if (task.getResult() != null) {
                onTokenReady(task.getResult());
            }
        });
    }


    /**
     * Math.random is in [0, 1), so the id falls in 0 to 999999; for example, 0.4567891 gives
     * 456789.
     */
    private int randomNotificationId() {
        return (int) (Math.random() * 1000000);
    }

    /**
     * Exposes the private display method to callers outside the class.
     */
    public static void showBitmapNotificationFor(FcmMessagingService service, PushMessage messageBean, HashMap filterMap, Bitmap bitmap) {
        service.showBitmapNotification(messageBean, filterMap, bitmap);
    }

    private void showBitmapNotification(PushMessage msgBean, HashMap<String, String> filterMap, Bitmap icon) {
        // A null push id becomes an empty string so the extra is never null.
        String pushId = msgBean.getPushIdValue() == null ? "" : msgBean.getPushIdValue();
        // The same id names the notification and serves as the request code of both
        // PendingIntents. Click and remove still resolve to distinct PendingIntents because their
        // actions differ.
        int notificationId = this.randomNotificationId();
        LOG.I(TAG, "int " + notificationId);
        Intent clickIntent = buildActionIntent("com.torbedor.read.push.click", filterMap, pushId, notificationId);
        clickIntent.putExtra("message", msgBean);
        PendingIntent pendingIntent;
        // On API 31 and later, buildActionIntent targets an activity, so an activity PendingIntent
        // is needed, and a mutability flag must be given explicitly. Both are one-shot.
        if (Build.VERSION.SDK_INT >= 31) {
            pendingIntent = PendingIntent.getActivity(this, notificationId, clickIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(this, notificationId, clickIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        Intent removeIntent = buildActionIntent("com.torbedor.read.push.remove", filterMap, pushId, notificationId);
        PendingIntent removePendingIntent;
        if (Build.VERSION.SDK_INT >= 31) {
            removePendingIntent = PendingIntent.getActivity(this, notificationId, removeIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);
        } else {
            removePendingIntent = PendingIntent.getBroadcast(this, notificationId, removeIntent, PendingIntent.FLAG_ONE_SHOT);
        }
        String channelId = APP.getString(R.string.default_notification_channel_id);
        Notification notification = null;
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.setBigContentTitle(msgBean.getTitle());
        bigTextStyle.bigText(msgBean.getBody());
        // Auto-cancel removes the notification when it is tapped. The delete intent fires when the
        // user dismisses it instead, and BigTextStyle lets the full body show when the
        // notification is expanded.
        notification = new NotificationCompat.Builder(this, channelId).setSmallIcon(R.drawable.notification_icon).setColor(APP.getColor(R.color.app_theme_color)).setLargeIcon(icon).setContentTitle(msgBean.getTitle()).setContentText(msgBean.getBody()).setAutoCancel(true).setContentIntent(pendingIntent).setDeleteIntent(removePendingIntent).setBadgeIconType(NotificationCompat.BADGE_ICON_NONE).setStyle(bigTextStyle).build();
        NotificationManager notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        // The channel must exist before notify on API 26 and later. It is created at low
        // importance under the shared channel id on every post.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            channel.setShowBadge(true); // 显示桌面上 icon 提示
            notificationManager.createNotificationChannel(channel);
        }
        // The show event is tracked only if notifications are enabled at posting time, even though
        // dispatch already checked this.
        if (Util.isNotificationEnabled(APP.getAppContext())) {
            PushActionReceiver.Companion.trackEvent("show", filterMap, msgBean);
        }
        notificationManager.notify(notificationId, notification);
        // Exceptions from the post-show hook are swallowed, since the notification has already
        // been posted.
        try {
            APP.onPushNotificationShown(this, false);
        } catch (Exception e) {
        }
    }

    /**
     * Decodes the bundled icon on the calling thread and posts with it.
     */
    private void showDefaultIconNotification(PushMessage messageBean, HashMap<String, String> filterMap) {
        Bitmap icon = BitmapFactory.decodeResource(this.getResources(), R.drawable.icon);
        this.showBitmapNotification(messageBean, filterMap, icon);
    }

    public static void showDefaultIconNotificationFor(FcmMessagingService service, PushMessage messageBean, HashMap filterMap) {
        service.showDefaultIconNotification(messageBean, filterMap);
    }

    private Intent buildActionIntent(String action, HashMap<String, String> filterMap, String pushId, int notificationId) {
        Intent intent = null;
        // From API 31, which equals Build.VERSION_CODES.S, taps start PushActionActivity directly.
        // NEW_TASK is required because it is launched from outside an activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            intent = new Intent(this, PushActionActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(this, PushActionReceiver.class);
        }
        intent.putExtra("data_map", filterMap);
        // push_id carries the local notification id as a string, while push_msg_id carries the
        // message's own push id.
        intent.putExtra("push_id", String.valueOf(notificationId));
        intent.putExtra("push_msg_id", pushId);
        intent.setAction(action);
        return intent;
    }

    /**
     * Returns an empty string if building fails. nativeUrl is nested as an object when it parses
     * as JSON and is stored as a raw string otherwise: "{\"a\":1}" becomes an object, while "abc"
     * throws and stays a string. books always holds exactly one entry built from the message.
     */
    private String buildMessageJson(PushMessage message) {
        String result = "";

        try {
            JSONObject json = new JSONObject();
            json.put("type", message.getSubAction());
            json.put("url", message.getUrl());
            if (!TextUtils.isEmpty(message.getNativeUrl())) {
                try {
                    JSONObject nativeUrl = new JSONObject(message.getNativeUrl());
                    json.put("nativeUrl", nativeUrl);
                } catch (Exception e) {
                    json.put("nativeUrl", message.getNativeUrl());
                }
            }

            JSONArray books = new JSONArray();
            JSONObject book = new JSONObject();
            book.put("id", message.getBookId());
            book.put("name", message.getBookName());
            book.put("fileName", message.getFileName());
            book.put("url", message.getUrl());
            books.put(0, book);
            json.put("books", books);
            result = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * The token is stored on every call, even an empty one. Registration is attempted only when
     * both the token and the user name are non-empty, and the log line appears only if
     * registerPushToken returns true.
     */
    public static void onTokenReady(String s) {
        AppPrefs.INSTANCE.putString("FCM_TOKEN", s);
        String userName = Account.getInstance().getUserName();
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(userName) && PushManager.getInstance().registerPushToken(s)) {
            LOG.I("FCM Token send", "userName=" + userName);
        }
    }
}
