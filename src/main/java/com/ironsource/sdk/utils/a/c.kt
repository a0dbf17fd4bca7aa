/*
 * Turns a string into a Drawable: https URLs are read through the injected stream opener, anything
 * else is treated as a local file path, and failures come back as a Result instead of being
 * thrown.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File
import java.io.IOException

class c : d {

    @JvmField
    val a: a_2

    /**
     * Defaults to object b, which opens the stream with URL.openStream.
     */
    constructor() : this(b)

    constructor(connectionFactory: a_2) {
        this.a = connectionFactory
    }

    override fun a(url: String): Result<Drawable> {
        return try {
            if (URLUtil.isHttpsUrl(url)) {
                b(url)
            } else {
                val file = File(url)
                if (file.exists().not()) {
                    return Result.failure(Exception("file does not exists"))
                }
                Result.success(Drawable.createFromPath(file.path) ?: return Result.failure(Exception("failed to create a drawable")))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @Throws(IOException::class)
    private fun b(url: String): Result<Drawable> {
        // use closes the stream even when decoding fails, and a null Drawable becomes a failure
        // Result.
        return a.a(url).use { inputStream ->
            val file = File(url)
            Drawable.createFromStream(inputStream, file.name)
        }?.let { Result.success(it) } ?: Result.failure(Exception("failed to create a drawable"))
    }
}
