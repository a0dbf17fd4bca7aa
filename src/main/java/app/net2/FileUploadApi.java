/*
 * Declares a Retrofit multipart POST that uploads one file part, with user, file sign and sign
 * sent as query parameters rather than parts.
 */
package app.net2;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface FileUploadApi {

    // 文件上传 - @Multipart + @Part
    @Multipart
    @POST("/record/client/file")
    Call<ResponseBody> uploadFile(
            @Query("user") String user,
            @Query("fileSign") String fileName,
            @Part MultipartBody.Part part,
            @Query("sign") String sign);

}
