/*
 * Immutable holder of an index, an enabled flag and a length, set once in the constructor and read
 * through static accessors that take the instance.
 */
package app.ads;

public final class FlagState {
    public final int index;
    public final boolean enabled;
    public final int length;
    public FlagState(int index, boolean enabled, int length) {
        this.index = index;
        this.enabled = enabled;
        this.length = length;
    };

    public static int getIndex(FlagState state) {
        return state.index;
    }

    public static boolean isEnabled(FlagState state) {
        return state.enabled;
    }

    public static int getLength(FlagState state) {
        return state.length;
    }
}
