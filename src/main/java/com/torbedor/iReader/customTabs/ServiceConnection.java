/*
 * Relays Custom Tabs service connect and disconnect events to a ConnectionCallback held through a
 * WeakReference, so this connection does not keep the callback reachable; once the callback is
 * collected, events are dropped silently.
 */
package com.torbedor.iReader.customTabs;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import app.customtabs.ConnectionCallback;

import java.lang.ref.WeakReference;

public class ServiceConnection extends CustomTabsServiceConnection {
    public WeakReference<ConnectionCallback> callbackRef;

    public ServiceConnection(ConnectionCallback callback) {
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void onCustomTabsServiceConnected(ComponentName name, CustomTabsClient client) {
        ConnectionCallback callback = this.callbackRef.get();
        if (callback != null) {
            callback.onConnected(client);
        }

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        ConnectionCallback callback = this.callbackRef.get();
        if (callback != null) {
            callback.onDisconnected();
        }

    }
}
