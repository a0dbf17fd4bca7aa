/*
 * Forwarding timeline over the wrapped zzcx held in the inherited char__4. Period lookups that
 * match periodUid report the shared placeholderUid instead, and a window whose UID matches
 * windowUid reports zzcw.switch__3. Lookups by placeholderUid are mapped back to periodUid before
 * reaching the wrapped timeline, so callers can keep using the placeholder across replacements.
 * withTimeline keeps both UIDs while swapping in a new wrapped timeline.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzbq;
import com.google.android.gms.internal.ads.zzcu;
import com.google.android.gms.internal.ads.zzcw;
import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzsz;
import com.google.android.gms.internal.ads.zztf;

/**
 * Forwarding timeline that reports placeholder UIDs in place of the given window and period UIDs.
 */
public final class PlaceholderTimeline extends zzsz {

  // UID reported in place of the wrapped period UID.
  public static final Object placeholderUid = new Object();

  /**
   * Window UID to hide; may be null.
   */
  @Nullable public final Object windowUid;
  /**
   * Period UID to hide; when null, lookups by placeholderUid are passed through unchanged.
   */
  @Nullable public final Object periodUid;

  public PlaceholderTimeline(zzcx timeline, @Nullable Object windowUid, @Nullable Object periodUid) {
    super(timeline);
    this.windowUid = windowUid;
    this.periodUid = periodUid;
  }

  @Override
  public final int while__11(Object uid) {
    zzcx timeline = char__4;
    // The placeholder maps back to the real period UID only when one is set; every other UID is
    // forwarded as given.
    return timeline.while__11(placeholderUid.equals(uid) && periodUid != null ? periodUid : uid);
  }

  @Override
  public final zzcu while__12(int periodIndex, zzcu period, boolean setIds) {
    char__4.while__12(periodIndex, period, setIds);
    // The period's UID is replaced only when setIds is true and zzfn.while__4 reports a match with
    // periodUid.
    if (zzfn.while__4(period.double__3, periodUid) && setIds) {
      period.double__3 = placeholderUid;
    }
    return period;
  }

  @Override
  public final zzcw while__13(int windowIndex, zzcw window, long defaultPositionMs) {
    char__4.while__13(windowIndex, window, defaultPositionMs);
    // Unlike periods, the window UID is replaced whenever zzfn.while__4 matches, without any
    // setIds condition.
    if (zzfn.while__4(window.while__4, windowUid)) {
      window.while__4 = zzcw.switch__3;
    }
    return window;
  }

  @Override
  public final Object while__14(int periodIndex) {
    Object uid = char__4.while__14(periodIndex);
    return zzfn.while__4(uid, periodUid) ? placeholderUid : uid;
  }

  /** Creates a placeholder timeline for the given item. */
  public static PlaceholderTimeline createPlaceholder(zzbq initialWindowTag) {
    // Uses zzcw.switch__3 as the window UID and placeholderUid as the period UID, the same values
    // the overrides report in their place.
    return new PlaceholderTimeline(
        new zztf(initialWindowTag),
        zzcw.switch__3,
        placeholderUid);
  }

  public static PlaceholderTimeline create(
      zzcx timeline, @Nullable Object windowUid, @Nullable Object periodUid) {
    return new PlaceholderTimeline(timeline, windowUid, periodUid);
  }

  public static Object getPeriodUid(PlaceholderTimeline timeline) {
    return timeline.periodUid;
  }

  /** Returns a new instance wrapping the given timeline, with the same UIDs as this object. */
  public final PlaceholderTimeline withTimeline(zzcx timeline) {
    return new PlaceholderTimeline(timeline, windowUid, periodUid);
  }
}
