/*
 * Builder whose while__6 returns an OverlayDisplayState made from the status code and message; the
 * code is required and the message is optional.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfne;
import com.google.android.gms.internal.ads.zzfnf;

public final class StatusResultBuilder extends zzfne {
  public int statusCode;
  public byte setMask;
  public String message;
  
  @Override public final zzfne while__4(int statusCode)
  {
    this.statusCode = statusCode;
    // setMask records that statusCode was set, which separates an explicit 0 from the field's
    // default 0; without it, while__6 throws IllegalStateException.
    setMask = 1;
    return this;
  }
  
  @Override public final zzfne while__5(String message)
  {
    this.message = message;
    return this;
  }
  
  @Override public final zzfnf while__6()
  {
    if (setMask == 1) {
      return new OverlayDisplayState(statusCode, message, null);
    }
    throw new IllegalStateException("Missing required properties: statusCode");
  }
}
