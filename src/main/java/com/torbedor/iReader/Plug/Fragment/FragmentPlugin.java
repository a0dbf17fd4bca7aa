package com.torbedor.iReader.Plug.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

/** A plug-in page run inside the host's proxy activity. */
public interface FragmentPlugin {
    void attach(Activity proxyActivity, PluginPackage pluginPackage);

    void onCreate(Intent intent);

    boolean onBackPressed();

    boolean onKeyDown(int keyCode, KeyEvent event);
}
