/*
 * Caches, per book, a server-supplied list of recommended books together with the chapter where
 * recommendation cards start and how many chapters lie between them, and turns one recommended
 * book into an HTML chapter patch. loadBook checks a per-book timestamp in preferences: with no
 * timestamp or one older than a day it calls requestRecommendBooks, otherwise it runs
 * loadFromCache in the background, which requests again when the file is blank or yields no data.
 * bookId and the volatile loading flag are shared between callers and callbacks, and a result that
 * arrives for an older id triggers a reload of the current one. buildChapterPatch fills a raw HTML
 * template with the values from buildBookParams.
 */
package app.abtest

import app.analytics2.AppPrefs as PreferenceStore
import android.text.TextUtils
import androidx.collection.ArrayMap
import api.AuthorBookApi
import com.google.gson.Gson
import com.torbedor.iReader.DB.DBAdapter
import com.torbedor.iReader.JNI.ui.JNIChapterPatchItem
import com.torbedor.iReader.app.APP
import com.torbedor.iReader.app.PATH
import com.torbedor.iReader.nativeBookStore.model.Result
import com.torbedor.iReader.read.Config.ConfigMgr
import com.torbedor.iReader.tools.FILE
import com.torbedor.iReader.tools.MD5
import com.torbedor.iReader.tools.RequestUtil
import com.torbedor.iReader.tools.Util
import com.torbedor.read.R
import com.torbedor.read.kt.model.ChapterRecommendBody
import com.torbedor.read.kt.model.RecommendBookItem
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.util3.PlaceholderUtils
import java.io.File

/**
 * 章节推荐缓存管理类
 */
internal class ChapterRecommendManager {

    /**
     * 默认第四章开始显示
     */
    private var defaultStartChapter = 4

    /**
     * 默认间隔两章显示
     */
    private var defaultIntervalChapter = 2

    /**
     * 书籍Body缓存时间
     */
    var cacheTime: Long = 0

    /**
     * 书id
     */
    var bookId = 0

    /**
     * 书籍Body
     */
    var recommendBody: ChapterRecommendBody? = null

    /**
     * 是否加载中
     */
    @Volatile
    var loading = false

    /**
     * Uses conf.start_chapter from the loaded body when present, otherwise 4, and clamps the
     * result to at least 1, so a server value of 0 or -3 becomes 1.
     */
    val startChapter: Int
        get() {
            var chapter = defaultStartChapter
            recommendBody?.let {
                it.conf?.start_chapter?.let { curChapter ->
                    chapter = curChapter
                }
            }
            return Math.max(1, chapter)
        }
    /**
     * Uses conf.interval_chapter when present, otherwise 2, clamped to at least 0, so a server
     * value of -1 becomes 0.
     */
    val intervalChapter: Int
        get() {
            var chapter = defaultIntervalChapter
            recommendBody?.let {
                it.conf?.interval_chapter?.let { curChapter ->
                    chapter = curChapter
                }
            }
            return Math.max(0, chapter)
        }
    val recommendBooks: List<RecommendBookItem>?
        get() = recommendBody?.data

    /**
     * 根据id去加载推荐的书籍
     *
     * @param bookId 书id
     */
    fun loadBook(bookId: Int) {
        // Non-positive ids return before bookId or loading is touched.
        if (bookId <= 0) {
            return
        }
        this.bookId = bookId
        // A call made while a load is running only records the new id and starts no second load.
        // The pending callback loads the current id when it differs from the requested one.
        if (loading) {
            return
        }
        // This is set before the work is dispatched. It is cleared by onFailure, at the end of
        // onResponse, by loadFromCache when cached data is usable, or when requestRecommendBooks
        // has no valid id.
        loading = true
        // buildCacheKey reads this.bookId, which was assigned just above, so the timestamp belongs
        // to the requested book.
        cacheTime = PreferenceStore.getLong(buildCacheKey(), 0)
        // CACHE_VALID_TIME is one day, so a timestamp written 25 hours ago leads to a request and
        // one written 2 hours ago leads to a cache read.
        if (cacheTime == 0L || System.currentTimeMillis() - cacheTime > CACHE_VALID_TIME) {
            //缓存不存在或已超时，需要请求服务端
            requestRecommendBooks()
        } else {
            //缓存有效，直接从缓存中获取
            APP.runInBackground { loadFromCache(bookId) }
        }
    }

