package com.torbedor.iReader.nativeBookStore.model;

/** One book of a restricted book's volume list (the volumes list page); the list's footer is a bean of this type too. */
public class BookVolumesItemBean extends LoadMoreBean {
    public String bookId;
    public String bookName;
    public String author;
    public String coverUrl;
    public boolean isKrForbid;
}
