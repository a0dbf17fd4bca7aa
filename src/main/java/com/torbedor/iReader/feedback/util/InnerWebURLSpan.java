/*
 * A link span whose click first offers the URL to a router, then opens links on the app's own host
 * in the in-app online page and every other link in a custom tab.
 */
package com.torbedor.iReader.feedback.util;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.text.style.URLSpan;
import android.view.View;

import app.customtabs.CustomTabsUtil;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;

import backup.UrlRouter;

public class InnerWebURLSpan extends URLSpan {

    public InnerWebURLSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        if (widget == null) {
            return;
        }
        // The widget's own context is used when it is an Activity; otherwise the app's current
        // activity is used, so spans shown through a non-Activity context can still open pages.
        Activity activity;

        Context context = widget.getContext();
        if (context instanceof Activity) {
            activity = (Activity) context;
        } else {
            activity = APP.getCurrActivity();
        }
        String url = getURL();
        // The router gets the first chance; when it reports the URL as handled, neither page is
        // opened.
        if (UrlRouter.tryRouteUrl(url, "URLSpan")) {
            return;
        }
        if (URL.isIreaderHost(url)) {
            Online.startOnlineURL(activity, url,false);
        } else {
            CustomTabsUtil.openCustomTab(activity, url);
        }
    }

    public InnerWebURLSpan(Parcel src) {
        super(src);
    }
}
