package app.account;

/**
 * Reports a login outcome; isNewUser and needPay come with the success flag.
 */
public interface LoginListener {
    /**
     * @param isSuccess 是否成功
     * @param msg       错误提示
     * @param needPay   是否需要付费
     */
    void onResult(boolean isSuccess, int type, final String msg, boolean isNewUser, boolean needPay);

    void onFinish();
}
