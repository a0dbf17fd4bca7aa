/*
 * A Parcelable.Creator that rebuilds zzadu objects through zzadu's Parcel constructor and makes
 * typed zzadu arrays of the requested size.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzadu;

public final class DataParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzadu[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzadu(parcel);
    }
}
