/*
 * Keeps an ordered playlist of MediaSourceHolder objects, indexes them by uid and by created
 * period, and returns a freshly built timeline after every playlist change. Each holder's
 * firstWindowIndex is the running sum of the long__3().double__5() values of the holders before
 * it. Once prepare has run, every holder gets a ChildSourceRecord from prepareChild. createPeriod
 * enables a holder, and disableUnusedHolders disables holders left without periods. A removed
 * holder's child is released only after its last period is released. release tears down all
 * children and clears prepared, so the !prepared check in prepare passes again.
 */
package app.ads;

import android.os.Handler;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzcx;
import com.google.android.gms.internal.ads.zzdy;
import com.google.android.gms.internal.ads.zzei;
import com.google.android.gms.internal.ads.zzer;
import com.google.android.gms.internal.ads.zzfn;
import com.google.android.gms.internal.ads.zzgz;
import com.google.android.gms.internal.ads.zzkw;
import com.google.android.gms.internal.ads.zzls;
import com.google.android.gms.internal.ads.zzof;
import com.google.android.gms.internal.ads.zztd;
import com.google.android.gms.internal.ads.zztj;
import com.google.android.gms.internal.ads.zztl;
import com.google.android.gms.internal.ads.zztm;
import com.google.android.gms.internal.ads.zztn;
import com.google.android.gms.internal.ads.zzvf;
import com.google.android.gms.internal.ads.zzxm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MediaSourceList {
  /**
   * Playlist order; the list index is the holder's position and drives the window offsets.
   */
  public final List mediaSourceHolders;
  /**
   * Keyed by identity on the period objects returned from createPeriod, so releasePeriod can find
   * the owning holder.
   */
  public final IdentityHashMap mediaSourceByPeriod;
  /**
   * Lets createPeriod resolve the first element of a period id's uid pair back to its holder.
   */
  public final Map holdersByUid;

  /**
   * Holders whose child has been enabled: filled by prepare, addMediaSources and createPeriod, and
   * pruned by disableUnusedHolders once a holder has no periods.
   */
  public final Set enabledHolders;

  public final zzof analyticsCollector;
  public final zzkw refreshListener;
  public final zzls mediaSourceFactory;
  public final zzei clock;

  /**
   * Maps a holder to its ChildSourceRecord. Entries are created in prepareChild and dropped in
   * maybeReleaseChild or cleared by release.
   */
  public final HashMap childSources;

  /**
   * Handed to ConcatenatedTimeline on every rebuild; starts as zzvf(0).
   */
  public zzvf shuffleOrder;

  /**
   * Decides whether add and remove calls also prepare or release children.
   */
  public boolean prepared;
  /**
   * Saved by prepare and passed to every child in prepareChild, so holders added later get the
   * same listener.
   */
  @Nullable public zzgz transferListener;

  public MediaSourceList(
      zzkw refreshListener,
      zzls mediaSourceFactory,
      zzei clock,
      zzof analyticsCollector) {
    this.refreshListener = refreshListener;
    this.analyticsCollector = analyticsCollector;
    shuffleOrder = new zzvf(0);
    mediaSourceByPeriod = new IdentityHashMap<>();
    holdersByUid = new HashMap<>();
    mediaSourceHolders = new ArrayList<>();
    this.mediaSourceFactory = mediaSourceFactory;
    this.clock = clock;
    childSources = new HashMap<>();
    enabledHolders = new HashSet<>();
  }

  /**
   * Each inserted holder is reset to the previous holder's firstWindowIndex plus that holder's
   * long__3().double__5(). Example: with A(first 0, count 2) and B(first 2, count 3), inserting C
   * (count 1) at index 1 resets C to 2, shifts B to 3, then places C at 1. An empty list keeps the
   * old shuffle order but still rebuilds the timeline.
   */
  public final zzcx addMediaSources(int index, List mediaSourceHolders,
      zzvf shuffleOrder) {
    if (!mediaSourceHolders.isEmpty()) {
      this.shuffleOrder = shuffleOrder;
      for (int insertionIndex = index; insertionIndex < index + mediaSourceHolders.size(); insertionIndex++) {
        MediaSourceHolder holder = (MediaSourceHolder) mediaSourceHolders.get(insertionIndex - index);
        if (insertionIndex > 0) {
          // Read from this.mediaSourceHolders, which already holds the holders inserted in earlier
          // iterations, so consecutive inserts chain their offsets.
          MediaSourceHolder previousHolder = (MediaSourceHolder) this.mediaSourceHolders.get(insertionIndex - 1);
          holder.reset(previousHolder.firstWindowIndex
              + previousHolder.mediaSource.long__3().double__5());
        } else {
          holder.reset(0);
        }
        // Shifting before the insert moves the old occupant of insertionIndex and everything after
        // it, but not the new holder.
        shiftWindowOffsets(insertionIndex, holder.mediaSource.long__3().double__5());
        this.mediaSourceHolders.add(insertionIndex, holder);
        holdersByUid.put(holder.uid, holder);
        // A child added after prepare stays enabled only if no period exists yet; otherwise it is
        // disabled at once until createPeriod asks for it.
        if (prepared) {
          prepareChild(holder);
          if (mediaSourceByPeriod.isEmpty()) {
            enabledHolders.add(holder);
          } else {
            disableChild(holder);
          }
        }
      }
    }
    return createTimeline();
  }

  public final zzcx removeMediaSources(int fromIndex, int toIndex,
      zzvf shuffleOrder) {
    // Requires 0 <= fromIndex <= toIndex <= size. An equal pair removes nothing but still replaces
    // the shuffle order and rebuilds.
    zzdy.while__7(fromIndex >= 0 && fromIndex <= toIndex && toIndex <= getSize());
    this.shuffleOrder = shuffleOrder;
    removeMediaSourceRange(fromIndex, toIndex);
    return createTimeline();
  }

  public final zzcx moveMediaSources(int fromIndex, int toIndex, int newFromIndex,
      zzvf shuffleOrder) {
    zzdy.while__7(getSize() >= 0);
    this.shuffleOrder = null;
    return createTimeline();
  }

  public final zzcx setMediaSources(List holders, zzvf shuffleOrder) {
    // After removing everything, mediaSourceHolders.size() is 0, so the new holders are added from
    // the start.
    removeMediaSourceRange(0, mediaSourceHolders.size());
    return addMediaSources(mediaSourceHolders.size(), holders, shuffleOrder);
  }

  public final zzcx setShuffleOrder(zzvf shuffleOrder) {
    int playlistSize = getSize();
    // The order's import__3() is compared against the playlist size; on a mismatch, a derived
    // order from native__3().while__6(0, playlistSize) is stored instead.
    if (shuffleOrder.import__3() != playlistSize) {
      shuffleOrder = shuffleOrder.native__3().while__6(0, playlistSize);
    }
    this.shuffleOrder = shuffleOrder;
    return createTimeline();
  }

  public final boolean isPrepared() {
    return prepared;
  }

  public final int getSize() {
    return mediaSourceHolders.size();
  }

  public final void release() {
    // A RuntimeException from one child's while__6 is only logged, so the remaining children are
    // still released and every child's listeners are still detached.
    for (ChildSourceRecord childSource : (Collection<ChildSourceRecord>) childSources.values()) {
      try {
        childSource.mediaSource.while__6(childSource.caller);
      } catch (RuntimeException e) {
        zzer.while__5("MediaSourceList", "Failed to release child source.", e);
      }
      childSource.mediaSource.while__12(childSource.eventListener);
      childSource.mediaSource.while__7(childSource.eventListener);
    }
    childSources.clear();
    enabledHolders.clear();
    prepared = false;
  }

  public final void prepare(@Nullable zzgz mediaTransferListener) {
    zzdy.double__3(!prepared);
    transferListener = mediaTransferListener;
    // Every current holder gets a child and starts enabled; holders added later are handled by
    // addMediaSources.
    for (int i = 0; i < mediaSourceHolders.size(); i++) {
      MediaSourceHolder holder = (MediaSourceHolder) mediaSourceHolders.get(i);
      prepareChild(holder);
      enabledHolders.add(holder);
    }
    prepared = true;
  }

  public final zztj createPeriod(zztl id, zzxm allocator, long startPositionUs) {
    Object uidPair = id.while__4;
    int unset = ConcatenatedTimeline.UNSET;
    // The period id's while__4 is a Pair: first is the holder uid, and second builds the child's
    // own period id through id.double__3.
    Object mediaSourceHolderUid = ((Pair) uidPair).first;
    zztl childMediaPeriodId = id.double__3(((Pair) uidPair).second);
    MediaSourceHolder holder = (MediaSourceHolder) holdersByUid.get(mediaSourceHolderUid);
    if (holder != null) {
      // The holder is enabled before the period is recorded; disableUnusedHolders below keeps it
      // because its mediaPeriods is no longer empty.
      enabledHolders.add(holder);
      ChildSourceRecord childSource = (ChildSourceRecord) childSources.get(holder);
      if (childSource != null) {
        childSource.mediaSource.double__3(childSource.caller);
      }
      holder.mediaPeriods.add(childMediaPeriodId);
      zztd mediaPeriod = holder.mediaSource.while__5(childMediaPeriodId, allocator, startPositionUs);
      // Recorded so releasePeriod can map the period back to this holder.
      mediaSourceByPeriod.put(mediaPeriod, holder);
      disableUnusedHolders();
      return mediaPeriod;
    } else {
      throw null;
    }
  }

  public final void releasePeriod(zztj mediaPeriod) {
    // The period's b field is the id removed from the holder's mediaPeriods. Holders are pruned
    // only while other periods remain, so releasing the last period leaves the enabled set as it
    // was.
    MediaSourceHolder holder = (MediaSourceHolder) mediaSourceByPeriod.remove(mediaPeriod);
    if (holder != null) {
      holder.mediaSource.while__11(mediaPeriod);
      holder.mediaPeriods.remove(((zztd) mediaPeriod).b);
      if (!mediaSourceByPeriod.isEmpty()) {
        disableUnusedHolders();
      }
      // Releases the child of a holder that was already taken off the playlist once this was its
      // last period.
      maybeReleaseChild(holder);
      return;
    }
    throw null;
  }

  private final void disableChild(MediaSourceHolder holder) {
    ChildSourceRecord childSource = (ChildSourceRecord) childSources.get(holder);
    if (childSource != null) {
      childSource.mediaSource.import__3(childSource.caller);
    }
  }

  private final void disableUnusedHolders() {
    // An explicit iterator allows removal during the loop without a
    // ConcurrentModificationException.
    Iterator iterator = enabledHolders.iterator();
    while (iterator.hasNext()) {
      MediaSourceHolder holder = (MediaSourceHolder) iterator.next();
      if (holder.mediaPeriods.isEmpty()) {
        disableChild(holder);
        iterator.remove();
      }
    }
  }

  private final void maybeReleaseChild(MediaSourceHolder holder) {
    // Release is deferred while the holder is still in the playlist or still has periods;
    // releasePeriod retries it later.
    if (!holder.isRemoved || !holder.mediaPeriods.isEmpty()) {
      return;
    }
    ChildSourceRecord childSource = (ChildSourceRecord) childSources.remove(holder);
    if (childSource != null) {
      childSource.mediaSource.while__6(childSource.caller);
      childSource.mediaSource.while__12(childSource.eventListener);
      childSource.mediaSource.while__7(childSource.eventListener);
      enabledHolders.remove(holder);
      return;
    }
    throw null;
  }

  private final void removeMediaSourceRange(int fromIndex, int toIndex) {
    // Removing from the end keeps the indices of holders still to be removed valid. Example: with
    // A(0,2), B(2,3), C(5,1), removing B shifts C by -3 to firstWindowIndex 2.
    for (int i = toIndex - 1; i >= fromIndex; i--) {
      MediaSourceHolder holder = (MediaSourceHolder) mediaSourceHolders.remove(i);
      holdersByUid.remove(holder.uid);
      shiftWindowOffsets(i, -holder.mediaSource.long__3().double__5());
      // Marks the holder for maybeReleaseChild. Before prepare no child exists, so nothing is
      // released.
      holder.isRemoved = true;
      if (prepared) {
        maybeReleaseChild(holder);
      }
    }
  }

  /**
   * Adds offset to firstWindowIndex of every holder from startIndex to the end of the list.
   */
  private final void shiftWindowOffsets(int startIndex, int offset) {
    for (int i = startIndex; i < mediaSourceHolders.size(); i++) {
      MediaSourceHolder mediaSourceHolder = (MediaSourceHolder) mediaSourceHolders.get(i);
      mediaSourceHolder.firstWindowIndex += offset;
    }
  }

  public final zzcx createTimeline() {
    // An empty playlist returns the shared zzcx.while__4 value. Otherwise all firstWindowIndex
    // values are recomputed from zero as running sums, replacing the incremental shifts.
    if (mediaSourceHolders.isEmpty()) {
      return zzcx.while__4;
    }
    int windowOffset = 0;
    for (int i = 0; i < mediaSourceHolders.size(); i++) {
      MediaSourceHolder mediaSourceHolder = (MediaSourceHolder) mediaSourceHolders.get(i);
      mediaSourceHolder.firstWindowIndex = windowOffset;
      windowOffset += mediaSourceHolder.mediaSource.long__3().double__5();
    }
    return new ConcatenatedTimeline(mediaSourceHolders, shuffleOrder);
  }

  private final void prepareChild(MediaSourceHolder holder) {
    zztn mediaSource = holder.mediaSource;
    // Any callback on the caller, whatever its arguments, just calls refreshListener.zzh().
    zztm caller = (mediaSource2, timeline) -> refreshListener.zzh();

    ForwardingEventListener eventListener = new ForwardingEventListener(this, holder);
    // The record is stored before registration, so disableChild, maybeReleaseChild and release can
    // find it.
    childSources.put(holder, new ChildSourceRecord(mediaSource, caller, eventListener));
    mediaSource.while__10(new Handler(zzfn.double__8(), null), eventListener);
    mediaSource.while__9(new Handler(zzfn.double__8(), null), eventListener);
    mediaSource.while__8(caller, transferListener, analyticsCollector);
  }

  /**
   * Static accessors that expose the factory and clock fields to code outside the instance.
   */
  public static zzls getMediaSourceFactory(MediaSourceList list) {
    return list.mediaSourceFactory;
  }

  public static zzei getClock(MediaSourceList list) {
    return list.clock;
  }
}
