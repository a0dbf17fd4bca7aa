package http.cache;

public interface FetchCallback {
    /**
     * 获取数据后的回调函数。
     *
     * @param filePath 文件路径
     * @param key      请求的键值
     * @param type     回调数据类型
     * @param result   数据对象
     * @param src      数据的来源
     */
    void onFetched(String filePath, String key, ResponseType type, Object result, DataSource src);

    /**
     * Cache marks a result read from disk; Net marks one just downloaded.
     */
    enum DataSource {
        Cache, Net
    }
}
