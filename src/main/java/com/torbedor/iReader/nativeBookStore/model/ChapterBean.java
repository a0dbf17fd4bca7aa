package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;

/**
 * A chapter of a book's chapter list: id, name, words and price (0 free). type is the row kind
 * of the detail page's chapter list (0 chapter, 1 placeholder, 2 header, 3 loading).
 */
public class ChapterBean extends LoadMoreBean {
    @SerializedName("id")
    public int mId;
    @SerializedName("name")
    public String mName;
    @SerializedName("word_count")
    public int mWordCount;
    @SerializedName("price")
    public double mPrice;
    public int type;
}
