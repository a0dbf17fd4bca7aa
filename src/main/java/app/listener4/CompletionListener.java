/*
 * Callback with a completion hook and a string-carrying success hook.
 */
package app.listener4;

/**
 * 操作完成监听器
 */
public interface CompletionListener {
    void onComplete();

    void onSuccess(String result);
}