    //请求服务端获取推荐书籍数据，存入缓存
    private fun requestRecommendBooks() {
        if (bookId > 0) {
            // Captures the id so that onResponse can tell whether bookId changed while the call
            // was pending.
            val requestBookId = bookId
            val call = AuthorBookApi().fetchChapterRecommend(bookId.toString())
            call.enqueue(object : Callback<Result<ChapterRecommendBody>> {
                override fun onFailure(call: Call<Result<ChapterRecommendBody>>, t: Throwable) {
                    loading = false
                }

                override fun onResponse(call: Call<Result<ChapterRecommendBody>>, response: Response<Result<ChapterRecommendBody>>) {
                    if (requestBookId != bookId) {
                        // The book changed while this request was pending, so load the current book.
                        loading = false
                        loadBook(bookId)
                        return
                    }
                    // A missing response body or inner body leaves recommendBody and the timestamp
                    // unchanged, so the next loadBook requests again.
                    val body = response.body()
                    if (body != null) {
                        val bodyData = body.body
                        if (bodyData != null) {
                            recommendBody = bodyData
                            // cacheBody replaces data on this same object, so recommendBody also
                            // loses the books that are already on the shelf.
                            cacheBody(recommendBody)
                            //把请求时间记录到缓存
                            PreferenceStore.putLong(buildCacheKey(), System.currentTimeMillis())
                            val data = recommendBody?.data
                            if (data != null) {
                                for (item in data) {
                                    //这里把推荐书的图片进行预下载
                                    val picPath = getImageFilePath(item.pic_url)
                                    // An empty pic_url gives an empty path and is skipped, and
                                    // covers whose hashed file already exists are not downloaded
                                    // again.
                                    if (!TextUtils.isEmpty(picPath) && !File(picPath).exists()) {
                                        RequestUtil.downloadFile(item.pic_url, picPath, null)
                                    }
                                }
                            }
                        }
                    }
                    loading = false
                }

            })
        } else {
            loading = false
        }
    }

    //把Body存入缓存
    private fun cacheBody(body: ChapterRecommendBody?) {
        // A null body skips the filtering but is still serialized and written, which replaces the
        // cached file.
        if (body != null) {
            //添加数据时不添加书架已有的书
            val books = body.data?.let { bookData ->
                bookData.filter {
                    // Queries the database once per item, and a null data list stays null.
                    !DBAdapter.getInstance().queryBookIDIsExistQuickLy(it.book_id)
                }.toMutableList()
            }
            body.data = books
        }
        val jsonBody = Gson().toJson(body)
        // The file name comes from this.bookId, not from anything inside the body.
        FILE.writeFile(jsonBody.toByteArray(), getCacheFilePath(bookId))
    }

    /**
     * 要加载的图片缓存位置文件路径
     *
     * @param url 图片下载地址
     * @return 缓存的文件路径
     */
    private fun getImageFilePath(url: String?): String {
        if (!TextUtils.isEmpty(url)) {
            // The file name is the MD5 of the URL, so the same cover URL maps to the same file for
            // every book. An empty URL returns an empty string, which callers treat as having no
            // image.
            val coverName = MD5.md5(url)
            return imageDir + coverName
        }
        return ""
    }

    /**
     * 构建章节补丁
     */
    fun buildChapterPatch(book: RecommendBookItem?): JNIChapterPatchItem? {
        if (book == null) {
            return null
        }
        // Any exception while reading the template or replacing its placeholders is swallowed, and
        // the method then returns null.
        val inputStream = APP.getAppContext().resources.openRawResource(R.raw.book_recommend_card_root)
        try {
            var html = Util.readString(inputStream)
            if (!TextUtils.isEmpty(html)) {
                html = PlaceholderUtils.replacePlaceholders(html, buildBookParams(book))
                // The patch gets two empty strings and the UTF-8 bytes of the filled template.
                return JNIChapterPatchItem("", "", html.toByteArray(charset("utf-8")))
            }
        } catch (e: Throwable) {
        }
        return null
    }

