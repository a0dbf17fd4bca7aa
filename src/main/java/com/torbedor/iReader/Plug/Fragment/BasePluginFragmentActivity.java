/*
 * Base for plugin pages that run inside a host FragmentActivity: attach stores the host and the
 * plugin package, and the Activity-style methods forward to the host or read the package. attach
 * must run before anything else, since every forwarding method dereferences the stored host or
 * package. The key and back handlers return false unless a subclass overrides them.
 */
package com.torbedor.iReader.Plug.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.torbedor.iReader.Plug.IPlatform;

public abstract class BasePluginFragmentActivity implements FragmentPlugin {
    public PluginPackage mPluginPackage;
    public FragmentActivity mProxyActivity;
    public static final String TAG = "BasePluginFragmentAct";

    @Override
    public void attach(Activity proxyActivity, PluginPackage pluginPackage) {
        Log.d(TAG, "attach: proxyActivity= " + proxyActivity);
        // The cast throws ClassCastException unless the host is a FragmentActivity, which
        // getSupportFragmentManager relies on.
        mProxyActivity = (FragmentActivity) proxyActivity;
        that = mProxyActivity;
        mPluginPackage = pluginPackage;
    }

    /**
     * Same object as mProxyActivity, assigned together with it in attach.
     */
    public FragmentActivity that;

    public IPlatform getPlatform() {
        return mPluginPackage.mPlatForm;
    }

    @Override
    public boolean onBackPressed() { return false; }

    public String getPackageName() {
        return mPluginPackage.mPackageName;
    }

    public void setContentView(int layoutResID) {
        mProxyActivity.setContentView(layoutResID);
    }

    public void setContentView(View contentView) {
        mProxyActivity.setContentView(contentView);
    }

    public View findViewById(int id) {
        return mProxyActivity.findViewById(id);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        return false;
    }

    public Intent getIntent() {
        return mProxyActivity.getIntent();
    }

    public FragmentManager getSupportFragmentManager() {
        return mProxyActivity.getSupportFragmentManager();
    }

    public Context getBaseContext(){
        return mProxyActivity.getBaseContext();
    }
}
