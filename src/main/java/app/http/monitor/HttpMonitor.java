/*
 * Keeps one lazily built OkHttp client, whose application interceptor passes each request through
 * ApiClient.toBackend and whose network interceptor tells the NetworkRecord task carried as the
 * request tag about each request and answer. All state is static: the client, the LogSink, the log
 * level and the SSL switch, and useDefaultSsl only counts if set before the first getClient call.
 * Request and response log lines carry the tag record's elapsedTime, and they, monitor events and
 * net-status lines all go to the LogSink, which drops nothing only when one is set. SSL helpers
 * build a socket factory from an optional BKS key store and pinned certificates, otherwise falling
 * back to platform trust.
 */
package app.http.monitor;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RequestLine;

import org.json.JSONObject;

import app.net.ApiClient;

public final class HttpMonitor {

    /**
     * Tag passed to the LogSink for every line written by logMessage.
     */
    public static final String TAG = "http";
    /**
     * LogSink tag under which reportEvent writes its JSON events, always through writeImportant.
     */
    public static final String MONITOR_EVENT_KEY = "http_monitor";
    /**
     * LogSink tag for the tab-separated records built by reportNetStatus, written through the
     * ordinary write.
     */
    public static final String NET_STATUS_EVENT_KEY = "http_net_status";

    // 信任的主机名后缀
    public static final String PRIMARY_DOMAIN = "vendor-one.example";
    public static final String SECONDARY_DOMAIN = "vendor-two.example";

    /**
     * Shared client, null until getClient first builds it; cancelCalls reads it directly, so
     * getClient must have run first.
     */
    public static OkHttpClient client;
    public static final Charset UTF8 = Charset.forName("UTF-8");
    /**
     * Sink for all output; while it is null, logMessage and reportEvent write nothing and
     * reportNetStatus fails silently inside its catch.
     */
    public static LogSink logger;

    /**
     * Volatile so a level set on one thread is seen by logRequest and logResponse on OkHttp's
     * threads; only HEADERS turns on header lines.
     */
    public static volatile LogLevel logLevel = LogLevel.HEADERS;
    /**
     * Read only when getClient first builds the client; changing it later has no effect on the
     * cached client.
     */
    public static boolean useDefaultSsl = true;

