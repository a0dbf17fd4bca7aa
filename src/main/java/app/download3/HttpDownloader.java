/*
 * Streams an HTTP response into a file with OkHttp, appending so that a Range request can continue
 * a partial file. getInstance creates the downloader once, and its constructor replaces the static
 * client with one set up for long transfers and wired to a NetworkEventListener. download enqueues
 * a call on that client and returns the Call. Progress and completion reach the listener on
 * OkHttp's callback thread, while onError is posted to the application handler. Each failure path
 * replays the listener's redirects and logs an event through sendFailureEvent, and a success
 * clears the redirects.
 */
package app.download3;

import android.text.TextUtils;
import android.util.Log;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import app.network.interceptor.NetworkEventListener;
import app.statistic.TechEventTracker;

/**
 * Downloads a URL into a file through one shared OkHttp client and reports progress, completion
 * and errors to a DownloadListener. Failures are also sent to TechEventTracker.
 */
public class HttpDownloader {
    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-built downloader.
     */
    public static volatile HttpDownloader instance;
    /**
     * Shared by every call to download; each constructor run replaces it with a client rebuilt
     * from the current one.
     */
    public static OkHttpClient client = new OkHttpClient();
    public NetworkEventListener eventListener;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each building one.
     */
    public static HttpDownloader getInstance() {
        if (null == instance) {
            synchronized (HttpDownloader.class) {
                if (null == instance) {
                    instance = new HttpDownloader();
                }
            }
        }
        return instance;
    }

    /**
     * Registers the event listener on the client, so network events of downloads are tracked under
     * the cp_download prefix with redirects recorded. The timeouts allow 30 seconds to connect and
     * 120 seconds between reads or writes, and the pool keeps up to 15 idle connections for one
     * minute.
     */
    public HttpDownloader() {
        eventListener = new NetworkEventListener();
        eventListener.errorPrefix("cp_download");
        eventListener.trackRedirects(true);
        OkHttpClient.Builder clientBuilder = client.newBuilder()
                // 下载操作：
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .connectionPool(new ConnectionPool(15, 1, TimeUnit.MINUTES))
                .eventListener(eventListener);
        addLoggingInterceptor(clientBuilder);
        client = clientBuilder.build();
    }

