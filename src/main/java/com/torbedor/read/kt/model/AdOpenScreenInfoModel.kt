package com.torbedor.read.kt.model

import com.google.gson.Gson

/** The launch-screen ad the server last chose for this user (its id), kept as JSON. */
data class AdOpenScreenInfoModel(
    val adId: String? = null
) {
    companion object {
        fun getModel(json: String?): AdOpenScreenInfoModel? {
            if (json.isNullOrBlank()) return null
            return try {
                Gson().fromJson(json, AdOpenScreenInfoModel::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
