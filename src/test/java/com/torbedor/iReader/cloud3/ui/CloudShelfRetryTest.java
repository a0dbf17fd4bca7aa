package com.torbedor.iReader.cloud3.ui;

import static com.torbedor.iReader.cloud3.ui.CloudShelfTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.LoginController;
import app.account.LoginType;
import app.launcher.CloudNavigator;
import backend.BackendServer;

/** With no books kept from before, a cloud shelf whose fetch fails offers a retry, which lists the books. */
@RunWith(RobolectricTestRunner.class)
public class CloudShelfRetryTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void failedFetchOffersRetryWhichListsTheBooks() throws Exception {
        int port = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        new LoginController().login(LoginType.Email, "reader@example.com", "lantern42");
        settle();
        BackendServer.stop(); // the backend is away when the shelf opens
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        CloudNavigator.openCloud(home);
        ActivityCloud cloud = Robolectric.buildActivity(ActivityCloud.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        assertEquals(View.VISIBLE, cloud.mEmptyView.getVisibility());
        assertEquals(0, cloud.mNameAdapter.getCount());

        BackendServer.start(port);
        cloud.mEmptyView.getButton().performClick();
        settle();
        String shown = rows(cloud.mNameList);
        assertTrue(shown, shown.contains("The Iron Lantern") && shown.contains("The Quiet Ledger"));
    }
}
