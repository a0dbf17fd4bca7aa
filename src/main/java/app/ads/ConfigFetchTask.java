/*
 * Runnable that fetches a config for the app's own package name and version code, hands the result
 * to the zzarr source, and calls back into the source's while__7 with the next retry count when
 * the result fails any of its checks. Each run first sleeps one second per retry already made.
 * Runs with retry values 0 to 3 can each ask for one more, so the chain stops after at most five
 * runs.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.google.android.gms.internal.ads.zzaol;
import com.google.android.gms.internal.ads.zzarr;
import com.google.android.gms.internal.ads.zzfjb;

public final class ConfigFetchTask implements Runnable {
    public final zzarr configSource;
    public final int retryCount;

    @Override
    public final void run() {
        zzarr source = this.configSource;
        int retry = this.retryCount;
        if (retry > 0) {
            try {
                // Linear back-off, e.g. retry 3 sleeps 3000 ms. An interrupt only cuts the wait
                // short.
                Thread.sleep((long) (retry * 1000));
            } catch (InterruptedException ignored) {}
        }

        zzaol config = null;

        try {
            PackageInfo packageInfo = source.while__4.getPackageManager().getPackageInfo(source.while__4.getPackageName(), 0);
            Context context = source.while__4;
            config = zzfjb
                .while__4(context, context.getPackageName(), Integer.toString(packageInfo.versionCode));
        } catch (Throwable ignored) {}

        // The result is handed over before the retry check, so the source also receives a null or
        // partial config.
        zzarr.while__13(this.configSource, config);
        // Another attempt is requested while retry is below 4 and the config is null or any of the
        // listed checks fails.
        if (retry < 4
            && (config == null || !config.default__4() || config.abstract__3().equals("0000000000000000000000000000000000000000000000000000000000000000") || !config
                .extends__4() || !config.package__3().default__3() || config
                .package__3().boolean__3() == -2L)) {
            this.configSource.while__7(retry + 1, true);
        }
    }

    public ConfigFetchTask(zzarr configSource, int retryCount, boolean flag) {
        this.configSource = configSource;
        this.retryCount = retryCount;
    }
}
