package app.model;

/** Groups of the search page's suggestions: the entries shown and the facts of each group. */
public class SearchGroup {

    /** One entry of a group. */
    public static class Item {
    }

    /** The facts of one group. */
    public static class Info {
    }
}
