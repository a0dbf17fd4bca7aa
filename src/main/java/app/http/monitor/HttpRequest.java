/*
 * Builds and runs OkHttp GET, POST and HEAD requests, leaving DNS and the event listener to
 * subclasses, and delivers every outcome through an OnHttpEventListener as numbered events. The
 * public entry methods set fields (form params, body bytes, file path, keepFile) and then call
 * performRequest. performRequest builds headers and body, creates the Call through
 * HttpMonitor.getClient, and either executes it inline or enqueues it. Both paths end in
 * handleResponse, which switches on bodyType to deliver a string or bytes, or to write a file via
 * writeResponseToFile. Per-request state lives in instance fields and a NetworkRecord, which
 * travels with the request and is reported to HttpMonitor. Failures go through reportError unless
 * the RetryPolicy accepts them, and isCanceled counts a missing call as canceled.
 */
package app.http.monitor;

import android.text.TextUtils;

import com.torbedor.net.OnHttpEventListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import app.http.task.ResponseListener;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.http.RealResponseBody;

/**
 * An instance holds the state of one request at a time; each entry method overwrites url,
 * requestType, bodyType and call, while headers, formParams and bodyBytes carry over to later
 * requests on the same instance.
 */
public abstract class HttpRequest extends NetTask {

    /**
     * Receives outcomes as onHttpEvent(request, code, payload): 0 with an error message, 5 a body
     * string, 6 body bytes, 7 file finished, 8 file progress, 9 a 304 reply, 10 the response
     * headers.
     */
    public OnHttpEventListener listener3;
    public String url, path;
    public String host;
    public String originalUrl;
    public Object tag;
    public String filePath;
    public int requestType = 0;//0 get 1 post 2 head
    /**
     * Copied into requestRecord.retryCount on every request; setMaxRedirects keeps it at 1 or
     * more.
     */
    public int maxRedirects = 3;
    public Call call;
    /**
     * When true, the header stage copies the response's last-modified value into originalUrl,
     * which notifyProgress later sends as the summary.
     */
    public boolean ifModifiedSince;
    //request
    public int bodyType = 0;//0 string 1 bytes 2 file
    /**
     * Used by buildRequestBody for raw bytes when no Content-Type header has been put.
     */
    public final static MediaType FORM_MEDIA_TYPE = MediaType.parse("application/x-www-form-urlencoded");
    /**
     * Set by uploadFile so that a file-type POST sends bodyBytes instead of a multipart form, and
     * its reply is written to filePath like a download.
     */
    public boolean skipMultipart = false;
    public byte[] bodyBytes;//for post byte[]
    public Map<String, String> headers = new LinkedHashMap<String, String>();
    public Map<String, String> formParams = new HashMap<String, String>(); //for post
    //response
    public boolean keepFile;
    public Map<String, String> responseHeaders = new LinkedHashMap<String, String>();
    public int statusCode;
    /**
     * Taken from the body during writeResponseToFile; -1 when OkHttp does not know the length.
     */
    public int contentLength;
    public int downloadedBytes = 0;
    public int readBufferSize = 32 * 1024;//32k
    public RetryPolicy exceptionHandler;
    public NetworkRecord requestRecord;
    /**
     * Shared by all instances and changed only under the class lock in init.
     */
    public static long launchCount = 0;


    public final static int BUFFER_SIZE = 32 * 1024;

    public HttpRequest() {
        init(getCountSource());
    }

    public HttpRequest(CountSource cs) {
        init(cs);
    }

    /**
     * The class lock keeps the first-request log line and the increment atomic across threads.
     * Each record's elapsedTime gets the count after incrementing, so the first request gets 1 and
     * the second 2. That number is passed to every logMessage call made for the request.
     */
    private void init(CountSource cs) {
        HttpMonitor.initLogger(listener = getListener());
        this.countSource = cs;
        synchronized (HttpRequest.class) {
            if (requestRecord == null) {
                requestRecord = new NetworkRecord();
            }

            if (launchCount == 0) {
                //logged once, for the first request created
                HttpMonitor.logMessage(1, false, "===ApplicationFirstChannel===");
            }
            ++launchCount;
            requestRecord.elapsedTime = launchCount;
        }

    }

