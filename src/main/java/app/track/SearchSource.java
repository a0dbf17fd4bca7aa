package app.track;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Where a search came from ("default" for the hint word, "userInput", "recommend", "history"...),
 * in the forms the search request, the statistics and the book detail page take it.
 */
public class SearchSource {

    /** The query text that tells the search server the origin (empty when unknown). */
    public static String toQueryType(String from) {
        return TextUtils.isEmpty(from) ? "" : "search_from=" + Uri.encode(from);
    }

    /** The search_word_type of the search statistics. */
    public static String toWordType(String from) {
        return from == null ? "" : from;
    }

    /** The source a book detail page opened from the search results records. */
    public static String build(String from, String keyword) {
        return "搜索_" + (from == null ? "" : from) + "_" + (keyword == null ? "" : keyword);
    }
}
