package com.torbedor.iReader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.account.LoginController;
import app.account.LoginListener;
import app.account.LoginType;
import backend.BackendServer;

/** Job 11: logging in by e-mail against the backend: a wrong password is refused, the right one signs the user in. */
@RunWith(RobolectricTestRunner.class)
public class MailLoginTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    /** What the e-mail login screen's listener hears: {success, code}, or null while it waits. */
    private static Object[] login(String email, String password) throws InterruptedException {
        final Object[] result = new Object[1];
        LoginController controller = new LoginController();
        controller.setListener(new LoginListener() {
            @Override
            public void onResult(boolean success, int code, String msg, boolean isNewUser, boolean needPay) {
                result[0] = new Object[]{success, code};
            }

            @Override
            public void onFinish() {
            }
        });
        controller.login(LoginType.Email, email, password);
        for (int i = 0; i < 200 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return (Object[]) result[0];
    }

    @Test
    public void wrongPasswordRefusedRightPasswordSignsIn() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));

        Object[] refused = login("reader@example.com", "not-the-password");
        assertFalse((Boolean) refused[0]);
        assertNotEquals(0, refused[1]);
        assertNotEquals("u1001", Account.getInstance().getUserName());

        Object[] accepted = login("reader@example.com", "lantern42");
        assertTrue((Boolean) accepted[0]);
        assertEquals("u1001", Account.getInstance().getUserName());
    }
}