    /**
     * 构建书籍信息参数表
     */
    private fun buildBookParams(book: RecommendBookItem): ArrayMap<String, String> {
        val params: ArrayMap<String, String?> = ArrayMap()
        var bookName = ""
        var bookAccout = ""
        var bookAuthor = ""

        //检查数据合法性
        if (!TextUtils.isEmpty(book.book_name)) {
            //控制字数
            bookName = if (book.book_name.length > BOOK_NAME_MAX_WORDS) {
                book.book_name.substring(0, BOOK_NAME_MAX_WORDS - 1) + "..."
            } else {
                book.book_name
            }
        }
        if (!TextUtils.isEmpty(book.desc)) {
            // "</br>" is removed before the length is measured, and a description longer than 108
            // characters keeps 108 characters plus "...".
            var desc = book.desc!!.replace("</br>", "")
            //控制字数
            if (desc.length > BOOK_DESC_MAX_WORDS) {
                desc = desc.substring(0, BOOK_DESC_MAX_WORDS) + "..."
            }
            bookAccout = desc
        }
        if (!TextUtils.isEmpty(book.author_name)) {
            //控制字数
            bookAuthor = if (book.author_name!!.length > BOOK_AUTHOR_MAX_WORDS) {
                book.author_name.substring(0, BOOK_AUTHOR_MAX_WORDS - 1) + "..."
            } else {
                book.author_name
            }
        }

        //赋值
        params["bookName"] = bookName
        params["bookAccout"] = bookAccout
        params["bookAuthor"] = bookAuthor
        // The shelf icon reflects the shelf state at build time, so a change to the shelf shows
        // only after the patch is rebuilt.
        if (DBAdapter.getInstance().queryBookIDIsExistQuickLy(book.book_id)) {
            //已加入书架
            params["bookAddShelfImage"] = PATH.getCoverDir() + "icon_added_library.png"
        } else {
            //未加入书架
            params["bookAddShelfImage"] = PATH.getCoverDir() + "icon_add_library.png"
        }
        // With an empty pic_url no bookCoverPath entry is added. When the cover file is missing, a
        // placeholder is used and a download starts, so a later build can show the real cover.
        val coverImg = getImageFilePath(book.pic_url)
        if (!TextUtils.isEmpty(coverImg)) {
            if (File(coverImg).exists()) {
                params["bookCoverPath"] = coverImg
            } else {
                //使用默认占位图，不加载大图
                params["bookCoverPath"] = PATH.getCoverDir() + "img_chap_footer_cover_default.png"
                //下载大图
                RequestUtil.downloadFile(book.pic_url, coverImg, null)
            }
        }
        params["bookAddShelfAction"] = LINK_HEADER + book.book_id
        params["bookDetailAction"] = DETAIL_LINK_HEADER + book.book_id
        params["translate_btn_bg"] = PATH.getCoverDir() + "bg_shadow_footer_rec_book.9.png"
        params["bookFont1"] = "12px"
        params["bookFont2"] = "8px"
        // The colours are chosen from the night-mode setting read at build time.
        if (ConfigMgr.getInstance().generalConfig.mEnableNight) {
            params["divBg"] = "#1AFFFFFF"
            params["imgMaskStyle"] = "mask-img"
            params["bookFontColor1"] = "#FF666666"
            params["bookFontColor2"] = "#A6666666"
        } else {
            params["divBg"] = "#33FFFFFF"
            params["imgMaskStyle"] = ""
            params["bookFontColor1"] = "#FF333333"
            params["bookFontColor2"] = "#A6333333"
        }
        return params as ArrayMap<String, String>
    }

    //加入书架的标记
    private val LINK_HEADER: String? = "iReaderAddShelf://"

    //加入书籍详情页的标记
    private val DETAIL_LINK_HEADER: String? = "iReaderDetail://"

    //书籍信息过长时，控制最多显示字数
    private val BOOK_NAME_MAX_WORDS = 24
    private val BOOK_DESC_MAX_WORDS = 108
    private val BOOK_AUTHOR_MAX_WORDS = 35

    //Body缓存有效期1天
    private val CACHE_VALID_TIME = 1000 * 60 * 60 * 24.toLong()

    //缓存7天
    private val CACHE_TTL = 1000 * 60 * 60 * 24 * 7.toLong()

    //获取Body缓存key
    private fun buildCacheKey(): String {
        // For book 123 the key is "chapter_recommend_book_123".
        return KEY_HEADER + bookId
    }

    //获取缓存文件地址
    fun getCacheFilePath(bookId: Int?): String {
        // For book 123 the path is recDir plus "123.txt".
        return recDir + bookId + ".txt"
    }

    //获取图片缓存文件夹地址
    private val imageDir: String
        private get() = recDir + "img" + File.separator

    //清除过期的缓存
    private fun clearExpiredCache() {
        // Any entry in recDir older than seven days is removed, including the whole img folder if
        // its own modification time is that old. Errors are ignored.
        val files = File(recDir).listFiles() ?: return
        try {
            for (file in files) {
                if (file.exists()) {
                    if (System.currentTimeMillis() - file.lastModified() > CACHE_TTL) {
                        if (file.isDirectory) {
                            file.deleteRecursively()
                        } else if (file.isFile) {
                            file.delete()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
        }
    }

    //从缓存中读取数据
    private fun loadFromCache(bookId: Int?) {
        // Compares against the shared bookId, which loadBook may have changed before this
        // background task ran.
        if (bookId != this.bookId) {
            // The book changed before this cache read ran, so load the current book.
            loading = false
            loadBook(this.bookId)
            return
        }
        //清理过期的缓存
        clearExpiredCache()
        // The blank check relies on FILE.read returning a non-null string.
        val json = FILE.read(getCacheFilePath(bookId))
        if (!json.isBlank()) {
            // Malformed JSON becomes null, which then leads to a request below.
            recommendBody = try {
                Gson().fromJson(json, ChapterRecommendBody::class.java)
            } catch (e: Exception) {
                null
            }
            //每次重新设置数据时，重新缓存
            cacheBody(recommendBody)
            if (recommendBody?.data == null) {
                //数据无效，重新请求
                requestRecommendBooks()
            } else {
                loading = false
            }
        } else {
            //缓存无效，重新请求
            requestRecommendBooks()
        }
    }

    //推荐书籍缓存路径
    private val recDir: String
        private get() = PATH.getRecDir()

    companion object {
        //缓存key的开头标识
        private val KEY_HEADER: String? = "chapter_recommend_book_"
    }
}