    public Call download(final RequestParams params, final String filePath, final DownloadListener listener) {
        Request.Builder builder = new Request.Builder();
        // Only the Range header is taken from params; an empty or missing value sends a plain
        // request for the whole resource.
        String range = params.getHeader("Range");
        if (!TextUtils.isEmpty(range)) {
            builder.addHeader("Range", range);
        }
        final Request request = builder.url(params.url).build();
        // The call is enqueued asynchronously, so both callbacks below run on OkHttp worker
        // threads.
        Call call = client.newCall(request);
        LOG.E("httpDownload" , "call " + call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                if (eventListener != null) {
                    eventListener.replayRedirects(call);
                }
                // The exception class name becomes the event's extra value, with the message as a
                // fallback when the name is empty.
                String exception = e.getClass().getName();
                if (TextUtils.isEmpty(exception)) {
                    exception = e.getMessage();
                }
                // Code -1 marks a transport failure with no HTTP status, and the stack trace goes
                // in as the message.
                sendFailureEvent(params.url, filePath, -1, Log.getStackTraceString(e), exception);
                // onError is posted to the application handler rather than called on the worker
                // thread.
                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError();
                    }
                });
                if (e != null && "Canceled".equals(e.getMessage())) {

                } else if (e != null && "Socket closed".equals(e.getMessage())) {

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                LOG.E("httpDownload" , "onResponse " + call);
                ResponseBody body = response.body();
                int code = response.code();
                // Only 200 and 206 with a body are written to disk; any other status, such as 404
                // or 416, goes to the else branch and is reported with its code and headers.
                if ((code == 200 || code == 206) && body != null) {
                    try {
                        // contentLength is -1 when the server sends no length, and it is passed to
                        // onProgress as total unchanged.
                        long total = body.contentLength();
                        File apk = new File(filePath);
                        InputStream is = body.byteStream();
                        byte[] buf = new byte[2048];
                        int len;
                        // Opened in append mode, so bytes already in the file are kept; a 206
                        // reply to a Range request continues the partial file, and a full 200
                        // reply is likewise appended to whatever the file holds.
                        FileOutputStream fos = new FileOutputStream(apk, true);
                        long finishProgress = 0;
                        try {
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                // Progress is the file's length on disk, so it counts bytes from
                                // earlier runs too; after three 2048-byte reads onto an empty file
                                // it reports 6144.
                                finishProgress = apk.length();
                                long finalFinishProgress = finishProgress;
                                listener.onProgress(finalFinishProgress, total);
                            }
                            fos.flush();
                            fos.close();
                            is.close();
                            // onProgress and onComplete run on the OkHttp thread, unlike onError.
                            listener.onProgress(finishProgress, total);
                            listener.onComplete(apk);
                            if (eventListener != null) {
                                eventListener.clearRedirects(call);
                            }
                        } finally {
                            fos.close();
                        }
                    } catch (Exception e) {
                        if (eventListener != null) {
                            eventListener.replayRedirects(call);
                        }
                        String exception = e.getClass().getName();
                        if (TextUtils.isEmpty(exception)) {
                            exception = e.getMessage();
                        }
                        sendFailureEvent(params.url, filePath, code, Log.getStackTraceString(e), exception);
                        // A Socket closed error is still logged as an event, but the method
                        // returns before onError reaches the listener.
                        if ("Socket closed".equals(e.getMessage())) {
                            return;
                        }
                        e.printStackTrace();
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                listener.onError();
                            }
                        });
                    } finally {
                        // Closing the body releases the connection whatever happens in the success
                        // branch.
                        body.close();
                    }
                } else {
                    if (eventListener != null) {
                        eventListener.replayRedirects(call);
                    }
                    // For a status that is not a success, the headers stand in for a stack trace
                    // and the status code as text becomes the extra value.
                    sendFailureEvent(params.url, filePath, code, response.headers().toString(), code + "");
                    if (body != null) {
                        body.close();
                    }
                    IreaderApplication.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onError();
                        }
                    });
                }
            }
        });
        // Returned so that the caller can cancel the transfer.
        return call;
    }

    /**
     * Takes the second "; "-separated part of Content-Disposition and strips filename= and the
     * quotes, so attachment; filename="a.apk" gives a.apk. It returns an empty string when the
     * header is missing or has no "; " separator.
     */
    public static String getFileNameFromHeader(Response response) {
        String contentDisposition = response.header("Content-Disposition");
        String fileName = "";
        if (!TextUtils.isEmpty(contentDisposition)) {
            contentDisposition.replace("attachment;filename=", "");
            contentDisposition.replace("filename*=utf-8", "");

            String[] strings = contentDisposition.split("; ");
            if (strings.length > 1) {
                //10.需要去掉几个固定的字部分：filename
                contentDisposition = strings[1].replace("filename=", "");
                fileName = contentDisposition.replace("\"", "");
            }
        }
        return fileName;
    }

    /**
     * Only in the dev flavour, this logs full request and response bodies through LOG under the
     * tag http; other flavours leave the builder unchanged.
     */
    public static void addLoggingInterceptor(OkHttpClient.Builder builder) {
        if (Util.isDevFlavour()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    LOG.I("http", message);
                }
            });
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
    }

    /**
     * Reports a failed download to TechEventTracker under network and request_download_fail, with
     * the url, file path, status code and message under the keys u, f, c and msg.
     */
    private void sendFailureEvent(String url, String filePath, int code, String msg, String extra) {
        HashMap<String, String> params = new HashMap<>();
        params.put("u", url);
        params.put("f", filePath);
        params.put("c", code + "");
        params.put("msg", msg);
        TechEventTracker.error("network", "request_download_fail", params, extra);
    }
}
