/*
 * Resolves a stored connection failure for a zap resolver on the main thread. It tries four paths
 * in order: start GoogleApiActivity with the result's resolution, call e.while__20 when e.while__8
 * finds something, handle code 18 with a dialog and an UpdateDialogCallback, or hand the failure
 * back to zap.while__6.
 */
package app.connection;

import android.app.Dialog;
import android.content.Intent;

import androidx.annotation.MainThread;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiActivity;
import com.google.android.gms.common.api.internal.LifecycleFragment;
import com.google.android.gms.common.api.internal.zap;
import com.google.android.gms.common.internal.Preconditions;
import com.safedk.android.utils.Logger;

public final class ResolveErrorTask implements Runnable {
    public final zap resolver;
    public final ConnectionOutcome resultHolder;

    @Override
    @MainThread
    public final void run() {
        // Nothing happens while the resolver's flag b is false.
        if (!this.resolver.b) {
            return;
        }

        ConnectionResult connectionResult = this.resultHolder.getResult();

        // The branches are exclusive and checked in this order, so a result that passes int__2
        // never reaches the later cases. The activity is started with request code 1, using the
        // value from for__2 after Preconditions.while__7 checks it.
        if (connectionResult.int__2()) {
            safedk_LifecycleFragment_startActivityForResult_7c538ba54b141748a728237c5bc5be87(this.resolver.mLifecycleFragment, GoogleApiActivity.while__4(this.resolver.getActivity(), Preconditions.while__7(connectionResult.for__2()), this.resultHolder.getErrorCode(), false), 1);
        } else if (this.resolver.e.while__8(this.resolver.getActivity(), connectionResult.do23(), (Intent) null) != null) {
            this.resolver.e.while__20(this.resolver.getActivity(), this.resolver.mLifecycleFragment, connectionResult.do23(), 2, this.resolver);
        } else if (connectionResult.do23() == 18) {
            Dialog dialog = this.resolver.e.while__16(this.resolver.getActivity(), this.resolver);
            this.resolver.e.while__17(this.resolver.getActivity().getApplicationContext(), new UpdateDialogCallback(this, dialog));
        } else {
            zap.while__6(this.resolver, connectionResult, this.resultHolder.getErrorCode());
        }
    }

    public ResolveErrorTask(zap resolver, ConnectionOutcome connectionOutcome) {
        this.resolver = resolver;
        this.resultHolder = connectionOutcome;
    }

    /**
     * Logs a fixed message, then starts the activity only for a non-null intent. A null intent is
     * skipped without any other effect.
     */
    public static void safedk_LifecycleFragment_startActivityForResult_7c538ba54b141748a728237c5bc5be87(LifecycleFragment lifecycleFragment, Intent intent, int i) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/google/android/gms/common/api/internal/LifecycleFragment;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        lifecycleFragment.startActivityForResult(intent, i);
    }
}
