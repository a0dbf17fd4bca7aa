/*
 * Turns booklist server JSON into model objects, using only static methods and no shared state.
 * Comment parsing goes through fillComment, which copies the common user and content fields and
 * turns each "addition_books" entry into a CommentBook via parseCommentBook. parseReply,
 * parseReplies and parseCommentWithReplies add their own count and parent fields on top, and
 * parseComments calls parseReply for the comment nested in each entry. Most list parsers return
 * null both for null input and when any element fails, so one bad element discards the whole list.
 * parseBooklist and parseBooklistBooks fill BookListInfo and BookDetail, whose field names often
 * differ from the JSON keys they hold.
 */
package app.booklist4;

import android.text.TextUtils;

import app.booklist3.CommentBase;
import app.booklist3.ReplyComment;
import app.booklist3.Comment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BooklistParser {

    /**
     * Builds one BookEntry per element, with "" from optString and 0 from optInt for missing keys.
     * A missing "comment" object leaves latestComment null through parseReply. A non-object
     * element makes getJSONObject throw, and the catch turns that into null for the whole list.
     */
    public static ArrayList<BookEntry> parseComments(JSONArray items) {
        if (items != null) {
            try {
                ArrayList<BookEntry> list = new ArrayList<BookEntry>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    JSONObject comment = item.optJSONObject("comment");
                    BookEntry be = new BookEntry();
                    be.latestComment = parseReply(comment);
                    be.author = item.optString("author");
                    be.bookId = item.optString("book_id");
                    be.bookName = item.optString("name");
                    be.sourceName = item.optString("nick_name");
                    be.commentId = item.optString("cmnt_id");
                    be.likeCount = item.optInt("like_num", 0);
                    be.bookUuid = item.optString("id");
                    be.coverUrl = item.optString("cover");
                    list.add(be);
                }
                return list;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Null input and any failing element both give null, so callers cannot tell an absent array
     * from a malformed one. An empty array gives an empty list.
     */
    public static ArrayList<ReplyComment> parseReplyList(JSONArray items) {
        if (items == null) return null;
        try {
            ArrayList<ReplyComment> list = new ArrayList<ReplyComment>();
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                ReplyComment reply = parseReply(item);
                list.add(reply);
            }
            return list;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads replyCount from "reply", replyToUserId from "avatar" and repliesCount from "agree",
     * unlike the "reply_all" and "parent" keys that parseReplies uses. fillComment catches only
     * JSONException itself, so any other exception from it lands in the catch here and yields
     * null.
     */
    public static ReplyComment parseReply(JSONObject item) {
        if (item != null) {
            try {
                ReplyComment item1 = new ReplyComment();
                fillComment(item1, item);
                item1.replyCount = item.optInt("reply");
                item1.replyToUserId = item.optString("avatar");
                item1.repliesCount = item.optInt("agree");
                return item1;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Produces a flat list: a "reply_list" nested inside an element is not read. That is how
     * parseCommentWithReplies stops at two levels when it calls this for the second level.
     */
    public static ArrayList<Comment> parseReplies(JSONArray items) {
        if (items != null) {
            try {
                ArrayList<Comment> list = new ArrayList<Comment>();
                for (int i = 0; i < items.length(); i++) {
                    Comment item1 = new Comment();
                    JSONObject item = items.getJSONObject(i);
                    fillComment(item1, item);
                    item1.replyToUserId = item.optString("parent");
                    item1.replyCount = item.optInt("reply_all");
                    list.add(item1);
                }
                return list;
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }

    }

    /**
     * The loop sits inside one try. If element 2 of 4 is not an object, elements 0 and 1 stay
     * attached, the exception is logged, and elements 2 and 3 are dropped. item must be non-null,
     * and item1.attachments must already exist for add to work.
     */
    public static void fillComment(CommentBase item1, JSONObject item) {
        item1.userName = item.optString("user_name");
        item1.nickname = item.optString("user_nick");
        item1.time = item.optString("time");
        item1.content = item.optString("content");
        item1.userId = item.optString("id");
        JSONArray items = item.optJSONArray("addition_books");
        if (items != null) {
            final int length = items.length();
            if (length > 0) {
                try {
                    for (int i = 0; i < length; i++) {
                        JSONObject bookJson = items.getJSONObject(i);
                        CommentBook book = parseCommentBook(bookJson);
                        item1.attachments.add(book);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Because the catch is empty, a non-null object always yields a CommentBook, with "" for
     * missing keys. The title is read from "book_name", whereas parseLikedCommentBook reads
     * "name".
     */
    public static CommentBook parseCommentBook(JSONObject bookJson) {
        if (bookJson == null) return null;
        CommentBook book = new CommentBook();
        try {
            book.author = bookJson.optString("author");
            book.bookId = bookJson.optString("book_id");
            book.bookName = bookJson.optString("book_name");
            book.nickName = bookJson.optString("nick_name");
            book.commentId = bookJson.optString("cmnt_id");
        } catch (Exception e) {
        }
        return book;
    }

    /**
     * optString turns like_num into text: a numeric 12 becomes "12", and a missing value becomes
     * "0".
     */
    public static CommentBook parseLikedCommentBook(JSONObject bookJson) {
        if (bookJson == null) return null;
        CommentBook book = new CommentBook();
        try {
            book.author = bookJson.optString("author");
            book.bookId = bookJson.optString("book_id");
            book.bookName = bookJson.optString("name");
            book.nickName = bookJson.optString("nick_name");
            book.commentId = bookJson.optString("cmnt_id");
            book.likeNum = bookJson.optString("like_num", "0");
        } catch (Exception e) {
        }
        return book;
    }

    /**
     * Each element becomes a CommentBook typed as BookBase. One non-object element makes the whole
     * result null.
     */
    public static ArrayList<BookBase> parseCommentBooks(JSONArray items) {
        try {
            if (items == null) {
                return null;
            } else {
                ArrayList<BookBase> list = new ArrayList<BookBase>();
                for (int i = 0; i < items.length(); i++) {
                    JSONObject item = items.getJSONObject(i);
                    CommentBook comment = parseLikedCommentBook(item);
                    list.add(comment);
                }
                return list;
            }
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fields are filled by JSON key, not by matching name. For example, "description" goes to
     * pageState.coverUrl, "name" to pageState.format and "user_nick" to coverUrl, so check this
     * mapping before reading a field. A null obj makes the result null, and so does a missing or
     * non-array "tags", because getJSONArray throws instead of returning null.
     */
    public static BookListInfo parseBooklist(JSONObject obj) {
        try {
            BookListInfo info = new BookListInfo();
            info.pageState.name = obj.optString("id");
            info.description = obj.optString("update_time");
            info.pageState.coverUrl = obj.optString("description");
            info.pageSize = obj.optInt("comment_num");
            info.pageState.fileSize = obj.optInt("total");
            info.coverUrl = obj.optString("user_nick");
            info.subtitle = obj.optString("create_time");
            info.pageState.format = obj.optString("name");
            info.version = obj.optInt("fav_num");
            info.status = obj.optInt("user_level");
            info.pageState.pageCount = obj.optInt("count");
            info.pageIndex = obj.optInt("like");
            info.errorCode = obj.optInt("type");
            info.sortOrder = obj.optString("user_name");
            info.title = obj.optString("likable");
            info.shareUrl = obj.optString("favorite_able");
            info.source = obj.optString("avatar");
            info.author = obj.optString("status");
            info.pageState.author = obj.optString("can_add");
            info.pageState.path = obj.optString("is_public");
            JSONArray tags = obj.getJSONArray("tags");
            if (tags != null) {
                final int length = tags.length();
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < length; i++) {
                    String tag = tags.getString(i);
                    if (!TextUtils.isEmpty(tag)) {
                        sb.append(tag + "\u3001 ");
                    }
                }
                // Each non-empty tag is followed by U+3001 and a space, and afterwards only the
                // last U+3001 is deleted, so its space remains. Tags ["A", "", "B"] build "A、 B、
                // ", and deleting the comma at index 4 gives "A、 B ". With no non-empty tags
                // listId is "". index1 is either -1 or positive, since any separator follows a
                // non-empty tag.
                int index1 = sb.indexOf("、 ");
                if (index1 > 0) {
                    sb.deleteCharAt(sb.lastIndexOf("、 "));
                }
                info.listId = sb.toString();
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps the two empty cases apart: null gives null, while an empty array gives an empty list.
     * "description" is read twice, into nickname and into commentId, so both hold the same text.
     */
    public static ArrayList<BookBase> parseBooklistBooks(JSONArray items) {
        try {
            if (items == null || items.length() <= 0) {
                if (items != null && items.length() == 0) {
                    return new ArrayList<BookBase>();
                } else return null;
            }
            ArrayList<BookBase> bookList = new ArrayList<BookBase>();
            for (int i = 0; i < items.length(); i++) {
                BookDetail eb2 = new BookDetail();
                JSONObject item = items.getJSONObject(i);
                eb2.nickname = item.optString("description");
                eb2.visibleFlag = item.optString("is_isbn");
                eb2.bookName = item.optString("name");
                eb2.author = item.optString("author");
                eb2.commentId = item.optString("description", "");
                eb2.comment = item.optString("cover");
                eb2.replyCount = item.optInt("like", 0);
                eb2.bookId = item.optString("id");
                eb2.enabledFlag = item.optString("can_add_bookshelf");
                bookList.add(eb2);
            }
            return bookList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Only the returned thread's replies and pictures are set; its own user and content fields are
     * not filled from item. Each top-level "reply_list" entry is filled via fillComment and gets
     * its own nested list through parseReplies, which goes no deeper. A missing reply_list leaves
     * thread.replies unset here, and a null item or a non-object element gives null.
     */
    public static Comment parseCommentWithReplies(JSONObject item) {
        Comment thread = new Comment();
        try {
            JSONArray replyList = item.optJSONArray("reply_list");
            if (replyList != null) {
                ArrayList<Comment> replies = new ArrayList<Comment>();
                for (int i = 0; i < replyList.length(); i++) {
                    Comment reply1 = new Comment();
                    JSONObject ri = replyList.getJSONObject(i);
                    fillComment(reply1, ri);
                    reply1.replyCount = ri.optInt("reply_all");
                    reply1.replyToUserId = ri.optString("parent");
                    ArrayList<Comment> replies1 = parseReplies(ri.optJSONArray("reply_list"));
                    reply1.replies = replies1;
                    replies.add(reply1);
                }
                thread.replies = replies;
            }
            thread.pictures = parseReplies(item.optJSONArray("parent_info"));
            return thread;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Has no catch. A missing "new" or "hot" object throws a NullPointerException to the caller,
     * and so does an unreadable list, because parseComments returns null and addAll(null) throws.
     * total takes the hot count and page the new count. New entries are inserted at index
     * hotEntries.size(), which follows the hot ones when books starts empty. With 3 hot and 5 new
     * entries, books lists the 3 hot entries first, then the 5 new.
     */
    public static BookListPage parseNewAndHotComments(JSONObject comments) {
        JSONObject newHotType = comments.optJSONObject("new");
        final int newPage = newHotType.optInt("count");
        JSONArray newArray = newHotType.optJSONArray("list");
        ArrayList<BookEntry> newEntries = parseComments(newArray);
        JSONObject hotHotType = comments.optJSONObject("hot");
        final int hotPage = hotHotType.optInt("count");
        JSONArray hotArray = hotHotType.optJSONArray("list");
        ArrayList<BookEntry> hotEntries = parseComments(hotArray);
        BookListPage page = new BookListPage();
        page.total = hotPage;
        page.page = newPage;
        page.books.addAll(hotEntries);
        page.books.addAll(hotEntries.size(), newEntries);
        return page;
    }
}
