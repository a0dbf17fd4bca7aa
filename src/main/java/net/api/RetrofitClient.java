package net.api;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.Util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import app.net.ApiClient;

/**
 * Retrofit 客户端单例
 * 支持多环境配置（开发环境/生产环境）
 */
public class RetrofitClient {
    public static final String PROD_BASE_URL = ApiUrls.PROD_HOST;
    public static volatile Retrofit retrofit;

    // 超时配置
    public static final int CONNECT_TIMEOUT = 30; // 连接超时时间（秒）
    public static final int READ_TIMEOUT = 30; // 读取超时时间（秒）
    /**
     * Uploads get 60 s, twice the connect and read limits.
     */
    public static final int WRITE_TIMEOUT = 60; // 写入超时时间（秒）

    /**
     * 重置Retrofit实例（用于环境切换）
     */
    public static synchronized void reset() {
        // Clearing the field first forces getRetrofit to read the environment setting again and
        // rebuild. Holders that already cached a service are not updated.
        retrofit = null;
        getRetrofit(); // 立即重新创建实例
    }

    /**
     * 获取 Retrofit 实例
     */
    public static Retrofit getRetrofit() {
        Retrofit result = retrofit;
        if (result == null) {
            synchronized (RetrofitClient.class) {
                // The second check inside the lock stops concurrent first callers from each
                // building an instance.
                if (retrofit == null) {
                    // In the dev flavour, "debug" (also the default when unset) selects DEV_HOST
                    // and any other stored value selects BACKUP_HOST. Other flavours always use
                    // PROD_BASE_URL.
                    if (Util.isDevFlavour()) {
                        String env = SPHelper.getInstance().getString("test_config_env", "debug");
                        if (env.equals("debug")) {
                            retrofit = createRetrofit(ApiUrls.DEV_HOST);
                        } else {
                            retrofit = createRetrofit(ApiUrls.BACKUP_HOST);
                        }
                    } else {
                        retrofit = createRetrofit(PROD_BASE_URL);
                    }
                }
                result = retrofit;
            }
        }
        return result;
    }

    /**
     * 创建Retrofit实例（公共配置）
     *
     * @param baseUrl API基础URL
     * @return 配置好的Retrofit实例
     */
    public static Retrofit createRetrofit(String baseUrl) {
        // 创建 OkHttp 客户端
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS);

        // 添加日志拦截器
        addLoggingInterceptor(builder);

        // 添加重复请求拦截器
        builder.addInterceptor(RepeatRequestInterceptor.create());

        // 透传拦截器：不修改请求，直接放行
        builder.addInterceptor(chain -> chain.proceed(ApiClient.toBackend(chain.request())));

        // Interceptors run in the order added: logging, then repeat-request, then the
        // pass-through.
        OkHttpClient client = builder.build();

        // 创建 Retrofit 实例
        // 1. addConverterFactory() - 添加数据转换器，用于 JSON 解析
        //    GsonConverterFactory.create() - 使用 Gson 将 JSON 响应转换为 Java 对象
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create()) // 使用 Gson 转换器
                .client(client)
                .build();
    }

    /**
     * 添加日志拦截器
     */
    public static void addLoggingInterceptor(OkHttpClient.Builder builder) {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // In the dev flavour, BODY logs full headers and bodies of every request and response; other flavours log nothing.
        loggingInterceptor.setLevel(Util.isDevFlavour() ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE); // 打印请求和响应体
        builder.addInterceptor(loggingInterceptor);
    }

}
