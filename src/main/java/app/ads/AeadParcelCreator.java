/*
 * Parcelable.Creator that rebuilds zzaeh objects from a Parcel and allocates zzaeh arrays of the
 * requested length.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaeh;

public final class AeadParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaeh(parcel);
    }

    @Override
    public final Object[] newArray(int len) {
        return new zzaeh[len];
    }
}
