/*
 * Parcelable.Creator that rebuilds zzaes objects from a Parcel, passing null as the second
 * constructor argument, and allocates zzaes arrays.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaes;

public final class AesParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaes(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaes[size];
    }
}
