/*
 * Wraps a TaskApiCall.Builder as a TaskApiCall. The superclass keeps the feature list and the two
 * flags, and each execution hands the client and the completion source to the function that the
 * builder supplies.
 */
package app.connection;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ApiCallTask extends TaskApiCall {
    public final TaskApiCall.Builder builder;

    public ApiCallTask(TaskApiCall.Builder builder, Feature[] featureArr, boolean z, int i) {
        super(featureArr, z, i);
        this.builder = builder;
    }

    /**
     * The builder's function is looked up on every call through TaskApiCall.Builder.while__5, and
     * any RemoteException it throws passes straight to the caller.
     */
    @Override
    public final void while__5(Api.AnyClient anyClient, TaskCompletionSource taskCompletionSource) throws RemoteException {
        TaskApiCall.Builder.while__5(this.builder).while__4(anyClient, taskCompletionSource);
    }
}
