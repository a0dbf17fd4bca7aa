/*
 * Sends one asynchronous GET to the address through UrlRewritingClient and reports the response
 * text with the elapsed time as a BookTag, or a DiagnoseException carrying that time. The HTTP
 * listener handles two event codes: 5 with a message is success, while 5 with a null message and 0
 * are failures; other codes are ignored. Each ending sets finished and signals the queue through
 * onStart. A cancel before an ending stops the request and signals onFinish.
 */
package app.networkdiagnose;

import android.text.TextUtils;

import com.torbedor.iReader.networkDiagnose.item.DiagnoseException;
import com.torbedor.net.OnHttpEventListener;

import app.bean.BookTag;
import app.http.monitor.HttpRequest;
import app.net2.UrlRewritingClient;

/**
 * http请求诊断
 */
public class HttpDiagnoseTask extends DiagnoseTask<BookTag> {
    /**
     * Created anew on each execute2, so a second run replaces the earlier client.
     */
    public UrlRewritingClient httpRequest;

    public long startTime;
    public long endTime;
    // 请求是否已结束
    private volatile boolean finished;

    public HttpDiagnoseTask(ResultCallback<BookTag> callback, String address) {
        super(callback, address);
    }

    public static long getStartTime(HttpDiagnoseTask task) {
        return task.startTime;
    }

    public static long getEndTime(HttpDiagnoseTask task) {
        return task.endTime;
    }

    /**
     * Returns the value it stored so the call can be used inline.
     */
    public static long setEndTime(HttpDiagnoseTask task, long endTime) {
        task.endTime = endTime;
        return endTime;
    }

    @Override
    public void execute2() {
        // An empty address is reported through onFinish, which makes the queue remove this task
        // and continue.
        if (TextUtils.isEmpty(address)) {
            callback.onError(new DiagnoseException("地址不能为空"));
            if (listener != null) {
                listener.onFinish();
            }
            return;
        }

        finished = false;
        httpRequest = new UrlRewritingClient();
        httpRequest.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpRequest br, int what, Object msg) {
                switch (what) {
                    case 5:
                        // Time is measured from startTime; e.g. a start at 1000 and an end at 1350
                        // give 350 ms in the result or error.
                        endTime = System.currentTimeMillis();
                        finished = true;
                        if (msg == null) {
                            if (callback != null) {
                                callback.onError(new DiagnoseException("请求失败", endTime - startTime));
                            }
                            if (listener != null) {
                                listener.onStart();
                            }
                            return;
                        }
                        // A non-null message is cast to String and stored as the tag value.
                        String str = (String) msg;
                        BookTag tag = new BookTag();
                        tag.setValue(str);
                        tag.setId(endTime - startTime);
                        if (callback != null) {
                            callback.onSuccess(tag);
                        }
                        if (listener != null) {
                            listener.onStart();
                        }
                        break;

                    case 0:
                        endTime = System.currentTimeMillis();
                        finished = true;
                        if (callback != null) {
                            callback.onError(new DiagnoseException("请求失败", endTime - startTime));
                        }
                        if (listener != null) {
                            listener.onStart();
                        }
                        break;
                }
            }
        });

        // Timing starts after the listener is attached, right before the request is sent.
        startTime = System.currentTimeMillis();
        httpRequest.getAsync(address);
    }

    @Override
    public void cancel() {
        // The listener is notified only if a request was created and has not ended yet.
        if (httpRequest != null && !finished) {
            httpRequest.cancel();
            if (listener != null) {
                listener.onFinish();
            }
        }
    }
}
