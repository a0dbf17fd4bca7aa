package app.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.nativeBookStore.BookStoreMainActivity;
import com.torbedor.iReader.nativeBookStore.adapter.MoreListRecyclerAdapter;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.iReader.nativeBookStore.model.BookItemBean;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.ZYShadowLinearLayout;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank;
import com.torbedor.read.kt.bookstore.model.BookStoreItemSingleBookV;
import com.torbedor.read.kt.bookstore.model.BookStoreListModel;
import com.torbedor.read.R;
import com.torbedor.read.Start;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import backend.BackendServer;

/**
 * A channel of the store, as the backend answers it, holds the books of its category; a category picked
 * in the store's category list shows its books; the store's top-up entry and the all-categories page are readable,
 * and a category's page shows its filters a row each above its books.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreChannelTest {

    @After
    public void stop() {
        BackendServer.stop();
        System.clearProperty("backend.url");
    }

    /** A new-user block shown on the store page counts under that store visit, as a click on it does. */
    @Test
    public void newUserBlockShowCountsUnderTheStoreVisit() {
        com.torbedor.read.kt.statistic.model.EnterBookMallEventModel.Companion.setS_page_arrive_key("store visit");
        com.torbedor.read.kt.statistic.model.EnterReadPage.Companion.setS_page_arrive_key("reader visit");
        assertEquals("store visit", new com.torbedor.read.kt.statistic.model.FreqNewUserShowEventModel("New readers", "7").getPage_arrive_key());
    }

    @Test
    public void channelShowsItsBooks() throws Exception {
        int port = BackendServer.start(0);
        String body;
        try (java.io.InputStream in = new URL("http://127.0.0.1:" + port + "/store/channel?channel_id=1").openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        List<BaseStoreItemBean> items = BookStoreJsonParser.parseChannel(body);

        assertEquals(2, items.size());
        BookStoreListModel<?> section = (BookStoreListModel<?>) items.get(0);
        assertEquals("SECTION_STYLE_SINGLE_BOOK_VERTICAL_ROW", section.mStyle);
        BookStoreItemSingleBookV book = (BookStoreItemSingleBookV) section.getDatas().get(1);
        assertEquals("The Iron Lantern", book.getBookName());
        assertEquals("1001", book.getBookId());
        BookStoreItemRank rank = (BookStoreItemRank) ((BookStoreListModel<?>) items.get(1)).getDatas().get(0);
        assertEquals("Most read", rank.getRankingTypeName());
        assertTrue(rank.getBookList().get(0).getPicUrl().endsWith("/cover/1001.png"));
    }

    @Test
    public void categoryShowsItsBooks() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity home = Start.launch();
        ViewPager tabs = home.findViewById(R.id.home_viewpager);
        tabs.setCurrentItem(tabs.getAdapter().getCount() - 1); // the store's last tab: its categories
        RecyclerView categories = home.findViewById(R.id.category_detail_list);
        settle(() -> categories.getChildCount() > 0);
        categories.getChildAt(0).performClick(); // the first category, Fantasy

        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(BookStoreMainActivity.class.getName(), next.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(BookStoreMainActivity.class, next).setup().get();
        RecyclerView books = page.findViewById(R.id.category_books_listview);
        settle(() -> books.getAdapter() != null && !((MoreListRecyclerAdapter) books.getAdapter()).bookList.isEmpty());
        List<String> names = new ArrayList<>();
        ((MoreListRecyclerAdapter) books.getAdapter()).bookList.forEach(b -> names.add(b.getBookName()));
        assertEquals(List.of("The Iron Lantern", "Ash Over Lindmoor"), names); // most read first
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(books.isShown());

        // the top-up entry at the search bar's end bears its word, not a bare square, and a tap opens it (a guest: login)
        ImageView topUp = home.findViewById(R.id.dollar_img);
        assertTrue(topUp.getDrawable().getIntrinsicWidth() > 2 * topUp.getDrawable().getIntrinsicHeight());
        Thread.sleep(1000); // the store's double-click filter
        home.findViewById(R.id.newbie_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi") // a phone's screen, where the store's list scrolls to its row of categories
    public void allCategoriesShowTheirTitleAndACategoryCoversThem() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity home = Start.launch();
        RecyclerView store = (RecyclerView) Start.find(home.getWindow().getDecorView(), v -> v.getId() == R.id.home_page_recycleview && v.isShown());
        store.scrollToPosition(2); // the featured channel's row of categories, under its title bar
        Start.layout(home.getWindow().getDecorView());
        View bar = store.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_store_item_bar);
        assertEquals("Genres", ((TextView) bar.findViewById(R.id.tv_store_item_bar)).getText().toString());
        View tile = ((RecyclerView) store.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rv_store_item_category)).getChildAt(0);
        assertTrue(tile.getHeight() > 0 && tile.getWidth() >= 3 * tile.getHeight()); // a named picture's room, before the picture comes
        bar.performClick(); // its More
        Activity page = Robolectric.buildActivity(BookStoreMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView categories = page.findViewById(R.id.rv_container);
        settle(() -> categories.getChildCount() > 0);
        Start.layout(page.getWindow().getDecorView());
        View title = page.findViewById(R.id.zy_title); // below the status bar, as tall as a title bar
        assertEquals(Util.MENU_HEAD_HEI + page.getResources().getDimensionPixelSize(R.dimen.default_public_top_hei), title.getHeight());

        categories.getChildAt(0).performClick();
        settle(() -> page.findViewById(R.id.category_detail_titlebar) != null);
        View detail = (View) page.findViewById(R.id.category_detail_titlebar).getParent(); // over the categories: opaque
        assertEquals(0xFF, ((ColorDrawable) detail.getBackground()).getAlpha());

        // the category's page: each filter group one row with one All, a worded expand control, the books
        // under the filters with the cover beside the texts, and the title bar's shadow under the bar, not across it
        RecyclerView books = page.findViewById(R.id.category_books_listview);
        settle(() -> books.getChildCount() > 0);
        Start.layout(page.getWindow().getDecorView());
        int[][] groups = {{R.id.category_content_all, R.id.category_tags_flowlayout},
                {R.id.category_price_all, R.id.free_book_condition, R.id.finish_book_condition, R.id.vip_book_condition},
                {R.id.hot_book_condition, R.id.newest_book_condition, R.id.high_score_book_condition, R.id.category_param_expand_layout}};
        for (int[] group : groups) {
            ViewGroup row = (ViewGroup) page.findViewById(group[0]).getParent();
            assertEquals(group[0] == R.id.hot_book_condition ? 0 : 1, alls(row));
            for (int id : group) assertEquals(row, page.findViewById(id).getParent());
            assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row).getOrientation());
        }
        ImageView expand = page.findViewById(R.id.category_param_expand_layout); // its word is its ground, the arrow after it
        Bitmap word = ((BitmapDrawable) expand.getBackground()).getBitmap();
        assertTrue(word.getWidth() > 2 * word.getHeight() && expand.getPaddingLeft() >= expand.getBackground().getIntrinsicWidth());
        View first = books.getChildAt(0), cover = first.findViewById(R.id.iv_cover), name = first.findViewById(R.id.tv_name);
        assertEquals("The Iron Lantern", ((TextView) name).getText().toString());
        assertTrue(top(first) < 1920 / 2 && top(first) >= top(expand) + expand.getHeight());
        assertTrue(left(cover) + cover.getWidth() <= left(name) && top(name) < top(cover) + cover.getHeight());
        ZYShadowLinearLayout shadow = (ZYShadowLinearLayout) detail;
        assertEquals(page.findViewById(R.id.category_detail_titlebar).getHeight(), (int) shadow.shadowTopOffset);
    }

    /** A list's footer, after a failed page took its spinner off for the retry, shows the spinner again for the next load, whose books go in after the others. */
    @Test
    public void listFooterShowsItsSpinnerAgainForTheNextLoad() {
        MoreListRecyclerAdapter list = new MoreListRecyclerAdapter(new MoreListRecyclerAdapter.BookListListener() {
            public void onRetry() { }
            public void onLoadMore() { }
            public void onItemClick(View v, int pos) { }
        }, new HashMap<>(), false);
        list.setBookList(new ArrayList<>(List.of(new BookItemBean())));
        MoreListRecyclerAdapter.LoadMoreViewHolder footer = (MoreListRecyclerAdapter.LoadMoreViewHolder)
                list.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), MoreListRecyclerAdapter.TYPE_FOOTER);
        list.setLoading(true); // a page failed
        list.onBindViewHolder(footer, 1); // its retry shows, the spinner goes
        list.onBindViewHolder(footer, 1); // the next load
        assertEquals(footer.itemView, footer.getProgressBar().getParent());
        int[] inserted = {-1};
        list.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onItemRangeInserted(int start, int count) { inserted[0] = start; }
        });
        list.appendBookList(List.of(new BookItemBean())); // the next page goes in after the first book
        assertEquals(1, inserted[0]);
    }

    /** A category's list that comes to its end shows the end text in its footer row, which stays in the list. */
    @Test
    public void listKeepsItsFooterRowForTheEndText() {
        MoreListRecyclerAdapter list = new MoreListRecyclerAdapter(new MoreListRecyclerAdapter.BookListListener() {
            public void onRetry() { }
            public void onLoadMore() { }
            public void onItemClick(View v, int pos) { }
        }, new HashMap<>(), false);
        RecyclerView books = new RecyclerView(RuntimeEnvironment.getApplication());
        books.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        books.setAdapter(list);
        list.setBookList(new ArrayList<>(List.of(new BookItemBean(), new BookItemBean())));
        books.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        books.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder footer = books.findViewHolderForAdapterPosition(2);
        list.setShowEndText(true); // as the category page does when no page is left
        list.setHasMore(false);
        assertEquals(2, footer.getBindingAdapterPosition());
    }

    /** A section's More opens its books; a later page that fails while the page is up puts the list's footer in the failed state, and its retry skips no page. */
    @Test
    public void sectionListTakesAFailedPage() throws Exception {
        System.setProperty("backend.url", "http://127.0.0.1:" + BackendServer.start(0));
        Activity home = Start.launch();
        RecyclerView store = (RecyclerView) Start.find(home.getWindow().getDecorView(), v -> v.getId() == R.id.home_page_recycleview && v.isShown());
        Start.layout(home.getWindow().getDecorView());
        Thread.sleep(1000); // the store's double-click filter
        store.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_store_item_more).performClick(); // New in Featured's More
        BookStoreMainActivity page = Robolectric.buildActivity(BookStoreMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        MoreListFragment list = (MoreListFragment) page.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        settle(() -> list.adapter != null && !list.adapter.bookList.isEmpty());
        assertEquals("Under Glass", list.adapter.bookList.get(0).getBookName()); // newest first
        list.onLoadMoreState(true); // as the loader reports a failed later page
        assertTrue(list.adapter.isLoading);
        int next = list.page;
        list.presenter.loadingFlag.set(true); // its retry on its way
        list.onLoadMore(); // the footer, bound again meanwhile, skips no page
        assertEquals(next, list.page);
    }

    /** An aggregate block of two books, fewer than its row of four, makes no empty row. */
    @Test
    public void shortAggregateMakesNoEmptyRow() throws Exception {
        List<BaseStoreItemBean> items = BookStoreJsonParser.parseStoreItems(new org.json.JSONArray(
                "[{\"type\":\"aggregate\",\"id\":\"7\",\"name\":\"Picks\",\"aggregate\":["
                        + "{\"resource_id\":\"1\",\"resource_name\":\"Fantasy\",\"book\":{\"value\":\"1001\",\"name\":\"The Iron Lantern\"}},"
                        + "{\"resource_id\":\"2\",\"resource_name\":\"Mystery\",\"book\":{\"value\":\"1002\",\"name\":\"Ash Over Lindmoor\"}}]}]"));
        assertEquals(0, items.size());
    }

    private static int alls(View v) {
        int n = v instanceof TextView && "All".contentEquals(((TextView) v).getText()) ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += alls(((ViewGroup) v).getChildAt(i));
        return n;
    }

    private static int top(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[1];
    }

    private static int left(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[0];
    }

    private static void settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
    }
}
