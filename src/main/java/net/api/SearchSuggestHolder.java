package net.api;

import org.jetbrains.annotations.NotNull;

/**
 * 搜索大词 API Holder
 * 用于获取搜索大词等搜索相关数据
 *
 * 继承基类 ServiceHolder 复用通用逻辑（Retrofit 创建、缓存、参数构建）
 */
public class SearchSuggestHolder extends ServiceHolder<SearchSuggestApi> {

    /**
     * Supplies only the interface type. Creation and caching come from ServiceHolder.
     */
    @Override
    @NotNull
    public Class<SearchSuggestApi> getServiceClass() {
        return SearchSuggestApi.class;
    }
}
