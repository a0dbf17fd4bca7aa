/*
 * Holds one note's id, a time value and a kind number.
 */
package app.booknote;

public class MarkEntry {
    public long entryId;
    public long markTime;
    public int kind;
}
