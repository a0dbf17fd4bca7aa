/*
 * Plain holder of book list fields: identity, counts, author, cover, classification and
 * timestamps. All are public and start unset, except tags, which starts as an empty string rather
 * than null.
 */
package app.booklist.ui;

public class BookListFieldKeys {

    public String id;
    public String name;
    public int commentNum;
    public int count;
    public int likeNum;
    public int userLevel;
    public int favNum;
    public String description;
    public int total;
    public String createTime;
    public int start;
    public String userNick;
    public String userName;
    public String cover;
    public String type;
    public String updateTime;
    public String createBy;
    public String isPublic;
    public String favoriteTime;
    public String classId;
    public String className;
    public String hasMore;
    public String tags = "";
}
