/*
 * BroadcastReceiver that ignores the context and intent of each broadcast it receives and only
 * calls zzary.while__7 on its owner.
 */
package app.ads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.internal.ads.zzary;

public final class ReceiverBridge extends BroadcastReceiver {
    public final zzary owner;

    public ReceiverBridge(zzary owner) {
        this.owner = owner;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        zzary.while__7(this.owner);
    }
}
