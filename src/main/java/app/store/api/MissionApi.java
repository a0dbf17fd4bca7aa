/*
 * Retrofit interface for user tasks and their gift rewards. Every method takes the sign, client
 * and timestamp header values first, then the request parameters. Unlike the campaign API,
 * responses are typed as Result wrappers around mission beans, so the Retrofit instance that
 * creates this interface must have a converter able to deserialize them. Retrofit leaves out any
 * @Query or @Field argument whose value is null, so callers that pass null for an optional value
 * send a shorter request instead of the text "null".
 */
package app.store.api;

import com.torbedor.iReader.active.bean.MissionDetailBean;
import com.torbedor.iReader.active.bean.MissionGiftRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardBean;
import com.torbedor.iReader.active.bean.MissionRewardTaskBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MissionApi {


    /**
     * Lists the user's tasks. The client identity fields (user, version, channel, device, locale
     * and area) are all sent as query parameters, in the declared order.
     */
    @GET("/itask/utask/list")
    Call<Result<MissionRewardBean>> getMissionRewardList(@Header("X-ZY-Sign") String sign,
                                                         @Header("X-ZY-Client") String client,
                                                         @Header("X-ZY-Timestamp") String timestamp,
                                                         @Query("user_name") String user_name,
                                                         @Query("version_id") String version_id,
                                                         @Query("channel_id") String channel_id,
                                                         @Query("device") String device,
                                                         @Query("locale") String locale,
                                                         @Query("area") String area
    );

    /**
     * Fetches one task by task_id. It takes the same identity values as the list call plus
     * register_type, declared in a different order, so positional arguments at call sites must
     * follow this signature rather than the list method's.
     */
    @GET("/itask/utask/info")
    Call<Result<MissionRewardTaskBean>> getMissionRewardInfo(@Header("X-ZY-Sign") String sign,
                                                             @Header("X-ZY-Client") String client,
                                                             @Header("X-ZY-Timestamp") String timestamp,
                                                             @Query("task_id") String task_id,
                                                             @Query("area") String area,
                                                             @Query("channel_id") String channel_id,
                                                             @Query("locale") String locale,
                                                             @Query("device") String device,
                                                             @Query("register_type") String register_type,
                                                             @Query("user_name") String user_name,
                                                             @Query("version_id") String version_id

    );

    @FormUrlEncoded
    @POST("/itask/utask/batchreward")
    Call<Result<List<MissionGiftRewardBean>>> submitMissionRewards(@Header("X-ZY-Sign") String sign,
                                                                   @Header("X-ZY-Client") String client,
                                                                   @Header("X-ZY-Timestamp") String timestamp,
                                                                   @Field("area") String area,
                                                                   @Field("channel_id") String channel_id,
                                                                   @Field("json") String json,
                                                                   @Field("locale") String locale,
                                                                   @Field("phone_type") String phone_type,
                                                                   @Field("register_type") String register_type,
                                                                   @Field("user_name") String user_name,
                                                                   @Field("version_id") String version_id

    );

    /**
     * Needs only user_name and task_id beyond the headers.
     */
    @GET("/itask/ugift/list")
    Call<Result<MissionDetailBean>> getMissionGiftList(@Header("X-ZY-Sign") String sign,
                                                       @Header("X-ZY-Client") String client,
                                                       @Header("X-ZY-Timestamp") String timestamp,
                                                       @Query("user_name") String user_name,
                                                       @Query("task_id") String task_id
    );

    /**
     * Claims one gift with a GET that identifies both task_id and gift_id. The device is sent
     * under phone_type here, matching the batch POST and not the device parameter of the list
     * call.
     */
    @GET("/itask/utask/reward")
    Call<Result<MissionGiftRewardBean>> claimMissionGift(@Header("X-ZY-Sign") String sign,
                                                         @Header("X-ZY-Client") String client,
                                                         @Header("X-ZY-Timestamp") String timestamp,
                                                         @Query("area") String area,
                                                         @Query("channel_id") String channel_id,
                                                         @Query("task_id") String task_id,
                                                         @Query("gift_id") String gift_id,
                                                         @Query("locale") String locale,
                                                         @Query("phone_type") String phone_type,
                                                         @Query("register_type") String register_type,
                                                         @Query("user_name") String user_name,
                                                         @Query("version_id") String version_id

    );
}
