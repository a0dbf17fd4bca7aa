package com.torbedor.read.kt.model

import com.google.gson.Gson

/**
 * One launch-screen ad from the server: an operation picture (adType "operation") or a book ad
 * with its cover, name and description. It is kept as JSON between starts.
 */
data class AdOpenScreeConfigModelV2(
    val adId: String = "",
    val adType: String = "",
    val imgUrl: String? = null,
    val imgUrlId: Int = 0,
    val bookId: String? = null,
    val bookName: String? = null,
    val bookImgUrl: String? = null,
    val desc: String? = null,
    val url: String? = null,
    //客户端删除缓存
    val delClientCache: Boolean = false
) {
    /** An ad needs its id and picture; a book ad also needs its book. */
    fun isValid(): Boolean {
        if (adId.isNullOrBlank() || imgUrl.isNullOrBlank()) return false
        return adType == null || adType == "operation" || !bookId.isNullOrBlank()
    }

    companion object {
        /** The ad stored as JSON, or null for no or unreadable JSON. */
        fun getModel(json: String?): AdOpenScreeConfigModelV2? {
            if (json.isNullOrBlank()) return null
            return try {
                Gson().fromJson(json, AdOpenScreeConfigModelV2::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
