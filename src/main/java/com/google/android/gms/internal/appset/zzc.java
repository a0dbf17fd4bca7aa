/*
 * Provides Parcel helpers for the AppSet binder calls. A Parcelable is written after a presence
 * flag of 1 and is read back only when that flag is nonzero, while interfaces travel as strong
 * binders.
 */
package com.google.android.gms.internal.appset;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzc {
  public static final ClassLoader while__4 = zzc.class.getClassLoader();

  public static <T extends Parcelable> T while__4(Parcel in, Parcelable.Creator<T> creator) {
    int has = in.readInt();
    // A zero flag means null was sent, so the creator is never called and the parcel is not read
    // any further.
    if (has == 0) {
      return null;
    }

    return creator.createFromParcel(in);
  }

  /*
   *
   * 写入一个 可序列化的对象 到 Parcel
   */
  public static void while__5(Parcel out, Parcelable value) {
    out.writeInt(1);
    value.writeToParcel(out, 0);
  }


  public static void while__6(Parcel out, IInterface value) {
    // The cast throws ClassCastException unless value is itself an IBinder.
    out.writeStrongBinder((IBinder) value);
  }
}
