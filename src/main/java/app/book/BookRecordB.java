/*
 * Plain public-field record holding a keyed string value with a version, label and count.
 */
package app.book;

public class BookRecordB {
    public String key;
    public String value;
    public boolean enabled;
    public int version;
    public String label;
    public int count;
}
