/*
 * Encodes a boolean into a Parcel as the int 1 or 0 and decodes it, reading any nonzero int as
 * true.
 */
package com.google.android.gms.internal.ads_identifier;

import android.os.Parcel;

public final class zzc {
  public static final ClassLoader while__4 = zzc.class.getClassLoader();

  public static void while__4(Parcel out, boolean value) {
    out.writeInt(value ? 1 : 0);
  }

  public static boolean while__5(Parcel in) {
    return in.readInt() != 0;
  }
}
