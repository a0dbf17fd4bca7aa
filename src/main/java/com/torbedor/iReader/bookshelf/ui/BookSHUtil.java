/*
 * Shared helpers for the bookshelf screen: touch-slop and distance checks on pointer coordinates,
 * a view-detach helper, a check of the configured sort mode, and SQL text over the shelfitem and
 * booklist tables. buildShelfQuery asks typeFilter, progressFilter, statusFilter and tagFilter for
 * " and ..." fragments and appends them after a constant true condition. buildDefaultQuery makes
 * that same call with every catch-all label. The other query strings are fixed text, and some hold
 * a "?" that the caller binds to a class name.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.read.Config.ConfigMgr;

public class BookSHUtil {
    /**
     * Read once when the class is initialised, so APP.getAppContext() must already return a
     * context when any member here is first used.
     */
    public static final int TOUCH_SLOP = ViewConfiguration.get(APP.getAppContext()).getScaledTouchSlop();
    public static final int SHELF_VIEW_TYPE = 17;
    public static final int UPDATE_RESULT_CODE = 16;
    public static final int DEFAULT_VALUE = 1;
    /**
     * Appending the version id and package name makes the action string differ between packages
     * and builds.
     */
    public static final String UPDATE_RESULT_ACTION = "update_result" + Device.VERSION_ID + APP.getAppContext().getPackageName();
    public static final String CURRENT_SORT_KEY = "currentSort";
    public static final String QUERY_ALL_SHELF_ITEMS = "select * from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 order by shelfItemOrder";
    public static final String QUERY_BOOK_ITEMS = "select * from shelfitem where shelfItemType == 1 order by shelfItemOrder";
    public static final String QUERY_SHELF_ITEM_IDS = " select shelfItemId from shelfitem where shelfItemType <> 3 and shelfItemType <> 4 and shelfItemType <> 5 order by shelfItemOrder";
    public static final String QUERY_BOOK_AND_FOLDER_ITEMS = "select * from shelfitem where shelfItemType == 1 OR shelfItemType == 2";
    public static final String QUERY_FOLDERS = "select  * from shelfitem where shelfItemType == 2";
    /**
     * The left join leaves bookid null for shelf rows with no booklist match, and the "bookid ==
     * 0" test drops those rows as well as online ones.
     */
    public static final String QUERY_LOCAL_SHELF_ITEMS = " select shelfItemId , shelfItemType , shelfItemClass , id , name , ext_txt3 from  (select * from shelfitem where shelfItemType == 1 )  a " + " left join booklist b  on shelfItemId == id where bookid == 0 order by ext_txt3";
    public static final String QUERY_UNSHELVED_BOOK_IDS = " select bookid from booklist where addtoshelf == 0 and bookid > 0";
    /**
     * Sorting by shelfItemType descending puts every type-2 row before the type-1 rows. Within
     * each group rows sort by sortpinyin, which comes from b.ext_txt3 for type 1 and from the
     * row's own item_ext_txt1 otherwise.
     */
    public static final String QUERY_SHELF_BY_TYPE = " select shelfItemId , shelfItemType , shelfItemClass , id , name ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 " + "end as sortpinyin " + " from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b  on shelfItemId == id " + "order by shelfItemType desc  , " + " sortpinyin ";
    public static final String QUERY_SHELF_SORT_PINYIN = " select shelfItemId , shelfItemType , shelfItemClass , id , name " + ",  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1" + " end as sortpinyin " + " from " + " (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b  on shelfItemId == id order by " + " sortpinyin ";
    /**
     * Type-1 rows pass the WHERE only when their joined bookid is non-zero, while type-2 rows are
     * always kept.
     */
    public static final String QUERY_SHELF_SORT_PINYIN_VISIBLE = " select shelfItemId , shelfItemType , shelfItemClass , id , name " + ",  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1" + " end as sortpinyin " + " from " + " (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b  on shelfItemId == id where " + " case when shelfItemType = 1 then bookid != 0 else shelfItemType == 2 end " + " order by " + " sortpinyin ";
    /**
     * A row not of type 1 takes as its time the newest addtoshelftime among booklist rows whose
     * class equals its shelfItemClass. For example, a row whose class has books added at 100 and
     * 300 sorts as 300, and ties fall back to sortpinyin. The next three queries repeat this
     * pattern with their own column.
     */
    public static final String QUERY_SHELF_BY_ADD_TIME = " select shelfItemId , shelfItemType , shelfItemClass , id " + ",  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 " + "end as sortpinyin " + ",  case when shelfItemType = 1 then  b.addtoshelftime else " + "( " + "select addtoshelftime from booklist where class = shelfItemClass " + "order by addtoshelftime desc  " + "limit 1 offset 0 " + ") end as time " + " from  " + "(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b  on shelfItemId == id " + "order by  " + "time  desc , " + "sortpinyin";
    public static final String QUERY_SHELF_BY_READ_TIME = " select shelfItemId , shelfItemType , shelfItemClass , id " + ",  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 " + "end as sortpinyin " + ", case when shelfItemType = 1 then  b.readlasttime else " + "( " + "select readlasttime from booklist where class = shelfItemClass " + "order by readlasttime desc  " + "limit 1 offset 0 " + ") end as time " + " from  " + "(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b  on shelfItemId == id " + "order by  " + "time desc , " + "sortpinyin";
    public static final String QUERY_SHELF_BY_COLOR = " select shelfItemId , shelfItemType , shelfItemClass , id " + ",  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 " + "end as sortpinyin " + ", case when shelfItemType = 1 then  b.ext_int1 else " + "( " + "select ext_int1 from booklist where class = shelfItemClass " + "order by ext_int1 desc  " + "limit 1 offset 0 " + ") end as color " + " from  " + "(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b  on shelfItemId == id " + "order by  " + "color desc , " + "sortpinyin";
    public static final String QUERY_SHELF_BY_UPDATE_TIME = " select shelfItemId , shelfItemType , shelfItemClass , id " + ",  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 " + "end as sortpinyin " + ",  case when shelfItemType = 1 then  b.bookupdatetime else " + "( " + "select bookupdatetime from booklist where class = shelfItemClass " + "order by bookupdatetime desc  " + "limit 1 offset 0 " + ") end as time " + " from  " + "(select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b  on shelfItemId == id " + "order by  " + "time  desc , " + "sortpinyin";
    public static final String QUERY_SHELF_JOIN = " select shelfItemId , shelfItemType , shelfItemClass , id , name " + ",  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1" + " end as sortpinyin " + " from " + " (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 ) " + " a " + " left join booklist b  on shelfItemId == id";
    /**
     * The "?" is bound to a class name, and rows of type 13 are left out even when bookid is 0.
     */
    public static final String QUERY_LOCAL_BOOKS_FOR_CLASS = "select id , name , bookid from booklist where class == ? " + " and bookid == 0 " + " and type != 13 order by ext_txt3";
    public static final String QUERY_ONLINE_BOOKS_FOR_CLASS = "select id , name , bookid from booklist where class == ? " + " and bookid != 0 " + " order by ext_txt3";
    public static final String QUERY_BOOKS_BY_NAME_THEN_READ_TIME = "select id , name , ext_txt3 from booklist where class == ?  " + "order by ext_txt3 , readlasttime desc ";
    public static final String QUERY_BOOKS_BY_ADD_TIME = "select id , name , addtoshelftime from booklist where class == ?  " + "order by addtoshelftime desc  , ext_txt3";
    public static final String QUERY_BOOKS_BY_READ_TIME = "select id , name , readlasttime from booklist where class == ?  " + "order by readlasttime desc  , ext_txt3";
    public static final String QUERY_BOOKS_BY_UPDATE_TIME = "select id , name , bookupdatetime from booklist where class == ?  " + "order by bookupdatetime desc  , ext_txt3";
    public static final String QUERY_BOOKS_BY_COLOR = "select id , name , ext_int1 from booklist where class == ?  " + "order by ext_int1 desc  , ext_txt3";
    public static final String EMPTY_FILTER = "";
    public static final String EMPTY_FILTER_3 = "";
    public static final String EMPTY_FILTER_2 = "";
    public static final String FILTER_NOT_DOWNLOADED = " and b.bookstatus==0" + " and b.bookid>0 ";
    public static final String FILTER_DOWNLOADING = " and b.downstatus==1" + " and b.bookid>0 ";
    /**
     * readProgress is text, so it is cast before comparing. Values of 10000000 or more pass this
     * filter, while the next one keeps 1 to 9999999, so a progress defaulted to '0' in
     * buildShelfQuery matches neither.
     */
    public static final String FILTER_READ_FINISHED = " and cast(readProgress as integer) >= 10000000";
    public static final String FILTER_READING_PROGRESS = " and cast(readProgress as integer) <10000000" + " and cast(readProgress as integer) >0 ";
    public static final String FILTER_FINISHED_OR_LOCAL = " and (b.bookstatus==1 or b.bookid==0) ";
    /**
     * Because b comes from a left join, rows with no booklist match have a null addtoshelf and
     * fail "b.addtoshelf==0".
     */
    public static final String FILTER_NOT_ON_SHELF = " and (a.shelfItemType==1 or a.shelfItemType==3)" + " and b.addtoshelf==0 ";
    public static final String FILTER_LOCAL_BOOKS = " and (a.shelfItemType==1 or a.shelfItemType==3)" + " and b.bookid==0 ";
    public static final String FILTER_EBOOKS_ON_SHELF = " and (a.shelfItemType==1 or a.shelfItemType==3)" + " and b.bookid!=0 " + "and b.addtoshelf==0 ";
    /**
     * tagFilter closes this pattern with ",%' ", so a tag matches only where commas sit on both
     * sides of it inside b.tags. For example, "sci" matches ",fiction,sci," but not ",scifi,".
     */
    public static final String FILTER_TAG_PREFIX = " and b.tags like '%,";

    /**
     * Each axis is tested on its own with an inclusive bound. With a slop of 8, a move of 6 by 6
     * counts as within although its straight-line distance is about 8.49, while a move of 9 on
     * either axis does not.
     */
    public static boolean isWithinTouchSlop(float x0, float y0, float x1, float y1) {
        if (Math.abs(x0 - x1) > TOUCH_SLOP || Math.abs(y0 - y1) > TOUCH_SLOP) {
            return false;
        }
        return true;
    }

    /**
     * Returns false only for sort modes 7, 8 and 9, so mode 6 and any other value, such as 0, give
     * true.
     */
    public static boolean isTimeSort() {
        int sort = ConfigMgr.getInstance().getReadConfig().mBookShelfSortMode;
        if (sort == 6) return true;
        return sort != 6 && sort != 7 && sort != 9 && sort != 8;
    }

    /**
     * With every label at its catch-all, only typeFilter adds a condition, so the result keeps
     * rows of shelfItemType 1 or 3 whose joined book has addtoshelf 0.
     */
    public static String buildDefaultQuery() {
        return buildShelfQuery("全部类型", "全部进度", "全部状态", "全部分类");
    }

    /**
     * Every branch returns a non-empty fragment, so a type condition is always in the query, and
     * an unknown label behaves like the catch-all.
     */
    public static String typeFilter(String typeOption) {
        if ("全部类型".equals(typeOption)) return FILTER_NOT_ON_SHELF;
        if ("电子书".equals(typeOption)) return FILTER_EBOOKS_ON_SHELF;
        if ("本地书".equals(typeOption)) return FILTER_LOCAL_BOOKS;
        return FILTER_NOT_ON_SHELF;
    }

    public static String progressFilter(String progressOption) {
        if ("全部进度".equals(progressOption)) return EMPTY_FILTER;
        if ("阅读中".equals(progressOption)) return FILTER_READING_PROGRESS;
        if ("已读完".equals(progressOption)) return FILTER_READ_FINISHED;
        return EMPTY_FILTER;
    }

    /**
     * Labels are matched exactly. The last recognised label yields the fragment keeping bookstatus
     * 0 with a positive bookid, and anything unmatched adds nothing.
     */
    public static String statusFilter(String statusOption) {
        if ("全部状态".equals(statusOption)) return EMPTY_FILTER;
        if ("完结".equals(statusOption)) return FILTER_FINISHED_OR_LOCAL;
        if ("连载".equals(statusOption)) return FILTER_NOT_DOWNLOADED;
        return EMPTY_FILTER;
    }

    /**
     * Any label other than the catch-all is treated as a tag. String.valueOf turns a null label
     * into the text "null", so null searches for that word rather than throwing.
     */
    public static String tagFilter(String tagOption) {
        if ("全部分类".equals(tagOption)) return EMPTY_FILTER_3;
        // single quotes are doubled so the tag stays inside the SQL literal
        return FILTER_TAG_PREFIX + String.valueOf(tagOption).replace("'", "''") + ",%' ";
    }

    /**
     * The " 1==1 " head lets every fragment begin with " and ", whatever mix of filters is chosen.
     */
    public static String buildShelfQuery(String typeOption, String progressOption, String statusOption, String tagOption) {
        String where = EMPTY_FILTER_2 + typeFilter(typeOption)
                + progressFilter(progressOption)
                + statusFilter(statusOption)
                + tagFilter(tagOption);
        // Type-3 rows borrow the shelfItemOrder of the type-2 row with the same shelfItemClass, so
        // they sort at that row's place and then by shelfItemOrderInFolder. A null item_ext_txt2
        // becomes '0' so the progress casts see a number.
        String query = "select *, "
                + "case when a.shelfItemType=3 then (select shelfItemOrder from shelfitem where shelfItemType==2 and a.shelfItemClass=shelfItemClass) "
                + "else a.shelfItemOrder end as shelfOrder, "
                + "case when (a.item_ext_txt2 is null) then '0' else a.item_ext_txt2 end as readProgress  "
                + "from shelfitem a left join booklist b on a.shelfItemId==b.id where "
                + " 1==1 " + where + " order by shelfOrder, a.shelfItemOrderInFolder";
        return query;
    }

    /**
     * Straight-line distance, so (0,0) to (3,4) gives 5.
     */
    public static float distance(float x0, float y0, float x1, float y1) {
        float dx = x0 - x1;
        float dy = y0 - y1;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * A null view, or one with no parent, is left as is; otherwise the parent is cast to ViewGroup
     * before the removal.
     */
    public static void detachFromParent(View view) {
        if (view == null) return;
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) parent.removeView(view);
    }
}
