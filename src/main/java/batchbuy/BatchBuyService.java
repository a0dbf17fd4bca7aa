/*
 * Hands each batch purchase or download request to ApiService and keeps no state of its own, so
 * the four calls may come in any order. Every method casts the service from BaseRepository to
 * ApiService. It then passes its arguments and the caller's Continuation straight through and
 * returns that call's Object unchanged.
 */
package batchbuy;

import kotlin.coroutines.Continuation;

import com.torbedor.iReader.nativeBookStore.fee.bean.DownloadBookBean;
import com.torbedor.iReader.nativeBookStore.fee.bean.FeeResultBean;
import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.batchbuy.model.BatchBuyItemList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import api.ApiService;
import api.BaseRepository;

/**
 * 批量购买/下载的服务入口，请求交给 ApiService 执行。
 */
public final class BatchBuyService extends BaseRepository {

    /**
     * The cast throws ClassCastException if getService() returns anything other than an
     * ApiService. The same holds for the three methods below.
     */
    @Nullable
    public final Object getBatchV3(@NotNull String bookIds, @Nullable String originBookId, @NotNull Continuation<? super Result<BatchBuyItemList>> continuation) {
        return ((ApiService) getService()).getBatchV3(bookIds, originBookId, continuation);
    }

    @Nullable
    public final Object getBatchDiscountPortrait(@NotNull String bookIds, @Nullable String userId, @NotNull Continuation<? super Result<BatchBuyItemList>> continuation) {
        return ((ApiService) getService()).getBatchDiscountPortrait(bookIds, userId, continuation);
    }

    /**
     * chapterId may be null and n is forwarded untouched. This call and batchDownloadChapters take
     * a single bookId, while the two list queries above take bookIds.
     */
    @Nullable
    public final Object getChapterFeeNewBatch(@NotNull String bookId, @Nullable String chapterId, int n, @NotNull Continuation<? super Result<FeeResultBean>> continuation) {
        return ((ApiService) getService()).getChapterFeeNewBatch(bookId, chapterId, n, continuation);
    }

    /**
     * chapterIds and userId may be null. The Continuation resumes with a Result wrapping
     * DownloadBookBean instead of a fee or item list.
     */
    @Nullable
    public final Object batchDownloadChapters(@NotNull String bookId, @Nullable String chapterIds, int n, @Nullable String userId, @NotNull Continuation<? super Result<DownloadBookBean>> continuation) {
        return ((ApiService) getService()).batchDownloadChapters(bookId, chapterIds, n, userId, continuation);
    }

}
