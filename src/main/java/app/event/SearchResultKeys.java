/*
 * Two shared string constants; the second extends the first value with a suffix.
 */
package app.event;

public class SearchResultKeys {
	public static final String searchResultJudgeKey = "searchresult_judge";
    public static final String searchResultJudgeTjssKey = "searchresult_judge_tjss";
}
