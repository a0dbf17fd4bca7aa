/*
 * Serializable record pairing a result code with the PaintTask it concerns and the parsed
 * ChapterPages header; the constructor stores all three as given.
 */
package app.download;

import java.io.Serializable;

import app.book2.ChapterPages;
import app.book2.PaintCacheManager;

public class TaskResult implements Serializable {
    public static final long serialVersionUID = 5627825459028917809L;
    public int resultCode;
    public PaintCacheManager.PaintTask request;
    public ChapterPages bookInfo;

    public TaskResult(int resultCode, PaintCacheManager.PaintTask request, ChapterPages bookInfo) {
        this.resultCode = resultCode;
        this.bookInfo = bookInfo;
        this.request = request;
    }
}
