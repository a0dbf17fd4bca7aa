package net.api;

import java.util.Map;

import app.net.header.RequestHeaderFactory;
import app.net.header.RequestHeaderParam;

/**
 * Holder 基类，用于每个接口的 Service Holder。
 * 子类只需实现 getServiceClass()。
 * <p>
 * 职责：
 * - 缓存 Service 实例，按需创建并复用
 * - 提供通用的请求参数构建方法
 *
 * @param <T> Service 接口类型
 */
public abstract class ServiceHolder<T> {
    
    /**
     * 缓存的 Service 实例，延迟初始化
     */
    public T cachedService;
    
    /**
     * 获取 Service 实例（惰性初始化 + 缓存）
     *
     * 第一次调用时：
     * - 获取 Retrofit 实例
     * - 通过 Retrofit.create() 创建网络接口实现
     * - 缓存该实例
     * 后续调用：直接返回缓存，避免重复创建
     *
     * @return Service 实例
     */
    public T getService() {
        // The service is bound to the Retrofit instance present on the first call.
        // RetrofitClient.reset() does not clear cachedService, so this holder keeps its old base
        // URL.
        if (cachedService == null) {
            cachedService = RetrofitClient.getRetrofit().create(getServiceClass());
        }
        return cachedService;
    }
    
    /**
     * 子类必须实现此方法，返回 Service 接口类型
     * 
     * @return Service 接口的 Class 对象
     */
    public abstract Class<T> getServiceClass();
    
    /**
     * 构建请求参数对象
     * 使用 RequestHeaderFactory 统一构建参数
     *
     * @param isPriceRequest 是否需要计费头
     * @param extendedMap 扩展头部参数
     * @return RequestHeaderParam 对象
     */
    public RequestHeaderParam buildCommonParams(boolean isPriceRequest, Map<String, String> extendedMap) {
        // Does not touch the cached service, so it can be called before getService.
        return RequestHeaderFactory.createHeaderParam(isPriceRequest, extendedMap);
    }
}
