/*
 * Holds one zzcqe, created at class initialization, and returns that same instance on every call.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzcqe;

public final class CqeHolder {
   public static final zzcqe cqeInstance = new zzcqe();

   public static zzcqe getCqeInstance() {
      return cqeInstance;
   }
}
