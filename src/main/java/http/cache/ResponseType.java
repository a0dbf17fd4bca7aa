/*
 * Kinds of result a request can deliver; Error is sent with a null result.
 */
package http.cache;

/**
 * 获取指定文件，文件返回回调类型
 */
public enum ResponseType {
    Bytes, Strings, Error
}
