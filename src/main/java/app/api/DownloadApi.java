/*
 * Declares the Retrofit service for the download endpoints: a whole book, one chapter, a run of
 * consecutive chapters, a list of chapters, the purchase record of a book, and a trial for a
 * deep-linked chapter. Every method sends the same three signature headers (sign, client and
 * timestamp). Callers compute these from the request's parameters before the call, so the header
 * values must agree with the form fields actually sent. The POST bodies are form-urlencoded. Each
 * method returns an unexecuted Call that the caller must enqueue or execute.
 */
package app.api;

import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.DeepLinkTrialBean;
import com.torbedor.iReader.nativeBookStore.model.DownloadPurchasedBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/**
 * Retrofit builds the implementation of this interface at runtime. Because every path starts with
 * a slash, Retrofit resolves it against the host of the base URL and drops any path the base URL
 * carries.
 */
public interface DownloadApi {
    @POST("/download/book")
    @FormUrlEncoded
    Call<Result<DownloadBookBean>> getBook(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Field("book_id")                    String book_id,
            @Field("voucher_key")                String voucher_key
    );

    /**
     * 下载章节
     */
    @POST("/download/chapter")
    @FormUrlEncoded
    Call<Result<DownloadBookBean>> getChapter(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Field("book_id")                    String book_id,
            @Field("chapter_id")                 String chapter_id,
            @Field("voucher_key")                String voucher_key
    );

    /**
     * 下载连续章节
     */
    @POST("/download/chapter/batch")
    @FormUrlEncoded
    Call<Result<DownloadBookBean>> getBatchChapters(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Field("book_id")                    String book_id,
            @Field("start_chapter_id")           String start_chapter_id,
            @Field("chapter_count")              int count,
            @Field("voucher_key")                String voucher_key
    );

    /**
     * 下载离散章节
     */
    @POST("/download/chapter/discrete")
    @FormUrlEncoded
    Call<Result<DownloadBookBean>> getDownloadChapters(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Field("book_id")                    String book_id,
            @Field("chapter_ids")                String chapter_ids,
            @Field("voucher_key")                String voucher_key
    );

    /**
     *购买信息查询
     */
    @POST("/download/purchased")
    @FormUrlEncoded
    Call<Result<DownloadPurchasedBean>> getPurchased(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Field("book_id")                    String book_id
    );

    /**
     * 深度链接
     */
    @POST("/download/deplink_trial")
    @FormUrlEncoded
    Call<Result<DeepLinkTrialBean>> getDeepLinkTrial(
            @Header("X-ZY-Sign")                 String sign,
            @Header("X-ZY-Client")               String client,
            @Header("X-ZY-Timestamp")            String timestamp,
            @Field("book_id")                    String book_id,
            @Field("chapter_id")                 String chapter_id
    );
}
