/*
 * Current text selection: its text, its position range and its two screen points, all created
 * non-null.
 */
package reader.page;

public class SelectionState {
    public String text = "";
    public PositionRange range = new PositionRange();
    public PointPair points = new PointPair();
}
