/*
 * Shows long, centered toasts using a custom layout whose first child TextView holds the message,
 * and dims the text in night mode. On API level 25 and below, hookToastHandler reaches by
 * reflection into the toast's private mTN object and wraps its mHandler in SafeHandler.
 * SafeHandler forwards each message to the original handler but catches exceptions thrown during
 * dispatch. Each step swallows its own exceptions, so a failure means no toast and no crash.
 */
package app.reader.ui;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.core.AppFacade;

import com.torbedor.read.common.R;

import java.lang.reflect.Field;

public class ToastUtil {

    public static void showToast(CharSequence msg) {
        try {
            Toast toast = Toast.makeText(AppFacade.getApplicationContext(), "", Toast.LENGTH_LONG);
            // Only these older API levels get the handler hook.
            if (Build.VERSION.SDK_INT <= 25) {
                hookToastHandler(toast);
            }

            LayoutInflater inflate = (LayoutInflater) AppFacade.getAppContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Without an inflater, no toast is shown.
            if (inflate != null) {
                LinearLayout layout = (LinearLayout) inflate.inflate(R.layout.toast, null);
                toast.setView(layout);
                TextView v = (TextView) layout.getChildAt(0);
                v.setText(msg);
                if (AppFacade.isNightMode()) {
                    // An alpha of 0x88 makes the white text about half opaque at night.
                    v.setTextColor(0x88ffffff);
                } else {
                    v.setTextColor(0xffffffff);
                }
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
        }
    }

    public static void showIfNotEmpty(CharSequence msg) {
        if (msg != null && !msg.equals("")) {
            showToast(msg);
        }
    }

    public static void showResource(int resId) {
        showIfNotEmpty(AppFacade.getString(resId));
    }

    // 替换Toast内部的Handler，吞掉分发消息时的异常
    public static void hookToastHandler(Toast toast) {
        try {
            Field sField_TN = toast.getClass().getDeclaredField("mTN");
            sField_TN.setAccessible(true);
            Field sField_TN_Handler = sField_TN.getType().getDeclaredField("mHandler");
            sField_TN_Handler.setAccessible(true);

            Object tn = sField_TN.get(toast);
            Handler preHandler = (Handler) sField_TN_Handler.get(tn);
            // Any reflection failure, such as a missing field, leaves the toast's own handler in
            // place.
            sField_TN_Handler.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
        }
    }

    public static class SafeHandler extends Handler {
        public Handler target;

        /**
         * The implicit no-arg Handler constructor binds to the calling thread's Looper. If that
         * thread has none it throws, and the hook is skipped.
         */
        public SafeHandler(Handler target) {
            this.target = target;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are still handled by the original handler; only the dispatch around it is
            // guarded.
            target.handleMessage(msg);
        }
    }
}
