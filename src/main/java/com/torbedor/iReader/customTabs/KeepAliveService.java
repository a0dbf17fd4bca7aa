/*
 * Bound service that hands every client the same static Binder and does nothing else, so binding
 * only establishes a connection.
 */
package com.torbedor.iReader.customTabs;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class KeepAliveService extends Service {
    public static final Binder binder = new Binder();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
