/*
 * BaseReader variant that differs only by reporting book type 8.
 */
package app.reader;

public class HtmlParser extends BaseReader {
    public HtmlParser(String filePath) {
        super(filePath);
    }

    @Override
    public int getBookType() {
        return 8;
    }
}
