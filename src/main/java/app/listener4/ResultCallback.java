/*
 * Callback reporting either a string result or an error code with message.
 */
package app.listener4;

/**
 * 操作结果回调
 */
public interface ResultCallback {
    void onSuccess(String result);

    void onError(int errorCode, String errorMsg);
}
