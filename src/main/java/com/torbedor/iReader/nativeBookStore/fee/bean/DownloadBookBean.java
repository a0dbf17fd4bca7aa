package com.torbedor.iReader.nativeBookStore.fee.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Where to download what the user may read: the whole book (url, file_size, DRM version) or the
 * chapters from start_chapter_id to end_chapter_id (batch_url, or one url per chapter).
 */
@Keep
public class DownloadBookBean {
    public String url;
    public String batch_url;
    public int file_size;
    public boolean is_need_drm;
    public int drm_version;
    public boolean is_chapter_divided;
    public int start_chapter_id;
    public int end_chapter_id;
    public List<FeeDownloadInfoChapterBean> chapters;
    /** 1 when the chapter may be downloaded (the url is given then). */
    public int canDownload;
}
