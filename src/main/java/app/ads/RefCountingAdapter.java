/*
 * EntryVisitor whose node updates each run under the node's own lock, so two threads never change
 * the same node at once.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfuu;

import java.util.Set;

import javax.annotation.CheckForNull;

public final class RefCountingAdapter extends EntryVisitor {

    public RefCountingAdapter() {
        super(null);
    }

    public RefCountingAdapter(zzfuu source) {
        super(null);
    }

    @Override
    public final int rank(Node node) {
        synchronized (node) {
            // Example: a count of 2 is stored and returned as 1, and a count of 1 gives 0.
            int count = Node.getRefCount(node) - 1;
            Node.setRefCount(node, count);
            return count;
        }
    }

    @Override
    public final void collectRemovals(Node node, @CheckForNull Set removals, Set retainedKeys) {
        synchronized (node) {
            // Only the first call gives a node its owner; later calls leave it alone, and removals
            // is not read.
            if (Node.getOwner(node) == null) {
                Node.setOwner(node, retainedKeys);
            }
        }
    }
}
