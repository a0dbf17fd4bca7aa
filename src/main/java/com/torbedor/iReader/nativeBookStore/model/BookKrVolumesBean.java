package com.torbedor.iReader.nativeBookStore.model;

import java.util.List;

/** The other volumes of a restricted (KR) book shown on its detail page, and whether more follow. */
public class BookKrVolumesBean {
    public boolean hasMore;
    public List<BookDetailBean> bookVolumesList;
}
