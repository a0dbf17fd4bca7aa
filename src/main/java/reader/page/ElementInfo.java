/*
 * Plain holder that pairs a label with a count.
 */
package reader.page;

public class ElementInfo {
    public String label;
    public int count;
}
