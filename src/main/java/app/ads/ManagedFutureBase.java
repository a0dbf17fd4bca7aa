/*
 * Joins the zzfvi base with FutureMarker and declares no members of its own.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfvi;

public class ManagedFutureBase extends zzfvi implements FutureMarker {
}
