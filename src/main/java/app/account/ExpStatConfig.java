/*
 * Holds the key names, version numbers and file locations used to store, upload and read back
 * reading statistics. The two path fields are static and start out null; ExpSyncUploader and
 * ReadStatSnapshot read them at each file access.
 */
package app.account;

import com.torbedor.iReader.tools.FILE;

public final class ExpStatConfig {
    public static final int SCHEMA_VERSION = 2;
    public static final int FILE_VERSION = 2;

    /**
     * Preference keys; EXP_SYN_ORDER_ID is read by ExpSyncUploader as the order id sent with each
     * upload.
     */
    public final static String EXP_SYN_DATE_LENGTH = "Exp_Syn_Date_Length";

    public final static String EXP_SYN_ORDER_ID = "Exp_Syn_Date_OrderId";

    public final static String EXP_SYN_DATE = "Exp_Syn_Date";

    public final static int FLAG_ENABLED = 1;

    public final static String USER_NAME = "userName";
    public final static String UPLOAD_ITEMS = "uploadItems";
    public final static String ORDER_ID = "orderId";
    public final static String READ_ACTIONS = "readActions";
    public final static String END_FLAG = "endFlag";
    public final static String BOOK_TYPE_STAT = "bookTypeStat";

    public static final String DAY_NUM = "dayNum";
    public static final String TYPE_NAME = "typeName";
    public static final String HOURS = "hours";
    public static final String COUNT = "count";
    public static final String READ_NUM = "readNum";
    public static final String BEAT_RATE = "beatRate";
    public static final String TIMELINE = "timeline";
    public static final String FILE_TYPE = "fileType";
    public static final String BOOK_NAME = "bookName";
    public static final String BOOK_ID = "bookId";
    public static final String FIRST_READ_TIME = "firstReadTime";
    public static final String READ_COMPLETE_NUM = "readCompleteNum";
    public static final String OPEN_DATE = "openDate";
    public static final String CLOSE_DATE = "closeDate";
    public static final String SECOND_NUM = "secondNum";

    /**
     * statSnapshotPath is the file ReadStatSnapshot parses; statFilePath below is the
     * one-record-per-line file ExpSyncUploader appends to and reads back.
     */
    public static String statSnapshotPath;
    public static String statFilePath;

    /**
     * Empties the record log by deleting and recreating it, so later appends start from an empty
     * file.
     */
    public static void clearStatFile() {
        FILE.delete(statFilePath);
        FILE.createEmptyFile(statFilePath);
    }
}
