package app.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * The recharge page asked for by source alone, answered as raw text so the caller can judge which
 * page to show. Same signed headers as RechargeApi; a null source is left off the query string.
 */
public interface RechargePageApi {
    @GET("/account/charge/page")
    Call<ResponseBody> judgeRechargePage(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Query("source")                     String source
    );
}
