package http.cache;

import java.util.concurrent.atomic.AtomicInteger;

/** Tally of the network responses the cache layer has received in this process. */
public final class ApiStatus {

    private static final ApiStatus INSTANCE = new ApiStatus();

    private final AtomicInteger responseCount = new AtomicInteger();

    public static ApiStatus getInstance() {
        return INSTANCE;
    }

    /** One more response came back (cancelled requests included). */
    public void onResponseReceived() {
        responseCount.incrementAndGet();
    }
}
