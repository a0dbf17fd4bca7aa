/*
 * On any dialog button click, whichever button was pressed, reports the message Operation denied
 * by user. to the owner through zzbqq.while__6.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.internal.ads.zzbqq;

public final class PermissionDenialListener implements DialogInterface.OnClickListener {
    public final zzbqq owner;

    public PermissionDenialListener(zzbqq owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.owner.while__6("Operation denied by user.");
    }
}
