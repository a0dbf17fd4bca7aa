/*
 * Plain holder for a label with a start, an end and a type code.
 */
package reader.page;

public class LabelInfo {
    public String label;
    public int start;
    public int end;
    public int type;
}
