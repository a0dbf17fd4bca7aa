package com.torbedor.iReader.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.torbedor.iReader.nativeBookStore.activity.ActivityFillInvitationCode;
import com.torbedor.iReader.nativeBookStore.activity.ActivityVoucherRecoder;
import com.torbedor.iReader.nativeBookStore.activity.ActivityWelfare;
import com.torbedor.iReader.nativeBookStore.adapter.WelfareTaskAdapter;
import com.torbedor.iReader.nativeBookStore.model.VoucherItemBean;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import app.account.LoginController;
import app.account.LoginType;
import backend.BackendServer;

/**
 * The welfare page (mine tab, "earn rewards") lists the backend's tasks, takes a done task's reward, and records and shows today's
 * sign-in; a new user's invitation code entered on the mine tab is sent and answered.
 */
@RunWith(RobolectricTestRunner.class)
public class WelfareSignInTest {

    @Before
    public void start() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
    }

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

    /** The sign-in rules stay open, with their text, when the welfare page is recreated (a rotation). */
    @Test
    public void signRulesSurviveRecreation() throws Exception {
        org.robolectric.android.controller.ActivityController<ActivityWelfare> page = Robolectric.buildActivity(ActivityWelfare.class).setup();
        settle();
        new com.torbedor.read.kt.rank.dialog.WelfareRuleDialog("Sign in every day.").show(page.get().getSupportFragmentManager(), "sign rule");
        settle();
        page.recreate();
        settle();
        androidx.fragment.app.DialogFragment rule = (androidx.fragment.app.DialogFragment) page.get().getSupportFragmentManager().findFragmentByTag("sign rule");
        assertEquals("Sign in every day.", ((TextView) rule.getDialog().findViewById(R.id.text_view_id)).getText().toString());
    }

    @Test
    public void tasksListedAndTodaySignedIn() throws Exception {
        Activity home = Start.launch();
        new LoginController().login(LoginType.Email, "reader@example.com", "lantern42");
        settle();
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_content)).setSelectedItemId(R.id.home_mine);
        settle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        int coins = number(home, R.id.user_coin_num), vouchers = number(home, R.id.user_voucher_num); // the Me tab's balance before
        home.findViewById(R.id.found_sign).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityWelfare.class.getName(), open.getComponent().getClassName());
        Activity welfare = Robolectric.buildActivity(ActivityWelfare.class, open).setup().get();
        settle();

        RecyclerView page = (RecyclerView) ((ViewGroup) welfare.findViewById(R.id.ll_tasks)).getChildAt(0);
        // the tasks stand side by side in their strip; the white Back shows on the page's coloured top
        assertTrue(claimOf(page, 0).getWidth() > 0 && page.getLayoutManager().findViewByPosition(0).getWidth() < page.getWidth() / 2);
        assertTrue(welfare.findViewById(R.id.welfare_top_bg).getHeight() >= welfare.findViewById(R.id.titlebar_image).getBottom());
        assertEquals(View.GONE, welfare.findViewById(R.id.ll_reading_task).getVisibility()); // the backend runs no reading-time activity
        assertEquals("Reward tasks", ((TextView) welfare.findViewById(R.id.tv_task_name)).getText().toString()); // the group's heading
        List<String> names = new ArrayList<>();
        for (Object task : ((WelfareTaskAdapter) page.getAdapter()).tasks) names.add(((com.torbedor.read.kt.model.TaskItemBean) task).getDisplay_name());
        // the backend's invitation campaign adds its invite task before the backend's tasks
        assertEquals(List.of(welfare.getString(R.string.welare_read_invatie_task_invite), "Read for 30 minutes", "Read five days this week",
                "Add ten books to the shelf"), names);
        TextView go = claimOf(page, 0); // the invite task's way to its page
        assertEquals(welfare.getString(R.string.welfare_go_text), go.getText().toString());
        assertReadable(go);
        // the first of the backend's tasks is done: its reward is taken, and the page shows it taken
        TextView claim = claimOf(page, 1);
        assertEquals(welfare.getString(R.string.welfare_get_text), claim.getText().toString());
        assertReadable(claim);
        claim.performClick();
        settle();
        claim = claimOf(page, 1);
        assertEquals(welfare.getString(R.string.claimed), claim.getText().toString());
        assertReadable(claim);
        assertEquals(vouchers, number(welfare, R.id.tv_user_ivouchers)); // its gifts are 20 coins and experience
        // the last task is done too: its gifts include 55 vouchers
        claimOf(page, 3).performClick();
        settle();
        assertEquals(vouchers + 55, number(welfare, R.id.tv_user_ivouchers));
        // the task not done yet shows its Go inside its own cell
        TextView next = claimOf(page, 2);
        assertEquals(welfare.getString(R.string.welfare_go_text), next.getText().toString());
        assertTrue(next.isShown() && next.getWidth() > 0 && next.getLeft() >= 0 && next.getRight() <= ((View) next.getParent()).getWidth());
        assertReadable(next);

        int today = LocalDate.now().getDayOfWeek().getValue() - 1;
        ViewGroup cells = welfare.findViewById(today < 4 ? R.id.sign_layout_content_top : R.id.sign_layout_content_bottom);
        View cell = cells.getChildAt(today < 4 ? today : today - 4);
        assertEquals(welfare.getString(R.string.welfare_checkin), ((TextView) cell.findViewById(R.id.tv_sign_item_state)).getText().toString());
        assertReadable(cell.findViewById(R.id.tv_sign_item_state)); // today's check-in word and its day stand out
        assertReadable(cell.findViewById(R.id.tv_signin_item_day));
        int other = today == 0 ? 1 : 0; // another day's cell reads its day in words
        TextView day = ((ViewGroup) welfare.findViewById(R.id.sign_layout_content_top)).getChildAt(other).findViewById(R.id.tv_signin_item_day);
        assertEquals("Day " + (other + 1), day.getText().toString());
        cell.findViewById(R.id.layout_signin_item).performClick();
        settle();

        String gift = "+" + new int[]{5, 5, 5, 10, 10, 10, 30}[today];
        // the page reloads from the backend: today is signed, the signed strip shows it
        assertEquals(View.VISIBLE, welfare.findViewById(R.id.signed_layout_content).getVisibility());
        assertEquals(View.GONE, welfare.findViewById(R.id.sign_layout_content).getVisibility());
        View signed = ((ViewGroup) welfare.findViewById(R.id.signed_layout_content)).getChildAt(today);
        assertEquals(gift, ((TextView) signed.findViewById(R.id.signed_item_day)).getText().toString());
        assertEquals(welfare.getString(R.string.welfare_today_text), ((TextView) signed.findViewById(R.id.tv_signed_item_state)).getText().toString());
        for (int i = 0; i < 7; i++) { // every day's gift and word read on the page's white
            View d = ((ViewGroup) welfare.findViewById(R.id.signed_layout_content)).getChildAt(i);
            for (int id : new int[]{R.id.signed_item_day, R.id.tv_signed_item_state})
                assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(((TextView) d.findViewById(id)).getCurrentTextColor(), android.graphics.Color.WHITE) >= 4.5);
        }
        // and the sign-in popup counts the days left to the box (its gift times 3)
        int left = 6 - today;
        String label = left > 1 ? welfare.getString(R.string.welfare_sign_complete_label_other, left, 3)
                : welfare.getString(left == 1 ? R.string.welfare_sign_complete_label_one : R.string.welfare_sign_complete_label_zero, 3);
        assertEquals(label, ((TextView) popup().findViewById(R.id.tv_continuous_sign_label)).getText().toString());
        assertCardCloses(R.id.rewarded_layout, R.id.tv_continuous_sign_label, R.id.image_close);

        // the sign-in's vouchers are credited: the welfare page, and the Me tab when the reader comes back to it, show the gifts taken
        int prize = Integer.parseInt(gift.substring(1));
        assertEquals(vouchers + 55 + prize, number(welfare, R.id.tv_user_ivouchers));
        welfare.finish(); // back on the Me tab: it asks for the account again
        android.app.Instrumentation phone = org.robolectric.util.ReflectionHelpers.getField(home, "mInstrumentation");
        phone.callActivityOnPause(home);
        phone.callActivityOnResume(home);
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(home, "onPostResume"); // where the tabs resume, as after any screen in front
        settle();
        // its coins and vouchers row and the asset row (Purchase history) are shown, with the gifts added
        assertTrue(home.findViewById(R.id.user_coin_num).isShown() && home.findViewById(R.id.user_voucher_num).isShown()
                && home.findViewById(R.id.user_center_consume_history).isShown());
        assertEquals(coins + 20, number(home, R.id.user_coin_num));
        assertEquals(vouchers + 55 + prize, number(home, R.id.user_voucher_num));
        // the voucher records list the new vouchers, got today: the task's valid for 30 days, the sign-in's for the sign-in's 7
        ActivityVoucherRecoder records = Robolectric.buildActivity(ActivityVoucherRecoder.class).setup().get();
        records.loadVouchers(true, 0);
        settle();
        List<String> got = new ArrayList<>();
        for (VoucherItemBean v : records.pageAdapters.get(0).items) got.add(v.getValue() + " " + v.getAvailableDate() + " " + v.getExpirationTime());
        assertTrue(got.toString(), got.contains("55 " + LocalDate.now() + " " + LocalDate.now().plusDays(30)));
        assertTrue(got.toString(), got.contains(prize + " " + LocalDate.now() + " " + LocalDate.now().plusDays(7)));
    }

    /** The number a text view shows. */
    private static int number(Activity activity, int id) {
        return Integer.parseInt(((TextView) activity.findViewById(id)).getText().toString());
    }

    /** A button's word stands out from its ground. */
    private static void assertReadable(TextView button) {
        int ground = ((android.graphics.drawable.GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor();
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(button.getCurrentTextColor(), ground) >= 4.5);
    }

    /** The pop-up's words lie on its card, narrower than the dimmed window, and its close button takes it away. */
    private static void assertCardCloses(int card, int words, int close) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200)); // shown after a short delay; a frame lays it out
        View window = popup(), cardView = window.findViewById(card);
        assertSame(cardView, window.findViewById(words).getParent());
        assertTrue(cardView.getWidth() > 0 && cardView.getWidth() < window.getWidth());
        window.findViewById(close).performClick();
        assertFalse(cardView.isAttachedToWindow());
    }

    /** The claim button of a task row, scrolled into the list's view. */
    private static TextView claimOf(RecyclerView page, int position) {
        page.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // a frame lays the list out
        return page.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_claim);
    }

    @Test
    public void invitationCodeEnteredIsAnswered() throws Exception {
        Activity home = Start.launch();
        new LoginController().login(LoginType.Email, "reader@example.com", "lantern42");
        settle();
        ((BottomNavigationView) home.findViewById(R.id.home_bottom_content)).setSelectedItemId(R.id.home_mine);
        settle();
        while (shadowOf(home).getNextStartedActivity() != null) { }
        View entry = home.findViewById(R.id.tv_my_fill_invitation_code);
        assertEquals(View.VISIBLE, entry.getVisibility()); // the signed-in reader is a new user of the backend's campaign
        entry.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityFillInvitationCode fill = Robolectric.buildActivity(ActivityFillInvitationCode.class, open).setup().get();
        ((TextView) fill.findViewById(R.id.et_invitation_code)).setText(" CRITIC77 ");
        settle(); // a tap within half a second of the last one counts as a double tap
        fill.findViewById(R.id.btn_invitation_code_submit).performClick();
        settle();
        // the backend took the other reader's code: it answers who invited and the prize, and the invitation is complete
        assertEquals("Page Critic", fill.invitees.getInvitationResult().getUser());
        assertEquals(30, fill.invitees.getInvitationResult().getPrizeAmount());
        assertEquals(1, fill.invitees.isCompleteInvitation());
        assertCardCloses(R.id.cl_dialog_part_top, R.id.tv_reward_amount, R.id.iv_dialog_close);
    }

    /** The last window added: the sign-in popup. */
    private static View popup() throws Exception {
        Object global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null);
        java.lang.reflect.Field views = global.getClass().getDeclaredField("mViews");
        views.setAccessible(true);
        List<?> roots = (List<?>) views.get(global);
        return (View) roots.get(roots.size() - 1);
    }
}
