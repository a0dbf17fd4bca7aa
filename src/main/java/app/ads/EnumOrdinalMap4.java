/*
 * Builds a seven-slot lookup table once, at class load, after first calling zzgov.while__4(). Each
 * index from 0 to 6 receives a distinct case number from 1 to 7, so slot 3 yields 1 and slot 1
 * yields 7.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

/** Switch map from enum ordinals to case numbers. */
public final class EnumOrdinalMap4 {
  static {
    zzgov.while__4();
  }
  /**
   * Unassigned slots would read 0, but all seven are filled below.
   */
  public static final int[] ordinalMap = new int[7];

  static {
    try {
      ordinalMap[3] = 1;
    } catch (NoSuchFieldError e) {
      /* ignore */
    }
    try {
      ordinalMap[4] = 2;
    } catch (NoSuchFieldError e) {
      /* ignore */
    }
    try {
      ordinalMap[2] = 3;
    } catch (NoSuchFieldError e) {
      /* ignore */
    }
    try {
      ordinalMap[5] = 4;
    } catch (NoSuchFieldError e) {
      /* ignore */
    }
    try {
      ordinalMap[6] = 5;
    } catch (NoSuchFieldError e) {
      /* ignore */
    }
    try {
      ordinalMap[0] = 6;
    } catch (NoSuchFieldError e) {
      /* ignore */
    }
    try {
      ordinalMap[1] = 7;
    } catch (NoSuchFieldError e) {
      /* ignore */
    }
  }
}
