/*
 * A zabw callback whose while__4 passes the owning ResolveErrorTask's resolver to zap.while__5,
 * then dismisses the dialog only if it is still showing.
 */
package app.connection;

import android.app.Dialog;

import com.google.android.gms.common.api.internal.zabw;
import com.google.android.gms.common.api.internal.zap;

public final class DismissDialogTask
        extends zabw {
    public final ResolveErrorTask owner;
    public final Dialog dialog;

    public DismissDialogTask(ResolveErrorTask manager, Dialog dialog) {
        this.owner = manager;
        this.dialog = dialog;
    }

    @Override
    public final void while__4() {
        zap.while__5(this.owner.resolver);
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
