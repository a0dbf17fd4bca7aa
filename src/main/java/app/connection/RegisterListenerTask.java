/*
 * Wraps a RegistrationMethods.Builder as a listener registration. The superclass takes the
 * ListenerHolder, the feature list and the two flags, and while__5 forwards the client and the
 * Void completion source to the function the builder supplies.
 */
package app.connection;

import android.os.RemoteException;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.api.internal.RegisterListenerMethod;
import com.google.android.gms.common.api.internal.RegistrationMethods;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RegisterListenerTask extends RegisterListenerMethod {
    public final RegistrationMethods.Builder builder;

    public RegisterListenerTask(RegistrationMethods.Builder builder, ListenerHolder listenerHolder, Feature[] featureArr, boolean z, int i) {
        super(listenerHolder, featureArr, z, i);
        this.builder = builder;
    }

    /**
     * The function is fetched through RegistrationMethods.Builder.while__5 on every call rather
     * than captured at construction, and any RemoteException passes straight through.
     */
    @Override
    public final void while__5(Api.AnyClient anyClient, TaskCompletionSource<Void> taskCompletionSource) throws RemoteException {
        RegistrationMethods.Builder.while__5(this.builder).while__4(anyClient, taskCompletionSource);
    }
}
