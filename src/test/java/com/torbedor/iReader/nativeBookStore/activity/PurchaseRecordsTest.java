package com.torbedor.iReader.nativeBookStore.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.torbedor.read.R;

import app.account.LoginController;
import app.account.LoginType;
import backend.BackendServer;

/** The top-up and voucher records list what the backend holds for the signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRecordsTest {

    @Before
    public void signIn() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        new LoginController().login(LoginType.Email, "reader@example.com", "lantern42");
        settle();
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

    @Test
    public void topUpRecordsGroupedByMonth() throws Exception {
        ActivityChargeRecoder records = Robolectric.buildActivity(ActivityChargeRecoder.class).setup().get();
        settle();
        // two month headers and three top-ups
        assertEquals(5, records.adapter.getCount());
        assertEquals("2024-03", records.adapter.getItem(0).getCategory());
        assertEquals("+300 coins", records.adapter.getItem(1).getFontText());
        assertEquals(View.GONE, records.findViewById(R.id.no_data_view).getVisibility()); // the empty state only shows with no records
    }

    @Test
    public void voucherRecordsSplitIntoUsableAndUsedUp() throws Exception {
        ActivityVoucherRecoder vouchers = Robolectric.buildActivity(ActivityVoucherRecoder.class).setup().get();
        vouchers.loadVouchers(true, 0);
        vouchers.loadVouchers(true, 1);
        settle();
        assertEquals(50, vouchers.pageAdapters.get(0).items.get(0).getValue());
        assertEquals(30, vouchers.pageAdapters.get(1).items.get(0).getValue());
        // neither the empty state nor the coupon picker's OK shows over the records
        assertEquals(View.GONE, vouchers.noDataViews.get(0).getVisibility());
        assertEquals(View.GONE, vouchers.findViewById(R.id.mbtn_ok).getVisibility());
    }

    @Test
    public void voucherDateHeadersStayPinned() throws Exception {
        ActivityVoucherRecoder vouchers = Robolectric.buildActivity(ActivityVoucherRecoder.class).setup().get();
        // a date header row (type 1) stays at the top of the list while its vouchers (type 0) scroll
        assertTrue(vouchers.pageAdapters.get(0).isItemViewTypePinned(1));
        assertFalse(vouchers.pageAdapters.get(0).isItemViewTypePinned(0));
    }
}
