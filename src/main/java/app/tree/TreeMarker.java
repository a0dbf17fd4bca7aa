package app.tree;

/**
 * Marker interface with reset functionality.
 */
public interface TreeMarker {
    /**
     * Reset the marked state to unmarked.
     */
    void reset();

    /**
     * Clear state information.
     */
    void clearState();
}
