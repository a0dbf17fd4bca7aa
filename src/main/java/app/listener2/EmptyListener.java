/*
 * A single no-argument onRefresh callback, usable as a lambda.
 */
package app.listener2;

/**
 * 空回调监听器
 */
public interface EmptyListener {
    void onRefresh();
}
