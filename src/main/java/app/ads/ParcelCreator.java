/*
 * Parcelable creator that rebuilds a zzadq from a parcel and allocates zzadq arrays of the
 * requested size, with null elements.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzadq;

public final class ParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzadq(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzadq[size];
    }
}
