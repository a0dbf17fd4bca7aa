/*
 * Mutable record of one network request: timings, byte counts, addresses, status and error fields,
 * plus a listener, tag and payload.
 */
package app.http.monitor;

import app.http.task.ResponseListener;

public final class NetworkRecord {
    public static final int STATE_FLAG_8 = 8;
    public static final int STATE_FLAG_16 = 16;
    public static final String VALUE_UNKNOWN = "UNKNOWN";
    public static final int STATE_FLAG_1 = 1;
    public static final int STATE_FLAG_2 = 2;

    public long dnsTime;
    public long sendBytes;
    public long receiveTime;
    public long connectTime;
    public int errorCode;
    public String errorMessage;
    public String ip;

    public String hostName;
    public String localIp;
    public String method;
    public String scheme;

    /**
     * Defaults are three retries, success true and netState UNKNOWN until set.
     */
    public int retryCount = 3;
    public long totalBytes;
    public long startTime;
    public long endTime;
    public long elapsedTime;
    public int statusCode;
    public boolean success = true;
    public ResponseListener task;
    public String tag;
    public Object payload;
    public String networkType;
    public String netState = VALUE_UNKNOWN;

    /**
     * Keeps only the STATE_FLAG_1 bit of errorCode; for example 11 (binary 1011) becomes 1, and 6
     * becomes 0.
     */
    public void markSuccess() {
        success = true;
        errorCode = errorCode & STATE_FLAG_1;
    }
}
