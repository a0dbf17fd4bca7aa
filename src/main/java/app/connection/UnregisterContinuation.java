/*
 * Turns a Boolean task result into success or failure: true yields null, and false throws an
 * ApiException whose Status has code 13 and the message "listener already unregistered".
 */
package app.connection;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class UnregisterContinuation implements Continuation {
    public UnregisterContinuation() {
    }

    @Override
    public final Object then(@NonNull Task task) throws Exception {
        // getResult rethrows if the task failed, and a null result fails when it is unboxed.
        if (((Boolean) task.getResult()).booleanValue()) {
            return null;
        }
        throw new ApiException(new Status(13, "listener already unregistered"));
    }
}
