/*
 * Declares the Retrofit interface behind FeedbackApi, one method per help-center feedback
 * endpoint, each taking the same three signature headers first. Submit and reply send form-encoded
 * fields, list and info send query parameters, and image upload sends a raw request body. Because
 * every path starts with a slash, Retrofit resolves it against the host root of the base URL and
 * drops any path the base URL has.
 */
package app.feedback.api;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FeedbackService {


    @FormUrlEncoded
    @POST("/helpcenter/feedback/submit")
    Call<Result<ResultStatus>> submitFeedback(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("content") String content,
            @Field("pic_list") String pic_list
    );

    @FormUrlEncoded
    @POST("/helpcenter/feedback/reply")
    Call<Result<ResultStatus>> replyFeedback(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Field("record_id") int replyRecordId,
            @Field("content") String content,
            @Field("pic_list") String pic_list
    );

    /**
     * Both ints become query string values, e.g. current_page=2&page_size=20.
     */
    @GET("/helpcenter/feedback/list")
    Call<Result<FeedbackRecordsBean>> getFeedbackList(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("current_page") int currentPage,
            @Query("page_size") int pageSize
    );

    @GET("/helpcenter/feedback/info")
    Call<Result<FeedbackItemBean>> getFeedbackInfo(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Query("fb_id") int fb_id
    );

    /**
     * Not multipart: the RequestBody is sent as the whole POST body with its own content type.
     */
    @POST("/helpcenter/feedback/image/upload")
    Call<Result<FeedbackUploadResultBean>> uploadImage(
            @Header("X-ZY-Sign") String sign,
            @Header("X-ZY-Client") String client,
            @Header("X-ZY-Timestamp") String timestamp,
            @Body RequestBody imageFile
    );
}
