/*
 * Retrofit declaration of a form-encoded POST that reports read data for a user, with signature,
 * client and timestamp sent as headers.
 */
package app.report;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface ReportApi {

    @POST("/activity/read_data/report")
    @FormUrlEncoded
    Call<ResponseBody> reportRead(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client, @Header("X-ZY-Timestamp") String timestamp, @Field("read_data") String readData, @Field("uid") String uin, @Field("report_type") int type);
}
