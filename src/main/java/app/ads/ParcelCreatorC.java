/*
 * A Parcelable.Creator that rebuilds zzaej objects through zzaej's Parcel constructor and makes
 * typed zzaej arrays of the requested size.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzaej;

public final class ParcelCreatorC implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzaej[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzaej(parcel);
    }
}
