package com.torbedor.iReader.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.iReader.account.Login.ui.ChooseRegionActivity;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.account.Login.ui.LoginMailActivity;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import app.abtest.CommonConfigManager;
import backend.BackendServer;

/**
 * Mine tab -> login page. Facebook, Google, WeChat and LINE each end in the app's own failure or
 * cancel path; the e-mail page signs in a user of the backend's data, refuses an empty password and a
 * wrong one with its own tips, sends a password reset, and registers a new address (with the code mailed to it) that can then sign in.
 */
@RunWith(RobolectricTestRunner.class)
public class MailLoginTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // time passes as on a phone (a 2 s retry would run)
            Thread.sleep(25);
        }
    }

    private static String toast() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    private static void tap(Activity page, int id) throws InterruptedException {
        page.findViewById(id).performClick();
        settle();
    }

    private static String tip(FragmentActivity page) {
        return ((TextView) page.getSupportFragmentManager().getFragments().get(
                page.getSupportFragmentManager().getFragments().size() - 1).getView().findViewById(R.id.input_tip_text)).getText().toString();
    }

    private static LoginMailActivity mailPage(Intent open) throws InterruptedException {
        LoginMailActivity page = Robolectric.buildActivity(LoginMailActivity.class, open).setup().get();
        settle();
        return page;
    }

    private static void type(FragmentActivity page, int id, String text) {
        ((TextView) page.getSupportFragmentManager().getFragments().get(
                page.getSupportFragmentManager().getFragments().size() - 1).getView().findViewById(id)).setText(text);
    }

    @Test
    public void loginFromMineTab() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity home = Start.launch();
        Robolectric.buildActivity(ActivityBookListChannel.class).setup(); // opening the book lists registers the device
        settle();
        String device = Account.getInstance().getUserName();
        assertTrue(Account.getInstance().hasAccount());
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_content)).setSelectedItemId(R.id.home_mine);
        settle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        tap(home, R.id.user_center_head_content);
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        String refused = login.getString(R.string.authorize_failure);

        tap(login, R.id.login_btn_facebook); // its sign-in ends in an error, which the page only records
        tap(login, R.id.login_btn_google); // the sign-in screen comes back with no account
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        settle();
        assertFalse(login.findViewById(R.id.account_main_login_btn).isShown()); // the phone form waits for More
        tap(login, R.id.login_btn_more);
        assertFalse(login.findViewById(R.id.login_btn_facebook).isShown());
        Start.layout(login.getWindow().getDecorView());
        View region = login.findViewById(R.id.account_login_region);
        assertTrue(region.getWidth() > 0 && region.getHeight() > 0);
        tap(login, R.id.account_login_region);
        assertEquals(ChooseRegionActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        tap(login, R.id.login_wx_btn);
        assertEquals(login.getString(R.string.weixin_not_install_or_support), toast());
        tap(login, R.id.login_line_btn); // English hides LINE's button; its tap ends the same way
        assertEquals(refused, toast());
        assertEquals(device, Account.getInstance().getUserName());
        assertFalse(login.isFinishing());

        tap(login, R.id.login_google_btn); // the e-mail button
        Intent mail = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginMailActivity.class.getName(), mail.getComponent().getClassName());

        // with the device's own account the page opens on the login form; ten sign-ins in a row each get their answer
        LoginMailActivity page = null;
        for (int i = 0; i < 10; i++) {
            page = mailPage(mail);
            type(page, R.id.login_mail_account, "reader@example.com");
            type(page, R.id.login_mail_pwd, "lantern42");
            tap(page, R.id.login_mail_login);
            assertTrue(page.isFinishing());
        }
        assertEquals("u1001", Account.getInstance().getUserName());
        assertTrue(CommonConfigManager.INSTANCE.isWelfareTabShown()); // the app-wide switches came after signing in
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // signed in, it opens on the login form, whose link leads to registration
        page = mailPage(mail);
        page.findViewById(R.id.login_mail_forget_pwd).performClick(); // forgot password: the reset mail, on a page that covers the form
        shadowOf(Looper.getMainLooper()).idle();
        type(page, R.id.login_mail_register_account, "reader@example.com");
        page.findViewById(R.id.login_mail_register_confirm).performClick();
        for (int i = 0; i < 400 && page.getSupportFragmentManager().findFragmentByTag("LoginMailForgetPwdFragment") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        View sent = page.getSupportFragmentManager().findFragmentByTag("LoginMailForgetPwdFragment").getView();
        assertNotNull(sent.getBackground());
        TextView where = sent.findViewById(R.id.forget_pwd_active_tip); // the page says where the code went
        assertTrue(where.isShown() && where.getText().toString().contains("e-mail"));
        page.findViewById(R.id.login_mail_forget_pwd_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(page, R.id.login_mail_register);
        type(page, R.id.login_mail_register_account, "wren@example.com");
        tap(page, R.id.login_mail_register_confirm);
        assertEquals(page.getString(R.string.login_mail_pwd_is_null), tip(page));
        type(page, R.id.login_mail_register_pwd, "forge2024");
        tap(page, R.id.login_mail_register_confirm);
        assertNotNull(page.getSupportFragmentManager().getFragments().get(2).getView().getBackground()); // the code page covers the form
        type(page, R.id.login_mail_reg_code, BackendServer.mailedCode("wren@example.com"));
        tap(page, R.id.login_mail_reg_code_confirm);
        String wren = Account.getInstance().getUserName();
        assertNotEquals("u1001", wren);
        assertEquals("wren", BackendServer.nick(wren)); // the backend made the account
        assertTrue(page.isFinishing());

        page = mailPage(mail);
        type(page, R.id.login_mail_account, "wren@example.com");
        type(page, R.id.login_mail_pwd, "forge2023");
        tap(page, R.id.login_mail_login);
        assertEquals(page.getString(R.string.login_errno_30002), tip(page));
        assertFalse(page.isFinishing());
        type(page, R.id.login_mail_pwd, "forge2024");
        tap(page, R.id.login_mail_login);
        assertTrue(page.isFinishing());
        assertEquals(wren, Account.getInstance().getUserName());
    }

    @Test
    public void mailPageKeepsTheOpenFormWhenTurned() throws Exception {
        // the reset entry opens on the address form; its link covers it with the login form, and turning the phone keeps that
        Intent open = new Intent().putExtra(LoginMailActivity.LAUNCH_TYPE_KEY, LoginMailActivity.LAUNCH_TYPE_FORGET);
        ActivityController<LoginMailActivity> turn = Robolectric.buildActivity(LoginMailActivity.class, open).setup();
        settle();
        tap(turn.get(), R.id.login_mail_register_goback);
        assertNotNull(turn.get().getSupportFragmentManager().findFragmentByTag("LoginMailFragment"));
        turn.recreate();
        settle();
        LoginMailActivity page = turn.get();
        assertEquals(1, page.getSupportFragmentManager().getBackStackEntryCount());
        assertNotNull(page.getSupportFragmentManager().findFragmentByTag("LoginMailFragment"));
        View form = page.findViewById(R.id.login_mail_login);
        assertTrue(form != null && form.isShown());
    }
}
