package reader.fee;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.vending.billing.BillingManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.torbedor.iReader.account.fragment.AssetBookDetailFragment;
import com.torbedor.iReader.account.fragment.AssetDetailFragment;
import com.torbedor.iReader.account.ui.ActivityAccountAsset;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.read.R;
import com.torbedor.read.databinding.RechargePriceInfoViewBinding;
import com.torbedor.read.kt.topup.ActivityRechargeIntermediate;
import com.torbedor.read.kt.pay.model.ParamOnPurchase;
import com.torbedor.read.kt.read.order.view.FeeRechargeView;
import com.torbedor.read.kt.read.order.view.FeeViewInRead;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.account.LoginController;
import app.account.LoginType;
import app.bookstore.StoreBookReadTest;
import app.eventbus.SetWrapper;
import backend.BackendServer;
import backup.GooglePayManager;
import backup.PurchaseUpdateHandler;

/**
 * The VIP tab offers the backend's subscriptions; the mine tab's top-up page lists the backend's
 * items. Page turns into the paid chapter of store book 1002 (chapter 3, 30 coins) show its price page (the
 * engine stand-in lays out the app's fee page, with the app's fee view in its slot), also when the book is
 * opened again (after a guest's buy turned auto-buy on too); short of coins, that page is a top-up page (at the page's bottom, on its own ground,
 * price and balance beside their words, items and buy button readable); the chapter stays locked while the user has no coins, also after a top-up from that page that
 * ends unpaid; once the test marks a top-up paid on the stand-in, that page buys the chapter and the reader shows it; the next paid chapter's price page (at the page's bottom, on its own ground,
 * its price, balance and auto-buy in words) buys with the coins and the reader shows it; the mine tab's asset page then lists the book (its See details: the bought chapters under the page's title bar). The test plays the Play store: its own key signs the purchase it hands to the app's billing listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a 1080x1920 phone, the size the test lays the reader out at and taps on
public class ChapterUnlockTest {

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

    /** Opens store book 1002 from the store and turns pages to its paid chapter 3: its price page. */
    static Activity_BookBrowser_TXT toPricePage(Activity home) throws Exception {
        Activity_BookBrowser_TXT reader = StoreBookReadTest.openFromStore(home, "Ash Over Lindmoor", 1002);
        for (int turn = 0; turn < 3 && reader.feeView == null; turn++) { // the chapters are one page each
            int at = reader.layoutCore.getChapIndexCur();
            StoreBookReadTest.tap(reader.readerView, reader.readerView.getWidth() * 0.9f, reader.readerView.getHeight() / 2f);
            for (int i = 0; i < 10 && reader.feeView == null && reader.layoutCore.getChapIndexCur() == at; i++) settle();
        }
        for (int i = 0; i < 10 && reader.feeView == null; i++) settle();
        return reader;
    }

    private static String toast() {
        return ((TextView) ((ViewGroup) ShadowToast.getLatestToast().getView()).getChildAt(0)).getText().toString();
    }

    /** The reader's fee view hears the app's events while it is on the window, not once it is taken off. */
    @Test
    public void feeViewHearsEventsOnlyWhileOnTheWindow() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity_BookBrowser_TXT reader = StoreBookReadTest.openFromStore(com.torbedor.read.Start.launch(), "The Iron Lantern", 1001);
        FeeViewInRead view = new FeeViewInRead(reader);
        ViewGroup root = (ViewGroup) reader.getWindow().getDecorView();
        root.addView(view);
        root.removeView(view);
        assertFalse("taken off the window", SetWrapper.contains(view));
        root.addView(view);
        assertTrue("back on the window", SetWrapper.contains(view));
    }

    /** Once the reader lets its price pages go, a top-up page's price view hears the app's events no more. */
    @Test
    public void releasedTopUpPageHearsNoEvents() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity_BookBrowser_TXT reader = StoreBookReadTest.openFromStore(com.torbedor.read.Start.launch(), "The Iron Lantern", 1001);
        View prices = ((FeeRechargeView) ReaderFeeManager.getOrCreateView(reader, 1001, 3, ReaderFeeManager.VIEW_TYPE_RECHARGE)).getBinding().rechargeView;
        reader.feeHelper.release(); // as the reader's onDestroy does
        assertFalse(SetWrapper.contains(prices));
    }

    @Test
    public void chapterUnlocksOnlyAfterAPaidTopUp() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity home = com.torbedor.read.Start.launch();
        Activity_BookBrowser_TXT guest = toPricePage(home);
        guest.feeView.findViewById(R.id.btn_action).performClick(); // a guest's buy, auto-buy on: Play can't be reached here
        settle();
        guest.finish();
        guest = toPricePage(home); // the auto-buy prefetch fetches chapter 2 and hears that chapter 3 is paid
        assertNotNull("a second opening after a guest's buy shows the price page", guest.feeView);
        guest.finish();
        new LoginController().login(LoginType.Email, "reader@example.com", "lantern42");
        settle();
        // the VIP tab offers the backend's VIP subscriptions
        BottomNavigationView tabs = home.findViewById(R.id.home_bottom_content);
        tabs.setSelectedItemId(R.id.home_vip);
        settle();
        assertEquals("Every VIP book, free to read", ((TextView) home.findViewById(R.id.vip_tv_title)).getText().toString());
        assertEquals(2, ((RecyclerView) home.findViewById(R.id.vip_unsubscribe_recycler)).getAdapter().getItemCount());
        Activity_BookBrowser_TXT reader = toPricePage(home);
        reader.finish(); // opened again, the engine hears of the paid chapter from the limit the app keeps
        reader = toPricePage(home);
        assertEquals("The Name in the Ledger", reader.layoutCore.getChapterNameCur());
        assertTrue("the price page stands in for the chapter", reader.layoutCore.isMissingChap(2));
        assertNotNull("the app's fee view is on the price page", reader.feeView);
        assertEquals("30 Icoins", ((TextView) reader.feeView.findViewById(R.id.tv_price_value)).getText().toString()); // the chapter's price, short of coins
        // short of coins, the top-up price page at the page's bottom, on its own ground: price and balance beside their words, the items and the buy button readable
        com.torbedor.read.Start.layout(reader.getWindow().getDecorView());
        View pricePage = reader.feeView;
        RechargePriceInfoViewBinding shortPage = ((FeeRechargeView) pricePage).getBinding().rechargeView.getBinding(); // the items in its list have a tv_price too
        View pageGround = shortPage.llContainer;
        TextView priceWord = shortPage.tvPrice, priceValue = shortPage.tvPriceValue, balanceWord = shortPage.tvBalance, balanceValue = shortPage.tvBalanceCoins;
        assertEquals("Price 30 Icoins, Balance 0 Icoins", priceWord.getText() + " " + priceValue.getText() + ", " + balanceWord.getText() + " " + balanceValue.getText());
        assertTrue("each value beside its word", priceValue.getLeft() > priceWord.getRight() && priceValue.getTop() == priceWord.getTop()
                && balanceValue.getLeft() > balanceWord.getRight() && balanceValue.getTop() == balanceWord.getTop());
        assertTrue("at the bottom of the page", pricePage.getBottom() == reader.readerView.getHeight() && pricePage.getTop() > reader.readerView.getHeight() / 3);
        int[] pageAt = new int[2], groundAt = new int[2];
        pricePage.getLocationInWindow(pageAt);
        pageGround.getLocationInWindow(groundAt);
        int pageColor = ((ColorDrawable) pageGround.getBackground()).getColor();
        assertTrue("its own ground under it", pageGround.getWidth() == pricePage.getWidth() && groundAt[1] + pageGround.getHeight() == pageAt[1] + pricePage.getHeight()
                && groundAt[1] - pageAt[1] < 10 && Color.alpha(pageColor) == 255);
        TextView buy = shortPage.btnAction;
        int buyGround = ColorUtils.compositeColors(buy.getBackgroundTintList().getColorForState(buy.getDrawableState(), 0), pageColor);
        assertTrue("buy button named, page-wide and readable", buy.isShown() && buy.getText().length() > 0 && buy.getWidth() > pricePage.getWidth() * 3 / 4
                && ColorUtils.calculateContrast(buy.getCurrentTextColor(), buyGround) >= 4.5);
        ViewGroup item = (ViewGroup) shortPage.chargeList.getChildAt(0);
        int itemColor = ((GradientDrawable) item.getBackground()).getColor().getDefaultColor();
        TextView coinsOnSale = item.findViewById(R.id.tv_coin_num), itemPrice = item.findViewById(R.id.tv_price);
        assertTrue("items readable", ColorUtils.calculateContrast(coinsOnSale.getCurrentTextColor(), itemColor) >= 4.5
                && ColorUtils.calculateContrast(itemPrice.getCurrentTextColor(), itemColor) >= 4.5);
        reader.feeView.findViewById(R.id.tv_auto_buy).performClick(); // auto-buy off
        reader.feeView.findViewById(R.id.btn_action).performClick(); // buy 100 coins: Play can't be reached here
        settle();
        assertEquals(com.torbedor.iReader.app.APP.getString(R.string.recharge_no_gp_service_tip), toast());
        ChapterFeeDownloader fee = reader.feeHelper.getFeeDialog();
        File chapter = new File(PATH.getChap2Path(1002, 2));
        assertTrue(ReaderFeeManager.getFeeStateOf(1002, 3).isChargeable());
        assertFalse(ReaderFeeManager.getFeeStateOf(1002, 3).isUnlockable());

        // the mine tab's top-up page lists the backend's items; buying one ends unpaid (no Play store here)
        tabs.setSelectedItemId(R.id.home_mine);
        settle();
        assertEquals("30", ((TextView) home.findViewById(R.id.user_voucher_num)).getText().toString()); // 50 less 20 used
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.user_center_recharge_item).performClick();
        settle();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityRechargeIntermediate topUp = Robolectric.buildActivity(ActivityRechargeIntermediate.class, open).setup().get();
        settle();
        ViewGroup items = topUp.findViewById(R.id.charge_list);
        List<String> prices = new ArrayList<>();
        for (int i = 1; i < items.getChildCount(); i++) prices.add(((TextView) items.getChildAt(i).findViewById(R.id.tv_price)).getText().toString());
        assertEquals(Arrays.asList("US$0.99", "US$4.99"), prices);
        assertEquals(topUp.findViewById(R.id.use_topup_card).isShown(), topUp.findViewById(R.id.top_up_card_check).isShown()); // the check stands in its row
        topUp.findViewById(R.id.top_up).performClick();
        settle();
        assertEquals(com.torbedor.iReader.app.APP.getString(R.string.recharge_no_gp_service_tip), toast());
        topUp.finish(); // back in the reader
        new Instrumentation().callActivityOnPause(reader);
        new Instrumentation().callActivityOnResume(reader);
        GooglePayManager pay = GooglePayManager.getInstance();
        fee.reloadFeePage(3);
        settle();
        assertFalse(ReaderFeeManager.getFeeStateOf(1002, 3).isUnlockable());
        assertFalse(chapter.exists());

        BackendServer.storePaid("paid-1", "coins_100");
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair key = generator.generateKeyPair();
        pay.billingManager = new BillingManager(RuntimeEnvironment.getApplication(),
                Base64.encodeToString(key.getPublic().getEncoded(), Base64.NO_WRAP), new PurchaseUpdateHandler(pay));
        pay.pendingPurchases.put("paid-1", new ParamOnPurchase("inapp", "coins_100", "0.99", "", 0, 0f, "test", "",
                0, "", "", "", "", "", "", "", "", "", ""));
        String json = "{\"orderId\":\"GPA.1\",\"productId\":\"coins_100\",\"purchaseToken\":\"paid-1\",\"purchaseState\":0,\"obfuscatedProfileId\":\"paid-1\"}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(key.getPrivate());
        signer.update(json.getBytes());
        pay.billingManager.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                Collections.singletonList(new Purchase(json, Base64.encodeToString(signer.sign(), Base64.NO_WRAP))));
        settle();
        for (int i = 0; i < 10 && reader.layoutCore.isMissingChap(2); i++) settle();
        assertEquals(70, BackendServer.coins("u1001")); // 100 topped up, and the top-up page buys the chapter it stands for
        assertTrue("the bought chapter replaces its top-up page", reader.layoutCore.getPositionContent().contains("vault door"));

        StoreBookReadTest.tap(reader.readerView, reader.readerView.getWidth() * 0.9f, reader.readerView.getHeight() / 2f); // to paid chapter 4: its price page buys with coins
        for (int i = 0; i < 10 && !(reader.feeView instanceof FeeViewInRead); i++) settle();
        // the price page at the page's bottom, on its own ground: each number beside the word saying what it is, auto-buy named, BATCH readable
        com.torbedor.read.Start.layout(reader.getWindow().getDecorView());
        View page = reader.feeView, ground = page.findViewById(R.id.ll_container);
        TextView price = page.findViewById(R.id.tv_price), cost = page.findViewById(R.id.tv_price_value);
        TextView balance = page.findViewById(R.id.tv_balance), coins = page.findViewById(R.id.tv_balance_coins);
        assertEquals("Price 30 Icoins, Balance 70 Icoins", price.getText() + " " + cost.getText() + ", " + balance.getText() + " " + coins.getText());
        assertTrue("each value beside its label", cost.getLeft() > price.getRight() && coins.getLeft() > balance.getRight());
        TextView autoBuy = page.findViewById(R.id.tv_auto_buy);
        assertTrue("auto-buy has words", autoBuy.isShown() && autoBuy.getText().toString().contains("automatically"));
        assertFalse("no top-up heading on a buy page", page.findViewById(R.id.tv_charge_title).isShown());
        assertTrue("at the bottom of the page", page.getBottom() == reader.readerView.getHeight() && page.getTop() > reader.readerView.getHeight() / 2);
        int groundColor = ((ColorDrawable) ground.getBackground()).getColor();
        assertTrue("its own ground under all of it", ground.getWidth() == page.getWidth() && ground.getHeight() == page.getHeight() && Color.alpha(groundColor) == 255);
        MaterialButton batch = page.findViewById(R.id.btn_batch);
        int batchGround = ColorUtils.compositeColors(batch.getBackgroundTintList().getColorForState(batch.getDrawableState(), 0), groundColor);
        assertTrue("BATCH readable", ColorUtils.calculateContrast(batch.getCurrentTextColor(), batchGround) >= 4.5);
        reader.feeView.findViewById(R.id.btn_action).performClick();
        for (int i = 0; i < 10 && reader.layoutCore.isMissingChap(3); i++) settle();
        assertEquals(40, BackendServer.coins("u1001"));
        assertTrue("the bought chapter replaces its price page", reader.layoutCore.getPositionContent().contains("its own name"));
        fee.reloadFeePage(4);
        settle();
        assertFalse(ReaderFeeManager.getFeeStateOf(1002, 4).isChargeable()); // bought: nothing more to pay

        // the mine tab's asset page: the bought book on its first tab, the tabs under the title bar; no other spending: the second tab's empty view
        while (shadowOf(home).getNextStartedActivity() != null) { }
        home.findViewById(R.id.user_center_consume_history).performClick();
        ActivityAccountAsset asset = Robolectric.buildActivity(ActivityAccountAsset.class, shadowOf(home).getNextStartedActivity()).setup().get();
        settle();
        AssetDetailFragment assets = (AssetDetailFragment) asset.getSupportFragmentManager().findFragmentByTag("ActivityAccountAsset");
        assertEquals("Ash Over Lindmoor", assets.bookAdapter.items.get(0).bookName);
        assertEquals("-60", assets.bookAdapter.items.get(0).displaySpans.get(0).text); // its two chapters' 30 coins each
        com.torbedor.read.Start.layout(asset.getWindow().getDecorView());
        assertTrue("the tabs under the title bar", asset.findViewById(R.id.asset_type_tab_layout).getTop() >= asset.findViewById(R.id.public_title).getBottom());
        assertTrue("the row shows when it was bought", asset.findViewById(R.id.asset_time).getGlobalVisibleRect(new android.graphics.Rect()));
        assertEquals(View.GONE, assets.bookNoDataView.getVisibility());
        ((androidx.viewpager.widget.ViewPager) asset.findViewById(R.id.asset_type_view_pager)).setCurrentItem(1);
        settle();
        assertEquals(View.VISIBLE, assets.otherNoDataView.getVisibility());

        // See details: the book's purchases under the page's title bar, the bought chapter's row; back returns to the list
        ((androidx.viewpager.widget.ViewPager) asset.findViewById(R.id.asset_type_view_pager)).setCurrentItem(0);
        settle();
        asset.findViewById(R.id.asset_download_btn).performClick();
        settle();
        AssetBookDetailFragment detail = (AssetBookDetailFragment) asset.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AssetBookDetailFragment).findFirst().get();
        com.torbedor.read.Start.layout(asset.getWindow().getDecorView());
        View detailTitle = detail.getView().findViewById(R.id.public_title);
        TextView bought = detail.recyclerView.getChildAt(0).findViewById(R.id.asset_book_detail_title);
        assertTrue(bought.getText() + " first", bought.getText().toString().matches("Bought (The Name in the Ledger|Smoke in the Vault)") && detail.recyclerView.getChildCount() >= 2);
        assertTrue("the rows under the title bar", detail.recyclerView.getTop() >= detailTitle.getBottom() && bought.isShown());
        asset.onBackPressed();
        settle();
        assertTrue("back on the list", asset.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof AssetBookDetailFragment));
        assertTrue(asset.findViewById(R.id.asset_download_btn).isShown());
    }
}
