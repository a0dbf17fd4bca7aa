/*
 * A trace node that holds a timestamp fixed at construction and two child lists: nested
 * TraceContainer nodes and ReaderSource leaves. Children are appended in call order by
 * addContainer and addLeaf, and duplicates are kept. findContainer and findLeaf scan their list
 * from the start and return the first child whose type equals the argument, or null when none
 * matches or the list is empty. toString prints the node's type name and then the string form of
 * each list, which recurses into nested containers.
 */
package app.ads;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TraceContainer extends TraceNode {
    public final List<TraceContainer> containers;
    public final List<ReaderSource> leaves;
    public final long timestamp;

    public TraceContainer(int i, long timestamp) {
        super(i);
        this.timestamp = timestamp;
        this.leaves = new ArrayList();
        this.containers = new ArrayList();
    }

    @Nullable
    public final TraceContainer findContainer(int i) {
        int size = this.containers.size();
        for (int i2 = 0; i2 < size; i2++) {
            TraceContainer traceContainer = this.containers.get(i2);
            if (traceContainer.type == i) {
                return traceContainer;
            }
        }
        return null;
    }

    @Nullable
    public final ReaderSource findLeaf(int i) {
        int size = this.leaves.size();
        for (int i2 = 0; i2 < size; i2++) {
            ReaderSource readerSource = this.leaves.get(i2);
            if (readerSource.type == i) {
                return readerSource;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        String typeName = TraceNode.typeName(this.type);
        String arrays = Arrays.toString(this.leaves.toArray());
        String arrays2 = Arrays.toString(this.containers.toArray());
        // The initial capacity only presizes the builder, because StringBuilder grows past it when
        // the text is longer, so the estimate never changes the output.
        StringBuilder sb = new StringBuilder(typeName.length() + 89 + arrays.length() + arrays2.length());
        sb.append(typeName);
        sb.append(" leaves: ");
        sb.append(arrays);
        sb.append(" containers: ");
        sb.append(arrays2);
        return sb.toString();
    }

    public final void addContainer(TraceContainer traceContainer) {
        this.containers.add(traceContainer);
    }

    public final void addLeaf(ReaderSource readerSource) {
        this.leaves.add(readerSource);
    }
}
