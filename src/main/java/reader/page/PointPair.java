/*
 * Two screen points compared along one axis. isSecondLess uses x when horizontal and y otherwise,
 * so with first (10,5) and second (4,9) it is true horizontally and false vertically. logPoints
 * writes both points to the error log.
 */
package reader.page;

import android.graphics.Point;

import com.torbedor.iReader.tools.LOG;

public class PointPair {

    public Point first = new Point();
    public Point second = new Point();

    public boolean isComplete() {
        return first != null && second != null;
    }

    public boolean isSecondLess(boolean isHorizontal) {
		if(isHorizontal) {
			return second.x < first.x;
		}
		return second.y < first.y;
	}
	
	public void logPoints() {
		LOG.E("LOG", "Point1:["+first.x+","+first.y+"],Point2:["+second.x+","+second.y+"]");
	}
}
