package com.torbedor.iReader.nativeBookStore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.iReader.View.box.Line_ComponentCheckBox;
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

/**
 * After an e-mail login, the mine tab opens the profile page; a new nickname saved there reaches the backend and the mine tab.
 * Its settings' account page lists the bindings, and opens the account's cancellation.
 */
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

        // settings -> account: the e-mail and the Google binding shown, the other rows' bind buttons on
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.user_center_setting).performClick();
        Activity settings = next(home);
        settings.findViewById(R.id.setting_abroad_account).performClick();
        Activity account = next(settings);
        assertEquals("reader@example.com", ((Line_ComponentCheckBox) account.findViewById(R.id.setting_account_mail_bind)).titleView.getText().toString());
        assertEquals("Night Reader G", ((Line_ComponentCheckBox) account.findViewById(R.id.setting_account_gp_bind)).titleView.getText().toString());
        assertFalse(((Line_ComponentCheckBox) account.findViewById(R.id.setting_account_gp_bind)).isRightTextEnabled());
        assertTrue(((Line_ComponentCheckBox) account.findViewById(R.id.setting_account_fb_bind)).isRightTextEnabled());

        // cancel account: the notice with its box and button, then after submitting only the status and I KNOW
        account.findViewById(R.id.cancel_account_id).performClick();
        Activity cancel = next(account);
        CheckBox read = cancel.findViewById(R.id.has_read_content);
        assertTrue(read.isShown() && read.getText().length() > 0);
        assertFalse(cancel.findViewById(R.id.i_know_id).isShown());
        read.setChecked(true);
        cancel.findViewById(R.id.cancel_account_btn).performClick();
        settle();
        assertTrue(cancel.findViewById(R.id.i_know_id).isShown());
        assertFalse(read.isShown() || cancel.findViewById(R.id.cancel_account_btn).isShown());
    }

    private static Activity next(Activity from) throws Exception {
        settle();
        Intent open = shadowOf(from).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(Start.class.getClassLoader().loadClass(open.getComponent().getClassName())
                .asSubclass(Activity.class), open).setup().get();
        settle();
        return page;
    }
}
