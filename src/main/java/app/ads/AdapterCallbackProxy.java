/*
 * Forwards three adapter callbacks into the zzedr object held in sessionHolder.import__3,
 * re-reading and casting that field on each call so it sees whatever the holder holds at that
 * moment. A message goes to while__6 with a leading 0, and an error goes to import__4. A data
 * result is first handed to the callbacks, and only then does the session get its zzo call.
 */
package app.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.internal.ads.zzbon;
import com.google.android.gms.internal.ads.zzbpo;
import com.google.android.gms.internal.ads.zzeby;
import com.google.android.gms.internal.ads.zzedr;
import com.google.android.gms.internal.ads.zzeet;
import com.google.android.gms.internal.ads.zzeev;

/**
 * 适配器回调代理
 *
 * 将适配器回调转发到外部回调和会话处理器
 */
public final class AdapterCallbackProxy extends zzbpo {
    public final zzeev callbacks;
    public final zzeby sessionHolder;

    public AdapterCallbackProxy(zzeev callbacks, zzeby sessionHolder, zzeet helper) {
        super();
        this.callbacks = callbacks;
        this.sessionHolder = sessionHolder;
    }

    @Override
    public final void while__5(String message) throws RemoteException {
        zzedr session = (zzedr) sessionHolder.import__3;
        session.while__6(0, message);
    }

    @Override
    public final void zzf(zze error) throws RemoteException {
        zzedr session = (zzedr) sessionHolder.import__3;
        session.import__4(error);
    }

    @Override
    public final void while__4(zzbon data) throws RemoteException {
        zzeev.while__5(callbacks, data);
        zzedr session = (zzedr) sessionHolder.import__3;
        session.zzo();
    }
}
