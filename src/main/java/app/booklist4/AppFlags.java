/*
 * Holds one constant, the key name for the first-creation flag.
 */
package app.booklist4;

public class AppFlags {
    /** 首次创建标记的 key。 */
    public static final String firstCreateKey = "isFirstCreate";
}
