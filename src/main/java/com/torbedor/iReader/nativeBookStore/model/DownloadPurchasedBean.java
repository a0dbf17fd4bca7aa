package com.torbedor.iReader.nativeBookStore.model;

/**
 * The body of /download/purchased: the last chapter bought, whether there is anything to fetch
 * (type 0: nothing), the pack's address and the chapter the pack starts at.
 */
public class DownloadPurchasedBean {
    public String max_chapter_id;
    public String type;
    public String download_url;
    public String download_count;
}
