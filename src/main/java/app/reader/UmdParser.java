/*
 * BaseReader variant differing only in book type 25 and hasTextContent returning false.
 */
package app.reader;

public class UmdParser extends BaseReader {
    public UmdParser(String filePath) {
        super(filePath);
    }

    @Override
    public int getBookType() {
        return 25;
    }

    @Override
    public boolean hasTextContent() {
        return false;
    }
}
