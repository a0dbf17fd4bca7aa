package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.read.Start;
import com.torbedor.read.kt.ActivityTopUpCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the app opens a web page in its own ActivityWeb, and the page's JS bridge opens an in-app screen. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void webPageLoadsItsUrlAndItsBridgeOpensAScreen() throws Exception {
        int port = BackendServer.start(0);
        String base = "http://127.0.0.1:" + port;
        System.setProperty("backend.url", base);
        Activity home = Start.launch();
        String page = base + "/network.html";

        Online.startOnlineURL(home, page, false);
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        WebView view = web.getWebView3();
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // The page's script asks for the native top-up screen through the bridge the web view carries.
        Object bridge = shadowOf(view).getJavascriptInterface("TorbeDorJS");
        ((com.torbedor.iReader.online.JavascriptAction) bridge).do_command("{\"Action\":\"nativeTo\",\"Data\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(web).getNextStartedActivity();
        assertEquals(ActivityTopUpCard.class.getName(), screen.getComponent().getClassName());
    }
}
