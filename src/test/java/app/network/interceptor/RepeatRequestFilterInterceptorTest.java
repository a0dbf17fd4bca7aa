package app.network.interceptor;

import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Three identical GETs at once: the first runs, the other two wait and then each runs in turn. */
@RunWith(RobolectricTestRunner.class)
public class RepeatRequestFilterInterceptorTest {

    @Test
    public void thirdDuplicateRunsSoonAfterTheSecond() throws Exception {
        CountDownLatch firstHeld = new CountDownLatch(1);
        CountDownLatch releaseFirst = new CountDownLatch(1);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(RepeatRequestFilterInterceptor.createInterceptor())
                .addInterceptor(chain -> {
                    if (firstHeld.getCount() > 0) {
                        firstHeld.countDown();
                        try {
                            releaseFirst.await();
                        } catch (InterruptedException e) {
                            throw new java.io.InterruptedIOException();
                        }
                    }
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "ok")).build();
                })
                .build();
        Request request = new Request.Builder().url("http://books.test/shelf/list").build();
        CountDownLatch done = new CountDownLatch(3);
        Runnable call = () -> {
            try {
                client.newCall(request).execute().close();
            } catch (Exception ignored) {
            }
            done.countDown();
        };
        new Thread(call).start();
        firstHeld.await();
        Thread second = new Thread(call);
        Thread third = new Thread(call);
        second.start();
        third.start();
        while (second.getState() != Thread.State.TIMED_WAITING || third.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(10);
        }
        releaseFirst.countDown();
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }
}
