/*
 * Callback that ignores success values. It forwards every failure Throwable, together with the tag
 * given at construction, to zzt.zzo().double__3.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzfvn;

public final class ExceptionLogger implements zzfvn {

    public final String logTag;

    public ExceptionLogger(String logTag) {
        this.logTag = logTag;
    }

    @Override
    public void zzb(@Nullable Object o) {
    }

    @Override
    public void zza(Throwable throwable) {
        // A new object is not created per call; each failure goes to the object zzt.zzo() returns
        // at that moment.
        zzt.zzo().double__3(throwable, this.logTag);
    }
}
