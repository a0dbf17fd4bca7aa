/*
 * Callback through which a background load reports a state code, the loaded BookInfo and a
 * message; CartoonBook applies the BookInfo for codes 2, 3 and 4.
 */
package app.book2;

/***************************************************************************************************************** 下载结果回调 *****************************************************************************************************************/
public interface DownloadCallback {
    void onStateChanged(int state, BookInfo info, String message);
    public static final int STATE_START = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_FAILED = 4;

}
