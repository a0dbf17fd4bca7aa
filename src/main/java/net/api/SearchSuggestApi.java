package net.api;

import com.torbedor.iReader.search.net.RearchSupportList;
import com.torbedor.read.search.model.Result;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * 搜索大词 API 接口
 */
public interface SearchSuggestApi {
    /**
     * 获取搜索大词列表
     *
     * @param sign      X-ZY-Sign（可空）
     * @param client    X-ZY-Client（可空）
     * @param timestamp X-ZY-Timestamp（可空）
     * @param keyword 搜索关键词
     * @param size 返回数量
     * @return 搜索大词列表
     */
    @GET("/store/search/suggestion")
    @NotNull
    Call<Result<RearchSupportList>> getSuggestions(
            @Header("X-ZY-Sign") @Nullable String sign,
            @Header("X-ZY-Client") @Nullable String client,
            @Header("X-ZY-Timestamp") @Nullable String timestamp,
            @Query("keyword") @NotNull String keyword,
            @Query("size") int size
    );

}
