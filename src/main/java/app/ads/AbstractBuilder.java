/*
 * Abstract subclass of zzfok that declares no members of its own.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfok;

public abstract class AbstractBuilder extends zzfok {
}