    /**
     * Each check delegates to the platform's default X509 trust manager, looked up afresh on every
     * call; createSslConfig uses this when given neither a trust manager nor pinned certificates.
     */
    public static X509TrustManager trustAllManager = new X509TrustManager() {

        @Override
        public void checkClientTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            platformTrustManager().checkClientTrusted(x509Certificates, s);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] x509Certificates, String s) throws CertificateException {
            platformTrustManager().checkServerTrusted(x509Certificates, s);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            // A lookup failure yields an empty issuer list, since getAcceptedIssuers cannot throw
            // CertificateException.
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    };

    /**
     * Delegates every check to HttpsURLConnection's default hostname verifier; getClient installs
     * it only when useDefaultSsl is false.
     */
    public static HostnameVerifier trustAllHostnames = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    };

    /**
     * Initialising the default-algorithm factory with a null KeyStore selects the system trust
     * store; its first X509TrustManager is returned, and any security failure or a missing X509
     * manager surfaces as CertificateException so the TLS checks can rethrow it.
     */
    private static X509TrustManager platformTrustManager() throws CertificateException {
        X509TrustManager trustManager;
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            trustManager = findX509TrustManager(factory.getTrustManagers());
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        if (trustManager == null) {
            throw new CertificateException("No X509TrustManager available");
        }
        return trustManager;
    }

    /**
     * Replaces any existing sink, unlike initLogger, which only fills an empty slot.
     */
    public static void setLogger(LogSink logger) {
        HttpMonitor.logger = logger;
    }

    /**
     * 设置Log等级。默认为{@link LogLevel#HEADERS}
     */
    public void setLogLevel(LogLevel level) {
        if (level == null) {
            throw new NullPointerException("level == null. Use Level.NONE instead.");
        }
        // The level is static, so setting it through any instance changes logging for every
        // request.
        logLevel = level;
    }

    public static LogSink getLogger() {
        return logger;
    }

    public static void setUseDefaultSsl(boolean useDefaultSsl) {
        HttpMonitor.useDefaultSsl = useDefaultSsl;
    }

    /**
     * Synchronized lazy singleton: the first call builds the client with the given dns and
     * listener, and every later call returns that same client whatever it is passed. Without
     * useDefaultSsl, a failure while building the SSL config is printed and the client falls back
     * to OkHttp's default TLS setup.
     */
    public static synchronized OkHttpClient getClient(final NetworkRecord record, final Dns dns, final EventListener listener) {
        if (client == null) {
            OkHttpClient.Builder builder = createBaseClient().newBuilder();
            // Keeps up to 15 idle connections for one minute. The application interceptor runs
            // once per call, while notifyTask as a network interceptor runs per network request,
            // so a redirect or retry notifies the task again.
            builder.retryOnConnectionFailure(true)
                    .connectionPool(new ConnectionPool(15, 1L, TimeUnit.MINUTES))
                    .eventListener(listener)
                    .dns(dns)
                    .addInterceptor(chain -> chain.proceed(ApiClient.toBackend(chain.request())))
                    .addNetworkInterceptor(HttpMonitor::notifyTask);
            if (useDefaultSsl) {
                client = builder.build();
            } else {
                try {
                    // With every argument null there is no key store and no pinned certificate, so
                    // createSslConfig falls back to trustAllManager.
                    SslConfig ssl = HttpMonitor.createSslConfig(null, null, null, null);
                    client = builder.hostnameVerifier(trustAllHostnames)
                            .sslSocketFactory(ssl.socketFactory, ssl.trustManager)
                            .build();
                } catch (Exception e) {
                    client = builder.build();
                    e.printStackTrace();
                }
            }
        }
        return client;
    }

    /** Tells a request's monitor hook (its NetworkRecord's task) of the request as sent and of each answer. */
    static Response notifyTask(okhttp3.Interceptor.Chain chain) throws IOException {
        // A tag that is not a NetworkRecord, including null, means no task, and the request passes
        // through unreported.
        Object tag = chain.request().tag();
        app.http.task.ResponseListener task = tag instanceof NetworkRecord ? ((NetworkRecord) tag).task : null;
        if (task != null) task.onRequest(chain.request());
        Response response = chain.proceed(chain.request());
        // Only reached when proceed returns; an IOException from the network skips onResponse and
        // propagates to the caller.
        if (task != null) task.onResponse(response);
        return response;
    }

    /**
     * Only at HEADERS does this write anything: the request line, then one line per header, all
     * prefixed with the record's elapsedTime. If the tag is not a NetworkRecord, the cast or null
     * access is caught and one error line is written under id 0.
     */
    public static void logRequest(Request request) {
        long id = 0;
        try {
            NetworkRecord record = (NetworkRecord) request.tag();
            id = record.elapsedTime;
            boolean logBody = logLevel == LogLevel.HEADERS;
            if (logBody) {
                logMessage(id, false, RequestLine.get(request, Proxy.Type.HTTP));
                Headers headers = request.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    logMessage(id, false, headers.name(i) + ": " + headers.value(i));
                }
            }
        } catch (Exception e) {
            logMessage(id, false, "--> END " + request.method() + " logRequest error: " + e);
        }
    }

    /**
     * Always writes the status line, e.g. code 404 with message Not Found gives "<-- 404 Not
     * Found"; at HEADERS it adds the headers and an end marker. Failures are logged, not thrown,
     * with the id read so far, 0 if the tag itself failed, and the same response is returned.
     */
    public static Response logResponse(Response r) {
        long id = 0;
        try {
            NetworkRecord record = (NetworkRecord) r.request().tag();
            id = record.elapsedTime;
            boolean logBody = logLevel == LogLevel.HEADERS;
            logMessage(id, false, "<-- " + r.code() + ' ' + r.message());

            if (logBody) {
                Headers headers = r.headers();
                for (int i = 0, count = headers.size(); i < count; i++) {
                    logMessage(id, false, headers.name(i) + ": " + headers.value(i));
                }
                logMessage(id, false, "<-- END HTTP");
            }
        } catch (Exception e) {
            logMessage(id, false, "<-- END HTTP logResponse error: " + e);
        }
        return r;
    }

    public static boolean isReadableBody(MediaType contentType) {
        if (contentType == null) return false;
        if (contentType.type() != null && contentType.type().equals("text")) {
            return true;
        }
        String subtype = contentType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded")
                    || subtype.contains("json")
                    || subtype.contains("xml")
                    || subtype.contains("html"))
                return true;
        }
        return false;
    }

    /**
     * Fresh client with a 30 second connect timeout and 60 second read and write timeouts;
     * getClient derives the shared client from it via newBuilder.
     */
    public static OkHttpClient createBaseClient() {
        return new OkHttpClient().newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Needs getClient to have built the shared client, and a non-null tag, because the tag is the
     * receiver of equals.
     */
    public static void cancelCalls(final Object tag) {
        cancelCallsWithTag(HttpMonitor.client, tag);
    }


    /**
     * Both dispatcher lists are scanned because a call still waiting in the queue is not yet among
     * the running ones; every match in either is cancelled.
     */
    public static void cancelCallsWithTag(final OkHttpClient client, final Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * 安全的初始化，不允许覆盖
     */
    public static void initLogger(LogSink logger) {
        // Only the first non-null sink sticks; later calls leave it unchanged.
        if (HttpMonitor.logger == null) {
            HttpMonitor.logger = logger;
        }
    }

    /**
     * 创建SSL配置。
     *
     * @param trustAllNames        指定的TrustManager，为空时使用证书生成的或信任全部的TrustManager
     * @param keyManagerProvider   提供的证书，主要是用在双向校验方面
     * @param storedPassword       证书中的密码
     * @param trustManagerProvider 固定的证书
     * @return {@link SslConfig}
     */
    public static SslConfig createSslConfig(X509TrustManager trustAllNames, InputStream keyManagerProvider,
                                            String storedPassword, InputStream[] trustManagerProvider) throws Exception {
        X509TrustManager trustManager;
        SSLSocketFactory sslSocketFactory;
        // Trust manager precedence: an explicit one, then the first X509 manager built from pinned
        // certificates, then trustAllManager. The same manager goes into the SSLContext and into
        // the returned config, so OkHttp's sslSocketFactory call gets a matching pair.
        SslConfig sslConfig = new SslConfig();
        KeyManager[] keyManagers = createKeyManagers(keyManagerProvider, storedPassword);
        TrustManager[] trustManagers = createTrustManagers(trustManagerProvider);
        if (trustAllNames != null) {
            trustManager = trustAllNames;
        } else if (trustManagers != null) {
            trustManager = findX509TrustManager(trustManagers);
        } else {
            trustManager = trustAllManager;
        }

        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
        sslSocketFactory = sslContext.getSocketFactory();

        sslConfig.socketFactory = sslSocketFactory;
        sslConfig.trustManager = trustManager;
        return sslConfig;
    }

    /*===============================================SSL===============================================*/

    /**
     * 提供证书，主要用于双向校验
     */
    public static KeyManager[] createKeyManagers(InputStream keyManagerProvider, String storedPassword) throws Exception {
        KeyManager[] keyManagers = null;
        // Needs both the stream and the password, else returns null, which createSslConfig passes
        // on to SSLContext.init; the one password unlocks both the BKS store and its keys.
        if (keyManagerProvider != null && storedPassword != null) {
            KeyStore keyStore = KeyStore.getInstance("BKS");
            keyStore.load(keyManagerProvider, storedPassword.toCharArray());

            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(keyStore, storedPassword.toCharArray());
            keyManagers = keyManagerFactory.getKeyManagers();
        }
        return keyManagers;
    }

    /**
     * 对于一些固定cert证书，需要他的校验方式，所以将固定的证书文件，一一提供。
     */
    public static TrustManager[] createTrustManagers(InputStream... cert) throws Exception {
        TrustManager[] trustManagers = null;
        // A null or empty array yields null, which makes createSslConfig fall back to
        // trustAllManager.
        if (cert != null && cert.length > 0) {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            KeyStore localTrustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null gives an empty in-memory store to fill with the pinned
            // certificates.
            localTrustStore.load(null);
            Certificate certificate = null;
            int indexCar = 0;
            for (InputStream certificateInput : cert) {
                certificate = certificateFactory.generateCertificate(certificateInput);
                // Each certificate's index is its alias, "0", "1" and so on, so aliases never
                // collide; each stream is closed once parsed.
                localTrustStore.setCertificateEntry(Integer.toString(indexCar++), certificate);
                if (certificateInput != null) {
                    try {
                        certificateInput.close();
                    } catch (IOException e) {
                        // ... Ignore.
                    }
                }
            }
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init(localTrustStore);
            trustManagers = trustManagerFactory.getTrustManagers();
        }
        return trustManagers;
    }

    /**
     * Returns the first X509TrustManager in array order, or null when there is none.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        return null;
    }

    /**
     * 是否信任该主机
     */
    public static boolean isTrustedHost(String lowerHostname) {
        // Matches either domain exactly or as a dot-separated suffix, so api.vendor-one.example
        // passes while xvendor-one.example does not. The comparison is case-sensitive, so the
        // caller must pass a lower-cased name.
        return !NetUtils.isNullText(lowerHostname)
                && (lowerHostname.equals(PRIMARY_DOMAIN) || lowerHostname.endsWith("." + PRIMARY_DOMAIN)
                || lowerHostname.equals(SECONDARY_DOMAIN) || lowerHostname.endsWith("." + SECONDARY_DOMAIN));
    }

    /**
     * The id and a '>' go in front, so id 1523 with "GET /x" becomes "1523>GET /x", always under
     * TAG.
     */
    public static void logMessage(long id, boolean important, String msg) {
        if (logger != null) {
            String m = id + ">" + msg;
            if (important) {
                logger.writeImportant(TAG, m);
            } else {
                logger.write(TAG, m);
            }
        }
    }

    /**
     * Reads args by position per type: 1 host, ip, fixed; 3 ip, api, host; 4 code, api, ip, host;
     * 5 and 6 host; 999 ip, more, host, api and an optional Throwable. Type 2 writes nothing, any
     * other type only the type key. If args is too short, the exception is printed and the keys
     * put so far are written without type.
     */
    public static void reportEvent(int type, Object... args) {
        if (logger == null) {
            return;
        }
        JSONObject json = new JSONObject();
        try {
            switch (type) {
                case 1: {
                    json.put("host", args[0]);
                    json.put("ip", args[1]);
                    json.put("fixed", args[2]);
                    break;
                }
                case 2: {
                    // 该类型不上报
                    return;
                }
                case 3: {
                    json.put("ip", args[0]);
                    json.put("api", args[1]);
                    json.put("host", args[2]);
                    break;
                }
                case 4: {
                    json.put("code", args[0]);
                    json.put("api", args[1]);
                    json.put("ip", args[2]);
                    json.put("host", args[3]);
                    break;
                }
                case 5: {
                    json.put("host", args[0]);
                    break;
                }
                case 6: {
                    json.put("host", args[0]);
                    break;
                }
                case 999: {
                    json.put("ip", args[0]);
                    json.put("more", args[1]);
                    json.put("host", args[2]);
                    json.put("api", args[3]);
                    // The inner catch lets a 999 event with only four args still get its type key.
                    try {
                        // 附带异常详情
                        if (args[4] instanceof Throwable) {
                            putErrorDetail((Throwable) args[4], json);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    break;
                }
            }
            json.put("type", type);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        logger.writeImportant(MONITOR_EVENT_KEY, json.toString());
    }

    public static void reportNetStatus(NetworkRecord record) {
        try {
            StringBuffer sb = new StringBuffer();
            // The first column is the net state, else the ip, else absent, so a record with
            // neither starts directly with the receive time.
            if (!TextUtils.isEmpty(record.netState)) {
                sb.append(record.netState + "\t");
            } else if (!TextUtils.isEmpty(record.ip)) {
                sb.append(record.ip + "\t");
            }

            // Times and the sent byte count pass through clampDuration; dnsTime, status code,
            // error code and method go in as they are. A wifi record with receiveTime 120 and
            // connectTime 70000 starts wifi, 120, 0, joined by tabs.
            sb.append(HttpMonitor.clampDuration(record.receiveTime) + "\t")
                    .append(HttpMonitor.clampDuration(record.connectTime) + "\t")
                    .append(HttpMonitor.clampDuration(record.endTime) + "\t")
                    .append(HttpMonitor.clampDuration(record.sendBytes) + "\t")
                    .append(record.dnsTime + "\t")
                    .append(record.statusCode + "\t")
                    .append(record.errorCode + "\t")
                    .append(record.method);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("data", sb.toString());
            jsonObject.put("scheme", record.scheme);
            jsonObject.put("host", record.hostName);
            // A null logger throws here and, like any failure, is swallowed by the empty catch.
            logger.write(NET_STATUS_EVENT_KEY, jsonObject.toString());
        } catch (Throwable t) {
        }
    }

    /**
     * Stores the printed traces of the throwable and each cause as error_detail and the
     * throwable's class as error_name, also printing them to System.err. Certificate validity
     * failures are searched for in the full text before the 2000 character cut and their names
     * appended after it, so they survive the cut.
     */
    public static void putErrorDetail(Throwable throwable, JSONObject jsonObject) {
        if (throwable == null) {
            return;
        }
        StringWriter sw = null;
        PrintWriter pw = null;
        try {
            sw = new StringWriter();
            pw = new PrintWriter(sw);
            throwable.printStackTrace(pw);

            throwable.printStackTrace();
            Throwable cause = throwable.getCause();
            while (cause != null) { // 遍历完整的异常栈
                cause.printStackTrace(pw);
                cause.printStackTrace();
                cause = cause.getCause();
            }
            pw.close();
            String error = sw.toString();
            String extra = "";
            if (error.contains("CertificateNotYetValidException")) {
                extra = extra + "CertificateNotYetValidException";
            }
            if (error.contains("CertificateExpiredException")) {
                extra = extra + "CertificateExpiredException";
            }

            // A 2500 character trace keeps characters 0 to 1999.
            if (error.length() >= 2000) {// 截取前2000个字符
                error = error.substring(0, 2000);
            }
            if (!TextUtils.isEmpty(extra)) {
                error = error + extra;
            }
            jsonObject.put("error_detail", error);
            jsonObject.put("error_name", throwable.getClass());

        } catch (Throwable t) {
            t.printStackTrace();
        } finally {
            // On success pw is already closed by now; this reaches it when an exception came
            // first.
            NetUtils.closeQuietly(pw);
        }
    }

    /**
     * Keeps 0 to 60000 inclusive and turns anything else into 0: 60000 stays, while 60001 and -5
     * both become 0.
     */
    public static long clampDuration(long receiveTime) {
        if (receiveTime > 60 * 1000 || receiveTime < 0) {
            return 0L;
        }
        return receiveTime;
    }

    /**
     * Only HEADERS is tested here; NONE and BASIC both suppress request and header lines, while
     * the response status line is written at every level.
     */
    public enum LogLevel {
        NONE,
        BASIC,
        HEADERS,
    }

    /**
     * Pairs a socket factory with the trust manager inside it, since OkHttp's sslSocketFactory
     * takes both.
     */
    public static class SslConfig {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }
}
