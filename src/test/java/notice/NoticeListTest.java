package notice;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import app.message.NotifyMessage;
import backend.BackendServer;

/** The message center's notices, as the backend answers them, and their session. */
@RunWith(RobolectricTestRunner.class)
public class NoticeListTest {

    @After
    public void stop() {
        BackendServer.stop();
    }

    @Test
    public void noticesOfAType() throws Exception {
        int port = BackendServer.start(0);
        String body;
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/user/notice/get?type=1&current_page=1&page_size=10").openStream()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }

        List<NotifyMessage> notices = NotifyMessage.parseList(new JSONObject(body).optJSONObject("body").optJSONArray("datas"));

        assertEquals(2, notices.size());
        assertEquals("Reading week", notices.get(0).title);
        assertEquals(NotifyMessage.TYPE_OPERATE_NOTIFY, notices.get(0).type);
        assertEquals(501, notices.get(0).noticeId);
        assertEquals("2024-03-01 09:00", notices.get(0).getSessionKey());
    }
}
