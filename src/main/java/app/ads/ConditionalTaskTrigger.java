/*
 * Reacts to a message by asking zzcnu.while__7 whether the owner accepts the given parameters.
 * Only if it does, a new zzcnq task runs on the executor that double__4 returns for the owner.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzcnq;
import com.google.android.gms.internal.ads.zzcnu;

import java.util.Map;

/**
 * 条件任务触发器
 */
public final class ConditionalTaskTrigger implements zzbii {
    public final zzcnu owner;

    public ConditionalTaskTrigger(zzcnu owner) {
        this.owner = owner;
    }

    @Override
    public final void while__4(Object target, Map params) {
        if (!zzcnu.while__7(owner, params)) {
            return;
        }
        zzcnu.double__4(owner).execute(new zzcnq(this));
    }
}
