/*
 * Callback for objects that handle an Android Message through handleMessage2.
 */
package app.plugin.api;

import android.os.Message;

/**
 * 处理消息的回调接口
 */
public interface MessageReceiver {
    
    public void handleMessage2(Message msg);
    
}
