package deeplink

/**
 * AppsFlyer attribution as the app keeps it: the media source of the install and the deep link
 * that brought the user in (its tag and book).
 */
object AppsFlyerManager {

    @JvmField
    val instance = this

    @JvmField
    val deepLinkHelper = DeepLinkHelper()

    /** 安装归因的 media_source */
    var mediaSource: String = ""

    /** 适配链接 source */
    fun getSource(): String = mediaSource

    class DeepLinkHelper {
        /** 外链带来的书籍 id */
        var bookId: String = ""

        /** 外链渠道标记 */
        var deepLinkTag: String? = null

        private val lock = Object()

        /** The object that waiters on the deep link synchronize and wait on. */
        fun init(): Any = lock

        /** The link with the place it came from added as its source parameter, unless it has one. */
        fun normalizeLink(link: String, source: String): String {
            val trimmed = link.trim()
            if (android.net.Uri.parse(trimmed).getQueryParameter("source") != null) return trimmed
            return trimmed + (if (trimmed.contains("?")) "&" else "?") + "source=" + source
        }

        /** Keeps the link that brought the user in: its book (id parameter) and where it came from. */
        fun saveLink(source: String, link: String) {
            deepLinkTag = source
            bookId = android.net.Uri.parse(link).getQueryParameter("id") ?: ""
        }
    }
}
