/*
 * Builds a Retrofit call for the recommended launch book list; the call does not run until the
 * caller runs it.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.RecommendBook;
import com.torbedor.iReader.nativeBookStore.model.Result;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/**
 * 推荐
 */
public final class RecommendRepository extends BaseRepository {

    @NotNull
    public final String modelName = "RecommendBook";

    /**
     * tab and size are forwarded unchanged, with no bounds check here.
     */
    @NotNull
    public final Call<Result<RecommendBook>> fetchRecommendBooks(int tab, int size) {
        ApiService store = (ApiService) getStore();
        return store.getLaunchBookList(tab, size);
    }

}
