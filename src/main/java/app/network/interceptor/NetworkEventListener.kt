/*
 * Turns OkHttp call, connect, request and response failures, plus non-success responses that are
 * not redirects, into "network" error events sent to TechEventTracker. Each event carries the URL,
 * the request header text with credential values masked, a code and a message. Redirect responses
 * are not reported right away. They are buffered per call in a shared map keyed by
 * call.toString(). replayRedirects later reports and removes them, and clearRedirects removes them
 * without reporting. An entry stays in the map until one of those two is called for that call.
 */
package app.network.interceptor

import android.util.Log
import app.statistic.TechEventTracker
import app.util.StringUtils
import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Headers
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Reports failed calls, requests and responses as "network" error events.
 * Redirect responses are collected per call while [trackRedirects] is set and reported by [replayRedirects].
 */
class NetworkEventListener @JvmOverloads constructor(): EventListener(){

    /**
     * Each list holds maps with the same keys (u, p, c, msg) that reportNetworkEvent builds. Every
     * read and write in this class synchronizes on this map.
     */
    private val pendingRedirects: HashMap<String, java.util.ArrayList<Map<String, String>>> = HashMap()

    /**
     * Names are stored in lowercase, and redactedHeaders lowercases each header name before the
     * lookup, so matching ignores case.
     */
    private val redactedHeaderNames: Set<String> = setOf("authorization", "proxy-authorization", "cookie", "set-cookie")

    /**
     * If not empty then errors are reported with the key errorPrefix + "_network_error".
     */
    var errorPrefix: String = ""
        @JvmName("errorPrefix")
        set

    /**
     * If true then redirect responses are collected and reported by [replayRedirects].
     */
    var trackRedirects: Boolean = false
        @JvmName("trackRedirects")
        set

    /**
     * For example, errorPrefix "auth" gives "auth_network_error", and an empty prefix gives
     * "network_error".
     */
    private val networkErrorType: String
        get() = if (!StringUtils.isEmpty(errorPrefix)) "${errorPrefix}_network_error" else "network_error"

    override fun callEnd(call: Call?) {
        super.callEnd(call)
    }

    override fun callFailed(call: Call?, ioe: IOException?) {
        // Code "-1" marks a failure that has no HTTP response. The exception class name is passed
        // as the last argument, so the message and "none" fallbacks apply only when ioe is null.
        reportNetworkEvent(
            networkErrorType,
            call?.request()?.url()?.toString(),
            call?.request()?.headers()?.let { redactedHeaders(it) },
                "-1",
            "callFailed:${Log.getStackTraceString(ioe)}",
            ioe?.javaClass?.name ?: ioe?.message ?: "none"
        )
    }

    override fun callStart(call: Call?) {
        super.callStart(call)
    }

    override fun connectEnd(call: Call?, inetSocketAddress: InetSocketAddress?, proxy: Proxy?, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
    }

    override fun connectFailed(
        call: Call?,
        inetSocketAddress: InetSocketAddress?,
        proxy: Proxy?,
        protocol: Protocol?,
        ioe: IOException?
    ) {
        // The proxy, protocol and address text is appended straight after the stack trace, with no
        // separators between the parts.
        reportNetworkEvent(
            networkErrorType,
            call?.request()?.url()?.toString(),
            call?.request()?.headers()?.let { redactedHeaders(it) },
            "-1",
            "connectFailed:${Log.getStackTraceString(ioe)}" +
                    "proxy:$proxy" +
                    "protocol:$protocol" +
                    "inetSocketAddress:$inetSocketAddress",
            ioe?.javaClass?.name ?: ioe?.message ?: "none"
        )
    }

    override fun connectStart(call: Call?, inetSocketAddress: InetSocketAddress?, proxy: Proxy?) {
        super.connectStart(call, inetSocketAddress, proxy)
    }

    override fun connectionAcquired(call: Call?, connection: Connection?) {
        super.connectionAcquired(call, connection)
    }

    override fun connectionReleased(call: Call?, connection: Connection?) {
        super.connectionReleased(call, connection)
    }

    override fun dnsEnd(call: Call?, domainName: String?, inetAddressList: List<InetAddress>?) {
        super.dnsEnd(call, domainName, inetAddressList)
    }

    override fun dnsStart(call: Call?, domainName: String?) {
        super.dnsStart(call, domainName)
    }

    override fun requestBodyEnd(call: Call?, byteCount: Long) {
        super.requestBodyEnd(call, byteCount)
    }

    override fun requestBodyStart(call: Call?) {
        super.requestBodyStart(call)
    }

    override fun requestFailed(call: Call, ioe: IOException) {
        super.requestFailed(call, ioe)
        // Uses the same event shape as callFailed; only the message prefix differs, which tells
        // the failing phase apart. responseFailed below follows the same pattern.
        reportNetworkEvent(
            networkErrorType,
            call.request()?.url()?.toString(),
            call.request()?.headers()?.let { redactedHeaders(it) },
            "-1",
            "requestFailed:${Log.getStackTraceString(ioe)}",
            ioe.javaClass.name ?: ioe.message ?: "none"
        )
    }

