/*
 * Wraps the five feedback endpoints of FeedbackService so callers get Retrofit calls ready to
 * execute or enqueue. Each method builds the signature headers with
 * RequestSigner.buildSignedParams and passes the sign, client and timestamp to the service
 * together with its own values. Submit and reply first turn the image list into a JSON array
 * string. Nothing is sent here; the caller must still run the returned Call.
 */
package app.feedback.api;

import com.torbedor.iReader.feedback.model.FeedbackItemBean;
import com.torbedor.iReader.feedback.model.FeedbackRecordsBean;
import com.torbedor.iReader.feedback.model.FeedbackUploadResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.iReader.nativeBookStore.model.ResultStatus;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;

import app.api.ApiHolder;
import app.api.RequestSigner;
import app.net.header.RequestHeaderParam;

public class FeedbackApi extends ApiHolder<FeedbackService> {
    /**
     * Gives ApiHolder the Retrofit interface type; getStore() in the methods below returns an
     * instance of it.
     */
    @Override
    public Class<FeedbackService> getStatus() {
        return FeedbackService.class;
    }

    /**
     * 提交反馈
     * @param content 反馈内容
     * @param imgList 图片列表
     * @return 提交结果
     */
    public Call<Result<ResultStatus>> submitFeedback(String content, List<String> imgList) {
        // Stays empty when the list is null or the JSON step throws, so the request still goes out
        // with an empty pic_list; e.g. the list a.jpg, b.jpg becomes ["a.jpg","b.jpg"].
        String pic_list = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < imgList.size(); i++) {
                jsonArray.put(i, imgList.get(i));
            }
            pic_list = jsonArray.toString();
        } catch (Exception e) {
            LOG.E("postFeedbackReply", e.getMessage());
        }
        RequestHeaderParam param;
        // The map keys match the form field names, and the signed values are the exact strings
        // sent as fields.
        Map<String, String> params = new HashMap<>();
        params.put("content", content);
        params.put("pic_list", pic_list);
        param = RequestSigner.buildSignedParams(false, params);
        FeedbackService service = getStore();
        return service.submitFeedback(param.sign, param.client, param.timestamp, content, pic_list);
    }

    /**
     * 回复反馈
     * @param replyRecordId 需要回复的消息id
     * @param content 内容
     * @param imgList 图片列表
     * @return 提交结果
     */
    public Call<Result<ResultStatus>> replyFeedback(int replyRecordId, String content, List<String> imgList) {
        // Same JSON conversion as submitFeedback, with the same empty fallback on a null list or
        // failure.
        String pic_list = "";
        try {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < imgList.size(); i++) {
                jsonArray.put(i, imgList.get(i));
            }
            pic_list = jsonArray.toString();
        } catch (Exception e) {
            LOG.E("postFeedbackReply", e.getMessage());
        }
        RequestHeaderParam param;
        Map<String, String> params = new HashMap<>();
        // The id is signed as its decimal string while the service gets the int, which Retrofit
        // writes in the same decimal form.
        params.put("record_id", String.valueOf(replyRecordId));
        params.put("content", content);
        params.put("pic_list", pic_list);
        param = RequestSigner.buildSignedParams(false, params);
        FeedbackService service = getStore();
        return service.replyFeedback(param.sign, param.client, param.timestamp, replyRecordId, content, pic_list);
    }

    /**
     * 获取反馈列表
     * @param currentPage 要获取的页码
     * @param pageSize 每页大小
     * @return 返回结果
     */
    public Call<Result<FeedbackRecordsBean>> getFeedbackList(int currentPage, int pageSize) {
        RequestHeaderParam param;
        Map<String, String> params = new HashMap<>();
        // Page number and size are signed under the same names the service sends as query
        // parameters.
        params.put("current_page", String.valueOf(currentPage));
        params.put("page_size", String.valueOf(pageSize));
        param = RequestSigner.buildSignedParams(false, params);
        FeedbackService service = getStore();
        return service.getFeedbackList(param.sign, param.client, param.timestamp, currentPage, pageSize);
    }

    /**
     * 获取反馈详情
     * @param num 需要获取的消息id
     * @return 返回结果
     */
    public Call<Result<FeedbackItemBean>> getFeedbackInfo(int num) {
        RequestHeaderParam param;
        Map<String, String> params = new HashMap<>();
        params.put("fb_id", String.valueOf(num));
        param = RequestSigner.buildSignedParams(false, params);
        FeedbackService service = getStore();
        return service.getFeedbackInfo(param.sign, param.client, param.timestamp, num);
    }

    /**
     * 上传图片
     * @param imagePath 图片文件路径
     * @return 上传结果
     */
    public Call<Result<FeedbackUploadResultBean>> uploadImage(String imagePath) {
        File file = new File(imagePath);
        // The file becomes the raw request body typed image/jpeg; OkHttp reads its contents only
        // when the request is written, so a bad path shows up when the call runs, not here.
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpeg"), file);
        RequestHeaderParam param;
        // The signer gets null instead of a map, so no request values feed this signature.
        param = RequestSigner.buildSignedParams(false, null);
        return getStore().uploadImage(
                param.sign, param.client, param.timestamp,
                imageBody
        );
    }

}
