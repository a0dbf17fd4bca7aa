/*
 * Sends user-profile properties, super properties and custom events to the SensorsDataAPI shared
 * instance. It keeps a few reporting markers in its own preferences file, opened lazily with the
 * same single shared Editor pattern as AppPrefs. Profile sets from profileSetPairs, profileSet2
 * and reportBookShelf are posted to APP's background runner, while event tracking and
 * super-property registration call the SDK on the caller's thread. The pair methods take
 * alternating name and value arguments and build one JSONObject from them. Channel and sign-up
 * time are uploaded once: the first non-empty value is stored before its profile set, and later
 * values are ignored.
 */
package app.analytics2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.SharedPreferences
import android.net.Uri
import android.os.Message
import com.torbedor.analytics.SensorsDataAPI
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.read.Book.BookItem
import com.torbedor.iReader.tools.FILE
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import android.text.TextUtils as StringUtils

object SensorDataReporter {
    /**
     * A different file from AppPrefs, so keys here never collide with keys stored there.
     */
    const val PREFS_NAME = "com.torbedor.read.shared.preferences.sensor_data"
    const val LAST_UPLOAD_BOOK_SHELF_COUNT_KEY = "lastUploadUserBookShelfCount"
    const val RECHARGE_SOURCE_KEY = "sourceToRecharge"
    const val DETAIL_OR_READER_SOURCE_KEY = "sourceToDetailOrReader"
    const val LAST_UPLOAD_SIGN_UP_TIME_KEY = "key_last_upload_user_sign_up_time"
    const val LAST_UPLOAD_CHANNEL_KEY = "key_last_upload_user_channel"

    /** The reporter itself, for Java callers that track events through it (statistics.trackEvent...). */
    @JvmField
    val statistics: SensorDataReporter = this

    private lateinit var prefs: SharedPreferences
    private lateinit var editor: SharedPreferences.Editor
    /**
     * Size of the last bookshelf sent in this process; -1 matches no list size, so the first
     * reportBookShelf always sends. It starts at -1 on each launch whatever string was persisted,
     * unless setLastBookShelfCount seeds it.
     */
    @Volatile
    private var lastBookShelfCount = -1

    /**
     * These four lifecycle hooks have empty bodies and do nothing when called.
     */
    @JvmStatic
    fun onAppStart() {}

    @JvmStatic
    fun onAppStop() {}

    @JvmStatic
    fun onUserLogin() {}

    @JvmStatic
    fun onUserLogout() {}


    /**
     * Held only in memory, unlike the detail/reader and recharge sources, so it is "" again after
     * a restart.
     */
    private var currentSource:String = ""


    @JvmStatic
    fun setDetailOrReaderSource(value: String) {
        putString(DETAIL_OR_READER_SOURCE_KEY, value)
    }

    @JvmStatic
    fun setRechargeSource(value: String) {
        putString(RECHARGE_SOURCE_KEY, value)
    }

    @JvmStatic
    fun setCurrentSource(from: String) {
        this.currentSource = from
    }


    @JvmStatic
    fun getLastUploadBookShelfCount(): String? {
        // null when nothing has been saved; otherwise the decimal string written by
        // saveLastBookShelfCount.
        return getStringPref(LAST_UPLOAD_BOOK_SHELF_COUNT_KEY, null)
    }

    @JvmStatic
    fun getCurrentSource(): String {
        return currentSource
    }




    fun saveChannelIfAbsent(channel: String) {
        val lastUploadUserChannel = getStringPref(LAST_UPLOAD_CHANNEL_KEY, null)
        // isEmpty is also true for null, so an empty stored channel counts as absent. Example: a
        // first call with "gp" stores it and sets profile channel=gp; a later call with "other"
        // does nothing.
        if (lastUploadUserChannel == null || StringUtils.isEmpty(lastUploadUserChannel)) {
            putString(LAST_UPLOAD_CHANNEL_KEY, channel)
            profileSetPairs("channel", channel)
        }
    }


    @JvmStatic
    val detailOrReaderSource: String
        get() = getStringPref(DETAIL_OR_READER_SOURCE_KEY, "") ?: ""

    /**
     * 初始化 SharedPreferences 和 Editor（懒加载）
     */
    @SuppressLint("CommitPrefEdits")
    private fun ensurePrefsInitialized() {
        if (!this::prefs.isInitialized) {
            // 安全获取 Context（需确保所有调用前已初始化）
            prefs = APP.getAppContext()
                .getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE)
        }

