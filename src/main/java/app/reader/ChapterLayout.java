/*
 * Public holder pairing a label with an array of integer offsets.
 */
package app.reader;

public class ChapterLayout {
    public String label;
    public int[] offsets;
}
