/*
 * Callbacks for an integer range with its total, and visible positions.
 */
package view.listener;

public interface IntRangeListener {
    void onRangeChanged( int start, int end, int total);
    void onPositionChanged( int firstPos, int firstVisible, int lastVisible );
}
