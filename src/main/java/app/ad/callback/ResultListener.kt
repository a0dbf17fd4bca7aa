/*
 * Callback taking a result code, a message and an optional extra.
 */
package app.ad.callback

/**
 * 接口回调
 */
interface ResultListener {

    fun onResult(code: Int, msg: String?, extra: String? = null)
}
