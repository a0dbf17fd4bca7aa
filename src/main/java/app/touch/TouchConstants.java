/*
 * Holds one shared int constant, 100, which callers inline at compile time.
 */
package app.touch;

public final class TouchConstants {
    public static final int VALUE = 100;
}
