/*
 * BaseReader variant differing only in book type 23 and hasTextContent returning false.
 */
package app.reader;

public class TxtParser extends BaseReader {
    public TxtParser(String filePath) {
        super(filePath);
    }

    @Override
    public int getBookType() {
        return 23;
    }

    @Override
    public boolean hasTextContent() {
        return false;
    }
}
