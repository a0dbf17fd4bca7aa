/*
 * Holds a MethodInvocation together with a session id, a start time and an error code. All four
 * fields are final and are set once in the constructor without checks.
 */
package app.connection;

import com.google.android.gms.common.internal.MethodInvocation;

public final class TelemetryData {
    public final MethodInvocation methodInvocation;
    public final int sessionId;
    public final long startTime;
    public final int errorCode;

    public TelemetryData(MethodInvocation methodInvocation, int sessionId, long startTime, int errorCode) {
        this.methodInvocation = methodInvocation;
        this.sessionId = sessionId;
        this.startTime = startTime;
        this.errorCode = errorCode;
    }
}
