package com.torbedor.iReader.online.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.read.Start;
import com.torbedor.read.kt.ActivityTopUpCard;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app opens a web page in its own ActivityWeb; the page's JS bridge opens an in-app screen and
 * its launch=newpage links open in a new page cover.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    String page;

    /** Opens the backend stand-in's page from the home screen the way the app's links do. */
    ActivityWeb openPage() throws Exception {
        int port = BackendServer.start(0);
        String base = "http://127.0.0.1:" + port;
        System.setProperty("backend.url", base);
        Activity home = Start.launch();
        page = base + "/network.html";
        Online.startOnlineURL(home, page, false);
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityWeb web = Robolectric.buildActivity(ActivityWeb.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return web;
    }

    @Test
    public void webPageLoadsItsUrlAndItsBridgeOpensAScreen() throws Exception {
        ActivityWeb web = openPage();
        WebView view = web.getWebView3();
        assertEquals(page, shadowOf(view).getLastLoadedUrl());

        // The page's script asks for the native top-up screen through the bridge the web view carries.
        Object bridge = shadowOf(view).getJavascriptInterface("TorbeDorJS");
        ((com.torbedor.iReader.online.JavascriptAction) bridge).do_command("{\"Action\":\"nativeTo\",\"Data\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        Intent screen = shadowOf(web).getNextStartedActivity();
        assertEquals(ActivityTopUpCard.class.getName(), screen.getComponent().getClassName());

        // Its "vipPage" action opens the VIP home.
        ((com.torbedor.iReader.online.JavascriptAction) bridge).do_command("{\"Action\":\"vipPage\",\"Data\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        screen = shadowOf(web).getNextStartedActivity();
        assertEquals(com.torbedor.iReader.account.vip.VipHomeActivity.class.getName(), screen.getComponent().getClassName());
    }

    @Test
    public void newPageLinkOpensInANewCover() throws Exception {
        ActivityWeb web = openPage();
        WebView view = web.getWebView3();
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "Network"); // the page has loaded
        String link = page + "?launch=newpage";

        // The user taps a link on the page.
        shadowOf(view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, link));
        shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link);
        shadowOf(Looper.getMainLooper()).idle();

        WebView next = web.getWebView3();
        assertNotSame(view, next);
        assertEquals(link, shadowOf(next).getLastLoadedUrl());
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void onlyTheAppsOwnPagesGetTheAccountsSignAndSession() throws Exception {
        ActivityWeb web = openPage();
        WebView view = web.getWebView3();
        Account.getInstance().updateAccount("reader1", "", "Reader", "token1", "", "", -1);
        JavascriptAction bridge = (JavascriptAction) shadowOf(view).getJavascriptInterface("TorbeDorJS");
        shadowOf(view).getWebViewClient().onPageStarted(view, page, null);
        assertTrue(bridge.do_sign(page + "?a=1").contains("zysid=token1"));
        assertEquals("token1", bridge.get_sid("1"));
        assertEquals("usr=reader1&sid=token1", bridge.getUserInfor());

        // The user follows a link on to another site's page.
        shadowOf(view).getWebViewClient().onPageStarted(view, "https://www.example.org/", null);
        assertEquals("", bridge.do_sign("https://www.example.org/?a=1"));
        assertEquals("", bridge.get_sid("1"));
        assertEquals("", bridge.getUserInfor());
    }

    @Test
    public void pageAddsABookWithoutANumericIdToTheShelf() throws Exception {
        ActivityWeb web = openPage();
        Object bridge = shadowOf(web.getWebView3()).getJavascriptInterface("TorbeDorJS");
        // The page's book JSON has a name but no bookId.
        org.junit.Assert.assertTrue(((com.torbedor.iReader.online.JavascriptAction) bridge).addToShelf("{\"bookName\":\"Web book\"}"));
    }
}
