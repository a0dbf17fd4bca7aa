/*
 * A mutable float 2D point with public coordinates, index and count fields, and static constants.
 */
package app.geom;

public class Point2f {
	public static int sharedCounter;

	public static int TYPE_FIRST = 1;
	public static int TYPE_SECOND = 2;
	
	public float x;
	public float y;
	
	public int index = 0;
	public int count = 0;

	public Point2f() {

	}

	public Point2f(float mx, float my) {
		this.x = mx;
		this.y = my;
	}
}
