/*
 * Builds a static seven-slot table that maps an index to a case number from 1 to 7, after calling
 * zzgov.while__4.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgov;

/**
 * Lookup table from constant index to switch case number.
 */
public final class EnumOrdinalMapCopy {
  public static final int[] ordinalMap;

  static {
    // Runs before the table is filled, so zzgov is initialized first.
    zzgov.while__4();
    ordinalMap = new int[7];
    // For example, index 3 maps to 1 and index 0 maps to 6, and each slot is set once.
    try { ordinalMap[3] = 1; } catch (NoSuchFieldError ignored) {}
    try { ordinalMap[4] = 2; } catch (NoSuchFieldError ignored) {}
    try { ordinalMap[2] = 3; } catch (NoSuchFieldError ignored) {}
    try { ordinalMap[5] = 4; } catch (NoSuchFieldError ignored) {}
    try { ordinalMap[6] = 5; } catch (NoSuchFieldError ignored) {}
    try { ordinalMap[0] = 6; } catch (NoSuchFieldError ignored) {}
    try { ordinalMap[1] = 7; } catch (NoSuchFieldError ignored) {}
  }
}
