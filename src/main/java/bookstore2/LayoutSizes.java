/*
 * Holds two integer margin constants; their units are not stated here.
 */
package bookstore2;

public class LayoutSizes {
	public static final int MARGIN_TINY = 36;

	public static final int MARGIN_SMALL = 75;
}
