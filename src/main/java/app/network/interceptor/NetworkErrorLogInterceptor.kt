/*
 * Reports network calls that fail and never changes what the chain returns. When proceeding throws
 * an IOException, the URL, request headers and stack trace are sent to TechEventTracker and the
 * app log, and the exception is rethrown. When a response is not successful, the response headers
 * and the request body text are added to the same map, reported the same way, and the response is
 * still returned.
 */
package app.network.interceptor

import android.util.Log
import com.torbedor.iReader.tools.LOG
import java.io.IOException
import java.util.HashMap
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import app.statistic.TechEventTracker

/**
 * 记录非正常响应的网络请求
 */
class NetworkErrorLogInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Keys in use: u is the URL, p the request headers, c is -1 for a thrown exception, msg is
        // either the stack trace or the response headers, and pb is the request body text.
        val infoMap = HashMap<String, String>()
        val url = request.url().toString()
        infoMap["u"] = url
        val p = request.headers().toString()
        infoMap["p"] = p
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: IOException) {
            // 捕获崩溃信息
            infoMap["c"] = "-1"
            val msg = Log.getStackTraceString(e)
            infoMap["msg"] = msg
            reportError("network", "network_error", infoMap)
            // The exception is rethrown after reporting, so callers still see the original
            // failure.
            throw e
        }
        // isSuccessful covers codes 200 through 299, so a 304 or 404 is reported here but returned
        // to the caller unchanged.
        if (response == null || !response.isSuccessful) {
            //非正常响应返回时上报
            val o = response.headers().toString()
            infoMap["msg"] = o
            //上传POST请求体
            val pb = readPostBody(request)
            infoMap["pb"] = pb

            reportError("network", "network_error", infoMap)
        }
        return response
    }

    private fun reportError(category: String, eventName: String, map: Map<String, String>) {
        // Sends the map to the tracker, then writes the same map to the log under the http tag.
        TechEventTracker.error(category, eventName, map)
        LOG.E("http", "network_error : map: $map")
    }

    private fun readPostBody(request: Request): String {
        return try {
            // Writes the body into an in-memory buffer and decodes it as UTF-8; any exception
            // becomes a text message, so reporting itself does not throw here.
            val buffer = Buffer()
            val copy = request.newBuilder().build()
            copy.body()?.writeTo(buffer)
            buffer.readUtf8()
        } catch (e: java.lang.Exception) {
            "getPostBodyParam Error:" + e.message
        }
    }

    /**
     * 是否忽略body检测
     *
     * @param url 请求url
     * @return 为空表示不忽略， 非空返回忽略原因
     */
    private fun skipBodyCheckReason(url: String?): String? {
        // Each rule is a prefix match on the whole URL string, so anything after the prefix, such
        // as extra query parameters, still matches; a null url fails every check and the method
        // returns null.
        if (url?.let { it.startsWith("https://abs.west.example/r/enc_dl") } == true) {
            return "down not check body"
        }
        if (url?.let { it.startsWith("https://log.south.example/log/report") } == true) {
            return "down not check body"
        }
        if (url?.let {
                it.startsWith(
                    "https://abs.south.example/svc/u/p/order.php"
                )
            } == true) {
            return "down not check body"
        }
        if (url?.let {
                it.startsWith(
                    "https://abs.south.example/svc/u/p/api.php?Act=getChapterListVersion&dt=xml"
                )
            } == true) {
            return "down not check body"
        }
        if (url?.let {
                it.startsWith(
                    "https://icloud.south.example/cloud/storage2/downloadData"
                )
            } == true) {
            return "down not check body"
        }
        return null
    }
}
