package popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.torbedor.iReader.home.HomeActivity;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import backend.BackendServer;

/** The popup the backend holds for the home page shows over it after start, its cover a card over a dim, and closes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomePopupTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void backendPopupShowsOnHome() throws Exception {
        int port = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        HomeActivity home = (HomeActivity) Start.launch();
        PopupManager popup = home.getPopupManager();
        settleUntil(popup::isShowing);
        assertTrue(popup.isShowing());

        ImageView cover = popup.getContentView().findViewById(R.id.iv_cover);
        settleUntil(() -> cover.getDrawable() != null);
        assertNotNull(cover.getDrawable());
        // the cover of book 1001 as the stand-in draws it (its colour 8E3B46)
        assertEquals(0xFF8E3B46, ((BitmapDrawable) cover.getDrawable()).getBitmap().getPixel(2, 2));

        // a card in the middle of the screen, over a dim
        Start.layout(popup.getContentView());
        assertEquals(0x99, ((ColorDrawable) popup.getContentView().getBackground()).getAlpha());
        assertTrue(cover.getLeft() > 0 && cover.getTop() > 0 && cover.getBottom() < 1920);
        assertEquals(540, (cover.getLeft() + cover.getRight()) / 2, 1);

        popup.getContentView().findViewById(R.id.iv_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }

    @Test
    public void updateTipShowsItsTextAndItsButton() throws Exception {
        // The update tip's body shows its text, its button its label.
        int port = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        Start.launch();
        String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        com.torbedor.iReader.DB.SPHelper.getInstance().setString("dialog_tip_json", new org.json.JSONObject().put("popType", 1)
                .put("startTime", now).put("endTime", now).put("content", "Pages turn faster").put("btContent", "Update").toString());
        app.promo.PromoDialogManager.loadTipFromPrefs();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog tip = app.promo.PromoDialogManager.tipDialog;
        assertTrue(tip.isShowing());
        assertEquals("Pages turn faster", ((android.widget.TextView) tip.findViewById(R.id.update_content)).getText().toString());
        assertEquals("Update", ((android.widget.TextView) tip.findViewById(R.id.confirm)).getText().toString());
    }

    @Test
    public void couponPopupClosedByBackDoesNotCloseAgainOnExpiry() throws Exception {
        // The coupon popup the reader shows on exit, closed with the back key: its countdown ends
        // after it is gone and must not report a close that finishes the screen.
        int port = BackendServer.start(0);
        System.setProperty("backend.url", "http://127.0.0.1:" + port);
        android.app.Activity home = Start.launch();
        com.torbedor.read.kt.model.PrizeInfoBean prize = new com.torbedor.read.kt.model.PrizeInfoBean();
        prize.setCountDownNum(3);
        app.popup.CouponArrivalPopup coupon = new app.popup.CouponArrivalPopup(home, true, prize);
        boolean[] closed = {false};
        coupon.setListener(new app.popup.CouponArrivalPopup.Listener() {
            public void onConfirm() { }
            public void onClose(boolean windowImpression) { closed[0] = true; }
        });
        coupon.showAtLocation(home.getWindow().getDecorView(), android.view.Gravity.CENTER, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(coupon.isShowing());
        android.view.View window = coupon.getContentView().getRootView();
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(coupon.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        assertFalse(closed[0]);
    }
}
