/*
 * Holds one zzfcc created when the class initializes, and getSharedInstance returns that same
 * object to every caller.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfcc;

public final class SharedInstanceHolder2 {
  public static final zzfcc sharedInstance = new zzfcc();
  
  public static zzfcc getSharedInstance() { return sharedInstance; }
  
}
