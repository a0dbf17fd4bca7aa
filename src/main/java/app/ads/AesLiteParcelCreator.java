/*
 * Parcelable.Creator that rebuilds zzaev objects from a Parcel, passing null as the second
 * constructor argument, and allocates zzaev arrays.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaev;

public final class AesLiteParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaev(parcel, null);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzaev[size];
    }
}
