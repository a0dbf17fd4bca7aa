/*
 * Sends a text message through SmsManager and reports success or failure to one stored callback.
 * sendWithCallback stores the callback and tag in static fields, registers a receiver for the
 * send-result broadcast, sends the parts, and posts a message with what 6 to the main handler
 * after 20 seconds. unregisterSentReceiver removes that message again. All state is static, so a
 * new sendWithCallback replaces the previous receiver and callback.
 */
package app.core;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Message;
import android.telephony.SmsManager;

import com.safedk.android.utils.Logger;

import java.util.ArrayList;

public class SmsSender {
    public static BroadcastReceiver sentReceiver;
    public static final int RESULT_FAILURE = 0;
    public static final int RESULT_SUCCESS = 1;
    public static ResultCallback callback;
    public static Object callbackTag;
    /**
     * Counts the parts whose successful result is still awaited; sendSms sets it and the receiver
     * decrements it.
     */
    private static volatile int pendingParts;

    public interface ResultCallback {
        void onResult(int result, Object tag);
    }

    public static void unregisterSentReceiver() {
        if (sentReceiver != null) {
            AppFacade.getApplicationContext().unregisterReceiver(sentReceiver);
            sentReceiver = null;
        }
        // Runs even when no receiver is registered, so reset, abortSend and cleanup also drop the
        // delayed message from sendWithCallback.
        AppFacade.getMainHandler().removeMessages(6);
    }

    public static Object getCallbackTag() {
        return callbackTag;
    }

    public static ResultCallback getCallback() {
        return callback;
    }

    /**
     * Reports failure to a waiting callback before clearing it, whereas reset clears without
     * reporting.
     */
    public static void abortSend() {
        unregisterSentReceiver();
        if (callback != null) {
            callback.onResult(RESULT_FAILURE, callbackTag);
            callback = null;
            callbackTag = null;
        }
    }

    public static void reset() {
        unregisterSentReceiver();
        callback = null;
        callbackTag = null;
    }

    public static void cleanup() {
        unregisterSentReceiver();
    }

    public static void sendSms(String phoneNumber, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        Intent sentIntent = new Intent("com.torbedor.iReader.smssendresult");
        ArrayList<String> parts = smsManager.divideMessage(message);
        pendingParts = parts.size();
        for (String text : parts) {
            // Every part uses request code 0 and the same intent, so all parts share one
            // PendingIntent. The receiver waits for every part's result, or the first failure,
            // so only one result reaches the callback.
            PendingIntent intent = PendingIntent.getBroadcast(AppFacade.getApplicationContext(), 0, sentIntent, 0);
            smsManager.sendTextMessage(phoneNumber, null, text, null, intent);
        }
    }

    public static Object setCallbackTag(Object tag) {
        callbackTag = tag;
        return tag;
    }

    public static ResultCallback setCallback(ResultCallback callback2) {
        callback = callback2;
        return callback2;
    }

    public static void sendWithCallback(String phoneNumber, String message, ResultCallback resultCallback, Object tag) {
        callback = resultCallback;
        callbackTag = tag;
        unregisterSentReceiver();
        sentReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Result code -1 is Activity.RESULT_OK. Example with three parts: pendingParts
                // starts at 3, the first two OK results bring it to 2 and 1 and return, and the
                // third brings it to 0 and falls through to report success.
                if (intent.getAction().equals("com.torbedor.iReader.smssendresult")
                        && getResultCode() == -1 && --pendingParts > 0) {
                    return;
                }
                // Unregistering before calling back means results for later parts, after a
                // failure, are no longer delivered to this receiver.
                cleanup();
                if (intent.getAction().equals("com.torbedor.iReader.smssendresult")) {
                    if (getResultCode() == -1) {
                        getCallback().onResult(RESULT_SUCCESS, getCallbackTag());
                    } else {
                        getCallback().onResult(RESULT_FAILURE, getCallbackTag());
                    }
                }
                setCallback(null);
                setCallbackTag(null);
            }
        };
        AppFacade.getApplicationContext().registerReceiver(sentReceiver, new IntentFilter("com.torbedor.iReader.smssendresult"));
        // A throw from sendSms is swallowed, leaving the receiver registered and the delayed
        // message still posted.
        try {
            sendSms(phoneNumber, message);
        } catch (Throwable th) {
        }
        Message data = new Message();
        data.what = 6;
        AppFacade.getMainHandler().sendMessageDelayed(data, 20000);
    }

    /**
     * Opens a SENDTO screen addressed through an smsto URI, with the body as the sms_body extra,
     * started from the host's top context; nothing is sent here.
     */
    public static void composeSms(String phoneNumber, String body) {
        Uri smsUri = Uri.parse("smsto:" + phoneNumber);
        Intent intent = new Intent("android.intent.action.SENDTO", smsUri);
        intent.putExtra("sms_body", body);
        safedkStartActivity(AppFacade.getAppContext(), intent);
    }

    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
