/*
 * Holds two int format codes, named for text and HTML.
 */
package app.bean;

public class BookFormat {
    public final static int FORMAT_TXT = 1;
    public final static int FORMAT_HTML = 3;
}
