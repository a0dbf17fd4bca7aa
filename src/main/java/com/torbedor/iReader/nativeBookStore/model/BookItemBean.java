package com.torbedor.iReader.nativeBookStore.model;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * A book in a store list (read by parse, or by Gson with the same keys): its id, name, author, cover, blurb, score and readers, its type
 * (2 a comic), the corner mark of its cover, and whether the readers count is shown.
 */
public class BookItemBean {
    @SerializedName("book_id")
    public String bookId;
    @SerializedName("book_name")
    public String bookName;
    private String author;
    @SerializedName("pic_url")
    private String coverUrl;
    @SerializedName("desc")
    private String description;
    private float score;
    @SerializedName("popular_count")
    private String popularCount;
    private int type;
    @SerializedName("corner_type")
    private int cornerType;
    @SerializedName("kr_forbid")
    private boolean krForbid;
    private int showPopularCount;

    /** Null for a book without an id. */
    public static BookItemBean parse(JSONObject obj) {
        String id = obj.optString("book_id");
        if (id.isEmpty()) {
            return null;
        }
        BookItemBean bean = new BookItemBean();
        bean.bookId = id;
        bean.bookName = obj.optString("book_name");
        bean.author = obj.optString("author");
        bean.coverUrl = obj.optString("pic_url");
        bean.description = obj.optString("desc");
        bean.score = (float) obj.optDouble("score", 0);
        bean.popularCount = obj.optString("popular_count");
        bean.type = obj.optInt("type");
        bean.cornerType = obj.optInt("corner_type");
        bean.krForbid = obj.optBoolean("kr_forbid");
        return bean;
    }

    public String getBookId() {
        return bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public String getAuthor() {
        return author;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getDescription() {
        return description;
    }

    public float getScore() {
        return score;
    }

    public String getPopularCount() {
        return popularCount;
    }

    public int getType() {
        return type;
    }

    public boolean isCartoon() {
        return type == 2;
    }

    public int getCornerType() {
        return cornerType;
    }

    public boolean isKrForbid() {
        return krForbid;
    }

    public int getShowPopularCount() {
        return showPopularCount;
    }

    public void setShowPopularCount(int showPopularCount) {
        this.showPopularCount = showPopularCount;
    }
}
