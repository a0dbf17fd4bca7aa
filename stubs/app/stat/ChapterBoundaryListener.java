// Stand-in for the exposure-statistics SDK's current-page tracker (com.wh.stat, see app.stat.StatConfig; not served): it counts nothing.
package app.stat;

public class ChapterBoundaryListener {

    private static final ChapterBoundaryListener CURRENT = new ChapterBoundaryListener();

    public static ChapterBoundaryListener currentBoundary() {
        return CURRENT;
    }

    /** A view was reported as exposed: nothing is counted here. */
    public void notifyBoundary() {
    }
}
