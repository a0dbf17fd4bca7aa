package http.cache;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** A response that gives no lifetime is not kept as fresh. */
public class CacheEntryTest {

    @Test
    public void responseWithoutLifetimeIsExpired() throws Exception {
        Map<String, String> noDate = new HashMap<>();
        noDate.put("expires", "Fri, 18 Dec 2026 10:05:00 GMT");
        Map<String, String> noExpires = new HashMap<>();
        noExpires.put("date", "Fri, 18 Dec 2026 10:00:00 GMT");
        CacheEntry a = CacheEntry.fromResponse(new byte[]{1}, noDate);
        CacheEntry b = CacheEntry.fromResponse(new byte[]{1}, noExpires);
        Thread.sleep(5);
        assertTrue(a.isStale() && a.isExpired());
        assertTrue(b.isStale() && b.isExpired());
    }
}
