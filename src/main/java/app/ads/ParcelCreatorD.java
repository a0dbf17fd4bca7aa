/*
 * A Parcelable.Creator that rebuilds zzado objects through zzado's Parcel constructor and makes
 * typed zzado arrays of the requested size.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzado;

public final class ParcelCreatorD implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new zzado[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzado(parcel);
    }
}
