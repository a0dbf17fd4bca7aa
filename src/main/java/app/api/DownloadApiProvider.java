/*
 * Wraps DownloadApi so callers pass only the business arguments. Each method copies its arguments
 * into a string map, has RequestSigner turn that map into sign, client and timestamp header
 * values, then calls the matching DownloadApi method with those headers and the same arguments.
 * The map must hold the same names and string values as the fields Retrofit sends, because the
 * signature is computed over the map while the server receives the form fields. The service
 * instance comes from ApiHolder through getStore(), and getStatus() returns the interface class
 * for that holder.
 */
package app.api;

import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.model.DeepLinkTrialBean;
import com.torbedor.iReader.nativeBookStore.model.DownloadPurchasedBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

import app.net.header.RequestHeaderParam;

public class DownloadApiProvider extends ApiHolder<DownloadApi> {
    @Override
    public Class<DownloadApi> getStatus() {
        return DownloadApi.class;
    }
    /* 深度链接 */
    public Call<Result<DeepLinkTrialBean>> requestDeepLinkTrial(String bookId, String chapterId) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        // The same false flag is passed to every signing call in this class.
        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);
        return getStore().getDeepLinkTrial(headerParam.sign, headerParam.client, headerParam.timestamp, bookId, chapterId);
    }

    /* 购买信息查询 */
    public Call<Result<DownloadPurchasedBean>> requestPurchased(String bookId) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);
        return getStore().getPurchased(headerParam.sign, headerParam.client, headerParam.timestamp, bookId);
    }

    /* 下载离散章节 */
    public Call<Result<DownloadBookBean>> requestDiscreteChapters(String bookId, String chapterId, String vk) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        // The key is chapter_ids even though the parameter is named chapterId, because it must
        // match the @Field name in getDownloadChapters.
        params.put("chapter_ids", chapterId);
        // A null voucher key is left out of the signed map, and Retrofit also omits the null form
        // field, so the signature and the body list the same fields.
        if (vk != null) params.put("voucher_key", vk);
        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);
        return getStore().getDownloadChapters(headerParam.sign, headerParam.client, headerParam.timestamp, bookId, chapterId, vk);
    }

    /* 下载章节 */
    public Call<Result<DownloadBookBean>> requestChapter(String bookId, String chapterId, String vk) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        params.put("chapter_id", chapterId);
        if (vk != null) params.put("voucher_key", vk);
        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);
        return getStore().getChapter(headerParam.sign, headerParam.client, headerParam.timestamp, bookId, chapterId, vk);
    }

    /* 下载连续章节 */
    public Call<Result<DownloadBookBean>> requestBatchChapters(String bookId, String chapterId, int count,String vk) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        // Unlike the other methods, this one also drops a null start chapter, which matches
        // Retrofit leaving out the null start_chapter_id field.
        if (chapterId != null) params.put("start_chapter_id", chapterId);
        if (vk != null) params.put("voucher_key", vk);
        // The count is signed as its decimal string, so 20 becomes "20". This is the same text
        // Retrofit writes for the int field.
        params.put("chapter_count", String.valueOf(count));
        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);
        return getStore().getBatchChapters(headerParam.sign, headerParam.client, headerParam.timestamp, bookId, chapterId, count, vk);
    }

    /* 下载本书 */
    public Call<Result<DownloadBookBean>> requestBook(String bookId,String vk) {
        Map<String, String> params = new HashMap<>();
        params.put("book_id", bookId);
        if (vk != null) params.put("voucher_key", vk);
        RequestHeaderParam headerParam = RequestSigner.buildSignedParams(false,params);
        return getStore().getBook(headerParam.sign, headerParam.client, headerParam.timestamp, bookId,vk);
    }

}
