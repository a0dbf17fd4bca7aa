package app.bookstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torbedor.iReader.nativeBookStore.model.BaseStoreItemBean;
import com.torbedor.read.kt.bookstore.model.BookStoreItemRank;
import com.torbedor.read.kt.bookstore.model.BookStoreItemSingleBookV;
import com.torbedor.read.kt.bookstore.model.BookStoreListModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import backend.BackendServer;

/** Job 8: a channel of the store, as the backend answers it, holds the books of its category. */
@RunWith(RobolectricTestRunner.class)
public class StoreChannelTest {

    @After
    public void stop() {
        BackendServer.stop();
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
}
