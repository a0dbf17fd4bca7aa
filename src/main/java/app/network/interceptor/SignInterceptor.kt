/*
 * Adds signature headers to outgoing requests and turns common connection failures into a made-up
 * 400 response. For any host other than the log host, and when the request carries no X-ZY-Sign
 * already, query parameters and form fields are merged into one map. RequestSigner turns that map
 * into a sign, client and timestamp, which replace any existing X-ZY headers.
 * UnknownHostException, ConnectException and SocketTimeoutException from the rest of the chain are
 * reported to TechEventTracker and answered by buildErrorResponse instead of being thrown; other
 * IOExceptions pass through.
 */
package app.network.interceptor

import android.util.Log
import com.torbedor.iReader.app.URL
import com.torbedor.iReader.tools.LOG
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody
import app.statistic.TechEventTracker
import app.api.RequestSigner

/**
 * 接口签名拦截器
 */
class SignInterceptor : Interceptor {

    companion object {
        /**
         * Evaluated on every call, so a change of debug environment changes which host is exempt
         * from signing.
         */
        private val logHost: String get() = if (URL.isDebugEnv()) "log.north.example" else "log.south.example"

        @JvmStatic
        fun createInterceptor(): Interceptor {
            return SignInterceptor()
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        return try {
            var request = chain.request()
            val url = request.url()

            // 不对日志上报请求进行签名
            if (logHost != url.host()) {
                // A non-empty X-ZY-Sign set by the caller leaves the request exactly as it is.
                val signed = request.header("X-ZY-Sign")

                // 如果外面请求已经设置了sign, 则此处不再进行签名
                if (signed == null || signed.isEmpty()) {

                    // 构造sign,client,timestamp
                    val params = mutableMapOf<String, String>()
                    for (name in url.queryParameterNames()) {
                        // queryParameter gives the first value of a repeated name, and a name
                        // without a value maps to an empty string.
                        params[name] = url.queryParameter(name) ?: ""
                    }

                    val body = request.body()
                    // Form fields go in after query parameters, so a field overrides a query value
                    // of the same name; for example, ?a=1 with form field a=2 is signed as a=2.
                    if (body is FormBody) {
                        val count = body.size()
                        var index = 0
                        while (index < count) {
                            val key = body.name(index)
                            val value = body.value(index)
                            params[key] = value
                            index++
                        }
                    }
                    val accountSign =
                        "1" == request.header("X-ZY-Account-Sign")
                    val signResult = RequestSigner.buildSignedParams(accountSign, params)
                    if (signResult.sign == null) {
                        // A null sign is replaced by a fixed marker, so addHeader gets a value and
                        // the request is still sent.
                        signResult.sign = "get_sign_error"
                    }

                    // Existing X-ZY headers are removed before the new ones are added, so each is
                    // sent once.
                    request = request.newBuilder()
                        .removeHeader("X-ZY-Sign")
                        .removeHeader("X-ZY-Account-Sign")
                        .removeHeader("X-ZY-Client")
                        .removeHeader("X-ZY-Timestamp")
                        .addHeader("X-ZY-Sign", signResult.sign)
                        .addHeader("X-ZY-Client", signResult.client)
                        .addHeader("X-ZY-Timestamp", signResult.timestamp)
                        .build()

                    LOG.E("http", "X-ZY-Sign " + signResult.sign)
                    LOG.E("http", "X-ZY-Client " + signResult.client)
                    LOG.E("http", "X-ZY-Timestamp " + signResult.timestamp)
                }
            }
            // Signed, unsigned and exempt requests all proceed here, so the catches below cover
            // every request.
            chain.proceed(request)
        } catch (e: UnknownHostException) {
            buildErrorResponse(chain, e)
        } catch (e: ConnectException) {
            buildErrorResponse(chain, e)
        } catch (e: SocketTimeoutException) {
            buildErrorResponse(chain, e)
        }
    }

    /**
     * Reports the failure with at most the first 300 characters of the stack trace; a
     * 1,000-character trace is cut to 300.
     */
    private fun buildErrorResponse(chain: Interceptor.Chain, e: Exception): Response {
        val params = HashMap<String, String>()
        params["c"] = "-1"
        val msg = Log.getStackTraceString(e)
        val length = if (msg.length > 300) 300 else msg.length
        params["msg"] = "getErrorResponse: ${msg.subSequence(0, length)}"
        params["u"] = chain.request()?.url()?.toString() ?: "none"
        TechEventTracker.error(
            "network",
            "network_error",
            params,
            "getErrorResponse_" + e::class.java.simpleName
        )
        // The body is the exception message as text, or the word null when there is none, even
        // though its media type is JSON; the response message names the host and the message.
        val body = ResponseBody.create(MediaType.parse("application/json;charset=utf-8"), "" + e.message)
        return Response.Builder().code(400)
            .message(String.format("%s==>Exception:%s", chain.request()?.url()?.host(), e.message))
            .request(chain.request())
            .body(body)
            .protocol(Protocol.HTTP_1_1).build()
    }
}
