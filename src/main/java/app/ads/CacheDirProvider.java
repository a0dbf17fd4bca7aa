/*
 * Supplies a cache directory named "volley" under the context's cache directory, building it on
 * first request and reusing it afterwards.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzamd;

import java.io.File;

public final class CacheDirProvider implements zzamd {
  public final Context context;
  public File cacheDir;

  public CacheDirProvider(Context context) {
    this.context = context;
    cacheDir = null;
  }

  @Override
  public final File zza() {
    // The File is only a path, so this creates nothing on disk.
    if (cacheDir == null) {
      cacheDir = new File(context.getCacheDir(), "volley");
    }
    return cacheDir;
  }
}
