/*
 * Retrofit GET for the gift collar list, sending sign, client and timestamp headers and returning
 * the raw body.
 */
package app.gift.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;

public interface GiftApi {

    @GET("/itask/ugift/collarlist")
    Call<ResponseBody> collarList(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client, @Header("X-ZY-Timestamp") String timestamp);
}
