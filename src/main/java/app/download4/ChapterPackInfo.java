/*
 * Plain mutable holder for one chapter pack's URL, save path, book, chapter range and fee fields.
 */
package app.download4;

public class ChapterPackInfo {
    public String sourceUrl;
    public String savePath;
    public int bookId;
    public int chapterIndex;
    public int chapterCount;
    public int chapterId;
    public int chapterPrice;
    public int feeUnit;
}
