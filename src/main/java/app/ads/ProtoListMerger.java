/*
 * Manages list fields stored at raw offsets inside message objects, reading and writing them
 * through PlatformChecks. getMutableList makes sure the field holds a list that can take more
 * elements. It swaps in a new or copied list when the stored one is empty, unmodifiable, a zzgrv,
 * or a zzgpf whose zzc is false. getList and mergeList both build on it, and makeImmutable works
 * the other way, storing a read-only form or calling zzb on a zzgpf.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzgpf;
import com.google.android.gms.internal.ads.zzgpn;
import com.google.android.gms.internal.ads.zzgpo;
import com.google.android.gms.internal.ads.zzgpp;
import com.google.android.gms.internal.ads.zzgrv;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ProtoListMerger extends ListFieldHandler {
  /**
   * The class that Collections.unmodifiableList returns for an empty list, used to recognize lists
   * that are already wrapped.
   */
  public static final Class unmodifiableListClass = Collections.unmodifiableList(Collections.emptyList()).getClass();

  public ProtoListMerger() {
    super(null);
  }

  @Override
  public void makeImmutable(Object message, long offset) {
    List list = (List) PlatformChecks.getObject(message, offset);
    List result;
    // A zzgpo list supplies its own replacement through zze.
    if (list instanceof zzgpo) {
      result = ((zzgpo) list).zze();
    } else if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
      // Skip making immutable
      return;
    } else if ((list instanceof PrimitiveListMarker) && (list instanceof zzgpf)) {
      zzgpf pl = (zzgpf) list;
      // zzb is called only when zzc is true, and the same list object stays in place, so nothing
      // is written back.
      if (pl.zzc()) {
        pl.zzb();
      }
      return;
    } else {
      // Other lists get an unmodifiable view, which still reads through to the original list.
      result = Collections.unmodifiableList(list);
    }
    PlatformChecks.putObject(message, offset, result);
  }

  @Override
  public List getList(Object message, long offset) {
    // Reserves room for 10 more elements if a new list has to be made.
    return getMutableList(message, offset, 10);
  }

  @Override
  public void mergeList(Object message, Object other, long offset) {
    List inv = (List) PlatformChecks.getObject(other, offset);
    // Sized by the other list, so its elements fit without the list growing.
    List securityClearanceSynchronizationConscious = getMutableList(message, offset, inv.size());
    int adClkSynth = securityClearanceSynchronizationConscious.size();
    int adClkSynthCollection = inv.size();
    // If this message already has elements, the other list's elements are appended and this list
    // is stored. If it is empty, the other list object itself is stored, so both messages then
    // share it. Sizes 2 and 3 give a five-element list, while sizes 0 and 3 store the other list.
    if (adClkSynth > 0 && adClkSynthCollection > 0) {
      securityClearanceSynchronizationConscious.addAll(inv);
    }
    if (adClkSynth > 0) {
      inv = securityClearanceSynchronizationConscious;
    }
    PlatformChecks.putObject(message, offset, inv);
  }

  /** Returns the list stored at the offset, replacing it with a mutable one with room for {@code size} more elements where needed. */
  @SuppressWarnings({"unchecked"})
  public static List getMutableList(Object message, long offset, int size) {
    List list = (List) PlatformChecks.getObject(message, offset);
    // An empty list is always replaced, even when it is already mutable, with a matching type:
    // zzgpn for zzgpo, native__3 for primitive lists, and ArrayList otherwise.
    if (list.isEmpty()) {
      if (list instanceof zzgpo) {
        list = new zzgpn(size);
      } else if ((list instanceof PrimitiveListMarker) && (list instanceof zzgpf)) {
        list = ((zzgpf) list).native__3(size);
      } else {
        list = new ArrayList<>(size);
      }
      PlatformChecks.putObject(message, offset, list);
    } else if (unmodifiableListClass.isAssignableFrom(list.getClass())) {
      // Copies into an ArrayList with room for the current plus the requested elements; 4 stored
      // elements and a size of 3 give a capacity of 7.
      AbstractList securityClearanceSynchronizationConscious = new ArrayList(list.size() + size);
      securityClearanceSynchronizationConscious.addAll(list);
      list = securityClearanceSynchronizationConscious;
      PlatformChecks.putObject(message, offset, list);
    } else if (list instanceof zzgrv) {
      // A zzgrv list is copied into a new zzgpn sized the same way.
      zzgpn lp = new zzgpn(list.size() + size);
      zzgrv pt = (zzgrv) list;
      lp.addAll(lp.size(), pt);
      list = lp;
      PlatformChecks.putObject(message, offset, list);
    } else if ((list instanceof PrimitiveListMarker)
        && (list instanceof zzgpf)) {
      zzgpf pl = (zzgpf) list;
      // A new copy from native__3 replaces the stored list only when zzc is false; otherwise the
      // list is returned as it is.
      if (!pl.zzc()) {
        pl = pl.native__3(list.size() + size);
        PlatformChecks.putObject(message, offset, pl);
        list = pl;
      }
    }
    // Any other non-empty list is returned as stored, without a copy.
    return list;
  }

  /**
   * Ignores the zzgpp argument and behaves like the no-argument constructor.
   */
  public ProtoListMerger(zzgpp marker) {
    super(null);
  }
}