    override fun requestHeadersEnd(call: Call?, request: Request?) {
        super.requestHeadersEnd(call, request)
    }

    override fun requestHeadersStart(call: Call?) {
        super.requestHeadersStart(call)
    }

    override fun responseBodyEnd(call: Call?, byteCount: Long) {
        super.responseBodyEnd(call, byteCount)
    }

    override fun responseBodyStart(call: Call?) {
        super.requestBodyStart(call)
    }

    override fun responseFailed(call: Call, ioe: IOException) {
        super.responseFailed(call, ioe)
        reportNetworkEvent(
            networkErrorType,
            call.request()?.url()?.toString(),
            call.request()?.headers()?.let { redactedHeaders(it) },
            "-1",
            "responseFailed:${Log.getStackTraceString(ioe)}",
            ioe.javaClass.name ?: ioe.message ?: "none"
        )
    }

    override fun responseHeadersEnd(call: Call?, response: Response?) {
        super.responseHeadersEnd(call, response)
        // A 2xx response takes no action. A 3xx redirect is buffered only when trackRedirects is
        // on and call is non-null; otherwise it is dropped without a report. Any other case is
        // reported. For example, a 404 gives code "404". A null response gives code "-2", and the
        // last argument becomes the string "null", because toString on a null Int? yields "null".
        if(response==null || !response.isSuccessful){
            if(response!=null && response.isRedirect){
                if(trackRedirects && call!=null){
                    synchronized(pendingRedirects) {
                    var redirects = pendingRedirects[call.toString()]
                    // An existing empty list is replaced by a new one, which has the same effect
                    // as reusing it.
                    if(redirects == null || redirects.isEmpty())
                        redirects = ArrayList()
                    val data = HashMap<String, String>()
                    data["u"] =
                        call.request()?.url()?.toString() ?: "none"
                    data["p"] =
                        call.request()?.headers()?.let { redactedHeaders(it) } ?: "none"
                    data["c"] = response.code().toString()
                    // Response headers such as Location go under "msg", masked the same way as the
                    // request headers.
                    data["msg"] = redactedHeaders(response.headers())
                    redirects.add(data)
                    pendingRedirects[call.toString()] = redirects
                    }
                }
            }else {
                reportNetworkEvent(
                    networkErrorType,
                    call?.request()?.url()?.toString(),
                    call?.request()?.headers()?.let { redactedHeaders(it) },
                    response?.code()?.toString() ?: "-2",
                    "responseHeadersEnd: ${response?.headers()?.let { redactedHeaders(it) }}",
                    response?.code().toString()
                )
            }
        }
    }

    override fun responseHeadersStart(call: Call?) {
        super.responseHeadersStart(call)
    }

    override fun secureConnectEnd(call: Call?, handshake: Handshake?) {
        super.secureConnectEnd(call, handshake)
    }

    override fun secureConnectStart(call: Call?) {
        super.secureConnectStart(call)
    }

    fun replayRedirects(call: Call?){
        if(call!=null) {
            // The list is copied while the lock is held, so the tracker calls below run outside
            // the lock and see a fixed snapshot.
            val redirects = synchronized(pendingRedirects) { pendingRedirects[call.toString()]?.let { ArrayList(it) } }
            if (redirects != null && !redirects.isEmpty()) {
                for (redirect in redirects){
                    // The event type is built like networkErrorType but ends in
                    // "_network_redirect". The redirect's status code is passed as the last
                    // argument.
                    TechEventTracker.error("network", if(StringUtils.isEmpty(errorPrefix)) "network_redirect" else "${errorPrefix}_network_redirect", redirect, redirect["c"])
                }
            }
            // The entry is removed even when it was empty or absent, so a replayed call never
            // reports twice.
            clearRedirects(call)
        }
    }

    fun clearRedirects(call: Call?){
        if(call!=null) {
            synchronized(pendingRedirects) { pendingRedirects.remove(call.toString()) }
        }
    }

    /**
     * Formats headers like [Headers.toString] with credential values replaced.
     */
    private fun redactedHeaders(headers: Headers): String {
        val builder = StringBuilder()
        for (i in 0 until headers.size()) {
            val name = headers.name(i)
            // Only the value is masked and the name is kept. For example, "Cookie: a=b" becomes
            // "Cookie: ██".
            val value = if (redactedHeaderNames.contains(name.lowercase())) "██" else headers.value(i)
            builder.append(name).append(": ").append(value).append("\n")
        }
        return builder.toString()
    }

    /**
     * Reports a network error with the request data to the tech event tracker.
     */
    private fun reportNetworkEvent(
        errorType: String?,
        errorUrl: String?,
        errorHeaders: String?,
        errorResponseCode: String?,
        errorFullStack: String?,
        errorExceptionType: String?
    ){
        // Any null argument is stored as "none", so the tracker always gets all four keys.
        val data = HashMap<String, String>()
        data["u"] = errorUrl ?: "none"
        data["p"] = errorHeaders ?: "none"
        data["c"] = errorResponseCode ?: "none"
        data["msg"] = errorFullStack ?: "none"
        TechEventTracker.error("network", errorType ?: "network_error", data, errorExceptionType)
    }
}
