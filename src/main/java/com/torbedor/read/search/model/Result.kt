/*
 * Generic wrapper that carries a body together with a code and a message.
 */
package com.torbedor.read.search.model

open class Result<T>(body: T, code: Int, msg: String) {
    val body = body
    val code = code
    val msg = msg
}
