/*
 * Header names for signed API requests: the sign, client info and timestamp keys, plus the
 * account-sign key, which is given both alone and as a complete header line with the value 1.
 */
package api;

import org.jetbrains.annotations.NotNull;

public final class ApiHeaders {

    /**
     * 签名
     */
    @NotNull
    public static final String SIGN_HEADER = "X-ZY-Sign";

    /**
     * 客户端信息
     */
    @NotNull
    public static final String CLIENT_HEADER = "X-ZY-Client";

    /**
     * 时间戳
     */
    @NotNull
    public static final String TIMESTAMP_HEADER = "X-ZY-Timestamp";

    /**
     * 账户签名 Header
     */
    @NotNull
    public static final String ACCOUNT_SIGN_VALUE = "X-ZY-Account-Sign: 1";

    /**
     * 账户签名 Header Key
     */
    @NotNull
    public static final String ACCOUNT_SIGN_HEADER = "X-ZY-Account-Sign";
}
