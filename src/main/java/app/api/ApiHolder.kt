package app.api

import app.net.ApiClient
import app.net.header.RequestHeaderParam

/**
 * Base of the request classes: holds the Retrofit service of the interface getStatus() names,
 * made on first use from the app's Retrofit client, and signs requests' parameters into the
 * X-ZY-Sign / X-ZY-Client / X-ZY-Timestamp headers (data for form posts, queryMap for queries).
 */
abstract class ApiHolder<T> {
    @JvmField
    var store: T? = null

    abstract fun getStatus(): Class<T>

    fun getStore(): T {
        return store ?: ApiClient.getRetrofit().create(getStatus()).also { store = it }
    }

    fun getService(): T = getStore()

    /** A new service of interface S from the app's Retrofit client, made on each call. */
    inline fun <reified S> createApiService(): S = ApiClient.getRetrofit().create(S::class.java)

    @JvmOverloads
    fun buildRequestHeader(useToken: Boolean = false, data: Map<String, String>? = null, queryMap: Map<String, String>? = null): RequestHeaderParam {
        return RequestSigner.buildSignedParams(useToken, data ?: queryMap)
    }
}
