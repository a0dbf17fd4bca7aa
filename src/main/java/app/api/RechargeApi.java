/*
 * Declares Retrofit endpoints for the recharge flow and a few store actions: the page of recharge
 * methods, the recharge item list, the languages of a batch of books, liking a book, polling a
 * charge result by order id, and submitting payment details for a charge. Most methods return
 * Result-wrapped beans parsed by the converter. likeBook, getChargeResult and getCodaPayCharge
 * instead return the raw ResponseBody, which the caller has to read and close. The payment call
 * takes no signature headers, unlike the others. Each method returns an unexecuted Call.
 */
package app.api;

import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeListBean;
import com.torbedor.iReader.nativeBookStore.model.RechargeWayListBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Only the annotation values reach the server, and several differ from the Java names:
 * source_deeplink is sent as deeplink_source, used_voucher as use_voucher, and ad_id as gaid.
 * book_ids is a single query string, so several ids must already be joined by the caller. The int
 * fields are always sent.
 */
public interface RechargeApi {
    /**
     * Fetches the available recharge methods. Either query parameter is dropped when null, and the
     * provider signs the same two values under the same names.
     */
    @GET("/account/charge/page")
    Call<Result<RechargeWayListBean>> getRechargeWayList(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Query("source")                     String source,
            @Query("deeplink_source")            String source_deeplink
    );

    /**
     * 获取书籍语言
     */
    @GET("/store/book/batch")
    Call<Result<List<BooksLanguageBean>>> getBooksLanguage(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Query("book_ids")                   String book_ids
    );

    /**
     * 点赞&取消点赞
     */
    @POST("/store/book/like/add")
    @FormUrlEncoded
    Call<ResponseBody> likeBook(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Field("type")                       String type,
            @Field("type_id")                    int type_id
    );

    /**
     * 充值列表
     */
    @GET("/account/charge")
    Call<Result<RechargeListBean>> getRechargeList(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Query("source")                     String source,
            @Query("recharge_type")              int recharge_type
    );

    /**
     * 查询充值结果接口
     */
    @GET("/account/charge/result/android")
    Call<ResponseBody> getChargeResult(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Query("order_id")                   String order_id
    );

    /**
     * CodaPay充值接口
     */
    @POST("/account/charge/info/codapay")
    @FormUrlEncoded
    Call<ResponseBody> getCodaPayCharge(
            @Field("fee_id")                    String fee_id,
            @Field("recharge_type")             int recharge_type,
            @Field("voucher_id")                int voucher_id,
            @Field("order_from")                String order_from,
            @Field("recharge_page")             String recharge_page,
            @Field("sub_source")                String sub_source,
            @Field("token")                     String token,
            @Field("use_voucher")               int used_voucher,
            @Field("built_in_voucher_id")       int built_in_voucher_id,
            @Field("use_built_in_voucher")      int used_built_in_voucher,
            @Field("recharge_page_key")         String recharge_page_key,
            @Field("af_id")                     String af_id,
            @Field("client_item_id")            String client_item_id,
            @Field("paymentTokenID")            String paymentTokenID,
            @Field("gaid")                      String ad_id
    );

    
}
