/*
 * Single-method contract that turns a zzbug request into a zzfwb result.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzbug;
import com.google.android.gms.internal.ads.zzfwb;

public interface Converter {
	zzfwb convert(zzbug request);
}
