package bookstore2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.nativeBookStore.activity.ActivityCoupon;
import com.torbedor.iReader.nativeBookStore.adapter.CouponAdapter;
import com.torbedor.iReader.nativeBookStore.model.CouponBean;
import com.torbedor.read.kt.fragment.CouponFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.account.LoginController;
import app.account.LoginType;
import app.store.view.CouponCallback;
import backend.BackendServer;

/** The coupon page's tabs list the signed-in user's coupons that the backend holds. */
@RunWith(RobolectricTestRunner.class)
public class CouponPageTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void usableTabListsTheUsersCoupon() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        new LoginController().login(LoginType.Email, "reader@example.com", "lantern42");
        final List<CouponBean> shown = new ArrayList<>();
        CouponPagingLoader loader = new CouponPagingLoader(new CouponCallback() {
            @Override public void onCouponsLoaded(boolean clear, boolean isLoadOver, List<CouponBean> data) { shown.addAll(data); }
            @Override public void onCouponStateChanged(boolean enable) { }
        });
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        loader.loadPage(0);
        for (int i = 0; i < 80 && shown.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertEquals(1, shown.size());
        assertEquals("Spring top-up", shown.get(0).voucherName);
        assertEquals("20" + com.torbedor.iReader.app.APP.getString(com.torbedor.read.R.string.fee_discount), shown.get(0).getDiscountText());
        // the coupon page shows the coupon, not the empty state
        ActivityCoupon page = Robolectric.buildActivity(ActivityCoupon.class).setup().get();
        for (int i = 0; i < 80; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
        }
        assertEquals(android.view.View.GONE, page.findViewById(com.torbedor.read.R.id.no_data_view).getVisibility());
        // the second tab (used or expired) lists the user's expired coupon
        page.viewPager.setCurrentItem(1);
        CouponAdapter used = null;
        for (long end = System.currentTimeMillis() + 20_000; (used == null || used.items.size() < 2) && System.currentTimeMillis() < end; Thread.sleep(25)) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof CouponFragment && f.getArguments().getInt("type") == 3 && f.getView() != null) {
                    used = (CouponAdapter) ((RecyclerView) f.getView().findViewById(com.torbedor.read.R.id.coupon_recycler_view)).getAdapter();
                }
            }
        }
        assertEquals("Welcome top-up", used.items.get(0).voucherName);
    }
}