        if (!this::editor.isInitialized) {
            editor = prefs.edit() // 创建编辑器实例
        }
    }

    /**
     * 通用字符串存储方法
     */
    @Synchronized
    fun putString(key: String?, value: String?) {
        ensurePrefsInitialized()
        editor.putString(key, value) // 写入数据
        editor.apply() // 异步提交
    }


    fun getLastBookShelfCount(): Int {
        return lastBookShelfCount
    }

    @JvmStatic
    val rechargeSource: String
        /**
         * 来源——充值
         */
        get() = getStringPref(RECHARGE_SOURCE_KEY, "") ?: ""

    @JvmStatic
    fun reportChannel(channel: String) {
        // The prefs read and write run on the IO thread; the resulting profile set is then posted
        // again to the background runner by profileSetAsync.
        APP.runOnIoThread({ saveChannelIfAbsent(channel) })
    }

    @JvmStatic
    fun saveLastBookShelfCount(size: String?) {
        putString(LAST_UPLOAD_BOOK_SHELF_COUNT_KEY, size)
    }

    fun setLastBookShelfCount(size: Int) {
        lastBookShelfCount = size
    }


    /**
     * 异步执行Profile set操作。
     * 此方法通过后台线程执行Profile set操作，避免阻塞主线程。
     *
     * @param properties Profile的属性，以JSONObject形式传递。
     */
    private fun profileSetAsync(properties: JSONObject) {
        // Returns at once; the SDK call runs later on a background thread, so its exceptions never
        // reach the caller.
        APP.runOnBackground { doProfileSet(properties) }
    }


    @JvmStatic
    @Synchronized
    fun reportBookShelf(list: ArrayList<BookItem>) {
        // Only the count is compared, so a shelf whose books changed but whose size did not is not
        // sent again. Example: two calls with 12 books send once.
        if (list.size == lastBookShelfCount) {
            return
        }
        val recentList = JSONArray()
        for (item in list) {
            // Caps the list at 500 ids while bookshelf_book_count keeps the full size; 620 books
            // send 500 ids and a count of 620.
            if (recentList.length() >= 500) {
                break
            }
            // A book id of 0 falls back to the book name.
            recentList.put(if (item.mBookID == 0) item.mName else item.mBookID.toString())
        }
        val profile = JSONObject()
        try {
            profile.put("bookshelf_book_list", recentList)
            profile.put("bookshelf_book_count", list.size)
            profileSet2(profile)
            // Reached only when both puts succeed; on JSONException the count is unchanged, so the
            // next call with the same size retries. The SDK call itself may still be pending here.
            lastBookShelfCount = list.size
            saveLastBookShelfCount(lastBookShelfCount.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * 设置用户属性
     *
     * @param properties 用户属性
     */
    fun doProfileSet(properties: JSONObject?) {
        SensorsDataAPI.sharedInstance().profileSet(properties)
    }

    /**
     * 通用的注册统计属性
     *
     * @param params type:属性名称1<String> property:属性名称1<Object> ...
     */
    fun registerSuperPropertyPairs(vararg params: Any?) {
        // Example: ("a", 1, "b") has three items and throws; ("a", 1) registers {a: 1}.
        if (params.isEmpty() || params.size % 2 == 1) {
            throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
        }

        val superProperties = JSONObject()
        try {
            val size = params.size
            for (i in 0..<size) {
                if (i % 2 == 0) {
                    if (i + 1 < params.size) {
                        // A null name throws IllegalArgumentException, which the JSONException
                        // catch does not stop; non-String names are accepted through toString.
                        val name = params[i] ?: throw IllegalArgumentException(
                            "参数名不能为空，且必须是String类型！"
                        )
                        // A repeated name overwrites the earlier value, and a null value removes
                        // that name instead of storing JSON null.
                        superProperties.put(name.toString(), params[i + 1])
                    }
                }
            }
        } catch (e: JSONException) {
            // A JSONException, for example from a NaN number, ends the loop early, yet the pairs
            // added before it are still registered.
            e.printStackTrace()
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties)
    }

    /**
     * 通用的注册统计属性
     * @param superProperties 事件属性
     */
    fun registerSuperProperties2(superProperties: JSONObject) {
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties)
    }

    /**
     * 获取所有公共属性
     */
    fun getSuperProperties2(): JSONObject {
        return SensorsDataAPI.sharedInstance().getSuperProperties()
    }

    /**
     * 解析详情页外链来源Url中的id参数的值
     */
    @JvmStatic
    fun extractBookIdFromUrl(url: String): String {
        var bookId = ""
        try {
            val parse = Uri.parse(url)
            if (parse != null) {
                val source = if ("native" == parse.getScheme() && "bookdetail" ==
                    parse.getAuthority()
                ) {
                    parse.getQueryParameter("id")
                } else {
                    ""
                }
                bookId = source ?: ""
            }
        } catch (ignored: Exception) {
        }
        return bookId
    }

    /**
     * 保存用户的注册时间
     */
    fun saveSignUpTime(signupTime: String?) {
        if (signupTime == null) {
            return
        }
        val lastUploadUserSignUpTime = getStringPref(
            LAST_UPLOAD_SIGN_UP_TIME_KEY, null
        )
        // Same once-only rule as saveChannelIfAbsent: an existing non-empty stored time blocks
        // both the save and the upload.
        if (lastUploadUserSignUpTime == null || StringUtils.isEmpty(lastUploadUserSignUpTime)) {
            putString(LAST_UPLOAD_SIGN_UP_TIME_KEY, signupTime)
            profileSetPairs("signup_time", signupTime)
        }
    }

    /**
     * 章节曝光
     */
    @JvmStatic
    fun reportChapterExpose(msg: Message) {
        // Any exception, including the IllegalArgumentException from trackEventPairs, is dropped,
        // so exposure reporting never throws. arg2 is sent as book_id, arg1 as chapter_id, and obj
        // is passed through FILE.getNameNoPostfix to give book_name.
        runCatching {
        trackEventPairs("chapter_expose",
            "source",
            detailOrReaderSource,
            "book_id",
            msg.arg2.toString(),
            "book_name",
            FILE.getNameNoPostfix(msg.obj.toString()),
            "chapter_id",
            msg.arg1,
            "is_normal_expose",
            true,
            "error_code",
            "0")
        }
    }


    /**
     * 通用字符串读取方法（同步安全）
     * @param key 存储的键
     * @param defaultValue 当键不存在时返回的默认值（可为 null）
     * @return 存储的字符串或默认值（可能为 null）
     */
    @Synchronized
    fun getStringPref(key: String?, defaultValue: String?): String? {
        ensurePrefsInitialized() // 确保初始化
        // Same lookup as AppPrefs.getString, but against this object's own file.
        return prefs.getString(key, defaultValue) // 读取数据
    }


    fun profileSetPairs(vararg params: Any?) {
        if (params.isEmpty() || params.size % 2 == 1) {
            throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
        }

        val properties = JSONObject()
        try {
            val size = params.size
            for (i in 0..<size) {
                if (i % 2 == 0) {
                    if (i + 1 < params.size) {
                        val name = params[i] ?: throw IllegalArgumentException(
                            "参数名不能为空，且必须是String类型！"
                        )
                        properties.put(name.toString(), params[i + 1])
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Posted even when a JSONException stopped the loop early, so a partial property set can
        // be sent.
        profileSetAsync(properties)
    }


    /**
     * 设置用户属性
     * @param properties 用户属性
     */
    fun profileSet2(properties: JSONObject) {
        profileSetAsync(properties)
    }


    /**
     * 注册属性数组类型
     *
     * @param property 名称
     * @param list 需要注册的数据
     */
    fun registerSuperPropertyList(property: String, list: List<String>?) {
        // A null list registers an empty array under property; any exception is ignored, and
        // whatever superProperties holds is still registered.
        val superProperties = JSONObject()
        try {
            val realArray = JSONArray()
            if (list != null) {
                for (i in list) {
                    realArray.put(i)
                }
            }
            superProperties.put(property, realArray)
        } catch (e: Exception) {
        }
        SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties)
    }


    fun trackEventPairs(eventName: String, vararg params: Any?) {
        if (params.isEmpty() || params.size % 2 == 1) {
            throw IllegalArgumentException("参数不能为空，且参数个数必须是偶数！")
        }

        val args = JSONObject()
        try {
            val size = params.size
            for (i in 0..<size) {
                if (i % 2 == 0) {
                    if (i + 1 < params.size) {
                        val name = params[i] ?: throw IllegalArgumentException(
                            "参数名不能为空，且必须是String类型！"
                        )
                        args.put(name.toString(), params[i + 1])
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // Unlike profile sets, tracking runs synchronously on the caller's thread.
        SensorsDataAPI.sharedInstance().track(eventName, args)
    }

    /**
     * 自定义事件
     * @param eventName 事件名
     * @param properties 事件属性k-v
     */
    fun trackEvent(eventName: String, properties: JSONObject) {
        SensorsDataAPI.sharedInstance().track(eventName, properties)
    }
}
