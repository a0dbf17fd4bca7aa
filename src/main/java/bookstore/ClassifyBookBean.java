/*
 * Holds one book entry (id, type, name, file name and download URL) and builds it from a JSON
 * object through fromJson.
 */
package bookstore;

import org.json.JSONObject;

public class ClassifyBookBean {

    /**
     * Missing keys do not throw, because optString yields an empty string and optInt yields 0. A
     * caller therefore cannot tell an absent id from a real id of 0. A null json argument throws
     * NullPointerException.
     */
    public static ClassifyBookBean fromJson(JSONObject json) {
        ClassifyBookBean bookBean = new ClassifyBookBean();
        bookBean.bookName = json.optString("name");
        bookBean.bookId = json.optInt("id");
        bookBean.bookType = json.optInt("type");
        bookBean.downloadUrl = json.optString("download_url");
        bookBean.fileName = json.optString("file_name");
        return bookBean;
    }

    /**
     * 书籍ID
     */
    public int bookId;

    public int bookType;


    public String fileName;

    /**
     * 书籍名字
     */
    public String bookName;

    /**
     * 书的下载地址
     */
    public String downloadUrl;

    @Override
    public String toString() {
        return "ClassfyBookBean{" +
                "bookId=" + bookId +
                ", bookType=" + bookType +
                ", fileName='" + fileName + '\'' +
                ", bookName='" + bookName + '\'' +
                ", mDownloadUrl='" + downloadUrl + '\'' +
                '}';
    }
}
