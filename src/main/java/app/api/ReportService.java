package app.api;

import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.Map;

import app.net.header.RequestHeaderParam;
import app.report.ReportClient;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

/** Reports reading time and finished tasks to the server. */
public class ReportService extends ApiHolder<ReportService.TaskApi> {

    public interface TaskApi {
        @POST("/activity/task/report")
        @FormUrlEncoded
        Call<Result> submitTask(@Header("X-ZY-Sign") String sign, @Header("X-ZY-Client") String client, @Header("X-ZY-Timestamp") String timestamp,
                                @Field("task_id") int taskId, @Field("status") int status, @Field("ext") String ext);
    }

    @Override
    public Class<TaskApi> getStatus() {
        return TaskApi.class;
    }

    public Call<ResponseBody> reportReading(String readData, String uid, int reportType) {
        return new ReportClient().reportData(readData, uid, reportType);
    }

    public Call<Result> submitTask(int taskId, int status, String ext) {
        Map<String, String> params = new HashMap<>();
        params.put("task_id", String.valueOf(taskId));
        params.put("status", String.valueOf(status));
        params.put("ext", ext);
        RequestHeaderParam p = RequestSigner.buildSignedParams(false, params);
        return getStore().submitTask(p.sign, p.client, p.timestamp, taskId, status, ext);
    }
}
