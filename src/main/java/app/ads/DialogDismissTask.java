/*
 * A timer task that, when it fires, dismisses the held dialog and cancels the timer that scheduled
 * it, so that no further scheduled runs occur. It then calls zzb on the listener if one was
 * supplied.
 */
package app.ads;

import android.app.AlertDialog;

import com.google.android.gms.ads.internal.overlay.zzl;

import java.util.Timer;
import java.util.TimerTask;

public final class DialogDismissTask extends TimerTask {
    public final AlertDialog dialog;
    public final Timer timer;
    public final zzl listener;

    public DialogDismissTask(AlertDialog alertDialog, Timer timer, zzl listener) {
        this.dialog = alertDialog;
        this.timer = timer;
        this.listener = listener;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        this.dialog.dismiss();
        this.timer.cancel();
        zzl listener = this.listener;
        // The listener may be null, and then only the dismissal and the timer cancellation happen.
        if (listener != null) {
            listener.zzb();
        }
    }
}
