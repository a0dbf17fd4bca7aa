/*
 * A Parcelable.Creator that rebuilds zzadw objects through zzadw's Parcel constructor and makes
 * typed zzadw arrays of the requested size.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzadw;

public final class ParcelCreatorB implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzadw[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzadw(parcel);
    }
}
