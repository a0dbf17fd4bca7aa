/*
 * Declares the Retrofit GET endpoints that return a fee template, as a FeeResultBean inside
 * Result, for a whole book, one chapter, a run of consecutive chapters or a list of chapters, plus
 * subscription variants for a chapter and a book. All parameters travel as query strings, and
 * Retrofit leaves out any query parameter whose value is null. The first four methods carry the
 * sign, client and timestamp headers. The two subscription methods take no header parameters at
 * all. Each method returns an unexecuted Call.
 */
package app.api;

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

public interface FeeTemplateApi {

    /**
     * 获取书籍计费模板
     */
    @GET("/download/fee_tpl/book")
    Call<Result<FeeResultBean>> getBookFee(
        @Header("X-ZY-Sign")   String sign,
        @Header("X-ZY-Client")  String client,
        @Header("X-ZY-Timestamp") String timestamp,
        @Query("book_id")              String book_id,
        @Query("track")             String track
    );

    /**
     * 获取章节计费模板
     */
    @GET("/download/fee_tpl/chapter")
    Call<Result<FeeResultBean>> getChapterFee(
        @Header("X-ZY-Sign")   String sign,
        @Header("X-ZY-Client")  String client,
        @Header("X-ZY-Timestamp") String timestamp,
        @Query("book_id")              String book_id,
        @Query("chapter_id")           String chapter_id,
        @Query("button_show")          int button_show,
        @Query("track")             String track
    );

    /**
     * 下载连续章节计费模板
     */
    @GET("/download/fee_tpl/chapter/batch")
    Call<Result<FeeResultBean>> getBatchChapterFees(
        @Header("X-ZY-Sign")   String sign,
        @Header("X-ZY-Client")  String client,
        @Header("X-ZY-Timestamp") String timestamp,
        @Query("book_id")              String book_id,
        @Query("start_chapter_id")     String start_chapter_id,
        @Query("chapter_count")       int chapter_count,
        @Query("track")             String track
    );

    /**
     * 下载离散章节计费模板
     */
    @GET("/download/fee_tpl/chapter/discrete")
    Call<Result<FeeResultBean>> getDiscreteChapterFee(
        @Header("X-ZY-Sign")   String sign,
        @Header("X-ZY-Client")  String client,
        @Header("X-ZY-Timestamp") String timestamp,
        @Query("book_id")              String book_id,
        @Query("chapter_ids")          String chapter_ids,
        @Query("track")             String track
    );

    /* ********************* 订阅 ********************* */
    
    /**
     * 获取章节订阅计费模板
     */
    @GET("/download/fee_tpl/chapter/subscription")
    Call<Result<FeeResultBean>> getChapterSubscriptionFee(
         @Query("book_id")              String book_id,
         @Query("chapter_id")           String chapter_id,
        @Query("button_show")          int button_show,
         @Query("track")             String track);

    /**
     * 获取书籍订阅计费模板
     */
    @GET("/download/fee_tpl/book/subscription")
    Call<Result<FeeResultBean>> getBookSubscriptionFee(
         @Query("book_id")              String book_id,
         @Query("track")             String track
    );
    
}
