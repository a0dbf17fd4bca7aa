/*
 * Retrofit interface for campaign and store welfare requests. Each method sends the same three
 * signature headers (sign, client and timestamp), which the caller must compute, and returns the
 * raw ResponseBody, so the caller parses the JSON itself. Paths start with a slash, so Retrofit
 * resolves them against the host of the base URL rather than appending them to its path.
 */
package app.store.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface CampaignApi {

    @GET("/activity/campaign/info")
    Call<ResponseBody> getCampaignInfo(@Header("X-ZY-Sign") String sign,
                                       @Header("X-ZY-Client") String client,
                                       @Header("X-ZY-Timestamp") String timestamp,
                                       @Query("campaign_id") String campaignId);

    /**
     * Takes no query parameters, so only the three headers identify the request.
     */
    @GET("/store/welfare/init")
    Call<ResponseBody> getWelfareInit(@Header("X-ZY-Sign") String sign,
                                      @Header("X-ZY-Client") String client,
                                      @Header("X-ZY-Timestamp") String timestamp);

    @GET("/store/welfare/list")
    Call<ResponseBody> getWelfareList(@Header("X-ZY-Sign") String sign,
                                      @Header("X-ZY-Client") String client,
                                      @Header("X-ZY-Timestamp") String timestamp,
                                      @Query("tab_id") String tabId);

    /**
     * A GET request even though it draws a gift; both campaign_id and gift_id travel in the query
     * string.
     */
    @GET("/activity/campaign/gift/draw")
    Call<ResponseBody> drawCampaignGift(@Header("X-ZY-Sign") String sign,
                                        @Header("X-ZY-Client") String client,
                                        @Header("X-ZY-Timestamp") String timestamp,
                                        @Query("campaign_id") String campaignId,
                                        @Query("gift_id") String giftId);
}
