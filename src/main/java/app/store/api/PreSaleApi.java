/*
 * Retrofit interface for pre-sale listings, details and pre-orders. Like the other store APIs,
 * every method takes the sign, client and timestamp header values before its own parameters. The
 * list and pre-order calls return the raw ResponseBody, while the detail call is typed as a Result
 * around PreSaleInfoBean and so relies on a converter configured on the Retrofit instance.
 */
package app.store.api;

import com.torbedor.iReader.active.bean.PreSaleInfoBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PreSaleApi {

    /**
     * Paging values are ints. Retrofit writes them into the query with their decimal string form,
     * for example page 2 with size 20 gives current_page=2&page_size=20.
     */
    @GET("/store/presale/list")
    Call<ResponseBody> getPreSaleList(@Header("X-ZY-Sign") String sign,
                                      @Header("X-ZY-Client") String client,
                                      @Header("X-ZY-Timestamp") String timestamp,
                                      @Query("current_page") int currentPage,
                                      @Query("page_size") int pageSize
    );

    @GET("/store/presale/info")
    Call<Result<PreSaleInfoBean>> getPreSaleInfo(@Header("X-ZY-Sign") String sign,
                                                 @Header("X-ZY-Client") String client,
                                                 @Header("X-ZY-Timestamp") String timestamp,
                                                 @Query("id") String id,
                                                 @Query("book_id") String bookId
    );

    /**
     * Form-encoded POST, so book_id, book_name and voucher are sent in the body. A null voucher is
     * omitted from the form.
     */
    @FormUrlEncoded
    @POST("/store/presale/pre_order")
    Call<ResponseBody> preOrder(@Header("X-ZY-Sign") String sign,
                                @Header("X-ZY-Client") String client,
                                @Header("X-ZY-Timestamp") String timestamp,
                                @Field("book_id") String bookId,
                                @Field("book_name") String bookName,
                                @Field("voucher") String voucher
    );


}
