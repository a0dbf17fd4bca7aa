/*
 * Minimal BaseReader subclass reporting book type 2 and always reporting text content.
 */
package app.reader;

public class PlainReader extends BaseReader {

    public PlainReader(String filePath) {
        super(filePath);
    }

    @Override
    public int getBookType() {
        return 2;
    }

    @Override
    public boolean hasTextContent() {
        return true;
    }
}
