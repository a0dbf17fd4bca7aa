package app.api;

import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;

import java.util.HashMap;
import java.util.Map;

import app.net.header.RequestHeaderParam;
import retrofit2.Call;

/**
 * The fee templates of FeeTemplateApi: each call signs the fields it sends (a null field is left
 * out, as Retrofit leaves it out of the query) and passes the signature headers.
 */
public class FeeRepository extends ApiHolder<FeeTemplateApi> {
    @Override
    public Class<FeeTemplateApi> getStatus() {
        return FeeTemplateApi.class;
    }

    private static RequestHeaderParam sign(String... keyValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                params.put(keyValues[i], keyValues[i + 1]);
            }
        }
        return RequestSigner.buildSignedParams(false, params);
    }

    /** The whole book's fee template. */
    public Call<Result<FeeResultBean>> getBookFee(String bookId, String track) {
        RequestHeaderParam h = sign("book_id", bookId, "track", track);
        return getStore().getBookFee(h.sign, h.client, h.timestamp, bookId, track);
    }

    /** One chapter's fee template; buttonShow 1 asks for the purchase buttons. */
    public Call<Result<FeeResultBean>> getChapterFeeButton(String bookId, String chapterId, int buttonShow, String track) {
        RequestHeaderParam h = sign("book_id", bookId, "chapter_id", chapterId, "button_show", String.valueOf(buttonShow), "track", track);
        return getStore().getChapterFee(h.sign, h.client, h.timestamp, bookId, chapterId, buttonShow, track);
    }

    /** The fee template of chapterCount chapters from startChapterId on (null: from the first unpaid one). */
    public Call<Result<FeeResultBean>> requestFeeInfo(String bookId, String startChapterId, int chapterCount, String track) {
        RequestHeaderParam h = sign("book_id", bookId, "start_chapter_id", startChapterId, "chapter_count", String.valueOf(chapterCount), "track", track);
        return getStore().getBatchChapterFees(h.sign, h.client, h.timestamp, bookId, startChapterId, chapterCount, track);
    }

    /** The fee template of the chapters chapterIds names. */
    public Call<Result<FeeResultBean>> getChaptersFee(String bookId, String chapterIds, String track) {
        RequestHeaderParam h = sign("book_id", bookId, "chapter_ids", chapterIds, "track", track);
        return getStore().getDiscreteChapterFee(h.sign, h.client, h.timestamp, bookId, chapterIds, track);
    }
}