    /**
     * isCanceled is also true while no call exists, so logging and notification happen only for a
     * live call. File cleanup runs either way when keepFile is false.
     */
    private void reportError(String msg) {
        if (!isCanceled()) {
            HttpMonitor.logMessage(requestRecord.elapsedTime, true, msg);
        }
        if (!keepFile) deleteFile();
        if (!isCanceled()) {
            if (listener3 != null) {
                listener3.onHttpEvent(this, 0, msg);
            }
        }
    }

    /**
     * 304 is left out, so not-modified replies never take the Location lookup in the header stage.
     */
    public boolean isRedirect() {
        return (statusCode == 301 || statusCode == 302 || statusCode == 303);
    }

    public void getSync(String url) {
        performRequest(true, url, 0, 0);
    }

    public void getAsync(String url) {
        performRequest(false, url, 0, 0);
    }

    public void getBytesAsync(String url) {
        performRequest(false, url, 0, 1);
    }

    /**
     * Body type 3 matches no case in handleResponse, so a successful HEAD is delivered only
     * through the header stage's event 10.
     */
    public void headAsync(String url) {
        performRequest(false, url, 2, 3);
    }

    @Deprecated
    public void getBytesAsyncIdentity(final String url) {
        // The identity header stays in the map and is sent with every later request on this
        // instance.
        headers.put("Accept-Encoding", "identity");
        performRequest(false, url, 0, 1);
    }

    public void postFormAsync(String url, Map<String, String> keyValue) {
        // The caller's map is stored, not copied, so later putFormParam or addFormParams calls
        // write into it.
        this.formParams = keyValue;
        performRequest(false, url, 1, 0);
    }

    public void postFormSync(String url, Map<String, String> keyValue) {
        this.formParams = keyValue;
        performRequest(true, url, 1, 0);
    }

    public void uploadFile(String url, byte[] bodyBytes, String filePath) {
        this.bodyBytes = bodyBytes;
        this.filePath = filePath;
        // keepFile false with body type 2 makes performRequest delete filePath before the call,
        // and the server reply is then appended there.
        this.keepFile = false;
        skipMultipart = true;
        performRequest(false, url, 1, 2);
    }

    public void uploadForm(String url, Map<String, String> keyValue, String filePath, boolean deleted) {
        formParams = keyValue;
        this.filePath = filePath;
        // deleted true means the source file is removed when the upload fails; performRequest
        // never deletes it beforehand, because multipart uploads skip that step.
        keepFile = !deleted;
        performRequest(false, url, 1, 2);
    }

    /*
     *@params filePath为本地文件路径
     */
    public void downloadIfModified(final String url, String filePath, String ifModified) {
        this.filePath = filePath;
        keepFile = false;
        ifModifiedSince = true;
        // The header is added only for a non-empty value; otherwise this is a plain download that
        // still records last-modified.
        if (ifModified != null && ifModified.length() > 0) {
            putHeader("If-Modified-Since", ifModified);
        }
        performRequest(false, url, 0, 2);
    }

    /*
     *@params filePath为本地文件路径
     */
    public void downloadAsync(String url, String filePath) {
        this.filePath = filePath;
        this.keepFile = true;
        // Without a Range header the whole resource is sent, so earlier content must go.
        if (!headers.containsKey("Range")) deleteFile();
        performRequest(false, url, 0, 2);
    }

    /*
     *@params filePath为本地文件路径
     */
    public void downloadAsyncNoCache(String url, String filePath) {
        // With keepFile false, performRequest deletes any existing file first, since writing
        // appends.
        this.filePath = filePath;
        keepFile = false;
        performRequest(false, url, 0, 2);
    }


