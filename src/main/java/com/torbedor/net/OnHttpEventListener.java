package com.torbedor.net;

import app.http.monitor.HttpRequest;

/**
 * 网络接口事件监听回调
 */
public interface OnHttpEventListener {

    /**
     * On http event.
     *
     * @param event the event
     * @param data  the data
     */
    void onHttpEvent(HttpRequest httpRequest, int event, Object data);
}
