/*
 * Edge bits, one per side, with the combined masks LR = 1|4 = 5 and TB = 2|8 = 10.
 */
package layout.edge;

public enum EdgeFlags {

    L(1),
    T(2),
    R(4),
    B(8),
    LR(L.flags | R.flags),
    TB(T.flags | B.flags);

    public int flags;

    EdgeFlags(int flags) {
        this.flags=flags;
    }

    public final int getFlags() {
        return this.flags;
    }

    public final void setFlags (int flags) {
        this.flags = flags;
    }
}
