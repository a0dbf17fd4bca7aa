/*
 * Implements zzflb without declaring any members of its own.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzflb;

public final class EmptyCallback implements zzflb {
}
