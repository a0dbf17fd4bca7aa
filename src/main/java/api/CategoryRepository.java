/*
 * Fetches category lists through the ApiService held by BaseRepository. It returns whatever the
 * suspending service call returns, either the result or Kotlin's suspension marker, and sends no
 * signature headers.
 */
package api;

import com.torbedor.iReader.nativeBookStore.model.Result;
import com.torbedor.read.kt.model.CategoryItemBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * 分类数据仓库
 *
 */
public final class CategoryRepository extends BaseRepository {

    /**
     * 默认参数入口：mask 含 2 时 type 取 0
     */
    public static Object fetchCategoryItems$default(CategoryRepository repository, String board, int type, Continuation continuation, int mask, Object marker) {
        // For example, mask 2 turns any type into 0, while mask 0 keeps the caller's type; only
        // bit 2 is checked.
        return repository.fetchCategoryItems(board, (mask & 2) != 0 ? 0 : type, continuation);
    }

    /**
     * 获取分类数据
     * @return 分类数据
     */
    @Nullable
    public final Object fetchCategoryItems(@Nullable String board, int type, @NotNull Continuation<? super Result<List<CategoryItemBean>>> continuation) {
        ApiService store = (ApiService) getStore();
        // board may be null and is passed on unchanged.
        return store.getAllCategories(board,type, continuation);
    }
}
