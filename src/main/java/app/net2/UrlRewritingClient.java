/*
 * Extends HttpRequest so each overridden request method first passes its URL through rewriteUrl.
 * rewriteUrl shows a network-error toast when the device type is -1 and swaps the host for the
 * environment saved under "test_config_env". The class also sits between the caller's listener and
 * the base class: setListener stores the caller's listener and registers forwardingListener, which
 * relays events only while one is set. Overridden hooks supply a DNS-over-HTTPS resolver, a log
 * sink, an OkHttp event listener and a URL-acceptance check. All three constructors turn off the
 * default SSL setting in HttpMonitor.
 */
package app.net2;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.OnHttpEventListener;
import com.torbedor.read.R;
import com.torbedor.read.kt.repository.interceptor.ZYDnsOverHttps;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.EventListener;

import app.http.monitor.CountSource;
import app.http.monitor.HttpMonitor;
import app.http.monitor.HttpRequest;
import app.http.monitor.LogSink;
import app.network.interceptor.NetworkEventListener;
import app.util.StringUtils;

/**
 * 请求前按环境配置改写网址的客户端
 */
public class UrlRewritingClient extends HttpRequest {
    public static boolean useTestEnv;

    /**
     * The caller's listener. It may be null, in which case forwardingListener drops events.
     */
    public OnHttpEventListener listener4;

    /**
     * This listener is what gets registered with the base class. Replacing listener4 later
     * redirects events without registering again.
     */
    public OnHttpEventListener forwardingListener = (request, eventType, data) -> {
        if (listener4 != null) {
            listener4.onHttpEvent(request, eventType, data);
        }
    };

    @Override
    public void getSync(String url) {
        String newUrl = rewriteUrl(url);
        super.getSync(newUrl);
    }

    @Override
    public void postFormSync(String url, Map<String, String> params) {
        String newUrl = rewriteUrl(url);
        // A null params map becomes an empty HashMap before reaching the base class, as also
        // happens in uploadForm and postFormAsync.
        super.postFormSync(newUrl, params == null ? new HashMap<>() : params);
    }

    /**
     * Field initializers run before this body, so forwardingListener already exists when the
     * overriding setListener registers it.
     */
    public UrlRewritingClient(OnHttpEventListener listener) {
        HttpMonitor.setUseDefaultSsl(false);
        setListener(listener);
    }

    private String rewriteUrl(String oldUrl) {
        // The toast does not stop the request; the URL is still rewritten and returned.
        if (Device.getDeviceType() == -1) {
            APP.showToast(R.string.tip_net_error);
        }
        // Uses "release" as the environment when nothing has been saved under "test_config_env".
        oldUrl = URL.replaceHostForEnv(oldUrl, SPHelper.getInstance().getString("test_config_env", "release"));
        return oldUrl;
    }

    @Override
    public void downloadIfModified(String url, String savePath, String lastModified) {
        String newUrl = rewriteUrl(url);
        super.downloadIfModified(newUrl, savePath, lastModified);
    }

    @Override
    public void uploadFile(String url, byte[] data, String filename) {
        String newUrl = rewriteUrl(url);
        super.uploadFile(newUrl, data, filename);
    }

    @Override
    public void uploadForm(String url, Map<String, String> params, String filePath, boolean isSSL) {
        String newUrl = rewriteUrl(url);
        super.uploadForm(newUrl, params == null ? new HashMap<>() : params, filePath, isSSL);
    }

    @Override
    public void postBytesSync(String url, byte[] data) {
        String newUrl = rewriteUrl(url);
        super.postBytesSync(newUrl, data);
    }

    @Override
    public void postBytesAsync(String url, byte[] data) {
        String newUrl = rewriteUrl(url);
        super.postBytesAsync(newUrl, data);
    }

    @Override
    public void cancel() {

    }

    @Override
    public void downloadAsyncNoCache(String url, String savePath) {
        String newUrl = rewriteUrl(url);
        super.downloadAsyncNoCache(newUrl, savePath);
    }

    @Override
    public void getAsync(String url) {
        String newUrl = rewriteUrl(url);
        super.getAsync(newUrl);
    }

    /**
     * Each call replaces the previous target, so only the most recently set listener receives
     * events.
     */
    @Override
    public void setListener(OnHttpEventListener listener) {
        this.listener4 = listener;
        super.setListener(forwardingListener);
    }

    @Override
    public void headAsync(String url) {
        String newUrl = rewriteUrl(url);
        super.headAsync(newUrl);
    }

    @Override
    public void downloadAsync(String url, String filename) {
        String newUrl = rewriteUrl(url);
        super.downloadAsync(newUrl, filename);
    }

    @Override
    public void postBytesAsyncForBytes(String url, byte[] data) {
        String newUrl = rewriteUrl(url);
        super.postBytesAsyncForBytes(newUrl, data);
    }

    @Override
    public void postFormAsync(String url, Map<String, String> params) {
        String newUrl = rewriteUrl(url);
        super.postFormAsync(newUrl, params == null ? new HashMap<>() : params);
    }

    @Override
    public void getBytesAsync(String url) {
        String newUrl = rewriteUrl(url);
        super.getBytesAsync(newUrl);
    }

    @Override
    public boolean isValidUrl(String url) {
        // Accepts a URL only if it passes StringUtils.isNotNullLiteral and either ends with one of
        // two fixed host suffixes or starts with one of five fixed address prefixes.
        return StringUtils.isNotNullLiteral(url) && (url.endsWith("bookapi.example") || url.endsWith("bookmobile.example")
                || url.startsWith("192.168.6")
                || url.startsWith("203.0.113.10") || url.startsWith("203.0.113.11")
                || url.startsWith("203.0.113.12") || url.startsWith("203.0.113.13"));
    }

    @Override
    public Dns getDns() {
        // Returns a new resolver instance on each call.
        return new ZYDnsOverHttps();
    }

    @Override
    public LogSink getListener() {
        // A new sink is created per call. Ordinary lines go to LOG.I and important ones go to
        // LOG.E.
        return new LogSink() {
            @Override
            public void write(String tag, String msg) {
                LOG.I(tag, msg);
            }

            @Override
            public void writeImportant(String tag, String msg) {
                LOG.E(tag, msg);
            }
        };
    }

    @Override
    public EventListener getEventListener() {
        return new NetworkEventListener();
    }

    @Override
    public CountSource getCountSource() {
        // Returns null here; the CountSource constructor hands its source to the super constructor
        // instead.
        return null;
    }

    public UrlRewritingClient(CountSource countSource) {
        super(countSource);
        HttpMonitor.setUseDefaultSsl(false);
    }

    public UrlRewritingClient() {
        HttpMonitor.setUseDefaultSsl(false);
    }

    public void prepareAndGet(String url, Map<String, String> headers) {
        // The headers are added before the request starts so that they are sent with it.
        addHeaders(headers);
        getAsync(url);
    }

    public void getWithListener(String url, OnHttpEventListener listener) {
        // The listener is set before starting, so the events of this request reach it.
        setListener(listener);
        getAsync(url);
    }

    public void sendWithHeaders(String url, Map<String, String> params, Map<String, String> headers) {
        addHeaders(headers);
        postFormAsync(url, params);
    }

    public void fetchWithParams(String url, Map<String, String> params) {
        // Same as postFormAsync, including URL rewriting and the empty-map substitution for null
        // params.
        postFormAsync(url, params);
    }

}
