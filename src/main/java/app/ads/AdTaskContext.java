/*
 * Bundles the inputs of one ad task as final fields: request factory, loader, request metadata, ad
 * unit id, executor, client config and reporter. Through the zzfch contract it exposes only the
 * reporter, via zza, and the executor, via zzb.
 */
package app.ads;

import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzw;
import com.google.android.gms.internal.ads.zzewv;
import com.google.android.gms.internal.ads.zzewx;
import com.google.android.gms.internal.ads.zzfbw;
import com.google.android.gms.internal.ads.zzfch;

import java.util.concurrent.Executor;

public final class AdTaskContext implements zzfch {

	public final zzewv adRequestFactory;
	public final zzewx adLoader;
	public final zzl adMetadata;
	/**
	 * The ad unit id is kept exactly as passed, with no check for null or empty.
	 */
	public final String adUnitId;
	public final Executor executor;
	public final zzw clientConfig;
	public final zzfbw reporter;

	public AdTaskContext(final zzewv zzewv, final zzewx zzewx, final zzl zzl,
			final String str, final Executor executor, final zzw zzw,
			final zzfbw zzfbw) {
		this.adRequestFactory = zzewv;
		this.adLoader = zzewx;
		this.adMetadata = zzl;
		this.adUnitId = str;
		this.executor = executor;
		this.clientConfig = zzw;
		this.reporter = zzfbw;
	}

	@Override
	public final zzfbw zza() {
		return this.reporter;
	}

	@Override
	public final Executor zzb() {
		return this.executor;
	}
}