    /**
     * Early exits (count -1, empty url) notify the listener directly because no call exists yet.
     * Then the request, the header-stage listener and the Call are built, and the call is run sync
     * or async.
     */
    private void performRequest(boolean sync, String u, int METHOD, int bodyType) {
        boolean callCreated = false;

        try {
            if (countSource != null) {
                if (countSource.getCount() == -1) {
                    listener3.onHttpEvent(this, 0, "net invalid");
                    return;
                }
            }
            if (NetUtils.isNullText(u)) {
                listener3.onHttpEvent(this, 0, "url is null");
                return;
            }
            // Returns its input unchanged unless a subclass overrides normalizeUrl.
            url = normalizeUrl(u);

            requestType = METHOD;
            this.bodyType = bodyType;

            // A multipart upload reads filePath as its source, so it is kept. Any other file-type
            // request with keepFile false starts from an empty file, because writeResponseToFile
            // appends.
            if (requestType == 1 && !skipMultipart) {
                //do nothing
            } else {
                if (this.bodyType == 2 && !keepFile) deleteFile();
            }

            Request.Builder rb = new Request.Builder()//
                    .url(url)
                    .tag(requestRecord);

            requestRecord.retryCount = maxRedirects;
            requestRecord.tag = u;

            if (countSource != null) {
                // A count of 3 sets bit 1 of errorCode; failures later set bit 2, so both can be
                // present.
                if (countSource.getCount() == 3) {

                    requestRecord.errorCode |= 1;
                }
            }

            // buildHeaders turns an invalid header into IllegalArgumentException, which reaches
            // the Throwable branch below.
            Headers headers = buildHeaders();
            if (headers != null) rb.headers(headers);
            // A requestType outside 0–2 adds no method, leaving OkHttp's default GET.
            switch (requestType) {
                case 0:
                    rb = rb.get();
                    break;
                case 1:
                    rb = rb.post(buildRequestBody());
                    break;
                case 2:
                    rb = rb.head();
                    break;
            }

            // Handles the header stage: it records the status, follows a redirect location into
            // url, and emits event 10 with the lower-cased headers.
            requestRecord.task = new ResponseListener() {

                @Override
                public void onResponse(Response resp) {
                    if (resp != null) {
                        statusCode = resp.code();
                        // The Location value is read by reflection from a "headers" field of the
                        // body. A body of another class fails the cast and lands in the catch,
                        // leaving url unchanged.
                        if (isRedirect() && resp.body() != null) {
                            try {
                                Headers h = (Headers) getPrivateField((RealResponseBody) resp.body(), "headers");
                                String newUrl = h.get("location");
                                if (!TextUtils.isEmpty(newUrl)) {
                                    url = newUrl;
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        if (listener3 != null) {
                            storeHeaders(resp.headers());
                            if (ifModifiedSince) {
                                // Holds the Last-Modified string, or null when the header is
                                // absent.
                                originalUrl = responseHeaders.get("last-modified");
                            }
                            listener3.onHttpEvent(HttpRequest.this, 10, responseHeaders);
                        }
                    }
                }

                @Override
                public void onRequest(Request request) {
                }
            };

            Request r = rb.build();
            // host and path come from the built request, so the error reports below can name them.
            HttpUrl httpUrl = r.url();
            host = httpUrl.host();
            path = httpUrl.encodedPath();
            call = HttpMonitor.getClient(requestRecord, getDns(), getEventListener()).newCall(r);
            callCreated = true;

            // Sync runs on the calling thread; both paths end in handleResponse, which closes the
            // response.
            if (sync) {
                Response resp = call.execute();
                handleResponse(resp);
            } else {

                call.enqueue(new Callback() {

                    @Override
                    public void onFailure(Call call, IOException exception) {
                        // When the retry policy accepts the failure, nothing is reported here.
                        if (exceptionHandler != null && exceptionHandler.shouldRetry(HttpRequest.this, exception)) {

                        } else {
                            // A call stopped by cancel() also arrives here and is not reported.
                            if (isCanceled()) {
                                //do nothing
                            } else {
                                reportError("call error:" + exception);

                                HttpMonitor.reportEvent(999, requestRecord.netState, exception.toString(), host, path, exception);
                                requestRecord.errorCode |= 2;
                                HttpMonitor.reportNetStatus(requestRecord);
                            }
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response r) throws IOException {

                        handleResponse(r);

                    }
                });
            }

        } catch (SocketTimeoutException exception) {

            // Timeouts from a synchronous execute land here; enqueued calls report theirs through
            // onFailure.
            if (exceptionHandler != null && exceptionHandler.shouldRetry(HttpRequest.this, exception)) {

            } else {
                if (isCanceled()) {

                } else {
                    reportError("performRequest error:" + exception);
                    HttpMonitor.reportEvent(2, host, requestRecord.netState, path, exception.getMessage());

                    requestRecord.errorCode |= 2;
                    HttpMonitor.reportNetStatus(requestRecord);
                }
            }

        } catch (Throwable exception) {

            if (exceptionHandler != null && exceptionHandler.shouldRetry(HttpRequest.this, exception)) {

            } else {
                // isCanceled is true both after cancel() and before call is assigned; callCreated
                // tells the two apart.
                if (isCanceled()) {
                    if (!callCreated) {
                        // No call exists yet, so reportError would notify no one. Report here.
                        if (!keepFile) deleteFile();
                        HttpMonitor.logMessage(requestRecord.elapsedTime, true, "performRequest error:" + exception);
                        if (listener3 != null) {
                            listener3.onHttpEvent(this, 0, "performRequest error:" + exception);
                        }
                    }
                } else {
                    reportError("performRequest error:" + exception);
                    HttpMonitor.reportEvent(999, requestRecord.netState, exception.toString(), host, path, exception);

                    requestRecord.errorCode |= 2;
                    HttpMonitor.reportNetStatus(requestRecord);
                }
            }
        }
    }

    /**
     * Delivers the result by bodyType and reports failures. The finally block closes the response
     * and reports net status once per handled response.
     */
    private void handleResponse(Response r) {
        try {
            // On a canceled call, reportError only deletes the file when keepFile is false, since
            // its other branches check the same state.
            if (!isCanceled()) {
                statusCode = r.code();
                requestRecord.statusCode = statusCode;
                if (r.isSuccessful()) {
                    switch (bodyType) {
                        case 0:
                            if (!isCanceled()) {
                                if (listener3 != null) {
                                    String data = r.body().string();
                                    if (data != null) {
                                        // Stores the body length in characters, so a
                                        // 1,200-character body records 1200.
                                        requestRecord.dnsTime = data.length();
                                    }
                                    listener3.onHttpEvent(HttpRequest.this, 5, data);
                                }
                            }

                            break;
                        case 1:
                            if (!isCanceled()) {
                                if (listener3 != null) {
                                    byte[] data = r.body().bytes();
                                    if (data != null) {
                                        requestRecord.dnsTime = data.length;
                                    }

                                    listener3.onHttpEvent(HttpRequest.this, 6, data);
                                }
                            }
                            break;
                        case 2:
                            // A multipart upload's reply is read as text and sent as event 5. The
                            // return skips file writing, but the finally block still runs.
                            if (!skipMultipart && requestType == 1 && bodyType == 2) {
                                if (!isCanceled()) {
                                    if (listener3 != null) {
                                        String data = r.body().string();
                                        listener3.onHttpEvent(HttpRequest.this, 5, data);

                                    }
                                }
                                return;
                            }

                            try {
                                if (!isCanceled()) {
                                    long len = r.body().contentLength();
                                    requestRecord.dnsTime = len;
                                    // Returns false when the call is canceled mid-stream, so event
                                    // 7 is not sent.
                                    if (writeResponseToFile(r)) {
                                        notifyProgress(7);
                                    }
                                }
                            } catch (IOException e) {

                                // A failed read or write removes the partial file unless keepFile
                                // is set, before retry or reporting is considered.
                                if (!keepFile) deleteFile();
                                if (exceptionHandler != null && exceptionHandler.shouldRetry(HttpRequest.this, e)) {

                                } else {
                                    if (isCanceled()) {
                                        //do nothing
                                    } else {
                                        reportError("file write error");
                                        if (!isCanceled()) {
                                            HttpMonitor.reportEvent(999, requestRecord.netState, e.toString(), host, path, e);
                                        }
                                    }
                                }
                            }

                            break;
                    }
                } else {
                    // 304 yields event 9 with a null payload; other non-success codes below 400
                    // send no event.
                    if (statusCode == 304 && !isCanceled()) {
                        if (listener3 != null) {
                            listener3.onHttpEvent(HttpRequest.this, 9, null);
                        }
                    }
                    if (statusCode >= 400) {
                        //track server error msg
                        if (statusCode != 699) {
                            HttpMonitor.reportEvent(4, statusCode, path, requestRecord.netState, host);
                        }
                        reportError("status error:" + statusCode);
                    }

                }
            } else {
                //request is canceled
                reportError("call is canceled");
            }
        } catch (Exception e) {

            {
                // Any exception, including one thrown by the listener inside onHttpEvent, sets bit
                // 2 even when a retry follows.
                requestRecord.errorCode |= 2;
                if (exceptionHandler != null && exceptionHandler.shouldRetry(HttpRequest.this, e)) {

                } else {
                    if (isCanceled()) {
                        //do nothing
                    } else {
                        reportError("handleResponse error:" + e);
                        if (!isCanceled()) {
                            HttpMonitor.reportEvent(999, requestRecord.netState, e.toString(), host, path, e);
                        }
                    }
                }
            }
        } finally {
            // 关闭资源
            Util.closeQuietly(r);
            HttpMonitor.reportNetStatus(requestRecord);
        }
    }

    /**
     * The LinkedHashMap keeps headers in the order they were put.
     */
    private Headers buildHeaders() {
        Headers.Builder hb = new Headers.Builder();
        try {

            for (Map.Entry<String, String> entry : headers.entrySet()) {
                hb.add(entry.getKey(), entry.getValue());
            }

        } catch (Exception exception) {
            throw new IllegalArgumentException("getHeaders error:" + exception, exception);
        }
        return hb.build();
    }

    /**
     * bodyBytes wins over everything else, then a multipart form for uploadForm, then a
     * url-encoded form.
     */
    private RequestBody buildRequestBody() {//post
        if (bodyBytes != null) {
            String ct = headers.get("Content-Type");
            if (NetUtils.isNullText(ct)) {
                return RequestBody.create(HttpRequest.FORM_MEDIA_TYPE, bodyBytes);
            } else {
                return RequestBody.create(MediaType.parse(ct), bodyBytes);
            }
        } else {
            if (!skipMultipart && requestType == 1 && bodyType == 2) {
                MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // Each text field becomes its own part with a Content-Disposition naming it; the
                // values carry no media type.
                if (formParams != null && formParams.size() > 0) {
                    for (Map.Entry<String, String> entry : formParams.entrySet()) {
                        multipartBodyBuilder.addPart(
                                //标识当前part展示和表单字段名
                                Headers.of("Content-Disposition", "form-data; name=\"" + entry.getKey() + "\""),
                                RequestBody.create(null, entry.getValue()));

                    }
                }
                File file = new File(filePath);
                // The file part is added only when the file exists; otherwise only the text fields
                // are sent.
                if (file.exists()) {
                    //组件part的第二个body
                    RequestBody imgBody = RequestBody.create(MediaType.parse(NetUtils.getMimeType(filePath)), file);
                    //添加到part中
                    multipartBodyBuilder.addFormDataPart("pic", filePath, imgBody);
                }
                //构建requestBody
                return multipartBodyBuilder.build();

            } else {

                // Entries with a null key or value are skipped. A failure here returns null after
                // calling reportError.
                FormBody.Builder fb = new FormBody.Builder();
                try {
                    for (Map.Entry<String, String> entry : formParams.entrySet()) {
                        if (entry != null && entry.getKey() != null && entry.getValue() != null)
                            fb.add(entry.getKey(), entry.getValue());
                    }
                } catch (Exception exception) {
                    reportError("getRequestBody error:" + exception);
                    return null;
                }
                return fb.build();
            }
        }
    }

    /**
     * Defaults to true, so a missing call or an error while checking counts as canceled.
     */
    private boolean isCanceled() {
        boolean canceled = true;
        try {
            canceled = (call == null || call.isCanceled());
        } catch (Throwable e) {
        }
        return canceled;
    }

    /**
     * Streams the wrapped body into filePath in readBufferSize chunks, appending to existing
     * content.
     */
    private boolean writeResponseToFile(Response resps) throws IOException {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        boolean isSuccessRequest = true;
        try {

            resps = resps.newBuilder()
                    .body(new ProgressResponseBody(resps.body(), listener3, this))
                    .build();
            byte[] buffer = new byte[readBufferSize];
            int len = 0;
            inputStream = resps.body().byteStream();
            contentLength = (int) resps.body().contentLength();
            downloadedBytes = 0;
            if (!NetUtils.isExistingFile(filePath)) {
                NetUtils.ensureDirectory(filePath);
            }
            //追加或创建新文件
            outputStream = new FileOutputStream(filePath, true);

            // Cancellation is checked before each chunk is written; stopping leaves the bytes
            // already written in the file.
            while ((len = inputStream.read(buffer)) != -1) {
                if (isCanceled()) {
                    isSuccessRequest = false;
                    break;
                }
                // downloadedBytes counts only the bytes of this response.
                downloadedBytes += len;
                outputStream.write(buffer, 0, len);
                // For example, with contentLength 100000 and 32768-byte reads, the third event
                // reports 98304 received.
                notifyProgress(8);
            }
            outputStream.flush();

            return isSuccessRequest;
        } finally {

            Util.closeQuietly(inputStream);
            Util.closeQuietly(outputStream);
            // Closes the wrapped response as well; handleResponse separately closes the original.
            Util.closeQuietly(resps);
        }
    }

    /**
     * Searches the runtime class and then each superclass for a declared field. Returns null when
     * the object is null, no class declares the field, or reading it fails.
     */
    public static Object getPrivateField(Object object, String name) {
        if (object == null) return null;
        Class aClass = object.getClass();
        Field field = null;
        while (field == null && aClass != null) {
            try {
                field = aClass.getDeclaredField(name);
                if (field != null) field.setAccessible(true);
            } catch (Exception e) {
            }

            if (field == null) {
                aClass = aClass.getSuperclass();
            }
        }

        Object result = null;
        if (field != null)
            try {
                result = field.get(object);
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            }
        return result;
    }

    /**
     * Packs filePath, contentLength, downloadedBytes and originalUrl into a PingResult and sends
     * it with the given event code.
     */
    private void notifyProgress(int with) {

        if (listener3 != null) {
            PingResult pr = new PingResult();
            pr.rawOutput = filePath;
            pr.sent = contentLength;
            pr.received = downloadedBytes;
            pr.summary = originalUrl;
            listener3.onHttpEvent(HttpRequest.this, with, pr);
        }
    }

    private void storeHeaders(Headers headers) {
        // A repeated header name keeps its last value. Entries are never cleared, so names from an
        // earlier response on this instance remain.
        for (int i = 0; i < headers.size(); i++) {
            final String key = headers.name(i).toLowerCase();
            responseHeaders.put(key, headers.value(i));
        }
    }

    /**
     * Lookup ignores case because storeHeaders lower-cases the names; a null tag throws.
     */
    public String getResponseHeader(String tag) {
        return responseHeaders.get(tag.toLowerCase());
    }

    /**
     * Returns 0 when the header is missing; "1048576" gives 1048576, while "abc" is logged and
     * gives 0.
     */
    public int getContentLength() {
        int length = 0;
        try {
            final String len = responseHeaders.get("content-length");
            if (!TextUtils.isEmpty(len)) length = Integer.parseInt(len);
        } catch (Exception e) {

            HttpMonitor.logMessage(requestRecord.elapsedTime, true, "parse content-length err:" + e.getMessage());
        }
        return length;
    }

    public String normalizeUrl(String url) {
        return url;
    }

    //其他一系列对Client的配置
    public abstract EventListener getEventListener();

    @Deprecated
    public void noOp() {
    }

    public abstract Dns getDns();

    @Deprecated
    public void noOpProgress(long readByte, long contentLen) {
    }

    /*
     * @params maxRedirects, values below 1 become 1
     * default 3
     */
    public void setMaxRedirects(int maxRedirects) {
        // For example, 0 becomes 1 and 5 stays 5.
        this.maxRedirects = Math.max(maxRedirects, 1);
    }

    public void setReadBufferSize(int len) {
        // Non-positive sizes are ignored, keeping the previous buffer size.
        if (len <= 0) return;
        readBufferSize = len;
    }

    public void deleteFile() {
        // A null or empty path makes this a no-op.
        if (filePath == null || filePath.length() == 0) return;
        NetUtils.deleteFile(filePath);
    }

    /**
     * Clearing call makes isCanceled true afterwards, which silences reporting, including
     * callbacks already running.
     */
    public void cancel() {
        if (!isCanceled()) {
            call.cancel();
            call = null;
            HttpMonitor.logMessage(requestRecord.elapsedTime, false, "cancel ");
        }
    }

    public void postBytesSync(String u, byte[] sendBytes) {
        // bodyBytes persists and takes precedence over formParams in every later POST on this
        // instance.
        bodyBytes = sendBytes;
        performRequest(true, u, 1, 0);
    }

    public void postBytesAsync(String u, byte[] sendBytes) {
        bodyBytes = sendBytes;
        performRequest(false, u, 1, 0);
    }

    public void postBytesAsyncForBytes(String u, byte[] sendBytes) {
        bodyBytes = sendBytes;
        performRequest(false, u, 1, 1);
    }

    @Deprecated
    public void postBytesAsyncIdentity(String u, byte[] sendBytes) {
        bodyBytes = sendBytes;
        // The identity header stays in the map for later requests on this instance.
        headers.put("Accept-Encoding", "identity");
        performRequest(false, u, 1, 1);
    }

    /**
     * Merges into the current map, which may be a caller's map stored by postFormAsync or
     * uploadForm.
     */
    public void addFormParams(HashMap<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formParams.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * An existing key is overwritten with the new value.
     */
    public void addHeaders(Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                headers.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public void putHeader(final String key, final String value) {
        headers.put(key, value);
    }

    public void putFormParam(final String key, final String value) {
        formParams.put(key, value);
    }

    public Map<String, String> getResponseHeaders() {
        return responseHeaders;
    }

    public boolean isValidUrl(String url) {
        return HttpMonitor.isTrustedHost(url);
    }

    public void setListener(OnHttpEventListener listener2) {
        this.listener3 = listener2;
    }

    public void setExceptionHandler(RetryPolicy handler) {
        this.exceptionHandler = handler;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Creates the record if none exists yet, then attaches the object as its payload.
     */
    public void setRequestData(Object o) {
        if (requestRecord == null) {
            requestRecord = new NetworkRecord();
        }
        requestRecord.payload = o;
    }
}
