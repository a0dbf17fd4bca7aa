/*
 * Callbacks for a login task's start, success and cancellation.
 */
package account;

/**
 *
 * 用于开启和结束登录任务
 */
public interface LoginListener {
    void onStart();
    void onSuccess();
    void onCancel();
}
