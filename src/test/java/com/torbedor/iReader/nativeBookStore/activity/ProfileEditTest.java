package com.torbedor.iReader.nativeBookStore.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.iReader.account.Account;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import app.account.LoginController;
import app.account.LoginType;
import backend.BackendServer;

/** Job 11: after an e-mail login, the mine tab opens the profile page; a new nickname saved there reaches the backend and the mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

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
    public void newNicknameSavedAndShown() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity home = Start.launch();
        new LoginController().login(LoginType.Email, "reader@example.com", "lantern42");
        settle();
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_content)).setSelectedItemId(R.id.home_mine);
        settle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.user_center_head_content).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityUserEdit.class.getName(), open.getComponent().getClassName());
        ActivityUserEdit edit = Robolectric.buildActivity(ActivityUserEdit.class, open).setup().get();
        settle();
        // the page shows the backend's profile
        assertEquals("u1001", edit.userNameView.getText().toString());
        assertEquals("Night Reader", edit.nickNameEdit.getText().toString());

        edit.nickNameEdit.setText("Lamp Reader");
        edit.saveView.performClick();
        settle();
        assertEquals("Lamp Reader", BackendServer.nick("u1001"));
        assertEquals("Lamp Reader", Account.getInstance().getNickName());

        // back on the mine tab, it shows the new name
        edit.finish();
        Instrumentation phone = ReflectionHelpers.getField(home, "mInstrumentation");
        phone.callActivityOnPause(home);
        phone.callActivityOnResume(home);
        ReflectionHelpers.callInstanceMethod(home, "onPostResume"); // where the tabs resume, as after any screen in front
        settle();
        assertEquals("Lamp Reader", ((TextView) home.findViewById(R.id.user_name_text)).getText().toString());
    }
}
