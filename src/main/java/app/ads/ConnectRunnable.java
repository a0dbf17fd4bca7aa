/*
 * Runs one connect step on a shared zzfnz while holding the lock that zzfnz.public__5 returns. It
 * passes the second completion source to the connection and counts this attempt. It then hands the
 * delegate task to zzfnz.while__7.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfnp;
import com.google.android.gms.internal.ads.zzfnz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ConnectRunnable extends zzfnp {
    public final zzfnz owner;
    public final TaskCompletionSource completionSource;
    public final zzfnp delegate;

    public ConnectRunnable(zzfnz connection, TaskCompletionSource taskCompletionSource, TaskCompletionSource taskCompletionSource2, zzfnp task) {
        // The first completion source goes to the zzfnp base class, and the second is kept for the
        // connection.
        super(taskCompletionSource);
        owner = connection;
        completionSource = taskCompletionSource2;
        delegate = task;
    }

    @Override
    public final void while__5() {
        synchronized (zzfnz.public__5(owner)) {
            zzfnz.while__5(owner, completionSource);
            // getAndIncrement returns the count from before this call, so every run after the
            // first logs the message, but the delegate is still passed on.
            if (zzfnz.else__4(owner).getAndIncrement() > 0) {
                zzfnz.native__4(owner).double__3("Already connected to the service.");
            }
            zzfnz.while__7(owner, delegate);
        }
    }
}
