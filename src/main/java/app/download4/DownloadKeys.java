/*
 * String keys for a download task's extras map; ChapterFileTask reads BOOK_FROM_TYPE and
 * BOOK_LANGUAGE into the shelf record and NOT_SHOW_TOAST into its failure message.
 */
package app.download4;

/**
 * 下载任务扩展参数的 key 集合
 */
public class DownloadKeys {

    public static final String GET_DRM_AUTH = "getDRMAuth";
    public static final String BOOK_VERSION = "bookVersion";
    public static final String NOT_SHOW_TOAST = "notShowToast";
    public static final String RESOURCE_ID = "resourceId";
    public static final String OPEN_CHAPTER_ID = "openChapterId";
    public static final String BOOK_FROM_TYPE = "bookFromType";
    public static final String BOOK_LANGUAGE = "bookLanguage";
    public static final String RESOURCE_TYPE = "resourceType";
    public static final String RESOURCE_VERSION = "resourceVersion";
    public static final String RESOURCE_NAME = "resourceName";

}
