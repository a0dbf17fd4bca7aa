/*
 * Holds five ints read from a zzfd stream and reports a fixed constant from getCount.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzfd;

public final class BindStatusChecker implements ApiStatus {

    @Override
    public final int getCount() {
        return 1752331379;
    }

    public final int valueA;
    public final int valueB;
    public final int valueC;
    public final int valueD;
    public final int valueE;

    /**
     * Reads six ints with goto__4, calling native__3 with 12 after the first int, with 4 after the
     * fourth and with 8 after the sixth.
     */
    public static BindStatusChecker read(zzfd stream) {
        int itemCount = stream.goto__4();
        stream.native__3(12);

        final int treeDepth = stream.goto__4();
        final int treeNodeCount = stream.goto__4();
        final int offset = stream.goto__4();
        stream.native__3(4);

        final int width = stream.goto__4();
        final int height = stream.goto__4();
        stream.native__3(8);

        return new BindStatusChecker(
                itemCount, treeDepth, treeNodeCount, offset, width, height);
    }

    // The second argument is read from the stream but not stored.
    public BindStatusChecker(
            int a, int b, int c, int d, int e, int f) {
        // As read passes them, valueA holds itemCount, valueB treeNodeCount, valueC offset, valueD
        // width and valueE height.
        valueA = a;
        valueB = c;
        valueC = d;
        valueD = e;
        valueE = f;
    }
}
