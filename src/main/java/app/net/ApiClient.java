/*
 * Builds and caches the app's single Retrofit instance for JSON APIs. getRetrofit creates it on
 * first use with double-checked locking and picks the base URL. createRetrofit then builds an
 * OkHttpClient with timeouts, a DNS-over-HTTPS resolver, a connection pool and a chain of
 * interceptors. The last interceptor can send every request to a host named by a system property.
 * reset drops the cached instance and builds it again, so a changed environment setting is read
 * again.
 */
package app.net;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.kt.repository.interceptor.ZYDnsOverHttps;

import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.network.interceptor.NetworkEventListener;
import app.network.interceptor.RepeatRequestFilterInterceptor;
import app.network.interceptor.SignInterceptor;

public class ApiClient {

    public static final String BASE_URL = "https://api.main.example";
    public static final int CONNECT_TIMEOUT_SECONDS = 30;
    public static final int READ_TIMEOUT_SECONDS = 60;
    public static final int WRITE_TIMEOUT_SECONDS = 60;
    /**
     * Volatile, so a thread that sees a non-null value in the unlocked check also sees the fully
     * built Retrofit object.
     */
    public static volatile Retrofit instance;

    public static void reset() {
        instance = null;
        getRetrofit();
    }

    public static Retrofit getRetrofit() {
        // The outer check skips the lock once an instance exists. The inner check stops two
        // threads that both saw null from building two clients.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    // Only dev builds read the stored environment. The value "debug" selects the
                    // alternate host, and any other value, including the default "release", keeps
                    // BASE_URL.
                    if (Util.isDevFlavour()) {
                        String env = SPHelper.getInstance().getString("test_config_env", "release");
                        if (env.equals("debug")) {
                            instance = createRetrofit("https://api.alt.example");
                        } else {
                            instance = createRetrofit(BASE_URL);
                        }
                    } else {
                        instance = createRetrofit(BASE_URL);
                    }
                }

            }
        }
        return instance;
    }

    /**
     * Each call builds a new client with its own pool. Interceptors run in the order they are
     * added: logging (dev builds only), signing, repeat-request filtering, then the backend
     * rewrite. The first three therefore see the request with its original host.
     */
    public static Retrofit createRetrofit(String baseUrl) {
        // 配置 OkHttpClient（使用系统默认的证书校验）
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .eventListener(new NetworkEventListener())
            .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .dns(new ZYDnsOverHttps())
            .connectionPool(new ConnectionPool(15, 1, TimeUnit.MINUTES));
        // 日志 Interceptor（仅开发环境）
        addLoggingInterceptor(okHttpClientBuilder);

        // 签名 Interceptor
        Interceptor signInterceptor = SignInterceptor.createInterceptor();
        okHttpClientBuilder.addInterceptor(signInterceptor);

        //重复请求过滤Interceptor
        Interceptor repeatRequestFilterInterceptor = RepeatRequestFilterInterceptor.createInterceptor();
        okHttpClientBuilder.addInterceptor(repeatRequestFilterInterceptor);

        // 直接转发原始请求的拦截器
        Interceptor commonHeadersInterceptor = chain -> {
            Request originalRequest = chain.request();
            return chain.proceed(toBackend(originalRequest));
        };
        OkHttpClient okHttpClient = okHttpClientBuilder
                // 添加拦截器
                .addInterceptor(commonHeadersInterceptor)
                .build();


        // 创建 Retrofit 实例
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

    }


    /**
     * With the system property backend.url set (e.g. http://127.0.0.1:8765), sends the request to
     * that server instead of the host its URL names; path and query stay as they are.
     */
    public static Request toBackend(Request request) {
        // If the property is unset or is not a valid http or https URL, HttpUrl.parse returns null
        // and the request passes through unchanged.
        HttpUrl backend = HttpUrl.parse(System.getProperty("backend.url", ""));
        if (backend == null) {
            return request;
        }
        return request.newBuilder().url(request.url().newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build()).build();
    }

    public static void addLoggingInterceptor(OkHttpClient.Builder builder) {
        if (Util.isDevFlavour()) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(logging);
        }
    }

}
