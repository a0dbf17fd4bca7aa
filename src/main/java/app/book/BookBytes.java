/*
 * Plain public-field holder pairing a path with a single byte value, an offset and a length.
 */
package app.book;

public final class BookBytes {
    public String path;
    public byte data;
    public int offset;
    public int length;
}
