/*
 * Serializable holder of a book path and page index plus either a page count or a TaskInfo, each
 * constructor filling one of the two.
 */
package app.download;

import android.graphics.Bitmap;

import java.io.Serializable;

import app.download3.TaskInfo;

/**
 * 图片包头信息
 *
 */
public class HeadInfo implements Serializable {
    /**
     * Deserialization checks against this fixed value instead of one computed from the class
     * shape.
     */
    public static final long serialVersionUID = -5958612985918650794L;

    public String bookPath;

    public String key;

    public Bitmap thumbnail;
    /**
     * 状态
     */
    public int state;

    public TaskInfo taskState;

    public int pageCount;

    public int pageIndex;

    public HeadInfo(String path, int pageIndex, int pageCount) {
        this.bookPath = path;
        this.pageIndex = pageIndex;
        this.pageCount = pageCount;
    }

    public HeadInfo(String path, int pageIndex, TaskInfo task) {
        this.bookPath = path;
        this.pageIndex = pageIndex;
        this.taskState = task;
    }
}
