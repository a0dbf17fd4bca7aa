/*
 * Plain holder for one chapter's index, length, text content and short buffer.
 */
package reader.page;

public class ChapterData {
    public int length;
    public int chapterIndex;
    public short[] buffer;
    public String content;
}
