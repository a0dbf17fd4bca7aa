/*
 * Abstract contract for collecting removed and remaining entries under a Node root and ranking
 * nodes; the constructor ignores its zzfur argument.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfur;

import java.util.Set;

import javax.annotation.CheckForNull;

public abstract class EntryVisitor {

  public EntryVisitor(zzfur owner) {}

  public abstract void collectRemovals(Node root,
                                       @CheckForNull Set removed, Set remaining);

  public abstract int rank(Node node);
}
