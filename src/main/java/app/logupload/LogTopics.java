/*
 * Constant topic names for log uploads, one per app and kind of data, in the form passed as topic
 * to LogFileCache.configure and HttpUploader.post2; TOPIC_KEY holds the same value as
 * HttpUploader.TOPIC_KEY.
 */
package app.logupload;

public class LogTopics {

    /**
     * 通用字段
     */
    public static final String TOPIC_KEY = "topic";

    /**
     * 用户行为 IReader
     */
    public static final String IREADER_BEHAVIOR_TOPIC = "android.ireader.user.behavior";

    /**
     * 静态数据采集 IReader
     */
    public static final String IREADER_STATIC_TOPIC = "android.ireader.user.static";

    /**
     * 异常数据采集 IReader
     */
    public static final String IREADER_EXCEPTION_TOPIC = "android.ireader.exception";

    /**
     * 用户反馈 IReader
     */
    public static final String IREADER_FEEDBACK_TOPIC = "android.ireader.user.feedback";

    /**
     * Unlike the other topics, this name is not dotted.
     */
    public static final String CLICK_LOG_TOPIC = "click_log_topic";

    /**
     * 用户行为 Treader
     */
    public static final String TREADER_BEHAVIOR_TOPIC = "android.treader.user.behavior";

    /**
     * 异常数据采集 Treader
     */
    public static final String TREADER_EXCEPTION_TOPIC = "android.treader.exception";
}
