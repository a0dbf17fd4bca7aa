/*
 * Reports one API call to on-device usage telemetry. create decides at call start whether logging
 * applies and captures start times only when timing should be sent. onComplete re-checks the same
 * global and per-client settings, maps the task outcome to codes and sends a MethodInvocation
 * through GoogleApiManager.while__17, and resolveTelemetryConfig serves both paths in accepting or
 * rejecting a client's configuration for an api id.
 */
package app.connection;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ApiKey;
import com.google.android.gms.common.api.internal.GoogleApiManager;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.RootTelemetryConfigManager;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class TelemetryCompleteListener<T> implements OnCompleteListener<T> {
    public final GoogleApiManager manager;
    public final int apiId;
    public final ApiKey<?> apiKey;
    public final long startTimeMillis;
    public final long startRealtime;

    /**
     * Creates a new TelemetryCompleteListener if on-device API usage logging is enabled and there may be data to log.
     *
     * @param manager a {@link GoogleApiManager} instance.
     * @param apiId   an id representing the Api.
     * @param apiKey  the {@link ApiKey} for the GoogleApi being used.
     *
     * @return an instance of {@link TelemetryCompleteListener} if for an instrumented API call; {@code null}, otherwise.
     */
    @Nullable
    public static <T> TelemetryCompleteListener<T> create(GoogleApiManager manager, int apiId, ApiKey<?> apiKey) {
        // If on-device logging is disabled, then don't log.
        if (!manager.double__4()) {
            return null;
        }

        // Without a global configuration, timing is sent by default and no per-client check runs.
        boolean sendTelemetry = true;
        RootTelemetryConfiguration config = RootTelemetryConfigManager.double__3().while__5();

        if (config != null) {
            if (!config.for__2()) {
                return null;
            }

            // sendTelemetry starts from the global int__2 value and may be replaced by the client
            // config below.
            sendTelemetry = config.int__2();
            zabq<?> apiManager = manager.while__10(apiKey);

            if (apiManager != null) {
                // A known zabq whose public__4 is not a BaseGmsClient rules out logging. An
                // unknown key, where apiManager is null, falls through and still gets a listener.
                if (!(apiManager.public__4() instanceof BaseGmsClient)) {
                    return null;
                } else {
                    BaseGmsClient<?> client = (BaseGmsClient<?>) apiManager.public__4();

                    // The per-client check runs only for a client that has connection info and is
                    // not connecting; otherwise the global decision stands.
                    if (client.hasConnectionInfo() && !client.isConnecting()) {
                        ConnectionTelemetryConfiguration clientConfig = resolveTelemetryConfig(apiManager, client, apiId);

                        if (clientConfig == null) {
                            return null;
                        } else {
                            // long__3 is called only after a client config has been accepted, and
                            // before the listener is built.
                            apiManager.long__3();
                            sendTelemetry = clientConfig.new__2();
                        }
                    }
                }
            }
        }

        // A zero start time marks that no timing was captured, and onComplete reads
        // startTimeMillis > 0 as the signal to send times.
        return new TelemetryCompleteListener<>(
                manager,
                apiId,
                apiKey,
                sendTelemetry ? System.currentTimeMillis() : 0,
                sendTelemetry ? SystemClock.elapsedRealtime() : 0,
                null,
                null);
    }

    @WorkerThread
    @Override
    public final void onComplete(@NonNull Task<T> task) {
        // If on-device logging is disabled, then don't log.
        if (!this.manager.double__4()) {
            return;
        }

        // Check the global runtime config, and return if it disables usage logging.
        RootTelemetryConfiguration config = RootTelemetryConfigManager.double__3().while__5();

        if (config != null && !config.for__2()) {
            return;
        }

        // Unlike in create, a missing zabq here stops the report.
        zabq<?> apiManager = (zabq) this.manager.while__10(this.apiKey);

        if (apiManager == null || !(apiManager.public__4() instanceof BaseGmsClient)) {
            return;
        }

        BaseGmsClient<?> client = (BaseGmsClient<?>) apiManager.public__4();
        // Timing is sent only if create captured it, and the global and client flags below can
        // narrow that further.
        boolean sendConnectionOnce = this.startTimeMillis > 0;
        final int gmsApi = client.getGCoreServiceId();
        // Without a global config, these defaults are used: hour 0, admSetting 100 and statusCode
        // 5000. A config replaces all three from getVersion, if__2 and do23.
        int hour = 0;
        int admSetting = 100;
        int statusCode = 5000;

        if (config != null) {
            sendConnectionOnce &= config.int__2();
            statusCode = config.do23();
            admSetting = config.if__2();
            hour = config.getVersion();

            if (client.hasConnectionInfo() && !client.isConnecting()) {
                ConnectionTelemetryConfiguration clientConfig = resolveTelemetryConfig(apiManager, client, apiId);

                if (clientConfig == null) {
                    return;
                }

                // The client flag replaces the combined value rather than narrowing it, but still
                // needs a captured start time, and admSetting then comes from the client config.
                sendConnectionOnce = clientConfig.new__2() && this.startTimeMillis > 0;
                admSetting = clientConfig.do23();
            }
        }

        GoogleApiManager googleApiManager = this.manager;

        int status = 0;
        int quotaResultCode = 0;

        // Outcome mapping: success leaves both codes at 0 and cancellation gives 100 and -1. An
        // ApiException gives its Status.for__2 together with the connection result's do23, or -1
        // when there is no connection result, and any other exception gives 101 and -1.
        if (!task.isSuccessful()) {
            if (task.isCanceled()) {
                status = 100;
                quotaResultCode = -1;
            } else {
                Exception exception = task.getException();

                if (exception instanceof ApiException) {
                    Status quotaStatus = ((ApiException) exception).getStatus();
                    status = quotaStatus.for__2();
                    ConnectionResult connectionResult = quotaStatus.do23();
                    quotaResultCode = connectionResult == null ? -1 : connectionResult.do23();
                } else {
                    status = 101;
                    quotaResultCode = -1;
                }
            }
        }

        // Without timing, the invocation carries zero times and an elapsed value of -1. With
        // timing, elapsed uses the monotonic clock, so startRealtime 1000 and a current reading of
        // 1250 give 250, while the end time comes from the wall clock.
        int elapsedTimeMillis = -1;
        long startTimeMillis = 0;
        long endTimeMillis = 0;

        if (sendConnectionOnce) {
            startTimeMillis = this.startTimeMillis;
            endTimeMillis = System.currentTimeMillis();
            elapsedTimeMillis = (int) (SystemClock.elapsedRealtime() - this.startRealtime);
        }

        googleApiManager.while__17(
                new MethodInvocation(
                        apiId, status, quotaResultCode, startTimeMillis, endTimeMillis, null, null, gmsApi, elapsedTimeMillis),
                hour,
                statusCode,
                admSetting);
    }

    /**
     * Accepts the client config for id i only if it exists and int__2 is true, and then filters by
     * id. When if__2 gives a list, i must be in it; otherwise i must not be in the for__2 list,
     * and a null for__2 list rejects nothing.
     */
    @Nullable
    public static ConnectionTelemetryConfiguration resolveTelemetryConfig(
            zabq<?> apiManager, BaseGmsClient<?> client, int i) {
        ConnectionTelemetryConfiguration config = client.getTelemetryConfiguration();

        // The per-client config either isn't present or has usage logging disabled.
        if (config == null || !config.int__2()) {
            return null;
        }

        int[] apiIds = config.if__2();

        if (apiIds == null) {
            int[] disabledIds = config.for__2();

            if (disabledIds != null && ArrayUtils.while__6(disabledIds, i)) {
                return null;
            }
        } else if (!ArrayUtils.while__6(apiIds, i)) {
            return null;
        }

        // The zabq's import__6 must be strictly below config.do23: 2 against 3 passes, while 3
        // against 3 returns null.
        return apiManager.import__6() < config.do23() ? config : null;
    }

    @VisibleForTesting
    public TelemetryCompleteListener(
            GoogleApiManager manager,
            int i,
            ApiKey<?> apiKey,
            long startTimeMillis,
            long startRealtime,
            @Nullable String packageName,
            @Nullable String service) {
        this.manager = manager;
        this.apiId = i;
        this.apiKey = apiKey;
        this.startTimeMillis = startTimeMillis;
        this.startRealtime = startRealtime;
    }
}
